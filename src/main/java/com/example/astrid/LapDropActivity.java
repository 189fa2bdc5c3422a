/*
 * Fetches drop records for a date range from a server, lists them in listViewdrop, and opens
 * DetaildropActivity with a row's fields when that row is tapped. onCreate wires the views, puts
 * today's date in both date fields and calls getdropjwt once; btnproses calls it again with the
 * current dates, typelaporan and the kecamatan/kelurahan filter. A CountDownTimer polls
 * AppController.filterdrop every two seconds and copies the filter from the LoginPrefs
 * SharedPreferences into the fields that getdropjwt reads. getdropjwt sends its parameters as
 * Base64 JSON through a pinned OkHttp client with a bearer token and refills Itemdatadrop, while
 * getdrop sends the same query as a Volley form POST to JSON_URL.
 */
package com.example.astrid;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LapDropActivity extends AppCompatActivity {

    /**
     * Target of the Volley POST in getdrop; onCreate builds it from R.string.link_aplikasi.
     */
    String JSON_URL = "";

    /**
     * Sent as kecamatan and kelurahan. The timer copies them from the LoginPrefs keys filterkec
     * and filterkel only while application.filterdrop is "1"; otherwise they keep their last
     * values.
     */
    String filterkecamatan = "";
    String filterkelurahan = "";
    /**
     * Sent as typelaporan: the timer sets it to "1" while filterdrop is "1" and to "0" otherwise,
     * on every tick.
     */
    String typelaporan = "0";
    String JSON_URL_REKAP = "";

    /**
     * Rows of the current result, in server order. The adapter is built on this same list, so a
     * clicked position indexes straight into it.
     */
    private List<DataDrop> Itemdatadrop;
    TextView txtpesannull, tglawal, tglakhir,txtfilter;
    Button btnproses, btnfilter,btnrekap;
    ListView listViewdrop;
    ImageView btnback;
    private DatePickerDialog datePickerDialog;
    /**
     * Assigned in the tglawal and tglakhir click listeners just before their picker opens. The
     * picker callbacks format with it, so it must be set before either picker is shown.
     */
    private SimpleDateFormat dateFormatter;
    private List<DatarekapDrop> Itemdataprekapdrop;
    ListviewdropRekap adapterrekap;
    DatarekapDrop itemsrekap;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    CountDownTimer timer;
    /**
     * Used by getdrop through showDialog and hideDialog. getdropjwt declares a local dialog with
     * the same name, which hides this field inside that method.
     */
    ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lap_drop);

        btnback = (ImageView) findViewById(R.id.btnback);
        tglawal = (TextView) findViewById(R.id.txttglawal);
        tglakhir = (TextView) findViewById(R.id.txttglakhir);
        txtpesannull = (TextView) findViewById(R.id.txtpesannull);
        btnproses = (Button) findViewById(R.id.btnproses);
        listViewdrop = (ListView) findViewById(R.id.listdrop);
        btnfilter = findViewById(R.id.btnfilter);
        btnrekap = findViewById(R.id.btnrekap);
        txtfilter = findViewById(R.id.txtfilter);

        // Both endpoints share the base from R.string.link_aplikasi. getdropjwt builds its own URL
        // and does not use these.
        JSON_URL = getString(R.string.link_aplikasi)+"lapdropv4.php";
        JSON_URL_REKAP = getString(R.string.link_aplikasi)+"lapprekapdrop.php";

        // Default-locale formatter. Both fields get the same day, so the first request covers a
        // single day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date todayDate = new Date();
        String date_n = sdf.format(todayDate);
        tglawal.setText(date_n);
        tglakhir.setText(date_n);
        // These three views start hidden, but their listeners are still attached below.
        btnrekap.setVisibility(View.GONE);
        btnfilter.setVisibility(View.GONE);
        txtfilter.setVisibility(View.GONE);

        Itemdatadrop = new ArrayList<>();


        AppController application = (AppController) getApplication();
        // Reset on every creation, so each instance starts unfiltered until filterdrop becomes "1"
        // again.
        application.filterdrop = "0";
        typelaporan = "0";

        btnrekap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the Pesanapp warning when filterkecamatan is empty, or else when
                // filterkelurahan is empty; when both are filled, this listener shows nothing.
                if (TextUtils.isEmpty(filterkecamatan)) {
                    application.Pesan = "Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan;
                    pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, LapDropActivity.this);

                } else {
                    if (TextUtils.isEmpty(filterkelurahan)) {
                        application.Pesan = "Silahkan lakukan Filter Dahulu";
                        Pesanapp pesan;
                        pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, LapDropActivity.this);
                    }
                }
            }
        });

        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the rows before the filter screen opens. The adapter still holds the
                // same list object.
                Itemdatadrop.clear();
                final Intent intent = new Intent(LapDropActivity.this, FilterdropActivity.class);
                startActivity(intent);
            }
        });

        // LoginPrefs supplies the filter values, the userid and the bearer token read in
        // getdropjwt.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Polls the filter state set by FilterdropActivity
        timer = new CountDownTimer(54900000,2000) {
            // 54,900,000 ms at a 2,000 ms interval is 15 h 15 min, or about 27,450 ticks. onFinish
            // is empty, so polling stops once that span ends.
            @Override
            public void onTick(long l) {
                try {
                    // The filter only reaches the fields on the next tick, so a btnproses press
                    // within two seconds of a change can send the previous values.
                    if(application.filterdrop.equals("1")) {
                        txtfilter.setText("Filter: " + "KEC " + sharedPreferences.getString("filterkec", "") + " | KEL " + sharedPreferences.getString("filterkel", ""));
                        typelaporan = "1";
                        filterkecamatan = sharedPreferences.getString("filterkec", "");
                        filterkelurahan = sharedPreferences.getString("filterkel", "");
                    }
                    else
                    {
                        txtfilter.setText("Filter:");
                        typelaporan = "0";
                    }
                }
                catch (Exception e)
                {
                    // Any exception while reading prefs or writing the view just shows "error" in
                    // txtfilter; the fields keep their previous values.
                    txtfilter.setText("error");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // Cancelled in onDestroy so ticks stop touching views after the activity is gone.
        timer.start();

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Itemdataprekapdrop = new ArrayList<>();

        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the date texts, typelaporan and filter fields as they are at the moment of
                // the press.
                getdropjwt();
            }
        });

        tglawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.UK keeps the picked date in ASCII digits and yyyy-MM-dd form, whatever
                // the device locale.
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

        // The first load runs with today's dates, typelaporan "0" and empty filters, because the
        // timer has not ticked yet.
        getdropjwt();


        listViewdrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches Itemdatadrop because that list backs the adapter.
                DataDrop items = Itemdatadrop.get(position);
                final AppController application = (AppController) getApplication();
                // Each extra comes from one DataDrop getter. DetaildropActivity reads them by
                // these keys, so a renamed key must change on both sides.
                Intent i = new Intent(LapDropActivity.this, DetaildropActivity.class);
                i.putExtra("nodo", items.getNodo());
                i.putExtra("nodsk", items.getNodsk());
                i.putExtra("nodpb", items.getNodpb());
                i.putExtra("jml", items.getJml());
                i.putExtra("berat", items.getBerat());
                i.putExtra("alamattujuan", items.getAlamattujuan());
                i.putExtra("fotogudang", items.getFoto_gudang());
                i.putExtra("idgudang", items.getGudang());
                i.putExtra("fotopengirim", items.getFoto_pengiriman());
                i.putExtra("fotosuratjalan", items.getFoto_surat_jalan());
                i.putExtra("fotopenyerahan", items.getFoto_penyerahan());
                i.putExtra("tanggal", items.getTanggal());
                i.putExtra("latitude", items.getLatitude());
                i.putExtra("longitude", items.getLongitude());
                i.putExtra("tglverifikasi",items.getTglverifikasi());
                i.putExtra("sttverifikasi",items.getSttverifikasi());
                i.putExtra("namafolder",items.getNamafolder());
                i.putExtra("tahap",items.getTahap());
                startActivity(i);
            }
        });

    }


    /**
     * Builds the query, sends it asynchronously, and handles each reply shape on the UI thread.
     * Outcomes are a filled list, a warning, a session-expiry redirect, or an error dialog.
     */
    private void getdropjwt() {
        // Non-cancelable with a transparent window. Every reply path closes it except a null
        // readBody result.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // requireNonNull throws if the dialog has no window, before any request is sent.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        final AppController application = (AppController) getApplication();
        final String userid = application.userid;
        final String tglawala = tglawal.getText().toString();
        final String tglakhira = tglakhir.getText().toString();

        // Clears the list view so old rows are not shown while the request runs.
        listViewdrop.setAdapter(null);
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid",userid);
            obja.put("tglawal",tglawala);
            obja.put("tglakhir",tglakhira);
            obja.put("typelaporan",typelaporan);
            obja.put("kecamatan",filterkecamatan);
            obja.put("kelurahan",filterkelurahan);
            // JSONObject.put replaces the earlier userid, so the LoginPrefs value is the one sent,
            // or "" when that key is absent.
            obja.put("userid",sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan;
            pesan = new Pesanapp();
            pesan.Merror("Error:",  String.valueOf(e), LapDropActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        // The request parameters travel as Base64-encoded JSON in the query string
        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT pads with '=', wraps lines at 76 characters and ends with a newline.
        // Those characters, and '+' and '/', are why the next step needs Uri.encode.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // Uri.encode percent-escapes everything outside the unreserved set; for example, a newline
        // becomes %0A and '=' becomes %3D. This keeps the Base64 text intact in the query.
        String URLNYA = getString(R.string.link_aplikasi)+"laporandroppoint?dthp="+Uri.encode(mkey);

        // A certificate that does not match this pin fails the TLS handshake, and OkHttp reports
        // that as an IOException in onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("astrid.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        // A new client is built on every call, with 15 s limits each for connect, write and read.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        // An empty stored token sends the header as "Bearer " with nothing after it.
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        // enqueue runs the callbacks off the main thread, so every view and dialog change is
        // posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian:", "Time Out Koneksi ke server", LapDropActivity.this);
                        pDialog.dismiss();
                    }
                });
                // Cancels the call after the UI work is posted, so nothing more is read from it.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When readBody returns null the callback ends here, without posting any UI work.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is treated as a connection timeout.
                        if(ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan;
                            pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI, LapDropActivity.this);
                        }
                        else {
                            if (TextUtils.isEmpty(ResponAPI)) {
                                Pesanapp pesan;
                                pesan = new Pesanapp();
                                pesan.Merror("Time Out ", "Koneksi Ke Server", LapDropActivity.this);
                                pDialog.dismiss();
                            }
                            else {
                                try {
                                    // Expected envelope: data.respon, data.deskripsi and
                                    // data.token. If any is missing, control jumps to the outer
                                    // catch and its message fallback.
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    JSONObject jsonPost = obj.getJSONObject("data");
                                    String respon = jsonPost.getString("respon");
                                    String deskripsi = jsonPost.getString("deskripsi");
                                    // The value is discarded, but the call still requires the
                                    // token key to be present.
                                    jsonPost.getString("token");

                                    // Exact string match, so any other wording falls through to
                                    // the sukses and generic branches.
                                    if (respon.equals("Token Invalid/Expired")) {
                                        pDialog.dismiss();
                                        Pesanapp pesan;
                                        pesan = new Pesanapp();
                                        pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", LapDropActivity.this);
                                        MediaPlayer mp = MediaPlayer.create(LapDropActivity.this, R.raw.error);
                                        mp.setOnCompletionListener(MediaPlayer::release);
                                        mp.start();

                                        // Handler() on the UI thread posts to the main looper.
                                        // After 1000 ms MainActivity is started, and this activity
                                        // stays in the back stack.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(LapDropActivity.this, MainActivity.class);
                                                startActivity(intent);
                                            }
                                        }, 1000);

                                    } else {
                                        if (TextUtils.isEmpty(respon)) {

                                            Pesanapp pesan;
                                            pesan = new Pesanapp();
                                            pesan.Merror("Time Out ", "Koneksi Ke Server", LapDropActivity.this);
                                            pDialog.dismiss();
                                        } else {
                                            // deskripsi is itself a JSON string whose "result"
                                            // array holds the rows, so it is parsed a second time.
                                            if (respon.equals("sukses")) {
                                                pDialog.dismiss();
                                                try {
                                                    JSONObject jsonPost2 = new JSONObject(deskripsi);
                                                    JSONArray resultArray = jsonPost2.getJSONArray("result");
                                                    // Cleared only on success, so failed requests leave
                                                    // the previous rows in the list object.
                                                    Itemdatadrop.clear();
                                                    for (int i = 0; i < resultArray.length(); i++) {
                                                        JSONObject rowObject = resultArray.getJSONObject(i);
                                                        // getString throws if any of these nineteen keys is
                                                        // missing from a row. Rows added before it stay in
                                                        // Itemdatadrop, but no adapter is set, so the view
                                                        // stays empty.
                                                        DataDrop items = new DataDrop(
                                                                rowObject.getString("nodsk"),
                                                                rowObject.getString("nodpb"),
                                                                rowObject.getString("nodo"),
                                                                rowObject.getString("berat"),
                                                                rowObject.getString("gudang"),
                                                                rowObject.getString("tahap"),
                                                                rowObject.getString("satuan"),
                                                                rowObject.getString("foto_gudang"),
                                                                rowObject.getString("foto_pengiriman"),
                                                                rowObject.getString("foto_surat_jalan"),
                                                                rowObject.getString("foto_penyerahan"),
                                                                rowObject.getString("tanggal"),
                                                                rowObject.getString("alamattujuan"),
                                                                rowObject.getString("jml"),
                                                                rowObject.getString("latitude"),
                                                                rowObject.getString("longitude"),
                                                                rowObject.getString("tglverifikasi"),
                                                                rowObject.getString("sttverifikasi"),
                                                                rowObject.getString("namafolder")
                                                        );
                                                        Itemdatadrop.add(items);
                                                    }
                                                    // A new adapter on every success. An empty result
                                                    // array still hides txtpesannull and shows an empty
                                                    // list.
                                                    ListviewDrop adapter = new ListviewDrop(Itemdatadrop, getApplicationContext());
                                                    txtpesannull.setVisibility(View.INVISIBLE);
                                                    listViewdrop.setAdapter(adapter);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    pDialog.dismiss();
                                                    txtpesannull.setVisibility(View.VISIBLE);
                                                    Pesanapp pesan;
                                                    pesan = new Pesanapp();
                                                    // The Response object's text form is shown, not the
                                                    // body.
                                                    pesan.Merror("Error", "" + String.valueOf(response), LapDropActivity.this);
                                                }
                                            } else {
                                                // Any respon other than "sukses", the expiry text or
                                                // an empty string is shown as a warning.
                                                Pesanapp pesan;
                                                pesan = new Pesanapp();
                                                pesan.Mwarning("Perhatian ", respon, LapDropActivity.this);
                                                pDialog.dismiss();
                                            }

                                        }

                                    }

                                } catch (JSONException e) {
                                    // Fallback for replies without the expected envelope: the
                                    // top-level "message" is shown. If that key is also absent,
                                    // the dialog is closed and the parse error is shown.
                                    String message = "";
                                    String respon = null;
                                    try {
                                        // The fallback reads the "message" key from the reply's
                                        // top level.
                                        respon = new JSONObject(ResponAPI).getString("message");
                                        message = respon;

                                        Pesanapp pesan;
                                        pesan = new Pesanapp();
                                        pesan.Merror("Error ", " " + message, LapDropActivity.this);
                                        pDialog.dismiss();
                                        MediaPlayer mpError = MediaPlayer.create(LapDropActivity.this, R.raw.error);
                                        mpError.setOnCompletionListener(MediaPlayer::release);
                                        mpError.start();

                                    } catch (JSONException ex) {
                                        // Neither shape matched, so the JSONException text itself
                                        // is shown.
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error ", " " + String.valueOf(ex), LapDropActivity.this);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Volley form-POST variant of the same query. It reads the flat {"result":[...]} reply and
     * drives the pDialog field through showDialog and hideDialog.
     */
    private void getdrop() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,JSON_URL ,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Itemdatadrop.clear();
                        // The field dialog is created only once a response arrives, so nothing is
                        // shown while the request is in flight.
                        pDialog = new ProgressDialog(LapDropActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("Menampilkan Data...");
                        showDialog();
                        //mendapatkan data json dari server dan memasukkan ke dalam list
                        try {
                            JSONObject jsonPost2 = new JSONObject(response);

                            JSONArray resultArray = jsonPost2.getJSONArray("result");
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject rowObject = resultArray.getJSONObject(i);

                                DataDrop items = new DataDrop(
                                        rowObject.getString("nodsk"),
                                        rowObject.getString("nodpb"),
                                        rowObject.getString("nodo"),
                                        rowObject.getString("berat"),
                                        rowObject.getString("gudang"),
                                        rowObject.getString("tahap"),
                                        rowObject.getString("satuan"),
                                        rowObject.getString("foto_gudang"),
                                        rowObject.getString("foto_pengiriman"),
                                        rowObject.getString("foto_surat_jalan"),
                                        rowObject.getString("foto_penyerahan"),
                                        rowObject.getString("tanggal"),
                                        rowObject.getString("alamattujuan"),
                                        rowObject.getString("jml"),
                                        rowObject.getString("latitude"),
                                        rowObject.getString("longitude"),
                                        rowObject.getString("tglverifikasi"),
                                        rowObject.getString("sttverifikasi"),
                                        rowObject.getString("namafolder")

                                );
                                Itemdatadrop.add(items);

                                // Runs once per row; the isShowing check makes every call after
                                // the first one do nothing.
                                hideDialog();
                            }
                            ListviewDrop adapter = new ListviewDrop(Itemdatadrop, getApplicationContext());
                            txtpesannull.setVisibility(View.INVISIBLE);
                            listViewdrop.setAdapter(adapter);

                        } catch (JSONException e) {
                            // A reply that is not the expected JSON is shown raw through
                            // application.Pesan and the Pesanapp warning.
                            e.printStackTrace();
                            hideDialog();
                            AppController application = (AppController) getApplication();
                            application.Pesan = "  "+response;
                            txtpesannull.setVisibility(View.VISIBLE);
                            Pesanapp pesan;
                            pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, LapDropActivity.this);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialog();
                        Pesanapp pesan;
                        pesan = new Pesanapp();
                        // The VolleyError's text form is appended straight after "Time Out".
                        pesan.Merror("Respon Error", "Deskripsi: Time Out" + error, LapDropActivity.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                AppController application = (AppController) getApplication();
                final String userid = application.userid;
                final String tglawala = tglawal.getText().toString();
                final String tglakhira = tglakhir.getText().toString();
                Map<String,String> params = new HashMap<String, String>();

                //Adding parameters
                params.put("userid", userid);
                params.put("tglawal",tglawala);
                params.put("tglakhir",tglakhira);
                params.put("typelaporan",typelaporan);
                params.put("kecamatan",filterkecamatan);
                params.put("kelurahan",filterkelurahan);

                //returning parameters
                return params;
            }
        };

        // A new RequestQueue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 60,000 ms socket timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * The picker opens on today's date, not on the date already in the field. Unlike the end-date
     * picker, it does not check the order of the two dates.
     */
    private void showDateawal() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, like Calendar.MONTH, so it goes into set unchanged.
                // The time of day stays at the current time, but only the date is formatted.
                newDate.set(year, monthOfYear, dayOfMonth);
                tglawal.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showDateakhir() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tglakhir.setText(dateFormatter.format(newDate.getTime()));
                // Both texts were written as yyyy-MM-dd, so parsing them gives local midnight of
                // each day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    Date dateawal= sdf.parse(tglawal.getText().toString());
                    Date dateakhir = sdf.parse(tglakhir.getText().toString());
                    // Example: if tglawal is one day after the picked end date, StTawal is larger,
                    // the branch runs and tglakhir is reset. Equal dates pass.
                    long StTawal = dateawal.getTime();
                    long StAkhir = dateakhir.getTime();
                    // End date before start date: warn and reset end date to start date
                    if (StTawal > StAkhir) {
                        AppController application = (AppController) getApplication();
                        application.Pesan = "Tanggal Mulai Lebih Kecil dari Tanggal Akhir Silahkan Perbaiki";
                        // The message is stored in application.Pesan before PesanMainActivity is
                        // started.
                        final Intent intent = new Intent(LapDropActivity.this, PesanMainActivity.class);
                        startActivity(intent);
                        tglakhir.setText(tglawal.getText().toString());
                    }
                } catch (ParseException e) {
                    // On a parse failure the picked end date stays as it is and no warning is
                    // shown.
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();
    }

    //handle menu atas
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    //handle fungsi tombol back hp android
    @Override
    public void onBackPressed() {
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls lanjut for the back key and still passes every key to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty body, so the back and up handlers above do nothing beyond their own code.
     */
    public void lanjut() {
    }

    @Override
    protected void onDestroy() {
        // Stops the filter polling so onTick cannot touch views after destruction.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Acts on the pDialog field that getdrop sets, not on getdropjwt's local dialog.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check makes repeated calls safe once the dialog is already dismissed.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
