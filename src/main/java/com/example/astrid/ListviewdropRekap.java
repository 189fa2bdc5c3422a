/*
 * Shows one summary row per DatarekapDrop, filling in a kelurahan name and its jumlah total. Rows
 * are inflated from R.layout.viewrekapserah. The constructor's list is shared with ArrayAdapter,
 * so the adapter's count and the position lookups in getView come from one list.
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

public class ListviewdropRekap extends ArrayAdapter<DatarekapDrop>{
    private List<DatarekapDrop> itemdatadrop;
    private Context context;


    public ListviewdropRekap(List<DatarekapDrop> itemdatarekap, Context context) {
        super(context, R.layout.viewrekapdrop, itemdatarekap);
        this.itemdatadrop = itemdatarekap;
        this.context = context;
    }


    /**
     * Inflates a new row per call and fills its txttrkel and txttrpbp views; position must lie
     * within the list.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listViewpkpmrekap = layoutInflater.inflate(R.layout.viewrekapserah,null,true);

        final TextView kelurahan = (TextView)listViewpkpmrekap.findViewById(R.id.txttrkel);
        final TextView jumlahpbp = (TextView)listViewpkpmrekap.findViewById(R.id.txttrpbp);

        DatarekapDrop item = itemdatadrop.get(position);

        kelurahan.setText(" " + item.getKelurahan());
        // The name gets a leading space and the total a trailing one. Name "X" with total 7 shows
        // as " X" and "7 ".
        jumlahpbp.setText(item.getJumlah() + " ");

        return listViewpkpmrekap;
    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
