package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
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

/**
 * Offline hand-overs: one saved on EntriPbpOffline, with the location fix the screen follows, shows in
 * ALapEntriOfflineActivity's list and a swipe deletes it; one to a substitute is stored as such.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineEntryTest {

    @Before
    public void setUp() {
        TestSupport.host();
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
                .putString("userid", "petugas20").putString("idkantor", "0101").putString("namakantor", "Kantor Satu").commit();
    }

    @Test
    public void savedEntryIsListedAndSwipeDeletesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EntriPbpOffline entri = Robolectric.buildActivity(EntriPbpOffline.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        shadowOf((LocationManager) entri.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestSupport.scan(entri, "PB01990001#DTT-77#3201010101010001#Siti Aminah#Jl. Melati 1#10");
        assertEquals("PB01990001", ((TextView) entri.findViewById(R.id.txtkpm)).getText().toString());
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ALapEntriOfflineActivity lap = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        RecyclerView list = lap.findViewById(R.id.Listview);
        AAdapterOffline adapter = (AAdapterOffline) list.getAdapter();
        TestSupport.idleUntil(() -> position(adapter, "PB01990001") >= 0);
        int row = position(adapter, "PB01990001");
        list.scrollToPosition(row);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        TextView kordinat = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtlatitude);
        assertEquals("-6.2 | 106.8", kordinat.getText().toString());

        swipe(list, row);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> position(adapter, "PB01990001") < 0);
    }

    @Test
    public void substituteEntryIsListedAsPengganti() {
        ALapEntriOfflineActivity lap = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        lap.findViewById(R.id.btnhide).performClick();
        lap.findViewById(R.id.btnpengganti).performClick();
        Intent started = shadowOf(lap).getNextStartedActivityForResult().intent;
        EntriOfflinePbpPenggantiActivity entri = Robolectric.buildActivity(EntriOfflinePbpPenggantiActivity.class, started).setup().get();
        TestSupport.scan(entri, "PB01990002#DTT-78#3201010101010002#Budi Santoso#Jl. Mawar 2#10");
        ((TextView) entri.findViewById(R.id.txtnamapenerima)).setText("Ahmad Fauzi");
        ((TextView) entri.findViewById(R.id.txtnikpengganti)).setText("3201010101019999");
        ((TextView) entri.findViewById(R.id.txtalamatpengganti)).setText("Jl. Kenanga 3");
        ((TextView) entri.findViewById(R.id.txtrt)).setText("01");
        ((TextView) entri.findViewById(R.id.txtrw)).setText("02");
        ((TextView) entri.findViewById(R.id.txtpekerjaan)).setText("Petani");
        ((TextView) entri.findViewById(R.id.spinalasanb)).setText("1|Sakit");
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ALapEntriOfflineActivity list = Robolectric.buildActivity(ALapEntriOfflineActivity.class).setup().get();
        AAdapterOffline adapter = (AAdapterOffline) ((RecyclerView) list.findViewById(R.id.Listview)).getAdapter();
        TestSupport.idleUntil(() -> position(adapter, "PB01990002") >= 0);
        AModelOffline saved = adapter.getCourseAt(position(adapter, "PB01990002"));
        assertEquals("1", saved.getStatusentri().split("\\|")[0]);
        assertEquals("Petani", saved.getPekerjaan());
        assertEquals("Sakit", saved.getAlasanpengganti());
        assertEquals("3201010101019999", saved.getNikpengganti());
    }

    /** The row of the PBP in the list, or -1 (other tests' entries may be stored too). */
    private static int position(AAdapterOffline adapter, String nopbp) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (nopbp.equals(adapter.getCourseAt(i).getNopbp())) {
                return i;
            }
        }
        return -1;
    }

    private static void swipe(RecyclerView list, int position) throws Exception {
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }
}
