/*
 * Runs a form screen for handing over to a substitute recipient. A PBP number is typed or read
 * from a barcode, checked against the office id and looked up on the server. The user then enters
 * the substitute's name, NIK, address, RT/RW and reason, takes or picks a recipient photo and a
 * KTP photo, and saves. Photos are stamped with a timestamp, the PBP number, coordinates and an
 * address read from the "LT", "LG" and "AL" preferences, which a one-second CountDownTimer
 * refreshes from AppController's location fields. Saving is a chain: simpangambar uploads the
 * recipient photo, a "sukses" reply starts simpangambarktp for the KTP photo, and a second
 * "sukses" starts simpantransaksi, which sends the transaction as Base64 JSON in a query
 * parameter. LoginPrefs is the shared store: getkpm writes "nokpm" and five region keys that each
 * save step reads back.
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
 * Form state lives in fields that the click handlers, the result callbacks, the one-second timer
 * and the upload tasks all read and write, so the order of steps matters. A lookup fills the
 * display fields and LoginPrefs first. The photo handlers then set the bitmaps, the upload names
 * and the sttphoto and sttktp flags. The save chain reads all of these, and a successful save
 * clears the form through bersih.
 */
public class SptjmperwakilanActivity extends AppCompatActivity {
    /**
     * Request code for the startActivityForResult camera path. The CAMERA_REQUEST_CODE case of
     * onActivityResult handles it. Captures launched through cameraActivityResultLauncher return
     * to that launcher's callback and never reach onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 7777;
    /**
     * Both gallery pickers share this one request code. The field statusfoto, set by whichever
     * button was tapped, tells onActivityResult whether the picked image is the recipient photo
     * ("1") or the KTP photo ("2").
     */
    private static final int GALLERY_REQUEST_CODE = 8888;
    /**
     * Becomes "1" once a recipient photo has been stamped and shown. btnsimpan refuses to save
     * while it is empty. getkpm sets it back to "" on every successful lookup, so each new PBP
     * needs its own photo.
     */
    String sttphoto = "";
    /**
     * KTP counterpart of sttphoto. The KTP branches of the result handlers set it to "1".
     * btnsimpan checks it last, after the NIK length, and getkpm resets it to "" on each
     * successful lookup.
     */
    String sttktp = "";
    ImageView viewphoto;
    ImageView viewphotoktp;
    /**
     * Names sent to the server as image_name in the two uploads and repeated in the transaction
     * JSON as namafilefoto and namafilefotoktp. They are built from the "nokpm" preference, so "X"
     * gives "X.jpg" and "X_ktp.jpg".
     */
    String ImageFileName, ImageFileNamektp;
    /**
     * Upload endpoints, built in onCreate by appending a script name to the link_gambar_TR string
     * resource. The recipient photo goes to the first and the KTP photo to the second.
     */
    String ImageUploadPathOnSever;
    String ImageUploadPathOnSeverktp;
    /**
     * PBP number that cekkondisipbp checks. It is set from txtscankpm when Enter is pressed, or
     * from the part of a scanned barcode before the first "#".
     */
    String PBP = "";
    LinearLayout btnphoto, Licamera;
    LinearLayout btnphotogallery;
    LinearLayout btnphotoktp, btnphotogalleryktp;
    Button btneditfoto;
    /**
     * Shared by every call of bufferedWriterDataFN: it is reset to true at the start of each body,
     * so the first pair has no leading "&" and every later pair gets one.
     */
    boolean check = true;
    /**
     * Form field names for the upload body. Both pairs hold the same two names, so the recipient
     * and KTP endpoints each receive image_name and image_path, and only the URL tells them apart.
     */
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_path";
    String ImageNameFieldOnServerktp = "image_name";
    String ImagePathFieldOnServerktp = "image_path";
    /**
     * Progress dialog for the save chain. simpangambar shows it, and it stays up across the three
     * steps until whichever step ends the chain dismisses it. getalasanperwakilan and getkpm use
     * local dialogs of the same name that shadow this field.
     */
    ProgressDialog pDialog;
    HashMap<String, String> hashMaploginMasuk = new HashMap<String, String>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    String HasilLoginMasuk;
    ImageView btnback;
    Button btnsimpan;
    SurfaceView cameraView;
    /**
     * txtkpm shows the nokpm value returned by getkpm and is stamped on the photos and sent as
     * nopbp. txtdtt shows nodsk, and the timer uses whether it is empty to enable or disable the
     * photo and save buttons.
     */
    TextView txtnik, txtkpm, txtdtt, txtnama, txtalamat, txtalokasi, txtalamatpengganti, txtnikpengganti;
    EditText txtrt, txtrw, txtscankpm;
    Uri uri;
    ScrollView scpage;
    AutoCompleteTextView comboalasan;
    EditText txtnamapenerima;
    /**
     * timer refreshes location and button state every second. timer2 clears the clipboard every
     * half second. Each restarts itself in onFinish, and only onDestroy cancels them.
     */
    CountDownTimer timer, timer2;
    /**
     * bitmap is the stamped recipient photo that simpangambar compresses. bitmapktp is the KTP
     * photo that simpangambarktp compresses. bitolah is the unstamped recipient copy kept for
     * restamping.
     */
    Bitmap bitmap, bitmapktp, bitmapsamsung, bitolah;
    CheckBox btncekkolektif;
    /**
     * getkpm sets sisa and hargajenis from the server's alokasisisa and harga. Each tick formats
     * sisa, totalsisa and jumlah with "%.0f" into sisaawal, sisadb and besaruangdb, and
     * simpantransaksi sends those strings.
     */
    double sisa = 0;
    double totalsisa = 0;
    double hargajenis = 0;
    double jumlah = 0;
    String sisadb, sisaawal, besaruangdb, jumlahhargadb;
    CameraSource cameraSource;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read from LoginPrefs in onCreate. cekkondisipbp compares the first two characters of
     * IDKANTOR with the PBP number. UserID is stamped after the PBP number on each recipient
     * photo, and onActivityResult syncs it with AppController.userid.
     */
    String UserID = "", IDKANTOR = "", STATUSFOTO = "0";
    /**
     * Reloaded at the start of each save step from the "tahapdrop", "propdrop", "kabdrop",
     * "kecdrop" and "keldrop" preferences. getkpm writes those from the five "|"-separated parts
     * of the server's namafolder value.
     */
    String TAHAPPBP = "", PROPPBP = "", KABPBP = "", KECPBP = "", KELPBP = "";
    /**
     * Copy of the "nokpm" preference, re-read before each use because getkpm rewrites that key on
     * every lookup.
     */
    String NOKPM = "";
    String namafile, namafilektp;
    String JSON_URL_PERWAKILAN = "";
    /**
     * geocoder is built in onCreate with the default locale and used only by panggilmaps.
     * addresses holds its latest lookup of at most one result.
     */
    Geocoder geocoder;
    /**
     * Connected in onCreate and disconnected in onDestroy. Coordinates for the stamps come from
     * AppController, which panggilmaps fills.
     */
    LocationFetcher locationFetcher;
    List<Address> addresses;
    /**
     * MediaStore row inserted before each camera launch and passed as EXTRA_OUTPUT, so the camera
     * writes the full-size picture there. The result handlers read it back from this field, so
     * launching the camera again before a result arrives replaces the target.
     */
    Uri imageUri;
    ContentValues values;
    /**
     * Which photo a pending camera or gallery result belongs to: "1" for the recipient, "2" for
     * the KTP. Each of the four photo buttons sets it before launching. It is a separate thing
     * from the "statusfoto" preference that the timer polls.
     */
    String statusfoto = "";
    /**
     * Handles captures from the camera path that uses cameraActivityResultLauncher.
     * registerForActivityResult must run before the activity reaches STARTED, which a field
     * initialiser satisfies. Any result code other than RESULT_OK leaves the earlier photo, names
     * and flags unchanged.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // "1" treats the capture as the recipient photo and "2" as the KTP photo.
                        // Any other value ignores the result.
                        if (statusfoto.equalsIgnoreCase("1")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // uriToBitmap decodes the whole capture at full resolution from
                            // imageUri. rotateBitmap then turns it by the orientation that
                            // MediaStore records for that same Uri, so the input must come from
                            // imageUri.
                            Bitmap inputImage = uriToBitmap(imageUri);
                            bitmap = rotateBitmap(inputImage);
                            // bitolah keeps an unstamped, unresized copy. simpanbitolah saves it
                            // under "fotocamera" so putstampfoto can stamp it again later.
                            bitolah = rotateBitmap(inputImage);
                            // resize keeps the aspect ratio and fits inside 3840x2160, enlarging
                            // as well as shrinking. A 3000x4000 portrait becomes 1620x2160, and a
                            // 1280x960 capture becomes 2880x2160. The text rows below sit at fixed
                            // y positions from 1900 to 2150, which assume a picture about 2160
                            // pixels high after this fit.
                            bitmap = resize(bitmap, 3840, 2160);
                            String LATITUDE = sharedPreferences.getString("LT", "");
                            String LONGITUDE = sharedPreferences.getString("LG", "");
                            String ALAMAT = sharedPreferences.getString("AL", "");
                            // The address is cut at half its length into two rows. A 41-character
                            // address gives 20 characters on the "Alamat :" row and 21 on the
                            // next; an empty "AL" gives two empty rows.
                            int jumlahtext = ALAMAT.length();
                            int jumlahawaltext = ALAMAT.length();
                            jumlahtext = jumlahtext / 2;
                            String Alamat1 = ALAMAT.substring(0, jumlahtext);
                            String Alamat2 = ALAMAT.substring(jumlahtext, jumlahawaltext);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            // hh is a 12-hour clock and "a" appends the AM/PM marker. Both use the
                            // default locale.
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            // The blokhitam drawable is drawn unscaled with its top-left corner at
                            // (0, 1870), just above the first text baseline at 1900.
                            Bitmap bitbackground = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            // The logo is fitted inside 200x50 and drawn near the top-left corner
                            // at (25, 50).
                            Bitmap bitlogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            // The settings in force when text is drawn are: 30-pixel bold default
                            // typeface, black, FILL style, left-aligned, so x = 25 is the left
                            // edge of each row.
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
                            // Six rows 50 pixels apart, with baselines from 1900 to 2150: time,
                            // PBP number with the user id, latitude, longitude, and the two
                            // address halves.
                            canvas.drawText("" + "Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            // Shrinks the stamped picture to fit 1280x1080. 2880x2160 becomes
                            // 1280x960, and 1620x2160 becomes 810x1080. This smaller bitmap is
                            // what viewphoto shows and what simpangambar uploads.
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            // Saves the unstamped bitolah under "fotocamera" before the flags
                            // below are set.
                            simpanbitolah();
                            // namafile takes the PBP number on screen, while the uploaded name
                            // ImageFileName takes "nokpm" from LoginPrefs. getkpm
                            // writes the same server value to both, so "X" gives "X.jpg".
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            // Tells btnsimpan that a recipient photo exists. Until this runs, the
                            // "foto penerima" warning blocks the save.
                            sttphoto = "1";

                        } else if (statusfoto.equalsIgnoreCase("2")) {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            Bitmap inputImage = uriToBitmap(imageUri);
                            // The KTP capture goes through the same decode and orientation steps
                            // as the recipient photo, then fits inside 3840x2160.
                            bitmapktp = rotateBitmap(inputImage);
                            bitmapktp = resize(bitmapktp, 3840, 2160);

                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            // The confiden drawable, fitted inside 250x250, is drawn at (500, 150)
                            // and the logo at (50, 150). Only these two images are drawn on the
                            // KTP picture in this path.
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
                            // A 2880x2160 capture fits 1080x1080 as 1080x810: it is wider than the
                            // square box, so the width is pinned to 1080.
                            bitmapktp = resize(bitmapktp, 1080, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            // Tells btnsimpan that a KTP photo exists. It is the last condition
                            // checked before simpangambar.
                            sttktp = "1";
                        }
                    }

                }
            });

    /**
     * Sets the screen up. It finds the views, builds server URLs from string resources, reads
     * identity from LoginPrefs and leaves every photo button off until a lookup succeeds. It then
     * starts the clipboard and location timers, prepares the barcode scanner, registers the click
     * handlers and starts loading the reason list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sptjmperwakilan);
        // Lets the layout extend under the system bars and asks for dark status-bar icons.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        scpage = (ScrollView) findViewById(R.id.scpage);
        JSON_URL_PERWAKILAN = getString(R.string.link_aplikasi) + "spinnerperwakilan.php";
        btnback = (ImageView) findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        txtnikpengganti = (EditText) findViewById(R.id.txtnikpengganti);
        txtalamatpengganti = (EditText) findViewById(R.id.txtalamatpengganti);
        btncekkolektif = (CheckBox) findViewById(R.id.cekliskolektif);
        btnphotoktp = (LinearLayout) findViewById(R.id.btnphotoktp);
        txtrw = (EditText) findViewById(R.id.txtrw);
        txtrt = (EditText) findViewById(R.id.txtrt);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        comboalasan = (AutoCompleteTextView) findViewById(R.id.spinalasanb);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);
        txtscankpm = (EditText) findViewById(R.id.txtscan);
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
        // The two upload URLs share the link_gambar_TR base and differ only in the script name.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR) + "simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR) + "simpangambarpbpktp.php";
        // LoginPrefs and its single editor are shared by every write in this activity. commit
        // writes synchronously, so a later read in the same flow sees the value.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        viewphotoktp = (ImageView) findViewById(R.id.viewktp);
        btnphotogalleryktp = (LinearLayout) findViewById(R.id.btnphotogalleryktp);
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        // Resets the "statusfoto" preference to "0", so the timer does not call putstampfoto on
        // its first ticks because of a "1" left from before.
        editor.putString("statusfoto", "0");
        editor.commit();
        geocoder = new Geocoder(SptjmperwakilanActivity.this, Locale.getDefault());
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        // First location request; the timer repeats it every second while AppController.Latitude
        // is still 0.
        panggilmaps();
        STATUSFOTO = sharedPreferences.getString("statusfoto", "");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        btneditfoto.startAnimation(animation);
        // bersih empties the fields and disables the inputs. The four photo buttons are switched
        // off explicitly below as well.
        bersih();
        btnphotogallery.setEnabled(false);
        btnphotogalleryktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        btnphoto.setEnabled(false);
        btncekkolektif.setVisibility(View.GONE);
        // On API level R and up without all-files access, this opens the system settings page for
        // this package. The activity goes on setting up without waiting. convertToMutable later
        // writes its temp file at the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Ticks every 500 ms for 2,700,000 ms (45 minutes) and clears the primary clip on API
        // level P and up. On earlier levels the tick does nothing. onFinish restarts the
        // countdown, so clearing goes on until onDestroy cancels it.
        timer2 = new CountDownTimer(2700000, 500) {
            public void onTick(long millisUntilFinished) {
                ClipboardManager mCbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mCbm.clearPrimaryClip();
                }
            }
            public void onFinish() {
                timer2.start();
            }
        };
        timer2.start();
        // LocationFetcher is connected here and disconnected in onDestroy. The two calls must stay
        // paired.
        locationFetcher = new LocationFetcher(SptjmperwakilanActivity.this);
        locationFetcher.connectGps();
        // Opens VerifikasifotoActivity. The timer's restamp is triggered through the "statusfoto"
        // preference, which this activity only resets to "0" and then polls.
        btneditfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intente = new Intent(SptjmperwakilanActivity.this, VerifikasifotoActivity.class);
                startActivity(intente);
            }
        });
        // Recipient camera capture. statusfoto is set first because both result handlers branch on
        // it. Devices whose Build.MANUFACTURER matches the compared string use
        // cameraActivityResultLauncher; others use startActivityForResult. Both insert a
        // MediaStore row and pass it as EXTRA_OUTPUT, and both show the Edit button.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
                try {
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        btneditfoto = (Button) findViewById(R.id.btneditfoto);
                        btneditfoto.setVisibility(View.VISIBLE);
                        btneditfoto.setEnabled(true);
                        btneditfoto.setText("Edit");

                        values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "astrid");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "astrid" + System.currentTimeMillis());
                        // insert returns the content Uri of the new empty image row. The camera
                        // fills it, and uriToBitmap or MediaStore.Images.Media.getBitmap read it
                        // back.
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
        btnphotogallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusfoto = "1";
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
                    Toast.makeText(SptjmperwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

        });
        // KTP camera capture. It matches btnphoto except that statusfoto is "2", which sends the
        // result to the KTP branches and bitmapktp.
        btnphotoktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // KTP photo from the gallery. statusfoto "2" sends the result to the GALLERY_REQUEST_CODE
        // KTP branch, which fits the image inside 1024x720.
        btnphotogalleryktp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    Toast.makeText(SptjmperwakilanActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Captured once so the timer's tick can read the location fields that panggilmaps writes
        // to AppController.
        final AppController application = (AppController) getApplication();
        // 319500000 ms is 88.75 hours with a one-second tick. onFinish restarts the timer, and
        // onDestroy cancels it.
        timer = new CountDownTimer(319500000, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    // A latitude of exactly 0 counts as no fix yet, so the fused provider is asked
                    // again on every tick until a non-zero value arrives.
                    if (application.Latitude == 0) {
                        panggilmaps();
                    }
                    // Copies the current location into LoginPrefs once a second. Every stamping
                    // path reads LT, LG and AL from there, so a stamp shows the values from the
                    // latest tick. String.valueOf stores a null GpsAlamat as the text "null".
                    editor.putString("LT", String.valueOf(application.Latitude));
                    editor.putString("LG", String.valueOf(application.Longitude));
                    editor.putString("AL", String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // txtdtt, which getkpm fills from nodsk, is the gate. While it is empty the
                    // recipient photo buttons and btnsimpan are switched off and labelled "Data
                    // belum lengkap". Once it is filled they are switched back on every tick,
                    // whatever other code set in between.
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

                    // When the "statusfoto" preference reads "1", it is set back to "0" before
                    // putstampfoto runs. Each change to "1" therefore gives one restamp, not one
                    // per tick.
                    STATUSFOTO = sharedPreferences.getString("statusfoto", "");
                    if (STATUSFOTO.equalsIgnoreCase("1")) {
                        editor.putString("statusfoto", "0");
                        editor.commit();
                        putstampfoto();
                    }
                    // "%.0f" rounds half up to a whole number in the default locale: 25.0 gives
                    // "25" and 12.5 gives "13". simpantransaksi sends these strings as beratawal,
                    // beratsisa and jumlahuang.
                    sisadb = (String.format("%.0f", totalsisa));
                    sisaawal = (String.format("%.0f", sisa));
                    // The label returns to "Simpan" only while the button is enabled, so "Data
                    // belum lengkap" or an exception text stays while it is off.
                    if (btnsimpan.isEnabled()) {
                        btnsimpan.setText("Simpan");
                    }
                    besaruangdb = (String.format("%.0f", jumlah));
                } catch (Exception e) {
                    // Any exception in the tick shows its text on btnsimpan and disables it. The
                    // next tick that completes resets the label and the enabled state, which again
                    // follow txtdtt.
                    btnsimpan.setText(" " + e + "Isian Belum lengkap");
                    btnsimpan.setEnabled(false);
                }
            }

            // Restarts the 319,500,000 ms countdown. Together with the one-second tick, this keeps
            // the refresh running until onDestroy.
            public void onFinish() {
                timer.start();
            }
        };
        timer.start();
        // The detector accepts every barcode format. The CameraSource feeds it 640x480 preview
        // frames with autofocus, but it is started only when the scan icon in txtscankpm is
        // tapped.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        cameraSource = new CameraSource
                .Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();
        txtscankpm.setText("");
        // Starts a lookup when Enter goes down. Reacting only to ACTION_DOWN gives one lookup per
        // key press. Returning false still lets the EditText handle the key.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(txtscankpm.getText().toString())) {
                        Toast.makeText(SptjmperwakilanActivity.this, "No_KPM kosong!",
                                Toast.LENGTH_LONG).show();
                    } else {
                        PBP = txtscankpm.getText().toString();
                        cekkondisipbp();
                    }
                }
                return false;
            }
        });
        // Licamera starts at 1x1 pixels. A tap on the scan icon enlarges it to 300x300; a
        // detection, or a tap on the preview, shrinks it again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a tap on the right-hand drawable opens the barcode scanner
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. The tap counts
                    // when its raw X lies no further left than the view's right edge minus that
                    // drawable's width.
                    if (event.getRawX() >= (txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width())) {
                        try {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 300;
                            params.width = 300;
                            Licamera.setLayoutParams(params);
                            Licamera.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            // Starting the CameraSource on the SurfaceView's holder begins the
                            // preview and feeds frames to barcodeDetector. IOException is printed
                            // and the preview stays empty.
                            cameraSource.start(cameraView.getHolder());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
        // A tap on the preview collapses Licamera's height to 1 (its width stays 300) and stops
        // the camera without reading a code.
        cameraView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);


                cameraSource.stop();
            }
        });
        // The on-screen back arrow goes to MenuMasterActivity through lanjut2 and finishes this
        // screen.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lanjut2();
            }
        });
        // Validation runs top to bottom, and the first empty or invalid field shows a warning and
        // stops. Only when every check passes does simpangambar start the upload chain. The NIK
        // check accepts only lengths of 16 or more, so "123456789012345" (15) is refused; the
        // characters themselves are not checked.
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Nama Penerima Pengganti tidak boleh Kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtalamat.getText().toString())) {
                    AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtrw.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Informasi RW masih Kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtrt.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Informasi RT masih Kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtkpm.getText().toString())) {
                    AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Silahkan lakukan pencarian data PBP dahulu", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(sttphoto)) {
                    AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtnamapenerima.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Nama Penerima tidak boleh kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(comboalasan.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alasan tidak boleh kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtnikpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK Penerima tidak boleh kosong", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(txtalamatpengganti.getText().toString())) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Alamat Penerima tidak boleh kosong", SptjmperwakilanActivity.this);
                } else if (txtnikpengganti.getText().toString().length() <= 15) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "NIK HARUS 16 DIGIT Silahkan di cek kembali inputan NIK", SptjmperwakilanActivity.this);
                } else if (TextUtils.isEmpty(sttktp)) {
                    AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: Pengambilan foto KTP belum dilakukan", SptjmperwakilanActivity.this);
                } else {
                    simpangambar();

                }
            }
        });
        // receiveDetections runs on the detector's thread, so all view work is posted to
        // txtscankpm's UI thread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // An empty SparseArray means no code in this frame; only frames with at least one
                // code post work.
                if (barcodes.size() != 0) {

                    txtscankpm.post(new Runnable() {
                        @Override
                        public void run() {
                            // Several frames may report codes before the camera stops. The first
                            // posted run hides Licamera, so the later runs return here and only
                            // one lookup starts.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();
                            try {
                                // The text before the first "#" is taken as the PBP number:
                                // "AB12CD#x" gives "AB12CD". If reading the value throws,
                                // cekkondisipbp still runs with whatever PBP held before.
                                String[] HASIL = barcodes.valueAt(0).displayValue.split("#");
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
        });
        // Loads the reason list into comboalasan at start. simpantransaksi later needs the chosen
        // text to contain "|".
        getalasanperwakilan();
        // Hides the soft keyboard 1.5 seconds after setup. Any exception is ignored.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    hideKeyboard(SptjmperwakilanActivity.this);
                } catch (Exception e) {

                }
            }
        }, 1500);
    }

    // digits 3-4 of the PBP number must match the first two digits of the office id
    public void cekkondisipbp() {
        if (PBP.length() < 4) {
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("ERROR", "NO PBP " + PBP + " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", SptjmperwakilanActivity.this);
            return;
        }
        // A PBP under 4 characters is refused above. IDKANTOR needs at least 2, or substring throws
        // StringIndexOutOfBoundsException. For example, PBP "AB12CD" and IDKANTOR "1250" both give
        // "12", so getkpm runs. The comparison ignores case. On a mismatch the scan field is
        // cleared and nothing is sent.
        String CEKPBP = PBP.substring(2, 4);
        String IDKTR = IDKANTOR.substring(0, 2);
        if (IDKTR.equalsIgnoreCase(CEKPBP)) {
            getkpm();
        } else {
            txtscankpm.setText("");
            Pesanapp pesan = new Pesanapp();
            // The title shows both codes, so office "12" and PBP digits "34" give "ERROR
            // [K:12P:34]".
            pesan.Merror("ERROR [K:" + IDKTR + "P:" + CEKPBP + "]", "NO PBP " + PBP + " Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ", SptjmperwakilanActivity.this);
        }
    }

    /**
     * Fetches the reason list. It sends {"userid": ...} Base64-encoded in the dthp query of
     * spinalasanperwakilan with the stored bearer token, through a client pinned to one
     * certificate key with 15-second timeouts. On "sukses" it parses deskripsi as JSON and passes
     * its "result" array to getperwakilan. A non-cancellable dialog covers the screen until an
     * answer branch dismisses it.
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
            pesan.Merror("Error:", String.valueOf(e), SptjmperwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
        // Base64.DEFAULT wraps lines at 76 characters and adds a final newline. For example,
        // {"userid":"u1"} (15 bytes) becomes 20 characters plus "\n". Uri.encode turns the newline
        // into %0A and escapes "+", "/" and "=", so the value survives in the query string.
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "spinalasanperwakilan?dthp=" + Uri.encode(mkey);
        // With this pinner, connections to the listed host succeed only if the server's chain
        // contains a certificate whose SHA-256 public-key hash equals the listed value. Other
        // hosts are not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("pbp-service.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        // enqueue runs the call on OkHttp's threads. Both callbacks therefore move every dialog
        // and view change onto the UI thread with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), SptjmperwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A null from HttpParse.readBody returns here without touching the UI.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a connection time-out.
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, SptjmperwakilanActivity.this);
                        } else
                            try {
                                // Expected reply: {"data": {"respon": ..., "deskripsi": ...,
                                // "token": ...}}. A missing object or key throws JSONException,
                                // which the outer catch shows as an error with the error sound.
                                final JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                final String respon = jsonPost.getString("respon");
                                final String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // Expired session: it warns, plays the error sound and opens
                                // MainActivity after one second. This activity is not finished, so
                                // it stays in the back stack.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", SptjmperwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(SptjmperwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 1000);


                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    try {
                                        JSONObject j = new JSONObject(deskripsi);
                                        JSONArray resulnya = j.getJSONArray("result");
                                        getperwakilan(resulnya);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Time OUT", " Gagal ambil data Alasan Pengganti" + e, SptjmperwakilanActivity.this);
                                        final Handler handler = new Handler();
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
                                    pesan.Merror("Perhatian ", respon, SptjmperwakilanActivity.this);
                                }
                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Perhatian ", e + "", SptjmperwakilanActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                                e.printStackTrace();
                            }

                    }
                });

            }
        });
    }

    /**
     * Fills comboalasan with the "data" string of each array element, in order. An element without
     * "data" is skipped with a printed stack trace, so the list can be shorter than the array. An
     * empty array gives an empty dropdown, and no reason can then be picked from the list.
     */
    private void getperwakilan(JSONArray j) {
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList);
        comboalasan.setAdapter(adapter);

    }

    private void getalasanperwakilan_native() {
        AppController application1 = (AppController) SptjmperwakilanActivity.this.getApplication();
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
                            pesan.Mwarning("Time OUT", " Gagal ambil data jenis Serah PBP, Silahkan coba beberapa saat lagi", SptjmperwakilanActivity.this);
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    finish();
                                }
                            }, 2000);// 2 DETIK

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error", "Deskripsi: " + error, SptjmperwakilanActivity.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                String userid = application.userid;
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(SptjmperwakilanActivity.this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }

    private void getperwakilan_native(JSONArray j) {
        //Traversing through all the items in the json array
        ArrayList<String> catList = new ArrayList<String>();
        for (int i = 0; i < j.length(); i++) {
            try {
                catList.add(j.getJSONObject(i).getString("data"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList);
        comboalasan.setAdapter(adapter);

    }
    /**
     * Hides the soft keyboard using the window token of the activity's content view. If that view
     * is null nothing happens; it works whichever child has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    // copies the bitmap into a new one through a temporary file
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
            // Width, height and config are kept so the replacement bitmap can be created with the
            // same shape after the source is released.
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();
            //Copy the byte to the file
            //Assume source bitmap loaded using options.inPreferredConfig = Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapped region is rowBytes times height: a 1280x960 ARGB_8888 bitmap has 5,120
            // bytes per row, so 4,915,200 bytes are mapped and the file grows to that size.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes()*height);
            // Copies raw pixels, not an encoded image, so copyPixelsFromBuffer below restores them
            // exactly into a bitmap of the same width, height and config.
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
        // If the file cannot be opened or mapped, the exception is printed and imgIn is still the
        // untouched input, which is returned as it is.
        return imgIn;
    }

    /**
     * Compresses the unstamped bitolah as JPEG at quality 85 and stores it Base64-encoded under
     * "fotocamera". Base64 makes the JPEG about a third larger, and DEFAULT adds line breaks.
     * commit writes synchronously on the calling thread. simpantransaksi clears the key after a
     * successful save.
     */
    public void simpanbitolah() {
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitolah.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        String datafoto = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        editor.putString("fotocamera", datafoto);
        editor.commit();
    }

    /**
     * Reads MediaStore's ORIENTATION column for imageUri, not for the input, and rotates the input
     * by that many degrees. orientation keeps -1 when the query gives no cursor or no row. A value
     * of 90 turns a 3000x4000 bitmap into 4000x3000, and filtering smooths the result.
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
     * Opens imageUri read-only and decodes the whole image at full size, with no sampling. A null
     * descriptor raises AssertionError, which is not caught here. An IOException is printed and
     * null is returned.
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

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(SptjmperwakilanActivity.this, contentUri, proj, null, null, null);
        android.database.Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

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
     * Restamps the recipient photo from the "fotocamera" copy with the current time, the latest
     * LT, LG and AL values and the PBP number. It uses the same layout as the capture handlers,
     * then replaces bitmap, the preview and the upload names and sets sttphoto. The timer calls it
     * inside its try block, so any exception here ends up on btnsimpan's label.
     */
    public void putstampfoto() {
        NOKPM = sharedPreferences.getString("nokpm", "");
        Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
        Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
        // "fotocamera" must hold the Base64 JPEG written by simpanbitolah. That picture is unstamped,
        // so each call stamps a fresh copy with the current time and coordinates instead of
        // stamping over an earlier stamp.
        byte[] bytes = Base64.decode(sharedPreferences.getString("fotocamera", ""), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, for example when
        // "fotocamera" is empty; the copy on the next line then throws.
        bitolah = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap = bitolah.copy(bitolah.getConfig(), true);
        // convertToMutable recycles the bitmap it is given, so it receives the mutable copy made
        // above and bitolah stays usable. The returned bitmap comes from
        // Bitmap.createBitmap(width, height, config), which is mutable. Canvas below needs a
        // mutable bitmap, and BitmapFactory.decodeByteArray returns an immutable one.
        bitmap = convertToMutable(bitmap);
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
        float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
        // The copy has the size simpanbitolah saved: unresized after a launcher capture, or fitted
        // to 3840x2160 after a startActivityForResult capture. The background and rows use the
        // same fixed positions as at capture time.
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
        canvas.drawText("" + "Time_stamp : " + format, 25, 1900, paint);
        canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
        canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
        canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
        canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
        canvas.drawText("" + Alamat2, 25, 2150, paint);
        // The restamped picture is fitted to 1280x1080 like a first capture, so simpangambar
        // uploads the same size.
        bitmap = resize(bitmap, 1280, 1080);
        viewphoto.setImageBitmap(bitmap);
        namafile = txtkpm.getText().toString() + ".jpg";
        ImageFileName = NOKPM + ".jpg";
        sttphoto = "1";
    }

    /**
     * Handles the startActivityForResult camera path and both gallery pickers. Camera results load
     * the full picture from imageUri. If that throws IOException, the small "data" extra is used
     * with the same drawing. Gallery results load data.getData(). After the switch, userid is
     * copied between the field and AppController in whichever direction is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (statusfoto.equalsIgnoreCase("1")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // getBitmap decodes the picture as stored, with no orientation step;
                            // the launcher path uses rotateBitmap instead.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            bitmap = resize(bitmap, 3840, 2160);
                            // bitolah is decoded separately so it stays unstamped; simpanbitolah
                            // saves it after the stamp is drawn on bitmap.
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
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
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
                            canvas.drawText("" + "Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                            btneditfoto.startAnimation(animation);
                        } catch (IOException e) {
                            // The thumbnail from the "data" extra is enlarged to fit 3840x2160, so
                            // the stamp rows at y 1900 to 2150 fall inside it: a 160x120 thumbnail
                            // becomes 2880x2160.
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
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmap);
                            SimpleDateFormat s1 = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s1.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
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
                            canvas.drawText("" + "Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            simpanbitolah();
                            // Keeps the Uri, if any, that the camera returned with its result.
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                            namafile = txtkpm.getText().toString() + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";
                        }

                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // This KTP path fits directly to 1280x1080, so the background at (10,
                            // 850) and the 12-pixel rows at y 870 to 920 land near the bottom of a
                            // 1280x960 picture.
                            bitmapktp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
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
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10, 850, paint);
                            Bitmap bitconfiden = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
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
                            // The KTP stamp carries the time and the two address halves from "AL";
                            // the second line follows the "Kordinat :" label.
                            canvas.drawText("" + "Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            // Same KTP stamp, drawn on the "data" thumbnail, which is first fitted
                            // to 1280x1080.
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
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 10, 850, paint);
                            Bitmap bitconfiden = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 250, 250);
                            canvas.drawBitmap(bitconfiden, 500, 50, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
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
                            canvas.drawText("" + "Time_stamp : " + format, 25, 870, paint);
                            canvas.drawText("Kordinat : " + Alamat1, 25, 895, paint);
                            canvas.drawText("" + Alamat2, 25, 920, paint);
                            bitmapktp = resize(bitmapktp, 1280, 1080);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            uri = data.getData();
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                            namafilektp = txtkpm.getText().toString() + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        }
                    }
                }
                break;
            }
            case GALLERY_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image's content Uri; statusfoto decides which photo it becomes.
                    Uri pickedImage = data.getData();
                    if (statusfoto.equalsIgnoreCase("1")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            // Gallery picks are fitted to 3840x2160 before stamping: 4000x3000
                            // becomes 2880x2160.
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
                            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-hh:mm:ss a");
                            String format = s.format(new Date());
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitbackground = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                            canvas.drawBitmap(bitbackground, 0, 1870, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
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
                            canvas.drawText("" + "Time_stamp : " + format, 25, 1900, paint);
                            canvas.drawText("NO PBP : " + txtkpm.getText().toString() + "-" + UserID, 25, 1950, paint);
                            canvas.drawText("Latitude : " + LATITUDE, 25, 2000, paint);
                            canvas.drawText("Longitude: " + LONGITUDE, 25, 2050, paint);
                            canvas.drawText("Alamat : " + Alamat1, 25, 2100, paint);
                            canvas.drawText("" + Alamat2, 25, 2150, paint);
                            bitmap = resize(bitmap, 1280, 1080);
                            viewphoto.setImageBitmap(bitmap);
                            AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                            namafile = NOKPM + ".jpg";
                            ImageFileName = NOKPM + ".jpg";
                            sttphoto = "1";

                        } catch (IOException e) {
                            // A failed load keeps the earlier recipient photo and flags; only the
                            // exception text is shown.
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    } else if (statusfoto.equalsIgnoreCase("2")) {
                        try {
                            NOKPM = sharedPreferences.getString("nokpm", "");
                            // KTP gallery picks fit 1024x720: 4000x3000 becomes 960x720, since the
                            // picture ratio 1.333 is below the box ratio 1.422. Only the confiden
                            // image, fitted inside 100x100, and the logo are drawn.
                            bitmapktp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedImage);
                            bitmapktp = resize(bitmapktp, 1024, 720);
                            Paint paint = new Paint();
                            Canvas canvas = new Canvas(bitmapktp);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                            // ANTIALIAS will make bitmap smooth
                            paint.setAntiAlias(true);
                            int width = canvas.getWidth();
                            float[] src = new float[]{0, 0, 1200, 0, 0, 500, 1200, 500};
                            Bitmap bitconfiden = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.confiden)).getBitmap();
                            bitconfiden = resize(bitconfiden, 100, 100);
                            canvas.drawBitmap(bitconfiden, 200, 50, paint);
                            Bitmap bitlogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.img)).getBitmap();
                            bitlogo = resize(bitlogo, 200, 50);
                            canvas.drawBitmap(bitlogo, 25, 50, paint);
                            bitmapktp = resize(bitmapktp, 1024, 720);
                            viewphotoktp.setImageBitmap(bitmapktp);
                            namafilektp = NOKPM + "_ktp.jpg";
                            ImageFileNamektp = NOKPM + "_ktp.jpg";
                            sttktp = "1";
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
            break;
        }
        // If AppController lost its userid, it is restored from the field read in onCreate. If the
        // field is empty, it takes AppController's value.
        AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
        if (TextUtils.isEmpty(application.userid)) {
            application.userid = UserID;
        } else {
            if (TextUtils.isEmpty(UserID)) {
                UserID = application.userid;
            }
        }

    }

    /**
     * First step of the save chain. It shows the shared pDialog, reloads the region values,
     * compresses bitmap as JPEG at quality 75 and Base64-encodes it on the main thread, then posts
     * it from an AsyncTask. Only a body equal to "sukses", ignoring case, goes on to
     * simpangambarktp. An empty body, which ImageHttpRequest also returns on a non-200 code or any
     * exception, or any other text, ends the chain with a message.
     */
    public void simpangambar() {
        pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        // A local AsyncTask: doInBackground runs on a background thread and onPostExecute on the
        // main thread, so the dialog and messages are handled only in onPostExecute.
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilanActivity.this);
                    pDialog.dismiss();
                } else if (result.equalsIgnoreCase("sukses")) {
                    simpangambarktp();
                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + result, SptjmperwakilanActivity.this);
                    pDialog.dismiss();
                }
            }

            @Override

            protected String doInBackground(Void... params) {
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                // image_name carries ImageFileName and image_path carries the Base64 JPEG; nopbp
                // is the number getkpm put in txtkpm.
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
     * Second step of the save chain. It works like simpangambar but compresses bitmapktp and posts
     * to the KTP endpoint. "sukses" leads to simpantransaksi with pDialog still shown; any other
     * result dismisses it and shows a message.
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
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilanActivity.this);
                    pDialog.dismiss();
                } else if (result.equalsIgnoreCase("sukses")) {

                    simpantransaksi();

                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Perhatian", "Deskripsi: " + result, SptjmperwakilanActivity.this);
                    pDialog.dismiss();
                }
            }

            @Override

            protected String doInBackground(Void... params) {
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                // Same field names as the recipient upload, now holding ImageFileNamektp and the
                // KTP JPEG.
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
     * Last step of the save chain. It builds the transaction JSON, Base64-encodes it into the dthp
     * query of simpanpbpperwakilan and sends it with the bearer token through the pinned client
     * with 80-second timeouts. On "sukses" it shows deskripsi, clears "fotocamera", scrolls to the
     * top and calls bersih. An expired session opens MainActivity after three seconds.
     */
    public void simpantransaksi() {
        TAHAPPBP = sharedPreferences.getString("tahapdrop", "");
        PROPPBP = sharedPreferences.getString("propdrop", "");
        KABPBP = sharedPreferences.getString("kabdrop", "");
        KECPBP = sharedPreferences.getString("kecdrop", "");
        KELPBP = sharedPreferences.getString("keldrop", "");
        NOKPM = sharedPreferences.getString("nokpm", "");
        String mberat = "0";
        // These strings come from the timer's "%.0f" formatting. Before the first tick they are
        // null, and String.valueOf then gives "null".
        String mberatawal = String.valueOf(sisaawal);
        String mberatsisa = String.valueOf(sisadb);
        String mjumlahuang = String.valueOf(besaruangdb);
        final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
        // The chosen reason must contain "|" and the second part is sent: "A|B" sends "B". Text
        // without "|" stops the save with a warning.
        String pisahalasan[] = comboalasan.getText().toString().split("\\|");
        if (pisahalasan.length < 2) {
            pDialog.dismiss();
            Pesanapp pesan = new Pesanapp();
            pesan.Mwarning("Perhatian", "Alasan Penggantian tidak valid", SptjmperwakilanActivity.this);
            return;
        }
        JSONObject obja = new JSONObject();

        try {
            // namafilefoto and namafilefotoktp repeat the names used in the two uploads that have
            // just succeeded. Latitude and longitude come from AppController, not from the LT and
            // LG preferences used for the stamp.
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
            obja.put("rw", txtrw.getText().toString());
            obja.put("rt", txtrt.getText().toString());
            obja.put("alamatpengganti", txtalamatpengganti.getText().toString());
            obja.put("alasanpenggantian", pisahalasan[1]);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), SptjmperwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
        // The whole JSON, form text included, goes in the URL query after Base64 and Uri.encode,
        // so the URL grows with the input lengths.
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "simpanpbpperwakilan?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("pbp-service.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();

                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        // Any transport failure, time-outs included, is shown under this fixed
                        // title with the exception text appended.
                        pesan.Merror("Gagal Insert", "Gagal Insert DB:1062" + String.valueOf(e), SptjmperwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();

                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error:", "Tidak dapat respon dari server :" + ResponAPI, SptjmperwakilanActivity.this);
                        } else
                            try {
                                // Same reply shape as the other calls: {"data": {"respon",
                                // "deskripsi", "token"}}. A missing key falls to the catch below,
                                // which looks for a top-level "message".
                                final JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                final String respon = jsonPost.getString("respon");
                                final String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();

                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", SptjmperwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(SptjmperwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000);


                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Sukses ", deskripsi, SptjmperwakilanActivity.this);
                                    // The saved unstamped photo is cleared only after the server
                                    // confirms the save.
                                    editor.putString("fotocamera", "");
                                    editor.commit();

                                    // Scrolls back to the top and clears the form for the next
                                    // PBP.
                                    scpage = (ScrollView) findViewById(R.id.scpage);
                                    scpage.fullScroll(ScrollView.FOCUS_UP);
                                    bersih();

                                } else {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, SptjmperwakilanActivity.this);
                                }
                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", respon + "", SptjmperwakilanActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, SptjmperwakilanActivity.this);
                                }
                            }
                    }
                });
            }
        });
    }

    public void simpantransaksi_native() {
        if (btncekkolektif.isChecked()) {
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy");
            String format = s.format(new Date());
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
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null" + result, SptjmperwakilanActivity.this);
                } else if (result.equalsIgnoreCase("sukses")) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mpositive("Sukses", "Deskripsi: Sukses simpan penyerahan PBP", SptjmperwakilanActivity.this);
                    bersih();
                    editor.putString("fotocamera", "");
                    editor.commit();

                    scpage.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian", "Deskripsi: " + result, SptjmperwakilanActivity.this);
                }
            }

            @Override
            protected String doInBackground(Void... params) {

                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                String mberat = "0";
                String mberatawal = String.valueOf(sisaawal);
                String mberatsisa = String.valueOf(sisadb);
                String mjumlahuang = String.valueOf(besaruangdb);
                String pisahalasan[] = comboalasan.getText().toString().split("\\|");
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
                    obj.put("alasan", pisahalasan[1]);
                    obj.put("alamatpengganti", txtalamatpengganti.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SptjmperwakilanActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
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
     * Scales to the largest size that fits inside maxWidth x maxHeight with the aspect ratio kept,
     * enlarging as well as shrinking. If the picture is relatively wider than the box, the width
     * is pinned; otherwise the height is. For 4000x3000 into 1280x1080, 1.333 exceeds 1.185, so
     * the height is (int)(1280 / 1.333) = 960. Non-positive bounds or any exception return the
     * input unchanged.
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
     * Looks up the number in txtscankpm. It sends {"nopbp", "userid"} Base64-encoded in the dthp
     * query of querypbp with the bearer token, through the pinned client with 80-second timeouts.
     * On "sukses" it fills the display fields, stores nokpm and the five region parts in
     * LoginPrefs, and enables the form only if NIK and name are present.
     */
    private void getkpm() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        try {
            // Both callers of cekkondisipbp put the number in txtscankpm before this runs, so the
            // field is read here rather than PBP.
            obja.put("nopbp", txtscankpm.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), SptjmperwakilanActivity.this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "querypbp?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("pbp-service.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();

                runOnUiThread(new Runnable() {
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi" + String.valueOf(e), SptjmperwakilanActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, SptjmperwakilanActivity.this);
                        } else
                            try {
                                final JSONObject obj = new JSONObject(ResponAPI);

                                JSONObject jsonPost = obj.getJSONObject("data");
                                final String respon = jsonPost.getString("respon");
                                final String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", SptjmperwakilanActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(SptjmperwakilanActivity.this, MainActivity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000);


                                } else if (respon.equals("sukses")) {
                                    try {
                                        // The KTP buttons are enabled first and the scan field is
                                        // cleared at once. The NIK and name checks below set the
                                        // final state of every input.
                                        btnphotoktp.setEnabled(true);
                                        btnphotogalleryktp.setEnabled(true);
                                        pDialog.dismiss();
                                        txtscankpm.setText("");
                                        txtnamapenerima.requestFocus();
                                        hideKeyboard(SptjmperwakilanActivity.this);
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
                                        // namafolder must split into at least five "|"-separated
                                        // parts: "a|b|c|d|e" stores a to e under tahapdrop to
                                        // keldrop. Fewer parts throw
                                        // ArrayIndexOutOfBoundsException rather than
                                        // JSONException.
                                        String[] pisah = namafolder.split("\\|");
                                        editor.putString("nokpm", nokpm);
                                        editor.putString("tahapdrop", pisah[0]);
                                        editor.putString("propdrop", pisah[1]);
                                        editor.putString("kabdrop", pisah[2]);
                                        editor.putString("kecdrop", pisah[3]);
                                        editor.putString("keldrop", pisah[4]);
                                        editor.commit();
                                        // alokasisisa and harga must be plain integer strings such
                                        // as "25". A decimal such as "12.5" throws
                                        // NumberFormatException rather than JSONException.
                                        sisa = Integer.parseInt(alokasisisa);
                                        hargajenis = Integer.parseInt(harga);
                                        txtnik.setText(nik);
                                        txtdtt.setText(nodsk);
                                        txtnama.setText(namanik);
                                        txtalamat.setText(alamat);
                                        txtkpm.setText(nokpm);
                                        txtalokasi.setText(alokasi + " Kg");
                                        // All four photo buttons are switched off here whatever
                                        // the checkbox state. The NIK and name checks below decide
                                        // which come back on.
                                        if (btncekkolektif.isChecked()) {
                                            btnphotogallery.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphotogalleryktp.setEnabled(false);
                                        } else {
                                            btnphotogallery.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphotogalleryktp.setEnabled(false);
                                        }
                                        // Short beep on the alarm stream. The generator is
                                        // released 100 ms later, after the tone ends.
                                        ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                        toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                        new Handler().postDelayed(toneGen1::release, 100);
                                        // JSONObject.getString turns a JSON null into the text
                                        // "null", so this branch catches a null NIK and the next
                                        // one catches an empty NIK. Each failed check disables the
                                        // inputs and clears the photo flags.
                                        if (txtnik.getText().toString().equalsIgnoreCase("null")) {
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", SptjmperwakilanActivity.this);
                                            btnphotogalleryktp.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotogallery.setEnabled(false);
                                            sttphoto = "";
                                            sttktp = "";
                                            btnsimpan.setEnabled(false);
                                            txtnamapenerima.setEnabled(false);
                                            txtnikpengganti.setEnabled(false);
                                            txtalamatpengganti.setEnabled(false);
                                            comboalasan.setEnabled(false);
                                            txtnamapenerima.requestFocus();
                                            txtrt.setEnabled(false);
                                            txtrw.setEnabled(false);

                                        } else if (TextUtils.isEmpty(txtnik.getText().toString())) {
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]", SptjmperwakilanActivity.this);
                                            btnphotogalleryktp.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotogallery.setEnabled(false);
                                            sttphoto = "";
                                            sttktp = "";
                                            btnsimpan.setEnabled(false);
                                            viewphotoktp.setImageResource(android.R.color.transparent);
                                            viewphoto.setImageResource(android.R.color.transparent);
                                            txtnamapenerima.setEnabled(false);
                                            txtnikpengganti.setEnabled(false);
                                            txtalamatpengganti.setEnabled(false);
                                            comboalasan.setEnabled(false);
                                            txtnamapenerima.requestFocus();
                                            txtrt.setEnabled(false);
                                            txtrw.setEnabled(false);

                                        } else if (TextUtils.isEmpty(txtnama.getText().toString())) {
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nama Null]", SptjmperwakilanActivity.this);
                                            btnphotogalleryktp.setEnabled(false);
                                            btnphotoktp.setEnabled(false);
                                            btnphoto.setEnabled(false);
                                            btnphotogallery.setEnabled(false);
                                            sttphoto = "";
                                            sttktp = "";
                                            btnsimpan.setEnabled(false);
                                            viewphotoktp.setImageResource(android.R.color.transparent);
                                            viewphoto.setImageResource(android.R.color.transparent);
                                            txtnamapenerima.setEnabled(false);
                                            txtnikpengganti.setEnabled(false);
                                            txtalamatpengganti.setEnabled(false);
                                            comboalasan.setEnabled(false);
                                            txtnamapenerima.requestFocus();
                                            txtrt.setEnabled(false);
                                            txtrw.setEnabled(false);

                                        } else {
                                            btnphotogalleryktp.setEnabled(true);
                                            btnphotoktp.setEnabled(true);
                                            btnphoto.setEnabled(true);
                                            btnphotogallery.setEnabled(true);
                                            sttphoto = "";
                                            sttktp = "";
                                            btnsimpan.setEnabled(true);
                                            txtnamapenerima.setEnabled(true);
                                            txtnikpengganti.setEnabled(true);
                                            txtalamatpengganti.setEnabled(true);
                                            comboalasan.setEnabled(true);
                                            txtnamapenerima.requestFocus();
                                            txtrt.setEnabled(true);
                                            txtrw.setEnabled(true);
                                        }
                                    } catch (JSONException e) {
                                        pDialog.dismiss();
                                        e.printStackTrace();
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Error", "Deskripsi: " + e + " " + ResponAPI, SptjmperwakilanActivity.this);
                                    }
                                } else {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Perhatian ", respon, SptjmperwakilanActivity.this);
                                    pDialog.dismiss();
                                    bersih();
                                }
                            } catch (JSONException e) {
                                try {
                                    JSONObject obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP", SptjmperwakilanActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(SptjmperwakilanActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex, SptjmperwakilanActivity.this);
                                }
                            }
                    }
                });
            }
        });
    }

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
                final AppController application = (AppController) SptjmperwakilanActivity.this.getApplication();
                try {
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    final String status = jsonPost.getString("status");
                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out", "Deskripsi: Null" + httpResponseMsgview, SptjmperwakilanActivity.this);
                    } else if (httpResponseMsgview.equals("<br />")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Middle Syntax error", "Deskripsi: Gagal menjalakan perintah", SptjmperwakilanActivity.this);
                    } else {
                        if (TextUtils.isEmpty(status)) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Time Out", "Deskripsi: Status Null" + httpResponseMsgview, SptjmperwakilanActivity.this);
                        } else {
                            if (status.equals("sukses")) {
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
                                    txtkpm.setText(nokpm);
                                    txtalokasi.setText(alokasi + " Kg");
                                    txtnamapenerima.setEnabled(true);
                                    txtnikpengganti.setEnabled(true);
                                    txtalamatpengganti.setEnabled(true);
                                    txtnamapenerima.requestFocus();
                                    comboalasan.setEnabled(true);
                                    ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error", "Deskripsi: " + e + " " + httpResponseMsgview, SptjmperwakilanActivity.this);
                                }
                            } else {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian", "Deskripsi: " + status, SptjmperwakilanActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error", "Deskripsi: " + e + "Gagal Menjalakan Perintah Cek Nomor PBP tidak Valid Deskripsi System : " + httpResponseMsgview, SptjmperwakilanActivity.this);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String httpnokpm = getString(R.string.link_aplikasi) + "trviewpkpmbertahap.php";
                hashMaploginMasuk.put("nokpm", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }

        }
        LoginaClass loginClass = new LoginaClass();
        String mnokpm = txtscankpm.getText().toString();
        loginClass.execute(mnokpm); //mengirim hasil edit text
    }

    /**
     * POSTs a url-encoded form and returns the response body as one string. Returns "" when the
     * status is not 200 or anything throws; the upload callers treat "" as a time-out.
     */
    public class ImageProcessClass {
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {
            StringBuilder stringBuilderObject;
            stringBuilderObject = new StringBuilder();
            try {
                URL url;
                HttpURLConnection httpURLConnectionObject;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC;
                url = new URL(requestURL);
                httpURLConnectionObject = (HttpURLConnection) url.openConnection();
                // Connect and read each wait up to 19 seconds, so a slow upload of a large Base64
                // photo can fail with a time-out that comes back as "".
                httpURLConnectionObject.setReadTimeout(19000);
                httpURLConnectionObject.setConnectTimeout(19000);
                httpURLConnectionObject.setRequestMethod("POST");
                httpURLConnectionObject.setDoInput(true);
                httpURLConnectionObject.setDoOutput(true);
                OutPutStream = httpURLConnectionObject.getOutputStream();
                bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                // Only HTTP 200 reads the body. readLine drops line breaks, so a multi-line reply
                // arrives joined; the callers compare the whole string with "sukses".
                RC = httpURLConnectionObject.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilderObject = new StringBuilder();
                    String line;
                    while ((line = bufferedReaderObject.readLine()) != null) {
                        stringBuilderObject.append(line);
                    }
                    bufferedReaderObject.close();
                }
                httpURLConnectionObject.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilderObject.toString();
        }

        // builds a url-encoded form body from the parameters
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {
            StringBuilder stringBuilderObject;
            stringBuilderObject = new StringBuilder();
            check = true;
            // HashMap iteration order is unspecified, so the pairs are written in no fixed order.
            // URLEncoder turns the "+", "/", "=" and line breaks of Base64 values into %2B, %2F,
            // %3D and %0A.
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
     * Clears the lookup fields and scan text and turns off RT, RW and the KTP controls. If
     * btncekkolektif is checked, the substitute's name, NIK, address and both previews are kept.
     * Otherwise they are cleared and the box is unchecked. All four photo buttons end disabled
     * either way. sttphoto and sttktp are not reset here; getkpm resets them.
     */
    public void bersih() {
        txtnik.setText("");
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        btncekkolektif.setVisibility(View.GONE);
        txtdtt.setText("");
        txtrt.setEnabled(false);
        txtrt.setText("");
        txtrw.setText("");
        txtrw.setEnabled(false);
        txtscankpm.setText("");
        viewphotoktp.setEnabled(false);
        btnphotoktp.setEnabled(false);
        if (btncekkolektif.isChecked()) {
            txtnamapenerima.setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti.setEnabled(false);
            comboalasan.setEnabled(false);
            btnphotogallery.setEnabled(false);
            btnphoto.setEnabled(false);
            btnphotoktp.setEnabled(false);
            btnphotogalleryktp.setEnabled(false);
        } else {
            txtnamapenerima.setText("");
            txtalamatpengganti.setText("");
            txtnikpengganti.setText("");
            txtnamapenerima.setEnabled(false);
            txtalamatpengganti.setEnabled(false);
            txtnikpengganti.setEnabled(false);
            btncekkolektif.setChecked(false);
            viewphoto.setImageResource(android.R.color.transparent);
            viewphotoktp.setImageResource(android.R.color.transparent);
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

    @Override
    public void onBackPressed() {
        lanjut();
    }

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
     * Cancels both self-restarting timers, which would otherwise keep ticking after the screen is
     * gone. It also releases the camera source and disconnects the GPS fetcher.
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
     * Plays the click sound, which frees its MediaPlayer when done, then opens MenuMasterActivity
     * and finishes this activity.
     */
    public void lanjut2() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(this, MenuMasterActivity.class);
        startActivity(intent);
        finish();
    }

    private String formatRupiah(Double number) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        return formatRupiah.format(number);
    }

    /**
     * Asks the fused provider for the last known location. When one exists, it writes the
     * coordinates, a map link and the geocoded address fields into AppController. Without fine or
     * coarse location permission it returns at once and asks for none. A null location leaves
     * AppController unchanged, so the timer keeps calling this every second while Latitude is 0.
     */
    private void panggilmaps() {
        final AppController application = (AppController) getApplication();
        FusedLocationProviderClient mFusedLocation = LocationServices
                .getFusedLocationProviderClient(this);

        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;

        }
        // Binding the listener to this activity removes it when the activity stops. onSuccess runs
        // on the main thread, which is where the geocoder lookup below also runs.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("My Current location",
                            "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());

                    try {
                        // Geocoder runs on the main thread here. Latitude and Longitude are set
                        // before the address lookup, so an IOException or an empty result leaves
                        // only the address fields at their earlier values.
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        addresses = geocoder.getFromLocation(location.getLatitude(),
                                location.getLongitude(), 1);
                        // Only the first address is used. An empty list keeps the earlier
                        // GpsAlamat, GpsKota, GpsKodePos and GpsKeterangan values.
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
}
