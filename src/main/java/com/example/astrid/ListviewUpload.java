/*
 * Renders each Dataupload as a row from R.layout.viewupload with document number, type, office and
 * user, dates and a preview image. The file extension picks the path. PDF rows hide the image
 * block and load a placeholder from the "readgambar" base. Other rows hide the file block and try
 * a chain of image URLs through Picasso with caching off, each started from the previous one's
 * error callback. Base URLs come from "LoginPrefs" and string resources. The item's filedokumen
 * path supplies the new-style path and, at index 8 of its "/" split, the file name used for the
 * date folders.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListviewUpload extends ArrayAdapter<Dataupload> {
    /**
     * Holds the list also given to ArrayAdapter, so getView indexes the same items the adapter
     * counts.
     */
    private List<Dataupload> itemdatakpm;
    public Context context;

    public ListviewUpload(List<Dataupload> itemdatapkpm, Context context) {
        super(context, R.layout.viewupload, itemdatapkpm);
        this.itemdatakpm = itemdatapkpm;
        this.context = context;
    }

    /**
     * Only READURLGAMBAR is assigned inside getView. The other URL names are declared again as
     * locals in the image branch, and those locals shadow these fields.
     */
    String URLAWS = "", URL85 = "", URL119 = "";
    String URL119NEW = "", URLAWSNEW = "", READURLGAMBAR = "";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    /**
     * A fresh row is inflated and "LoginPrefs" re-read on every call; position must lie within the
     * list.
     */
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {

        sharedPreferences = context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listViewpkpm = layoutInflater.inflate(R.layout.viewupload, null, true);

        final TextView nodoc = (TextView) listViewpkpm.findViewById(R.id.txtnodoc);
        final TextView txtjenis = (TextView) listViewpkpm.findViewById(R.id.txtjenisdok);
        final TextView idkantor = (TextView) listViewpkpm.findViewById(R.id.txtidkantor);
        final TextView tgldoc = (TextView) listViewpkpm.findViewById(R.id.txttgldok);
        final TextView tglentri = (TextView) listViewpkpm.findViewById(R.id.txttglentri);
        final TextView namafile = (TextView) listViewpkpm.findViewById(R.id.txtnamafile);
        final TextView wilayah = (TextView) listViewpkpm.findViewById(R.id.txtwilayah);
        final LinearLayout linimg = (LinearLayout) listViewpkpm.findViewById(R.id.lingambar);
        final RelativeLayout linfile = (RelativeLayout) listViewpkpm.findViewById(R.id.linfile);
        final TextView txtinfosvr = (TextView)listViewpkpm.findViewById(R.id.txtinfosvr);


        final AppController globalV = (AppController) getContext().getApplicationContext();
        Dataupload item = itemdatakpm.get(position);

        // filedokumen is split on "/". The non-PDF branch reads alamatsplit[8], so there it needs
        // at least nine segments, or it throws ArrayIndexOutOfBoundsException.
        final String[] alamatsplit = item.getFiledokumen().toString().split("\\/");
        final String extfile = item.getExtfile();

        nodoc.setText(item.getNodoc());
        txtjenis.setText(item.getJenisdokumen());
        // Office id and entry user share one view as "id | user".
        idkantor.setText(item.getIdkantor() + " | "+item.getUserentri());
        tgldoc.setText(item.getTgldoc());
        tglentri.setText(item.getTglentri());

        READURLGAMBAR = String.valueOf(sharedPreferences.getString("readgambar", ""));

        final ImageView viewfoto = (ImageView) listViewpkpm.findViewById(R.id.img);

        // The extension match ignores case, so "PDF" and "pdf" both take the placeholder path. A
        // null extension throws NullPointerException here.
        if (extfile.equalsIgnoreCase("pdf")) {
            linimg.setVisibility(View.GONE);
            txtinfosvr.setVisibility(View.GONE);
            // This placeholder comes from the preference base, while the non-PDF NOPIC uses
            // link_cadangan_20. txtinfosvr is already GONE, so the texts set in these callbacks
            // stay hidden.
            String NOPIC = READURLGAMBAR + "nopic.png";

            Picasso.get().load(NOPIC).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    txtinfosvr.setText("Load Success AWS");
                }

                @Override
                public void onError(Exception e) {

                    txtinfosvr.setText("GAMBAR TIDAK DITEMUKAN");
                }
            });
        } else {
            linimg.setVisibility(View.VISIBLE);
            // Image rows show linimg and hide linfile. The PDF branch hides linimg and leaves
            // linfile as the layout defines it.
            linfile.setVisibility(View.GONE);
            final String foldernya;
            // getTglentri must have at least 10 characters. "YYYY-MM-DD..." becomes the date
            // folder "YYYYMMDD".
            final String asubdua = item.getTglentri().substring(0, 10).replace("-", "");

            // The full filedokumen path is appended to both new-style bases, while the date-folder
            // URLs use only segment 8 of it.
            foldernya = item.getFiledokumen();
            String URLAWSNEW = READURLGAMBAR + foldernya;
            String URLAWS = getContext().getString(R.string.link_cadangan_20) + "files/img/pkpm/" + asubdua + "/" + alamatsplit[8];
            String URL85 = getContext().getString(R.string.link_cadangan_30) + "files/img/pkpm/" + asubdua + "/" + alamatsplit[8];
            String URL45 = getContext().getString(R.string.link_cadangan_40) + "files/img/pkpm/" + asubdua + "/" + alamatsplit[8];
            String URL119 = getContext().getString(R.string.link_cadangan_10) + "astrid/files/img/pkpm/" + asubdua + "/" + alamatsplit[8];
            // Built from link_cadangan_10 plus "astrid/files/img/dokumen/" and the full path, so
            // it repeats URLAWSNEW on another base.
            String URL119NEW = getContext().getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/" + foldernya;
            // Attempt order: URLAWSNEW, URL119NEW, URL119, URLAWS, URL119NEW a second time, then
            // NOPIC; each real-image success writes a label to txtinfosvr, and NOPIC, loaded or
            // not, shows "GAMBAR TIDAK DITEMUKAN".
            String NOPIC = getContext().getString(R.string.link_cadangan_20) + "m200/nopic.png";

            // Try each server in turn, falling back to a placeholder picture
            Picasso.get().load(URLAWSNEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                // A success from the preference base writes "Success Load", and each fallback that
                // succeeds writes a label naming its source.
                @Override
                public void onSuccess() {
                    txtinfosvr.setText("Success Load");
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(URL119NEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            txtinfosvr.setText("Load From svr : 119NEW");
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    txtinfosvr.setText("Load From svr : 119");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(URLAWS).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            txtinfosvr.setText("Load From svr : AWS-old");
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // Asking for URL119NEW again sends a second network
                                            // request, because caching is off for every load.
                                            Picasso.get().load(URL119NEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            txtinfosvr.setText("Load From svr : 119NEW");
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            Picasso.get().load(NOPIC).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewfoto, new com.squareup.picasso.Callback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            txtinfosvr.setText("GAMBAR TIDAK DITEMUKAN");
                                                                        }

                                                                        @Override
                                                                        public void onError(Exception e) {
                                                                            txtinfosvr.setText("GAMBAR TIDAK DITEMUKAN");

                                                                        }
                                                                    });
                                                        }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });

        }

        return listViewpkpm;
    }
}
