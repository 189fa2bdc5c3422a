/*
 * Binds each DataDrop in a list to one row inflated from R.layout.viewdrop. The list and Context
 * given to the constructor are kept and also handed to ArrayAdapter, so the superclass counts the
 * same list that getView reads by position. Each getView call inflates a fresh row, looks up seven
 * TextViews and copies the item's text fields into them.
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

public class ListviewDrop extends ArrayAdapter<DataDrop>{
    private List<DataDrop> itemdatadropa;
    private Context context;

    /**
     * The same list goes to super and to itemdatadropa, so the row count and the item looked up
     * for each position stay in step.
     */
    public ListviewDrop(List<DataDrop> itemdatadrop, Context context) {
        super(context, R.layout.viewdrop, itemdatadrop);
        this.itemdatadropa = itemdatadrop;
        this.context = context;

    }


    /**
     * A fresh row is inflated on every call and convertView is never reused, hence the ViewHolder
     * lint suppression. position must be below the list size.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null parent, the layout_* attributes on the row's root are not applied, and the
        // attachToRoot flag has no effect.
        View listViewdrop = layoutInflater.inflate(R.layout.viewdrop,null,true);

        final TextView nodpb = (TextView)listViewdrop.findViewById(R.id.txtnobast);
        final TextView nodo = (TextView)listViewdrop.findViewById(R.id.txtnodo);
        final TextView jml = (TextView)listViewdrop.findViewById(R.id.txtjml);
        final TextView berat = (TextView)listViewdrop.findViewById(R.id.txtberat);
        final TextView alamattujuan = (TextView)listViewdrop.findViewById(R.id.txttujuan);
        final TextView tanggal = (TextView)listViewdrop.findViewById(R.id.txttanggal);
        final TextView nodtt = (TextView)listViewdrop.findViewById(R.id.txtnodtt);

        DataDrop item = itemdatadropa.get(position);

        nodo.setText(item.getNodo());
        nodpb.setText(item.getNodpb());
        nodtt.setText(item.getNodsk());
        // Weight and unit are joined as text: a weight of "12" with unit "KG" shows as "12 [ KG
        // ]".
        berat.setText(item.getBerat() + " [ "+ item.getSatuan() + " ]");
        jml.setText(item.getJml());
        alamattujuan.setText(item.getAlamattujuan());
        tanggal.setText(item.getTanggal());

        return  listViewdrop;

    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
