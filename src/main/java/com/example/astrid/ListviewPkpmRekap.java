/*
 * Lists one summary row per Datarekappbp from R.layout.viewrekapserah, showing a kelurahan name
 * and its KPM count. The constructor shares its list with ArrayAdapter, and getView reads items
 * from that same list by position.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ListviewPkpmRekap extends ArrayAdapter<Datarekappbp>{
    private List<Datarekappbp> itemdatakpmrekap;
    private Context context;


    /**
     * The same list backs the superclass count and the lookups in getView, so they stay aligned.
     */
    public ListviewPkpmRekap(List<Datarekappbp> itemdatarekap, Context context) {
        super(context, R.layout.viewrekapserah, itemdatarekap);
        this.itemdatakpmrekap = itemdatarekap;
        this.context = context;
    }


    /**
     * A new row is inflated per call; position must lie within the list given to the
     * constructor.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listViewpkpmrekap = layoutInflater.inflate(R.layout.viewrekapserah,null,true);

        final TextView kelurahan = (TextView)listViewpkpmrekap.findViewById(R.id.txttrkel);
        final TextView jumlahpbp = (TextView)listViewpkpmrekap.findViewById(R.id.txttrpbp);

        Datarekappbp item = itemdatakpmrekap.get(position);

        // The name gets a leading space and the count a trailing one. The count is turned into
        // text by concatenation, so a count of 12 shows as "12 ".
        kelurahan.setText(" " + item.getKelurahan());
        jumlahpbp.setText(item.getKpm() + " ");

        return listViewpkpmrekap;
    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
