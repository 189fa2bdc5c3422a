/*
 * Shows one record passed in through Intent extras: it fills text views, builds candidate image
 * URLs from the "folder" and "tanggal" extras, and loads two photos with Picasso. Each load falls
 * back through a chain of servers when a request fails. The callback of whichever load succeeds
 * overwrites URLAWSNEW or URLAWSNEWKTP, so tapping an image sends the URL that actually worked to
 * the application object before WebviewActivity opens. Buttons rotate or scale the main photo, and
 * pinch gestures on the activity scale it through ScaleListener. onCreate builds every URL field
 * before starting the load chains and installing the listeners that read them.
 */
package com.example.astrid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * onCreate sets every view field, and its listeners and the Picasso callbacks share the mutable
 * fields below.
 */
public class DetailpkpmActivity extends AppCompatActivity {
    TextView txtnik,txtnodsk,txtnamapenerima,txtnokpm,txtberat,txtinfosvr,
    txtbsu,txtalamat,txttanggal,txtberatawal,txtsisa;
    ImageView btnback,viewfoto,viewktp;
    Button btnzoomout,btnzoomin,btnputar;
    LinearLayout linjumlah,linsisa,linnik,linalokasi;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Running pinch scale. It starts at 1 and ScaleListener keeps it within 0.1 to 10. It is
     * separate from the button zoom, so after the buttons reach 3, a pinch with factor 1.1 sets
     * the view scale to 1.1.
     */
    private float mScaleFactor = 1.0f;
    /**
     * Grows by 90 on each rotation. Only the delayed rotation in the second manufacturer branch
     * passes it to rotateImage; the other rotations always pass a fixed 90.
     */
    float angle=0;

    /**
     * URLAWSNEW starts as the first-choice URL for the main photo and is replaced by whichever
     * fallback loads. The click listener reads it at tap time.
     */
    String URLAWSNEW="", URLAWS="",URL119="",URL119NEW="";
    /**
     * Same roles as the line above, for the photo shown in viewktp.
     */
    String URLAWSNEWKTP="", URLAWSKTP="",URL119KTP="",URL119NEWKTP="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailpkpm);

        txtnik = (TextView)findViewById(R.id.txtnik);
        txtnokpm = (TextView)findViewById(R.id.txtnokpm);
        txtnamapenerima = (TextView)findViewById(R.id.txtnama);
        txtnodsk = (TextView)findViewById(R.id.txtnodsk);
        txtberat = (TextView)findViewById(R.id.txtberat);
        txtberatawal = (TextView)findViewById(R.id.txtberatawal);
        txtsisa = (TextView)findViewById(R.id.txtsisa);
        txtbsu = (TextView)findViewById(R.id.txtbsu);
        txtalamat = (TextView)findViewById(R.id.txtalamat);
        txttanggal = (TextView)findViewById(R.id.txttanggal);
        viewfoto = (ImageView)findViewById(R.id.viewfoto);
        viewktp = (ImageView)findViewById(R.id.viewktp);

        btnback = (ImageView)findViewById(R.id.btnback);
        linjumlah = (LinearLayout)findViewById(R.id.linjumlah);
        linsisa = (LinearLayout)findViewById(R.id.linsisa);
        linnik = (LinearLayout)findViewById(R.id.linnik);
        linalokasi = (LinearLayout)findViewById(R.id.linalokasi);

        btnputar = (Button)findViewById(R.id.btnputar);
        btnzoomin = (Button)findViewById(R.id.btnzoomin);
        btnzoomout = (Button)findViewById(R.id.btnzoomout);
        txtinfosvr = (TextView) findViewById(R.id.txtinfosvra);

        // These sections are hidden whatever the data holds, and txtnik, txtberatawal, txtsisa and
        // txtbsu are never filled in this class.
        linnik.setVisibility(View.GONE);
        linjumlah.setVisibility(View.GONE);
        linsisa.setVisibility(View.GONE);
        linalokasi.setVisibility(View.GONE);
        // The launching intent must carry extras, and "tanggal" and "folder" must be present;
        // otherwise the calls below throw NullPointerException.
        Bundle extras = getIntent().getExtras();

        txtnokpm.setText(extras.getString("nokpm"));
        txtnamapenerima.setText(extras.getString("namapenerima"));
        txtnodsk.setText(extras.getString("nodsk"));
        txtberat.setText(extras.getString("jmlalokasi"));
        txtalamat.setText(extras.getString("alamat"));
        txttanggal.setText(extras.getString("tanggal"));
        String filefoto = extras.getString("foto");
        String filefotoktp= extras.getString("fotoktp");
        String tgldatang = extras.getString("tanggal");
        String namafolder = extras.getString("folder");
        // TGL needs at least 10 characters, or substring(0, 10) below throws
        // StringIndexOutOfBoundsException.
        String TGL= extras.getString("tanggal");
        String AWAL = TGL.substring(0,4);

        // Splits on a literal pipe. At least five parts are needed, or afolder[4] throws
        // ArrayIndexOutOfBoundsException; any extra parts are ignored.
        String[] afolder = namafolder.toString().split("\\|");
        // Keeps the first ten characters and drops the dashes, so a value shaped yyyy-MM-dd HH:mm
        // becomes yyyyMMdd, the folder name used by the older layout.
        String asubdua= TGL.substring(0, 10).replace("-", "");

        String Tahap=afolder[0];
        String Propinsi=afolder[1];
        String Kab=afolder[2];
        String Kec =afolder[3];
        String Kel=afolder[4];
        // Removes every dot and space, so "Kab. A B" becomes "KabAB". Tahap is used exactly as
        // received.
        Propinsi =Propinsi.replaceAll("[. ]","");
        Kab =Kab.replaceAll("[. ]","");
        Kec =Kec.replaceAll("[. ]","");
        String Kel1 =Kel.replaceAll("[. ]","");

        // With folder "T1|Prov. A|Kab B|Kec C|Kel D", this yields "T1/ProvA/KabB/KecC/KelD".
        String  foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel1;
        // Two path layouts are built on base URLs from string resources. One is folder-based under
        // files/img/dokumen/<foldernya>/, the other date-based under files/img/pkpm/<yyyyMMdd>/.
        URLAWSNEW= getString(R.string.link_gambar_READ)+"files/img/dokumen/"+foldernya+"/" + filefoto;
        URLAWS = getString(R.string.link_cadangan_1) + "files/img/pkpm/" + asubdua + "/" + filefoto;
        String URL85= getString(R.string.link_cadangan_2) + "files/img/pkpm/" + asubdua + "/" + filefoto;
        URL119= getString(R.string.link_cadangan_3) + "astrid/files/img/pkpm/" + asubdua + "/" + filefoto;
        URL119NEW= getString(R.string.link_cadangan_3) + "astrid/files/img/dokumen/"+foldernya+"/" + filefoto;

        // The second image gets the same four candidates, built with filefotoktp.
        URLAWSNEWKTP= getString(R.string.link_gambar_READ)+"files/img/dokumen/"+foldernya+"/" + filefotoktp;
        URLAWSKTP = getString(R.string.link_cadangan_1) + "files/img/pkpm/" + asubdua + "/" + filefotoktp;
        URL119KTP= getString(R.string.link_cadangan_3) + "astrid/files/img/pkpm/" + asubdua + "/" + filefotoktp;
        URL119NEWKTP= getString(R.string.link_cadangan_3) + "astrid/files/img/dokumen/"+foldernya+"/" + filefotoktp;


        // Try each image server in turn until one serves the photo
        Picasso.get()
                .load(URLAWSNEW)
                .fit().centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)

                .into(viewfoto, new Callback() {
                    @Override
                    public void onSuccess() {
                        txtinfosvr.setText("Load From svr : AWS-NEW FOLDER");

                    }
                    @Override
                    public void onError(Exception e) {
                        // The order tried is: the folder path on the READ base, the folder path on
                        // the third backup base, the date path on the third backup base, then the
                        // date path on the first backup base. NO_CACHE makes each attempt skip
                        // Picasso's disk cache and go to the network.
                        Picasso.get()
                                .load(URL119NEW)
                                .fit().centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(viewfoto, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // Records the URL that worked, so a later tap on viewfoto
                                        // opens this server's copy rather than the first
                                        // candidate.
                                        URLAWSNEW = URL119NEW;
                                        txtinfosvr.setText("Load From svr : 119NEW");
                                    }
                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get()
                                                .load(URL119)
                                                .fit().centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewfoto, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        URLAWSNEW = URL119;
                                                        txtinfosvr.setText("Load From svr : 119");
                                                    }
                                                    @Override
                                                    public void onError(Exception e) {
                                                        Picasso.get()
                                                                .load(URLAWS)
                                                                .fit().centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewfoto, new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        URLAWSNEW = URLAWS;
                                                                        txtinfosvr.setText("Load From svr : AWS-old");
                                                                    }
                                                                    @Override
                                                                    public void onError(Exception e) {
                                                                        // All four attempts failed. URLAWSNEW keeps the
                                                                        // first candidate, and a tap still opens that URL.
                                                                        txtinfosvr.setText("Gambar tidak ditemukan");

                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });
                    }
                });
        // The drawing cache is switched off now and built after a fixed 1500 ms. It captures
        // whatever the view shows at that moment, whether or not a load has finished.
        viewfoto.setDrawingCacheEnabled(false);
        Handler handlerz= new Handler();
        handlerz.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewfoto.setDrawingCacheEnabled(true);
                viewfoto.buildDrawingCache();
            }
        }, 1500);
        viewfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp;
                // Plays a click sound; the player releases itself once playback completes.
                mp = MediaPlayer.create(DetailpkpmActivity.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                AppController application = (AppController) getApplication();
                // The URL is handed over through a field on the application object, not an Intent
                // extra. Because the field is read at tap time, a tap made before a fallback
                // succeeds sends the earlier candidate.
                application.Linkwebview = URLAWSNEW;
                Intent intent = new Intent(DetailpkpmActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });
        viewktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp;
                mp = MediaPlayer.create(DetailpkpmActivity.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                AppController application = (AppController) getApplication();
                // Same hand-off for the second image, using URLAWSNEWKTP as it stands at tap time.
                application.Linkwebview = URLAWSNEWKTP;
                Intent intent = new Intent(DetailpkpmActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // The detector receives only the events passed to it in onTouchEvent.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Rotation works on the view's rendered snapshot, not on the loaded image.
                    // Each tap rotates the current drawing cache by 90 degrees and sets the result
                    // as the new bitmap, so four taps return to the first orientation.
                    viewfoto.buildDrawingCache();
                    angle = angle + 90;
                    Bitmap myImg = rotateImage(viewfoto.getDrawingCache(),90);

                    viewfoto.setImageBitmap(myImg);
                } catch (Exception e) {
                    // Any exception, such as a missing drawing cache, is shown through
                    // Pesanapp.Merror with the exception text, and the image stays as it was.
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Respon Error:"," "+e, DetailpkpmActivity.this);

                }

            }
        });
       btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom in adds 1 to the view's current scale on both axes, for example 1 to 2 to
                // 3. It has no upper limit.
                float scalex = viewfoto.getScaleX();
                float scaley = viewfoto.getScaleY();


                viewfoto.setScaleX(scalex+1);
                viewfoto.setScaleY(scaley+1);

            }
        });

        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float scalex = viewfoto.getScaleX();
                float scaley = viewfoto.getScaleY();

                // Zoom out subtracts 1 only while both scales exceed 1. From 3 it steps to 2 and
                // then 1 and stops there, but a pinch-set 1.5 would step to 0.5.
                if (scalex > 1 && scaley > 1) {
                    viewfoto.setScaleX(scalex-1);
                    viewfoto.setScaleY(scaley-1);
                }
            }
        });

        String manufacturer= Build.MANUFACTURER;

        // For the manufacturer matched here, the photo is rotated by 90 degrees once,
        // automatically, 3000 ms after creation.
        if (manufacturer.equalsIgnoreCase("samsung")) {
            Handler handler= new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rotates only if something has been set on the view by then; otherwise no
                    // rotation happens.
                    if (viewfoto.getDrawable() != null) {
                        viewfoto.buildDrawingCache();
                        angle = angle + 90;
                        Bitmap myImg = rotateImage(viewfoto.getDrawingCache(),90);

                        viewfoto.setImageBitmap(myImg);

                    }

                }
            }, 3000);
        }else  if (manufacturer.equalsIgnoreCase("SAMSUNG")) {
            Handler handler= new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewfoto.getDrawable() != null) {
                        viewfoto.buildDrawingCache();
                        angle = angle + 90;
                        Bitmap myImg = rotateImage(viewfoto.getDrawingCache(),angle);

                        viewfoto.setImageBitmap(myImg);

                    }

                }
            }, 3000);
        }
        // Started right after the main chain. Both chains run at the same time and write to
        // txtinfosvr, so the label shows whichever callback finished last.
        lihatktp();
    }
    /**
     * Runs the same four-step fallback chain for viewktp, in the same server order, and keeps the
     * URL that loaded in URLAWSNEWKTP.
     */
    private void lihatktp() {
        Picasso.get()
                .load(URLAWSNEWKTP)
                .fit().centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)

                .into(viewktp, new Callback() {
                    @Override
                    public void onSuccess() {
                        txtinfosvr.setText("Load From svr : AWS-NEW FOLDER");

                    }
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(URL119NEWKTP)
                                .fit().centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(viewktp, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        URLAWSNEWKTP = URL119NEWKTP;
                                        txtinfosvr.setText("Load From svr : 119NEW");
                                    }
                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get()
                                                .load(URL119KTP)
                                                .fit().centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewktp, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        URLAWSNEWKTP = URL119KTP;
                                                        txtinfosvr.setText("Load From svr : 119");
                                                    }
                                                    @Override
                                                    public void onError(Exception e) {
                                                        Picasso.get()
                                                                .load(URLAWSKTP)
                                                                .fit().centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewktp, new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        URLAWSNEWKTP = URLAWSKTP;
                                                                        txtinfosvr.setText("Load From svr : AWS-old");
                                                                    }
                                                                    @Override
                                                                    public void onError(Exception e) {
                                                                        // Reached only after all four candidate URLs for the
                                                                        // second image have failed.
                                                                        txtinfosvr.setText("Gambar tidak ditemukan");

                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });
                    }
                });
        // Same fixed 1500 ms delay before the cache of viewktp is built.
        viewktp.setDrawingCacheEnabled(false);
        Handler handlerz= new Handler();
        handlerz.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewktp.setDrawingCacheEnabled(true);
                viewktp.buildDrawingCache();
            }
        }, 1500);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Activity.onTouchEvent receives only touches that no child view consumed. Those are fed
        // to the scale detector, and the event is always reported as handled.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }
    /**
     * Rotates around the bitmap origin and lets createBitmap shift the result back into view, with
     * filtering on. A 90-degree turn swaps the sizes, so 400x300 becomes 300x400; a null source
     * throws.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Multiplies the running factor by this gesture step, then clamps it. For example, 1.0
            // × 1.2 gives 1.2, and 9 × 1.5 gives 13.5, which is clamped to 10.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            // Sets the view scale directly, replacing any scale the zoom buttons applied.
            viewfoto.setScaleX(mScaleFactor);
            viewfoto.setScaleY(mScaleFactor);
            return true;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }
    @Override
    public void onBackPressed() {
        lanjut();
    }
    /**
     * A back key press calls lanjut and then still passes the event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }


    public void lanjut() {

    }
    private String formatRupiah(Double number){
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        String harga = formatRupiah.format(number);
        return harga;
    }

}
