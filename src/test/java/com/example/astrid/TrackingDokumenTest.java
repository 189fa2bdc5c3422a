/*
 * Drives the admin's TrackingDokumen screen against the local backend server. Each test picks a
 * tracking kind in the combo, enters a number, taps Proses and reads the labels the reply fills
 * in. setUp starts the server, resets it, logs in as an admin and opens the tracking screen
 * through the menu's tracking entry, so every test begins on a fresh screen. Replies arrive on
 * other threads, so labels are awaited with runUntil, which also advances the looper clock, and
 * refusals are read from the message dialog.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** The admin's tracking screen: a drop point, an uploaded document, a doc-out and a PBP, each with its stored photo. */
@RunWith(RobolectricTestRunner.class)
public class TrackingDokumenTest {

    private TrackingDokumen tracking;

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
        Intent menu = TestSupport.login("admin32", "rahasia32");
        // menuEntry builds whatever class the intent names as a MenuMasterDropActivity, so this
        // assertion reports a login that opened another screen before that cast can fail.
        assertEquals(MenuadminActivity.class.getName(), menu.getComponent().getClassName());
        // The intent the menu entry starts is passed to buildActivity, so the screen gets the same
        // extras it would get when opened from the menu.
        tracking = Robolectric.buildActivity(TrackingDokumen.class, TestSupport.menuEntry(menu, R.id.btntracking)).setup().get();
    }

    @Test
    public void dropPointShowsItsDeliveryAndPhoto() {
        // The item text joins a code and a label with a bar, and the combo's list must hold
        // exactly this text for pick to find it.
        TestSupport.pick(combo(), "01|Tracking Drop Point");
        proses("BAST3515240107");
        // The wait ends once the drop-point info label has text; the other labels are read
        // straight after, so they must be set no later than that label.
        TestSupport.runUntil(() -> !text(R.id.txtinfosvradrop).isEmpty());

        // text() trims, so spaces a label carries at either end don't enter these comparisons.
        assertEquals("Load From svr : AWS-newfolder", text(R.id.txtinfosvradrop));
        assertEquals("DO3515240107 [Tahap 1]", text(R.id.txtnospmdrop));
        assertEquals("GDSDA01", text(R.id.txtidgudangdrop));
        assertEquals("L 1234 AB", text(R.id.txtnotrukdrop));
        assertEquals("Balai Desa Kepuh Kiriman, Waru", text(R.id.txtalamatdrop));
        assertEquals("40", text(R.id.txttotaldrop));
        assertEquals("Joko Susilo 081234567890", text(R.id.txtsopirdrop));
        assertEquals("2024-01-12 13:45:00", text(R.id.txttgldrop));
    }

    @Test
    public void uploadedDocumentShowsItsEntryAndPhoto() {
        TestSupport.pick(combo(), "02|Tracking Dokumen Upload");
        // The upload kind also needs a document type from a second combo; the last test shows the
        // refusal when it is left unpicked.
        TestSupport.pick(tracking.findViewById(R.id.combojenisdok), "4|BAST SERAH TERIMA KELURAHAN");
        proses("BASTPBP-3515-0101");
        // The upload form has its own info label, separate from the drop-point form's.
        TestSupport.runUntil(() -> !text(R.id.txtinfosvrupload).isEmpty());

        assertEquals("Load From svr : AWS-NewFolder", text(R.id.txtinfosvrupload));
        assertEquals("BASTPBP-3515-0101", text(R.id.txtnodocupload));
        assertEquals("35001", text(R.id.txtidkantorupload));
        assertEquals("petugas35", text(R.id.txtuseridupload));
        assertEquals("2024-01-18 11:00:00", text(R.id.txttglupload));
    }

    /** The doc-out form, which is the one shown, carries the load status (it went to the hidden drop-point form). */
    @Test
    public void docOutTypedInShowsItsLoadStatusOnItsOwnForm() {
        // The code is typed: "03" is not in the list
        combo().setText("03");
        // Setting the text directly fires no item-click listener, so no list item is selected and
        // the screen must act on the typed code alone.
        proses("DOUT3515240107");
        // The wait accepts either form's info label, so the assertions below, rather than a 20 s
        // timeout, decide which form got the status.
        TestSupport.runUntil(() -> !text(R.id.txtinfosvrupload).isEmpty() || !text(R.id.txtinfosvradrop).isEmpty());

        assertEquals("Load From svr : AWS", text(R.id.txtinfosvrupload));
        assertEquals("", text(R.id.txtinfosvradrop));
        assertEquals("DOUT3515240107", text(R.id.txtnodocupload));
        assertEquals("petugas35", text(R.id.txtuseridupload));
        assertEquals("2024-01-20 08:30:00", text(R.id.txttglupload));
    }

    @Test
    public void pbpShowsItsHandOverAndPhoto() {
        TestSupport.pick(combo(), "04|Tracking PBP");
        proses("PB3515010001");
        TestSupport.runUntil(() -> !text(R.id.txtinfosvra).isEmpty());

        assertEquals("Load From svr : AWS-NewFolder", text(R.id.txtinfosvra));
        assertEquals("PB3515010001", text(R.id.txtkpm));
        assertEquals("Agus Salim", text(R.id.txtnama));
        assertEquals("20 Kg", text(R.id.txtberat));
        assertEquals("2024-01-15 10:20:00", text(R.id.txttglserah));
    }

    @Test
    public void aBastNotYetDeliveredAndADocumentOfAnotherTypeAreNotFound() {
        TestSupport.pick(combo(), "01|Tracking Drop Point");
        proses("BAST3515240108");
        // message skips progress dialogs, so a loading dialog shown while the request runs does
        // not end the wait.
        AlertDialog belum = TestSupport.message();
        assertEquals("Deskripsi: BAST BAST3515240108 belum diterima di drop point", shadowOf(belum).getMessage().toString());
        // Dismissing is needed before the next lookup: a still-showing earlier alert would satisfy
        // the next message wait at once.
        belum.dismiss();

        TestSupport.pick(combo(), "02|Tracking Dokumen Upload");
        // Same number as the upload found in the test above, but with type 6, so only the type
        // differs between found and not found.
        TestSupport.pick(tracking.findViewById(R.id.combojenisdok), "6|SPTJM KABUPATEN/KOTA");
        proses("BASTPBP-3515-0101");
        AlertDialog lain = TestSupport.message();
        assertEquals("Perhatian", shadowOf(lain).getTitle().toString());
        assertEquals("Deskripsi: Dokumen BASTPBP-3515-0101 jenis 6 tidak ditemukan", shadowOf(lain).getMessage().toString());
    }

    @Test
    public void turningBeforeAPhotoAndADocumentWithoutItsTypeAreRefused() {
        // Turn is tapped with no photo loaded; nothing dismisses a dialog before the check below,
        // so the message it reads must be the first alert shown.
        tracking.findViewById(R.id.btnputar).performClick();
        TestSupport.pick(combo(), "02|Tracking Dokumen Upload");
        // No document type has been picked in this test.
        proses("BASTPBP-3515-0101");
        AlertDialog pesan = TestSupport.message();
        assertEquals("Deskripsi: Silahkan dipilih dahulu jenis dokumen", shadowOf(pesan).getMessage().toString());
    }

    private AutoCompleteTextView combo() {
        return tracking.findViewById(R.id.combo);
    }

    /** Types the number into txtscan and taps Proses. */
    private void proses(String nomor) {
        EditText scan = tracking.findViewById(R.id.txtscan);
        scan.setText(nomor);
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Enter is dispatched to txtscan before the Proses tap, so either one may be what starts
        // the request.
        tracking.findViewById(R.id.btnproses).performClick();
    }

    private String text(int id) {
        // A view that is not a TextView fails here with a ClassCastException.
        return ((TextView) tracking.findViewById(id)).getText().toString().trim();
    }
}
