/*
 * Lists documents awaiting verification, fetched from a server script using the user's filter, and
 * opens a detail screen for a tapped row. A repeating CountDownTimer polls two flags on the
 * AppController every two seconds. While filterdrop is "1" it copies the filter values from the
 * LoginPrefs SharedPreferences into fields, and when sttverifikasi is "1" it clears that flag and
 * runs getverifikasi. The process button runs the same fetch on demand. getverifikasi posts the
 * filter fields with Volley, rebuilds Itemsisappbp from the JSON reply and binds it to the list.
 * The click handler uses the list's row positions to pick the item it passes on.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifikasidokumenActivity extends AppCompatActivity {

    /**
     * Polling timer; onDestroy cancels it so no tick touches the views after the activity is gone.
     */
    CountDownTimer timer;
    /**
     * Set in onCreate from the link_aplikasi string resource followed by the script name.
     */
    String JSON_URL = "" ;
    DataverifkasiDOC items;
    ProgressDialog pDialog;
    ImageView btnback;
    Button btnfilter;
    Button btnproses;
    TextView txtfilter;
    /**
     * Backing list for the adapter; getverifikasi clears and refills it, and the item click
     * handler indexes into it by row position.
     */
    private List<DataverifkasiDOC> Itemsisappbp;
    ListView listsisapbp;
    ListviewverifikasiDOC adapter;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * The filter fields start empty and are filled only by timer ticks while filterdrop is "1";
     * getParams sends them as they stand when the request body is built.
     */
    String filterpropinsi = "";
    String  filterkecamatan = "";
    String filterkelurahan = "";
    String filterkota = "";
    String filtertahap = "";
    String filteruserid = "";
    String filteridkantor = "";
    /**
     * Office id, read once in onCreate; getParams sends this value as idkantor, not
     * filteridkantor.
     */
    String IDKANTOR = "";
    /**
     * Created on the first fetch and reused for later ones; stopped in onDestroy.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifikasidokumen);
        btnback = (ImageView) findViewById(R.id.btnback);
        btnfilter = (Button) findViewById(R.id.btnfilter);
        btnproses = (Button) findViewById(R.id.btnproses);
        txtfilter = (TextView) findViewById(R.id.txtfilter);


        overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_left_to_right);
        listsisapbp = (ListView)  findViewById(R.id.listsisapbp) ;
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        JSON_URL = getString(R.string.link_aplikasi)+"verifikasidocv2.php" ;
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        IDKANTOR = sharedPreferences.getString("idkantor","");


        AppController apps = (AppController) getApplication();
        Itemsisappbp = new ArrayList<>();

        final AppController application = (AppController) getApplication();

        // 54,900,000 ms is about 15¼ hours of ticks, one every 2,000 ms; onFinish starts it again,
        // so polling continues until onDestroy cancels it.
        timer = new CountDownTimer(54900000, 2000) {
            public void onTick(long millisUntilFinished) {
                // A filterdrop of "1" means a filter is active: the button takes the
                // colorhijaumenu colour and the label shows province, city and kecamatan. Any
                // other value resets the label and uses colorMerah.
                if(application.filterdrop.equals("1"))
                {
                    btnfilter.setBackgroundColor(getColor(R.color.colorhijaumenu));
                    // The values are reread on every tick, so a filter saved by another screen
                    // shows here within about two seconds.
                    filterpropinsi = sharedPreferences.getString("filterpropinsi","");
                    filterkecamatan = sharedPreferences.getString("filterkec","");
                    filterkelurahan = sharedPreferences.getString("filterkel","");
                    filterkota = sharedPreferences.getString("filterkota","");
                    filteridkantor = sharedPreferences.getString("idkantor","");
                    filteruserid = sharedPreferences.getString("userid","");
                    filtertahap = sharedPreferences.getString("filtertahap","");
                    txtfilter.setText("Filter: "+filterpropinsi+"| "+filterkota+" | KEC "+sharedPreferences.getString("filterkec",""));

                    // The flag is reset to "0" before fetching, so one signal gives one fetch.
                    // The timer keeps ticking, so a later filter is still read.
                    if (apps.sttverifikasi.equalsIgnoreCase("1") )
                    {
                        apps.sttverifikasi = "0";
                        getverifikasi();
                    }
                }
                else
                {
                    txtfilter.setText("Filter:");
                    btnfilter.setBackgroundColor(getColor(R.color.colorMerah));
                }
            }
            public void onFinish() {
                timer.start();
            }
        };
        timer.start();




        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new MediaPlayer that releases itself when its sound
                // completes, so every player is freed after it plays.
                MediaPlayer mp = MediaPlayer.create(VerifikasidokumenActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // lanjut2 opens the admin menu and finishes this screen.
                lanjut2();
            }
        });
        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(VerifikasidokumenActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // This activity stays underneath the filter screen, and its timer keeps running,
                // so a new filter is read after the user comes back.
                Intent intent = new Intent(VerifikasidokumenActivity.this, FilterverifikasiActivity.class);
                startActivity(intent);
            }
        });
        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(VerifikasidokumenActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                // filterkecamatan is set only while a filter is active, so an empty value means no
                // filter has been read yet; the fetch runs only when this check passes.
                if( TextUtils.isEmpty(filterkecamatan) )
                {
                    application.Pesan = "Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, VerifikasidokumenActivity.this);
                }
                else {
                    getverifikasi();
                }
            }
        });


        listsisapbp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps straight into Itemsisappbp because the adapter was built from
                // that same list.
                DataverifkasiDOC items = Itemsisappbp.get(position);
                final AppController application = (AppController) getApplication();
                Intent i = new Intent(VerifikasidokumenActivity.this, DetailverifikasiActivity.class);

                // Each row field goes to DetailverifikasiActivity as a string extra; the item's
                // nomordo is sent under the key nospm.
                i.putExtra("nospm", items.getNomordo());
                i.putExtra("nodoc", items.getNodoc());
                i.putExtra("kelurahan", items.getKelurahan());
                i.putExtra("filefoto", items.getFotodoc());
                i.putExtra("namadokumen", items.getNamadoc());
                i.putExtra("tgldoc", items.getTgldoc());
                i.putExtra("namafolder", items.getNamafolder());
                i.putExtra("tglentri", items.getTglentri());
                i.putExtra("jenisdok", items.getJenisdok());
                startActivity(i);

            }
        });
    }

    private void getverifikasi()
    {
        // The list is emptied before the request, so the rows shown after a success come only from
        // this reply.
        Itemsisappbp.clear();
        pDialog = new ProgressDialog(VerifikasidokumenActivity.this);
        // The dialog cannot be cancelled, so it blocks the screen until one of the two listeners
        // below dismisses it.
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon tunggu proses menampilkan data...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Each row must have all nine keys. A missing key, or a reply that is not
                        // JSON, raises JSONException and goes to the catch block. The
                        // DataverifkasiDOC constructor takes the values in exactly this order.
                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);

                            //the documents are in the array named result inside the object
                            JSONArray resultArray = obj.getJSONArray("result");

                            //now looping through all the elements of the json array
                            for (int i = 0; i < resultArray.length(); i++) {
                                //getting the json object of the particular index inside the array
                                JSONObject rowObject = resultArray.getJSONObject(i);
                                //creating a document item from the values of the json object
                                items = new DataverifkasiDOC(
                                        rowObject.getString("kelurahan"),
                                        rowObject.getString("nomordo"),
                                        rowObject.getString("nodoc"),
                                        rowObject.getString("fotodoc"),
                                        rowObject.getString("namadoc"),
                                        rowObject.getString("tgldoc"),
                                        rowObject.getString("namafolder"),
                                        rowObject.getString("tglentri"),
                                        rowObject.getString("jenisdok")
                                );


                                //adding the item to the list
                                Itemsisappbp.add(items);
                            }

                            // A new adapter is set after every successful fetch, wrapping the
                            // refilled list.
                            adapter = new ListviewverifikasiDOC(Itemsisappbp, getApplicationContext());
                            listsisapbp.setAdapter(adapter);


                            pDialog.dismiss();

                        } catch (JSONException e) {
                            // On a parse failure the raw response body is shown in an error
                            // dialog, so the user can see whatever the server sent back.
                            e.printStackTrace();
                            pDialog.dismiss();
                            final   AppController application = (AppController) getApplication();
                            application.Pesan = ""+response;
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error","Deskripsi: "+application.Pesan,VerifikasidokumenActivity.this);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final   AppController application = (AppController) getApplication();
                        // Any VolleyError reaches this listener. The message text is fixed, and
                        // the error's own text is appended after it in the dialog.
                        application.Pesan = "TIME OUT [ Silahkan dicoba kembali ]";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Error","Deskripsi: "+application.Pesan +" "+error,VerifikasidokumenActivity.this);

                        // The tone plays on the alarm stream for 2,000 ms, and a Handler releases
                        // the generator 2,000 ms later, so each error frees its own ToneGenerator.
                        ToneGenerator toneGenerator =new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        toneGenerator.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
                        new Handler().postDelayed(toneGenerator::release, 2000);
                        pDialog.dismiss();


                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                //adding the parameters to the request
                params.put("userid", filteruserid );
                params.put("idkantor", IDKANTOR);
                params.put("kota", filterkota);
                params.put("kecamatan", filterkecamatan);
                params.put("kelurahan", filterkelurahan);
                params.put("propinsi", filterpropinsi);
                params.put("tahap", filtertahap);
                return params;
            }

        };

        //adding the string request to request queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(VerifikasidokumenActivity.this);
        // Sets a 160,000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before the views go away, and stop halts the queue's dispatcher
        // threads.
        timer.cancel();
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up action and the back handlers below all route through lanjut.
        lanjut();
        return true;
    }

    @Override
    public void onBackPressed() {
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super still receives the event after lanjut runs, so the default key handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut() {

    }

    public void lanjut2(){
        // Starts the admin menu and finishes this activity so it does not stay in the back stack.
        Intent intent = new Intent(this, MenuadminActivity.class);
        startActivity(intent);
        finish();
    }
}
