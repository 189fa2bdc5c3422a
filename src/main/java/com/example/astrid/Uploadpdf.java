/*
 * Drives a screen for uploading one PDF document with its metadata. The user picks a document type
 * from a list fetched from the server, then picks a PDF, which is size-checked, previewed and
 * Base64-encoded. The user also fills in a document number, typed or scanned from a barcode with
 * the camera, and a date. The save button checks string flags held in fields (sttgambar, kdDoc,
 * URL_READ_PDF, sttpdf) before uploading in two stages: simpangambar posts the file and, only when
 * the server answers "sukses", simpan posts the metadata. Main-thread listeners, a once-a-second
 * timer, OkHttp callbacks and AsyncTask hooks all read and write the same activity fields. The
 * upload order is fixed: type, then file, then save.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields shared between view listeners, the timer, network callbacks and
 * the two upload tasks, so resetting the form means resetting several of these fields together.
 */
public class Uploadpdf extends AppCompatActivity {

    private PDFView pdfView;
    private static final int PDF_SELECTION_CODE = 200;
    ImageView btnback;

    Bitmap bitmappilihan ;
    String pdfstring="";
    int filesize;
    /**
     * Request code passed when the file chooser is launched and matched in onActivityResult;
     * results carrying any other code fall through the switch and are ignored.
     */
    private static final int FILE_REQUEST_CODE = 8888;

    //camera
    private Uri imageUricamera;
    private static final int CAMERA_REQUEST_CODE = 7777;

    //GALerry
    private Uri imageUrigallery;

    ProgressBar bar;


    Uri selectedURI;
    ProgressDialog pDialog;
    /**
     * Dropdown of document types; when an entry is chosen, the text before its first "|" becomes
     * kdDoc.
     */
    AutoCompleteTextView combojenisdok ;

    //image Model
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_data";
    /**
     * ImageUploadPathOnSever is the metadata endpoint used by simpan; GetNamaFile and namafile
     * hold the document number captured just before each request.
     */
    String ImageUploadPathOnSever, GetNamaFile, namafile;

    /**
     * "0" means no PDF has been taken, and the save button rejects that first; onActivityResult
     * sets it to "2" after a good pick and simpan sets it back to "0" after a saved document.
     */
    String sttgambar="0";

    TextView infokirim;

    TableRow tbrw;

    LinearLayout btnsimpan;
    LinearLayout Licamera;
    LinearLayout imgtakefile;

    /**
     * Date in yyyy-MM-dd form. The timer copies it into txttgl every second, which is how a date
     * chosen in the picker reaches the field.
     */
    String Tanggalfix="";
    TextInputEditText txtnodocument;
    TextInputEditText txttgl;

    /**
     * Separator flag used by bufferedWriterDataFN to skip "&" before the first pair; that method
     * resets it to true on every call.
     */
    boolean check = true;

    SurfaceView cameraView;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;

    private static final int PERMISSION_REQUEST_CODE = 100;

    CountDownTimer timer;

    /**
     * Handle on the "LoginPrefs" file, which also supplies userid, token, limitfile, statusfoto
     * and fotocamera.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Uri uri;
    ContentValues values;

    String JSON_URL="";
    /**
     * "0" means no type chosen; the save checks refuse to upload while it holds that value.
     */
    String kdDoc = "0";
    String STATUSFOTO ="0";
    /**
     * Base64 text of the picked PDF, or null when reading the file failed; simpangambar sends it
     * as the file content.
     */
    String Convertpdf = "";
    String URL_SIMPAN_FILE ="";
    /**
     * Only its emptiness matters here: it becomes non-empty once a file is picked or uploaded, and
     * simpan clears it after a successful save.
     */
    String URL_READ_PDF="";

    /**
     * Set to "1" after a valid pick or a successful file upload, and back to "0" on size or read
     * failure and after saving.
     */
    String sttpdf="0";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadpdf);
        EdgeToEdge.enable(Uploadpdf.this);

        pdfView = findViewById(R.id.pdfView);

        btnback = (ImageView) findViewById(R.id.btnback);
        txttgl = (TextInputEditText) findViewById(R.id.txttgl);
        imgtakefile = (LinearLayout) findViewById(R.id.imgtakefile);
        txtnodocument = (TextInputEditText) findViewById(R.id.txtnodocument);
        btnsimpan = (LinearLayout) findViewById(R.id.btnsimpan);
        infokirim = (TextView) findViewById(R.id.infokirim);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        cameraView = findViewById(R.id.camera_view);
        combojenisdok= (AutoCompleteTextView) findViewById(R.id.spinnerwargaa);

        // Save controls stay hidden until a file has been picked.
        btnsimpan.setVisibility(View.GONE);
        infokirim.setVisibility(View.GONE);

        // Endpoints are built by appending script names to base URLs kept in string resources.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR)+"simpanpdf.php";
        URL_SIMPAN_FILE = getString(R.string.link_gambar_TR)+"simpanpdffile.php";
        JSON_URL = getString(R.string.link_aplikasi)+"spinnerdoc.php";

        // Captured once; its time becomes the latest selectable day in the date picker, so the
        // limit is the moment this screen was created.
        calendar =Calendar.getInstance() ;

        txtnodocument.requestFocus();
        // Today's date in the device locale is the default document date.
        SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date_n = adf.format(new Date());
        sharedPreferences = getSharedPreferences(LOGINPREFS, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Clears the flag so the timer does not act on a value left over from an earlier screen.
        editor.putString("statusfoto", "0");
        editor.commit();
        Tanggalfix = date_n;
        txttgl.setText(Tanggalfix);
        final AppController application = ((AppController) getApplication());
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);

        // Starts the asynchronous fetch of document types; the dropdown stays empty until the
        // response arrives.
        spinnerdokumen();

        AnimationUtils.loadAnimation(this, R.anim.bounce);

        // The file picker is only offered after a document type is chosen, so kdDoc is set before
        // a file can be sent.
        imgtakefile.setVisibility(View.GONE);
        combojenisdok.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String jenisdok = combojenisdok.getText().toString();
                // split takes a regex, so the pipe is escaped. For the text "12|Invoice", pisah is
                // ["12", "Invoice"] and kdDoc becomes "12"; text without a pipe becomes kdDoc
                // whole.
                String[] pisah = jenisdok.split("\\|");
                kdDoc = pisah[0];
                imgtakefile.setVisibility(View.VISIBLE);
            }
        });

        // On Android 11 and later without all-files access, opens the system settings screen to
        // grant it; the screen carries on either way without waiting for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        }
          editor.putString("statusfoto", "0");
          editor.commit();
        // 135,000,000 ms is 37.5 hours, ticking every second; onFinish restarts it, so it keeps
        // running until onDestroy cancels it.
        timer = new CountDownTimer(135000000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long v) {

                // Rewrites the date field from Tanggalfix on every tick, so an edit typed straight
                // into the field is replaced within a second.
                txttgl.setText(Tanggalfix);

                STATUSFOTO = sharedPreferences.getString("statusfoto","");

                 // The flag is set back to "0" before the stored "fotocamera" value is read, so
                 // each flag set is handled on one tick only.
                 if(STATUSFOTO.equalsIgnoreCase("1"))
                 {
                     editor.putString("statusfoto", "0");
                     editor.commit();
                     String lalu=sharedPreferences.getString("fotocamera","");
                     byte[] decode = Base64.decode(lalu, Base64.DEFAULT);

                 }


            }
            @Override
            public void onFinish() {

                timer.start();
            }
        };
        timer.start();

        // Shrinks the camera container to 1x1 pixel, keeping the preview surface in the layout but
        // out of sight until the scan icon is tapped.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        // Detects every barcode format; the camera source feeds it 640x480 autofocused preview
        // frames.
        barcodeDetector =
                new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();


        // On finger lift, a touch whose raw x lies within the width of the field's right-hand
        // drawable counts as a tap on the scan icon. It clears the number, grows the container to
        // 300x300 pixels and starts the camera on the surface. Returning false lets normal focus
        // and cursor handling go on.
        txtnodocument.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if(motionEvent.getRawX() >= (txtnodocument.getRight() - txtnodocument.getCompoundDrawables()[2].getBounds().width())) {
                         // your action on drawable click
                        try {
                            txtnodocument.setText("");
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            // Changes the height and width to the specified *pixels*
                            params.height = 300;
                            params.width = 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            cameraSource.start(cameraView.getHolder());
                        }
                        catch(IOException e)
                        {
                        e.printStackTrace();
                       }

                    }
                }
                return false;
            }
        });

        /**camera tutup*/
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        // Opens a chooser filtered to application/pdf; the picked file comes back through
        // onActivityResult under FILE_REQUEST_CODE.
        imgtakefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), FILE_REQUEST_CODE);
            }
        });

      // Returns false, so every key is handled normally by the field.
      txtnodocument.setOnKeyListener(new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
              return false;
        }
    });

      // Same right-drawable hit test as the number field, but it opens the date picker;
      // dateFormatter is set first because onDateSet formats with it.
      txttgl.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
              if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                  if(motionEvent.getRawX() >= (txttgl.getRight() - txttgl.getCompoundDrawables()[2].getBounds().width())) {
                      dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                      showDateawal();
                  }
              }
              return false;
          }
      });

      // A plain click only prepares the formatter; the picker itself opens from the drawable
      // touch.
      txttgl.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
          }
      });

        btnback.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });

      // Stays disabled until onActivityResult accepts a file or the file upload succeeds.
      btnsimpan.setEnabled(false);
      btnsimpan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // Checks run in order and the first one that fails shows its warning and stops. Example:
          // a type chosen but no file picked leaves sttgambar at "0", so the first message shows
          // even if other fields are also empty. Only when all checks pass does simpangambar start
          // the upload.
          if (sttgambar.equalsIgnoreCase("0"))
          {
            application.Pesan = "File PDF blm di ambil";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
          }
          else if (TextUtils.isEmpty(txtnodocument.getText().toString()))
          {
            application.Pesan = "Nomor Document Masih Kosong!";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
           }
         else if (TextUtils.isEmpty(txtnodocument.getText().toString())) {
           application.Pesan = "Nomor Document Masih Kosong!";
           Pesanapp pesan = new Pesanapp();
           pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
         }
          else if (TextUtils.isEmpty(txttgl.getText().toString())) {
            application.Pesan = "Tanggal Document Belum di Pilih";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
          }
          else if(kdDoc.equals("0"))
          {
            application.Pesan = "Jenis Dokumen belum dipilih";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
          }
          else if(TextUtils.isEmpty(URL_READ_PDF))
          {
            application.Pesan = "FILE Dokumen belum dipilih";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
          }
          else if(sttpdf.equalsIgnoreCase("0"))
          {
            application.Pesan = "FILE Dokumen belum dipilih";
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
          }
          else {

            simpangambar();
          }

        }
      });

        // Detections arrive off the main thread, so the view work is posted to the number field.
        // The first detected barcode's display value fills the field, then the container shrinks
        // back to 1x1 pixel and the camera stops.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtnodocument.post(new Runnable() {
                        @Override
                        public void run() {
                              txtnodocument.setText(barcodes.valueAt(0).displayValue);
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            // Changes the height and width to the specified *pixels*
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);

                            cameraSource.stop();
                        }
                    });
                }

            }
        });
    }

    /**
     * Volley POST of the user id to JSON_URL; on a good reply the "result" array fills the
     * dropdown through getdatadoc. The progress dialog is created, shown and dismissed inside the
     * same response callback.
     */
    private void getdokumen() {
        final AppController application = ((AppController) getApplication());
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL,
                response -> {
                    pDialog = new ProgressDialog(Uploadpdf.this);
                    pDialog.setCancelable(false);
                    pDialog.setMessage("Menampilkan data jenis dokumen");
                    pDialog.show();
                    try {
                        JSONObject j = new JSONObject(response);
                       JSONArray resultjenisdok =  (j.getJSONArray("result"));
                        getdatadoc(resultjenisdok);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time OUT", " Gagal ambil data jenis Dokumen, Silahkan coba beberapa saat lagi", Uploadpdf.this);
                    }
                    pDialog.dismiss();

                },
                error -> {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + error, Uploadpdf.this);

                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = ((AppController)getApplication());
                String userid  = application.userid;
                Map<String, String> params = new HashMap<>();

                params.put("userid",userid);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 60-second timeout per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches document types over OkHttp. It sends {genversi, userid} as Base64 in the dthp query
     * parameter with the stored bearer token. The reply wraps data.respon, data.deskripsi and
     * data.token; on "sukses", deskripsi is itself a JSON string holding the "result" array.
     */
    private void spinnerdokumen()
    {
        // Non-cancelable with a transparent window, so the screen stays blocked until a callback
        // dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);

        pDialog.setCancelable(false);
        assert pDialog.getWindow() != null;
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        //Creating  JSONObject
        JSONObject obja = new JSONObject();
        try {
            obja.put("genversi", "globalversi");
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {

            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", e + "",this);
            final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }


        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT wraps lines and adds padding; Uri.encode then escapes the line breaks and
        // the "+", "/" and "=" characters so the value survives as a query parameter.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi)+"spindoc?dthp="+Uri.encode(mkey);

        // Pins the server host to a SHA-256 public-key hash; a TLS connection to that host fails
        // unless a certificate in its chain matches.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("docserver.example",  "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                                .certificatePinner(certificatePinner)
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .writeTimeout(15, TimeUnit.SECONDS)
                                .readTimeout(15, TimeUnit.SECONDS)
                                .build();
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        // Callbacks run on an OkHttp background thread, so dialogs and views are touched only
        // inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Cancel the post on failure.
                Uploadpdf.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                });

                // Cancels the failed call after the dismissal is posted to the UI thread.
                call.cancel();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                assert response.body() != null;
                // When the helper returns null, the callback stops here and makes no UI change.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                // In order to access the TextView inside the UI thread, the code is executed inside runOnUiThread()
                Uploadpdf.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       // An empty body is reported as a connection timeout.
                       if(ResponAPI.isEmpty()) {
                         pDialog.dismiss();
                         Pesanapp pesan = new Pesanapp();
                         pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, Uploadpdf.this);
                       }
                       else {
                         try {
                           JSONObject obj = new JSONObject(ResponAPI);
                           JSONObject jsonPost = obj.getJSONObject("data");

                           String respon = jsonPost.getString("respon");
                           String deskripsi = jsonPost.getString("deskripsi");
                           // getString throws when a key is missing, so a reply lacking "token"
                           // goes to the catch below even though the value is not used afterwards.
                           String tokennya = jsonPost.getString("token");
                           // Expired session: warn, play the error sound, then after one second
                           // open MainActivity; this screen is not finished.
                           if(respon.equals("Token Invalid/Expired")) {
                             pDialog.dismiss();
                             Pesanapp pesan = new Pesanapp();
                             pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", Uploadpdf.this);
                             final MediaPlayer mp = MediaPlayer.create(Uploadpdf.this, R.raw.error);
                             mp.setOnCompletionListener(MediaPlayer::release);
                             mp.start();
                             Handler handler = new Handler();
                             handler.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                 Intent intent = new Intent(Uploadpdf.this, MainActivity.class);
                                 startActivity(intent);
                               }
                             }, 1000);
                           }
                           else if(respon.equals("sukses")) {
                             pDialog.dismiss();
                             try {
                               // deskripsi holds nested JSON, for example
                               // {"result":[{"data":"12|Invoice"}]}, which yields one dropdown
                               // entry "12|Invoice".
                               JSONObject j = new JSONObject(deskripsi);
                               JSONArray resultjenisdok =  (j.getJSONArray("result"));
                               getdatadoc(resultjenisdok);

                             } catch (JSONException e) {
                               e.printStackTrace();
                               Pesanapp pesan = new Pesanapp();
                               pesan.Mwarning("Time OUT", " Gagal ambil data jenis Dokumen, Silahkan coba beberapa saat lagi"+e, Uploadpdf.this);
                             }

                           } else {
                             Pesanapp pesan = new Pesanapp();
                             pesan.Mwarning("Perhatian ", respon, Uploadpdf.this);
                             pDialog.dismiss();
                           }
                         } catch (JSONException e) {

                           // Malformed JSON shows the exception text and plays the error sound.
                           Pesanapp pesan = new Pesanapp();
                           pesan.Mwarning("Perhatian ", "" + e, Uploadpdf.this);
                           pDialog.dismiss();
                           final MediaPlayer mp = MediaPlayer.create(Uploadpdf.this, R.raw.error);
                           mp.setOnCompletionListener(MediaPlayer::release);
                           mp.start();
                           e.printStackTrace();
                         }
                       }
                    }
                });
            }
        });
    }

    /**
     * Collects each element's "data" string for the dropdown; elements that fail to parse are
     * skipped, so the list can be shorter than the array. The item click handler later takes the
     * text before the first "|" as the type code.
     */
    private void getdatadoc(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for(int i=0; i< j.length(); i++){
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        combojenisdok.setAdapter(new ArrayAdapter<String>(Uploadpdf.this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * First upload stage: sends the Base64 PDF with the number, date, type code and user id to
     * URL_SIMPAN_FILE. A "sukses" result chains into simpan; any other result resets the form and
     * shows the server's text as an error.
     */
    public void simpangambar()
    {
                namafile = txtnodocument.getText().toString();
            GetNamaFile=namafile;

            // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
            // thread, so the views are only updated from the post-execute hook.
            class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    pDialog = new ProgressDialog(Uploadpdf.this);
                    // Cancelling the dialog only closes it; the upload task keeps running.
                    pDialog.setCancelable(true);
                    pDialog.setTitle("Mohon Tunggu");
                    pDialog.setMessage("Mengirim File");
                    pDialog.show();

                }
                @Override
                protected void onPostExecute(String Respon) {
                    super.onPostExecute(Respon);

                    pDialog.dismiss();
                    try {
                        // ImageHttpRequest returns "" on a non-200 status or any exception, and
                        // parsing "" throws JSONException, so those cases end in the catch branch
                        // with the raw reply appended.
                        JSONObject jsonPost = new JSONObject(Respon);

                        String result = jsonPost.getString("result");
                        // The value is discarded, but the call throws when "data" is missing,
                        // which sends such replies to the catch branch.
                        jsonPost.getString("data");

                        URL_READ_PDF = "https://docs.google.com/gview?embedded=true&url=";
                        // Showing response message coming from server.
                        final AppController application = ((AppController) getApplication());
                        if (TextUtils.isEmpty(result)) {
                            application.Pesan = "Request Time Out Silahkan Ulangi";
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);

                        } else if (result.equalsIgnoreCase("sukses")) {
                            sttpdf="1";
                                simpan();
                                btnsimpan.setVisibility(View.VISIBLE);
                                infokirim.setVisibility(View.VISIBLE);
                                btnsimpan.setEnabled(true);
                        } else {
                            // Rejected upload: hides the save controls and the file picker and
                            // clears the type and number fields, so the user must choose a type
                            // again before picking a file.
                            application.Pesan = result;
                            btnsimpan.setVisibility(View.GONE);
                            infokirim.setVisibility(View.GONE);
                            imgtakefile.setVisibility(View.GONE);
                            combojenisdok.setText("");
                            txtnodocument.setText("");
                            displayPDF(null);
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian", application.Pesan, Uploadpdf.this);

                        }
                    } catch (JSONException e) {

                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "GAGAL UPLOAD, Deskripsi: " + e + Respon, Uploadpdf.this);
                        btnsimpan.setVisibility(View.GONE);
                        infokirim.setVisibility(View.GONE);
                        displayPDF(null);

                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    final AppController application = ((AppController) getApplication());

                    ImageProcessClass imageProcessClass = new ImageProcessClass();

                    HashMap<String, String> HashMapParams = new HashMap<String, String>();
                    // The number field's text fills both the name and "nodocument" keys; the type
                    // code and user id come from fields read at send time.
                    HashMapParams.put(ImageNameFieldOnServer, GetNamaFile);
                    HashMapParams.put(ImagePathFieldOnServer, Convertpdf);
                    HashMapParams.put("nodocument", txtnodocument.getText().toString()) ;
                    HashMapParams.put("tanggal", txttgl.getText().toString()) ;
                    HashMapParams.put("kodedokumen", kdDoc);
                    HashMapParams.put("userid", application.userid);


                    return imageProcessClass.ImageHttpRequest(URL_SIMPAN_FILE, HashMapParams);
                }
            }
            AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
            AsyncTaskUploadClassOBJ.execute();

    }

    /**
     * Second upload stage: posts the metadata, without the file, to ImageUploadPathOnSever. The
     * reply is compared as plain text, not JSON. On "sukses" it clears the form and flags, then
     * restarts this screen for a fresh form.
     */
    public void simpan() {
        final AppController application = ((AppController) getApplication());
            namafile = txtnodocument.getText().toString();
            GetNamaFile=namafile;
            class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    pDialog = new ProgressDialog(Uploadpdf.this);
                    pDialog.setCancelable(true);
                    pDialog.setTitle("Mohon Tunggu");
                    pDialog.setMessage("Proses Simpan...");
                    pDialog.show();
                }
                @Override
                protected void onPostExecute(String Respon) {
                    super.onPostExecute(Respon);

                    pDialog.dismiss();
                    // Showing response message coming from server.
                    if (TextUtils.isEmpty(Respon)) {
                        application.Pesan = "Request Time Out Silahkan Ulangi";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);

                    } else if (Respon.equalsIgnoreCase("sukses")) {
                        // Resets the fields and flags the save checks read, so a second save
                        // cannot run without a new file.
                        URL_READ_PDF="";
                        txtnodocument.setText("");
                        sttgambar="0";
                        txttgl.setText("");
                        txtnodocument.requestFocus();
                        application.Pesan = "Sukses Simpan Dokumen";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", application.Pesan, Uploadpdf.this);
                        sttpdf="0";
                        // Clears the stored camera image so a later screen starts without it.
                        editor.putString("fotocamera", "");
                        editor.commit();
                        // The success message stays up for 3.5 seconds; then this instance
                        // finishes and a new one starts with empty fields.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                Intent intenta = new Intent(Uploadpdf.this, Uploadpdf.class);
                                startActivity(intenta);
                            }
                        }, 3500);
                    } else {
                        application.Pesan = Respon;
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", application.Pesan, Uploadpdf.this);
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    final AppController application = ((AppController) getApplication());

                    ImageProcessClass imageProcessClass = new ImageProcessClass();

                    HashMap<String, String> HashMapParams = new HashMap<String, String>();

                    HashMapParams.put(ImageNameFieldOnServer, GetNamaFile);
                    HashMapParams.put("nodocument", txtnodocument.getText().toString()) ;
                    HashMapParams.put("tanggal", txttgl.getText().toString()) ;
                    HashMapParams.put("kodedokumen", kdDoc);
                    HashMapParams.put("userid", application.userid);


                    return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
                }
            }
            AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
            AsyncTaskUploadClassOBJ.execute();

    }

    /**
     * Only a FILE_REQUEST_CODE result with RESULT_OK is handled; a cancelled pick leaves all state
     * as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                        selectedURI = data.getData();
                        Uri path = data.getData();
                        // Reads the provider's OpenableColumns.SIZE column for the picked URI; a
                        // null cursor throws AssertionError.
                        Cursor returnCursor =getContentResolver().query(path, null, null, null, null);
                        if (returnCursor == null) {
                            throw new AssertionError();
                        }
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        // Bytes are divided by 1000 twice with integer truncation. For 2,750,000
                        // bytes, size2 is 2750 kB and size is 2 MB, so with a limit of 2 the file
                        // passes, because the test is strictly greater.
                        int size2= returnCursor.getInt(sizeIndex)/1000;
                        int size= (returnCursor.getInt(sizeIndex)/1000)/1000;
                        returnCursor.close();
                        String lim = sharedPreferences.getString("limitfile","");
                        // limitfile must hold an integer string; parseInt throws
                        // NumberFormatException on its "" default.
                        int limitnya = Integer.parseInt(lim);
                        if(size > limitnya)
                        {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Perhatian:", "Exceed Limit Max " + lim + " MB , File yg akan di upload sebesar : " + size + " MB[ "+size2+" kb]", this);
                            final MediaPlayer mp = MediaPlayer.create(Uploadpdf.this, R.raw.error);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                            sttpdf="0";
                        }
                        else{
                            // The preview loads before encoding. If reading fails, sttpdf goes to
                            // "0" and break leaves without enabling save, while the preview stays
                            // shown.
                            displayPDF(selectedURI);
                            Convertpdf = getStringPdf(selectedURI);
                            if (Convertpdf == null) {
                                sttpdf="0";
                                break;
                            }
                            namafile = txtnodocument.getText().toString();
                            GetNamaFile=namafile;
                            // These three values together satisfy the file checks in the save
                            // listener.
                            sttgambar="2";
                            sttpdf="1";
                            btnsimpan.setVisibility(View.VISIBLE);
                            btnsimpan.setEnabled(true);
                            URL_READ_PDF = "https://docs.google.com/gview?embedded=true&url=";
                        }
                    }
                break;
        } }

    /**
     * Renders the URI in the PDF view from page 0, scrolling vertically, with double-tap zoom, a
     * scroll handle, annotations drawn, page width fitted and no password; the load and
     * page-change callbacks do nothing.
     */
    private void displayPDF(Uri fileUri) {
        pdfView.fromUri(fileUri)
                .defaultPage(0)
                .enableSwipe(true)
                .enableDoubletap(true)
                .swipeHorizontal(false)
                .onLoad(nbPages -> {

                })
                .onPageChange((page, pageCount) -> {

                })
                .scrollHandle(new DefaultScrollHandle(this))
                .enableAnnotationRendering(true)
                .password(null)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }
    /**
     * Reads the whole file into memory and returns it Base64-encoded. If reading fails, the error
     * is printed and null is returned.
     */
    public String getStringPdf(Uri filepath) {
        String pdfEncodedString = null;

        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            inputStream = getContentResolver().openInputStream(filepath);
            // Copies the stream in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];


            int bytesRead;
            // Replaces the stream created above, so only bytes read inside this try are collected.
            byteArrayOutputStream = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The whole file is held in memory twice: as raw bytes, then as Base64 text about 4/3 as
        // large, so a 3 MB PDF becomes roughly 4 MB of text plus line breaks.
        byte[] pdfByteArray = byteArrayOutputStream.toByteArray();

        pdfEncodedString = android.util.Base64.encodeToString(pdfByteArray, Base64.DEFAULT);

        return pdfEncodedString;
    }

    /**
     * Scales a bitmap to fit inside maxWidth by maxHeight while keeping its aspect ratio. For a
     * 1000x500 image (ratio 2.0) and a 400x400 box (ratio 1.0), ratioMax is not larger, so the
     * width stays 400 and the height becomes 400 / 2.0 = 200. Non-positive bounds or any exception
     * return the image unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            try {
                int width = image.getWidth();
                int height = image.getHeight();
                float ratioBitmap = (float) width / (float) height;
                float ratioMax = (float) maxWidth / (float) maxHeight;

                int finalWidth = maxWidth;
                int finalHeight = maxHeight;
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            } catch (Exception e) {
                return image;
            }
        } else {
            return image;
        }
    }

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    /**
     * Opens a date picker that starts at today and cannot go past the calendar captured in
     * onCreate. The chosen day is formatted into Tanggalfix, and the timer copies it into the
     * field within a second.
     */
    private void showDateawal() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(Uploadpdf.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar months are zero-based, the same as the picker's monthOfYear, so the
                // value passes through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                Tanggalfix = dateFormatter.format(newDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Shared preference file name opened in onCreate with MODE_PRIVATE.
     */
    private static final String LOGINPREFS = "LoginPrefs";

    /**
     * Toolbar up navigation calls lanjut and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();

        return true;
    }

    /**
     * Overrides without calling super, so the default finish does not run from here; btnback calls
     * finish directly.
     */
    public void onBackPressed() {
        lanjut();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key routes to lanjut, then still reaches the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut()
    {
    }

    /**
     * Cancelling the timer stops its self-restarting loop; releasing the camera source frees the
     * camera for other apps.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        cameraSource.release();
        super.onDestroy();
    }

    /**
     * Inner class, so it can reach the activity's check field used while building the form body.
     */
    public class ImageProcessClass {

        /**
         * POSTs the map as a URL-encoded form with 19-second connect and read timeouts. On HTTP
         * 200 it returns the body with its lines joined and no line breaks, so a multi-line JSON
         * reply still parses; in every other case it returns "".
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();
            try {

                URL url;
                HttpURLConnection httpURLConnectionObject;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC ;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                OutPutStream = httpURLConnectionObject.getOutputStream();

                bufferedWriterObject = new BufferedWriter(
                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                // The form text is written as UTF-8; the request goes out when the response code
                // is read below.
                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                RC = httpURLConnectionObject.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    while ((line = bufferedReaderObject.readLine()) != null) {

                        stringBuilder.append(line);
                    }
                    bufferedReaderObject.close();
                }
                httpURLConnectionObject.disconnect();

            }
            catch(Exception e){e.printStackTrace();}

            return stringBuilder.toString();
        }

        /**
         * Joins entries as key=value pairs separated by "&", each side URL-encoded as UTF-8; for
         * example, key "nodocument" with value "A 1/2" becomes "nodocument=A+1%2F2". The pair
         * order follows HashMap iteration, which is unspecified.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();
            check = true;

            for (Map.Entry<String, String> entry : HashMapParams.entrySet()) {

                if (check)

                    check = false;
                else
                    stringBuilderObject.append("&");

                stringBuilderObject.append(URLEncoder.encode(entry.getKey(), "UTF-8"));

                stringBuilderObject.append("=");

                stringBuilderObject.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            return stringBuilderObject.toString();
        }

    }

}
