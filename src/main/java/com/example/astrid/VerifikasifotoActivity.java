/*
 * Shows a photo stored as a Base64 JPEG string under the fotocamera key in LoginPrefs, and lets
 * the user zoom the view, rotate the image and save it back. The photo is decoded once into
 * bitolah in onCreate; rotation replaces bitolah, while zoom only scales the ImageView. Saving
 * resizes bitolah to fit within 3840 by 2160 and re-encodes it as a quality-100 JPEG in Base64. It
 * then writes the result over the same key together with statusfoto "1" and closes the screen.
 */
package com.example.astrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;

public class VerifikasifotoActivity extends AppCompatActivity {
SharedPreferences sharedPreferences;
SharedPreferences.Editor editor;
ImageView imgedit;
Button btnsimpan;
Button btnzoomin;
Button btnzoomout;
Button btnputar;
ImageView btnback;
/**
 * Working copy of the photo; rotation replaces it, and simpanbitolah resizes and stores it.
 */
Bitmap bitolah;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifikasifoto);


        Window w = getWindow();
        // Lets the layout extend under the system bars; the light status bar flag draws the status
        // bar icons dark.
        w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        decorView
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        btnputar = (Button) findViewById(R.id.btnputar);
        btnzoomin = (Button) findViewById(R.id.btnzoomin);
        btnzoomout = (Button) findViewById(R.id.btnzoomout);
        btnsimpan = (Button) findViewById(R.id.btnsimpan);
        btnback = (ImageView) findViewById(R.id.btnback);
        imgedit = (ImageView) findViewById(R.id.imgedit);

        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        String mgambar = sharedPreferences.getString("fotocamera","");
        // Base64.DEFAULT matches the encoding used in simpanbitolah, so a photo saved there
        // decodes here the next time the screen opens.
        byte[] decodedString = Base64.decode(mgambar, Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imgedit.setImageBitmap(bitolah);



        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpanbitolah();

            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanjut2();
            }
        });


        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(VerifikasifotoActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Zoom changes only the view's scale, never the bitmap or the saved photo; each
                // tap adds 1, so the scale goes 1 → 2 → 3.
                float x = imgedit.getScaleX();
                float y = imgedit.getScaleY();
                imgedit.setScaleX(x + 1);
                imgedit.setScaleY(y + 1);
            }
        });

        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(VerifikasifotoActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                float x = imgedit.getScaleX();
                float y = imgedit.getScaleY();
                // Each tap subtracts 1 but never goes below 1, so the scale goes 3 → 2 → 1 → 1.
                imgedit.setScaleX(Math.max(1f, x - 1));
                imgedit.setScaleY(Math.max(1f, y - 1));
            }
        });

        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(VerifikasifotoActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Rotation works on the stored bitmap, so the saved photo keeps its full size.
                Bitmap bmap=rotateImage(bitolah,90);
                imgedit.setImageBitmap(bmap);
                bitolah=bmap;

            }
        });
    }

    public void  simpanbitolah(){

        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // bitolah is reassigned, so the bitmap in memory and the one stored are the same scaled
        // image.
        bitolah = resize(bitolah, 3840, 2160);
        bitolah.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamObject);
        String datafoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);

        editor.putString("fotocamera", datafoto);
        // statusfoto "1" marks that a photo was saved; commit writes synchronously, so both keys
        // are stored before finish runs.
        editor.putString("statusfoto", "1");
        editor.commit();
        finish();
    }

    /**
     * Scales the image to fit inside maxWidth × maxHeight while keeping its aspect ratio; the side
     * that reaches the box takes the limit. Example: for 4000×3000, ratioBitmap is 1.333, below
     * ratioMax of 1.778, so the width is 2160 × 1.333 = 2880 and the height is 2160. Smaller
     * images are scaled up the same way. A non-positive limit, or any exception, returns the
     * original image.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            try {
                int width = image.getWidth();
                int height = image.getHeight();
                float ratioBitmap = (float) width / (float) height;
                float ratioMax = (float) maxWidth / (float) maxHeight;

                int finalWidth = maxWidth;
                int finalHeight = maxHeight;
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            } catch (Exception e) {
                return image;
            }
        } else {
            return image;
        }
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix and sizes the new bitmap to the rotated bounds, so each
        // 90° turn swaps width and height: 4000×3000 becomes 3000×4000.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }


    public void lanjut2() {
        // Closes after the click sound without writing anything, so the stored photo keeps its
        // last saved value.
        MediaPlayer mp = MediaPlayer.create(VerifikasifotoActivity.this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        finish();
    }
}
