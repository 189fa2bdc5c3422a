/*
 * Lets an officer record a replacement recipient for a PBP entry. A PBP number is typed or scanned
 * as a barcode, checked against the office id and looked up on the server. A recipient photo and
 * an ID-card photo are then taken or picked, stamped and uploaded. Saving runs simpangambar,
 * simpangambarktp and simpantransaksi in that order, and each step starts only after the previous
 * one returns "sukses". State is shared through fields and the "LoginPrefs" preferences: getkpm
 * stores nokpm and the region keys, a one-second timer copies location into LT/LG/AL for the
 * stamps, and statusfoto picks which photo slot a result fills.
 */
package com.example.astrid;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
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
 * Screen state lives in fields because results arrive in separate callbacks. Camera and gallery
 * results, OkHttp and AsyncTask callbacks and timer ticks all read and write the same bitmaps,
 * flags and preference editor. The OkHttp callbacks move to the UI thread through runOnUiThread
 * before they touch views.
 */
public class SptjmpenggantiActivity extends AppCompatActivity {

    Button btnsimpan,btneditfoto;
    ImageView btnback,viewphoto,viewphotoktp;
    CameraSource cameraSource;
    SurfaceView cameraView;
    /**
     * sttphoto is "1" once a recipient photo has been stamped and "" otherwise, and the save
     * button refuses to upload while it is empty. The timer formats totalsisa, sisa and jumlah
     * with "%.0f" into sisadb, sisaawal and besaruangdb, and simpantransaksi sends those as
     * beratsisa, beratawal and jumlahuang.
     */
    String sttphoto="",besaruangdb,jumlahhargadb,sisaawal,sisadb;
    /**
     * simpangambar creates pDialog, and whichever later step ends the save chain dismisses it. It
     * must therefore exist before simpangambarktp or simpantransaksi run.
     */
    ProgressDialog pDialog,pdialog;
    ScrollView scpage;
    List<Address> addresses;
    /**
     * Separator flag for ImageProcessClass.bufferedWriterDataFN. Each call sets it to true and
     * clears it after the first pair, so only the later pairs get a leading '&'.
     */
    boolean check = true;
    Geocoder geocoder;
    TextView txtkpm,txtnik,txtnama,txtdtt,txtalamat,txtalokasi;
    EditText txtscankpm,txtnamapenerima,txtpekerjaan,txtrw,txtrt,txtnikpengganti,txtalamatpengganti;
    AutoCompleteTextView comboalasan;
    /**
     * Form field names used as keys in the upload bodies. The recipient and ID-card uploads use
     * the same names and differ only in the endpoint, ImageUploadPathOnSever or
     * ImageUploadPathOnSeverktp. The names sent are ImageFileName and ImageFileNamektp, built as
     * NOKPM + ".jpg" and NOKPM + "_ktp.jpg".
     */
    String ImageUploadPathOnSever,ImageUploadPathOnSeverktp,
            ImageNameFieldOnServer = "image_name" ,
            ImagePathFieldOnServer = "image_path",
            ImageFileName,ImageFileNamektp,namafilektp,
            ImageNameFieldOnServerktp = "image_name" ,
            ImagePathFieldOnServerktp = "image_path";
    /**
     * Licamera holds the barcode preview. It sits at 1×1 px while idle and grows to 300×300 while
     * scanning.
     */
    LinearLayout btnphoto,btnphotogalleryktp,btnphotoktp,btnphotogallery,Licamera;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * STATUSFOTO mirrors the "statusfoto" preference that the timer polls; "1" there means
     * putstampfoto should stamp the stored photo again. UserID and IDKANTOR come from the login
     * preferences, and the first two characters of IDKANTOR gate PBP lookups in cekkondisipbp.
     */
    String HasilLoginMasuk,namafile,UserID = "",IDKANTOR = "",STATUSFOTO = "0";
    /**
     * Request map and client used only by getkpm_native. The map is reused, so each call
     * overwrites its "nokpm" entry.
     */
    HashMap<String,String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * Request codes that separate camera and gallery results in onActivityResult. Captures started
     * through cameraActivityResultLauncher never come back through these codes.
     */
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    /**
     * imageUri is the MediaStore row inserted just before each camera launch. EXTRA_OUTPUT tells
     * the camera app to write the full-size picture there, and both result paths read it back from
     * this field, so each new launch replaces the earlier uri. uri records data.getData() on the
     * thumbnail fallback paths.
     */
    Uri uri,imageUri;
    /**
     * bitmap is the stamped recipient photo that simpangambar uploads, and bitmapktp is the
     * ID-card photo that simpangambarktp uploads. bitolah is an unstamped copy that simpanbitolah
     * stores in the "fotocamera" preference, so putstampfoto can decode and stamp it again.
     */
    Bitmap bitmap,bitmapktp,bitmapsamsung,bitolah;
    /**
     * timer drives the one-second form refresh and timer2 clears the clipboard. Both restart
     * themselves in onFinish, and only onDestroy cancels them.
     */
    CountDownTimer timer,timer2;
    /**
     * getkpm sets sisa from the lookup's alokasisisa and hargajenis from its harga, parsing both
     * as integers.
     */
    double sisa = 0,totalsisa = 0,hargajenis = 0,jumlah = 0;
    /**
     * The region keys TAHAPPBP to KELPBP and NOKPM are reloaded from preferences at the start of
     * each upload step, so they follow whatever the last getkpm stored. PBP holds the number being
     * checked, and sttktp is "1" once an ID-card photo is ready. statusfoto is "1" for the
     * recipient slot and "2" for the ID-card slot; the button that starts a capture sets it, and
     * the result handler reads it.
     */
    String TAHAPPBP = "",PROPPBP = "",KABPBP = "",KECPBP = "",KELPBP = "",NOKPM = "",
            JSON_URL_PENGGANTI = "",sttktp = "",statusfoto ="",PBP = "";
    /**
     * Connected in onCreate and disconnected in onDestroy.
     */
    LocationFetcher locationFetcher;
    ContentValues values;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sptjmpengganti);
        // Lets the layout extend under the system bars. The next call asks for dark status-bar
        // icons, which suit a light background.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        scpage = findViewById(R.id.scpage);
        // Endpoint for getalasanpengganti_native, the Volley variant. The OkHttp path in
        // getalasanpengganti builds its own URL.
        JSON_URL_PENGGANTI = getString(R.string.link_aplikasi) + "spinnerpengganti.php";
        btnback = findViewById(R.id.btnback);

        Licamera = findViewById(R.id.Licamera);
        txtscankpm = findViewById(R.id.txtscan);
        txtnikpengganti = findViewById(R.id.txtnikpengganti);
        txtalamatpengganti = findViewById(R.id.txtalamatpengganti);
        btnphotoktp = findViewById(R.id.btnphotoktp);
        comboalasan = findViewById(R.id.spinalasanb);

        cameraView = findViewById(R.id.camera_view);

        txtpekerjaan = findViewById(R.id.txtpekerjaan);
        txtnik = findViewById(R.id.txtnik);
        txtkpm = findViewById(R.id.txtkpm);
        btnsimpan = findViewById(R.id.btnsimpan);
        txtdtt = findViewById(R.id.txtdtt);
        txtnamapenerima = findViewById(R.id.txtnamapenerima);
        txtrw = findViewById(R.id.txtrw);
        txtrt = findViewById(R.id.txtrt);
        txtnama = findViewById(R.id.txtnama);
        txtalamat = findViewById(R.id.txtalamat);
        txtalokasi = findViewById(R.id.txtberat);
        btnphoto = findViewById(R.id.btnphoto);
        btnphotogallery = findViewById(R.id.btnphotogallery);
        viewphoto = findViewById(R.id.viewphoto);
        viewphotoktp = findViewById(R.id.viewktp);
        btnphotogalleryktp = findViewById(R.id.btnphotogalleryktp);

        // Two upload endpoints. The second save step posts the ID-card photo to the _ktp one, and
        // the first step posts the recipient photo to the other.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR)+"simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR)+"simpangambarpbpktp.php";

        // Login data comes from "LoginPrefs". This screen writes its own keys to the same store:
        // nokpm, the region keys, LT/LG/AL, fotocamera and statusfoto.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid","");
        IDKANTOR = sharedPreferences.getString("idkantor","");

        // Resets the stamp flag before the timer starts, so a "1" left from an earlier visit does
        // not make the first tick call putstampfoto. commit writes synchronously, so the read a
        // few lines below already sees "0".
        editor.putString("statusfoto","0");
        editor.commit();

        geocoder = new Geocoder(this, Locale.getDefault());

        // Asks for the last known location once now. The timer asks again on every tick where
        // AppController.Latitude is still 0.
        panggilmaps();

        STATUSFOTO = sharedPreferences.getString("statusfoto","");

        // animasi
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.bounce);
        btneditfoto = findViewById(R.id.btneditfoto);
        btneditfoto.startAnimation(animation);

        // Photo buttons start disabled. getkpm enables the ID-card buttons after a successful
        // lookup, and the timer enables the recipient buttons once txtdtt holds a value.
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        bersih();

        // clear the clipboard periodically
        timer2 = new CountDownTimer(2700000, 500) {
            public void onTick(long millisUntilFinished) {
                @SuppressLint("ServiceCast") ClipboardManager mCbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mCbm.clearPrimaryClip();
                }
            }
            public void onFinish() {
                timer2.start();
            }
        };
        // timer2 runs for 2,700,000 ms (45 minutes) with a 500 ms tick, which gives 5,400 clears
        // per run. onFinish restarts it, so it runs until onDestroy cancels it. clearPrimaryClip
        // exists only from API 28, so on older devices the ticks do nothing.
        timer2.start();

        // set permisson all files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, opens the all-files-access settings page when the app lacks
            // that access. startActivity does not wait for the user's choice, so onCreate
            // continues either way. convertToMutable writes its temp file to the external storage
            // root.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        // Starts GPS updates through the helper; panggilmaps reads locations separately through
        // the fused provider.
        locationFetcher = new LocationFetcher(this);
        locationFetcher.connectGps();


        // Opens VerifikasifotoActivity. The capture buttons make this button visible and enabled,
        // and the gallery buttons hide it again.
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intente = new Intent(SptjmpenggantiActivity.this, VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });


        // Starts an ID-card camera capture. statusfoto must be "2" before launch, because the
        // result handler reads it to choose the ID-card slot. When Build.MANUFACTURER matches the
        // name below, the result goes to cameraActivityResultLauncher; otherwise it goes to
        // onActivityResult with CAMERA_REQUEST_CODE.
        btnphotoktp.setOnClickListener(view -> {
            statusfoto = "2";
            try {
                String manufacturer = Build.MANUFACTURER;
                if(manufacturer.equalsIgnoreCase("samsung")){
                    btneditfoto = findViewById(R.id.btneditfoto);
                    btneditfoto.setVisibility(View.VISIBLE);
                    btneditfoto.setEnabled(true);
                    btneditfoto.setText("Edit");

                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "astrid");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());
                    // Inserts an empty image row whose uri becomes the capture target. Each
                    // capture adds a new row, and imageUri points at the newest one.
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cameraActivityResultLauncher.launch(cameraintent);
                }else{
                    btneditfoto = findViewById(R.id.btneditfoto);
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
                // Reached if preparing the MediaStore target or launching throws. Falls back to a
                // plain capture intent without EXTRA_OUTPUT, launched only when some app can
                // handle it; its result carries just a thumbnail in the "data" extra.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                }
            }
        });

        // Picks an existing ID-card image. Of the two visibility calls the last one wins, so the
        // edit button ends up INVISIBLE and keeps its layout space. The result arrives in
        // onActivityResult under GALLERY_REQUEST_CODE.
        btnphotogalleryktp.setOnClickListener(view -> {
            statusfoto = "2";
            try {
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
                Toast.makeText(SptjmpenggantiActivity.this, ""+e, Toast.LENGTH_SHORT).show();
            }
        });

        // Same flow as the ID-card camera button, but statusfoto "1" sends the result to the
        // recipient slot. There the photo is stamped with time, PBP and location, and an unstamped
        // copy is saved through simpanbitolah.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try {
                    String manufacturer = Build.MANUFACTURER;
                    if(manufacturer.equalsIgnoreCase("samsung")){
                        btneditfoto = findViewById(R.id.btneditfoto);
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
                    }else{
                        btneditfoto = findViewById(R.id.btneditfoto);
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
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });

        // Recipient photo from the gallery. onActivityResult stamps it but does not call
        // simpanbitolah, so the stored "fotocamera" copy is left as it was.
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try {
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
                    Toast.makeText(SptjmpenggantiActivity.this, ""+e, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // timer runs 319,500,000 ms (about 88.75 hours) with a one-second tick and restarts in
        // onFinish, so it acts as a one-second loop until onDestroy.
        AppController application = (AppController) getApplication();
        timer = new CountDownTimer(319500000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                try {
                    // Retries the location request every second until a fix arrives, then copies
                    // the current fix into LT/LG/AL, which every stamp reads. String.valueOf turns
                    // a null GpsAlamat into the four-letter text "null", which a stamp prints
                    // split into "nu" and "ll".
                    if (application.Latitude == 0){
                        panggilmaps();
                    }
                    editor.putString("LT",String.valueOf(application.Latitude));
                    editor.putString("LG",String.valueOf(application.Longitude));
                    editor.putString("AL",String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // Only a successful getkpm fills txtdtt, and bersih clears it. This keeps the
                    // recipient photo and save buttons disabled until a PBP has been looked up.
                    // The ID-card buttons are not touched here.
                    if (TextUtils.isEmpty(txtdtt.getText().toString())) {
                        btnphoto.setEnabled(false);
                        btnphotogallery.setEnabled(false);
                        btnsimpan.setEnabled(false);
                        btnsimpan.setText("Data belum lengkap");

                    }else{
                        btnphoto.setEnabled(true);
                        btnphotogallery.setEnabled(true);
                        btnsimpan.setEnabled(true);
                    }
                    // The flag is reset to "0" and committed before putstampfoto runs. Each "1"
                    // written to the preference therefore causes exactly one stamp, even if
                    // putstampfoto throws, and the catch below reports that failure on the save
                    // button.
                    STATUSFOTO = sharedPreferences.getString("statusfoto","");
                    if (STATUSFOTO.equalsIgnoreCase("1")){
                        // Buat Stemp
                        editor.putString("statusfoto","0");
                        editor.commit();

                        putstampfoto();

                    }
                    // "%.0f" rounds half up, so sisa 12.5 becomes "13" and 12.4 becomes "12".
                    // simpantransaksi sends these strings, so they hold the values from the last
                    // tick before saving.
                    sisadb = String.format("%.0f",totalsisa);
                    sisaawal = String.format("%.0f",sisa);
                    // Restores the label after the incomplete-data text. A disabled button keeps
                    // "Data belum lengkap".
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f",jumlah);
                } catch (Exception e) {
                    // Any exception in the tick disables saving and shows the exception text on
                    // the button. The next clean tick re-enables saving only if txtdtt is
                    // non-empty.
                    btnsimpan.setText(" "+e+"Isian Belum lengkap");
                    btnsimpan.setEnabled(false);

                }


            }
            public void onFinish() {
                timer.start();
            }
        };
        timer.start();

        // The detector accepts every barcode format. Its results go to the processor set further
        // down, and the camera source feeds it 640×480 preview frames.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();

        // Inisialisasi camera
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();

        // Input deteksi
        txtscankpm.setText("");
        // Enter on key-down starts the office check for the typed number, and an empty field only
        // shows a toast. Returning false leaves the key to the default handling.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                            Toast.makeText(SptjmpenggantiActivity.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();
                        } else {
                            PBP = txtscankpm.getText().toString();
                            cekkondisipbp();
                        }
                    }
                }
                return false;
            }
        });

        // Hides the scanner container by shrinking it to 1×1 px. The touch listener below grows it
        // to 300×300 when the camera is needed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);

        // Icon camera diaktif kan
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch release counts as a tap on the right-hand compound drawable when its raw
                // x is within that drawable's width of the field's right edge.
                // getCompoundDrawables()[2] is the right drawable, so the field needs one set. The
                // tap then shows the preview and starts the camera on the SurfaceView's holder.
                // Returning false keeps normal text-field touch handling.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {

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

                return false;
            }
        });


        // Matikan camera
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview stops scanning. Only the height shrinks back to 1; the width
                // stays at 300.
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

        // Checks the form in a fixed order and warns only about the first problem. Saving starts
        // only when every check passes, including both photo flags sttphoto and sttktp.
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Nama Penerima Pengganti tidak boleh Kosong", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Silahkan lakukan pencarian data PBP dahulu", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtrw.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Informasi RW masih Kosong", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtrt.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Informasi RT masih Kosong", SptjmpenggantiActivity.this);
                }

                else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Silahkan lakukan pencarian data PBP dahulu", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(sttphoto)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Pengambilan foto penerima belum dilakukan", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Nama Penerima tidak boleh kosong", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtpekerjaan.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Pekerjaan belum di isi", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK Penerima tidak boleh kosong", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alamat Penerima tidak boleh kosong", SptjmpenggantiActivity.this);
                } else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alasan Penggantian tidak boleh kosong", SptjmpenggantiActivity.this);
                } else if (txtnikpengganti.getText().toString().length() <= 15) {
                    // Rejects a NIK of 15 characters or fewer. Only the length is checked, so 16
                    // characters pass, as do 17 or any 16 characters of non-digit text.
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", SptjmpenggantiActivity.this);
                }

                else if (TextUtils.isEmpty(sttktp)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + "Pengambilan foto KTP belum dilakukan", SptjmpenggantiActivity.this);
                } else {
                    // Starts the three-step save chain; each later step runs from the previous
                    // step's success callback.
                    simpangambar();
                }
            }

        });


        // Barcode deteksi result
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(final Detector.Detections<Barcode> detections) {
                // Detections arrive on the detector's own thread, so the result is posted to the
                // UI thread through the text field.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtscankpm.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ignores detections that arrive after the preview has been hidden.
                            // Several posted frames can queue up, and this makes one scan trigger
                            // a single lookup.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
                            // untuk mematikan tampilan kamera
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();

                            try {
                                // Keeps only the part before the first '#' as the PBP number, so
                                // "XY12345#extra" gives "XY12345". A value with no '#' is kept
                                // whole.
                                String[] HASIL = barcodes.valueAt(0).displayValue.split("#");
                                txtscankpm.setText(HASIL[0]);
                                PBP = HASIL[0];
                                cekkondisipbp();
                            } catch (Exception e) {
                                // On any exception the check runs with whatever PBP already held.
                                cekkondisipbp();
                            }

                        }
                    });

                }
            }
        });



        // Loads the replacement-reason list for comboalasan from the server.
        getalasanpengganti();

        // Hides the soft keyboard 1.5 s after start-up, once the layout has settled; any failure
        // is ignored.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    hideKeyboard(SptjmpenggantiActivity.this);
                }
                catch (Exception e){}
            }
        }, 1500);



    }

    /**
     * The lookup runs only when characters 2 and 3 of the PBP number match the first two
     * characters of the office id. For example, PBP "XY12..." gives "12" and office "12345" gives
     * "12", so getkpm runs. A PBP shorter than 4 characters is reported as an error. IDKANTOR
     * needs at least 2 characters; otherwise substring throws StringIndexOutOfBoundsException.
     */
    public void cekkondisipbp(){
        if (PBP.length() < 4) {
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("ERROR", "NO PBP " + PBP+ " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", SptjmpenggantiActivity.this);
            return;
        }
        String CEKPBP = PBP.substring(2,4);
        String IDKTR = IDKANTOR.substring(0,2);
        if (IDKTR.equalsIgnoreCase(CEKPBP)) {
            getkpm();
        }else{
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            // The error title shows both two-character codes, for example [K:12P:34], so the user
            // sees which prefixes did not match.
            pesan.Merror("ERROR [K:"+IDKTR+"P:"+CEKPBP+"]", "NO PBP " + PBP+ " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", SptjmpenggantiActivity.this);
        }
    }

    /**
     * Fetches the reason list. The userid goes as Base64 JSON in the "dthp" query, together with
     * the stored bearer token. On "sukses" the reasons reach comboalasan through getalasan. The
     * dialog is local to this call, and each reply path that reaches the UI thread dismisses it.
     */
    private void getalasanpengganti() {
        ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // fungsi membuka json object pengiriman
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), SptjmpenggantiActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT adds a line break every 76 output characters and at the end. The text
        // goes into the query URL-encoded.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),Base64.DEFAULT);
        String mkey = new String(encodeValue);
        //url dan pengiriman variable get
        String URLNYA = getString(R.string.link_aplikasi) + "spinalasanpengganti?dthp="+Uri.encode(mkey) ;
        String hostname = "pbp-server.example";
        // OkHttp applies pins only to hosts that match the name given. Requests to any other host
        // are made without this pin.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(hostname, "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // A new client is built on every call, with 15 s connect, write and read time-outs.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
        final Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+ sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();

                        // OkHttp calls back on a background thread, so the message and the dismiss
                        // run on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e),SptjmpenggantiActivity.this);
                                pDialog.dismiss();
                            }
                        });
                        call.cancel();

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // HttpParse.readBody turns the body into a string. A null result ends the
                        // callback here with no UI change.
                        final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                        if (ResponAPI == null) return;
                        SptjmpenggantiActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (ResponAPI.isEmpty()){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI, SptjmpenggantiActivity.this);
                                }
                                else{
                                    try {
                                        // Expected reply shape: {"data": {"respon", "deskripsi",
                                        // "token"}}. A missing key throws JSONException, which the
                                        // outer catch shows with an error sound.
                                        JSONObject obj = new JSONObject(ResponAPI);
                                        JSONObject jsonPost = obj.getJSONObject("data");
                                        String respon = jsonPost.getString("respon");
                                        String deskripsi = jsonPost.getString("deskripsi");
                                        String token = jsonPost.getString("token");


                                        // An expired token shows a warning and opens MainActivity
                                        // after 1 s. This screen is not finished, so it stays in
                                        // the back stack.
                                        if (respon.equals("Token Invalid/Expired")) {
                                            pDialog.dismiss();
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Mwarning("Session Expired ",  deskripsi +" Silahkan Login Ulang", SptjmpenggantiActivity.this);
                                            MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                            mp.start();

                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(SptjmpenggantiActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, 1000);
                                        }
                                        else {
                                            if (respon.equals("sukses")) {
                                                pDialog.dismiss();

                                                try {
                                                    // On success, deskripsi is itself a JSON string
                                                    // holding a "result" array, so it is parsed a second
                                                    // time. If that parse fails, a warning is shown and
                                                    // the screen finishes after 1 s.
                                                    JSONObject jsonDesc = new JSONObject(deskripsi);
                                                    JSONArray resulnya = jsonDesc.getJSONArray("result");
                                                    getalasan(resulnya);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Pesanapp pesan = new Pesanapp();
                                                    pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e,SptjmpenggantiActivity.this);

                                                    final Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            finish();
                                                        }
                                                    }, 1000);

                                                }
                                            }
                                            else{
                                                pDialog.dismiss();
                                                Pesanapp pesan = new Pesanapp();
                                                pesan.Merror("Perhatian ", respon ,SptjmpenggantiActivity.this);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Perhatian ", ""+e ,SptjmpenggantiActivity.this);
                                        pDialog.dismiss();
                                        MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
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
     * Builds the dropdown from each element's "data" string and skips elements that lack one.
     * simpantransaksi stops with a warning unless the chosen entry contains '|', and it sends only
     * the text after the first '|'.
     */
    private void getalasan(JSONArray jsonArray) {

        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                catList.add(jsonArray.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set the catList as the adapter for the comboalasan
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, catList);
        comboalasan.setAdapter(adapter);

    }

    /**
     * Volley variant of getalasanpengganti. It POSTs the AppController userid to
     * JSON_URL_PENGGANTI and fills comboalasan through getpengganti. The reply needs a top-level
     * "result" array; otherwise a warning is shown and the screen finishes after 2 s.
     */
    private void getalasanpengganti_native() {

        AppController application1 = (AppController) getApplication();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_PENGGANTI,
                response -> {
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONArray result = jsonResponse.getJSONArray("result");
                        getpengganti(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi",SptjmpenggantiActivity.this);

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                },
                error -> {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + error,SptjmpenggantiActivity.this);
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
        // Creates a new request queue for each call. The 60 s socket time-out applies to each
        // attempt, with Volley's default retry count and backoff.
        RequestQueue requestQueue = Volley.newRequestQueue(SptjmpenggantiActivity.this);
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * Same list building as getalasan, used by the Volley path.
     */
    private void getpengganti(JSONArray jsonArray) {

        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                catList.add(jsonArray.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set the catList as the adapter for the comboalasan
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, catList);
        comboalasan.setAdapter(adapter);

    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view, so it works
     * whichever field has focus.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns a mutable copy of imgIn by staging its pixels in a memory-mapped temp file in the
     * external storage root. The input is recycled, a new bitmap of the same size and config is
     * created, and the pixels are copied back. For a 1000×2000 ARGB_8888 bitmap the mapped region
     * is 4000 × 2000 = 8,000,000 bytes. Callers must not use the bitmap they passed in afterwards.
     * An I/O error before the recycle returns the input unchanged.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();
            FileChannel channel = randomAccessFile.getChannel();
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            imgIn.recycle();
            System.gc();
            imgIn = Bitmap.createBitmap(width, height, type);
            ((Buffer) map).position(0);
            imgIn.copyPixelsFromBuffer(map);
            channel.close();
            randomAccessFile.close();
            file.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgIn;
    }

    /**
     * Stores bitolah as a quality-100 JPEG, Base64-encoded with line breaks, under "fotocamera".
     * putstampfoto decodes this string, and a successful simpantransaksi clears it.
     */
    public void simpanbitolah(){
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        String datafoto = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        editor.putString("fotocamera",datafoto);
        editor.commit();
    }

    /**
     * Reads the ORIENTATION column that MediaStore keeps for imageUri and rotates input by that
     * many degrees, so 90 swaps width and height. Each call returns a new bitmap, and input is
     * left as it was.
     */
    @SuppressLint("Range")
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
        return Bitmap.createBitmap(input,0,0, input.getWidth(), input.getHeight(), rotationMatrix, true);
    }

    /**
     * Decodes the image at a content uri through a read-only file descriptor, which is closed
     * after decoding. Returns null on IOException. decodeFileDescriptor also returns null for data
     * it cannot decode, and callers pass the result straight to rotateBitmap.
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
            return null;
        }
    }

    /**
     * Reads the EXIF orientation from the file at selectedImage.getPath(), so the uri must carry a
     * real file path. Only the three pure rotations are mapped; normal and mirrored orientations
     * return img unchanged.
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
     * Rotates about the origin and lets createBitmap compute the new bounds, so a 4000×3000 source
     * rotated by 90 becomes 3000×4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Resolves a content uri to the file path in MediaStore's DATA column. loadInBackground runs
     * the query on the calling thread, and reading the result assumes the cursor has a first row.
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
     * Scales the image to a width of maxSize and keeps the aspect ratio. Bitmap sides are
     * positive, so bitmapRatio is positive and the first branch is taken. For example, 4000×3000
     * with maxSize 1000 gives a ratio of 1.333 and a height of 750.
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
     * Stamps the stored unstamped photo again. It decodes "fotocamera", makes a mutable copy and
     * draws the same block, logo and text as the camera paths. It then fits the result within
     * 1280×1080 and shows it. The result replaces bitmap, which simpangambar uploads, so
     * "fotocamera" must hold an image written by simpanbitolah.
     */
    public void putstampfoto(){
        NOKPM = sharedPreferences.getString( "nokpm","");
        Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();

        byte[] bytes = android.util.Base64.decode(sharedPreferences.getString("fotocamera", ""),android.util.Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The copy is mutable, so Canvas can draw on it, and bitolah itself stays unstamped.
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        // convertToMutable recycles the copy it is given, so after this line only the returned bitmap holds its pixels.
        bitmap = convertToMutable(bitmap);
        String LATITUDE = sharedPreferences.getString("LT","");
        String LONGITUDE = sharedPreferences.getString("LG","");
        String ALAMAT = sharedPreferences.getString("AL","");
        // Splits the address into two lines at half its length, rounded down. A 41-character
        // address gives 20 characters on the first line and 21 on the second, and an empty address
        // gives two empty lines.
        int jumlahtext = ALAMAT.length();
        int jumlahawaltext = ALAMAT.length();
        jumlahtext = (jumlahtext / 2);
        String Alamat1 = ALAMAT.substring(0, jumlahtext);
        String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        // Day-month-year, then a 12-hour time with an AM/PM marker, in the default locale.
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = s.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int w = canvas.getWidth();
        float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
        // All positions are absolute pixels. The black block starts at y 1870, and the text lines
        // sit at y 1900 to 2150 in 50 px steps. On a bitmap shorter than that, the lines below its
        // height are not drawn.
        canvas.drawBitmap(bitbackground, 0, 1870, paint);
        bitlogo = resize(bitlogo,200,50);
        canvas.drawBitmap(bitlogo, 25, 50, paint);
        // The paint ends up as filled, bold, black, left-aligned 30 px text. The stroke style set
        // first is replaced by FILL before any text is drawn.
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

        canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);

        canvas.drawText("Latitude : "+LATITUDE, 25, 2000, paint);
        canvas.drawText("Longitude: "+LONGITUDE, 25, 2050, paint);
        canvas.drawText("Alamat : "+Alamat1, 25, 2100, paint);
        canvas.drawText(""+Alamat2, 25, 2150, paint);

        // Only the scaled-down version is kept, shown and uploaded. For example, a 2880×2160
        // stamped bitmap becomes 1280×960.
        bitmap = resize(bitmap,1280,1080);
        viewphoto.setImageBitmap(bitmap);

        // The name sent with the upload is ImageFileName, built from the stored nokpm.
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM+".jpg";
        // Marks the recipient photo as ready for the save checks.
        sttphoto = "1";
    }


    // JIKA INPUT GALERI DAN KAMERA
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles camera results started with startActivityForResult and all gallery results.
        // statusfoto, set by the button that started the request, picks the recipient ("1") or
        // ID-card ("2") slot, and any other value leaves both slots unchanged. After the switch,
        // the user id is kept in step between AppController and this screen.
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            // Camera
            case CAMERA_REQUEST_CODE:
                // A cancelled capture or pick leaves the current photos and flags as they were.
                if (resultCode == Activity.RESULT_OK) {
                    if (statusfoto.equalsIgnoreCase("1")){
                        try {
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            // The full-size photo is read from imageUri, where EXTRA_OUTPUT told
                            // the camera to write it. It is decoded twice: bitmap gets the stamp,
                            // and bitolah stays clean for simpanbitolah.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // Fits the photo within 3840×2160 and keeps the aspect ratio.
                            // 4000×3000 gives 2880×2160, and a portrait 3000×4000 gives 1620×2160,
                            // so the text rows up to y 2150 land inside the image.
                            bitmap = resize(bitmap,3840,2160);
                            bitolah = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitolah = resize(bitolah,3840,2160);

                            String LATITUDE = sharedPreferences.getString("LT","");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");

                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = (jumlahtext / 2);
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);

                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);

                            canvas.drawText("Latitude : "+LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : "+Alamat1, 25, 2100, paint);
                            canvas.drawText(""+Alamat2, 25, 2150, paint);


                            bitmap = resize(bitmap,1280,1080);
                            viewphoto.setImageBitmap(bitmap);

                            // Stores the unstamped bitolah under "fotocamera" so that putstampfoto
                            // can stamp it again later.
                            simpanbitolah();
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM+".jpg";
                            sttphoto = "1";
                            // animasi
                            Animation animation = AnimationUtils.loadAnimation(this,R.anim.bounce);
                            btneditfoto.startAnimation(animation);
                        }catch (IOException e){
                            // Reached when reading imageUri throws IOException. The result's
                            // "data" extra then supplies a thumbnail-sized bitmap, and resize
                            // scales it up, so 160×120 becomes 2880×2160.
                            bitmap = (Bitmap) data.getExtras().get("data");
                            bitmap = resize(bitmap,3840,2160);
                            bitolah = (Bitmap) data.getExtras().get("data");
                            bitolah = resize(bitolah,3840,2160);

                            String LATITUDE = sharedPreferences.getString("LT","");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");

                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = (jumlahtext / 2);
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);

                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);

                            canvas.drawText("Latitude : "+LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : "+Alamat1, 25, 2100, paint);
                            canvas.drawText(""+Alamat2, 25, 2150, paint);

                            bitmap = resize(bitmap,1280,1080);
                            viewphoto.setImageBitmap(bitmap);

                            simpanbitolah();
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM+".jpg";
                            sttphoto = "1";
                        }

                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            // ID-card photos are fitted within 1280×1080 before stamping. The
                            // block and the 12 px text therefore sit at y 850 to 920, and the
                            // overlay, fitted within 250×250, is drawn at (500, 50).
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            String LATITUDE = sharedPreferences.getString("LT","");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            bitmapktp = resize(bitmapktp,1280,1080);

                            String ALAMAT = sharedPreferences.getString("AL","");

                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = (jumlahtext / 2);
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10, 850, paint);

                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);

                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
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
                            // The "Kordinat" line prints the first half of the address, and the
                            // next line prints the second half.
                            canvas.drawText("Kordinat : "+Alamat1, 25, 895, paint);
                            canvas.drawText(""+Alamat2, 25, 920, paint);


                            // Fitting again to the same 1280×1080 bounds keeps the size already
                            // reached, give or take a pixel of rounding.
                            bitmapktp = resize(bitmapktp,1280,1080);
                            viewphotoktp.setImageBitmap(bitmapktp);

                            // namafilektp comes from the looked-up PBP text, while
                            // ImageFileNamektp, which the upload sends, comes from the stored
                            // nokpm.
                            namafilektp = txtkpm.getText().toString() + "_ktp"+ ".jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";
                            sttktp = "1";
                        }catch (IOException e){
                            // Thumbnail fallback for the ID-card slot. The "data" extra is fitted
                            // within 1280×1080, so a small thumbnail is scaled up before stamping.
                            bitmapktp = (Bitmap) data.getExtras().get("data");
                            bitmapktp = resize(bitmapktp,1280,1080);

                            String LATITUDE = sharedPreferences.getString("LT","");
                            String LONGITUDE = sharedPreferences.getString("LG","");
                            String ALAMAT = sharedPreferences.getString("AL","");

                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = (jumlahtext / 2);
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10, 850, paint);
                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,250,250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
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
                            canvas.drawText("Kordinat : "+Alamat1, 25, 895, paint);
                            canvas.drawText(""+Alamat2, 25, 920, paint);

                            bitmapktp = resize(bitmapktp,1280,1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            AppController application = (AppController) getApplication();

                            namafilektp = txtkpm.getText().toString() + "_ktp"+ ".jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";
                            sttktp = "1";
                        }
                    }
                }
                break;

            // Gallery
            case GALLERY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri pickedImage = data.getData();
                    if (statusfoto.equalsIgnoreCase("1")){
                        try {
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            // Gallery images are fitted within 3840×2160 before stamping.
                            bitmap = resize(bitmap,3840,2160);
                            String LATITUDE = sharedPreferences.getString("LT","");
                            String LONGITUDE = sharedPreferences.getString("LG","");

                            String ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = (jumlahtext / 2);
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                            Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);

                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);

                            canvas.drawText("Latitude : "+LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : "+Alamat1, 25, 2100, paint);
                            canvas.drawText(""+Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap,1280,1080);
                            viewphoto.setImageBitmap(bitmap);
                            AppController application = (AppController) getApplication();
                            // Gallery picks name both files from the stored nokpm, whereas camera
                            // results take namafile from txtkpm.
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM+".jpg";
                            sttphoto = "1";
                        }catch (IOException e){
                            Toast.makeText(SptjmpenggantiActivity.this, ""+e, Toast.LENGTH_SHORT).show();
                        }
                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString( "nokpm","");
                            // ID-card picks are fitted within 1024×720 and get only the overlay
                            // and logo, with no time or address text. The overlay is fitted within
                            // 100×100 and drawn at (200, 50).
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            bitmapktp = resize(bitmapktp,1024,720);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int w = canvas.getWidth();
                            float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                            Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden,100,100);
                            canvas.drawBitmap(bitconfiden, 200, 50, paint);

                            Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo,200,50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            bitmapktp = resize(bitmapktp,1024,720);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) getApplication();
                            namafilektp = NOKPM + "_ktp"+".jpg";
                            ImageFileNamektp = NOKPM+"_ktp.jpg";
                            sttktp = "1";
                        }catch (IOException e){
                            e.printStackTrace();
                            Toast.makeText(SptjmpenggantiActivity.this, ""+e, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }

        // Keeps the user id in step. An empty AppController value is filled from UserID; otherwise
        // an empty UserID is filled from AppController. When both are empty nothing changes.
        AppController application = (AppController) getApplication();
        //INI KONDISI JIKA USERID APPCONTROLLER NULL MAKA DI ISI
        if (TextUtils.isEmpty(application.userid)){
            application.userid = UserID;
        }
        //INI KONDISI JIKA USERID PREF NULL MAKA DI ISI
        else if (TextUtils.isEmpty(UserID)){
            UserID =  application.userid;
        }

    }


    /**
     * First step of the save. Compresses the recipient photo at JPEG quality 75, Base64-encodes it
     * and posts it with the region fields. Only a reply equal to "sukses", in any letter case,
     * continues to simpangambarktp. An empty reply is shown as a time-out, and anything else as
     * the server's message. The pDialog shown here is dismissed when an upload step fails, or
     * otherwise in simpantransaksi's callbacks.
     */
    public void simpangambar(){
        pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        TAHAPPBP=sharedPreferences.getString( "tahapdrop","");
        PROPPBP=sharedPreferences.getString( "propdrop","");
        KABPBP=sharedPreferences.getString( "kabdrop","");
        KECPBP=sharedPreferences.getString( "kecdrop","");
        KELPBP=sharedPreferences.getString( "keldrop","");
        NOKPM=sharedPreferences.getString( "nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // Encodes the stamped, scaled bitmap as a quality-75 JPEG. Base64.DEFAULT adds line
        // breaks, and the form encoding turns them into %0A.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        // doInBackground posts on a worker thread. onPostExecute runs on the UI thread and either
        // continues the chain or ends it.
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                AppController application = (AppController) getApplication();
                // ImageHttpRequest returns "" for a non-200 status or any exception, so those
                // cases land here as a time-out.
                if (TextUtils.isEmpty(string1)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: " + "Null" + string1, SptjmpenggantiActivity.this);
                    pDialog.dismiss();

                } else if (string1.equalsIgnoreCase("sukses")) {
                    simpangambarktp();

                }else{
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + string1, SptjmpenggantiActivity.this);
                    pDialog.dismiss();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                // HashMap keeps no insertion order, so the fields may appear in the body in a
                // different order; the server reads them by name.
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", txtkpm.getText().toString());
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Second save step. It uploads bitmapktp the same way simpangambar uploads the recipient
     * photo, but to the _ktp endpoint and under ImageFileNamektp, and it continues to
     * simpantransaksi only on "sukses". It reuses and dismisses the pDialog from simpangambar, so
     * it must only run inside that chain.
     */
    public void simpangambarktp(){

        TAHAPPBP=sharedPreferences.getString( "tahapdrop","");
        PROPPBP=sharedPreferences.getString( "propdrop","");
        KABPBP=sharedPreferences.getString( "kabdrop","");
        KECPBP=sharedPreferences.getString( "kecdrop","");
        KELPBP=sharedPreferences.getString( "keldrop","");
        NOKPM=sharedPreferences.getString( "nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // bitmapktp must already hold an ID-card photo; the save button's sttktp check makes sure
        // one was produced.
        bitmapktp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                AppController application = (AppController) getApplication();
                if (TextUtils.isEmpty(string1)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: " + "Null" + string1, SptjmpenggantiActivity.this);
                    pDialog.dismiss();

                } else if (string1.equalsIgnoreCase("sukses")) {

                    simpantransaksi();
                }else{
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + string1, SptjmpenggantiActivity.this);
                    pDialog.dismiss();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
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
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSeverktp, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Final save step. It sends the form as Base64 JSON in the "dthp" query of a GET request, with
     * the bearer token and 80 s time-outs. The photos are referenced by file name only, because
     * the two earlier steps already uploaded them. On "sukses" it clears "fotocamera" and resets
     * the form through bersih.
     */
    public void simpantransaksi(){
        TAHAPPBP=sharedPreferences.getString( "tahapdrop","");
        PROPPBP=sharedPreferences.getString( "propdrop","");
        KABPBP=sharedPreferences.getString( "kabdrop","");
        KECPBP=sharedPreferences.getString( "kecdrop","");
        KELPBP=sharedPreferences.getString( "keldrop","");
        NOKPM=sharedPreferences.getString( "nokpm","");

        // berat is always "0". The other amounts are the strings the timer keeps formatted, so
        // they hold the values from the last tick before saving.
        String mberat = "0";
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa = String.valueOf(sisadb);
        String mjumlahuang= String.valueOf(besaruangdb);
        AppController application = (AppController) getApplication();

        // The chosen reason must contain '|' with text after it. Index 1 takes the part after the
        // first '|', so "A|B" sends "B". Without a '|' the array has one element, and the save
        // stops with a warning.
        String[] pisahalasan = comboalasan.getText().toString().split("\\|");
        if (pisahalasan.length < 2) {
            pDialog.dismiss();
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", SptjmpenggantiActivity.this);
            return;
        }

        // fungsi membuka json object pengiriman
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
            obja.put("nik", txtnikpengganti.getText().toString());
            obja.put("pekerjaan", txtpekerjaan.getText().toString());
            obja.put("alamatpengganti", txtalamatpengganti.getText().toString());
            obja.put("alasanpenggantian", pisahalasan[1]);
            obja.put("rw", txtrw.getText().toString());
            obja.put("rt", txtrt.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), SptjmpenggantiActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        // The whole form rides in the URL, and Base64 makes the query about a third larger than
        // the JSON, before escaping. A long address or name therefore gives a long URL.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),Base64.DEFAULT);
        String mkey = new String(encodeValue);
        //url dan pengiriman variable get
        String URLNYA = getString(R.string.link_aplikasi) + "simpanpbppengganti?dthp="+Uri.encode(mkey);
        String hostname = "pbp-server.example";
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(hostname, "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
        final Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+ sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Every transport failure, whatever its cause, is reported under the same
                        // insert-failure title, and the save dialog is dismissed on the UI thread.
                        call.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Gagal Insert", " Mysql:1062 "+String.valueOf(e),SptjmpenggantiActivity.this);
                                pDialog.dismiss();
                            }
                        });
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                        // A null from readBody ends the callback here, and pDialog is not
                        // dismissed on this path.
                        if (ResponAPI == null) return;

                        SptjmpenggantiActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (ResponAPI.isEmpty()){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("GAGAL INSERT", "1062 :"+ResponAPI, SptjmpenggantiActivity.this);
                                }
                                else{
                                    JSONObject obj;
                                    try {
                                        obj = new JSONObject(ResponAPI);
                                        JSONObject jsonPost = obj.getJSONObject("data");
                                        String respon = jsonPost.getString("respon");
                                        String deskripsi = jsonPost.getString("deskripsi");
                                        String token = jsonPost.getString("token");

                                        // An expired token shows a warning and opens MainActivity
                                        // after 3 s. The form and photos stay as they were.
                                        if (respon.equals("Token Invalid/Expired")) {
                                            pDialog.dismiss();

                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Mwarning("Session Expired ",  deskripsi +" Silahkan Login Ulang", SptjmpenggantiActivity.this);
                                            MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                            mp.start();

                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(SptjmpenggantiActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, 3000);
                                        }
                                        else {
                                            if (respon.equals("sukses")) {

                                                // On success the dialog is dismissed, the stored
                                                // photo copy is cleared and the form is reset.
                                                // bersih does not reset sttphoto and sttktp; the
                                                // next successful getkpm sets both back to empty.
                                                pDialog.dismiss();
                                                Pesanapp pesan = new Pesanapp();
                                                pesan.Mpositive("Sukses ",  deskripsi , SptjmpenggantiActivity.this);
                                                editor.putString("fotocamera", "");
                                                editor.commit();
                                                scpage = findViewById(R.id.scpage);
                                                bersih();


                                            }
                                            else{
                                                pDialog.dismiss();
                                                Pesanapp pesan = new Pesanapp();
                                                pesan.Merror("Perhatian ", respon ,SptjmpenggantiActivity.this);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A reply without the data/respon shape is parsed again as
                                        // {"message": ...}, and that message is shown. If that
                                        // also fails, the parse error is shown.
                                        try {
                                            obj = new JSONObject(ResponAPI);
                                            String message = obj.getString("message");
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Error ", " "+message ,SptjmpenggantiActivity.this);
                                            pDialog.dismiss();
                                            MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                            mp.start();
                                        } catch (JSONException ex) {
                                            pDialog.dismiss();
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Error ", " " + ex, SptjmpenggantiActivity.this);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });


    }


    // OFF
    public void simpantransaksi_native(){
        // Single-request variant. The recipient photo and the whole form, as Base64 JSON under
        // "mkey", go in one POST to the recipient-photo endpoint, and no ID-card photo is sent.
        // The success path clears the form and scrolls the page to the top.
        TAHAPPBP=sharedPreferences.getString( "tahapdrop","");
        PROPPBP=sharedPreferences.getString( "propdrop","");
        KABPBP=sharedPreferences.getString( "kabdrop","");
        KECPBP=sharedPreferences.getString( "kecdrop","");
        KELPBP=sharedPreferences.getString( "keldrop","");
        NOKPM=sharedPreferences.getString( "nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        class AsyncTaskUploadClass4ft extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String httpResponseMsg) {
                super.onPostExecute(httpResponseMsg);
                AppController application = (AppController) getApplication();
                if (TextUtils.isEmpty(httpResponseMsg)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Gagal Insert", "Deskripsi: "+"Null"+httpResponseMsg,SptjmpenggantiActivity.this);
                } else if (httpResponseMsg.equalsIgnoreCase("sukses")) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mpositive("Sukses", "Deskripsi: "+"Sukses simpan penyerahan PBP",SptjmpenggantiActivity.this);
                    bersih();
                    editor.putString("fotocamera", "");
                    editor.commit();
                    scpage.fullScroll(ScrollView.FOCUS_UP);
                }
                else{
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + httpResponseMsg, SptjmpenggantiActivity.this);
                }
            }

            @Override
            protected String doInBackground(Void... params) {

                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                String mberat = "0";
                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa = String.valueOf(sisadb);
                String mjumlahuang= String.valueOf(besaruangdb);


                // The reason must contain '|'. Without one, pisahalasan[1] throws
                // ArrayIndexOutOfBoundsException on the worker thread.
                String[] pisahalasan = comboalasan.getText().toString().split("\\|");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("nik", txtnikpengganti.getText().toString());
                    obj.put("nokpm", NOKPM);
                    obj.put("nodtt", txtdtt.getText().toString());
                    obj.put("namapenerima", txtnamapenerima.getText().toString());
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
                    obj.put("alamatpengganti", txtalamatpengganti.getText().toString());
                    obj.put("alasanpenggantian", pisahalasan[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SptjmpenggantiActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                String jsonValue = String.valueOf(obj);
                byte[] encodeValue = Base64.encode(jsonValue.getBytes(),Base64.DEFAULT);
                String mkey = new String(encodeValue);
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("mkey", mkey);

                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass4ft AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass4ft();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Form POST helper. It is an inner class because bufferedWriterDataFN uses the activity's
     * check field.
     */
    public class ImageProcessClass{

        /**
         * Writes PData as a URL-encoded UTF-8 form body in a POST with 19 s connect and read
         * time-outs. It returns the body only for status 200, and returns "" for any other status
         * or any exception; callers treat "" as a time-out.
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData){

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

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    // readLine drops line breaks and lines are appended without separators, so a
                    // body of "a", newline, "b" comes back as "ab".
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
         * Joins entries as key=value pairs separated by '&', both URL-encoded in UTF-8, in the
         * map's iteration order. For example, {a=1, b=x y} gives "a=1&b=x+y". A null value makes
         * URLEncoder throw, and ImageHttpRequest catches that and returns an empty result.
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
     * Fits image inside maxWidth×maxHeight, keeps the aspect ratio, and scales up as well as down.
     * If the box is relatively wider than the image, the height is fixed; otherwise the width is.
     * For example, 4000×3000 into 1280×1080 gives ratios 1.333 and 1.185, so the width is 1280 and
     * the height 960. Non-positive bounds, a null image or any exception return the input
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
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            } catch (Exception p){
                return image;
            }
        } else {
            return image;
        }
    }

    /**
     * Looks up the PBP typed in txtscankpm. It sends nopbp and userid as Base64 JSON in the "dthp"
     * query, with the bearer token and 60 s time-outs. On "sukses" it fills the read-only fields,
     * stores nokpm and the five region keys in preferences for the uploads, and enables the input
     * fields.
     */
    private void getkpm() {

        // menampilkan progres dialog
        ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // fungsi membuka json object pengiriman
        JSONObject obja = new JSONObject();
        try {
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), SptjmpenggantiActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),Base64.DEFAULT);
        String mkey = new String(encodeValue);
        //url dan pengiriman variable get
        String URLNYA = getString(R.string.link_aplikasi) + "querypbp?dthp="+Uri.encode(mkey) ;
        String hostname = "pbp-server.example";
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(hostname, "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
        final Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+ sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();

                        runOnUiThread(new Runnable() {
                            public void run() {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e),SptjmpenggantiActivity.this);
                                pDialog.dismiss();
                            }
                        });
                        call.cancel();

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                        if (ResponAPI == null) return;
                        SptjmpenggantiActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (ResponAPI.isEmpty()){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI, SptjmpenggantiActivity.this);
                                }
                                else{
                                    try {
                                        // Same reply shape as the other OkHttp calls. On success,
                                        // jsonPost also carries the lookup fields read below.
                                        JSONObject obj = new JSONObject(ResponAPI);
                                        JSONObject jsonPost = obj.getJSONObject("data");
                                        String respon = jsonPost.getString("respon");
                                        String deskripsi = jsonPost.getString("deskripsi");
                                        String token = jsonPost.getString("token");
                                        if (respon.equals("Token Invalid/Expired")) {
                                            pDialog.dismiss();
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Mwarning("Session Expired ",  deskripsi +" Silahkan Login Ulang", SptjmpenggantiActivity.this);
                                            MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                            mp.start();

                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(SptjmpenggantiActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, 3000);
                                        }
                                        else {
                                            if (respon.equals("sukses")) {
                                                // The ID-card buttons are enabled as soon as the
                                                // reply says "sukses", before the fields are parsed.
                                                btnphotoktp.setEnabled(true);
                                                btnphotogalleryktp.setEnabled(true);
                                                pDialog.dismiss();
                                                // Clears the scan field so the next scan or typed
                                                // number starts empty. The number itself stays
                                                // visible in txtkpm.
                                                txtscankpm.setText("");
                                                txtnamapenerima.requestFocus();
                                                hideKeyboard(SptjmpenggantiActivity.this);
                                                try {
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
                                                    // namafolder must hold at least five '|'-separated
                                                    // parts. "T|P|K|C|L" stores T as tahapdrop, P as
                                                    // propdrop, K as kabdrop, C as kecdrop and L as
                                                    // keldrop. Fewer parts throw
                                                    // ArrayIndexOutOfBoundsException, which the
                                                    // JSONException catch below does not handle.
                                                    String[] pisah = namafolder.split("\\|");
                                                    editor.putString("nokpm", nokpma);
                                                    editor.putString("tahapdrop", pisah[0]);
                                                    editor.putString("propdrop", pisah[1]);
                                                    editor.putString("kabdrop", pisah[2]);
                                                    editor.putString("kecdrop", pisah[3]);
                                                    editor.putString("keldrop", pisah[4]);
                                                    editor.commit();
                                                    // alokasisisa and harga must be whole-number
                                                    // strings. "12.5" throws NumberFormatException,
                                                    // which is not caught here either.
                                                    sisa = Integer.parseInt(alokasisisa);
                                                    hargajenis = Integer.parseInt(harga);

                                                    txtnik.setText(nik);
                                                    txtdtt.setText(nodsk);
                                                    txtnama.setText(namanik);
                                                    txtalamat.setText(alamat);
                                                    txtkpm.setText(nokpma);
                                                    txtalokasi.setText(alokasi +" Kg");

                                                    txtnamapenerima.setEnabled(true);
                                                    txtnikpengganti.setEnabled(true);
                                                    txtpekerjaan.setEnabled(true);
                                                    txtalamatpengganti.setEnabled(true);
                                                    comboalasan.setEnabled(true);
                                                    txtnamapenerima.requestFocus();
                                                    btnphotoktp.setEnabled(true);
                                                    btnphotogalleryktp.setEnabled(true);
                                                    txtrw.setEnabled(true);
                                                    txtrt.setEnabled(true);
                                                    // Plays a short beep on the alarm stream and
                                                    // releases the generator after 1 s.
                                                    ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                                    toneG.startTone(ToneGenerator.TONE_CDMA_PIP, 100);
                                                    new Handler().postDelayed(toneG::release, 1000);

                                                    // getString returns the text "null" for a JSON null,
                                                    // so this branch catches a NIK that the server sent
                                                    // as null. Every branch resets sttphoto and sttktp,
                                                    // so photos taken for an earlier PBP must be retaken
                                                    // before saving.
                                                    if (txtnik.getText().toString().equalsIgnoreCase("null")){
                                                        Pesanapp pesan = new Pesanapp();
                                                        pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", SptjmpenggantiActivity.this);
                                                        btnphotogalleryktp.setEnabled(false);
                                                        btnphotoktp.setEnabled(false);
                                                        btnphoto.setEnabled(false);
                                                        btnphotogallery.setEnabled(false);
                                                        sttphoto = "";
                                                        sttktp = "";
                                                        btnsimpan.setEnabled(false);
                                                    }else if (TextUtils.isEmpty(txtnik.getText().toString())){
                                                        Pesanapp pesan = new Pesanapp();
                                                        pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", SptjmpenggantiActivity.this);
                                                        btnphotogalleryktp.setEnabled(false);
                                                        btnphotoktp.setEnabled(false);
                                                        btnphoto.setEnabled(false);
                                                        btnphotogallery.setEnabled(false);
                                                        sttphoto = "";
                                                        sttktp = "";
                                                        btnsimpan.setEnabled(false);
                                                        viewphotoktp.setImageResource(android.R.color.transparent);
                                                        viewphoto.setImageResource(android.R.color.transparent);
                                                    }else if (TextUtils.isEmpty(txtnama.getText().toString())){
                                                        Pesanapp pesan = new Pesanapp();
                                                        pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nama Null]", SptjmpenggantiActivity.this);
                                                        btnphotogalleryktp.setEnabled(false);
                                                        btnphotoktp.setEnabled(false);
                                                        btnphoto.setEnabled(false);
                                                        btnphotogallery.setEnabled(false);
                                                        sttphoto = "";
                                                        sttktp = "";
                                                        btnsimpan.setEnabled(false);
                                                        viewphotoktp.setImageResource(android.R.color.transparent);
                                                        viewphoto.setImageResource(android.R.color.transparent);
                                                    }else{
                                                        // The lookup is complete, so both photo slots and
                                                        // saving are enabled. The timer keeps the recipient
                                                        // buttons enabled because txtdtt now has a value.
                                                        btnphotogalleryktp.setEnabled(true);
                                                        btnphotoktp.setEnabled(true);
                                                        btnphoto.setEnabled(true);
                                                        btnphotogallery.setEnabled(true);
                                                        sttphoto = "";
                                                        sttktp = "";
                                                        btnsimpan.setEnabled(true);
                                                    }

                                                } catch (JSONException e) {

                                                    pDialog.dismiss();
                                                    e.printStackTrace();
                                                    Pesanapp pesan = new Pesanapp();
                                                    pesan.Merror("Error", "Deskripsi: " + e +" "+ResponAPI, SptjmpenggantiActivity.this);

                                                }

                                            }
                                            else{

                                                // Any other respon is shown as it is, and the form
                                                // is cleared.
                                                Pesanapp pesan = new Pesanapp();
                                                pesan.Merror("Perhatian ", respon ,SptjmpenggantiActivity.this);
                                                pDialog.dismiss();
                                                bersih();

                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A reply without the data/respon shape but with a
                                        // "message" key is reported as not found, and its message
                                        // text is not shown. The form is then cleared.
                                        try {
                                            JSONObject obj = new JSONObject(ResponAPI);
                                            String message = obj.getString("message");
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP", SptjmpenggantiActivity.this);
                                            pDialog.dismiss();
                                            MediaPlayer mp = MediaPlayer.create(SptjmpenggantiActivity.this, R.raw.error);
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                            mp.start();
                                            bersih();
                                        } catch (JSONException ex) {
                                            pDialog.dismiss();
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Error ", " " + ex, SptjmpenggantiActivity.this);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });


    }

    /**
     * AsyncTask variant of getkpm. It posts nokpm to a PHP endpoint through HttpParse and expects
     * a flat reply with "status" and the same fields that getkpm reads. It clears the form first
     * and fills the same fields on success, but does not enable the photo buttons or the job, RT
     * and RW fields.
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

                //panggil respon server dan berbentuk json
                JSONObject jsonPost;

                try {
                    jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");
                    // Jika Respon kosong
                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: " + "Null" + httpResponseMsgview, SptjmpenggantiActivity.this);
                    }
                    else if (httpResponseMsgview.equals("<br />")){
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah", SptjmpenggantiActivity.this);

                    }
                    else if (TextUtils.isEmpty(status)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: " + "Status Null" + httpResponseMsgview, SptjmpenggantiActivity.this);
                    }
                    else if (status.equals("sukses")) {
                        try {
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
                            String[] pisah = namafolder.split("\\|");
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
                            txtalokasi.setText(alokasi +" Kg");


                            txtnamapenerima.setEnabled(true);
                            txtnikpengganti.setEnabled(true);
                            txtalamatpengganti.setEnabled(true);
                            comboalasan.setEnabled(true);
                            txtnamapenerima.requestFocus();

                            ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                            toneG.startTone(ToneGenerator.TONE_CDMA_PIP, 100);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: " + e + " " + httpResponseMsgview, SptjmpenggantiActivity.this);
                        }
                    }
                    else{
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + status, SptjmpenggantiActivity.this);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e + "Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : " + httpResponseMsgview, SptjmpenggantiActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String nokpm = params[0];
                String httpnokpm = getString(R.string.link_aplikasi)+"trviewpkpmbertahap.php";
                hashMaploginMasuk.put("nokpm",nokpm);
                // kirim nomor PBP ke server dengan postRequest
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk,httpnokpm);
                return HasilLoginMasuk;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // nomor PBP dari isian scan
        String mnokpm = txtscankpm.getText().toString();
        // mengisi parameter dari class
        loginClass.execute(mnokpm);

    }

    // kosongkan isian form
    public void bersih(){
        // Clears the lookup and recipient fields and both previews, and disables the inputs and
        // photo buttons. Clearing txtdtt also makes the timer keep the recipient photo and save
        // buttons disabled. The bitmaps, the photo flags and comboalasan's text are left as they
        // are.
        txtnik.setText("");
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txtnamapenerima.setText("");
        txtpekerjaan.setEnabled(false);
        viewphotoktp.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        txtrt.setEnabled(false);
        txtrt.setText("");
        txtrw.setText("");
        txtpekerjaan.setText("");
        txtrw.setEnabled(false);
        txtalamatpengganti.setEnabled(false);
        txtdtt.setText("");
        viewphoto.setImageResource(android.R.color.transparent);
        viewphotoktp.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");
        txtnamapenerima.setText("");
        txtalamatpengganti.setText("");
        txtnikpengganti.setText("");
        txtnamapenerima.setEnabled(false);
        txtalamatpengganti.setEnabled(false);
        txtnikpengganti.setEnabled(false);
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);

    }

    /**
     * Up navigation, the back button and the back key all go to lanjut, which has an empty body,
     * and onBackPressed does not call super. They therefore leave this screen open, and btnback
     * through lanjut2 is the way out.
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            lanjut();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lanjut(){
    }

    @Override
    protected void onDestroy() {
        // Both timers restart themselves in onFinish, so they must be cancelled here to stop after
        // the activity is gone. The camera source and the GPS connection are released too.
        timer.cancel();
        timer2.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }

    /**
     * Plays a click, opens MenuMasterActivity and finishes this screen.
     */
    public void lanjut2(){
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(SptjmpenggantiActivity.this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Formats an amount with the currency format of the "in"/"ID" locale.
     */
    private String formatRupiah(Double number){
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

    /**
     * Requests the last known location. On success it writes the coordinates, a map link and the
     * first geocoded address line, city, postal code and feature name into AppController. Without
     * either location permission it returns without asking for one. The listener is tied to this
     * activity, and a null last location leaves everything unchanged.
     */
    private void panggilmaps(){
        AppController application = (AppController) getApplication();
        FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null){
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    try {
                        // Latitude and Longitude are updated before geocoding, so they change even
                        // when no address is found or the geocoder throws IOException.
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        // getFromLocation blocks while it looks up at most one address. It runs
                        // here on the main thread, because the success listener is delivered
                        // there.
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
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

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Only the maker-specific branch of the capture buttons
     * launches it. Its result decodes imageUri through uriToBitmap and applies the MediaStore
     * orientation with rotateBitmap.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // Photo Diambil From Camera.
                            if (statusfoto.equalsIgnoreCase("1")) {
                                NOKPM = sharedPreferences.getString("nokpm", "");
                                Bitmap nbitmap = uriToBitmap(imageUri);
                                bitmap = rotateBitmap(nbitmap);
                                // rotateBitmap is called twice so that bitmap, which gets stamped,
                                // and bitolah, kept clean for simpanbitolah, are separate bitmaps.
                                bitolah = rotateBitmap(nbitmap);
                                // Only bitmap is fitted to 3840×2160 here. bitolah keeps its
                                // decoded size, so the copy that simpanbitolah stores can be
                                // larger than the one stamped.
                                bitmap = resize(bitmap,3840,2160);
                                String LATITUDE = sharedPreferences.getString("LT", "");
                                String LONGITUDE = sharedPreferences.getString("LG", "");
                                String ALAMAT = sharedPreferences.getString("AL", "");

                                int jumlahtext = ALAMAT.length();
                                int jumlahawaltext = ALAMAT.length();
                                jumlahtext = (jumlahtext / 2);
                                String Alamat1 = ALAMAT.substring(0, jumlahtext);
                                String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);

                                Paint paint = new Paint();
                                Canvas canvas = new Canvas(bitmap);
                                SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                                String format = s.format(new Date());
                                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                                paint.setAntiAlias(true);
                                int w = canvas.getWidth();
                                float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                                Bitmap bitbackground = ((BitmapDrawable)getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                                canvas.drawBitmap(bitbackground, 0, 1870, paint);
                                Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                                bitlogo = resize(bitlogo,200,50);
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
                                paint.setStyle(Paint.Style.FILL);

                                canvas.drawText("Time_stamp : " + format, 25, 1900, paint);

                                canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID, 25, 1950, paint);

                                canvas.drawText("Latitude : "+LATITUDE, 25, 2000, paint);
                                canvas.drawText("Longitude: "+LONGITUDE, 25, 2050, paint);
                                canvas.drawText("Alamat : "+Alamat1, 25, 2100, paint);
                                canvas.drawText(""+Alamat2, 25, 2150, paint);
                                bitmap = resize(bitmap,1280,1080);
                                viewphoto.setImageBitmap(bitmap);

                                simpanbitolah();
                                namafile = txtkpm.getText().toString() + ".jpg";
                                ImageFileName = NOKPM+".jpg";
                                sttphoto = "1";

                            } else if (statusfoto.equalsIgnoreCase("2")) {
                                NOKPM = sharedPreferences.getString("nokpm", "");
                                Bitmap nbitmap = uriToBitmap(imageUri);
                                bitmapktp = rotateBitmap(nbitmap);

                                // The ID-card photo is fitted to 3840×2160 and overlaid with the
                                // image fitted within 250×250 at (500, 150) and the logo at (50,
                                // 150). No text is drawn on this path.
                                bitmapktp = resize(bitmapktp,3840,2160);

                                Paint paint = new Paint();
                                Canvas canvas = new Canvas(bitmapktp);
                                SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                                String format = s.format(new Date());
                                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                                paint.setAntiAlias(true);
                                int w = canvas.getWidth();
                                float[] verts = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};

                                Bitmap bitconfiden = ((BitmapDrawable)getResources().getDrawable(R.drawable.confiden)).getBitmap();
                                bitconfiden = resize(bitconfiden,250,250);
                                canvas.drawBitmap(bitconfiden, 500, 150, paint);

                                Bitmap bitlogo = ((BitmapDrawable)getResources().getDrawable(R.drawable.img)).getBitmap();
                                bitlogo = resize(bitlogo,200,50);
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


                                // Fits within 1080×1080 for display and upload, so 2880×2160
                                // becomes 1080×810.
                                bitmapktp = resize(bitmapktp,1080,1080);
                                viewphotoktp.setImageBitmap(bitmapktp);

                                namafilektp = txtkpm.getText().toString() + "_ktp"+ ".jpg";
                                ImageFileNamektp = NOKPM+"_ktp.jpg";
                                sttktp = "1";
                            }
                        }

                }

    });


}
