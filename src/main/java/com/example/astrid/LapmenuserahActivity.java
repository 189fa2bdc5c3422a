/*
 * Shows a small report menu whose two buttons each play a click sound, open another report screen
 * and finish this one. The back image does the same toward MenuMasterActivity through lanjut2. The
 * system back, up and back-key paths all go to lanjut instead, so they never start another screen.
 */
package com.example.astrid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class LapmenuserahActivity extends AppCompatActivity {
    Button btnriwayattransaksi,btnsisapbp;
     ImageView btnback;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapmenuserah);

        // Runs right after the layout is set, so the chosen slide animations apply to the
        // transition into this screen.
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);

        btnriwayattransaksi=(Button) findViewById(R.id.btnriwayattransaksi);
        btnsisapbp=(Button) findViewById(R.id.btnsisapbp);

        btnback=(ImageView) findViewById(R.id.btnback);


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lanjut2();
            }
        });

        btnriwayattransaksi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap makes a new player, and the completion listener releases it once the
                // sound ends, so repeated taps don't keep native players alive.
                MediaPlayer mp=MediaPlayer.create(LapmenuserahActivity.this,R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                Intent intent = new Intent(LapmenuserahActivity.this, LappkpmActivity.class);

                startActivity(intent);

                // Finishing after startActivity keeps this menu off the back stack, so back from
                // the report screen does not return here.
                finish();


            }
        });

        btnsisapbp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MediaPlayer mp=MediaPlayer.create(LapmenuserahActivity.this,R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                Intent intent = new Intent(LapmenuserahActivity.this, LaporansisapbpActivity.class);

                startActivity(intent);

                finish();


            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {

        lanjut();
        return true;
    }

    /**
     * super.onBackPressed is not called, so system back runs only lanjut and does not close this
     * screen by itself.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, lanjut runs here and the event still goes on to the default handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            lanjut();


        }
        return super.onKeyDown(keyCode, event);
    }


    public void lanjut(){

    }

    /**
     * Used by the back image: sound, open MenuMasterActivity, then finish this screen so it drops
     * off the back stack.
     */
    public void lanjut2(){

        MediaPlayer mp=MediaPlayer.create(LapmenuserahActivity.this,R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        Intent intent = new Intent(LapmenuserahActivity.this, MenuMasterActivity.class);

        startActivity(intent);

        finish();



    }
}
