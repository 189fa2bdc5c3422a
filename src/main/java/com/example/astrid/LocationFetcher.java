/*
 * Listens to GPS updates and writes each position into the shared AppController fields. The
 * coordinates and a map link are written at once, then the first address the Geocoder finds for
 * them. connectGps starts the updates, and disconnectGps must be called to stop them, since the
 * manager holds this listener until it is removed.
 */
package com.example.astrid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Follows the device's location while a screen is open and keeps AppController's coordinates and
 * address current.
 */
public class LocationFetcher implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;

    public LocationFetcher(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void connectGps() {
        // Without fine location permission it returns without requesting, and the AppController
        // fields keep their last values.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // At most one update every 5000 ms, with no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
    }

    public void disconnectGps() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        AppController application = (AppController) context.getApplicationContext();
        application.Latitude = location.getLatitude();
        application.Longitude = location.getLongitude();
        application.LinkKordinat = " https://www.google.co.id/maps/place/" + location.getLatitude() + "," + location.getLongitude();
        try {
            // Geocoder runs synchronously on the thread that delivers the update. When it finds
            // nothing, the address fields keep the values from the previous position.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                application.GpsAlamat = addresses.get(0).getAddressLine(0);
                application.GpsKota = addresses.get(0).getLocality();
                application.GpsKodePos = addresses.get(0).getPostalCode();
                application.GpsKeterangan = addresses.get(0).getFeatureName();
            }
        } catch (IOException ignored) {
            // no address for this fix: the coordinates stand
        }
    }
}
