/*
 * Checks the PBP hand-over tracking screens against the local backend server. The first test makes
 * a hand-over itself through serahkan, then looks it up on TrackingpkpmActivity opened from the
 * same menu intent. The second logs in with an account whose login opens TrackingKhususActivity
 * and feeds it a barcode through the camera processor. The others cover a photo loaded from a
 * fallback host and the refusals: unknown, not yet handed over, and an expired token that sends
 * the user back to MainActivity. Every test resets the server first and waits with runUntil or
 * message, as replies come from other threads.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import stubs.server.BackendServer;
import stubs.server.Db;

/** Tracking a PBP's hand-over: who received it, how, and its photo, on the field officer's and the tracking user's screens. */
@RunWith(RobolectricTestRunner.class)
public class TrackingPbpTest {

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void trackingpkpmShowsTheHandOverMadeOnEntriPkpm() {
        // The same menu intent is reused: serahkan and the tracking screen each build their own
        // screen from it through menuEntry.
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        TestSupport.serahkan(menu, "PB3273010002");

        TrackingpkpmActivity tracking = Robolectric.buildActivity(TrackingpkpmActivity.class,
                TestSupport.menuEntry(menu, R.id.imgtacking)).setup().get();
        cari(tracking, "PB3273010002");
        // The wait is for the exact success text, so any other info text makes it time out after
        // 20 s instead of passing.
        TestSupport.runUntil(() -> "Load Sukses".equals(text(tracking, R.id.txtinfosvra)));

        assertEquals("PB3273010002", text(tracking, R.id.txtkpm));
        assertEquals("Budi Santoso", text(tracking, R.id.txtnama));
        assertEquals("DITERIMA SENDIRI", text(tracking, R.id.txtstatuspbp));
        assertEquals("Diterima oleh Budi Santoso (NIK 3273010202800002), petugas Asep Sunandar", text(tracking, R.id.txtketerangan));
        // The date is read back from the database because the hand-over was made during this test,
        // so no fixed value can be expected.
        assertEquals(Db.value("SELECT tanggal FROM penyerahan WHERE nopbp = ?", "PB3273010002"), text(tracking, R.id.txttglserah));
        // A drawable on each ImageView shows that both photos sent by serahkan were loaded back.
        assertNotNull(((ImageView) tracking.findViewById(R.id.viewfoto)).getDrawable());
        assertNotNull(((ImageView) tracking.findViewById(R.id.viewktp)).getDrawable());
    }

    @Test
    public void trackingKhususShowsAScannedRepresentativeHandOver() {
        Intent khusus = TestSupport.login("lacak32", "rahasia32");
        // This account's login opens the special tracking screen directly, with no menu in
        // between.
        assertEquals(TrackingKhususActivity.class.getName(), khusus.getComponent().getClassName());
        TrackingKhususActivity tracking = Robolectric.buildActivity(TrackingKhususActivity.class, khusus).setup().get();

        // The scanned text holds four '#'-separated fields; txtkpm and txtnama below match its
        // first and last.
        TestSupport.scan(tracking, "PB3515010001#DTT-3515-0101#3515010909650008#Agus Salim");
        TestSupport.runUntil(() -> "Load Sukses".equals(text(tracking, R.id.txtinfosvra)));

        assertEquals("PB3515010001", text(tracking, R.id.txtkpm));
        assertEquals("Agus Salim", text(tracking, R.id.txtnama));
        assertEquals("SPTJM PERWAKILAN", text(tracking, R.id.txtstatuspbp));
        assertEquals("Diterima oleh Siti Rohmah (NIK 3515014404900011), alasan Sakit, petugas Bambang Wijaya",
                text(tracking, R.id.txtketerangan));
        // A fixed date works here since this test makes no hand-over; the record comes from the
        // server's reset data.
        assertEquals("2024-01-15 10:20:00", text(tracking, R.id.txttglserah));
    }

    /** A photo the READ host doesn't have under its folder loads from a fallback host that finds it by name. */
    @Test
    public void aPhotoMissingUnderTheReadPathLoadsFromAFallbackHost() {
        TrackingpkpmActivity tracking = Robolectric.buildActivity(TrackingpkpmActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas35", "rahasia35"), R.id.imgtacking)).setup().get();
        cari(tracking, "PB3515010002");
        // The wait is for any info text, because the expected one names the fallback host rather
        // than the success text.
        TestSupport.runUntil(() -> !text(tracking, R.id.txtinfosvra).isEmpty());

        assertEquals("Load From svr : 119NEW", text(tracking, R.id.txtinfosvra));
        assertEquals("Lilis Suryani", text(tracking, R.id.txtnama));
        assertNotNull(((ImageView) tracking.findViewById(R.id.viewfoto)).getDrawable());
    }

    @Test
    public void unknownNotHandedOverAndExpiredSessionAreRefused() {
        TrackingpkpmActivity tracking = Robolectric.buildActivity(TrackingpkpmActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imgtacking)).setup().get();

        // Each refusal dialog is dismissed before the next lookup, so message waits for the new
        // dialog instead of returning the old one.
        cari(tracking, "PB3273019999");
        AlertDialog unknown = TestSupport.message();
        assertEquals("Error ", shadowOf(unknown).getTitle().toString());
        assertEquals(" Data PBP PB3273019999 tidak ditemukan", shadowOf(unknown).getMessage().toString());
        unknown.dismiss();

        cari(tracking, "PB3273010001");
        AlertDialog belum = TestSupport.message();
        // Titles are compared with their trailing space, since only text() trims and getTitle is
        // read untrimmed.
        assertEquals("Perhatian ", shadowOf(belum).getTitle().toString());
        assertEquals("PBP PB3273010001 belum diserahkan", shadowOf(belum).getMessage().toString());
        belum.dismiss();

        // Every token row is set to expire one minute ago, so the next lookup is refused as an
        // expired session.
        Db.update("UPDATE token SET berlaku_sampai = ?", Timestamp.valueOf(LocalDateTime.now().minusMinutes(1).withNano(0)));
        cari(tracking, "PB3515010001");
        AlertDialog expired = TestSupport.message();
        assertEquals("Session Expired ", shadowOf(expired).getTitle().toString());
        // The expected time is read back from the database, so the message must quote the stored
        // expiry exactly as that query returns it.
        assertEquals("Token kedaluwarsa sejak " + Db.value("SELECT berlaku_sampai FROM token") + " Silahkan Login Ulang",
                shadowOf(expired).getMessage().toString());
        // The loop drains every started intent, so intents started before MainActivity don't hide
        // it; the wait fails after 20 s if it never starts.
        TestSupport.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(tracking).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Types the PBP number into txtscan and presses Enter, as a keyboard scanner does. */
    private static void cari(Activity screen, String nopbp) {
        EditText scan = screen.findViewById(R.id.txtscan);
        scan.setText(nopbp);
        // No button is tapped here, so the lookup must start from the Enter key alone.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }
}
