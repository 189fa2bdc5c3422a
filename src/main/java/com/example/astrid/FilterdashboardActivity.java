/*
 * Lets the user build a dashboard filter from five AutoCompleteTextView boxes (tahap, propinsi,
 * kota, kecamatan, kelurahan) and stores the picks in the "LoginPrefs" SharedPreferences. A pick
 * in any box above kelurahan records its text in a cari* field, clears the cari* fields below it
 * and calls the getspin* loader for the next level. That loader sends a Base64 JSON query through
 * a pinned OkHttp client. On a "sukses" reply it passes the "result" array to a get* builder,
 * which sets that box's dropdown adapter. The checkbox and the app-wide AppController.filterdrop
 * flag ("1" or "0") decide whether saving writes the filter or only closes the screen. A second
 * set of AsyncTask loaders fills the same boxes by posting form fields through HttpParse and
 * expects "result" at the top level of the reply.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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

public class FilterdashboardActivity extends AppCompatActivity {
    /**
     * One box per filter level, top to bottom of the cascade; each gets its list from a get*
     * builder and reports a pick through the item-click listener set in onCreate.
     */
    AutoCompleteTextView btnpropinsi, btnkota, btnkec, btnkel, btntahap;
    Button btnsimpanfilter, btnbatalfilter;
    /**
     * Mirrors AppController.filterdrop: checked means the filter is on and must be complete before
     * save writes it.
     */
    CheckBox btncek;
    /**
     * Both point at the "LoginPrefs" file opened in onCreate; the editor writes the five filter*
     * keys on save.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Only the AsyncTask loaders assign and dismiss this field; the OkHttp loaders declare a local
     * dialog of the same name that hides it.
     */
    ProgressDialog pDialog;
    /**
     * Form fields for httpParsekota.postRequest, shared by every AsyncTask loader. Keys put by one
     * call stay in the map and go out with later calls. For example, after the kota loader has
     * run, the kecamatan loader posts userid, propinsi and kota.
     */
    HashMap<String, String> hashMapkota = new HashMap<>();
    HttpParse httpParsekota = new HttpParse();
    /**
     * USERID and IDKANTOR are filled from prefs in onCreate. The hASIL* fields take a copy of the
     * cari* picks each time the save button is clicked.
     */
    String USERID = "", hASILTAHAP = "", hASILPROPINSI = "", hASILKOTA = "", hASILKEC = "", hASILKEL = "";
    /**
     * Current pick per level, set only by item clicks, by the restore in onCreate and by the
     * checkbox reset. Save checks these fields, not the visible box text.
     */
    String caritahap = "", caripropinsi = "", carikota = "", carikec = "", carikel = "";
    /**
     * Hasilkota holds the last raw reply of an AsyncTask loader and is written on that task's
     * background thread.
     */
    String Hasilkota, IDKANTOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterdashboard);
        btnpropinsi = (AutoCompleteTextView) findViewById(R.id.spinpropinsi);
        btnkota = (AutoCompleteTextView) findViewById(R.id.spinkota);
        btnkec = (AutoCompleteTextView) findViewById(R.id.spinkec);
        btnkel = (AutoCompleteTextView) findViewById(R.id.spinkel);
        btntahap = (AutoCompleteTextView) findViewById(R.id.spintahap);
        btnsimpanfilter = (Button) findViewById(R.id.btnsimpanfilter);
        btnbatalfilter = (Button) findViewById(R.id.btnbatalfilter);
        btncek = (CheckBox) findViewById(R.id.btncek);
        // The same private file holds the login values (userid, idkantor, token) read here and in
        // every loader, as well as the filter* keys this screen writes.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // shareapp.Pesan carries the text of each message the save button shows, so the last
        // message also stays readable on the application object.
        AppController shareapp = (AppController) getApplication();
        USERID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        btnsimpanfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy into hASIL* runs before any check, so it happens even when the screen
                // then closes or a warning stops the save.
                hASILKEC = carikec;
                hASILKEL = carikel;
                hASILKOTA = carikota;
                hASILPROPINSI = caripropinsi;
                hASILTAHAP = caritahap;
                // Unchecked: the screen closes without writing any filter* key, so a filter saved
                // earlier stays in prefs. The on/off state lives only in AppController.filterdrop.
                if (btncek.isChecked() == false) {
                    finish();
                } else {
                    // The checks run kota, then kecamatan, then kelurahan, and stop at the first
                    // empty one. For example, kota set and kecamatan empty gives only the
                    // kecamatan warning. tahap and propinsi are not checked, so either may be
                    // saved as "".
                    if (TextUtils.isEmpty(carikota)) {
                        shareapp.Pesan = "Filter Kota / Kab Belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdashboardActivity.this);
                        return;
                    } else if (TextUtils.isEmpty(carikec)) {
                        shareapp.Pesan = "Filter kecamatan Belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdashboardActivity.this);
                        return;
                    } else if (TextUtils.isEmpty(carikel)) {
                        shareapp.Pesan = "Filter Kelurahan belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdashboardActivity.this);
                        return;
                    } else {
                        // All five keys go out in one commit, which writes synchronously on the UI
                        // thread. The values are therefore in the file before the delayed finish
                        // below runs.
                        editor.putString("filterpropinsi", hASILPROPINSI);
                        editor.putString("filterkota", hASILKOTA);
                        editor.putString("filterkec", hASILKEC);
                        editor.putString("filterkel", hASILKEL);
                        editor.putString("filtertahap", hASILTAHAP);
                        editor.commit();
                        shareapp.Pesan = "Simpan Filter Sukses ";
                        Pesanapp pesan = new Pesanapp();
                        // The Mpositive message is shown first; the screen stays open until the
                        // delayed finish.
                        pesan.Mpositive("Sukses", "Deskripsi: " + shareapp.Pesan, FilterdashboardActivity.this);
                        // The no-argument Handler binds to the looper of the thread running
                        // onClick, which is the UI thread. finish() therefore runs there 2300 ms
                        // later, leaving the message visible for that long.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2300);
                    }
                }
            }
        });

        btnbatalfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sound uses a fresh player. MediaPlayer::release frees it when
                // playback completes, so finish() can follow start() at once without waiting for
                // the sound.
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                finish();
            }
        });

        // Picking a tahap loads the province list and clears the picks below it.
        btntahap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Only the part before the first "|" is kept. For example, "3|xyz" gives "3". Text
                // without "|" is kept whole, and empty text gives "" because split returns a
                // single empty element.
                String[] thp = btntahap.getText().toString().split("\\|");
                caritahap = thp[0];
                caripropinsi = "";
                carikota = "";
                carikec = "";
                carikel = "";
                // getspinpropinsi sends only idkantor and userid, not caritahap, so the propinsi
                // list it loads is the same whichever tahap was picked.
                getspinpropinsi();
            }
        });

        btnpropinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // The whole box text becomes the pick. The lower boxes keep their old text until
                // an item is picked in them, although their cari* fields are now "".
                caripropinsi = btnpropinsi.getText().toString();
                carikota = "";
                carikec = "";
                carikel = "";
                // getspinkota reads caripropinsi when it builds its JSON, so the assignment above
                // must come before this call.
                getspinkota();
            }
        });

        btnkota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // As with propinsi, the kota text is stored before getspinkec reads it, and both
                // lower picks are reset so save rejects them until they are picked again.
                carikota = btnkota.getText().toString();
                carikec = "";
                carikel = "";
                getspinkec();
            }
        });

        btnkec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                carikec = btnkec.getText().toString();
                carikel = "";
                // getspinkel sends carikec as "kecamatan", so it depends on the assignment just
                // above.
                getspinkel();
            }
        });

        btnkel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Last level: no list is loaded. Only this assignment, not the box text, lets the
                // kelurahan check in save pass.
                carikel = btnkel.getText().toString();
            }
        });

        final AppController application = (AppController) getApplication();
        // equals is called on application.filterdrop, so it must be non-null here. "1" reopens the
        // screen with the saved filter; any other value starts blank.
        if (application.filterdrop.equals("1")) {
            btncek.setChecked(true);
            // Only the tahap list is requested on reopen. The lower boxes show the saved text, but
            // each gets a dropdown list only after a pick in the box above it.
            getspintahap();
            // The saved filter is restored to the visible text and to the cari* picks.
            btnpropinsi.setText(sharedPreferences.getString("filterpropinsi", ""));
            btnkota.setText(sharedPreferences.getString("filterkota", ""));
            btnkec.setText(sharedPreferences.getString("filterkec", ""));
            btnkel.setText(sharedPreferences.getString("filterkel", ""));
            btntahap.setText(sharedPreferences.getString("filtertahap", ""));
            caripropinsi = sharedPreferences.getString("filterpropinsi", "");
            carikota = sharedPreferences.getString("filterkota", "");
            carikec = sharedPreferences.getString("filterkec", "");
            carikel = sharedPreferences.getString("filterkel", "");
            caritahap = sharedPreferences.getString("filtertahap", "");
        } else {
            // The cari* fields already start as "" from their declarations, so only the box text
            // is reset here.
            btncek.setChecked(false);
            btntahap.setText("");
            btnpropinsi.setText("");
            btnkota.setText("");
            btnkec.setText("");
            btnkel.setText("");
        }


        // Checking loads the tahap list and marks the filter as on in the app-wide flag.
        // Unchecking clears the visible text and the cari* picks.
        btncek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // CompoundButton toggles before the click listener runs, so isChecked already
                // gives the new state.
                if (btncek.isChecked()) {
                    // The tahap list is fetched again on every check, and the returned list
                    // replaces the current adapter.
                    getspintahap();
                    // The flag changes on the click itself, not on save, so leaving through the
                    // cancel button keeps the new on/off state for the next time the screen opens.
                    application.filterdrop = "1";
                } else {
                    // "0" also takes effect at once. With the box unchecked, save only closes, so
                    // the stored filter* keys are left as they were.
                    application.filterdrop = "0";
                    caritahap = "";
                    caripropinsi = "";
                    carikota = "";
                    carikec = "";
                    carikel = "";
                    btntahap.setText("");
                    btnpropinsi.setText("");
                    btnkota.setText("");
                    btnkec.setText("");
                    btnkel.setText("");
                }
            }
        });
    }

    /**
     * Loads the tahap list: it sends userid only and passes the "result" array of a "sukses" reply
     * to gettahap. getspinkel, getspinkec, getspinkota and getspinpropinsi repeat these steps with
     * another endpoint, one extra JSON field and another list builder.
     */
    private void getspintahap() {
        // This local dialog hides the pDialog field, so each request dismisses the dialog it
        // showed itself. setCancelable(false) keeps the dialog up until one of the callback
        // branches dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // requireNonNull throws at once if the dialog has no window. The transparent background
        // leaves only the large spinner visible.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // userid is read again from prefs rather than from USERID; both come from the same
            // key.
            obja.put("userid", sharedPreferences.getString("userid", ""));

        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), FilterdashboardActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        // getBytes uses the platform charset, which is UTF-8 on Android. Base64.DEFAULT wraps long
        // output and ends with a newline. For example, {"userid":"7"} is 14 bytes and becomes 20
        // Base64 characters plus "\n", which Uri.encode turns into %0A along with any +, / and =.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        // The request is a GET; the whole JSON travels in the dthp query parameter appended to the
        // base URL from the link_aplikasi string resource.
        String URLNYA = getString(R.string.link_aplikasi) + "spintahap?dthp=" + Uri.encode(mkey);
        // The connection is accepted only when the server's certificate chain holds a key matching
        // this SHA-256 pin. A mismatch raises an IOException, which arrives in onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=").build();
        // Each call builds a new client with 15-second connect, write and read timeouts. A timeout
        // also ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        // The session token from prefs goes in a Bearer header; if the key is absent, the header
        // is just "Bearer ".
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", "")).build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread. This is why
        // every dialog and view step below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        // The exception text is appended to the message so the cause shows, and
                        // the dialog is dismissed in the same UI-thread step.
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + e, FilterdashboardActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on this worker thread. When HttpParse.readBody returns null,
                // the callback returns at once and nothing below runs.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                //update the layout view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty body is reported as a time-out warning. Anything else must
                            // be a JSON object whose "data" object holds "respon", "deskripsi" and
                            // "token" strings; otherwise the outer catch handles it.
                            if (ResponAPI.isEmpty()) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, FilterdashboardActivity.this);
                            } else {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                // The token value is not kept, but the call still requires the
                                // key: a reply without "token" throws and lands in the outer
                                // catch.
                                jsonPost.getString("token");

                                // Session expiry shows a warning, plays the error sound and starts
                                // MainActivity 1000 ms later; this screen is not finished by this
                                // branch.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", FilterdashboardActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(FilterdashboardActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        gettahap(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, FilterdashboardActivity.this);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // Any other respon value is shown as the error text itself.
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, FilterdashboardActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian ", "" + e, FilterdashboardActivity.this);
                            pDialog.dismiss();
                            MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            // The error is logged after the dialog is dismissed, and the message
                            // above stays on screen.
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Builds the tahap dropdown from the "data" string of each element, in array order. An element
     * that is not an object, or that lacks "data", is skipped. For example,
     * [{"data":"A"},{"x":1},{"data":"B"}] gives A, B. A new adapter replaces any earlier list, and
     * an empty array leaves an empty dropdown.
     */
    private void gettahap(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btntahap.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Loads the kelurahan list for carikec. It uses the same request and reply handling as
     * getspintahap, with "kecamatan" added to the JSON, the spinkelurahan endpoint and getkel as
     * the list builder.
     */
    private void getspinkel() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // carikec is copied into the JSON when the request is built, so a pick made while this
            // request is pending does not change what it sends.
            obja.put("kecamatan", carikec);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), FilterdashboardActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        // Every loader uses the dthp query name; only the path chooses the level.
        String URLNYA = getString(R.string.link_aplikasi) + "spinkelurahan?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=").build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + e, FilterdashboardActivity.this);
                        pDialog.dismiss();
                    }
                });
                // The call is cancelled both before and after the UI step is posted. The posted
                // Runnable still runs, because runOnUiThread does not depend on the call.
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                //update the layout view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same reply contract as the tahap loader: an empty body means a
                            // warning, and a non-empty one must carry data.respon, data.deskripsi
                            // and data.token.
                            if (ResponAPI.isEmpty()) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, FilterdashboardActivity.this);
                            } else {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                jsonPost.getString("token");

                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    // The server's deskripsi comes first in the session warning,
                                    // followed by the fixed request to log in again.
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", FilterdashboardActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(FilterdashboardActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        // getkel fills btnkel only; carikel stays "" until an item
                                        // is picked from the new list.
                                        getkel(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        // The kelurahan loader shares the wording of this warning
                                        // with the other four, so the message text alone does not
                                        // tell which level failed.
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, FilterdashboardActivity.this);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, FilterdashboardActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian ", "" + e, FilterdashboardActivity.this);
                            pDialog.dismiss();
                            MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Same element rule as gettahap: each object's "data" string becomes one line, malformed
     * elements are skipped, and the result feeds btnkel.
     */
    private void getkel(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnkel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Loads the kecamatan list for carikota: the JSON holds "kota" and userid, the path is
     * spinkecamatan, and a "sukses" reply goes to getkec.
     */
    private void getspinkec() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // carikota is empty after a propinsi pick until a kota is picked. Only the kota click
            // calls this method, and it sets carikota right before the call.
            obja.put("kota", carikota);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), FilterdashboardActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi) + "spinkecamatan?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=").build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + e, FilterdashboardActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the other loaders, a null from readBody ends this callback before anything
                // is posted to the UI thread.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                //update the layout view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ResponAPI.isEmpty()) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, FilterdashboardActivity.this);
                            } else {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                // This read must succeed even though its value is dropped; without
                                // "token" the reply goes to the outer catch.
                                jsonPost.getString("token");

                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", FilterdashboardActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(FilterdashboardActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        // getkec replaces btnkec's adapter; the kelurahan box
                                        // keeps its old list until a kecamatan is picked again.
                                        getkec(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        // A deskripsi without a parsable "result" closes this
                                        // screen after 1000 ms, discarding any picks that were not
                                        // saved.
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, FilterdashboardActivity.this);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, FilterdashboardActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian ", "" + e, FilterdashboardActivity.this);
                            pDialog.dismiss();
                            MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Same element rule as gettahap, feeding btnkec. An array with no usable element leaves the
     * kecamatan dropdown empty.
     */
    private void getkec(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnkec.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Loads the kota list for caripropinsi: the JSON holds "propinsi" and userid, the path is
     * spinkota, and a "sukses" reply goes to getkota.
     */
    private void getspinkota() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // caripropinsi is set by the propinsi click just before this method runs, so it holds
            // the full text of the picked item.
            obja.put("propinsi", caripropinsi);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), FilterdashboardActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi) + "spinkota?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=").build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure covers no connection, a timeout and a pin mismatch alike; each shows
                // the same time-out message followed by the exception text.
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + e, FilterdashboardActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                //update the layout view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ResponAPI.isEmpty()) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                // The empty body is appended to the message, so the warning ends
                                // right after the colon.
                                pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, FilterdashboardActivity.this);
                            } else {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                jsonPost.getString("token");

                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", FilterdashboardActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    // Posted on a Handler bound to the UI thread, since this
                                    // Runnable is already running there.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(FilterdashboardActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        // getkota sets the kota dropdown; the kecamatan and
                                        // kelurahan boxes keep their previous lists.
                                        getkota(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, FilterdashboardActivity.this);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, FilterdashboardActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian ", "" + e, FilterdashboardActivity.this);
                            pDialog.dismiss();
                            MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Builds the kota dropdown from each element's "data" string; elements that throw are skipped
     * and logged. The list starts empty, so only this reply's values appear.
     */
    private void getkota(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        catList.clear();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnkota.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Loads the propinsi list for the office in IDKANTOR: the JSON holds "idkantor" and userid,
     * the path is spinpropinsi, and a "sukses" reply goes to getpropinsi.
     */
    private void getspinpropinsi() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // IDKANTOR was read once in onCreate and is "" when the idkantor key is absent.
            obja.put("idkantor", IDKANTOR);
            obja.put("userid", sharedPreferences.getString("userid", ""));


        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), FilterdashboardActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi) + "spinpropinsi?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add("api.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=").build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + e, FilterdashboardActivity.this);
                        pDialog.dismiss();
                    }
                });
                // After this second cancel the callback returns; the dismiss still runs later
                // through the posted Runnable.
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                //update the layout view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ResponAPI.isEmpty()) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                // An empty body also dismisses the dialog before warning, so the
                                // screen is never left with the spinner up in this branch.
                                pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, FilterdashboardActivity.this);
                            } else {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                jsonPost.getString("token");

                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    // The expiry warning and the MainActivity start come from
                                    // whichever loader sees the expired reply first; the other
                                    // loaders are not cancelled here.
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", FilterdashboardActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(FilterdashboardActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        // getpropinsi fills btnpropinsi; the kota and lower boxes
                                        // are not reloaded by this step.
                                        getpropinsi(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, FilterdashboardActivity.this);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, FilterdashboardActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian ", "" + e, FilterdashboardActivity.this);
                            pDialog.dismiss();
                            MediaPlayer mp = MediaPlayer.create(FilterdashboardActivity.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Same element rule as the other builders: each "data" string becomes one line of the propinsi
     * dropdown, in array order, and malformed elements are skipped.
     */
    private void getpropinsi(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        catList.clear();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnpropinsi.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * AsyncTask loader for the kota list. It posts userid and propinsi as form fields to
     * getkotadashboard.php through httpParsekota and expects a reply whose top-level "result"
     * array goes to getkota. It has no respon or session-expiry check.
     */
    private void getspinkotar() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Assigns the shared pDialog field, which onPostExecute dismisses. This dialog can
                // be cancelled, and it shows a title and message instead of the bare spinner.
                pDialog = new ProgressDialog(FilterdashboardActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kota / Kabupaten");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = (AppController) getApplication();
                // onPostExecute runs on the UI thread. The dialog is dismissed before parsing, so
                // a parse error still leaves it closed.
                pDialog.dismiss();

                try {
                    // A reply that is not a JSON object with a "result" array throws JSONException
                    // and is shown as an error; nothing is added to the box.
                    JSONObject j = new JSONObject(httpResponseMsg);

                    JSONArray resultkota = j.getJSONArray("result");
                    getkota(resultkota);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdashboardActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // params[0] is userid and params[1] is the propinsi, in the order the caller below
                // builds the array.
                String urlkota = getString(R.string.link_aplikasi) + "getkotadashboard.php";
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("propinsi", params[1]);
                // The reply is stored in the Hasilkota field from this background thread;
                // onPostExecute receives the return value, not the field.
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;

            }
        }
        LoginaClass loginClass = new LoginaClass();
        // The values are copied when the task starts, so a later pick does not change this
        // request.
        String muserid = USERID, mpropinsi = caripropinsi;
        loginClass.execute(new String[]{muserid, mpropinsi});
    }

    /**
     * AsyncTask loader for the propinsi list. It posts userid and idkantor to getpropinsi.php and
     * passes the top-level "result" array to getpropinsi.
     */
    private void getspinpropinsii() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdashboardActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Propinsi");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = (AppController) getApplication();
                // The field dismissed here is whichever dialog an AsyncTask loader assigned last.
                pDialog.dismiss();

                try {
                    JSONObject j = new JSONObject(httpResponseMsg);

                    JSONArray resultpropinsi = j.getJSONArray("result");
                    getpropinsi(resultpropinsi);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdashboardActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getpropinsi.php";
                // These puts overwrite userid and add idkantor in hashMapkota; keys left by other
                // AsyncTask loaders also go along with this post.
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("idkantor", params[1]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;

            }
        }
        LoginaClass loginClass = new LoginaClass();
        // USERID and IDKANTOR were loaded in onCreate, so these are the values read when the
        // screen opened.
        String muserid = USERID, midkantor = IDKANTOR;
        loginClass.execute(new String[]{muserid, midkantor});
    }

    /**
     * AsyncTask loader for the kecamatan list. It puts only "kota", taken from carikota, posts to
     * getkec.php and passes the top-level "result" array to getkec. A userid left in hashMapkota
     * by an earlier loader is still sent.
     */
    private void getspinkeca() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdashboardActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kecamatan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = (AppController) getApplication();
                pDialog.dismiss();

                try {
                    JSONObject j = new JSONObject(httpResponseMsg);

                    // Same reply shape as the other AsyncTask loaders: a top-level "result", with
                    // no "data" wrapper.
                    JSONArray resultkec = j.getJSONArray("result");
                    getkec(resultkec);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdashboardActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getkec.php";
                // If carikota is "", the request still goes out with an empty kota field.
                hashMapkota.put("kota", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;

            }
        }
        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(new String[]{carikota});
    }

    /**
     * AsyncTask loader for the tahap list. It shows no progress dialog, posts userid to
     * gettahap.php and passes the top-level "result" array to gettahap.
     */
    private void getspintahap_native() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = (AppController) getApplication();
                try {
                    JSONObject j = new JSONObject(httpResponseMsg);

                    JSONArray resulttahap = j.getJSONArray("result");
                    // gettahap replaces btntahap's adapter, as it does for the OkHttp tahap
                    // loader.
                    gettahap(resulttahap);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdashboardActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "gettahap.php";
                // Only userid is put, so after other AsyncTask loaders the map also carries their
                // propinsi, idkantor, kota or kecamatan fields.
                hashMapkota.put("userid", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;

            }
        }
        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(new String[]{USERID});
    }

    /**
     * AsyncTask loader for the kelurahan list. It puts "kecamatan" from carikec, posts to
     * getkel.php and passes the top-level "result" array to getkel, with a cancellable progress
     * dialog held in the pDialog field.
     */
    private void getspinkela() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdashboardActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kelurahan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = (AppController) getApplication();
                pDialog.dismiss();
                try {
                    JSONObject j = new JSONObject(httpResponseMsg);

                    JSONArray resultkel = j.getJSONArray("result");
                    // getkel fills btnkel; carikel stays unchanged until a kelurahan is picked.
                    getkel(resultkel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdashboardActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getkel.php";
                // Only the kecamatan key is put here; earlier keys in hashMapkota go along
                // unchanged.
                hashMapkota.put("kecamatan", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;

            }
        }
        LoginaClass loginClass = new LoginaClass();
        // carikec is passed as the single parameter when the task starts, so a later pick does not
        // change this request.
        loginClass.execute(new String[]{carikec});
    }
}
