/*
 * Shows a list of recipient delivery records for a chosen date range, optionally narrowed to one
 * sub-district and village, and lets the user open a record's detail screen. On creation it fills
 * both date fields with today, starts a two-second polling timer that copies the filter choice
 * from the application object and shared preferences into this activity's fields, and loads the
 * list once. The Process button reloads the list through getpkpm, which sends the filter as Base64
 * JSON in a GET request to a certificate-pinned host, checks the reply envelope and fills the
 * ListView. getrekap posts the same filter with Volley and shows summary rows in the same ListView
 * instead. The date pickers keep both fields in yyyy-MM-dd form, and picking an end date earlier
 * than the start date resets it.
 */
package com.example.astrid;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LappkpmActivity extends AppCompatActivity {

    /**
     * Both endpoints are built in onCreate by appending a script name to the link_aplikasi string
     * resource; JSON_URL_REKAP is used by getrekap and JSON_URL by getpkpm_phpnative.
     */
    String JSON_URL = "";
    String JSON_URL_REKAP = "";

    /**
     * typelaporan is "0" for an unfiltered report and "1" when a sub-district and village filter
     * applies; the timer rewrites it every tick, and every request reads it together with the two
     * filter fields.
     */
    String  typelaporan = "0",filterkecamatan = "",filterkelurahan = "";

    /**
     * Itemdatapkpm is the list that getpkpm fills and hands to ListviewPkpm, and the item click
     * handler indexes into it by position; Itemdatapkpmrekap holds the summary rows that getrekap
     * builds.
     */
    private List<DataPkpm> Itemdatapkpm;
    private List<Datarekappbp> Itemdatapkpmrekap;
    DataPkpm items;
    Datarekappbp itemsrekap;

    private DatePickerDialog datePickerDialog;
    /**
     * Assigned in the tglawal and tglakhir click handlers just before a picker opens, so the
     * picker callbacks depend on those handlers having run first.
     */
    private SimpleDateFormat dateFormatter;

    TextView tglawal,tglakhir,txtfilter,txtpesannull;
    Button btnproses, btnfilter, btnrekap;

    ImageView btnback;
    EditText txtcarinama;

    ListView listViewpkpm;

    ProgressDialog pDialog;
    ListviewPkpm adapter;
    ListviewPkpmRekap adapterrekap;

    /**
     * Polls the filter state while the activity is alive and is cancelled in onDestroy.
     */
    CountDownTimer timer;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lappkpm);

        btnback             = (ImageView) findViewById(R.id.btnback);
        tglawal             = (TextView) findViewById(R.id.txttglawal);
        tglakhir            = (TextView) findViewById(R.id.txttglakhir);
        txtfilter           = (TextView) findViewById(R.id.txtfilter);
        txtpesannull        = (TextView) findViewById(R.id.txtpesannull);
        btnproses           = (Button) findViewById(R.id.btnproses);
        listViewpkpm        = (ListView) findViewById(R.id.listpkpm);
        btnfilter           = (Button) findViewById(R.id.btnfilter);
        btnrekap            = (Button) findViewById(R.id.btnrekap);

        txtcarinama         = (EditText) findViewById(R.id.txtcarinama);

        // Every date range, filter and user id sent to these two endpoints is read at request
        // time, not here.
        JSON_URL            = getString(R.string.link_aplikasi) + "lappkpm.php";
        JSON_URL_REKAP            = getString(R.string.link_aplikasi) + "lappkpmrekap.php";

        // The search box, the filter and summary buttons and the filter label start hidden, so
        // only the date fields, the Process button and the list are visible at first.
        txtcarinama.setVisibility(View.GONE);
        btnfilter.setVisibility(View.GONE);
        btnrekap.setVisibility(View.GONE);
        txtfilter.setVisibility(View.GONE);

        // This sets the default range to today only, using the same yyyy-MM-dd pattern that
        // showDateakhir parses later.
        String date_n = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        tglawal.setText(date_n);
        tglakhir.setText(date_n);

        Itemdatapkpm = new ArrayList<>();
        Itemdatapkpmrekap = new ArrayList<>();

        // The "LoginPrefs" store supplies the filter values, the user id and the bearer token that
        // getpkpm sends.
        sharedPreferences            = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor                       = sharedPreferences.edit();

        listViewpkpm.setTextFilterEnabled(true);

        ////////////////COUNTDOWNTIMER////////////
        AppController application;
        application = (AppController) getApplication();
        // The timer runs for 54,900,000 ms, about 15 hours 15 minutes, and ticks every 2,000 ms.
        // Its first tick comes through the main looper after onCreate returns, so the getpkpm call
        // at the end of onCreate still sends typelaporan "0" with empty filters.
        timer = new CountDownTimer(54900000,2000) { // adjust the milli seconds here
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // When filterpbp is "1", the filter label and all three filter fields are
                    // taken from shared preferences. In the other branch only typelaporan goes
                    // back to "0", and filterkecamatan and filterkelurahan keep whatever values
                    // they last held.
                    if (application.filterpbp.equals("1")) {
                        txtfilter.setText("Filter: KEC " + sharedPreferences.getString("filterkec", "") + " | KEL " + sharedPreferences.getString("filterkel", ""));
                        typelaporan         = "1";
                        filterkecamatan     = sharedPreferences.getString("filterkec", "");
                        filterkelurahan     = sharedPreferences.getString("filterkel", "");
                    }else{
                        // Any exception here, for example a null filterpbp, is caught and only
                        // shows "error" in the label, so the timer keeps ticking.
                        txtfilter.setText("Filter:");
                        typelaporan         = "0";
                    }
                }catch(Exception e){txtfilter.setText("error");}
            }
            @Override
            public void onFinish() {
            }
        };
        timer.start();

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound releases its MediaPlayer when playback completes. finish() runs
                // right away without waiting for the sound.
                MediaPlayer mp = MediaPlayer.create(LappkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                finish();
            }
        });

        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied before the filter screen opens, and the timer picks up the
                // new filter once this activity runs again.
                Itemdatapkpm.clear();
                Intent intent = new Intent(LappkpmActivity.this, FilterlappkpmMainActivity.class);
                startActivity(intent);
            }
        });

        btnrekap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A summary needs both the sub-district and the village. For example, with
                // filterkecamatan "A" and an empty filterkelurahan, the second branch shows the
                // warning and getrekap is not called.
                if (TextUtils.isEmpty(filterkecamatan)) {
                    application.Pesan = "Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, LappkpmActivity.this);
                }else if (TextUtils.isEmpty(filterkelurahan)) {
                    application.Pesan = "Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, LappkpmActivity.this);
                }else{
                    getrekap();
                }
            }
        });

        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the detail list using the dates now in the two text fields and the
                // filter fields as the timer last set them.
                getpkpm();
            }
        });

        tglawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new formatter is created on each click before the picker opens; showDateawal
                // and showDateakhir format the picked date with it.
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                showDateawal();
            }
        });

        tglakhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                showDateakhir();
            }
        });

        listViewpkpm.setTextFilterEnabled(true);
        // The first load runs during onCreate with today as both start and end date.
        getpkpm();

        listViewpkpm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in Itemdatapkpm, the list that getpkpm passes to
                // ListviewPkpm, and the chosen row's fields are passed to the detail screen as
                // string extras.
                DataPkpm items = Itemdatapkpm.get(position);

                AppController application;
                application = (AppController) getApplication();

                Intent i = new Intent(LappkpmActivity.this, DetailpkpmActivity.class);

                i.putExtra("nokpm", items.getNokpm());
                i.putExtra("namapenerima", items.getNamapenerima());
                i.putExtra("nodsk", items.getNodsk());
                i.putExtra("jmlalokasi", items.getJmlalokasi());
                i.putExtra("tanggal", items.getTanggal());
                i.putExtra("foto", items.getFoto());
                i.putExtra("fotoktp", items.getFotoktp());
                i.putExtra("alamat", items.getAlamat());

                // The folder extra carries the row's namafolder value under the key "folder".
                i.putExtra("folder", items.getNamafolder());

                startActivity(i);
            }
        });

    }
    ////////GETREKAP
    private void getrekap() {
        // Clearing first keeps rows from an earlier summary from being shown again.
        Itemdatapkpmrekap.clear();
        // The pDialog field is assigned here, so hideDialog in the parse-error path dismisses this
        // dialog.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Menampilkan Data...");
        pDialog.show();
        // The filter goes as a form-encoded POST body built in getParams, and the reply must be a
        // JSON object whose "result" array holds one summary row per element.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_REKAP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray resultArray = obj.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                // getting the row object from json array
                                JSONObject rowObject = resultArray.getJSONObject(i);
                                // getString throws JSONException when any of the six keys is
                                // missing, and the catch below then abandons the whole response.
                                itemsrekap = new Datarekappbp(
                                        rowObject.getString("propinsi"),
                                        rowObject.getString("kota"),
                                        rowObject.getString("kecamatan"),
                                        rowObject.getString("kelurahan"),
                                        rowObject.getString("kpm"),
                                        rowObject.getString("tgl")
                                );
                                Itemdatapkpmrekap.add(itemsrekap);
                            }
                            // The summary adapter replaces whatever adapter the ListView had, so
                            // the detail rows disappear until getpkpm runs again.
                            adapterrekap = new ListviewPkpmRekap(Itemdatapkpmrekap,getApplicationContext());
                            txtpesannull.setVisibility(View.INVISIBLE);
                            listViewpkpm.setAdapter(adapterrekap);
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            // On a parse failure the exception text goes into application.Pesan,
                            // the empty-result message is shown and an error dialog repeats the
                            // text.
                            e.printStackTrace();
                            hideDialog();
                            AppController application;
                            application = (AppController) getApplication();
                            application.Pesan = " " + e;
                            txtpesannull.setVisibility(View.VISIBLE);

                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error Exception", "Deskripsi: " + application.Pesan,LappkpmActivity.this);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for timeouts and network or HTTP errors alike, so the
                        // message always says TIME OUT and then adds the VolleyError text.
                        AppController application;
                        application = (AppController) getApplication();
                        application.Pesan = "TIME OUT [ Silahkan dicoba kembali ]";
                        txtpesannull.setVisibility(View.VISIBLE);
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + application.Pesan + " "+error, LappkpmActivity.this);
                        // An emergency ringback tone plays on the alarm stream at maximum volume
                        // for 2,000 ms, and the generator is released 2,000 ms later on the main
                        // thread.
                        final ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        toneG.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
                        new Handler().postDelayed(toneG::release, 2000);
                        pDialog.dismiss();
                    }
                }){
            // Volley calls getParams when the body is built, so the dates and filter values are
            // read from the fields at that moment, not when getrekap started.
            @Override
            protected Map<String, String> getParams() {

                AppController application;
                application = (AppController) getApplication();

                // The user id here comes from the application object, while getpkpm reads it from
                // shared preferences.
                String userid=application.userid;
                String tglawala=tglawal.getText().toString();
                String tglakhira=tglakhir.getText().toString();

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userid);
                params.put("tglawal", tglawala);
                params.put("tglakhir", tglakhira);
                params.put("typelaporan", typelaporan);
                params.put("kecamatan", filterkecamatan);
                params.put("kelurahan", filterkelurahan);
                return params;
            }
        };
        // Each call creates its own RequestQueue before adding the single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The socket timeout is 60,000 ms with Volley's default of one retry and backoff
        // multiplier 1. After a timeout the next attempt waits 60,000 + 60,000 × 1 = 120,000 ms,
        // so the error listener can fire after about three minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void getpkpm() {

        // This local dialog hides the pDialog field, and every callback in this method dismisses
        // this local one. showDialog and hideDialog do not reach it.
        ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the large spinner visible.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        String tglawala=tglawal.getText().toString();
        String tglakhira=tglakhir.getText().toString();
        // The old adapter is removed before the request is sent, so the list stays blank until a
        // successful reply sets a new one.
        listViewpkpm.setAdapter(null);

        // The query object holds both dates, the report type, both filter fields and the stored
        // user id, which defaults to an empty string.
        JSONObject obja = new JSONObject();
        try {
            //input your API parameters
            obja.put("tglawal",tglawala);
            obja.put("tglakhir",tglakhira);
            obja.put("typelaporan",typelaporan);
            obja.put("kecamatan",filterkecamatan);
            obja.put("kelurahan",filterkelurahan);
            obja.put("userid",sharedPreferences.getString("userid", ""));

        } catch (JSONException e) {
            // If building the object fails, the error dialog and sound are shown but the request
            // still goes out with whatever keys were already added.
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            final MediaPlayer mp2 = MediaPlayer.create(this, R.raw.error);
            mp2.setOnCompletionListener(MediaPlayer::release);
            mp2.start();
        }

        String hasilnya=String.valueOf(obja);

        // Base64.DEFAULT wraps output every 76 characters and ends it with a newline, and its
        // alphabet includes '+', '/' and '='. The text is URL-encoded before it goes in the
        // query. For example, a 150-byte JSON payload becomes 200
        // Base64 characters in lines of 76, 76 and 48, each followed by a newline.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey= new String(encodeValue);

        // Uri.encode turns '+', '/', '=' and the newlines into percent escapes, so the whole
        // Base64 text arrives as the single query value dthp.
        String URLNYA = getString(R.string.link_aplikasi) + "laporanriwayatpbp?dthp="+ Uri.encode(mkey);
        // The pinner rejects a TLS connection to the listed host unless its certificate chain
        // contains a public key whose SHA-256 hash matches this pin. A mismatch fails the call and
        // goes to onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("reports.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // Connect, write and read each time out after 15 seconds, and a timeout also ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).build();

        // A builder without a method defaults to GET. The bearer token comes from shared
        // preferences, and an absent token sends "Bearer " with nothing after it.
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer "+sharedPreferences.getString("token", ""))
                .build();

        // Notice that enqueue() takes a callback, with the response to the request is returned
        client.newCall(request).enqueue(new Callback() {

            // OkHttp calls back on a background thread, so dialog and UI work is posted with
            // runOnUiThread.
            @Override public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan2 = new Pesanapp();
                        pesan2.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+ e, LappkpmActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override

            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read on the background thread. A null result stops the callback here
                // before any UI work is posted.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // An empty body is reported as a connection time-out warning.
                        if(ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ ResponAPI , LappkpmActivity.this);
                        } else {
                            try {
                                // The reply must be an object whose "data" object carries the
                                // string keys "respon", "deskripsi" and "token"; a missing key
                                // jumps to the outer catch.
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                // The value is discarded; the call only makes a missing "token"
                                // key throw.
                                jsonPost.getString("token");

                                // For an expired session the warning and error sound play first,
                                // and MainActivity starts 3,000 ms later; this activity is not
                                // finished.
                                if(respon.equals("Token Invalid/Expired")){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", LappkpmActivity.this);
                                    final MediaPlayer mp2 = MediaPlayer.create(LappkpmActivity.this, R.raw.error);
                                    mp2.setOnCompletionListener(MediaPlayer::release);
                                    mp2.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(LappkpmActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                }else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    Itemdatapkpm.clear();
                                    try {
                                        // On "sukses", deskripsi is itself a JSON string that must
                                        // be parsed again to reach its "result" array of rows.
                                        JSONObject obj2 = new JSONObject(deskripsi);
                                        JSONArray resultArray = obj2.getJSONArray("result");
                                        for (int i = 0; i < resultArray.length(); i++) {
                                            // getting the row object from json array
                                            JSONObject rowObject = resultArray.getJSONObject(i);
                                            // Each row must carry all ten keys. The first missing
                                            // one throws and the inner catch reports the respon
                                            // and deskripsi text.
                                            items = new DataPkpm(
                                                    rowObject.getString("nokpm"),
                                                    rowObject.getString("nodsk"),
                                                    rowObject.getString("namapenerima"),
                                                    rowObject.getString("alamat"),
                                                    rowObject.getString("idkantor"),
                                                    rowObject.getString("jmlalokasi"),
                                                    rowObject.getString("foto"),
                                                    rowObject.getString("fotoktp"),
                                                    rowObject.getString("tanggal"),
                                                    rowObject.getString("namafolder")
                                            );
                                            Itemdatapkpm.add(items);
                                        }
                                        // The new adapter is built on Itemdatapkpm, which was
                                        // cleared just above, so a reply with an empty "result"
                                        // array shows an empty list.
                                        adapter = new ListviewPkpm(Itemdatapkpm,getApplicationContext());
                                        txtpesannull.setVisibility(View.INVISIBLE);
                                        listViewpkpm.setAdapter(adapter);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pDialog.dismiss();
                                        AppController application;
                                        application = (AppController) getApplication();
                                        application.Pesan = "Respon: "+ response;
                                        txtpesannull.setVisibility(View.VISIBLE);

                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: "+ respon+deskripsi, LappkpmActivity.this);

                                    }
                                }else{
                                    // Any respon other than the two handled values is shown as is
                                    // in an error dialog.
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian", respon, LappkpmActivity.this);
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                // When the reply lacks the expected envelope, its top-level
                                // "message" string is shown instead if there is one.
                                try {
                                    JSONObject Jobjek = new JSONObject(ResponAPI);
                                    final String pesanJson = Jobjek.getString("message");
                                    Pesanapp pesan2 = new Pesanapp();
                                    pesan2.Merror("Error ", " "+ pesanJson , LappkpmActivity.this);
                                    pDialog.dismiss();
                                    final MediaPlayer mp2 = MediaPlayer.create(LappkpmActivity.this, R.raw.error);
                                    mp2.setOnCompletionListener(MediaPlayer::release);
                                    mp2.start();
                                } catch (JSONException e2) {
                                    // A reply that is not JSON at all is shown as an error.
                                    pDialog.dismiss();
                                    Pesanapp pesan2 = new Pesanapp();
                                    pesan2.Merror("Error ", " "+ e2, LappkpmActivity.this);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Does the same job as getpkpm over Volley: it POSTs form parameters to JSON_URL and expects
     * "result" at the top level of the reply, with no envelope, token or Base64 step.
     */
    private void getpkpm_phpnative() {

        Itemdatapkpm.clear();
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Menampilkan Data...");
        pDialog.show();

        // Like getrekap, this uses a 60,000 ms timeout with one retry.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray resultArray = obj.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                // getting the row object from json array
                                JSONObject rowObject = resultArray.getJSONObject(i);
                                items = new DataPkpm(
                                        rowObject.getString("nokpm"),
                                        rowObject.getString("nodsk"),
                                        rowObject.getString("namapenerima"),
                                        rowObject.getString("alamat"),
                                        rowObject.getString("idkantor"),
                                        rowObject.getString("jmlalokasi"),
                                        rowObject.getString("foto"),
                                        rowObject.getString("fotoktp"),
                                        rowObject.getString("tanggal"),
                                        rowObject.getString("namafolder")
                                );
                                Itemdatapkpm.add(items);
                            }
                            adapter = new ListviewPkpm(Itemdatapkpm,getApplicationContext());
                            txtpesannull.setVisibility(View.INVISIBLE);
                            listViewpkpm.setAdapter(adapter);
                            // The dialog is dismissed only after the adapter is set. On a parse
                            // failure the catch dismisses it instead.
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            AppController application;
                            application = (AppController) getApplication();
                            application.Pesan = "Respon: "+ response;
                            txtpesannull.setVisibility(View.VISIBLE);

                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: "+ application.Pesan, LappkpmActivity.this);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController application;
                        application = (AppController) getApplication();
                        application.Pesan = "TIME OUT [ Silahkan dicoba kembali ]";
                        txtpesannull.setVisibility(View.VISIBLE);
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + application.Pesan + " "+error, LappkpmActivity.this);
                        // The tone here is started with no release call after it.
                        ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        toneG.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
                        pDialog.dismiss();
                    }
                }){
            @Override
            protected Map<String, String> getParams() {

                AppController application;
                application = (AppController) getApplication();

                String userid=application.userid;
                String tglawala=tglawal.getText().toString();
                String tglakhira=tglakhir.getText().toString();

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userid);
                params.put("tglawal", tglawala);
                params.put("tglakhir", tglakhira);
                params.put("typelaporan", typelaporan);
                params.put("kecamatan", filterkecamatan);
                params.put("kelurahan", filterkelurahan);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * The picker always opens at today's date, whatever the start field holds, and the result is
     * formatted with the dateFormatter that the click handler just set.
     */
    private void showDateawal(){
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar months, so monthOfYear goes in
                // unchanged; picking March gives 2 and formats as "03".
                newDate.set(year, monthOfYear, dayOfMonth);
                tglawal.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Like showDateawal, but after setting the end date it checks the range against the start
     * date.
     */
    private void showDateakhir(){
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tglakhir.setText(dateFormatter.format(newDate.getTime()));
                // This pattern uses the default locale, matching the format used to fill the
                // fields.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateawal = sdf.parse(tglawal.getText().toString());
                    Date dateakhir = sdf.parse(tglakhir.getText().toString());
                    // The comparison uses epoch milliseconds. If the start is the 10th and the end
                    // picked is the 5th of the same month, the start is later, so the message is
                    // stored for PesanMainActivity and the end field is reset to the 10th.
                    if (dateawal.getTime() > dateakhir.getTime()) {

                        AppController application;
                        application = (AppController) getApplication();
                        application.Pesan = "Tanggal Mulai Lebih Kecil dari Tanggal Akhir Silahkan Perbaiki";

                        Intent intent = new Intent(LappkpmActivity.this, PesanMainActivity.class);
                        startActivity(intent);
                        tglakhir.setText(tglawal.getText().toString());
                    }
                } catch (ParseException e) {
                    // If a field holds text that does not parse, the check is skipped and the
                    // picked end date stays.
                    e.printStackTrace();
                }
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp(){
        lanjut();
        return true;
    }

    @Override
    public void onBackPressed(){
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The back key calls lanjut first and then passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            lanjut();
        }
        return super.onKeyDown(keyCode,event);
    }
    /**
     * The body is empty, so up navigation, the back key and onBackPressed do nothing more in this
     * class.
     */
    public void lanjut() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to the views of a destroyed activity during the
        // rest of its roughly 15-hour run.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Works only on the pDialog field, which getrekap and getpkpm_phpnative assign; it throws if
     * neither has run yet.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
