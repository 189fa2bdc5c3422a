/*
 * Robolectric tests for the drop-point receipt screen, logged in as drop32. Looking up a BAST
 * number fills the DO fields, and after photos are taken Simpan stores a penyerahan_drop row and
 * the hand-over photo under the village's folder. A second look-up of the same BAST is refused.
 * One test supplies the photo only as a camera thumbnail while MediaStore reads fail. Another lets
 * the session token expire before saving and expects a redirect to MainActivity with no row
 * stored. The helpers wait for the next message dialog that is not a progress dialog.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.Db;
import stubs.server.FileStore;

/** A drop point (drop32) receives its BAST on EntridroppointActivity: look-up, photos, Simpan; the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DropPointTest {

    /**
     * The folder path for the DAGO village. The first test checks it under a files/ prefix; the
     * thumbnail test swaps in LEBAKSIUH and checks it without the prefix.
     */
    private static final String DAGO = "img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/";

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * All three photos are taken before Simpan. Looking up the same BAST again must then show a
     * warning and leave the DO field empty.
     */
    @Test
    public void receiptIsStoredAndTheBastCannotBeReceivedAgain() {
        EntridroppointActivity entri = openDropPoint();
        lookUp(entri, "BAST3273010001");
        assertEquals("DO3273010001", text(entri, R.id.txtnospm));
        assertEquals("GUDANG GEDEBAGE", text(entri, R.id.txtgudangasal));
        assertEquals("DOCOUT3201001", text(entri, R.id.txtnodocout));
        assertEquals("60", text(entri, R.id.txttotalberat));
        assertEquals("DAGO", text(entri, R.id.txtkelurahan));

        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotogudang));
        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotopengiriman));
        TestSupport.photo(entri, entri.findViewById(R.id.imgtakefotopenyerahan));
        AlertDialog sukses = simpan(entri);
        assertEquals("Sukses", shadowOf(sukses).getTitle().toString());
        assertEquals("Simpan Transaksi Drop Point", shadowOf(sukses).getMessage().toString());

        Map<String, String> row = Db.row("SELECT nodo, iduser, berat, ftpenyerahan, foldernya FROM penyerahan_drop WHERE nodpb = ?",
                "BAST3273010001");
        assertEquals("DO3273010001", row.get("nodo"));
        assertEquals("drop32", row.get("iduser"));
        assertEquals("60", row.get("berat"));
        assertEquals("2FOTOPENYERAHAN_BAST3273010001.jpg", row.get("ftpenyerahan"));
        assertTrue(FileStore.exists("files/" + DAGO + "2FOTOPENYERAHAN_BAST3273010001.jpg"));

        lookUp(entri, "BAST3273010001");
        // Here lookUp returned on the warning dialog, because the DO field stays empty when the
        // BAST was already received.
        AlertDialog lagi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Perhatian ", shadowOf(lagi).getTitle().toString());
        assertTrue(shadowOf(lagi).getMessage().toString().startsWith("BAST BAST3273010001 sudah diterima pada "));
        assertEquals("", text(entri, R.id.txtnospm));
    }

    /** A camera photo that can't be read back from its MediaStore uri still counts, from its thumbnail. */
    @Test
    @Config(shadows = UnreadableMedia.class)
    public void cameraThumbnailFallbackCountsAsTheHandOverPhoto() {
        EntridroppointActivity entri = openDropPoint();
        // The number is entered by scanning, and the wait ends once the look-up has filled the DO
        // field.
        TestSupport.scan(entri, "BAST3273020001");
        TestSupport.idleUntil(() -> "DO3273020001".equals(text(entri, R.id.txtnospm)));

        entri.findViewById(R.id.imgtakefotopenyerahan).performClick();
        Intent camera = shadowOf(entri).getNextStartedActivityForResult().intent;
        // A 160 by 120 bitmap filled with one colour, returned under the "data" extra as a camera
        // thumbnail.
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xff669933);
        shadowOf(entri).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog sukses = simpan(entri);
        assertEquals("Sukses", shadowOf(sukses).getTitle().toString());
        assertTrue(FileStore.exists(DAGO.replace("/DAGO/", "/LEBAKSIUH/") + "2FOTOPENYERAHAN_BAST3273020001.jpg"));
    }

    /** The receipt is checked against the session: an expired token refuses it after the photo went up, and sends to login. */
    @Test
    public void expiredSessionRefusesTheReceipt() {
        EntridroppointActivity entri = openDropPoint();
        lookUp(entri, "BAST3273010001");
        TestSupport.photo(entri, entri.findViewById(R.id.imggalleryserah));
        // Every token's berlaku_sampai is moved one minute into the past. The photo has already
        // been sent, so only the save meets the expired session.
        Db.update("UPDATE token SET berlaku_sampai = DATEADD('MINUTE', -1, CURRENT_TIMESTAMP(0))");

        AlertDialog expired = simpan(entri);
        assertEquals("Session Expired ", shadowOf(expired).getTitle().toString());
        // Started activities are drained in order, keeping the class of the last one with an
        // explicit component; that one must be the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started;
        String login = null;
        while ((started = shadowOf(entri).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                login = started.getComponent().getClassName();
            }
        }
        assertEquals(MainActivity.class.getName(), login);
        assertNull(Db.row("SELECT id FROM penyerahan_drop WHERE nodpb = ?", "BAST3273010001"));
    }

    /** The device's MediaStore when the camera app wrote no file at the uri it was given. */
    @Implements(MediaStore.Images.Media.class)
    public static class UnreadableMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Fails for any uri, as if the camera had written no file there.
            throw new IOException("no file at " + uri);
        }
    }

    /** Logs in as drop32 and opens the screen its menu's imgdroppoint starts. */
    private static EntridroppointActivity openDropPoint() {
        Intent screen = TestSupport.menuEntry(TestSupport.login("drop32", "rahasia32"), R.id.imgdroppoint);
        return Robolectric.buildActivity(EntridroppointActivity.class, screen).setup().get();
    }

    /**
     * Returns when either the DO field fills or a new message dialog appears, which covers both a
     * found BAST and a refused one.
     */
    private static void lookUp(EntridroppointActivity entri, String nobast) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        EditText scan = entri.findViewById(R.id.txtscan);
        scan.setText(nobast);
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.idleUntil(() -> !text(entri, R.id.txtnospm).isEmpty() || message(before) != null);
    }

    /**
     * The dialog is taken before the click so that only the dialog Simpan leads to is returned.
     */
    private static AlertDialog simpan(EntridroppointActivity entri) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        entri.findViewById(R.id.btnsimpan).performClick();
        TestSupport.idleUntil(() -> message(before) != null);
        return message(before);
    }

    /** The message dialog shown after before (progress dialogs are AlertDialogs too), or null. */
    private static AlertDialog message(AlertDialog before) {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // While no dialog newer than before exists, or the newest is a progress dialog, the result
        // is null and the wait goes on.
        return latest == before || latest instanceof ProgressDialog ? null : latest;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
