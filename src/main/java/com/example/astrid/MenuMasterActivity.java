/*
 * Home menu screen that adds eleven menu images on top of the shared menu. Each tap plays a click
 * sound and opens the screen paired with it below. The layout is fixed by overriding
 * setContentView, so the superclass's setup and these lookups both work on activity_menu_master.
 */
package com.example.astrid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Home menu for hakakses "20". The shared views (profile, map, news, gallery, dashboard, drop
 * point, exit, version check) work as in MenuMasterDropActivity; this adds the PBP menu entries.
 */
public class MenuMasterActivity extends MenuMasterDropActivity {
    ImageView imgbertahap, imgsptjmpengganti, imgsptjmperwakilan, imgtacking, imgupdatedocout,
            imguploadpdf, imglapdoca, imglappkpm, imgoffline, imgsekaligus, imguploaddoc;

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout id is ignored and activity_menu_master is always inflated, so that
        // layout must also hold every view the superclass looks up.
        super.setContentView(R.layout.activity_menu_master);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups follow super.onCreate because the views exist only once the content view is
        // set. An id missing from the layout gives null, and buka would then throw.
        imgbertahap = (ImageView) findViewById(R.id.imgbertahap);
        imgsptjmpengganti = (ImageView) findViewById(R.id.imgsptjmpengganti);
        imgsptjmperwakilan = (ImageView) findViewById(R.id.imgsptjmperwakilan);
        imgtacking = (ImageView) findViewById(R.id.imgtacking);
        imgupdatedocout = (ImageView) findViewById(R.id.imgupdatedocout);
        imguploadpdf = (ImageView) findViewById(R.id.imguploadpdf);
        imglapdoca = (ImageView) findViewById(R.id.imglapdoca);
        imglappkpm = (ImageView) findViewById(R.id.imglappkpm);
        imgoffline = (ImageView) findViewById(R.id.imgoffline);
        imgsekaligus = (ImageView) findViewById(R.id.imgsekaligus);
        imguploaddoc = (ImageView) findViewById(R.id.imguploaddoc);

        buka(imgbertahap, EntriPkpmActivity.class);
        buka(imgsptjmpengganti, SptjmpenggantiActivity.class);
        buka(imgsptjmperwakilan, SptjmperwakilanActivity.class);
        buka(imgtacking, TrackingpkpmActivity.class);
        buka(imgupdatedocout, UpdatedocoutActivity.class);
        buka(imguploadpdf, Uploadpdf.class);
        buka(imglapdoca, LapuploadActivity.class);
        buka(imglappkpm, LapmenuserahActivity.class);
        buka(imgoffline, ALapEntriOfflineActivity.class);
        // No screen of their own: the hand-over at once (sekaligus) and the special representative SPTJM.
        buka(imgsekaligus, PenyerahanPbp.class);
        buka(imguploaddoc, SptjmperwakilankhsusuActivity.class);
    }

    /**
     * Gives the view a click listener that plays the click sound (the player is released when it
     * ends) and starts tujuan. A view wired twice keeps only the last listener.
     */
    private void buka(View menu, final Class<?> tujuan) {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MenuMasterActivity.this, tujuan);
                startActivity(intent);
            }
        });
    }
}
