package com.example.astrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Db;
import stubs.server.FileStore;

/** The admin's verification of documents and drop points (seed-pending-verification.sql), from the filter to the verdict. */
@RunWith(RobolectricTestRunner.class)
public class VerifikasiTest {

    /**
     * reset re-runs schema.sql, seed.sql and every seed-*.sql, then re-inits the file store, so
     * each test sees the same pending rows. start alone would skip this once any earlier sandbox
     * had started the server.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Accepting BAST3273240105 must set its sttverifikasi to 1 and drop it from the reloaded list
     * while the other two pending documents stay. A changed kecamatan in LoginPrefs must then
     * reach both the filter label and the next load.
     */
    @Test
    public void acceptedDocumentLeavesTheList() {
        VerifikasidokumenActivity daftar = daftar(R.id.btnverifikasi, VerifikasidokumenActivity.class);
        assertEquals("Filter: JAWA BARAT| KOTA BANDUNG | KEC COBLONG", teks(daftar, R.id.txtfilter));
        List<String> dokumen = baris(daftar, R.id.txtnodoc);
        assertTrue(dokumen.toString(), dokumen.containsAll(Arrays.asList("BAST3273240105", "BAST3273240106", "DTT-3273-0101")));

        DetailverifikasiActivity detail = buka(daftar, "BAST3273240105", DetailverifikasiActivity.class);
        assertEquals("DO3273240105", teks(detail, R.id.txtnospm));
        assertEquals("DAGO", teks(detail, R.id.txtkelurahan));
        assertEquals("Load From svr : AWS-NEWFOLDER", gambar(detail));

        AlertDialog pesan = putuskan(detail, R.id.btnterima);
        assertEquals("Sukses", shadowOf(pesan).getTitle().toString());
        assertEquals("Deskripsi: Sukses Update Dokumen", shadowOf(pesan).getMessage().toString());
        kembali(detail, daftar);
        dokumen = baris(daftar, R.id.txtnodoc);
        assertTrue(dokumen.toString(), dokumen.containsAll(Arrays.asList("BAST3273240106", "DTT-3273-0101"))
                && !dokumen.contains("BAST3273240105"));
        // Db returns every column as text, so the stored state is compared as the string "1".
        assertEquals("1", Db.value("SELECT sttverifikasi FROM dokumen WHERE nodoc = ?", "BAST3273240105"));

        // after that reload a new filter is still read and sent
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
                .putString("filterkec", "SUKAJADI").commit();
        // The open list screen is expected to show the new kecamatan within two seconds of
        // main-looper time, without being rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Filter: JAWA BARAT| KOTA BANDUNG | KEC SUKAJADI", teks(daftar, R.id.txtfilter));
        ListView list = daftar.findViewById(R.id.listsisapbp);
        // The old adapter is kept so the wait below can tell a finished reload from the list as it
        // stood, since a reload sets a different adapter object.
        ListAdapter lama = list.getAdapter();
        daftar.findViewById(R.id.btnproses).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() != lama);
        // The test expects no pending documents under KEC SUKAJADI in the seed data, so the
        // reloaded list is empty.
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Two detail screens are opened on the same document before any verdict. The first rejects it;
     * the accept on the second, whose data predates the rejection, must be refused with a
     * Perhatian message and must leave sttverifikasi at 2.
     */
    @Test
    public void rejectedDocumentCannotBeAcceptedFromAScreenOpenedBefore() {
        VerifikasidokumenActivity daftar = daftar(R.id.btnverifikasi, VerifikasidokumenActivity.class);
        DetailverifikasiActivity pertama = buka(daftar, "BAST3273240106", DetailverifikasiActivity.class);
        DetailverifikasiActivity kedua = buka(daftar, "BAST3273240106", DetailverifikasiActivity.class);

        AlertDialog tolak = putuskan(pertama, R.id.btntolak);
        assertEquals("Deskripsi: Sukses Tolak Dokumen", shadowOf(tolak).getMessage().toString());
        tolak.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog terima = putuskan(kedua, R.id.btnterima);
        assertEquals("Perhatian", shadowOf(terima).getTitle().toString());
        String isi = shadowOf(terima).getMessage().toString();
        // Only the prefix is compared, because the text after "pada" depends on when the rejection
        // was stored.
        assertTrue(isi, isi.startsWith("Deskripsi: Dokumen BAST3273240106 sudah diverifikasi pada "));
        assertEquals("2", Db.value("SELECT sttverifikasi FROM dokumen WHERE nodoc = ?", "BAST3273240106"));
    }

    /** The browser opens the image that loaded, here from the old droppoint folder of the first fallback host. */
    @Test
    public void browserOpensTheFallbackImageThatLoaded() {
        VerifikasidokumenActivity daftar = daftar(R.id.btnverifikasi, VerifikasidokumenActivity.class);
        // A device decodes no image from the empty copy under link_gambar_READ
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DetailverifikasiActivity detail = buka(daftar, "DTT-3273-0101", DetailverifikasiActivity.class);
        // The [200] suffix and the AWS-POINT name show that the image came from a fallback host,
        // after the empty copy failed to decode.
        assertEquals("Load From svr : AWS-POINT [200]", gambar(detail));

        detail.findViewById(R.id.btnbrowser).performClick();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The expected URL is the link_cadangan_1 resource followed by the droppoint path, so a
        // change to either part changes what the WebView must load.
        assertEquals(detail.getString(R.string.link_cadangan_1) + "files/img/dokumen/droppoint/20240109/DTT-3273-0101.jpg",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * This repeats the document flow on the drop-point screens: the BAST row shows its truck
     * plate, and accepting sets penyerahan_drop.sttverifikasi to 1 and removes the row from the
     * reloaded list.
     */
    @Test
    public void acceptedDropPointLeavesTheList() {
        VerifikasiDpoint daftar = daftar(R.id.btnverifikasidpoint, VerifikasiDpoint.class);
        assertEquals("Filter: JAWA BARAT| KOTA BANDUNG | KEC COBLONG", teks(daftar, R.id.txtfilter));
        List<String> bast = baris(daftar, R.id.txtnobast);
        assertTrue(bast.toString(), bast.containsAll(Arrays.asList("BAST3273240105", "BAST3273240106")));

        DetailVerifikasiDpoint detail = buka(daftar, "BAST3273240105", DetailVerifikasiDpoint.class);
        assertEquals("DO3273240105", teks(detail, R.id.txtnospm));
        assertEquals("D 1122 KL", teks(detail, R.id.txtnotruk));
        // For the same source, the drop-point screen's label uses spaces where the document screen
        // shows AWS-NEWFOLDER.
        assertEquals("Load From svr : AWS NEW FOLDER", gambar(detail));

        AlertDialog pesan = putuskan(detail, R.id.btnterima);
        assertEquals("Sukses", shadowOf(pesan).getTitle().toString());
        assertEquals("Deskripsi: Sukses Update Dokumen", shadowOf(pesan).getMessage().toString());
        kembali(detail, daftar);
        bast = baris(daftar, R.id.txtnobast);
        assertTrue(bast.toString(), bast.contains("BAST3273240106") && !bast.contains("BAST3273240105"));
        assertEquals("1", Db.value("SELECT sttverifikasi FROM penyerahan_drop WHERE nodpb = ?", "BAST3273240105"));
    }

    /** Proses tapped again while the list loads: the first dialog closes and the shown rows still open. */
    @Test
    public void rowsStayUsableWhileTheListReloads() {
        VerifikasiDpoint daftar = daftar(R.id.btnverifikasidpoint, VerifikasiDpoint.class);
        daftar.findViewById(R.id.btnproses).performClick();
        // The latest dialog right after the first tap is the one that tap opened.
        Dialog pertama = ShadowDialog.getLatestDialog();
        daftar.findViewById(R.id.btnproses).performClick();
        // The second tap must close the first dialog rather than leave it open beside a new one.
        assertFalse(pertama.isShowing());
        // buka reads the adapter that is set now, so this row is opened while the second load is
        // still running, not after it.
        DetailVerifikasiDpoint detail = buka(daftar, "BAST3273240105", DetailVerifikasiDpoint.class);
        assertEquals("DO3273240105", teks(detail, R.id.txtnospm));
    }

    /**
     * Rejecting a drop point asks for a new photo. The picked image must be stored under
     * droppointrevisi beside the original file, and sttverifikasi must become 2.
     */
    @Test
    public void replacedDropPointPhotoIsStoredAsRevision() {
        VerifikasiDpoint daftar = daftar(R.id.btnverifikasidpoint, VerifikasiDpoint.class);
        DetailVerifikasiDpoint detail = buka(daftar, "BAST3273240106", DetailVerifikasiDpoint.class);
        // Called only for its wait, so the screen has finished trying its image sources before
        // tolak is tapped. The returned label is not checked.
        gambar(detail);

        detail.findViewById(R.id.btntolak).performClick();
        AlertDialog konfirmasi = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's OK runs its listener (which opens the gallery) from the main looper
        View ok = new View(detail);
        ok.setOnClickListener(v -> {
            konfirmasi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        TestSupport.photo(detail, ok);
        AlertDialog pesan = TestSupport.message();
        assertEquals("Deskripsi: Sukses Update FOTO", shadowOf(pesan).getMessage().toString());

        // The folder is tahap 1 followed by the location names with their spaces removed, for
        // example JAWA BARAT becomes JAWABARAT and KOTA BANDUNG becomes KOTABANDUNG, then COBLONG
        // and LEBAKSIUH.
        String folder = "img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/LEBAKSIUH/";
        byte[] revisi = FileStore.get(folder + "droppointrevisi/2FOTOPENYERAHAN_BAST3273240106.jpg");
        assertNotNull(revisi);
        // The revision must start with the PNG signature even though its name ends in .jpg. The
        // original path must still start with 0xFF, the first byte of a JPEG, so the upload went
        // beside the original file and did not overwrite it.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(revisi, 4));
        assertEquals((byte) 0xFF, FileStore.get(folder + "2FOTOPENYERAHAN_BAST3273240106.jpg")[0]);
        assertEquals("2", Db.value("SELECT sttverifikasi FROM penyerahan_drop WHERE nodpb = ?", "BAST3273240106"));
    }

    /**
     * Logs in as admin32, opens the list from the admin menu, filters it on tahap 1 / JAWA BARAT / KOTA BANDUNG /
     * COBLONG on its filter screen and taps Proses.
     */
    private static <T extends Activity> T daftar(int menu, Class<T> type) {
        Intent layar = TestSupport.menuEntry(TestSupport.login("admin32", "rahasia32"), menu);
        T daftar = Robolectric.buildActivity(type, layar).setup().get();
        daftar.findViewById(R.id.btnfilter).performClick();
        Intent intent = shadowOf(daftar).getNextStartedActivity();
        // Each list opens its own filter screen. The assert checks that the tap started the
        // expected one before the test builds that screen from the intent.
        Class<? extends Activity> layarFilter = type == VerifikasiDpoint.class ? FilterDroppoint.class : FilterverifikasiActivity.class;
        assertEquals(layarFilter.getName(), intent.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(layarFilter, intent).setup().get();
        filter.findViewById(R.id.btncek).performClick();
        TestSupport.pick(filter.findViewById(R.id.spintahap), "1|TAHAP 1 2024");
        TestSupport.pick(filter.findViewById(R.id.spinpropinsi), "JAWA BARAT");
        TestSupport.pick(filter.findViewById(R.id.spinkota), "KOTA BANDUNG");
        TestSupport.pick(filter.findViewById(R.id.spinkec), "COBLONG");
        filter.findViewById(R.id.btnsimpanfilter).performClick();
        assertEquals("Deskripsi: Simpan Filter Sukses ", shadowOf(TestSupport.message()).getMessage().toString());
        // The test expects the filter screen to close itself within 2.5 seconds of main-looper
        // time after the save message. isFinishing confirms that it did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(filter.isFinishing());

        // Proses loads the list with the saved filter. The wait ends when the first adapter is
        // set.
        daftar.findViewById(R.id.btnproses).performClick();
        ListView list = daftar.findViewById(R.id.listsisapbp);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        return daftar;
    }

    /** The texts the list's rows show in the view id. */
    private static List<String> baris(Activity daftar, int id) {
        // Each row view is built from the adapter with no recycled view, so every row is read, not
        // only the rows laid out on screen.
        ListView list = daftar.findViewById(R.id.listsisapbp);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the row numbered nomor (document / BAST) and opens the detail screen it starts. */
    private static <T extends Activity> T buka(Activity daftar, String nomor, Class<T> type) {
        ListView list = daftar.findViewById(R.id.listsisapbp);
        // The row is found by its number text. The drop-point list shows BAST numbers in
        // txtnobast, and the document list shows them in txtnodoc.
        int posisi = baris(daftar, daftar instanceof VerifikasiDpoint ? R.id.txtnobast : R.id.txtnodoc).indexOf(nomor);
        // performItemClick calls the list's item listener with the row view, using the position as
        // both position and id, as a tap would.
        list.performItemClick(list.getAdapter().getView(posisi, null, list), posisi, posisi);
        // The started intent is replayed into a newly built activity, because Robolectric records
        // the intent but does not launch the screen.
        return Robolectric.buildActivity(type, shadowOf(daftar).getNextStartedActivity()).setup().get();
    }

    /** Waits until the detail screen tried its image sources, and returns what it says it loaded. */
    private static String gambar(Activity detail) {
        TextView info = detail.findViewById(R.id.txtinfosvra);
        // Either outcome ends the wait: a source loaded ("Load From ...") or every source failed
        // ("Gambar tidak ..."). This lets a test assert the failure text too.
        TestSupport.runUntil(() -> info.getText().toString().startsWith("Load From")
                || info.getText().toString().startsWith("Gambar tidak"));
        return info.getText().toString();
    }

    /** Taps terima/tolak, confirms with OK and returns the message the verdict shows. */
    private static AlertDialog putuskan(Activity detail, int tombol) {
        detail.findViewById(tombol).performClick();
        AlertDialog konfirmasi = ShadowAlertDialog.getLatestAlertDialog();
        // Every verdict first goes through a KONFIRMASI dialog. Its OK button sends the verdict,
        // and the dialog that follows carries the reply.
        assertEquals("KONFIRMASI", shadowOf(konfirmasi).getTitle().toString());
        konfirmasi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return TestSupport.message();
    }

    /** Closes the detail screen with its back button; the list reloads on its next tick. */
    private static void kembali(Activity detail, Activity daftar) {
        // OK on the verdict's message closes it before the back button is tapped.
        TestSupport.message().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        detail.findViewById(R.id.btnback).performClick();
        assertTrue(detail.isFinishing());
        ListView list = daftar.findViewById(R.id.listsisapbp);
        ListAdapter lama = list.getAdapter();
        // Two seconds of main-looper time reach the reload tick. The wait on a new adapter then
        // covers a reply that arrives later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.idleUntil(() -> list.getAdapter() != lama);
    }

    private static String teks(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
