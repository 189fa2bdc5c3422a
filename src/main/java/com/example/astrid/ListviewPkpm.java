/*
 * Shows each DataPkpm as a row from R.layout.viewuangjalan with recipient details, a rounded
 * allocation figure and a handover photo. getView fills the text views, then builds several image
 * URLs from the item's folder string, date and photo name, plus a base read from the "readgambar"
 * entry of "LoginPrefs" and base strings from resources. Picasso tries these URLs one after
 * another with caching off, and each attempt starts only from the previous attempt's error
 * callback. The URL fields are shared by all rows and rewritten on every getView call, so the
 * callbacks read per-call copies.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ListviewPkpm extends ArrayAdapter<DataPkpm>{
    private List<DataPkpm> itemdatakpm;
    public Context context;


    public ListviewPkpm(List<DataPkpm> itemdatapkpm, Context context) {
        super(context, R.layout.viewuangjalan, itemdatapkpm);
        this.itemdatakpm = itemdatapkpm;
        this.context = context;
    }

    /**
     * Re-assigned from "LoginPrefs" at the start of every getView call, before "readgambar" is
     * read.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Shared by every row of the adapter: each getView call overwrites them, so at any moment they
     * hold the values of whichever row was bound last.
     */
    String URLAWS = "",URL85 = "",URL119 = "";
    String URL119NEW ="", URLAWSNEW = "", READGAMBAR = "";


    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent){
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listViewpkpm = layoutInflater.inflate(R.layout.viewuangjalan,null,true);

        sharedPreferences = context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        final TextView nokpm = (TextView)listViewpkpm.findViewById(R.id.txtnokpm);
        final TextView nama = (TextView)listViewpkpm.findViewById(R.id.txtnama);
        final TextView alamat = (TextView) listViewpkpm.findViewById(R.id.txtalamat);
        final TextView diserahkan = (TextView)listViewpkpm.findViewById(R.id.txtserah);
        final TextView alokasi = (TextView)listViewpkpm.findViewById(R.id.txtalokasi);
        final TextView sisaalokasi = (TextView) listViewpkpm.findViewById(R.id.txtsisaalokasi);
        final TextView bsu = (TextView) listViewpkpm.findViewById(R.id.txtbsu);
        final TextView tanggal = (TextView)listViewpkpm.findViewById(R.id.txttanggal);
        final ImageView viewftpenyerahan = (ImageView)listViewpkpm.findViewById(R.id.imglappbp);
        final LinearLayout linsisa = (LinearLayout)listViewpkpm.findViewById(R.id.linsisa);
        final LinearLayout linjumlah = (LinearLayout) listViewpkpm.findViewById(R.id.linjumlah);
        final LinearLayout linalokasi = (LinearLayout)listViewpkpm.findViewById(R.id.linalokasi);

        // The three allocation blocks of the layout are hidden unconditionally in this row.
        linalokasi.setVisibility(View.GONE);
        linjumlah.setVisibility(View.GONE);
        linsisa.setVisibility(View.GONE);

        final AppController globalV = (AppController)getContext().getApplicationContext();

        // An empty or missing "readgambar" leaves URLAWSNEW with no base in front of
        // "files/img/dokumen/".
        READGAMBAR = String.valueOf(sharedPreferences.getString("readgambar",""));

        DataPkpm item = itemdatakpm.get(position);

        // jmlalokasi must be numeric text, or parseDouble throws. "%.0f" then rounds to a whole
        // number with no decimals, so "2500.6" shows as "2501".
        double damalko = Double.parseDouble(item.getJmlalokasi());
        String malokasi = String.format("%.0f",damalko);
        String namafolder = item.getNamafolder();
        final String TGL = item.getTanggal();

        nokpm.setText(item.getNokpm());
        nama.setText(item.getNamapenerima());
        alamat.setText(item.getAlamat());
        diserahkan.setText(malokasi);
        tanggal.setText(item.getTanggal());

        final String ftpenyerahan = item.getFoto();
        final String tahun = TGL.substring(0, 4);

        // namafolder must have at least five parts separated by "|". Parts 0 to 4 become Tahap,
        // Propinsi, Kab, Kec and Kel, and fewer parts throw ArrayIndexOutOfBoundsException.
        String[] afolder = namafolder.toString().split("\\|");
        // TGL must have at least 10 characters. The first ten, with hyphens dropped, name the date
        // folder, so "YYYY-MM-DD..." becomes "YYYYMMDD".
        final String asubdua = TGL.substring(0, 10).replace("-", "");
        final String Tahap = afolder[0];
        String Propinsi = afolder[1];
        String Kab = afolder[2];
        String Kec = afolder[3];
        String Kel = afolder[4];
        final String foldernya;

        // Dots and spaces are stripped from the four region parts before they become path
        // segments, so "A. B C" turns into "ABC". Tahap is left as given.
        Propinsi = Propinsi.replaceAll("[. ]","");
        Kab = Kab.replaceAll("[. ]","");
        Kec = Kec.replaceAll("[. ]","");
        Kel = Kel.replaceAll("[. ]","");

        // Gives the shape Tahap/Propinsi/Kab/Kec/Kel.
        foldernya = Tahap + "/" + Propinsi + "/" + Kab
                + "/" + Kec + "/" + Kel;

        // URLAWSNEW and URL119NEW put the region folder under files/img/dokumen. URLAWS, URL85 and
        // URL119 put the date folder under files/img/pkpm. All of them end in the photo name.
        URLAWSNEW = READGAMBAR + "files/img/dokumen/" + foldernya + "/" +  ftpenyerahan;
        URL119NEW = getContext().getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/"+ foldernya + "/" +  ftpenyerahan;
        URLAWS = getContext().getString(R.string.link_cadangan_20) + "files/img/pkpm/" + asubdua + "/" +  ftpenyerahan;
        URL85 = getContext().getString(R.string.link_cadangan_30) + "files/img/pkpm/" + asubdua + "/" + ftpenyerahan;
        URL119 = getContext().getString(R.string.link_cadangan_10) + "astrid/files/img/pkpm/"+ asubdua + "/" + ftpenyerahan;

        // Per-row copies; the fields are overwritten when other rows are bound
        final String url119new = URL119NEW;
        final String url119 = URL119;
        final String urlaws = URLAWS;

        // Try each server in turn until one delivers the image
        Picasso.get().load(URLAWSNEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            // Each onError starts the next load into the same ImageView, giving the order
            // URLAWSNEW, URL119NEW, URL119, then URLAWS. Any success ends the chain.
            @Override
            public void onError(Exception e) {
                Picasso.get().load(url119new).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(url119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(urlaws).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    // Once the last URL fails, nothing more is loaded and no
                                    // message is shown in the row.
                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // The drawing cache is off while the photo loads. After 1500 ms on this thread's Looper it
        // is turned back on and built from whatever the view shows then, which may still be a load
        // that has not finished.
        viewftpenyerahan.setDrawingCacheEnabled(false);
        Handler handlerz = new Handler();
        handlerz.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewftpenyerahan.setDrawingCacheEnabled(true);
                viewftpenyerahan.buildDrawingCache();
            }
        }, 1500);


        return  listViewpkpm;

    }

    private String formatRupiah(Double number){
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
}
