/*
 * Covers PenyerahanPbp, the screen the menu's imgsekaligus entry opens after a login. A PBP number
 * typed into txtscan and confirmed with Enter starts a lookup that fills the form. One photo is
 * attached, and btnsimpan sends the hand-over. The stored row is read back through Db, with jenis,
 * kodemenu, name, NIK, reason and photo file name joined by '|'. The jenis dropdown loads
 * asynchronously and starts on its first item, the normal hand-over. Picking the substitute item
 * loads a reason list as well.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import stubs.server.Db;
import stubs.server.FileStore;

/** The older single-photo hand-over on PenyerahanPbp, with the jenis penyerahan the stand-in lists. */
@RunWith(RobolectricTestRunner.class)
public class PenyerahanTest {

    private PenyerahanPbp layar;

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
        layar = Robolectric.buildActivity(PenyerahanPbp.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imgsekaligus)).setup().get();
        AutoCompleteTextView jenis = layar.findViewById(R.id.spinjenispbpb);
        TestSupport.idleUntil(() -> jenis.getAdapter() != null);
        // The first item is shown before any pick; its code '01' is the kodemenu the normal test
        // stores.
        assertEquals("01|PENYERAHAN PBP_NORMAL", jenis.getText().toString());
    }

    @Test
    public void normalHandOverStoresTheRecipientPhoto() {
        cari("PB3273010003");
        TestSupport.photo(layar, layar.findViewById(R.id.btnphoto));
        layar.findViewById(R.id.btnsimpan).performClick();

        AlertDialog sukses = TestSupport.message();
        assertEquals("Sukses", shadowOf(sukses).getTitle().toString());
        assertEquals("Deskripsi: Sukses simpan penyerahan PBP", shadowOf(sukses).getMessage().toString());
        // A normal hand-over leaves NIK and reason empty, hence the adjacent bars. The photo file
        // is named after the PBP.
        assertEquals("single|01|Dewi Lestari|||PB3273010003.jpg", serah("PB3273010003"));
        assertTrue(FileStore.exists("img/dokumen/2/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/PB3273010003.jpg"));
    }

    @Test
    public void penggantiHandOverTakesTheReasonFromTheList() {
        AutoCompleteTextView jenis = layar.findViewById(R.id.spinjenispbpb);
        // A pick in the dropdown: the text becomes the item, then the screen's item listener runs
        jenis.setText(jenis.getAdapter().getItem(1).toString(), false);
        // Parent and view are passed as null, so this works only while the listener reads the
        // position alone.
        jenis.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("02|PENYERAHAN PBP_PENGGANTI", jenis.getText().toString());
        AutoCompleteTextView alasan = layar.findViewById(R.id.spinalasanb);
        // Picking the substitute type loads the reason list asynchronously; a count of four marks
        // it loaded.
        TestSupport.idleUntil(() -> alasan.getAdapter() != null && alasan.getAdapter().getCount() == 4);

        cari("PB3273010001");
        ((EditText) layar.findViewById(R.id.txtnamapenerima)).setText("Cucu Suryana");
        ((EditText) layar.findViewById(R.id.txtnikpengganti)).setText("3273010101800009");
        ((EditText) layar.findViewById(R.id.txtalamatpengganti)).setText("Jl. Dago No. 2");
        // Item 0 of the loaded list, which the stored row shows as reason 'Meninggal Dunia'.
        alasan.setText(alasan.getAdapter().getItem(0).toString(), false);
        TestSupport.photo(layar, layar.findViewById(R.id.btnphotogallery));
        layar.findViewById(R.id.btnsimpan).performClick();

        AlertDialog sukses = TestSupport.message();
        assertEquals("Deskripsi: Sukses simpan penyerahan PBP", shadowOf(sukses).getMessage().toString());
        assertEquals("single|02|Cucu Suryana|3273010101800009|Meninggal Dunia|PB3273010001.jpg", serah("PB3273010001"));
    }

    /** Types the PBP number and presses Enter; waits for the lookup to fill the form. */
    private void cari(String nopbp) {
        EditText scan = layar.findViewById(R.id.txtscan);
        scan.setText(nopbp);
        // Only the ACTION_DOWN of Enter is sent. The lookup starts on it and fills the form
        // asynchronously, hence the wait on txtkpm.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.idleUntil(() -> nopbp.equals(((TextView) layar.findViewById(R.id.txtkpm)).getText().toString()));
    }

    private static String serah(String nopbp) {
        // Joins the selected columns with '|' so one string comparison checks the whole row.
        return String.join("|", Db.row("SELECT jenis, kodemenu, namapenerima, nik, alasan, namafilefoto FROM penyerahan WHERE nopbp = ?",
                nopbp).values());
    }
}
