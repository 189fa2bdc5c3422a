/*
 * Lets the user build a cascading filter of tahap, province, city and district, where each
 * dropdown list is fetched from the server by HTTP POST and shown in an AutoCompleteTextView.
 * Picking an item at one level clears every lower selection and requests the next level's list, so
 * the levels fill in top-down. The live selection sits in the cari* fields until save copies it
 * into the LoginPrefs SharedPreferences under filter* keys. The application-wide filterdrop flag
 * records whether filtering is switched on. All four requests share one parameter map, one
 * HttpParse instance and one progress dialog field.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterverifikasiActivity extends AppCompatActivity {
    //inisialisasi
    AutoCompleteTextView btnpropinsi, btnkota, btnkec, btntahap;
    ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button btnbatalfilter, btnsimpanfilter;
    /**
     * Parameter map shared by all four requests. Entries put by one request are never removed, so
     * they stay in the map and are posted again with every later request.
     */
    HashMap<String, String> hashMapkota = new HashMap<>();
    HttpParse httpParsekota = new HttpParse();
    /**
     * The cari* fields track the selection as the dropdowns change; the hASIL* fields get a copy
     * only when save is pressed. Hasilkota holds the last raw response body and is written from
     * the background thread.
     */
    String USERID="", hASILTAHAP="", hASILPROPINSI="", hASILKOTA="", hASILKEC="", hASILKEL="",caritahap="", Hasilkota, caripropinsi="", carikota = "", carikec = "", carikel = "", IDKANTOR="";
    CheckBox btncek;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterverifikasi);
        btnpropinsi = (AutoCompleteTextView) findViewById(R.id.spinpropinsi);
        btnkota = (AutoCompleteTextView) findViewById(R.id.spinkota);
        btnkec = (AutoCompleteTextView) findViewById(R.id.spinkec);
        btntahap = (AutoCompleteTextView) findViewById(R.id.spintahap);
        btnsimpanfilter = findViewById(R.id.btnsimpanfilter);
        btnbatalfilter = findViewById(R.id.btnbatalfilter);
        btncek = (CheckBox) findViewById(R.id.btncek);
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        final AppController shareapp = ((AppController) getApplication());
        // User id and office id saved in the login preferences; the requests send them as the
        // userid and idkantor parameters.
        USERID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");

        btnsimpanfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hASILKEC = carikec;
                hASILKEL = carikel;
                hASILKOTA = carikota;
                hASILPROPINSI = caripropinsi;
                hASILTAHAP = caritahap;
                // With the filter box unchecked the screen closes without writing any preferences.
                // When it is checked, city and district must be filled, but province and tahap may
                // still be empty when saving.
                if (btncek.isChecked()) {
                    if (TextUtils.isEmpty(carikota)) {
                        shareapp.Pesan = "Filter Kota / Kab Belum dipilih";
                        Pesanapp mpesan = new Pesanapp();
                        mpesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterverifikasiActivity.this);
                    } else if (TextUtils.isEmpty(carikec)) {
                        shareapp.Pesan = "Filter kecamatan Belum dipilih";
                        Pesanapp mpesan = new Pesanapp();
                        mpesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterverifikasiActivity.this);
                    } else {
                        // These are the keys that onCreate reads back when filterdrop is "1". The
                        // kel value saved here is only ever empty or the value restored earlier.
                        editor.putString("filterpropinsi", hASILPROPINSI);
                        editor.putString("filterkota", hASILKOTA);
                        editor.putString("filterkec", hASILKEC);
                        editor.putString("filterkel", hASILKEL);
                        editor.putString("filtertahap", hASILTAHAP);
                        editor.commit();
                        shareapp.Pesan = "Simpan Filter Sukses ";
                        Pesanapp mPesan = new Pesanapp();
                        mPesan.Mpositive("Sukses", "Deskripsi: " + shareapp.Pesan, FilterverifikasiActivity.this);
                        // finish() runs 2300 ms later, which leaves the success message on screen
                        // until then.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            public void run() {
                                finish();
                            }
                        }, 2300);
                    }
                }else{
                    finish();
                }
            }
        });
        btnbatalfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Buat Suara*/
                MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                // Each click creates a new player, and releasing it on completion frees it once
                // the short click sound ends. The same pattern repeats in every listener below.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Cancel closes at once without touching preferences or the filterdrop flag.
                finish();
            }
        });
        btntahap.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        /*Buat Suara*/
                        MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                        // Only the part before the first "|" is kept, so a text "A|B" stores "A".
                        // Text without a "|" is kept whole.
                        String[] thp = btntahap.getText().toString().split("\\|");
                        caritahap = thp[0];
                        // A new tahap invalidates every lower level, so all of them are cleared
                        // before the province list is reloaded.
                        caripropinsi = "";
                        carikota = "";
                        carikec = "";
                        carikel = "";
                        getspinpropinsi();
                    }
                });
        btnpropinsi.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        /*Buat Suara*/
                        MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                        // The full visible text of the chosen item becomes the province value that
                        // is sent to the city request.
                        caripropinsi = btnpropinsi.getText().toString();
                        carikota = "";
                        carikec = "";
                        carikel = "";
                        // The city request reads caripropinsi, so it has to be set before this
                        // call.
                        getspinkota();
                    }
                });
        btnkota.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        /*Buat Suara*/
                        MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                        // The city value is sent as the kota parameter of the district request
                        // started just below.
                        carikota = btnkota.getText().toString();
                        carikec = "";
                        carikel = "";
                        getspinkec();
                    }
                });
        btnkec.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        /*Buat Suara*/
                        MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                        // District is the lowest level picked here, so no further list is loaded.
                        carikec = btnkec.getText().toString();
                        // carikel is never set from a dropdown; it is only cleared or restored
                        // from preferences.
                        carikel = "";
                    }
                });
        final AppController application = ((AppController) getApplication());
        // When filtering was left on, the saved filter is shown in the fields and copied back into
        // the cari* fields, so save works without picking again.
        if (application.filterdrop.equals("1")) {
            btncek.setChecked(true);
            // Only the tahap list is fetched here. The province, city and district lists load only
            // when an item one level above is picked.
            getspintahap();
            btnpropinsi.setText(sharedPreferences.getString("filterpropinsi", ""));
            btnkota.setText(sharedPreferences.getString("filterkota", ""));
            btnkec.setText(sharedPreferences.getString("filterkec", ""));
            btntahap.setText(sharedPreferences.getString("filtertahap", ""));
            caripropinsi = sharedPreferences.getString("filterpropinsi", "");
            carikota = sharedPreferences.getString("filterkota", "");
            carikec = sharedPreferences.getString("filterkec", "");
            carikel = sharedPreferences.getString("filterkel", "");
            caritahap = sharedPreferences.getString("filtertahap", "");
        }else{
            btncek.setChecked(false);
            btntahap.setText("");
            btnpropinsi.setText("");
            btnkota.setText("");
            btnkec.setText("");
        }
        // The click listener is attached after the restore step, so the setChecked calls above do
        // not run it.
        btncek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Buat Suara*/
                MediaPlayer mp = MediaPlayer.create(FilterverifikasiActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                if (btncek.isChecked()) {
                    getspintahap();
                    // The flag is set as soon as the box is checked, before anything is saved.
                    application.filterdrop="1";
                }else{
                    // Unchecking clears both the fields and the live selection. The filter*
                    // preferences keep their old values, but filterdrop "0" stops onCreate from
                    // restoring them.
                    application.filterdrop="0";
                    caritahap = "";
                    caripropinsi = "";
                    carikota = "";
                    carikec = "";
                    carikel = "";
                    btntahap.setText("");
                    btnpropinsi.setText("");
                    btnkota.setText("");
                    btnkec.setText("");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing when the activity is destroyed would leak its window, so
        // it is dismissed first.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    //buat data spiner tahap
    private void getspintahap() {
        // The tahap request shows no progress dialog, unlike the other three requests.
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = ((AppController) getApplication());
                // The response can arrive after the activity is gone, so the method returns before
                // touching any view or dialog.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject j = null;
                    // The response is expected to be an object whose "result" array holds objects
                    // with a "data" string. Any other shape ends in the catch block with an error
                    // dialog.
                    j = new JSONObject(httpResponseMsg);
                    JSONArray resulttahap = null;
                    resulttahap = j.getJSONArray("result");
                    gettahap(resulttahap);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp mpesan = new Pesanapp();
                    mpesan.Merror("Error", "Deskripsi: " + e, FilterverifikasiActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // The request URL is the link_aplikasi string resource followed by the script
                // name.
                String urlkota = getString(R.string.link_aplikasi) + "gettahap.php";
                hashMapkota.put("userid", params[0]);
                // postRequest runs on the background thread. Its result becomes the
                // httpResponseMsg argument of onPostExecute on the main thread.
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);
                return Hasilkota;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(USERID);
    }

    /**
     * Builds the tahap dropdown from the "data" string of each element. Elements without that key
     * are logged and skipped, and an empty array gives an empty list. Each call replaces the whole
     * adapter.
     */
    private void gettahap(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = null;
                json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btntahap.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    //load data kecamatan
    private void getspinkec() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The new dialog replaces whatever pDialog held before, so onPostExecute and
                // onDestroy work with the one created most recently.
                pDialog = new ProgressDialog(FilterverifikasiActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kecamatan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                if (isDestroyed()) {
                    return;
                }
                // The dialog is dismissed before parsing, so it closes whether parsing succeeds or
                // fails.
                pDialog.dismiss();
                try {
                    JSONObject j = null;
                    j = new JSONObject(httpResponseMsg);
                    JSONArray resultkec = null;
                    resultkec = j.getJSONArray("result");
                    getkec(resultkec);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp mpesan = new Pesanapp();
                    // The error text also includes the raw response, which shows what the server
                    // sent when it is not the expected JSON.
                    mpesan.Merror("Error", "Deskripsi: " + e + httpResponseMsg, FilterverifikasiActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // City comes in as params[0], but province, office and user are read from the
                // fields when the background work runs.
                String urlkota = getString(R.string.link_aplikasi) + "getkecverifikasi.php";
                hashMapkota.put("kota", params[0]);
                hashMapkota.put("idkantor", IDKANTOR);
                hashMapkota.put("userid", USERID);
                hashMapkota.put("propinsi", caripropinsi);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);
                return Hasilkota;
            }
        }
        LoginaClass loginClass = new LoginaClass();
        // carikota was just set by the city listener; it becomes params[0] above.
        loginClass.execute(carikota);
    }

    private void getkec(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = null;
                json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                // Unlike the other list builders, a bad element here shows an error dialog for
                // each failure and is then skipped.
                Pesanapp mpesan = new Pesanapp();
                mpesan.Merror("Error ", "Deskripsi: " + e, this);
                e.printStackTrace();
            }
        }
        btnkec.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    //load data kota
    private void getspinkota() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterverifikasiActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kota / Kabupaten");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = ((AppController) getApplication());
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();
                try {
                    JSONObject j = null;
                    j = new JSONObject(httpResponseMsg);
                    JSONArray resultkota = null;
                    resultkota = j.getJSONArray("result");
                    getkota(resultkota);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp mpesan = new Pesanapp();
                    mpesan.Merror("Error", "Deskripsi: " + e, FilterverifikasiActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // The city request sends the userid, province and office id parameters.
                String urlkota = getString(R.string.link_aplikasi) + "getkotaverifikasi.php";
                // The order of params must match execute(USERID, caripropinsi): index 0 is the user
                // id and index 1 is the province.
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("propinsi", params[1]);
                hashMapkota.put("idkantor", IDKANTOR);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);
                return Hasilkota;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // caripropinsi was set by the province listener just before this call.
        loginClass.execute(USERID, caripropinsi);
    }

    /**
     * Same parsing rules as gettahap, but the result fills the city dropdown.
     */
    private void getkota(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        catList.clear();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = null;
                json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnkota.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    //load data propinsi
    private void getspinpropinsi() {

        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterverifikasiActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Propinsi");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                final AppController application = ((AppController) getApplication());
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();
                try {
                    JSONObject j = null;
                    j = new JSONObject(httpResponseMsg);
                    JSONArray resultpropinsi = null;
                    resultpropinsi = j.getJSONArray("result");
                    getpropinsi(resultpropinsi);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp mpesan = new Pesanapp();
                    mpesan.Merror("Error", "Deskripsi: " + e, FilterverifikasiActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // params[0] and params[1] come from execute(USERID, IDKANTOR) below, in that
                // order.
                String urlkota = getString(R.string.link_aplikasi) + "getpropinsi.php";
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("idkantor", params[1]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);
                return Hasilkota;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(USERID, IDKANTOR);
    }

    /**
     * Same parsing rules as gettahap, but the result fills the province dropdown.
     */
    private void getpropinsi(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        catList.clear();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = null;
                json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        btnpropinsi.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }
}
