/*
 * Message screen that shows the text a caller left in AppController.Pesan and closes on OK.
 */
package com.example.astrid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows AppController.Pesan, set by the caller before it starts this screen; OK closes it.
 */
public class PesanMainActivity extends AppCompatActivity {
    TextView txtpesan, txtOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesan_main);
        txtpesan = (TextView) findViewById(R.id.txtpesan);
        txtOK = (TextView) findViewById(R.id.txtOK);
        AppController application = (AppController) getApplication();
        // Pesan is read once at creation, so a later change shows only when the screen is opened
        // again.
        txtpesan.setText(application.Pesan);

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
