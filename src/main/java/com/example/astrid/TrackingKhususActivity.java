/*
 * Looks up one record by a number that is typed or scanned, then shows its details, photos and
 * location. The number reaches the text field by keyboard Enter or from the barcode detector,
 * whose camera preview opens when the field's right-side icon is tapped. Both routes end in
 * getkpm, which sends a Base64 JSON query over a certificate-pinned OkHttp client, fills the text
 * views from the reply and loads the photo through a chain of fallback URLs before lihatktp loads
 * the KTP image. The fields latitude, longitude, URLAWSNEW and URLAWSNEWKTP carry reply data to
 * the map button and to the two image taps, so these only act on real data after a successful
 * lookup. getkpm_native does a similar lookup as a form POST inside an AsyncTask.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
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

public class TrackingKhususActivity extends AppCompatActivity {
    CameraSource cameraSource;
    ImageView btnback;
    EditText txtscankpm;
    ImageView viewfoto,viewktp;
    TextView txtkpm,txtnama,txtalamat,txtalokasi,txttglserah,txtdtt,txtketerangan,txtstatuspbp,txtdocpen,txtfotopen,txtinfosvr;
    RelativeLayout mainmenu;
    SurfaceView cameraView;
    ProgressDialog pDialogLogin,progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button btnputar,btnzoomin,btnzoomout,btnkordinat;
    LinearLayout Licamera;
    boolean check =true;
    /**
     * These are the form fields for getkpm_native's POST. The same map is reused on every call, so
     * the nokpm key is overwritten each time rather than added again.
     */
    HashMap<String,String> hashMaploginMasuk = new HashMap<String,String>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * HasilLoginMasuk keeps the last raw reply from getkpm_native. onCreate reads UserID and
     * IDKANTOR from LoginPrefs, and each is an empty string if it was never stored.
     */
    String HasilLoginMasuk,UserID = "",IDKANTOR = "";
    /**
     * Running rotation total in degrees. The rotate button and every delayed auto-rotation add 90
     * to it. Only getkpm_native passes the total to rotateImage; the other paths pass a fixed 90.
     */
    float angle = 0;
    FrameLayout frmkpm,frmktp;
    ContentValues values;
    List<Address> addresses;
    Geocoder geocoder;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Pinch zoom factor, kept between 0.1 and 10 by ScaleListener. It is separate from the +1/-1
     * steps of the zoom buttons, which read the view's current scale instead of this field.
     */
    private float mScaleFactor = 1.f;
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    LocationFetcher locationFetcher;
    /**
     * Both are filled from the lookup reply. An empty latitude is what the map button treats as
     * "no lookup yet", and getkpm_native clears both on a non-success status.
     */
    String latitude = "",longitude = "";
    /**
     * Photo and KTP image URLs from the last lookup, opened in WebviewActivity when the images are
     * tapped. After a fallback load succeeds in getkpm, URLAWSNEW is replaced with the URL that
     * actually loaded.
     */
    String URLAWSNEW = "",URLAWSNEWKTP ="";
    private Uri imageUri;
    String sisaawal,sisadb,jumlahhargadb,besaruangdb;
    /**
     * Binds the views and reads the user id and office id from LoginPrefs. Every result panel and
     * image control stays hidden until a lookup succeeds. It then builds the barcode pipeline; the
     * detector processor is attached last and posts back into the views bound here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_tracking_khusus);
        this.overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        btnback = findViewById(R.id.btnback);
        Licamera = findViewById(R.id.Licamera);
        txtscankpm = findViewById(R.id.txtscan);
        cameraView = findViewById(R.id.camera_view);
        viewfoto = findViewById(R.id.viewfoto);
        viewktp = findViewById(R.id.viewktp);
        mainmenu = findViewById(R.id.mainmenu);
        txtkpm = findViewById(R.id.txtkpm);
        txtdocpen = findViewById(R.id.txtdocdukung);
        txtfotopen = findViewById(R.id.txtfotopen);
        txtketerangan = findViewById(R.id.txtketerangan);
        txtdtt = findViewById(R.id.txtdtt);
        txtnama = findViewById(R.id.txtnama);
        txtalamat = findViewById(R.id.txtalamat);
        txtalokasi = findViewById(R.id.txtberat);
        txtstatuspbp = findViewById(R.id.txtstatuspbp);
        txttglserah = findViewById(R.id.txttglserah);
        btnputar = findViewById(R.id.btnputar);
        btnzoomin = findViewById(R.id.btnzoomin);
        btnzoomout = findViewById(R.id.btnzoomout);
        btnkordinat = findViewById(R.id.btnkordinat);
        txtinfosvr = findViewById(R.id.txtinfosvra);
        frmkpm = findViewById(R.id.framefoto);
        frmktp = findViewById(R.id.framektp);
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid","");
        IDKANTOR = sharedPreferences.getString("idkantor","");
        txtdocpen.setVisibility(View.GONE);
        txtfotopen.setVisibility(View.GONE);
        frmktp.setVisibility(View.GONE);
        frmkpm.setVisibility(View.GONE);
        geocoder = new Geocoder(this, Locale.getDefault());
        btnputar.setVisibility(View.GONE);
        btnzoomin.setVisibility(View.GONE);
        btnzoomout.setVisibility(View.GONE);
        viewktp.setVisibility(View.GONE);
        viewfoto.setVisibility(View.GONE);
        mainmenu.setVisibility(View.GONE);
        // On Android 11 and later without all-files access, the user is sent to the system
        // settings screen for this package. The activity carries on at once and does not wait for
        // the user's choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        btnkordinat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new MediaPlayer for the click sound and releases it in the
                // completion listener, so repeated taps don't keep finished players alive. The
                // other buttons repeat the same pattern.
                MediaPlayer mp = MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // latitude stays empty until a successful getkpm reply fills it, so before that
                // the map button only shows a warning.
                if (TextUtils.isEmpty(latitude)) {
                    AppController application = ((AppController) TrackingKhususActivity.this.getApplication());
                    application.Pesan = "Silahkan lakukan pencarian PBP dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + application.Pesan, TrackingKhususActivity.this);
                }else{
                    // The coordinates are appended as "latitude,longitude" to a map place URL. Any
                    // installed app that handles ACTION_VIEW for that URL opens it.
                    String AlamatMaps = "https://www.google.co.id/maps/place/"+latitude+","+longitude;
                    Uri uri = Uri.parse(AlamatMaps);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });

        // Pinch gestures reach this detector only through onTouchEvent, which gets just the
        // touches that no child view has consumed.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Rotation works on the rendered view, not the source image. The drawing cache
                // snapshot is turned 90 degrees and set back as the image, so each tap turns
                // whatever is currently shown by another quarter. angle grows by 90 per tap, but
                // this call always passes 90.
                viewfoto.buildDrawingCache();
                angle += 90;
                Bitmap bitmap = rotateImage(viewfoto.getDrawingCache(),90);
                viewfoto.setImageBitmap(bitmap);
            }
        });
        viewfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // The photo URL goes to WebviewActivity through the application object's
                // Linkwebview field, not through an Intent extra. Before any lookup, URLAWSNEW is
                // still the empty string and is passed unchanged.
                AppController application = (AppController) getApplication();
                application.Linkwebview = URLAWSNEW;
                Intent intent = new Intent(TrackingKhususActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        viewktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp= MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                AppController application = (AppController)getApplication();
                // Same hand-off as the photo tap, using the KTP URL built in getkpm.
                application.Linkwebview = URLAWSNEWKTP;
                Intent intent = new Intent(TrackingKhususActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp= MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Adds 1 to the current scale on each tap with no upper limit, so 1 goes to 2 and
                // then 3. This works on top of any scale a pinch set earlier.
                float mx = viewfoto.getScaleX();
                float my = viewfoto.getScaleY();
                viewfoto.setScaleX(mx + 1);
                viewfoto.setScaleY(my + 1);
            }
        });
        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp= MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Subtracts 1 but never goes below 1, for example 2.5 → 1.5 → 1 → 1. A pinch-set
                // scale under 1, such as 0.5, jumps up to 1 on the first tap.
                float mx = viewfoto.getScaleX();
                float my = viewfoto.getScaleY();
                viewfoto.setScaleX(Math.max(1f, mx - 1));
                viewfoto.setScaleY(Math.max(1f, my - 1));
            }
        });
        hideKeyboard(this);
        // The detector looks for every barcode format. The camera source feeds it 640x480 preview
        // frames with autofocus, but the camera only starts when the field's right-hand icon is
        // tapped.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)//autofocus
                .build();
        txtscankpm.setText("");
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down with text in the field starts a lookup, and an empty field
                // only shows a toast. Returning false lets the EditText still handle the key
                // itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (TextUtils.isEmpty(txtscankpm.getText().toString())){
                            Toast.makeText(TrackingKhususActivity.this, "No_PBP kosong!", Toast.LENGTH_LONG).show();
                        }else{
                            getkpm();
                        }
                    }
                }
                return false;
            }
        });
        // The camera container starts at 1x1 pixels. The icon tap enlarges it to 250x250, and
        // every closing path shrinks it again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch on the right-hand compound drawable opens the scanner
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 250;
                            params.width = 250;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            // start throws IOException if the camera cannot be opened. That case
                            // is only logged, and the enlarged container stays visible with no
                            // preview.
                            cameraSource.start(cameraView.getHolder());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview closes the scanner without a result. The container's height
                // drops to 1 and the camera stops, which ends detection.
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp= MediaPlayer.create(TrackingKhususActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // finish is called before MainActivity is started. The new activity still
                // launches, because startActivity runs in this same click handler.
                finish();
                Intent intent = new Intent(TrackingKhususActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's worker thread for each frame that has results. Only the
                // first detected code is used, and all view work is posted to the UI thread
                // through the EditText.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtscankpm.post(new Runnable() {    // Use the post method of the EditText
                        public void run() {
                            // Several frames can queue runnables before the camera stops. The
                            // first one hides the container, so the later ones return here and
                            // getkpm runs once per scan.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            String barkode=barcodes.valueAt(0).displayValue;
                            // The barcode text is cut at the first '#', so "123#ABC" fills the
                            // field with "123". A value without '#' is used whole.
                            String HASIL[] = barkode.split("#");
                            String nopolisi = HASIL[0];
                            txtscankpm.setText(nopolisi);    // Update the EditText
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();
                            getkpm();
                        }
                    });
                }
            }
        });
        hideKeyboard(this);
    }

    /**
     * Hides the soft keyboard using the window token of the content root. If that view is not
     * found, nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Let the ScaleGestureDetector inspect all events.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Distance between the first two pointers: pointers at (0,0) and (3,4) give 5. At least two
     * pointers must be down, or getX(1) throws.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into point, so (0,0) and (4,2) give
     * (2,1). It has the same two-pointer requirement as spacing.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Pinch handler. It multiplies the running factor by each step's ratio, so two steps of 1.2
     * give 1.44, and writes the clamped result as the photo's absolute scale. That replaces any
     * scale the zoom buttons set.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            mScaleFactor *= scaleGestureDetector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            viewfoto.setScaleX(mScaleFactor);
            viewfoto.setScaleY(mScaleFactor);
            return true;
        }
    }

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap sizes the output to the rotated
     * bounds, so a 640x480 source turned 90 degrees becomes 480x640, and the true flag smooths the
     * result. sourceImage must not be null.
     */
    public static Bitmap rotateImage(Bitmap sourceImage, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), matrix, true);

    }
    /**
     * Clears the text fields and the photo and hides the image frames and captions. latitude,
     * longitude, the status text and the remark text are not touched.
     */
    public void bersih(){
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txtscankpm.setText("");
        txttglserah.setText("");
        txtdtt.setText("");
        frmktp.setVisibility(View.GONE);
        frmkpm.setVisibility(View.GONE);
        viewfoto.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");
        txtdocpen.setVisibility(View.GONE);
        txtfotopen.setVisibility(View.GONE);
    }
    /**
     * Sends the field's number and the stored user id to the tracking endpoint and shows the
     * reply. The call is asynchronous, so every view change runs inside runOnUiThread. The
     * progress dialog is dismissed in the failure handler and in each parsed-reply branch.
     */
    private void getkpm() {
        viewfoto.setVisibility(View.VISIBLE);
        // Non-cancelable spinner on a transparent window. getWindow must not return null here, or
        // requireNonNull throws before the dialog shows.
        ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        // If a put fails, an error and a sound are shown, but the request is still sent with
        // whatever the object already holds.
        try {
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:",String.valueOf(e), TrackingKhususActivity.this);
            MediaPlayer mp= MediaPlayer.create(TrackingKhususActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        // The JSON text is Base64-encoded with DEFAULT flags, which wrap long output into lines
        // and add a trailing newline. Uri.encode then escapes '+', '/', '=' and those newlines, so
        // the whole payload survives as the dthp query value.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "trackingpbp?dthp="+Uri.encode(mkey);
        // The client pins one SHA-256 key hash for the listed host. A server chain without that
        // key fails the handshake and ends in onFailure. Hosts that are not listed are not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("service.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // Connect, write and read each time out after 15 seconds, and a timeout also ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The session token saved in LoginPrefs is sent as a Bearer header. With no token stored,
        // the header is just "Bearer ".
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token",""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread. The message, with the exception text appended, and the
                // dialog dismissal are posted to the UI thread.
                call.cancel();
                TrackingKhususActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+String.valueOf(e),TrackingKhususActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // readBody receives the call, the body and this callback. A null result ends
                // handling here without touching the UI.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // An empty body is reported as a connection timeout.
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI,TrackingKhususActivity.this);
                        } else {
                            try {
                                // The reply must hold an object under "data" with at least respon,
                                // deskripsi and token. A missing key throws JSONException and
                                // falls to the catch that looks for a top-level "message".
                                JSONObject objk = new JSONObject(ResponAPI);
                                JSONObject jsonPost = objk.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // Expired session: after the warning and the error sound,
                                // MainActivity opens 3 seconds later. This activity is not
                                // finished.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", TrackingKhususActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(TrackingKhususActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler s = new Handler();
                                    s.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(TrackingKhususActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                }else{
                                    // Success branch. It shows the frames, copies the reply fields
                                    // into the views and the coordinates, then builds the image
                                    // paths from the date and folder fields.
                                    if (respon.equals("sukses")) {
                                        txtdocpen.setVisibility(View.VISIBLE);
                                        txtfotopen.setVisibility(View.VISIBLE);
                                        frmktp.setVisibility(View.VISIBLE);
                                        frmkpm.setVisibility(View.VISIBLE);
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
                                        // These feed the map button's place URL.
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
                                        viewktp.setVisibility(View.VISIBLE);
                                        mainmenu.setVisibility(View.VISIBLE);
                                        viewfoto.setVisibility(View.VISIBLE);
                                        String TGL = tglna;
                                        // tglna needs at least 10 characters. Its first ten, in
                                        // the form YYYY-MM-DD, lose their dashes to give YYYYMMDD
                                        // for the date-folder paths. A shorter value throws
                                        // StringIndexOutOfBoundsException, which the
                                        // IndexOutOfBoundsException handler below catches.
                                        String tahun = TGL.substring(0, 4);
                                        // namafolder needs at least five '|'-separated parts. Dots
                                        // and spaces are removed from the last four, so "A|B C|D.
                                        // E|F|G" becomes the path "A/BC/DE/F/G". Fewer parts throw
                                        // ArrayIndexOutOfBoundsException, which is also caught
                                        // below.
                                        String[] afolder = namafolder.toString().split("\\|");
                                        String asubstring = TGL.substring(0, 10);
                                        String asubdua = asubstring.replace("-","");
                                        String Tahap = afolder[0];
                                        String Propinsi = afolder[1];
                                        String Kab = afolder[2];
                                        String Kec = afolder[3];
                                        String Kel = afolder[4];
                                        Propinsi = Propinsi.replaceAll("[. ]", "");
                                        Kab = Kab.replaceAll("[. ]", "");
                                        Kec = Kec.replaceAll("[. ]", "");
                                        Kel = Kel.replaceAll("[. ]", "");

                                        String foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel;
                                        String[] olahktp = foto.split("\\.");
                                        String fotoktp = olahktp[0] + "_ktp.jpg";
                                        // The KTP image uses its own file name from the reply's
                                        // fotoktp key, under the same dokumen folder path as the
                                        // photo.
                                        URLAWSNEWKTP = getString(R.string.link_gambar_READ) + "files/img/dokumen/"+foldernya+"/" + fotoKTP;
                                        URLAWSNEW = getString(R.string.link_gambar_READ) + "files/img/dokumen/"+foldernya+"/" + foto;
                                        // These locations use the compact date folder instead of
                                        // the region path. URLAWS, URL119 and URL119NEW are the
                                        // fallbacks tried in the chain below.
                                        String URLAWS = getString(R.string.link_cadangan_10) + "files/img/pkpm/"+asubdua+"/" + foto;
                                        String url85 = getString(R.string.link_cadangan_20) + "files/img/pkpm/"+asubdua+"/" + foto;
                                        String url45 = getString(R.string.link_cadangan_30) + "files/img/pkpm/"+asubdua+"/" + foto;
                                        String URL119 = getString(R.string.link_cadangan_40) + "astrid/files/img/pkpm/"+asubdua+"/" + foto;
                                        String URL119NEW = getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/"+foldernya+"/" + foto;

                                        // Fallback chain for the photo, where each attempt starts
                                        // from the previous one's onError: URLAWSNEW, URL119NEW,
                                        // URL119, URLAWS, URL119NEW again, then a placeholder.
                                        // NO_CACHE skips the disk cache, so every attempt fetches
                                        // fresh. Only success on the first URL goes on to
                                        // lihatktp.
                                        Picasso.get()
                                                .load(URLAWSNEW)
                                                .fit()
                                                .centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        lihatktp();
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Picasso.get()
                                                                .load(URL119NEW)
                                                                .fit()
                                                                .centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewfoto, new com.squareup.picasso.Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        // The URL that loaded replaces URLAWSNEW, so tapping
                                                                        // the photo opens that same image in the web view.
                                                                        URLAWSNEW = URL119NEW;
                                                                        txtinfosvr.setText("Load From svr : 119NEW");
                                                                    }

                                                                    @Override
                                                                    public void onError(Exception e) {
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
                                                                                    public void onError(Exception e) {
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
                                                                                                    public void onError(Exception e) {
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
                                                                                                                    public void onError(Exception e) {
                                                                                                                        // The last resort is a placeholder image from the
                                                                                                                        // first backup base URL. The label shows whether
                                                                                                                        // even that loaded.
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
                                                                                                                                    public void onError(Exception e) {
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
                                        // The drawing cache is disabled now and rebuilt 1.5
                                        // seconds later. The rotate button and the delayed
                                        // auto-rotation then snapshot the picture shown at that
                                        // moment rather than an older cache.
                                        viewfoto.setDrawingCacheEnabled(false);
                                        Handler handlerz = new Handler();
                                        handlerz.postDelayed(new Runnable() {
                                            public void run() {
                                                viewfoto.setDrawingCacheEnabled(true);
                                                viewfoto.buildDrawingCache();
                                            }
                                        }, 1500);
                                        // On devices whose manufacturer string matches this
                                        // literal, ignoring case, the photo turns a quarter 3
                                        // seconds after the reply. That is after the 1.5-second
                                        // cache rebuild, and only if an image is set by then.
                                        String manufacturer = Build.MANUFACTURER;
                                        if (manufacturer.equalsIgnoreCase("samsungA")) {
                                            Handler handlera = new Handler();
                                            handlera.postDelayed(new Runnable() {
                                                public void run() {
                                                    Drawable mDrawable = viewfoto.getDrawable();
                                                    if (mDrawable != null) {
                                                        angle += 90;
                                                        Bitmap bitmapa = rotateImage(viewfoto.getDrawingCache(), 90);
                                                        viewfoto.setImageBitmap(bitmapa);
                                                    }
                                                }
                                            }, 3000);
                                        } else if (manufacturer.equalsIgnoreCase("SAMSUNGA")) {
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    Drawable mDrawable = viewfoto.getDrawable();
                                                    if (mDrawable != null) {
                                                        angle += 90;
                                                        Bitmap bitmapa = rotateImage(viewfoto.getDrawingCache(), 90);
                                                        viewfoto.setImageBitmap(bitmapa);
                                                    }
                                                }
                                            }, 3000);
                                        }
                                        // A 100 ms alert tone marks a found record. The generator
                                        // is released 100 ms later on the main handler.
                                        ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneG.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                        new Handler().postDelayed(toneG::release, 100);
                                    } else {
                                        // Any other respon text is shown as the error, and the
                                        // photo, KTP image and detail panel are hidden.
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Perhatian ", respon, TrackingKhususActivity.this);
                                        viewktp.setVisibility(View.GONE);
                                        mainmenu.setVisibility(View.GONE);
                                        viewfoto.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // When the reply lacks the "data" structure, a top-level "message"
                                // is shown instead and the form is cleared with bersih. If that
                                // key is missing too, the parse exception itself is shown.
                                try {
                                    JSONObject objk = new JSONObject(ResponAPI);
                                    String respon = objk.getString("message");
                                    viewktp.setVisibility(View.GONE);
                                    mainmenu.setVisibility(View.GONE);
                                    viewfoto.setVisibility(View.GONE);
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + respon, TrackingKhususActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(TrackingKhususActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, TrackingKhususActivity.this);
                                }
                            } catch (IndexOutOfBoundsException e) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error ", " " + e, TrackingKhususActivity.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the KTP image from URLAWSNEWKTP with no fallback, so a failed load leaves the view
     * empty with no message. It repeats the photo's delayed cache rebuild and the
     * manufacturer-specific auto-rotation, and that rotation adds to the same angle counter.
     */
    private void lihatktp() {
        viewktp.setVisibility(View.VISIBLE);
        mainmenu.setVisibility(View.VISIBLE);
        viewktp.setBackgroundResource(android.R.color.transparent);
        Picasso.get()
                .load(URLAWSNEWKTP)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(viewktp, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        txtinfosvr.setText("Load Sukses");
                    }

                    @Override
                    public void onError(Exception e) {
                    }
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
                    Drawable mDrawable = viewktp.getDrawable();
                    if (mDrawable != null) {
                        angle += 90;
                        Bitmap bitmapa = rotateImage(viewktp.getDrawingCache(), 90);
                        viewktp.setImageBitmap(bitmapa);
                    }
                }
            }, 3000);
        } else if (manufacturer.equalsIgnoreCase("SAMSUNGA")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Drawable mDrawable = viewktp.getDrawable();
                    if (mDrawable != null) {
                        angle += 90;
                        Bitmap bitmapa = rotateImage(viewktp.getDrawingCache(), 90);
                        viewktp.setImageBitmap(bitmapa);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Alternative lookup that POSTs the number as form field nokpm to the ".php" endpoint through
     * HttpParse in an AsyncTask, with no token header and no Base64. It reads a flat reply with
     * "status" and the record fields at top level, and takes the date from "tgl".
     */
    private void getkpm_native() {
        viewfoto.setBackgroundDrawable(null);
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih runs before the request, so old details vanish while waiting. Unlike
                // getkpm's spinner, this dialog can be cancelled by the user.
                bersih();
                pDialogLogin = new ProgressDialog(TrackingKhususActivity.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Menampilkan Foto");
                pDialogLogin.show();
            }
            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = ((AppController) getApplication());
                try {
                    // The body is parsed before the emptiness checks. An empty or non-JSON body
                    // throws here and is reported by the outer catch together with the raw text.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");
                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                    } else if (httpResponseMsgview.equals("<br />")) {
                        application.Pesan = "Ada Kesalahan Syntax pada API";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax Error", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                    } else if (TextUtils.isEmpty(status)) {
                        pDialogLogin.dismiss();
                        application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                        pDialogLogin.dismiss();
                    } else {
                        if (status.equals("sukses")) {
                            try {
                                // Unlike getkpm, these values are trimmed before display and
                                // before use in the coordinates.
                                String nokpm = jsonPost.getString("nokpm").trim();
                                String nama = jsonPost.getString("nama").trim();
                                String alokasi = jsonPost.getString("alokasi").trim();
                                String foto = jsonPost.getString("foto");
                                String dblatitude = jsonPost.getString("latitude").trim();
                                String dblongitude = jsonPost.getString("longitude").trim();
                                String alamat = jsonPost.getString("alamat").trim();
                                String nodtt = jsonPost.getString("nodtt");
                                String namafolder = jsonPost.getString("namafolder");
                                String tglna = jsonPost.getString("tgl");
                                String keterangan = jsonPost.getString("keterangan");
                                String sttsptjm = jsonPost.getString("sttsptjm");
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
                                String TGL = tglna;
                                String tahun = TGL.substring(0, 4);
                                // Same five-part folder and 10-character date rules as in getkpm.
                                // A short value throws an index exception, which is not caught
                                // here.
                                String[] afolder = namafolder.toString().split("\\|");
                                String asubstring = TGL.substring(0, 10);
                                String asubdua = asubstring.replace("-","");
                                String Tahap = afolder[0];
                                String Propinsi = afolder[1];
                                String Kab = afolder[2];
                                String Kec = afolder[3];
                                String Kel = afolder[4];
                                Propinsi = Propinsi.replaceAll("[. ]", "");
                                Kab = Kab.replaceAll("[. ]", "");
                                Kec = Kec.replaceAll("[. ]", "");
                                Kel = Kel.replaceAll("[. ]", "");

                                String foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel;
                                // Here the new-style path puts "img/dokumen/" right after the base
                                // string, without the "files/" segment that getkpm uses.
                                URLAWSNEW = getString(R.string.link_gambar_READ) + "img/dokumen/"+foldernya+"/" + foto;
                                String URLAWS = getString(R.string.link_cadangan_10) + "files/img/pkpm/"+asubdua+"/" + foto;
                                String url85 = getString(R.string.link_cadangan_20) + "files/img/pkpm/"+asubdua+"/" + foto;
                                String url45 = getString(R.string.link_cadangan_30) + "files/img/pkpm/"+asubdua+"/" + foto;
                                String URL119 = getString(R.string.link_cadangan_40) + "astrid/files/img/pkpm/"+asubdua+"/" + foto;
                                String URL119NEW = getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/"+foldernya+"/" + foto;

                                // Same fallback order as in getkpm, but every outcome labels the
                                // source and dismisses pDialogLogin. URLAWSNEW is not replaced
                                // when a fallback succeeds, and the KTP image is not loaded.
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
                                            public void onError(Exception e) {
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
                                                            public void onError(Exception e) {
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
                                                                            public void onError(Exception e) {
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
                                                                                            public void onError(Exception e) {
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
                                                                                                            public void onError(Exception e) {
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
                                                                                                                            public void onError(Exception e) {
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
                                viewfoto.setDrawingCacheEnabled(false);
                                Handler handlerz = new Handler();
                                handlerz.postDelayed(new Runnable() {
                                    public void run() {
                                        viewfoto.setDrawingCacheEnabled(true);
                                        viewfoto.buildDrawingCache();
                                    }
                                }, 1500);
                                String manufacturer = Build.MANUFACTURER;
                                if (manufacturer.equalsIgnoreCase("samsungA")) {
                                    Handler handlera = new Handler();
                                    handlera.postDelayed(new Runnable() {
                                        public void run() {
                                            Drawable mDrawable = viewfoto.getDrawable();
                                            if (mDrawable != null) {
                                                angle += 90;
                                                // Unlike getkpm, the running angle is passed. After
                                                // one earlier rotate tap, angle goes from 90 to 180
                                                // here and the snapshot is turned 180 degrees.
                                                Bitmap bitmapa = rotateImage(viewfoto.getDrawingCache(), angle);
                                                viewfoto.setImageBitmap(bitmapa);
                                            }
                                        }
                                    }, 3000);
                                } else if (manufacturer.equalsIgnoreCase("SAMSUNGA")) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Drawable mDrawable = viewfoto.getDrawable();
                                            if (mDrawable != null) {
                                                angle += 90;
                                                Bitmap bitmapa = rotateImage(viewfoto.getDrawingCache(), angle);
                                                viewfoto.setImageBitmap(bitmapa);
                                            }
                                        }
                                    }, 3000);
                                }
                                ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneG.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                            } catch (JSONException ex) {
                                // hide keeps the dialog object. The exception and the raw reply
                                // are added to the message shown.
                                pDialogLogin.hide();
                                ex.printStackTrace();
                                application.Pesan = "API NULL From Server" + ex + " " + httpResponseMsgview;
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                            }
                        } else {
                            // Non-success status: the status text becomes the message, the
                            // coordinates are cleared so the map button warns again, and the photo
                            // is hidden.
                            pDialogLogin.hide();
                            application.Pesan = status;
                            latitude = "";
                            longitude = "";
                            txtketerangan.setText("");
                            txtstatuspbp.setText("");
                            viewfoto.setVisibility(View.GONE);
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.hide();
                    application.Pesan = "TIME OUT Respon Null "+e+" "+httpResponseMsgview;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: "+application.Pesan, TrackingKhususActivity.this);
                }

            }
            @Override
            protected String doInBackground(String... params) {
                // Runs off the UI thread. It posts the single number argument and returns the raw
                // body, which onPostExecute receives.
                String httpnokpm = getString(R.string.link_aplikasi) + "trackingpbp.php";
                hashMaploginMasuk.put("nokpm", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }
        }
        LoginaClass loginClass = new LoginaClass();
        // The number is read on the UI thread and passed as the task's only argument.
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);
    }
    @Override
    protected void onDestroy() {
        // Stops the camera and releases the camera and detector resources before the activity is
        // torn down.
        cameraSource.release();
        super.onDestroy();
    }
    @Override
    public boolean onSupportNavigateUp(){
        lanjut();
        return true;
    }
    @Override
    public void onBackPressed() {
        lanjut();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs lanjut, and then the superclass handling continues for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }
    public void lanjut() {
    }
    /**
     * Opens MenuMasterActivity and finishes this activity, so it is not left behind on the back
     * stack.
     */
    public  void lanjut2(){
        Intent intent = new Intent(this,MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }
}
