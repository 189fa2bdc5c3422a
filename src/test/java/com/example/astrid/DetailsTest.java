/*
 * Robolectric tests that run the detail screens against a local test backend. Each test logs in or
 * seeds the backend's database and file store, opens a report, taps a row, and checks what the
 * detail screen shows and which screen or viewer it starts. Shared helpers set a report's date
 * range, tap a row after draining earlier started intents, measure a shown picture's aspect ratio,
 * and fetch a URL's bytes so they can be compared with the stored files.
 */
package com.example.astrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.BackendServer;
import stubs.server.Db;
import stubs.server.FileStore;

/**
 * The detail screens a tap on a report's row opens: a hand-over (DetailpkpmActivity), a drop-point delivery
 * (DetaildropActivity, its photo full screen on ViewfotoActivity) and an uploaded document (DetiluploadActivity, or
 * the device's PDF viewer).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Storage folder prefix shared by the test files. The expected links put link_gambar_READ,
     * sometimes followed by files/, before it.
     */
    private static final String COBLONG = "img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/";

    /**
     * Each test starts with the app host prepared and a running, reset backend, so data written by
     * one test does not reach the next.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void riwayatRowShowsTheHandOverAndItsPhotos() {
        // The hand-over is made first so the riwayat report has a row to show.
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        TestSupport.serahkan(menu, "PB3273010001");

        LapmenuserahActivity lapmenu = Robolectric.buildActivity(LapmenuserahActivity.class,
                TestSupport.menuEntry(menu, R.id.imglappkpm)).setup().get();
        lapmenu.findViewById(R.id.btnriwayattransaksi).performClick();
        LappkpmActivity lap = Robolectric.buildActivity(LappkpmActivity.class, shadowOf(lapmenu).getNextStartedActivity()).setup().get();
        DetailpkpmActivity detail = tap(lap, R.id.listpkpm, 0, DetailpkpmActivity.class);
        ImageView foto = detail.findViewById(R.id.viewfoto);
        ImageView ktp = detail.findViewById(R.id.viewktp);
        // Both photos load asynchronously, so the assertions wait until each ImageView has a
        // drawable.
        TestSupport.runUntil(() -> foto.getDrawable() != null && ktp.getDrawable() != null);

        assertEquals("Load From svr : AWS-NEW FOLDER", text(detail, R.id.txtinfosvra));
        assertEquals("PB3273010001", text(detail, R.id.txtnokpm));
        assertEquals("Siti Aminah", text(detail, R.id.txtnama));
        assertEquals("Jl. Dago No. 1 RT 01 RW 02", text(detail, R.id.txtalamat));
        assertEquals("20", text(detail, R.id.txtberat));
        // The date is set when the hand-over is stored, so it is read from the database instead of
        // being fixed here.
        assertEquals(Db.value("SELECT tanggal FROM penyerahan WHERE nopbp = 'PB3273010001'"), text(detail, R.id.txttanggal));
    }

    @Test
    public void lapDropRowShowsTheDeliveryAndOpensItsPhotoWithTheSpot() {
        // Fine location is granted before the entry screen opens, so its location updates start
        // and the simulated position below reaches it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent menu = TestSupport.login("drop32", "rahasia32");
        EntridroppointActivity entri = Robolectric.buildActivity(EntridroppointActivity.class,
                TestSupport.menuEntry(menu, R.id.imgdroppoint)).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.8857);
        fix.setLongitude(107.6135);
        // This position comes back later as the latitude and longitude extras of the full-screen
        // photo intent, for example -6.8857 and 107.6135 as strings.
        shadowOf((LocationManager) entri.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        EditText scan = entri.findViewById(R.id.txtscan);
        scan.setText("BAST3273010001");
        // Enter on the scan field starts the lookup; the wait ends when the DO number from the
        // backend is shown.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.idleUntil(() -> "DO3273010001".equals(text(entri, R.id.txtnospm)));
        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotogudang));
        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotopengiriman));
        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotopenyerahan));
        entri.findViewById(R.id.btnsimpan).performClick();
        // All three photos are taken before saving; the Sukses title shows the entry was accepted.
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());

        LapDropActivity lap = Robolectric.buildActivity(LapDropActivity.class,
                TestSupport.menuEntry(menu, R.id.imglapdroppoint)).setup().get();
        DetaildropActivity detail = tap(lap, R.id.listdrop, 0, DetaildropActivity.class);
        // The detail screen fills txtinfosvra once its load ends, so waiting for non-empty text
        // waits for the load.
        TestSupport.runUntil(() -> !text(detail, R.id.txtinfosvra).isEmpty());

        assertEquals("Succes Load", text(detail, R.id.txtinfosvra));
        assertEquals("BAST3273010001", text(detail, R.id.txtnobast));
        assertEquals("DO3273010001", text(detail, R.id.txtnospm));
        assertEquals("DTT-3273-0101", text(detail, R.id.txtnodtt));
        assertEquals("GD3201", text(detail, R.id.txtidgudang));
        assertEquals("3", text(detail, R.id.txtjumlah));
        assertEquals("60", text(detail, R.id.txtberat));
        assertEquals("Balai RW 02 Dago, Jl. Dago No. 30", text(detail, R.id.txtpenerima));
        assertEquals(Db.value("SELECT tanggal FROM penyerahan_drop WHERE nodpb = 'BAST3273010001'"), text(detail, R.id.txttanggal));

        detail.findViewById(R.id.imgpenyerahan).performClick();
        Intent penuh = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewfotoActivity.class.getName(), penuh.getComponent().getClassName());
        // For this unverified delivery the link is link_gambar_READ + files/ + COBLONG +
        // DAGO/2FOTOPENYERAHAN_<nodpb>.jpg.
        assertEquals(detail.getString(R.string.link_gambar_READ) + "files/" + COBLONG + "DAGO/2FOTOPENYERAHAN_BAST3273010001.jpg",
                penuh.getStringExtra("url"));
        assertEquals("-6.8857", penuh.getStringExtra("latitude"));
        assertEquals("107.6135", penuh.getStringExtra("longitude"));
        ViewfotoActivity viewfoto = Robolectric.buildActivity(ViewfotoActivity.class, penuh).setup().get();
        ImageView img = viewfoto.findViewById(R.id.img);
        // Waits for either a loaded image or an error toast, then requires that no toast was
        // shown.
        TestSupport.runUntil(() -> img.getDrawable() != null || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(img.getDrawable());
    }

    /** Accepted ('1') and photo replaced by the admin ('2', the revision under the folder's droppointrevisi/). */
    @Test
    public void verifiedDeliveriesLoadTheirPhotoFromTheVerifiedFolders() {
        // Marks one seeded delivery accepted ('1') and another replaced ('2'). The replacement
        // photo is stored under LEBAKSIUH/droppointrevisi/.
        Db.update("UPDATE penyerahan_drop SET sttverifikasi = '1', tglverifikasi = TIMESTAMP '2024-01-06 08:00:00' WHERE nodpb = ?",
                "BAST3273240105");
        Db.update("UPDATE penyerahan_drop SET sttverifikasi = '2', tglverifikasi = TIMESTAMP '2024-01-06 08:10:00' WHERE nodpb = ?",
                "BAST3273240106");
        FileStore.save(COBLONG + "LEBAKSIUH/droppointrevisi/2FOTOPENYERAHAN_BAST3273240106.jpg", jpeg());
        LapDropActivity lap = Robolectric.buildActivity(LapDropActivity.class,
                TestSupport.menuEntry(TestSupport.login("drop32", "rahasia32"), R.id.imglapdroppoint)).setup().get();
        // The month is 0-based, so this lists 5 January 2024.
        hari(lap, 2024, 0, 5);

        DetaildropActivity diterima = tap(lap, R.id.listdrop, 0, DetaildropActivity.class);
        assertEquals("BAST3273240105", text(diterima, R.id.txtnobast));
        TestSupport.runUntil(() -> !text(diterima, R.id.txtinfosvra).isEmpty());
        assertEquals("Succes Load", text(diterima, R.id.txtinfosvra));
        diterima.findViewById(R.id.imgpenyerahan).performClick();
        // For the accepted delivery the link has no files/ segment: link_gambar_READ + COBLONG +
        // DAGO/2FOTOPENYERAHAN_BAST3273240105.jpg.
        assertEquals(diterima.getString(R.string.link_gambar_READ) + COBLONG + "DAGO/2FOTOPENYERAHAN_BAST3273240105.jpg",
                shadowOf(diterima).getNextStartedActivity().getStringExtra("url"));

        DetaildropActivity diganti = tap(lap, R.id.listdrop, 1, DetaildropActivity.class);
        assertEquals("BAST3273240106", text(diganti, R.id.txtnobast));
        TestSupport.runUntil(() -> !text(diganti, R.id.txtinfosvra).isEmpty());
        assertEquals("Succes Load", text(diganti, R.id.txtinfosvra));
        diganti.findViewById(R.id.imgpenyerahan).performClick();
        // For the replaced delivery the link points into the revision folder instead of the
        // original DAGO folder.
        assertEquals(diganti.getString(R.string.link_gambar_READ) + COBLONG + "LEBAKSIUH/droppointrevisi/2FOTOPENYERAHAN_BAST3273240106.jpg",
                shadowOf(diganti).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void lapUploadRowShowsTheDocumentImage() throws Exception {
        LapuploadActivity lap = Robolectric.buildActivity(LapuploadActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imglapdoca)).setup().get();
        hari(lap, 2024, 0, 8);
        assertEquals("BAST3273240105", text(lap.findViewById(R.id.listpkpm), 0, R.id.txtnodoc));

        DetiluploadActivity detail = tap(lap, R.id.listpkpm, 0, DetiluploadActivity.class);
        ImageView foto = detail.findViewById(R.id.imgedit);
        TestSupport.runUntil(() -> foto.getDrawable() != null);
        // 16 / 12 is about 1.33, while the server's nopic is 64 x 64, or 1.0, so the 0.05
        // tolerance tells the two apart.
        assertEquals("the stored 16 x 12 scan, not the server's nopic", 16.0 / 12, ratio(foto), 0.05);

        foto.performClick();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        String link = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(detail.getString(R.string.link_gambar_READ) + "files/" + COBLONG + "DAGO/BAST3273240105.jpg", link);
        // The URL the web view loads must serve exactly the stored bytes.
        assertArrayEquals(FileStore.get(COBLONG + "DAGO/BAST3273240105.jpg"), fetch(link));
    }

    @Test
    public void lapUploadPdfRowOpensTheStoredPdfInTheDevicesViewer() throws Exception {
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII");
        // Adds a PDF document row dated 8 January together with its stored file; the assertion
        // below expects it at position 2 of that day's list.
        Db.update("INSERT INTO dokumen (nodoc, kodedokumen, tgldoc, iduser, idkantor, nomordo, tahap, kelurahan_id, namafile,"
                + " filedokumen, extfile, tglentri) VALUES ('BAST3273010001', '4', DATE '2024-01-08', 'petugas32', '32001',"
                + " 'DO3273010001', '1', 32730101, 'BAST3273010001.pdf', ?, 'pdf', TIMESTAMP '2024-01-08 11:00:00')",
                "files/" + COBLONG + "DAGO/BAST3273010001.pdf");
        FileStore.save(COBLONG + "DAGO/BAST3273010001.pdf", pdf);
        LapuploadActivity lap = Robolectric.buildActivity(LapuploadActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imglapdoca)).setup().get();
        hari(lap, 2024, 0, 8);
        assertEquals("BAST3273010001", text(lap.findViewById(R.id.listpkpm), 2, R.id.txtnodoc));

        // A PDF row starts no app screen but an ACTION_VIEW intent for the device's viewer, typed
        // application/pdf.
        Intent viewer = tapStarts(lap, R.id.listpkpm, 2);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(lap.getString(R.string.link_gambar_READ) + "files/" + COBLONG + "DAGO/BAST3273010001.pdf",
                viewer.getData().toString());
        assertArrayEquals(pdf, fetch(viewer.getData().toString()));
    }

    /** Every source of a broken upload fails (its file is empty, the newest of that name too): the server's nopic shows. */
    @Test
    public void brokenUploadShowsTheServersNoPicture() {
        // A device decodes no image from an empty file
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        LapuploadActivity lap = Robolectric.buildActivity(LapuploadActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imglapdoca)).setup().get();
        hari(lap, 2024, 0, 9);
        assertEquals("DTT-3273-0101", text(lap.findViewById(R.id.listpkpm), 0, R.id.txtnodoc));

        DetiluploadActivity detail = tap(lap, R.id.listpkpm, 0, DetiluploadActivity.class);
        ImageView foto = detail.findViewById(R.id.imgedit);
        TestSupport.runUntil(() -> foto.getDrawable() != null);
        // A ratio of 1.0 means the square nopic is shown instead of a picture from the upload.
        assertEquals("the server's 64 x 64 nopic", 1.0, ratio(foto), 0.05);
    }

    /** Sets both dates of a report to the day on its pickers and lists again. */
    private static void hari(Activity lap, int year, int month, int day) {
        // LapDropActivity lists into listdrop; the other reports list into listpkpm.
        ListView list = lap.findViewById(lap instanceof LapDropActivity ? R.id.listdrop : R.id.listpkpm);
        // Waits for the screen's first listing before changing the dates.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        for (int field : new int[]{R.id.txttglawal, R.id.txttglakhir}) {
            lap.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Start and end date get the same day, so the report covers that one day.
            picker.updateDate(year, month, day);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the picker's callback write the date before the next
            // field is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        lap.findViewById(R.id.btnproses).performClick();
        // Waits until the new listing has at least one row.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    /** Taps the row of the report's list and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity lap, int listId, int position, Class<T> screen) {
        Intent started = tapStarts(lap, listId, position);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Intent tapStarts(Activity lap, int listId, int position) {
        ListView list = lap.findViewById(listId);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Drains intents started earlier, so the one returned below is the one this tap started.
        while (shadowOf(lap).getNextStartedActivity() != null) {
        }
        // performItemClick needs a row view, so the adapter builds one for the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        return shadowOf(lap).getNextStartedActivity();
    }

    /** Width / height of the picture the view shows. */
    private static double ratio(ImageView view) {
        // Works only for a BitmapDrawable; any other drawable type makes the cast throw.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return (double) shown.getWidth() / shown.getHeight();
    }

    /** The admin's replacement photo. */
    private static byte[] jpeg() {
        // A 32 x 8 bitmap filled with one opaque colour and compressed to JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff993333);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(ListView list, int position, int id) {
        // Builds the row view from the adapter instead of reading the list's children, so rows not
        // laid out on screen can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
