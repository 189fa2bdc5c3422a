/*
 * Shows the device's current position on a Google map and keeps refreshing it for up to ten
 * minutes. panggilmaps asks the fused location client for the last known fix; when one arrives, it
 * stores the coordinates, a maps link and the geocoded address in fields on AppController.
 * onMapReady places a first marker from those fields. A CountDownTimer ticking once a second then
 * calls panggilmaps again and redraws the marker and camera from the stored values.
 * LocationFetcher is connected at start and disconnected when the timer finishes or the activity
 * is destroyed.
 */
package com.example.astrid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DetailmapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    Geocoder geocoder;
    List<Address> addresses;
    CountDownTimer timer;
    LocationFetcher locationFetcher;
    LinearLayout btnaback;
    private GoogleMap mMap;
    /**
     * Rebuilt from AppController's coordinates each time the marker is drawn.
     */
    LatLng posisi ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailmaps);

        btnaback         = (LinearLayout)findViewById(R.id.backmenu);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars, and the
        // light-status-bar flag draws the status icons dark.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        btnaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once, and mMap is assigned later in onMapReady.
        mapFragment.getMapAsync(this);

        // The GPS connection opened here is closed in the timer's onFinish or in onDestroy.
        locationFetcher= new LocationFetcher(DetailmapsActivity.this);
        locationFetcher.connectGps();
        geocoder = new Geocoder(DetailmapsActivity.this, Locale.getDefault());

        // The first fix is requested before the map exists; its result lands in AppController and
        // reaches the map only when a tick redraws.
        panggilmaps();
        final AppController application = (AppController) getApplication();





        // 600000 ms with 1000 ms ticks gives about 600 ticks. Because getLastLocation answers
        // asynchronously, each tick draws the values stored by earlier requests.
        timer = new CountDownTimer(600000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                panggilmaps();
                // The map may not be ready yet on the first ticks
                if (mMap == null) {
                    return;
                }
                // Clearing first keeps a single marker on the map instead of adding one per tick.
                mMap.clear();
                posisi = new LatLng(application.Latitude, application.Longitude);
                mMap.addMarker(new MarkerOptions()
                        .position(posisi)
                        .title(application.GpsAlamat)
                        .icon(bitmapDescriptorFromVector(DetailmapsActivity.this, R.drawable.ic_orang)));

                // The plain move is followed by newLatLngZoom to the same point, so the camera
                // ends at zoom 19.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(posisi));
                float zoomLevel = 19.0f;
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisi, zoomLevel));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                locationFetcher.disconnectGps();

            }
        };

        timer.start();



    }
    /**
     * Returns without doing anything when neither fine nor coarse location permission is granted,
     * so the stored values stay as they were. Permission is not requested here.
     */
    private void panggilmaps(){
        AppController application = (AppController) getApplication();
        FusedLocationProviderClient mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager)
                getSystemService(LOCATION_SERVICE);

        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation can deliver null when no fix is cached. Passing the activity ties the
        // listener to its lifecycle.
        mFusedLocation.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Log.d("My Current location", "Lat : " + location.getLatitude() + " Long : " + location.getLongitude());
                    // These assignments come before the geocoder call, so an IOException from the
                    // geocoder still leaves the coordinates updated.
                    application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
                    application.Latitude = location.getLatitude();
                    application.Longitude = location.getLongitude();
                    try {
                        addresses = geocoder.getFromLocation(
                                location.getLatitude(),
                                location.getLongitude(),
                                // Only a single address is requested.
                                1);
                        // If no address comes back, the previous address fields are kept while the
                        // coordinates above are still updated.
                        if (addresses != null && !addresses.isEmpty()) {
                            application.GpsAlamat = addresses.get(0).getAddressLine(0);
                            application.GpsKota = addresses.get(0).getLocality();
                            application.GpsKodePos = addresses.get(0).getPostalCode();
                            application.GpsKeterangan = addresses.get(0).getFeatureName();
                        }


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
     * Marker icons take a BitmapDescriptor, not a Drawable, so the vector is drawn at its
     * intrinsic size onto an ARGB_8888 bitmap first.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        AppController application = (AppController) getApplication();
        // Uses whatever AppController holds when the map becomes ready, which may precede any fix.
        // This first marker is titled "Nama" at zoom 18 until the next tick replaces it.
        posisi = new LatLng(application.Latitude, application.Longitude);
        mMap.addMarker(new MarkerOptions().position(posisi).title("Nama"));

        mMap.moveCamera(CameraUpdateFactory.newLatLng(posisi));
        float zoomLevel = 18.0f;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisi, zoomLevel));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from touching mMap or starting location
        // requests after destruction.
        timer.cancel();
        locationFetcher.disconnectGps();
        super.onDestroy();
    }


}
