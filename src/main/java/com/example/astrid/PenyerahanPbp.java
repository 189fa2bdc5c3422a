/*
 * Looks up a PBP record by a typed or scanned number, takes or picks a photo, stamps it with time,
 * record number, coordinates and address, and posts the record with the photo to the server. A
 * number from the text field or from the barcode camera goes to getkpm, whose reply fills the
 * detail views and writes the record's identifiers and region parts to the LoginPrefs preferences.
 * A once-a-second CountDownTimer ties the parts together: it copies the latest AppController
 * coordinates and address into those preferences for the stamp, enables the photo and save buttons
 * once the detail views are filled, and restamps the stored photo when statusfoto turns "1". The
 * chosen type, kept in KODEPENYERAHAN, decides which extra inputs show, how bersih clears the
 * form, and which checks the save click runs before simpantransaksi uploads a Base64 JSON payload
 * with the image.
 */
package com.example.astrid;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.loader.content.CursorLoader;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import com.google.android.material.textfield.TextInputLayout;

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
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen state in fields shared by click handlers, the timer, Volley callbacks and
 * AsyncTask callbacks. All of these run on the main thread except the doInBackground bodies and
 * the barcode detector callback, which hands its result back through post.
 */
public class PenyerahanPbp extends AppCompatActivity {
    /**
     * Camera feed used only for barcode scanning. It starts when the scan icon is tapped, stops
     * after the first decoded barcode or a tap on the preview, and is released in onDestroy.
     */
    CameraSource cameraSource;
    SurfaceView cameraView;
    TextView txtkpm, txtdtt,txtnik, txtnama, txtalamat, txtalokasi, txtnikpengganti, txtalamatpengganti;
    EditText txtscankpm, txtnamapenerima;


    /**
     * Licamera is the container of the barcode preview. It is kept at 1 by 1 pixel while the
     * scanner is closed and grown to 150 by 150 while it is open.
     */
    LinearLayout btnphoto, btnphotogallery, Licamera;

    /**
     * combojenispenyerahan holds the type entries as "code|label" text, and comboalasan holds the
     * reason entries loaded for types "02" and "03".
     */
    AutoCompleteTextView combojenispenyerahan,comboalasan;

    ScrollView sv;

    /**
     * sisa takes the integer alokasisisa from the getkpm reply. The timer renders sisa, totalsisa
     * and jumlah as whole-number strings with %.0f, so 12.5 becomes "13" and 0 becomes "0", and
     * simpantransaksi sends those strings.
     */
    double sisa = 0, totalsisa = 0, hargajenis = 0, jumlah = 0;
    //KONEKSI KE SERVER
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_path";
    ImageView viewphoto;
    /**
     * Rebuilt on every timer tick from sisa, totalsisa and jumlah. simpantransaksi sends them as
     * beratawal, beratsisa and jumlahuang.
     */
    String sisadb, sisaawal, jumlahhargadb, besaruangdb;
    //    GPS
    List<Address> addresses;
    /**
     * Created once in onCreate with the default locale. panggilmaps uses it to turn the last known
     * location into one address, and addresses keeps the latest lookup result.
     */
    Geocoder geocoder;
    //ngambil image
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    /**
     * bitmap is the stamped preview that simpantransaksi compresses and uploads. bitolah is the
     * unstamped version, which simpanbitolah stores as Base64 under fotocamera so putstampfoto can
     * redraw the stamp later.
     */
    Bitmap bitmap,bitmapsamsung, bitolah;
    /**
     * imageUri is a new MediaStore row inserted before each camera launch and passed as
     * EXTRA_OUTPUT. The camera writes the full image there, and rotateBitmap queries that same row
     * for its orientation.
     */
    Uri imageUri,uri;
    /**
     * Set to "1" by each path that produces a photo and reset to empty by bersih. The save click
     * refuses to continue while it is empty.
     */
    String sttphoto = "";
    /**
     * Connected in onCreate and disconnected in onDestroy. No other method in this class calls it.
     */
    LocationFetcher locationFetcher;
    //    VOLLEY
    TextInputLayout txtinnama,txtinnik,txtinalamat,txtinalasan;
    /**
     * Endpoints for the three dropdown lists, built in onCreate from the link_aplikasi string
     * resource.
     */
    String JSON_URL = "";
    String JSON_URL_PENGGANTI = "";
    String JSON_URL_PERWAKILAN = "";
    /**
     * Code of the chosen type, taken as the text before the first "|" of the dropdown entry. It
     * stays "01" until the user picks another entry, and it decides the save checks, which inputs
     * show and how bersih clears the form.
     */
    String KODEPENYERAHAN = "01";
    String HasilLoginMasuk;
    /**
     * Reused by every getkpm call. Its single nokpm entry is overwritten each time, and the reply
     * is also left in HasilLoginMasuk.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();

    /**
     * Progress dialog for the lookup. Each getkpm onPreExecute creates a new one, and
     * showDialogLogin and hideDialogLogin check isShowing, so repeated calls change nothing.
     */
    ProgressDialog pDialogLogin;
    /**
     * Shown only for type "03". When it is checked, bersih keeps the name, NIK, address and photo
     * between lookups, and simpantransaksi names the image after the date and NIK.
     */
    CheckBox btncekkolektif;

    /**
     * ImageFileName is the name sent with the upload, normally the stored nokpm plus ".jpg".
     * namafile is also set, but the upload reads only ImageFileName.
     */
    String ImageUploadPathOnSever, ImageFileName, NOKPM = "";
    String namafile;
    Button btnsimpan, btneditfoto;
    ProgressDialog progressDialog;

    ImageView btnback;
    ContentValues values;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * First-entry flag for bufferedWriterDataFN, which resets it at the start of each call so that
     * no "&" comes before the first pair.
     */
    boolean check = true;
    /**
     * Values read from LoginPrefs: UserID and IDKANTOR at create time, the five region parts just
     * before each upload, and STATUSFOTO on every tick.
     */
    String UserID = "", IDKANTOR = "", STATUSFOTO = "0", TAHAPPBP = "", PROPPBP = "", KABPBP = "", KECPBP = "", KELPBP = "";
    /**
     * Extra fields for the upload JSON. The save click sets them to "-" for type "01", and from
     * the visible inputs for other types, with ALASAN taken from the second part of the chosen
     * reason.
     */
    String ALAMAT="",NIKPENGGANTI ="",NAMAPENERIMA ="",ALASAN="";

    /**
     * Drives the once-a-second refresh set up in onCreate, which restarts itself whenever it runs
     * out.
     */
    CountDownTimer timer;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy, so the three dropdown requests
     * share one queue.
     */
    RequestQueue requestQueue;
    /**
     * Created on the first successful lookup, reused for each short tone, and released in
     * onDestroy.
     */
    ToneGenerator toneGen;

    /**
     * Registered as a field initializer, which meets the platform rule that result launchers be
     * registered before the activity starts. Only the manufacturer-specific branch of the btnphoto
     * handler launches through it.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode()==RESULT_OK){
                        // The nokpm preference was written by the last successful getkpm reply, so
                        // the upload name follows the looked-up record rather than the scan field.
                        NOKPM = sharedPreferences.getString("nokpm", "");
                        // bitmap and bitolah are two separate rotated copies, so drawing the stamp
                        // on bitmap leaves bitolah unstamped for simpanbitolah().
                        Bitmap inputImage = uriToBitmap(imageUri);
                        bitmap = rotateBitmap(inputImage);
                        bitolah = rotateBitmap(inputImage);
                        simpanbitolah();
                        // The band image is drawn behind the text and the logo image in the
                        // top-left corner. Both come from drawable resources on every stamp.
                        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                        String LATITUDE = sharedPreferences.getString("LT", "");
                        String LONGITUDE = sharedPreferences.getString("LG", "");
                        String ALAMAT = sharedPreferences.getString("AL", "");
                        // Splits the stored address into two halves by character count so it fits
                        // on two text lines. An address of 7 characters "ABCDEFG" gives 7 / 2 = 3,
                        // so the lines are "ABC" and "DEFG". An empty address gives two empty
                        // lines.
                        int jumlahtext = ALAMAT.length();
                        int jumlahawaltext = ALAMAT.length();
                        jumlahtext = jumlahtext / 2;
                        String Alamat1 = ALAMAT.substring(0, jumlahtext);
                        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                        Paint paint;
                        Canvas canvas;
                        paint = new Paint();
                        canvas = new Canvas(bitmap);
                        // The hh and a pattern letters give a 12-hour clock with an AM/PM marker.
                        // The default locale is used, so the marker text follows the device
                        // language.
                        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                        String format = s.format(new Date());
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        int mt = canvas.getWidth();
                        float arr[] = {
                                0, 0,
                                1200, 0,
                                0, 500,
                                1200, 500
                        };

                        // Drawn at absolute pixel offsets on the rotated photo before any resize.
                        // The band's top is at y 1870, and the six text baselines below it run
                        // from 1900 to 2150 in steps of 50.
                        canvas.drawBitmap(bitbackground, 0, 1870, paint);
                        // resize keeps the logo's aspect ratio inside a 200 by 50 box. The logo is
                        // then drawn 25 px from the left and 50 px from the top.
                        bitlogo = resize(bitlogo, 200, 50);
                        canvas.drawBitmap(bitlogo, 25, 50, paint);
                        // The settings that govern the text are the last ones made before
                        // drawText: FILL style, black, 30 px, bold default typeface, left aligned.
                        paint.setTextSize(30);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setTextSize(30);
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.FILL); // text content
                        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                        // Joins the text of txtkpm, filled by getkpm, to UserID with a "-".
                        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                        canvas.drawText("" + Alamat2, 25, 2150, paint);
                        // Fits the stamped image into 3840 by 2160 while keeping its aspect ratio,
                        // which can enlarge as well as shrink. A 3000 by 4000 portrait has a ratio
                        // of 0.75, below the box's 1.78, so it becomes 1620 by 2160.
                        bitmap = resize(bitmap, 3840, 2160);
                        viewphoto.setImageBitmap(bitmap);
                        namafile = txtkpm.getText().toString() + ".jpg";
                        ImageFileName = NOKPM + ".jpg";
                        // Setting sttphoto to "1" lets the save click pass its photo check. The
                        // preview held in bitmap is the image simpantransaksi uploads.
                        sttphoto = "1";
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penyerahan_pbp);
        // Lets the window lay out under the system bars and asks for dark status-bar icons on a
        // light background.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        JSON_URL = getString(R.string.link_aplikasi) + "spinnerjenispbp.php";
        JSON_URL_PENGGANTI = getString(R.string.link_aplikasi) + "spinnerpengganti.php";
        JSON_URL_PERWAKILAN = getString(R.string.link_aplikasi) + "spinnerperwakilan.php";
        txtinnama = (TextInputLayout) findViewById(R.id.txtinputlayoutnama);
        txtinnik = (TextInputLayout) findViewById(R.id.txtinputlayoutnik);
        txtinalamat = (TextInputLayout) findViewById(R.id.txtinputlayoutalamat);
        combojenispenyerahan = (AutoCompleteTextView) findViewById(R.id.spinjenispbpb);
        comboalasan = (AutoCompleteTextView) findViewById(R.id.spinalasanb);
        txtinalasan = (TextInputLayout) findViewById(R.id.spinalasana);
        btncekkolektif = (CheckBox) findViewById(R.id.cekliskolektif);


        // The name, NIK, address and reason inputs and the collective checkbox stay hidden until a
        // type other than "01" is chosen.
        txtinnama.setVisibility(View.GONE);
        txtinnik.setVisibility(View.GONE);
        txtinalamat.setVisibility(View.GONE);
        txtinalasan.setVisibility(View.GONE);
        btncekkolektif.setVisibility(View.GONE);

        btnback = (ImageView) findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm = (EditText) findViewById(R.id.txtscan);
        txtnikpengganti = (EditText) findViewById(R.id.txtnikpengganti);
        txtalamatpengganti = (EditText) findViewById(R.id.txtalamatpengganti);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);
        txtnik = (TextView) findViewById(R.id.txtnik);
        txtkpm = (TextView) findViewById(R.id.txtkpm);
        btnsimpan = (Button) findViewById(R.id.btnsimpan);
        txtdtt = (TextView) findViewById(R.id.txtdtt);
        txtnamapenerima = (EditText) findViewById(R.id.txtnamapenerima);
        sv = (ScrollView) findViewById(R.id.scrollview3);
        txtnama = (TextView) findViewById(R.id.txtnama);
        txtalamat = (TextView) findViewById(R.id.txtalamat);
        txtalokasi = (TextView) findViewById(R.id.txtberat);
        btnphoto = (LinearLayout) findViewById(R.id.btnphoto);
        btnphotogallery = (LinearLayout) findViewById(R.id.btnphotogallery);
        viewphoto = (ImageView) findViewById(R.id.viewphoto);
        btneditfoto = (Button) findViewById(R.id.btneditfoto);
        // The upload endpoint comes from a different string resource than the lookup and dropdown
        // endpoints.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR) + "simpansinglepbp.php";
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        // Sets statusfoto to "0" before the timer starts, so a "1" left from an earlier session
        // cannot trigger putstampfoto on the first tick.
        editor.putString("statusfoto", "0");
        editor.commit();
        geocoder = new Geocoder(this, Locale.getDefault());
        // First location attempt. While AppController.Latitude reads 0, each timer tick calls
        // panggilmaps again.
        panggilmaps();
        STATUSFOTO = sharedPreferences.getString("statusfoto", "");


        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);

        // KODEPENYERAHAN is still "01" here, so bersih takes its full-clear branch and leaves the
        // name, NIK, address and reason inputs disabled until a lookup succeeds.
        bersih();

        // On API 30 and above without all-files access, opens the system settings page for this
        // package. No result is awaited, and setup continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        locationFetcher = new LocationFetcher(PenyerahanPbp.this);
        locationFetcher.connectGps();

        // Opens VerifikasifotoActivity. The photo shown here changes afterwards only when a timer
        // tick finds the statusfoto preference equal to "1" and runs putstampfoto.
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intente = new Intent(PenyerahanPbp.this, VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });

        // Both branches make the edit button usable, insert a MediaStore row to receive the
        // full-size image, and launch the camera with that row as EXTRA_OUTPUT. They differ only
        // in how the result comes back.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // On devices whose Build.MANUFACTURER matches this string, the result arrives
                    // through cameraActivityResultLauncher, which rotates the image by its
                    // MediaStore orientation. Other devices go through onActivityResult with
                    // CAMERA_REQUEST_CODE, which applies no rotation.
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")){
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");

                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        final Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        cameraActivityResultLauncher.launch(cameraintent);
                    } else {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        String myFilename = "MyPicture";
                        String myDescription = "Photo taken on " + System.currentTimeMillis();
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, myFilename);
                        values.put(MediaStore.Images.Media.DESCRIPTION, myDescription);

                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }

                } catch (Exception e) {
                    // If anything above throws, the camera is started without EXTRA_OUTPUT, and
                    // only when some app can handle the intent. The camera then returns a small
                    // bitmap in the "data" extra, which onActivityResult reads in its catch branch
                    // when loading imageUri fails.
                    Intent takePictureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });

        // Choosing from the gallery disables the edit button. A picked image is never stored as
        // fotocamera, so putstampfoto would not use it. The INVISIBLE state set last keeps the
        // button's layout space.
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    btneditfoto = (Button) findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(PenyerahanPbp.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // CountDownTimer with 319,500,000 ms in total, about 88.75 hours, and a 1 s interval.
        // onFinish starts it again, so it ticks every second until onDestroy cancels it.
        final AppController application = (AppController) getApplication();
        timer = new CountDownTimer(3195 * 100000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                try {
                    // A latitude of exactly 0 counts as no position yet, so the location request
                    // repeats on every tick until one arrives.
                    if (application.Latitude == 0) {
                        panggilmaps();
                    }
                    // Copies the current position and address into LT, LG and AL, which every
                    // stamp reads. commit writes synchronously, once per second.
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();

                    // The photo and save buttons depend only on whether txtdtt has text. getkpm
                    // sets that text and bersih clears it, so the buttons follow the lookup state
                    // within a second.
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

                    // A "1" is consumed before stamping: it is reset to "0" first, so the next
                    // tick does not run putstampfoto again.
                    STATUSFOTO = sharedPreferences.getString("statusfoto", "");
                    if (STATUSFOTO.equalsIgnoreCase("1")) {
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }

                    // Refreshes the strings simpantransaksi sends. The save label returns to
                    // "Simpan" only while the button is enabled, so the "Data belum lengkap" label
                    // stays otherwise.
                    sisadb = String.format("%.0f", totalsisa);
                    sisaawal = String.format("%.0f", sisa);
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f", jumlah);
                } catch (Exception e) {
                    // Any exception in the tick, including one from putstampfoto, disables save
                    // and shows the exception text on the button. The enable step runs before the
                    // stamp, so the next tick re-enables save if txtdtt has text.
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

        // The detector accepts every barcode format and reads a 640 by 480 autofocus preview. Its
        // processor, set further down, takes the first decoded value.
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640, 480).setAutoFocusEnabled(true).build();

        txtscankpm.setText("");
        // Only hides the keyboard. bersih and simpantransaksi read the checked state later.
        btncekkolektif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideKeyboard(PenyerahanPbp.this);
                } catch (Exception e) {
                }
            }
        });

        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // An Enter key-down starts a lookup when the field has text. Returning false also
                // leaves the key event to the view's default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                        Toast.makeText(PenyerahanPbp.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();
                    } else {
                        getkpm();
                    }
                }
                return false;
            }
        });

        // The scanner container starts at 1 by 1 pixel rather than hidden. Opening the scanner
        // enlarges it to 150 by 150.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);

        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Reacts only when the release point's raw X is at or past the view's right
                    // edge minus the width of its right-hand compound drawable, which is index 2
                    // of getCompoundDrawables.
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {
                        try {

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 150;
                            params.width = 150;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            // Starting the CameraSource on the preview surface begins barcode
                            // detection. An IOException is only logged, and the container stays
                            // enlarged.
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
                // Tapping the preview shrinks the container's height back to 1 and stops the
                // camera. Its width and visibility stay as they are.
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanjut2();
            }
        });

        // Checks run in order, and the first failure shows its message and stops. Only when all
        // pass are ALAMAT, NIKPENGGANTI, NAMAPENERIMA and ALASAN filled and simpantransaksi
        // called.
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "01" needs only a photo, a type and a looked-up record. Any other
                // KODEPENYERAHAN value takes the longer chain, which also requires the name, NIK,
                // address and reason inputs.
                if(KODEPENYERAHAN.equalsIgnoreCase("01"))
                {
                    if (TextUtils.isEmpty(sttphoto)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", PenyerahanPbp.this);
                    } else if (TextUtils.isEmpty(combojenispenyerahan.getText().toString())) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: Jenis Penyerahan belum ditentukan", PenyerahanPbp.this);
                    } else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", PenyerahanPbp.this);
                    } else {
                        // Type "01" sends "-" in place of the other address, NIK, name and reason.
                        ALAMAT="-";
                        NIKPENGGANTI="-";
                        NAMAPENERIMA="-";
                        ALASAN="-";
                        simpantransaksi();
                    }
                }
                else
                    {
                        if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                            AppController application = (AppController) getApplication();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Pengganti tidak boleh Kosong", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                            AppController application = (AppController) getApplication();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                            AppController application = (AppController) getApplication();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(combojenispenyerahan.getText().toString())) {
                            AppController application = (AppController) getApplication();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: Jenis Penyerahan belum ditentukan", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(sttphoto)) {
                            AppController application = (AppController) getApplication();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Nama Penerima tidak boleh kosong", PenyerahanPbp.this);

                        } else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "NIK Penerima tidak boleh kosong", PenyerahanPbp.this);
                        } else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Alamat Penerima tidak boleh kosong", PenyerahanPbp.this);

                        } else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak boleh kosong", PenyerahanPbp.this);

                        }  else if (txtnikpengganti.getText().toString().length() <= 15) {
                           Pesanapp pesan = new Pesanapp();
                           pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT " +
                                   "Silahkan di cek kembali inputan NIK"  , PenyerahanPbp.this);
                        } else {
                            ALAMAT=txtalamatpengganti.getText().toString();
                            NIKPENGGANTI = txtnikpengganti.getText().toString();
                            NAMAPENERIMA = txtnamapenerima.getText().toString();
                            // Reason entries have the form "code|text", and the text after the
                            // first "|" is sent, so "X|Y" yields "Y". An entry without "|" is
                            // rejected, and so is "X|", because split drops the trailing empty
                            // part.
                            String []al =comboalasan.getText().toString().split("\\|");
                            if (al.length < 2) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", PenyerahanPbp.this);
                                return;
                            }
                            ALASAN = al[1];
                            simpantransaksi();
                        }
                }

            }
        });

        // Detections arrive on the detector's own thread, so the result goes to the main thread
        // through post before any view is touched.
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
                            // Several frames can decode before the camera stops. The first posted
                            // run makes the container INVISIBLE, so later runs return here and
                            // getkpm starts once per scan.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            // Takes the first barcode's display value as the number, hides and
                            // shrinks the scanner, stops the camera, then looks the number up.
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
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

        // Loads the type list. Its reply also preselects the "01" entry.
        getjenispenyerahan();

        // Hides the soft keyboard one second after setup, and any exception is swallowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    hideKeyboard(PenyerahanPbp.this);
                } catch (Exception e) {
                }
            }
        }, 1000);

        // The chosen entry has the form "code|label". Its first part becomes KODEPENYERAHAN before
        // the branches run, so any bersih call inside them already sees the new code.
        combojenispenyerahan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pisah[] = combojenispenyerahan.getText().toString().split("\\|");
                KODEPENYERAHAN = pisah[0];
                if(KODEPENYERAHAN.equalsIgnoreCase("01"))
                {
                    txtalamatpengganti.setText("");
                    txtnikpengganti.setText("");
                    txtinnama.setVisibility(View.GONE);
                    txtinnik.setVisibility(View.GONE);
                    txtinalamat.setVisibility(View.GONE);
                    txtinalasan.setVisibility(View.GONE);
                    btncekkolektif.setVisibility(View.GONE);
                }
                else if(KODEPENYERAHAN.equalsIgnoreCase("02"))
                {
                    txtinnama.setVisibility(View.VISIBLE);
                    txtinnik.setVisibility(View.VISIBLE);
                    txtinalamat.setVisibility(View.VISIBLE);
                    txtinalasan.setVisibility(View.VISIBLE);
                    // With the code now "02", bersih takes its full-clear branch and wipes the
                    // looked-up record and the scan field, so a new lookup is needed. comboalasan
                    // is then enabled again so a reason can be chosen.
                    bersih();
                    comboalasan.setEnabled(true);
                    btncekkolektif.setVisibility(View.GONE);
                    txtinnama.setHint("NAMA PENERIMA PENGGANTI");
                    txtinnik.setHint("NIK PENGGANTI");
                    txtinalamat.setHint("ALAMAT PENGGANTI");
                    getalasanpengganti();
                }
                else if(KODEPENYERAHAN.equalsIgnoreCase("03"))
                {
                    txtinnama.setVisibility(View.VISIBLE);
                    txtinnik.setVisibility(View.VISIBLE);
                    txtinalamat.setVisibility(View.VISIBLE);
                    txtinalasan.setVisibility(View.VISIBLE);
                    // Type "03" shows the collective checkbox and, unlike "02", does not call
                    // bersih, so a record already looked up stays on screen.
                    btncekkolektif.setVisibility(View.VISIBLE);
                    comboalasan.setEnabled(true);
                    txtinnama.setHint("NAMA PENERIMA PERWAKILAN");
                    txtinnik.setHint("NIK PERWAKILAN");
                    txtinalamat.setHint("ALAMAT PERWAKILAN");
                    getalasanperwakilan();
                }
                else {
                    // For any other code the entry text is cleared, but KODEPENYERAHAN keeps the
                    // unrecognised value, so the save click applies the non-"01" checks.
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("ERROR", " Tipe Penyerahan tidak Terdefinisi / Versi Tidak sesuai, Silahkan pilih penyerahan"
                            , PenyerahanPbp.this);
                    combojenispenyerahan.setText("");
                }

            }
        });
    }

    /**
     * Any view of the window supplies the token hideSoftInputFromWindow needs. The content root is
     * used, and a null root is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * POSTs the AppController user id and fills comboalasan from the reply. A reply that is not
     * the expected JSON shows a warning and closes the activity after 2 s, while a network error
     * only shows an error.
     */
    private void getalasanpengganti() {
        final AppController application = (AppController) getApplication();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL_PENGGANTI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j = null;
                        try {
                            j = new JSONObject(response);
                            JSONArray result = j.getJSONArray("result");
                            getpengganti(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi"
                                    , PenyerahanPbp.this);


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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + error, PenyerahanPbp.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = (AppController) getApplication();
                String userid = application.userid;
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        // Allows 60 s per attempt with Volley's default retry count of one and backoff multiplier
        // of 1. The retry's timeout grows by the current timeout times the multiplier, to 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Expects each element to be an object with a "data" string. Elements without it are logged
     * and skipped, and the adapter is replaced rather than appended to.
     */
    private void getpengganti(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        comboalasan.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, catList));

    }

    /**
     * Same request and error handling as getalasanpengganti, but against the perwakilan endpoint.
     * Its reply feeds getperwakilan.
     */
    private void getalasanperwakilan() {
        final AppController application = (AppController) getApplication();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL_PERWAKILAN,
                new Response.Listener<String>() {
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
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi"
                                    , PenyerahanPbp.this);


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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + error, PenyerahanPbp.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = (AppController) getApplication();
                String userid = application.userid;
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Replaces the comboalasan entries with each element's "data" string and skips elements that
     * lack one.
     */
    private void getperwakilan(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        comboalasan.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, catList));

    }

    /**
     * Same request pattern as the reason loaders. A reply that cannot be parsed closes the
     * activity after 2 s.
     */
    private void getjenispenyerahan() {
        final AppController application = (AppController) getApplication();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j = null;
                        try {
                            j = new JSONObject(response);
                            JSONArray result = j.getJSONArray("result");
                            getjenispbp(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi"
                                    , PenyerahanPbp.this);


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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + error, PenyerahanPbp.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = (AppController) getApplication();
                String userid = application.userid;
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void getjenispbp(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        combojenispenyerahan.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, catList));
        // Preselects the "01" entry with filtering off, so the dropdown does not pop open. setText
        // does not fire the item listener, and KODEPENYERAHAN already holds "01" from its
        // initializer, so the two agree.
        combojenispenyerahan.setText("01|PENYERAHAN PBP_NORMAL", false);

    }


    /**
     * Returns a mutable copy of imgIn. It writes the raw pixels to a memory-mapped temp file at
     * the external storage root, recycles imgIn, creates a new bitmap of the same size and config,
     * and reads the pixels back. Callers must not use the bitmap they passed in afterwards.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            //Open an RandomAccessFile
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // Maps exactly rowBytes times height bytes. A 3840 by 2160 ARGB_8888 bitmap has 15,360
            // row bytes, so the map is 33,177,600 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again.
            imgIn = Bitmap.createBitmap(width, height, type);
            // Rewinds the buffer, because copyPixelsToBuffer moved its position to the end.
            map.position(0);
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

        // On an IOException the stack trace is logged and imgIn is returned as it stands. That is
        // the original bitmap if the failure came before recycle.
        return imgIn;
    }

    /**
     * Compresses bitolah as JPEG at quality 100 and stores it Base64-encoded under fotocamera,
     * which is the only image source putstampfoto reads.
     */
    public void simpanbitolah() {
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamObject);
        String datafoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }

    /**
     * Reads the ORIENTATION column, in degrees, for the imageUri row and returns a new filtered
     * bitmap rotated by that angle. For example, 90 turns a 4000 by 3000 image into 3000 by 4000.
     */
    public Bitmap rotateBitmap(Bitmap input){
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = getContentResolver().query(imageUri, orientationColumn, null, null, null);
        int orientation = -1;
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        }
        if (cur != null) {
            cur.close();
        }
        Log.d("tryOrientation",orientation+"");
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(orientation);
        return Bitmap.createBitmap(input,0,0, input.getWidth(), input.getHeight(), rotationMatrix, true);
    }

    /**
     * Decodes the full image through a read-only file descriptor and then closes it. An
     * IOException returns null, while a null descriptor throws AssertionError, which the
     * IOException catch does not stop.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                return image;
            }else {
                throw new AssertionError();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rotates by the EXIF orientation of the file at the URI's path. ROTATE_90, ROTATE_180 and
     * ROTATE_270 map to those angles, and any other value, including a flip, returns img
     * unchanged.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {

        // Detect rotation
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch(orientation) {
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
     * postRotate turns around the origin, and createBitmap shifts the result back into view, so a
     * 90-degree turn of 400 by 300 yields 300 by 400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Returns the DATA column of the first row for the content URI. loadInBackground runs on the
     * calling thread, and a missing column makes getColumnIndexOrThrow throw.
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
     * Sets the width to maxSize and derives the height from the aspect ratio. 2000 by 1000 with
     * maxSize 500 has a ratio of 2.0 and becomes 500 by 250.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / height;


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
     * Rebuilds the preview from the unstamped photo saved by simpanbitolah. It decodes fotocamera,
     * makes a mutable copy, stamps time, record number, coordinates and address, fits the result
     * into 1280 by 1080 and marks a photo as present. It is called from the timer tick, so its
     * exceptions land in that tick's catch.
     */
    public void putstampfoto()
    {
        NOKPM = sharedPreferences.getString("nokpm", "");
        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
        byte[] byteimage = Base64.decode(sharedPreferences.getString("fotocamera", ""), Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(byteimage, 0, byteimage.length);
        // decodeByteArray gives an immutable bitmap, and a Canvas can only draw on a mutable one,
        // so a mutable copy is made first.
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        bitmap = convertToMutable(bitmap);
        String LATITUDE = sharedPreferences.getString("LT", "");
        String LONGITUDE = sharedPreferences.getString("LG", "");
        String ALAMAT = sharedPreferences.getString("AL", "");
        int jumlahtext = ALAMAT.length();
        int jumlahawaltext = ALAMAT.length();
        jumlahtext = jumlahtext / 2;
        String Alamat1 = ALAMAT.substring(0, jumlahtext);
        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
        Paint paint;
        Canvas canvas;
        paint = new Paint();
        canvas = new Canvas(bitmap);
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = s.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int mt = canvas.getWidth();
        float arr[] = {
                0, 0,
                1200, 0,
                0, 500,
                1200, 500
        };

        canvas.drawBitmap(bitbackground, 0, 1870, paint);
        bitlogo = resize(bitlogo, 200, 50);
        canvas.drawBitmap(bitlogo, 25, 50, paint);
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(30);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL); // text content
        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
        canvas.drawText("" + Alamat2, 25, 2150, paint);
        // This path fits the stamped image into 1280 by 1080, while the launcher callback keeps
        // 3840 by 2160. The uploaded size follows whichever path last set bitmap.
        bitmap = resize(bitmap, 1280, 1080);

        viewphoto.setImageBitmap(bitmap);
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM + ".jpg";
        sttphoto = "1";
    }

    /**
     * Handles results for the non-launcher camera path and for the gallery. The user id sync at
     * the end runs for every result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String manufacture = Build.MANUFACTURER;
                    try{
                        NOKPM = sharedPreferences.getString("nokpm", "");
                        // Loads the full image the camera wrote to imageUri, without rotation.
                        // bitolah is loaded separately from the same URI, so stamping bitmap
                        // leaves bitolah unchanged.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // Both copies are fitted into 3840 by 2160 before stamping, so the stamp
                        // offsets apply to that size. A 4000 by 3000 photo becomes 2880 by 2160.
                        bitmap = resize(bitmap, 3840, 2160);
                        bitolah = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        bitolah = resize(bitolah, 3840, 2160);
                        String LATITUDE = sharedPreferences.getString("LT", "");
                        String LONGITUDE = sharedPreferences.getString("LG", "");
                        String ALAMAT = sharedPreferences.getString("AL", "");
                        int jumlahtext = ALAMAT.length();
                        int jumlahawaltext = ALAMAT.length();
                        jumlahtext = jumlahtext / 2;
                        String Alamat1 = ALAMAT.substring(0, jumlahtext);
                        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                        Paint paint;
                        Canvas canvas;
                        paint = new Paint();
                        canvas = new Canvas(bitmap);
                        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                        String format = s.format(new Date());
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        int mt = canvas.getWidth();
                        float arr[] = {
                                0, 0,
                                1200, 0,
                                0, 500,
                                1200, 500
                        };
                        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                        canvas.drawBitmap(bitbackground, 0, 1870, paint);
                        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                        bitlogo = resize(bitlogo, 200, 50);
                        canvas.drawBitmap(bitlogo, 25, 50, paint);
                        paint.setTextSize(30);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setTextSize(30);
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.FILL); // text content
                        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                        canvas.drawText("" + Alamat2, 25, 2150, paint);
                        // Only the stamped preview is fitted into 1280x1080. bitolah keeps the
                        // 3840x2160 fit without a stamp, and that copy is what simpanbitolah()
                        // stores.
                        bitmap = resize(bitmap, 1280, 1080);

                        viewphoto.setImageBitmap(bitmap);
                        simpanbitolah();
                        AppController application = (AppController) getApplication();
                        namafile = txtkpm.getText().toString() + ".jpg";
                        ImageFileName = NOKPM + ".jpg";
                        sttphoto = "1";
                        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                        btneditfoto.startAnimation(animation);
                    } catch (IOException e) {
                        e.printStackTrace();

                        // Runs when the full image cannot be read. The camera's small bitmap from
                        // the "data" extra is enlarged to fit 3840 by 2160 and stamped the same
                        // way.
                        bitmap = (Bitmap) data.getExtras().get("data");
                        bitmap = resize(bitmap, 3840, 2160);
                        bitolah = (Bitmap) data.getExtras().get("data");
                        bitolah = resize(bitolah, 3840, 2160);

                        String LATITUDE = sharedPreferences.getString("LT", "");
                        String LONGITUDE = sharedPreferences.getString("LG", "");
                        String ALAMAT = sharedPreferences.getString("AL", "");
                        int jumlahtext = ALAMAT.length();
                        int jumlahawaltext = ALAMAT.length();
                        jumlahtext = jumlahtext / 2;
                        String Alamat1 = ALAMAT.substring(0, jumlahtext);
                        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                        Paint paint;
                        Canvas canvas;
                        paint = new Paint();
                        canvas = new Canvas(bitmap);
                        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                        String format = s.format(new Date());
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        int mt = canvas.getWidth();
                        float arr[] = {
                                0, 0,
                                1200, 0,
                                0, 500,
                                1200, 500
                        };

                        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                        canvas.drawBitmap(bitbackground, 0, 1870, paint);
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
                        paint.setTextSize(30);
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.FILL); // text content
                        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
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
                break;
            // Gallery images are fitted into 1024 by 720 and shown without a stamp, and fotocamera
            // keeps its earlier value. namafile here uses the stored nokpm rather than txtkpm.
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri pickedImage = data.getData();
                    try {
                        NOKPM = sharedPreferences.getString("nokpm", "");
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        bitmap = resize(bitmap, 1024, 720);
                        viewphoto.setImageBitmap(bitmap);
                        AppController application = (AppController) getApplication();
                        namafile = NOKPM + ".jpg";
                        ImageFileName = NOKPM + ".jpg";
                        sttphoto = "1";
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

        // Keeps the user id in AppController and in this activity in step. An empty application
        // value takes UserID; otherwise an empty UserID takes the application value.
        AppController application = (AppController) getApplication();
        if (TextUtils.isEmpty(application.userid)) {
            application.userid = UserID;
        } else {
            if (TextUtils.isEmpty(UserID)) {
                UserID = application.userid;
            }
        }
    }

    /**
     * The save click does the validation. This method builds the upload from the current bitmap,
     * the preferences written by getkpm and the fields set by the click, and posts it on an
     * AsyncTask.
     */
    public void simpantransaksi() {

        // In collective mode the image is named after the current date in ddMMyyyy form, an
        // underscore and the entered NIK. Every record saved with that NIK on the same day gets
        // the same name.
        if (btncekkolektif.isChecked()){
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy");
            String format = s.format(new Date());
            ImageFileName = format + "_" + txtnikpengganti.getText().toString() + ".jpg";
        }
        // The region parts and nokpm were written by the last successful lookup, so they match the
        // record shown.
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // JPEG compression at quality 75 and Base64 encoding run on the main thread before the
        // task starts. The result is captured as ConvertImage for the background step.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        final String ConvertImage = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog can be cancelled, but dismissing it does not cancel the task, and the
                // result still arrives in onPostExecute.
                progressDialog = ProgressDialog.show(PenyerahanPbp.this, "Please Wait..!", null, true, true);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                progressDialog.dismiss();
                AppController application = (AppController) getApplication();
                // An empty reply is reported as a timeout. ImageHttpRequest returns an empty reply
                // for a non-200 status or a failed connection.
                if (TextUtils.isEmpty(string1)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + string1, PenyerahanPbp.this);
                } else {
                    // Only the text "sukses", ignoring case, counts as success. Any other reply is
                    // shown as it is.
                    if (string1.equalsIgnoreCase("sukses")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", PenyerahanPbp.this);
                        txtscankpm.setText("");
                        // After success the scan field and form are cleared and fotocamera is
                        // emptied. For type "03" with the checkbox ticked, bersih keeps the name,
                        // NIK, address and photo for the next record.
                        bersih();
                        editor.putString("fotocamera", "");
                        editor.commit();
                        try {
                            hideKeyboard(PenyerahanPbp.this);
                            sv.pageScroll(View.FOCUS_UP);
                        } catch (Exception e) {
                        }

                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + string1, PenyerahanPbp.this);
                    }
                }
            }

            /**
             * Runs off the main thread. It builds the JSON from activity fields and AppController
             * coordinates, Base64-encodes it as mkey, and sends it together with the image name
             * and image data.
             */
            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();

                ImageProcessClass imageProcessClass = new ImageProcessClass();
                // berat is always sent as "0". beratawal, beratsisa and jumlahuang come from the
                // strings the timer formats.
                String mberat = "0";
                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa = String.valueOf(sisadb);
                String mjumlahuang = String.valueOf(besaruangdb);

                JSONObject obj = new JSONObject();
                try {
                    obj.put("nik", NIKPENGGANTI);
                    obj.put("nokpm", NOKPM);
                    obj.put("nodtt", txtdtt.getText().toString());
                    obj.put("namapenerima", NAMAPENERIMA);
                    obj.put("berat", mberat);
                    obj.put("beratawal", mberatawal);
                    obj.put("beratsisa", mberatsisa);
                    obj.put("jumlahuang", mjumlahuang);
                    obj.put("latitude", String.valueOf(application.Latitude));
                    obj.put("longitude", String.valueOf(application.Longitude));
                    obj.put("userid", UserID);
                    obj.put("idkantor", IDKANTOR);
                    obj.put("tahappbp", TAHAPPBP);
                    obj.put("proppbp", PROPPBP);
                    obj.put("kabpbp", KABPBP);
                    obj.put("kecpbp", KECPBP);
                    obj.put("kelpbp", KELPBP);
                    obj.put("alamatpengganti", ALAMAT);
                    obj.put("alasanpenggantian", ALASAN);
                    obj.put("kodemenu", KODEPENYERAHAN);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PenyerahanPbp.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                // JSONObject.toString gives compact JSON, and getBytes uses the platform default
                // charset before Base64.DEFAULT encoding.
                String jsonValue = String.valueOf(obj);
                byte[] encodeValue = Base64.encode(jsonValue.getBytes(), Base64.DEFAULT);
                String mkey = new String(encodeValue);
                HashMap<String, String> HashMapParams = new HashMap<>();

                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("mkey", mkey);
                // Blocks this background thread until the server answers or the 19 s timeouts
                // expire. The returned text goes to onPostExecute.
                String FinalData = imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever,
                        HashMapParams);
                return FinalData;
            }
        }
        // execute runs onPreExecute at once on this thread and doInBackground on AsyncTask's
        // default serial executor, so two uploads run one after the other.
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Scales image to fit inside maxWidth by maxHeight while keeping its aspect ratio. The
     * limiting side takes the limit, and the other side is truncated toward zero. 2000 by 1000
     * into 1280 by 1080 gives 1280 by 640. Non-positive limits or any exception return the input
     * unchanged.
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
                // When the box is wider in shape than the image, height is the limit. For example,
                // 1000 by 2000 into 1280 by 1080 gives 540 by 1080.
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
     * An inner class, so bufferedWriterDataFN shares the activity's check field and each instance
     * holds a reference to the activity.
     */
    public class ImageProcessClass {

        /**
         * POSTs PData form-encoded as UTF-8 and, when the status is 200, returns the body lines
         * joined without separators. Other statuses return an empty string, and exceptions are
         * logged and return whatever was read so far.
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();

            try {
                URL url;
                HttpURLConnection httpURLConnectionObject;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                // 19 s limits for connecting and for each blocking read.
                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                OutPutStream = httpURLConnectionObject.getOutputStream();

                // Writing the body and closing the stream must happen before getResponseCode,
                // which sends the request and waits for the status.
                bufferedWriterObject = new BufferedWriter(

                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                RC = httpURLConnectionObject.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    // readLine drops line breaks, so a reply spread over several lines arrives as
                    // one string, and "sukses" on its own line still matches.
                    while ((line = bufferedReaderObject.readLine()) != null) {

                        stringBuilder.append(line);
                    }
                    bufferedReaderObject.close();
                }
                httpURLConnectionObject.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return stringBuilder.toString();
        }

        /**
         * Joins the pairs as key=value with "&" between them, each side URL-encoded as UTF-8.
         * {a=1, b=x y} becomes "a=1&b=x+y". The order follows HashMap iteration, not insertion.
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

                // URL encoding turns the Base64 characters '+', '/', '=' and line breaks into %2B,
                // %2F, %3D and %0A, so the field survives form decoding.
                stringBuilderObject.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            return stringBuilderObject.toString();
        }

    }

    /**
     * Looks up the number in txtscankpm through HttpParse on an AsyncTask. It then fills the
     * detail views and stores the record's identifiers in preferences.
     */
    private void getkpm() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs bersih, which in most modes clears txtscankpm, so the number
                // must be read into mnokpm before execute is called.
                bersih();
                pDialogLogin = new ProgressDialog(PenyerahanPbp.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses ...");
                showDialogLogin();
            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();
                try {
                    // Parsing comes first, so any text reply that is not a JSON object with a
                    // status string, empty text included, ends in the outer catch with the raw
                    // reply in the message.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    final String status = jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Null" + httpResponseMsgview, PenyerahanPbp.this);
                        hideDialogLogin();
                    } else if (httpResponseMsgview.equals("<br />")) {
                        hideDialogLogin();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah"
                                , PenyerahanPbp.this);
                    } else if (!TextUtils.isEmpty(status)) {
                        // Any status other than "sukses" is shown as a warning. This check is
                        // case-sensitive, unlike the upload's.
                        if (!status.equals("sukses")) {

                            hideDialogLogin();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian", "Deskripsi: " + status, PenyerahanPbp.this);
                        } else {

                            hideDialogLogin();
                            // field errors here get their own message, apart from the status check
                            try {
                                hideDialogLogin();
                                String nokpma = jsonPost.getString("nokpm");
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
                                // namafolder must hold at least five "|"-separated parts, stored
                                // in order as tahapdrop, propdrop, kabdrop, kecdrop and keldrop.
                                // "a|b|c|d|e" puts a in tahapdrop and e in keldrop.
                                String pisah[] = namafolder.split("\\|");
                                editor.putString("nokpm", nokpma);
                                editor.putString("tahapdrop", pisah[0]);
                                editor.putString("propdrop", pisah[1]);
                                editor.putString("kabdrop", pisah[2]);
                                editor.putString("kecdrop", pisah[3]);
                                editor.putString("keldrop", pisah[4]);
                                editor.commit();

                                // alokasisisa and harga must be integer text. "12" parses, but
                                // "12.5" throws NumberFormatException, which the JSONException
                                // catches do not handle.
                                sisa = Integer.parseInt(alokasisisa);
                                hargajenis = Integer.parseInt(harga);
                                txtnik.setText(nik);
                                // Filling txtdtt is what lets the next timer tick enable the photo
                                // and save buttons.
                                txtdtt.setText(nodsk);
                                txtnama.setText(namanik);
                                txtalamat.setText(alamat);
                                txtkpm.setText(nokpma);
                                txtalokasi.setText(alokasi + " Kg");

                                // Enables the name, NIK, address and reason inputs that bersih
                                // disabled.
                                txtnamapenerima.setEnabled(true);
                                txtnikpengganti.setEnabled(true);
                                txtalamatpengganti.setEnabled(true);
                                comboalasan.setEnabled(true);

                                txtnamapenerima.requestFocus();

                                try {
                                    hideKeyboard(PenyerahanPbp.this);
                                    sv.pageScroll(View.FOCUS_UP);
                                } catch (Exception e) {
                                }

                                // Creates the tone generator on first use at full alarm volume and
                                // plays a 100 ms tone after each successful lookup.
                                if (toneGen == null)
                                    toneGen = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGen.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                            } catch (JSONException e) {
                                hideDialogLogin();
                                e.printStackTrace();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error", "Deskripsi: " + e + " " + httpResponseMsgview, PenyerahanPbp.this);
                            }
                        }
                    } else {
                        hideDialogLogin();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview
                                , PenyerahanPbp.this);
                        hideDialogLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideDialogLogin();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e + "Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : "
                            + httpResponseMsgview, PenyerahanPbp.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String httpnokpm = getString(R.string.link_aplikasi) + "trviewpkpmbertahap.php";
                // This call's number replaces the shared map's nokpm entry before the blocking
                // POST.
                hashMaploginMasuk.put("nokpm", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }
        LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);
    }

    /**
     * Clears the form in one of three ways. Type "03" unchecked wipes the name, NIK, address and
     * photo but keeps the record details. Type "03" checked keeps those inputs and the photo but
     * wipes the record details. Any other type wipes everything, including the scan field and
     * reason, and disables the inputs.
     */
    public void bersih() {
        if(KODEPENYERAHAN.equalsIgnoreCase("03"))
        {
            if (!btncekkolektif.isChecked()) {
                txtnamapenerima.setText("");
                txtalamatpengganti.setText("");
                txtnikpengganti.setText("");
                txtnamapenerima.setEnabled(false);
                txtalamatpengganti.setEnabled(false);
                txtnikpengganti.setEnabled(false);
                comboalasan.setEnabled(false);
                btncekkolektif.setChecked(false);
                viewphoto.setImageResource(android.R.color.transparent);
                sttphoto = "";
            } else {
                txtnamapenerima.setEnabled(false);
                txtalamatpengganti.setEnabled(false);
                txtnikpengganti.setEnabled(false);
                comboalasan.setEnabled(false);
                txtkpm.setText("");
                txtdtt.setText("");
                txtnik.setText("");
                txtnama.setText("");
                txtalamat.setText("");
                txtalokasi.setText("");
            }
        }
        else {
            txtnik.setText("");
            txtnama.setText("");
            txtalamat.setText("");
            txtalokasi.setText("");
            txtkpm.setText("");
            txtnamapenerima.setText("");
            txtdtt.setText("");
            viewphoto.setImageResource(android.R.color.transparent);
            sttphoto = "";
            txtscankpm.setText("");
            txtnamapenerima.setText("");
            txtalamatpengganti.setText("");
            comboalasan.setText("");
            txtnikpengganti.setText("");
            txtnamapenerima.setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti.setEnabled(false);
            comboalasan.setEnabled(false);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    /**
     * The back key and the up arrow only call lanjut, and super.onBackPressed is not called. The
     * way out of the screen is btnback, which runs lanjut2.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    /**
     * The back key also calls lanjut before the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut() {
    }

    /**
     * Plays a click sound whose player releases itself when done, opens MenuMasterActivity and
     * finishes this activity.
     */
    public void lanjut2() {
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Cancelling the timer stops the once-a-second ticks that touch views and preferences. The
     * camera, request queue and tone generator are released only if they were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        if (cameraSource != null) cameraSource.release();
        if (requestQueue != null) requestQueue.stop();
        if (toneGen != null) toneGen.release();
        locationFetcher.disconnectGps();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    private void showDialogLogin() {
        if (!pDialogLogin.isShowing())
            pDialogLogin.show();
    }

    private void hideDialogLogin() {
        if (pDialogLogin.isShowing())
            pDialogLogin.dismiss();
    }

    /**
     * Formats number as currency with the symbol and separators of the in-ID locale.
     */
    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

    /**
     * Asks the fused location provider for the last known location. If one exists, it stores the
     * coordinates, a map link and the first geocoded address in AppController. Without fine or
     * coarse location permission it returns at once, and it never requests either permission.
     */
    private void panggilmaps() {
        final AppController application = (AppController) getApplication();

        final FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is registered with the activity, so it runs on the main thread and is
        // dropped when the activity stops. The geocoder call inside it blocks that thread until it
        // answers.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation can succeed with null when no location is cached. In that case
                // nothing is stored, and the timer asks again.
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    try {
                        // Only the first address is used. Latitude and Longitude in AppController
                        // are updated before the geocoder is asked, so an IOException keeps only
                        // the previous address.
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            // GpsAlamat is the text the timer copies to AL, which each stamp
                            // splits over two lines.
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            application.GpsKeterangan = addresses.get(0).getFeatureName();
                        }
                    } catch (IOException ioException) {
                        String errorMessage = "Location Service is not available";
                        ioException.printStackTrace();
                        Log.e("Vision", errorMessage, ioException);
                    }

                }
            }
        });
    }
}
