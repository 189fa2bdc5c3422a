/*
 * Shows one uploaded document for checking and lets the user accept or reject it. onCreate fills
 * the text fields from the launching intent's extras. It then builds several candidate image URLs
 * from the folder path, entry date and file name, and tries them one after another with Picasso
 * until one loads, recording which source won. The rotate and zoom buttons change only the
 * displayed view. Accept and reject each confirm through a dialog, set KODEEKSEKUSI and call
 * geteksekusi, which posts the document fields to the server with Volley and shows the reply;
 * office and user ids come from the "LoginPrefs" preferences.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import id.ionbit.ionalert.IonAlert;

import java.util.HashMap;
import java.util.Map;

public class DetailverifikasiActivity extends AppCompatActivity {
	ImageView btnback;
	Button btnterima, btntolak, btnputar, btnzoomin, btnzoomout, btnbrowser;
	TextView txtnospm, txtnodoc, txtnamadoc, txtkelurahan, txttgldoc, txttglentri, txtinfosvr;
	ProgressDialog pDialog;
	ImageView viewfoto;
	/**
	 * JSON_URL is filled in by geteksekusi, while FILEFOTO and TGLDOC are copied from the extras
	 * and sent back unchanged as form fields.
	 */
	String JSON_URL = "", IDKANTOR="", USERID="", FILEFOTO = "", TGLDOC = "";
	float angle = 0;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * KODEEKSEKUSI is the action code posted as "eksekusi": "0" until a confirm dialog sets "1"
	 * for accept or "2" for reject. NAMAFOLDER is the "|"-separated folder description split in
	 * onCreate.
	 */
	String KODEEKSEKUSI = "0", NAMAFOLDER = "", URLAWSNEW = "", JENISDOK = "";
	/**
	 * Server folder path built in onCreate from NAMAFOLDER and JENISDOK, used only for the first
	 * image URL.
	 */
	String foldernya = "";
	/**
	 * Created on the first geteksekusi call and reused after that; stays null if no request is
	 * ever sent.
	 */
	RequestQueue requestQueue;
	/**
	 * Requires extras holding nospm, nodoc, namadokumen, kelurahan, tgldoc, tglentri, filefoto,
	 * namafolder and jenisdok; tglentri needs at least ten characters and namafolder at least five
	 * "|"-separated parts, or the string handling below throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailverifikasi);
		overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
		//inisialisasi widget
		btnback = (ImageView) findViewById(R.id.btnback);
		txtnospm = (TextView) findViewById(R.id.txtnospm);
		txtnodoc = (TextView) findViewById(R.id.txtnodoc);
		txtnamadoc = (TextView) findViewById(R.id.txtnamadoc);
		txtkelurahan = (TextView) findViewById(R.id.txtkelurahan);
		txttgldoc = (TextView) findViewById(R.id.txttgldoc);
		txtinfosvr = (TextView) findViewById(R.id.txtinfosvra);
		txttglentri = (TextView) findViewById(R.id.txttglentri);
		btnterima = (Button) findViewById(R.id.btnterima);
		btntolak = (Button) findViewById(R.id.btntolak);
		btnputar = (Button) findViewById(R.id.btnputar);
		btnzoomin = (Button) findViewById(R.id.btnzoomin);
		btnzoomout = (Button) findViewById(R.id.btnzoomout);
		btnbrowser = (Button) findViewById(R.id.btnbrowser);
		viewfoto = (ImageView) findViewById(R.id.viewfoto);
		//deklarasi widget
		sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		IDKANTOR = sharedPreferences.getString("idkantor", "");
		USERID = sharedPreferences.getString("userid", "");

		// getExtras returns null when the intent carries no extras, so the screen cannot start
		// without them.
		Bundle Data = getIntent().getExtras();
		txtnospm.setText(Data.getString("nospm"));
		txtnodoc.setText(Data.getString("nodoc"));
		txtnamadoc.setText(Data.getString("namadokumen"));
		txtkelurahan.setText(Data.getString("kelurahan"));
		txttgldoc.setText(Data.getString("tgldoc"));
		txttglentri.setText(Data.getString("tglentri"));
		FILEFOTO = Data.getString("filefoto");
		NAMAFOLDER = Data.getString("namafolder");
		TGLDOC = Data.getString("tgldoc");
		JENISDOK = Data.getString("jenisdok");

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each button plays its own click player and releases it when playback completes,
				// so players do not pile up across presses.
				MediaPlayer mp = MediaPlayer.create(DetailverifikasiActivity.this, R.raw.click);
				mp.start();
				mp.setOnCompletionListener(MediaPlayer::release);
				// Sets sttverifikasi to "1" on the shared application object before lanjut2 closes
				// the screen.
				AppController application = (AppController) getApplication();
				application.sttverifikasi = "1";
				lanjut2();
			}
		});

		btnputar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MediaPlayer mp = MediaPlayer.create(DetailverifikasiActivity.this, R.raw.click);
				mp.start();
				mp.setOnCompletionListener(MediaPlayer::release);
				// The rotation works on a snapshot of what the view currently draws, and the
				// rotated bitmap replaces the Picasso image in the view.
				viewfoto.buildDrawingCache();
				// The angle accumulates by 90 per press (90, 180, 270, ...) and is never reset,
				// and each press rotates the current snapshot by a further 90.
				angle += 90;
				Bitmap yourBitmap = rotateImage(viewfoto.getDrawingCache(), 90);
				viewfoto.setImageBitmap(yourBitmap);
			}
		});

		btnbrowser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MediaPlayer mp = MediaPlayer.create(DetailverifikasiActivity.this, R.raw.click);
				mp.start();
				mp.setOnCompletionListener(MediaPlayer::release);
				// No extras are passed; the image callbacks below store the URL that loaded in the
				// application's Linkwebview field.
				Intent hasil = new Intent(DetailverifikasiActivity.this, WebviewActivity.class);
				startActivity(hasil);
			}
		});

		btnzoomin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MediaPlayer mp = MediaPlayer.create(DetailverifikasiActivity.this, R.raw.click);
				mp.start();
				mp.setOnCompletionListener(MediaPlayer::release);
				float x = viewfoto.getScaleX();
				float y = viewfoto.getScaleY();
				// Each press adds 1.0 to the scale, so the view goes from 1x to 2x to 3x, and zoom
				// out takes 1.0 off each time, down to 1x.
				viewfoto.setScaleX(x + 1.0F);
				viewfoto.setScaleY(y + 1.0F);
			}
		});

		btnzoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MediaPlayer mp = MediaPlayer.create(DetailverifikasiActivity.this, R.raw.click);
				mp.start();
				mp.setOnCompletionListener(MediaPlayer::release);
				float x = viewfoto.getScaleX();
				float y = viewfoto.getScaleY();
				// The clamp also lifts any fractional scale to 1.0, so 1.5 becomes 1.0, not 0.5.
				viewfoto.setScaleX(Math.max(1.0F, x - 1.0F));
				viewfoto.setScaleY(Math.max(1.0F, y - 1.0F));
			}
		});

		//tampilkan foto dari svr----------------------------------------------------------------------------------------------------------
		pDialog = new ProgressDialog(DetailverifikasiActivity.this);
		pDialog.setCancelable(false);
		pDialog.setMessage("Mohon tunggu proses menampilkan data...");
		pDialog.show();

		String tglupload = Data.getString("tglentri");
		String ayear = tglupload.substring(0, 4);

		// The split takes a literal "|" as its separator. For example, "STAGE|NORTH PROV|KAB.
		// ONE|KEC. TWO|DESA THREE" gives five parts, and fewer than five throws
		// ArrayIndexOutOfBoundsException.
		String[] afolder = NAMAFOLDER.toString().split("\\|");
		String tahapfolder = afolder[0];
		String Propinsi = afolder[1];
		String Kab = afolder[2];
		String Kec = afolder[3];
		String Kel = afolder[4];

		// Spaces alone are stripped from the province, while both dots and spaces are stripped
		// from the lower levels. So "NORTH PROV" becomes "NORTHPROV" and "KAB. ONE" becomes
		// "KABONE".
		String Propinsi1 = Propinsi.replaceAll(" ","");
		String Kab1	= Kab.replaceAll("[. ]","");;
		String Kec1	= Kec.replaceAll("[. ]","");;
		String Kel1	= Kel.replaceAll("[. ]","");;

		// JENISDOK sets the folder depth. With the example above, "6" gives
		// "STAGE/NORTHPROV/KABONE" and "4" adds "/KECTWO/DESATHREE". Any other value stops after
		// "/KECTWO", and a null JENISDOK throws here.
		if(JENISDOK.equalsIgnoreCase("6")) {
			foldernya = tahapfolder + "/" + Propinsi1 + "/" + Kab1;
		}else if(JENISDOK.equalsIgnoreCase("4")){
			foldernya = tahapfolder + "/" + Propinsi1 + "/" + Kab1 + "/" + Kec1 + "/" + Kel1;
		}else{
			foldernya = tahapfolder + "/" + Propinsi1 + "/" + Kab1 + "/" + Kec1;
		}

		String foto = Data.getString("filefoto");
		String s = Data.getString("tglentri");
		// Takes the first ten characters and drops the hyphens, so an entry laid out as yyyy-MM-dd
		// hh:mm gives the dated folder name yyyyMMdd used by all the older URLs.
		String asubdua = s.substring(0, 10);
		String asusah = asubdua.replace("-", "");

		//link baru
		URLAWSNEW = getString(R.string.link_gambar_READ) + "img/dokumen/" + foldernya + "/" + foto;

		//link folder lama
		String URLAWS = getString(R.string.link_cadangan_1) + "files/img/dokumen/upload/" + asusah + "/" + foto;
        String URL85 = getString(R.string.link_cadangan_2) + "files/img/dokumen/upload/" + asusah + "/" + foto;
        String URL45 = getString(R.string.link_cadangan_3) + "files/img/dokumen/upload/" + asusah + "/" + foto;
		// Built the same way as the lines above, except this fourth base inserts an extra
		// "astrid/" segment before "files".
		String URL119 = getString(R.string.link_cadangan_4) + "astrid/files/img/dokumen/upload/" + asusah + "/" + foto;

		//link folder droppoint
		String URLAWSdpoint = getString(R.string.link_cadangan_1) + "files/img/dokumen/droppoint/" + asusah + "/" + foto;
		// Drop-point variants use the same date folder and file name under "droppoint" instead of
		// "upload".
		String URL85dpoint = getString(R.string.link_cadangan_2) + "files/img/dokumen/droppoint/" + asusah + "/" + foto;
		String URL45dpoint = getString(R.string.link_cadangan_3) + "files/img/dokumen/droppoint/" + asusah + "/" + foto;
		String URL119dpoint = getString(R.string.link_cadangan_4) + "astrid/files/img/dokumen/droppoint/" + asusah + "/" + foto;

		// Seven URLs are tried in this order, each one's onError starting the next load into the
		// same view: URLAWSNEW, URLAWS, URL119, URLAWSdpoint, URL119dpoint, URL85dpoint,
		// URL45dpoint. NO_CACHE skips the cache lookup so every try goes to the network, and fit
		// with centerInside scales the image to the measured view while keeping its aspect ratio.
		Picasso.get()
				.load(URLAWSNEW)
				.fit().centerInside()
				.networkPolicy(NetworkPolicy.NO_CACHE)
				.into(viewfoto, new Callback() {
					@Override
					public void onSuccess() {
						pDialog.dismiss();
						// Each success dismisses the dialog, labels the source and stores the
						// loaded URL in Linkwebview.
						txtinfosvr.setText("Load From svr : AWS-NEWFOLDER");
						AppController appweb = ((AppController) getApplication());
						appweb.Linkwebview = URLAWSNEW;
					}

					@Override
					public void onError(Exception e) {
						//Picture belum ditemukan
						Picasso.get()
								.load(URLAWS)
								.fit().centerInside()
								.networkPolicy(NetworkPolicy.NO_CACHE)
								.into(viewfoto, new Callback() {
									@Override
									public void onSuccess() {
										pDialog.dismiss();
										txtinfosvr.setText("Load From svr : AWS-OLD");
										AppController appweb = ((AppController) getApplication());
										appweb.Linkwebview = URLAWS;

									}
									@Override
									public void onError(Exception e) {
										//Picture belum ditemukan
										Picasso.get()
												.load(URL119)
												.fit().centerInside()
												.networkPolicy(NetworkPolicy.NO_CACHE)
												.into(viewfoto, new Callback() {
													@Override
													public void onSuccess() {
														pDialog.dismiss();
														txtinfosvr.setText("Load From svr : 119 [200]");
														AppController appweb = ((AppController) getApplication());
														appweb.Linkwebview = URL119;
													}

													@Override
													public void onError(Exception e) {
														//Picture belum ditemukan
														Picasso.get()
																.load(URLAWSdpoint)
																.fit().centerInside()
																.networkPolicy(NetworkPolicy.NO_CACHE)
																.into(viewfoto, new Callback() {
																	@Override
																	public void onSuccess() {
																		pDialog.dismiss();
																		txtinfosvr.setText("Load From svr : AWS-POINT [200]");
																		AppController appweb = ((AppController) getApplication());
																		appweb.Linkwebview = URLAWSdpoint;
																	}

																	@Override
																	public void onError(Exception e) {
																		//Picture belum ditemukan
																		Picasso.get()
																				.load(URL119dpoint)
																				.fit().centerInside()
																				.networkPolicy(NetworkPolicy.NO_CACHE)
																				.into(viewfoto, new Callback() {
																					@Override
																					public void onSuccess() {
																						pDialog.dismiss();
																						txtinfosvr.setText("Load From svr : 119-POINT [200]");
																						AppController appweb = ((AppController) getApplication());
																						appweb.Linkwebview = URL119dpoint;
																					}

																					@Override
																					public void onError(Exception e) {
																						//Picture belum ditemukan
																						Picasso.get()
																								.load(URL85dpoint)
																								.fit().centerInside()
																								.networkPolicy(NetworkPolicy.NO_CACHE)
																								.into(viewfoto, new Callback() {
																									@Override
																									public void onSuccess() {
																										pDialog.dismiss();
																										txtinfosvr.setText("Load From svr : 85-POINT [200]");
																										AppController appweb = ((AppController) getApplication());
																										appweb.Linkwebview = URL85dpoint;
																									}

																									@Override
																									public void onError(Exception e) {
																										//Picture belum ditemukan
																										Picasso.get()
																												.load(URL45dpoint)
																												.fit().centerInside()
																												.networkPolicy(NetworkPolicy.NO_CACHE)
																												.into(viewfoto, new Callback() {
																													@Override
																													public void onSuccess() {
																														pDialog.dismiss();
																														txtinfosvr.setText("Load From svr : 45-POINT [200]");
																														AppController appweb = ((AppController) getApplication());
																														appweb.Linkwebview = URL45dpoint;
																													}

																													@Override
																													public void onError(Exception e) {
																														//Picture belum ditemukan
																														pDialog.dismiss();
																														// When all seven fail, the label reports not found
																														// and Linkwebview falls back to URLAWSNEW, so it
																														// holds a URL once the chain has ended either way.
																														txtinfosvr.setText("Gambar tidak ditemukan [400]");
																														AppController appweb = ((AppController) getApplication());
																														appweb.Linkwebview = URLAWSNEW;

																													}
																												});

																									}
																								});

																					}
																				});
																	}
																});
													}
												});
									}
								});
					}
				});

		// The drawing cache is off during layout and only turned on and built 1500 ms later,
		// giving the rotate button a snapshot to read.
		viewfoto.setDrawingCacheEnabled(false);
		Handler handlerz = new Handler();
		handlerz.postDelayed(new Runnable() {
			public void run() {
				viewfoto.setDrawingCacheEnabled(true);
				viewfoto.buildDrawingCache();
			}
		}, 1500);

		//terima-----------------------------------------------------------------------------------
		btnterima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only OK sends anything: it sets code "1" and calls geteksekusi, while Batal just
				// closes the dialog.
				IonAlert dialog = new IonAlert(DetailverifikasiActivity.this, IonAlert.WARNING_TYPE)
						.setTitleText("KONFIRMASI")
						.setContentText("Apakah anda yakin akan merubah status terima / valid dengan Nomor Dokumen: " + txtnodoc.getText().toString())
						.setConfirmText("OK")
						.setCancelText("Batal");
				dialog.setConfirmClickListener(new IonAlert.ClickListener() {
					@Override
					public void onClick(IonAlert sDialog) {
						sDialog.dismissWithAnimation();
						KODEEKSEKUSI = "1";
						geteksekusi();
					}
				});
				dialog.setCancelClickListener(new IonAlert.ClickListener() {
					@Override
					public void onClick(IonAlert sDialog) {
						sDialog.dismissWithAnimation();
					}
				});
				dialog.show();
			}
		});

		//tolak-------------------------------------------------------------------------------------
		btntolak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as accept, but OK sets code "2".
				IonAlert dialog = new IonAlert(DetailverifikasiActivity.this, IonAlert.WARNING_TYPE)
						.setTitleText("KONFIRMASI")
						.setContentText("Apakah anda yakin akan menolak Nomor Dokumen: " + txtnodoc.getText().toString())
						.setConfirmText("OK")
						.setCancelText("Batal");
				dialog.setConfirmClickListener(new IonAlert.ClickListener() {
					@Override
					public void onClick(IonAlert sDialog) {
						sDialog.dismissWithAnimation();
						KODEEKSEKUSI = "2";
						geteksekusi();
					}
				});
				dialog.setCancelClickListener(new IonAlert.ClickListener() {
					@Override
					public void onClick(IonAlert sDialog) {
						sDialog.dismissWithAnimation();
					}
				});
				dialog.show();
			}
		});

	}

	/**
	 * Sends the accept or reject decision held in KODEEKSEKUSI as a form POST. It shows a blocking
	 * dialog until the server answers, then reports the reply or the error to the user.
	 */
	private void geteksekusi() {
		JSON_URL = getString(R.string.link_aplikasi)+ "eksekusiverifikasi.php";
		// Replaces the pDialog field with a new dialog, which both response paths dismiss.
		pDialog = new ProgressDialog(DetailverifikasiActivity.this);
		pDialog.setCancelable(false);
		pDialog.setMessage("Mohon tunggu proses menampilkan data...");
		pDialog.show();

		final StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL,
		new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pDialog.dismiss();
				//tampilkan pesan bahwa proses sudah sukses------------------------------
				if (response.equalsIgnoreCase("Sukses Tolak Dokumen")) {
					final Pesanapp pesan = new Pesanapp();
					pesan.Mpositive("Sukses", "Deskripsi: " +response , DetailverifikasiActivity.this);
				} else if (response.equalsIgnoreCase("Sukses Update Dokumen")) {
					final Pesanapp pesan = new Pesanapp();
					pesan.Mpositive("Sukses", "Deskripsi: " +response , DetailverifikasiActivity.this);
				} else {
					final Pesanapp pesan = new Pesanapp();
					pesan.Mwarning("Perhatian", "Deskripsi: " +response , DetailverifikasiActivity.this);

				}
				// Runs after every reply, success or warning, so accept cannot be sent again from
				// this screen; the reject button stays visible.
				btnterima.setVisibility(View.GONE);
			}
		},

		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stores the timeout message in the application's Pesan field and shows it with
				// the Volley error. It then plays an alarm tone for 2000 ms and releases the
				// ToneGenerator after the same delay.
				AppController application = (AppController) DetailverifikasiActivity.this.getApplication();
				application.Pesan = "TIME OUT [ Silahkan dicoba kembali ]";
				final Pesanapp pesan = new Pesanapp();
				pesan.Mwarning("Error", "Deskripsi: " + application.Pesan +" " + error , DetailverifikasiActivity.this);
				final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
				tone.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
				new Handler().postDelayed(tone::release, 2000);
				pDialog.dismiss();
			}
		})

		{
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("userid", USERID);
				params.put("idkantor", IDKANTOR);
				params.put("nospm", txtnospm.getText().toString());
				params.put("nomordoc", txtnodoc.getText().toString());
				params.put("filefoto", FILEFOTO);
				params.put("eksekusi", KODEEKSEKUSI);
				params.put("tgldoc", TGLDOC);
				return params;
			}
		};

		// One request queue is created and reused for every call.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(DetailverifikasiActivity.this);
		// 160000 ms initial timeout, one retry, backoff multiplier 1.0, so a slow server gets two
		// attempts before the error listener runs.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000,1,1.0F));
		requestQueue.add(stringRequest);
	}

	//fungsi putar gambar
	public static Bitmap rotateImage(Bitmap sourceImage, float angle)
	{
		// Rotates about the origin, and createBitmap with filtering shifts the result back into
		// frame. A 90 degree turn swaps the sides, so a 400x300 source becomes 300x400, and the
		// source must not be null.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(),
				sourceImage.getHeight(), matrix, true);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers when the screen goes away; the queue exists only if a
		// request was ever sent.
		if (requestQueue != null) requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Routes to lanjut, whose body is empty, so this path does not close the screen; only
		// btnback leaves through lanjut2.
		lanjut();
		return true;
	}

	@Override
	public void onBackPressed() {
		lanjut();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes to lanjut, and the event is still passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			lanjut();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void lanjut(){
	}

	/**
	 * Closes the screen; used by btnback after it sets sttverifikasi.
	 */
	public void lanjut2(){
		finish();
	}
}
