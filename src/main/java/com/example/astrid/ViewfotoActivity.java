/*
 * Shows one photo loaded from the URL in the launching intent, with a progress dialog while it
 * loads. The user can rotate it, zoom it with buttons or a pinch, open it in WebviewActivity, or
 * open its coordinates on a maps page. onCreate reads the extras, starts the Picasso load and
 * wires every listener. A tap on the image hands the URL over through the shared AppController
 * field Linkwebview, which WebviewActivity reads when it starts.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ViewfotoActivity extends AppCompatActivity {
    Button btnputar;
    Button btnkordinat;
    Button btnzoomin;
    Button btnzoomout;
    ProgressDialog pDialog;
    private ImageView imageView;
    /**
     * Running pinch scale, starting at 1. The zoom buttons never update it, so a pinch after a
     * button zoom scales from this value and not from the view's current scale.
     */
    private float mScaleFactor = 1.0f;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Filled from the extras in onCreate. A null or empty latitude makes the coordinate button
     * show a warning instead of opening maps.
     */
    String latitude = "", longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfoto);
        imageView = (ImageView) findViewById(R.id.img);
        btnputar = (Button) this.findViewById(R.id.btnputar);
        btnzoomin = (Button) this.findViewById(R.id.btnzoomin);
        btnzoomout = (Button) this.findViewById(R.id.btnzoomout);
        btnkordinat = (Button) this.findViewById(R.id.btnkordinat);
        Bundle extras = getIntent().getExtras();
        latitude = extras.getString("latitude");
        longitude = extras.getString("longitude");
        String urlnya = extras.getString("url");
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(true);
        pDialog.setTitle("Mohon Tunggu");
        pDialog.setMessage("Proses menampilkan Foto Penyerahan...");
        // Shown before the request starts, and dismissed by both Picasso callbacks.
        // setCancelable(true) also lets the back key close it.
        pDialog.show();
        // fit() sizes the image to the ImageView's measured bounds and centerInside keeps all of
        // it visible. NO_CACHE makes Picasso skip its disk cache, so each open fetches the photo
        // again.
        Picasso.get().load(urlnya)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        pDialog.dismiss();
                        Toast.makeText(ViewfotoActivity.this, "Foto penyerahan tidak ditemukan / dicoba kembali beberapa saat lagi", Toast.LENGTH_LONG).show();
                    }
                });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(ViewfotoActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                AppController application = ((AppController) getApplication());
                // Must be stored before startActivity, because WebviewActivity loads whatever
                // Linkwebview holds in its onCreate.
                application.Linkwebview = urlnya;
                Intent intent = new Intent(ViewfotoActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        btnkordinat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(latitude)) {
                    AppController application = ((AppController) getApplication());
                    application.Pesan = "Silahkan lakukan pencarian PBP dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, ViewfotoActivity.this);
                } else {
                    // For example, latitude "-6.2" and longitude "106.8" give
                    // .../maps/place/-6.2,106.8, which is handed to any app that handles
                    // ACTION_VIEW.
                    String AlamatMaps = "https://www.google.co.id/maps/place/" + latitude + "," + longitude;
                    Uri uri = Uri.parse(AlamatMaps);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache holds what the view currently displays at its own size, not the
                // downloaded image.
                imageView.buildDrawingCache();
                // rotateImage gets a single step because the cache already shows the earlier turns.
                Bitmap bmap = imageView.getDrawingCache();
                Bitmap toset = DetailpkpmActivity.rotateImage(bmap, 90f);
                imageView.setImageBitmap(toset);
            }
        });
        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = imageView.getScaleX();
                float y = imageView.getScaleY();
                // Each tap adds 1 on both axes (1 becomes 2, then 3) with no upper limit. The view
                // scales about its pivot, which defaults to its center.
                imageView.setScaleX(x + 1f);
                imageView.setScaleY(y + 1f);
            }
        });
        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = imageView.getScaleX();
                float y = imageView.getScaleY();
                // Steps down by 1 but never below 1: 2.5 becomes 1.5, then 1, and stays there. A
                // scale under 1 left by a pinch jumps up to 1.
                imageView.setScaleX(Math.max(1f, x - 1f));
                imageView.setScaleY(Math.max(1f, y - 1f));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only touches that no child view consumed reach here. Returning true marks every such
        // event as handled.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The factor compounds each step. For example, 8 times a step of 1.5 gives 12, which
            // the clamp below cuts to 10.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;
        }
    }

}
