/*
 * Shows the details of one drop record passed in through the launching Intent's extras and loads
 * its handover photo into viewftpenyerahan. onCreate fills the text views and builds five
 * candidate image URLs from the date, the '|'-separated folder string and the sttverifikasi value.
 * It then tries URLAWSNEW, URL119NEW, URL119 and URLAWS with Picasso, each retry nested inside the
 * previous attempt's onError. A successful callback records its tag in STTGB, which the photo's
 * click listener later reads to choose the URL it forwards to ViewfotoActivity. The progress
 * dialog is shown before loading and dismissed by whichever callback ends the chain, or by
 * onDestroy.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * View references are bound once in onCreate. The URL strings are written in onCreate, STTGB is
 * written by the Picasso callbacks, and both are read by the photo's click listener.
 */
public class DetaildropActivity extends AppCompatActivity {

    TextView txtnodo,txtnodtt,txtidgudang,txtjml,txttujuan,txtberat,txttanggal,txtinfosvr,txtnodsk;
    ImageView viewftgudang,viewftpenyerahan,viewftpengirim,viewftsuratjalan;
    TableRow tr1;
    LinearLayout Linsuratjalan;
    ImageView btnback;
    String filephoto="";

    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    String HasilLoginMasuk;
    ProgressDialog pDialog ;
    /**
     * STTGB starts at "0", which matches none of the tags checked in the click listener. The URL
     * fields stay empty strings unless one of the three sttverifikasi branches assigns them.
     */
    String STTGB="0",URLAWS="",URL85="",URL119="",URLAWSNEW="",URL119NEW="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detaildrop);
        txtnodo=(TextView) findViewById(R.id.txtnospm);
        txtnodtt=(TextView) findViewById(R.id.txtnodtt);
        txtnodsk=(TextView) findViewById(R.id.txtnobast);
        txtidgudang=(TextView) findViewById(R.id.txtidgudang);
        txtjml=(TextView) findViewById(R.id.txtjumlah);
        txtberat=(TextView) findViewById(R.id.txtberat);
        txttujuan=(TextView) findViewById(R.id.txtpenerima);
        txttanggal=(TextView) findViewById(R.id.txttanggal);

        viewftgudang=(ImageView)findViewById(R.id.imggudang);
        viewftpengirim=(ImageView)findViewById(R.id.imgpengirim);
        viewftsuratjalan=(ImageView)findViewById(R.id.imgsuratjalan);
        viewftpenyerahan=(ImageView)findViewById(R.id.imgpenyerahan);

        tr1=(TableRow)findViewById(R.id.tr1);
        txtinfosvr=(TextView)findViewById(R.id.txtinfosvra);

        Linsuratjalan=(LinearLayout)findViewById(R.id.LINcamerasuratjalan);
        // The tr1 row and the LINcamerasuratjalan layout both start hidden, and nothing in this
        // activity shows them again.
        tr1.setVisibility(View.GONE);
        Linsuratjalan.setVisibility(View.GONE);

        btnback=(ImageView) findViewById(R.id.btnback);

        // getExtras() is used without a null check, so the activity must be started with extras.
        // "tanggal", "namafolder" and "sttverifikasi" are dereferenced directly below.
        Bundle extras = getIntent().getExtras();
        // Extra keys and view fields do not share names: "nodpb" fills txtnodsk (R.id.txtnobast)
        // and "nodsk" fills txtnodtt.
        txtnodsk.setText(extras.getString("nodpb"));
        txtnodtt.setText(extras.getString("nodsk"));
        txtnodo.setText(extras.getString("nodo"));
        txtjml.setText(extras.getString("jml"));
        txtberat.setText(extras.getString("berat"));
        txttujuan.setText(extras.getString("alamattujuan"));
        txtidgudang.setText(extras.getString("idgudang"));
        txttanggal.setText(extras.getString("tanggal"));

        String ftgudang=extras.getString("fotogudang");
        String ftpengirim=extras.getString("fotopengirim");
        String ftsjalan=extras.getString("fotosuratjalan");
        String ftpenyerahan=extras.getString("fotopenyerahan");
        String namafolder=extras.getString("namafolder");
        String tahapfolder=extras.getString("tahap");

        pDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the user can close it before any load finishes; the
        // callbacks then call dismiss on a dialog that is already hidden.
        pDialog.setCancelable(true);
        pDialog.setTitle("Mohon Tunggu");
        pDialog.setMessage("Proses menampilkan Foto Dokumen...");
        pDialog.show();

        String tahun= extras.getString("tanggal").substring(0,4);
        // namafolder must hold at least four parts separated by '|', or indexing afolder throws
        // ArrayIndexOutOfBoundsException. For example, "A B|C. D|E|F" yields "AB", "CD", "E" and
        // "F".
        String[] afolder = namafolder.toString().split("\\|");
        String Propinsi = afolder[0];
        String Kab= afolder[1];
        String Kec= afolder[2];
        String Kel= afolder[3];
        // Only spaces are stripped from the first part, so its dots are kept; the other three
        // parts lose both dots and spaces.
        String Propinsi1=Propinsi.replaceAll(" ","");
        Kab=Kab.replaceAll("[. ]","");
        Kec=Kec.replaceAll("[. ]","");
        Kel=Kel.replaceAll("[. ]","");
        // foldernya always ends with "/", so what follows it is appended without another "/".
        String foldernya=tahapfolder+"/"+Propinsi1+"/"+Kab+"/"+Kec+"/"+Kel+"/";

        String sttverif=extras.getString("sttverifikasi");
        // sttverifikasi selects the folder layout. "0" and "1" are dated by "tanggal", while "2"
        // is dated by "tglverifikasi" and uses the droppointrevisi folders.
        if (sttverif.equalsIgnoreCase("0")) {
            // The first ten characters are taken and their dashes removed, so a value shaped like
            // yyyy-MM-dd hh:mm becomes yyyyMMdd. The source string must be at least ten characters
            // long.
            String asubstring = extras.getString("tanggal").substring(0, 10);
            String asubdua = asubstring.replace("-", "");

            // For "0" the primary URL has "files/img/dokumen/" after link_gambar_READ, whereas "1"
            // and "2" use "img/dokumen/" without the files segment.
            URLAWSNEW=getString(R.string.link_gambar_READ)+"files/img/dokumen/"+foldernya+ftpenyerahan;
            URL119NEW=getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/"+foldernya+ftpenyerahan;

            // The older layout files photos in a per-day folder under droppoint, keyed by asubdua
            // rather than by foldernya.
            URLAWS=  getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
            URL85=   getString(R.string.link_cadangan_30) + "files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
            URL119=getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
        }
        else if (sttverif.equalsIgnoreCase("1")) {
            String tgl=extras.getString("tanggal");
            String asubstring = tgl.substring(0, 10);
            String asubdua = asubstring.replace("-", "");

            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+ftpenyerahan;
            URL119NEW=getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/"+foldernya+ftpenyerahan;

            URLAWS= getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
            URL85=  getString(R.string.link_cadangan_30) + "files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
            URL119=  getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/droppoint/" + asubdua+"/"+ftpenyerahan;
        }
        else if (sttverif.equalsIgnoreCase("2")) {
            // Revision photos are dated by tglverifikasi instead of tanggal, and that extra must
            // also be present and at least ten characters long.
            String asubstring = extras.getString("tglverifikasi").substring(0, 10);
            String asubdua = asubstring.replace("-", "");

            // The revision subfolder goes after the region path, ahead of the file name.
            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+"droppointrevisi/"+ftpenyerahan;
            URL119NEW=getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/"+foldernya+"droppointrevisi/"+ftpenyerahan;

            URLAWS= getString(R.string.link_cadangan_20) + "files/img/dokumen/droppointrevisi/" + asubdua+"/"+ftpenyerahan;
            URL85=  getString(R.string.link_cadangan_30) + "files/img/dokumen/droppointrevisi/" + asubdua+"/"+ftpenyerahan;
            URL119=  getString(R.string.link_cadangan_10) + "astrid/files/img/dokumen/droppointrevisi/" + asubdua+"/"+ftpenyerahan;
        }

        // NO_CACHE makes every attempt go to the network instead of showing a cached copy. fit()
        // delays the request until viewftpenyerahan has been measured.
        Picasso.get().load(URLAWSNEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new Callback() {
            @Override
            public void onSuccess() {
                txtinfosvr.setText("Succes Load");
                STTGB="AWSNEW";
                pDialog.dismiss();
            }
            @Override
            public void onError(Exception e) {
                // Each onError starts the next server attempt into the same view. A success
                // therefore ends the chain, and at most one onSuccess runs.
                Picasso.get().load(URL119NEW).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new Callback() {
                    @Override
                    public void onSuccess() {
                        txtinfosvr.setText("Load From svr : 119NEW");
                        STTGB="119NEW";
                        pDialog.dismiss();
                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new Callback() {
                            @Override
                            public void onSuccess() {
                                txtinfosvr.setText("Load From svr : 119");
                                STTGB="119";
                                pDialog.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {

                                Picasso.get().load(URLAWS).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE).into(viewftpenyerahan, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        txtinfosvr.setText("Load From svr : AWS-folder-old");
                                        STTGB="AWS";
                                        pDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // This branch is reached after all four URLs have failed.
                                        txtinfosvr.setText("Gambar tidak ditemukan");
                                        STTGB="AWSNEW";
                                        pDialog.dismiss();
                                    }
                                });

                            }
                        });
                    }
                });
            }
        });

        // The drawing cache is off while loading. It is re-enabled and built 1500 ms later from
        // whatever the view shows then, which may still be empty if no load has finished.
        viewftpenyerahan.setDrawingCacheEnabled(false);

        final Handler handlerz = new Handler();
        handlerz.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewftpenyerahan.setDrawingCacheEnabled(true);
                viewftpenyerahan.buildDrawingCache();
            }
        }, 1500);
        viewftpenyerahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(DetaildropActivity.this, ViewfotoActivity.class);

                // The tag written by the successful callback selects the URL. Any unmatched tag,
                // including the initial "0", falls to the final else and sends URLAWS.
                if (STTGB.equalsIgnoreCase("AWS")){
                    i.putExtra("url",URLAWS);
                }
                else if (STTGB.equalsIgnoreCase("119NEW")){
                    i.putExtra("url",URL119NEW);
                }
                else if (STTGB.equalsIgnoreCase("85")){
                    i.putExtra("url",URL85);
                }
                else if (STTGB.equalsIgnoreCase("119")){
                    i.putExtra("url",URL119);
                }
                else if (STTGB.equalsIgnoreCase("AWSNEW")){
                    i.putExtra("url",URLAWSNEW);
                }
                else{
                    i.putExtra("url",URLAWS);
                }
                // The coordinates are forwarded unchanged from this activity's own extras.
                i.putExtra("latitude", extras.getString("latitude"));
                i.putExtra("longitude", extras.getString("longitude"));
                startActivity(i);
            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending Picasso request for this view, so its callback does not run
        // after destruction. The open dialog is dismissed before the window goes away.
        Picasso.get().cancelRequest(viewftpenyerahan);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press calls lanjut and is still passed on to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Has an empty body; the up, back-pressed and back-key handlers all call it.
     */
    public void lanjut(){
    }
}
