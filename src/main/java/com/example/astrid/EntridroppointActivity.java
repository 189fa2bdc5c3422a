/*
 * Records a hand-over at a drop point. A document number, typed or scanned as a barcode, is looked
 * up on the server, and the shipment details it returns fill the form. A photo of the hand-over is
 * then taken with the camera or picked from the gallery, and camera photos are watermarked with
 * the time, document number and location. Saving has two stages: the image upload must report
 * success before the transaction record is sent. A repeating timer copies the AppController
 * location into preferences and enables the save controls once a lookup has filled the form. The
 * photo bitmap, its slot and the file names sit in activity fields shared by the click handlers,
 * onActivityResult and the upload tasks.
 */
package com.example.astrid;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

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
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the five server request methods shows a progress dialog, sends its request off the main
 * thread and handles the reply on the main thread. Failures are reported through a Pesanapp
 * dialog, and several failure paths call bersih so the operator starts again from the scan field.
 */
public class EntridroppointActivity extends AppCompatActivity {

    /**
     * Filled by panggilmaps from the geocoder. Only the first entry is read, and only when the
     * list is non-null and non-empty.
     */
    List<Address> addresses;
    Geocoder geocoder;
    TableRow tab1;
    ImageView btnback, imggudang, imgpengirim, imgpenyerahan, imgserahgallery, imgview;
    TextView txtnodtt, txtnobast, txtpropinsi, txtkab, txtkec, txtkel, txtgudangasal, txtnospm;
    TextView txtnodocout, txttotalpaket, txttotalberat, txtdriver, txtnohp, txtnotruk, txtidkantor, txtalamatdrop;
    EditText txtscan, txtketeranganselisih, txtselisih;
    LinearLayout Linmenufoto, Licamera, lincamerapenyerahan, lincamerasuratjalan, LinKeterangan;
    Button btnsimpan, btnreset;
    String HasilLoginMasuk;
    /**
     * Keys of the shipment found by the last successful lookup, from getdropjwt or getdrop. The
     * photo file names are built from nodpbdb, and the transaction save sends all of these. bersih
     * does not clear them, so they keep the previous shipment's values until the next successful
     * lookup.
     */
    String idgudangdb = "", nododb = "", nodskdb = "", beratdb = "", alokasidb = "", nodpbdb = "";
    /**
     * Separator flag used by bufferedWriterDataFN. It is reset at the start of every call, so no
     * state carries from one request to the next.
     */
    boolean check = true;
    private Uri imageUri, imageUricamera;
    SurfaceView cameraView;
    /**
     * bitmapcamera holds the last photo received, after watermarking and scaling, and is the image
     * simpangambar compresses and uploads. bitmapORIcamera keeps the source image as it was
     * received, without the watermark.
     */
    Bitmap bitmap, bitmapcamera, bitmapORIcamera;
    ProgressDialog progressDialog;
    /**
     * Request map and HTTP helper reused across getdrop calls. The map keeps its single nobast
     * entry, which each call overwrites with the new document number.
     */
    HashMap<String, String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    CameraSource cameraSource;
    /**
     * Request codes that route onActivityResult. Camera captures from all three photo buttons
     * share CAMERA_REQUEST_CODE; the slot is told apart by sttfile instead.
     */
    private static final int CAMERA_REQUEST_CODE = 7777;
    private static final int GALLERY_REQUEST_CODE = 8888;
    /**
     * ImageUploadPathOnSever is set in onCreate and used by simpantransaksi as its form-post
     * endpoint.
     */
    String ImageUploadPathOnSever, ImageNameFieldOnServer = "image_name", ImagePathFieldOnServer = "image_path",namafile;
    /**
     * sttfile is the photo slot of the capture in progress: G, P or PN. The click handlers set it
     * before the camera or gallery opens, onActivityResult reads it to pick the preview view, and
     * simpangambar reads it to pick the file name. The namafile fields are set when a capture
     * starts, not when it succeeds, so a cancelled capture still leaves a name behind; that is why
     * btnsimpan also checks sttfoto.
     */
    String ImageFileName, sttphoto = "", sttfile = "", namafilegudang = "", namafilepengirim = "", namafilesuratjalan = "", namafilepenyerahan = "", namafiles = "", URLSIMPANGAMBAR = "";
    ProgressDialog pDialog;
    /**
     * sttfoto is "0" while no hand-over photo has been processed, "1" after a camera photo and "2"
     * after a gallery pick; btnsimpan refuses to save on "0". messagegambar is the caption sent
     * with the upload and is set by the photo click handlers.
     */
    String messagegambar = "", sttfoto = "0";

    CountDownTimer timer;
    ContentValues values;
    Uri uri;
    SimpleDateFormat dateFormatter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Both are read once in onCreate from the LoginPrefs preferences. Later changes to those
     * preferences are not seen here, except where code reads the userid key again directly.
     */
    String UserID = "", IDKANTOR = "";
    /**
     * Drop region of the current shipment. A lookup writes it to preferences, and simpangambar
     * reads it back from there into these fields just before the upload.
     */
    String TAHAPDROP = "",PROPDROP = "",KABDROP = "",KECDROP = "",KELDROP = "";


    /**
     * Connected in onCreate and disconnected in onDestroy, so the GPS link spans the whole life of
     * the screen.
     */
    LocationFetcher locationFetcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide animation is applied right after the layout is set, so it covers the opening
        // of this screen.
        setContentView(R.layout.activity_entridroppoint);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);

        btnback = (ImageView)findViewById(R.id.btnback);
        txtnodtt = (TextView)findViewById(R.id.txtnodtt);
        Licamera = (LinearLayout)findViewById(R.id.Licamera);
        LinKeterangan = (LinearLayout)findViewById(R.id.Linketernagan);
        txtpropinsi = (TextView)findViewById(R.id.txtpropinsi);
        txtkab = (TextView)findViewById(R.id.txtkab);
        txtkec= (TextView)findViewById(R.id.txtkecamatan);
        txtkel = (TextView)findViewById(R.id.txtkelurahan);
        txtgudangasal = (TextView)findViewById(R.id.txtgudangasal);
        txtnodocout = (TextView)findViewById(R.id.txtnodocout);
        txtnospm = (TextView)findViewById(R.id.txtnospm);
        txtnobast = (TextView)findViewById(R.id.txtnobast);
        txttotalpaket = (TextView)findViewById(R.id.txttotalpaket);
        txttotalberat = (TextView)findViewById(R.id.txttotalberat);
        txtdriver = (TextView)findViewById(R.id.txtsopir);
        txtnohp = (TextView)findViewById(R.id.txtnohp);
        txtalamatdrop = (TextView)findViewById(R.id.txtalamatdrop);
        txtnotruk = (TextView)findViewById(R.id.txtnotruk);
        txtidkantor = (TextView)findViewById(R.id.txtidkantor);
        txtketeranganselisih = (EditText)findViewById(R.id.txtinputketerangan);
        txtselisih = (EditText)findViewById(R.id.txtselisih);
        LinKeterangan.setVisibility(View.GONE);
        btnsimpan = (Button)findViewById(R.id.btnsimpan);
        btnreset = (Button)findViewById(R.id.btnreset);
        imggudang = (ImageView)findViewById(R.id.imgtakefotogudang);
        imgpengirim = (ImageView)findViewById(R.id.imgtakefotopengiriman);
        imgserahgallery = (ImageView)findViewById(R.id.imggalleryserah);
        imgpenyerahan = (ImageView)findViewById(R.id.imgtakefotopenyerahan);
        Linmenufoto = (LinearLayout)findViewById(R.id.LInmenufoto);
        txtscan = (EditText)findViewById(R.id.txtscan);
        imgview = (ImageView)findViewById(R.id.imgview);
        tab1 = (TableRow)findViewById(R.id.tab1);
        lincamerapenyerahan = (LinearLayout)findViewById(R.id.LINcamerapenyerahan);
        lincamerasuratjalan = (LinearLayout)findViewById(R.id.LINcamerasuratjalan);
        cameraView = (SurfaceView)findViewById(R.id.camera_view);
        // Both upload endpoints are built from string resources. Image data goes to
        // URLSIMPANGAMBAR, and the older form-post transaction endpoint goes to
        // ImageUploadPathOnSever.
        ImageUploadPathOnSever = getString(R.string.link_aplikasi)+"simpandocoba.php";
        URLSIMPANGAMBAR = getString(R.string.link_gambar_TR)+"simpangambardroppoint.php";
        tab1.setVisibility(View.GONE);
        Linmenufoto.setVisibility(View.GONE);
        // The LoginPrefs file is shared state for this screen. It also holds the bearer token, the
        // drop region saved by a lookup and the LT, LG and AL location keys written by the timer.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        UserID = sharedPreferences.getString("userid","");
        IDKANTOR = sharedPreferences.getString("idkantor","");
        // check and allow full storage access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This only opens the system settings screen; onCreate carries on without waiting for
            // the user's choice. The screen opens again each time the activity is created while
            // access is still missing.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // keep the stored location fresh and enable the save controls once a drop point is loaded
        final AppController application = (AppController)getApplication();
        // Runs for 319,500,000 ms (88.75 hours) and ticks every 2 seconds. onFinish restarts it,
        // so it keeps ticking until the activity is destroyed. Each tick copies the
        // AppController location into the LT, LG and AL preferences, which onActivityResult reads
        // back for the photo watermark, and then updates the handover controls.
        timer = new CountDownTimer(319500000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try{
                    // A Latitude of 0 means AppController has no stored fix yet, so another
                    // last-known-location request is made. Once panggilmaps stores a non-zero
                    // value, later ticks skip the request.
                    if (application.Latitude == 0) {
                        panggilmaps();
                    }
                    editor.putString("LT",String.valueOf(application.Latitude));
                    editor.putString("LG",String.valueOf(application.Longitude));
                    editor.putString("AL",String.valueOf(application.GpsAlamat));
                    editor.commit();
                    // txtnodtt is filled only by a successful lookup, which writes nodsk into it,
                    // and is emptied by bersih. Its text is therefore the signal that a shipment
                    // is loaded. With an empty field the hand-over camera, gallery and save
                    // controls stay disabled.
                    if (TextUtils.isEmpty(txtnodtt.getText().toString())) {
                        lincamerapenyerahan.setEnabled(false);
                        imgserahgallery.setEnabled(false);
                        btnsimpan.setEnabled(false);

                    } else {
                        lincamerapenyerahan.setEnabled(true);
                        imgserahgallery.setEnabled(true);
                        btnsimpan.setEnabled(true);

                    }
                    }catch (Exception e) {
                    // Any exception in a tick turns the save button into a disabled notice. Later
                    // ticks can enable it again once a shipment is loaded, but nothing in this
                    // class restores the original button label.
                    btnsimpan.setText("Isian Belum lengkap");
                    btnsimpan.setEnabled(false);

                }

            }
            @Override
            public void onFinish() {
                timer.start();
            }
        };
        timer.start();
        // The geocoder must exist before the first panggilmaps call, because the location success
        // listener uses it. That is why it is created ahead of the call just below.
        geocoder = new Geocoder( EntridroppointActivity.this,Locale.getDefault());
        locationFetcher = new LocationFetcher(EntridroppointActivity.this);
        locationFetcher.connectGps();
        panggilmaps();

        // Detects all barcode formats at a requested preview size of 640 by 480, with frames
        // passed to the processor set further down. The camera source is started only from the
        // scan icon in txtscan, not here.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();
        txtscan.setText("");
        txtscan.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    if (!TextUtils.isEmpty(txtscan.getText().toString())) {
                        getdropjwt();

                    }
                }
                // Only a key-down Enter with non-empty text starts the lookup, so the matching
                // key-up does not fire a second request. Returning false lets the EditText still
                // handle the key normally.
                return false;
            }
        });
        // Shrinks the preview container to 1 by 1 pixel, so the scanner preview takes no room
        // until the scan icon is tapped.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
        params.height = 1;
        params.width = 1;
        Licamera.setLayoutParams(params);
        // scan brcode via camera
        txtscan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A release counts
                    // as a tap on the scan icon when its raw X lies within that drawable's width
                    // of the field's right edge. For example, with a right edge at 1000 and an
                    // icon 64 pixels wide, any X from 936 upward opens the camera.
                    if(event.getRawX() >= (txtscan.getRight() - txtscan.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        try {
                            // Grows the container to 300 by 300 and starts the camera on the
                            // SurfaceView holder. If starting fails with an IOException, only the
                            // stack trace is printed and the container stays enlarged.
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
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview closes it by setting the height back to 1 pixel and stopping
                // the camera. The width is left at 300.
                LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                paramsspj.height = 1;
                Licamera.setLayoutParams(paramsspj);
                cameraSource.stop();
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click sound and finishes the screen. The player releases itself when
                // the sound completes, so finishing right away does not leave it open.
                MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                finish();
            }
        });
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 500 ms, then finishes this instance and starts a fresh one. Starting over
                // rebuilds every field, including the lookup keys that bersih leaves alone.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Intent intente = new Intent( EntridroppointActivity.this, EntridroppointActivity.class);
                        startActivity(intente);
                    }
                }, 500);

            }
        });
        txtselisih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the difference field on tap so a new value can be typed in place of the
                // lookup default of "0".
                txtselisih.setText("");
            }
        });

        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: a shipment must be loaded (nospm filled), a
                // hand-over file name must exist, and a photo must actually have been received.
                // Only when all three pass does the upload start.
                if (TextUtils.isEmpty(txtnospm.getText().toString())) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Silahkan lakukan pencarian manual / melakukan Scan Barcode ",  EntridroppointActivity.this);

                }  else if (TextUtils.isEmpty(namafilepenyerahan)) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Foto penyerahan belum dilakukan, silahkan lakukan foto dahulu / pilih dari gallery ",  EntridroppointActivity.this);
                } else if (sttfoto.equals("0")) {
                    AppController application = (AppController) getApplication();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian","Foto penyerahan belum dilakukan, silahkan lakukan foto dahulu / pilih dari gallery ",  EntridroppointActivity.this);
                } else {
                    // An empty difference field becomes "0" and the description is left as typed.
                    // When a difference was typed and no description was given, the description
                    // becomes "-". For example, a difference of 5 with a blank description is sent
                    // as 5 and "-".
                    if (TextUtils.isEmpty(txtselisih.getText().toString())) {
                       txtselisih.setText("0");
                    } else {
                        if (TextUtils.isEmpty(txtketeranganselisih.getText().toString())) {
                            txtketeranganselisih.setText("-");
                        }
                    }
                    simpangambar();
                }


            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // This runs on the detector's thread, so the UI work is posted to txtscan. Only
                // the first barcode in the frame is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    txtscan.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first handled detection hides the container, so frames queued
                            // before the camera stops return here and the lookup runs once per
                            // scan.
                            if (Licamera.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            txtscan.setText(barcodes.valueAt(0).displayValue);

                            Licamera.setVisibility(View.INVISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
                            params.height = 1;
                            params.width = 1;
                            Licamera.setLayoutParams(params);
                            cameraSource.stop();
                            // The scanned value then goes through the same lookup as a typed
                            // number.
                            getdropjwt();
                        }
                    });
                }
            }
        });
        imggudang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sttfile = "G";
                messagegambar = "BAST Gudang";
                // The file name is the shipment's nodpb plus the slot letter. For example, nodpb
                // BAST01 gives BAST01G.jpg here and BAST01P.jpg for the sender photo.
                namafilegudang = nodpbdb + sttfile + ".jpg";
                try {
                    // An empty MediaStore entry is inserted, and its Uri is given to the camera as
                    // EXTRA_OUTPUT so the full-size photo is written there. onActivityResult reads
                    // it back through imageUricamera.
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                    imageUricamera = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUricamera);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {
                    // When inserting the entry fails, the camera is opened without an output Uri.
                    // The result then arrives only as a small bitmap in the data extra, which the
                    // IOException path of onActivityResult handles.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });
        imgpengirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sttfile = "P";
                messagegambar = "BAST Pengirim";
                namafilepengirim = nodpbdb + sttfile + ".jpg";
                try {
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                    imageUricamera = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUricamera);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });
        imgserahgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sttfile = "PN";
                messagegambar = " Foto Penyerahan Distribusi, Silahkan tekan tombol simpan";
                final Calendar calendar = Calendar.getInstance();
                dateFormatter = new SimpleDateFormat("yyyyMMdd");
                String backstamp = dateFormatter.format(calendar.getTime()).toString();
                // The gallery and camera hand-over buttons share this name. For nodpb BAST01 it is
                // 2FOTOPENYERAHAN_BAST01.jpg, so either source uploads under the same file name.
                namafilepenyerahan = "2FOTOPENYERAHAN_" + nodpbdb + ".jpg";
                try {
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);

                    // Wraps the image picker in a chooser; any exception starting it is shown as a
                    // toast.
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText( EntridroppointActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgpenyerahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same slot, caption and file name as the gallery button above, but the image
                // comes from the camera and goes through the watermark path.
                sttfile = "PN";
                messagegambar = " Foto Penyerahan Distribusi, Silahkan tekan tombol simpan";
                final Calendar calendar = Calendar.getInstance();
                dateFormatter = new SimpleDateFormat("yyyyMMdd");
                String backstamp = dateFormatter.format(calendar.getTime()).toString();
                namafilepenyerahan = "2FOTOPENYERAHAN_" + nodpbdb + ".jpg";
                try {
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "MyPicture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());
                    imageUricamera = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUricamera);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK changes nothing, so an earlier photo, its preview and
        // sttfoto stay as they were.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        // The image is decoded twice from the same Uri. One copy stays untouched
                        // in bitmapORIcamera, while the other is scaled and drawn on.
                        bitmapORIcamera = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUricamera);
                        bitmapcamera = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUricamera);
                        // resize keeps the aspect ratio. A 4000 by 3000 photo fitted into 3840 by
                        // 2160 becomes 2880 by 2160, which gives the fixed text positions below a
                        // known height to work with.
                        bitmapcamera = resize(bitmapcamera, 3840, 2160);
                        String LATITUDE = sharedPreferences.getString("LT", "");
                        String LONGITUDE = sharedPreferences.getString("LG", "");
                        String ALAMAT = sharedPreferences.getString("AL", "");
                        int jumlahtext , jumlahawaltext;
                        // The address is split at half its length onto two watermark lines. An
                        // 11-character address gives 5 characters on the first line and 6 on the
                        // second; an empty one gives two empty lines.
                        jumlahtext = ALAMAT.length();
                        jumlahawaltext = ALAMAT.length();
                        jumlahtext = (jumlahtext /2);
                        String Alamat1 , Alamat2 ;
                        Alamat1 = ALAMAT.substring(0,jumlahtext);
                        Alamat2 = ALAMAT.substring(jumlahtext , jumlahawaltext);
                        Paint paint = new Paint();
                        Canvas canvas = new Canvas(bitmapcamera);
                        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-HH:mm:ss");
                        String format = s.format(new Date());
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        int y = canvas.getWidth();
                        float[] point = {0, 0, 1200, 0, 0, 500, 1200, 500};
                        Bitmap imgval = ((BitmapDrawable) getResources().getDrawable(R.drawable.blokhitam)).getBitmap();
                        // The drawable is drawn at y 1870 with its left edge at 0, behind the text
                        // rows that start just below.
                        canvas.drawBitmap(imgval, 0, 1870, paint);
                        Bitmap bMap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                        // The logo is fitted into 200 by 50 and placed near the top left corner at
                        // (25, 50).
                        Bitmap resizedBitmap = resize(bMap, 200, 50);
                        canvas.drawBitmap(resizedBitmap, 25, 50, paint);
                        paint.setTextSize(30);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setTextSize(30);
                        paint.setColor(Color.BLACK);
                        // After the settings above, the text is drawn as black, bold, 30-pixel
                        // fill with left alignment; the earlier stroke settings are overwritten
                        // before any text is drawn.
                        paint.setStyle(Paint.Style.FILL);
                        // Six rows, 50 pixels apart from y 1900 to 2150. The coordinates are
                        // absolute, so they match the 2160-pixel height that the first resize
                        // gives.
                        canvas.drawText("Time_stamp : "+format, 25,1900, paint);
                        canvas.drawText("NO BAST : "+txtnobast.getText().toString()+"-"+UserID, 25,1950, paint);
                        canvas.drawText("Latitude : "+LATITUDE, 25,2000, paint);
                        canvas.drawText("Longitude: "+LONGITUDE, 25,2050, paint);
                        canvas.drawText("Alamat : "+Alamat1, 25,2100, paint);
                        canvas.drawText(""+Alamat2, 25,2150, paint);
                        // The watermarked image is fitted again for display and upload. 2880 by
                        // 2160 into 1280 by 1080 gives 1280 by 960, because the width limit binds
                        // first.
                        bitmapcamera = resize(bitmapcamera, 1280, 1080);
                        sttfoto="1";
                        // The preview view follows the slot chosen when the capture started: G and
                        // P have their own thumbnails, and PN uses the main image view.
                        if (sttfile.equalsIgnoreCase("G")) {
                            imggudang.setImageBitmap(bitmapcamera);
                        } else if (sttfile.equalsIgnoreCase("P")) {
                            imgpengirim.setImageBitmap(bitmapcamera);
                        } else if (sttfile.equalsIgnoreCase("PN")) {
                            imgview.setImageBitmap(bitmapcamera);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Without the data extra there is no image to use: the error is shown as a
                        // toast and the switch is left with no state changed.
                        if (data == null || data.getExtras() == null || data.getExtras().get("data") == null) {
                            Toast.makeText( EntridroppointActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        bitmapcamera = (Bitmap) data.getExtras().get("data");
                        bitmapORIcamera = (Bitmap) data.getExtras().get("data");
                        // The small thumbnail is scaled up to the same 2160-pixel height, so the
                        // fixed coordinates below still fall inside the image.
                        bitmapcamera = resize(bitmapcamera, 3840, 2160);
                        String LATITUDE = sharedPreferences.getString("LT", "");
                        String LONGITUDE = sharedPreferences.getString("LG", "");
                        String ALAMAT = sharedPreferences.getString("AL", "");
                        int jumlahtext , jumlahawaltext;
                        jumlahtext = ALAMAT.length();
                        jumlahawaltext = ALAMAT.length();
                        jumlahtext = (jumlahtext /2);
                        String Alamat1 , Alamat2 ;
                        Alamat1 = ALAMAT.substring(0,jumlahtext);
                        Alamat2 = ALAMAT.substring(jumlahtext , jumlahawaltext);

                        Paint paint = new Paint();

                        Canvas canvas = new Canvas(bitmapcamera);
                        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy-HH:mm:ss");
                        String format = s.format(new Date());
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        Bitmap bimage = ((BitmapDrawable) getResources().getDrawable(R.drawable.img)).getBitmap();
                        Bitmap resizedBitmap = resize(bimage, 200, 50);
                        // In this path the logo sits at y 1600, above the text rows, instead of at
                        // the top of the image.
                        canvas.drawBitmap(resizedBitmap, 25.0f, 1600.0f, paint);
                        paint.setTextSize(35);
                        // Each row is drawn twice at the same spot: first as a 10-pixel black
                        // stroke, then as a white fill. The result is white text with a black
                        // outline. Rows are 70 pixels apart, from y 1800 to 2150.
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        paint.setColor(Color.BLACK);
                        canvas.drawText("Time_stamp : "+format, 25,1800, paint);
                        canvas.drawText("NO BAST : "+txtnobast.getText().toString()+"-"+UserID, 25,1870, paint);
                        canvas.drawText("Latitude : "+LATITUDE, 25,1940, paint);
                        canvas.drawText("Longitude: "+LONGITUDE, 25,2010, paint);
                        canvas.drawText("Alamat : "+Alamat1, 25,2080, paint);
                        canvas.drawText(""+Alamat2, 25,2150, paint);

                        //text warna putih
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setTextSize(35);
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawText("Time_stamp : "+format, 25,1800, paint);
                        canvas.drawText("NO BAST : "+txtnobast.getText().toString()+"-"+UserID, 25,1870, paint);
                        canvas.drawText("Latitude : "+LATITUDE, 25,1940, paint);
                        canvas.drawText("Longitude: "+LONGITUDE, 25,2010, paint);
                        canvas.drawText("Alamat : "+Alamat1, 25,2080, paint);
                        canvas.drawText(""+Alamat2, 25,2150, paint);

                        bitmapcamera = resize(bitmapcamera, 1280, 1080);
                        sttfoto="1";
                        if (sttfile.equalsIgnoreCase("G")) {
                            imggudang.setImageBitmap(bitmapcamera);
                        } else if (sttfile.equalsIgnoreCase("P")) {
                            imgpengirim.setImageBitmap(bitmapcamera);
                        } else if (sttfile.equalsIgnoreCase("PN")) {
                            imgview.setImageBitmap(bitmapcamera);
                        }
                    }
                }
                break;
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri pickedImage = data.getData();
                    try {
                        // Gallery images get no watermark; they are only fitted into 1024 by 720
                        // and shown in the main view.
                        sttfoto="2";
                        bitmapORIcamera = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        bitmapcamera = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        bitmapcamera = resize(bitmapcamera, 1024, 720);
                        imgview.setImageBitmap(bitmapcamera);
                        namafile = txtnodocout.getText().toString();
                        // Hides the camera button for the hand-over photo once a gallery image is
                        // chosen. bersih shows it again.
                        lincamerapenyerahan.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText( EntridroppointActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * First save stage. The current bitmapcamera is compressed and uploaded with the file name of
     * the slot in sttfile, along with the drop region. Only a "sukses Simpan" status moves on to
     * the transaction save.
     */
    public void simpangambar() {
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // JPEG at quality 60. This is the watermarked and scaled bitmap, not bitmapORIcamera.
        bitmapcamera.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStreamObject);
        // Base64 DEFAULT inserts line breaks into the text. The form encoding in
        // bufferedWriterDataFN turns them into %0A along with the rest of the value.
        final String ConvertImage = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
        // The region is read from preferences, where the last successful lookup stored it, rather
        // than from the form views.
        TAHAPDROP = sharedPreferences.getString("tahapdrop","");
        PROPDROP = sharedPreferences.getString("propdrop","");
        KABDROP = sharedPreferences.getString("kabdrop","");
        KECDROP = sharedPreferences.getString("kecdrop","");
        KELDROP = sharedPreferences.getString("keldrop","");
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Unlike the dialogs of the JWT requests, this one can be cancelled by the user
                // while the upload continues.
                pDialog = new ProgressDialog( EntridroppointActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Proses Simpan Foto...");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String Respon) {
                super.onPostExecute(Respon);
                pDialog.dismiss();
                final AppController application = (AppController) getApplication();
                JSONObject jsonPost;
                try {
                    // The reply must be a JSON object with a status key; anything else ends in the
                    // JSONException handler with the parse error shown.
                    jsonPost = new JSONObject(Respon);
                    String status = jsonPost.getString("status");

                    if (TextUtils.isEmpty(Respon)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Error Upload Foto","Gagal Kirim Foto Silahkan Ulangi " ,  EntridroppointActivity.this);
                        bersih();
                    } else {
                        // Both status strings are matched whole, ignoring case. A failed upload
                        // clears the form, so the operator must look the shipment up again.
                        if (status.equalsIgnoreCase("Gagal Simpan Gambar Silahkan Ulang")) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Error Upload Foto","Deskripsi: "+status, EntridroppointActivity.this);
                            bersih();
                        } else if (status.equalsIgnoreCase("sukses Simpan")) {
                            // The transaction is only recorded after the server confirms the
                            // image, which keeps a record from pointing to a file that was not
                            // saved.
                            simpantransaksijwt();
                        } else {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian","Deskripsi: " + status,  EntridroppointActivity.this);
                            // For any other status the form is kept but the scan field is disabled
                            // until bersih re-enables it.
                            txtscan.setEnabled(false);
                        }
                    }
                } catch (JSONException r) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Error","Deskripsi: " + r,  EntridroppointActivity.this);
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                final AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                // Picks the file name for the slot in sttfile. For PN this is namafilepenyerahan,
                // as built by the hand-over buttons.
                if (sttfile.equalsIgnoreCase("G")) {
                    namafiles = namafilegudang;
                } else if (sttfile.equalsIgnoreCase("P")) {
                    namafiles = namafilepengirim;
                } else if (sttfile.equalsIgnoreCase("S")) {
                    namafiles = namafilesuratjalan;
                } else if (sttfile.equalsIgnoreCase("PN")) {
                    namafiles = namafilepenyerahan;
                }
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("image_data", ConvertImage);
                HashMapParams.put("image_name", namafiles);
                HashMapParams.put("message", messagegambar);
                HashMapParams.put("tahapdrop", TAHAPDROP);
                HashMapParams.put("propdrop", PROPDROP);
                HashMapParams.put("kabdrop", KABDROP);
                HashMapParams.put("kecdrop", KECDROP);
                HashMapParams.put("keldrop", KELDROP);
                // ImageHttpRequest returns an empty string when the request fails or the reply
                // code is not 200.
                return imageProcessClass.ImageHttpRequest(URLSIMPANGAMBAR, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Second save stage. The shipment keys, difference, location, user and photo file names are
     * sent as Base64 JSON in a GET query with the bearer token, and a "sukses" reply clears the
     * form for the next shipment.
     */
    private void simpantransaksijwt() {
        final ProgressDialog pDialog = new ProgressDialog( EntridroppointActivity.this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        final AppController application = (AppController)getApplication();
        JSONObject obja = new JSONObject();
        try {
            // Lookup keys come from the fields set by the last lookup, and idkantor comes from the
            // form view it filled. Latitude and longitude are read live from AppController, not
            // from the LT and LG preferences.
            obja.put("nodo", nododb);
            obja.put("nodsk", nodskdb);
            obja.put("nodpb", nodpbdb);
            obja.put("idkantor", txtidkantor.getText().toString());
            obja.put("berat", beratdb);
            obja.put("beratselisih", txtselisih.getText().toString());
            obja.put("idgudang", idgudangdb);
            obja.put("keterangan", txtketeranganselisih.getText().toString());
            obja.put("latitude", String.valueOf(application.Latitude));
            obja.put("longitude", String.valueOf(application.Longitude));
            obja.put("userid", UserID);
            obja.put("ftgudang", namafilegudang);
            obja.put("ftpengirim", namafilepengirim);
            obja.put("ftsuratjalan", namafilesuratjalan);
            obja.put("ftpenyerahan", namafilepenyerahan);
            // The second put under the same key replaces the first, so the sent userid is the one
            // read from preferences at this moment.
            obja.put("userid", sharedPreferences.getString("userid", ""));
        }catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),  EntridroppointActivity.this);
            MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya=String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),Base64.DEFAULT);
        String mkey = new String(encodeValue);
        // The Base64 text, including its DEFAULT line break, is URL-encoded and appended to the
        // URL.
        String URLNYA = getString(R.string.link_aplikasi)+"simpandroppoint?dthp="+Uri.encode(mkey);
        // The client is built anew on each call, with certificate pinning for one host and
        // 15-second connect, write and read timeouts. A chain that does not match the pin fails
        // the call, which goes to onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The bearer token comes from LoginPrefs. An empty token still sends the header, with
        // nothing after "Bearer ".
        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization","Bearer " + sharedPreferences.getString("token",""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EntridroppointActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null result from HttpParse.readBody returns at once. Any other result,
                // including an empty string, is handled on the UI thread.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                EntridroppointActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI,  EntridroppointActivity.this);
                        } else {
                            JSONObject obj; String respon;
                            try {
                                obj = new JSONObject(ResponAPI);
                                // The reply must hold a data object with respon, deskripsi and
                                // token keys. A missing key throws and falls through to the
                                // message fallback below.
                                JSONObject jsonPost = obj.getJSONObject("data");
                                respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // An expired session shows a warning, plays the error sound and
                                // opens MainActivity after 1000 ms. This activity is not finished,
                                // so it stays on the back stack.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang",  EntridroppointActivity.this);
                                    MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler( );
                                    handler.postDelayed( new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent( EntridroppointActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                                    // On success the dialog closes, a confirmation shows and
                                    // bersih clears the form. Because the photo state is cleared
                                    // too, the next shipment needs a new photo.
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Sukses", "Simpan Transaksi Drop Point",  EntridroppointActivity.this);
                                    bersih();
                                } else {
                                    // Any other respon text is shown as a warning after the form
                                    // is cleared.
                                    pDialog.dismiss();
                                    bersih();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian",respon,  EntridroppointActivity.this);
                                }
                            } catch (JSONException e) {
                                // Fallback for error bodies of the form {"message": ...}. If that
                                // key is missing too, the parse error is shown in a dialog.
                                bersih();
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + respon,  EntridroppointActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex,  EntridroppointActivity.this);
                                }

                            }

                        }
                    }
                });

            }
        });
    }
    /**
     * Looks up the shipment for the number in txtscan. On success the reply fills the form, the
     * lookup keys and the stored drop region. That unlocks the photo menu and, through the timer,
     * the save controls.
     */
    private void getdropjwt() {
        final ProgressDialog pDialog = new ProgressDialog( EntridroppointActivity.this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        JSONObject obja = new JSONObject();
        try {
            // The payload holds only the scanned or typed number and the user id. It is
            // Base64-encoded and URL-encoded into the dthp query, in the same way as the
            // transaction save.
            obja.put("nobast", txtscan.getText().toString());
            obja.put("userid", sharedPreferences.getString("userid", ""));
        }catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e),  EntridroppointActivity.this);
            MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        String hasilnya=String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(),Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi)+"getdroppoint?dthp="+Uri.encode(mkey);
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
                .header("Authorization","Bearer " + sharedPreferences.getString("token",""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EntridroppointActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                EntridroppointActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a connection timeout, and the form is not
                        // cleared.
                        if(ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI,  EntridroppointActivity.this);
                        } else {
                            JSONObject obj; String respon; JSONObject jsonPost;
                            try {
                                obj = new JSONObject(ResponAPI);
                                jsonPost = obj.getJSONObject("data");
                                respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang",  EntridroppointActivity.this);
                                    MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    final Handler handler = new Handler( );
                                    handler.postDelayed( new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent( EntridroppointActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                } else if (respon.equals("sukses")) {
                            // Eighteen keys are read from the data object before anything is
                            // stored. If any one is missing, the inner handler clears the form and
                            // nothing from this reply is kept.
                            try {
                                String tahap = jsonPost.getString("tahap");
                                String propinsi = jsonPost.getString("propinsi");
                                String kab = jsonPost.getString("kab");
                                String kec = jsonPost.getString("kec");
                                String kel = jsonPost.getString("kel");
                                String idgudang = jsonPost.getString("idgudang");
                                String gudangasal = jsonPost.getString("idgudangna");
                                String nodocout = jsonPost.getString("nodocout");
                                String nospm = jsonPost.getString("nodo");
                                String nodsk = jsonPost.getString("nodsk");
                                String nodpb = jsonPost.getString("nodpb");
                                String totalpaket = jsonPost.getString("jmlpaket");
                                String totalberat = jsonPost.getString("totalberat");
                                String namadriver = jsonPost.getString("sopir");
                                String nohp = jsonPost.getString("nohp");
                                String notruk = jsonPost.getString("notruk");
                                String idkantor = jsonPost.getString("idkantor");
                                String alamatdrop = jsonPost.getString("alamatdrop");
                                // The keys go into fields for the photo names and the transaction
                                // save. The region goes to preferences because simpangambar reads
                                // it from there, not from the views.
                                idgudangdb = idgudang;
                                nodpbdb = nodpb;
                                nododb = nospm;
                                beratdb = totalberat;
                                nodskdb = nodsk;

                                //simpan pada appp
                                editor.putString("tahapdrop", tahap);
                                editor.putString("propdrop", propinsi);
                                editor.putString("kabdrop", kab);
                                editor.putString("kecdrop", kec);
                                editor.putString("keldrop", kel);
                                editor.commit();
                                // Filling txtnodtt is what lets the timer enable the hand-over and
                                // save controls on its next tick, within 2 seconds.
                                txtnobast.setText(nodpb);
                                txtnodtt.setText(nodsk);
                                txtpropinsi.setText(propinsi);
                                txtkab.setText(kab);
                                txtkec.setText(kec);
                                txtkel.setText(kel);
                                txtgudangasal.setText(gudangasal);
                                txtnodocout.setText(nodocout);
                                txtnospm.setText(nospm);
                                txttotalpaket.setText(totalpaket);
                                txttotalberat.setText(totalberat);
                                txtdriver.setText(namadriver);
                                txtnohp.setText(nohp);
                                txtnotruk.setText(notruk);
                                txtalamatdrop.setText(alamatdrop);
                                txtidkantor.setText(idkantor);
                                // The difference starts at "0", so a save with no change sends
                                // zero.
                                txtselisih.setText("0");

                                Linmenufoto.setVisibility(View.VISIBLE);
                                // Plays a 100 ms alert tone on the alarm stream and releases the
                                // generator after the same 100 ms.
                                final ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneG.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                new Handler().postDelayed(toneG::release, 100);
                                pDialog.dismiss();
                                final ScrollView scrollview;
                                scrollview =( ScrollView ) findViewById(R.id.scrollaja);
                                // Posting the scroll lets it run after the newly filled views are
                                // laid out, so the scroll reaches the new end of the form.
                                scrollview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                });
                            } catch (JSONException e) {
                                bersih();
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + respon,  EntridroppointActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    bersih();
                                } catch (JSONException ex) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", " " + ex,  EntridroppointActivity.this);
                                }
                            }
                            } else {
                                // A respon other than the expired-session text or "sukses" is
                                // shown as a warning, and the form is cleared.
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian ", "" + respon,  EntridroppointActivity.this);
                                pDialog.dismiss();
                                bersih();
                            }
                            } catch (JSONException e) {
                            bersih();
                            try {
                                obj = new JSONObject(ResponAPI);
                                respon = obj.getString("message");
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error ", " " + respon,  EntridroppointActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create( EntridroppointActivity.this, R.raw.error);
                                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                                bersih();
                            } catch (JSONException ex) {
                                pDialog.dismiss();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Merror("Error ", " " + ex,  EntridroppointActivity.this);
                            }
                        }

                        }
                    }
                });

            }
        });
    }
    /**
     * Form-post lookup through trviewdo.php. It fills the form the same way as getdropjwt, but
     * reads a top-level status key instead of a data object.
     */
    private void getdrop() {
        class GdropClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bersih runs before the request starts, so the old shipment disappears while the
                // new one loads. It also empties txtscan, which is why the number is read before
                // execute below.
                bersih();
                pDialog = new ProgressDialog( EntridroppointActivity.this);
                pDialog.setCancelable(true);
                pDialog.setTitle("Mohon Tunggu");
                pDialog.setMessage("Proses Pencarian Data...");
                pDialog.show();
            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                final AppController application = (AppController) getApplication();
                pDialog.dismiss();
                JSONObject jsonPost;
                try {
                    jsonPost = new JSONObject(httpResponseMsgview );
                    // status is read before the empty and "<br />" checks, so a reply that is not
                    // JSON goes to the outer JSONException handler, which also clears the form.
                    String status = jsonPost.getString("status");
                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out","Deskripsi: Respone Null" + httpResponseMsgview,  EntridroppointActivity.this);
                        pDialog.hide();
                    } else if(httpResponseMsgview.equals("<br />")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Syntax Error", "Deskripsi: Gagal menjalakan perintah "+httpResponseMsgview+"", EntridroppointActivity.this)  ;
                        pDialog.hide();
                    } else {

                        if (TextUtils.isEmpty(status)) {
                            Pesanapp pesan = new Pesanapp();
                            pesan.Merror("Time Out","Deskripsi: Respone Null" + httpResponseMsgview,  EntridroppointActivity.this);
                            pDialog.hide();
                        } else {
                            if (status.equals("sukses")) {
                                try {
                                    pDialog.hide();
                                    // The same eighteen keys as in getdropjwt, read at the top
                                    // level of the reply. A missing key shows the reply text in an
                                    // error dialog, but the form is not cleared.
                                    String tahap = jsonPost.getString("tahap");
                                    String propinsi = jsonPost.getString("propinsi");
                                    String kab = jsonPost.getString("kab");
                                    String kec = jsonPost.getString("kec");
                                    String kel = jsonPost.getString("kel");
                                    String idgudang = jsonPost.getString("idgudang");
                                    String gudangasal = jsonPost.getString("idgudangna");
                                    String nodocout = jsonPost.getString("nodocout");
                                    String nospm = jsonPost.getString("nodo");
                                    String nodsk = jsonPost.getString("nodsk");
                                    String nodpb = jsonPost.getString("nodpb");
                                    String totalpaket = jsonPost.getString("jmlpaket");
                                    String totalberat = jsonPost.getString("totalberat");
                                    String namadriver = jsonPost.getString("sopir");
                                    String nohp = jsonPost.getString("nohp");
                                    String notruk = jsonPost.getString("notruk");
                                    String idkantor = jsonPost.getString("idkantor");
                                    String alamatdrop = jsonPost.getString("alamatdrop");
                                    idgudangdb = idgudang;
                                    nodpbdb = nodpb;
                                    nododb = nospm;
                                    beratdb = totalberat;
                                    nodskdb = nodsk;

                                    //simpan pada appp
                                    editor.putString("tahapdrop", tahap);
                                    editor.putString("propdrop", propinsi);
                                    editor.putString("kabdrop", kab);
                                    editor.putString("kecdrop", kec);
                                    editor.putString("keldrop", kel);
                                    editor.commit();
                                    txtnobast.setText(nodpb);
                                    txtnodtt.setText(nodsk);
                                    txtpropinsi.setText(propinsi);
                                    txtkab.setText(kab);
                                    txtkec.setText(kec);
                                    txtkel.setText(kel);
                                    txtgudangasal.setText(gudangasal);
                                    txtnodocout.setText(nodocout);
                                    txtnospm.setText(nospm);
                                    txttotalpaket.setText(totalpaket);
                                    txttotalberat.setText(totalberat);
                                    txtdriver.setText(namadriver);
                                    txtnohp.setText(nohp);
                                    txtnotruk.setText(notruk);
                                    txtalamatdrop.setText(alamatdrop);
                                    txtidkantor.setText(idkantor);
                                    txtselisih.setText("0");

                                    Linmenufoto.setVisibility(View.VISIBLE);
                                    ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                    toneG.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);

                                    pDialog.hide();
                                    final ScrollView scrollview;
                                    scrollview =( ScrollView ) findViewById(R.id.scrollaja);
                                    scrollview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pDialog.hide();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Respon Null", "Deskripsi: " + e + " " + httpResponseMsgview + "",  EntridroppointActivity.this)  ;
                                }
                            } else {
                                pDialog.hide();
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian",  "Deskripsi: " + status,  EntridroppointActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.hide();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Perhatian",  "Deskripsi: " + e + httpResponseMsgview,  EntridroppointActivity.this);
                    bersih();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // The endpoint is built from the string resource, and the map sent is the shared
                // hashMaploginMasuk with its nobast entry replaced.
                String httpnokpm = getString(R.string.link_aplikasi)+"trviewdo.php";
                hashMaploginMasuk.put("nobast", params[0]);
                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);
                return HasilLoginMasuk;
            }
        }
        GdropClass loginClass = new GdropClass();
        // The number must be read here, before execute, because execute runs onPreExecute right
        // away and bersih empties txtscan.
        String mnobast = txtscan.getText().toString();
        loginClass.execute(mnobast);
    }

    /**
     * Form-post version of the transaction save. It posts the shipment keys, difference, location
     * and file names to ImageUploadPathOnSever. A reply of "sukses" resets the form and restarts
     * the screen after 1500 ms; any other reply is passed to PesanMainActivity.
     */
    public void simpantransaksi() {
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = ProgressDialog.show( EntridroppointActivity.this, "Mohon Tunggu..!", null, true, true);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                progressDialog.dismiss();
                final AppController application = (AppController) getApplication();

                if (TextUtils.isEmpty(string1)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out","Deskripsi: Null tidak dapat respon dari server, " + string1,  EntridroppointActivity.this);
                } else {
                    // The reply must equal "sukses", ignoring case. Any other non-empty text
                    // counts as a server message.
                    if (string1.equalsIgnoreCase("sukses")) {
                        namafilepenyerahan = "";
                        sttfoto = "0";
                        lincamerapenyerahan.setVisibility(View.VISIBLE);
                        Linmenufoto.setVisibility(View.GONE);
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mpositive("Sukses", "Sukses simpan transaksi droppoint",  EntridroppointActivity.this);
                        bersih();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                Intent intente = new Intent( EntridroppointActivity.this, EntridroppointActivity.class);
                                startActivity(intente);
                            }
                        }, 1500);
                    } else {
                        // The message travels through the shared AppController field, which
                        // PesanMainActivity reads.
                        application.Pesan = string1;
                        Intent intente = new Intent( EntridroppointActivity.this, PesanMainActivity.class);
                        startActivity(intente);
                    }

                }
            }

            @Override
            protected String doInBackground(Void... params) {
                final AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                // The gudang, pengirim and surat jalan names are set to "nothings" before the map
                // is built, so only the hand-over file name is sent with a real value.
                namafilepengirim = "nothings";
                namafilesuratjalan = "nothings";
                namafilegudang = "nothings";
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("nodo", nododb);
                HashMapParams.put("nodsk", nodskdb);
                HashMapParams.put("nodpb", nodpbdb);
                HashMapParams.put("idkantor", txtidkantor.getText().toString());
                HashMapParams.put("berat", beratdb);
                HashMapParams.put("beratselisih", txtselisih.getText().toString());
                HashMapParams.put("idgudang", idgudangdb);
                HashMapParams.put("keterangan", txtketeranganselisih.getText().toString());
                HashMapParams.put("latitude", String.valueOf(application.Latitude));
                HashMapParams.put("longitude", String.valueOf(application.Longitude));
                HashMapParams.put("userid", UserID);
                HashMapParams.put("ftgudang", namafilegudang);
                HashMapParams.put("ftpengirim", namafilepengirim);
                HashMapParams.put("ftsuratjalan", namafilesuratjalan);
                HashMapParams.put("ftpenyerahan", namafilepenyerahan);
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Small HTTP helper for the form-post uploads. It sends a map as an
     * application/x-www-form-urlencoded style body and returns the reply text.
     */
    public class ImageProcessClass {

        /**
         * Posts PData to requestURL and returns the reply body as one string. On a non-200 code or
         * any exception the result is an empty string, so callers treat empty as a failure.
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

                // Both timeouts are 19 seconds, longer than the 15 seconds used by the OkHttp
                // calls, since these requests can carry a whole image.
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
                    // The body is read only for HTTP 200. Other codes leave the builder empty.
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a reply spread over several lines comes back
                    // joined into one string.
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
         * Joins the map into key=value pairs separated by "&", with each part URL-encoded in
         * UTF-8. For example, {a=1, b=x y} becomes "a=1&b=x+y". HashMap iteration order decides
         * the pair order.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {
            StringBuilder stringBuilderObject;
            stringBuilderObject = new StringBuilder();
            check = true;

            for (Map.Entry<String, String> entry : HashMapParams.entrySet()) {
                // check is an activity field, set back to true above and to false on the first
                // key.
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
     * Fits an image inside maxWidth by maxHeight while keeping its aspect ratio. If either limit
     * is not positive, or scaling throws, the original image is returned. Smaller images are
     * scaled up to the limit as well.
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
                // The wider of the two shapes decides which limit binds. For a 4:3 image in 3840
                // by 2160, the target ratio 1.78 is larger, so the height of 2160 binds and the
                // width becomes 2880. In 1280 by 1080, the ratio 1.19 is smaller, so the width of
                // 1280 binds and the height becomes 960.
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            } catch (Exception e){
                return image;
            }

        } else {
            return image;
        }
    }

    /**
     * Resets the form to its pre-lookup state, clears every photo file name and sets sttfoto back
     * to "0", so a save is blocked until a new handover photo is received.
     */
    public void bersih() {
        lincamerapenyerahan.setVisibility(View.VISIBLE);
        imgview.setImageResource(android.R.color.transparent);
        txtscan.setText("");
        txtscan.setEnabled(true);
        txtnodtt.setText("");
        txtnobast.setText("");
        txtidkantor.setText("");
        txtalamatdrop.setText("");
        txttotalberat.setText("0");
        txtscan.setText("");
        txtpropinsi.setText("");
        txtkab.setText("");
        txtkec.setText("");
        txtkel.setText("");
        txtgudangasal.setText("");
        txtnodocout.setText("");
        txtnospm.setText("");
        txtketeranganselisih.setText("");
        txttotalpaket.setText("0");
        txtselisih.setText("");
        txttotalpaket.setText("0");
        txtdriver.setText("");
        txtnohp.setText("");
        txtnotruk.setText("");
        Linmenufoto.setVisibility(View.GONE);
        namafilegudang = "";
        namafilepengirim = "";
        namafilepenyerahan = "";
        namafilesuratjalan = "";
        sttfoto = "0";
        Linmenufoto.setVisibility(View.GONE);
        // Focus returns to the scan field so the next typed or scanner-entered number goes
        // straight into it.
        txtscan.requestFocus();
    }

    /**
     * The timer is cancelled first so its onFinish cannot restart it. Then the camera and the GPS
     * link are released before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        cameraSource.release();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    /**
     * super is not called, and lanjut is empty, so a system back press does not close this screen;
     * btnback is the way out.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    /**
     * lanjut has an empty body, so the back key adds nothing here before the default key handling
     * runs.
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
     * Requests the last known location and, on success, stores the coordinates, a map place string
     * and the first geocoded address in AppController, which the timer then copies into
     * preferences. With neither fine nor coarse location permission it returns without asking for
     * them.
     */
    private void panggilmaps() {
        final AppController application = (AppController) getApplication();
        FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        final LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // The listener is tied to this activity, so it is removed when the activity stops and no
        // result is delivered after that.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null location means the provider has no cached fix, so nothing is stored. The
                // timer calls again while Latitude is still 0.
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());

                    try {
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                        // Coordinates are assigned before geocoding, so a geocoder I/O failure
                        // still updates Latitude and Longitude.
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        // At most one result is requested; only its first address line, locality,
                        // postal code and feature name are stored. With no result, the earlier
                        // address values in AppController are kept.
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            application.GpsKeterangan = addresses.get(0).getFeatureName();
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
