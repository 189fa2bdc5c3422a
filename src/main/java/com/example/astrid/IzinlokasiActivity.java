/*
 * Asks for location permission from one button. If fine or coarse location is already granted, the
 * tap goes straight to MainActivity; otherwise it requests both and continues only when the result
 * grants at least one. In both paths finishAffinity closes this screen and the ones below it in
 * the task, so MainActivity starts fresh.
 */
package com.example.astrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Location permission step, after IzincameraActivity. Once location is granted it goes on to
 * MainActivity.
 */
public class IzinlokasiActivity extends AppCompatActivity {
    LinearLayout btnallow;
    private static final int PERMISSION_REQUEST_CODE = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izinlokasi);
        btnallow=(LinearLayout)findViewById(R.id.btnizinkan);
        btnallow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests only when neither fine nor coarse location is granted; either one alone
                // is enough to go on.
                if (ActivityCompat.checkSelfPermission(IzinlokasiActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(IzinlokasiActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                }else {
                    Intent intent = new Intent(IzinlokasiActivity.this, MainActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other requests are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Any granted entry is enough. When all are denied, or the array is empty because the
        // request was cancelled, the screen stays and the button can be tapped again.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(IzinlokasiActivity.this, MainActivity.class);
                startActivity(intent);
                finishAffinity();
                return;
            }
        }
    }
}
