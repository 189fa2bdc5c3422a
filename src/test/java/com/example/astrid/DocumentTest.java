/*
 * Robolectric tests that log in as a field officer, open a screen from the menu, and drive it
 * against a backend server that is started and reset before each test. They then read the server's
 * database and file store to check what was kept. One test saves a doc-out for a DO and checks
 * that saving the same DO and doc-out pair again is refused. The other two upload a generated PDF:
 * one checks it is filed under its region's folders, and one checks it is refused, with nothing
 * kept, when its number names no DO, BAST or DTT. The helpers act on a view, idle the main looper,
 * and wait for the next message dialog that is not a progress dialog.
 */
package com.example.astrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Db;
import stubs.server.FileStore;

/** A field officer (petugas32) records a DO's doc-out on UpdatedocoutActivity and uploads a PDF document on Uploadpdf. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * Authority under which pickPdf registers the Dokumen provider; the picked PDF's uri is built
     * from it, so the provider answers queries for that uri.
     */
    private static final String DOKUMEN = "com.example.astrid.test.dokumen";

    /**
     * reset runs after start so each test begins from the same server data, which the duplicate
     * and absence checks depend on.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * The first save must store the row and the photo under a folder named by the entry day;
     * saving the same DO and doc-out again must be refused with a Perhatian message.
     */
    @Test
    public void docOutIsStoredOncePerDo() {
        UpdatedocoutActivity docout = open(R.id.imgupdatedocout, UpdatedocoutActivity.class);
        isiDocout(docout);
        assertEquals("GUDANG GEDEBAGE GD3201", text(docout, R.id.txtgudang));
        assertEquals("LEBAK SIUH COBLONG KOTA BANDUNG JAWA BARAT", text(docout, R.id.txttujuan));
        assertEquals("Tatang Sutarman", text(docout, R.id.txtdriver));
        docout.findViewById(R.id.txttgldocout).performClick();
        // DatePicker months are zero-based, so month 4 shows as 05 in the field.
        pickDate(2024, 4, 6);
        assertEquals("2024-05-06", text(docout, R.id.txttgldocout));
        TestSupport.photo(docout, docout.findViewById(R.id.imgtakefoto));

        AlertDialog sukses = click(docout, R.id.btnsimpan);
        assertEquals("Sukses", shadowOf(sukses).getTitle().toString());
        assertEquals("Sukses Simpan Data", shadowOf(sukses).getMessage().toString());
        Map<String, String> row = Db.row("SELECT tanggaldoc, iduser, namafile, tglentri FROM docout WHERE nomordo = ? AND nomordocout = ?",
                "DO3273020001", "DOCOUT3201002");
        assertEquals("2024-05-06", row.get("tanggaldoc"));
        assertEquals("petugas32", row.get("iduser"));
        // The first ten characters of tglentri are a yyyy-MM-dd day; dropping the dashes gives the
        // yyyyMMdd folder the photo was stored under.
        String hari = row.get("tglentri").substring(0, 10).replace("-", "");
        assertTrue(FileStore.exists("img/dokumen/docout/" + hari + "/DO3273020001DOCOUT3201002.jpg"));

        // The fields are filled again before the second save, so the refusal can only come from
        // the row stored by the first save.
        isiDocout(docout);
        AlertDialog lagi = click(docout, R.id.btnsimpan);
        assertEquals("Perhatian", shadowOf(lagi).getTitle().toString());
        assertTrue(shadowOf(lagi).getMessage().toString().startsWith("Doc Out DOCOUT3201002 DO DO3273020001 sudah tersimpan pada "));
    }

    /**
     * The row must carry the DO found for the BAST number, verification status "0" and a path
     * built from the region's folder names; the stored bytes must equal the uploaded PDF.
     */
    @Test
    public void pdfUploadStoresTheDocumentInItsRegion() {
        Uploadpdf upload = open(R.id.imguploadpdf, Uploadpdf.class);
        ((EditText) upload.findViewById(R.id.txtnodocument)).setText("BAST3273010001");
        TestSupport.pick(upload.findViewById(R.id.spinnerwargaa), "4|BAST SERAH TERIMA KELURAHAN");
        byte[] pdf = pdf("BAST SERAH TERIMA DAGO");
        pickPdf(upload, pdf);
        // This date field opens its picker from a touch on its end icon, not from a click.
        tapEndIcon(upload.findViewById(R.id.txttgl));
        pickDate(2024, 4, 7);
        // idleFor lets any work posted with a delay of up to one second run before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2024-05-07", text(upload, R.id.txttgl));

        AlertDialog sukses = click(upload, R.id.btnsimpan);
        assertEquals("Sukses", shadowOf(sukses).getTitle().toString());
        assertEquals("Sukses Simpan Dokumen", shadowOf(sukses).getMessage().toString());
        Map<String, String> row = Db.row("SELECT tgldoc, iduser, nomordo, filedokumen, sttverifikasi FROM dokumen WHERE nodoc = ? AND kodedokumen = ?",
                "BAST3273010001", "4");
        assertEquals("2024-05-07", row.get("tgldoc"));
        assertEquals("petugas32", row.get("iduser"));
        assertEquals("DO3273010001", row.get("nomordo"));
        assertEquals("0", row.get("sttverifikasi"));
        assertEquals("files/img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/BAST3273010001.pdf", row.get("filedokumen"));
        assertArrayEquals(pdf, FileStore.get(row.get("filedokumen")));
    }

    /** A number that names no DO, BAST or DTT list of the office gives the document no region: refused, nothing kept. */
    @Test
    public void pdfWithAnUnknownNumberIsRefused() {
        Uploadpdf upload = open(R.id.imguploadpdf, Uploadpdf.class);
        ((EditText) upload.findViewById(R.id.txtnodocument)).setText("BAST3578010001");
        TestSupport.pick(upload.findViewById(R.id.spinnerwargaa), "6|SPTJM KABUPATEN/KOTA");
        pickPdf(upload, pdf("SPTJM"));

        AlertDialog tolak = click(upload, R.id.btnsimpan);
        assertEquals("Perhatian", shadowOf(tolak).getTitle().toString());
        assertEquals("Nomor dokumen BAST3578010001 bukan nomor DO/BAST/DTT kantor 32001", shadowOf(tolak).getMessage().toString());
        // The refusal also clears the number field.
        assertEquals("", text(upload, R.id.txtnodocument));
        // Neither a dokumen row nor a berkas entry for the file name exists, so nothing was kept
        // for the refused number.
        assertNull(Db.row("SELECT id FROM dokumen WHERE nodoc = ?", "BAST3578010001"));
        assertNull(Db.row("SELECT path FROM berkas WHERE nama = ?", "BAST3578010001.pdf"));
    }

    /** Logs in as petugas32 and opens the screen the menu entry starts. */
    private static <T extends Activity> T open(int entry, Class<T> screen) {
        // The intent built from the login result and the menu entry is given to the screen;
        // setup() takes it through create, start and resume, so its views are ready.
        Intent intent = TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), entry);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** DO number + Enter (fills the DO fields), then the doc-out number. */
    private static void isiDocout(UpdatedocoutActivity docout) {
        EditText nodo = docout.findViewById(R.id.txtnodo);
        nodo.setText("DO3273020001");
        // Enter on the DO field starts the look-up, and the wait below returns once the warehouse
        // field is filled. Only then is the doc-out number set, so the look-up's result cannot
        // overwrite it.
        nodo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.idleUntil(() -> !text(docout, R.id.txtgudang).isEmpty());
        ((EditText) docout.findViewById(R.id.txtnodocout)).setText("DOCOUT3201002");
    }

    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be the DatePickerDialog just opened by the field; any other
        // dialog makes the cast fail.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button sets the date, and idling lets the date listener write the field
        // before the caller reads it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the field's end (right) icon. */
    private static void tapEndIcon(View field) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP, with no ACTION_DOWN, at one pixel inside the right edge and half the
        // height.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        // The event came from the obtain pool, so it is returned to it once it has been
        // dispatched.
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the file button and answers its chooser with the PDF (name and size from the device's document provider). */
    private static void pickPdf(Uploadpdf upload, byte[] pdf) {
        Uri uri = Uri.parse("content://" + DOKUMEN + "/dokumen.pdf");
        // The provider reports the PDF's byte count as the file size, and the resolver serves
        // these same bytes for the uri.
        Robolectric.setupContentProvider(Dokumen.class, DOKUMEN).size = pdf.length;
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(pdf));
        upload.findViewById(R.id.imgtakefile).performClick();
        // The file button starts a chooser for a result; it is answered with RESULT_OK and the uri
        // as data, as a real picker would.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's document provider: what it tells of a picked file. */
    public static class Dokumen extends ContentProvider {
        /**
         * Set by pickPdf before the pick; query reports it as the SIZE column.
         */
        long size;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Always one row, whatever the projection or selection; the display name is the uri's
            // last segment, for example dokumen.pdf.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), size});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        /**
         * Writes are not supported: insert yields null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        // PDF text operators: Helvetica at 18 points, drawn at 72,720 from the bottom-left of the
        // page.
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The cross-reference table has objects.length + 1 entries, because entry 0 is the
        // required free entry.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is written, so it points at that object's
            // header. It is zero-padded to ten digits, and Locale.ROOT keeps the digits ASCII.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        // The byte offset of the xref table, which startxref must name.
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // ISO_8859_1 writes one byte per character, so for ASCII text content.length() is the
        // stream's true length and out.size() gives byte offsets.
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** Clicks and returns the message dialog that follows (progress dialogs are AlertDialogs too). */
    private static AlertDialog click(Activity activity, int id) {
        // The dialog shown before the click is kept so that only a newer dialog ends the wait; the
        // check compares object identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(id).performClick();
        TestSupport.idleUntil(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != before && !(latest instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
