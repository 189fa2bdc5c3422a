/*
 * Runs the login screen. It restores saved credentials and polls the device's last known location
 * every 5 seconds, so the login button is shown once a location has been resolved. A login click
 * starts a two-step remote login: gettoken sends a Base64 query to a token endpoint and, on
 * "sukses", stores the token in the shared preferences and calls aksesmasuk, which sends the
 * credentials with that token as a bearer header. A successful aksesmasuk copies the profile into
 * the AppController and the "LoginPrefs" preferences, then opens a menu activity chosen by the
 * hakakses code. Network replies arrive on OkHttp worker threads and are handed to the UI thread
 * before any view is touched, and the ulangToken flag lets one failed aksesmasuk trigger a single
 * fresh gettoken.
 */
package com.example.astrid;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    Button btnlogin;
    EditText txtuserid, txtpassword;
    LocationFetcher locationFetcher;
    Intent intente;
    TextView txtmanufacture, txtgpsstatus;
    List<Address> addresses;
    Geocoder geocoder;
    ImageView imgmain;
    /**
     * pDialog is shown and dismissed by Login_phpnative's task; pDialogLogin is touched only
     * through showDialogLogin and hideDialogLogin.
     */
    ProgressDialog pDialog, pDialogLogin;
    /**
     * Raw reply of the last Login_phpnative post, written on the AsyncTask worker thread and also
     * returned to onPostExecute.
     */
    String HasilLoginMasuk;
    /**
     * "1" means the password is masked and "2" means it is shown as plain text; the touch listener
     * on txtpassword flips between the two.
     */
    String typepass = "1";
    /**
     * Both point at the private "LoginPrefs" file; one editor is reused by every method, so puts
     * left pending by one path are written by whichever commit runs next.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Reused across Login_phpnative calls; each call replaces the "userid" and "password" values,
     * so in the shown code the map never holds more than those two entries.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    CountDownTimer timer;
    /**
     * Becomes true when aksesmasuk fails and triggers one retry through gettoken; any reply that
     * reaches aksesmasuk's response handler sets it back to false.
     */
    private boolean ulangToken = false;
    String Manufacture = "";
    /**
     * Sent as the "generasi" value of every token request.
     */
    String GENERASI = "22";
    String TOKENHOST = "";

    /**
     * Binds the views, writes the image links into preferences, fills the login fields from saved
     * credentials, then starts location polling and the GPS fetcher and asks for a
     * battery-optimisation exemption. The touch and click listeners are wired last, and the button
     * handler reaches gettoken only after both fields are non-empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txtuserid = (EditText) findViewById(R.id.txtuserid);
        txtpassword = (EditText) findViewById(R.id.txtpassword);
        txtgpsstatus = (TextView) findViewById(R.id.gpsstatus);
        imgmain = (ImageView) findViewById(R.id.imgmain);
        txtmanufacture = (TextView) findViewById(R.id.manufacture);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        final AppController application = (AppController) getApplication();
        // Missing keys come back as empty strings, which leave the login fields blank on a first
        // run.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String userid = sharedPreferences.getString("userid", "");
        String pass = sharedPreferences.getString("pass", "");
        // The image link resources are rewritten on every start, so changed resource values
        // replace older stored ones; commit writes synchronously before the method continues.
        editor.putString("trxgambar", getString(R.string.link_gambar_TR));
        editor.putString("readgambar", getString(R.string.link_gambar_READ));
        editor.commit();

        // The same read link is also kept on the AppController for code that reads it from the
        // application object.
        application.READGAMBAR = getString(R.string.link_gambar_READ);

        // Joins Build.MANUFACTURER and Build.MODEL with one space; gettoken later overwrites this
        // label with progress and result texts.
        Manufacture = Build.MANUFACTURER + " " + Build.MODEL;
        txtmanufacture.setText(Manufacture);

        txtuserid.setText(userid);
        txtpassword.setText(pass);


        // The bounce animation is started once on the main image.
        Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.bounce);

        txtgpsstatus.setText("");
        imgmain.startAnimation(animation);
        // The keyboard is hidden one second after creation, when the window has a token; any
        // exception, such as one from an activity already gone, is ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    hideKeyboard(LoginActivity.this);
                } catch (Exception e) {
                }
            }
        }, 1000);


        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and the light
        // status bar flag switches the status bar icons to a dark colour.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The geocoder must exist before panggilmaps runs, since its location callback uses it to
        // resolve an address.
        geocoder = new Geocoder(this, Locale.getDefault());
        panggilmaps();

        // The fetcher is disconnected only in the successful login branches, just before the menu
        // activity is opened.
        locationFetcher = new LocationFetcher(this);
        locationFetcher.connectGps();

        Intent intent = new Intent();
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Asks the user, through the system settings screen, to exempt this package from battery
        // optimisations; if that screen cannot be started, the exception is shown in a toast and
        // an error dialog instead.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            try {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Silahkan ijinkan aplikasi berjalan di latar belakang ", Toast.LENGTH_LONG).show();
                Pesanapp pesan = new Pesanapp();
                pesan.Merror("Error:", "Silahkan ijinkan aplikasi berjalan di latar belakang" + e, this);
            }
        }
        // Runs for 900000 ms (15 minutes) and ticks every 5000 ms, giving about 180 location
        // checks; when it finishes, polling stops and the button keeps whatever visibility the
        // last check set.
        timer = new CountDownTimer(900000, 5000) { // Set the execution interval to 5 seconds
            @Override
            public void onTick(long l) {
                panggilmaps(); // Call the panggilmaps() function every 5 seconds
            }

            @Override
            public void onFinish() {

            }
        };
        // The timer is cancelled in onDestroy, which stops further panggilmaps calls once the
        // activity is destroyed.
        timer.start();
        // Returning false leaves normal touch handling, such as focus and cursor placement, to the
        // EditText.
        txtuserid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        txtpassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lift counts. Index 2 of getCompoundDrawables is the right
                // drawable, so a lift whose raw x lies within that drawable's width from the
                // field's right edge toggles visibility.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (txtpassword.getRight() - txtpassword.getCompoundDrawables()[2].getBounds().width())) {
                        // your action for drawable click event

                        if (typepass.equalsIgnoreCase("1")) {
                            // A null transformation method shows the password as typed.
                            txtpassword.setTransformationMethod(null);
                            typepass = "2";

                        } else {
                            typepass = "1";
                            // A new PasswordTransformationMethod masks the text again.
                            txtpassword.setTransformationMethod(new PasswordTransformationMethod());

                        }
                    }
                }
                // False is returned in every case so the EditText still receives the touch.
                return false;
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click plays a short sound, and the player releases itself when playback
                // completes.
                final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                // Checks run in order. An empty user ID shows a warning dialog; an empty password
                // is reported through PesanMainActivity, using the message stored on the
                // application. Only a fully filled form starts gettoken.
                if (txtuserid.getText().toString().isEmpty()) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian:", "Silahkan isi User ID anda", LoginActivity.this);

                } else if (txtpassword.getText().toString().isEmpty()) {
                    application.Pesan = "Silahkan isi Password Anda";
                    intente = new Intent(LoginActivity.this, PesanMainActivity.class);
                    startActivity(intente);
                } else {
                    try {
                        gettoken();
                    } catch (IOException e) {
                        // An IOException is rethrown as an unchecked RuntimeException from the
                        // click handler.
                        throw new RuntimeException(e);
                    }
                }


            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further 5-second ticks that would touch this
        // activity's views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Uses the window token of the content view; if there is no content view, nothing is done.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts the typed user ID and password as a form to login.php through HttpParse on an
     * AsyncTask worker, then parses the JSON reply on the UI thread. A "sukses" status stores the
     * profile and routes by hakakses ("20" or "12"); any other status text is shown as a warning.
     */
    private void Login_phpnative() {

        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The dialog cannot be cancelled, so the user waits until one of onPostExecute's
                // branches dismisses it.
                pDialog = new ProgressDialog(LoginActivity.this);
                pDialog.setCancelable(false);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Proses Masuk Login...");
                pDialog.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {

                super.onPostExecute(httpResponseMsg);
                AppController application = (AppController) getApplication();
                Toast.makeText(LoginActivity.this, "Mohon Tunggu", Toast.LENGTH_SHORT).show();
                JSONObject jsonPost;
                // A null or empty reply is treated as a time-out.
                if (TextUtils.isEmpty(httpResponseMsg)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out:", "Koneksi Ke Server", LoginActivity.this);
                    pDialog.dismiss();
                } else {
                    try {
                        pDialog.dismiss();
                        // A body that is not a JSON object, or that lacks "status", throws here
                        // and is reported by the outer catch together with the raw reply.
                        jsonPost = new JSONObject(httpResponseMsg);
                        String status = jsonPost.getString("status");
                        if (TextUtils.isEmpty(httpResponseMsg)) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Time Out:", "Gagal Menjalakan perintah [ tidak ada respon dari server ]", LoginActivity.this);
                            pDialog.dismiss();


                        } else if (httpResponseMsg.equals("<br />")) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error Syntax:", "Ada Kesalahan perintah pada middle Login, " + httpResponseMsg, LoginActivity.this);
                            pDialog.dismiss();
                        } else {

                            if (TextUtils.isEmpty(status)) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Network Time Out:", "Gagal Menjalakan perintah [ tidak ada respon dari server ] / Cek jaringan data anda", LoginActivity.this);
                                pDialog.dismiss();

                            } else {
                                // Every profile key below is required; one missing key throws and
                                // is reported by the inner catch before anything is stored.
                                if (status.equals("sukses")) {
                                    try {
                                        String userid = jsonPost.getString("userid");
                                        String nama = jsonPost.getString("nama");
                                        String idkantor = jsonPost.getString("idkantor");
                                        String namakantor = jsonPost.getString("namakantor");
                                        String alamatkantor = jsonPost.getString("alamatkantor");
                                        String hakakses = jsonPost.getString("hakakses");
                                        String foto = jsonPost.getString("foto");
                                        String keterangan = jsonPost.getString("keterangan");


                                        // hakakses is not kept on the application object; it goes
                                        // only to preferences and is read back below for routing.
                                        application.userid = userid;
                                        application.nama = nama;
                                        application.idkantor = idkantor;
                                        application.namakantor = namakantor;
                                        application.alamatkantor = alamatkantor;
                                        application.foto = foto;
                                        application.keterangan = keterangan;

                                        try {
                                            // Within this edit, "userid" first gets the typed
                                            // value and is then replaced by the server's userid;
                                            // after that commit the typed ID is put and committed
                                            // again. Example: typed "abc" with server "ABC"
                                            // commits "ABC", then finally "abc".
                                            editor.putString("userid", txtuserid.getText().toString());
                                            editor.putString("pass", txtpassword.getText().toString());
                                            editor.putString("nama", nama);
                                            editor.putString("namakantor", namakantor);
                                            editor.putString("userid", userid);
                                            editor.putString("idkantor", idkantor);
                                            editor.putString("hakakses", hakakses);
                                            editor.commit();
                                        } catch (Exception e) {

                                        }
                                        locationFetcher.disconnectGps();
                                        editor.putString("userid", txtuserid.getText().toString());
                                        editor.putString("pass", txtpassword.getText().toString());
                                        editor.commit();
                                        // Routing reads hakakses back from preferences after the
                                        // commit and compares case-insensitively: "20" opens
                                        // MenuMasterActivity, "12" opens MenuadminActivity, and
                                        // any other code shows a warning and stays on this screen.
                                        String akses = sharedPreferences.getString("hakakses", "");
                                        if (akses.equalsIgnoreCase("20")) {
                                            Intent intente = new Intent(LoginActivity.this, MenuMasterActivity.class);
                                            startActivity(intente);
                                        } else if (akses.equalsIgnoreCase("12")) {
                                            Intent intente = new Intent(LoginActivity.this, MenuadminActivity.class);
                                            startActivity(intente);
                                        } else {
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Mwarning("Perhatian", "Hak akses anda tidak untuk menjalankan aplikasi ini, Silahkan hub Admin", LoginActivity.this);

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Respon Error:", "Respon : NULL " + e + " | " + httpResponseMsg, LoginActivity.this);
                                    }
                                    // Dismissing again does nothing visible, because
                                    // Dialog.dismiss has no effect once the dialog is no longer
                                    // showing.
                                    pDialog.dismiss();

                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    // The status text itself becomes the warning message.
                                    pesan.Mwarning("Perhatian", status, LoginActivity.this);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + e + httpResponseMsg, LoginActivity.this);
                    }


                }

            }

            @Override
            protected String doInBackground(String... params) {

                // The endpoint is the link_aplikasi resource followed by "login.php".
                String httploginmasuk = getString(R.string.link_aplikasi) + "login.php";


                // Params arrive in the order passed to execute: user ID first, then password.
                hashMaploginMasuk.put("userid", params[0]);
                hashMaploginMasuk.put("password", params[1]);


                // The reply is kept in HasilLoginMasuk and also passed on to onPostExecute.
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httploginmasuk);
                return HasilLoginMasuk;
            }

        }

        LoginaClass loginClass = new LoginaClass();
        // The field values are read on the UI thread before the task starts, so doInBackground
        // only works with plain strings.
        String muserid = txtuserid.getText().toString();
        String mpassword = txtpassword.getText().toString();
        loginClass.execute(muserid, mpassword);

    }

    /**
     * Requests a session token with a GET whose only query parameter, "dthp", carries a
     * Base64-encoded JSON object of token key, user ID, stored device identifier and generation.
     * The reply is parsed on the UI thread. "sukses" stores the token and chains to aksesmasuk;
     * "Token Invalid/Expired" opens MainActivity after one second; "Tidakaktif" hides the login
     * button; anything else is shown as a warning. A malformed reply falls back to a top-level
     * "message" field, then to the raw text.
     */
    public void gettoken() throws IOException {
        txtmanufacture.setText("Inisialisasi Mohon Tunggu...");

        // This local dialog shadows the pDialog field; the callbacks below close over it, so each
        // call dismisses its own dialog.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // A transparent window background leaves only the large spinner visible.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // If building the object fails, the error is shown with a sound, and the request is still
        // sent with whatever keys were put.
        JSONObject obja = new JSONObject();
        try {
            obja.put("tokenkey", "YOUR_TOKEN_KEY");
            obja.put("userid", txtuserid.getText().toString());
            // The identifier is read from the "globalimei" preference; a missing key sends an
            // empty value.
            obja.put("imei", sharedPreferences.getString("globalimei", ""));
            obja.put("generasi", GENERASI);

        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
        }

        String hasilnya = String.valueOf(obja);
        // Example of the encoding chain: the text {} becomes bytes 7B 7D, Base64.DEFAULT turns
        // them into "e30=" plus a trailing newline, and Uri.encode escapes the '=' and the newline
        // to give "e30%3D%0A". DEFAULT also breaks lines every 76 output characters, so longer
        // payloads carry more encoded newlines.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        // Parameters are sent Base64-encoded in the query string
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "tokenkey?dthp=" + Uri.encode(mkey);
        // Connections to either listed host fail unless the server's certificate chain contains a
        // key matching the given SHA-256 pin; both hosts share the same pin.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("mobile.service-one.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .add("service-one.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        // A new client is built for each call, with 15-second connect, write and read timeouts; a
        // timeout arrives as onFailure.
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(URLNYA).build();
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // every view change below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final okhttp3.ResponseBody mResponseBody = response.body();
                // HttpParse.readBody receives the call and this callback; a null result ends
                // handling here without touching the dialog or the views.
                final String ResponAPI = HttpParse.readBody(call, Objects.requireNonNull(mResponseBody), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is shown as a connection time-out.
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Time Out:", "Time Out Koneksi ke server" + ResponAPI, LoginActivity.this);
                        } else {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(ResponAPI);
                                // The reply must hold a "data" object with "respon", "deskripsi"
                                // and "token"; a missing key throws and falls through to the
                                // "message" fallback.
                                JSONObject dataObject = obj.getJSONObject("data");
                                String respon = dataObject.getString("respon");
                                String deskripsi = dataObject.getString("deskripsi");
                                String token = dataObject.getString("token");

                                // Expired token: after the warning and the error sound,
                                // MainActivity is opened one second later, and this activity is
                                // not finished.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", LoginActivity.this);
                                    final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.error);
                                    mp.start();
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);

                                } else if (respon.equals("sukses")) {
                                    // The token must be committed before aksesmasuk runs, because
                                    // aksesmasuk reads it back from preferences for its bearer
                                    // header.
                                    editor.putString("token", token);
                                    editor.commit();
                                    pDialog.dismiss();
                                    editor.putString("token", token);
                                    editor.commit();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        txtuserid.getFocusable();
                                    }
                                    txtmanufacture.setText("Model: " + Build.MODEL + " " + Build.BRAND);
                                    View parentLayout = findViewById(android.R.id.content);
                                    Snackbar.make(parentLayout, "Get Token Sukses", Snackbar.LENGTH_LONG)
                                            .setAction("OK", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            })
                                            .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                                            .show();
                                    // Only this branch continues to the credential check; an
                                    // IOException from it is shown in an error dialog.
                                    try {
                                        aksesmasuk();
                                    } catch (IOException e) {
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("ERROR:", "Cannot Read Middle :" + e, LoginActivity.this);
                                    }

                                } else if (respon.equals("Tidakaktif")) {

                                    // On this reply the login button is hidden, the reply is
                                    // shown, and the label reports an unsupported or inactive
                                    // version, while the returned token is still stored.
                                    btnlogin.setVisibility(View.GONE);
                                    editor.putString("token", token);
                                    editor.commit();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian:", respon + " | " + deskripsi, LoginActivity.this);
                                    pDialog.dismiss();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        txtuserid.getFocusable();
                                    }
                                    txtmanufacture.setText("Versi Aplikasi tidak sesuai / Tidak aktif");
                                    View parentLayout = findViewById(android.R.id.content);
                                    Snackbar.make(parentLayout, "Versi Tidak Sesuai", Snackbar.LENGTH_LONG)
                                            .setAction("OK", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            })
                                            .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                                            .show();


                                } else {
                                    // Any other respon value is shown with its description, the
                                    // label reports failed initialisation, and the error sound
                                    // plays.
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian:", respon + " | " + deskripsi, LoginActivity.this);
                                    pDialog.dismiss();
                                    txtmanufacture.setText("Gagal inisialiasai, Silahkan coba kembali.");
                                    final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.error);
                                    mp.start();
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                }
                            } catch (JSONException e) {
                                // Fallback for replies without the expected "data" layout: a
                                // top-level "message" is shown, and if that is missing or the body
                                // is not JSON, the raw reply is shown.
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + respon, LoginActivity.this);
                                    pDialog.dismiss();
                                    final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.error);
                                    mp.start();
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ResponAPI, LoginActivity.this);
                                }

                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
                // On a network failure the dialog is closed on the UI thread, the exception text
                // is shown, and the label reports a time-out.
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke server" + String.valueOf(e), LoginActivity.this);
                        txtmanufacture.setText("Time Out Koneksi ke Server");
                    }
                });
                call.cancel();

            }
        });
    }

    /**
     * Sends the typed user ID and password as a Base64 JSON "dthp" query to the login endpoint,
     * authorised with the token that gettoken stored. On "sukses" it copies the profile to the
     * application and preferences, disconnects the GPS fetcher and opens the menu for the hakakses
     * code. On a network failure it may retry once through gettoken.
     */
    public void aksesmasuk() throws IOException {
        txtmanufacture.setText("Inisialisasi Mohon Tunggu...");

        // This dialog is separate from gettoken's and is closed only by this request's callbacks.
        final ProgressDialog pDialogokhttp = new ProgressDialog(this, R.style.MyTheme);
        pDialogokhttp.setCancelable(false);
        pDialogokhttp.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialogokhttp.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialogokhttp.show();
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid", txtuserid.getText().toString());
            obja.put("password", txtpassword.getText().toString());
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
        }

        String hasilnya = String.valueOf(obja);
        // Same encoding as gettoken: Base64.DEFAULT with line breaks, then Uri.encode, so '+',
        // '/', '=' and newlines reach the server percent-escaped.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        // Parameters are sent Base64-encoded in the query string
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "login?dthp=" + Uri.encode(mkey);
        // This client pins only this host, with the same pin used for the token hosts.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("service-two.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The bearer value is whatever token was last committed under "token".
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final okhttp3.ResponseBody mResponseBody = response.body();
                final String ResponAPI = HttpParse.readBody(call, Objects.requireNonNull(mResponseBody), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any reply, good or bad, clears the retry flag, so a later network
                        // failure may retry again.
                        ulangToken = false;
                        // These locals are filled only on "sukses".
                        String iduser = "";
                        String nama = "";
                        String idkantor = "";
                        String namakantor = "";
                        String alamatkantor = "";
                        String hakakses = "";
                        String foto = "";
                        String keterangan = "";
                        String limitfile = "";
                        if (ResponAPI.isEmpty()) {
                            pDialogokhttp.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, LoginActivity.this);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject dataObject = obj.getJSONObject("data");
                                String respon = dataObject.getString("respon");
                                String deskripsi = dataObject.getString("deskripsi");
                                String token = dataObject.getString("token");

                                // An expired token here waits 3000 ms, longer than gettoken's 1000
                                // ms, before opening MainActivity.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialogokhttp.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", LoginActivity.this);
                                    final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.error);
                                    mp.start();
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                } else if (respon.equals("sukses")) {
                                    // All nine keys are read before any value is stored, so one
                                    // missing key throws before the application or the preferences
                                    // change.
                                    iduser = dataObject.getString("iduser");
                                    nama = dataObject.getString("nama");
                                    idkantor = dataObject.getString("idkantor");
                                    namakantor = dataObject.getString("namakantor");
                                    alamatkantor = dataObject.getString("alamatkantor");
                                    hakakses = dataObject.getString("hakakses");
                                    foto = dataObject.getString("foto");
                                    keterangan = dataObject.getString("keterangan");
                                    limitfile = dataObject.getString("limitfile");

                                    AppController application = (AppController) getApplication();

                                    // hakakses and limitfile are not copied to the application
                                    // object; they are kept only in preferences.
                                    application.userid = iduser;
                                    application.nama = nama;
                                    application.idkantor = idkantor;
                                    application.namakantor = namakantor;
                                    application.alamatkantor = alamatkantor;
                                    application.foto = foto;
                                    application.keterangan = keterangan;

                                    // A failed write only changes the label; routing below still
                                    // reads hakakses from preferences.
                                    try {
                                        editor.putString("userid", txtuserid.getText().toString());
                                        editor.putString("pass", txtpassword.getText().toString());
                                        editor.putString("nama", nama);
                                        editor.putString("namakantor", namakantor);
                                        editor.putString("idkantor", idkantor);
                                        editor.putString("hakakses", hakakses);
                                        editor.putString("limitfile", limitfile);
                                        editor.commit();
                                    } catch (Exception e) {
                                        txtmanufacture.setText("Gagal inisialiasai.");
                                    }
                                    // The GPS fetcher is released in every "sukses" case before
                                    // routing, even when access is then refused.
                                    locationFetcher.disconnectGps();
                                    editor.putString("userid", txtuserid.getText().toString());
                                    editor.putString("pass", txtpassword.getText().toString());
                                    editor.commit();
                                    // Routes case-insensitively on the committed hakakses: "20"
                                    // opens MenuMasterActivity, "12" MenuadminActivity, "30"
                                    // MenuMasterDropActivity, and "98" TrackingKhususActivity,
                                    // which also clears the GPS status text. Any other code shows
                                    // a warning and stays here.
                                    String akses = sharedPreferences.getString("hakakses", "");
                                    if (akses.equalsIgnoreCase("20")) {
                                        Intent intente = new Intent(LoginActivity.this, MenuMasterActivity.class);
                                        startActivity(intente);
                                    } else if (akses.equalsIgnoreCase("12")) {
                                        Intent intente = new Intent(LoginActivity.this, MenuadminActivity.class);
                                        startActivity(intente);
                                    } else if (akses.equalsIgnoreCase("30")) {
                                        Intent intente = new Intent(LoginActivity.this, MenuMasterDropActivity.class);
                                        startActivity(intente);
                                    } else if (akses.equalsIgnoreCase("98")) {
                                        Intent intente = new Intent(LoginActivity.this, TrackingKhususActivity.class);
                                        startActivity(intente);
                                        txtgpsstatus.setText("");
                                    } else {
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Perhatian", "Hak akses anda tidak untuk menjalankan aplikasi ini, Silahkan hub Admin", LoginActivity.this);

                                    }
                                    // Dismissed after routing, so the spinner stays up until the
                                    // next activity has been started.
                                    pDialogokhttp.dismiss();


                                } else {
                                    // Other respon values are shown as an error, and the label
                                    // asks the user to try again.
                                    pDialogokhttp.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon + " Deskripsi: " + deskripsi, LoginActivity.this);
                                    txtmanufacture.setText("Gagal inisialiasai, Silahkan coba kembali.");
                                }
                            } catch (JSONException e) {
                                // Same fallback as in gettoken: a top-level "message" first, then
                                // the raw reply.
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + respon, LoginActivity.this);
                                    pDialogokhttp.dismiss();
                                    final MediaPlayer mp = MediaPlayer.create(LoginActivity.this, R.raw.error);
                                    mp.start();
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                } catch (JSONException ex) {
                                    pDialogokhttp.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ResponAPI, LoginActivity.this);
                                }
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian:", "Time Out Koneksi ke server :" + String.valueOf(e), LoginActivity.this);
                        pDialogokhttp.dismiss();
                        // Retry rule: the first failure flips ulangToken from false to true and
                        // requests a new token, whose success calls aksesmasuk again. If that
                        // second attempt also fails, the flag is already true, so it is only reset
                        // to false and no third request is made. Example: fail, retry, fail shows
                        // two warnings and leaves the flag false.
                        if (!ulangToken) {
                            ulangToken = true;
                            try {
                                gettoken();
                            } catch (IOException ex) {
                                Pesanapp pesana = new Pesanapp();
                                pesana.Merror("ERROR:", "Middle Not found :" + ex, LoginActivity.this);
                            }
                        } else {
                            ulangToken = false;
                        }
                    }
                });
                // The call is cancelled after the UI work is posted; the posted runnable still
                // runs.
                call.cancel();

            }
        });
    }

    /**
     * Reads the fused provider's last known location. When one exists and geocoding succeeds, it
     * stores the coordinates and address on the application and shows the enabled login button;
     * otherwise it hides the button and shows a GPS status text. Without either location
     * permission it returns without changing anything.
     */
    private void panggilmaps() {
        final AppController application = (AppController) getApplication();
        final FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Both the fine and the coarse permission must be missing to skip; either one is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        } else {

            // getLastLocation returns a cached fix rather than a fresh one; registering with this
            // activity removes the listener when the activity stops.
            mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // A null location means no fix is cached yet; the button stays hidden until a
                    // later tick finds one.
                    if (location != null) {
                        // You can get the lat lang form location object
                        Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());

                        String errorMessage = "";
                        try {
                            // The coordinates and the link are stored before geocoding, so they
                            // are updated even when the address lookup throws.
                            application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                            application.Latitude = location.getLatitude();
                            application.Longitude = location.getLongitude();
                            // Geocoder.getFromLocation blocks the calling thread, here the main
                            // thread, and asks for at most one result.
                            addresses = geocoder.getFromLocation(
                                    location.getLatitude(),
                                    location.getLongitude(),
                                    1
                            );
                            // With no result, the previous address fields stay on the application,
                            // yet the button is still enabled below.
                            if (addresses != null && !addresses.isEmpty()) {
                                application.GpsAlamat = addresses.get(0).getAddressLine(0);
                                application.GpsKota = addresses.get(0).getLocality();
                                application.GpsKodePos = addresses.get(0).getPostalCode();
                                application.GpsKeterangan = addresses.get(0).getFeatureName();
                            }
                            btnlogin.setEnabled(true);
                            txtgpsstatus.setVisibility(View.GONE);
                            btnlogin.setVisibility(View.VISIBLE);
                        } catch (IOException ioException) {
                            errorMessage = "Location Service is not available";
                            ioException.printStackTrace();
                            Log.e("Vision", errorMessage, ioException);
                            txtgpsstatus.setText("GPS Signal Los");
                            txtgpsstatus.setVisibility(View.VISIBLE);
                            btnlogin.setVisibility(View.GONE);
                        }
                    } else {
                        btnlogin.setVisibility(View.GONE);
                        txtgpsstatus.setText("GPS Signal Los / Tidak Aktif");
                        txtgpsstatus.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

    }

    /**
     * Requires pDialogLogin to be assigned first; the isShowing check keeps repeated calls from
     * showing it twice.
     */
    private void showDialogLogin() {
        if (!pDialogLogin.isShowing())
            pDialogLogin.show();
    }

    /**
     * Same precondition as showDialogLogin; dismisses only while the dialog is showing.
     */
    private void hideDialogLogin() {
        if (pDialogLogin.isShowing())
            pDialogLogin.dismiss();
    }
}
