/*
 * Admin menu: the shared menu from MenuMasterDropActivity with activity_menuadmin as its layout
 * and five extra entries, each opening its screen after a click sound.
 */
package com.example.astrid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

/**
 * Admin menu for hakakses "12". The shared views (profile, map, news, gallery, exit, version
 * check) work as in MenuMasterDropActivity; this adds verification, tracking and the PBP report.
 */
public class MenuadminActivity extends MenuMasterDropActivity {
    View btnverifikasidpoint, btnverifikasi, btntracking, imgtracking, imglappkpm;

    @Override
    public void setContentView(int layoutResID) {
        // Any layout id passed in is replaced by activity_menuadmin.
        super.setContentView(R.layout.activity_menuadmin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnverifikasidpoint = findViewById(R.id.btnverifikasidpoint);
        btnverifikasi = findViewById(R.id.btnverifikasi);
        btntracking = findViewById(R.id.btntracking);
        imgtracking = findViewById(R.id.imgtracking);
        imglappkpm = findViewById(R.id.imglappkpm);

        buka(btnverifikasidpoint, VerifikasiDpoint.class);
        buka(btnverifikasi, VerifikasidokumenActivity.class);
        // The button and the image both open TrackingDokumen.
        buka(btntracking, TrackingDokumen.class);
        buka(imgtracking, TrackingDokumen.class);
        buka(imglappkpm, LappkpmActivity.class);
    }

    /**
     * Same wiring as in MenuMasterActivity: a click sound whose player frees itself, then the
     * target screen.
     */
    private void buka(View menu, final Class<?> tujuan) {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuadminActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MenuadminActivity.this, tujuan);
                startActivity(intent);
            }
        });
    }
}
