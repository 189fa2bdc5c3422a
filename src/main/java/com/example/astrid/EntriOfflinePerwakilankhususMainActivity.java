/*
 * Collects one handover record for a beneficiary found by barcode scan or server lookup. The
 * record holds the receiving person's name, NIK, address and reason, plus a main photo and a KTP
 * photo, each stamped with logos and, for most paths, time and address text. A one-second
 * CountDownTimer copies the application's location into the LoginPrefs preferences, enables the
 * photo and save buttons once txtdtt has text, and restamps the main photo when the "statusfoto"
 * preference reads "1". btnsimpan checks the form in a fixed order, Base64-encodes both bitmaps
 * and inserts an AModelOffline through viewmodal. A separate chain uploads both photos and then
 * the record to the server.
 */
package com.example.astrid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.content.CursorLoader;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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

/**
 * The form state lives in plain fields that the callbacks share. statusfoto picks which photo slot
 * the next camera or gallery result fills. sttphoto and sttktp mark that a slot holds a stamped
 * bitmap. bitmap, bitolah and bitmapktp carry the images between capture, restamp and save. UI
 * listeners, the timer, the location listener and the OkHttp runnables all run on the main thread.
 * The AsyncTask doInBackground methods read some of these fields from a worker thread.
 */
public class EntriOfflinePerwakilankhususMainActivity extends AppCompatActivity {

    /**
     * These request codes are used by the startActivityForResult launches, and onActivityResult
     * switches on them. Captures started through cameraActivityResultLauncher are handled in that
     * launcher's own callback, not in the switch. Both camera buttons and their fallbacks share
     * CAMERA_REQUEST_CODE, and both gallery buttons share GALLERY_REQUEST_CODE. So statusfoto, set
     * just before each launch, is what separates the main slot from the KTP slot when a result
     * arrives.
     */
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    List<Address> addresses;
    ImageView btnback;
    EditText txtscankpm, txtnamapenerima;
    String namafile;
    String namafilektp;
    public static final String EXTRA_NOPBP = "com.gtappdevelopers.gfgroomdatabase.EXTRA_NOPBP";
    public static final String EXTRA_ID = "com.gtappdevelopers.gfgroomdatabase.EXTRA_ID";
    public static final String EXTRA_NODTT = "com.gtappdevelopers.gfgroomdatabase.EXTRA_NODTT";
    public static final String EXTRA_NAMAPENERIMA = "com.gtappdevelopers.gfgroomdatabase.EXTRA_NAMAPENERIMA";
    public static final String EXTRA_NIKPENGGANTI = "com.gtappdevelopers.gfgroomdatabase.EXTRA_NIKPENGGANTI";
    public static final String EXTRA_ALAMATPENGGANTI = "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALAMATPENGGANTI";
    public static final String EXTRA_ALASANPENGGANTI = "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALASANPENGGANTI";
    public static final String EXTRA_STATUSENTRI = "com.gtappdevelopers.gfgroomdatabase.EXTRA_STATUSENTRI";
    public static final String EXTRA_PHOTO = "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTO";
    public static final String EXTRA_PHOTOKTP = "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTOKTP";
    public static final String EXTRA_LATITUDE = "com.gtappdevelopers.gfgroomdatabase.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.gtappdevelopers.gfgroomdatabase.EXTRA_LONGITUDE";
    LinearLayout Licamera, btnphotoktp, btnphoto, btnphotogallery, btnphotogalleryktp;
    String HasilLoginMasuk;
    SurfaceView cameraView;
    TextView txtkpm, txtnik, txtalokasi, txtnama, txtdtt, txtalamat;
    CheckBox btncekkolektif;
    CameraSource cameraSource;
    Button btneditfoto, btnsimpan;
    ScrollView scpage;
    /**
     * Empty means the slot has no stamped photo yet. Each capture or gallery branch sets "1" after
     * drawing, and putstampfoto does the same for the main slot. btnsimpan refuses to save while
     * either is empty. bersih empties both only when btncekkolektif is unchecked, so in collective
     * mode the previous photos still count for the next record.
     */
    String sttphoto = "",sttktp="";
    ProgressDialog pDialog;
    /**
     * bufferedWriterDataFN uses this flag so the first key=value pair gets no leading "&". It
     * resets the flag to true on entry, so each request body starts fresh even though the flag
     * lives on the activity.
     */
    boolean check = true;
    /**
     * These are the form field names for the two image uploads. Both pairs hold the same names,
     * "image_name" and "image_path", so the main and KTP uploads send identical keys. They differ
     * only in the endpoint: ImageUploadPathOnSever or ImageUploadPathOnSeverktp.
     */
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_path";
    String ImageNameFieldOnServerktp = "image_name";
    String ImagePathFieldOnServerktp = "image_path";
    String ImageUploadPathOnSever;
    String ImageUploadPathOnSeverktp;
    TextView txtalamatpengganti, txtnikpengganti;
    AutoCompleteTextView comboalasan;
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * getkpm and getkpm_native set sisa from alokasisisa and hargajenis from harga. Each timer
     * tick turns sisa, totalsisa and jumlah into whole-number strings with "%.0f"; for example
     * sisa 15.0 gives sisaawal "15". The server routines send those strings as beratawal,
     * beratsisa and jumlahuang.
     */
    double sisa = 0, totalsisa = 0, hargajenis = 0, jumlah = 0;
    String UserID = "";
    String IDKANTOR = "";
    /**
     * STATUSFOTO mirrors the "statusfoto" preference, which the timer reads every tick. It is
     * separate from the lower-case statusfoto field, which only records which slot the pending
     * capture belongs to: "1" for the main photo, "2" for the KTP photo.
     */
    String STATUSFOTO = "0";
    String TAHAPPBP = "";
    String PROPPBP = "";
    String KABPBP = "";
    String KECPBP = "";
    String KELPBP = "";
    String NOKPM = "";
    /**
     * sisaawal, sisadb and besaruangdb are rewritten by every timer tick. ImageFileName and
     * ImageFileNamektp are set when each photo is stamped and are the names the upload chain
     * sends. JSON_URL_PERWAKILAN is set once in onCreate.
     */
    String besaruangdb, sisaawal, sisadb, ImageFileName, ImageFileNamektp, jumlahhargadb, JSON_URL_PERWAKILAN;
    String statusfoto = "";
    /**
     * NIKPENGGANTI, ALAMATPENGGANTI and ALASANPENGGANTI are filled from the form just before a
     * local save. STATUSENTRI keeps its initial "3|x" value and goes unchanged into every
     * AModelOffline this screen creates.
     */
    String NIKPENGGANTI = "", ALAMATPENGGANTI = "", STATUSENTRI = "3|x", ALASANPENGGANTI = "";
    LocationFetcher locationFetcher;
    Geocoder geocoder;
    CountDownTimer timer;
    ImageView viewphoto, viewphotoktp;
    SharedPreferences sharedPreferences;
    /**
     * imageUri is the output URI of the latest camera launch, created by the MediaStore insert in
     * the photo buttons. rotateBitmap, the launcher callback and onActivityResult all read it, so
     * a new launch replaces the row the earlier ones refer to.
     */
    Uri imageUri;
    ContentValues values;
    /**
     * bitmap holds the main photo after stamping and its final 1280×1080 fit; bitmapktp holds the
     * KTP photo after its own fit. These two are what btnsimpan and the uploads compress, not the
     * larger intermediate images.
     */
    Bitmap bitmap, bitmapktp;
    Uri uri;
    Bitmap bitmapsamsung, bitolah;
    SharedPreferences.Editor editor;
    ViewModal viewmodal;
    /**
     * The launcher is created as a field initializer because registerForActivityResult must be
     * called before the activity reaches STARTED; registering later throws. Only the
     * manufacturer-specific branch of btnphoto and btnphotoktp launches through it, and this one
     * callback serves both slots, choosing by statusfoto. Unlike onActivityResult, it rotates the
     * capture by the MediaStore orientation of imageUri.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled capture does nothing. sttphoto, sttktp and the image views keep
                    // whatever the previous capture set.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (statusfoto.equalsIgnoreCase("1")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // imageUri is the MediaStore row the button inserted, which the camera
                            // app filled through EXTRA_OUTPUT. uriToBitmap returns null when the
                            // row cannot be opened or decoded. This callback has no catch around
                            // the steps that follow, so the row must hold a decodable image by the
                            // time RESULT_OK arrives.
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmap = rotateBitmap(inputImage);
                            // bitolah keeps the rotated capture at its original size, with no
                            // stamp. simpanbitolah() stores it so that putstampfoto() can stamp it
                            // again later.
                            bitolah = rotateBitmap(inputImage);
                            // resize fits the capture inside 3840×2160 while keeping its aspect
                            // ratio, scaling up as well as down. Any frame no wider than 16:9 ends
                            // up exactly 2160 high. That is the height the fixed stamp rows at y
                            // 1870 to 2150 are laid out for. For example, a rotated 3000×4000
                            // portrait becomes 1620×2160.
                            bitmap = resize(bitmap, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            // The address is split into two printed rows at the midpoint of its
                            // length, which can fall inside a word. A 14-character value splits 7
                            // and 7; a 15-character value splits 7 and 8, since the integer half
                            // is 7. An empty AL value, the default before the timer stores one,
                            // gives two empty rows and no exception.
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            // The pattern prints a 12-hour clock followed by the locale's AM/PM
                            // marker, using the device's default time zone and locale. The stamp
                            // alone does not say which day period unless that marker is shown.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            // The blokhitam drawable is drawn at its own pixel size from x 0, y
                            // 1870, under the text rows that start at y 1900. The logo goes near
                            // the top-left corner after being fitted into 200×50.
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0f, 1870f, paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 25f, 50f, paint);
                            // Only the settings in force at each drawText matter. The STROKE style
                            // and width set here are replaced by FILL before any text is drawn, so
                            // the text comes out filled, bold, 30 px and black. SRC_OVER is the
                            // ordinary mode of drawing over the existing pixels.
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            // This row joins txtkpm and the logged-in UserID with a hyphen. Both
                            // are read at draw time, so a stamp made before any lookup shows an
                            // empty number, then "-" and the id.
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            // The stamped frame is scaled down for display and saving. From
                            // 3840×2160 the width bound governs: 1280 / 1.777… = 720, giving
                            // 1280×720. From a 1620×2160 portrait the ratio 0.75 is below
                            // 1280/1080 ≈ 1.185, so the height bound governs and the width becomes
                            // 1080 × 0.75 = 810.
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // simpanbitolah must run after bitolah is assigned above. It
                            // compresses bitolah at full size and commits the Base64 string to
                            // preferences synchronously, all on the main thread inside this
                            // callback.
                            simpanbitolah();
                            // namafile follows the displayed txtkpm, while ImageFileName, the name
                            // the upload chain sends, follows the "nokpm" preference from the last
                            // getkpm lookup. A barcode scan sets txtkpm but writes no preference,
                            // so after a scan alone the two can refer to different numbers.
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                        } else if (statusfoto.equalsIgnoreCase("2")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            Bitmap inputImage = uriToBitmap(imageUri);
                            // The KTP slot gets the same rotation and 3840×2160 fit as the main
                            // photo. Only the confiden overlay, fitted to 250×250 at (500, 150),
                            // and the logo at (50, 150) are drawn on it; this branch draws no text
                            // rows.
                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp = resize(bitmapktp, 3840, 2160);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 150, paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 50, 150, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            // The KTP frame is fitted inside 1080×1080. A 3840×2160 frame has
                            // ratio 1.777, above the box's 1.0, so the height becomes 1080 /
                            // 1.777… ≈ 607, giving 1080×607. A 1620×2160 portrait becomes
                            // 810×1080.
                            bitmapktp = resize(bitmapktp, 1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            // namafilektp comes from the displayed txtkpm.
                            // ImageFileNamektp, which is the name sent as image_name in
                            // simpangambarktp, comes from the "nokpm" preference stored by the
                            // last getkpm lookup.
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is drawn edge to edge and the window may extend past the screen decorations.
        // The light-status-bar flag switches the status bar icons to dark so they stay readable
        // over a light background.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_entri_offline_perwakilankhusus_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        scpage = (ScrollView)findViewById(R.id.scpage);
        // The base URL comes from the link_aplikasi string resource. getalasanperwakilan_native
        // posts to this address. getalasanperwakilan, getkpm, getkpm_native and simpantransaksi
        // append their own paths to the same resource.
        JSON_URL_PERWAKILAN = getString(R.string.link_aplikasi) + "spinnerperwakilan.php" ;
        btnback = (ImageView) findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm = (EditText) findViewById(R.id.txtscan);
        txtnikpengganti = (EditText) findViewById(R.id.txtnikpengganti);
        txtalamatpengganti = (EditText) findViewById(R.id.txtalamatpengganti);
        btncekkolektif = (CheckBox) findViewById(R.id.cekliskolektif);
        btnphotoktp = (LinearLayout) findViewById(R.id.btnphotoktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        comboalasan = (AutoCompleteTextView) findViewById(R.id.spinalasanb);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);
        txtnik = (TextView) findViewById(R.id.txtnik);
        txtkpm = (TextView) findViewById(R.id.txtkpm);
        btnsimpan = (Button) findViewById(R.id.btnsimpan);
        txtdtt = (TextView) findViewById(R.id.txtdtt);
        txtnamapenerima = (EditText) findViewById(R.id.txtnamapenerima);
        txtnama = (TextView) findViewById(R.id.txtnama);
        txtalamat = (TextView) findViewById(R.id.txtalamat);
        txtalokasi = (TextView) findViewById(R.id.txtberat);
        btnphoto = (LinearLayout) findViewById(R.id.btnphoto);
        btnphotogallery = (LinearLayout) findViewById(R.id.btnphotogallery);
        viewphoto = (ImageView) findViewById(R.id.viewphoto);
        btneditfoto = (Button) findViewById(R.id.btneditfoto);
        // The two image upload endpoints share the link_gambar_TR base. simpangambar and
        // simpantransaksi_native post to the first one; simpangambarktp posts the KTP photo to the
        // second.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR) + "simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR) + "simpangambarpbpktp.php";
        // Every key this screen reads, such as userid, idkantor, token, nokpm and the five drop
        // values, lives in the "LoginPrefs" file, and a missing key reads as an empty string.
        // editor is kept for the screen's lifetime, and each batch of writes ends with commit,
        // which writes synchronously.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        viewphotoktp = (ImageView) findViewById(R.id.viewktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        // This resets the restamp trigger on entry. A "1" left from an earlier visit would
        // otherwise make the first timer tick call putstampfoto before any photo of this record
        // exists. The read just below then sees "0".
        editor.putString("statusfoto", "0");
        editor.commit();
        geocoder = new Geocoder(this, Locale.getDefault());
        // The KTP capture stays disabled until a barcode scan or a successful getkpm response
        // enables it.
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        // The first location request is made before the timer starts, so a fix may already be in
        // AppController by the first tick.
        panggilmaps();
        STATUSFOTO = sharedPreferences.getString("statusfoto", "");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);
        // bersih runs before the timer exists. So the first tick already sees an empty txtdtt and
        // keeps btnphoto, btnphotogallery and btnsimpan disabled.
        bersih();
        // All four photo buttons start disabled. After this, the timer alone drives btnphoto and
        // btnphotogallery from txtdtt. The two KTP buttons are enabled by a scan or a lookup and
        // disabled again by bersih.
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        // Each save formats its own time with this, so a record carries the time it was saved.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // On API 30 and later, without all-files access, this opens the system settings page for
        // this package. convertToMutable, reached through putstampfoto, writes its temporary file
        // at the root of external storage, which on those versions needs that access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // LocationFetcher is connected here and disconnected in onDestroy. The rest of the screen
        // reads coordinates from the AppController fields, which panggilmaps fills.
        locationFetcher = new LocationFetcher(this);
        locationFetcher.connectGps();
        // This opens VerifikasifotoActivity. Returning to a restamped photo depends on the
        // "statusfoto" preference, which the timer checks every second and which triggers
        // putstampfoto when it reads "1".
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intente = new Intent(EntriOfflinePerwakilankhususMainActivity.this, VerifikasifotoActivity.class);
                startActivity(intente);

            }
        });
        // statusfoto must be set before launching, because the result handlers read it only when
        // the result arrives, to choose the slot. The edit button is shown and enabled for camera
        // captures, since only the camera paths store an unstamped copy for putstampfoto.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try {
                    // On devices whose Build.MANUFACTURER matches the tested name, the capture
                    // goes through cameraActivityResultLauncher, whose callback applies the
                    // MediaStore orientation. Other devices use startActivityForResult and
                    // onActivityResult, which do not rotate.
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        btneditfoto=(Button)findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        // Inserting an empty MediaStore image row gives the content URI that the
                        // camera app writes the full-size picture to through EXTRA_OUTPUT.
                        // imageUri is shared with rotateBitmap and onActivityResult, so a second
                        // launch before the first result arrives replaces it.
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION,
                                "astrid" + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    } else {
                        btneditfoto=(Button)findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION,
                                "Photo taken on " + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                } catch (Exception e) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }

            }
        });
        // Gallery picks arrive in onActivityResult under GALLERY_REQUEST_CODE. The edit button
        // ends up INVISIBLE, since that overrides the GONE set just before, so it keeps its layout
        // space. It stays disabled because a gallery pick stores no unstamped copy for
        // putstampfoto.
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try {
                    btneditfoto=(Button)findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriOfflinePerwakilankhususMainActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This is the same launch flow as btnphoto. statusfoto "2" routes the result to bitmapktp,
        // viewphotoktp, ImageFileNamektp and sttktp instead of the main-slot fields.
        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "2";
                try {
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        btneditfoto=(Button)findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION,
                                "astrid" + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    } else {
                        btneditfoto=(Button)findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION,
                                "Photo taken on " + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                } catch (Exception e) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }

            }
        });
        // This is a KTP gallery pick. statusfoto "2" sends the result to the KTP branch under
        // GALLERY_REQUEST_CODE, which fits the picked image straight to 1280×1080 before stamping.
        btnphotogalleryktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "2";
                try {
                    btneditfoto=(Button)findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriOfflinePerwakilankhususMainActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

        AppController application = (AppController) getApplication();
        // 319,500,000 ms is about 88.75 hours. Since onFinish restarts the countdown, the tick in
        // effect runs once a second until the screen is destroyed.
        timer = new CountDownTimer(319500000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {

                    // A latitude of exactly 0 is treated as no fix yet, so panggilmaps asks for
                    // the last known location again on every tick until one arrives.
                    if (application.Latitude == 0) {
                        panggilmaps();
                    }
                    // The current fix is copied into LT, LG and AL every second. Every stamping
                    // path reads these preferences rather than the AppController fields, so a
                    // stamp shows the location as of the last tick before it was drawn.
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // txtdtt is filled only by a scan or a lookup and cleared by bersih, so this
                    // check ties the main photo buttons and btnsimpan to having a record on
                    // screen. Because it runs every second, it overrides any enabling or disabling
                    // set elsewhere on these three buttons within a second.
                    if (TextUtils.isEmpty(txtdtt.getText().toString())) {
                        btnphoto.setEnabled(false);
                        btnphotogallery.setEnabled(false);
                        btnsimpan.setEnabled(false);
                        btnsimpan.setText("Data belum lengkap");
                    } else {
                        btnphoto.setEnabled(true);
                        btnphotogallery.setEnabled(true);
                        btnsimpan.setEnabled(true);
                    }
                    // The preference is reset to "0" before putstampfoto runs, so each "1" written
                    // causes exactly one restamp, even when putstampfoto throws into the catch
                    // below.
                    STATUSFOTO = sharedPreferences.getString("statusfoto", "");
                    if (STATUSFOTO.equalsIgnoreCase("1")) {
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }
                    // String.format uses the default locale and half-up rounding. A value of 12.5
                    // gives "13" and 12.4 gives "12".
                    sisadb = String.format("%.0f", totalsisa);
                    sisaawal = String.format("%.0f", sisa);
                    // The normal label is restored only while the button is enabled. While
                    // disabled, it keeps the "Data belum lengkap" text set above or the error text
                    // from the catch.
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f", jumlah);

                } catch (Exception e) {
                    btnsimpan.setText(" " + e + "Isian Belum lengkap");
                    btnsimpan.setEnabled(false);

                }

            }

            @Override
            public void onFinish() {
                timer.start();

            }
        };
        timer.start();


        // The detector accepts every barcode format, and the preview is requested at 640×480 with
        // autofocus. Nothing is scanned until the touch handler on txtscankpm's right-hand icon
        // starts cameraSource on cameraView.
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();
        txtscankpm.setText("");
        // Pressing Enter on the scan field only warns when the field is empty; it starts no
        // lookup. Returning false lets the key event continue to the EditText's default handling.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                        Toast.makeText(EntriOfflinePerwakilankhususMainActivity.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });

        // The camera container starts collapsed to 1×1 px. Scanning enlarges it to 300×300, and a
        // detection or a tap on the preview collapses it again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();

        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables()[2] is the right-hand drawable, so the field must have
                    // one set in the layout. A tap counts as being on that icon when its raw X
                    // lies within the icon's width of the field's right edge.
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {
                        try {

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 300;
                            params.width = 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            // start throws IOException when the preview surface cannot be used.
                            // The catch only logs it, and the container stays enlarged.
                            cameraSource.start(cameraView.getHolder());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
        // Tapping the preview cancels scanning. Only the height is collapsed back to 1, and the
        // camera stops without reading a code.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();

            }
        });

        // The on-screen back icon goes through lanjut2: a click sound, then
        // ALapEntriOfflineActivity and finish. The system back key and the up button call lanjut
        // instead.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanjut2();

            }
        });
        // The ViewModal is scoped to this activity, and btnsimpan uses it to insert the finished
        // record.
        viewmodal = ViewModelProviders.of(this).get(ViewModal.class);

        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order, and only the first failing one shows its
                // warning. The chain covers the name, lookup data, main photo, reason, NIK,
                // address, NIK length and KTP photo. Both photos must have been stamped in the
                // form's current state, which sttphoto and sttktp record.
                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Pengganti tidak boleh Kosong", EntriOfflinePerwakilankhususMainActivity.this);

                } else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriOfflinePerwakilankhususMainActivity.this);
                } else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriOfflinePerwakilankhususMainActivity.this);
                } else if (TextUtils.isEmpty(sttphoto)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", EntriOfflinePerwakilankhususMainActivity.this);
                }else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Nama Penerima tidak boleh kosong", EntriOfflinePerwakilankhususMainActivity.this);
                } else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alasan tidak boleh kosong", EntriOfflinePerwakilankhususMainActivity.this);
                } else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK Penerima tidak boleh kosong", EntriOfflinePerwakilankhususMainActivity.this);
                }
                else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alamat Penerima tidak boleh kosong", EntriOfflinePerwakilankhususMainActivity.this);
                }
                else if (txtnikpengganti.getText().toString().length() <= 15) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", EntriOfflinePerwakilankhususMainActivity.this);
                }  else if (TextUtils.isEmpty(sttktp)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan", EntriOfflinePerwakilankhususMainActivity.this);
                }  else {
                    // panggilmaps only requests a new fix, and the answer comes asynchronously.
                    // The latitude and longitude stored in the record below are whatever
                    // AppController holds at this moment.
                    panggilmaps();
                    AppController application = (AppController) getApplication();
                    ByteArrayOutputStream byteArrayOutputStreamObject;
                    byteArrayOutputStreamObject = new ByteArrayOutputStream();
                    // The stamped display bitmap, at most 1280 wide, is compressed as JPEG quality
                    // 85. Base64.DEFAULT inserts a line break every 76 output characters and one
                    // at the end, and these breaks are part of the stored string.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
                    String Convertphoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
                    ByteArrayOutputStream byteArrayOutputStreamObjectktp;
                    byteArrayOutputStreamObjectktp = new ByteArrayOutputStream();
                    bitmapktp.compress(Bitmap.CompressFormat.JPEG,85 , byteArrayOutputStreamObjectktp);
                    byte[] byteArrayVarktp = byteArrayOutputStreamObjectktp.toByteArray();
                    String Convertphotoktp = Base64.encodeToString(byteArrayVarktp, Base64.DEFAULT);
                        // nopbp is taken from txtscankpm, not txtkpm. A scan sets both to the
                        // first barcode part, while a getkpm lookup sets only txtkpm and leaves
                        // txtscankpm as typed.
                        String nodtt = txtdtt.getText().toString();
                        String nopbp = txtscankpm.getText().toString();
                        String namapenerima = txtnamapenerima.getText().toString();
                        NIKPENGGANTI = txtnikpengganti.getText().toString();
                        ALAMATPENGGANTI = txtalamatpengganti.getText().toString();
                        // The text in comboalasan must contain "|" with text after it, as the
                        // built-in entries do. Index 1 is the part after the first "|", so
                        // "2|Bekerja" stores "Bekerja". A value typed without "|" is stored as
                        // typed.
                        String[] pisahalasan = comboalasan.getText().toString().split("\\|");
                        ALASANPENGGANTI = pisahalasan.length > 1 ? pisahalasan[1] : pisahalasan[0];
                        // pekerjaan, rt and rw have no inputs on this screen. They are stored as
                        // the fixed strings "-", "0" and "0".
                        String pekerjaan = "-";
                        String latitude = Double.toString(application.Latitude);
                        String longitude = Double.toString(application.Longitude);
                        String rt = "0" ;
                        String rw = "0";
                        String tanggal = simpleDateFormat.format(Calendar.getInstance().getTime());
                        // The argument order must match AModelOffline's constructor. Both Base64
                        // photos sit between STATUSENTRI and the coordinates, and tanggal is the
                        // save time in yyyy-MM-dd HH:mm:ss.
                        AModelOffline model = new AModelOffline(nodtt, nopbp, namapenerima, NIKPENGGANTI, ALAMATPENGGANTI, ALASANPENGGANTI, STATUSENTRI,  Convertphoto, Convertphotoktp,latitude, longitude, tanggal, pekerjaan, rt, rw);
                        try {
                            // bersih runs here on success and again after the try, so the form is
                            // reset whether insert succeeds or throws. The scroll back to the top
                            // happens only on success.
                            viewmodal.insert(model);
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mpositive("Sukses", "SUKSES SIMPAN DATA [MOD_LAP]", EntriOfflinePerwakilankhususMainActivity.this);
                            bersih();
                            scpage.fullScroll(ScrollView.FOCUS_UP);
                        } catch (Exception e) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mpositive("Error", "" + e, EntriOfflinePerwakilankhususMainActivity.this);
                        }
                        bersih();

                }

            }
        });

        // receiveDetections runs on the detector's worker thread, so every view change is posted
        // to the UI thread through txtscankpm.post.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtscankpm.post(new Runnable() {
                        @Override
                        public void run() {
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            // Scanning stops after the first frame that contains any code. When a
                            // frame holds several, only the first detected item is used.
                            cameraSource.stop();
                            try {
                                // Scanned value: nokpm#nodtt#nik#nama#alamat#alokasi
                                String[] HASIL = barcodes.valueAt(0).displayValue.split("#");
                                // Fields are set one at a time, so a short code fails part way.
                                // "A#B" fills txtscankpm, txtkpm and txtdtt; then HASIL[2] throws
                                // ArrayIndexOutOfBoundsException, the catch shows it, and the KTP
                                // buttons stay disabled. A scan never writes the "nokpm" or drop
                                // preferences.
                                txtscankpm.setText(HASIL[0]);
                                txtkpm.setText(HASIL[0]);
                                txtdtt.setText(HASIL[1]);
                                txtnik.setText(HASIL[2]);
                                txtnama.setText(HASIL[3]);
                                txtalamat.setText(HASIL[4]);
                                txtalokasi.setText(HASIL[5] + " KG");
                                txtnamapenerima.setText("");
                                txtnikpengganti.setEnabled(true);
                                txtnamapenerima.setEnabled(true);
                                txtalamatpengganti.setEnabled(true);
                                comboalasan.setEnabled(true);
                                // A scan enables the KTP buttons directly. btnphoto and
                                // btnphotogallery follow on the next timer tick, because txtdtt is
                                // now filled.
                                btnphotogalleryktp.setEnabled(true);
                                btnphotoktp.setEnabled(true);
                                txtnamapenerima.requestFocus();

                            } catch (Exception e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error", " " + e, EntriOfflinePerwakilankhususMainActivity.this);
                            }
                        }
                    });
                }
            }
        });
        // The soft keyboard is hidden 1.5 s after onCreate, and any exception during that is
        // ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    hideKeyboard(EntriOfflinePerwakilankhususMainActivity.this);   // hide virtual keyboard
                } catch (Exception e) {
                }


            }

        }, 1500);
        // The built-in reasons use the "number|text" form that btnsimpan and simpantransaksi split
        // on "|". This local array hides the ContentValues field of the same name only inside
        // onCreate. getperwakilan and getperwakilan_native replace this adapter whenever they run.
        String[] values = { "1|Sakit", "2|Bekerja", "3|Manula","4|Berhalangan Hadir"};
        comboalasan.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, values));
    }
    /**
     * Fetches the reason list from the server. On "sukses" it passes the "result" array inside
     * deskripsi to getperwakilan, which replaces the built-in reasons. The request carries only
     * the user id, as Base64 JSON in the dthp query, plus the bearer token from the "token"
     * preference. The local progress dialog is dismissed on every outcome except a null body from
     * HttpParse.readBody.
     */
    private void getalasanperwakilan() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // The JSON text is Base64-encoded with DEFAULT flags, which adds a trailing line break.
        // Uri.encode then percent-escapes that break, together with any "+", "/" and "=", so the
        // value arrives as one query parameter.
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "spinalasanperwakilan?dthp=" + Uri.encode(mkey);

        // OkHttp refuses the connection unless a certificate in the server's chain matches the
        // pinned SHA-256 hash for that host. The same pin and the same 15-second connect, write
        // and read timeouts are repeated in getkpm and simpantransaksi.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("astrid.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        // enqueue runs the callbacks on OkHttp's background thread, so every view and dialog
        // change is posted to the main thread with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                call.cancel();
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HttpParse.readBody receives the call and this callback. When it returns null,
                // the method returns at once and the progress dialog stays on screen.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, (EntriOfflinePerwakilankhususMainActivity.this));
                        } else {
                            try {
                                // The expected body is a "data" object with the string keys
                                // respon, deskripsi and token. getString throws if any of the
                                // three is missing, and the JSONException catch below then reports
                                // it.
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // An expired token shows a warning, plays the error sound and
                                // opens MainActivity after one second. This activity is not
                                // finished, so it stays on the back stack.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", (EntriOfflinePerwakilankhususMainActivity.this));
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilankhususMainActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    JSONArray resulnya;
                                    try {
                                        // On success, deskripsi is itself JSON text holding a
                                        // "result" array. If it does not parse, the screen warns
                                        // and finishes after one second.
                                        JSONObject j = new JSONObject(deskripsi);
                                        resulnya = j.getJSONArray("result");
                                        getperwakilan(resulnya);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, EntriOfflinePerwakilankhususMainActivity.this);
                                        Handler handler = new Handler();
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
                                    pesan.Merror("Perhatian ", "" + respon, (EntriOfflinePerwakilankhususMainActivity.this));
                                }
                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Perhatian ", "" + e, (EntriOfflinePerwakilankhususMainActivity.this));
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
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
     * Builds the dropdown from the "data" string of each array item, skipping any item that
     * throws. The new adapter replaces the built-in reasons, so server entries must keep the
     * "number|text" form. Otherwise btnsimpan stores the whole text and simpantransaksi refuses to
     * send.
     */
    private void getperwakilan(JSONArray j){
        //Traversing through all the items in the json array
        ArrayList<String> catList = new ArrayList<String>();
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //Setting adapter to show the items in the dropdown
        comboalasan.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,catList));
    }
    /**
     * Volley variant of the reason fetch: a form POST whose userid comes from AppController, not
     * from the preferences. The retry policy sets a 60-second timeout, one retry and a backoff
     * multiplier of 1.0. A new RequestQueue is created on each call. The reply must be a JSON
     * object with a "result" array, or the screen warns and finishes after two seconds.
     */
    private void getalasanperwakilan_native(){
        AppController application = (AppController) getApplication();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_PERWAKILAN,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j = null;
                        try {
                            j = new JSONObject(response);
                            JSONArray result = j.getJSONArray("result");
                            getperwakilan(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi", EntriOfflinePerwakilankhususMainActivity.this);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + error, EntriOfflinePerwakilankhususMainActivity.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = (AppController) getApplication();
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", application.userid);
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }
    /**
     * Fills comboalasan from each item's "data" string and replaces the current adapter, exactly
     * as getperwakilan does.
     */
    private void getperwakilan_native(JSONArray j){
        //Traversing through all the items in the json array
        ArrayList<String> catList = new ArrayList<String>();
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //Setting adapter to show the items in the dropdown
        comboalasan.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,catList));
    }

    /**
     * Uses the window token of the content root, so it works whichever view has focus. If the
     * content view is not found, nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns a mutable bitmap with the same size, config and pixels. The pixels go out to a
     * memory-mapped temporary file, the input is recycled, and a fresh bitmap is filled back from
     * the mapping. So after a successful copy the caller must not use the input. Opening or
     * mapping the file happens before recycling, so those failures return the input unchanged.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            //Open an RandomAccessFile
            //Make sure you have added uses-permission
            // android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            //Assume source bitmap loaded using options.inPreferredConfig = Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping is sized rowBytes × height. A 1280×720 ARGB_8888 bitmap has 5,120 bytes
            // per row, so 3,686,400 bytes are mapped and the temporary file grows to that size.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            ((Buffer) map).position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imgIn;
    }
    /**
     * Stores the unstamped bitolah as a JPEG quality 85 Base64 string under "fotocamera",
     * committed synchronously. putstampfoto decodes it back, and simpantransaksi and
     * simpantransaksi_native clear it after a successful upload. bitolah must already be set, so
     * this is only called from the camera paths right after they assign it.
     */
    public void simpanbitolah() {
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
        String datafoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }
    /**
     * Rotates by the ORIENTATION value MediaStore holds for the imageUri field, not for the bitmap
     * passed in. Callers must therefore pass a bitmap decoded from that same URI. The column holds
     * degrees; the value stays -1 when the query yields no row.
     */
    public Bitmap rotateBitmap(Bitmap input) {

        int orientation = -1;
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = getContentResolver().query(imageUri, orientationColumn, null, null, null);
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        }
        if (cur != null) {
            cur.close();
        }
        Log.d("tryOrientation", orientation+"");
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(orientation);
        // The filtered createBitmap swaps width and height for 90 or 270 degrees. A 4000×3000
        // frame with orientation 90 comes back as 3000×4000, which resize then fits to 1620×2160.
        return Bitmap.createBitmap(input,0,0,input.getWidth(),input.getHeight(), rotationMatrix, true);
    }
    /**
     * Decodes the whole file at full resolution through a read-only descriptor, then closes it. It
     * returns null on IOException, and also when BitmapFactory cannot decode the data. A null
     * descriptor raises AssertionError instead.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r");
            if (parcelFileDescriptor == null) {
                throw new AssertionError();
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees and returns the input for every
     * other value, including normal, missing and mirrored orientations. ExifInterface opens
     * selectedImage.getPath() as a file path, so the URI must point at a readable file.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {

        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * postRotate on a fresh matrix rotates about the origin. createBitmap then shifts the result
     * into a new bitmap whose bounds fit the rotated image.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Reads the DATA column for the URI synchronously, since loadInBackground runs on the calling
     * thread. The query must return a cursor with at least one row and that column, or the call
     * throws.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * For any bitmap with non-zero size, bitmapRatio is positive, so the width is set to maxSize
     * and the height follows the ratio. With maxSize 1000, a 4000×3000 image becomes 1000×750 and
     * a 3000×4000 one becomes 1000×1333.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 0) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Rebuilds the stamped main photo from the unstamped copy that simpanbitolah() stored under
     * "fotocamera". It uses the current LT, LG and AL preferences and a fresh timestamp. It is
     * called from the timer when the "statusfoto" preference is "1". If the stored text does not
     * decode to an image, decodeByteArray returns null, the next line throws, and the timer's
     * catch shows the error on btnsimpan.
     */
    public void putstampfoto() {
        NOKPM = sharedPreferences.getString("nokpm", "");

        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
        byte[] bytes = Base64.decode(sharedPreferences.getString("fotocamera", ""), Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // copy with isMutable true gives a bitmap a Canvas can draw on. bitolah itself stays the
        // decoded, unstamped image, so a later restamp starts from it again.
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        // convertToMutable recycles the bitmap it is given, so it receives the mutable copy made
        // on the line above and bitolah stays usable. If it fails, that copy comes back as is.
        bitmap = convertToMutable(bitmap);
        String LATITUDE = sharedPreferences.getString("LT", "");
        String LONGITUDE = sharedPreferences.getString("LG", "");
        String ALAMAT = sharedPreferences.getString("AL", "");
        int jumlahtext = ALAMAT.length();
        int jumlahawaltext = ALAMAT.length();
        jumlahtext /= 2;
        String Alamat1 = ALAMAT.substring(0, jumlahtext);
        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = dateFormat.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int canvasWidth = canvas.getWidth();
        float[] rectf = new float[]{
                0f, 0f,
                1200f, 0f,
                0f, 500f,
                1200f, 500f
        };
        canvas.drawBitmap(bitbackground, 0f, 1870f, paint);
        bitlogo=resize(bitlogo,200,50);
        canvas.drawBitmap(bitlogo, 25f, 50f, paint);
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(30);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
        canvas.drawText("NO PBP : " + txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);
        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
        canvas.drawText("" + Alamat2, 25, 2150, paint);
        // The restamped result goes through the same 1280×1080 fit as a fresh capture. A 3840×2160
        // copy becomes 1280×720.
        bitmap = resize(bitmap, 1280, 1080);
        viewphoto.setImageBitmap(bitmap);
        // The file names and sttphoto are reset as a fresh capture would set them, so btnsimpan
        // accepts the restamped photo.
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM + ".jpg";
        sttphoto = "1";
    }

    /**
     * Handles results launched with startActivityForResult: camera captures and gallery picks for
     * both slots, chosen first by request code and then by statusfoto. Camera captures are read
     * from imageUri and gallery picks from the returned data URI; neither is rotated here. After
     * the switch, for every result, including cancelled ones, AppController's userid and the
     * UserID field fill each other when one is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // imageUri is decoded twice. bitmap receives the stamp, while bitolah, decoded
                    // separately and fitted to the same 3840×2160 bounds, stays unstamped for
                    // simpanbitolah and later restamps.
                    if (statusfoto.equals("1")) {
                        String manufacturer = Build.MANUFACTURER;

                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // getBitmap throws IOException when the camera app wrote nothing
                            // usable to imageUri. The catch then falls back to the small "data"
                            // extra, which requires data to be non-null and to carry that extra.
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            bitmap = resize(bitmap, 3840, 2160);
                            bitolah = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            bitolah = resize(bitolah, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0f, 1870f, paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 25f, 50f, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);

                        } catch (IOException e) {
                            e.printStackTrace();
                            // The thumbnail is scaled up to the same bounds so the fixed stamp
                            // positions still fall inside it. For example, a 160×120 thumbnail
                            // becomes 2880×2160 before stamping.
                            bitmap = (Bitmap) data.getExtras().get("data");
                            bitmap = resize(bitmap, 3840, 2160);
                            bitolah = (Bitmap) data.getExtras().get("data");
                            bitolah = resize(bitolah, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0f, 1870f, paint);

                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo1, 25f, 50f, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                             simpanbitolah();
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";


                        }

                    }
                    // This compares strings with ==. It matches because statusfoto is only ever
                    // assigned string literals, and Java interns identical literals, so this "2"
                    // and the "2" assigned in the KTP buttons are the same object.
                    if (statusfoto == "2") {
                        String manufacturer = Build.MANUFACTURER;

                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            // KTP captures are fitted to 1280×1080 before stamping as well as
                            // after. A 3000×4000 portrait becomes 810×1080, so the 12 px rows at y
                            // 870 to 920 fall inside the image.
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            // For the KTP slot, the background drawable goes at (10, 850). The
                            // confiden overlay, fitted to 250×250, goes at (500, 50), and the logo
                            // at (25, 50).
                            canvas.drawBitmap(bitbackground, 10f, 850f, paint);
                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden=resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden, 500, 50
                                    , paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1=resize(bitlogo,200,50);
                            canvas.drawBitmap(bitlogo1, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            // The KTP stamp prints the time and then the two halves of the AL
                            // address. The first half is the one printed after the "Kordinat"
                            // label.
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            // A second fit to the same bounds keeps the size, because the bitmap
                            // already matches the box on one side.
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmapktp = (Bitmap) data.getExtras().get("data");
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10f, 850f, paint);
                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden=resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden, 500, 50
                                    , paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1=resize(bitlogo,200,50);
                            canvas.drawBitmap(bitlogo1, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";

                        }

                    }
                }
                break;
            case GALLERY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    //data.getData returns the content URI for the selected Image
                    Uri pickedImage = data.getData();
                    if (statusfoto.equals("1")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // Gallery images get no rotation and are fitted to 3840×2160. A
                            // 4000×3000 pick becomes 2880×2160 and is then scaled to 1280×960 for
                            // display.
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            bitmap = resize(bitmap, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0f, 1870f, paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo1, 25f, 50f, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);


                            AppController application = (AppController) getApplication();
                            // Gallery picks name both namafile and ImageFileName from the "nokpm"
                            // preference. Camera captures take namafile from txtkpm instead.
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";


                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read only shows a toast. sttphoto and the previous bitmap
                            // stay as they were.
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }


                    }
                    if (statusfoto.equals("2")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            // A gallery KTP image is fitted straight to 1280×1080 without the
                            // 3840×2160 step. For example, a 1080×1920 portrait pick becomes
                            // 607×1080.
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext /= 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = dateFormat.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] rectf = new float[]{
                                    0f, 0f,
                                    1200f, 0f,
                                    0f, 500f,
                                    1200f, 500f
                            };
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10f, 850f, paint);
                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50
                                    , paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo1, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) getApplication();
                            namafilektp = NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }


                    }
                }
                break;
        }
        // This runs for every result. When AppController's userid is empty, it is restored from
        // the UserID field read in onCreate; when the field is empty instead, it is taken from
        // AppController.
        AppController application = (AppController) getApplication();
        if (TextUtils.isEmpty(application.userid)) {
            application.userid = UserID;
        } else if (TextUtils.isEmpty(UserID)) {
            UserID = application.userid;
        }
    }


    /**
     * First step of the server chain. It uploads the main photo; on "sukses", simpangambarktp()
     * uploads the KTP photo, and on its "sukses", simpantransaksi() sends the record. pDialog is
     * created here and dismissed when an upload fails or in simpantransaksi's response handling,
     * so simpantransaksi() must not run before this method. The tahapdrop, propdrop, kabdrop,
     * kecdrop and keldrop preferences come from the last getkpm lookup.
     */
    public void simpangambar() {
        pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // Each of the three steps re-reads the five drop values and nokpm from preferences. So
        // each step sends whatever the last getkpm lookup stored at the moment that step starts.
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // Uploads use JPEG quality 75, lower than the 85 used for the local record. The 1280-wide
        // display bitmap is compressed on the main thread before the task starts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        // The POST runs in doInBackground on AsyncTask's background executor. The reply is handled
        // on the main thread in onPostExecute, which decides whether the chain continues.
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                AppController application = (AppController) getApplication();
                // ImageHttpRequest returns an empty string for any non-200 status or any
                // exception. So an empty result covers timeouts, HTTP errors and unreachable hosts
                // alike.
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, EntriOfflinePerwakilankhususMainActivity.this);
                    pDialog.dismiss();
                } else if (result.equalsIgnoreCase("sukses")) {
                    simpangambarktp();
                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + result, EntriOfflinePerwakilankhususMainActivity.this);
                    pDialog.dismiss();
                }

            }

            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                // image_name carries ImageFileName, built from the "nokpm" preference when the
                // photo was stamped. nopbp carries txtkpm as it is displayed when the task runs.
                HashMapParams.put("nopbp", txtkpm.getText().toString());
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Second step of the upload chain, started only from simpangambar's success. It posts the KTP
     * photo named by ImageFileNamektp, with the same location keys, and on "sukses" starts
     * simpantransaksi. It relies on the pDialog field that simpangambar created and dismisses it
     * on failure.
     */
    public void simpangambarktp() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmapktp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                AppController application = (AppController) getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, EntriOfflinePerwakilankhususMainActivity.this);
                    pDialog.dismiss();
                } else if (result.equalsIgnoreCase("sukses")) {
                    simpantransaksi();
                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + result, EntriOfflinePerwakilankhususMainActivity.this);
                    pDialog.dismiss();
                }

            }

            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServerktp, ImageFileNamektp);
                HashMapParams.put(ImagePathFieldOnServerktp, ConvertImage);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", txtkpm.getText().toString());
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSeverktp, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Last step of the chain: sends the record as Base64 JSON in the dthp query of a GET to
     * simpanpbpperwakilan, with the bearer token. It needs the pDialog from simpangambar, the file
     * names set at stamping, and the amount strings the timer formats. On "sukses" it clears
     * "fotocamera", scrolls up and calls bersih. Other outcomes dismiss the dialog and show why.
     */
    public void simpantransaksi() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        // berat is always sent as "0". beratawal, beratsisa and jumlahuang are the whole-number
        // strings the timer last formatted from sisa, totalsisa and jumlah.
        String mberat = "0";
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa = String.valueOf(sisadb);
        String mjumlahuang = String.valueOf(besaruangdb);
        AppController application = (AppController) getApplication();
        String[] pisahalasan = comboalasan.getText().toString().split("\\|");
        // The reason must contain "|" with text after it. Otherwise the dialog is dismissed and
        // the send is abandoned, after both photos were already uploaded by the earlier steps.
        if (pisahalasan.length < 2) {
            pDialog.dismiss();
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", EntriOfflinePerwakilankhususMainActivity.this);
            return;
        }
        JSONObject obja = new JSONObject();
        try {
            obja.put("namafilefoto", ImageFileName);
            obja.put("namafilefotoktp", ImageFileNamektp);
            obja.put("nokpm", NOKPM);
            obja.put("nodtt", txtdtt.getText().toString());
            obja.put("namapenerima", txtnamapenerima.getText().toString());
            obja.put("berat", mberat);
            obja.put("beratawal", mberatawal);
            obja.put("beratsisa", mberatsisa);
            obja.put("jumlahuang", mjumlahuang);
            obja.put("latitude", String.valueOf(application.Latitude));
            obja.put("longitude", String.valueOf(application.Longitude));
            obja.put("idkantor", IDKANTOR);
            obja.put("tahappbp", TAHAPPBP);
            obja.put("proppbp", PROPPBP);
            obja.put("kabpbp", KABPBP);
            obja.put("kecpbp", KECPBP);
            obja.put("kelpbp", KELPBP);
            obja.put("nik",txtnikpengganti.getText().toString() );
            obja.put("alamatpengganti",txtalamatpengganti.getText().toString() );
            obja.put("alasanpenggantian",pisahalasan[1] );
            obja.put("userid", sharedPreferences.getString("userid", ""));

        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // The whole record, including names and the address, travels in the URL query rather than
        // in a body. It uses the same Base64-then-Uri.encode scheme as the other GET calls.
        String URLNYA = getString(R.string.link_aplikasi) + "simpanpbpperwakilan?dthp=" + Uri.encode(mkey);

        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("astrid.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                call.cancel();
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj;
                        JSONObject jsonPost;
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, (EntriOfflinePerwakilankhususMainActivity.this));
                        } else {
                            try {
                                obj = new JSONObject(ResponAPI);
                                jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", (EntriOfflinePerwakilankhususMainActivity.this));
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilankhususMainActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Sukses ", deskripsi, (EntriOfflinePerwakilankhususMainActivity.this));
                                    editor.putString("fotocamera", "");
                                    editor.commit();
                                    scpage = (ScrollView) findViewById(R.id.scpage);
                                    scpage.fullScroll(ScrollView.FOCUS_UP);
                                    bersih();
                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", "" + respon, (EntriOfflinePerwakilankhususMainActivity.this));
                                }
                            } catch (JSONException e) {
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", "" + respon, (EntriOfflinePerwakilankhususMainActivity.this));
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException jsonException) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + jsonException, EntriOfflinePerwakilankhususMainActivity.this);
                                }

                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Single-request variant. It posts the main photo together with the record, as Base64 JSON
     * under "mkey", to the main image endpoint. It sends no KTP photo and shows no progress
     * dialog. With btncekkolektif checked, the file name is replaced by the ddMMyyyy date, an
     * underscore, the typed NIK and ".jpg".
     */
    public void simpantransaksi_native() {
        if (btncekkolektif.isChecked()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
            String format = dateFormat.format(new Date());
            ImageFileName = format + "_" + txtnikpengganti.getText().toString() + ".jpg";

        }

        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        final String ConvertImage = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);

        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                AppController application = (AppController) getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, EntriOfflinePerwakilankhususMainActivity.this);
                } else if (result.equalsIgnoreCase("sukses")) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", EntriOfflinePerwakilankhususMainActivity.this);
                    bersih();
                    editor.putString("fotocamera", "");
                    editor.commit();
                    scpage.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + result, EntriOfflinePerwakilankhususMainActivity.this);
                }

            }

            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                String mberat = "0";
                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa = String.valueOf(sisadb);
                String mjumlahuang = String.valueOf(besaruangdb);
                // pisahalasan[1] throws ArrayIndexOutOfBoundsException when the reason has no "|".
                // Only JSONException is caught here, so the reason must be in "number|text" form.
                String[] pisahalasan = comboalasan.getText().toString().split("\\|");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("nik",txtnikpengganti.getText().toString() );
                    obj.put("nokpm", NOKPM);
                    obj.put("nodtt", txtdtt.getText().toString());
                    obj.put("namapenerima", txtnamapenerima.getText().toString());
                    obj.put("berat", mberat);
                    obj.put("beratawal", mberatawal);
                    obj.put("beratsisa", mberatsisa);
                    obj.put("jumlahuang", mjumlahuang);
                    obj.put("latitude", String.valueOf(application.Latitude));
                    obj.put("longitude", String.valueOf(application.Longitude));
                    obj.put("userid",UserID);
                    obj.put("idkantor",IDKANTOR);
                    obj.put("tahappbp", TAHAPPBP);
                    obj.put("proppbp", PROPPBP);
                    obj.put("kabpbp", KABPBP);
                    obj.put("kecpbp", KECPBP);
                    obj.put("kelpbp", KELPBP);
                    obj.put("alasan", pisahalasan[1]);
                    obj.put("alamatpengganti",txtalamatpengganti.getText().toString() );
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EntriOfflinePerwakilankhususMainActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                String jsonValue = String.valueOf(obj);
                byte[] encodeValue = Base64.encode(jsonValue.getBytes(), Base64.DEFAULT);
                String mkey = new String(encodeValue);
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("mkey", mkey);
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * An inner, non-static class: it writes the activity's check field while building each request
     * body.
     */
    public class ImageProcessClass {

        /**
         * Sends PData as "&"-joined, URL-encoded key=value pairs in a POST, with 19-second connect
         * and read timeouts. On status 200 it returns the body lines joined without line breaks,
         * so a body "sukses" plus a newline comes back as "sukses". On any other status, or any
         * exception, it returns an empty string.
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                java.net.URL url;
                url = new URL(requestURL);
                HttpURLConnection httpURLConnectionObject = (HttpURLConnection) url.openConnection();
                httpURLConnectionObject.setReadTimeout(19000);
                httpURLConnectionObject.setConnectTimeout(19000);
                httpURLConnectionObject.setRequestMethod("POST");
                httpURLConnectionObject.setDoInput(true);
                httpURLConnectionObject.setDoOutput(true);
                OutputStream OutPutStream = httpURLConnectionObject.getOutputStream();
                BufferedWriter bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                // getResponseCode completes the request. The body is read only for 200, so any
                // text the server sends with other statuses is not returned.
                int RC = httpURLConnectionObject.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String inputStr;
                    while ((inputStr = bufferedReaderObject.readLine()) != null)
                        stringBuilder.append(inputStr);
                    bufferedReaderObject.close();
                }
                httpURLConnectionObject.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }

        /**
         * URL-encodes each key and value as UTF-8 and joins the pairs with "&", in HashMap
         * iteration order, which is unspecified. URLEncoder turns spaces into "+" and escapes the
         * "+", "/", "=" and line breaks of Base64 values; for example "a+b=" becomes "a%2Bb%3D".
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

    /**
     * Scales the image to fit inside maxWidth × maxHeight while keeping its aspect ratio,
     * enlarging as well as shrinking, so one side always equals its bound. Bounds of zero or less,
     * or any exception such as a null image, return the input unchanged.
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
                // When the box is relatively wider than the image, the height is the limit. For
                // 3000×4000 into 3840×2160, 0.75 is below 1.78, so the width is 2160 × 0.75 =
                // 1620. Otherwise the width is the limit: 4000×3000 into 1280×1080 gives 1.33
                // against 1.19, so the height is 1280 / 1.33 = 960.
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float) maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float) maxWidth / ratioBitmap);
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            } catch (Exception e) {
                return image;
            }
        } else {
            return image;
        }
    }

    /**
     * Looks up the number in txtscankpm with a GET to querypbp, sending nopbp and userid as Base64
     * JSON in dthp, plus the bearer token. On "sukses" it stores nokpm and the five namafolder
     * parts in preferences, fills the record views, enables the inputs and beeps. Any other
     * respon, or a body with only a top-level "message", resets the form through bersih.
     */
    private void getkpm() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        try {
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "querypbp?dthp=" + Uri.encode(mkey);

        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("astrid.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(URLNYA).header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                call.cancel();
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), (EntriOfflinePerwakilankhususMainActivity.this));
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                EntriOfflinePerwakilankhususMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, (EntriOfflinePerwakilankhususMainActivity.this));
                        } else {
                            try {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", (EntriOfflinePerwakilankhususMainActivity.this));
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilankhususMainActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                } else if (respon.equals("sukses")) {
                                    // viewphotoktp and the KTP gallery button are enabled before
                                    // the record fields are parsed. They stay enabled even if the
                                    // parsing below fails.
                                    viewphotoktp.setEnabled(true);
                                    btnphotogalleryktp.setEnabled(true);
                                    pDialog.dismiss();
                                    try {
                                        String nokpm = jsonPost.getString("nokpm");
                                        String nik = jsonPost.getString("nik");
                                        String nodsk = jsonPost.getString("nodsk");
                                        String namanik = jsonPost.getString("namanik").trim();
                                        String alamat = jsonPost.getString("alamat").trim();
                                        String alokasi = jsonPost.getString("alokasi");
                                        String alokasiawal = jsonPost.getString("alokasiawal");
                                        String alokasisisa = jsonPost.getString("alokasisisa");
                                        String harga = jsonPost.getString("harga");
                                        String jumlahuang = jsonPost.getString("jumlahuang");
                                        String namafolder = jsonPost.getString("namafolder");
                                        String koperasi = jsonPost.getString("koperasi");
                                        // namafolder: tahap|prop|kab|kec|kel
                                        String[] pisah = namafolder.split("\\|");

                                        // These preferences feed the upload chain and the file
                                        // names. nokpm becomes NOKPM for ImageFileName and
                                        // ImageFileNamektp, and the five parts become tahappbp
                                        // through kelpbp. namafolder must split into at least five
                                        // parts, since the catch below handles only JSONException.
                                        editor.putString("nokpm", nokpm);
                                        editor.putString("tahapdrop", pisah[0]);
                                        editor.putString("propdrop", pisah[1]);
                                        editor.putString("kabdrop", pisah[2]);
                                        editor.putString("kecdrop", pisah[3]);
                                        editor.putString("keldrop", pisah[4]);
                                        editor.commit();

                                        // alokasisisa and harga must be whole-number strings for
                                        // Integer.parseInt. A value such as "12.5" throws
                                        // NumberFormatException, which the JSONException catch
                                        // does not handle.
                                        double isisisa = Integer.parseInt(alokasisisa);
                                        sisa = isisisa;
                                        double harganya = Integer.parseInt(harga);
                                        hargajenis = harganya;
                                        txtnik.setText(nik);
                                        txtdtt.setText(nodsk);
                                        txtnama.setText(namanik);
                                        txtalamat.setText(alamat);
                                        txtkpm.setText(nokpm);
                                        txtalokasi.setText(alokasi + " Kg");
                                        txtnamapenerima.setEnabled(true);
                                        txtnikpengganti.setEnabled(true);
                                        txtalamatpengganti.setEnabled(true);
                                        comboalasan.setEnabled(true);
                                        txtnamapenerima.requestFocus();
                                        btnphotoktp.setEnabled(true);
                                        btnphotogalleryktp.setEnabled(true);

                                        // Collective mode disables all four photo buttons so the
                                        // previous photos are reused. The timer's next tick sets
                                        // btnphoto and btnphotogallery from txtdtt again, so only
                                        // the two KTP buttons stay disabled here.
                                        if(!btncekkolektif.isChecked())
                                        {
                                            btnphotogallery.setEnabled(true);
                                            btnphoto.setEnabled(true);
                                            btnphotoktp.setEnabled(true);
                                            btnphotogalleryktp.setEnabled(true);
                                        }
                                        else
                                        {
                                            btnphotogallery.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphotogalleryktp.setEnabled(false);
                                        }

                                        // short confirmation beep (tone 93)
                                        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                        // The generator is released after 100 ms, matching the
                                        // tone's length, which frees the audio resource it holds.
                                        new Handler().postDelayed(toneGenerator::release, 100);
                                    } catch (JSONException e) {
                                        pDialog.dismiss();
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: " + e + " " + ResponAPI, (EntriOfflinePerwakilankhususMainActivity.this));

                                    }
                                } else {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, (EntriOfflinePerwakilankhususMainActivity.this));
                                    pDialog.dismiss();
                                    bersih();
                                }
                            } catch (JSONException e) {
                                // A body without the "data" object but with a top-level "message"
                                // is treated as not found. A fixed text is shown instead of the
                                // message.
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP", (EntriOfflinePerwakilankhususMainActivity.this));
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException jsonException) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + jsonException, EntriOfflinePerwakilankhususMainActivity.this);
                                }

                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Looks up the number through HttpParse.postRequest against trviewpkpmbertahap.php, sending it
     * as the form field "nokpm". The reply is a flat JSON object whose "status" must be "sukses",
     * with the same record fields that getkpm reads. This path enables the text inputs but not the
     * KTP or photo buttons.
     */
    private void getkpm_native() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bersih();
            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();
                try {
                    // An empty or non-JSON reply fails this parse. The outer catch then reports it
                    // together with the raw reply.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");
                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Null" + httpResponseMsgview, EntriOfflinePerwakilankhususMainActivity.this);
                    } else if (httpResponseMsgview.equals("<br />")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah", EntriOfflinePerwakilankhususMainActivity.this);
                    } else if (TextUtils.isEmpty(status)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview, EntriOfflinePerwakilankhususMainActivity.this);
                    } else if (status.equals("sukses")) {
                        try {
                            String nokpm = jsonPost.getString("nokpm");
                            String nik = jsonPost.getString("nik");
                            String nodsk = jsonPost.getString("nodsk");
                            String namanik = jsonPost.getString("namanik").trim();
                            String alamat = jsonPost.getString("alamat").trim();
                            String alokasi = jsonPost.getString("alokasi");
                            String alokasiawal = jsonPost.getString("alokasiawal");
                            String alokasisisa = jsonPost.getString("alokasisisa");
                            String harga = jsonPost.getString("harga");
                            String jumlahuang = jsonPost.getString("jumlahuang");
                            String namafolder = jsonPost.getString("namafolder");
                            String koperasi = jsonPost.getString("koperasi");
                            // namafolder: tahap|prop|kab|kec|kel
                            String[] pisah = namafolder.split("\\|");
                            editor.putString("nokpm", nokpm);
                            editor.putString("tahapdrop", pisah[0]);
                            editor.putString("propdrop", pisah[1]);
                            editor.putString("kabdrop", pisah[2]);
                            editor.putString("kecdrop", pisah[3]);
                            editor.putString("keldrop", pisah[4]);
                            editor.commit();

                            double isisisa = Integer.parseInt(alokasisisa);
                            sisa = isisisa;
                            double harganya = Integer.parseInt(harga);
                            hargajenis = harganya;
                            txtnik.setText(nik);
                            txtdtt.setText(nodsk);
                            txtnama.setText(namanik);
                            txtalamat.setText(alamat);
                            txtkpm.setText(nokpm);
                            txtalokasi.setText(alokasi + " Kg");

                            txtnamapenerima.setEnabled(true);
                            txtnikpengganti.setEnabled(true);
                            txtalamatpengganti.setEnabled(true);

                            txtnamapenerima.requestFocus();
                            comboalasan.setEnabled(true);

                            // short confirmation beep (tone 93)
                            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                            toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                            new Handler().postDelayed(toneGenerator::release, 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: " + e + " " + httpResponseMsgview, EntriOfflinePerwakilankhususMainActivity.this);

                        }
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + status, EntriOfflinePerwakilankhususMainActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e + "Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : " + httpResponseMsgview, EntriOfflinePerwakilankhususMainActivity.this);

                }

            }

            @Override
            protected String doInBackground(String... params) {
                String httpnokpm = getString(R.string.link_aplikasi) + "trviewpkpmbertahap.php";
                // hashMaploginMasuk is a field reused on every call. put replaces the previous
                // "nokpm" value, so each request sends only the current number under that key.
                hashMaploginMasuk.put("nokpm", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }
        }
        LoginaClass loginClass = new LoginaClass();
        // The number is read before execute. execute runs onPreExecute, and with it bersih,
        // synchronously on this thread, and bersih empties txtscankpm.
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);

    }


    /**
     * Resets the lookup fields and disables the KTP capture. With btncekkolektif unchecked it also
     * clears the txtnamapenerima, txtalamatpengganti and txtnikpengganti text and both image
     * views, and disables those inputs. With it checked, that text and both images stay, and the
     * inputs, comboalasan and all photo buttons are disabled. With it unchecked, sttphoto and
     * sttktp are also cleared; bitmap and bitmapktp are left untouched in both cases.
     */
    public void bersih() {
        txtnik.setText("");
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txtdtt.setText("");
        txtscankpm.setText("");
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        if(!btncekkolektif.isChecked()) {
            txtnamapenerima.setText("");
            txtalamatpengganti.setText("");
            txtnikpengganti.setText("");

            txtnamapenerima.setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti.setEnabled(false);
            btncekkolektif.setChecked(false);
            sttphoto = "";
            sttktp = "";
            viewphoto.setImageResource(android.R.color.transparent);
            viewphotoktp.setImageResource(android.R.color.transparent);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);
        }
        else
        {
            txtnamapenerima.setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti.setEnabled(false);
            comboalasan.setEnabled(false);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);
        }
    }

    /**
     * onSupportNavigateUp returns true to report the up event as handled after calling lanjut.
     */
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
        // After lanjut, the key is still passed to super.onKeyDown, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Back navigation does nothing on this screen.
    public void lanjut() {
    }

    /**
     * The timer must be cancelled here, because its onFinish would restart it and its ticks touch
     * views and preferences. The camera source and the GPS connection are released in the same
     * step, before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }

    /**
     * Plays the click sound with a player that releases itself when playback completes. Then it
     * opens ALapEntriOfflineActivity and finishes this screen.
     */
    public void lanjut2() {
        MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilankhususMainActivity.this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, ALapEntriOfflineActivity.class);
        startActivity(intent);
        finish();


    }


    /**
     * Formats the number as currency using the locale built from language code "in" and country
     * "ID". The symbol and separators come from that locale's data on the device.
     */
    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

    /**
     * Asks for the last known location and, when there is one, stores it and a geocoded address in
     * AppController. It returns without asking when neither fine nor coarse location permission is
     * granted, and it never requests permission itself. A null last location leaves every
     * AppController field unchanged.
     */
    private void panggilmaps() {
        final AppController application = (AppController) this.getApplication();
        FusedLocationProviderClient mFusedLocation;


        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Registering the listener with the activity ties it to the activity's lifecycle, and the
        // callback runs on the main thread.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());


                    try {
                        // Latitude and Longitude are assigned before geocoding. If geocoding
                        // throws IOException or finds no address, only the address fields keep
                        // their old values. getFromLocation blocks the calling thread, which
                        // for this listener is the UI thread.
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        application.Latitude =  location.getLatitude();
                        application.Longitude = location.getLongitude();
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        // Only the first match is used. Its first address line goes to GpsAlamat,
                        // which the timer copies into AL for the stamps, along with the locality,
                        // postal code and feature name.
                        if (addresses != null && !addresses.isEmpty()) {
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            application.GpsKeterangan = addresses.get(0).getFeatureName();
                        }

                    } catch (IOException ioException) {
                        // Catch network or other I/O problems.
                        String errorMessage = "Location Service is not available";

                        // Print the stack trace of the exception
                        ioException.printStackTrace();
                        // Log the error
                        Log.e("Vision", errorMessage, ioException);
                    }
                }
            }
        });
    }

}
