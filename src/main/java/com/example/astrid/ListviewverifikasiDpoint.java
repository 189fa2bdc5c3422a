/*
 * Binds each DataverifkasiDpoint to a row from R.layout.viewverifikasidpoint that shows its nospm,
 * nodtt and nobast numbers, address, sopir with nohp, notruk and entry date. The constructor hands
 * its list to ArrayAdapter and keeps it for getView, so the ListView's positions index the same
 * items the adapter counts.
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

public class ListviewverifikasiDpoint extends ArrayAdapter<DataverifkasiDpoint>{
    private List<DataverifkasiDpoint> itemdatakpm;
    private Context context;
    /**
     * The same list goes to super and to itemdatakpm, so every position the ListView passes
     * matches the list read in getView.
     */
    public ListviewverifikasiDpoint(List<DataverifkasiDpoint> itemdatapkpm, Context context) {
        super(context, R.layout.viewverifikasidpoint, itemdatapkpm);
        this.itemdatakpm = itemdatapkpm;
        this.context = context;

    }


    /**
     * Every call inflates a new row; position must lie within the list given to the
     * constructor.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A null parent means the row's root layout_* attributes are not applied, and attachToRoot
        // has no effect.
        View listViewpkpm = layoutInflater.inflate(R.layout.viewverifikasidpoint,null,true);

        final TextView nospm = (TextView) listViewpkpm.findViewById(R.id.txtnospm);
        final TextView nodtt = (TextView)listViewpkpm.findViewById(R.id.txtnodtt);
        final TextView nobast = (TextView)listViewpkpm.findViewById(R.id.txtnobast);
        final TextView alamat = (TextView)listViewpkpm.findViewById(R.id.txtalamat);
        final TextView sopir = (TextView)listViewpkpm.findViewById(R.id.txtsopir);
        final TextView notruk = (TextView)listViewpkpm.findViewById(R.id.txtnotruk);
        final TextView tanggal = (TextView)listViewpkpm.findViewById(R.id.txttanggal);

        DataverifkasiDpoint item = itemdatakpm.get(position);

        nospm.setText(item.getNospm());
        nodtt.setText(item.getNodtt());
        nobast.setText(item.getNobast());
        alamat.setText(item.getAlamat());
        // sopir and nohp share one view, separated by a space: "N" and "P" show as "N P".
        sopir.setText(item.getSopir() + " "+ item.getNohp());
        notruk.setText(item.getNotruk());
        // The date view takes the entry timestamp text as given, without reformatting.
        tanggal.setText(item.getTglentri());

        return listViewpkpm;
    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
