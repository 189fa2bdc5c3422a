/*
 * Lets the user pick a location filter in three cascading steps (city or regency, then district,
 * then subdistrict) from autocomplete fields whose suggestion lists are downloaded from the
 * server, and stores the picks in the "LoginPrefs" shared preferences. Picking an entry in one
 * field records it and starts an AsyncTask that posts it to the next PHP endpoint. That task's
 * result is parsed into the adapter of the following field. All three tasks share one parameter
 * map, one response field and one progress dialog. The checkbox, mirrored in the application's
 * filterpbp flag, decides whether saving writes the filter or only closes the screen.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

public class FilterlappkpmMainActivity extends AppCompatActivity {

    ProgressDialog pDialog;
    /**
     * One map is reused by every request, so keys put by an earlier request ("userid", "kota") are
     * still present and sent with later ones.
     */
    HashMap<String, String> hashMapkota = new HashMap<>();
    HttpParse httpParsekota = new HttpParse();
    /**
     * Raw response text, written on the background thread of whichever task ran last.
     */
    String Hasilkota;
    AutoCompleteTextView btnkota;
    AutoCompleteTextView btnkec;
    AutoCompleteTextView btnkel;
    CheckBox btncek;
    Button btnsimpanfilter,btnbatalfilter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String USERID="";
    /**
     * Copies of the selections taken at save time. The cari* fields below are the live selections,
     * set only when an item is picked from a dropdown, so text typed without picking leaves them
     * empty.
     */
    String hASILKOTA ="";
    String hASILKEC ="";
    String hASILKEL ="";
    String carikota="";
    String carikec="";
    String carikel="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterlappkpm_main);

        btnkota = (AutoCompleteTextView) findViewById(R.id.spinkota);
        btnkec = (AutoCompleteTextView) findViewById(R.id.spinkec);
        btnkel = (AutoCompleteTextView) findViewById(R.id.spinkel);
        btnsimpanfilter = (Button) findViewById(R.id.btnsimpanfilter);
        btnbatalfilter = (Button) findViewById(R.id.btnbatalfilter);
        btncek = (CheckBox) findViewById(R.id.btncek);

        // The saved filter keys go into the same preferences file from which the user id is read.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        final AppController shareapp = (AppController) getApplication();
        USERID = sharedPreferences.getString("userid","");
        btnsimpanfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selections are copied before validation, so the copies change even when
                // saving is refused or skipped.
                hASILKEC = carikec;
                hASILKEL = carikel;
                hASILKOTA = carikota;
                // Unchecked means no filter: the screen closes without touching the stored filter
                // keys.
                if (!btncek.isChecked()) {
                    finish();
                } else {
                    // Checked in order city, district, subdistrict, and only the first missing one
                    // is reported. For example, with the city set and the district empty, only the
                    // district warning appears.
                    if (TextUtils.isEmpty(carikota)) {
                        shareapp.Pesan = "Filter Kota / Kab Belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterlappkpmMainActivity.this);
                    } else {
                        if (TextUtils.isEmpty(carikec)) {
                            shareapp.Pesan = "Filter kecamatan Belum dipilih";
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterlappkpmMainActivity.this);
                        } else {
                            if (TextUtils.isEmpty(carikel)) {
                                shareapp.Pesan = "Filter Kelurahan belum dipilih";
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterlappkpmMainActivity.this);
                            } else {
                                editor.putString("filterkota", hASILKOTA);
                                editor.putString("filterkec", hASILKEC);
                                editor.putString("filterkel", hASILKEL);
                                // commit writes synchronously, so the values are stored before the
                                // screen closes.
                                editor.commit();
                                shareapp.Pesan = "Simpan Filter Sukses Silahkan lakukan pencarian berdasarkan range Tanggal";
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mpositive("Sukses", "Deskripsi: " + shareapp.Pesan, FilterlappkpmMainActivity.this);
                                // Closes the screen 3000 ms later so the success dialog stays
                                // visible for about three seconds.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 3000);                                                }}}}}});
        btnbatalfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnkota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new city invalidates the lower levels, so both are cleared and must be picked
                // again before saving. The old text shown in those fields is left as is.
                carikota = btnkota.getText().toString();
                carikec = "";
                carikel = "";
                getspinkec();
            }
        });
        btnkec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same cascade one level down: a new district clears the subdistrict and loads its
                // list.
                carikec = btnkec.getText().toString();
                carikel = "";
                getspinkel();
            }
        });
        btnkel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Last level, so nothing further is fetched.
                carikel = btnkel.getText().toString();
            }
        });
        final AppController application = (AppController) getApplication();
        // Restores the checkbox from the application-wide flag, which outlives this activity. When
        // the flag is "1", the city list is loaded at once so the fields can be used.
        if(application.filterpbp.equals("1")){
            btncek.setChecked(true);            getspinkota();
        }else{            btncek.setChecked(false);        }
        // Each tick downloads the city list again and sets the flag to "1". Unticking only sets it
        // to "0" and leaves the current selections in place.
        btncek.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View v) {                if (btncek.isChecked()) {                    getspinkota();
                    application.filterpbp ="1";                } else {                    application.filterpbp ="0";                }            }        });    }
    private void getspinkel() {
        // Fetches subdistricts for the district passed to execute. onPreExecute and onPostExecute
        // run on the UI thread, and doInBackground runs on a worker thread.
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override            protected void onPreExecute() {                super.onPreExecute();
                // Replaces the shared dialog reference, so onDestroy only sees the dialog of the
                // latest task.
                pDialog = new ProgressDialog(FilterlappkpmMainActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kelurahan");
                pDialog.show();            }
            @Override            protected void onPostExecute(String httpResponseMsg) {                super.onPostExecute(httpResponseMsg);                final AppController application = (AppController) getApplication();
                // The response can arrive after the activity is gone. Returning early avoids
                // dismissing a dialog or building adapters on a dead window.
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();                try {
                    // Expects an object whose "result" array holds items with a "data" string. A
                    // missing key or a body that is not JSON throws, and the exception is shown in
                    // an error dialog instead.
                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkel = j.getJSONArray("result");
                    getkel(resultkel);                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterlappkpmMainActivity.this);
                }
            }
            @Override            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getkel.php";
                // The district is sent as "kecamatan", added to the map that the other requests
                // also use.
                hashMapkota.put("kecamatan", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);                return Hasilkota;            }        }
        LoginaClass loginClass = new LoginaClass();
        // The district picked in the field is the only argument. getkel then turns each "data"
        // entry of the response into one suggestion.
        loginClass.execute(carikec);    }    private void getkel(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        // An item that is not an object or lacks "data" is logged and skipped, so the list can be
        // shorter than the array. An empty array gives an empty dropdown.
        for (int i = 0; i < j.length(); i++) {            try {
                JSONObject json = j.getJSONObject(i);                String data = json.getString("data");
                catList.add(data);            } catch (JSONException e) {
                e.printStackTrace();            }
        }
        // Setting a new adapter replaces the previous subdistrict suggestions entirely.
        btnkel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }


    private void getspinkec() {
        // Same flow as the subdistrict task, except that it posts the chosen city to getkec.php
        // and fills the district field.
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override            protected void onPreExecute() {                super.onPreExecute();
                pDialog = new ProgressDialog(FilterlappkpmMainActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kecamatan");
                pDialog.show();            }
            @Override            protected void onPostExecute(String httpResponseMsg) {                super.onPostExecute(httpResponseMsg);                final AppController application = (AppController) getApplication();
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();                try {
                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkec = j.getJSONArray("result");
                    getkec(resultkec);                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterlappkpmMainActivity.this);
                }
            }
            @Override            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getkec.php";
                hashMapkota.put("kota", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);                return Hasilkota;            }
        }
        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(carikota);
    }
    private void getkec(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {            try {
                JSONObject json = j.getJSONObject(i);
                String data = json.getString("data");
                catList.add(data);            } catch (JSONException e) {
                e.printStackTrace();            }
        }
        btnkec.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }    private void getspinkota() {
        // Loads the cities for the logged-in user by posting the stored user id to getkota.php.
        // USERID is an empty string if no id was stored.
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override            protected void onPreExecute() {                super.onPreExecute();
                pDialog = new ProgressDialog(FilterlappkpmMainActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kota / Kabupaten");
                pDialog.show();            }
            @Override            protected void onPostExecute(String httpResponseMsg) {                super.onPostExecute(httpResponseMsg);                final AppController application = (AppController) getApplication();
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();                try {
                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkota = j.getJSONArray("result");
                    getkota(resultkota);                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterlappkpmMainActivity.this);
                }
            }
            @Override            protected String doInBackground(String... params) {
                String urlkota = getString(R.string.link_aplikasi) + "getkota.php";
                hashMapkota.put("userid", params[0]);
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);                return Hasilkota;            }
        }
        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(USERID);
    }
    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Builds the city suggestions the same way as getkec and getkel, skipping malformed items and
     * replacing the field's previous adapter.
     */
    private void getkota(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        catList.clear();        for (int i = 0; i < j.length(); i++) {            try {
                JSONObject json = j.getJSONObject(i);
                String data = json.getString("data");
                catList.add(data);            } catch (JSONException e) {
                e.printStackTrace();            }
        }
        btnkota.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }
}
