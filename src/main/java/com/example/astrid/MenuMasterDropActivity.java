/*
 * Serves as the signed-in home screen. It shows the user's name, office and date from the
 * "LoginPrefs" preferences, and wires buttons that either open other screens or store a page in
 * the shared AppController field Linkwebview and then open WebviewActivity. A CountDownTimer ticks
 * every four seconds. Each tick asks for a fresh location fix, redraws a single map marker from
 * the coordinates and address that the previous fix stored on AppController, and sends the user to
 * MainActivity once the office text or the application userid is empty. Tapping the profile photo
 * picks an image, resizes it, uploads it with Volley, and on success reloads it and calls a second
 * token-authorised endpoint. At startup getversijwt compares the server's build number with
 * globalversi.
 */
package com.example.astrid;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuMasterDropActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady runs, so every map use in the timer tick has to check it first.
     */
    private GoogleMap mMap;
    TextView txtuserid,txtkantor,txtkordinat,txttgl,txtcekupdate;
    ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Holds the raw text returned by the form POST in getversi, which is also the value
     * doInBackground hands to onPostExecute.
     */
    String HasilLoginMasuk;
    String namafile;
    /**
     * Connected in onCreate and disconnected in onDestroy; this class makes no other calls on it.
     */
    LocationFetcher locationFetcher;

    ImageView btngallery,imgpro,btndroppoint,btnlapdroppoint,btnkeluar,btnberita,btndashboard;
    RelativeLayout papankedua;
    LinearLayout LinLapSerah;
    TableLayout tbllayout;
    TableRow tblrow2;
    Button btndetail;
    /**
     * bitmapgallery holds the picked and resized profile image; uploadImage reads it lazily inside
     * getParams, so it must be assigned before uploadImage is called, as onActivityResult does.
     */
    Bitmap bitmapgallery,bitmap;
    /**
     * Upload endpoint for the profile photo, built once in onCreate from a string resource.
     */
    String url;

    /**
     * Request code checked in onRequestPermissionsResult and reused for the ACTION_PICK chooser
     * started there.
     */
    final int CODE_GALLERY_REQUEST = 999;
    /**
     * Request code of the chooser opened by tapping the profile image; onActivityResult only acts
     * on this code.
     */
    private static final int GALLERY_REQUEST_CODE = 8888;
    String UserID="", Nama="";
    LatLng posisi;
    /**
     * Both objects are fields, so repeated getversi calls reuse the same map and overwrite its
     * "genversi" entry rather than starting empty.
     */
    HashMap<String,String> hashMaploginMasuk = new HashMap<>();
    HttpParse httpParseLoginMasuk = new HttpParse();
    /**
     * Assigned in onCreate, cancelled by its own tick when the session check fails and again in
     * onDestroy.
     */
    CountDownTimer timer;
    /**
     * Created on the first upload and reused afterwards; onDestroy stops it only if it was ever
     * created.
     */
    RequestQueue requestQueue;
    /**
     * Default page for the update label; a successful version check replaces it with the server's
     * "url", and the click handler reads whatever value is current at click time.
     */
    String URLDOWNLOAD = "https://app-portal.example/";
    /**
     * Build number sent as "genversi" and compared case-insensitively, as a string, with the
     * server's "appgen".
     */
    String globalversi = "20";
    /**
     * Runs the screen setup in order: views, session values, map, location, click handlers,
     * session timer, storage-access prompt, profile picture, then the version check. The geocoder
     * must exist before panggilmaps is first called, because its success callback uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_master_drop);
        tbllayout = (TableLayout) findViewById(R.id.tableLayout);
        btndetail = (Button) findViewById(R.id.btndetail);
        btnberita=(ImageView)findViewById(R.id.btnberita);
        btngallery=(ImageView)findViewById(R.id.btngallery);
        btndroppoint = (ImageView) findViewById(R.id.imgdroppoint);
        btnlapdroppoint = (ImageView) findViewById(R.id.imglapdroppoint);
        btnkeluar=(ImageView)findViewById(R.id.imgkeluar);
        txtuserid = (TextView) findViewById(R.id.txtuserid);
        txtkantor = (TextView) findViewById(R.id.txtkantor);
        txtkordinat = (TextView) findViewById(R.id.txtkordinat);
        txttgl = (TextView) findViewById(R.id.txttanggal);
        imgpro = (ImageView) findViewById(R.id.imageView);
        papankedua = (RelativeLayout) findViewById(R.id.papankedua);
        btndashboard = (ImageView) findViewById(R.id.btndashboard);
        txtcekupdate = (TextView) findViewById(R.id.txtcekupdate);
        papankedua.setVisibility(View.GONE);

        // One Animation instance drives all three views, so they bounce in step.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.bounce);
        imgpro.startAnimation(animation);
        txtkantor.startAnimation(animation);
        txtuserid.startAnimation(animation);

        final AppController Globaltext = (AppController)this.getApplication();

        // Each key falls back to an empty string, so a missing login shows "Selamat datang, " with
        // no name and an office line of one space.
        sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Nama = sharedPreferences.getString("nama","");
        UserID = sharedPreferences.getString("userid","");
        String namakantor = sharedPreferences.getString("namakantor","");
        String idkantor = sharedPreferences.getString("idkantor","");
        AppController application = (AppController) getApplication();

        txtuserid.setText("Selamat datang, "+Nama);
        txtkantor.setText(namakantor+" "+idkantor);
        overridePendingTransition(R.anim.slide_right_to_left,R.anim.slide_left_to_right);
        // The relative name "uploadprofile.php" is appended to a base taken from resources, so the
        // host changes with the resource, not with this code.
        url = getString(R.string.link_gambar_TR) + "uploadprofile.php";

        // getMapAsync returns at once and later calls onMapReady on this activity; until then mMap
        // is null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        locationFetcher = new LocationFetcher(this);
        locationFetcher.connectGps();
        // Uses the device locale, so address lines come back in the phone's language.
        geocoder = new Geocoder(this, Locale.getDefault());
        // Requests a first fix right away, so coordinates may already be stored by the time the
        // first timer tick or onMapReady reads them.
        panggilmaps();

        btndetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new MediaPlayer is created on every click and released in its completion
                // listener, so rapid clicks create overlapping players that each free themselves.
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MenuMasterDropActivity.this, DetailmapsActivity.class);
                startActivity(intent);

            }
        });

        txtcekupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // The shared application field must be written before WebviewActivity starts. The
                // value is URLDOWNLOAD as it stands now, so it is the server-supplied link only
                // after the version check has succeeded.
                application.Linkwebview = URLDOWNLOAD;
                Intent intent = new Intent(MenuMasterDropActivity.this, WebviewActivity.class);
                startActivity(intent);

            }
        });

        btndashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                application.Linkwebview = "http://app-portal.example/w/index.php";
                Intent intent = new Intent(MenuMasterDropActivity.this, WebviewActivity.class);
                startActivity(intent);

            }
        });

        btngallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                application.Linkwebview = "https://www.company-site.example/#section-photo";
                Intent intent = new Intent(MenuMasterDropActivity.this, WebviewActivity.class);
                startActivity(intent);

            }
        });

        btnberita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                application.Linkwebview = "https://www.company-site.example/#section-blog";
                Intent intent = new Intent(MenuMasterDropActivity.this, WebviewActivity.class);
                startActivity(intent);

            }
        });

        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the status bar, and the
        // light-status-bar flag switches its icons to a dark colour so they stay visible over
        // light content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Locale id = new Locale("id", "IN");
        Date date = new Date();
        // Formats the current date in the device locale as a full weekday name, a two-digit day, a
        // full month name and a four-digit year, set once when the screen is created.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault());
        String dateString = sdf.format(date);
       txttgl.setText(dateString);

       // 54,900,000 ms is 15.25 hours; at one tick every 4,000 ms that is up to 13,725 ticks
       // before onFinish, which does nothing.
       timer= new CountDownTimer(54900000, 4000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Both checks end the session view the same way: open MainActivity, stop this
                // timer so no later tick repeats the jump, and finish this screen.
                if(TextUtils.isEmpty(txtkantor.getText().toString())){
                    Intent intent = new Intent(MenuMasterDropActivity.this, MainActivity.class);
                    startActivity(intent);
                    timer.cancel();
                    finish();
                }else if(TextUtils.isEmpty(application.userid)){
                    Intent intent = new Intent(MenuMasterDropActivity.this, MainActivity.class);
                    startActivity(intent);
                    timer.cancel();
                    finish();

                }else{
                    // panggilmaps only starts an asynchronous request, so the marker drawn below
                    // uses the coordinates and address stored by an earlier fix; the fix requested
                    // here is shown on the next tick.
                    panggilmaps();
                    if (mMap == null) return;
                    // Clearing first keeps exactly one marker on the map; without it a new marker
                    // would pile up every four seconds.
                    mMap.clear();
                    posisi = new LatLng(application.Latitude, application.Longitude);
                    mMap.addMarker(new MarkerOptions().position(posisi)
                            .title(application.GpsAlamat)
                            .icon(bitmapDescriptorFromVector(MenuMasterDropActivity.this, R.drawable.ic_orang)));
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(posisi));
                    // The second moveCamera both centres and zooms, so the final view is the
                    // current position at zoom 19, closer than the 18 used in onMapReady.
                    float zoomLevel = (float) 19.0;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisi, zoomLevel));
                    // Globaltext and application both come from getApplication(), so this reads
                    // the same GpsAlamat used as the marker title.
                    txtkordinat.setText(Globaltext.GpsAlamat);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();

        // On Android 11 and later, every onCreate opens the all-files-access settings page for
        // this package while that access has not been granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if(!Environment.isExternalStorageManager()){
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package",this.getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        /** UPLOAD GAMBAR PROFILE */
        imgpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // ACTION_GET_CONTENT through a chooser; the picked image comes back to
                // onActivityResult under GALLERY_REQUEST_CODE.
                try {
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);

                } catch (Exception e) {

                    Toast.makeText(MenuMasterDropActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnlapdroppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MenuMasterDropActivity.this, LapDropActivity.class);
                startActivity(intent);
            }
        });

        btndroppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(MenuMasterDropActivity.this, EntridroppointActivity.class);
                startActivity(intent);
            }
        });

        btnkeluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Konfirmasikeluar();
            }
        });
        // Each image gets a 2-pixel rounded-corner pass and then the circular crop of
        // CircleTransform.
        Transformation transformation = new RoundedCornersTransformation(2, 2);
        // The photo is looked up by userid. NO_CACHE on the network policy skips the HTTP cache,
        // so a newly uploaded photo appears. If the load fails, the shared default picture is
        // tried; if that also fails, the view keeps what it had.
        String imageUrl = getString(R.string.link_gambar_READ)+"files/img/profile/" +Globaltext.userid+ ".jpg";
        String imageUrldefault = getString(R.string.link_gambar_READ)+"files/img/profile/user.jpg";
        Picasso.get().load(imageUrl)

                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .transform(transformation)
                .transform(new CircleTransform())
                .into(imgpro, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imageUrldefault)
                                .fit()
                                .centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .transform(transformation)
                                .transform(new CircleTransform())
                                .into(imgpro, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });

                    }
                });
        // Any exception thrown while starting the version check is swallowed, so the screen still
        // opens without the update label being set.
        try {
            getversijwt();
        }catch (Exception e){
        }

    }


    public class CircleTransform implements Transformation {
        /**
         * Crops the largest square from the source, recycles the input as Picasso expects, and
         * paints the square into a circle on a new bitmap of the same size. Example: for a 400x300
         * image, size is 300, x is (400-300)/3 = 33 and y is 0; for 300x600, x is 0 and y is
         * (600-300)/12 = 25, so portraits are cut from near the top.
         */
        @Override
        public Bitmap transform(Bitmap source) {


            int size = Math.min(source.getWidth(), source.getHeight());


            int x = (source.getWidth() - size) / 3;
            int y = (source.getHeight() - size) / 12;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Bitmap.createBitmap can return the same object when the region covers the whole
            // image, so the source is only recycled here when a separate square was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();


            // CLAMP tiling keeps edge pixels beyond the bitmap, and the shader maps the square
            // onto the circle; with size 300 the circle is centred at (150,150) with radius 150,
            // and the corners stay transparent.
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {

            // Picasso uses this key, with the request, to identify the transformed image in its
            // memory cache, so the same circular result can be shared between requests.
            return "circle";
        }
    }

    /**
     * Shows the field pDialog and POSTs the Base64 JPEG plus userid to url. A JSON reply whose
     * "response" equals "sukses", in any letter case, clears and reloads the profile image from
     * the server and then calls simpantrfoto; any other value is shown as an error with the raw
     * response.
     */
    private void uploadImage() {
        pDialog = new ProgressDialog(this);
        // The dialog can be dismissed by the user without cancelling the request; the Volley
        // callbacks still run and hide it if it is showing.
        pDialog.setCancelable(true);
        pDialog.setMessage("Tunggu Sedang Proses Update User Profile.....");
        showDialog();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String Response = jsonObject.getString("response");
                    hideDialog();
                    if (Response.equalsIgnoreCase("sukses")) {
                        // Clearing the view first keeps the old picture from staying visible while
                        // the new one loads.
                        imgpro.setImageResource(android.R.color.transparent);
                        Transformation transformation = new RoundedCornersTransformation(2, 2);
                        AppController application = (AppController) getApplication();
                        String imageUrla = getString(R.string.link_gambar_READ) + "files/img/profile/" + application.userid + ".jpg";
                        Picasso.get().load(imageUrla)
                                .fit()
                                .centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)

                                .transform(transformation)
                                .transform(new CircleTransform())
                                .into(imgpro); // ImageView
                        simpantrfoto();
                    } else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror(Response,"Gagal Simpan Foto, Coba kembali dalam beberapa saat",MenuMasterDropActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures, timeouts and HTTP error codes all arrive here; the message
                // shows the VolleyError text and the dialog is closed.
                Toast.makeText(getApplicationContext(), "error: " + volleyError.toString(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
                bitmapgallery.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStreamObject);
                String ConvertImage = Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT);
                AppController application = (AppController) getApplication();
                String  muserid = application.userid;

                params.put("foto", ConvertImage);
                params.put("userid", muserid);


                return params;
            }
        };
        // One queue per activity, created on first use and stopped in onDestroy.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(MenuMasterDropActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the current userid to the "uploadprofile" endpoint as JSON that is Base64-encoded and
     * then URL-encoded into the dthp query parameter, with the stored token as a Bearer header and
     * certificate pinning. The reply's data.respon decides between a session-expired redirect, a
     * success message or a warning.
     */
    private void simpantrfoto() {
        JSONObject obja = new JSONObject();
        try {
            obja.put("userid", sharedPreferences.getString("userid", ""));
        }
        catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT wraps output lines and ends with a newline; Uri.encode escapes that
        // newline and the characters '+', '/' and '=', so the value survives as a single query
        // parameter.
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "uploadprofile?dthp=" + Uri.encode(mkey);
        // The connection to the pinned host fails unless the server's certificate chain contains a
        // key whose SHA-256 hash equals the listed pin.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("app-portal.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // A new client with 35-second connect, write and read timeouts is built on every call, so
        // each call gets its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)

                .build();

        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();


        // OkHttp runs these callbacks on a background thread, which is why each UI change below is
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancel the post on failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        pDialog.dismiss();

                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // A null body ends the callback without any UI change and leaves the dialog as it
                // is; an empty string is reported as a server timeout.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /** Setelah Data  API terisi*/
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, MenuMasterDropActivity.this);
                        } else {
                            try {

                                // Expects {"data":{"respon":...,"deskripsi":...,"token":...}}; if
                                // any of these keys is missing, getString throws and the catch
                                // block shows the exception as a warning.
                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // An expired session shows a warning, plays the error sound, and
                                // opens MainActivity after 3,000 ms; this activity is not
                                // finished, so it stays in the back stack.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", MenuMasterDropActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(MenuMasterDropActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }

                                    }, 3000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mpositive("Perhatian ", deskripsi, MenuMasterDropActivity.this);
                                }else {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Perhatian ", respon, MenuMasterDropActivity.this);
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian ", "" + e, MenuMasterDropActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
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
     * Checks the app version with a non-cancellable, transparent spinner. It sends genversi and
     * userid the same way simpantrfoto does, with 15-second timeouts. On "sukses" it stores the
     * server's download link and marks txtcekupdate green with a matching text when "appgen"
     * equals globalversi, or red with the server's "namaversi" otherwise.
     */
    private void getversijwt() {
        // This local dialog shadows the pDialog field, so it cannot interfere with the upload
        // dialog; the callbacks capture this local instance.
        final ProgressDialog pDialog = new ProgressDialog(MenuMasterDropActivity.this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            obja.put("genversi", globalversi);
            obja.put("userid", sharedPreferences.getString("userid", ""));
        }
        catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror("Error:", String.valueOf(e), this);
            MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        String hasilnya = String.valueOf(obja);
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String(encodeValue);
        String URLNYA = getString(R.string.link_aplikasi) + "cekversi?dthp=" + Uri.encode(mkey);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("app-portal.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        Request request = new Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer " + sharedPreferences.getString("token", ""))
                .build();


        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancel the post on failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();

                    }
                });
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /** Setelah Data  API terisi*/
                        if (ResponAPI.isEmpty()) {
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :" + ResponAPI, MenuMasterDropActivity.this);
                        } else {
                            try {

                                JSONObject obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                // token is read together with the other fields, so a reply without
                                // it falls into the catch block even when respon is "sukses".
                                String token = jsonPost.getString("token");
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", MenuMasterDropActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(MenuMasterDropActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }

                                    }, 3000);
                                } else if (respon.equals("sukses")) {
                                    pDialog.dismiss();
                                     String appgen = jsonPost.getString("appgen");
                                     String namaversi = jsonPost.getString("namaversi");
                                     String urldownload = jsonPost.getString("url");
                                    URLDOWNLOAD = urldownload;
                                    // String comparison, not numeric: with globalversi "20", an
                                    // appgen of "20" turns the label green, while "21" or "020"
                                    // turns it red and shows namaversi.
                                    if(appgen.equalsIgnoreCase(globalversi)){
                                        txtcekupdate.setText(" APLIKASI VERSI SESUAI ");
                                        txtcekupdate.setBackgroundResource(R.color.hijaudinsos);

                                    }else{
                                        txtcekupdate.setText(namaversi);
                                        txtcekupdate.setBackgroundResource(R.color.colorMerah);
                                    }
                                } else {
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                Pesanapp pesan = new Pesanapp();
                                pesan.Mwarning("Perhatian ", "" + e, MenuMasterDropActivity.this);
                                pDialog.dismiss();
                                MediaPlayer mp = MediaPlayer.create(MenuMasterDropActivity.this, R.raw.error);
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
    private void getversi() {
        // AsyncTask that POSTs genversi as a form field to "cekversi.php" through HttpParse, then
        // parses the body as a JSON object with a "status" key.
        class GdropClass extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String httpResponseMsgview) {
                super.onPostExecute(httpResponseMsgview);
                AppController application = (AppController) getApplication();

                try {
                    // Parsing happens before the empty and "<br />" checks, so a body that is not
                    // a JSON object goes straight to the catch block and is shown with the raw
                    // text.
                    JSONObject jsonPost = new JSONObject(httpResponseMsgview);
                    String status = jsonPost.getString("status");

                    if (TextUtils.isEmpty(httpResponseMsgview)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Cek Versi", "Deskripsi: Respone Null" + httpResponseMsgview, MenuMasterDropActivity.this);
                    } else if (httpResponseMsgview.equals("<br />")) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Cek Versi", "Deskripsi: Gagal menjalakan perintah " + httpResponseMsgview, MenuMasterDropActivity.this);
                    } else if (TextUtils.isEmpty(status)) {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Cek Versi", "Deskripsi: Respone Null" + httpResponseMsgview, MenuMasterDropActivity.this);
                    } else if (!status.equals("sukses")) {
                        pDialog.hide();
                        Pesanapp pesan = new Pesanapp();
                        pesan.Mwarning("Cek Versi", "Deskripsi: " + status, MenuMasterDropActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Pesanapp pesan = new Pesanapp();
                    pesan.Mwarning("Cek Versi", "Deskripsi: " + e + httpResponseMsgview, MenuMasterDropActivity.this);

                }
            }

            @Override
            protected String doInBackground(String... params) {



                String httpnokpm = getString(R.string.link_aplikasi) + "cekversi.php";

                    // Writes into the shared field map, so the entry replaces the value from any
                    // earlier call.
                    hashMaploginMasuk.put("genversi", params[0]);

                HasilLoginMasuk = httpParseLoginMasuk.postRequest(hashMaploginMasuk, httpnokpm);

                return HasilLoginMasuk;
            }
        }
        GdropClass loginClass = new GdropClass();

        // globalversi arrives in doInBackground as params[0].
        loginClass.execute(globalversi);
    }

    /**
     * Handles only CODE_GALLERY_REQUEST: if the first permission was granted, an ACTION_PICK image
     * chooser is started with the same code; otherwise a toast is shown. The early return keeps
     * this code from reaching super, and every other request code is passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == CODE_GALLERY_REQUEST){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,"Select Image"),CODE_GALLERY_REQUEST);

            }else{
                Toast.makeText(getApplicationContext(), "You don't have permission to access gallery!", Toast.LENGTH_LONG).show();
            }
            return;

        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Compresses at JPEG quality 15, much lower than the 50 used in uploadImage, and returns the
     * bytes as Base64 with DEFAULT line wrapping.
     */
    private  String imagetoString(Bitmap bitmap){

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,15,byteArrayOutputStream);
        byte[] imagebyte = byteArrayOutputStream.toByteArray();
        String encodeImage = Base64.encodeToString(imagebyte,Base64.DEFAULT);
        return  encodeImage;
    }

    /**
     * Only a RESULT_OK under GALLERY_REQUEST_CODE is handled. The picked URI is decoded at full
     * size, scaled to fit 360x360, shown at once so the user sees the choice before the server
     * answers, and then uploaded. A decoding IOException is shown as a toast and no upload
     * happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppController application = (AppController) getApplication();
        switch (requestCode){
            case GALLERY_REQUEST_CODE:
                if(resultCode==RESULT_OK){

                    Uri pickedImage = data.getData();
                    try{

                        bitmapgallery = MediaStore.Images.Media.getBitmap(getContentResolver(),pickedImage);
                        bitmapgallery = resize(bitmapgallery,360,360);

                        imgpro.setImageBitmap(bitmapgallery);
                        namafile = application.userid;
                        uploadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * Scales the image to fit inside the box while keeping its aspect ratio, and also enlarges
     * smaller images. For a 1200x800 image and a 360x360 box, ratioBitmap is 1.5, which is not
     * below 1.0, so height becomes 360/1.5 = 240 and the result is 360x240. For 800x1200,
     * ratioBitmap is about 0.667, so width becomes 240 and the result is 240x360. A non-positive
     * bound or any exception returns the input unchanged.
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
     * The toolbar Up action only calls lanjut and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        lanjut();
        return true;
    }

    /**
     * super.onBackPressed is not called, so this override only runs lanjut.
     */
    @Override
    public void onBackPressed() {
        lanjut();
    }

    /**
     * The back key runs lanjut and then still goes through the default key handling in super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                lanjut();
                break;

        }

        return super.onKeyDown(keyCode, event);
    }
    public void lanjut(){

    }
    /**
     * Asks for confirmation before leaving. "Ya" starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP
     * and EXIT=true. If a MainActivity is already in the task, every activity above it, this one
     * included, is finished. "Tidak" only closes the dialog.
     */
    private void Konfirmasikeluar() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        AppController application1 = (AppController) getApplication();
        alertDialogBuilder.setMessage("Apakah Anda yakin akan keluar dari Aplikasi ini?");
        alertDialogBuilder.setIcon(R.drawable.ic_notif);
        alertDialogBuilder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Both helpers use the pDialog field, which only uploadImage assigns, so they must not run
     * before uploadImage. The isShowing checks make repeated calls harmless.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Returns without doing anything unless fine or coarse location permission has been granted.
     * Otherwise it asks the fused provider for the last known location. The success listener is
     * tied to this activity, and a null location leaves every stored value unchanged. A fix stores
     * a maps link and the coordinates on AppController before the blocking reverse geocode, then
     * the first address's line, locality, postal code and feature name.
     */
    private void panggilmaps(){
        AppController application = (AppController) getApplication();

        FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    try {
                        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();

                        // Coordinates are stored before geocoding, so an IOException from the
                        // geocoder leaves only the address fields unchanged.
                        application.Latitude = location.getLatitude();
                        application.Longitude = location.getLongitude();
                        // maxResults is 1, so only the closest match is used; the call blocks the
                        // main thread while it waits.
                        addresses = geocoder.getFromLocation(location.getLatitude(), //get address from latitude and longitude
                                location.getLongitude(),
                                1);
                        // With no address match, the new coordinates are kept and the address
                        // fields keep their earlier values, so the marker title may describe an
                        // older position.
                        if (addresses == null || addresses.isEmpty()) return;
                        application.GpsAlamat = addresses.get(0).getAddressLine(0);
                        application.GpsKota = addresses.get(0).getLocality();
                        application.GpsKodePos = addresses.get(0).getPostalCode();
                        application.GpsKeterangan = addresses.get(0).getFeatureName();

                    } catch (IOException ioException) {
                        String errorMessage = "Location Service is not available";
                        // Catch network or other I/O problems.
                        ioException.printStackTrace();
                        Log.e("FadeMove", errorMessage, ioException);

                    }

                }
            }
        });

    }

    /**
     * Map marker icons need a bitmap, so the drawable is drawn at its intrinsic size onto an
     * ARGB_8888 bitmap. setBounds is required first, because a drawable with empty bounds draws
     * nothing.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    /**
     * Stores the map for the timer and places a first marker titled with UserID at the stored
     * coordinates, zoomed to 18. The first tick after this clears that marker and replaces it with
     * one titled by address at zoom 19.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        AppController application = (AppController) getApplication();
        // Marker at the last known position of the user
        posisi = new LatLng(application.Latitude, application.Longitude);
        mMap.addMarker(new MarkerOptions().position(posisi).title(UserID));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(posisi));
        float zoomLevel = (float) 18.0;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisi, zoomLevel));

    }

    /**
     * Cancelling the timer stops ticks from touching the map or starting MainActivity after this
     * screen is gone. The GPS link and the Volley queue are released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        locationFetcher.disconnectGps();
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }


}
