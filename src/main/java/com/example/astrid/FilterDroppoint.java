/*
 * Lets the user set a saved filter of stage, province, city and kecamatan through four linked
 * dropdowns, each filled from a server list. Picking an item in one dropdown clears the choices
 * below it and starts a background POST for the next list. The JSON reply has a "result" array
 * whose "data" strings become the dropdown items. Save keeps the choices in the "LoginPrefs"
 * preferences only when the checkbox is ticked and city and kecamatan are set. The on or off state
 * lives in the application object's filterdrop string, which is "1" when the filter is on.
 */
package com.example.astrid;

import android.app.ProgressDialog;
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

public class FilterDroppoint extends AppCompatActivity {
    Button btnbatalfilter;
    Button btnsimpanfilter;
    AutoCompleteTextView btnpropinsi;
    AutoCompleteTextView btnkota;
    AutoCompleteTextView btnkec;
    AutoCompleteTextView btntahap;
    CheckBox btncek;
    ProgressDialog pDialog;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * One request map is shared by all four list requests and is never cleared, so each POST also
     * carries any keys left by earlier requests. For example, a city request made after a
     * kecamatan request still sends "kota" and "tahap".
     */
    HashMap<String,String> hashMapkota = new HashMap<>();
    HttpParse httpParsekota = new HttpParse();
    /**
     * Holds the raw reply of the latest request; it is written on the background thread and then
     * returned to onPostExecute.
     */
    String Hasilkota;
    String USERID="";
    /**
     * The hASIL* fields are copies of the cari* fields, taken when save is pressed, and are the
     * values written to preferences.
     */
    String hASILTAHAP="";
    String hASILPROPINSI="";
    String hASILKOTA="";
    String hASILKEC="";
    String hASILKEL="";
    /**
     * The cari* fields hold what the user picked from a dropdown on this screen, or the saved
     * filter restored when the screen opens with the filter on.
     */
    String caritahap="";
    String caripropinsi="";
    String carikota="";
    /**
     * Office id from the login preferences; it is sent with the province, city and kecamatan
     * requests.
     */
    String IDKANTOR="";
    String carikec="";
    String carikel="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_droppoint);
        btnpropinsi=(AutoCompleteTextView)findViewById(R.id.spinpropinsi);
        btnkota=(AutoCompleteTextView) findViewById(R.id.spinkota);
        btnkec=(AutoCompleteTextView)findViewById(R.id.spinkec);
        btntahap=(AutoCompleteTextView) findViewById(R.id.spintahap);

        btnsimpanfilter=(Button)findViewById(R.id.btnsimpanfilter);
        btnbatalfilter=(Button)findViewById(R.id.btnbatalfilter);
        btncek=(CheckBox)findViewById(R.id.btncek);
        // The same preferences file holds the login values read here and the filter keys written
        // on save.
        sharedPreferences=getSharedPreferences("LoginPrefs",MODE_PRIVATE);
        editor=sharedPreferences.edit();
        final AppController shareapp=(AppController)getApplication();
        USERID=sharedPreferences.getString("userid","");
        IDKANTOR=sharedPreferences.getString("idkantor","");
        btnsimpanfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is taken before any check, so hASIL* change even when the checks below
                // fail and nothing is stored.
                hASILKEC=carikec;
                hASILKEL=carikel;
                hASILKOTA=carikota;
                hASILPROPINSI=caripropinsi;
                hASILTAHAP=caritahap;
                // With the box unticked, save only closes the screen and leaves any stored filter
                // keys in place; the off state is the filterdrop flag set when the box was
                // clicked.
                if (btncek.isChecked()){
                    // Only city and kecamatan are required; province and stage may be saved empty.
                    if (TextUtils.isEmpty(carikota)){
                        shareapp.Pesan="Filter Kota / Kab Belum dipilih";
                        Pesanapp pesan=new Pesanapp();
                        pesan.Mwarning("Perhatian","Deskripsi: "+shareapp.Pesan,FilterDroppoint.this);

                    }else if (TextUtils.isEmpty(carikec)){
                        shareapp.Pesan="Filter kecamatan Belum dipilih";
                        Pesanapp pesan=new Pesanapp();
                        pesan.Mwarning("Perhatian","Deskripsi: "+shareapp.Pesan,FilterDroppoint.this);

                    }else{
                        // These keys are read back in onCreate when filterdrop is "1". filterkel
                        // comes from carikel, which no dropdown here sets: it holds the restored
                        // value, or empty after any pick above it.
                        editor.putString("filterpropinsi",hASILPROPINSI);
                        editor.putString("filterkota",hASILKOTA);
                        editor.putString("filterkec",hASILKEC);
                        editor.putString("filterkel",hASILKEL);
                        editor.putString("filtertahap",hASILTAHAP);
                        // commit writes at once and blocks, so the values are stored before the
                        // delayed finish runs.
                        editor.commit();
                        shareapp.Pesan="Simpan Filter Sukses ";
                        Pesanapp pesan=new Pesanapp();
                        pesan.Mpositive("Sukses","Deskripsi: "+shareapp.Pesan,FilterDroppoint.this);
                        // A Handler made on the main thread posts to the main looper, so finish
                        // runs on the UI thread 2000 ms later.
                        Handler handler=new Handler();

                        // close the screen after the success message has been shown
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },2000);
                    }
                }else{
                    finish();
                }


            }
        });
        btnbatalfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound player releases itself when playback ends; the screen closes without
                // waiting for the sound.
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this,R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                finish();
            }
        });


        btntahap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this,R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                String [] atahap=btntahap.getText().toString().split("\\|");
                // The full text is kept, including anything after a '|'; only the kecamatan
                // request trims it.
                caritahap=btntahap.getText().toString();
                // Only the state is cleared here. Text already shown in the lower fields stays
                // visible, but save still rejects it because carikota is now empty.
                caripropinsi="";
                carikota="";
                carikec="";
                carikel="";
                // The province request sends only user and office, not the chosen stage.
                getspinpropinsi();

            }
        });

        btnpropinsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this,R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);

                // Picking a province clears city, kecamatan and kelurahan, then loads the city
                // list for this province.
                caripropinsi=btnpropinsi.getText().toString();
                carikota="";
                carikec="";
                carikel="";
                getspinkota();
            }
        });
        btnkota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this,R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                // Picking a city loads the kecamatan list. That request uses carikota together
                // with the stage and province read from the field text.
                carikota=btnkota.getText().toString();
                carikec="";
                carikel="";
                getspinkec();
            }
        });
        btnkec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this,R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                // Kecamatan is the lowest level, so no further list is fetched.
                carikec=btnkec.getText().toString();
                carikel="";
            }
        });
        final AppController application=(AppController)getApplication();
        // Filter on: tick the box and fill both the fields and the cari* state from the stored
        // keys, so save works without picking again.
        if (application.filterdrop.equals("1")){
            btncek.setChecked(true);
            // Only the stage list is fetched here. The province, city and kecamatan lists load
            // only after the user picks the item above them.
            getspintahap();
            btnpropinsi.setText(sharedPreferences.getString("filterpropinsi",""));
            btnkota.setText(sharedPreferences.getString("filterkota",""));
            btnkec.setText(sharedPreferences.getString("filterkec",""));
            btntahap.setText(sharedPreferences.getString("filtertahap",""));
            caripropinsi=sharedPreferences.getString("filterpropinsi","");
            carikota=sharedPreferences.getString("filterkota","");
            carikec=sharedPreferences.getString("filterkec","");
            carikel=sharedPreferences.getString("filterkel","");
            caritahap=sharedPreferences.getString("filtertahap","");
        }else {
            btncek.setChecked(false);
            btntahap.setText("");
            btnpropinsi.setText("");
            btnkota.setText("");
            btnkec.setText("");
        }
        btncek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp=MediaPlayer.create(FilterDroppoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                // The application flag changes as soon as the box is clicked, whether or not save
                // is pressed afterwards.
                if (btncek.isChecked()){
                    getspintahap();
                    application.filterdrop="1";
                }else{
                    application.filterdrop="0";
                    // Turning the filter off empties both the state and the visible text of all
                    // four fields.
                    caritahap="";
                    caripropinsi="";
                    carikota="";
                    carikec="";
                    carikel="";
                    btntahap.setText("");
                    btnpropinsi.setText("");
                    btnkota.setText("");
                    btnkec.setText("");
                }
            }
        });

    }
    /**
     * Fetches the stage list by posting the user id to gettahap.php and hands the "result" array
     * to gettahap. Unlike the other three fetches, it shows no progress dialog.
     */
    private void getspintahap(){
        class LoginaClass extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                final AppController application=(AppController)getApplication();
                // The reply can arrive after the screen is gone. Returning early keeps it from
                // building adapters or dialogs on a destroyed activity.
                if (isDestroyed()){
                    return;
                }
                try {
                    // A reply that is not a JSON object with a "result" array shows an error
                    // dialog and leaves the stage dropdown as it was.
                    JSONObject jsonObject = new JSONObject(s);

                    JSONArray resulttahap = jsonObject.getJSONArray("result");

                    gettahap(resulttahap);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan=new Pesanapp();
                    pesan.Merror("Error","Deskripsi: "+e,FilterDroppoint.this);

                }

            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota= getString(R.string.link_aplikasi)+ "gettahap.php";
                hashMapkota.put("userid", params[0]);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }
        }
        LoginaClass loginClass=new LoginaClass();
        // execute() queues tasks on AsyncTask's serial executor, so requests run one after another
        // on the shared map.
        loginClass.execute(USERID);
    }
    /**
     * Builds a fresh adapter from the "data" string of each entry. An entry without "data" is
     * logged and skipped, and an empty array gives an empty dropdown.
     */
    private void gettahap(JSONArray j){
        ArrayList<String>catList=new ArrayList<String>();
        for (int i=0;i<j.length();i++){
            try {
                JSONObject json=j.getJSONObject(i);
                catList.add(json.getString("data"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter myspin=new ArrayAdapter<String>(FilterDroppoint.this, android.R.layout.simple_dropdown_item_1line,catList);
        btntahap.setAdapter(myspin);
    }
    /**
     * Fetches the kecamatan list for the chosen city from getkecverifikasidpoint.php and hands the
     * "result" array to getkec, showing a progress dialog while it waits.
     */
    private void getspinkec(){
        class LoginaClass extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // pDialog is shared by all fetches. A new request replaces the reference, so only
                // the latest dialog is dismissed by later code.
                pDialog=new ProgressDialog(FilterDroppoint.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kecamatan");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (isDestroyed()){
                    return;
                }

                // The dialog is dismissed only after the destroy check; once the screen is
                // destroyed, onDestroy has already dismissed it.
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray resultkec = jsonObject.getJSONArray("result");
                    getkec(resultkec);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan=new Pesanapp();
                    // The raw reply is added to the error text so the server output can be seen
                    // when parsing fails.
                    pesan.Merror("Error","Deskripsi: "+e+s,FilterDroppoint.this);

                }

            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota= getString(R.string.link_aplikasi)+ "getkecverifikasidpoint.php";

                // The parameter order matches the execute call below: city, office, user,
                // province, stage.
                hashMapkota.put("kota", params[0]);
                hashMapkota.put("idkantor", params[1]);
                hashMapkota.put("userid", params[2]);
                hashMapkota.put("propinsi", params[3]);
                hashMapkota.put("tahap", params[4]);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }
        }
        LoginaClass loginClass=new LoginaClass();
        // only the part before the first '|' of the selected stage is sent
        String [] mtahap=btntahap.getText().toString().split("\\|");
        String mpropinsi=btnpropinsi.getText().toString();
        // An empty stage field splits into one empty string, so mtahap[0] always exists and an
        // empty stage is sent. The province comes from the field text, which after a restore holds
        // the stored value.
        loginClass.execute(carikota,IDKANTOR,USERID,mpropinsi,mtahap[0]);
    }
    /**
     * Unlike the other list builders, this one shows an error dialog for each entry it cannot
     * read, then skips that entry.
     */
    private void getkec(JSONArray j){
        ArrayList<String>catList=new ArrayList<String>();
        for (int i=0;i<j.length();i++){
            try {
                JSONObject json=j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                Pesanapp pesan=new Pesanapp();
                pesan.Merror("Error ","Deskripsi: "+e,this);
                e.printStackTrace();
            }
        }
        ArrayAdapter myspin=new ArrayAdapter<String>(FilterDroppoint.this, android.R.layout.simple_dropdown_item_1line,catList);
        btnkec.setAdapter(myspin);
    }
    /**
     * Fetches the city list for caripropinsi from getkotaverifikasidpoint.php and hands the
     * "result" array to getkota.
     */
    private void getspinkota(){
        class LoginaClass extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                pDialog=new ProgressDialog(FilterDroppoint.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Kota / Kabupaten");
                pDialog.show();
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                final AppController application=(AppController)getApplication();
                if (isDestroyed()){
                    return;
                }
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray resultkota = jsonObject.getJSONArray("result");
                    getkota(resultkota);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan=new Pesanapp();
                    pesan.Merror("Error","Deskripsi: "+e,FilterDroppoint.this);

                }

            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota= getString(R.string.link_aplikasi)+ "getkotaverifikasidpoint.php";
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("propinsi", params[1]);
                // The office id is read straight from the field on the background thread instead
                // of being passed as a parameter.
                hashMapkota.put("idkantor",IDKANTOR);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }
        }
        LoginaClass loginClass=new LoginaClass();
        loginClass.execute(USERID,caripropinsi);
    }
    /**
     * Fills the city dropdown with the "data" string of each entry. Entries that cannot be read
     * are logged and skipped.
     */
    private void getkota(JSONArray j){
        ArrayList<String>catList=new ArrayList<String>();
        catList.clear();
        for (int i=0;i<j.length();i++){
            try {
                JSONObject json=j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter myspin=new ArrayAdapter<String>(FilterDroppoint.this, android.R.layout.simple_dropdown_item_1line,catList);
        btnkota.setAdapter(myspin);

    }

    /**
     * Fetches the province list from getpropinsi.php using user and office, and hands the "result"
     * array to getpropinsi.
     */
    private void getspinpropinsi(){
        class LoginaClass extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog=new ProgressDialog(FilterDroppoint.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Ambil Data Propinsi");
                pDialog.show();
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                final AppController application=(AppController)getApplication();
                if (isDestroyed()){
                    return;
                }
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray resultpropinsi = jsonObject.getJSONArray("result");
                    getpropinsi(resultpropinsi);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan=new Pesanapp();
                    pesan.Merror("Error","Deskripsi: "+e,FilterDroppoint.this);

                }

            }

            @Override
            protected String doInBackground(String... params) {
                String urlkota= getString(R.string.link_aplikasi)+ "getpropinsi.php";
                hashMapkota.put("userid", params[0]);
                hashMapkota.put("idkantor", params[1]);

                Hasilkota = httpParsekota.postRequest(hashMapkota, urlkota);

                return Hasilkota;
            }
        }
        LoginaClass loginClass=new LoginaClass();
        loginClass.execute(USERID,IDKANTOR);
    }
    @Override
    protected void onDestroy() {
        if (pDialog!=null && pDialog.isShowing()){
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Fills the province dropdown with the "data" string of each entry. Entries that cannot be
     * read are logged and skipped.
     */
    private void getpropinsi(JSONArray j){

        ArrayList<String>catList=new ArrayList<String>();
        catList.clear();
        for (int i=0;i<j.length();i++){
            try{
                JSONObject json=j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter myspin=new ArrayAdapter<String>(FilterDroppoint.this, android.R.layout.simple_dropdown_item_1line,catList);
        btnpropinsi.setAdapter(myspin);
    }
}
