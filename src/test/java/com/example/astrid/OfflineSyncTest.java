/*
 * Checks the path from an offline save to the server. EntriPbpOffline stores the scanned PBP with
 * the simulated fix, and ALapEntriOfflineActivity lists it. A tap and a confirmation send it, and
 * the BackendServer's penyerahan table and stored files are then queried through Db and FileStore.
 * The offline database instance and the AndroidViewModelFactory singleton are cleared by
 * reflection before and after every test, so each test starts from an empty offline database. The
 * second test shows that an ID-card photo alone does not satisfy the recipient-photo check.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.BackendServer;
import stubs.server.Db;
import stubs.server.FileStore;

/**
 * An entry saved offline on EntriPbpOffline is sent from ALapEntriOfflineActivity (lookup, both photos,
 * simpanoffline) and the stand-in then holds the hand-over; the offline save wants the recipient photo.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    /**
     * Fields split on '#'. The NIK reappears in the stored row, the address in the reports, and
     * the final 20 as '(20 Kg)' in the success message.
     */
    private static final String QR = "PB3273010001#DTT-3273-0101#3273014101850001#Siti Aminah#Jl. Dago No. 1 RT 01 RW 02#20";

    @Before
    public void setUp() throws Exception {
        // Clears the statics before the test too, in case a test class run earlier left them set.
        tearDown();
        TestSupport.host();
        BackendServer.start();
        // start followed by reset gives every test the same server state before its own actions.
        BackendServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The offline database and the factory that hands ViewModal its Application are statics that outlive a
     * test (the factory keeps the first test's Application, and the database its data dir): each test starts
     * and leaves them unset, so the next screen opens an empty database of its own.
     */
    @After
    public void tearDown() throws Exception {
        // Both fields are private statics: setAccessible lets them be written, and the null
        // receiver is accepted because the fields are static.
        for (Field f : new Field[]{ADatabaseOffline.class.getDeclaredField("instance"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void tappedOfflineEntryIsHandedOverOnTheStandIn() {
        // Logging in returns the menu intent, which is reused to open the list screen the way the
        // menu's offline entry does.
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        EntriPbpOffline entri = entri();
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        AlertDialog disimpan = TestSupport.message();
        // The '[MOD_LAP]' message confirms the local save; sending happens only later from the
        // list screen.
        assertEquals("SUKSES SIMPAN DATA [MOD_LAP]", shadowOf(disimpan).getMessage().toString());
        disimpan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ALapEntriOfflineActivity lap = Robolectric.buildActivity(ALapEntriOfflineActivity.class,
                TestSupport.menuEntry(menu, R.id.imgoffline)).setup().get();
        RecyclerView list = lap.findViewById(R.id.Listview);
        // Exactly one row is expected because tearDown left the offline database empty. The holder
        // check waits for layout before the tap.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // Tapping a row asks to send it; nothing is sent until the positive button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog kirim = TestSupport.message();
        assertEquals("Konfirmasi Kirim Data", shadowOf(kirim).getTitle().toString());
        kirim.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog sukses = TestSupport.message();
        assertEquals("Sukses ", shadowOf(sukses).getTitle().toString());
        assertEquals("Penyerahan PBP PB3273010001 a.n Siti Aminah tersimpan (20 Kg)", shadowOf(sukses).getMessage().toString());
        // The expected string follows the SELECT's column order: jenis 'offline', then
        // statusentri, name, NIK, the simulated coordinates and the logged-in user.
        assertEquals("offline|0|1|Siti Aminah|3273014101850001|-6.2|106.8|petugas32", String.join("|", Db.row(
                "SELECT jenis, statusentri, namapenerima, nik, latitude, longitude, iduser FROM penyerahan WHERE nopbp = ?",
                "PB3273010001").values()));
        // Sending also uploads the photos. The ID-card file is looked for under the folder path
        // built from the PBP's place names, with '_ktp' added to the PBP number.
        assertTrue(FileStore.exists("img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/PB3273010001_ktp.jpg"));
    }

    @Test
    public void ktpFromTheGalleryAloneIsNoRecipientPhoto() {
        // No login here: the preferences are written directly, because the save is refused at the
        // photo check.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
                .putString("userid", "petugas32").putString("idkantor", "32001").commit();
        EntriPbpOffline entri = entri();
        // Only the ID-card button is used, so the recipient photo stays unset.
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();

        AlertDialog pesan = TestSupport.message();
        assertEquals("Perhatian", shadowOf(pesan).getTitle().toString());
        assertEquals("Deskripsi: Pengambilan foto penerima belum dilakukan", shadowOf(pesan).getMessage().toString());
    }

    /** EntriPbpOffline with a location fix and the PBP's QR code scanned. */
    private static EntriPbpOffline entri() {
        EntriPbpOffline entri = Robolectric.buildActivity(EntriPbpOffline.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        // Simulated after setup so the screen's registered listener receives it. These are the
        // coordinates asserted after sending.
        shadowOf((LocationManager) entri.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestSupport.scan(entri, QR);
        return entri;
    }
}
