/*
 * Shows a report screen for a chosen filter: a list of rows (nokpm, nama) and the alokasi,
 * diserahkan and sisa totals, drawn as a two-slice pie chart. A CountDownTimer checks every 2
 * seconds whether the application-wide filterdrop flag is "1" and, if so, copies the filter from
 * the LoginPrefs SharedPreferences into fields; the filter itself is chosen on
 * FilterdashboardActivity. Pressing Proses checks that kecamatan and kelurahan are set, then
 * getpkpm fetches the list over OkHttp and, on success, calls getchart for the totals, so the
 * chart always follows the list. Both send the filter as Base64 JSON in a dthp query parameter
 * with the stored bearer token, and a "Token Invalid/Expired" reply opens MainActivity after 3
 * seconds. getchart_native and getpkpm_native post the same filter as Volley form fields, and
 * getchart_native continues into getpkpm on success.
 */
package com.example.astrid;

import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaporansisapbpActivity extends AppCompatActivity {

    ImageView btnback;
    Button btnfilter,btnproses,btnhide;
    TextView txtfilter;
    ListView listsisapbp;
    PieChart pieChart;
    /**
     * These views hold the totals as text, and the pie slices are built by parsing txtdiserahkan
     * and txtsisa back out of them.
     */
    TextView txtalokasi,txtdiserahkan,txtsisa;
    /**
     * Panel whose visibility is driven by btnhide's label rather than by a separate flag.
     */
    RelativeLayout dashboardmenu;

    //Filter
     String filterkecamatan="";
     /**
      * The filter values start empty and are filled only by timer ticks while filterdrop is "1".
      * The Proses check reads filterkecamatan and filterkelurahan, and every request sends all of
      * these values.
      */
     String filterkelurahan="";
     String filterkota="";
    String filtertahap="";
    String filteruserid="";
    String filteridkantor="";

    /**
     * Backs the ListView adapter and is rebuilt by each list request; items only keeps the last
     * row built in a parse loop.
     */
    private List<DataSisaPBP> Itemsisappbp;   DataSisaPBP items;


    /**
     * Polling timer that carries filter changes from preferences into the fields; it is cancelled
     * in onDestroy.
     */
    CountDownTimer timer;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Replaced by a new instance after each successful list parse rather than being notified of
     * changes.
     */
    ListviewDatasisa adapter;
    /**
     * Used only by the two Volley methods; getchart and getpkpm each create a local dialog that
     * shadows this field, and their callbacks capture that local.
     */
    ProgressDialog pDialog;
    /**
     * JSON_URL and JSON_URL_DASHBOARD are set in onCreate from the link_aplikasi string and are
     * read only by the Volley methods; the OkHttp methods build their own URLs with the getsisakpm
     * paths.
     */
    String JSON_URL="";
    HashMap<String,String> hashMaploginMasuk = new HashMap<>();
    String HasilLoginMasuk;
    HttpParse httpParseLoginMasuk = new HttpParse();
    String JSON_URL_DASHBOARD="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporansisapbp);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        btnback = (ImageView) findViewById(R.id.btnback);
        btnfilter = (Button) findViewById(R.id.btnfilter);
        btnproses = (Button) findViewById(R.id.btnproses);
        txtfilter = (TextView) findViewById(R.id.txtfilter);
        listsisapbp= (ListView) findViewById(R.id.listsisapbp);
        pieChart = (PieChart) findViewById(R.id.piechart);
        txtalokasi=(TextView) findViewById(R.id.txtalokasi);
        txtdiserahkan=(TextView) findViewById(R.id.txtdiserahkan);
        txtsisa=(TextView) findViewById(R.id.txtsisa);
        btnhide=(Button) findViewById(R.id.btnhide);
        dashboardmenu=(RelativeLayout) findViewById(R.id.menudashboard);

        // Toggles the panel by reading the button's current label. SHOW makes the panel visible
        // and relabels the button HIDE, HIDE sets it to GONE so it takes no layout space, and any
        // other label changes nothing.
        btnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aa = btnhide.getText().toString();
                if (aa.equalsIgnoreCase("SHOW"))
                {
                    btnhide.setText("HIDE");
                    dashboardmenu.setVisibility(View.VISIBLE);

                }
                else if (aa.equalsIgnoreCase("HIDE"))
                {
                    btnhide.setText("SHOW");
                    dashboardmenu.setVisibility(View.GONE);
                }
            }
        });

        // Starts both slices at zero so the chart has content before the first getchart reply; the
        // values are parsed from the views just set, so the slices match the text.
        txtdiserahkan.setText(String.valueOf(0));
        txtsisa.setText(String.valueOf(0));
        pieChart.addPieSlice(new PieModel("Diserahkan", Integer.parseInt(txtdiserahkan.getText().toString()),
                Color.parseColor("#66BB6A")));
        pieChart.addPieSlice(new PieModel("Sisa", Integer.parseInt(txtsisa.getText().toString()),
                Color.parseColor("#EF5350")));

        pieChart.startAnimation();
        // LoginPrefs holds the filter keys plus userid, idkantor and token, all read later by the
        // timer and the request methods.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        //Setting URL Ke Listview
        JSON_URL=getString(R.string.link_aplikasi)+"lapsisapbp.php";
        JSON_URL_DASHBOARD=getString(R.string.link_aplikasi)+"dashboardpbp.php";
        Itemsisappbp = new ArrayList<>();
        //Cek Dulu Status Filter
        AppController application = (AppController) getApplication();

        // Ticks every 2000 ms for 54,900,000 ms (15 h 15 min), so a filter saved on
        // FilterdashboardActivity shows up here within about 2 seconds of returning. onFinish is
        // empty, so polling just stops after that span.
        timer=new CountDownTimer(54900000, 2000) {
            public void onTick(long millisUntilFinished) {

                // When filterdrop is "1" the fields are refreshed from preferences and the button
                // turns green. Otherwise only the label and the red color change, and the fields
                // keep the values they last held.
                if (application.filterdrop.equals("1"))
                {
                    btnfilter.setBackgroundColor(getColor(R.color.colorhijaumenu));
                    //ambil data shared preferens
                    filterkecamatan= sharedPreferences.getString("filterkec", "");
                    filterkelurahan= sharedPreferences.getString("filterkel", "");
                    filterkota= sharedPreferences.getString("filterkota", "");
                    filteridkantor= sharedPreferences.getString("idkantor", "");
                    filteruserid= sharedPreferences.getString("userid", "");
                    filtertahap= sharedPreferences.getString("filtertahap", "");
                    // For example, tahap "2", filterkec "A" and filterkel "B" give the label
                    // "Filter : Tahap 2  KEC A | KEL B".
                    txtfilter.setText("Filter : Tahap "+filtertahap+"  KEC "+sharedPreferences.getString("filterkec", "")+" | KEL "+sharedPreferences.getString("filterkel", ""));

                }else {
                    txtfilter.setText("Filter:");
                    btnfilter.setBackgroundColor(getColor(R.color.colorMerah));
                }

            }

            public void onFinish() {


            }
        };
        timer.start();


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new player is made for each click and releases itself on completion, so
                // repeated taps do not leave players open.
                MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                lanjut2();

            }
        });
        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                // Opens the filter screen; the choice comes back through preferences and the
                // timer, not through an activity result.
                Intent intent = new Intent(LaporansisapbpActivity.this, FilterdashboardActivity.class);
                startActivity(intent);

            }
        });
        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Cek Dulu Filter
                if (TextUtils.isEmpty(filterkecamatan)){
                    application.Pesan="Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan=new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,LaporansisapbpActivity.this);
                }
                else if (TextUtils.isEmpty(filterkelurahan)){
                    application.Pesan="Silahkan lakukan Filter Dahulu";
                    Pesanapp pesan=new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,LaporansisapbpActivity.this);
                }else{
                    //Dengan Authentication
                    getpkpm();
                }

            }
        });

    }

    /**
     * Requests the totals for the current filter and redraws the pie chart. It is called from
     * getpkpm after the list loads, and also at the end of the chain that getchart_native starts.
     * Timeouts are 180 s here, against 80 s in getpkpm.
     */
    private void getchart()
    {

        // The dialog cannot be dismissed by the user; only the callback branches below close it.
        ProgressDialog pDialog=new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();
        // The payload carries the six filter values. If put throws, the error is shown and the
        // request still goes out with whatever keys were added.
        JSONObject obja=new JSONObject();
        try {
            obja.put("idkantor",filteridkantor);
            obja.put("kota",filterkota);
            obja.put("kecamatan",filterkecamatan);
            obja.put("kelurahan",filterkelurahan);
            obja.put("tahap",filtertahap);
            obja.put("userid",sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan=new Pesanapp();
            pesan.Merror("Error:",String.valueOf(e),this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // DEFAULT Base64 wraps lines with newline characters and pads with '='. Uri.encode then
        // percent-escapes the newlines and the '+', '/' and '=' characters, so the whole value
        // travels as the single dthp query parameter.
        String hasilnya=String.valueOf(obja);
        byte[] encodeValue = android.util.Base64.encode(hasilnya.getBytes(),android.util.Base64.DEFAULT);
        String mkey=new String(encodeValue);
        String URLNYA=getString(R.string.link_aplikasi)+"getsisakpmchart?dthp="+Uri.encode(mkey);
        // Connections to the named host succeed only if the server's certificate chain has a key
        // matching this SHA-256 pin; a mismatch fails the call and ends in onFailure.
        okhttp3.CertificatePinner certificatePinner = new okhttp3.CertificatePinner.Builder()
                .add("api-server.example","sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        //*************  proses Pembatasan durasi Timeout
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS) // connect timeout
                .writeTimeout(180, TimeUnit.SECONDS) // write timeout
                .readTimeout(180, TimeUnit.SECONDS) // read timeout
                .certificatePinner(certificatePinner)
                .build();
        //Arahkan Ke URL Klaim API
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " +sharedPreferences.getString("token",""))
                .build();

        //telpon URL klaims
        client.newCall(request).enqueue(new Callback() {
            // Runs on an OkHttp worker thread for connection errors, timeouts and pin failures, so
            // the message and the dismiss are posted through runOnUiThread.
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan= new Pesanapp();
                        pesan.Merror("Time Out:","Time Out Koneksi ke server silahkan coba lagi"+String.valueOf(e),LaporansisapbpActivity.this);
                        pDialog.dismiss();
                    }
                });


               call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Reads the body before switching threads; a null result ends the callback here
                // without any UI work.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a time-out warning, not parsed.
                        if (ResponAPI.isEmpty())
                        {
                            pDialog.dismiss();
                            Pesanapp pesan= new Pesanapp();
                            pesan.Mwarning("Perhatian:","Time Out Koneksi Ke Server :"+ResponAPI,LaporansisapbpActivity.this);
                        }else{

                            try {

                                // Expects a top-level "data" object with string keys respon,
                                // deskripsi and token. Any missing key throws and goes to the
                                // outer catch below.
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                final String respon = jsonPost.getString("respon");
                                final String deskripsi = jsonPost.getString("deskripsi");

                                final String token = jsonPost.getString("token");
                                // respon is compared exactly. The session case shows deskripsi,
                                // plays the error sound and opens MainActivity after 3000 ms
                                // without finishing this screen.
                                if  (respon.equals("Token Invalid/Expired"))
                                {
                                    pDialog.dismiss();
                                    Pesanapp pesan= new Pesanapp();
                                    pesan.Mwarning("Session Expired ",deskripsi +" Silahkan Login Ulang",LaporansisapbpActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    // new Handler() binds to the UI thread's looper because this
                                    // code runs inside runOnUiThread.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(LaporansisapbpActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000); //3000 L = 3detik
                                }else
                                if      (respon.equals("sukses"))
                                {

                                    pDialog.dismiss();


                                    // In this reply the totals sit directly in "data" as strings.
                                    // For example, alokasi "120", diserahkan "045" and sisa "75"
                                    // display as 120, 45 and 75, and the chart is cleared and
                                    // rebuilt with slices 45 and 75. A missing key falls into the
                                    // catch below and leaves the old chart in place.
                                    try{
                                        String alokasi = jsonPost.getString("alokasi");
                                        String sisa = jsonPost.getString("sisa");
                                        String diserahkan = jsonPost.getString("diserahkan");
                                        txtalokasi.setText(Integer.toString(Integer.parseInt(alokasi)));
                                        txtdiserahkan.setText(Integer.toString(Integer.parseInt(diserahkan)));
                                        txtsisa.setText(Integer.toString(Integer.parseInt(sisa)));
                                        pieChart.clearChart();
                                        pieChart.addPieSlice(new PieModel("Diserahkan", Integer.parseInt(txtdiserahkan.getText().toString()),
                                                Color.parseColor("#66BB6A")));
                                        pieChart.addPieSlice(new PieModel("Sisa", Integer.parseInt(txtsisa.getText().toString()),
                                                Color.parseColor("#EF5350")));

                                        pieChart.startAnimation();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pDialog.dismiss();
                                        Pesanapp pesan= new Pesanapp();
                                        pesan.Merror("Respon Error:","Respon : NULL "+e +" | "+String.valueOf(response),LaporansisapbpActivity.this);
                                    }


                                }
                                else
                                {
                                    // Any other respon value is shown as the error text itself.
                                    pDialog.dismiss();
                                    Pesanapp pesan= new Pesanapp();
                                    pesan.Merror("Perhatian ",respon,LaporansisapbpActivity.this);
                                }

                            } catch (JSONException e) {
                                // A body without "data" is tried as {"message":...}. If that key
                                // is also missing, the raw body is shown as an error.
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String mypesan = obj.getString("message");
                                    String message = mypesan;
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + message, LaporansisapbpActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ResponAPI, LaporansisapbpActivity.this);
                                }

                            }


                        }



                    }
                });
            }
        });
    }

    /**
     * Requests the rows for the current filter and, on success, fills the ListView and then calls
     * getchart, so each Proses press makes two requests in sequence. Payload encoding, pinning and
     * session handling match getchart, but this request uses the getsisakpm path and 80 s
     * timeouts.
     */
    private void getpkpm()
    {
        // A new list is started before each request so that pressing Proses again does not add
        // duplicate rows.
        Itemsisappbp = new ArrayList<>();
        ProgressDialog pDialog=new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja=new JSONObject();
        try {
            obja.put("idkantor",filteridkantor);
            obja.put("kota",filterkota);
            obja.put("kecamatan",filterkecamatan);
            obja.put("kelurahan",filterkelurahan);
            obja.put("tahap",filtertahap);
            obja.put("userid",sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan=new Pesanapp();
            pesan.Merror("Error:",String.valueOf(e),this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya=String.valueOf(obja);
        byte[] encodeValue = android.util.Base64.encode(hasilnya.getBytes(),android.util.Base64.DEFAULT);
        String mkey=new String(encodeValue);
        String URLNYA=getString(R.string.link_aplikasi)+"getsisakpm?dthp="+Uri.encode(mkey);
        okhttp3.CertificatePinner certificatePinner = new okhttp3.CertificatePinner.Builder()
                .add("api-server.example","sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        //*************  proses Pembatasan durasi Timeout
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS) // connect timeout
                .writeTimeout(80, TimeUnit.SECONDS) // write timeout
                .readTimeout(80, TimeUnit.SECONDS) // read timeout
                .certificatePinner(certificatePinner)
                .build();
        //Arahkan Ke URL Klaim API
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " +sharedPreferences.getString("token",""))
                .build();

        //telpon URL klaims
        client.newCall(request).enqueue(new Callback() {
            // The [e:PKPM] tag in the text tells this failure apart from the chart request's
            // otherwise identical message.
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan= new Pesanapp();
                        pesan.Merror("Time Out:","Time Out Koneksi ke server silahkan coba lagi[e:PKPM]"+String.valueOf(e),LaporansisapbpActivity.this);
                        pDialog.dismiss();
                    }
                });


                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty())
                        {
                            pDialog.dismiss();
                            Pesanapp pesan= new Pesanapp();
                            pesan.Mwarning("Perhatian:","Time Out Koneksi Ke Server :"+ResponAPI,LaporansisapbpActivity.this);
                        }else{

                            try {

                                // Same envelope as getchart: a missing respon, deskripsi or token
                                // falls to the outer catch, which tries a top-level message key
                                // and then falls back to the raw body.
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                final String respon = jsonPost.getString("respon");
                                final String deskripsi = jsonPost.getString("deskripsi");

                                final String token = jsonPost.getString("token");
                                if  (respon.equals("Token Invalid/Expired"))
                                {
                                    pDialog.dismiss();
                                    Pesanapp pesan= new Pesanapp();
                                    pesan.Mwarning("Session Expired ",deskripsi +" Silahkan Login Ulang",LaporansisapbpActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(LaporansisapbpActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000); //3000 L = 3detik
                                }else
                                    if      (respon.equals("sukses"))
                                    {



                                        pDialog.dismiss();


                                        try{
                                            // Here deskripsi is itself JSON text with the rows
                                            // under "result", so it is parsed a second time. For
                                            // example, {"result":[{"nokpm":"K1","nama":"N1"}]}
                                            // yields one row, and an empty array gives an empty
                                            // list.
                                            JSONArray resultArray = new JSONObject(deskripsi).getJSONArray("result");

                                            for (int i = 0; i < resultArray.length(); i++) {
                                                JSONObject rowObject = resultArray.getJSONObject(i);

                                                items = new DataSisaPBP(rowObject.getString("nokpm"),
                                                        rowObject.getString("nama"));

                                                Itemsisappbp.add(items);
                                            }

                                            // The adapter is given the application context, and a
                                            // fresh one is set on each load.
                                            adapter = new ListviewDatasisa(Itemsisappbp, getApplicationContext());
                                            listsisapbp.setAdapter(adapter);



                                            // The list dialog is closed before getchart opens its
                                            // own, so the two do not overlap.
                                            pDialog.dismiss();

                                            //Update Chart disini
                                            getchart();



                                        } catch (JSONException e) {
                                            // A bad deskripsi or row key shows the Response
                                            // object's string form, not the body, and getchart is
                                            // not called, so the chart keeps its earlier values.
                                            e.printStackTrace();
                                            pDialog.dismiss();
                                            AppController application = (AppController) getApplication();
                                            application.Pesan="" + String.valueOf(response);
                                            Pesanapp pesan= new Pesanapp();
                                            pesan.Merror("Error", "Deskripsi: " + application.Pesan, LaporansisapbpActivity.this);
                                        }


                                    }
                                    else
                                    {
                                        pDialog.dismiss();
                                        Pesanapp pesan= new Pesanapp();
                                        pesan.Merror("Perhatian ",respon,LaporansisapbpActivity.this);
                                    }

                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String mypesan = obj.getString("message");
                                    String message = mypesan;
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + message, LaporansisapbpActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(LaporansisapbpActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ResponAPI, LaporansisapbpActivity.this);
                                }

                            }


                        }



                    }
                });
            }
        });
    }
    /**
     * Volley form of the totals request: posts the filter fields to JSON_URL_DASHBOARD and reads
     * status plus the three totals from a flat JSON object. It clears the row list first and uses
     * the pDialog field.
     */
    private void getchart_native()
    {
        Itemsisappbp.clear();
        pDialog = new ProgressDialog(LaporansisapbpActivity.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon tunggu proses menampilkan data...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_DASHBOARD,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try{
                            // An empty or non-JSON body already throws in this constructor and is
                            // reported by the outer catch with the raw response text.
                            JSONObject jsonPost = new JSONObject(response);
                            String status = jsonPost.getString("status");
                            if (TextUtils.isEmpty(response)) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Time Out:", "Gagal Menjalakan perintah [ tidak ada respon dari server ]", LaporansisapbpActivity.this);
                                pDialog.dismiss();

                            } else if (response.equals("<br />")) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error Syntax:", "Ada Kesalahan perintah pada middle Login, " + response, LaporansisapbpActivity.this);
                                pDialog.dismiss();
                            } else if (TextUtils.isEmpty(status)) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Network Time Out:", "Gagal Menjalakan perintah [ tidak ada respon dari server ] / Cek jaringan data anda", LaporansisapbpActivity.this);
                                pDialog.dismiss();
                            } else if (status.equals("sukses"))
                            {
                                try{
                                    pDialog.dismiss();
                                    // Number handling matches getchart. After the chart is drawn,
                                    // getpkpm fetches the list, and getpkpm then calls getchart,
                                    // so this path ends with a second, OkHttp chart request.
                                    String alokasi = jsonPost.getString("alokasi");
                                    String sisa = jsonPost.getString("sisa");
                                    String diserahkan = jsonPost.getString("diserahkan");
                                    txtalokasi.setText(Integer.toString(Integer.parseInt(alokasi)));
                                    txtdiserahkan.setText(Integer.toString(Integer.parseInt(diserahkan)));
                                    txtsisa.setText(Integer.toString(Integer.parseInt(sisa)));
                                    pieChart.clearChart();
                                    pieChart.addPieSlice(new PieModel("Diserahkan", Integer.parseInt(txtdiserahkan.getText().toString()),
                                            Color.parseColor("#66BB6A")));
                                    pieChart.addPieSlice(new PieModel("Sisa", Integer.parseInt(txtsisa.getText().toString()),
                                            Color.parseColor("#EF5350")));

                                    pieChart.startAnimation();


                                    //Get PKPM
                                    getpkpm();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pDialog.dismiss();
                                    Pesanapp pesan= new Pesanapp();
                                    pesan.Merror("Respon Error:","Respon : NULL "+e +" | "+String.valueOf(response),LaporansisapbpActivity.this);

                                }

                            }
                            else {
                                // Any status other than sukses is shown as the warning text.
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", status, LaporansisapbpActivity.this);
                                pDialog.dismiss();

                            }
                            // Runs after every branch that does not throw; dismissing a dialog
                            // that is already closed has no effect.
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();

                            AppController application = (AppController) getApplication();
                            application.Pesan="" + String.valueOf(response);
                            Pesanapp pesan= new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: " + application.Pesan, LaporansisapbpActivity.this);

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController application = (AppController) getApplication();
                        application.Pesan="TIME OUT [ Silahkan dicoba kembali ]";
                        Pesanapp pesan= new Pesanapp();
                        pesan.Mwarning("Error", "Deskripsi: " + application.Pesan+" "+error,LaporansisapbpActivity.this);

                        pDialog.dismiss();

                    }
                }) {
            // Volley reads these when it builds the form-encoded POST body. userid comes from the
            // field the timer fills, while the OkHttp methods read it straight from preferences.
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                params.put("userid",filteruserid);
                params.put("idkantor",filteridkantor);
                params.put("kota",filterkota);
                params.put("kecamatan",filterkecamatan);
                params.put("kelurahan",filterkelurahan);
                params.put("tahap",filtertahap);

                //returning parameters
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 160000 ms start timeout with Volley's default single retry and backoff multiplier 1, so
        // a slow server gets a 160 s attempt and then a 320 s retry before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Volley form of the list request: posts the filter to JSON_URL and expects "result" at the
     * top level of the body, not inside a deskripsi string. It does not chain into a chart
     * request.
     */
    private void getpkpm_native()
    {
        Itemsisappbp.clear();
        pDialog = new ProgressDialog(LaporansisapbpActivity.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon tunggu proses menampilkan data...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray resultArray = new JSONObject(response).getJSONArray("result");

                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject rowObject = resultArray.getJSONObject(i);

                                items = new DataSisaPBP(rowObject.getString("nokpm"),
                                        rowObject.getString("nama"));

                                Itemsisappbp.add(items);
                            }

                            adapter = new ListviewDatasisa(Itemsisappbp, getApplicationContext());
                            listsisapbp.setAdapter(adapter);

                            pDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            AppController application = (AppController) getApplication();
                            application.Pesan="" + String.valueOf(response);
                            Pesanapp pesan= new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: " + application.Pesan, LaporansisapbpActivity.this);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController application = (AppController) getApplication();
                        application.Pesan="TIME OUT [ Silahkan dicoba kembali ]";
                        Pesanapp pesan= new Pesanapp();
                        pesan.Mwarning("Error", "Deskripsi: " + application.Pesan+" "+error,LaporansisapbpActivity.this);
                        // Besides the warning, plays a 2000 ms tone on the alarm stream at maximum
                        // volume.
                        ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        tg.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);

                        pDialog.dismiss();

                    }
                }) {
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                params.put("userid",filteruserid);
                params.put("idkantor",filteridkantor);
                params.put("kota",filterkota);
                params.put("kecamatan",filterkecamatan);
                params.put("kelurahan",filterkelurahan);
                params.put("tahap",filtertahap);
                //returning parameters
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Same 160 s and then 320 s retry timing as getchart_native.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true so the Up action counts as handled and the default Up navigation does not run.
     */
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }
    /**
     * super is not called, so a back press does not finish this activity; btnback, through
     * lanjut2, is what leaves the screen.
     */
    @Override
    public void onBackPressed() {
        lanjut();

    }
    /**
     * For the back key lanjut runs first, and the key event still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();

        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut(){



    }
    /**
     * Finishes this screen after opening MenuMasterActivity, so it does not stay in the back
     * stack; onDestroy then stops the timer.
     */
    public void lanjut2(){
        Intent intent = new Intent(this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this the timer keeps ticking for its full span and updating views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }
}
