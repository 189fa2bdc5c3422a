/*
 * Records the hand-over of a PBP allocation to a substitute recipient. getkpm looks up a typed or
 * scanned PBP number, fills the read-only fields and saves the number and region codes in
 * preferences. The user then adds the substitute's details, a reason, a recipient photo and a KTP
 * photo, and the result handlers stamp each photo with time and location text. Saving runs
 * simpangambar, simpangambarktp and simpantransaksi in turn, each only after the previous step
 * answered "sukses". A one-second timer copies the location into preferences, gates the photo and
 * save buttons on txtdtt, and redraws the stamp through putstampfoto when "statusfoto" reads "1".
 */
package com.example.astrid;

import android.Manifest;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;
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
 * Most state lives in fields because one callback produces it and another consumes it. Photo
 * results set bitmaps and flags that the save handler checks. The lookup writes region codes to
 * preferences that the upload steps read back. The timer reads and writes preferences every
 * second.
 */
public class SptjmperwakilankhsusuActivity extends AppCompatActivity {
    /**
     * The timer sets this button's enabled state and label every second; its click handler
     * validates the form and starts the upload chain.
     */
    Button btnsimpan;
    SharedPreferences sharedPreferences;
    /**
     * Read from "userid" in LoginPrefs at start; onActivityResult copies it to or from
     * AppController.userid when one side is empty. It is drawn into the recipient-photo stamp
     * after the PBP number, e.g. "NO PBP : A1-u7".
     */
    String UserID ="";
    String IDKANTOR ="";
    /**
     * Request codes for the startActivityForResult paths; onActivityResult switches on them to
     * tell a gallery pick from a camera shot. The launcher-based camera path uses neither code.
     */
    private static final int GALLERY_REQUEST_CODE = 8888;
    private static final int CAMERA_REQUEST_CODE = 7777;
    /**
     * bitmap is the stamped recipient photo that is shown and uploaded; bitolah is the same shot
     * without a stamp, kept so putstampfoto can redraw the stamp on a clean image.
     */
    Bitmap bitmap, bitolah;
    ScrollView scpage;
    ImageView btnback;
    EditText txtscankpm ;
    /**
     * Progress dialog for the save chain. simpangambar creates it, and the failure branches of
     * each step and simpantransaksi's callbacks dismiss it.
     */
    ProgressDialog pDialog;
    /**
     * sisadb, sisaawal and besaruangdb are rebuilt on every timer tick from totalsisa, sisa and
     * jumlah with "%.0f", which rounds to a whole number (12.5 gives "13"). simpantransaksi sends
     * them as beratsisa, beratawal and jumlahuang.
     */
    String sisadb,sisaawal,besaruangdb,jumlahhargadb;
    /**
     * Holds the camera preview. It is kept at 1x1 pixels instead of being removed so the
     * SurfaceView stays in the layout, and it grows to 300x300 while a scan runs.
     */
    LinearLayout Licamera;
    /**
     * Built in onCreate over the barcode detector. It is started into cameraView when the scan
     * icon is touched, stopped after a scan or a tap on the preview, and released in onDestroy.
     */
    CameraSource cameraSource;
    SurfaceView cameraView;
    /**
     * Reason dropdown filled by getperwakilan; its text is split on '|' when saving.
     */
    AutoCompleteTextView comboalasan;
    /**
     * Reason-list address used only by the Volley path in getalasanperwakilan_native; the OkHttp
     * path builds its own address.
     */
    String JSON_URL_PERWAKILAN ="";
    Bitmap bitmapsamsung;
    /**
     * Stamped KTP photo shown in viewphotoktp and uploaded by simpangambarktp.
     */
    Bitmap bitmapktp;
    TextView  txtnik, txtkpm,txtdtt,txtnama,txtalamat,txtalokasi,txtalamatpengganti,txtnikpengganti;
    EditText txtnamapenerima;

    LinearLayout btnphotoktp,btnphotogalleryktp;
    /**
     * Shows the stamped KTP photo; it is disabled together with btnphotoktp until a lookup
     * succeeds.
     */
    ImageView viewphotoktp;

    LinearLayout btnphoto, btnphotogallery;
    ImageView viewphoto;
    /**
     * The recipient photo buttons set this to "1" and the KTP buttons set it to "2" right before
     * the camera or gallery opens. The result handlers read it to decide which image the result
     * fills, so it must be set before each launch.
     */
    String statusfoto ="";
    /**
     * Hidden after a gallery pick and shown with a bounce animation after a camera shot.
     */
    Button btneditfoto;
    String namafile;
    String namafilektp;

    /**
     * Collective checkbox. onCreate hides it, yet getkpm, bersih and simpantransaksi_native branch
     * on its state.
     */
    CheckBox btncekkolektif;

    /**
     * simpangambar sends this as the image name and simpantransaksi sends it as namafilefoto.
     * Every photo path sets it to the PBP number stored in "nokpm" plus ".jpg", e.g. "123" gives
     * "123.jpg".
     */
    String ImageFileName;
    /**
     * Upload address for the recipient photo, filled in onCreate; the KTP photo has its own
     * address in ImageUploadPathOnSeverktp.
     */
    String ImageUploadPathOnSever;
    /**
     * Form field names under which ImageProcessClass posts the file name and the Base64 image; the
     * KTP pair below uses the same names.
     */
    String ImageNameFieldOnServer ="image_name";
    String ImagePathFieldOnServer ="image_path";

    //wajah ktp
    String ImageFileNamektp;
    String ImageUploadPathOnSeverktp;
    String ImageNameFieldOnServerktp ="image_name";
    String ImagePathFieldOnServerktp ="image_path";
    /**
     * "1" once a stamped photo of that kind exists, empty otherwise. The save handler refuses to
     * start while either is empty, and bersih empties both so each PBP needs fresh photos.
     */
    String sttphoto="";
    String sttktp = "";
    /**
     * First-pair flag for bufferedWriterDataFN, which resets it at the start of every call so the
     * first pair gets no leading '&'.
     */
    boolean check = true;

    //login
    HashMap<String,String> hashMaploginMasuk = new HashMap<>();
    /**
     * Used only by getkpm_native, which posts the PBP number through it and keeps the raw reply in
     * HasilLoginMasuk.
     */
    HttpParse httpParseLoginMasuk = new HttpParse();
    String HasilLoginMasuk;
    //end login
    List<Address> addresses;
    /**
     * MediaStore row created just before each camera launch. The camera writes the full-size image
     * there through EXTRA_OUTPUT, and the camera result paths decode it back from this URI.
     */
    Uri imageUri;
    Uri uri;
    SharedPreferences.Editor editor;
    ContentValues values;

    /**
     * A successful lookup sets sisa from alokasisisa and hargajenis from harga. The timer formats
     * totalsisa and jumlah, and this class assigns them no other value, so they format as "0".
     */
    double sisa= 0, totalsisa =0, hargajenis =0, jumlah =0 ;

    /**
     * Stage and region codes for the current PBP. The upload and save methods reload them from the
     * tahapdrop, propdrop, kabdrop, kecdrop and keldrop preferences that a successful lookup
     * writes, and reload NOKPM from "nokpm".
     */
    String TAHAPPBP ="";
    String PROPPBP ="";
    String KABPBP ="";
    String KECPBP ="";
    String KELPBP ="";
    String NOKPM ="";

    Geocoder geocoder;
    /**
     * Connected in onCreate and disconnected in onDestroy. The location values used by the stamps
     * come from AppController, which panggilmaps fills.
     */
    LocationFetcher locationFetcher;
    /**
     * One-second polling timer created in onCreate. onFinish starts it again, so it keeps ticking
     * until onDestroy cancels it.
     */
    CountDownTimer timer;
    /**
     * Local copy of the "statusfoto" preference. This class only ever writes "0" there; the timer
     * redraws the stamp when it reads "1" and writes "0" back first.
     */
    String STATUSFOTO="0";

    /**
     * Wires the whole screen. It finds the views, reads the login values, resets "statusfoto",
     * asks for a location and disables all inputs until a lookup succeeds. It then starts the GPS
     * helper, the polling timer and the barcode scanner, and loads the reason list. The photo and
     * save handlers registered here depend on the result handlers keeping statusfoto, sttphoto and
     * sttktp up to date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sptjmperwakilankhsusu);
        // Lets the layout draw under the system bars; the light status bar flag asks for dark
        // status icons to suit a light background.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        scpage = (ScrollView)findViewById(R.id.scpage);
        // Built from the app-wide base address resource, like every other server address in this
        // class.
        JSON_URL_PERWAKILAN = getString(R.string.link_aplikasi) + "spinnerperwakilan.php";
        btnback = (ImageView)findViewById(R.id.btnback) ;
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm  = (EditText) findViewById(R.id.txtscan);
        txtnikpengganti = (EditText)findViewById(R.id.txtnikpengganti);
        txtalamatpengganti = (EditText)findViewById(R.id.txtalamatpengganti);
        btncekkolektif = (CheckBox)findViewById(R.id.cekliskolektif);
        btnphotoktp = (LinearLayout)findViewById(R.id.btnphotoktp);
        btnphotogalleryktp =  (LinearLayout)findViewById(R.id.btnphotogalleryktp);
        comboalasan =(AutoCompleteTextView) findViewById(R.id.spinalasanb);
        cameraView = findViewById(R.id.camera_view);
        txtnik = (TextView)findViewById(R.id.txtnik);
        txtkpm = (TextView)findViewById(R.id.txtkpm);
        btnsimpan = (Button)findViewById(R.id.btnsimpan);
        txtdtt = (TextView)findViewById(R.id.txtdtt);
        txtnamapenerima =  (EditText)findViewById(R.id.txtnamapenerima);
        txtnama = (TextView)findViewById(R.id.txtnama);
        txtalamat = (TextView)findViewById(R.id.txtalamat);
        txtalokasi = (TextView)findViewById(R.id.txtberat);
        btnphoto = (LinearLayout)findViewById(R.id.btnphoto);
        btnphotogallery =(LinearLayout) findViewById(R.id.btnphotogallery);
        viewphoto = findViewById(R.id.viewphoto);
        btneditfoto = findViewById(R.id.btneditfoto) ;
        // Both photo uploads go to the image server base address, with one script for each kind of
        // photo.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR) + "simpangambarpbp.php";;
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR) + "simpangambarpbpktp.php";
        // LoginPrefs is the store shared with other screens. It supplies userid, idkantor and
        // token, and this screen also keeps nokpm, the region codes, LT, LG, AL, statusfoto and
        // fotocamera there.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        viewphotoktp = findViewById(R.id.viewktp)  ;
        btnphotogalleryktp = (LinearLayout)findViewById(R.id.btnphotogalleryktp);
        UserID =sharedPreferences.getString("userid", "");
        IDKANTOR=sharedPreferences.getString("idkantor", "");
        // Clears any leftover "1" so the first timer tick does not try to redraw a stamp from an
        // earlier visit's photo. commit writes synchronously, so the value is in place before the
        // timer starts.
        editor.putString("statusfoto", "0");
        editor.commit();
        // Used by panggilmaps to turn the last known position into an address line for the stamp.
        geocoder = new Geocoder(SptjmperwakilankhsusuActivity.this, Locale.getDefault());
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        // First location request. It has no effect when neither fine nor coarse location
        // permission is granted, and the timer calls it again while AppController.Latitude is
        // still 0.
        panggilmaps();

        STATUSFOTO =sharedPreferences.getString("statusfoto", "");

        Animation animation = AnimationUtils.loadAnimation(SptjmperwakilankhsusuActivity.this, R.anim.bounce);
        btneditfoto.startAnimation(animation);
        // bersih disables every input, so nothing can be entered until a lookup succeeds and
        // enables the inputs again.
        bersih();
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        // The collective checkbox is hidden, so in normal use it stays unchecked and getkpm and
        // bersih take their unchecked branches.
        btncekkolektif.setVisibility(View.GONE);
        // On Android 11 and later this opens the settings page for all-files access when that
        // access is not granted. convertToMutable writes a temporary file at the root of external
        // storage, which needs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            //Android is 11 (R) or above
            if (!Environment.isExternalStorageManager()){
                // Ask for all-files access when it has not been granted yet
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Starts the GPS helper for the life of the screen; onDestroy disconnects it.
        locationFetcher = new LocationFetcher(SptjmperwakilankhsusuActivity.this);
        locationFetcher.connectGps();
        // Opens VerifikasifotoActivity. The edit button is shown only after a camera shot, the
        // case in which simpanbitolah has saved a clean copy under "fotocamera".
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intente= new Intent(SptjmperwakilankhsusuActivity.this,VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });
        // Recipient camera shot. For the one manufacturer matched by name, the shot goes through
        // cameraActivityResultLauncher, whose handler rotates the image by its MediaStore
        // orientation. For all other manufacturers it goes through startActivityForResult and
        // onActivityResult. Both paths first insert a MediaStore row so imageUri names the output
        // file.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto ="1";
                try {
                    String manufacturer = android.os.Build.MANUFACTURER;

                    // The matched branch differs only in the MediaStore title and description and
                    // in using the launcher rather than a request code.
                    if (manufacturer.equalsIgnoreCase("samsung")){
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE );
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION,"astrid" + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    }
                    else{
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE );
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION,"Photo taken on " + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                }
                catch (Exception e){
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });
        btnphotogallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusfoto ="1";
                try{
                    // Editing is offered only for camera shots. Only the camera paths call
                    // simpanbitolah, which fills the "fotocamera" image that the stamp redraw uses.
                    btneditfoto = findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    // Of the two visibility calls the later one wins, so the button ends INVISIBLE
                    // and keeps its place in the layout.
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    // ACTION_GET_CONTENT with an image type lets any image source answer. The
                    // chosen URI comes back to the GALLERY_REQUEST_CODE case of onActivityResult.
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                }catch (Exception e){
                    Toast.makeText(SptjmperwakilankhsusuActivity.this,
                            ""+e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // KTP camera shot. It follows the same flow as the recipient button but sets statusfoto to
        // "2", so the result fills bitmapktp and sets sttktp.
        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto ="2";
                try {
                    String manufacturer = android.os.Build.MANUFACTURER;
                    if (manufacturer.equalsIgnoreCase("samsung")){
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE );
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION,"astrid" + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    }
                    else{
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE );
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION,"Photo taken on " + System.currentTimeMillis());
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                }
                catch (Exception e){
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });

        // KTP gallery pick; statusfoto "2" routes the picked image to bitmapktp.
        btnphotogalleryktp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusfoto ="2";
                try{
                    btneditfoto = findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");

                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                }catch (Exception e){
                    Toast.makeText(SptjmperwakilankhsusuActivity.this,
                            ""+e, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // AppController holds the last location. panggilmaps writes Latitude, Longitude and
        // GpsAlamat, and each tick copies them to preferences.
        final AppController application = (AppController)getApplication();
        // Ticks every 1000 ms. The total length matters little because onFinish restarts the
        // timer.
        timer = new CountDownTimer(319500000, 1000) { // 1000 = 1 second interval
            public void onTick(long millisUntilFinished) {
                try{
                    // Latitude 0 is taken as "no fix yet", so the last known location is requested
                    // again each second until a value arrives.
                    if(application.Latitude == 0){
                        panggilmaps();
                    }
                    // The stamp code reads LT, LG and AL from preferences, not from AppController.
                    // String.valueOf turns a missing address into the text "null".
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // Only a successful lookup fills txtdtt and bersih empties it, so its text
                    // decides whether the recipient photo buttons and save can be used. The KTP
                    // buttons are not touched here; the lookup and bersih control them.
                    if( TextUtils.isEmpty(txtdtt.getText().toString())) {
                        btnphoto.setEnabled(false);
                        btnphotogallery.setEnabled(false);
                        btnsimpan.setEnabled(false);
                        btnsimpan.setText("Data belum lengkap");
                    }
                    else{
                        btnphoto.setEnabled(true);
                        btnphotogallery.setEnabled(true);
                        btnsimpan.setEnabled(true);
                    }

                    // The preference is set back to "0" and committed before putstampfoto runs. A
                    // redraw therefore happens once per request, and a redraw that throws is not
                    // retried on every tick.
                    STATUSFOTO =sharedPreferences.getString("statusfoto", "");
                    if (STATUSFOTO.equalsIgnoreCase("1")){
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }

                    sisadb = String.format("%.0f", totalsisa) ;
                    sisaawal = String.format("%.0f", sisa) ;
                    // Restores the normal label once save is enabled again after the "Data belum
                    // lengkap" text was shown.
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f", jumlah) ;

                }catch(Exception e) {
                    btnsimpan.setText(" " +e+"Isian Belum lengkap");
                    btnsimpan.setEnabled(false);

                }
            }
            // Restarting here makes the countdown repeat without end; onDestroy's cancel is what
            // stops it.
            public void onFinish() {
                timer.start();
            }
        };
        // The barcode detector below reads every barcode format, and the camera source feeds it a
        // 640x480 autofocus preview.
        timer.start();
        //create barcode detector
        final BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(SptjmperwakilankhsusuActivity.this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        //initialize camera source
        cameraSource = new CameraSource.Builder(SptjmperwakilankhsusuActivity.this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();

        txtscankpm.setText("");
        // Enter on the scan field starts a lookup; an empty field only shows a toast. Returning
        // false lets the field still handle the key itself.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                    if(TextUtils.isEmpty(txtscankpm.getText().toString())){
                        Toast.makeText(SptjmperwakilankhsusuActivity.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();

                    }
                    else{
                        getkpm();
                    }

                }
                return false;
            }
        });

        // The preview container starts at 1x1 so it takes no visible space until the scan icon is
        // touched.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);

        //scan qr code click event
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {

            // A finger lifted within the right compound drawable's width from the field's right
            // edge counts as a tap on the scan icon; index 2 of getCompoundDrawables is the
            // right-hand drawable. The preview then grows to 300x300 and the camera starts into
            // the SurfaceView.
            public boolean onTouch(View v, MotionEvent event) {
                // Check that touch was in right hand drawable bounds
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 300;
                            params.width = 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            cameraSource.start(cameraView.getHolder());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });

        // Tapping the preview closes the scanner without a result: the container drops to 1 pixel
        // high and the camera stops.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams)  Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        // The back image button is the way out of this screen: lanjut2 opens the menu and finishes
        // this activity.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanjut2();
            }
        });

        // Checks run in a fixed order and only the first failure is reported. simpangambar starts
        // the three-step upload chain only when every check passes.
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    final AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Pengganti tidak boleh Kosong",SptjmperwakilankhsusuActivity.this);
                }
                else  if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    final AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu",SptjmperwakilankhsusuActivity.this);
                }
                else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                    final AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu",SptjmperwakilankhsusuActivity.this);
                }
                else if (TextUtils.isEmpty(sttphoto)) {
                    final AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan",SptjmperwakilankhsusuActivity.this);
                }
                else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian","Nama Penerima tidak boleh kosong",SptjmperwakilankhsusuActivity.this);

                }
                else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian","Alasan tidak boleh kosong",SptjmperwakilankhsusuActivity.this);

                }
                else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian","NIK Penerima tidak boleh kosong",SptjmperwakilankhsusuActivity.this);

                }
                else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian","Alamat Penerima tidak boleh kosong",SptjmperwakilankhsusuActivity.this);

                }
                else if (txtnikpengganti.getText().toString().length() <= 15) {
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian","NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK",SptjmperwakilankhsusuActivity.this);

                }
                else if (TextUtils.isEmpty(sttktp)) {
                    final AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan",SptjmperwakilankhsusuActivity.this);
                }
                else{
                    simpangambar();

                }

            }
        });

        //Set barcodeDetector Listener
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            // release has nothing to free here; the camera source is released in onDestroy.
            @Override
            public void release() {

            }

            // Runs on the detector's thread for every preview frame that yields a barcode, so all
            // view work is posted to the UI thread through txtscankpm.post.
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0){

                    txtscankpm.post(new Runnable() {

                        @Override
                        public void run() {
                            // Several frames can be queued before the camera stops. Once the first
                            // one hides the container, the rest return here, so one scan leads to
                            // one lookup.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            // The full barcode text is shown first, then replaced below with its
                            // part before the first '#'.
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
                            Licamera.setVisibility(View.INVISIBLE);
                            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();
                            try {
                                // A code may carry several '#'-separated parts, and only the first
                                // is the PBP number: "ABC123#x#y" becomes "ABC123", and a value
                                // with no '#' is used whole.
                                String hasilnya = barcodes.valueAt(0).displayValue;
                                String[] HASIL = hasilnya.split("#");
                                txtscankpm.setText(HASIL[0]);
                                getkpm();

                            }catch (Exception e){
                                // If splitting fails, the lookup still runs with the full barcode
                                // text set above.
                                getkpm();

                            }
                        }
                    });
                }
            }
        });
        // The reason dropdown is loaded from the server once at start through getalasanperwakilan.
        getalasanperwakilan();
        Handler handler = new  Handler();
        // Hides the soft keyboard 1.5 seconds after creation, after the views have taken focus;
        // any failure is ignored.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    hideKeyboard(SptjmperwakilankhsusuActivity.this);
                } catch (Exception e) {
                }
            }
        }, 1500);

    }

    /**
     * Loads the reasons for substitution. The request carries {"userid": ...} as Base64 in the
     * dthp query parameter, plus the bearer token from preferences. The reply should be
     * {"data":{"respon","deskripsi","token"}}, and on "sukses" deskripsi is itself a JSON text
     * whose "result" array goes to getperwakilan. Every branch that reaches the UI thread
     * dismisses the progress dialog.
     */
    private void getalasanperwakilan() {
        // This dialog is local to the call and separate from the pDialog field used by the save
        // chain.
        final ProgressDialog pDialog = new ProgressDialog(SptjmperwakilankhsusuActivity.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            obja.put("userid", sharedPreferences.getString("userid", ""));

        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),SptjmperwakilankhsusuActivity.this);
            MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT output contains line breaks and may contain '+', '/' and '=', so it goes
        // through Uri.encode before entering the query string.
        byte[] encodeValue= Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi)+"spinalasanperwakilan?dthp="+Uri.encode(mkey);
        // Connections to the pinned host succeed only when its certificate chain contains a key
        // with this hash; otherwise the call ends in onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // Final OkHttpClient
        final OkHttpClient client;
        client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        // Request with Authorization header
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view and
        // dialog change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), SptjmperwakilankhsusuActivity.this);
                        pDialog.dismiss();

                    }
                });
                call.cancel();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // readBody is the shared body reader in HttpParse. A null from it ends the
                // callback here, while an empty string is reported below as a connection time-out.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, SptjmperwakilankhsusuActivity.this);
                        } else {

                            try {

                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                // getString throws when any of the three keys is missing, which
                                // lands in the outer JSONException handler.
                                String token = jsonPost.getString("token");
                                // An expired session shows a warning, plays the error sound and
                                // opens MainActivity one second later.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", SptjmperwakilankhsusuActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            final Intent intent = new Intent(SptjmperwakilankhsusuActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray result = j.getJSONArray("result");
                                        // Only the inner "result" array is passed on, and each
                                        // element must carry a "data" string.
                                        getperwakilan(result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        // If the list cannot be read, the screen closes one second
                                        // after the warning.
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, SptjmperwakilankhsusuActivity.this);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {

                                            public void run() {
                                                SptjmperwakilankhsusuActivity.this.finish();
                                            }
                                        }, 1000);
                                    }

                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, SptjmperwakilankhsusuActivity.this);
                                }
                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Perhatian ", "" + e ,SptjmperwakilankhsusuActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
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
     * Turns each array element's "data" string into one dropdown entry. An element without it is
     * skipped with a printed stack trace rather than aborting the list. Entries are expected in
     * "code|text" form, because simpantransaksi sends only the second '|'-separated part.
     */
    private void getperwakilan(JSONArray j) {

        ArrayList<String> perwakilan = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                perwakilan.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapterpemberi = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, perwakilan);
        comboalasan.setAdapter(adapterpemberi);
    }

    /**
     * Volley variant of the reason load. It sends a form POST with the userid from AppController
     * to JSON_URL_PERWAKILAN and expects a flat {"result":[...]} reply. Volley delivers both
     * callbacks on the main thread, so no runOnUiThread is needed. A parse failure closes the
     * screen after 2 seconds; a network error only shows a message.
     */
    private void getalasanperwakilan_native() {

        final AppController application1= (AppController)getApplication();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_PERWAKILAN, new com.android.volley.Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                try{

                    JSONObject j = new JSONObject(response);
                    JSONArray result = j.getJSONArray("result");
                    getperwakilan(result);
                } catch(JSONException e){
                    e.printStackTrace();
                    final Pesanapp pesan = new Pesanapp() ;
                    pesan.Mwarning("Time OUT"," Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi",SptjmperwakilankhsusuActivity.this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        public void run() {
                            SptjmperwakilankhsusuActivity.this.finish();
                        }
                    }, 2000);
                }
            }
        },new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Pesanapp pesan = new Pesanapp() ;
                pesan.Merror("Error", "Deskripsi: " +error,SptjmperwakilankhsusuActivity.this);
            }
        }){
            @Override
            protected Map<String,String> getParams() {
                //Creating Map String Params.
                final AppController application = (AppController)getApplication();
                String userid = application.userid ;
                Map<String,String>  params = new HashMap<String, String>();

                //Adding All values to Params.
                params.put("userid",userid  );


                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 60-second timeout, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(60000, 1, 1.0f)));

        requestQueue.add(stringRequest);
    }

    /**
     * Builds the list the same way as getperwakilan, for the Volley reply.
     */
    private void getperwakilan_native(JSONArray j) {
        //Traversing through all the items in the json array
        ArrayList<String> perwakilan = new ArrayList<String>();
        for(int i=0;i<j.length();i++){
            try {
                perwakilan.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapterpemberi = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, perwakilan);
        comboalasan.setAdapter(adapterpemberi);
    }

    /**
     * Hides the soft keyboard using the window token of the activity's content root, which works
     * whichever view holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns a mutable copy of imgIn. It writes the pixels into a memory-mapped temporary file,
     * recycles the original, creates a blank bitmap of the same size and config, and reads the
     * pixels back. Callers must not use the input afterwards because it is recycled. The map size
     * is row bytes times height: a 1280x960 ARGB_8888 image has 5120 bytes per row, so 4,915,200
     * bytes.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            //Open an RandomAccessFile
            //Make sure you have added uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // The mapped region is exactly the size of the pixel buffer, so copyPixelsToBuffer
            // fills it from position 0 to the end.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes()*height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again.
            imgIn = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer left the position at the end of the data, so it is rewound before
            // the same bytes are read back.
            map.position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            // If opening or mapping the file fails before the recycle, the input comes back
            // unchanged; the temporary file is deleted only on the success path.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imgIn;
    }

    /**
     * Saves bitolah, the unstamped shot, as a Base64 JPEG at quality 85 under "fotocamera", where
     * putstampfoto reads it back. bitolah must be non-null when this runs; both camera paths fill
     * it first.
     */
    public void simpanbitolah(){
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
        String datafoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(),Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }
    /**
     * Reads the orientation column that MediaStore keeps for imageUri and rotates input by that
     * many degrees, e.g. 90 turns a 4000x3000 image into 3000x4000. orientation starts at -1 and
     * is replaced only when the cursor returns a row. The cursor is closed before any bitmap work.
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
     * Decodes the full image behind a content or file URI through a read-only file descriptor. A
     * null descriptor raises AssertionError, which the IOException handler does not catch; an
     * IOException returns null. The descriptor is closed once decoding is done.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");

            if (parcelFileDescriptor == null) {
                throw new AssertionError();
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // No sample size is set, so the bitmap has the image's full pixel count; the callers
            // shrink it afterwards with resize.
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the EXIF orientation tag of the file at selectedImage's path to a rotation of 90, 180
     * or 270 degrees. Every other value returns img unchanged, including the flip values and
     * NORMAL, the default when the tag is absent.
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
     * postRotate turns about the origin and createBitmap moves the result back into view, so 90 or
     * 270 swaps width and height: 4000x3000 at 90 becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Finds the file-system path for a content URI by querying the DATA column and reading its
     * first row. getColumnIndexOrThrow throws when the provider has no such column.
     * loadInBackground runs the query synchronously on the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Scales image so its width becomes maxSize and the height follows the aspect ratio: 4000x3000
     * with maxSize 1000 gives ratio 1.333 and 1000x750. For any positive width and height the
     * ratio is above 0, so the first branch is taken whichever side is longer.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Float division keeps the fraction: 4000/3000 gives 1.333 rather than 1.
        float bitmapRatio = (float)width / (float) height;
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
     * Redraws the recipient-photo stamp on the clean copy kept in "fotocamera"; the timer calls it
     * when the "statusfoto" preference reads "1". It stamps the current time, the LT, LG and AL
     * preferences, the current PBP number and UserID, then shows the result and marks the photo as
     * taken. It never writes "fotocamera" back, so the stored copy stays unstamped for the next
     * redraw.
     */
    public void putstampfoto(){
        NOKPM = sharedPreferences.getString("nokpm", "");
        // Stamp resources: the dark block drawn under the text and the logo drawn at the top left.
        Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
        // "fotocamera" holds the Base64 JPEG written by simpanbitolah.
        byte[] bytes = Base64.decode(sharedPreferences.getString("fotocamera", ""), Base64.DEFAULT);
        // With "fotocamera" empty, the decode yields null and the copy below throws; the timer's
        // catch then disables save for that tick.
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap =  bitolah.copy(bitolah.getConfig(), true);

        // convertToMutable recycles the bitmap it is given, so it gets the mutable copy and
        // bitolah stays usable. The returned copy is mutable, which Canvas requires; a
        // bitmap decoded from bytes is not.
        bitmap = convertToMutable(bitmap);

        // LT, LG and AL hold the values the timer last copied from AppController.
        String LATITUDE =sharedPreferences.getString("LT", "");
        String LONGITUDE = sharedPreferences.getString("LG","");
        String ALAMAT = sharedPreferences.getString("AL","");
        // The address is split into two lines at its midpoint: 41 characters give 41/2 = 20, so
        // Alamat1 is characters 0 to 19 and Alamat2 is characters 20 to 40. An empty address gives
        // two empty lines.
        int jumlahtext  = ALAMAT.length();

        int jumlahawaltext  = ALAMAT.length();
        jumlahtext = jumlahtext/2;
        String Alamat1 = ALAMAT.substring(0, jumlahtext );
        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        // hh is the 12-hour clock and a adds the AM/PM marker, so the stamp reads
        // day-month-year-hour:minute:second followed by AM or PM.
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = s.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int canvasWidth = canvas.getWidth();
        float[] pts =new float []{0,0,1200,0,0,500,1200,500};
        // All positions are absolute pixels. The dark block's top-left corner sits at y 1870 and
        // the text rows run from y 1900 to 2150, so they land near the bottom of an image about
        // 2160 pixels high and elsewhere on other heights.
        canvas.drawBitmap(bitbackground,0,1870,paint);
        // resize keeps the logo's shape inside 200x50: a 400x200 logo has ratio 2.0 against 4.0
        // for the box, so it becomes 100x50.
        bitlogo = resize(bitlogo,200, 50);
        canvas.drawBitmap(bitlogo, 25, 50, paint);
        // Only the settings in force at drawText count: bold, 30-pixel, black, filled,
        // left-aligned text at x 25 with its baseline at each given y.
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(30);
        // Draw
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Time_stamp : " + format,25,1900,paint);
        // Joins the looked-up PBP number and the user id with '-', e.g. "A1" and "u7" print "NO
        // PBP : A1-u7".
        canvas.drawText("NO PBP : " + txtkpm.getText().toString() +"-"+ UserID,25,1950,paint);
        canvas.drawText("Latitude : " + LATITUDE,25,2000,paint);
        canvas.drawText("Longitude: " + LONGITUDE ,25,2050,paint);
        canvas.drawText("Alamat : " +   Alamat1 ,25,2100,paint);
        canvas.drawText("" +   Alamat2 ,25,2150,paint);

        // Shrinks the stamped image to fit 1280x1080 for display and upload. 2880x2160 has ratio
        // 1.333 against 1.185 for the box, so the width becomes 1280 and the height 1280/1.333 =
        // 960.
        bitmap = resize(bitmap,1280, 1080);
        viewphoto.setImageBitmap(bitmap);
        // ImageFileName, the uploaded name, comes from "nokpm"; namafile is built from the
        // displayed PBP number.
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM  + ".jpg";
        sttphoto = "1";
    }
    /**
     * Handles results started with startActivityForResult: camera shots under CAMERA_REQUEST_CODE
     * and gallery picks under GALLERY_REQUEST_CODE. Inside each case statusfoto picks the target:
     * "1" for the recipient photo in bitmap, "2" for the KTP photo in bitmapktp. Each branch
     * stamps the image, shows it, records the upload file name and sets sttphoto or sttktp. Non-OK
     * results change nothing, but the user id sync at the end runs for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    if (statusfoto.equals("1")){

                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            //translate to the bitmap
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                            // Fits the shot into a 3840x2160 box before stamping. A 4000x3000
                            // photo has ratio 1.333 against 1.778, so it becomes 2880x2160; a
                            // 3000x4000 one becomes 1620x2160. Either way the stamp rows at y 1900
                            // to 2150 fall inside the image.
                            bitmap = resize(bitmap,3840, 2160);
                            // bitolah is a second, unstamped copy of the same shot. simpanbitolah
                            // stores it in "fotocamera", so a later putstampfoto draws the stamp
                            // on a clean image and does not stamp over an earlier stamp.
                            bitolah = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            bitolah = resize(bitolah,3840, 2160);

                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();

                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            // Dark block under the text rows, drawn before the text so the text
                            // sits on top of it.
                            canvas.drawBitmap(bitbackground,0,1870,paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,1900,paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() +"-"+ UserID,25,1950,paint);
                            canvas.drawText("Latitude : " + LATITUDE,25,2000,paint);
                            canvas.drawText("Longitude: " + LONGITUDE ,25,2050,paint);
                            canvas.drawText("Alamat : " +  Alamat1 ,25,2100,paint);
                            canvas.drawText("" +  Alamat2 ,25,2150,paint);

                            // The displayed and uploaded copy is shrunk to fit 1280x1080, while
                            // bitolah keeps the 3840x2160 fit for simpanbitolah.
                            bitmap = resize(bitmap,1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            // Saving the clean copy lets a later "statusfoto" request redraw the
                            // stamp through putstampfoto.
                            simpanbitolah();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                            AppController application = (AppController)getApplication();


                            // The bounce animation draws the eye to the edit button that the click
                            // handler made visible.
                            Animation animation = AnimationUtils.loadAnimation(SptjmperwakilankhsusuActivity.this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);

                        } catch (IOException e) {
                            // Reached when the full file at imageUri cannot be read, as after the
                            // plain capture intent launched without an output URI. The "data"
                            // extra then holds only a small thumbnail, which resize scales up:
                            // 160x120 has ratio 1.333 and becomes 2880x2160 in the 3840x2160 box.
                            // data must not be null here.
                            e.printStackTrace();
                            bitmap = (Bitmap) data.getExtras().get("data");
                            bitmap = resize(bitmap,3840, 2160);
                            bitolah = (Bitmap) data.getExtras().get("data");
                            bitolah = resize(bitolah,3840, 2160);

                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();

                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground,0,1870,paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,1900,paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() +"-"+ UserID,25,1950,paint);
                            canvas.drawText("Latitude : " + LATITUDE,25,2000,paint);
                            canvas.drawText("Longitude: " + LONGITUDE ,25,2050,paint);
                            canvas.drawText("Alamat : " +  Alamat1 ,25,2100,paint);
                            canvas.drawText("" +  Alamat2 ,25,2150,paint);

                            bitmap = resize(bitmap,1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            simpanbitolah();
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController)getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";

                        }

                    }
                    if (statusfoto == "2"){
                        try {
                            // KTP camera result. The image is fitted to 1280x1080 before stamping,
                            // so this stamp uses smaller coordinates and 12-pixel text. It draws
                            // the dark block at (10, 850), the confiden image fitted to 250x250 at
                            // (500, 50), the logo at (25, 50) and three text rows at y 870, 895
                            // and 920.
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            //translate to the bitmap
                            bitmapktp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                            bitmapktp = resize(bitmapktp,1280, 1080);

                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();

                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            final Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground,10,850,paint);


                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);

                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);


                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,870,paint);
                            // The row labelled "Kordinat" prints Alamat1, the first half of the AL
                            // address; LATITUDE and LONGITUDE are read above but not drawn on the
                            // KTP image.
                            canvas.drawText("Kordinat : " +  Alamat1 ,25,895,paint);
                            canvas.drawText("" +  Alamat2 ,25,920,paint);
                            // The image already fits the box, so this second resize keeps the same
                            // size: 1280x960 stays 1280x960.
                            bitmapktp = resize(bitmapktp,1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController)getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            // ImageFileNamektp, built from "nokpm" plus "_ktp.jpg", is the name
                            // simpangambarktp uploads; "123" gives "123_ktp.jpg".
                            ImageFileNamektp = NOKPM  + "_ktp.jpg";
                            sttktp = "1";

                        } catch (IOException e) {
                            // Same thumbnail fallback as the recipient branch, stamped with the
                            // KTP layout.
                            e.printStackTrace();
                            bitmapktp = (Bitmap) data.getExtras().get("data");
                            bitmapktp = resize(bitmapktp,1280, 1080);

                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();

                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground,10,850,paint);


                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);

                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);


                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(12);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,870,paint);
                            canvas.drawText("Kordinat : " +  Alamat1 ,25,895,paint);
                            canvas.drawText("" +  Alamat2 ,25,920,paint);
                            bitmapktp = resize(bitmapktp,1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController)getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";

                        }

                    }
                }
            }
            break;
            // Gallery picks come back as a content URI in data. They get the same stamps as camera
            // shots but no rotation, and simpanbitolah is not called, which is why the gallery
            // buttons hide the edit button.
            case GALLERY_REQUEST_CODE: {
                if (resultCode == RESULT_OK){

                    Uri pickedImage = data.getData();
                    if ((statusfoto.equals("1") )) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            bitmap = resize(bitmap,3840, 2160);
                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();

                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground,0,1870,paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,1900,paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() +"-"+ UserID,25,1950,paint);
                            canvas.drawText("Latitude : " + LATITUDE,25,2000,paint);
                            canvas.drawText("Longitude: " + LONGITUDE ,25,2050,paint);
                            canvas.drawText("Alamat : " +   Alamat1 ,25,2100,paint);
                            canvas.drawText("" +  Alamat2 ,25,2150,paint);

                            bitmap = resize(bitmap,1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            AppController application = (AppController)getApplication();
                            // In the gallery path both names come from "nokpm", while the camera
                            // paths build namafile from the displayed PBP number.
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM  + ".jpg";
                            sttphoto = "1";

                        } catch (IOException e) {
                            // A failed decode shows the exception in a toast and leaves sttphoto
                            // unchanged.
                            e.printStackTrace();
                            Toast.makeText(SptjmperwakilankhsusuActivity.this,
                                    ""+e, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // KTP gallery pick, stamped with the same layout as the KTP camera result.
                    if ((statusfoto.equals("2") )) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();

                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10, 850, paint);


                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);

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
                            paint.setTextSize(12);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);

                            AppController application = (AppController) getApplication();
                            namafilektp =  NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM  + "_ktp.jpg";
                            sttktp = "1";


                        } catch (IOException e) {
                            // As in the recipient branch, the exception goes to a toast and sttktp
                            // is left unchanged.
                            e.printStackTrace();
                            Toast.makeText(SptjmperwakilankhsusuActivity.this,
                                    ""+e, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        // Keeps the user id in step between this screen and AppController: whichever side is empty
        // takes the other's value, and when both are set neither changes. This runs after every
        // result, including cancelled ones.
        AppController application = (AppController)getApplication();
        if(TextUtils.isEmpty(application.userid)){
            application.userid = UserID;
        }
        else if(TextUtils.isEmpty(UserID)){
            UserID = application.userid;
        }

    }
    /**
     * Result handler for the launcher-based camera path. It is registered in a field initializer
     * because registerForActivityResult must be called before the activity reaches STARTED. Unlike
     * onActivityResult, it rotates the decoded image by the MediaStore orientation of imageUri and
     * has no thumbnail fallback.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == Activity.RESULT_OK){
                        // Decodes the full image from imageUri and rotates it. bitmap receives the
                        // stamp, while bitolah stays clean for simpanbitolah.
                        if(statusfoto.equalsIgnoreCase("1") ){
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // uriToBitmap decodes the full-size file, and rotateBitmap is applied
                            // to that same input for both bitmap and bitolah.
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmap = rotateBitmap(inputImage);
                            // bitolah is not fitted to 3840x2160 here, so in this path
                            // simpanbitolah stores the rotated full-size image.
                            bitolah = rotateBitmap(inputImage);
                            bitmap = resize(bitmap,3840, 2160);
                            String LATITUDE =sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext  = ALAMAT.length();
                            int jumlahawaltext  = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext );
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground,0,1870,paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(30);
                            // Draw
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format,25,1900,paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() +"-"+ UserID,25,1950,paint);
                            canvas.drawText("Latitude : " + LATITUDE,25,2000,paint);
                            canvas.drawText("Longitude: " + LONGITUDE ,25,2050,paint);
                            canvas.drawText("Alamat : " +   Alamat1 ,25,2100,paint);
                            canvas.drawText("" +   Alamat2 ,25,2150,paint);
                            // Same 1280x1080 fit as the other recipient paths: 2880x2160 becomes
                            // 1280x960.
                            bitmap = resize(bitmap,1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM  + ".jpg";
                            sttphoto = "1";
                        }
                        else if (statusfoto.equalsIgnoreCase("2")){
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp = resize(bitmapktp,3840, 2160);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int canvasWidth = canvas.getWidth();
                            float[] pts =new float []{0,0,1200,0,0,500,1200,500};

                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 150, paint);

                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200, 50);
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
                            // The final fit here is a 1080x1080 box: 2880x2160 has ratio 1.333
                            // against 1.0, so the width becomes 1080 and the height 1080/1.333 =
                            // 810.
                            bitmapktp = resize(bitmapktp,1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM  + "_ktp.jpg";
                            sttktp = "1";
                        }

                    }
                }
            }
    );
    /**
     * First step of the save chain. It reads the region codes and PBP number from preferences,
     * encodes the displayed stamped bitmap as a Base64 JPEG at quality 75, and posts it with those
     * codes to the recipient-photo script. Only a reply of "sukses", in any letter case, moves on
     * to simpangambarktp. An empty reply or any other text shows an error and dismisses the
     * dialog.
     */
    public void simpangambar(){
        // Stored in the field rather than a local because the dialog stays up across the whole
        // upload chain. A failed upload step or simpantransaksi's callbacks dismiss it.
        pDialog = new ProgressDialog(SptjmperwakilankhsusuActivity.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        TAHAPPBP =sharedPreferences.getString("tahapdrop", "");
        PROPPBP =sharedPreferences.getString("propdrop", "");
        KABPBP =sharedPreferences.getString("kabdrop", "");
        KECPBP=sharedPreferences.getString("kecdrop", "");
        KELPBP=sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // The image is compressed and encoded on the UI thread before the task starts, so the
        // background task only sends the prepared string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        // A local AsyncTask. doInBackground runs the HTTP post on a worker thread, and
        // onPostExecute handles the reply on the UI thread, where it may start the next step.
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                final AppController application= (AppController)getApplication();
                // ImageHttpRequest returns an empty string for any non-200 status or exception,
                // and that is reported here as a time-out.
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilankhsusuActivity.this);
                    pDialog.dismiss();
                }
                else {

                    // The dialog stays up while the KTP upload runs.
                    if (result.equalsIgnoreCase("sukses")) {
                        simpangambarktp();

                    }
                    else {
                        Pesanapp pesan = new Pesanapp() ;
                        pesan.Merror("Perhatian", "Deskripsi: " + result, SptjmperwakilankhsusuActivity.this);
                        pDialog.dismiss();
                    }
                }

            }
            @Override
            protected String doInBackground(Void... params) {
                final AppController application= (AppController)getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();

                HashMap<String,String> HashMapParams = new HashMap<String,String>();

                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);

                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                // nopbp is the PBP number shown on screen, the same one drawn into the stamp.
                HashMapParams.put("nopbp", txtkpm.getText().toString());

                return  imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Second step of the save chain, run only after the recipient photo upload answered "sukses".
     * It uploads bitmapktp the same way under ImageFileNamektp to the KTP script and calls
     * simpantransaksi on "sukses". The progress dialog from simpangambar stays up until a failure
     * or the final step closes it.
     */
    public void simpangambarktp(){
        TAHAPPBP =sharedPreferences.getString("tahapdrop", "");
        PROPPBP =sharedPreferences.getString("propdrop", "");
        KABPBP =sharedPreferences.getString("kabdrop", "");
        KECPBP=sharedPreferences.getString("kecdrop", "");
        KELPBP=sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmapktp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                final AppController application= (AppController)getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilankhsusuActivity.this);
                    pDialog.dismiss();
                }
                else {

                    // The record is sent only after both uploads answered "sukses".
                    if (result.equalsIgnoreCase("sukses")) {
                        simpantransaksi();
                    }
                    else {
                        Pesanapp pesan = new Pesanapp() ;
                        pesan.Merror("Perhatian", "Deskripsi: " + result, SptjmperwakilankhsusuActivity.this);
                        pDialog.dismiss();
                    }
                }

            }
            @Override
            protected String doInBackground(Void... params) {
                final AppController application= (AppController)getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();

                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put(ImageNameFieldOnServerktp, ImageFileNamektp);
                HashMapParams.put(ImagePathFieldOnServerktp, ConvertImage);

                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", txtkpm.getText().toString());

                return  imageProcessClass.ImageHttpRequest(ImageUploadPathOnSeverktp, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Last step of the save chain. It builds the record as JSON from the form, the preference
     * codes, the timer-formatted quantities and the current AppController location. The record
     * goes Base64-encoded in the dthp query parameter of a pinned OkHttp GET with the bearer
     * token. On "sukses" it clears "fotocamera" and resets the form, and every outcome dismisses
     * the pDialog field.
     */
    public void simpantransaksi(){
        TAHAPPBP =sharedPreferences.getString("tahapdrop", "");
        PROPPBP =sharedPreferences.getString("propdrop", "");
        KABPBP =sharedPreferences.getString("kabdrop", "");
        KECPBP=sharedPreferences.getString("kecdrop", "");
        KELPBP=sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");

        // This screen always sends berat as "0".
        String mberat = "0";

        // These strings come from the timer tick; String.valueOf would give "null" if no tick had
        // run yet.
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa= String.valueOf(sisadb);
        String mjumlahuang = String.valueOf(besaruangdb);
        final AppController application= (AppController)getApplication();
        // The '|' is escaped because split takes a regular expression, in which a bare '|' matches
        // the empty string.
        String[] pisahalasan = comboalasan.getText().toString().split("\\|");
        // A reason with no '|' gives one part, so the save stops here and the dialog is dismissed;
        // this check runs only after both photo uploads have succeeded.
        if (pisahalasan.length < 2) {
            pDialog.dismiss();
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", SptjmperwakilankhsusuActivity.this);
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
            // The coordinates sent are AppController's values at save time, which can differ from
            // the LT and LG text already drawn into the stamp.
            obja.put("latitude", String.valueOf(application.Latitude));
            obja.put("longitude", String.valueOf(application.Longitude));
            obja.put("idkantor", IDKANTOR);
            obja.put("tahappbp", TAHAPPBP);
            obja.put("proppbp", PROPPBP);
            obja.put("kabpbp", KABPBP);
            obja.put("kecpbp", KECPBP);
            obja.put("kelpbp", KELPBP);
            obja.put("nik", txtnikpengganti.getText().toString());
            obja.put("alamatpengganti", txtalamatpengganti.getText().toString());
            // The chosen reason must contain a '|'. The text after the first '|' is what gets
            // sent: "01|Sakit" sends "Sakit". Text without a '|' stops the save above with a
            // warning.
            obja.put("alasanpenggantian", pisahalasan[1]);
            obja.put("userid", sharedPreferences.getString("userid", ""));

        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),SptjmperwakilankhsusuActivity.this);
            MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // Same encoding as the other OkHttp calls: the Base64.DEFAULT output, with its line
        // breaks, is made URL-safe by Uri.encode.
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue= Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi)+"simpanpbpperwakilankhusus?dthp="+Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // Final OkHttpClient
        final OkHttpClient client;
        client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        // Request with Authorization header
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:","Time Out Koneksi ke server silahkan coba lagi"+String.valueOf(e),SptjmperwakilankhsusuActivity.this);
                        pDialog.dismiss();

                    }
                });
                call.cancel();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                runOnUiThread(new Runnable() {
                    public void run() {
                        // An empty reply is reported as a connection time-out.
                        if (ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, SptjmperwakilankhsusuActivity.this);

                        }
                        else{

                            try {

                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // Expired session: a warning and the error sound, then
                                // MainActivity three seconds later; the form is not cleared.
                                if (respon.equals("Token Invalid/Expired")){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ",deskripsi + " Silahkan Login Ulang",SptjmperwakilankhsusuActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            final Intent intent = new Intent(SptjmperwakilankhsusuActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000);
                                }

                                else if (respon.equals("sukses")){
                                    pDialog.dismiss();
                                    final Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Sukses ", deskripsi,SptjmperwakilankhsusuActivity.this);
                                    editor.putString("fotocamera", "");
                                    editor.commit();
                                    scpage = (ScrollView)findViewById(R.id.scpage) ;
                                    scpage.fullScroll(ScrollView.FOCUS_UP);
                                    bersih();

                                }
                                else {
                                    pDialog.dismiss();

                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon,SptjmperwakilankhsusuActivity.this);
                                }
                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");

                                    final Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", "" + respon,SptjmperwakilankhsusuActivity.this);

                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();

                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, SptjmperwakilankhsusuActivity.this);
                                }


                            }
                        }
                    }
                });

            }
        });

    }
    /**
     * Single-request variant of the save. The recipient photo and the Base64 JSON record travel
     * together in one form POST to the recipient-photo script, with the record under "mkey". It
     * uses no progress dialog and no KTP upload. With the collective box checked, the file name
     * becomes the date as ddMMyyyy, an underscore, the substitute's NIK and ".jpg".
     */
    public void simpantransaksi_native(){
        if(btncekkolektif.isChecked()){
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy");
            String format = s.format(new Date());
            ImageFileName = format +"_" +txtnikpengganti.getText().toString()  +".jpg";
        }
        TAHAPPBP =sharedPreferences.getString("tahapdrop", "");
        PROPPBP =sharedPreferences.getString("propdrop", "");
        KABPBP =sharedPreferences.getString("kabdrop", "");
        KECPBP=sharedPreferences.getString("kecdrop", "");
        KELPBP=sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");

        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                final AppController application= (AppController)getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilankhsusuActivity.this);
                }
                else {

                    // A "sukses" reply in any letter case resets the form and clears "fotocamera",
                    // as in simpantransaksi.
                    if (result.equalsIgnoreCase("sukses")) {
                        final Pesanapp pesan = new Pesanapp() ;
                        pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", SptjmperwakilankhsusuActivity.this);
                        bersih();
                        editor.putString("fotocamera", "");
                        editor.commit();

                        scpage.fullScroll(ScrollView.FOCUS_UP);
                    }
                    else {
                        final Pesanapp pesan = new Pesanapp() ;
                        pesan.Mwarning("Perhatian", "Deskripsi: " + result, SptjmperwakilankhsusuActivity.this);
                    }
                }

            }
            @Override
            protected String doInBackground(Void... params) {
                final AppController application= (AppController)getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();


                String mberat = "0";

                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa= String.valueOf(sisadb);
                String mjumlahuang = String.valueOf(besaruangdb);
                String[] pisahalasan = comboalasan.getText().toString().split("\\|");
                String jsonValue;
                String mkey;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("nik",  txtnikpengganti.getText().toString());
                    obj.put("nokpm",NOKPM);
                    obj.put("nodtt",txtdtt.getText().toString());
                    obj.put("namapenerima",txtnamapenerima.getText().toString());
                    obj.put("berat",mberat);
                    obj.put("beratawal",mberatawal);
                    obj.put("beratsisa",mberatsisa);
                    obj.put("jumlahuang",mjumlahuang);
                    obj.put("latitude", String.valueOf(application.Latitude));
                    obj.put("longitude", String.valueOf(application.Longitude));
                    obj.put("userid",UserID);
                    obj.put("idkantor",IDKANTOR);
                    obj.put("tahappbp",TAHAPPBP);
                    obj.put("proppbp",PROPPBP);
                    obj.put("kabpbp",KABPBP);
                    obj.put("kecpbp",KECPBP);
                    obj.put("kelpbp",KELPBP);
                    // This variant sends the reason under "alasan" rather than
                    // "alasanpenggantian", taking the second '|'-separated part in the same way.
                    obj.put("alasan",pisahalasan[1]);
                    obj.put("alamatpengganti",txtalamatpengganti.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SptjmperwakilankhsusuActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                jsonValue = String.valueOf(obj);
                byte[] encodeValue = Base64.encode(jsonValue.getBytes(), Base64.DEFAULT);
                mkey = new String(encodeValue);

                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                // The record rides along with the image as the mkey form field, so the server
                // receives both in one request.
                HashMapParams.put("mkey", mkey);

                return  imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();



    }

    /**
     * Scales image to the largest size that fits inside maxWidth x maxHeight while keeping its
     * aspect ratio, enlarging small images as well as shrinking large ones. The ratio comparison
     * decides which side is pinned: 3000x4000 into 3840x2160 has ratio 0.75, below 1.778, so the
     * height stays 2160 and the width becomes 1620. A non-positive bound, or any exception such as
     * one from a null image, returns the input as it is.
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
                image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
                return image;
            } catch (Exception e) {
                return image;
            }
        } else {
            return image;
        }
    }

    /**
     * An inner class rather than a static one because bufferedWriterDataFN uses the activity's
     * check field.
     */
    public class ImageProcessClass{


        /**
         * Posts PData as a URL-encoded form with 19-second connect and read timeouts and returns
         * the reply body. When the status is not 200 or anything throws, it returns an empty
         * string, which the upload callers read as a time-out.
         */
        public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();

            try {

                URL url;
                HttpURLConnection httpURLConnectionObject ;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject ;
                BufferedReader bufferedReaderObject ;
                int RC ;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                // Getting the output stream opens the connection. The body is written in UTF-8,
                // and both the writer and the stream are closed before the status is read.
                OutPutStream = httpURLConnectionObject.getOutputStream();

                bufferedWriterObject = new BufferedWriter(
                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                RC = httpURLConnectionObject.getResponseCode();

                // Only a 200 reply body is read; any other status leaves stringBuilder empty.
                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    // readLine drops line endings and the lines are appended without separators,
                    // so a reply of "sukses" followed by a newline compares equal to "sukses".
                    while ((line = bufferedReaderObject.readLine()) != null){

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
         * Builds "key=value" pairs joined by '&', with each side URL-encoded in UTF-8: {"a": "1
         * 2"} gives "a=1+2", and in a Base64 image '+' becomes "%2B", '/' becomes "%2F" and each
         * line break "%0A". HashMap iteration order is unspecified, so the field order in the body
         * can vary.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();
            // check starts true so that no '&' comes before the first pair.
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
     * Looks up the PBP number in the scan field. It sends {"nopbp","userid"} Base64-encoded in
     * dthp, with the bearer token, through the pinned OkHttp client. On "sukses" it stores nokpm
     * and the five region codes from namafolder in preferences, keeps sisa and hargajenis, fills
     * the read-only fields, enables the substitute inputs and photo buttons, and sounds a short
     * tone. On any other reply it shows the reason and clears the form.
     */
    private void getkpm() {
        final ProgressDialog pDialog = new ProgressDialog(SptjmperwakilankhsusuActivity.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // The typed or scanned value is sent as it stands; a scanned code has already been cut
            // at its first '#'.
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),SptjmperwakilankhsusuActivity.this);
            MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue= Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);

        String URLNYA = getString(R.string.link_aplikasi)+"querypbp?dthp="+Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // Final OkHttpClient
        final OkHttpClient client;
        client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        // Request with Authorization header
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:","Time Out Koneksi ke server silahkan coba lagi"+String.valueOf(e),SptjmperwakilankhsusuActivity.this);
                        pDialog.dismiss();

                    }
                });
                call.cancel();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;

                runOnUiThread(new Runnable() {
                    public void run() {

                        if (ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, SptjmperwakilankhsusuActivity.this);

                        }
                        else{
                            try {
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // Expired session: MainActivity opens three seconds after the
                                // warning.
                                if (respon.equals("Token Invalid/Expired")){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ",deskripsi + " Silahkan Login Ulang",SptjmperwakilankhsusuActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            final Intent intent = new Intent(SptjmperwakilankhsusuActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000);
                                }

                                else if (respon.equals("sukses")){
                                    // The KTP buttons are enabled as soon as "sukses" arrives,
                                    // before the details are parsed.
                                    btnphotoktp.setEnabled(true);
                                    btnphotogalleryktp.setEnabled(true);
                                    pDialog.dismiss();

                                    try{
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
                                        // namafolder must hold at least five '|'-separated parts,
                                        // stored in order as tahapdrop, propdrop, kabdrop, kecdrop
                                        // and keldrop: "T1|P2|K3|C4|L5" stores T1 as tahapdrop and
                                        // L5 as keldrop.
                                        String pisah[] = namafolder.split("\\|");

                                        editor.putString("nokpm", nokpma);
                                        editor.putString("tahapdrop", pisah[0]);
                                        editor.putString("propdrop", pisah[1]);
                                        editor.putString("kabdrop", pisah[2]);
                                        editor.putString("kecdrop", pisah[3]);
                                        editor.putString("keldrop", pisah[4]);

                                        // commit writes synchronously, so the upload steps that
                                        // read these keys see the new values.
                                        editor.commit();

                                        // alokasisisa and harga must be whole-number strings for
                                        // parseInt; "25" gives sisa 25.0, which the timer formats
                                        // as "25".
                                        sisa = Integer.parseInt(alokasisisa);

                                        hargajenis = Integer.parseInt(harga);

                                        txtnik.setText(nik);
                                        // This fills txtdtt, which lets the next timer tick enable
                                        // the recipient photo buttons and save.
                                        txtdtt.setText(nodsk);
                                        txtnama.setText(namanik);
                                        txtalamat.setText(alamat);
                                        txtkpm.setText(nokpma);
                                        txtalokasi.setText(alokasi + " Kg");
                                        txtnamapenerima.setEnabled(true);
                                        txtnikpengganti.setEnabled(true);
                                        txtalamatpengganti.setEnabled(true);
                                        comboalasan.setEnabled(true);
                                        txtnamapenerima.requestFocus();
                                        btnphotoktp.setEnabled(true);
                                        btnphotogalleryktp.setEnabled(true);
                                        // The collective checkbox decides whether photos can be
                                        // taken for this PBP. While the box stays hidden it is
                                        // unchecked, and all four photo buttons are enabled.
                                        if(btncekkolektif.isChecked()==false){
                                            btnphotogallery.setEnabled(true);
                                            btnphoto.setEnabled(true);
                                            btnphotoktp.setEnabled(true);
                                            btnphotogalleryktp.setEnabled(true);
                                        }
                                        else{
                                            btnphotogallery.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphotogalleryktp.setEnabled(false);
                                        }
                                        // A 100 ms alert tone on the alarm stream confirms the
                                        // lookup, and the generator is released 100 ms later.
                                        ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                        new Handler().postDelayed(toneGen1::release, 100);
                                    }
                                    catch (JSONException e){
                                        pDialog.dismiss();

                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: " +e +" " + ResponAPI,SptjmperwakilankhsusuActivity.this);

                                    }


                                }
                                else {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon,SptjmperwakilankhsusuActivity.this);
                                    pDialog.dismiss();
                                    bersih();
                                }
                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    final Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP" , SptjmperwakilankhsusuActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();

                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, SptjmperwakilankhsusuActivity.this);
                                }

                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * AsyncTask variant of the lookup. It clears the form first, posts nokpm through
     * HttpParse.postRequest to the lookup script, and expects a flat JSON reply whose "status" is
     * "sukses" with the same fields as getkpm. It fills the same fields but does not change the
     * photo buttons.
     */
    private void getkpm_native() {
        class LoginaClass extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bersih();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {

                super.onPostExecute(httpResponseMsgview);
                final JSONObject jsonPost;

                final AppController application= (AppController)getApplication();
                try{
                    // Creating JSONObject from String
                    jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");
                    if (TextUtils.isEmpty(httpResponseMsgview)) {

                        Pesanapp pesan = new Pesanapp() ;
                        pesan.Merror("Time Out", "Deskripsi: Null" + httpResponseMsgview,SptjmperwakilankhsusuActivity.this);
                    }
                    else if (httpResponseMsgview.equals("<br />")){
                        Pesanapp pesan = new Pesanapp() ;
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah",SptjmperwakilankhsusuActivity.this);

                    }
                    else {

                        if (TextUtils.isEmpty(status)){
                            Pesanapp pesan = new Pesanapp() ;
                            pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview,SptjmperwakilankhsusuActivity.this);

                        }

                        else if(status.equals("sukses")){

                            try{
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
                                String pisah[] = namafolder.split("\\|");

                                editor.putString("nokpm", nokpma);
                                editor.putString("tahapdrop", pisah[0]);
                                editor.putString("propdrop", pisah[1]);
                                editor.putString("kabdrop", pisah[2]);
                                editor.putString("kecdrop", pisah[3]);
                                editor.putString("keldrop", pisah[4]);

                                editor.commit();

                                sisa = Integer.parseInt(alokasisisa);

                                hargajenis = Integer.parseInt(harga);

                                txtnik.setText(nik);
                                txtdtt.setText(nodsk);
                                txtnama.setText(namanik);
                                txtalamat.setText(alamat);
                                txtkpm.setText(nokpma);
                                txtalokasi.setText(alokasi + " Kg");
                                txtnamapenerima.setEnabled(true);
                                txtnikpengganti.setEnabled(true);
                                txtalamatpengganti.setEnabled(true);
                                txtnamapenerima.requestFocus();
                                comboalasan.setEnabled(true);
                                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);

                            }
                            catch (JSONException e){
                                e.printStackTrace();
                                Pesanapp pesan = new Pesanapp() ;
                                pesan.Merror("Error", "Deskripsi: " + e +" " +  httpResponseMsgview,SptjmperwakilankhsusuActivity.this);
                            }

                        }

                        else{
                            Pesanapp pesan = new Pesanapp() ;
                            pesan.Mwarning("Perhatian", "Deskripsi: " + status,SptjmperwakilankhsusuActivity.this);
                        }
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp() ;
                    pesan.Merror("Error", "Deskripsi: " + e +"Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : " +  httpResponseMsgview,SptjmperwakilankhsusuActivity.this);

                }
            }

            @Override
            protected String doInBackground(String...params) {

                String httpnokpm = getString(R.string.link_aplikasi)+"trviewpkpmbertahap.php";

                // The shared map is reused, so each call overwrites the previous "nokpm" entry.
                hashMaploginMasuk.put("nokpm",params[0]);

                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }
        LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);

    }

    /**
     * Clears the looked-up PBP data and disables the inputs and photo buttons until the next
     * successful lookup. sttphoto and sttktp are reset, so the next PBP needs new photos; the
     * bitmaps keep their values.
     */
    public void bersih(){
        sttphoto = "";
        sttktp = "";
        txtnik  .setText("");
        txtnama .setText("");
        txtalamat .setText("");
        txtalokasi .setText("");
        txtkpm .setText("");
        txtdtt .setText("");
        // The scan field is cleared too, so the next typed or scanned number starts from empty.
        txtscankpm .setText("");
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);

        // Both branches disable the same inputs and photo buttons, including the reason dropdown.
        if(btncekkolektif.isChecked()==false){
            txtnamapenerima .setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti. setEnabled(false);
            btncekkolektif.setChecked(false);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);


            txtnamapenerima .setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti. setEnabled(false);
            comboalasan.setEnabled(false);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);
        }
        else{
            txtnamapenerima .setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti. setEnabled(false);
            comboalasan.setEnabled(false);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }
    //For Button Back to Pre Activity
    @Override
    public void onBackPressed() {
        // lanjut has an empty body and super.onBackPressed is not called, so back leaves this
        // screen open; btnback through lanjut2 is the way out.
        lanjut();
    }
    /**
     * lanjut does nothing here; the key then goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }
    public void lanjut(){
    }

    /**
     * The timer is cancelled first, which ends the restart loop in onFinish; then the camera
     * source and the GPS helper are released.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }
    /**
     * Plays the click sound, opens the menu screen and finishes this one, so the back stack does
     * not keep this form.
     */
    public void lanjut2(){
        MediaPlayer mp = MediaPlayer.create(SptjmperwakilankhsusuActivity.this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(SptjmperwakilankhsusuActivity.this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Formats a number as currency for the "in"/"ID" locale.
     */
    private String formatRupiah(Double number){
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

    /**
     * Asks the fused location provider for its last known position. When one exists, it stores the
     * position in AppController with a map link string and geocodes it into the address, locality,
     * postal code and feature name. It returns at once when neither location permission is
     * granted. The listener runs on the main thread, and the geocoder call there is synchronous.
     */
    private void panggilmaps(){
        final AppController application= (AppController)getApplication();
        final FusedLocationProviderClient mFusedLocation;
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation gives null when no fix is cached; nothing changes then, and the
                // timer asks again while Latitude is 0.
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    try {
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        // Latitude and Longitude are stored before geocoding, so they are kept
                        // even when the geocoder fails and the address does not update.
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            // Only the first address returned is used; with no result the previous
                            // address values stay.
                            application.GpsKeterangan = addresses.get(0).getFeatureName(); // Only if available else return NULL
                        }
                    } catch (IOException ioException) {
                        // Catch network or other I/O problems.
                        String errorMessage = "Location Service is not available";
                        ioException.printStackTrace();
                        Log.e("Vision", errorMessage, ioException);
                    }
                }
            }
        });
    }
}
