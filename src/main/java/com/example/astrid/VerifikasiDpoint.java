/*
 * Shows a list of records from the server for verification, filtered by values another screen
 * stores in SharedPreferences. A CountDownTimer polls those preferences every tick, copies them
 * into the filter fields and updates the filter label and button colour, and it may trigger a
 * reload. getverifikasi posts the filter fields to JSON_URL, rebuilds Itemsisappbp from the
 * "result" array and puts it in the ListView. Tapping a row opens DetailVerifikasiDpoint with that
 * row's fields as extras. The request needs the filter fields filled first, which happens in a
 * timer tick.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifikasiDpoint extends AppCompatActivity {
	/**
	 * Rows from the latest server reply, shared by the response handler, the adapter and the row
	 * click handler, all in the same order.
	 */
	private 	List<DataverifkasiDpoint> Itemsisappbp;
	ListviewverifikasiDpoint adapter;
	
	ListView listsisapbp;
	/**
	 * Holds the last row built by the parse loop; the click handler uses its own local variable
	 * instead.
	 */
	DataverifkasiDpoint      items;
	String JSON_URL = "";
	ImageView btnback;
	ProgressDialog pDialog;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	Button btnfilter,btnproses;
	TextView txtfilter;
	CountDownTimer timer;
	/**
	 * The filter fields stay empty until a tick runs while application.filterdrop is "1"; they are
	 * the values getParams sends.
	 */
	String filterpropinsi = "";
	String filterkecamatan = "";
	String filterkelurahan = "";
	String filterkota = "";
	String filteruserid = "";
	String filteridkantor = "";
	String IDKANTOR = "";
	/**
	 * Parts of the stored "filtertahap" string split on "|"; only the first part is sent.
	 */
	String[] filtertahap ;
	RequestQueue requestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifikasi_dpoint);

		btnback = (ImageView) findViewById(R.id.btnback);
		btnfilter = (Button) findViewById(R.id.btnfilter);
		btnproses = (Button) findViewById(R.id.btnproses);
		txtfilter = (TextView) findViewById(R.id.txtfilter);

		overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);

		listsisapbp = (ListView) findViewById(R.id.listsisapbp);

		sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
		editor = sharedPreferences.edit();


		// JSON_URL is built from the string resource, so the server base address is set in
		// resources.
		JSON_URL = getString(R.string.link_aplikasi) + "verifikasidpoint.php";

		sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
		editor            = sharedPreferences.edit();
		// Read once here; getParams sends this value as idkantor, not filteridkantor, which the
		// timer refreshes.
		IDKANTOR = sharedPreferences.getString("idkantor", "");
		AppController apps                = (AppController) getApplication();
		Itemsisappbp = new ArrayList<>();
		final AppController application = (AppController) getApplication();
		// Polls the filter state every 2 seconds and restarts itself when it runs out
		timer = new CountDownTimer(54900000, 2000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// The filter counts as active only when filterdrop equals "1"; any other value
				// clears the label and turns the button red.
				if (application.filterdrop.equals("1")){
					btnfilter.setBackgroundColor(getColor(R.color.colorhijaumenu));
					filterpropinsi = sharedPreferences.getString("filterpropinsi", "");
					filterkecamatan = sharedPreferences.getString("filterkec", "");
					filterkelurahan = sharedPreferences.getString("filterkel", "");
					filterkota = sharedPreferences.getString("filterkota", "");
					filteridkantor = sharedPreferences.getString("idkantor", "");
					filteruserid = sharedPreferences.getString("userid", "");
					// Splitting an empty string gives one empty element, so filtertahap[0] is ""
					// rather than missing; "a|b" gives ["a","b"].
					filtertahap = sharedPreferences.getString("filtertahap", "").toString().split("\\|");
					txtfilter.setText("Filter: "+ filterpropinsi+"| "+ filterkota + " | KEC "+sharedPreferences.getString("filterkec", ""));
					// The flag is reset to "0" before the reload, so each time it is set to "1" it
					// causes one getverifikasi call, on the next tick.
					if (apps.sttverifikasi.equalsIgnoreCase("1")){
						apps.sttverifikasi ="0";
						getverifikasi();
					}

				}else{
					txtfilter.setText("Filter:");
					btnfilter.setBackgroundColor(getColor(R.color.colorMerah));
				}

			}
			@Override
			public void onFinish() {
				// 54900000 ms is 15.25 hours; restarting here keeps the 2-second polling running
				// for as long as the activity lives.
				timer.start();

			}

		};

		timer.start();
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayer mp = MediaPlayer.create(VerifikasiDpoint.this, R.raw.click);
				// Each click makes a new player, and releasing it on completion frees it once the
				// sound ends.
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
				lanjut2();
			}
		});

		btnfilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayer mp = MediaPlayer.create(VerifikasiDpoint.this, R.raw.click);
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();

				Intent intent = new Intent(VerifikasiDpoint.this, FilterDroppoint.class);
				startActivity(intent);

			}
		});
		btnproses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayer mp = MediaPlayer.create(VerifikasiDpoint.this, R.raw.click);
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
				// filterkecamatan is filled only in a timer tick, and that tick also sets
				// filtertahap, so this check keeps getParams from running before the filter values
				// are read.
				if (TextUtils.isEmpty(filterkecamatan)) {
					application.Pesan ="Silahkan lakukan Filter Dahulu";
					Pesanapp pesan = new Pesanapp();
					pesan.Mwarning("Perhatian","Deskripsi: "+ application.Pesan, VerifikasiDpoint.this);
				}else{
					getverifikasi();
				}

			}

		});



		listsisapbp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// position indexes Itemsisappbp directly, which works because the adapter was
				// built on this same list.
				DataverifkasiDpoint items= Itemsisappbp.get(position);
				AppController application = (AppController) getApplication();
				MediaPlayer mp = MediaPlayer.create(VerifikasiDpoint.this, R.raw.click);
				mp.setOnCompletionListener(MediaPlayer::release);
				mp.start();
				MediaPlayer mpa = MediaPlayer.create(VerifikasiDpoint.this, R.raw.click);
				mpa.setOnCompletionListener(MediaPlayer::release);
				mpa.start();
				Intent i = new Intent(VerifikasiDpoint.this, DetailVerifikasiDpoint.class);

				i.putExtra("alamat", items.getAlamat());
				i.putExtra("idgudang", items.getIdgudang());
				i.putExtra("nospm", items.getNospm());
				i.putExtra("nodtt", items.getNodtt());
				i.putExtra("jmlpaket", items.getJmlpaket());
				i.putExtra("totalberat", items.getTotalberat());
				i.putExtra("notruk", items.getNotruk());
				i.putExtra("sopir", items.getSopir());
				i.putExtra("nohp", items.getNohp());
				i.putExtra("tahap", items.getTahap());
				i.putExtra("idgudang", items.getIdgudang());
				i.putExtra("idkantor", items.getIdkantor());
				i.putExtra("nobast", items.getNobast());
				i.putExtra("foto", items.getFoto());
				i.putExtra("tglentri", items.getTglentri());
				i.putExtra("tglverifikasi", items.getTglverifikasi());
				i.putExtra("sttverifikasi", items.getSttverifikasi());
				i.putExtra("namafolder", items.getNamafolder());

				VerifikasiDpoint.this.startActivity(i);


			}
		});


	}
	private void getverifikasi() {
		// Closing any earlier dialog first keeps repeated calls from stacking progress dialogs.
		if (pDialog != null) pDialog.dismiss();
		pDialog = new ProgressDialog(this);
		pDialog.setCancelable(true);
		pDialog.setMessage("Mohon tunggu proses menampilkan data...");
		pDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// getJSONArray throws when "result" is missing, and getString below
							// throws when a row lacks a key; both go to the catch block.
							JSONArray  resultArray = jsonObject.getJSONArray("result");
							// The list is emptied when a reply comes, so rows from an earlier
							// filter or an earlier reply never mix with this result.
							Itemsisappbp.clear();
							for (int i = 0; i < resultArray.length(); i++) {

								JSONObject rowObject = resultArray.getJSONObject(i);

								items = new DataverifkasiDpoint(
										rowObject.getString("alamat"),
										rowObject.getString("idgudang"),
										rowObject.getString("nospm"),
										rowObject.getString("nodtt"),
										rowObject.getString("jmlpaket"),
										rowObject.getString("totalberat"),
										rowObject.getString("notruk"),
										rowObject.getString("sopir"),
										rowObject.getString("nohp"),
										rowObject.getString("tahap"),
										rowObject.getString("idkantor"),
										rowObject.getString("nobast"),
										rowObject.getString("foto"),
										rowObject.getString("tglentri"),
										rowObject.getString("tglverifikasi"),
										rowObject.getString("sttverifikasi"),
										rowObject.getString("namafolder")
								);

								Itemsisappbp.add(items);
							}

							// A new adapter is built for each reply on the same list object that
							// the click handler reads.
							adapter = new ListviewverifikasiDpoint(Itemsisappbp,getApplicationContext());

							listsisapbp.setAdapter(adapter);

							pDialog.dismiss();

						} catch (JSONException e) {
							e.printStackTrace();
							pDialog.dismiss();

							AppController application = (AppController) getApplication();
							application.Pesan ="" + response;
							Pesanapp pesan = new Pesanapp();
							pesan.Merror("Error","Deskripsi: "+ application.Pesan, VerifikasiDpoint.this);

						}


					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						// Every VolleyError gets the same timeout message, with the error's own
						// text added after it.
						AppController app = (AppController) getApplication();
						app.Pesan ="TIME OUT [ Silahkan dicoba kembali ]";
						Pesanapp pesan = new Pesanapp();
						pesan.Mwarning("Error","Deskripsi: "+ app.Pesan + " " + error, VerifikasiDpoint.this);

						ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
						toneGen.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
						// The generator is released after 2000 ms, the same length as the tone, so
						// the sound is not cut short.
						new Handler().postDelayed(toneGen::release, 2000);
						pDialog.dismiss();
					}
				}
		) {
			@Override
			protected Map<String, String> getParams() {

				// Volley sends these as form fields of the POST body.
				Map<String, String> params = new HashMap<>();
				params.put("userid",filteruserid);
				params.put("idkantor",IDKANTOR);
				params.put("kota",filterkota);
				params.put("kecamatan",filterkecamatan);
				params.put("kelurahan",filterkelurahan);
				params.put("propinsi",filterpropinsi);
				// Only the first "|"-separated part of filtertahap is sent as tahap.
				params.put("tahap",filtertahap[0]);

				return params;

			}

		};

		// The queue is made on the first call and reused after that; onDestroy stops it.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(VerifikasiDpoint.this);
		// The timeout is 160 s with one retry. Volley adds timeout × multiplier on each retry, so
		// the retry waits 320 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000,
				1,
				1.0f));
		requestQueue.add(stringRequest);

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the onFinish restart loop, so ticks no longer touch this activity's
		// views or start requests after it is destroyed.
		timer.cancel();
		if (requestQueue != null) requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {

		lanjut();

		return true;
	}
	@Override
	public void onBackPressed() {

		lanjut();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				lanjut();
				break;
		}
		// After lanjut runs, the key event still goes on to the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}
	public void lanjut() {



	}
	/**
	 * Opens the admin menu and finishes this activity so it is removed from the back stack.
	 */
	public void lanjut2() {
		Intent intent = new Intent(VerifikasiDpoint.this, MenuadminActivity.class);
		startActivity(intent);
		finish();
	}
}
