/*
 * Shows one uploaded document image full screen and lets the user zoom, rotate, open it in
 * WebviewActivity or close the screen. onCreate reads the image path and an entry stamp from the
 * intent extras and a base address from the LoginPrefs preferences. From these it builds several
 * candidate addresses and asks Picasso to load them one after another, each attempt starting only
 * from the previous one's error callback. URLAWSNEW starts as the first candidate and is
 * overwritten by the later candidate that loads, so a tap on the image hands that address to
 * WebviewActivity through AppController. Each button and the image tap play a click sound through
 * a MediaPlayer that releases itself once playback ends.
 */
package com.example.astrid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * The fields are shared between onCreate and the click listeners; URLAWSNEW is read at tap time,
 * so it reflects whichever fallback has loaded by then.
 */
public class DetiluploadActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button btnputar,btnzoomin,btnzoomout;
    ImageView btnback;
    ImageView viewfoto;
    /**
     * Total rotation in degrees, raised by 90 per rotate tap; the bitmap itself is rotated from
     * the view's current rendering, not from this value.
     */
    float angle = 0;
    /**
     * Base address read from the readgambar preference; the first load attempt appends the whole
     * document path to it.
     */
    String READURLGAMBAR="";
    String URLAWSNEW="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detilupload);
        // Lets the window lay out beyond the screen's usual limits, under the system bars, while
        // the next call asks for dark status bar icons over the light layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        btnputar = findViewById(R.id.btnputar);
        btnzoomin = findViewById(R.id.btnzoomin);
        btnzoomout = findViewById(R.id.btnzoomout);
        btnback = findViewById(R.id.btnback);
        viewfoto = findViewById(R.id.imgedit);

        // Opened before the extras are read because READURLGAMBAR comes from these preferences
        // further down.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sharedPreferences.getString("fotocamera","");



        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lanjut2();
            }
        });

        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new player is created on every tap, and each one frees itself in its
                // completion listener rather than being kept in a field.
                final MediaPlayer mp = MediaPlayer.create(DetiluploadActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                float scalex = viewfoto.getScaleX();
                float scaley = viewfoto.getScaleY();
                // Adds 1 to both scales, so repeated taps go 1, 2, 3 with no upper limit.
                viewfoto.setScaleX(scalex +1);
                viewfoto.setScaleY(scaley +1);
            }
        });

        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(DetiluploadActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // With the clamp below, a scale of 3 goes to 2, then 1, and further taps keep it
                // at 1.
                float scalex = viewfoto.getScaleX();
                float scaley = viewfoto.getScaleY();
                // Takes 1 from the scale on both axes, down to 1.
                viewfoto.setScaleX(Math.max(1f, scalex -1));
                viewfoto.setScaleY(Math.max(1f, scaley -1));
            }
        });

        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(DetiluploadActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // The drawing cache is a bitmap of what the view currently shows, so rotation
                // works on the displayed rendering, including Picasso's fit and centerInside
                // sizing, not on the downloaded file.
                viewfoto.buildDrawingCache();

                angle = angle + 90;
                // Rotating by a fixed 90 compounds on the previous result, so four taps bring the
                // picture back to its starting orientation.
                Bitmap bmRotated = rotateImage(viewfoto.getDrawingCache(), 90);          //untuk mangganti image dari viewfoto (imageview)
                viewfoto.setImageBitmap(bmRotated);
            }
        });

        viewfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(DetiluploadActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                AppController globalVariable = (AppController) getApplication();     //Deklarasi awal
                // The address reaches WebviewActivity through the application object, not the
                // intent, so it must be set before startActivity. URLAWSNEW is switched to
                // whichever fallback actually loaded.
                globalVariable.Linkwebview = URLAWSNEW;
                Intent intent = new Intent(DetiluploadActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });



        // The extras must carry filedokumen and tglentri; both are dereferenced with no check.
        Bundle extras = getIntent().getExtras();
        // Splits the document path on slashes; alamatsplit[8] below needs at least nine segments,
        // and a leading slash adds an empty segment at index 0 that counts toward them.
        String[] alamatsplit = extras.getString("filedokumen").toString().split("\\/");

        READURLGAMBAR = String.valueOf(sharedPreferences.getString("readgambar", ""));
        String foldernya =  extras.getString("filedokumen");
        String asubdua =  extras.getString("tglentri");
        // Keeps the first ten characters of tglentri and drops every hyphen, so a ten-character
        // prefix with two hyphens becomes an eight-character folder name; a value shorter than ten
        // characters makes substring throw.
        String asubduadua = asubdua.substring(0, 10).replace("-","");

        // First candidate and the value a tap opens unless a later fallback replaces it.
        URLAWSNEW = READURLGAMBAR+foldernya;

        // These four addresses share the folder built from tglentri and the ninth path segment as
        // file name, differing only in the base string resource and prefix; URL119NEW instead
        // appends the whole document path.
        String URLAWS = getString(R.string.link_cadangan_10) + "files/img/pkpm/"+asubduadua+"/"+alamatsplit[8];
        String url85 = getString(R.string.link_cadangan_20) + "files/img/pkpm/"+asubduadua+"/"+alamatsplit[8];
        String url45 = getString(R.string.link_cadangan_30) + "files/img/pkpm/"+asubduadua+"/"+alamatsplit[8];
        String URL119 = getString(R.string.link_cadangan_40) + "astrid/files/img/pkpm/"+asubduadua+"/"+alamatsplit[8];
        String URL119NEW = getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/"+foldernya;
        // Placeholder image, shown only after every real address has failed.
        String NOPIC = getString(R.string.link_cadangan_10) + "m200/nopic.png";

        // Fallback order is URLAWSNEW, URL119NEW, URL119, URLAWS, URL119NEW again, then NOPIC;
        // NO_CACHE makes Picasso skip its disk cache so every attempt goes to the network.
        Picasso.get()
                .load(URLAWSNEW)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(viewfoto, new com.squareup.picasso.Callback(){
                    // URLAWSNEW already holds the address that loaded, so nothing needs updating.
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(URL119NEW)
                                .fit()
                                .centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(viewfoto, new com.squareup.picasso.Callback(){
                                    @Override
                                    public void onSuccess() {
                                        // Records the fallback that worked so a later tap opens
                                        // the same address.
                                        URLAWSNEW = URL119NEW;

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get()
                                                .load(URL119)
                                                .fit()
                                                .centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewfoto, new com.squareup.picasso.Callback(){
                                                    @Override
                                                    public void onSuccess() {
                                                        URLAWSNEW = URL119;

                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Picasso.get()
                                                                .load(URLAWS)
                                                                .fit()
                                                                .centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewfoto, new com.squareup.picasso.Callback(){
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        URLAWSNEW = URLAWS;

                                                                    }

                                                                    @Override
                                                                    public void onError(Exception e) {
                                                                        // URL119NEW is requested a second time here, after
                                                                        // URLAWS has failed.
                                                                        Picasso.get()
                                                                                .load(URL119NEW)
                                                                                .fit()
                                                                                .centerInside()
                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                .into(viewfoto, new com.squareup.picasso.Callback(){
                                                                                    @Override
                                                                                    public void onSuccess() {
                                                                                        URLAWSNEW = URL119NEW;

                                                                                    }

                                                                                    @Override
                                                                                    public void onError(Exception e) {
                                                                                        Picasso.get()
                                                                                                .load(NOPIC)
                                                                                                .fit()
                                                                                                .centerInside()
                                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                .into(viewfoto, new com.squareup.picasso.Callback(){
                                                                                                    // Loading the placeholder leaves URLAWSNEW
                                                                                                    // unchanged, so a tap then still opens the first
                                                                                                    // candidate address.
                                                                                                    @Override
                                                                                                    public void onSuccess() {

                                                                                                    }

                                                                                                    // The chain ends here; no further address is tried.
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
                                    }
                                });


                    }
                });
    }

    /**
     * Scales an image to fit inside maxWidth by maxHeight while keeping its aspect ratio,
     * filtering the result.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        Bitmap resizedBitmap= null;
        // Non-positive bounds return the input unchanged, and any exception during scaling does
        // the same.
        if (maxHeight > 0 && maxWidth > 0) {
            try{
                int width = image.getWidth();
                int height = image.getHeight();
                float ratioBitmap = (float) width / (float) height;
                float ratioMax = (float) maxWidth / (float) maxHeight;



                int finalWidth = maxWidth;
                int finalHeight = maxHeight;
                // A taller-than-box image is limited by height: 200x400 into 100x100 gives ratios
                // 0.5 and 1, so width becomes 100 * 0.5 = 50, result 50x100; a 400x200 image takes
                // the else branch, height 100 / 2 = 50, result 100x50.
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                resizedBitmap = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
                return resizedBitmap;
            }catch(Exception e){
                return image;
            }
        } else {
            return image;
        }
    }

    /**
     * Returns a new bitmap with the matrix applied; a 90 degree turn swaps width and height, and
     * the filter flag smooths the resampled pixels.
     */
    public static Bitmap rotateImage(Bitmap sourceImage, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(),
                sourceImage.getHeight(), matrix, true);
    }

    /**
     * Plays the click and closes this screen, returning to the one below on the back stack; the
     * sound is started before finish and the player releases itself when it ends.
     */
    public void lanjut2(){
        final MediaPlayer mp = MediaPlayer.create(DetiluploadActivity.this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        DetiluploadActivity.this.finish();
    }
}
