/*
 * Looks up one record by the number typed or scanned into txtscankpm, shows the returned fields
 * and photos, and lets the user open the coordinates or either photo in other screens. A lookup
 * starts from the Enter key in the input or from the barcode processor, which copies the first
 * '#'-separated part of a scanned value into the input before calling getkpm. getkpm sends the
 * number and the stored user id as Base64 JSON in a query parameter, over an OkHttp call with a
 * pinned certificate and the saved bearer token. On the UI thread it then fills the text views and
 * loads the main photo through a chain of fallback URLs, loading the second photo through lihatktp
 * only when the first URL works. Shared fields carry results between the callbacks: latitude and
 * longitude feed btnkordinat, URLAWSNEW and URLAWSNEWKTP feed the image taps, and angle
 * accumulates rotations.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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

/**
 * Screen state lives in plain fields shared by the anonymous listeners below, so a listener reads
 * whatever the most recent lookup wrote. The camera container Licamera is shown and hidden both by
 * resizing it between 1x1 and 250x250 and by setting its visibility.
 */
public class TrackingpkpmActivity extends AppCompatActivity{
    Button  btnputar , btnzoomin , btnzoomout , btnkordinat;
    SurfaceView cameraView ;
    RelativeLayout mainmenu;
    Geocoder geocoder;
    TextView txtkpm , txtinfosvr , txtalokasi  , txtdtt ,  txtnama ,  txtalamat  , txtstatuspbp , txttglserah
            , txtketerangan  ;
    EditText txtscankpm ;
    LinearLayout Licamera;
    ImageView btnback,  viewfoto	 ,viewktp;
    /**
     * HasilLoginMasuk receives the raw reply of the form POST made in getkpm_native.
     */
    String HasilLoginMasuk , sisadb , sisaawal,  besaruangdb , jumlahhargadb;
    ProgressDialog pDialogLogin;
    CameraSource cameraSource;
    /**
     * Reused for every getkpm_native request; put replaces the single nokpm entry, so earlier
     * numbers do not pile up in the map.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<String, String>();
    HttpParse httpParseLoginMasuk = new HttpParse();

    /**
     * Both start empty and are reloaded from LoginPrefs in onCreate; an absent key leaves the
     * empty string.
     */
    String UserID = "", IDKANTOR = "";
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    private Uri imageUri;
    LocationFetcher locationFetcher;
    ContentValues values;
    boolean check = true;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    /**
     * Running total in degrees, raised by 90 on each rotation of either image view. getkpm_native
     * passes this total to rotateImage, while the other rotation paths turn by a fixed 90.
     */
    float angle = 0;
    /**
     * Pinch zoom factor kept by ScaleListener within 0.1 to 10. The zoom buttons change the view
     * scale without updating this field.
     */
    private float mScaleFactor = 1.0f;
    /**
     * Empty until a successful lookup copies the server coordinates here. btnkordinat tests only
     * latitude for emptiness.
     */
    String latitude = "";
    String longitude = "";
    List<Address> addresses;
    /**
     * Link opened when viewfoto is tapped. getkpm sets it to the primary photo URL and replaces it
     * with whichever fallback URL finally loaded.
     */
    String URLAWSNEW = "";
    /**
     * Link opened when viewktp is tapped, built in getkpm from the fotoktp response field.
     */
    String URLAWSNEWKTP = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackingpkpm);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        btnback = (ImageView)findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm = (EditText)findViewById(R.id.txtscan);

        cameraView = (SurfaceView) findViewById(R.id.camera_view);

        viewfoto= (ImageView)findViewById(R.id.viewfoto);
        viewktp=  (ImageView)findViewById(R.id.viewktp);
        mainmenu=  (RelativeLayout)findViewById(R.id.mainmenu);

        txtkpm = (TextView)findViewById(R.id.txtkpm);
        txtketerangan  = (TextView)findViewById(R.id.txtketerangan);
        txtdtt=(TextView)findViewById(R.id.txtdtt);
        txtnama=(TextView)findViewById(R.id.txtnama);
        txtalamat=(TextView)findViewById(R.id.txtalamat);
        txtalokasi=(TextView)findViewById(R.id.txtberat);
        txtstatuspbp=(TextView)findViewById(R.id.txtstatuspbp);
        txttglserah=(TextView)findViewById(R.id.txttglserah);

        btnputar = (Button)findViewById(R.id.btnputar);
        btnzoomin = (Button)findViewById(R.id.btnzoomin);
        btnzoomout = (Button)findViewById(R.id.btnzoomout);
        btnkordinat = (Button)findViewById(R.id.btnkordinat);
        txtinfosvr = (TextView)findViewById(R.id.txtinfosvra);
        // Session values come from the private LoginPrefs file: userid and idkantor here, and
        // token later in getkpm.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        geocoder = new Geocoder(TrackingpkpmActivity.this, Locale.getDefault());

        // The rotate and zoom buttons start hidden, and nothing in this class shows them again.
        // The photo panels stay hidden until a successful lookup.
        btnputar.setVisibility(View.GONE);
        btnzoomin.setVisibility(View.GONE);
        btnzoomout.setVisibility(View.GONE);
        viewktp.setVisibility(View.GONE);
        viewfoto.setVisibility(View.GONE);
        mainmenu.setVisibility(View.GONE);


        // On API 30 and above, when all-files access has not been granted, this opens the system
        // settings page for this package. startActivity returns at once, so onCreate carries on
        // and this screen stays underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        btnkordinat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MediaPlayer.create makes a new player for each click, and the completion
                // listener releases it once the sound has played.
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                // An empty latitude means no lookup has succeeded yet, or that getkpm_native
                // cleared it after a non-sukses status.
                if (!TextUtils.isEmpty(latitude)) {
                    // The coordinates are joined as latitude,longitude into a maps place URL and
                    // handed to whatever app handles ACTION_VIEW for it.
                    String AlamatMaps = "https://www.google.co.id/maps/place/" + latitude + "," + longitude;
                    Uri uri = Uri.parse(AlamatMaps);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // The warning text is stored in the application-wide Pesan field before it is
                    // shown.
                    AppController application = (AppController) getApplication();
                    application.Pesan = "Silahkan lakukan pencarian PBP dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                }
            }
        });

        // Created here so onTouchEvent can feed it touches; ScaleListener writes the pinch result
        // onto viewfoto.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                // buildDrawingCache captures the view as it is currently drawn, so each press
                // turns the picture already on screen by another 90 degrees; two presses show it
                // upside down. angle grows as well, but it does not affect this rotation.
                viewfoto.buildDrawingCache();
                angle = angle + 90; // value for desired angle
                Bitmap bmp = rotateImage(viewfoto.getDrawingCache(), 90);
                viewfoto.setImageBitmap(bmp);

            }
        });
        viewfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                AppController application = (AppController) getApplication();
                // The URL reaches WebviewActivity through the application-wide AppController field
                // rather than an Intent extra, so it must be set before startActivity.
                application.Linkwebview=URLAWSNEW;
                Intent a = new Intent(TrackingpkpmActivity.this, WebviewActivity.class);

                startActivity(a);

            }
        });
        viewktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                AppController application = (AppController) getApplication();
                application.Linkwebview = URLAWSNEWKTP;
                Intent a = new Intent(TrackingpkpmActivity.this, WebviewActivity.class);

                startActivity(a);

            }
        });
        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                // Each press adds 1 to the current scale, for example 1 to 2 to 3, with no upper
                // limit here.
                float x = viewfoto.getScaleX();
                float y = viewfoto.getScaleY();
                viewfoto.setScaleX(x + 1);
                viewfoto.setScaleY(y + 1);
            }
        });
        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();

                float x = viewfoto.getScaleX();
                float y = viewfoto.getScaleY();
                // Each press subtracts 1 but stops at 1: 2.5 becomes 1.5, then 1, and then stays
                // at 1. A scale reduced by pinching, such as 0.5, jumps straight up to 1.
                viewfoto.setScaleX(Math.max(1f, x - 1));
                viewfoto.setScaleY(Math.max(1f, y - 1));
            }
        });
        // The detector accepts every barcode format. The camera is not started here but only when
        // the input's right-hand icon is tapped, with a requested 640x480 preview and autofocus.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();

        txtscankpm.setText("");

        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a lookup, so the matching key-up does not
                // start a second request.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if(TextUtils.isEmpty(txtscankpm.getText().toString()))
                    {
                        Toast.makeText(TrackingpkpmActivity.this, "No_PBP kosong!", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        getkpm();
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

        // The camera container starts collapsed to 1x1 rather than gone. It is enlarged to 250x250
        // when scanning starts and shrunk again when scanning ends.
        LinearLayout.LayoutParams paramsa = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        paramsa.height=1;
        paramsa.width=1;
        Licamera.setLayoutParams(paramsa);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event is checked. The input must have a right compound
                // drawable, because index 2 of getCompoundDrawables is dereferenced on each such
                // touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    {
                        // touch on the right-hand drawable opens the scanner
                        if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm
                                .getCompoundDrawables()[2].getBounds().width())) {

                            try {
                                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                                paramsspj.height=250;
                                paramsspj.width=250;
                                Licamera.setLayoutParams(paramsspj);
                                Licamera.setVisibility(View.VISIBLE);
                                cameraView.setVisibility(View.VISIBLE);

                                // Starting the camera source begins feeding frames to
                                // barcodeDetector. An IOException is only printed, which leaves
                                // the enlarged but empty container on screen.
                                cameraSource.start(cameraView.getHolder());

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                // Returning false leaves the touch to the EditText for focus and cursor handling.
                return false;
            }
        });


        // Tapping the preview cancels scanning: the height goes back to 1 while the width stays
        // 250, and the camera stops without a lookup.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams paramsspj1 = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj1.height=1;
                Licamera.setLayoutParams(paramsspj1);
                cameraSource.stop();
            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // lanjut2 is the only path in this class that finishes this activity.
                lanjut2();
            }
        });

            // Detections arrive on the detector's own worker thread, so the view updates are
            // posted to the UI thread through txtscankpm.
            barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    // Frames with nothing found are ignored. With several barcodes in view, only
                    // the first entry in the SparseArray is used.
                    if (barcodes.size() != 0) {
                        txtscankpm.post(new Runnable() {
                            @Override
                            public void run() {
                                // After the first hit the container is made invisible, so
                                // detections queued before the camera stopped return here instead
                                // of starting more lookups.
                                if (Licamera.getVisibility() != View.VISIBLE) {
                                    return;
                                }
                                String HASIL = barcodes.valueAt(0).displayValue;
                                // Only the text before the first '#' is kept: a value 123#ABC#9
                                // becomes 123, and a value without '#' is used whole.
                                String[] HASIL2 = HASIL.split("#");
                                txtscankpm.setText(HASIL2[0]);
                                Licamera.setVisibility(View.INVISIBLE);

                                LinearLayout.LayoutParams paramss = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                                paramss.height=1;
                                paramss.width=1;
                                Licamera.setLayoutParams(paramss);
                                // The camera is stopped and the container collapsed before the
                                // lookup, so the next scan needs another tap on the icon.
                                cameraSource.stop();
                                getkpm();
                            }
                        });
                    }
                }

            });

    }


    /**
     * Receives only touches that no child view consumed, forwards them to the pinch detector and
     * reports every one as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Distance between the first two pointers; pointers at (0,0) and (3,4) give 5. The event must
     * carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point; (0,0) and (4,6) give (2,3). The
     * same two-pointer requirement applies.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Creates a new bitmap turned by degree, with filtering on. createBitmap sizes the result to
     * the rotated bounds, so a 640x480 image turned 90 degrees becomes 480x640. src must be
     * non-null.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Clears the lookup text fields and the input, and blanks viewfoto. txtketerangan,
     * txtstatuspbp, latitude, longitude and the photo URLs keep their values.
     */
    public void  bersih()
    {
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txtscankpm.setText("");
        txttglserah.setText("");
        txtdtt.setText("");


        viewfoto.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");

    }

    /**
     * Main lookup: shows a blocking spinner, sends the number to the server and handles the reply
     * on the UI thread. A call made while a request is still running gets its own dialog and
     * callback, and both replies write into the same views.
     */
    private void getkpm() {
         viewfoto.setVisibility(View.VISIBLE);
        // The user cannot cancel the dialog, so it closes only through the dismiss calls in the
        // response branches below.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // requireNonNull throws if the dialog has no window. The window background is made
        // transparent so only the large spinner shows.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // The payload takes nopbp from the input and userid straight from preferences. If put
        // throws, the error is shown and the request still goes out with whatever obja holds.
        JSONObject obja = new JSONObject();
        try {
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e1) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e1), this);
            final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // String.valueOf gives the JSON text, for example {"nopbp":"123","userid":"u1"}.
        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT wraps long lines and ends with a newline, and its output can contain '+',
        // '/' and '='. Uri.encode escapes all of these so the whole string survives as the dthp
        // query value.
        byte[] encodeValue= Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // The resource name is appended directly to link_aplikasi, with no separator added.
        String URLNYA = getString(R.string.link_aplikasi)+"trackingpbp?dthp="+Uri.encode(mkey) ;

        // Connections to the named host succeed only if the certificate chain holds a public key
        // whose SHA-256 hash matches this pin. A mismatch fails the call into onFailure, like any
        // network error.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("tracking.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=" )
                .build();
        // A new client is built for each lookup, with 15-second connect, write and read limits.
        // Exceeding any of them also ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder() //TIME OUT APLIKASI
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        // The saved token is sent as a bearer header; with no token stored, the header is just
        // "Bearer ".
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();


        // enqueue returns immediately and runs the callbacks on an OkHttp worker thread, which is
        // why the view updates are wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Every failure, including a pin mismatch or an unreachable host, is reported with
                // the same timeout text followed by the exception.
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), TrackingpkpmActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // When HttpParse.readBody returns null, the method returns here and none of the UI
                // handling below runs.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a connection timeout warning.
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, TrackingpkpmActivity.this);
                        } else {
                            try {
                                JSONObject objk;
                                // A normal reply is an object whose data member holds respon,
                                // deskripsi and token. If any of these is missing, getString
                                // throws JSONException and control falls to the message-based
                                // handler below.
                                objk = new JSONObject(ResponAPI);
                                JSONObject jsonPost = objk.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // For an expired session, the warning and error sound play, and
                                // MainActivity starts 3000 ms later. This activity is not
                                // finished, so it stays in the back stack.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", TrackingpkpmActivity.this);
                                    final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Intent a = new Intent(TrackingpkpmActivity.this, MainActivity.class);
                                            startActivity(a);
                                        }
                                    }, 3000);

                                } else {
                                    // On sukses, every field read below must be present, since
                                    // getString throws JSONException for a missing key.
                                    if (respon.equals("sukses")) {
                                        pDialog.dismiss();
                                        String nokpm = jsonPost.getString("nokpm");
                                        String nama = jsonPost.getString("nama");
                                        String alokasi = jsonPost.getString("alokasi");
                                        String foto = jsonPost.getString("foto");
                                        String fotoKTP = jsonPost.getString("fotoktp");
                                        String dblatitude = jsonPost.getString("latitude");
                                        String dblongitude = jsonPost.getString("longitude");
                                        String alamat = jsonPost.getString("alamat");
                                        String nodtt = jsonPost.getString("nodtt");
                                        String namafolder = jsonPost.getString("namafolder");
                                        String tglna = jsonPost.getString("tglna");
                                        String keterangan = jsonPost.getString("keterangan");
                                        String sttsptjm = jsonPost.getString("sttsptjm");

                                        // Stored for btnkordinat, which builds the maps link from
                                        // them.
                                        latitude = dblatitude;
                                        longitude = dblongitude;
                                        viewfoto.setVisibility(View.VISIBLE);

                                        btnkordinat.setVisibility(View.VISIBLE);
                                        // Values are shown with a leading space, and alokasi gets
                                        // a Kg suffix, so 10 shows as " 10 Kg".
                                        txtdtt.setText(" " + nodtt);
                                        txtnama.setText(" " + nama);
                                        txtalamat.setText(" " + alamat);
                                        txtkpm.setText(" " + nokpm);
                                        txtalokasi.setText(" " + alokasi + " Kg");
                                        txttglserah.setText(tglna);
                                        txtketerangan.setText(keterangan);
                                        txtstatuspbp.setText(" " + sttsptjm);
                                        // The second photo panel and mainmenu become visible
                                        // before any image has loaded.
                                        viewktp.setVisibility(View.VISIBLE);
                                        mainmenu.setVisibility(View.VISIBLE);
                                        viewfoto.setVisibility(View.VISIBLE);




                                        String substr = tglna.substring(0, 4);
                                        // namafolder must have at least five '|'-separated parts
                                        // and tglna at least ten characters. Shorter values throw
                                        // an IndexOutOfBoundsException subclass, caught at the end
                                        // of this block after the text fields above are already
                                        // filled.
                                        String[] afolder = namafolder.toString().split("\\|");
                                        // The date folder name is the first ten characters with
                                        // hyphens removed, so a value shaped YYYY-MM-DD hh:mm:ss
                                        // becomes YYYYMMDD.
                                        String asubdua =tglna.substring(0, 10).replace("-","");
                                        String Tahap = afolder[0];
                                        String Propinsi = afolder[1];
                                        // Dots and spaces are stripped from the four place parts
                                        // but not from Tahap. T1|Prov. A|Kab B|Kec C|Kel D becomes
                                        // T1/ProvA/KabB/KecC/KelD.
                                        Propinsi = Propinsi.replaceAll("[. ]", "");
                                        String Kab = afolder[2];
                                        Kab = Kab.replaceAll("[. ]", "");
                                        String Kec = afolder[3];
                                        Kec = Kec.replaceAll("[. ]", "");
                                        String Kel = afolder[4];
                                        Kel = Kel.replaceAll("[. ]", "");
                                        String foldernya = Tahap + "/" + Propinsi + "/" + Kab + "/" + Kec + "/" + Kel;

                                        String[] olahktp = foto.split("\\.");
                                        String fotoktp=olahktp[0]+"_ktp.jpg";

                                        // Both primary photo URLs use the place folder under
                                        // files/img/dokumen/ on link_gambar_READ. The second photo
                                        // uses the fotoktp field, not a name derived from foto.
                                        URLAWSNEWKTP = getString(R.string.link_gambar_READ) + "files/img/dokumen/" + foldernya + "/" + fotoKTP; //AWS-NEWFOLDER
                                        URLAWSNEW = getString(R.string.link_gambar_READ) + "files/img/dokumen/" + foldernya + "/" + foto; //AWS-NEWFOLDER
                                        // URLAWS and URL119 use the date folder, while URL119NEW
                                        // uses the place folder on link_cadangan_40.
                                        String URLAWS= getString(R.string.link_cadangan_10) + "files/img/pkpm/" + asubdua + "/" + foto ;
                                        String URL85= getString(R.string.link_cadangan_20) + "files/img/pkpm/" + asubdua + "/" + foto ;
                                        String URL45= getString(R.string.link_cadangan_30) + "files/img/pkpm/" + asubdua + "/" + foto ;
                                        String URL119=getString(R.string.link_cadangan_40) + "astrid/files/img/pkpm/" + asubdua + "/" + foto ;
                                        String URL119NEW=getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/" + foldernya + "/" + foto ;
                                        // try each image server in turn until one delivers the photo
                                        Picasso.get()
                                                .load(URLAWSNEW)
                                                .fit()
                                                .centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        // Only success on the primary URL loads the second
                                                        // photo. When a fallback supplies the main photo,
                                                        // viewktp is already visible but lihatktp is not
                                                        // called.
                                                        lihatktp();
                                                    }

                                                    @Override
                                                    public void onError(Exception ex) {
                                                        // After the primary URL, the fallback order is
                                                        // URL119NEW, URL119, URLAWS, URL119NEW again, then a
                                                        // placeholder image. NO_CACHE makes Picasso skip its
                                                        // disk cache for each attempt.
                                                        Picasso.get()
                                                                .load(URL119NEW)
                                                                .fit()
                                                                .centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        // Success on a fallback replaces URLAWSNEW, so
                                                                        // tapping the photo opens the copy that actually
                                                                        // loaded.
                                                                        URLAWSNEW = URL119NEW;
                                                                        txtinfosvr.setText("Load From svr : 119NEW");

                                                                    }

                                                                    @Override
                                                                    public void onError(Exception ex1) {
                                                                        Picasso.get()
                                                                                .load(URL119)
                                                                                .fit()
                                                                                .centerInside()
                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                    @Override
                                                                                    public void onSuccess() {
                                                                                        URLAWSNEW = URL119;
                                                                                        txtinfosvr.setText("Load From svr : 119");
                                                                                    }

                                                                                    @Override
                                                                                    public void onError(Exception ex2) {
                                                                                        Picasso.get()
                                                                                                .load(URLAWS)
                                                                                                .fit()
                                                                                                .centerInside()
                                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                                    @Override
                                                                                                    public void onSuccess() {
                                                                                                        URLAWSNEW = URLAWS;
                                                                                                        txtinfosvr.setText("Load From svr : AWS-old");
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(Exception ex3) {
                                                                                                        Picasso.get()
                                                                                                                .load(URL119NEW)
                                                                                                                .fit()
                                                                                                                .centerInside()
                                                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                                                    @Override
                                                                                                                    public void onSuccess() {
                                                                                                                        URLAWSNEW = URL119NEW;
                                                                                                                        txtinfosvr.setText("Load From svr : 119NEW");
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onError(Exception ex3) {
                                                                                                                        // Placeholder from link_cadangan_10; in this case
                                                                                                                        // URLAWSNEW is left pointing at the primary URL.
                                                                                                                        Picasso.get()
                                                                                                                                .load(getString(R.string.link_cadangan_10) + "m200/nopic.png")
                                                                                                                                .fit()
                                                                                                                                .centerInside()
                                                                                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                                                                    @Override
                                                                                                                                    public void onSuccess() {
                                                                                                                                        txtinfosvr.setText("Load From svr : 119new");
                                                                                                                                    }
                                                                                                                                    @Override
                                                                                                                                    public void onError(Exception ex3) {
                                                                                                                                        // All six sources failed, and this label is the only
                                                                                                                                        // sign of it.
                                                                                                                                        txtinfosvr.setText("GAMBAR TIDAK DITEMUKAN");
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

                                        ///PROCCES FOTO ROTATE
                                        viewfoto.setDrawingCacheEnabled(false);
                                        // The cache is disabled, then rebuilt 1500 ms later. This
                                        // way btnputar and the timed rotation below work on a
                                        // snapshot taken after the view has had time to draw the
                                        // new photo.
                                        Handler handlerz = new Handler();
                                        handlerz.postDelayed(new Runnable() {
                                            public void run() {
                                                viewfoto.setDrawingCacheEnabled(true);
                                                viewfoto.buildDrawingCache();
                                            }
                                        }, 1500);
                                        String manufacturer = Build.MANUFACTURER;
                                        // When Build.MANUFACTURER equals this literal, ignoring
                                        // case, the loaded photo is turned 90 degrees 3000 ms
                                        // later, after the cache rebuild above. Nothing happens if
                                        // viewfoto has no drawable by then.
                                        if (manufacturer.equalsIgnoreCase("samsungA")) {
                                            Handler handlera = new Handler();
                                            handlera.postDelayed(new Runnable() {
                                                public void run() {
                                                    Bitmap bmp1 = null;
                                                    if (viewfoto.getDrawable() != null) {
                                                        angle = angle + 90; // value for desired angle
                                                        bmp1 = rotateImage(viewfoto.getDrawingCache(), 90);
                                                        viewfoto.setImageBitmap(bmp1);
                                                    }
                                                }
                                            }, 3000);
                                        } else {
                                            if (manufacturer.equalsIgnoreCase("SAMSUNGA")) {
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        Bitmap bmp1 = null;
                                                        if (viewfoto.getDrawable() != null) {
                                                            angle = angle + 90; // value for desired angle
                                                            bmp1 = rotateImage(viewfoto.getDrawingCache(), 90);
                                                            viewfoto.setImageBitmap(bmp1);
                                                        }
                                                    }
                                                }, 3000);
                                            }
                                        }

                                        // Short confirmation beep: tone id 93 for 100 ms on the
                                        // alarm stream at volume 100, with the generator released
                                        // after 100 ms.
                                        ToneGenerator toneGen1 = new ToneGenerator (AudioManager.STREAM_ALARM, 100);
                                        toneGen1. startTone (93, 100);
                                        new Handler().postDelayed(toneGen1::release, 100);

                                    }
                                    else {
                                        // Any other respon is shown as an error and the photo
                                        // panels are hidden. The text fields keep the previous
                                        // record's values.
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Perhatian ", respon, TrackingpkpmActivity.this);

                                        viewktp.setVisibility(View.GONE);
                                        mainmenu.setVisibility(View.GONE);
                                        viewfoto.setVisibility(View.GONE);



                                    }
                                }

                            } catch (JSONException ex) {
                                // When the data wrapper is missing, the body is parsed again to
                                // read a top-level message. On that path bersih clears the form.
                                // If message is missing too, only the exception text is shown.
                                try {
                                    JSONObject jObject = new JSONObject(ResponAPI);
                                    String message = jObject.getString("message");
                                    viewktp.setVisibility(View.GONE);
                                    mainmenu.setVisibility(View.GONE);
                                    viewfoto.setVisibility(View.GONE);


                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + message, TrackingpkpmActivity.this);
                                    pDialog.dismiss();
                                    final MediaPlayer mp = MediaPlayer.create(TrackingpkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException e) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + e, TrackingpkpmActivity.this);
                                }

                            } catch (IndexOutOfBoundsException e) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error ", " " + e, TrackingpkpmActivity.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the second photo into viewktp once the main photo's primary URL has worked, then
     * repeats getkpm's cache rebuild and timed rotation for this view.
     */
    private void lihatktp() {
        viewktp.setVisibility(View.VISIBLE);
        mainmenu.setVisibility(View.VISIBLE);
        viewktp.setBackgroundResource(android.R.color.transparent);
        // Load errors are ignored, so txtinfosvr keeps its previous text when this image fails.
        Picasso.get().load(URLAWSNEWKTP)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(viewktp, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() { txtinfosvr.setText("Load Sukses");}

                    @Override
                    public void onError(Exception e) { }
                });
        viewktp.setDrawingCacheEnabled(false);
        Handler handlerz = new Handler();
        handlerz.postDelayed(new Runnable() {
            public void run() {
                viewktp.setDrawingCacheEnabled(true);
                viewktp.buildDrawingCache();
            }
        }, 1500);

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("samsungA")) {
            Handler handlera = new Handler();
            handlera.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bmp1 = null;
                    if (viewktp.getDrawable() != null) {
                        // This shares angle with viewfoto's rotations, though the turn applied
                        // here is a fixed 90.
                        angle = angle + 90; // value for desired angle
                        bmp1 = rotateImage(viewktp.getDrawingCache(), 90);
                        viewktp.setImageBitmap(bmp1);
                    }
                }
            }, 3000);
        } else {
            if (manufacturer.equalsIgnoreCase("SAMSUNGA")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Bitmap bmp1 = null;
                        if (viewktp.getDrawable() != null) {
                            angle = angle + 90; // value for desired angle
                            bmp1 = rotateImage(viewktp.getDrawingCache(), 90);
                            viewktp.setImageBitmap(bmp1);
                        }
                    }
                }, 3000);
            }
        }
    }

    /**
     * Alternative lookup that posts the number as form field nokpm to trackingpbp.php through
     * HttpParse on an AsyncTask. It reads a flat reply instead of getkpm's data wrapper, uses the
     * cancellable pDialogLogin, and loads only the main photo.
     */
    private void getkpm_native(){
        viewfoto.setBackgroundDrawable( null );
        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the request: it clears the form and shows a
                // cancellable dialog held in pDialogLogin.
                bersih();
                pDialogLogin = new ProgressDialog(TrackingpkpmActivity.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Menampilkan Foto");
                pDialogLogin.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();
                try {
                    // The body is parsed before the text checks, and status must be a top-level
                    // key. A body that is not JSON, or that has no status, goes to the outer
                    // catch, which shows the exception together with the raw body.
                    final JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                    } else if (httpResponseMsgview.equals("<br />")) {
                        application.Pesan = "Ada Kesalahan Syntax pada API";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax Error", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                    } else if (TextUtils.isEmpty(status)) {
                        pDialogLogin.dismiss();
                        application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                        pDialogLogin.dismiss();
                    } else {
                        // Fields come from the top level and most are trimmed; the date key here
                        // is tgl, not tglna.
                        if (status.equals("sukses")) {
                            try {
                            String nokpm = jsonPost.getString("nokpm").trim();
                            String nama = jsonPost.getString("nama").trim();
                            String alokasi = jsonPost.getString("alokasi").trim();
                            String foto = jsonPost.getString("foto");
                            String dblatitude = jsonPost.getString("latitude").trim();
                            String dblongitude =jsonPost.getString("longitude").trim();
                            String alamat = jsonPost.getString("alamat").trim();
                            String nodtt = jsonPost.getString("nodtt");
                            String namafolder = jsonPost.getString("namafolder");
                            String tglna = jsonPost.getString("tgl");
                            String keterangan = jsonPost.getString("keterangan");
                            String sttsptjm= jsonPost.getString("sttsptjm");
                            latitude = dblatitude;
                            longitude = dblongitude;
                            viewfoto.setVisibility(View.VISIBLE);

                            btnkordinat.setVisibility(View.VISIBLE);
                            txtdtt.setText(" "+nodtt);
                            txtnama.setText(" "+nama);
                            txtalamat.setText(" "+alamat);
                            txtkpm.setText(" "+nokpm);
                            txtalokasi.setText(" "+alokasi+" Kg");
                            txttglserah.setText(tglna);
                            txtketerangan.setText(keterangan);
                            txtstatuspbp.setText(" "+sttsptjm);
                            String substr = tglna.substring(0, 4);
                            // Same folder and date parsing as in getkpm, so T1|Prov. A|Kab B|Kec
                            // C|Kel D again gives T1/ProvA/KabB/KecC/KelD.
                            String[] afolder = namafolder.toString().split("\\|");
                            String asubdua =tglna.substring(0, 10).replace("-","");
                            String Tahap = afolder[0];
                            String Propinsi = afolder[1];
                            Propinsi = Propinsi.replaceAll("[. ]", "");
                            String Kab = afolder[2];
                            Kab = Kab.replaceAll("[. ]", "");
                            String Kec = afolder[3];
                            Kec = Kec.replaceAll("[. ]", "");
                            String Kel = afolder[4];
                            Kel = Kel.replaceAll("[. ]", "");
                            String foldernya = Tahap + "/" + Propinsi + "/" + Kab + "/" + Kec + "/" + Kel;
                            // Here URLAWSNEW is built under img/dokumen/ on link_gambar_READ, and
                            // no second-photo URL is set.
                            URLAWSNEW = getString(R.string.link_gambar_READ) + "img/dokumen/" + foldernya + "/" + foto ; //AWS-NEWFOLDER
                            String URLAWS= getString(R.string.link_cadangan_10) + "files/img/pkpm/" + asubdua + "/" + foto ;
                            String URL85= getString(R.string.link_cadangan_20) + "files/img/pkpm/" + asubdua + "/" + foto ;
                            String URL45= getString(R.string.link_cadangan_30) + "files/img/pkpm/" + asubdua + "/" + foto ;
                            String URL119=getString(R.string.link_cadangan_40) + "astrid/files/img/pkpm/" + asubdua + "/" + foto ;
                            String URL119NEW=getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/" + foldernya + "/" + foto ;
                            // Same fallback order as getkpm, but each success closes pDialogLogin
                            // and only sets the label, leaving URLAWSNEW at the primary URL.
                            Picasso.get()
                                    .load(URLAWSNEW)
                                    .fit()
                                    .centerInside()
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            txtinfosvr.setText("Load From svr : AWS-NewFolder");
                                            pDialogLogin.dismiss();
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            Picasso.get()
                                                    .load(URL119NEW)
                                                    .fit()
                                                    .centerInside()
                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            txtinfosvr.setText("Load From svr : 119NEW");
                                                            pDialogLogin.dismiss();


                                                        }

                                                        @Override
                                                        public void onError(Exception ex1) {
                                                            Picasso.get()
                                                                    .load(URL119)
                                                                    .fit()
                                                                    .centerInside()
                                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            txtinfosvr.setText("Load From svr : 119");
                                                                            pDialogLogin.dismiss();
                                                                        }

                                                                        @Override
                                                                        public void onError(Exception ex2) {
                                                                            Picasso.get()
                                                                                    .load(URLAWS)
                                                                                    .fit()
                                                                                    .centerInside()
                                                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            txtinfosvr.setText("Load From svr : AWS-old");
                                                                                            pDialogLogin.dismiss();
                                                                                        }

                                                                                        @Override
                                                                                        public void onError(Exception ex3) {
                                                                                            Picasso.get()
                                                                                                    .load(URL119NEW)
                                                                                                    .fit()
                                                                                                    .centerInside()
                                                                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            txtinfosvr.setText("Load From svr : 119NEW");
                                                                                                            pDialogLogin.dismiss();
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(Exception ex3) {
                                                                                                            Picasso.get()
                                                                                                                    .load(getString(R.string.link_cadangan_10) + "m200/nopic.png")
                                                                                                                    .fit()
                                                                                                                    .centerInside()
                                                                                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                                                    .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess() {
                                                                                                                            txtinfosvr.setText("Load From svr : 119new");
                                                                                                                            pDialogLogin.dismiss();
                                                                                                                        }
                                                                                                                        @Override
                                                                                                                        public void onError(Exception ex3) {
                                                                                                                            txtinfosvr.setText("GAMBAR TIDAK DITEMUKAN");
                                                                                                                            pDialogLogin.dismiss();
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


                            // Cache rebuild after 1500 ms, as in getkpm, ahead of the 3000 ms
                            // rotation below.
                            viewfoto.setDrawingCacheEnabled(false);
                            Handler handlerz = new Handler();
                            handlerz.postDelayed(new Runnable() {
                                public void run() {
                                    viewfoto.setDrawingCacheEnabled(true);
                                    viewfoto.buildDrawingCache();
                                }
                            }, 1500);
                            String manufacturer = Build.MANUFACTURER;
                            if(manufacturer.equalsIgnoreCase("samsungA"))
                            {
                                Handler handlera = new Handler();
                                handlera.postDelayed(new Runnable() {
                                    public void run() {
                                        Bitmap bmp1 = null;
                                        if (viewfoto.getDrawable() != null) {
                                            angle = angle + 90; // value for desired angle
                                            // Rotates by the running total rather than 90. With
                                            // angle at 90 from an earlier turn, it rises to 180
                                            // and the snapshot is turned 180 degrees.
                                            bmp1 = rotateImage(viewfoto.getDrawingCache(), angle);
                                            viewfoto.setImageBitmap(bmp1);
                                        }
                                    }
                                }, 3000);
                            }
                            else
                            {
                                if(manufacturer.equalsIgnoreCase("SAMSUNGA"))
                                {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Bitmap bmp1 = null;
                                            if (viewfoto.getDrawable() != null) {
                                                angle = angle + 90; // value for desired angle
                                                bmp1 = rotateImage(viewfoto.getDrawingCache(), angle);
                                                viewfoto.setImageBitmap(bmp1);
                                            }
                                        }
                                    }, 3000);
                                }
                            }

                            // Beep on sukses: tone id 93 for 100 ms on the alarm stream.
                            ToneGenerator toneGen1 = new ToneGenerator (AudioManager.STREAM_ALARM, 100);
                            toneGen1. startTone (93, 100);
                            } catch (JSONException e1) {
                                // JSON errors in the sukses fields hide the dialog and show the
                                // exception along with the raw body.
                                pDialogLogin.hide();
                                e1.printStackTrace();
                                application.Pesan = "API NULL From Server" + e1 + " " + httpResponseMsgview;
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                            }
                        } else {
                            // Any non-sukses status becomes the message. The coordinates are
                            // cleared, so btnkordinat asks for a new search.
                            pDialogLogin.hide();
                            application.Pesan = status;
                            latitude = "";
                            longitude = "";
                            txtketerangan.setText("");
                            txtstatuspbp.setText("");
                            viewfoto.setVisibility(View.GONE);
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.hide();
                    application.Pesan = "TIME OUT Respon Null " + e+ " "+httpResponseMsgview;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, TrackingpkpmActivity.this);
                }
            }
            /**
             * Runs off the UI thread. postRequest blocks until it gets a reply or fails, and its
             * result is both stored in HasilLoginMasuk and passed to onPostExecute.
             */
            @Override
            protected String doInBackground(String... params) {
                // The endpoint is link_aplikasi plus trackingpbp.php, again with no separator
                // added.
                String httpnokpm =getString(R.string.link_aplikasi)+"trackingpbp.php";
                hashMaploginMasuk.put("nokpm",  params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }
        }
        // Each call creates and runs a fresh task, with the current input text as its only
        // parameter.
        LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera held by cameraSource before the activity goes away.
        cameraSource.release();
        super.onDestroy();
    }

    //back utk appbar
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is reported as handled, but lanjut does nothing, so the screen stays.
        lanjut();
        return true;
    }

    //back pada hp
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called and lanjut is empty, so back does not close this
        // screen; btnback is the way out.
        lanjut();
    }

    //back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also runs lanjut here, and every key still goes on to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty hook shared by the up, back-press and back-key routes.
     */
    public void lanjut() {
    }

    /**
     * Opens MenuMasterActivity and finishes this one, which removes this screen from the back
     * stack.
     */
    public void lanjut2() {


        Intent a = new Intent(this, MenuMasterActivity.class);
        startActivity(a);
        finish();
    }

    /**
     * Set in onCreate before any touch can arrive; onTouchEvent relies on it being non-null.
     */
    private ScaleGestureDetector scaleGestureDetector;


    /**
     * Pinch scaling that multiplies the running factor by each gesture step. Because it sets the
     * scale from mScaleFactor, a pinch after using the zoom buttons starts from this factor, not
     * from the scale the buttons set.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Clamped to 0.1 through 10. For example, 1.0 times 1.5 gives 1.5, and a later step of
            // 0.05 gives 0.075, which is raised to 0.1.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            viewfoto.setScaleX(mScaleFactor);
            viewfoto.setScaleY(mScaleFactor);
            return true;
        }
    }








}
