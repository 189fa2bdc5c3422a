/*
 * Starting screen: stores the device's Android ID and an offline flag in LoginPrefs, then wires
 * three buttons for login, the offline list, and a refresh that rebuilds the screen. On each
 * creation it also checks camera and location permission and opens the permission steps when
 * either is missing.
 */
package com.example.astrid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * The launcher: online login or the offline entries. EXIT (sent with FLAG_ACTIVITY_CLEAR_TOP)
 * closes it.
 */
public class MainActivity extends AppCompatActivity {
    Button btnlogin, btnloginoffline, btnrefresh;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with EXIT true only closes this screen. Returning before setContentView keeps
        // the buttons and the preference writes from running.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnloginoffline = (Button) findViewById(R.id.btnloginoffline);
        btnrefresh = (Button) findViewById(R.id.btnrefresh);

        // globalimei goes to tokenkey as imei; sttofline "1" would hide the offline entries.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("globalimei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        editor.putString("sttofline", "0");
        // commit writes synchronously, so the values are in place before any screen started below
        // reads them.
        editor.commit();

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.click);
                // Each tap makes its own player, which frees itself when the sound ends.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        btnloginoffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MainActivity.this, ALapEntriOfflineActivity.class);
                startActivity(intent);
            }
        });

        btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate runs onCreate again, so the preferences are rewritten and the
                // permission check repeats.
                recreate();
            }
        });

        // The permission steps: IzincameraActivity, then IzinlokasiActivity, which comes back here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // A missing camera permission, or missing fine and coarse location together, sends the
            // user to the permission steps; this screen stays underneath.
            Intent intent = new Intent(MainActivity.this, IzincameraActivity.class);
            startActivity(intent);
        }
    }
}
