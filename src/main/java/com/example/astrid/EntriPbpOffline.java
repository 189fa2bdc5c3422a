/*
 * Runs an offline entry screen for one PBP record: a camera QR scan fills the form, the user adds
 * a recipient photo and a KTP photo, and Simpan validates the form and inserts an AModelOffline
 * row through ViewModal. panggilmaps puts the last known position and a geocoded address into
 * AppController, and a one-second form timer copies them into the "LoginPrefs" SharedPreferences
 * as LT, LG and AL, which every photo stamp reads. The statusfoto field, "1" or "2", is set by the
 * photo buttons before a capture and tells the result handlers which image is being built;
 * sttphoto and sttktp become "1" once each image is ready. An unstamped copy of the recipient
 * camera photo is kept Base64-encoded under "fotocamera", so putstampfoto can stamp it again
 * whenever the "statusfoto" preference reads "1".
 */
package com.example.astrid;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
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
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EntriPbpOffline extends AppCompatActivity {
    /**
     * Built once in onCreate with the device locale; panggilmaps calls it on the main thread to
     * turn the last known coordinates into an address.
     */
    Geocoder geocoder;
    /**
     * Result of the latest reverse-geocoding call; it holds at most one Address because
     * panggilmaps asks for one, and it may be empty or null when nothing is found.
     */
    List<Address> addresses;

    /**
     * Connected in onCreate and disconnected in onDestroy; the coordinates this screen stamps and
     * saves come from AppController, which panggilmaps fills.
     */
    LocationFetcher locationFetcher;
    TextView txtalamat, txtalokasi, txtnama, txtnik, txtnodtt,txtpbp;
    /**
     * Scan field: Enter with text only shows a warning and clears it, and a tap on its right-hand
     * icon opens the camera preview for QR scanning.
     */
    EditText txtscankpm;
    /**
     * Preview surface for cameraSource; it sits inside Licamera, which is collapsed to 1x1 px
     * whenever the camera is not scanning.
     */
    SurfaceView cameraView;
    CameraSource cameraSource;
    Uri uri;
    ImageView viewphoto,viewphotoktp,btnback;
    Button btnsimpan,btneditfoto,btnreset;
    LinearLayout btnphoto,Licamera,btnphotogallery, btnphotoktp,btnphotogalleryktp;
    /**
     * Each is "1" once the matching image (recipient photo, KTP photo) has been produced, and
     * Simpan refuses while either is empty. A scan that parses resets both to "", so each newly
     * scanned PBP needs fresh photos.
     */
    String sttphoto="",sttktp="";
    ProgressDialog pDialog, progressDialog;
    /**
     * Request codes that onActivityResult switches on; the capture path for the one manufacturer
     * checked in the photo buttons bypasses them through cameraActivityResultLauncher.
     */
    private static final int GALLERY_REQUEST_CODE = 8888;
    private static final int CAMERA_REQUEST_CODE = 7777;
    ContentValues values;
    /**
     * MediaStore row inserted before each full-size capture and passed as EXTRA_OUTPUT, so the
     * camera app writes the picture there; the result handlers and rotateBitmap read it back, so
     * it must still refer to the latest capture when they run.
     */
    Uri imageUri;
    /**
     * bitmap is the stamped recipient photo and bitmapktp the KTP photo that Simpan encodes;
     * bitolah is an unstamped recipient camera photo kept so the stamp can be redrawn.
     */
    Bitmap bitmap, bitmapsamsung, bitmapktp, bitolah;
    SharedPreferences sharedPreferences;
    String ImageUploadPathOnSever,ImageUploadPathOnSeverktp;
    String ImageFileName,ImageFileNamektp;
    String namafile,namafilektp;
    ScrollView scpage;
    TextInputLayout txtnikpenerimalayout,spinstatuspenerimalayout;
    EditText txtnikpenerima, txtnamapenerima;
    CountDownTimer timer,timer2;
    ViewModal viewmodal;
    AutoCompleteTextView spinstatuspenerima;
    ProgressDialog pDialogLogin;
    SharedPreferences.Editor editor;
    String sisadb, sisaawal,besaruangdb,jumlahhargadb,HasilLoginMasuk;
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    double sisa = 0, totalsisa = 0, hargajenis=0, jumlah=0;
    String UserID ="",IDKANTOR="";
    /**
     * NOKPM is re-read from the "nokpm" preference on every capture and used to build the image
     * file names.
     */
    String STATUSFOTO = "0",TAHAPPBP="",PROPPBP="",KABPBP="",KECPBP="",KELPBP="",NOKPM="";
    /**
     * Consulted by bufferedWriterDataFN so the first key=value pair is written without a leading
     * '&'.
     */
    boolean check = true;
    /**
     * statusfoto routes image results: "1" means the recipient photo and "2" the KTP photo; the
     * four photo buttons set it before they launch and bersih clears it to "". NIKPENGGANTI and
     * STATUSENTRI are filled by the Simpan handler.
     */
    String statusfoto = "",NIKPENGGANTI="",ALAMATPENGGANTI="-",ALASANPENGGANTI="-",STATUSENTRI="0";
    /**
     * Code of the chosen recipient status, "1" or "2", taken from the text before '|' in the
     * dropdown. "2" makes Simpan require a typed NIK of at least 16 characters that differs from
     * the scanned NIK.
     */
    String HASILSTATUSPENERIMA="1";
    /**
     * NAMAAWAL keeps the name from the last accepted QR code (its fourth '#' field) so status "1"
     * can put it back into the name box; Awalspin is the last dropdown text read.
     */
    String Awalspin="",NAMAAWAL="";

    /**
     * Intent extra keys. onCreate reads the NODTT, NOPBP and NAMAPENERIMA extras when EXTRA_ID is
     * present, and saveEntry writes the full set into a result intent.
     */
    public static final String EXTRA_NODTT =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NODTT";
    public static final String EXTRA_NOPBP =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NOPBP";
    public static final String EXTRA_NAMAPENERIMA =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NAMAPENERIMA";
    public static final String EXTRA_NIKPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NIKPENGGANTI";
    public static final String EXTRA_ALAMATPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALAMATPENGGANTI";
    public static final String EXTRA_ALASANPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALASANPENGGANTI";
    public static final String EXTRA_STATUSENTRI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_STATUSENTRI";
    public static final String EXTRA_PHOTO =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTO";
    public static final String EXTRA_PHOTOKTP =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTOKTP";
    public static final String EXTRA_LATITUDE =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_LONGITUDE";
    public static final String EXTRA_ID =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ID";

    /**
     * Wires every view and listener, starts the clipboard timer, the form timer and the QR
     * detector, and finally pre-fills fields from the launching intent. The timers, cameraSource
     * and locationFetcher set up here are released in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable edge-to-edge display
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_entri_pbp_offline);
        scpage = (ScrollView) findViewById(R.id.scpage);
        btnback= (ImageView)findViewById(R.id.btnback);

        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm = (EditText) findViewById(R.id.txtscan);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);

        txtnikpenerima = (EditText) findViewById(R.id.txtnikpenerima);
        btnsimpan = (Button) findViewById(R.id.btnsimpan);
        spinstatuspenerimalayout = (TextInputLayout) findViewById(R.id.spinstatuspenerimalayout);
        txtnamapenerima = (EditText) findViewById(R.id.txtnamapenerima);

        txtnodtt = (TextView) findViewById(R.id.txtdtt);

        spinstatuspenerima = (AutoCompleteTextView) findViewById(R.id.spinstatuspenerima);

        txtnikpenerimalayout = (TextInputLayout) findViewById(R.id.txtnikpenerimalayout);
        txtnama = (TextView) findViewById(R.id.txtnama);
        txtnik = (TextView) findViewById(R.id.txtnik);
        txtalamat = (TextView) findViewById(R.id.txtalamat);

        txtpbp = (TextView) findViewById(R.id.txtkpm);
        txtalokasi = (TextView) findViewById(R.id.txtberat);
        btnphoto = (LinearLayout) findViewById(R.id.btnphoto);
        btnphotogallery = (LinearLayout) findViewById(R.id.btnphotogallery);
        btnphotoktp = (LinearLayout) findViewById(R.id.btnphotoktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        viewphoto = (ImageView) findViewById(R.id.viewphoto);
        viewphotoktp = (ImageView) findViewById(R.id.viewktp);

        btneditfoto = (Button) findViewById(R.id.btneditfoto);
        btnreset = (Button) findViewById(R.id.btnreset);

        // Per-user values and cross-screen flags live in the private "LoginPrefs" file; userid is
        // printed on photo stamps and the first two characters of idkantor are compared with each
        // scanned PBP value.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        UserID = sharedPreferences.getString("userid","");
        IDKANTOR = sharedPreferences.getString("idkantor","");
        // Forces the "statusfoto" preference to "0" before the form timer starts, so its first
        // tick does not run putstampfoto on a value left from an earlier visit. commit writes
        // synchronously, so the read a few lines below already sees "0".
        editor.putString("statusfoto", "0");
        editor.commit();

        geocoder = new Geocoder(this, Locale.getDefault());

        // First location request; it returns at once without permission, and the form timer calls
        // it again every second while AppController.Latitude is still 0.
        panggilmaps();

        STATUSFOTO = sharedPreferences.getString("statusfoto","");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);

        // Photo buttons start disabled; the form timer enables them once txtpbp has text, and each
        // decoded scan enables or disables them again.
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);


        // ViewModal is scoped to this activity; only its insert is used, from the Simpan handler.
        viewmodal = ViewModelProviders.of(this)
                .get(ViewModal.class);

        // Minutes are two digits, so 10:05:09 is written as "10:05:09". Each save formats the
        // time when Simpan was pressed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Ticks every 500 ms for 2,700,000 ms (45 minutes), and onFinish restarts it. It therefore
        // runs until cancelled, either by choosing option "2" in the recipient status list or when
        // the screen is destroyed.
        timer2 = new CountDownTimer(2700000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Runs every 500 ms and clears the primary clip on Android 9 (API 28) and later,
                // since clearPrimaryClip only exists from that level; on older devices the ticks
                // have no effect.
                ClipboardManager mCbm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //Android P
                    mCbm.clearPrimaryClip();

                }
            }

            @Override
            public void onFinish() {
                timer2.start();
            }
        };
        timer2.start();

        // The separate NIK field is only shown for recipient status "2".
        txtnikpenerimalayout.setVisibility(View.GONE);

        // Each option is "code|label"; every reader splits the text on '|' and compares the part
        // before it. Empty text splits to [""], which matches neither code, so nothing changes.
        String[] isi = {"1|Diterima oleh sendiri", "2|Diterima dalam satu KK"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, isi);
        spinstatuspenerima.setAdapter(adapter);
        spinstatuspenerima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "2" also disables the status box and cancels timer2, so from then on
                // the clipboard is no longer cleared and the status stays "2" until the form is
                // reset.
                Awalspin = spinstatuspenerima.getText().toString();
                String[] hasil = Awalspin.split("\\|");
                if (hasil[0].equalsIgnoreCase("1")) {
                    txtnikpenerimalayout.setVisibility(View.GONE);
                    HASILSTATUSPENERIMA="1";
                    txtnamapenerima.setText(NAMAAWAL);
                    txtnamapenerima.setHint("UBAH JIKA TIDAK SESUAI");
                }
                if (hasil[0].equalsIgnoreCase("2")) {
                    txtnikpenerimalayout.setVisibility(View.VISIBLE);
                    HASILSTATUSPENERIMA="2";
                    txtnamapenerima.setText("");
                    txtnamapenerima.setHint("NAMA PENERIMA");
                    spinstatuspenerimalayout.setEnabled(false);
                    txtnamapenerima.setText("");
                    timer2.cancel();
                }
            }
        });

        txtnamapenerima.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; an UP event whose x
                // lies within that drawable's width of the field's right edge counts as a tap on
                // the clear icon. Returning false lets the field handle the touch as usual.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (txtnamapenerima.getRight() - txtnamapenerima.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        txtnamapenerima.setText("");
                        return false;
                    }
                }
                return false;
            }
        });

       // On Android 11 and later, without all-files access, the system settings page for this
       // package is opened; convertToMutable writes its temp file at the root of external storage.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent getpermission = new Intent();
                getpermission.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                getpermission.setData(uri);
                startActivity(getpermission);
            }
        }
        locationFetcher = new LocationFetcher(EntriPbpOffline.this);
        locationFetcher.connectGps();
        // Reset clears the form and then replaces this screen with a fresh instance, so all
        // fields, timers and flags start over.
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bersih();
                Intent intente = new Intent(EntriPbpOffline.this,EntriPbpOffline.class);
                startActivity(intente);
                finish();
            }
        });
        // Opens the photo verification screen without awaiting a result; the form timer later
        // checks the "statusfoto" preference to decide whether to redraw the stamp.
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intente = new Intent(EntriPbpOffline.this,VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });

        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the result as the recipient photo before any launch, since both result
                // handlers branch on statusfoto.
                statusfoto = "1";
                try {
                    String manufacturerphoto = Build.MANUFACTURER;
                    // On devices whose Build.MANUFACTURER matches this string the capture goes
                    // through cameraActivityResultLauncher, which rotates by the MediaStore
                    // orientation; other devices use startActivityForResult and are handled in
                    // onActivityResult. Both insert a MediaStore row first and pass it as
                    // EXTRA_OUTPUT so the full-size image is written to imageUri.
                    if (manufacturerphoto.equalsIgnoreCase("samsung")) {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());

                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    } else {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());

                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                }catch (Exception e){
                    // Fallback when the MediaStore insert or the launch throws: a plain capture
                    // intent without EXTRA_OUTPUT, so the camera app returns only a small bitmap
                    // in the "data" extra, which the IOException branches of onActivityResult
                    // read. resolveActivity skips the launch when no camera app is installed.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                       startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                statusfoto = "1";
                try {
                    btneditfoto = (Button) findViewById(R.id.btneditfoto);
                    // The edit button is disabled for gallery images because simpanbitolah is not
                    // called on the gallery path, so no unstamped copy exists for them. The later
                    // INVISIBLE wins over GONE, so the button keeps its layout space while hidden.
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriPbpOffline.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as btnphoto but with statusfoto "2", so the result is drawn as the KTP
                // photo.
                statusfoto = "2";
                try {
                    String manufacturerphoto = Build.MANUFACTURER;
                    if (manufacturerphoto.equalsIgnoreCase("samsung")) {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());

                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    } else {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());

                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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

        btnphotogalleryktp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                statusfoto = "2";
                try {
                    // Unlike the recipient gallery button, only the edit button's label changes
                    // here; its visibility and enabled state stay as they were.
                    btneditfoto.setText("Edit Disabled");
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriPbpOffline.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });


        final AppController application = (AppController) getApplication();
        // Form timer: ticks every 1000 ms for 319,500,000 ms (about 88.75 hours) and restarts
        // itself in onFinish, so it runs until cancelled by status "2" or by onDestroy. Each tick
        // refreshes location, re-applies the status choice, handles a pending re-stamp and toggles
        // the photo and Simpan buttons.
        timer = new CountDownTimer(319500000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try{
                    // A latitude of exactly 0 is treated as no fix yet, so panggilmaps is retried
                    // every second until a location arrives.
                    if(application.Latitude == 0){
                        panggilmaps();
                    }
                    // Copies the current fix into LT, LG and AL as strings; every stamp reads
                    // these preferences rather than AppController, so a photo shows the values
                    // from the most recent copy.
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    //===cek penerima
                    Awalspin = spinstatuspenerima.getText().toString();
                    // Re-applies the dropdown choice every second. Status "1" locks the name box
                    // and fills it with NAMAAWAL, or leaves it empty before any scan. Status "2"
                    // unlocks it, clears it and cancels this timer, so from the next tick on the
                    // location copy, the re-stamp check and the button toggling below no longer
                    // run.
                    String[] hasil = Awalspin.split("\\|");
                    if (hasil[0].equalsIgnoreCase("1")) {
                        txtnikpenerimalayout.setVisibility(View.GONE);
                        HASILSTATUSPENERIMA="1";
                        txtnamapenerima.setEnabled(false);
                        if (TextUtils.isEmpty(txtpbp.getText().toString())) {
                                txtnamapenerima.setText("");
                        } else {
                            txtnamapenerima.setText(NAMAAWAL);
                        }
                        txtnamapenerima.setHint("NAMA PENERIMA");
                    }
                    if (hasil[0].equalsIgnoreCase("2")) {
                        txtnikpenerimalayout.setVisibility(View.VISIBLE);
                        HASILSTATUSPENERIMA="2";
                        txtnamapenerima.setEnabled(true);
                        txtnamapenerima.setHint("NAMA PENERIMA");
                        spinstatuspenerimalayout.setEnabled(false);
                        txtnamapenerima.setText("");
                        timer.cancel();
                        txtnamapenerima.requestFocus();
                    }

                    // A "statusfoto" preference of "1" requests a re-stamp; it is reset to "0"
                    // first so putstampfoto runs once per request even if it throws.
                    STATUSFOTO = sharedPreferences.getString("statusfoto","");
                    if(STATUSFOTO.equalsIgnoreCase("1")){
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }
                    // The photo buttons and Simpan follow txtpbp: empty text hides Simpan and
                    // disables capture, any text shows and enables them.
                    if (TextUtils.isEmpty(txtpbp.getText().toString())) {
                        btnphotogallery.setEnabled(false);
                        btnphotogalleryktp.setEnabled(false);
                        btnphotoktp.setEnabled(false);
                        btnphoto.setEnabled(false);
                        btnsimpan.setVisibility(View.GONE);
                    }else{
                        btnphotogallery.setEnabled(true);
                        btnphotogalleryktp.setEnabled(true);
                        btnphotoktp.setEnabled(true);
                        btnphoto.setEnabled(true);
                        btnsimpan.setVisibility(View.VISIBLE);
                    }

                    // "%.0f" rounds to a whole number in the default locale, for example 12.6
                    // becomes "13".
                    sisadb = String.format("%.0f", totalsisa);
                    sisaawal = String.format("%.0f", sisa);

                    // Restores the normal label each tick. If anything above throws, the catch
                    // shows the exception text on the button and disables it; later good ticks
                    // restore the label, while only a successful scan enables the button again.
                    btnsimpan.setText("Simpan");
                    besaruangdb = String.format("%.0f", jumlah);
                }catch (Exception e){
                    btnsimpan.setText(" "+e+"Isian Belum lengkap");
                    btnsimpan.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                timer.start();
            }
        };
        timer.start();

        // The detector accepts every barcode format; the camera source feeds it 640x480 preview
        // frames with autofocus and is started only from the scan field's icon.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640, 480).setAutoFocusEnabled(true).build();

        txtscankpm.setText("");
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Typed PBP values are not looked up: Enter on an empty field shows a toast, and
                // on a filled field shows a warning asking for a QR scan and clears the text.
                // Returning false lets the key event continue.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                        // Jika ID KPM Nya Kosong,System akan Memberi Notifikasi
                        Toast.makeText(EntriPbpOffline.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();

                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian","Siahkan Lakukan Scan QRCODE dahulu",EntriPbpOffline.this);
                        txtscankpm.setText("");
                    }
                } return false;
            }
        });
        // The preview container is collapsed to 1x1 px rather than hidden until a scan starts; the
        // icon tap grows it to 300x300, and a decoded code or a tap on the preview shrinks it
        // again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)Licamera.getLayoutParams();
        params.height= 1;
        params.width= 1;
        Licamera.setLayoutParams(params);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same right-drawable hit test as the name field. The camera is started on the
                    // preview's SurfaceHolder; an IOException from start is only logged and the
                    // container stays enlarged.
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)Licamera.getLayoutParams();
                            params.height= 300;
                            params.width= 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            cameraSource.start(cameraView.getHolder());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }

                return false;
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview cancels scanning: only the height goes back to 1, the width
                // stays 300, and the camera stops.
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams)Licamera.getLayoutParams();
                paramsspj.height= 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves for the offline report list through lanjut2.
                lanjut2();
            }
        });

        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in a fixed order and stops at the first failure with a warning:
                // name empty; status "2" without NIK; no recipient photo; no KTP photo; txtnodtt
                // empty; status "2" with a NIK of 15 characters or fewer; txtalokasi empty; status
                // "2" with the same NIK as the scanned one; txtalamat empty. For example, a
                // 15-digit NIK is rejected and 16 digits pass; longer values also pass.
                String NikA = txtnik.getText().toString();
                String NikB = txtnikpenerima.getText().toString();
                //cek penerima
                String Awal = spinstatuspenerima.getText().toString();
                // The first status test reads the dropdown text directly, while the later ones
                // read HASILSTATUSPENERIMA, which the click listener and the form timer set from
                // that same text.
                String[] hasil = Awal.split("\\|");

                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Kosong", EntriPbpOffline.this);
                }else if (hasil[0].equalsIgnoreCase("2") && TextUtils.isEmpty(txtnikpenerima.getText().toString()) ) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: NIK Wajib Di isi!", EntriPbpOffline.this);

                }
                else if (TextUtils.isEmpty(sttphoto)) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", EntriPbpOffline.this);
                }else if (TextUtils.isEmpty(sttktp)) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan", EntriPbpOffline.this);
                }
                else if (TextUtils.isEmpty(txtnodtt.getText().toString())) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan Scan QRCode PBP", EntriPbpOffline.this);
                }
                else if (txtnikpenerima.getText().toString().length() <= 15 && HASILSTATUSPENERIMA.equalsIgnoreCase("2") ) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", EntriPbpOffline.this);
                }
                else if (TextUtils.isEmpty(txtalokasi.getText().toString())) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan Scan QRCode PBP", EntriPbpOffline.this);
                }
                else if (NikA.equalsIgnoreCase(NikB) && HASILSTATUSPENERIMA.equalsIgnoreCase("2") ) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Nik perwakilan dalam satu Kartu Keluarga tidak boleh sama dengan Nik Kepala Keluarga", EntriPbpOffline.this);
                }
                else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    AppController application = (AppController) EntriPbpOffline.this.getApplication();
                   Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan Scan QRCode PBP", EntriPbpOffline.this);
                }
                else {
                    // getLastLocation answers asynchronously, so this call only refreshes
                    // AppController for later saves; the latitude and longitude written below are
                    // the values already held.
                    panggilmaps();
                    final AppController application = (AppController) EntriPbpOffline.this.getApplication();
                    ByteArrayOutputStream byteArrayOutputStreamObject;
                    byteArrayOutputStreamObject = new ByteArrayOutputStream();
                    // Both images are JPEG-encoded at quality 85 and then Base64-encoded with
                    // Base64.DEFAULT, which wraps lines every 76 characters, and stored in the
                    // record as text.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
                    byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

                    final String Convertphoto = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

                    ByteArrayOutputStream byteArrayOutputStreamObjectktp;
                    byteArrayOutputStreamObjectktp = new ByteArrayOutputStream();
                    bitmapktp.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObjectktp);
                    byte[] byteArrayVarktp = byteArrayOutputStreamObjectktp.toByteArray();

                    final String Convertphotoktp = Base64.encodeToString(byteArrayVarktp, Base64.DEFAULT);

                    String nodtt = txtnodtt.getText().toString();
                    String nopbp = txtpbp.getText().toString();
                    String namapenerima = txtnamapenerima.getText().toString();

                    // NIKPENGGANTI is the scanned NIK for status "1" and the typed NIK for status
                    // "2".
                    if(HASILSTATUSPENERIMA.equalsIgnoreCase("1")){
                        NIKPENGGANTI = txtnik.getText().toString();
                    }else if(HASILSTATUSPENERIMA.equalsIgnoreCase("2")){
                        NIKPENGGANTI = txtnikpenerima.getText().toString();
                    }
                    String alamatpengganti = "-";
                    String alasanpengganti = "-";

                    String pekerjaan = "-";
                    String latitude = Double.toString(application.Latitude);
                    String longitude = Double.toString(application.Longitude);
                    // STATUSENTRI joins a leading "0" and the status code, for example "0|2" when
                    // status "2" was chosen.
                    STATUSENTRI = "0|"+HASILSTATUSPENERIMA;
                    String nol = "0";
                    String hasilkali = nol;

                    String tanggal = sdf.format(Calendar.getInstance().getTime());
                    // Argument order: txtnodtt value, txtpbp value, name, NIK, the "-"
                    // placeholders for alamat and alasan, STATUSENTRI, both photos, latitude,
                    // longitude, timestamp, pekerjaan "-", then "0" twice.
                    AModelOffline model = new AModelOffline(nodtt, nopbp, namapenerima, NIKPENGGANTI, alamatpengganti, alasanpengganti, STATUSENTRI, Convertphoto, Convertphotoktp, latitude, longitude, tanggal, pekerjaan, nol, hasilkali);

                    try {
                        // Only an exception thrown by insert itself reaches the catch; on return
                        // the success dialog is shown, the form is cleared with bersih and the
                        // page scrolls to the top.
                        viewmodal.insert(model);

                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "SUKSES SIMPAN DATA [MOD_LAP]", EntriPbpOffline.this);
                        bersih();
                        scpage.fullScroll(ScrollView.FOCUS_UP);
                    } catch (Exception e) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Error", "" + e, EntriPbpOffline.this);
                    }
                }

            }
        });

        // receiveDetections is called off the main thread, so all view changes are posted to
        // txtscankpm's handler.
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
                            // The first decoded code stops scanning: the preview collapses to 1x1
                            // px and the camera stops before the text is parsed.
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)Licamera.getLayoutParams();
                            params.height= 1;
                            params.width= 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();
                            try{
                                // displayValue is split on '#': field 0 goes to txtpbp, 1 to
                                // txtnodtt, 2 to txtnik, 3 to txtnama and the name box, 4 to
                                // txtalamat and 5 to txtalokasi with " KG" appended. A PBP value
                                // shorter than 4 characters, or fewer than six fields in the
                                // matching branch, throws and lands in the catch, which shows an
                                // error and clears the form with bersih.
                                String[] HASIL = barcodes.valueAt(0).displayValue.split("#");
                                // Characters 2 and 3 of the PBP value must equal the first two
                                // characters of idkantor, ignoring case; for example "AB1234"
                                // gives "12", accepted only when idkantor starts with "12".
                                String CEKPBP = HASIL[0].substring(2, 4);
                                String IDKTR = IDKANTOR.substring(0,2);
                                if(IDKTR.equalsIgnoreCase(CEKPBP)){

                                    txtscankpm.setText("");
                                    txtpbp.setText(HASIL[0]);
                                    txtnodtt.setText(HASIL[1]);
                                    txtnik.setText(HASIL[2]);
                                    txtnama.setText(HASIL[3]);

                                    txtnamapenerima.setText(HASIL[3]);
                                    txtalamat.setText(HASIL[4]);
                                    txtalokasi.setText(HASIL[5]+" KG");
                                    NAMAAWAL = HASIL[3];

                                    hideKeyboard(EntriPbpOffline.this);

                            }else{
                                // On a mismatch nothing is filled in and the error shows both
                                // two-character codes; the NIK checks below then run on whatever
                                // the fields already held.
                                txtscankpm.setText(HASIL[0]);
                                txtscankpm.setText("");
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("ERROR [K:"+IDKTR+"P:"+CEKPBP+"]", "NO PBP "+HASIL[0]+" Tidak dapat diproses Lanjut, Cek Nomor PBP ", EntriPbpOffline.this);
                                            }
                            // After parsing, a NIK reading the literal text "null", an empty NIK
                            // or an empty name blocks the entry: photo buttons and Simpan are
                            // disabled and both photo flags cleared. Otherwise capture and Simpan
                            // are enabled and the photo flags are still cleared, so photos taken
                            // for a previous PBP cannot be saved with this one.
                            if (txtnik.getText().toString().equalsIgnoreCase("null")){
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Gagal Query","Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", EntriPbpOffline.this);
                                btnphotogalleryktp.setEnabled(false);
                                btnphotoktp.setEnabled(false);
                                btnphoto.setEnabled(false);
                                btnphotogallery.setEnabled(false);
                                sttphoto="";
                                sttktp="";
                                btnsimpan.setEnabled(false);
                            }
                            else if (TextUtils.isEmpty(txtnik.getText().toString())) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", EntriPbpOffline.this);
                                btnphotogalleryktp.setEnabled(false);
                                btnphotoktp.setEnabled(false);
                                btnphoto.setEnabled(false);
                                btnphotogallery.setEnabled(false);
                                sttphoto = "";
                                sttktp = "";
                                btnsimpan.setEnabled(false);
                                viewphotoktp.setImageResource(android.R.color.transparent);
                                viewphoto.setImageResource(android.R.color.transparent);
                            }
                            else if (TextUtils.isEmpty(txtnama.getText().toString())){
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Gagal Query","Silahkan Ulangi Scan / Input PBP [Terdapat Nama Null]", EntriPbpOffline.this);
                                btnphotogalleryktp.setEnabled(false);
                                btnphotoktp.setEnabled(false);
                                btnphoto.setEnabled(false);
                                btnphotogallery.setEnabled(false);
                                sttphoto="";
                                sttktp="";
                                btnsimpan.setEnabled(false);
                                viewphotoktp.setImageResource(android.R.color.transparent);
                                viewphoto.setImageResource(android.R.color.transparent);
                                                }else {
                                btnphotogalleryktp.setEnabled(true);
                                btnphotoktp.setEnabled(true);
                                btnphoto.setEnabled(true);
                                btnphotogallery.setEnabled(true);
                                sttphoto="";
                                sttktp="";
                                btnsimpan.setEnabled(true);
                                    //===cek penerima
                                    String[] hasil = spinstatuspenerima.getText().toString().split("\\|");
                                // With status "2" the name taken from the code and any typed NIK
                                // are cleared and focus moves to the name box, since that status
                                // needs both typed in.
                                if (hasil[0].equalsIgnoreCase("2")) {
                                txtnamapenerima.setText("");
                                txtnamapenerima.requestFocus();
                                txtnikpenerima.setText("");
                                    }
                                String[] hasilb = spinstatuspenerima.getText().toString().split("\\|");
                                                if (hasilb[0].equalsIgnoreCase("2")) {
                                                    txtnamapenerima.setText("");
                                }
                            }
                            } catch (Exception e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error", " Hasil QR Code tidak dapat di terjemahkan, Coba lagi [DESKRIPSI:" + e + "]", EntriPbpOffline.this);
                                bersih();
                            }
                        }
                    });

                }

            }
        });


        Handler handler = new Handler();
        // Hides the soft keyboard 1.5 s after creation; any exception, for example when the
        // activity is already gone, is ignored.
        handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 try {
                     hideKeyboard(EntriPbpOffline.this);
                 }
                 catch (Exception ignored){
                 }
                 }
              },1500);
        Intent intent = getIntent();
        // When opened with EXTRA_ID, txtnodtt, txtpbp and the name box are pre-filled; a non-empty
        // txtpbp lets the next form tick enable the photo buttons and Simpan.
        if (intent.hasExtra(EXTRA_ID)){
            txtnodtt.setText(intent.getStringExtra(EXTRA_NODTT));
            txtpbp.setText(intent.getStringExtra(EXTRA_NOPBP));
            txtnamapenerima.setText(intent.getStringExtra(EXTRA_NAMAPENERIMA));
        }
    }



    /**
     * Packs the values into a result intent and sets RESULT_OK; EXTRA_ID is passed on only when
     * the launching intent carried one other than the default -1. The activity is not finished
     * here.
     */
    private void saveEntry(String NODTT, String NOPBP, String NAMAPENERIMA,String PHOTO,String PHOTOKTP,String LATITUDE, String LONGITUDE) {
        Intent data = new Intent();
        data.putExtra(EXTRA_NODTT, NODTT);
        data.putExtra(EXTRA_NOPBP, NOPBP);
        data.putExtra(EXTRA_NAMAPENERIMA, NAMAPENERIMA);
        data.putExtra(EXTRA_PHOTO, PHOTO);
        data.putExtra(EXTRA_PHOTOKTP, PHOTOKTP);
        data.putExtra(EXTRA_LATITUDE, LATITUDE);
        data.putExtra(EXTRA_LONGITUDE, LONGITUDE);

        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        if (id != -1) {
            data.putExtra(EXTRA_ID, id);
        }
        setResult(RESULT_OK, data);
        Toast.makeText(this, "SUKSES SIMPAN. " , Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the window token of the content view, so it works whichever child holds focus; without
     * a content view it does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, as registerForActivityResult requires. Results other than RESULT_OK are ignored,
     * and statusfoto decides which image is built.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        if (statusfoto.equalsIgnoreCase("1")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");

                            // uriToBitmap decodes the full-size file at imageUri and rotateBitmap
                            // reads that row's MediaStore orientation, so imageUri must still be
                            // this capture's row.
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmap = rotateBitmap(inputImage);
                            // bitolah keeps an unstamped copy fitted to the same box as bitmap.
                            // simpanbitolah stores it so putstampfoto can redraw the stamp later.
                            bitolah = resize(rotateBitmap(inputImage), 3840, 2160);
                            // Fitting into 3840x2160 sets the scale the stamp coordinates assume;
                            // for example 4000x3000 becomes 2880x2160, so the block at y=1870 and
                            // text rows at y=1900 to 2150 land along the bottom edge. An image
                            // wider than 16:9 comes out shorter than 2160 px and those rows fall
                            // outside it.
                            bitmap = resize(bitmap, 3840, 2160);

                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            // The address is split in half by character count across two lines; a
                            // 41-character address gives 20 characters on the first line and 21 on
                            // the second, and an empty address gives two empty lines.
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

                            // The blokhitam bitmap is drawn at its own size from (0,1870) beneath
                            // the text rows, and the logo, fitted into 200x50, goes at (25,50)
                            // near the top left.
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
                            //cat waktu
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            // Six rows 50 px apart at text size 30: time, PBP value joined to
                            // UserID, latitude, longitude and the two address halves, using the
                            // LT, LG and AL values last copied by the form timer.
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtpbp.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            // The stamped image is then fitted into 1280x1080 for display and for
                            // saving; 2880x2160 becomes 1280x960.
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            // simpanbitolah stores the unstamped bitolah, not the stamped bitmap,
                            // under "fotocamera" for putstampfoto.
                            simpanbitolah();

                            // On this path namafile uses the PBP value while ImageFileName uses
                            // NOKPM.
                            namafile = txtpbp.getText().toString()+".jpg";
                            ImageFileName =NOKPM+".jpg";

                            sttphoto = "1";

                        } else if(statusfoto.equalsIgnoreCase("2")){
                            // KTP branch: the image is rotated and fitted to 3840x2160, the
                            // confiden drawable fitted into 250x250 goes at (500,150) and the logo
                            // at (50,150); the paint is prepared but no text is drawn, and the
                            // result is fitted into 1080x1080.
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            Bitmap inputImage = uriToBitmap(imageUri);

                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp = resize(bitmapktp, 3840, 2160);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            Bitmap bitconfiden1=resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden1, 500, 150, paint);

                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo1, 50, 150, paint);

                            paint.setTextSize(30);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(10);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            //cat waktu
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);


                            bitmapktp = resize(bitmapktp, 1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = txtpbp.getText().toString()+"_ktp.jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";
                            sttktp = "1";
                        }

                    }
                }

            });
    /**
     * Returns a mutable copy of imgIn by parking its pixels in a temporary file on external
     * storage. The input is recycled on success, so callers must not use it afterwards. If an I/O
     * error occurs before the recycle, a mutable copy of the original bitmap is returned.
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
            // The config is reused so the restored bitmap has the same row layout as the bytes
            // written to the mapped file.
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            //Assume source bitmap loaded using options.inPreferredConfig = Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapped region is exactly the pixel buffer, rowBytes times height; for example an
            // ARGB_8888 bitmap 1280 px wide has 5120 bytes per row, so 1280x960 maps 4,915,200
            // bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer advanced the buffer position to the end, so it is rewound before
            // the pixels are copied back; otherwise the read would start past the data.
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

        // createBitmap(width, height, config) already yields a mutable bitmap, so the copy here
        // serves the error path, where imgIn is still the original.
        return imgIn.isMutable() ? imgIn : imgIn.copy(imgIn.getConfig(), true);
    }


    /**
     * Stores bitolah as a quality-85 JPEG in Base64 under "fotocamera", replacing the previous
     * copy; commit writes synchronously. putstampfoto decodes it with the same Base64.DEFAULT
     * flags.
     */
    public void  simpanbitolah(){
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        String datafoto = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }

    /**
     * Rotates by the ORIENTATION column MediaStore holds for imageUri, not for the bitmap passed
     * in, so it must be called while imageUri still points to the image input came from. For
     * example a value of 90 turns 4000x3000 into 3000x4000.
     */
    public Bitmap rotateBitmap(Bitmap input) {
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = getContentResolver().query(imageUri, orientationColumn, null, null, null);
        int orientation = -1;
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        }
        if (cur != null) {
            cur.close();
        }
        Log.d("tryOrientation", orientation + "");
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(orientation);
        return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), rotationMatrix, true);
    }
    /**
     * Opens the content URI read-only, decodes it at full resolution and closes the descriptor. An
     * IOException returns null; a null descriptor throws AssertionError, which is an Error and is
     * not caught here; a file that is not an image decodes to null.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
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
     * Reads the EXIF orientation from the URI's path, so it needs a URI whose path is a real file
     * path. Rotations of 90, 180 and 270 go to rotateImage; every other value, including
     * ORIENTATION_NORMAL and the mirrored ones, returns img unchanged.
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
     * createBitmap applies the rotation and places the result at the origin, so a 90-degree turn
     * of 4000x3000 yields 3000x4000; filtering smooths the resampled pixels.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    /**
     * loadInBackground is called directly, so the query runs on the calling thread. It returns the
     * DATA column of the first row, the file path MediaStore records for the item.
     */
    private String getRealPathFromURI(Uri contentUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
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
     * Sets the width to maxSize and derives the height from the aspect ratio; for example
     * 4000x3000 with maxSize 1000 gives 1000x750. Unlike resize, only the width is bounded.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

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
     * Rebuilds the recipient stamp from the unstamped copy in "fotocamera" with the current LT, LG
     * and AL values and the current time, in the same layout as the capture paths, then shows it
     * and sets sttphoto. With no stored copy the empty Base64 decodes to no bitmap, bitolah.copy
     * throws a NullPointerException, and the form timer's catch disables Simpan.
     */
    public void putstampfoto(){

        NOKPM = sharedPreferences.getString("nokpm", "");
        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
        byte[] decodeString = Base64.decode(sharedPreferences.getString("fotocamera",""), Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        // convertToMutable recycles bitolah, so bitolah must not be drawn or compressed again
        // until a capture assigns a new one; each capture path that calls simpanbitolah assigns
        // bitolah first.
        bitmap = convertToMutable(bitolah);
        String LATITUDE = sharedPreferences.getString("LT", "");
        String LONGITUDE = sharedPreferences.getString("LG", "");
        String ALAMAT = sharedPreferences.getString("AL", "");
        int jumlahtext = ALAMAT.length();
        int jumlahawaltext = ALAMAT.length();
        jumlahtext = jumlahtext/2;
        String Alamat1 = ALAMAT.substring(0, jumlahtext);
        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String currentDateandTime = sdf.format(new Date());

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        int width = canvas.getWidth();
        float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

        canvas.drawBitmap(bitbackground, 0,1870, paint);
        bitlogo= resize (bitlogo,200,50);
        canvas.drawBitmap(bitlogo, 25,50, paint);

        paint.setTextSize(30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        //cat waktu
        paint.setTextSize(30);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Time_stamp : "+currentDateandTime,25,1900,paint);
        canvas.drawText("NO PBP : "+txtpbp.getText().toString()+"-"+UserID,25,1950,paint);
        canvas.drawText("Latitude : "+LATITUDE,25,2000,paint);
        canvas.drawText("Longitude: "+LONGITUDE,25,2050,paint);

        canvas.drawText("Alamat : "+Alamat1,25,2100,paint);
        canvas.drawText(""+Alamat2,25,2150,paint);

        bitmap= resize (bitmap,1280,1080);
        viewphoto.setImageBitmap(bitmap);

        namafile = txtpbp.getText().toString()+".jpg";
        ImageFileName =NOKPM+".jpg";
        sttphoto = "1";
    }

    /**
     * Handles captures started with startActivityForResult, keyed by request code and then by
     * statusfoto, and afterwards keeps the user id in step with AppController whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                //data.getData return the content URI for the selected Image
                if (resultCode == RESULT_OK) {
                    // data.getData is the content URI the picker returned.
                    Uri pickedImage = data.getData();
                    if (statusfoto.equalsIgnoreCase("1")) {

                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");

                            // getBitmap decodes the picked image at full size without reading its
                            // orientation, so gallery photos are stamped as stored.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            // Fitted into 3840x2160, for example 4000x3000 becomes 2880x2160,
                            // before the stamp is drawn.
                            bitmap = resize(bitmap, 3840, 2160);

                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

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
                            //cat waktu
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtpbp.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);

                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            AppController application = (AppController) this.getApplication();
                            // On the gallery path both file names use NOKPM, whereas the camera
                            // paths name namafile after the PBP value. simpanbitolah is not called
                            // here, so "fotocamera" keeps whatever was stored before.
                            namafile = NOKPM + ".jpg";
                            ImageFileName =NOKPM + ".jpg";
                            sttphoto = "1";
                            hideKeyboard(this);

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }else if (statusfoto.equalsIgnoreCase("2")) {

                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // Gallery KTP images are fitted into 1024x720, with the confiden
                            // drawable in a 100x100 box at (200,50) and the logo at (25,50); no
                            // text is drawn.
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            bitmapktp = resize(bitmapktp, 1024, 720);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            Bitmap bitconfiden1 = resize(bitconfiden, 100, 100);
                            canvas.drawBitmap(bitconfiden1, 200, 50, paint);

                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo1, 25, 50, paint);


                            bitmapktp = resize(bitmapktp, 1024, 720);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) this.getApplication();
                            namafilektp = NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                            hideKeyboard(this);

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The break sits inside the RESULT_OK check: for a cancelled pick, control
                    // falls into the CAMERA case, whose own RESULT_OK check then does nothing.
                    break;
                }

            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (statusfoto.equalsIgnoreCase("1")) {
                        String manufacturerstring = Build.MANUFACTURER;
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // Two separate decodes from imageUri: bitmap gets the stamp, and
                            // bitolah stays clean for simpanbitolah.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // For a 4000x3000 capture this gives 2880x2160, matching the stamp
                            // coordinates; bitmap and bitolah get the same size so a later
                            // re-stamp lines up with this one.
                            bitmap = resize(bitmap,3840,2160);

                            bitolah = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitolah = resize(bitolah,3840,2160);

                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");


                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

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
                            //cat waktu
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtpbp.getText().toString()+"-"+UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);

                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // Saves the clean copy after the stamped one is shown, so putstampfoto
                            // can redraw from this capture.
                            simpanbitolah();

                            AppController application = (AppController) this.getApplication();
                            namafile = txtpbp.getText().toString() + ".jpg";
                            ImageFileName =NOKPM+".jpg";
                            sttphoto = "1";
                            // Replays the bounce animation on the edit button that btnphoto made
                            // visible.
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);
                        } catch (IOException e) {
                            e.printStackTrace();

                            // IOException fallback, taken when imageUri cannot be read: the
                            // camera's "data" extra holds a small bitmap, which resize scales up,
                            // for example 320x240 to 2880x2160, before the same stamp is drawn.
                            bitmap = (Bitmap) data.getExtras().get("data");
                            bitmap = resize(bitmap, 3840, 2160);
                            bitolah = (Bitmap) data.getExtras().get("data");
                            bitolah = resize(bitolah, 3840, 2160);

                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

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
                            //cat waktu
                            paint.setTextSize(30);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtpbp.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);

                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();

                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");

                            AppController application = (AppController) this.getApplication();
                            namafile = txtpbp.getText().toString() + ".jpg";
                            ImageFileName =NOKPM+".jpg";

                            sttphoto = "1";
                        }
                    }else if (statusfoto.equalsIgnoreCase("2")) {
                        String manufacturerstring = Build.MANUFACTURER;
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // KTP camera images are fitted into 1280x1080 first, for example
                            // 4000x3000 to 1280x960, so the block at (10,850) and the size-12 rows
                            // at y=870, 895 and 920 fall inside the bottom of the image.
                            bitmapktp = resize(bitmapktp,1280,1080);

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
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10,850 , paint);

                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            Bitmap bitconfiden1=resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden1, 500, 50, paint);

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
                            //cat waktu
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            // Rows: the time, then "Kordinat : " followed by the first address
                            // half, then the second half.
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);

                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) this.getApplication();
                            namafilektp = txtpbp.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";
                            sttktp = "1";
                            hideKeyboard(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Same small-bitmap fallback as the recipient photo, producing the
                            // same KTP layout from the "data" extra.
                            bitmapktp = (Bitmap) data.getExtras().get("data");
                            bitmapktp = resize(bitmapktp,1280,1080);

                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext/2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String currentDateandTime = sdf.format(new Date());

                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);

                            int width = canvas.getWidth();
                            float verts[] = {0, 0, 1200, 0, 0, 500, 1200, 500,};

                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10,850 , paint);

                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            Bitmap bitconfiden1=resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden1, 500, 50, paint);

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
                            //cat waktu
                            paint.setTextSize(12);
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + currentDateandTime, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);

                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);

                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) this.getApplication();
                            namafilektp = txtpbp.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";

                            sttktp = "1";
                            hideKeyboard(this);
                        }

                    }
                    break;
                }
        }
        // After any result, a missing user id on either side is filled from the other:
        // AppController.userid from UserID when it is empty, otherwise UserID from AppController.
        final AppController application = (AppController) this.getApplication();
        if(TextUtils.isEmpty(application.userid)){
            application.userid = UserID;
        }else if(TextUtils.isEmpty(UserID)){
            UserID = application.userid;
        }
    }

    /**
     * Fits the image inside maxWidth x maxHeight keeping its aspect ratio, scaling up as well as
     * down. For 4000x3000 into 3840x2160 the box ratio 1.78 exceeds 1.33, so the height is kept
     * and the width is (int)(2160 x 1.3333) = 2880; for 3000x4000 into 1280x1080, 0.75 < 1.19
     * gives 810x1080. A non-positive bound, or any exception such as a null image, returns the
     * input unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            try{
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
            }catch (Exception e){
                return image;
            }

        } else {
            return image;
        }
    }

    /**
     * Clears the scanned fields, the typed NIK and name, both previews, the scan field, sttktp and
     * statusfoto, and disables the four photo buttons. It leaves sttphoto, the bitmaps, the status
     * dropdown and Simpan's enabled state as they are; the next parsed scan clears both photo
     * flags.
     */
    public void bersih(){

        txtnamapenerima.setText("");
        txtnama.setText("");
        txtnodtt.setText("");

        txtnik.setText("");

        txtalamat.setText("");
        txtalokasi.setText("");
        txtnikpenerima.setText("");
        viewphoto.setImageResource(android.R.color.transparent);
        viewphotoktp.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");
        txtpbp.setText("");
        sttktp="";
        statusfoto="";
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp(){
        lanjut();
        return true;
    }
    /**
     * Does not call super, so this override does not finish the screen; lanjut2 from btnback is
     * the exit used here.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // lanjut runs on the key-down, then the event goes to super unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut(){
    }

    /**
     * Both timers restart themselves in onFinish, so without these cancels their ticks would keep
     * running against the destroyed screen; the camera source and the GPS connection are released
     * as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer2.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
    }

    /**
     * Plays the click sound, releasing the player when playback completes, then opens
     * ALapEntriOfflineActivity and finishes this screen so it is not left on the back stack.
     */
    public void lanjut2(){
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, ALapEntriOfflineActivity.class);
        startActivity(intent);
        finish();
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
     * Uses the currency instance for the "in"/"ID" locale, so the symbol and separators come from
     * the platform's locale data.
     */
    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);

        String result = formatRupiah.format(number);
        return result;
    }

    /**
     * Inner class, so it shares the activity's check flag; ImageHttpRequest sends a form-encoded
     * POST and returns the response body as one string.
     */
    public class ImageProcessClass{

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

                // 19 s limits for both connecting and reading; a timeout is caught below, and the
                // method then returns what the builder holds, normally an empty string.
                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                OutPutStream = httpURLConnectionObject.getOutputStream();

                bufferedWriterObject = new BufferedWriter(

                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                RC = httpURLConnectionObject.getResponseCode();

                // Only a 200 response body is read; any other status returns "". Lines are
                // appended without separators, so "a\nb" comes back as "ab", and the reader uses
                // the platform default charset.
                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    while ((line = bufferedReaderObject.readLine()) != null){

                        stringBuilder.append(line);
                    }
                }
            } catch (Exception e) {
                // Every exception is only printed, including NetworkOnMainThreadException if this
                // runs on the main thread, so callers get an empty or partial string rather than
                // an error.
                e.printStackTrace();

            }

            return stringBuilder.toString();
        }

        /**
         * Builds key=value pairs URL-encoded as UTF-8 and joined with '&', for example {"a":"1 2"}
         * gives "a=1+2"; HashMap iteration order decides the order of the pairs.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();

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
     * Asks the fused location provider for the last known location and, if one is cached, stores
     * it with a reverse-geocoded address in AppController. When neither location permission is
     * granted nothing is requested and the method just returns.
     */
    private void panggilmaps(){
        final AppController application = (AppController) EntriPbpOffline.this.getApplication();
        FusedLocationProviderClient mFusedLocation;
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is bound to this activity, so it runs on the main thread and is removed
        // when the activity stops; getLastLocation may deliver null when no fix is cached.
        mFusedLocation.getLastLocation()
                .addOnSuccessListener(EntriPbpOffline.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null location changes nothing; the form timer keeps calling this
                        // method while Latitude is still 0.
                        if (location != null) {
                            Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                            try {
                                // Coordinates are stored first. Asks for at most one address. A
                                // geocoder I/O failure shows a toast and leaves the address unchanged.
                                application.LinkKordinat =" https://www.google.co.id/maps/place/"+location.getLatitude()+","+location.getLongitude();
                                application.Latitude = location.getLatitude();
                                application.Longitude= location.getLongitude();
                                addresses = geocoder.getFromLocation(
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        // get just a single address
                                        1);
                                if (addresses == null || addresses.isEmpty()) return;
                                application.GpsAlamat = addresses.get(0).getAddressLine(0);
                                application.GpsKota = addresses.get(0).getLocality();
                                application.GpsKodePos = addresses.get(0).getPostalCode();
                                application.GpsKeterangan = addresses.get(0).getFeatureName();
                            } catch (IOException ioException) {
                                // Catch network or other I/O problems.
                                String errorMessage = "Location Service is not available";
                                Toast.makeText(EntriPbpOffline.this, errorMessage, Toast.LENGTH_LONG).show();

                            }
                        }
                    }
                });
    }

}
