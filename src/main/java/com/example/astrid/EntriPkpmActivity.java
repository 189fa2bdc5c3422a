/*
 * Runs one data-entry screen: a number is typed or read from a barcode, checked against the office
 * code, and looked up on the server. A successful reply fills the read-only fields and unlocks the
 * photo buttons. A main photo and a KTP photo then come from the camera or the gallery, and each
 * is fitted, stamped with a logo, time and location text, and shown in its preview. Saving is a
 * fixed chain: the main photo upload, then the KTP upload, then a Base64 JSON transaction sent
 * with a bearer token, each step starting only after a "sukses" reply. A two-second timer
 * refreshes location into the "LoginPrefs" preferences, mirrors the recipient-status choice,
 * toggles buttons and restamps the photo when a stored flag asks for it.
 */
package com.example.astrid;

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
import android.graphics.drawable.Drawable;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;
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
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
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

import org.json.JSONException;
import org.json.JSONObject;

public class EntriPkpmActivity extends AppCompatActivity{
    /**
     * Opened once in onCreate on the "LoginPrefs" file. Every preference read below goes through
     * it: userid, idkantor, token, nokpm, the five *drop keys, LT/LG/AL, statusfoto and
     * fotocamera. Writes go through editor with commit, which is synchronous.
     */
    SharedPreferences sharedPreferences;
    /**
     * Form field names for the two upload requests. Each photo/KTP pair holds the same strings
     * because each pair goes to its own endpoint, ImageUploadPathOnSever or
     * ImageUploadPathOnSeverktp.
     */
    String ImageNameFieldOnServer = "image_name" ;
    String ImagePathFieldOnServer = "image_path" ;
    String ImageNameFieldOnServerktp = "image_name" ;
    String ImagePathFieldOnServerktp = "image_path" ;
    /**
     * Server-side file names, both built from the nokpm preference: "<nokpm>.jpg" for the main
     * photo and "<nokpm>_ktp.jpg" for the KTP photo. They are sent as the image name field and
     * again in the transaction JSON.
     */
    String ImageFileName;
    String ImageFileNamektp ;

    /**
     * Full upload URLs, built in onCreate from the link_gambar_TR string resource plus one script
     * name each.
     */
    String ImageUploadPathOnSever ;
    String ImageUploadPathOnSeverktp;

    ProgressDialog progressDialog ;
    /**
     * bitmap is the stamped main photo that simpangambar uploads. bitolah is an unstamped copy
     * kept so the stamp can be redrawn. bitmapktp is the stamped KTP photo that simpangambarktp
     * uploads.
     */
    Bitmap bitmap;
    Bitmap bitolah;
    Bitmap bitolahktp;
    Bitmap bitmapktp;
    Bitmap bitmapsamsung;
    /**
     * Separator flag for bufferedWriterDataFN. It is reset to true at the start of each call so
     * the first key=value pair gets no leading &.
     */
    boolean check = true;
    CameraSource cameraSource;
    /**
     * Display file names set alongside ImageFileName and ImageFileNamektp. The camera paths build
     * them from the txtkpm text and the gallery paths from NOKPM.
     */
    String namafile ;
    String namafilektp ;

    SharedPreferences.Editor editor;
    /**
     * timer drives the two-second form refresh and timer2 clears the clipboard. Both are created
     * and started in onCreate and cancelled in onDestroy.
     */
    CountDownTimer timer;
    CountDownTimer timer2;
    ToneGenerator toneGenerator;

    /**
     * imageUri is the content URI of the MediaStore row inserted before each camera launch. The
     * camera writes the full image there and the result handlers read it back. imageUriktp is read
     * only by rotateBitmapktp.
     */
    Uri imageUri;
    Uri imageUriktp;
    /**
     * Set from the result intent's data URI in the thumbnail fallback paths of onActivityResult.
     */
    Uri uri;
    ContentValues values;
    Geocoder geocoder;
    List<Address> addresses;
    LocationFetcher locationFetcher;
    /**
     * Each timer tick refreshes these as whole-number strings of jumlah and totalsisa. They go
     * into the transaction as jumlahuang and beratsisa.
     */
    String besaruangdb;
    String jumlahhargadb;
    AutoCompleteTextView spinstatuspenerima;
    TextInputLayout spinstatuspenerimalayout;
    TextInputLayout txtnikpenerimalayout;
    TextInputLayout txtnamapenerimalayout;
    Typeface typeface1;
    Typeface typeface2;
    // image request code
    private static final int CAMERA_REQUEST_CODE = 7777;
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to tell a
     * camera capture from a gallery pick, so the two values only need to differ.
     */
    private static final int GALLERY_REQUEST_CODE = 8888;

    EditText txtscankpm;
    TextView txtnik;
    TextView txtnama;
    TextView txtalamat;
    TextView txtalokasi;
    TextView txtkpm;
    TextView txtdtt;
    EditText txtnamapenerima;
    EditText txtnikpenerima;
    Button btneditfoto;
    Button btnsimpan;
    Button btnreset;
    ScrollView scpage;
    ImageView btnback;
    ImageView viewphoto;
    ImageView viewphotoktp;
    SurfaceView cameraView;
    LinearLayout btnphoto;
    LinearLayout btnphotoktp;
    LinearLayout btnphotogallery;
    LinearLayout btnphotogalleryktp;
    LinearLayout Licamera;

    String sisadb;
    /**
     * Readiness flags checked by the save button. Each is set to "1" when its photo has been
     * built. A new lookup result empties both, so each record needs both photos taken again.
     */
    String sttphoto="";
    String sttktp="";
    String sisaawal;
    /**
     * Progress dialog of getkpm. The inner error path of getkpmjwt also dismisses it when it
     * exists.
     */
    ProgressDialog pDialogLogin;
    /**
     * Request map and parser used by getkpm. The map is reused across calls, so its nokpm entry is
     * overwritten each time.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    String HasilLoginMasuk;
    FrameLayout framefoto;

    /**
     * Amounts from the lookup: sisa is parsed from alokasisisa and hargajenis from harga. Each
     * timer tick formats totalsisa and jumlah into sisadb and besaruangdb.
     */
    double sisa = 0; double totalsisa = 0; double hargajenis = 0;double jumlah = 0;
    /**
     * UserID comes from the userid preference in onCreate and is kept in step with
     * AppController.userid after each activity result. IDKANTOR supplies the two-character prefix
     * that cekkondisipbp compares.
     */
    String UserID = "";
    String IDKANTOR ="";
    /**
     * Copy of the statusfoto preference. onCreate writes "0" before reading it, so it starts as
     * "0", and each timer tick reads it again.
     */
    String STATUSFOTO="0";
    /**
     * Region parts read from the tahapdrop, propdrop, kabdrop, kecdrop and keldrop preferences. A
     * successful lookup writes those keys from the namafolder field.
     */
    String TAHAPPBP = "";
    String PROPPBP = "";
    String KABPBP = "";
    String KECPBP = "";
    String KELPBP = "";
    /**
     * Reread from the nokpm preference before each photo build and each upload, so it follows the
     * last successful lookup rather than the on-screen text.
     */
    String NOKPM = "";
    /**
     * Tells which slot the next camera or gallery result fills: "1" for the main photo, "2" for
     * the KTP photo. Each photo button sets it before launching, and every result handler branches
     * on it.
     */
    String statusfoto ="";
    /**
     * Recipient status sent as statuspenerima: "1" for the first drop-down option, "2" for the
     * second. Choosing "2" also makes the NIK field mandatory.
     */
    String HASILSTATUSPENERIMA = "1";
    String Awalspin="";
    /**
     * Name from the last successful getkpmjwt lookup. It is put back into the recipient name field
     * while status "1" is chosen.
     */
    String NAMAAWAL = "";
    /**
     * Number checked by cekkondisipbp. It is taken from the scan field on Enter, or from the first
     * #-separated part of a scanned barcode.
     */
    String PBP = "";
    ProgressDialog pDialog;
    /**
     * Hides the soft keyboard using the window token of the activity's content root, so it works
     * whichever view has focus. It does nothing when the content view is not found.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Routes the toolbar Up action to lanjut and returns true, which tells the framework the
     * navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    /**
     * Back presses go to lanjut. super.onBackPressed is not called, so the default finish does not
     * run from here.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    /**
     * The back key is also routed to lanjut. super.onKeyDown still runs for every key, including
     * back.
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
     * Cancels both timers before teardown; otherwise their onFinish would restart them and their
     * ticks would keep touching this activity's views. It then releases the tone generator if a
     * lookup created one, the barcode camera source, and the GPS connection opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        timer2.cancel();
        if (toneGenerator != null) toneGenerator.release();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }
    /**
     * Plays the click sound, opens the menu screen and finishes this one, so going back from the
     * menu does not return to this form. The MediaPlayer releases itself when playback completes.
     */
    public void lanjut2() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Binds the views, reads the user and office ids, starts location, and registers every click,
     * key and touch handler. It then starts both timers and builds the barcode detector. The photo
     * buttons start disabled and are enabled only by a successful lookup, or by a timer tick that
     * sees txtdtt filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entri_pkpm);
        EdgeToEdge.enable(this);
        // inisialisasi komponen dan widget
        scpage = (ScrollView) findViewById(R.id.scpage);
        btnback = (ImageView) findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtscankpm = (EditText) findViewById(R.id.txtscan);
        framefoto = (FrameLayout) findViewById(R.id.framefoto);

        txtnikpenerima = (EditText) findViewById(R.id.txtnikpenerima);
        spinstatuspenerima = (AutoCompleteTextView) findViewById(R.id.spinstatuspenerima);
        spinstatuspenerimalayout = (TextInputLayout) findViewById(R.id.spinstatuspenerimaa);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);

        txtnikpenerimalayout =(TextInputLayout)findViewById(R.id.txtnikpenerimalayout);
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
        btnphotoktp = (LinearLayout) findViewById(R.id.btnphotoktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        viewphoto = (ImageView) findViewById(R.id.viewphoto);
        viewphotoktp = (ImageView) findViewById(R.id.viewktp);
        btneditfoto =(Button) findViewById(R.id.btneditfoto);
        btnreset = (Button) findViewById(R.id.btnreset);

        // Both upload endpoints share the link_gambar_TR base and differ only in the script name
        // appended.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR)+"simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR)+"simpangambarpbpktp.php";
        // Missing preference keys give empty strings. An empty idkantor later fails the length
        // check in cekkondisipbp, and an empty userid is filled from AppController after the first
        // activity result.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid","");
        IDKANTOR = sharedPreferences.getString("idkantor","");
        // Writes "0" to statusfoto and commits synchronously before the timer starts, so a "1"
        // left in preferences does not make the first tick restamp a photo.
        editor.putString("statusfoto","0");
        editor.commit();
        // The Geocoder returns address lines in the device locale. panggilmaps uses it, so it must
        // exist before the first call just below.
        geocoder = new Geocoder(this, Locale.getDefault());
        // First location request. If it yields no fix, the timer retries every two seconds while
        // Latitude is still 0.
        panggilmaps();
        STATUSFOTO =  sharedPreferences.getString("statusfoto","");
        // The bounce animation draws attention to the edit-photo button. It plays again after each
        // full-size capture handled in onActivityResult.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);
        // All four photo buttons start disabled so no photo can be taken before a number has been
        // looked up.
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        txtnikpenerimalayout.setVisibility(View.GONE);
        // Entries use the "code|label" form. Every reader splits the text on | and looks only at
        // part 0, so the code must stay before the first bar.
        final String[] isi = {"1|Diterima oleh sendiri","2|Diterima dalam satu KK"};
        spinstatuspenerima.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,isi));
        // Runs on a click of the drop-down view. Code "1" hides the NIK field and restores
        // NAMAAWAL; code "2" shows the NIK field. Either way the name field is emptied after the
        // branches. Empty text splits into a single empty part, so neither branch runs.
        spinstatuspenerima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Awalspin =spinstatuspenerima.getText().toString();
                String[] hasil = Awalspin.split("\\|");
                if (hasil[0].equalsIgnoreCase("1")) {
                    txtnikpenerimalayout.setVisibility(View.GONE);
                    HASILSTATUSPENERIMA ="1";
                    txtnamapenerima.setText(NAMAAWAL);
                    txtnamapenerima.setHint("UBAH JIKA TIDAK SESUAI");
                }
                if (hasil[0].equalsIgnoreCase("2")) {
                    txtnikpenerimalayout.setVisibility(View.VISIBLE);
                    HASILSTATUSPENERIMA = "2";
                    txtnamapenerima.setText("");
                    txtnamapenerima.setHint("NAMA PENERIMA");
                }
                txtnamapenerima.setText("");
                try {
                    hideKeyboard(EntriPkpmActivity.this);
                } catch (Exception ignored) {
                }
            }
        });
        // Clears the recipient name when a touch ends on the field's right-hand compound drawable.
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right one, and
        // it must be set in the layout. Returning false lets the EditText handle the touch as
        // usual.
        txtnamapenerima.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if(event.getRawX() >= (txtnamapenerima.getRight() - txtnamapenerima.getCompoundDrawables()[2].getBounds().width()))
                    {
                        txtnamapenerima.setText("");
                        return false;
                    }else{

                        return false;
                    }

                }
                return false;
            }
        });
        // From Android 11 on, if all-files access is missing, the system settings page for this
        // package is opened while onCreate carries on. convertToMutable writes its temporary file
        // to the external storage root.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Created and connected here, and disconnected in onDestroy.
        locationFetcher = new LocationFetcher(this);
        // Connect to GPS
        locationFetcher.connectGps();
        // Listener Reset Form
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting clears the fields, finishes this instance and starts a fresh one.
                // onCreate then runs again with new timers, a new camera source and statusfoto
                // reset to "0".
                bersih();
                finish();
                Intent intente = new Intent(EntriPkpmActivity.this, EntriPkpmActivity.class);
                startActivity(intente);
            }
        });
        // Listener edit photo
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo editing screen. Nothing is passed in the intent.
                Intent intente;
                intente = new Intent(EntriPkpmActivity.this, VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });

        // Listener get image from camera
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the result for the main photo before launching. Both camera buttons share
                // one result path, and only statusfoto tells them apart.
                statusfoto = "1";
                try {
                    // Devices from one manufacturer, matched by name, use the registered
                    // ActivityResultLauncher, whose callback rotates the image by its MediaStore
                    // orientation. All other devices use startActivityForResult and
                    // onActivityResult, which read the image without rotating it.
                    String manufacturer = Build.MANUFACTURER;
                    if(manufacturer.equalsIgnoreCase("samsung")){
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        // The edit button is shown for camera photos only; the gallery buttons
                        // hide and disable it.
                        btneditfoto.setText("Edit");
                        // record an image Content Value
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid"+System.currentTimeMillis());
                        // Open Camera to Record the Content
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // The MediaStore row is inserted first and its URI is passed as
                        // EXTRA_OUTPUT, so the camera saves the full-size image there. imageUri is
                        // kept in a field because the result callback reads it later.
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    }else {
                          btneditfoto = findViewById(R.id.btneditfoto);
                          btneditfoto.setVisibility(View.VISIBLE);
                          btneditfoto.setEnabled(true);
                          btneditfoto.setText("Edit");
                          values = new ContentValues();
                          values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                          values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                          // we are inserting image to our external content.
                          imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                          intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                          // this method has been deprecated
                          startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                } catch (Exception e) {
                    // If anything above throws, the camera is launched without EXTRA_OUTPUT, once
                    // an app that can handle the intent has been found. The result then carries
                    // only a thumbnail in the "data" extra, which the IOException fallback in
                    // onActivityResult reads.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        //  activation of camera
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });

        // Listener get image from camera
        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the main photo button, but marks the result for the KTP slot. The
                // full image still goes to a new row in imageUri, not imageUriktp.
                statusfoto = "2";
                try {
                    String manufacturer = Build.MANUFACTURER;
                    if(manufacturer.equalsIgnoreCase("samsung")){
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        // record an image Content Value
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid"+System.currentTimeMillis());
                        // Open Camera to Record the Content
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        cameraActivityResultLauncher.launch(cameraintent);
                    }else {
                        btneditfoto = findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                        // we are inserting image to our external content.
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // this method has been deprecated
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                } catch (Exception e) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        //  activation of camera
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });

        // Listener get image from gallery
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try{
                    btneditfoto = findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    // The final state is INVISIBLE, so the hidden, disabled edit button keeps its
                    // layout space.
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    // pass the constant to compare it
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriPkpmActivity.this, e+"", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Listener get image from gallery
        btnphotogalleryktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the main gallery button, but marks the pick for the KTP slot.
                statusfoto = "2";
                try{
                    btneditfoto = findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");

                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    // pass the constant to compare it
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriPkpmActivity.this, e+"", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Call Application class (see application tag in AndroidManifest.xml)
        AppController application = (AppController) getApplication();
        //timer handle clipboard
        timer2 = new CountDownTimer(300000 * 9, 500) {
            public void onTick(long millisUntilFinished) {
                ClipboardManager mCbm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mCbm.clearPrimaryClip();
                }
            }

            public void onFinish() {
                timer2.start();
            }
        };
        timer2.start();

        //timer render gps
        timer = new CountDownTimer(900000 * 355, 2000) {

            // Form refresh every 2,000 ms. 900000 * 355 is 319,500,000 ms, about 88.75 hours,
            // which stays below the int limit, and onFinish restarts the timer anyway. Ticks may
            // touch views because CountDownTimer delivers them on the thread that created it, here
            // the main thread.
            public void onTick(long millisUntilFinished) {
                try {
                    // Latitude and Longitude not null
                    if (application.Latitude == 0) {
                        // A latitude of exactly 0 is taken as no fix yet, so panggilmaps asks
                        // again every two seconds until one arrives.
                        panggilmaps();
                    }
                    // Mirrors the drop-down choice into the form. For code "1" the name field is
                    // locked and refilled with NAMAAWAL, so anything typed there is replaced
                    // within two seconds.
                    Awalspin =spinstatuspenerima.getText().toString();
                    String[] hasil = Awalspin.split("\\|");
                    if (hasil[0].equalsIgnoreCase("1")) {
                        txtnikpenerimalayout.setVisibility(View.GONE);
                        HASILSTATUSPENERIMA ="1";
                        txtnamapenerima.setEnabled(false);
                        txtnamapenerima.setText(NAMAAWAL);
                        txtnamapenerima.setHint("NAMA PENERIMA");
                    }
                    if (hasil[0].equalsIgnoreCase("2")) {
                        // Code "2" unlocks the name field, shows the NIK field and disables the
                        // drop-down's layout.
                        txtnikpenerimalayout.setVisibility(View.VISIBLE);
                        HASILSTATUSPENERIMA = "2";
                        txtnamapenerima.setEnabled(true);
                        txtnamapenerima.setHint("NAMA PENERIMA");
                        spinstatuspenerimalayout.setEnabled(false);
                        txtnamapenerima.setText("");
                        // Choosing option "2" stops this timer so the free-typed recipient name is
                        // no longer overwritten. From then on the LT/LG/AL preferences, button
                        // states and the sisadb and besaruangdb strings stop refreshing until the
                        // screen is rebuilt, and sisaawal is refreshed only by a successful lookup.
                        timer.cancel();
                        txtnamapenerima.requestFocus();
                    }
                    // Copies the coordinates and address into LT, LG and AL, where every stamping
                    // path reads them.
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // Follows txtdtt: empty means no lookup has filled the form, so the main photo
                    // buttons and the save button are disabled and the label explains why. The KTP
                    // buttons change state only on lookup and reset.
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
                    STATUSFOTO =  sharedPreferences.getString("statusfoto","");
                    // A "1" in statusfoto is consumed once. It is reset to "0" and committed
                    // before putstampfoto runs, so the next tick does not stamp again.
                    if(STATUSFOTO.equalsIgnoreCase("1")){
                        editor.putString("statusfoto","0");
                        editor.commit();
                        putstampfoto();
                    }

                    // Whole-number strings for the save request. %.0f rounds half-up, so 12.5
                    // becomes "13" and 0 becomes "0".
                    sisadb = String.format("%.0f", totalsisa);
                    sisaawal = String.format("%.0f", sisa);
                    // Relabels the button only while it is enabled, so the incomplete-data label
                    // set above stays on a disabled button.
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f", jumlah);

                } catch (Exception e) {
                    // Any exception in a tick shows its text on the save button and disables it.
                    // The next tick that completes without throwing re-enables the button if
                    // txtdtt is filled.
                    btnsimpan.setText(" "+e+"Isian Belum lengkap");
                    btnsimpan.setEnabled(false);
                }
            }
            public void onFinish() {
                // The restart keeps ticks coming past the countdown length until onDestroy or the
                // status "2" branch cancels the timer.
                timer.start();
            }
        };
        timer.start();
        // The detector accepts every barcode format. The camera source feeds it 640x480 preview
        // frames with autofocus, and it starts only when the scan icon is tapped.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640, 480).setAutoFocusEnabled(true).build();
        txtscankpm.setText("");

        // Enter on the scan field starts the check for the typed number. Only ACTION_DOWN is
        // handled, so one key press triggers it once. Returning false passes the key on to the
        // EditText too.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if(TextUtils.isEmpty(txtscankpm.getText().toString())){
                                Toast.makeText(EntriPkpmActivity.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();
                            }else{
                                PBP = txtscankpm.getText().toString();
                                cekkondisipbp();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // shrink the scanner preview until it is requested
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        // A 1x1 size keeps the preview container in the layout but out of sight until the scan
        // icon is tapped.
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        // Tapping the scan field's right-hand icon enlarges the preview to 300x300, makes it
        // visible and starts the camera source on the SurfaceView's holder. An IOException from
        // start is ignored, and the preview stays open.
        txtscankpm.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    if(event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width()))
                    {
                        try{
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 300;
                            params.width = 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            cameraSource.start(cameraView.getHolder());

                        } catch (IOException ignored) {
                        }
                        return false;
                    }else{

                        return false;
                    }

                }
                return false;
            }
        });
        // Tapping the preview closes it: only the height goes back to 1, and stopping the camera
        // source also stops detections.
        cameraView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });
        // Back to menu
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              lanjut2();
            }
        });
        // Save data on server
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure is shown: recipient name,
                // address, NIK when status is "2", NIK length, number, main photo, KTP photo. Only
                // when every check passes does the save chain start in simpangambar.
                String[] h = spinstatuspenerima.getText().toString().split("\\|");
                if(TextUtils.isEmpty( txtnamapenerima.getText().toString())){
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Kosong", EntriPkpmActivity.this);
                }else if(TextUtils.isEmpty( txtalamat.getText().toString())){
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriPkpmActivity.this);
                }else if(TextUtils.isEmpty(txtnikpenerima.getText().toString())&&h[0].equalsIgnoreCase("2")) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: NIK Wajib di isi!", EntriPkpmActivity.this);
                }else if(txtnikpenerima.getText().toString().length()<=15&&HASILSTATUSPENERIMA.equalsIgnoreCase("2")) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", EntriPkpmActivity.this);
                }else if(TextUtils.isEmpty( txtkpm.getText().toString())){
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriPkpmActivity.this);
                }else if(TextUtils.isEmpty( sttphoto)){
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", EntriPkpmActivity.this);
                }else if(TextUtils.isEmpty( sttktp)){
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan", EntriPkpmActivity.this);
                } else{
                    simpangambar();
                }
            }
        });
        // receiveDetections runs on the detector's thread, so view work is posted to the UI thread
        // through the scan field. The visibility test lets only the first detection after the
        // preview opens act; later frames find the preview hidden and return.
        barcodeDetector.setProcessor(
                new Detector.Processor<Barcode>() {
                    @Override
                    public void release() {}
                    @Override
                    public void receiveDetections(Detector.Detections<Barcode> detections) {
                        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                        if (barcodes.size() != 0) {
                            txtscankpm.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Licamera.getVisibility() != View.VISIBLE) {
                                        return;
                                    }
                                    Licamera.setVisibility(View.INVISIBLE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                                    params.height = 1;
                                    params.width = 1;
                                    Licamera.setLayoutParams(params);
                                    cameraSource.stop();
                                    try {
                                        String[] HASIL;
                                        // Barcode text is split on # and part 0 is taken as the
                                        // number, so for "ABC#123" the number is "ABC". If this
                                        // throws, cekkondisipbp still runs with the previous PBP.
                                        HASIL = barcodes.valueAt(0).displayValue.split("#");
                                        txtscankpm.setText(HASIL[0]);
                                        PBP = HASIL[0];
                                        cekkondisipbp();

                                    } catch (Exception e) {
                                        cekkondisipbp();

                                    }
                                }
                            });
                        }
                    }
                }
        );
        // Hides the keyboard 1.5 seconds after creation, once the window and focus have settled.
        // Failures are ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    hideKeyboard( EntriPkpmActivity.this);
                } catch (Exception ignored) {
                }
            }
        }, 1500);

    }
    /**
     * Result callback for captures launched through the launcher. It is created in a field
     * initializer because registerForActivityResult must run before the activity reaches STARTED.
     * Only RESULT_OK is handled, so a cancelled capture leaves both slots unchanged.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (statusfoto.equalsIgnoreCase("1")) {
                            // getting data as bitmap from intent data
                            NOKPM = sharedPreferences.getString("nokpm","");
                            // The full image is decoded from imageUri and turned by the
                            // orientation stored in its MediaStore row.
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmap = rotateBitmap(inputImage);
                            // bitolah keeps an unstamped, rotated copy. simpanbitolah stores it so
                            // putstampfoto can redraw the stamp later on a clean image.
                            bitolah = rotateBitmap(inputImage);
                            // Fits the image inside 3840x2160 before stamping. A 4000x3000 photo
                            // becomes 2880x2160, so the stamp rows at y 1900 to 2150 fall inside
                            // it.
                            bitmap =resize(bitmap,3840, 2160);
                            String LATITUDE ="",LONGITUDE="",ALAMAT="";
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            // The address is cut in half by length so it fits on two stamp lines.
                            // A 41-character address gives hasilakhir 20: line one gets characters
                            // 0 to 19 and line two 20 to 40. An empty address gives two empty
                            // lines.
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            // Day-month-year, then 12-hour hh:mm:ss with an AM/PM marker, in the
                            // default locale.
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            // The dark block is drawn at its own size from x 0, y 1870, behind the
                            // text rows. The logo is scaled into 200x50 and drawn near the
                            // top-left corner.
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,0,1870, paint);

                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            final Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25,50, paint);
                            // The paint ends up bold, black, filled and at 30 px. The stroke
                            // settings applied first are overridden by FILL before any text is
                            // drawn.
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
                            // Rows start at x 25 and step 50 px down from y 1900: time, number
                            // with user id, latitude, longitude, then the two address halves.
                            canvas.drawText("Time_stamp : " + format,25, 1900, paint);
                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID,25, 1950, paint);
                            canvas.drawText("Latitude : "+LATITUDE,25, 2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE,25, 2050, paint);
                            canvas.drawText("Alamat : "+Alamat1,25, 2100, paint);
                            canvas.drawText(""+Alamat2,25, 2150, paint);
                            // The stamped image is then fitted inside 1280x1080 for the preview
                            // and the upload, so the 2880x2160 example becomes 1280x960.
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // Stores the unstamped copy as Base64 under fotocamera, where
                            // putstampfoto reads it.
                            simpanbitolah();
                            // namafile uses the displayed number while ImageFileName uses the
                            // stored nokpm. sttphoto "1" lets the save checks pass for this slot.
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                        }else if (statusfoto.equalsIgnoreCase("2")) {
                            NOKPM = sharedPreferences.getString("nokpm","");
                            // getting data as bitmap from intent data
                            Bitmap inputImage = uriToBitmap(imageUri);
                            // The KTP image is fitted to 3840x2160 and gets two image overlays, a
                            // 250x250 image at (500, 150) and the logo at (50, 150), but no text
                            // rows. It is then fitted inside 1080x1080, so 2880x2160 becomes
                            // 1080x810.
                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp =resize(bitmapktp,3840, 2160);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawconfiden = getResources().getDrawable(R.drawable.confiden);
                            Bitmap bitconfiden = ((BitmapDrawable) drawconfiden).getBitmap();
                            Bitmap bitconfiden1 = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden1,500,150, paint);
                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,50, 150, paint);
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

                            bitmapktp = resize(bitmapktp, 1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        }
                    }
                }
            }
    );
    /**
     * Handles results started with startActivityForResult: camera captures written to imageUri,
     * and gallery picks. Camera images are read at full size without rotation, stamped and shown.
     * If reading throws IOException, the thumbnail in the result's "data" extra is used instead.
     * Every result, cancelled ones included, ends with the user id sync at the bottom.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Slot "1" also stores an unstamped copy for later restamping; slot "2" does
                    // not.
                    if (statusfoto.equalsIgnoreCase("1")) {
                        try {
                            // getting data as bitmap from intent data
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // bitmap and bitolah are decoded separately from the same URI, so
                            // stamping bitmap leaves bitolah clean. Both are fitted to 3840x2160.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitmap = resize(bitmap, 3840, 2160);
                            bitolah = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitolah = resize(bitolah, 3840, 2160);
                            String LATITUDE ="",LONGITUDE="",ALAMAT="";
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,0,  1870, paint);

                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            final Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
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

                            canvas.drawText("Time_stamp : " + format,25,  1900, paint);
                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID,25,  1950, paint);
                            canvas.drawText("Latitude : "+LATITUDE,25,  2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE,25,  2050, paint);
                            canvas.drawText("Alamat : "+Alamat1,25,  2100, paint);
                            canvas.drawText(""+Alamat2,25,  2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                            // Replays the bounce animation on the edit button after a successful
                            // full-size capture.
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // fall back to the thumbnail returned by the camera
                            bitmap = (Bitmap) data.getExtras().get("data");
                            bitmap = resize(bitmap, 3840, 2160);
                            bitolah = (Bitmap) data.getExtras().get("data");
                            // The unstamped copy is fitted to the same 3840x2160 box as on the
                            // full-image path before simpanbitolah stores it.
                            bitolah = resize(bitolah, 3840, 2160);
                            String LATITUDE ="",LONGITUDE="",ALAMAT="";
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,0,  1870, paint);

                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            final Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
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

                            canvas.drawText("Time_stamp : " + format,25,  1900, paint);
                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID,25,  1950, paint);
                            canvas.drawText("Latitude : "+LATITUDE,25,  2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE,25,  2050, paint);
                            canvas.drawText("Alamat : "+Alamat1,25,  2100, paint);
                            canvas.drawText(""+Alamat2,25,  2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm","");
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                        }

                    }else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            // getting data as bitmap from intent data
                            NOKPM = sharedPreferences.getString("nokpm","");
                            // The KTP capture gets a smaller stamp: the dark block at (10, 850), a
                            // 250x250 image at (500, 50), the logo at (25, 50), and three 12 px
                            // rows at y 870, 895 and 920 holding the time and the two address
                            // halves.
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitmapktp = resize(bitmapktp,3840, 2160);
                            String LATITUDE,LONGITUDE,ALAMAT;
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,10,  850, paint);
                            Drawable drawconfiden = getResources().getDrawable(R.drawable.confiden);
                            Bitmap bitconfiden = ((BitmapDrawable) drawconfiden).getBitmap();
                            Bitmap bitconfiden1 = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden1,500, 50, paint);
                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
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

                            canvas.drawText("Time_stamp : " + format,25, 870, paint);
                            canvas.drawText("Kordinat : "+Alamat1,25, 895, paint);
                            canvas.drawText(""+Alamat2,25, 920, paint);
                            // Fitted inside 1280x1080 afterwards. Unlike the main photo, no
                            // unstamped KTP copy is stored.
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            // fall back to the thumbnail returned by the camera
                            bitmapktp = (Bitmap) data.getExtras().get("data");
                            bitmapktp = resize(bitmapktp,1280, 1080);
                            String LATITUDE ="",LONGITUDE="",ALAMAT="";
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,10,  850, paint);
                            Drawable drawconfiden = getResources().getDrawable(R.drawable.confiden);
                            Bitmap bitconfiden = ((BitmapDrawable) drawconfiden).getBitmap();
                            Bitmap bitconfiden1 = resize(bitconfiden,250, 250);
                            canvas.drawBitmap(bitconfiden1,500, 50, paint);
                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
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

                            canvas.drawText("Time_stamp : " + format,25, 870, paint);
                            canvas.drawText("Kordinat : "+Alamat1,25, 895, paint);
                            canvas.drawText(""+Alamat2,25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm","");
                            AppController application = (AppController) getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        }

                    }
                }
                break;
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    //data gambar didapat
                    Uri selectedFileUri = data.getData();
                    if (statusfoto.equalsIgnoreCase("1")){
                        try {
                            NOKPM = sharedPreferences.getString("nokpm","");
                            // A gallery main photo gets the same 3840x2160 fit and stamp as a
                            // camera photo. simpanbitolah is not called here, so fotocamera keeps
                            // what it held before.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedFileUri);
                            bitmap = resize(bitmap, 3840, 2160);
                            String LATITUDE,LONGITUDE,ALAMAT;
                            LATITUDE = sharedPreferences.getString("LT","");
                            LONGITUDE = sharedPreferences.getString("LG","");
                            ALAMAT = sharedPreferences.getString("AL","");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            int hasilakhir = jumlahtext / 2;
                            String Alamat1 =  ALAMAT.substring(0,hasilakhir);
                            String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = format1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };
                            Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
                            Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
                            canvas.drawBitmap(bitbackground,0, 1870, paint);

                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            final Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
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
                            canvas.drawText("Time_stamp : " + format,25, 1900, paint);
                            canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID,25, 1950, paint);
                            canvas.drawText("Latitude : "+LATITUDE,25, 2000, paint);
                            canvas.drawText("Longitude: "+LONGITUDE,25, 2050, paint);
                            canvas.drawText("Alamat : "+Alamat1,25, 2100, paint);
                            canvas.drawText(""+Alamat2,25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // The gallery paths name both files from NOKPM.
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";

                        } catch (IOException e) {
                            // A decode failure is only shown as a toast; sttphoto keeps its
                            // previous value.
                            Toast.makeText(this, e+"", Toast.LENGTH_SHORT).show();
                        }

                    }else if (statusfoto.equalsIgnoreCase("2")){
                        try {
                            // getting data as bitmap from intent data
                            NOKPM = sharedPreferences.getString("nokpm","");
                            // Gallery KTP images are fitted inside 1024x720 and get a 100x100
                            // image at (200, 50) and the logo at (25, 50), with no text. The
                            // second resize to the same box keeps the size: 960x720 stays 960x720.
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedFileUri);
                            bitmapktp =resize(bitmapktp, 1024, 720);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] bmpPoints = new float[]{
                                    0,0,
                                    1200, 0,
                                    0,500,
                                    1200, 500,
                            };

                            Drawable drawconfiden = getResources().getDrawable(R.drawable.confiden);
                            Bitmap bitconfiden = ((BitmapDrawable) drawconfiden).getBitmap();
                            Bitmap bitconfiden1 = resize(bitconfiden,100, 100);
                            canvas.drawBitmap(bitconfiden1,200, 50, paint);
                            Drawable drawlogo = getResources().getDrawable(R.drawable.img);
                            Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
                            Bitmap bitlogo1 = resize(bitlogo,200, 50);
                            canvas.drawBitmap(bitlogo1,25, 50, paint);
                            bitmapktp =resize(bitmapktp,1024, 720);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                           Toast.makeText(this, e+"", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                break;
        }
        // After every result the user id is reconciled. An empty AppController.userid takes this
        // screen's UserID; otherwise an empty UserID takes the application's value. If both are
        // set, each keeps its own.
        AppController application = (AppController) getApplication();
        if (TextUtils.isEmpty(application.userid)){
            application.userid = UserID;
        }else{
            if(TextUtils.isEmpty(UserID)){
                UserID = application.userid;
            }
        }
    }

    /**
     * Returns a mutable bitmap with the input's size, config and pixels by staging the pixels in a
     * memory-mapped temporary file. The pixels are copied out, the input is recycled, a new bitmap
     * is created and the pixels are copied back, so the input must not be used afterwards. On
     * IOException the stack trace is printed and imgIn is returned as it stands.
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
            // The mapping must cover every row, so getRowBytes, which includes any row padding, is
            // multiplied by height. A 1280x960 ARGB_8888 image needs 1280 * 4 * 960 = 4,915,200
            // bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes()*height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer moved the buffer position, so it is rewound before the pixels are
            // copied into the new bitmap. createBitmap(width, height, config) returns a mutable
            // bitmap.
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
        return imgIn;
    }
    /**
     * Compresses bitolah as JPEG at quality 85, Base64-encodes it and commits it under fotocamera,
     * where putstampfoto reads it back. bitolah must be set first. The whole image is held as one
     * preference string, so its size grows with the image.
     */
    public void simpanbitolah() {
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
        String datafoto = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }
    /**
     * KTP counterpart that writes fotoktp at quality 75. bitolahktp must be assigned before
     * calling.
     */
    public void simpanbitolahktp() {
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolahktp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        String datafotoktp = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        editor.putString("fotoktp", datafotoktp);
        editor.commit();
    }
    /**
     * Rotates input by the ORIENTATION column of the MediaStore row at imageUriktp. orientation
     * stays -1 when the query returns no row. The matrix is applied over the whole bitmap with
     * filtering.
     */
    public Bitmap rotateBitmapktp(Bitmap input){
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = this.getContentResolver().query(imageUriktp, orientationColumn, null, null, null);
        int orientation = -1;
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        }
        Log.d("tryOrientation",orientation+"");
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(orientation);
        return Bitmap.createBitmap(input,0,0, input.getWidth(), input.getHeight(), rotationMatrix, true);
    }
    /**
     * Same as rotateBitmapktp but reads imageUri and closes its cursor. MediaStore keeps
     * orientation in degrees, so a 4000x3000 image with 90 comes back as 3000x4000.
     */
    public Bitmap rotateBitmap(Bitmap input){
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = this.getContentResolver().query(imageUri, orientationColumn, null, null, null);
        int orientation = -1;
        if (cur != null && cur.moveToFirst()) {
            orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
        }
        if (cur != null) cur.close();
        Log.d("tryOrientation",orientation+"");
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(orientation);
        return Bitmap.createBitmap(input,0,0, input.getWidth(), input.getHeight(), rotationMatrix, true);
    }

    /**
     * Decodes the full image behind a content URI through a read-only file descriptor. It returns
     * null if the URI cannot be opened or the data is not a decodable image, and throws
     * AssertionError if the resolver returns no descriptor.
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
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Maps the EXIF orientation tag to a rotation of 90, 180 or 270 degrees and returns img
     * unchanged for any other value, including the flipped orientations. The EXIF data is read
     * from selectedImage.getPath(), so that path must name a readable file.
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
     * Rotates around the origin. createBitmap shifts the result into positive space, so 90 or 270
     * degrees swaps width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    /**
     * Looks up a content URI's file path in the MediaStore DATA column. loadInBackground runs the
     * query on the calling thread, and the cursor must hold at least one row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }
    //resize bitmap
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        // The width becomes maxSize and the height follows the aspect ratio. 1000x500 with maxSize
        // 800 gives 800x400, and 500x1000 gives 800x1600.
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
     * Redraws the stamp on the unstamped image stored by simpanbitolah, using the current time and
     * the current LT, LG and AL values, then replaces bitmap and the preview. The timer calls it
     * when statusfoto reads "1", and it needs a fotocamera entry to decode.
     */
    public void putstampfoto() {
        NOKPM = sharedPreferences.getString("nokpm","");
        Drawable drawbackground = getResources().getDrawable(R.drawable.blokhitam);
        Bitmap bitbackground = ((BitmapDrawable) drawbackground).getBitmap();
        Drawable drawlogo = getResources().getDrawable(R.drawable.img);
        Bitmap bitlogo = ((BitmapDrawable) drawlogo).getBitmap();
        byte[] bytes = Base64.decode(sharedPreferences.getString("fotocamera",""), Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // copy with isMutable true gives a drawable copy, so bitolah itself stays unstamped.
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        // This hands the mutable copy to convertToMutable, which recycles it. bitolah stays
        // usable.
        bitmap = convertToMutable(bitmap);
        String LATITUDE,LONGITUDE,ALAMAT;
        LATITUDE = sharedPreferences.getString("LT","");
        LONGITUDE = sharedPreferences.getString("LG","");
        ALAMAT = sharedPreferences.getString("AL","");
        int jumlahtext = ALAMAT.length();
        int jumlahawaltext = ALAMAT.length();
        int hasilakhir = jumlahtext / 2;
        String Alamat1 =  ALAMAT.substring(0,hasilakhir);
        String Alamat2 = ALAMAT.substring(hasilakhir,jumlahawaltext);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        DateFormat format1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = format1.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int width = canvas.getWidth();
        float[] bmpPoints = new float[]{
                0,0,
                1200, 0,
                0,500,
                1200, 500,
        };
        // Same layout as the camera stamp: the block at y 1870, the logo at (25, 50), and 30 px
        // rows from y 1900.
        canvas.drawBitmap(bitbackground,0, 1870, paint);
        final Bitmap bitlogo1 = resize(bitlogo,200, 50);
        canvas.drawBitmap(bitlogo1,25, 50, paint);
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
        canvas.drawText("Time_stamp : " + format,25, 1900, paint);
        canvas.drawText("NO PBP : "+txtkpm.getText().toString()+"-"+UserID,25, 1950, paint);
        canvas.drawText("Latitude : "+LATITUDE,25, 2000, paint);
        canvas.drawText("Longitude: "+LONGITUDE,25, 2050, paint);
        canvas.drawText("Alamat : "+Alamat1,25, 2100, paint);
        canvas.drawText(""+Alamat2,25, 2150, paint);
        // Fitted inside 1280x1080 as on the capture paths. sttphoto is set again so saving stays
        // allowed.
        bitmap = resize(bitmap, 1280, 1080);
        viewphoto.setImageBitmap(bitmap);
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM + ".jpg";
        sttphoto = "1";
    }
    /**
     * First link of the save chain. It uploads the stamped recipient photo, then calls
     * simpangambarktp only on a "sukses" reply. pDialog stays open across the whole chain and is
     * dismissed by the transaction callbacks or when an upload fails.
     */
    public void simpangambar() {
        // The dialog is kept in a field so the later steps of the chain can dismiss it. It is
        // cancelable, so the user can close it while requests are still running.
        pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(true);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // Region parts and nokpm are reread so the upload carries the values of the last
        // successful lookup.
        TAHAPPBP = sharedPreferences.getString("tahapdrop","");
        PROPPBP = sharedPreferences.getString("propdrop","");
        KABPBP = sharedPreferences.getString("kabdrop","");
        KECPBP = sharedPreferences.getString("kecdrop","");
        KELPBP = sharedPreferences.getString("keldrop","");
        NOKPM = sharedPreferences.getString("nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // The stamped bitmap is compressed as JPEG at quality 75 and Base64-encoded on the main
        // thread before the task starts; the task only sends it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        // doInBackground posts the form, and onPostExecute handles the reply on the main thread.
        // An empty reply is reported as a time-out, "sukses" in any case moves on to the KTP
        // upload, and any other text is shown as the error.
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                AppController application = (AppController) getApplication();
                if(TextUtils.isEmpty(string1)){
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out[1]", "Deskripsi: Null"+string1, EntriPkpmActivity.this);
                    pDialog.dismiss();
                }else{
                    if (string1.equalsIgnoreCase("sukses")){
                        simpangambarktp();
                    }else{
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + string1, EntriPkpmActivity.this);
                        pDialog.dismiss();
                    }
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", txtkpm.getText().toString());
                // Besides the image name and data, the region parts and the displayed number are
                // sent.
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Second link of the save chain, run only after the main photo upload returns "sukses". It
     * uploads bitmapktp the same way to the KTP endpoint and calls simpantransaksijwt on "sukses".
     * It reuses the pDialog opened by simpangambar and dismisses it on any failure.
     */
    public void simpangambarktp() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop","");
        PROPPBP = sharedPreferences.getString("propdrop","");
        KABPBP = sharedPreferences.getString("kabdrop","");
        KECPBP = sharedPreferences.getString("kecdrop","");
        KELPBP = sharedPreferences.getString("keldrop","");
        NOKPM = sharedPreferences.getString("nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // bitmapktp is set by the KTP result handlers together with sttktp, and the save checks
        // require sttktp, so it is present here.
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
                if(TextUtils.isEmpty(string1)){
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null"+string1, EntriPkpmActivity.this);
                    pDialog.dismiss();
                }else{
                    if (string1.equalsIgnoreCase("sukses")){
                        simpantransaksijwt();
                        }else{
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + string1, EntriPkpmActivity.this);
                        pDialog.dismiss();
                    }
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
     * Last link of the save chain. It sends the transaction as a Base64 JSON query parameter with
     * a bearer token and handles the reply on the main thread, dismissing pDialog in every outcome
     * that reaches the UI.
     */
    public void simpantransaksijwt() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop","");
        PROPPBP = sharedPreferences.getString("propdrop","");
        KABPBP = sharedPreferences.getString("kabdrop","");
        KECPBP = sharedPreferences.getString("kecdrop","");
        KELPBP = sharedPreferences.getString("keldrop","");
        NOKPM = sharedPreferences.getString("nokpm","");
        // The weight is always sent as "0". The other amounts come from strings the timer or the
        // lookup formatted from sisa, totalsisa and jumlah.
        String mberat = "0";
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa = String.valueOf(sisadb);
        String mjumlahuang = String.valueOf(besaruangdb);

        AppController application = (AppController) getApplication();
        // The JSON keys are the names the server reads. latitude and longitude come from
        // AppController at send time, not from the LT and LG preferences used by the stamp, so the
        // two can differ by one location update.
        JSONObject obja = new JSONObject();
        try {
            obja.put("namafilefoto",ImageFileName);
            obja.put("namafilefotoktp",ImageFileNamektp);
            obja.put("nik", txtnik.getText().toString());
            obja.put("nokpm", NOKPM);
            obja.put("nodtt", txtdtt.getText().toString());
            obja.put("namapenerima",txtnamapenerima.getText().toString());
            obja.put("berat",  mberat);
            obja.put("beratawal", mberatawal);
            obja.put("beratsisa", mberatsisa);
            obja.put("jumlahuang",mjumlahuang);
            obja.put("latitude", String.valueOf(application.Latitude));
            obja.put("longitude",String.valueOf(application.Longitude));
            obja.put("idkantor",IDKANTOR);
            obja.put("tahappbp", TAHAPPBP);
            obja.put("proppbp", PROPPBP);
            obja.put("kabpbp", KABPBP);
            obja.put("kecpbp", KECPBP);
            obja.put("kelpbp", KELPBP);
            obja.put("statuspenerima",HASILSTATUSPENERIMA);
            obja.put("nikkeluarga",txtnikpenerima.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya=String.valueOf(obja);
        // The server reads dthp as Base64 of this JSON. The text goes into the query URL-encoded.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // The request is a GET against the link_aplikasi resource base, with the encoded JSON in
        // the dthp parameter.
        String URLNYA=getString(R.string.link_aplikasi)+"simpanpbp?dthp="+Uri.encode(mkey);
        // OkHttp pinning: a connection to the pinned host succeeds only if its certificate chain
        // holds a key with the listed SHA-256 hash. Other hosts are not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("app.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        // 80-second connect, write and read time-outs. A failure or time-out arrives in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+sharedPreferences.getString("token",""))
                .build();
        // enqueue runs the call on OkHttp's worker threads, so both callbacks post their view work
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+ e, EntriPkpmActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // A null result from HttpParse.readBody returns at once, so nothing below runs. An
                // empty result is reported as a time-out.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" +ResponAPI, EntriPkpmActivity.this);
                        }else{
                            JSONObject obj;

                            String respon;
                            try {
                                // The expected reply is an object whose data object holds respon,
                                // deskripsi and token. A missing key throws JSONException, and the
                                // catch then tries a top-level message.
                                obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // An expired token shows the message and opens MainActivity three
                                // seconds later; this screen is not finished.
                                if(respon.equals("Token Invalid/Expired")){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi+" Silahkan Login Ulang", EntriPkpmActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(EntriPkpmActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                }else if(respon.equals("sukses")){
                                    // On success the stored fotocamera image is cleared, the page
                                    // scrolls to the top and bersih empties the form.
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Sukses ", deskripsi, EntriPkpmActivity.this);
                                    editor.putString("fotocamera","");
                                    editor.commit();
                                    scpage= (ScrollView)findViewById(R.id.scpage);
                                    scpage.fullScroll(ScrollView.FOCUS_UP);
                                    bersih();
                                }else{
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, EntriPkpmActivity.this);
                                }
                            } catch (JSONException e) {
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    respon=obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " "+respon, EntriPkpmActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", "Deskripsi: "+ex+" "+ResponAPI, EntriPkpmActivity.this);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Single-request form of the save. It posts the stamped main photo and all transaction fields
     * as one form to ImageUploadPathOnSever and shows its own progressDialog from onPreExecute to
     * onPostExecute. It sends no KTP photo and no bearer token, and reports success itself instead
     * of chaining further.
     */
    public void simpantransaksi_native() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop","");
        PROPPBP = sharedPreferences.getString("propdrop","");
        KABPBP = sharedPreferences.getString("kabdrop","");
        KECPBP = sharedPreferences.getString("kecdrop","");
        KELPBP = sharedPreferences.getString("keldrop","");
        NOKPM = sharedPreferences.getString("nokpm","");
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = ProgressDialog.show(EntriPkpmActivity.this,"Please Wait..!",null,true,true);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                progressDialog.dismiss();
                AppController application = (AppController) getApplication();
                if(TextUtils.isEmpty(string1)){
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null"+string1, EntriPkpmActivity.this);
                }else{
                    if (string1.equalsIgnoreCase("sukses")){
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", EntriPkpmActivity.this);
                        bersih();
                        editor.putString("fotocamera","");
                        editor.commit();
                        scpage= (ScrollView)findViewById(R.id.scpage);
                    }else{
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + string1, EntriPkpmActivity.this);
                    }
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
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("nik", txtnik.getText().toString());
                HashMapParams.put("nokpm", NOKPM);
                HashMapParams.put("nodtt", txtdtt.getText().toString());
                HashMapParams.put("namapenerima",txtnamapenerima.getText().toString());
                HashMapParams.put("berat",  mberat);
                HashMapParams.put("beratawal", mberatawal);
                HashMapParams.put("beratsisa", mberatsisa);
                HashMapParams.put("jumlahuang",mjumlahuang);
                HashMapParams.put("latitude", String.valueOf(application.Latitude));
                HashMapParams.put("longitude",String.valueOf(application.Longitude));
                // This form sends the UserID field, while simpantransaksijwt rereads userid from
                // preferences.
                HashMapParams.put("userid", UserID);
                HashMapParams.put("idkantor",IDKANTOR);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Posts form-encoded data and returns the reply body as one string. As an inner class it reads
     * and writes the activity's check field through bufferedWriterDataFN.
     */
    public class ImageProcessClass {

        /**
         * Sends a POST with 19-second connect and read time-outs and returns the body lines joined
         * without line breaks. A non-200 status, or an exception before any body line is read,
         * yields an empty string, which the callers report as a time-out.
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
                OutPutStream = httpURLConnectionObject.getOutputStream();
                bufferedWriterObject = new BufferedWriter(
                        new OutputStreamWriter(OutPutStream, "UTF-8"));
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                // getResponseCode sends the request and waits for the status line; the body is
                // read only for 200.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }
        /**
         * Builds an application/x-www-form-urlencoded body: each key and value is URL-encoded as
         * UTF-8 and pairs are joined by &. For {nopbp=12 34, kelpbp=a&b} one order gives
         * "nopbp=12+34&kelpbp=a%26b". The order follows HashMap iteration, not insertion, and
         * every value must be non-null for URLEncoder.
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
     * Fits image inside maxWidth x maxHeight, keeping its aspect ratio and scaling up as well as
     * down. The side whose limit binds takes that limit and the other follows: 4000x3000 into
     * 3840x2160 gives ratioBitmap 1.333, below ratioMax 1.778, so height stays 2160 and width
     * becomes 2880. A zero or negative limit, or any exception, returns the input unchanged.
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
                // ratioMax above ratioBitmap means the image is relatively taller than the box, so
                // the height limit binds and the width is derived from it.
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
     * Looks up the number in txtscankpm and sends nopbp and userid as Base64 JSON in dthp, pinned
     * and authorized like the save request. On "sukses" it fills the form and stores nokpm and the
     * region parts. It enables the photo and save buttons only when the NIK and the name are
     * present, and other replies clear the form.
     */
    private void getkpmjwt() {
        // A local dialog, not the pDialog field, and not cancelable, so the screen stays blocked
        // until a reply or a failure dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            // For typed and scanned input alike, the field holds the same text as PBP at this
            // point.
            obja.put("nopbp",txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya=String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // Same encoding as the save request: Base64 of the JSON, URL-escaped, in dthp.
        String URLNYA=getString(R.string.link_aplikasi)+"querypbp?dthp="+Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("app.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+sharedPreferences.getString("token",""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+ e, EntriPkpmActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // A null result from readBody returns without touching the UI; an empty one is
                // reported as a time-out.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" +ResponAPI, EntriPkpmActivity.this);
                        }else{
                            JSONObject obj;
                            JSONObject jsonPost;
                            String respon;
                            try {
                                // Replies use the same data/respon/deskripsi/token layout as the
                                // save reply. token must be present, or the catch path runs.
                                obj = new JSONObject(ResponAPI);
                                jsonPost = obj.getJSONObject("data");
                                respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if(respon.equals("Token Invalid/Expired")){
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi+" Silahkan Login Ulang", EntriPkpmActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(EntriPkpmActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);
                                }else if(respon.equals("sukses")){
                                    // The scan field is cleared and focus moves to the drop-down
                                    // before the fields are filled.
                                    txtscankpm.setText("");
                                    hideKeyboard( EntriPkpmActivity.this);
                                    spinstatuspenerima.requestFocus();
                                    pDialog.dismiss();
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
                                        // namafolder must hold at least five |-separated parts.
                                        // For "t|p|k|c|l" the drop keys get t, p, k, c and l.
                                        String[] pisah = namafolder.split("\\|");
                                        editor.putString("nokpm", nokpma);
                                        // folder parts: tahap|prop|kab|kec|kel
                                        editor.putString("tahapdrop", pisah[0]);
                                        editor.putString("propdrop", pisah[1]);
                                        editor.putString("kabdrop", pisah[2]);
                                        editor.putString("kecdrop", pisah[3]);
                                        editor.putString("keldrop", pisah[4]);
                                        editor.commit();
                                        // alokasisisa and harga must be plain integers, because
                                        // Integer.parseInt rejects values such as "12.5" or
                                        // "1,000". sisaawal is set at once, so a save before the
                                        // next timer tick already has it.
                                        sisa = Integer.parseInt(alokasisisa);
                                        hargajenis = Integer.parseInt(harga);
                                        sisaawal = String.format("%.0f", sisa);
                                        txtnik.setText(nik);
                                        txtdtt.setText(nodsk);
                                        txtnama.setText(namanik);
                                        NAMAAWAL = namanik;
                                        txtalamat.setText(alamat);
                                        txtkpm.setText(nokpma);
                                        txtalokasi.setText(alokasi+" Kg");
                                        txtnamapenerima.setText(namanik);
                                        // One ToneGenerator is created lazily and reused for each
                                        // successful lookup, and onDestroy releases it.
                                        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 100);
                                        // A NIK text of "null", which is what getString returns
                                        // for a JSON null, an empty NIK, or an empty name each
                                        // disables all photo and save buttons and clears both
                                        // readiness flags. The user must then look the number up
                                        // again.
                                        if(txtnik.getText().toString().equalsIgnoreCase("null")){
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", EntriPkpmActivity.this);
                                            btnphotogalleryktp.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotogallery.setEnabled(false);
                                            sttphoto = "";
                                            sttktp = "";
                                            btnsimpan.setEnabled(false);
                                        }else{
                                            if(TextUtils.isEmpty(txtnik.getText().toString())){
                                                Pesanapp pesan = new Pesanapp();
                                                pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", EntriPkpmActivity.this);
                                                btnphotogalleryktp.setEnabled(false);
                                                btnphotoktp.setEnabled(false);
                                                btnphoto.setEnabled(false);
                                                btnphotogallery.setEnabled(false);
                                                sttphoto = "";
                                                sttktp = "";
                                                btnsimpan.setEnabled(false);
                                                viewphotoktp.setImageResource(android.R.color.transparent);
                                                viewphoto.setImageResource(android.R.color.transparent);
                                            }else {
                                                if (TextUtils.isEmpty(txtnama.getText().toString())) {
                                                    Pesanapp pesan = new Pesanapp();
                                                    pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nama Null]", EntriPkpmActivity.this);
                                                    btnphotogalleryktp.setEnabled(false);
                                                    btnphotoktp.setEnabled(false);
                                                    btnphoto.setEnabled(false);
                                                    btnphotogallery.setEnabled(false);
                                                    sttphoto = "";
                                                    sttktp = "";
                                                    btnsimpan.setEnabled(false);
                                                    viewphotoktp.setImageResource(android.R.color.transparent);
                                                    viewphoto.setImageResource(android.R.color.transparent);
                                                } else {
                                                    // A valid record enables all four photo buttons and
                                                    // the save button. Both readiness flags are emptied,
                                                    // so both photos must be taken for this record
                                                    // before saving.
                                                    btnphotogalleryktp.setEnabled(true);
                                                    btnphotoktp.setEnabled(true);
                                                    btnphoto.setEnabled(true);
                                                    btnphotogallery.setEnabled(true);
                                                    sttphoto = "";
                                                    sttktp = "";
                                                    btnsimpan.setEnabled(true);
                                                    // With status "2" already chosen, the name and NIK
                                                    // fields are emptied for the new record's recipient.
                                                    String[] h = spinstatuspenerima.getText().toString().split("\\|");
                                                    if (h[0].equalsIgnoreCase("2")) {
                                                        txtnamapenerima.setText("");
                                                        txtnamapenerima.requestFocus();
                                                        txtnikpenerima.setText("");
                                                    }
                                                }
                                            }
                                        }
                                    }catch (JSONException e) {
                                        // This inner catch dismisses pDialogLogin if it exists;
                                        // the local dialog was already dismissed before the fields
                                        // were parsed.
                                        if (pDialogLogin != null) {
                                            pDialogLogin.dismiss();
                                        }
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: "+e+" "+ResponAPI, EntriPkpmActivity.this);
                                    }
                                }else{
                                    // Any other respon is shown and the form is cleared.
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, EntriPkpmActivity.this);
                                    pDialog.dismiss();
                                    bersih();
                                }
                            } catch (JSONException e) {
                                // When the reply has no data object, a top-level message is shown
                                // as "not found" and the form is cleared. A reply that is not JSON
                                // at all is shown as raw text.
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    respon=obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP", EntriPkpmActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriPkpmActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error", "Deskripsi: "+ex+" "+ResponAPI, EntriPkpmActivity.this);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks the number up through HttpParse.postRequest against a PHP script. The reply is a flat
     * JSON object whose status is "sukses" on success. It fills the same fields and preferences as
     * getkpmjwt, but does not check the NIK or the name and does not change button states.
     */
    private void getkpm(){
        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs inside execute on the calling thread, so bersih clears the
                // form and the scan field after mnokpm has already been read.
                bersih();
                pDialogLogin = new ProgressDialog(EntriPkpmActivity.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses ...");
                showDialogLogin();
            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();
                try {
                    // The reply is parsed before the empty and "<br />" checks, so an empty or
                    // non-JSON reply goes to the outer catch, which shows the raw text.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");
                    if(TextUtils.isEmpty(httpResponseMsgview)){
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Null"+httpResponseMsgview, EntriPkpmActivity.this);
                        hideDialogLogin();
                    }else {
                        if (httpResponseMsgview.equals("<br />")) {
                            hideDialogLogin();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah",EntriPkpmActivity.this);
                        } else {
                            if(TextUtils.isEmpty(status)) {
                                hideDialogLogin();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview, EntriPkpmActivity.this);
                                hideDialogLogin();
                            }else{
                                if (status.equals("sukses")) {
                                    hideDialogLogin();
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
                                        String[] pisah = namafolder.split("\\|");
                                        editor.putString("nokpm", nokpm);
                                        // folder parts: tahap|prop|kab|kec|kel
                                        editor.putString("tahapdrop", pisah[0]);
                                        editor.putString("propdrop", pisah[1]);
                                        editor.putString("kabdrop", pisah[2]);
                                        editor.putString("kecdrop", pisah[3]);
                                        editor.putString("keldrop", pisah[4]);
                                        editor.commit();
                                        sisa = Integer.parseInt(alokasisisa);
                                        hargajenis = Integer.parseInt(harga);
                                        sisaawal = String.format("%.0f", sisa);
                                        txtnik.setText(nik);
                                        txtdtt.setText(nodsk);
                                        txtnama.setText(namanik);
                                        txtalamat.setText(alamat);
                                        txtkpm.setText(nokpm);
                                        txtalokasi.setText(alokasi+" Kg");
                                        txtnamapenerima.setText(namanik);
                                        // This path creates a new ToneGenerator for each hit and
                                        // does not keep it in the field.
                                        ToneGenerator toneGenerator1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGenerator1.startTone(ToneGenerator.TONE_CDMA_PIP, 100);
                                    }catch (JSONException e) {
                                        pDialogLogin.dismiss();
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: "+e+" "+httpResponseMsgview, EntriPkpmActivity.this);
                                    }
                                }else{
                                    hideDialogLogin();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian", "Deskripsi: " + status, EntriPkpmActivity.this);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.dismiss();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: "+e+"Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : "+httpResponseMsgview, EntriPkpmActivity.this);
                }
            }
            @Override
            protected String doInBackground(String... params) {
                String httpnokpm = getString(R.string.link_aplikasi) + "trviewpkpmbertahap.php";
                // The shared map's nokpm entry is replaced on each call, and HasilLoginMasuk keeps
                // the last reply.
                hashMaploginMasuk.put("nokpm",params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }
        }LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);
    }
    /**
     * Gate before the lookup: the number's third and fourth characters must equal the first two of
     * IDKANTOR, ignoring case. For PBP "1234567" and IDKANTOR "3400", both codes are "34" and
     * getkpmjwt runs. With IDKANTOR "3500" the scan field is cleared and both codes appear in the
     * error title.
     */
    public void cekkondisipbp() {
        // The PBP must have at least 4 characters and IDKANTOR at least 2. Shorter values are
        // rejected with a message before substring is reached.
        if (PBP.length() < 4 || IDKANTOR.length() < 2) {
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("ERROR", "NO PBP " + PBP + " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", this);
            return;
        }
        // digits 3-4 of the PBP number must match the office region
        String CEKPBP = PBP.substring(2, 4);
        String IDKTR = IDKANTOR.substring(0, 2);
        if (IDKTR.equalsIgnoreCase(CEKPBP)) {
            getkpmjwt();
        }else {
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("ERROR [K:" + IDKTR + "P:" + CEKPBP + "]", "NO PBP " + PBP + " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", this);
        }
    }
    /**
     * Empties the lookup fields, the recipient fields, both previews and the scan field, clears
     * sttktp, statusfoto and NAMAAWAL, and disables the four photo buttons. sttphoto, the
     * preferences and the bitmaps keep their values. While the timer runs, its next tick disables
     * the save button because txtdtt is now empty.
     */
    public void bersih(){
        txtnik.setText("");
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txtnikpenerima.setText("");
        NAMAAWAL="";
        txtnamapenerima.setText("");
        txtdtt.setText("");

        viewphoto.setImageResource(android.R.color.transparent);
        viewphotoktp.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");
        sttktp ="";
        statusfoto ="";
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
    }

    /**
     * Show and hide are guarded by isShowing, so repeated calls do nothing extra. Both need
     * pDialogLogin to exist, which getkpm's onPreExecute ensures.
     */
    private void showDialogLogin() {
        if (!pDialogLogin.isShowing()) pDialogLogin.show();
    }

    private void hideDialogLogin() {
        if (pDialogLogin.isShowing()) pDialogLogin.dismiss();
    }
    /**
     * Formats an amount as currency with the symbol and separators of the Indonesian locale, built
     * with the "in" language code.
     */
    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format((number));
    }

    /**
     * Asks the fused location client for the last known location. On success it stores the
     * coordinates, a map link and the first geocoded address in AppController. Without fine or
     * coarse location permission it returns at once, and a null last location changes nothing;
     * either way the timer keeps calling while Latitude is 0.
     */
    private void panggilmaps() {
        // Call Application class (see application tag in AndroidManifest.xml)
        AppController application = (AppController) getApplication();
        FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);

        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing the activity scopes the listener to it, so it is removed when the activity
        // stops.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    try {
                        // Geocoding does network or disk work and may throw IOException. In that
                        // case the log is written and only the coordinates, stored first, change.
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        // With no geocoder match, the earlier address fields stay in place; the
                        // new coordinates are already stored.
                        if (addresses == null || addresses.isEmpty()) return;
                        application.GpsAlamat = addresses.get(0).getAddressLine(0);
                        application.GpsKota = addresses.get(0).getLocality();
                        application.GpsKodePos = addresses.get(0).getPostalCode();
                        application.GpsKeterangan = addresses.get(0).getFeatureName();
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
