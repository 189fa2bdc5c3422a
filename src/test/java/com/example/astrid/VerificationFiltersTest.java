/*
 * Exercises the two verification filter screens, each built straight from an intent after an admin
 * login has set up the prefs and AppController. pickAll drives a screen level by level, because
 * each list loads from the server only after the level above is picked, then saves and checks
 * filterdrop and the stored area picks. Each test then checks the form in which its own screen
 * stores tahap.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.server.BackendServer;

/**
 * The admin's filters of the two verification lists load tahap, then the office's propinsi, kota and kecamatan
 * from the stand-in, each after the level above is picked; Simpan stores the picks and turns filterdrop on.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationFiltersTest {

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
        // The intent the login returns is not used; only what the login leaves in the prefs and
        // AppController matters here.
        TestSupport.login("admin32", "rahasia32");
    }

    @Test
    public void filterDroppointStoresTheDropPointFilter() {
        Activity filter = Robolectric.buildActivity(FilterDroppoint.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterDroppoint.class)).setup().get();
        pickAll(filter);
        // FilterDroppoint stores the whole picked item text for tahap, code and label together.
        assertEquals("1|TAHAP 1 2024", prefs().getString("filtertahap", ""));
    }

    @Test
    public void filterverifikasiStoresTheDocumentFilter() {
        Activity filter = Robolectric.buildActivity(FilterverifikasiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterverifikasiActivity.class)).setup().get();
        pickAll(filter);
        // For the same pick, FilterverifikasiActivity stores only the code before the bar.
        assertEquals("1", prefs().getString("filtertahap", ""));
        // opened again with the filter on, it saves what it shows
        TestSupport.message().dismiss();
        // No picks are made on this second screen, so the kota it saves again can only come from
        // what it restored on opening.
        Robolectric.buildActivity(FilterverifikasiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FilterverifikasiActivity.class)).setup().get().findViewById(R.id.btnsimpanfilter).performClick();
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());
        assertEquals("KOTA BANDUNG", prefs().getString("filterkota", ""));
    }

    /** Turns the filter on, picks tahap 1 / JAWA BARAT / KOTA BANDUNG / COBLONG and saves. */
    private static void pickAll(Activity filter) {
        // btncek is tapped before any list is picked.
        filter.findViewById(R.id.btncek).performClick();
        TestSupport.pick(filter.findViewById(R.id.spintahap), "1|TAHAP 1 2024");
        AutoCompleteTextView propinsi = filter.findViewById(R.id.spinpropinsi);
        TestSupport.pick(propinsi, "JAWA BARAT");
        // The province list holds exactly one entry, the logged-in office's province.
        assertEquals(Arrays.asList("JAWA BARAT"), TestSupport.items(propinsi));
        TestSupport.pick(filter.findViewById(R.id.spinkota), "KOTA BANDUNG");
        TestSupport.pick(filter.findViewById(R.id.spinkec), "COBLONG");
        filter.findViewById(R.id.btnsimpanfilter).performClick();
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());

        // filterdrop is held on the AppController application object, not in the prefs.
        assertEquals("1", ((AppController) RuntimeEnvironment.getApplication()).filterdrop);
        // The kelurahan is never picked, so its stored value is empty and the joined string ends
        // with a bar.
        assertEquals("JAWA BARAT|KOTA BANDUNG|COBLONG|", prefs().getString("filterpropinsi", "") + "|"
                + prefs().getString("filterkota", "") + "|" + prefs().getString("filterkec", "") + "|" + prefs().getString("filterkel", ""));
    }

    private static SharedPreferences prefs() {
        // Every filter value is read from the private LoginPrefs file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
    }
}
