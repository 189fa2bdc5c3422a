/*
 * Adapter that shows each DataSisaPBP record as a row of two text fields: nokpm and nama. The list
 * it is given is passed to ArrayAdapter and kept in itemdatasisa, so both refer to the same rows.
 */
package com.example.astrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ListviewDatasisa extends ArrayAdapter<DataSisaPBP> {

    private List<DataSisaPBP> itemdatasisa;
    private Context context;

    public ListviewDatasisa(List<DataSisaPBP> itemdatasisa, Context context) {
        super(context, R.layout.viewsisapbp, itemdatasisa);
        this.itemdatasisa = itemdatasisa;
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call, and convertView is never reused. With a null
        // root, the attach flag has no effect and the row is returned unattached.
        View listViewsisa = LayoutInflater.from(context).inflate(R.layout.viewsisapbp, null, true);

        TextView nokpm = (TextView) listViewsisa.findViewById(R.id.txtnokpm);
        TextView nama = (TextView) listViewsisa.findViewById(R.id.txtnama);

        // The position indexes the same list given to the constructor, so the row count and the
        // looked-up item agree.
        DataSisaPBP item = itemdatasisa.get(position);
        nokpm.setText(item.getNokpm());
        nama.setText(item.getNama());

        return listViewsisa;
    }

    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

}
