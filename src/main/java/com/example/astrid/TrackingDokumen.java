/*
 * Looks up one tracking record (a PBP, a drop point, an uploaded document or a DocOut), fills a
 * result form and loads the record's photo. A selection in combo sets the scan hint and which
 * panels show. btnproses then reads the code before the pipe and calls getkpm, getdocout,
 * getupload or getdroppoint. Each runs a local AsyncTask that posts the scanned number through
 * HttpParse, checks the JSON status, fills views and loads the image through a chain of Picasso
 * fallbacks. The chain records the URL that worked in AppController.Linkwebview, and a tap on the
 * photo later opens that URL. latitude, longitude, STTFILE, URLDOWNLOAD and the URL fields carry
 * state between a lookup and the buttons.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingDokumen extends AppCompatActivity {

    /**
     * Opened in onCreate on the "LoginPrefs" file; only "userid" and "idkantor" are read from it.
     */
    SharedPreferences sharedPreferences;

    /**
     * pDialog covers the image loading and the document-type fetch, and pDialogLogin covers the
     * request phase of a lookup. Each lookup assigns a new dialog to the field, so a callback that
     * runs later dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog pDialog, pDialogLogin, progressDialog;

    /**
     * Views of the PBP result panel "form". getkpm fills these and bersih clears them; txtinfosvr
     * shows which server the photo came from.
     */
    TextView txtinfosvr, txtkpm, txtdtt, txtnama, txtalamat, txtalokasi, txttglserah  ;
    /**
     * Views of the "formupload" panel. getdocout and getupload both write into it.
     */
    TextView txtnodokupload, txtidkantorupload, txtuseridupload, txttglupload, txtinfosvrupload, txtinfosvraupload;

    /**
     * Views of the "formdroppoint" panel, filled by getdroppoint; txtinfosvrdrop shows which
     * server supplied the photo.
     */
    TextView txtnospmdrop, txtidgudangdrop, txtnotrukdrop, txtalamatdrop, txttotaldrop, txtsopirdrop, txttgldrop, txtinfosvrdrop;
    TextInputLayout comboicon, combojenisdokicon, txtscankpmicon;
    AutoCompleteTextView combo;
    AutoCompleteTextView combojenisdok;
    ImageView viewfoto, btnback;
    /**
     * Endpoint that returns the document-type list. It is built in onCreate from the link_aplikasi
     * string resource plus "spinnerdoc.php".
     */
    String JSON_URL;
    /**
     * Result of splitting the chosen document-type entry on "|". It stays null until the user
     * picks an entry, and getupload refuses to run while it is null; element 0 is sent as the
     * "jenisdoc" parameter.
     */
    String[] JENISDOK;
    Button btnputar, btnzoomin, btnzoomout, btnkordinat, btndownload, btnproses;
    SurfaceView cameraView;
    CameraSource cameraSource;
    EditText txtscankpm;
    SharedPreferences.Editor editor;
    Geocoder geocoder;
    List<Address> addresses;
    LocationFetcher locationFetcher;
    String HasilLoginMasuk;
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    private Uri imageUri;
    String besaruangdb,jumlahhargadb,sisadb;
    String sisaawal;
    LinearLayout Licamera,formdroppoint,formupload,form;
    ContentValues values;
    boolean check = true;
    /**
     * One parameter map kept on the activity and reused by every lookup's doInBackground. Keys put
     * by an earlier request, such as "jenisdoc", are never removed, so they are still in the map
     * on later posts.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<String, String>();
    /**
     * Shared HTTP helper; postRequest is called from the AsyncTask worker threads and returns the
     * response body as a String.
     */
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * Chooses what a tap on the photo opens: "0" opens WebviewActivity with the current
     * Linkwebview, and "1" first sets Linkwebview to URLDOWNLOAD. btnproses resets it to "0", and
     * only the last fallback in getdocout sets "1", when the file name ends in "pdf".
     */
    String  STTFILE = "0";
    /**
     * Filled from SharedPreferences in onCreate; getdokumen instead reads the user id from
     * AppController.userid.
     */
    String UserID = "", IDKANTOR = "";
    /**
     * Running pinch-zoom factor, multiplied by each scale step in ScaleListener and clamped to
     * 0.1..10.
     */
    private float mScaleFactor = 1.f;
    /**
     * An empty latitude means no lookup has succeeded yet, and btnkordinat checks this. getkpm and
     * getdroppoint copy the server's coordinates here; getdocout and getupload store zero strings;
     * a status other than "sukses" clears both.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Opened by btndownload and by a photo tap when STTFILE is "1"; getdocout rewrites it to a
     * document-viewer URL when a PDF cannot be shown as an image.
     */
    String URLDOWNLOAD ="https://google.co.id";
    /**
     * Image URLs for the current lookup, assigned by getupload, getdroppoint and getkpm. getdocout
     * builds local variables with the same names instead, so it leaves these fields untouched.
     */
    String URLAWSNEW ="";
    String URLAWS ="";
    String URL85 ="";
    String URL45 ="";
    String URL119 ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order inside onCreate matters: JSON_URL is set before getdokumen runs, the views are
        // bound before the listeners use them, and scaleGestureDetector exists before onTouchEvent
        // is called.
        super.onCreate(savedInstanceState);
        JSON_URL = getString(R.string.link_aplikasi)+"spinnerdoc.php";
        setContentView(R.layout.activity_tracking_dokumen);
        // Applies the slide animations to the transition into this screen.
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);


        // Binding of the upload panel; both DocOut and upload results are written into these
        // views.
        txtnodokupload = (TextView)findViewById(R.id.txtnodocupload);
        txtidkantorupload = (TextView)findViewById(R.id.txtidkantorupload);
        txtuseridupload = (TextView)findViewById(R.id.txtuseridupload);
        txttglupload = (TextView)findViewById(R.id.txttglupload);
        txtinfosvraupload = (TextView)findViewById(R.id.txtinfosvrupload);
        txtinfosvrupload = (TextView)findViewById(R.id.txtinfosvrupload);

        txtnospmdrop = (TextView)findViewById(R.id.txtnospmdrop);
        txtidgudangdrop = (TextView)findViewById(R.id.txtidgudangdrop);
        txtnotrukdrop = (TextView)findViewById(R.id.txtnotrukdrop);
        txtalamatdrop = (TextView)findViewById(R.id.txtalamatdrop);
        txttotaldrop = (TextView)findViewById(R.id.txttotaldrop);
        txtsopirdrop = (TextView)findViewById(R.id.txtsopirdrop);
        txttgldrop = (TextView)findViewById(R.id.txttgldrop);
        // The drop point panel's server label uses the id txtinfosvradrop.
        txtinfosvrdrop = (TextView)findViewById(R.id.txtinfosvradrop);

        btnback = (ImageView) findViewById(R.id.btnback);
        Licamera = (LinearLayout) findViewById(R.id.Licamera);
        // txtscankpm holds the number to look up, whether typed or scanned; every lookup reads it
        // just before its task executes.
        txtscankpm= (EditText) findViewById(R.id.txtscan);
        txtscankpmicon= (TextInputLayout) findViewById(R.id.txtscanicon);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);

        viewfoto = (ImageView) findViewById(R.id.viewfoto);
        txtkpm = (TextView) findViewById(R.id.txtkpm);
        txtdtt = (TextView) findViewById(R.id.txtdtt);
        txtnama = (TextView) findViewById(R.id.txtnama);
        txtalamat = (TextView) findViewById(R.id.txtalamat);
        txtalokasi = (TextView) findViewById(R.id.txtberat);
        txttglserah = (TextView) findViewById(R.id.txttglserah);
        btnputar = (Button) findViewById(R.id.btnputar);
        btnzoomin = (Button) findViewById(R.id.btnzoomin);
        btnzoomout = (Button) findViewById(R.id.btnzoomout);
        btnkordinat = (Button) findViewById(R.id.btnkordinat);
        txtinfosvr = (TextView) findViewById(R.id.txtinfosvra);


        combo = (AutoCompleteTextView) findViewById(R.id.combo);
        comboicon = (TextInputLayout) findViewById(R.id.comboicon);
        btndownload = (Button) findViewById(R.id.btndownload);

        combojenisdok = (AutoCompleteTextView) findViewById(R.id.combojenisdok);
        combojenisdokicon = (TextInputLayout) findViewById(R.id.combojenisdokicon);
        // The document-type dropdown starts hidden, and only choosing report "02" shows it.
        combojenisdokicon.setVisibility(View.GONE);
        btnproses = (Button) findViewById(R.id.btnproses);


        form = (LinearLayout) findViewById(R.id.form);
        formdroppoint = (LinearLayout) findViewById(R.id.formdroppoint);
        formupload=(LinearLayout)findViewById(R.id.formupload);
        // All three result panels start hidden; btnproses shows the one that matches the chosen
        // report.
        formupload.setVisibility(View.GONE);
        form.setVisibility(View.GONE);
        formdroppoint.setVisibility(View.GONE);

        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        ///////////////////////////////COMBO JENIS LAPORAN//////////////////////////////////////////////////
        if(!TextUtils.isEmpty(combo.getText().toString())){

            comboicon.setEndIconDrawable(R.drawable.ic_ceklis2);

        }else{
            comboicon.setEndIconDrawable(R.drawable.ic_dropdown);
        }
        ///////////////////////////////END COMBO JENIS LAPORAN//////////////////////////////////////////////////

        ///////////////////////////////COMBO JENIS DOKUMEN//////////////////////////////////////////////////
        if(!TextUtils.isEmpty(combojenisdok.getText().toString())){

            combojenisdokicon.setEndIconDrawable(R.drawable.ic_ceklis2);

        }else{
            combojenisdokicon.setEndIconDrawable(R.drawable.ic_dropdown);
        }
        ///////////////////////////////END COMBO JENIS DOKUMEN//////////////////////////////////////////////////

        final String[] Subjects = { "01|Tracking Drop Point", "02|Tracking Dokumen Upload","04|Tracking PBP" };
        // Each entry is "code|label". Only the code before the pipe drives the branches below, so
        // new entries must keep that prefix format.
        final ArrayAdapter<String> comboadapter = new ArrayAdapter<String>(this,  R.layout.dropdown_item, Subjects);
        combo.setAdapter(comboadapter);

        // On a document-type pick this plays the click sound, updates the icon and stores the
        // split entry in JENISDOK for getupload.
        combojenisdok.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each click creates its own MediaPlayer and releases it when playback completes,
                // so no player is kept after the sound ends. The same three lines appear in every
                // click handler below.
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                if(TextUtils.isEmpty(combojenisdok.getText().toString())){
                    combojenisdokicon.setEndIconDrawable(R.drawable.ic_dropdown);
                }else {
                    combojenisdokicon.setEndIconDrawable(R.drawable.ic_ceklis2);
                    // For an entry "6|Label" the split gives JENISDOK = ["6", "Label"], and
                    // getupload later sends "6".
                    JENISDOK = combojenisdok.getText().toString().split("\\|");
                }

            }

        });

        // Picking a report only prepares the screen: it changes the scan hint, shows the
        // document-type dropdown for "02" and hides every result panel. The lookup itself waits
        // for btnproses.
        combo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                if(TextUtils.isEmpty(combo.getText().toString())){
                    comboicon.setEndIconDrawable(R.drawable.ic_dropdown);
                }else {
                    comboicon.setEndIconDrawable(R.drawable.ic_ceklis2);

                    // For "02|Tracking Dokumen Upload" the split gives jenislap[0] = "02", which
                    // selects the third branch below.
                    String[] jenislap = combo.getText().toString().split("\\|");
                    if (jenislap[0].equalsIgnoreCase("04")) {
                        txtscankpmicon.setHint("Input No. PBP");
                        combojenisdokicon.setVisibility(View.GONE);
                        form.setVisibility(View.GONE);
                        formdroppoint.setVisibility(View.GONE);
                        formupload.setVisibility(View.GONE);
                    } else  if (jenislap[0].equalsIgnoreCase("03")) {
                        txtscankpmicon.setHint("Input No. DocOut");
                        combojenisdokicon.setVisibility(View.GONE);
                        form.setVisibility(View.GONE);
                        formdroppoint.setVisibility(View.GONE);
                        formupload.setVisibility(View.VISIBLE);
                    } else  if (jenislap[0].equalsIgnoreCase("02")) {
                        txtscankpmicon.setHint("Input No. Dokumen");
                        // Only the upload report needs a document type, because getupload sends
                        // JENISDOK[0] and uses it to pick the image folder depth.
                        combojenisdokicon.setVisibility(View.VISIBLE);
                        form.setVisibility(View.GONE);
                        formdroppoint.setVisibility(View.GONE);
                        formupload.setVisibility(View.GONE);
                    } else  if (jenislap[0].equalsIgnoreCase("01")) {
                        txtscankpmicon.setHint("No. BAST");
                        combojenisdokicon.setVisibility(View.GONE);
                        form.setVisibility(View.GONE);
                        formdroppoint.setVisibility(View.GONE);
                        formupload.setVisibility(View.GONE);
                    }
                }

            }

        });

        // The download button stays hidden, so URLDOWNLOAD is reached through a photo tap when
        // STTFILE is "1".
        btndownload.setVisibility(View.GONE);
        // Dispatches a lookup from the chosen report code. Each branch first shows the matching
        // panel and then starts the request.
        btnproses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // Resets the photo-tap mode so a PDF marker from an earlier DocOut lookup does not
                // carry into this one.
                STTFILE="0";
                // When no report is chosen the text is empty, the split gives [""], none of the
                // codes match and the final else shows an error instead of calling a lookup.
                String[] jenislap = combo.getText().toString().split("\\|");

                if (jenislap[0].equalsIgnoreCase("04")) {
                    form.setVisibility(View.VISIBLE);
                    formdroppoint.setVisibility(View.GONE);
                    formupload.setVisibility(View.GONE);
                    // Report "04" shows the PBP panel and calls getkpm.
                    getkpm();
                } else  if (jenislap[0].equalsIgnoreCase("03")) {
                    form.setVisibility(View.GONE);
                    formdroppoint.setVisibility(View.GONE);
                    formupload.setVisibility(View.VISIBLE);
                    // Report "03" uses the upload panel and calls getdocout.
                    getdocout();
                } else  if (jenislap[0].equalsIgnoreCase("02")) {
                    form.setVisibility(View.GONE);
                    formdroppoint.setVisibility(View.GONE);
                    formupload.setVisibility(View.VISIBLE);
                    // Report "02" uses the upload panel and calls getupload, which also needs a
                    // document type to be chosen.
                    getupload();
                } else  if (jenislap[0].equalsIgnoreCase("01")) {
                    form.setVisibility(View.GONE);
                    formdroppoint.setVisibility(View.VISIBLE);
                    formupload.setVisibility(View.GONE);
                    // Report "01" shows the drop point panel and calls getdroppoint with the BAST
                    // number.
                    getdroppoint();
                }else{
                    Pesanapp pesan = new Pesanapp();
                    // Shown when no report type is chosen; all panels are hidden again.
                    pesan.Merror("Error","Deskripsi: Silahkan dipilih dahulu jenis laporan",TrackingDokumen.this);
                    form.setVisibility(View.GONE);
                    formdroppoint.setVisibility(View.GONE);
                    formupload.setVisibility(View.GONE);
                }

            }
        });


        // Missing keys give empty strings, since the default passed is "".
        UserID = sharedPreferences.getString("userid", "");
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        // The Geocoder uses the device's default locale.
        geocoder = new Geocoder(this, Locale.getDefault());

        // The photo stays hidden until a lookup reaches its success branch, which makes it visible
        // again.
        viewfoto.setVisibility(View.GONE);

        // On Android 11 (API 30) and later, if the app lacks all-files access, this opens the
        // system settings page for this package. The activity does not wait for the user's answer
        // and carries on with setup.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                Intent getpermission = new Intent();
                getpermission.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // A "package:" URI names this app, so the settings screen opens on its own entry.
                Uri uri = Uri.fromParts("package", this.getPackageName(),null);
                getpermission.setData(uri);
                startActivity(getpermission);
            }
        }


        // Opens the record's position in a map viewer. latitude and longitude are put into a maps
        // place path as "lat,long"; after a DocOut or upload lookup they are the zero strings, so
        // the map opens at 0,0.
        btnkordinat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // An empty latitude means no lookup has succeeded, so a warning is shown through
                // Pesanapp instead.
                if(TextUtils.isEmpty(latitude)){
                    AppController application = ((AppController)getApplication());
                    application.Pesan = "Silahkan lakukan pencarian PBP dahulu";
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                }else {

                    String AlamatMaps = "https://www.google.co.id/maps/place/"+latitude+","+longitude;
                    Uri uri = Uri.parse(AlamatMaps);
                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);

                }

            }
        });

        // Must be created before any touch reaches onTouchEvent, which passes every activity-level
        // touch to this detector.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // Rotates the shown picture a further 90 degrees clockwise on each tap, by reading the
        // view's drawing cache and setting the rotated bitmap back into the view.
        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // When the drawing cache is off or nothing has been drawn, getDrawingCache returns
                // null and the tap does nothing.
                viewfoto.buildDrawingCache();
                Bitmap bmap = viewfoto.getDrawingCache();
                if (bmap != null) {
                    Bitmap image = rotateImage(bmap, 90);
                    viewfoto.setImageBitmap(image);
                }
            }
        });

        // Zoom steps of 1 on the view's scale, so scale 1 becomes 2, then 3. The pinch gesture
        // writes the same scale properties directly.
        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                float x = viewfoto.getScaleX();
                float y = viewfoto.getScaleY();
                viewfoto.setScaleX(x + 1);
                viewfoto.setScaleY(y + 1);
            }
        });
        // Steps the scale down by 1 and never below 1, so 3 goes to 2, then 1, then stays at 1.
        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                float x = viewfoto.getScaleX();
                float y = viewfoto.getScaleY();
                viewfoto.setScaleX(Math.max(1f, x - 1));
                viewfoto.setScaleY(Math.max(1f, y - 1));
            }
        });

        // The detector accepts every barcode format. The camera source feeds it 640x480 preview
        // frames with autofocus, but it only starts when the scan icon is tapped.
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640,480).setAutoFocusEnabled(true).build();

        txtscankpm.setText("");
        // Enter on an empty field only shows a toast. Returning false lets the key go on to the
        // field's normal handling, and no lookup starts from the keyboard.
        txtscankpm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    if(TextUtils.isEmpty(txtscankpm.getText().toString())){
                        Toast.makeText(TrackingDokumen.this,"No_PBP kosong!",Toast.LENGTH_LONG).show();

                    }
                }

                return false;
            }
        });

        // Opens URLDOWNLOAD in WebviewActivity by putting it into AppController.Linkwebview first,
        // which WebviewActivity is given no other way.
        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppController application = ((AppController)getApplication());
                application.Linkwebview = URLDOWNLOAD;
                Intent intent = new Intent(TrackingDokumen.this, WebviewActivity.class);
                startActivity(intent);


            }
        });

        // camera preview stays collapsed until the scan icon is tapped
        LinearLayout.LayoutParams paramsbtn = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        // LayoutParams sizes are in pixels, so the preview area is shrunk to 1x1 pixel.
        paramsbtn.height = 1;
        paramsbtn.width = 1;
        Licamera.setLayoutParams(paramsbtn);

        // Starts the barcode camera when a finger lifts over the end icon of the scan field; any
        // other touch is passed on by returning false.
        txtscankpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                } else {
                    // The end icon is getCompoundDrawables()[2], and a touch counts when its raw x
                    // lies within that icon's width from the field's right edge.
                    if (motionEvent.getRawX() >= txtscankpm.getRight() - txtscankpm.getCompoundDrawables()[2].getBounds().width()) {

                        try {
                            LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            // Grows the preview to 300x300 pixels and starts the camera into the
                            // SurfaceView's holder.
                            paramsspj.height = 300;
                            paramsspj.width = 300;
                            Licamera.setLayoutParams(paramsspj);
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

        // A tap on the preview collapses it to 1 pixel high, keeping the width, and stops the
        // camera without filling the field.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        // The only handler here that leaves the screen, through lanjut2; the system back key goes
        // to lanjut instead.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                lanjut2();
            }
        });

        // Frames are decoded off the main thread, so receiveDetections posts its UI work through
        // txtscankpm instead of touching views directly.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Most frames contain no barcode, and this check skips them.
                if (barcodes.size() != 0) {
                    txtscankpm.post(new Runnable() {
                        @Override
                        public void run() {
                            // Takes the first detected barcode; if a frame holds several, the
                            // others are ignored. Stopping the camera right after means only one
                            // value is filled per start.
                            txtscankpm.setText(barcodes.valueAt(0).displayValue);
                            Licamera.setVisibility(View.INVISIBLE);

                            LinearLayout.LayoutParams params;
                            params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();

                        }
                    });
                }
            }
        });

        viewfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(TrackingDokumen.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                if(STTFILE.equalsIgnoreCase("0")){
                    Intent intent = new Intent(TrackingDokumen.this, WebviewActivity.class);
                    startActivity(intent);
                }else  if(STTFILE.equalsIgnoreCase("1")){
                    AppController application = ((AppController)getApplication());
                    application.Linkwebview = URLDOWNLOAD;
                    Intent intent = new Intent(TrackingDokumen.this, WebviewActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Runs last, after every listener is attached, so the document-type list can be filled
        // into a dropdown that already has its click handler.
        getdokumen();

    }

    /**
     * Fetches the document-type list with a Volley POST and fills combojenisdok through
     * getdatadoc. The response is expected as {"result":[{"data":"code|label"}, ...]}; a body that
     * does not parse that way shows a timeout warning, and a network error shows an error dialog
     * with the VolleyError text.
     */
    private void getdokumen() {
        AppController application = ((AppController)getApplication());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The dialog is created inside onResponse, on the main thread, and dismissed at
                // the end of the same callback, so it covers only the parsing and adapter setup.
                pDialog = new ProgressDialog(TrackingDokumen.this);
                pDialog.setCancelable(false);
                pDialog.setMessage("Menampilkan data jenis dokumen");
                pDialog.show();

                try {
                    JSONObject j = new JSONObject(response);
                    // A missing "result" key throws JSONException, which goes to the catch below.
                    JSONArray resultjenisdok = j.getJSONArray("result");
                    getdatadoc(resultjenisdok);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Time OUT"," Gagal ambil data jenis Dokumen, Silahkan coba beberapa saat lagi",TrackingDokumen.this);
                }
                // Dismissed whether parsing worked or failed, because it sits after the try/catch.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Pesanapp pesan = new Pesanapp();
                pesan.Merror("Error","Deskripsi: "+error,TrackingDokumen.this);


            }
        }) {
            // Sends the logged-in id as "userid", read from AppController.userid rather than from
            // the UserID field loaded from prefs.
            @Override
            protected Map<String, String> getParams()  {
                AppController application = (AppController)getApplication();
                String userid = application.userid;
                HashMap<String, String> map = new HashMap<>();
                //here you pass params
                map.put("userid",userid);
                return map;
            }
        };
        // A new request queue is created on each call, and getdokumen is called once from
        // onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Allows 60000 ms for the first attempt and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);


    }

    /**
     * Builds the dropdown list from each element's "data" string. Elements that are not objects or
     * lack "data" are logged and skipped, so the list can be shorter than the array, and an empty
     * array gives an empty dropdown.
     */
    private void getdatadoc(JSONArray j) {
        ArrayList<String> catList = new ArrayList<>();
        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = j.getJSONObject(i);
                catList.add(json.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        combojenisdok.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, catList));
    }

    /**
     * Looks up a DocOut by the number in txtscankpm: it posts "nodoc" to trackingdocout.php, fills
     * the upload panel and loads the photo from a three-server fallback chain. When all three fail
     * and the file is a PDF, it switches the photo tap to a document-viewer URL.
     */
    private void getdocout() {

        // Clears any background set on the photo view, so only the image loaded below is shown.
        viewfoto.setBackgroundDrawable(null);
        class LoginaClass extends AsyncTask<String, Void, String> {

            /**
             * Runs on the main thread before the request: bersih clears the PBP panel, the photo
             * and the scan field, then a cancelable progress dialog opens.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bersih();
                pDialogLogin = new ProgressDialog(TrackingDokumen.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Tracking Upload Dokumen");
                pDialogLogin.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {

                super.onPostExecute(httpResponseMsgview);

                AppController application = ((AppController)getApplication());

                try {
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status=jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                    } else {
                            // An exact body of "<br />" is treated as a syntax error in the server
                            // script.
                            if(httpResponseMsgview.equals("<br />")){
                                application.Pesan ="Ada Kesalahan Syntax pada API";
                                pDialogLogin.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Middle Syntax Error","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                            }else {

                                if (TextUtils.isEmpty(status))
                                {
                                    pDialogLogin.dismiss();
                                    application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                     pDialogLogin.dismiss();
                                }
                                else if (status.equals("sukses")){
                                    pDialogLogin.dismiss();

                                    try {
                                    // Every key read here must exist in the response; a missing
                                    // one jumps to the inner catch, which dismisses the request
                                    // dialog and warns "API NULL From Server".
                                    String nodoc = jsonPost.getString("nodoc").trim();
                                    String foto = jsonPost.getString("foto");
                                    String idkantor = jsonPost.getString("idkantor").trim();
                                    String userentri = jsonPost.getString("userentri");
                                    String tglentri = jsonPost.getString("tglentri");

                                    // A DocOut has no location, so zero strings are stored. They
                                    // are not empty, which lets btnkordinat open a map at 0,0
                                    // instead of showing its warning.
                                    latitude = "0.00000";
                                    longitude = "0.000000";
                                    viewfoto.setVisibility(View.VISIBLE);
                                    btnkordinat.setVisibility(View.VISIBLE);

                                    txtnodokupload.setText(nodoc);
                                    txtidkantorupload.setText(idkantor);
                                    txtuseridupload.setText(userentri);
                                    txttglupload.setText(tglentri);


                                    String ekstensi;
                                    // Takes the last three characters of the file name as its
                                    // extension, so "scan.pdf" gives "pdf". It is only tested when
                                    // every image URL fails.
                                    ekstensi = foto.substring(foto.length() - 3);


                                    pDialog = new ProgressDialog(TrackingDokumen.this);
                                    pDialog.setCancelable(false);
                                    pDialog.setMessage("Mohon tunggu proses menampilkan Gambar...");
                                    pDialog.show();


                                    // The first ten characters of tglentri are its date, and
                                    // removing the dashes gives the day folder, so "YYYY-MM-DD
                                    // hh:mm:ss" becomes "YYYYMMDD".
                                    String tglDate = tglentri.substring(0,10);
                                    String asubdua = tglDate.replace("-", "");
                                    // These are locals, not the fields of the same names. The
                                    // chain below tries them in the order link_gambar_READ, then
                                    // link_cadangan_20, then link_cadangan_40.
                                    String URLAWS = getString(R.string.link_gambar_READ)+"img/dokumen/docout/"+asubdua+"/"+foto;
                                    String URL85 = getString(R.string.link_cadangan_20) + "files/img/dokumen/docout/"+asubdua+"/"+foto;
                                    String URL45 = getString(R.string.link_cadangan_30) + "files/img/dokumen/docout/"+asubdua+"/"+foto;
                                    String URL119 = getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/docout/"+asubdua+"/"+foto;
                                    // fit() defers loading until viewfoto has a measured size,
                                    // centerInside keeps the whole picture visible, and NO_CACHE
                                    // makes Picasso skip the HTTP disk cache when reading, so each
                                    // lookup fetches the file again.
                                    Picasso.get()
                                            .load(URLAWS)
                                            .fit()
                                            .centerInside()
                                            .networkPolicy(NetworkPolicy.NO_CACHE)

                                            .into(viewfoto, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    // On success the label names the server, Linkwebview
                                                    // gets the URL that worked so a photo tap opens the
                                                    // same file, and the image dialog closes.
                                                    txtinfosvrupload.setText("Load From svr : AWS");
                                                    AppController application = ((AppController)getApplication());
                                                    application.Linkwebview = URLAWS;
                                                   pDialog.dismiss();
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // Each onError starts the next URL, so at most one
                                                    // load is in flight, and exactly one success or the
                                                    // final error callback closes pDialog.
                                                    Picasso.get()
                                                            .load(URL85).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                            .into(viewfoto, new Callback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    txtinfosvrupload.setText("Load From svr : 85");
                                                                    AppController application = ((AppController)getApplication());
                                                                    application.Linkwebview = URL85;
                                                                   pDialog.dismiss();
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    Picasso.get()
                                                                            .load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                            .into(viewfoto, new Callback() {
                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    txtinfosvrupload.setText("Load From svr : 119");
                                                                                    AppController application = ((AppController)getApplication());
                                                                                    application.Linkwebview = URL119;
                                                                                  pDialog.dismiss();
                                                                                }

                                                                                @Override
                                                                                public void onError(Exception e) {
                                                                                    pDialog.dismiss();
                                                                                    txtinfosvrupload.setText("Gambar tidak ditemukan");
                                                                                    AppController application = ((AppController)getApplication());
                                                                                    application.Linkwebview = "http://";

                                                                                    // For a PDF the file cannot be decoded as an image,
                                                                                    // so URLDOWNLOAD wraps URLAWS in an embedded
                                                                                    // document-viewer address, a PDF icon is shown, and
                                                                                    // STTFILE "1" makes the next photo tap open that
                                                                                    // viewer.
                                                                                    if (ekstensi.equalsIgnoreCase("pdf")) {
                                                                                        URLDOWNLOAD = "http://docs.google.com/gview?embedded=true&url="+URLAWS;
                                                                                        viewfoto.setImageResource(R.drawable.ic_pdf);
                                                                                        STTFILE="1";
                                                                                    }
                                                                                }
                                                                            });
                                                                }
                                                            });
                                                }
                                            });

                                    // The drawing cache is turned off while the new image loads
                                    // and turned back on and rebuilt after 1500 ms, so the rotate
                                    // button and the timed rotation below read a capture of the
                                    // new picture.
                                    viewfoto.setDrawingCacheEnabled(false);
                                    Handler handler1 = new Handler();
                                    handler1.postDelayed(new Runnable() {
                                        public void run() {
                                            viewfoto.setDrawingCacheEnabled(true);
                                            viewfoto.buildDrawingCache();
                                        }
                                    }, 1500);
                                    // For one manufacturer string the shown picture is rotated 90
                                    // degrees clockwise 3000 ms later, provided the view has a
                                    // drawable by then. The test uses equalsIgnoreCase, so any
                                    // capitalisation of that string matches the first branch.
                                    String manufacturer = Build.MANUFACTURER;
                                    if(manufacturer.equalsIgnoreCase("samsung")){
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                if(viewfoto.getDrawable()!=null){
                                                    Bitmap bmap = viewfoto.getDrawingCache();
                                                    Bitmap image = rotateImage(bmap, 90);
                                                    viewfoto.setImageBitmap(image);
                                                }

                                            }
                                        }, 3000);
                                    } else if (manufacturer.equalsIgnoreCase("SAMSUNG")){
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                if(viewfoto.getDrawable()!=null){
                                                    Bitmap bmap = viewfoto.getDrawingCache();
                                                    Bitmap image = rotateImage(bmap, 90);
                                                    viewfoto.setImageBitmap(image);
                                                }

                                            }
                                        }, 3000);
                                    }

                                    // Plays a 100 ms alert tone on the alarm stream at full
                                    // volume, then releases the generator after 100 ms so the tone
                                    // has played through first.
                                    ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                    toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                    new Handler().postDelayed(toneGen1::release, 100);

                                    } catch (JSONException e) {
                                        pDialogLogin.dismiss();
                                        e.printStackTrace();
                                        application.Pesan = "API NULL From Server" +e+" " +httpResponseMsgview ;
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                    }

                                } else{
                                    // Status is neither empty nor "sukses": it is shown as the
                                    // message, the coordinates are cleared so btnkordinat warns
                                    // again, and the photo is hidden.
                                    pDialogLogin.dismiss();
                                    application.Pesan = status;
                                    latitude = "";
                                    longitude ="";
                                    viewfoto.setVisibility(View.GONE);
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                                }


                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.dismiss();
                    application.Pesan = "TIME OUT Respon Null " +e+" " +httpResponseMsgview ;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                }


            }

            /**
             * Runs on a worker thread: it puts the scanned number under "nodoc" into the shared
             * map, posts it and returns the body for onPostExecute. The body is also kept in
             * HasilLoginMasuk.
             */
            @Override
            protected String doInBackground(String... params) {

                //Link API
                String httpnokpm = getString(R.string.link_aplikasi)+"trackingdocout.php";

                hashMaploginMasuk.put("nodoc", params[0]);


                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // The scan text must be read here, before execute, because onPreExecute calls bersih,
        // which empties txtscankpm.
        String mnokpm = txtscankpm.getText().toString();


        loginClass.execute(

                mnokpm);
    }

    /**
     * Looks up an uploaded document by number and chosen document type. It posts "nodoc" and
     * "jenisdoc" to trackingdokumen upload endpoint, fills the upload panel, and loads the photo
     * through four fallback URLs, starting with a folder path built from the record's region
     * names.
     */
    private void getupload() {
        // With no document type chosen there is nothing to send as "jenisdoc", so the method shows
        // an error and returns without starting a request.
        if (JENISDOK == null) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error","Deskripsi: Silahkan dipilih dahulu jenis dokumen",TrackingDokumen.this);
            return;
        }

        viewfoto.setBackgroundDrawable(null);
        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih clears the scan field after the number has already been read at the
                // bottom of getupload.
                bersih();
                pDialogLogin = new ProgressDialog(TrackingDokumen.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Tracking Upload Dokumen");
                pDialogLogin.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {

                super.onPostExecute(httpResponseMsgview);

                AppController application = ((AppController)getApplication());

                try {
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status=jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                    } else {
                        if(httpResponseMsgview.equals("<br />")){
                            application.Pesan ="Ada Kesalahan Syntax pada API";
                            pDialogLogin.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Middle Syntax Error","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                        }else {
                            if (TextUtils.isEmpty(status))
                            {
                                pDialogLogin.dismiss();
                                application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                pDialogLogin.dismiss();
                            }
                            else if (status.equals("sukses")){
                                pDialogLogin.dismiss();

                                try {
                                String nodoc = jsonPost.getString("nodoc").trim();
                                String foto = jsonPost.getString("foto");
                                String idkantor = jsonPost.getString("idkantor").trim();
                                // namafolder is a pipe-separated region path and jenisdoc is read
                                // from the response; all seven keys must be present or the inner
                                // catch warns.
                                String namafolder = jsonPost.getString("namafolder");
                                String jenisdocout = jsonPost.getString("jenisdoc");
                                String userentri = jsonPost.getString("userentri");
                                String tglentri = jsonPost.getString("tglentri");

                                // No location comes with an upload record, so zero strings make
                                // btnkordinat open a map at 0,0.
                                latitude = "0.00000";
                                longitude = "0.000000";
                                viewfoto.setVisibility(View.VISIBLE);
                                btnkordinat.setVisibility(View.VISIBLE);

                                txtnodokupload.setText(nodoc);
                                txtidkantorupload.setText(idkantor);
                                txtuseridupload.setText(userentri);
                                txttglupload.setText(tglentri);


                                pDialog = new ProgressDialog(TrackingDokumen.this);
                                pDialog.setCancelable(false);
                                pDialog.setMessage("Mohon tunggu proses menampilkan Gambar...");
                                pDialog.show();

                                // tahun and namahari are computed from tglentri here but not read
                                // afterwards.
                                String namahari = tglentri;
                                String tahun = tglentri.substring(0,4);
                                // namafolder must hold at least five pipe-separated parts: stage,
                                // province, regency, district, village. For "T|PROV A.|KAB B|KEC
                                // C|KEL D" the parts are "T", "PROV A.", "KAB B", "KEC C" and "KEL
                                // D".
                                String folder[] = namafolder.toString().split("\\|");
                                String folder1 = tglentri.substring(0,10);
                                String asubdua = folder1.replace("-", "");

                                String Tahap = folder[0];
                                String Propinsi = folder[1];
                                String Kab = folder[2];
                                String Kec = folder[3];
                                String Kel = folder[4];

                                // Spaces and then dots are removed from the four region names, but
                                // not from the stage; "PROV A." becomes "PROVA" and "KAB B"
                                // becomes "KABB", so the names can be used as URL path segments.
                                Propinsi = Propinsi.replaceAll(" ", "");
                                Kab =  Kab.replaceAll(" ", "");
                                Kec =  Kec.replaceAll(" ", "");
                                Kel = Kel.replaceAll(" ", "");
                                Propinsi = Propinsi.replaceAll("\\.", "");
                                Kab =  Kab.replaceAll("\\.", "");
                                Kec =  Kec.replaceAll("\\.", "");
                                Kel = Kel.replaceAll("\\.", "");
                                String  foldernya ="";
                                // The folder depth comes from the code before the pipe in the
                                // document-type field's current text. Code "6" stops at regency,
                                // "4" goes down to village, and any other code stops at district;
                                // with the example above, code "4" gives "T/PROVA/KABB/KECC/KELD".
                                String[] kodedokumen = combojenisdok.getText().toString().split("\\|");
                                if (kodedokumen[0].equalsIgnoreCase("6")) {
                                    //folder tahap/propinsi/Kab
                                     foldernya = Tahap+"/"+Propinsi+"/"+Kab;
                                } else if (kodedokumen[0].equalsIgnoreCase("4")) {
                                    //folder tahap/propinsi/Kab/Kecamatan/kelurahan
                                     foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel;
                                } else {
                                     foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec;
                                }
                                // These write the activity fields. The chain below tries
                                // URLAWSNEW, then URL85, then URL119, then URLAWS from the day
                                // folder "upload/YYYYMMDD".
                                URLAWSNEW = getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+"/"+foto;
                                URLAWS = getString(R.string.link_cadangan_10) + "files/img/dokumen/upload/"+asubdua+"/"+foto;
                                URL85 = getString(R.string.link_cadangan_20) + "files/img/dokumen/upload/"+asubdua+"/"+foto;
                                URL45 = getString(R.string.link_cadangan_30) + "files/img/dokumen/upload/"+asubdua+"/"+foto;
                                URL119 = getString(R.string.link_cadangan_40) + "astrid/files/img/dokumen/upload/"+asubdua+"/"+foto;

                                // Each step is one Picasso request without the disk cache; its
                                // onError starts the next URL, so the first URL that decodes wins
                                // and later ones are never requested.
                                Picasso.get()
                                        .load(URLAWSNEW)
                                        .fit()
                                        .centerInside()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(viewfoto, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // The label names the region-folder server, and
                                                // Linkwebview is set so a photo tap opens this same
                                                // URL.
                                                txtinfosvrupload.setText("Load From svr : AWS-NewFolder");
                                                 AppController application = ((AppController)getApplication());
                                                application.Linkwebview = URLAWSNEW;
                                                pDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Picasso.get()
                                                        .load(URL85).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .into(viewfoto, new Callback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                txtinfosvrupload.setText("Load From svr : 85");
                                                                AppController application = ((AppController)getApplication());
                                                                application.Linkwebview = URL85;
                                                                pDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {
                                                                Picasso.get()
                                                                        .load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                        .into(viewfoto, new Callback() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                txtinfosvrupload.setText("Load From svr : 119");
                                                                                AppController application = ((AppController)getApplication());
                                                                                application.Linkwebview = URL119;
                                                                                pDialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onError(Exception e) {
                                                                                Picasso.get()
                                                                                        .load(URLAWS).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                        .into(viewfoto, new Callback() {
                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                txtinfosvrupload.setText("Load From svr : 119");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = URLAWS;
                                                                                                pDialog.dismiss();
                                                                                            }

                                                                                            @Override
                                                                                            public void onError(Exception e) {

                                                                                                pDialog.dismiss();
                                                                                                txtinfosvrupload.setText("Gambar tidak ditemukan");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = "http://";

                                                                                            }
                                                                                        });
                                                                            }
                                                                        });

                                                            }
                                                        });
                                            }
                                        });

                                // Same timing as in getdocout: the cache is off while loading,
                                // then re-enabled and rebuilt after 1500 ms so rotation captures
                                // the new picture.
                                viewfoto.setDrawingCacheEnabled(false);
                                Handler handler1 = new Handler();
                                handler1.postDelayed(new Runnable() {
                                    public void run() {
                                        viewfoto.setDrawingCacheEnabled(true);
                                        viewfoto.buildDrawingCache();
                                    }
                                }, 1500);
                                // For the matching manufacturer string the picture is rotated 90
                                // degrees clockwise after 3000 ms if a drawable is present.
                                String manufacturer = Build.MANUFACTURER;
                                if(manufacturer.equalsIgnoreCase("samsung")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                } else if (manufacturer.equalsIgnoreCase("SAMSUNG")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                }

                                // A 100 ms alarm-stream tone signals a successful lookup; the
                                // generator is released after the tone's length.
                                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                new Handler().postDelayed(toneGen1::release, 100);

                                } catch (JSONException e) {
                                    pDialogLogin.dismiss();
                                    e.printStackTrace();
                                    application.Pesan = "API NULL From Server" +e+" " +httpResponseMsgview ;
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                }

                            } else{
                                // A non-empty status other than "sukses" is the server's message:
                                // it is shown, the coordinates are cleared and the photo hidden.
                                pDialogLogin.dismiss();
                                application.Pesan = status;
                                latitude = "";
                                longitude ="";
                                viewfoto.setVisibility(View.GONE);
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.dismiss();
                    application.Pesan = "TIME OUT Respon Null " +e+" " +httpResponseMsgview ;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                }


            }

            /**
             * Worker thread: it puts "nodoc" and "jenisdoc" into the shared map and posts to
             * trackinguploaddokumen.php; the body goes to onPostExecute.
             */
            @Override
            protected String doInBackground(String... params) {

                //Link API
                String httpnokpm = getString(R.string.link_aplikasi)+"trackinguploaddokumen.php";

                hashMaploginMasuk.put("nodoc", params[0]);
                hashMaploginMasuk.put("jenisdoc", params[1]);

                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // Read before execute so the value survives bersih in onPreExecute; mjenisdoc is the code
        // part of the chosen document type.
        String mnokpm = txtscankpm.getText().toString();
        String mjenisdoc = JENISDOK[0];

        loginClass.execute(

                mnokpm,mjenisdoc);
    }

    /**
     * Looks up a drop point by BAST number: it posts "nobast" to trackingdpoint.php, fills the
     * drop point panel with shipment, truck and driver details, stores the server's coordinates
     * for btnkordinat and loads the photo through four fallback URLs.
     */
    private void getdroppoint() {


        viewfoto.setBackgroundDrawable(null);
        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih clears the PBP panel and the scan field, but not the drop point views,
                // which are overwritten on success.
                bersih();
                pDialogLogin = new ProgressDialog(TrackingDokumen.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Tracking DropPoint");
                pDialogLogin.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {

                super.onPostExecute(httpResponseMsgview);

                AppController application = ((AppController)getApplication());

                try {
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);



                    String status=jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                    } else {
                        if(httpResponseMsgview.equals("<br />")){
                            application.Pesan ="Ada Kesalahan Syntax pada API";
                            pDialogLogin.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Middle Syntax Error","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                        }else {
                            if (TextUtils.isEmpty(status))
                            {
                                pDialogLogin.dismiss();
                                application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                pDialogLogin.dismiss();
                            }
                            else if (status.equals("sukses")){
                                pDialogLogin.dismiss();

                                try {
                                // All sixteen keys must be in the response. Some values, such as
                                // nodpb and idkantor, are read here but not shown.
                                String alamat = jsonPost.getString("alamat").trim();
                                String idgudang = jsonPost.getString("idgudang").trim();
                                String nodo = jsonPost.getString("nodo").trim();
                                String foto = jsonPost.getString("foto");
                                String jmlpaket = jsonPost.getString("jmlpaket");
                                String notruk = jsonPost.getString("notruk").trim();
                                String sopir = jsonPost.getString("sopir").trim();
                                String nohp = jsonPost.getString("nohp");
                                String idkantor = jsonPost.getString("idkantor");
                                String nodpb = jsonPost.getString("nodpb");
                                String dblatitude = jsonPost.getString("latitude");
                                String dblongitude = jsonPost.getString("longitude");
                                String tahap = jsonPost.getString("tahap");
                                String namafolder = jsonPost.getString("namafolder");
                                String tgldrop = jsonPost.getString("tgldrop");
                                String sttverifikasi = jsonPost.getString("sttverifikasi");

                                // Unlike DocOut and upload, drop points carry real coordinates, so
                                // btnkordinat opens the map at the server's latitude and
                                // longitude.
                                latitude = dblatitude;
                                longitude = dblongitude;
                                viewfoto.setVisibility(View.VISIBLE);
                                btnkordinat.setVisibility(View.VISIBLE);

                                // The shipment number is shown with its stage, so nodo "N" and
                                // tahap "2" show "N [Tahap 2]"; driver name and phone share one
                                // line.
                                txtnospmdrop.setText(nodo+" [Tahap "+tahap+"]");
                                txtidgudangdrop.setText(idgudang);
                                txtnotrukdrop.setText(notruk);
                                txtalamatdrop.setText(alamat);
                                txttotaldrop.setText(jmlpaket);
                                txtsopirdrop.setText(sopir+" "+nohp);
                                txttgldrop.setText(tgldrop);

                                pDialog = new ProgressDialog(TrackingDokumen.this);
                                pDialog.setCancelable(false);
                                pDialog.setMessage("Mohon tunggu proses menampilkan Gambar...");
                                pDialog.show();

                                String namahari = tgldrop;
                                String tahun = tgldrop.substring(0,4);
                                // The date folder comes from tgldrop's first ten characters
                                // without dashes, and namafolder must hold at least five
                                // pipe-separated parts, as in getupload.
                                String folder[] = namafolder.toString().split("\\|");
                                String folder1 = tgldrop.substring(0,10);
                                String asubdua = folder1.replace("-", "");

                                String Tahap = folder[0];
                                String Propinsi = folder[1];
                                String Kab = folder[2];
                                String Kec = folder[3];
                                String Kel = folder[4];

                                // Spaces and dots are stripped from the region names before they
                                // become path segments; "KEL D." becomes "KELD".
                                Propinsi = Propinsi.replaceAll(" ", "");
                                Kab =  Kab.replaceAll(" ", "");
                                Kec =  Kec.replaceAll(" ", "");
                                Kel = Kel.replaceAll(" ", "");
                                Propinsi = Propinsi.replaceAll("\\.", "");
                                Kab =  Kab.replaceAll("\\.", "");
                                Kec =  Kec.replaceAll("\\.", "");
                                Kel = Kel.replaceAll("\\.", "");
                                String foldernya = "";
                                //check if revisi
                                if (sttverifikasi.equalsIgnoreCase("2")) {
                                    foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel+"/droppointrevisi";
                                    URLAWSNEW = getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+"/"+foto;
                                    URLAWS = getString(R.string.link_cadangan_10) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL85 = getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL45 = getString(R.string.link_cadangan_30) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL119 = getString(R.string.link_cadangan_50) + "astrid.jpl/files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                } else {
                                    foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel;
                                    URLAWSNEW = getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+"/"+foto;
                                    URLAWS = getString(R.string.link_cadangan_10) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL85 = getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL45 = getString(R.string.link_cadangan_30) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                    URL119 = getString(R.string.link_cadangan_50) + "astrid.jpl/files/img/dokumen/droppoint/"+asubdua+"/"+foto;
                                }

                                // The chain tries URLAWSNEW, then URL85, then URL119, then URLAWS;
                                // each onError starts the next, and the first success records its
                                // URL in Linkwebview.
                                Picasso.get()
                                        .load(URLAWSNEW)
                                        .fit()
                                        .centerInside()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(viewfoto, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                txtinfosvrdrop.setText("Load From svr : AWS-newfolder");

                                                AppController application = ((AppController)getApplication());
                                                application.Linkwebview = URLAWSNEW;
                                                pDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Picasso.get()
                                                        .load(URL85).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .into(viewfoto, new Callback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                txtinfosvrdrop.setText("Load From svr : 85");
                                                                 AppController application = ((AppController)getApplication());
                                                                application.Linkwebview = URL85;
                                                                pDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {
                                                                Picasso.get()
                                                                        .load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                        .into(viewfoto, new Callback() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                txtinfosvrdrop.setText("Load From svr : 119");
                                                                               AppController application = ((AppController)getApplication());
                                                                                application.Linkwebview = URL119;
                                                                                pDialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onError(Exception e) {
                                                                                Picasso.get()
                                                                                        .load(URLAWS).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                        .into(viewfoto, new Callback() {
                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                txtinfosvrdrop.setText("Load From svr : 119");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = URLAWS;
                                                                                                pDialog.dismiss();
                                                                                            }

                                                                                            @Override
                                                                                            public void onError(Exception e) {

                                                                                                pDialog.dismiss();
                                                                                                txtinfosvrdrop.setText("Gambar tidak ditemukan");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = "http://";
                                                                                            }
                                                                                        });
                                                                            }
                                                                        });

                                                            }
                                                        });
                                            }
                                        });

                                // The drawing cache is refreshed 1500 ms after the load starts so
                                // later rotations use the new picture.
                                viewfoto.setDrawingCacheEnabled(false);
                                Handler handler1 = new Handler();
                                handler1.postDelayed(new Runnable() {
                                    public void run() {
                                        viewfoto.setDrawingCacheEnabled(true);
                                        viewfoto.buildDrawingCache();
                                    }
                                }, 1500);
                                // After 3000 ms, on the matching manufacturer string, the picture
                                // is turned 90 degrees clockwise if the view has a drawable.
                                String manufacturer = Build.MANUFACTURER;
                                if(manufacturer.equalsIgnoreCase("samsung")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                } else if (manufacturer.equalsIgnoreCase("SAMSUNG")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                }

                                // A short full-volume alarm tone confirms the lookup; the
                                // generator is released 100 ms later.
                                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                new Handler().postDelayed(toneGen1::release, 100);

                                } catch (JSONException e) {
                                    pDialogLogin.dismiss();
                                    e.printStackTrace();
                                    application.Pesan = "API NULL From Server" +e+" " +httpResponseMsgview ;
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                }

                            } else{
                                // A non-empty status other than "sukses" clears the coordinates,
                                // hides the photo and shows the status text.
                                pDialogLogin.dismiss();
                                application.Pesan = status;
                                latitude = "";
                                longitude ="";
                                viewfoto.setVisibility(View.GONE);
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.dismiss();
                    application.Pesan = "TIME OUT Respon Null " +e+" " +httpResponseMsgview ;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                }


            }

            /**
             * Worker thread: it posts the BAST number under "nobast"; the shared map also still
             * holds any keys left by earlier lookups.
             */
            @Override
            protected String doInBackground(String... params) {

                //Link API
                String httpnokpm = getString(R.string.link_aplikasi)+"trackingdpoint.php";

                hashMaploginMasuk.put("nobast", params[0]);


                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // Read before execute, because onPreExecute empties the scan field through bersih.
        String mnokpm = txtscankpm.getText().toString();


        loginClass.execute(

                mnokpm);
    }

    /**
     * Looks up a PBP recipient by number: it posts "nokpm" to trackingpbp.php, fills the PBP
     * panel, stores the recipient's coordinates and loads the hand-over photo through four
     * fallback URLs. Unlike the other lookups it also hides the panel on a non-success status.
     */
    private void getkpm() {

        viewfoto.setBackgroundDrawable(null);
        class LoginaClass extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih clears this same PBP panel, so a failed lookup does not leave the
                // previous recipient's details showing.
                bersih();
                pDialogLogin = new ProgressDialog(TrackingDokumen.this);
                pDialogLogin.setCancelable(true);
                pDialogLogin.setMessage("Proses Cari No PBP" );
                pDialogLogin.show();

            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {

                super.onPostExecute(httpResponseMsgview);

                AppController application = ((AppController)getApplication());

                try {
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);

                    String status=jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        application.Pesan = "Time Out [Network]";
                        pDialogLogin.dismiss();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                    } else {
                        if(httpResponseMsgview.equals("<br />")){
                            application.Pesan ="Ada Kesalahan Syntax pada API";
                            pDialogLogin.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Middle Syntax Error","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                        }else {

                            if (TextUtils.isEmpty(status))
                            {
                                pDialogLogin.dismiss();
                                application.Pesan = "Time Out, Respone Null, Silahkan coba kembali";
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Time Out","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                pDialogLogin.dismiss();
                            }
                            else if (status.equals("sukses")){
                                pDialogLogin.dismiss();
                                // The panel is shown before the fields are parsed, so if a key is
                                // missing and the inner catch fires, it stays visible but empty.
                                form.setVisibility(View.VISIBLE);
                                try {
                                String nokpm = jsonPost.getString("nokpm").trim();
                                String nama = jsonPost.getString("nama").trim();
                                String alokasi = jsonPost.getString("alokasi").trim();
                                String foto = jsonPost.getString("foto");
                                // Coordinates are trimmed, because btnkordinat puts them straight
                                // into the map URL.
                                String dblatitude = jsonPost.getString("latitude").trim();
                                String dblongitude = jsonPost.getString("longitude").trim();
                                String alamat = jsonPost.getString("alamat").trim();
                                String nodtt = jsonPost.getString("nodtt");
                                String namafolder = jsonPost.getString("namafolder");
                                String tglna = jsonPost.getString("tgl");

                                latitude = dblatitude;
                                longitude = dblongitude;
                                viewfoto.setVisibility(View.VISIBLE);
                                btnkordinat.setVisibility(View.VISIBLE);

                                // Values get a leading space, and the allocation is shown in
                                // kilograms, so alokasi "10" shows " 10 Kg".
                                txtdtt.setText(" "+nodtt);
                                txtnama.setText(" "+nama);
                                txtalamat.setText(" "+alamat);
                                txtkpm.setText(" "+nokpm);
                                txtalokasi.setText(" "+alokasi+" Kg");
                                txttglserah.setText(tglna);

                                pDialog = new ProgressDialog(TrackingDokumen.this);
                                pDialog.setCancelable(false);
                                pDialog.setMessage("Mohon tunggu proses menampilkan Gambar...");
                                pDialog.show();

                                String namahari = tglna;
                                String tahun = tglna.substring(0,4);
                                // The date folder comes from "tgl", and namafolder must hold at
                                // least five pipe-separated parts for the region path.
                                String folder[] = namafolder.toString().split("\\|");
                                String folder1 = tglna.substring(0,10);
                                String asubdua = folder1.replace("-", "");

                                String Tahap = folder[0];
                                String Propinsi = folder[1];
                                String Kab = folder[2];
                                String Kec = folder[3];
                                String Kel = folder[4];

                                // Removing spaces and dots turns each region name into a path
                                // segment, so "KEC C." becomes "KECC".
                                Propinsi = Propinsi.replaceAll(" ", "");
                                Kab =  Kab.replaceAll(" ", "");
                                Kec =  Kec.replaceAll(" ", "");
                                Kel = Kel.replaceAll(" ", "");
                                Propinsi = Propinsi.replaceAll("\\.", "");
                                Kab =  Kab.replaceAll("\\.", "");
                                Kec =  Kec.replaceAll("\\.", "");
                                Kel = Kel.replaceAll("\\.", "");

                                // PBP photos always use the full five-level path, stage down to
                                // village; the day-folder URLs use the "pkpm" directory, and
                                // URL119 uses link_cadangan_50.
                                String foldernya = Tahap+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel ;
                                URLAWSNEW = getString(R.string.link_gambar_READ)+"img/dokumen/"+foldernya+"/"+foto;
                                URLAWS = getString(R.string.link_cadangan_10) + "files/img/pkpm/"+asubdua+"/"+foto;
                                URL85 = getString(R.string.link_cadangan_20) + "files/img/pkpm/"+asubdua+"/"+foto;
                                URL45 = getString(R.string.link_cadangan_30) + "files/img/pkpm/"+asubdua+"/"+foto;
                                URL119 = getString(R.string.link_cadangan_50) + "astrid.jpl/files/img/pkpm/"+asubdua+"/"+foto;

                                // Tries the region-folder URL first, then URL85, URL119 and
                                // URLAWS; the first success sets the server label and Linkwebview.
                                Picasso.get()
                                        .load(URLAWSNEW)
                                        .fit()
                                        .centerInside()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(viewfoto, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                txtinfosvr.setText("Load From svr : AWS-NewFolder");
                                              AppController application = ((AppController)getApplication());
                                                application.Linkwebview = URLAWSNEW;
                                                pDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Picasso.get()
                                                        .load(URL85).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .into(viewfoto, new Callback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                txtinfosvr.setText("Load From svr : 85");
                                                                AppController application = ((AppController)getApplication());
                                                                application.Linkwebview = URL85;
                                                                pDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {
                                                                Picasso.get()
                                                                        .load(URL119).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                        .into(viewfoto, new Callback() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                txtinfosvr.setText("Load From svr : 119");
                                                                                AppController application = ((AppController)getApplication());
                                                                                application.Linkwebview = URL119;
                                                                                pDialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onError(Exception e) {
                                                                                Picasso.get()
                                                                                        .load(URLAWS).fit().centerInside().networkPolicy(NetworkPolicy.NO_CACHE)
                                                                                        .into(viewfoto, new Callback() {
                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                txtinfosvr.setText("Load From svr : URLAWS-old");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = URLAWS;
                                                                                                pDialog.dismiss();
                                                                                            }

                                                                                            @Override
                                                                                            public void onError(Exception e) {
                                                                                                txtinfosvr.setText("Gambar tidak ditemukan");
                                                                                                AppController application = ((AppController)getApplication());
                                                                                                application.Linkwebview = "http://";
                                                                                                pDialog.dismiss();
                                                                                            }
                                                                                        });
                                                                            }
                                                                        });

                                                            }
                                                        });
                                            }
                                        });
                                // Re-enables and rebuilds the drawing cache 1500 ms later so the
                                // rotate button captures the newly loaded picture.
                                viewfoto.setDrawingCacheEnabled(false);
                                Handler handler1 = new Handler();
                                handler1.postDelayed(new Runnable() {
                                    public void run() {
                                        viewfoto.setDrawingCacheEnabled(true);
                                        viewfoto.buildDrawingCache();
                                    }
                                }, 1500);
                                // For the matching manufacturer string the picture is rotated 90
                                // degrees clockwise 3000 ms after the load starts, if a drawable
                                // is present by then.
                                String manufacturer = Build.MANUFACTURER;
                                if(manufacturer.equalsIgnoreCase("samsung")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                } else if (manufacturer.equalsIgnoreCase("SAMSUNG")){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if(viewfoto.getDrawable()!=null){
                                                Bitmap bmap = viewfoto.getDrawingCache();
                                                Bitmap image = rotateImage(bmap, 90);
                                                viewfoto.setImageBitmap(image);
                                            }

                                        }
                                    }, 3000);
                                }

                                // Plays a 100 ms confirmation tone at full alarm volume and frees
                                // the generator after 100 ms.
                                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                new Handler().postDelayed(toneGen1::release, 100);

                                } catch (JSONException e) {
                                    pDialogLogin.dismiss();
                                    e.printStackTrace();
                                    application.Pesan = "API NULL From Server" +e+" " +httpResponseMsgview ;
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                }

                            } else{
                                // A non-empty status other than "sukses" shows the message, clears
                                // the coordinates and hides both the photo and the PBP panel.
                                pDialogLogin.dismiss();
                                application.Pesan = status;
                                latitude = "";
                                longitude ="";
                                viewfoto.setVisibility(View.GONE);
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);
                                form.setVisibility(View.GONE);
                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialogLogin.dismiss();
                    application.Pesan = "TIME OUT Respon Null " +e+" " +httpResponseMsgview ;
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Deskripsi: "+application.Pesan,TrackingDokumen.this);

                }


            }

            /**
             * Worker thread: it posts the scanned number under "nokpm" and returns the body, which
             * onPostExecute parses on the main thread.
             */
            @Override
            protected String doInBackground(String... params) {

                //Link API
                String httpnokpm = getString(R.string.link_aplikasi)+"trackingpbp.php";

                hashMaploginMasuk.put("nokpm", params[0]);


                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }

        LoginaClass loginClass = new LoginaClass();
        // Read before execute, because onPreExecute's bersih empties the field.
        String mnokpm = txtscankpm.getText().toString();


        loginClass.execute(

                mnokpm);
    }

    /**
     * Assigned in onCreate with a ScaleListener; it must exist before onTouchEvent receives a
     * touch.
     */
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Gets only touches that no child view consumed. It passes each one to the pinch detector and
     * always returns true, so the activity keeps the gesture's later events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Turns pinch gestures into a single accumulated scale applied to the photo's X and Y scale.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
        @Override
        public boolean onScale(ScaleGestureDetector detector){
            // Each step multiplies in the gesture's change. From 1.0 a step of 1.5 gives 1.5; from
            // 8.0 a step of 2.0 gives 16.0, which the next line clamps to 10.0.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            // This replaces the scale set by the zoom buttons, and the buttons do not update
            // mScaleFactor, so the next pinch starts from the last pinched value.
            viewfoto.setScaleX(mScaleFactor);
            viewfoto.setScaleY(mScaleFactor);
            return true;
        }
    }
    /**
     * Returns a new bitmap rotated by angle degrees about the origin; createBitmap shifts the
     * result into view, and true turns on filtering. At 90 degrees the width and height swap, so a
     * 640x480 source gives 480x640.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }

    /**
     * Resets the PBP panel's six text fields, blanks the photo with a transparent color and
     * empties the scan field. Every lookup calls it in onPreExecute, so the scan number has to be
     * read before execute.
     */
    public void bersih(){
        txtnama.setText("");
        txtalamat.setText("");
        txtalokasi.setText("");
        txtkpm.setText("");
        txttglserah.setText("");
        txtdtt.setText("");
        // A transparent color resource replaces the previous picture, so a failed load does not
        // leave the last record's photo showing.
        viewfoto.setImageResource(android.R.color.transparent);
        txtscankpm.setText("");

    }
    @Override
    protected void onDestroy() {
        // Frees the camera and its detector pipeline, whether or not the preview was ever started.
        cameraSource.release();
        super.onDestroy();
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
    /**
     * Called by the up arrow, the back press and the back key; its body does nothing.
     */
    public void lanjut(){

    }
    /**
     * Opens MenuadminActivity and finishes this activity, so it is not left on the back stack.
     * Only btnback calls it.
     */
    public void lanjut2(){

        Intent homeIntent = new Intent(TrackingDokumen.this, MenuadminActivity.class);
        startActivity(homeIntent);
        finish();

    }
}
