/*
 * Binds each DataverifkasiDOC to a row from R.layout.viewverifikasidoc that shows its kelurahan,
 * nomordo, nodoc and namadoc values. The constructor hands its list to ArrayAdapter and also keeps
 * it for getView, so the adapter's count and the items read by position come from one list.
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

public class ListviewverifikasiDOC extends ArrayAdapter<DataverifkasiDOC>{
    private List<DataverifkasiDOC> itemdatakpm;
    private Context context;

    /**
     * The same list goes to super and to itemdatakpm, keeping the row count and the lookups
     * aligned.
     */
    public ListviewverifikasiDOC(List<DataverifkasiDOC> itemdatapkpm, Context context) {
        super(context, R.layout.viewverifikasidoc, itemdatapkpm);
        this.itemdatakpm = itemdatapkpm;
        this.context = context;

    }


    /**
     * Inflates a fresh row on every call rather than reusing convertView; position indexes the list
     * passed to the constructor and must be below its size.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null parent, the layout_* attributes on the row's root are dropped and the list
        // supplies its own layout parameters.
        View listViewpkpm = layoutInflater.inflate(R.layout.viewverifikasidoc,null,true);

        final TextView kelurahan = (TextView)listViewpkpm.findViewById(R.id.txtkelurahan);
        final TextView nospm = (TextView) listViewpkpm.findViewById(R.id.txtnospm);
        final TextView nodoc = (TextView)listViewpkpm.findViewById(R.id.txtnodoc);
        final TextView namadoc = (TextView)listViewpkpm.findViewById(R.id.txtnamadoc);

        DataverifkasiDOC item = itemdatakpm.get(position);

        // Values are copied unchanged. A null getter result leaves the matching TextView empty.
        kelurahan.setText(item.getKelurahan());
        nospm.setText(item.getNomordo());
        nodoc.setText(item.getNodoc());
        namadoc.setText(item.getNamadoc());

        return listViewpkpm;
    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
