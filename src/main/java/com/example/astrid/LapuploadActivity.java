/*
 * Lists uploaded-document records for a date range and opens the one the user taps. On open, both
 * date fields are set to today and lapuplaod loads that range at once; btnproses reloads with
 * whatever the fields hold. lapuplaod packs the dates, office id and user id into JSON, then
 * Base64- and URL-encodes it into a GET query. It sends the query with a bearer token over a
 * certificate-pinned OkHttp client and parses the reply on the UI thread into Itemdatapupload.
 * That list backs both the adapter and the row click handler. PDF rows open in an external viewer;
 * other rows open DetiluploadActivity with the row's fields.
 */
package com.example.astrid;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class LapuploadActivity extends AppCompatActivity{

    /**
     * Scratch reference reassigned for each parsed row before it is added to Itemdatapupload;
     * after a load it holds the last row.
     */
    Dataupload items;
    /**
     * Rows shown in the list. Cleared at the start of each load and refilled only on a "sukses"
     * reply, so click positions index the rows currently shown.
     */
    private List<Dataupload> Itemdatapupload;
    ImageView btnback;
    TextView txtpesannull,tglawal,tglakhir;
    ListView listViewupload;
    Button btnproses;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private DatePickerDialog datePickerDialog;
    /**
     * Shared by both date pickers. Each date tap sets it before its picker opens, and onDateSet
     * reads it when a day is chosen.
     */
    private SimpleDateFormat dateFormatter;

    ProgressDialog pDialog;
    String JSON_URL  ="";
    ListviewUpload adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapupload);

        btnback=(ImageView) findViewById(R.id.btnback);
        tglawal=(TextView) findViewById(R.id.txttglawal);
        tglakhir=(TextView) findViewById(R.id.txttglakhir);
        txtpesannull=(TextView) findViewById(R.id.txtpesannull);


        btnproses=(Button) findViewById(R.id.btnproses);

        listViewupload = (ListView) findViewById(R.id.listpkpm);

        JSON_URL = getString(R.string.link_aplikasi)+"lapupload.php";



        // On Android 11 and later, without all-files access, this opens the system settings page
        // for this package. onCreate does not wait for the user, so the first load below still
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        // Both fields get today's date, so the automatic load at the end of onCreate asks for a
        // single-day range.
        String date_n = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        tglawal.setText(date_n);
        tglakhir.setText(date_n);


        Itemdatapupload = new ArrayList<>();

        // LoginPrefs supplies the userid and token sent with each load; missing keys fall back to
        // empty strings.
        sharedPreferences=getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        listViewupload.setTextFilterEnabled(true);

        final AppController application1 = (AppController) getApplication();



        btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MediaPlayer mp=MediaPlayer.create(LapuploadActivity.this,R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // No activity is started here, so finishing returns to whatever screen is below in
                // the back stack.
                finish();

            }
        });

        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reloads with the dates currently in the two fields; changing a date does not
                // reload by itself.
                lapuplaod();
            }
        });

        tglawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Locale.UK keeps the formatted digits ASCII, so the text matches the yyyy-MM-dd
                // pattern parsed later in showDateakhir.
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                showDateawal();

            }
        });

        tglakhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                showDateakhir();

            }
        });


        // Initial load with today's range; results arrive asynchronously and fill the list when
        // the reply comes back.
        lapuplaod();

        listViewupload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                // Positions line up with Itemdatapupload because the adapter is built from that
                // list. During a reload the adapter is detached first, so no stale position can be
                // clicked.
                Dataupload items = Itemdatapupload.get(position);

                // The extension check ignores case, so "PDF" and "pdf" both take the viewer path.
                if(items.getExtfile().equalsIgnoreCase("pdf")){

                    try {

                        String Baseurl = getString(R.string.link_gambar_READ);
                        // The file path from the row is appended directly to the configured read
                        // base string.
                        String URLA=Baseurl + items.getFiledokumen();


                        Uri uri = Uri.parse(URLA);
                        Intent target = new Intent(Intent.ACTION_VIEW,uri);
                        // setDataAndType sets both together; setting only the type would clear the
                        // data URI.
                        target.setDataAndType(uri,"application/pdf");

                        startActivity(target);

                    }catch (Exception e){
                        Toast.makeText(LapuploadActivity.this,""+e,Toast.LENGTH_SHORT).show();
                    }

                }else{

                    // Every row field is passed as an extra, so the detail screen needs no further
                    // lookup to show the record.
                    Intent i = new Intent(LapuploadActivity.this, DetiluploadActivity.class);

                    i.putExtra("nodoc",items.getNodoc());
                    i.putExtra("jenisdokumen", items.getJenisdokumen());
                    i.putExtra("idkantor",items.getIdkantor());
                    i.putExtra("userentri",items.getUserentri());
                    i.putExtra("filedokumen",items.getFiledokumen());
                    i.putExtra("extfile",items.getExtfile());
                    i.putExtra("tgldoc",items.getTgldoc());
                    i.putExtra("tglentri",items.getTglentri());


                    startActivity(i);

                }

            }
        });

    }


    private void lapuplaod( ) {

        // This local dialog shadows the pDialog field; every dismiss in the callbacks below closes
        // this instance. Not cancelable, so it stays up until a callback closes it.
        ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        AppController application= (AppController) getApplication();

        // Detaching the adapter before clearing the list keeps the list view from drawing or
        // clicking rows of a list that is being emptied and refilled.
        listViewupload.setAdapter(null);
        Itemdatapupload.clear();

        // The field texts are sent as shown: yyyy-MM-dd from today or from a picker.
        String tglawala = tglawal.getText().toString();
        String tglakhira = tglakhir.getText().toString();


        // The payload carries four keys: tglawal, tglakhir, idkantor and userid. An absent userid
        // becomes an empty string.
        JSONObject obja = new JSONObject();

        try {
            obja.put("tglawal", tglawala);
            obja.put("tglakhir", tglakhira);
            obja.put("idkantor", application.idkantor);
            obja.put("userid",  sharedPreferences.getString("userid", ""));


        }catch (JSONException e){
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:",String.valueOf(e),LapuploadActivity.this);
            MediaPlayer mp=MediaPlayer.create(this,R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        // request parameters go to the server as Base64-encoded JSON in the query string
        String hasilnya =String.valueOf(obja);

        // Base64.DEFAULT output can contain '+', '/', '=' and line breaks. It is URL-encoded
        // for the query string.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);

        // Base64 output is ASCII, so building the String with the default charset cannot change
        // its characters.
        String mkey = new String(encodeValue);

        // Uri.encode turns the Base64 text into a safe query value; for example the two bytes "ab"
        // encode to "YWI=" plus a newline, which becomes YWI%3D%0A.
        String URLNYA = getString(R.string.link_aplikasi)+"lapupload?dthp="+Uri.encode(mkey);

        // With this pinner, a TLS connection to the listed host succeeds only if a certificate in
        // its chain hashes to the given SHA-256 pin. A mismatch fails the call, which lands in
        // onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        // A new client is built for each load. Connect, write and read are each limited to 15
        // seconds, and exceeding any of them also ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        // enqueue returns at once and runs the callbacks on an OkHttp worker thread. Every view
        // and dialog change below therefore goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // The exception text is added to the warning, so the user sees the network error
                // behind the timeout message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian:","Time Out Koneksi cek koneksi jaringan data :" + String.valueOf(e) ,LapuploadActivity.this);
                        pDialog.dismiss();

                    }
                });

                call.cancel();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read here on the worker thread. If HttpParse.readBody yields null,
                // this callback ends before any UI work.
                final String ResponAPI = HttpParse.readBody(call, Objects.requireNonNull(response.body()), this);
                if (ResponAPI == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String respon = null;
                        String deskripsi = null;

                        // An empty body is reported as a server timeout, and nothing is parsed.
                        if(ResponAPI.isEmpty()){

                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, LapuploadActivity.this);

                        }else{


                            try {
                                JSONObject obj = new JSONObject(ResponAPI);
                                // The expected shape is an object whose "data" object holds string
                                // keys respon, deskripsi and token. If any of these keys is
                                // missing, the outer catch below runs instead of a branch.
                                JSONObject jsonPost = obj.getJSONObject("data");;

                                respon = jsonPost.getString("respon");
                                deskripsi = jsonPost.getString("deskripsi");
                                String msgtoken = jsonPost.getString("token");


                                // Exactly three outcomes: the literal expired-token text, the
                                // literal "sukses", or any other respon, which is shown as a
                                // warning.
                                if (respon.equals("Token Invalid/Expired")) {

                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", LapuploadActivity.this);
                                    MediaPlayer mp=MediaPlayer.create(LapuploadActivity.this,R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    // The no-argument Handler binds to the current looper, here
                                    // the main thread. After 1000 ms, with the message and sound
                                    // already started, it opens MainActivity; this screen is not
                                    // finished.
                                    Handler handler = new Handler();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(LapuploadActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }

                                    }, 1000);


                                }else if (respon.equals("sukses")) {

                                    // The empty-list message is hidden before parsing; it is shown
                                    // again only if the row parsing below fails.
                                    txtpesannull.setVisibility(View.GONE);

                                    pDialog.dismiss();

                                    try {

                                        // deskripsi is itself a JSON string holding a "result"
                                        // array, so it is parsed a second time.
                                        JSONObject obj2 = new JSONObject(deskripsi);
                                        JSONArray resultArray = obj2.getJSONArray("result");

                                        // An empty result array still installs an adapter with
                                        // zero rows and leaves the empty-list message hidden.
                                        for (int i = 0; i < resultArray.length(); i++) {

                                            JSONObject rowObject = resultArray.getJSONObject(i);

                                            // Each row needs all eight keys. The first missing one
                                            // throws, ending the loop before the adapter is set,
                                            // so rows already added stay in the list but are not
                                            // shown.
                                            items = new Dataupload(rowObject.getString("nodoc"),
                                                    rowObject.getString("jenisdokumen"),
                                                    rowObject.getString("idkantor"),
                                                    rowObject.getString("userentri"),
                                                    rowObject.getString("filedokumen"),
                                                    rowObject.getString("extfile"),
                                                    rowObject.getString("tgldoc"),
                                                    rowObject.getString("tglentri"));

                                            Itemdatapupload.add(items);

                                        }

                                        // The adapter is built from Itemdatapupload, the same list
                                        // the row click handler reads by position.
                                        adapter = new ListviewUpload(Itemdatapupload, getApplicationContext());

                                        listViewupload.setAdapter(adapter);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pDialog.dismiss();

                                        AppController application = (AppController) getApplication();

                                        txtpesannull.setVisibility(View.VISIBLE);
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Perhatian", respon, LapuploadActivity.this);

                                    }


                                }else{

                                    // Any respon other than the expired-token text or "sukses"
                                    // shows the empty-list message and a warning with that respon.
                                    txtpesannull.setVisibility(View.VISIBLE);

                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian ", respon, LapuploadActivity.this);
                                    pDialog.dismiss();

                                }


                            } catch (JSONException e) {
                                // The body did not have the data shape, so its top-level "message"
                                // is shown instead. If that key is also missing, the parse error
                                // is shown and the dialog is closed.
                                txtpesannull.setVisibility(View.VISIBLE);
                                String respon2 = null;
                                try {
                                    // Reached when the body is valid JSON without the data shape,
                                    // or is not JSON at all; in the second case this parse also
                                    // throws.
                                    respon2 = new JSONObject(ResponAPI).getString("message");






                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " "+respon2, LapuploadActivity.this);

                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(LapuploadActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();


                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " "+String.valueOf(ex), LapuploadActivity.this);
                                }

                            }

                        }

                    }
                });



            }
        });


    }

    private void getpkpm(){

        Itemdatapupload.clear();

        pDialog = new ProgressDialog(LapuploadActivity.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Menampilkan Data...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONArray resultArray = obj.getJSONArray("result");


                            for (int i = 0; i < resultArray.length(); i++) {


                                JSONObject rowObject = resultArray.getJSONObject(i);

                                items = new Dataupload(rowObject.getString("nodoc"),
                                        rowObject.getString("jenisdokumen"),
                                        rowObject.getString("idkantor"),
                                        rowObject.getString("userentri"),
                                        rowObject.getString("filedokumen"),
                                        rowObject.getString("extfile"),
                                        rowObject.getString("tgldoc"),
                                        rowObject.getString("tglentri"));

                                Itemdatapupload.add(items);

                            }

                            adapter = new ListviewUpload(Itemdatapupload, getApplicationContext());

                            listViewupload.setAdapter(adapter);

                            pDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();

                            AppController application = (AppController) getApplication();

                            application.Pesan = response;
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", application.Pesan, LapuploadActivity.this);
                        }


                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        AppController application = (AppController) getApplication();
                        application.Pesan = "TIME OUT [ Silahkan dicoba kembali ]";

                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + application.Pesan + " " + error, LapuploadActivity.this);

                        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        toneGenerator.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);

                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                AppController application = (AppController) getApplication();

                final String userid = application.userid;
                final String tglawala = tglawal.getText().toString();
                final String tglakhira = tglakhir.getText().toString();

                Map<String, String> params = new HashMap<>();

                params.put("userid", userid);
                params.put("tglawal", tglawala);
                params.put("tglakhir", tglakhira);
                params.put("idkantor", application.idkantor);

                return params;

            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(LapuploadActivity.this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }


    /**
     * The picker opens at today, not at the date already in the field. No ordering check is made
     * here; start and end are compared only when the end date is chosen.
     */
    private void showDateawal() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's monthOfYear is zero-based like Calendar's, so choosing the fifth
                // day of March passes 2 and formats as month 03, day 05.
                newDate.set(year, monthOfYear, dayOfMonth);

                tglawal.setText(dateFormatter.format(newDate.getTime()));



            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showDateakhir() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // The end field is written before it is parsed below, so the comparison uses the
                // newly picked date.
                tglakhir.setText(dateFormatter.format(newDate.getTime()));

                // This parser uses the default locale, while the fields are written with Locale.UK
                // digits.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    AppController application = (AppController) getApplication();

                    Date dateawal = sdf.parse(tglawal.getText().toString());
                    Date dateakhir = sdf.parse(tglakhir.getText().toString());
                    // Equal dates pass. For example, if the start is the 10th and the end picked
                    // is the 1st of the same month, the start is later, so the branch runs.
                    if (dateawal.getTime() > dateakhir.getTime()) {

                       // The message is stored on the application object before PesanMainActivity
                       // starts.
                       application.Pesan="Tanggal Mulai Lebih Kecil dari Tanggal Akhir Silahkan Perbaiki";

                        Intent intent = new Intent(LapuploadActivity.this, PesanMainActivity.class);
                        startActivity(intent);


                       // The end date is reset to the start date, so a reversed range becomes a
                       // single day and is never sent.
                       tglakhir.setText(tglawal.getText().toString());

                    }
                } catch (ParseException e) {
                    // If either field does not parse, the check is skipped and the picked end date
                    // stays as written.
                    e.printStackTrace();
                }

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }


    @Override
    public boolean onSupportNavigateUp() {

        lanjut();
        return true;
    }

    /**
     * super.onBackPressed is not called, so system back runs only lanjut and does not close this
     * screen; only the back image does.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, lanjut runs here and the event still continues to the default handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            lanjut();


        }
        return super.onKeyDown(keyCode, event);
    }


    public void lanjut(){

    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
