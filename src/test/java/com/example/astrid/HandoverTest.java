/*
 * Runs the hand-over screens against the backend and checks both the dialogs each screen shows and
 * the row it writes to penyerahan. A test logs in and opens a screen with open, looks a PBP up
 * with cari, and waits until txtkpm shows the number, since the lookup answers asynchronously. It
 * then attaches photos, taps btnsimpan and reads the result dialog. Db.row values are joined with
 * "|", so each expected string follows its SELECT's column order and compares a whole row at once.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Db;

/**
 * A field officer looks a PBP up and hands it over on EntriPkpmActivity (in person or to the family) and on the
 * SPTJM screens (substitute, representative, special representative); the stand-in keeps one hand-over per PBP.
 */
@RunWith(RobolectricTestRunner.class)
public class HandoverTest {

    /**
     * The backend is reset before every test, so a hand-over stored by one test cannot cause the
     * "already handed over" refusal in another.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void entriPkpmHandsOverOnceAndRefusesASecondHandOver() {
        EntriPkpmActivity entri = open(R.id.imgbertahap, EntriPkpmActivity.class);
        cari(entri, "PB3273010001");
        // The lookup fills txtkpm last, so waiting for the number makes txtnama and txtberat safe
        // to read.
        TestSupport.idleUntil(() -> "PB3273010001".equals(text(entri, R.id.txtkpm)));
        assertEquals("Siti Aminah", text(entri, R.id.txtnama));
        assertEquals("20 Kg", text(entri, R.id.txtberat));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphoto));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();

        AlertDialog sukses = TestSupport.message();
        // The title carries a trailing space and is compared exactly.
        assertEquals("Sukses ", shadowOf(sukses).getTitle().toString());
        assertEquals("Penyerahan PBP PB3273010001 a.n Siti Aminah tersimpan (20 Kg)", shadowOf(sukses).getMessage().toString());
        Map<String, String> serah = Db.row("SELECT jenis, statuspenerima, namapenerima, berat, namafilefoto, namafilefotoktp, iduser"
                + " FROM penyerahan WHERE nopbp = ?", "PB3273010001");
        // A plain hand-over stores jenis "normal" and statuspenerima 1. The photo file names are
        // built from the PBP number ("<nopbp>.jpg", "<nopbp>_ktp.jpg"), and iduser is the officer
        // who logged in.
        assertEquals("normal|1|Siti Aminah|20|PB3273010001.jpg|PB3273010001_ktp.jpg|petugas32", String.join("|", serah.values()));
        // OK is tapped so the success dialog is closed before the second attempt's dialog is read.
        sukses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same number can still be looked up; the refusal only comes when saving.
        cari(entri, "PB3273010001");
        TestSupport.idleUntil(() -> "PB3273010001".equals(text(entri, R.id.txtkpm)));
        // Photos are taken again so the refusal comes from the existing hand-over, not from a
        // missing-photo check.
        TestSupport.photo(entri, entri.findViewById(R.id.btnphoto));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        AlertDialog tolak = TestSupport.message();
        assertEquals("Perhatian", shadowOf(tolak).getTitle().toString());
        // The expected text uses the tanggal stored by the first save, so the check does not
        // depend on the clock.
        assertEquals("Deskripsi: PBP PB3273010001 sudah diserahkan pada " + Db.value("SELECT tanggal FROM penyerahan WHERE nopbp = ?", "PB3273010001"),
                shadowOf(tolak).getMessage().toString());
        // The refused attempt leaves exactly one row for the PBP.
        assertEquals("1", Db.value("SELECT COUNT(*) FROM penyerahan WHERE nopbp = ?", "PB3273010001"));
    }

    /**
     * Four lookups are each refused with their own title and text, and assertPesan taps OK after
     * each so the next dialog can be read.
     */
    @Test
    public void entriPkpmRefusesForeignUnknownAndNiklessPbp() {
        EntriPkpmActivity entri = open(R.id.imgbertahap, EntriPkpmActivity.class);

        // This number is refused with an ERROR title carrying bracketed codes, while the next one
        // is simply unknown to the backend.
        cari(entri, "PB3578010001");
        assertPesan("ERROR [K:32P:35]", "NO PBP PB3578010001 Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ");
        cari(entri, "PB3273019999");
        assertPesan("Not found ", " Data tidak tersedia, Silahkan cek kembali Nomor PBP");
        cari(entri, "PB3273010004");
        // This PBP is known but its NIK is null, so the lookup fails with its own message.
        assertPesan("Gagal Query", "Silahkan Ulangi Scan / Input PBP [Terdapat Nik Null]");
        cari(entri, "PB3");
        assertPesan("ERROR", "NO PBP PB3 Tidak dapat diproses Lanjut, Cek Kembali Nomor PBP ");
        // After refusals the photo buttons stay disabled, so nothing can be attached without a
        // good lookup.
        assertFalse(entri.findViewById(R.id.btnphoto).isEnabled());
        assertFalse(entri.findViewById(R.id.btnphotogalleryktp).isEnabled());
    }

    @Test
    public void entriPkpmHandsOverToAMemberOfTheFamily() {
        EntriPkpmActivity entri = open(R.id.imgbertahap, EntriPkpmActivity.class);
        cari(entri, "PB3273010002");
        TestSupport.idleUntil(() -> "PB3273010002".equals(text(entri, R.id.txtkpm)));
        ((AutoCompleteTextView) entri.findViewById(R.id.spinstatuspenerima)).setText("2|Diterima dalam satu KK", false);
        // Two seconds give the screen time to react to the new status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With status 2 the recipient name is empty and must be typed, unlike the plain case where
        // the looked-up name is used.
        assertEquals("", text(entri, R.id.txtnamapenerima));
        ((EditText) entri.findViewById(R.id.txtnamapenerima)).setText("Ani Santoso");
        ((EditText) entri.findViewById(R.id.txtnikpenerima)).setText("3273014404050002");
        // The family case uses btnphotogallery and btnphotoktp, not the btnphoto and
        // btnphotogalleryktp of the plain case.
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotogallery));
        TestSupport.photo(entri, entri.findViewById(R.id.btnphotoktp));
        entri.findViewById(R.id.btnsimpan).performClick();

        assertEquals("Penyerahan PBP PB3273010002 a.n Ani Santoso tersimpan (20 Kg)", shadowOf(TestSupport.message()).getMessage().toString());
        // The family member's NIK is stored in nikkeluarga, with jenis "satukk" and statuspenerima
        // 2.
        assertEquals("satukk|2|3273014404050002|Ani Santoso", String.join("|", Db.row(
                "SELECT jenis, statuspenerima, nikkeluarga, namapenerima FROM penyerahan WHERE nopbp = ?", "PB3273010002").values()));
    }

    @Test
    public void sptjmPenggantiHandsOverToASubstitute() {
        SptjmpenggantiActivity sptjm = open(R.id.imgsptjmpengganti, SptjmpenggantiActivity.class);
        // The reason is chosen before the lookup; pilihAlasan waits for the list to load first.
        pilihAlasan(sptjm, "2|Pindah Domisili");
        cari(sptjm, "PB3273010002");
        TestSupport.idleUntil(() -> "PB3273010002".equals(text(sptjm, R.id.txtkpm)));
        isiWakil(sptjm, "Asep Hidayat", "3273011212900001", "Jl. Dago No. 9");
        ((EditText) sptjm.findViewById(R.id.txtpekerjaan)).setText("Buruh");
        ((EditText) sptjm.findViewById(R.id.txtrw)).setText("02");
        ((EditText) sptjm.findViewById(R.id.txtrt)).setText("03");
        simpan(sptjm, "PB3273010002", "Asep Hidayat");

        // All eight columns are filled here because pekerjaan, rw and rt were typed.
        assertEquals("pengganti|Asep Hidayat|3273011212900001|Jl. Dago No. 9|Pindah Domisili|Buruh|02|03", serah("PB3273010002"));
    }

    @Test
    public void sptjmPerwakilanHandsOverToARepresentative() {
        SptjmperwakilanActivity sptjm = open(R.id.imgsptjmperwakilan, SptjmperwakilanActivity.class);
        pilihAlasan(sptjm, "1|Sakit");
        // A full scanned code is sent instead of a typed number. Its fields are separated by "#",
        // and txtkpm then shows the first field, the PBP number.
        TestSupport.scan(sptjm, "PB3273020001#DTT-3273-0102#3273010505750004#Rahmat Hidayat#Jl. Lebak Siuh No. 3#20");
        TestSupport.idleUntil(() -> "PB3273020001".equals(text(sptjm, R.id.txtkpm)));
        isiWakil(sptjm, "Euis Rahmawati", "3273014505880002", "Jl. Lebak Siuh No. 3");
        ((EditText) sptjm.findViewById(R.id.txtrw)).setText("05");
        ((EditText) sptjm.findViewById(R.id.txtrt)).setText("02");
        simpan(sptjm, "PB3273020001", "Euis Rahmawati");

        // No pekerjaan was typed, so that column comes back empty, giving the adjacent pipes.
        assertEquals("perwakilan|Euis Rahmawati|3273014505880002|Jl. Lebak Siuh No. 3|Sakit||05|02", serah("PB3273020001"));
    }

    @Test
    public void sptjmPerwakilanKhususHandsOverToASpecialRepresentative() {
        SptjmperwakilankhsusuActivity sptjm = open(R.id.imguploaddoc, SptjmperwakilankhsusuActivity.class);
        pilihAlasan(sptjm, "3|Manula");
        cari(sptjm, "PB3273020002");
        TestSupport.idleUntil(() -> "PB3273020002".equals(text(sptjm, R.id.txtkpm)));
        isiWakil(sptjm, "Dadang Suherman", "3273010303700003", "Jl. Lebak Siuh No. 11");
        simpan(sptjm, "PB3273020002", "Dadang Suherman");

        // Neither pekerjaan, rw nor rt was typed, so the last three columns are empty.
        assertEquals("perwakilankhusus|Dadang Suherman|3273010303700003|Jl. Lebak Siuh No. 11|Manula|||", serah("PB3273020002"));

        // the next PBP needs photos of its own
        cari(sptjm, "PB3273020001");
        TestSupport.idleUntil(() -> "PB3273020001".equals(text(sptjm, R.id.txtkpm)));
        // Saving right after the lookup, with no photos taken, is refused.
        sptjm.findViewById(R.id.btnsimpan).performClick();
        assertPesan("Perhatian", "Deskripsi: Pengambilan foto penerima belum dilakukan");
    }

    /** Logs in as the Bandung field officer and opens the screen the menu entry starts. */
    private static <T extends Activity> T open(int entry, Class<T> screen) {
        // menuEntry turns the login's menu intent and the entry's view id into the screen's
        // intent. setup then runs the activity through create, start and resume.
        return Robolectric.buildActivity(screen, TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), entry)).setup().get();
    }

    /** Types the PBP number into txtscan and presses Enter, as a keyboard scanner does. */
    private static void cari(Activity screen, String nopbp) {
        EditText scan = screen.findViewById(R.id.txtscan);
        scan.setText(nopbp);
        // Only the ACTION_DOWN of Enter is sent, which is enough to start the lookup.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The message shown, then OK tapped. */
    private static void assertPesan(String judul, String isi) {
        AlertDialog pesan = TestSupport.message();
        assertEquals(judul, shadowOf(pesan).getTitle().toString());
        assertEquals(isi, shadowOf(pesan).getMessage().toString());
        // Closing the dialog here lets the next TestSupport.message call read the following
        // dialog.
        pesan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks the reason from the list the stand-in served to the screen's dropdown. */
    private static void pilihAlasan(Activity screen, String alasan) {
        AutoCompleteTextView combo = screen.findViewById(R.id.spinalasanb);
        // The adapter is null until the reasons arrive; a count of exactly four marks the full
        // list as loaded.
        TestSupport.idleUntil(() -> combo.getAdapter() != null && combo.getAdapter().getCount() == 4);
        for (int i = 0; i < combo.getAdapter().getCount(); i++) {
            if (alasan.equals(combo.getAdapter().getItem(i))) {
                combo.setText(alasan, false);
                return;
            }
        }
        // A reason missing from the adapter fails the test instead of typing free text into the
        // combo.
        throw new AssertionError(alasan + " not in the list");
    }

    /**
     * The representative's NIK goes into txtnikpengganti, not the txtnikpenerima field used for a
     * family member.
     */
    private static void isiWakil(Activity screen, String nama, String nik, String alamat) {
        ((EditText) screen.findViewById(R.id.txtnamapenerima)).setText(nama);
        ((EditText) screen.findViewById(R.id.txtnikpengganti)).setText(nik);
        ((EditText) screen.findViewById(R.id.txtalamatpengganti)).setText(alamat);
    }

    /** Takes the recipient photo from the gallery and the KTP photo with the camera, taps Simpan and checks the success message. */
    private static void simpan(Activity screen, String nopbp, String penerima) {
        TestSupport.photo(screen, screen.findViewById(R.id.btnphotogallery));
        TestSupport.photo(screen, screen.findViewById(R.id.btnphotoktp));
        screen.findViewById(R.id.btnsimpan).performClick();
        AlertDialog sukses = TestSupport.message();
        assertEquals("Sukses ", shadowOf(sukses).getTitle().toString());
        assertEquals("Penyerahan PBP " + nopbp + " a.n " + penerima + " tersimpan (20 Kg)", shadowOf(sukses).getMessage().toString());
        // An empty txtkpm after success shows the screen was cleared for the next PBP.
        assertEquals("", text(screen, R.id.txtkpm));
    }

    /** What the stand-in stored of the hand-over to a substitute or representative. */
    private static String serah(String nopbp) {
        // The order of the columns fixes the order in the expected strings. Columns left unfilled
        // come back as empty strings, such as "Sakit||05|02".
        return String.join("|", Db.row("SELECT jenis, namapenerima, nik, alamatpengganti, alasan, pekerjaan, rw, rt FROM penyerahan"
                + " WHERE nopbp = ?", nopbp).values());
    }

    private static String text(Activity screen, int id) {
        // getText returns a CharSequence, so it is turned into a String for assertEquals.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
