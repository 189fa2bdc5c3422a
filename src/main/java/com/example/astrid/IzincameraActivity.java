/*
 * Acts as a permission gate: tapping the allow button moves straight on to IzinlokasiActivity when
 * camera access is already granted. Otherwise it wipes the saved preferences and the app's data
 * directory in the background and asks for camera, storage and phone-state permissions. The result
 * callback moves on only when camera, the first permission requested, is granted. finishAffinity
 * closes this screen together with the activities below it in the task.
 */
package com.example.astrid;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class IzincameraActivity extends AppCompatActivity {
    LinearLayout btnallow;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context mContexta;
    private static final int PERMISSION_REQUEST_CODE = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izincamera);
        sharedPreferences = getSharedPreferences("LoginPrefs",
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        btnallow=(LinearLayout)findViewById(R.id.btnizinkan);
        btnallow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.checkSelfPermission(IzincameraActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The wipe runs in the background while the system permission dialog appears.
                    new ClearApplicationData().execute();
                    // The value returned here is not used by this listener.
                    checkPermission();
                    requestPermission();
                }else {
                    Intent intent = new Intent(IzincameraActivity.this, IzinlokasiActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });
    }
    /**
     * Children are deleted before their parent because File.delete only removes a directory once
     * it is empty.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    // mengetahui paermission kamera, sd card dan telepon
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        // Each check gives 0 when granted and -1 when denied. Because the results cannot be
        // positive, the sum is 0 only when all three are granted.
        return result == PackageManager.PERMISSION_GRANTED && result + result1 + result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    private class ClearApplicationData extends AsyncTask<Void, String, String> {
        ProgressDialog mDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = new ProgressDialog(IzincameraActivity.this);
            mDialog.setMessage("Data is clearing...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
        @Override
        protected String doInBackground(Void... urls) {
            editor.clear();
            editor.apply();
            File cache = getCacheDir();
            // The parent of the cache directory is the app's own data directory, so the whole tree
            // under it is deleted, cache and stored files included.
            File appDir = new File(cache.getParent());
            deleteRecursive(appDir);
            return "";
        }
        @Override
        protected void onPostExecute(String result) {
            mDialog.dismiss();
            Toast.makeText(IzincameraActivity.this, "Data is cleared." , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] is the CAMERA result because CAMERA comes first in requestPermission. An
        // empty result array, as when the request is interrupted, leaves the user on this screen.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(IzincameraActivity.this, IzinlokasiActivity.class));
            finishAffinity();
        }
    }
}
