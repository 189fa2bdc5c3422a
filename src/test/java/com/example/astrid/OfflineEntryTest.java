/*
 * Drives the offline entry screens under Robolectric. Each test fills a form through the
 * TestSupport helpers (scan, photo, pick), presses save and checks the Sukses dialog. It then
 * opens ALapEntriOfflineActivity and finds the stored record in its AAdapterOffline by PBP number.
 * Records stay stored across tests, so rows are located with position instead of fixed indices,
 * and shownRow scrolls and waits until a row's view holder exists before its views are read. Save
 * times are checked against a timestamp taken after a sleep of over one second, compared as text.
 * The last test binds an adapter directly to check how a reused row treats the address view.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubs.server.BackendServer;

/**
 * Offline hand-overs: one saved on EntriPbpOffline, with the location fix the screen follows, shows in
 * ALapEntriOfflineActivity's list and a swipe deletes it; one to a substitute, with a reason from the stand-in's
 * substitute list, and one to a special representative are stored and listed as such.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineEntryTest {

    @Before
    public void setUp() {
        TestSupport.host();
        // Seeds the LoginPrefs keys userid, idkantor and namakantor without a server login.
        // commit, unlike apply, writes before returning, so a screen built right after sees the
        // values.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
                .putString("userid", "petugas20").putString("idkantor", "0101").putString("namakantor", "Kantor Satu").commit();
    }

    @Test
    public void savedEntryIsListedAndSwipeDeletesIt() throws Exception {
        // Granted before setup so the screen may listen for location. The fix simulated next is
        // then delivered to it and ends up as the row's coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EntriPbpOffline entri = Robolectric.buildActivity(EntriPbpOffline.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        // simulateLocation hands the fix to listeners already registered with the shadow
        // LocationManager, so it must come after setup.
        shadowOf((LocationManager) entri.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The QR payload is split on '#'. Its first field is the PBP number, which the screen
        // copies into txtkpm.
        TestSupport.scan(entri, "PB01990001#DTT-77#3201010101010001#Siti Aminah#Jl. Melati 1#10");
        assertEquals("PB01990001", ((TextView) entri.findViewById(R.id.txtkpm)).getText().toString());
        // Both photos, recipient and ID card, are attached before saving. Without the recipient
        // photo the save is refused, as the third test shows.
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        // the record carries the time of saving, not of opening the screen
        Thread.sleep(1100);
        // Taken after the sleep at second resolution: a tanggal stamped when the screen opened
        // would be at least one second earlier and sort below this value.
        String disimpan = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ALapEntriOfflineActivity lap = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        RecyclerView list = lap.findViewById(R.id.Listview);
        AAdapterOffline adapter = (AAdapterOffline) list.getAdapter();
        int row = shownRow(list, "PB01990001");
        TextView kordinat = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtlatitude);
        // Latitude and longitude are shown joined by ' | '. They come from the simulated fix;
        // nothing is typed in.
        assertEquals("-6.2 | 106.8", kordinat.getText().toString());
        // Compared as text, which orders by time as long as both sides use the fixed-width,
        // zero-padded year-to-second pattern.
        assertTrue(adapter.getEntryAt(row).getTanggal().compareTo(disimpan) >= 0);

        // The swipe only raises a confirmation; the record stays until the positive button is
        // pressed.
        swipe(list, row);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion completes asynchronously, so the test idles until the PBP no longer appears in
        // the adapter instead of asserting at once.
        TestSupport.idleUntil(() -> position(adapter, "PB01990001") < 0);
    }

    @Test
    public void substituteEntryIsListedAsPengganti() throws Exception {
        // The substitute screen works against the BackendServer, so the server is started and the
        // user logged in before the screen opens, unlike the first test, which only seeds
        // preferences.
        BackendServer.start();
        TestSupport.login("petugas32", "rahasia32");
        // Opened with the intent that ALapEntriOfflineActivity's pengganti button starts, so it
        // carries whatever that screen puts in it.
        EntriOfflinePbpPenggantiActivity entri = Robolectric.buildActivity(EntriOfflinePbpPenggantiActivity.class,
                shown(R.id.btnpengganti)).setup().get();
        TestSupport.scan(entri, "PB32990002#DTT-78#3201010101010002#Budi Santoso#Jl. Mawar 2#10");
        ((TextView) entri.findViewById(R.id.txtnamapenerima)).setText("Ahmad Fauzi");
        ((TextView) entri.findViewById(R.id.txtnikpengganti)).setText("3201010101019999");
        ((TextView) entri.findViewById(R.id.txtalamatpengganti)).setText("Jl. Kenanga 3");
        ((TextView) entri.findViewById(R.id.txtrt)).setText("01");
        ((TextView) entri.findViewById(R.id.txtrw)).setText("02");
        ((TextView) entri.findViewById(R.id.txtpekerjaan)).setText("Petani");
        // The picked item is code and label joined by '|'. The stored alasanpengganti holds the
        // label alone, as asserted below.
        TestSupport.pick(entri.findViewById(R.id.spinalasanb), "2|Pindah Domisili");
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        Thread.sleep(1100);
        String disimpan = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ALapEntriOfflineActivity list = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        AAdapterOffline adapter = (AAdapterOffline) ((RecyclerView) list.findViewById(R.id.Listview)).getAdapter();
        // The list fills asynchronously from storage, so the test waits for the PBP before reading
        // its entry.
        TestSupport.idleUntil(() -> position(adapter, "PB32990002") >= 0);
        AModelOffline saved = adapter.getEntryAt(position(adapter, "PB32990002"));
        // statusentri is code and label joined by '|'. split takes a regex, so the bar is escaped,
        // and index 0 is the code, '1' in this substitute case.
        assertEquals("1", saved.getStatusentri().split("\\|")[0]);
        assertEquals("Petani", saved.getPekerjaan());
        assertEquals("Pindah Domisili", saved.getAlasanpengganti());
        assertEquals("3201010101019999", saved.getNikpengganti());
        assertTrue(saved.getTanggal().compareTo(disimpan) >= 0);
    }

    @Test
    public void specialRepresentativeEntryIsListedAsPerwakilanKhusus() throws Exception {
        EntriOfflinePerwakilankhususMainActivity entri = Robolectric.buildActivity(EntriOfflinePerwakilankhususMainActivity.class,
                shown(R.id.btnperwakilankhusus)).setup().get();
        TestSupport.scan(entri, "PB01990003#DTT-79#3201010101010003#Dewi Lestari#Jl. Anggrek 4#10");
        ((TextView) entri.findViewById(R.id.txtnamapenerima)).setText("Rina Wati");
        ((TextView) entri.findViewById(R.id.txtnikpengganti)).setText("3201010101018888");
        ((TextView) entri.findViewById(R.id.txtalamatpengganti)).setText("Jl. Teratai 5");
        ((TextView) entri.findViewById(R.id.spinalasanb)).setText("3|Manula");
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // the next recipient on the same screen needs photos of their own; a typed reason is kept whole
        TestSupport.scan(entri, "PB01990004#DTT-79#3201010101010004#Joko Susilo#Jl. Anggrek 6#10");
        ((TextView) entri.findViewById(R.id.txtnamapenerima)).setText("Rina Wati");
        ((TextView) entri.findViewById(R.id.txtnikpengganti)).setText("3201010101018888");
        ((TextView) entri.findViewById(R.id.txtalamatpengganti)).setText("Jl. Teratai 5");
        ((TextView) entri.findViewById(R.id.spinalasanb)).setText("Manula");
        // Same screen and a new scan but no new photos: the photos taken for the first recipient
        // do not count for the second, so this save is refused.
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Deskripsi: Pengambilan foto penerima belum dilakukan",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        // Over a second after the first save, so the second record's tanggal is strictly later at
        // second resolution, as the final assertion needs.
        Thread.sleep(1100);
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        RecyclerView list = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get().findViewById(R.id.Listview);
        int row = shownRow(list, "PB01990003");
        TextView id = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtid);
        // The id view shows the stored record's id with '/PBP_PERWAKILAN_KHUSUS' appended, which
        // marks a special-representative entry in the list.
        assertEquals(((AAdapterOffline) list.getAdapter()).getEntryAt(row).getId() + "/PBP_PERWAKILAN_KHUSUS", id.getText().toString());
        AModelOffline kedua = ((AAdapterOffline) list.getAdapter()).getEntryAt(shownRow(list, "PB01990004"));
        assertEquals("Manula", kedua.getAlasanpengganti());
        // each record carries its own time of saving
        assertTrue(kedua.getTanggal().compareTo(((AAdapterOffline) list.getAdapter()).getEntryAt(row).getTanggal()) > 0);
    }

    /** A row that showed a representative's address shows none when a normal entry is bound to it next. */
    @Test
    public void reusedRowShowsNoAddressForANormalEntry() {
        // Built directly, not taken from the screen, so only the two given entries are bound. The
        // screen's RecyclerView only serves as the parent the row is inflated into.
        AAdapterOffline adapter = new AAdapterOffline();
        // A status starting with 2, bound so that the address view is shown, then one starting
        // with 0 for a normal entry.
        adapter.submitList(Arrays.asList(entry("2|x"), entry("0|x")));
        RecyclerView list = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get().findViewById(R.id.Listview);
        AAdapterOffline.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Binding two positions to one holder imitates RecyclerView recycling a row. The second
        // bind must undo the visibility the first one set.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.txtalamat).getVisibility());
    }

    /**
     * Records built here differ only in statusentri; every other field is a fixed sample value,
     * the coordinates included.
     */
    private static AModelOffline entry(String statusentri) {
        return new AModelOffline("DTT-1", "PB01990004", "Rina", "3201010101017777", "Jl. Dahlia 6", "Sakit", statusentri,
                "", "", "0.0", "0.0", "2026-12-17 10:0:00", "-", "01", "02");
    }

    /** Taps S H O W on ALapEntriOfflineActivity, then the entry button, and returns the intent it starts. */
    private static Intent shown(int button) {
        ALapEntriOfflineActivity lap = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        // btnhide brings the entry buttons into view; the assertion confirms the requested one is
        // visible before it is tapped.
        lap.findViewById(R.id.btnhide).performClick();
        assertEquals(View.VISIBLE, lap.findViewById(button).getVisibility());
        lap.findViewById(button).performClick();
        // The button starts its screen for a result. The recorded intent is handed to
        // buildActivity so the entry screen gets the same action and extras.
        return shadowOf(lap).getNextStartedActivityForResult().intent;
    }

    /** Waits until the PBP is listed and its row laid out, and returns the row. */
    private static int shownRow(RecyclerView list, String nopbp) {
        AAdapterOffline adapter = (AAdapterOffline) list.getAdapter();
        TestSupport.idleUntil(() -> position(adapter, nopbp) >= 0);
        int row = position(adapter, nopbp);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled into view and the test idles until a holder exists.
        list.scrollToPosition(row);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return row;
    }

    /** The row of the PBP in the list, or -1 (other tests' entries may be stored too). */
    private static int position(AAdapterOffline adapter, String nopbp) {
        // Linear scan that returns the first match, so with duplicate PBP numbers only the
        // earliest row is found.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (nopbp.equals(adapter.getEntryAt(i).getNopbp())) {
                return i;
            }
        }
        return -1;
    }

    private static void swipe(RecyclerView list, int position) throws Exception {
        // Takes the ItemTouchHelper as the list's first item decoration, the place
        // attachToRecyclerView puts it when no other decoration was added before it.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback field is private in ItemTouchHelper, so it is read by reflection and its
        // onSwiped is called directly with a left swipe, without any touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }
}
