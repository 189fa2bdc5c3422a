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
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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
 * Every handler, timer tick and network callback below works on these same fields, so a value such
 * as bitmap, statusfoto or sttphoto set in one path is what the others read. The doInBackground
 * bodies of the upload tasks read txtkpm and other fields from a worker thread while the timer
 * keeps running on the UI thread.
 */
public class EntriOfflinePerwakilanActivity extends AppCompatActivity {
    LinearLayout btnphotoktp, btnphoto, btnphotogallery, btnphotogalleryktp, Licamera;
    /**
     * bitmap is the stamped recipient photo and bitmapktp the KTP photo; these two are what Simpan
     * and the upload methods compress. bitolah holds the recipient photo without the stamp, which
     * simpanbitolah stores and putstampfoto decodes again.
     */
    Bitmap bitmap, bitmapktp, bitolah, bitmapsamsung;
    AutoCompleteTextView comboalasan;
    /**
     * ImageFileName and ImageFileNamektp are the names sent with the uploads and in
     * simpantransaksi; the result handlers build them from the nokpm preference plus .jpg or
     * _ktp.jpg. namafile and namafilektp take txtkpm's number in the camera paths and the nokpm
     * preference in the gallery paths.
     */
    String ImageFileName;
    String ImageFileNamektp;
    /**
     * POST field names for ImageProcessClass; the KTP pair holds the same names, so both uploads
     * send image_name and image_path and differ only by endpoint, file name and image.
     */
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_path";
    /**
     * Upload endpoints, built in onCreate from the link_gambar_TR resource: one for the recipient
     * photo, one for the KTP photo.
     */
    String ImageUploadPathOnSever, ImageUploadPathOnSeverktp;
    String ImageNameFieldOnServerktp = "image_name";
    String ImagePathFieldOnServerktp = "image_path";
    /**
     * Separator flag for bufferedWriterDataFN: set to true at the start of each call and cleared
     * after the first pair, so only later pairs get a leading '&'.
     */
    boolean check = true;
    /**
     * sttphoto and sttktp read "1" once the recipient or KTP picture is in place; bersih empties
     * them outside kolektif mode, and Simpan refuses to save while either is empty.
     */
    String sttphoto = "";
    String sttktp = "";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * timer drives the once-a-second refresh and timer2 the clipboard clearing; both restart
     * themselves in onFinish and are cancelled only in onDestroy.
     */
    CountDownTimer timer, timer2;
    /**
     * Connected in onCreate and disconnected in onDestroy.
     */
    LocationFetcher locationFetcher;
    ImageView viewphotoktp, viewphoto;
    TextView txtnik, txtnama, txtkpm, txtdtt, txtalamat, txtalokasi;
    EditText txtrw, txtrt, txtscankpm, txtnamapenerima, txtnikpengganti, txtalamatpengganti;
    Button btneditfoto, btnsimpan;
    ImageView btnback;
    CheckBox btncekkolektif;
    ViewModal viewmodal;
    ContentValues values;
    /**
     * imageUri is the MediaStore row inserted just before each camera launch; the camera result
     * paths decode the photo from it first, so it must stay unchanged between launch and result.
     * uri is set from the result Intent only in the thumbnail fallbacks.
     */
    Uri imageUri, uri;
    String namafile, namafilektp;

    ScrollView scpage;
    CameraSource cameraSource;
    SurfaceView cameraView;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Used only by getkpm_native: the map is reused between calls, so each call overwrites its
     * nokpm entry, and the raw reply is kept in HasilLoginMasuk.
     */
    String HasilLoginMasuk;
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * Created by simpangambar and dismissed by whichever step of the upload chain ends it, so
     * simpangambarktp and simpantransaksi depend on simpangambar having run first.
     */
    ProgressDialog pDialog;
    /**
     * The timer formats these each tick with %.0f: sisa becomes sisaawal, totalsisa becomes sisadb
     * and jumlah becomes besaruangdb, e.g. 12.6 gives "13". getkpm and getkpm_native set sisa and
     * hargajenis from the lookup reply.
     */
    double sisa = 0.00, totalsisa = 0.00, hargajenis = 0.00, jumlah = 0.00;

    String sisadb, besaruangdb, jumlahhargadb, sisaawal;
    /**
     * STATUSFOTO mirrors the statusfoto preference, which the timer polls; it is separate from the
     * statusfoto field below, which says which picture the next camera or gallery result fills.
     */
    String UserID = "", IDKANTOR = "", STATUSFOTO = "0";
    /**
     * Region codes read from the tahapdrop, propdrop, kabdrop, kecdrop and keldrop preferences
     * that getkpm and getkpm_native write from the namafolder reply field.
     */
    String TAHAPPBP = "", PROPPBP = "", KABPBP = "", KECPBP = "", KELPBP = "";
    /**
     * statusfoto is "1" while the recipient photo is being taken and "2" for the KTP photo; each
     * photo button sets it before launching, and the result handlers branch on it. NOKPM is
     * reloaded from the nokpm preference before each use.
     */
    String NOKPM = "", JSON_URL_PERWAKILAN = "", statusfoto = "";
    /**
     * Replacement recipient data copied from the form when Simpan builds the offline record.
     */
    String NIKPENGGANTI = "", ALAMATPENGGANTI = "", ALASANPENGGANTI = "";
    /**
     * Request codes that onActivityResult switches on to tell a camera result from a gallery pick.
     */
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    /**
     * Saved as it stands in every offline record built by Simpan.
     */
    String STATUSENTRI = "2|x";
    /**
     * The server's reason list: "perwakilan", or "pengganti" for the substitute screen.
     */
    String ALASAN = "perwakilan";
    public static final String EXTRA_ID =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ID";
    public static final String EXTRA_PHOTO =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTO";

    public static final String EXTRA_PHOTOKTP =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTOKTP";
    public static final String EXTRA_NODTT =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NODTT";


    public static final String EXTRA_NOPBP =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NOPBP";

    public static final String EXTRA_NAMAPENERIMA =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NAMAPENERIMA";

    public static final String EXTRA_STATUSENTRI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_STATUSENTRI";
    public static final String EXTRA_LATITUDE =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_LATITUDE";

    public static final String EXTRA_NIKPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_NIKPENGGANTI";
    public static final String EXTRA_ALAMATPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALAMATPENGGANTI";

    public static final String EXTRA_ALASANPENGGANTI =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_ALASANPENGGANTI";

    public static final String EXTRA_LONGITUDE =
            "com.gtappdevelopers.gfgroomdatabase.EXTRA_LONGITUDE";


    /**
     * Registered as a field initializer, which meets the rule that registerForActivityResult is
     * called before the activity is started. Only the recipient and KTP camera buttons on the
     * manufacturer checked in those handlers launch through it; other devices come back through
     * onActivityResult.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @SuppressLint("SuspiciousIndentation")
                @RequiresApi(api = Build.VERSION_CODES.R)
                @Override
                public void onActivityResult(ActivityResult result) {


                    // Only RESULT_OK is handled; a cancelled capture leaves bitmap, bitmapktp and
                    // the stt flags as they were.
                    if (result.getResultCode() == RESULT_OK) {
                        if (statusfoto.equalsIgnoreCase("1")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // action after photo was taken
                            Bitmap inputImage = uriToBitmap(imageUri);
                            // rotateBitmap looks up the angle for imageUri, not for its argument,
                            // so the input must be the image decoded from imageUri. bitolah keeps
                            // an unstamped copy at full decoded size for simpanbitolah. bitmap is the
                            // one the stamp is drawn on.
                            bitmap = rotateBitmap(inputImage);
                            bitolah = rotateBitmap(inputImage);
                            // resize fits the picture inside 3840x2160 keeping its ratio, e.g.
                            // 4000x3000 becomes 2880x2160 and 3000x4000 becomes 1620x2160, so the
                            // stamp rows drawn at y 1870 to 2150 land inside the 2160-pixel
                            // height.
                            bitmap = resize(bitmap, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            // The address from the AL preference is split at half its length into
                            // two stamp rows: 41 characters give rows of 20 and 21, and an empty
                            // address gives two empty rows.
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            // The Canvas draws straight into bitmap, so the stamp becomes part of
                            // the picture that is later compressed and saved.
                            Canvas canvas = new Canvas(bitmap);
                            // hh with a gives 12-hour time with a day-half marker, unlike the
                            // 24-hour pattern used for the saved record time.
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();

                            // The background block goes at x 0, y 1870, behind the text rows that
                            // follow at y 1900 to 2150, 50 pixels apart.
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            // The logo is fitted inside 200x50 and drawn near the top-left corner
                            // at (25, 50).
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
                            // Text is drawn black, bold and 30 pixels high, after the style is
                            // switched from STROKE to FILL.
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            // The PBP row joins the number shown in txtkpm with the logged-in
                            // UserID, separated by a dash.
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            // The stamped picture is scaled down for display and saving: 2880x2160
                            // fits into 1280x1080 as 1280x960, and 1620x2160 as 810x1080.
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // Stores the unstamped bitolah under fotocamera so putstampfoto can
                            // rebuild the stamp later from the same picture.
                            simpanbitolah();
                            namafile = txtkpm.getText().toString() + ".jpg";

                            // The uploads and simpantransaksi send ImageFileName, taken from the
                            // nokpm preference rather than from the number shown on screen.
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                        } else if (statusfoto.equalsIgnoreCase("2")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            Bitmap inputImage = uriToBitmap(imageUri);
                            // The KTP picture goes through the same rotation and 3840x2160 fit as
                            // the recipient photo, but this path draws no text rows on it, only
                            // the two overlay images.
                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp = resize(bitmapktp, 3840, 2160);

                            // action after photo was taken
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            // The confiden image is fitted inside 250x250 and drawn at (500, 150);
                            // the logo follows at (50, 150).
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


                            // The 1080x1080 box turns a 2880x2160 picture into 1080x810.
                            bitmapktp = resize(bitmapktp, 1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            // As for the recipient photo, namafilektp uses txtkpm and
                            // ImageFileNamektp the nokpm preference; sttktp "1" lets Simpan pass
                            // its KTP check.
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        }

                    }
                }

            }
    );

    @SuppressLint({"SourceLockedOrientationActivity", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EdgeToEdge and FLAG_LAYOUT_NO_LIMITS let the layout draw under the system bars, and
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_entri_offline_perwakilan);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        scpage = (ScrollView) findViewById(R.id.scpage);
        // Built once from ALASAN, so a later change to ALASAN does not reach this URL;
        // getalasanperwakilan reads ALASAN at call time instead.
        JSON_URL_PERWAKILAN = getString(R.string.link_aplikasi) + "spinner" + ALASAN + ".php";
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
        txtrw = (EditText) findViewById(R.id.txtrw);
        txtrt = (EditText) findViewById(R.id.txtrt);
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR) + "simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR) + "simpangambarpbpktp.php";
        // LoginPrefs is the store this screen shares for login data (userid, idkantor, token), the
        // PBP lookup (nokpm and the region keys), the location copies LT, LG and AL, and the photo
        // keys statusfoto and fotocamera.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        btncekkolektif.setVisibility(View.GONE);
        viewphotoktp = (ImageView) findViewById(R.id.viewktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        // UserID and IDKANTOR are read once here; the barcode check compares against IDKANTOR, and
        // onActivityResult may refill UserID from AppController.
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        // Resetting statusfoto to 0 on start keeps a stored 1 from making the first timer tick run
        // putstampfoto.
        editor.putString("statusfoto", "0");
        editor.commit();
        geocoder = new Geocoder(this, Locale.getDefault());
        // The KTP controls stay off until a scan or getkpm succeeds, which turns them on.
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        // panggilmaps starts an asynchronous location read; its result reaches AppController
        // later, not before the next line.
        panggilmaps();
        STATUSFOTO = sharedPreferences.getString("statusfoto", "");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);
        bersih();
        btncekkolektif.setVisibility(View.GONE);
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        // Each offline record carries the time it was saved, formatted here.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // From Android 11 (API 30), without all-files access the system settings page for this
        // package is opened; onCreate carries on without waiting for the user's choice.
        // convertToMutable writes its temporary file to the external storage root.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri =  Uri.fromParts("package",this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        // keeps clearing the clipboard while the screen is open
        timer2 = new CountDownTimer(2700000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                ClipboardManager mCbm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                // clearPrimaryClip exists from API 28 (P); on older devices the tick clears
                // nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                    mCbm.clearPrimaryClip();
            }

            @Override
            public void onFinish() {
                timer2.start();
            }
        };
        timer2.start();

        // Started here and stopped in onDestroy.
        locationFetcher = new LocationFetcher(this);
        locationFetcher.connectGps();

        // The Edit button opens VerifikasifotoActivity; it is shown after a camera launch and
        // hidden after a gallery launch.
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intente = new Intent(EntriOfflinePerwakilanActivity.this, VerifikasifotoActivity.class);
                startActivity(intente);

            }
        });
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statusfoto must be set before the launch, because the result handlers read it to
                // decide that this is the recipient photo.
                statusfoto = "1";
                try {
                    // On the manufacturer matched here the capture result comes back through
                    // cameraActivityResultLauncher, which rotates the picture; other devices use
                    // startActivityForResult with CAMERA_REQUEST_CODE and onActivityResult.
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");
                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());
                        // A new MediaStore row is inserted and passed as EXTRA_OUTPUT, so the
                        // camera writes the full-size photo there and the result handlers read it
                        // back from imageUri.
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

                    // Without EXTRA_OUTPUT the capture intent can return only a small bitmap in
                    // the data extra, which the fallback in onActivityResult reads.
                    // resolveActivity keeps the launch from running when no app handles image
                    // capture.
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
                statusfoto = "1";
                try {

                    // A gallery pick hides and disables Edit and changes its label before the
                    // chooser opens.
                    btneditfoto = (Button) findViewById(R.id.btneditfoto);
                    btneditfoto.setEnabled(false);
                    btneditfoto.setVisibility(View.GONE);
                    btneditfoto.setVisibility(View.INVISIBLE);
                    btneditfoto.setText("Edit Disabled");
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser lists apps for ACTION_GET_CONTENT with any image type; the pick
                    // returns to onActivityResult with GALLERY_REQUEST_CODE.
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(EntriOfflinePerwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

        });

        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the recipient photo, with statusfoto "2" so the result fills
                // bitmapktp and viewphotoktp.
                statusfoto = "2";
                try {
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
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
            @Override
            public void onClick(View v) {
                // statusfoto "2" makes the gallery result fill the KTP picture, which that path
                // fits into 1024x720.
                statusfoto = "2";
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
                    Toast.makeText(EntriOfflinePerwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

        });


        // The AppController instance carries Latitude, Longitude and GpsAlamat between panggilmaps
        // and this timer.
        AppController application = (AppController) this.getApplication();
        // Runs for 319,500,000 ms (88.75 hours) and restarts itself in onFinish; onDestroy cancels
        // it.
        timer = new CountDownTimer(319500000, 1000) {           // ticks every 1000 milliseconds = 1 second
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                try {
                    // A latitude of exactly 0 is taken as no location yet, and another location
                    // read is started.
                    if (application.Latitude == 0) {
                        panggilmaps();
                    }
                    // Each tick copies the current location into LT, LG and AL, which the stamps
                    // read, so a photo shows the values AppController held at the last tick.
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // An empty DTT field means no PBP is loaded, so the recipient photo buttons
                    // and Simpan are disabled and labelled incomplete; once a scan or getkpm fills
                    // it, the next tick enables them again.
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
                    // A stored statusfoto of 1 is set back to 0 before putstampfoto runs, so each
                    // stored 1 stamps once.
                    STATUSFOTO = sharedPreferences.getString("statusfoto", "");
                    if (STATUSFOTO.equalsIgnoreCase("1")) {
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }
                    // %.0f rounds to whole numbers, e.g. 12.6 becomes "13"; simpantransaksi and
                    // simpantransaksi_native send these strings.
                    sisadb = String.format("%.0f", totalsisa);
                    sisaawal = String.format("%.0f", sisa);
                    // The Simpan label is restored only while the button is enabled, so an
                    // incomplete form keeps its warning label.
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = String.format("%.0f", jumlah);

                } catch (Exception e) {
                    // Any exception in the tick shows its text on the save button and disables it
                    // until a later tick enables and relabels it.
                    btnsimpan.setText(" " + e + "Isian Belum lengkap");
                    btnsimpan.setEnabled(false);
                }


            }

            public void onFinish() {
                timer.start();
            }
        };
        timer.start();

        // The detector accepts every barcode format; CameraSource asks for a 640x480 preview with
        // autofocus and feeds frames to it once started on cameraView.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(640, 480).setAutoFocusEnabled(true).build();
        txtscankpm.setText("");
        // Pressing Enter in the scan field does not look anything up: an empty field gets a toast,
        // and typed text gets a warning to scan the DTT QR code, after which the field is cleared.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                        Toast.makeText(EntriOfflinePerwakilanActivity.this, "No_KPM kosong!", Toast.LENGTH_LONG).show();
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Silahkan Lakukan Scan Barcode QRCODE DTT Dahulu", EntriOfflinePerwakilanActivity.this);
                        txtscankpm.setText("");
                        txtscankpm.requestFocus();
                    }
                }
                // Returning false lets the key event go on to the EditText's own handling.
                return false;
            }
        });
        // Licamera is shrunk to 1x1 pixel so the preview stays in the layout without taking space
        // until the scan icon is touched.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            private static final int DRAWABLE_RIGHT = 2;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable; a touch released at
                    // or beyond the field's right edge minus that icon's width opens the scanner.
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            // The preview area grows to 300x300 and the camera starts drawing into
                            // the SurfaceView's holder; an IOException from start is only printed.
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
        // Tapping the preview closes the scanner: the area goes back to 1 pixel high and the
        // camera stops.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        // The back icon leaves through lanjut2 to ALapEntriOfflineActivity.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanjut2();
            }
        });
        // initializing our view modal.
        viewmodal = ViewModelProviders.of(this).get(ViewModal.class);

        // Simpan checks the form in order and reports only the first failure; the record is built
        // only after every check passes.
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Pengganti tidak boleh Kosong", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(sttphoto)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Nama Penerima tidak boleh kosong", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alasan tidak boleh kosong", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK Penerima tidak boleh kosong", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alamat Penerima tidak boleh kosong", EntriOfflinePerwakilanActivity.this);
                } else if (txtnikpengganti.getText().toString().length() <= 15) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", EntriOfflinePerwakilanActivity.this);
                } else if (TextUtils.isEmpty(sttktp)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan", EntriOfflinePerwakilanActivity.this);
                } else {

                    // panggilmaps only starts a location read; its result arrives later, so the
                    // coordinates saved below are those AppController already holds.
                    panggilmaps();
                    AppController application = (AppController) getApplication();

                    ByteArrayOutputStream byteArrayOutputStreamObject;
                    // on below line we are initializing our byte array output stream .
                    byteArrayOutputStreamObject = new ByteArrayOutputStream();

                    // The offline record carries both photos as base64 JPEG at quality 85. It also
                    // carries the time and the coordinates read at the moment of saving.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);

                    // on below line we are initializing
                    // our byte array with the byte output stream.
                    byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
                    // Base64.DEFAULT wraps the output with line breaks every 76 characters, and
                    // the string handed to the model keeps them.
                    String Convertphoto = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
                    ByteArrayOutputStream byteArrayOutputStreamObjectktp;
                    // on below line we are initializing our byte array output stream .
                    byteArrayOutputStreamObjectktp = new ByteArrayOutputStream();

                    bitmapktp.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObjectktp);

                    // on below line we are initializing
                    // our byte array with the byte output stream.
                    byte[] byteArrayVarktp = byteArrayOutputStreamObjectktp.toByteArray();
                    String Convertphotoktp = Base64.encodeToString(byteArrayVarktp, Base64.DEFAULT);


                    // below line is for getting our
                    // data which is entered in edit text.
                    String nodtt = txtdtt.getText().toString();
                    // The PBP number is taken from txtkpm, the number filled by the scan, not from
                    // the nokpm preference.
                    String nopbp = txtkpm.getText().toString();
                    String namapenerima = txtnamapenerima.getText().toString();
                    NIKPENGGANTI = txtnikpengganti.getText().toString();
                    ALAMATPENGGANTI = txtalamatpengganti.getText().toString();
                    String[] pisahalasan = comboalasan.getText().toString().split("\\|");
                    // The saved reason is the second '|'-separated part: "2|Bekerja" gives
                    // "Bekerja". Text without a second part is saved whole.
                    ALASANPENGGANTI = pisahalasan.length > 1 ? pisahalasan[1] : comboalasan.getText().toString();

                    // isipekerjaan supplies the job field; subclasses can change it because it is
                    // protected.
                    String pekerjaan = isipekerjaan();
                    String rt = txtrt.getText().toString();
                    String rw = txtrw.getText().toString();
                    // Coordinates are read from AppController as doubles and turned into text,
                    // e.g. -6.2 becomes "-6.2".
                    String latitude = Double.toString(application.Latitude);
                    String longitude = Double.toString(application.Longitude);
                    // tanggal uses the 24-hour yyyy-MM-dd HH:mm:ss pattern set up near the top of
                    // onCreate.
                    String tanggal = simpleDateFormat.format(Calendar.getInstance().getTime());

                    // on below line we are creating our offline model and
                    // initializing it with our edit text data.
                    AModelOffline model = new AModelOffline(nodtt, nopbp, namapenerima, NIKPENGGANTI, ALAMATPENGGANTI, ALASANPENGGANTI, STATUSENTRI, Convertphoto, Convertphotoktp, latitude, longitude, tanggal, pekerjaan, rt, rw);
                    try {
                        // on below line we are calling view modal to add the model
                        viewmodal.insert(model);
                        // Success is reported right after insert returns; the form is then cleared
                        // and scrolled back to the top.
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "SUKSES SIMPAN DATA [MOD_LAP]", EntriOfflinePerwakilanActivity.this);
                        bersih();
                        scpage.fullScroll(ScrollView.FOCUS_UP);
                    } catch (Exception e) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Error", "" + e, EntriOfflinePerwakilanActivity.this);
                    }
                    // bersih runs again after the try, so the form is cleared whether insert threw
                    // or not.
                    bersih();
                }

            }
        });


        // The processor is attached once here; detections start only after the scan icon starts
        // the camera.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the UI thread; post hands the work to txtscankpm's thread
                // so the views can be changed.
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtscankpm.post(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            // The camera is stopped on the first frame with any barcode, so each
                            // opening of the scanner reads one code.
                            cameraSource.stop();
                            try {
                                // Only the first detected barcode is read. Its text is split on
                                // '#' into fields in the order PBP number, DTT number, NIK, name,
                                // address and allocation.
                                String HASILAPP = barcodes.valueAt(0).displayValue;
                                String[] HASIL = HASILAPP.split("#");

                                // Characters 3 and 4 of the PBP number must equal the first two of
                                // IDKANTOR: a PBP number with 12 there matches an IDKANTOR
                                // starting with 12. A PBP number shorter than four characters or
                                // an IDKANTOR shorter than two throws into the catch below, and so
                                // does a matching code with fewer than six fields.
                                final String CEKPBP = HASIL[0].substring(2, 4);
                                String IDKTR = IDKANTOR.substring(0, 2);

                                if (!IDKTR.equalsIgnoreCase(CEKPBP)) {
                                    txtscankpm.setText(HASIL[0]);
                                    txtscankpm.setText("");
                                    Pesanapp pesan = new Pesanapp();
                                    // A mismatch is reported with both codes in the title and
                                    // leaves the PBP fields as they were.
                                    pesan.Merror("ERROR [K:" + IDKTR + "P:" + CEKPBP + "]", "NO PBP " + HASIL[0] + " Tidak dapat diproses Lanjut, Cek Nomor PBP ", EntriOfflinePerwakilanActivity.this);
                                } else {
                                    txtscankpm.setText("");
                                    // A match fills the read-only fields from the code, appends KG
                                    // to the allocation, empties the recipient name and opens the
                                    // replacement recipient fields, the reason and the KTP buttons
                                    // for input.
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
                                    btnphotogalleryktp.setEnabled(true);
                                    btnphotoktp.setEnabled(true);
                                    txtnamapenerima.requestFocus();
                                    hideKeyboard(EntriOfflinePerwakilanActivity.this);
                                }


                            } catch (Exception e) {

                                // Any exception while reading the code is reported and the form is
                                // cleared with bersih.
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error", " Hasil QR Code tidak dapat di terjemahkan, Coba lagi [DESKRIPSI:" + e + "]", EntriOfflinePerwakilanActivity.this);
                                bersih();
                            }

                        }
                    });
                }
            }
        });

        // Hides the soft keyboard once, 1.5 seconds after onCreate; an exception there is ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    hideKeyboard(EntriOfflinePerwakilanActivity.this);
                } catch (Exception e) {

                }
            }
        }, 1500);

        // The reason list is set here as number|label entries, and the saved reason is the part
        // after '|'. getperwakilan and getperwakilan_native replace this adapter when they run.
        String[] values = new String[]{"1|Sakit", "2|Bekerja", "3|Manula", "4|Berhalangan Hadir"};
        comboalasan.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, values));
    }

    /**
     * Fetches the reason list for ALASAN from the spinalasan endpoint and, on a sukses reply,
     * fills comboalasan through getperwakilan.
     */
    void getalasanperwakilan() {
        // This progress dialog is local to the call, separate from the pDialog field used by the
        // upload chain; each reply path dismisses it except the early return when readBody gives
        // null.
        ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();



        // The request carries a JSON object with the userid from LoginPrefs, Base64-encoded and
        // sent as the dthp query parameter.
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid",sharedPreferences.getString("userid", "") );
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),EntriOfflinePerwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya  = String.valueOf(obja);
        // Base64.DEFAULT output holds line breaks and '+', '/' and '=' characters; Uri.encode
        // percent-escapes all of them so the value survives in the query string.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),
                Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String  URLNYA = getString(R.string.link_aplikasi)+ "spinalasan" + ALASAN + "?dthp="+Uri.encode(mkey);

        // Connections to the pinned host must present a certificate matching this pin or the call
        // fails into onFailure; connect, write and read each time out after 15 seconds.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The session token from LoginPrefs goes in the Authorization header as a Bearer token.
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back on a worker thread, so the report and the dismiss are posted
                // with runOnUiThread.
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), EntriOfflinePerwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(@NonNull final Call call, @NonNull Response response) throws IOException {
                // HttpParse.readBody turns the body into text; a null result returns here before
                // any UI update.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a connection timeout.
                        if (ResponAPI.isEmpty() || ResponAPI.equals(null)) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, EntriOfflinePerwakilanActivity.this);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(ResponAPI);
                                // The reply envelope is {data: {respon, deskripsi, token}}; a
                                // missing key throws into the outer JSONException catch.
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // An expired session is reported with a sound and, one second
                                // later, MainActivity is opened.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", EntriOfflinePerwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);

                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();

                                    try {
                                        // On sukses, deskripsi is itself JSON text holding a
                                        // result array, parsed a second time; a failure there
                                        // reports the error and closes this screen after one
                                        // second.
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        getperwakilan(resulnya);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, EntriOfflinePerwakilanActivity.this);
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
                                    pesan.Merror("Perhatian ", respon, EntriOfflinePerwakilanActivity.this);
                                }

                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Perhatian ", e + "", EntriOfflinePerwakilanActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                                // Logged after the message and sound, which already report a reply
                                // that is not this JSON envelope.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Replaces comboalasan's adapter with the data strings of the array elements in order; an
     * element without a data string is logged and left out. An empty array gives an empty list.
     */
    private void getperwakilan(JSONArray j) {

        ArrayList<String> catList = new ArrayList();

        for (int i = 0; i <j.length(); i++) {
            try {

                JSONObject jsonChildNode = j.getJSONObject(i);
                catList.add(jsonChildNode.getString("data"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        comboalasan.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, catList));
    }



    /**
     * Volley version of the reason fetch: a POST to JSON_URL_PERWAKILAN whose reply is {result:
     * [{data: ...}]}. A reply that does not parse closes the screen after two seconds; a network
     * error is only reported.
     */
    private void getalasanperwakilan_native() {

        AppController application = (AppController) this.getApplication();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL_PERWAKILAN,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);

                                JSONArray result = j.getJSONArray("result");
                                getperwakilan(result);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi", EntriOfflinePerwakilanActivity.this);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }


                    }
                } ,
                new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Pesanapp pesan = new Pesanapp();
                pesan.Merror("Error", "Deskripsi: "+error, EntriOfflinePerwakilanActivity.this);

            }
        }){
            @Override
            protected Map<String, String> getParams() {

                AppController application = (AppController) getApplication();
                Map<String, String> params = new HashMap<>();
                // The form sends userid from AppController, not from LoginPrefs as the OkHttp
                // version does.
                params.put("userid", application.userid);
                return params;
            }
        };

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 60-second timeout with one retry; the backoff multiplier of 1 doubles the timeout to
        // 120 seconds for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        //adding the string request to request queue
        requestQueue.add(stringRequest);
    }



    /**
     * Same parsing as getperwakilan: each element's data string becomes one dropdown entry.
     */
    private void getperwakilan_native(JSONArray j) {

        ArrayList<String> catList = new ArrayList();

        for (int i = 0; i <j.length(); i++) {
            try {

                JSONObject jsonChildNode = j.getJSONObject(i);
                catList.add(jsonChildNode.getString("data"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        comboalasan.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view; if the
     * content view is not found nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Returns a mutable copy of imgIn by parking its pixels in a memory-mapped temp.tmp file on
     * external storage, recycling the argument, and loading the pixels into a new bitmap of the
     * same size and config. The argument is recycled once its pixels are in the file, so callers
     * must pass a bitmap they no longer need. An IOException is printed and the variable's current
     * value is returned.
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
            // The mapping covers the whole pixel buffer, row bytes times height: a 1000-pixel-wide
            // ARGB_8888 bitmap has 4000 row bytes, so 500 rows map 2,000,000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // Rewinds the buffer, which copyPixelsToBuffer advanced, so the copy back starts at
            // the first pixel.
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
     * Saves bitolah as a Base64 JPEG at quality 85 under fotocamera in LoginPrefs, replacing any
     * earlier value; commit writes it before returning.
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
     * Rotates input by the orientation stored in the MediaStore row for imageUri, e.g. 90 turns a
     * 4000x3000 picture into 3000x4000. The matrix rotation with filtering produces a bitmap of
     * the rotated size.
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
     * Decodes the full image behind a content Uri through a read-only file descriptor, closing the
     * descriptor after decoding. An IOException is printed and null returned, while a null
     * descriptor raises AssertionError, which this method does not catch.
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
     * Maps the EXIF orientation tag of the file at the Uri's path to a rotation of 90, 180 or 270
     * degrees; any other value, including a missing tag read as normal, returns img unchanged.
     */
    private static Bitmap rotateImageIfRequired( Bitmap img, Uri selectedImage) throws IOException {

        int orientation = new ExifInterface(selectedImage.getPath()).getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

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
     * postRotate by angle degrees with filtering; the result has the rotated size, e.g. 90 turns
     * 640x480 into 480x640.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),matrix, true);
    }
    /**
     * Resolves a content Uri to the file path in MediaStore's DATA column of the first row.
     * loadInBackground runs the query synchronously on the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(EntriOfflinePerwakilanActivity.this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Scales image so its width becomes maxSize and its height keeps the ratio: 4000x3000 with
     * maxSize 1000 gives 1000x750.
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
     * Rebuilds the recipient stamp from the fotocamera preference: decodes the stored unstamped
     * JPEG, makes a mutable copy, draws the same block, logo and rows as the camera path, and
     * shows the 1280x1080 fit in viewphoto. The timer calls it when the statusfoto preference
     * reads 1.
     */
    public void putstampfoto(){
        NOKPM = sharedPreferences.getString("nokpm", "");
        Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
        // An empty fotocamera value decodes to no bytes, decodeByteArray returns null and the copy
        // call below throws; from the timer, that lands in its catch and disables Simpan.
        byte[] bytes = Base64.decode(sharedPreferences.getString("fotocamera", ""), Base64.DEFAULT);
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap = bitolah.copy(bitolah.getConfig(),true);
        // convertToMutable recycles the bitmap it is given, so it gets the mutable copy made above
        // and bitolah stays usable. bitmap holds the mutable copy that Canvas needs.
        bitmap = convertToMutable(bitmap);
        // Location and address come from the preferences the timer wrote at its last tick, not
        // from AppController directly.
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
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
        String format = s.format(new Date());
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        int width = canvas.getWidth();
        float[] fs = new float[]{
                0, 0, 1200, 0, 0, 500,
                1200, 500};
        // Stamp positions match the camera path, block at y 1870 and rows from 1900 to 2150; the
        // stored picture is not refitted first, so the rows fall inside it only when it is at
        // least 2160 pixels high.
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
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
        canvas.drawText("" + Alamat2, 25, 2150, paint);
        bitmap = resize(bitmap, 1280, 1080);
        viewphoto.setImageBitmap(bitmap);
        namafile = txtkpm.getText().toString()   + ".jpg";
        ImageFileName = NOKPM + ".jpg";
        sttphoto = "1";

    }

    /**
     * Handles results from startActivityForResult: CAMERA_REQUEST_CODE for captures on devices not
     * routed through the launcher and for the capture fallback, GALLERY_REQUEST_CODE for gallery
     * picks. statusfoto chooses the recipient or KTP branch, and a result other than RESULT_OK
     * changes nothing but the userid sync at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK ) {
                    if (statusfoto.equalsIgnoreCase("1")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // The full picture is decoded twice from imageUri: bitmap gets the
                            // stamp, bitolah stays clean for simpanbitolah. Both are fitted into
                            // 3840x2160, and neither goes through rotateBitmap in this path.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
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
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);

                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // Stores the clean bitolah under fotocamera after the stamped bitmap
                            // is shown.
                            simpanbitolah();
                            AppController application = (AppController) getApplication();
                            namafile = txtkpm.getText().toString()   + ".jpg";

                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                            // The Edit button bounces after a capture, with the same animation
                            // started in onCreate.
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);
                        } catch (IOException e) {
                            // fall back to the thumbnail returned in the intent extras
                            bitmap = (Bitmap) data.getExtras().get("data");
                            // The small data-extra bitmap is scaled up to the same box, e.g.
                            // 160x120 becomes 2880x2160, so the stamp rows still fit.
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
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);

                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            // uri records the result Intent's data Uri, in the fallbacks only.
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) this.getApplication();
                            namafile = txtkpm.getText().toString()   + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";

                        }
                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // The KTP capture is fitted straight into 1280x1080, e.g. 4000x3000
                            // becomes 1280x960, and the smaller stamp below is laid out for that
                            // size.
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
                            SimpleDateFormat s1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            // Block at (10, 850) with rows at y 870, 895 and 920 in 12-pixel text;
                            // in a 1280x960 picture they sit near the bottom edge.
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
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            // The row labelled Kordinat carries the first half of the AL address,
                            // and the next row its second half.
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            // Fitting again into the same box leaves the size as it is.
                            bitmapktp = resize(bitmapktp, 1280, 1080);

                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) this.getApplication();
                            namafilektp = txtkpm.getText().toString()   + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";

                        } catch (IOException e) {
                            // fall back to the thumbnail returned in the intent extras
                            bitmapktp = (Bitmap) data.getExtras().get("data");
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
                            SimpleDateFormat s1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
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
                            paint.setColor(Color.BLACK);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);

                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) this.getApplication();
                            namafilektp = txtkpm.getText().toString()   + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";

                        }
                    }

                }
                break;
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // pickedImage is the Uri the gallery app returned.
                    Uri pickedImage = data.getData();
                    if (statusfoto.equalsIgnoreCase("1")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            // Gallery pictures are fitted into the camera's 3840x2160 box, so
                            // the stamp rows fall inside the picture.
                            bitmap = resize(bitmap, 3840, 2160);


                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);


                            // now create Canvas from bitmap
                            Paint paint = new Paint();

                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};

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
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText("Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);

                            AppController application = (AppController) this.getApplication();
                            // Gallery picks name both namafile and ImageFileName from the nokpm
                            // preference, and this path does not call simpanbitolah, so fotocamera
                            // keeps whatever it held.
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";

                        } catch (IOException e) {

                            Toast.makeText(EntriOfflinePerwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                        }

                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                            // KTP picks are fitted into 1024x720: 4000x3000 becomes 960x720.
                            bitmapktp = resize(bitmapktp, 1024, 720);


                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] fs = new float[]{
                                    0, 0, 1200, 0, 0, 500,
                                    1200, 500};
                            // The confiden image, fitted into 100x100 at (200, 50), and the logo
                            // at (25, 50) are the only things drawn; there are no time or location
                            // rows.
                            Bitmap bitconfiden = ((BitmapDrawable) getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 100, 100);
                            canvas.drawBitmap(bitconfiden, 200, 50, paint);
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            bitmapktp = resize(bitmapktp, 1024, 720);

                            viewphotoktp.setImageBitmap(bitmapktp);

                            AppController application = (AppController) this.getApplication();
                            namafilektp = NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(EntriOfflinePerwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
        }
        // Whatever the result, the userid is synchronised: an empty AppController.userid takes
        // UserID, otherwise an empty UserID takes AppController's value.
        AppController application = (AppController) this.getApplication();
        if (TextUtils.isEmpty(application.userid)) {
            application.userid = UserID;
        } else if (TextUtils.isEmpty(UserID)) {
            UserID = application.userid;
        }
    }
    /**
     * Step one of the upload chain: shows pDialog, compresses bitmap as JPEG at quality 75,
     * Base64-encodes it and posts it with the region codes and PBP number to
     * ImageUploadPathOnSever. A sukses reply starts simpangambarktp; anything else is reported and
     * closes the dialog.
     */
    public void simpangambar() {
        pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // Region codes and nokpm come from the preferences that the PBP lookup wrote.
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();

        // on below line we are compressing our bitmap and
        // below line is to specify image quality to image compress.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        // on below line we are initializing
        // our byte array with the byte output stream.
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        // on below line we are encoding our
        // byte array into base 64 string.

        String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);


        // A local task class so it can capture ConvertImage; doInBackground runs the POST on a
        // worker thread and onPostExecute handles the reply on the UI thread.
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                AppController application = (AppController) getApplication();
                // ImageHttpRequest returns an empty string for a non-200 status or any exception,
                // reported here as a timeout.
                if (TextUtils.isEmpty(string1)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + string1, EntriOfflinePerwakilanActivity.this);
                    pDialog.dismiss();

                } else {


                    // Compared ignoring case, so SUKSES also passes.
                    if (string1.equalsIgnoreCase("sukses")) {
                        simpangambarktp();

                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + string1, EntriOfflinePerwakilanActivity.this);
                        pDialog.dismiss();

                    }
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();

                EntriOfflinePerwakilanActivity.ImageProcessClass imageProcessClass = new EntriOfflinePerwakilanActivity.ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                // nopbp is read from txtkpm on the worker thread.
                HashMapParams.put("nopbp", txtkpm.getText().toString());
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Step two: the same upload for bitmapktp with ImageFileNamektp, to ImageUploadPathOnSeverktp;
     * a sukses reply starts simpantransaksi.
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

        // on below line we are compressing our bitmap and
        // below line is to specify image quality to image compress.
        bitmapktp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        // on below line we are initializing
        // our byte array with the byte output stream.
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        // on below line we are encoding our
        // byte array into base 64 string.

        String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);


        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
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
                    pesan.Merror("Time Out", "Deskripsi: Null" + string1, EntriOfflinePerwakilanActivity.this);
                    pDialog.dismiss();

                } else {

                    // A sukses reply moves on to simpantransaksi, which dismisses pDialog when it
                    // ends.
                    if (string1.equalsIgnoreCase("sukses")) {
                        simpantransaksi();
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + string1, EntriOfflinePerwakilanActivity.this);
                        pDialog.dismiss();
                    }
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();

                EntriOfflinePerwakilanActivity.ImageProcessClass imageProcessClass = new EntriOfflinePerwakilanActivity.ImageProcessClass();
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
     * Final step: sends the PBP record as Base64 JSON in the dthp query of simpanpbpperwakilan
     * with the bearer token. On sukses it clears fotocamera, scrolls up and resets the form; an
     * expired session opens MainActivity after three seconds.
     */
    public void simpantransaksi() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");

        // berat is sent as 0; beratawal, beratsisa and jumlahuang are the strings the timer last
        // formatted from sisa, totalsisa and jumlah.
        String mberat = "0";
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa = String.valueOf(sisadb);
        String mjumlahuang = String.valueOf(besaruangdb);
        AppController application = (AppController) getApplication();
        String [] pisahalasan = comboalasan.getText().toString().split("\\|");
        // A reason without '|' stops the chain here and closes pDialog, since pisahalasan[1] is
        // needed below.
        if (pisahalasan.length < 2) {
            pDialog.dismiss();
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", EntriOfflinePerwakilanActivity.this);
            return;
        }

        // The photo names sent here are the ones the two uploads used, so ImageFileName and
        // ImageFileNamektp must not change between the steps.
        JSONObject obja = new JSONObject();
        try {
            obja.put("namafilefoto",ImageFileName );
            obja.put("namafilefotoktp",ImageFileNamektp );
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
            obja.put("alamatpengganti", txtalamatpengganti.getText().toString());
            // The reason sent is the label after '|'; one without '|' is refused above.
            obja.put("alasanpenggantian", pisahalasan[1]);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),EntriOfflinePerwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya  = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),
                Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // Uri.encode escapes the line breaks and the '+', '/' and '=' characters that
        // Base64.DEFAULT produces.
        String  URLNYA = getString(R.string.link_aplikasi)+ "simpanpbpperwakilan?dthp="+Uri.encode(mkey);

        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), EntriOfflinePerwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(@NonNull final Call call, @NonNull Response response) throws IOException {
                // As in getalasanperwakilan, a null read result returns with no UI update.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty() || ResponAPI.equals(null)) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, EntriOfflinePerwakilanActivity.this);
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
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", EntriOfflinePerwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);

                                } else {
                                    if (respon.equals("sukses")) {
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mpositive("Sukses ", deskripsi, EntriOfflinePerwakilanActivity.this);
                                        // fotocamera is emptied here only on sukses, so a failed
                                        // send keeps the clean photo for putstampfoto.
                                        editor.putString("fotocamera", "");
                                        editor.commit();
                                        scpage = (ScrollView) findViewById(R.id.scpage);
                                        scpage.fullScroll(ScrollView.FOCUS_UP);
                                        bersih();
                                    } else {
                                        pDialog.dismiss();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Perhatian ", respon, EntriOfflinePerwakilanActivity.this);
                                    }
                                }
                            }catch (JSONException e) {
                                // A reply without the data envelope is read for a "message" field.
                                // If that is missing too, the parse error is shown.
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", respon + "", EntriOfflinePerwakilanActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", ex + "", EntriOfflinePerwakilanActivity.this);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Single-request upload: posts the recipient photo and a Base64 JSON record in the mkey field
     * to ImageUploadPathOnSever. With kolektif checked, the file name becomes an eight-digit
     * day-month-year stamp, an underscore and the replacement NIK.
     */
    public void simpantransaksi_native() {

        if (btncekkolektif.isChecked()) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy");
            String format = s.format(new Date());
            ImageFileName = format+"_"+txtnikpengganti.getText().toString()+ ".jpg";
        }


        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // Compressed at quality 75, like the other uploads.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        // on below line we are initializing
        // our byte array with the byte output stream.
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        // on below line we are encoding our
        // byte array into base 64 string.

        String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);


        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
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
                    pesan.Merror("Time Out", "Deskripsi: Null" + string1, EntriOfflinePerwakilanActivity.this);

                } else {

                    // On sukses the form is cleared and fotocamera emptied; any other reply is
                    // shown as a warning.
                    if (string1.equalsIgnoreCase("sukses")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", EntriOfflinePerwakilanActivity.this);

                        bersih();
                        editor.putString("fotocamera", "");
                        editor.commit();
                        scpage.fullScroll(ScrollView.FOCUS_UP);
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + string1, EntriOfflinePerwakilanActivity.this);
                    }
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                AppController application = (AppController) getApplication();

                EntriOfflinePerwakilanActivity.ImageProcessClass imageProcessClass = new EntriOfflinePerwakilanActivity.ImageProcessClass();
                String mberat = "0";
                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa = String.valueOf(sisadb);
                String mjumlahuang = String.valueOf(besaruangdb);
                // The reason label is the part after '|', as in simpantransaksi.
                String [] pisahalasan = comboalasan.getText().toString().split("\\|");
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
                    // userid here comes from the UserID field, while simpantransaksi reads it from
                    // LoginPrefs; the reason goes under alasan rather than alasanpenggantian.
                    obj.put("userid", UserID);
                    obj.put("idkantor", IDKANTOR);
                    obj.put("tahappbp", TAHAPPBP);
                    obj.put("proppbp", PROPPBP);
                    obj.put("kabpbp", KABPBP);
                    obj.put("kecpbp", KECPBP);
                    obj.put("kelpbp", KELPBP);
                    obj.put("alasan", pisahalasan[1]);
                    obj.put("alamatpengganti", txtalamatpengganti.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EntriOfflinePerwakilanActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                String jsonValue = String.valueOf(obj);
                byte[] encodeValue = Base64.encode(jsonValue.getBytes(),
                        Base64.DEFAULT);
                String mkey = new String(encodeValue);
                // The record travels in mkey beside the image fields, all form-encoded by
                // bufferedWriterDataFN.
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
     * Scales image to fit inside maxWidth x maxHeight keeping its ratio, enlarging small images as
     * well as shrinking large ones. When the picture is relatively wider than the box, width is
     * pinned and height derived; otherwise height is pinned: 4000x3000 becomes 1280x960 in
     * 1280x1080 and 960x720 in 1024x720. A non-positive box, or any exception such as a null
     * image, returns image unchanged.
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
     * Looks up the PBP number shown in txtkpm through querypbp. On sukses it stores nokpm and the
     * five region codes in LoginPrefs, fills the PBP fields, enables the recipient fields and
     * beeps; any other respon is reported and clears the form.
     */
    private void getkpm() {
        ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        try {
            obja.put("nopbp", txtkpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),EntriOfflinePerwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya  = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),
                Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // The JSON with nopbp and userid is Base64-encoded and URI-escaped into the dthp
        // parameter, as in the other OkHttp calls.
        String  URLNYA = getString(R.string.link_aplikasi)+ "querypbp?dthp="+Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer "+sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), EntriOfflinePerwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(@NonNull final Call call, @NonNull Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty() || ResponAPI.equals(null)) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, EntriOfflinePerwakilanActivity.this);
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
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", EntriOfflinePerwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EntriOfflinePerwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 3000);

                                } else if (respon.equals("sukses")) {
                                    // The KTP controls are enabled before the fields are parsed,
                                    // so they stay enabled even if parsing fails below.
                                    viewphotoktp.setEnabled(true);
                                    btnphotogalleryktp.setEnabled(true);
                                    pDialog.dismiss();
                                    try {
                                        String nokpma, nik, namanik, nodsk;
                                        nokpma = jsonPost.getString("nokpm");
                                        nik = jsonPost.getString("nik");
                                        nodsk = jsonPost.getString("nodsk");
                                        namanik = jsonPost.getString("namanik").trim();
                                        String alamat = jsonPost.getString("alamat").trim();
                                        String alokasi = jsonPost.getString("alokasi");
                                        String alokasiawal = jsonPost.getString("alokasiawal");
                                        String alokasisisa = jsonPost.getString("alokasisisa");
                                        String harga = jsonPost.getString("harga");
                                        String jumlahuang = jsonPost.getString("jumlahuang");
                                        String namafolder = jsonPost.getString("namafolder");
                                        String koperasi = jsonPost.getString("koperasi");
                                        // namafolder carries five '|'-separated region codes in
                                        // the order tahap, prop, kab, kec, kel, e.g. "A|B|C|D|E"
                                        // stores A under tahapdrop and E under keldrop.
                                        String [] pisah = namafolder.split("\\|");
                                        editor.putString("nokpm",  nokpma);
                                        editor.putString("tahapdrop",  pisah[0]);
                                        editor.putString("propdrop",  pisah[1]);
                                        editor.putString("kabdrop",  pisah[2]);
                                        editor.putString("kecdrop",  pisah[3]);
                                        editor.putString("keldrop",  pisah[4]);
                                        editor.commit();
                                        // Integer.parseInt takes whole numbers only; sisa then
                                        // feeds sisaawal on the next timer tick.
                                        sisa=Integer.parseInt(alokasisisa);
                                        hargajenis =Integer.parseInt(harga);
                                        txtnik.setText(nik);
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
                                        // With kolektif checked all four photo buttons are turned
                                        // off; otherwise all four are turned on.
                                        if (!btncekkolektif.isChecked()) {
                                            btnphotogallery.setEnabled(true);
                                            btnphoto.setEnabled(true);
                                            btnphotoktp.setEnabled(true);
                                            btnphotogalleryktp.setEnabled(true);
                                        }else{
                                            btnphotogallery.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphotogalleryktp.setEnabled(false);
                                        }
                                        // A 100 ms alert tone on the alarm stream; the generator
                                        // is released 100 ms later through a Handler on this
                                        // thread.
                                        @SuppressLint("WrongConstant") ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                        new Handler().postDelayed(toneGen1::release, 100);
                                    } catch (JSONException e) {
                                        pDialog.dismiss();
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: " + e + " " + ResponAPI, EntriOfflinePerwakilanActivity.this);

                                    }
                                } else {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, EntriOfflinePerwakilanActivity.this);
                                    pDialog.dismiss();
                                    bersih();
                                }
                            } catch (JSONException e) {
                                // A reply without the data envelope but with a "message" field is
                                // reported as not found, and the form is cleared. Anything else
                                // shows the parse error.
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP", EntriOfflinePerwakilanActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(EntriOfflinePerwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, EntriOfflinePerwakilanActivity.this);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Form-post version of the PBP lookup: sends the number typed in txtscankpm to
     * trviewpkpmbertahap.php through HttpParse and handles a flat reply whose status field decides
     * the outcome.
     */
    private void getkpm_native() {
        class LoginaClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih clears the form on the UI thread before the request starts, so old PBP
                // data is gone even if the lookup fails.
                bersih();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();
                try {
                    // The reply is parsed before the checks below, so a reply that is not a JSON
                    // object goes to the outer catch, which shows the raw text.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Null" + httpResponseMsgview, EntriOfflinePerwakilanActivity.this);

                    } else if (httpResponseMsgview.equals("<br />")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah", EntriOfflinePerwakilanActivity.this);
                    } else if (TextUtils.isEmpty(status)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview, EntriOfflinePerwakilanActivity.this);
                    } else if (status.equals("sukses")) {
                        try {
                            String nokpma, nik, namanik, nodsk;
                            nokpma = jsonPost.getString("nokpm");
                            nik = jsonPost.getString("nik");
                            nodsk = jsonPost.getString("nodsk");
                            namanik = jsonPost.getString("namanik").trim();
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
                            txtalokasi.setText(alokasi + " Kg");
                            txtnamapenerima.setEnabled(true);
                            txtnikpengganti.setEnabled(true);
                            txtalamatpengganti.setEnabled(true);
                            txtnamapenerima.requestFocus();
                            comboalasan.setEnabled(true);
                            @SuppressLint("WrongConstant") ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                            toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                            new Handler().postDelayed(toneGen1::release, 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error", "Deskripsi: " + e + " " + httpResponseMsgview, EntriOfflinePerwakilanActivity.this);
                        }
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Perhatian", "Deskripsi: " + status, EntriOfflinePerwakilanActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e + "Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : " + httpResponseMsgview, EntriOfflinePerwakilanActivity.this);
                }
            }

            /**
             * params[0] is the number from txtscankpm; the request runs on a worker thread through
             * httpParseLoginMasuk.
             */
            @Override
            protected String doInBackground(String... params) {
                String hashnoapl;
                hashnoapl = EntriOfflinePerwakilanActivity.this.getString(R.string.link_aplikasi) + "trviewpkpmbertahap.php";
                hashMaploginMasuk.put("nokpm", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, hashnoapl);
                return HasilLoginMasuk;
            }

        }
        LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm);

    }
    /**
     * Clears the looked-up PBP and disables the photo buttons. With kolektif checked, the
     * replacement recipient's name, NIK and address keep their text and are only disabled; the
     * reason field is disabled only in that case. Without kolektif, sttphoto and sttktp are
     * cleared as well.
     */
    public void bersih() {
        txtnik.setText("");
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        btncekkolektif.setVisibility(View.GONE);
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
            viewphoto.setImageResource(android.R.color.transparent);
            viewphotoktp.setImageResource(android.R.color.transparent);
            sttphoto = "";
            sttktp = "";
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);

        }else{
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
     * Returns true so the up action counts as handled here.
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
    /**
     * The back key calls lanjut and then still passes the event to super.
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
     * Cancelling both timers here also stops their onFinish restarts; the camera source and the
     * GPS connection are released too.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        timer2.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }
    /**
     * Pekerjaan saved with the offline record: none for a representative.
     */
    protected String isipekerjaan() {
        return "-";
    }
    /**
     * Plays the click sound, released when playback completes, opens ALapEntriOfflineActivity and
     * finishes this screen so it leaves the back stack.
     */
    public void lanjut2() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, ALapEntriOfflineActivity.class);
        startActivity(intent);
        finish();

    }
    /**
     * Formats number as currency for the in-ID locale, with that locale's symbol and separators.
     */
    private String formatRupiah(Double number) {
        @SuppressLint("ObsoleteSdkInt") Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }
    /**
     * Reads the last known location and reverse-geocodes it. The coordinates in AppController are
     * updated first, and the address only when geocoding succeeds. A null location,
     * meaning no fix yet, leaves every field as it was. An empty geocoder result throws from
     * get(0), which is handled like an IOException.
     */
    private void panggilmaps() {
        AppController application = (AppController) this.getApplication();
        FusedLocationProviderClient mFusedLocation;
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gpsStatus = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Either fine or coarse location permission is enough; with neither, nothing is requested
        // and AppController keeps its values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastLocation returns the cached location; the listener is tied to this activity
            // and is removed if the activity stops before the result arrives.
            mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                        try {
                            // LinkKordinat gets a maps place string with latitude and longitude
                            // joined by a comma.
                            application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                            application.Latitude = location.getLatitude();
                            application.Longitude = location.getLongitude();
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            // Only the first geocoder match is used, for the address line, city,
                            // postal code and feature name.
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            application.GpsKeterangan = addresses.get(0).getFeatureName();
                        } catch (IOException | IndexOutOfBoundsException e) {
                            String errorMessage = "Location Service is not available";
                            Toast.makeText(EntriOfflinePerwakilanActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }
    /**
     * An inner class so it can use the activity's check field; each upload task creates its own
     * instance.
     */
    public class ImageProcessClass {
        /**
         * POSTs PData form-encoded in UTF-8 to requestURL and returns the body lines joined
         * without separators. Only HTTP 200 bodies are read; any other status or exception yields
         * an empty string, which the callers report as a timeout.
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection httpURLConnectionObject = null;
            try {
                URL url;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC;
                url = new URL(requestURL);
                httpURLConnectionObject = (HttpURLConnection) url.openConnection();
                // Read and connect each time out after 19 seconds.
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
                // The body is written and the writer closed before getResponseCode, which waits
                // for the server's status.
                bufferedWriterObject.close();
                OutPutStream.close();
                RC = httpURLConnectionObject.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String line;
                    // Lines are appended without newline characters, so a reply of sukses followed
                    // by a newline compares as sukses.
                    while ((line = bufferedReaderObject.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    bufferedReaderObject.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released in every case, including after an exception.
                if (httpURLConnectionObject != null) {
                    httpURLConnectionObject.disconnect();
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Builds key=value pairs joined by '&', each key and value URL-encoded in UTF-8, e.g.
         * {nopbp=A 1} gives nopbp=A+1; HashMap order decides the pair order. A null key or value
         * makes URLEncoder throw, which ImageHttpRequest's catch turns into an empty reply.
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
