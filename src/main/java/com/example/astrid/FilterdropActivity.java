/*
 * Lets the user pick a three-level location filter (btnkota, then btnkec, then btnkel) from
 * server-backed autocomplete lists and save it to the "LoginPrefs" preferences. Picking an entry
 * at one level starts a background request for the next level's list, keyed by the picked text.
 * The first level is requested with the stored user id. Each request reuses one parameter map and
 * one HttpParse instance, and the latest progress dialog is kept in one field. The checkbox
 * decides whether Save validates and stores the filter or just closes the screen, and its state is
 * mirrored in the application's filterdrop flag.
 */
package com.example.astrid;

import android.app.ProgressDialog;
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

public class FilterdropActivity extends AppCompatActivity {
    AutoCompleteTextView btnkota, btnkec, btnkel;
    Button btnsimpanfilter, btnbatalfilter;
    /**
     * Shared by all three requests, so keys from earlier calls stay in the map. For example, after
     * a btnkota pick, the btnkec request posts both "userid" and "kota".
     */
    HashMap<String, String> hashMapkota = new HashMap<>();
    HttpParse httpParsekota = new HttpParse();
    /**
     * Replaced by each new request, so only the most recent dialog is reachable from onDestroy.
     */
    ProgressDialog pDialog;
    String Hasilkota;
    String USERID="";
    String hASILKOTA="";
    String hASILKEC="";
    String hASILKEL="";
    /**
     * Set only when an item is chosen from a dropdown, never from typed text. The save check and
     * the next request read these values, not the view text.
     */
    String carikota="";
    String carikec="";
    String carikel="";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    CheckBox btncek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterdrop);
        btnkota = (AutoCompleteTextView) findViewById(R.id.spinkota);
        btnkec = (AutoCompleteTextView) findViewById(R.id.spinkec);
        btnkel = (AutoCompleteTextView) findViewById(R.id.spinkel);
        btnsimpanfilter = (Button) findViewById(R.id.btnsimpanfilter);
        btnbatalfilter = (Button) findViewById(R.id.btnbatalfilter);
        btncek=(CheckBox)findViewById(R.id.btncek);

        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        final AppController shareapp = (AppController) getApplication();
        // Empty string when no user id is stored; it is still sent as the "userid" parameter.
        USERID = sharedPreferences.getString("userid", "");

        btnsimpanfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hASIL fields snapshot the current picks, and those copies are what gets
                // written to preferences.
                hASILKEC = carikec;
                hASILKEL = carikel;
                hASILKOTA = carikota;
                // With the box checked, the levels are checked in order and the first missing one
                // is reported. The filter is stored only when all three are set.
                if (btncek.isChecked()) {
                    if (TextUtils.isEmpty(carikota)) {
                        shareapp.Pesan = "Filter Kota / Kab Belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdropActivity.this);
                    } else if (TextUtils.isEmpty(carikec)) {
                        shareapp.Pesan = "Filter kecamatan Belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdropActivity.this);
                    } else if (TextUtils.isEmpty(carikel)) {
                        shareapp.Pesan = "Filter Kelurahan belum dipilih";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + shareapp.Pesan, FilterdropActivity.this);
                    } else {

                        editor.putString("filterkota", hASILKOTA);
                        editor.putString("filterkec", hASILKEC);
                        editor.putString("filterkel", hASILKEL);
                        // commit() writes synchronously, so the values are on disk before the
                        // delayed finish runs.
                        editor.commit();
                        shareapp.Pesan = "Simpan Filter Sukses Silahkan lakukan pencarian berdasarkan range Tanggal";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "Deskripsi: " + shareapp.Pesan, FilterdropActivity.this);
                        // Waits 3000 ms so the success message stays visible before the activity
                        // closes.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                FilterdropActivity.this.finish();
                            }
                        }, 3000);
                    }
                } else {
                    // Unchecked means nothing is validated or written, and any previously stored
                    // filter keys are left as they are.
                    FilterdropActivity.this.finish();
                }
            }


        });
        btnbatalfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterdropActivity.this.finish();
            }


        });

        btnkota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                // A new btnkota pick clears the lower two picks, so Save rejects the filter until
                // btnkec and btnkel are chosen again. The lower views keep their old text and
                // adapters until new lists arrive.
                carikota=btnkota.getText().toString();
                carikec="";
                carikel="";
                getspinkec();
            }
        });
        btnkec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                // Clears only the btnkel pick, since it depends on this btnkec value.
                carikec=btnkec.getText().toString();
                carikel="";
                getspinkel();
            }
        });
        btnkel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                carikel=btnkel.getText().toString();
            }
        });

        final AppController application = (AppController) getApplication();
        // Restores the checkbox from the application-wide flag. The first-level list is fetched
        // only when the filter was on, because the other lists load from selections.
        if (application.filterdrop.equals("1")) {
            btncek.setChecked(true);
            getspinkota();
        } else {
            btncek.setChecked(false);
        }

        btncek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The flag changes as soon as the box is clicked, even if the user then cancels
                // without saving.
                if (btncek.isChecked()) {
                    getspinkota();
                    application.filterdrop = "1";
                } else {
                    application.filterdrop = "0";
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses only the dialog from the latest request, because earlier ones were overwritten
        // in pDialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the btnkel list for the current carikec value on a background thread, then fills
     * btnkel through getkel on the UI thread.
     */
    private void getspinkel() {

        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdropActivity.this);
                // Cancelable, so the user can dismiss the dialog with back, but the request keeps
                // running and its result is still applied.
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kelurahan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                AppController application = (AppController) FilterdropActivity.this.getApplication();
                // Skips the dialog and UI work when the activity is gone before the response
                // arrives.
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();
                try {

                    // A response that is not a JSON object with a "result" array ends up here as a
                    // JSONException and is shown as an error dialog. In that case the list is left
                    // unchanged.
                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkel = j.getJSONArray("result");
                    getkel(resultkel);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdropActivity.this);
                }


            }

            @Override
            protected String doInBackground(String... params) {

                String urlkota = getString(R.string.link_aplikasi) + "getkel.php";
                // The value passed to execute() is read here, at execution time, so a later pick
                // does not change an in-flight request.
                hashMapkota.put("kecamatan", params[0]);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }


        }

        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(carikec);
    }

    /**
     * Copies each element's "data" string into a list. Elements that are not objects or lack
     * "data" are skipped with a printed trace, and the rest are still used. An empty array gives
     * an empty dropdown.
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

        // Replaces the previous adapter, so stale entries from an earlier btnkec pick disappear.
        btnkel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));

    }

    /**
     * Same flow as getspinkel, one level up. It posts carikota as "kota" to getkec.php and fills
     * btnkec through getkec.
     */
    private void getspinkec() {

        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdropActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kecamatan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                AppController application = (AppController) FilterdropActivity.this.getApplication();
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();
                try {

                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkec = j.getJSONArray("result");
                    getkec(resultkec);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdropActivity.this);
                }


            }

            @Override
            protected String doInBackground(String... params) {

                String urlkota = getString(R.string.link_aplikasi) + "getkec.php";
                hashMapkota.put("kota", params[0]);

                // Hasilkota is a field shared by all three tasks, so it holds whichever response
                // finished last. Each task returns its own value directly, though.
                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }


        }

        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(carikota);
    }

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
     * Loads the top-level list. It is called from onCreate when the saved flag is "1", and again
     * each time the box is checked, so toggling on repeatedly issues repeated requests.
     */
    private void getspinkota() {

        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(FilterdropActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kota / Kabupaten");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                AppController application = (AppController) FilterdropActivity.this.getApplication();
                if (isDestroyed()) {
                    return;
                }
                pDialog.dismiss();
                try {

                    JSONObject j = new JSONObject(httpResponseMsg);
                    JSONArray resultkota = j.getJSONArray("result");
                    getkota(resultkota);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e, FilterdropActivity.this);
                }


            }

            @Override
            protected String doInBackground(String... params) {

                String urlkota = getString(R.string.link_aplikasi) + "getkota.php";
                // Also sent along with any "kota" or "kecamatan" keys already left in the shared
                // map from earlier picks.
                hashMapkota.put("userid", params[0]);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }


        }

        LoginaClass loginClass = new LoginaClass();
        loginClass.execute(USERID);
    }

    /**
     * Builds the btnkota entries from each element's "data" field, with the same skip-on-error
     * rule as getkel and getkec.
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


}
