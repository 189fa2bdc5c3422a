/*
 * Checks the jobs that depend on real images and on the device's permission answers, with native
 * graphics so bitmaps carry real pixels. The Media shadow decodes the picture behind a uri instead
 * of returning a fixed one. The menu tests read the version label and its click target, and upload
 * a profile photo that the backend then serves. The editor test takes a camera photo on
 * EntriPkpmActivity, rotates it in VerifikasifotoActivity, and waits for the edited bitmap to come
 * back through the statusfoto preference. The permission test walks MainActivity through the
 * camera and location screens.
 */
package com.example.astrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Timestamp;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubs.server.BackendServer;
import stubs.server.Db;

/**
 * The home menu's version check and profile photo, the photo editor of the entry screens, and the permission steps.
 * Native graphics and a decoding MediaStore: the photos' real sizes are what these jobs change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MenuJobsTest.Media.class)
public class MenuJobsTest {

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void menuShowsTheVersionCheck() {
        MenuMasterDropActivity menu = menu(TestSupport.login("drop32", "rahasia32"));
        TextView label = menu.findViewById(R.id.txtcekupdate);

        TestSupport.idleUntil(() -> " APLIKASI VERSI SESUAI ".equals(label.getText().toString()));
        // A matching version is shown on the hijaudinsos color.
        assertEquals(menu.getColor(R.color.hijaudinsos), ((ColorDrawable) label.getBackground()).getColor());
    }

    @Test
    public void anOtherVersionIsShownInRedAndLinksToItsDownload() {
        Intent login = TestSupport.login("drop32", "rahasia32");
        // The version row is changed after login but before the menu opens, so the menu's check
        // sees the other version.
        Db.update("UPDATE app_versi SET appgen = ?, namaversi = ?, url = ? WHERE id = 1",
                "21", "ASTRID Versi 21", "http://app-portal.example/astrid/unduh21");
        MenuMasterDropActivity menu = menu(login);
        TextView label = menu.findViewById(R.id.txtcekupdate);

        TestSupport.idleUntil(() -> "ASTRID Versi 21".equals(label.getText().toString()));
        assertEquals(menu.getColor(R.color.colorMerah), ((ColorDrawable) label.getBackground()).getColor());
        // The click opens WebviewActivity, and the download url is handed over in
        // AppController.Linkwebview.
        label.performClick();
        assertEquals(WebviewActivity.class.getName(), layarApp(menu).getComponent().getClassName());
        assertEquals("http://app-portal.example/astrid/unduh21", ((AppController) menu.getApplication()).Linkwebview);
    }

    @Test
    public void profilePhotoFromTheGalleryIsStoredAndServed() throws Exception {
        MenuMasterDropActivity menu = menu(TestSupport.login("drop32", "rahasia32"));
        // The version check is waited for first, so its call is finished before the photo upload
        // starts.
        versiDicek(menu);

        TestSupport.photo(menu, menu.findViewById(R.id.imageView));

        AlertDialog pesan = TestSupport.message();
        assertEquals("Perhatian ", shadowOf(pesan).getTitle().toString());
        assertEquals("Foto profil Dedi Kurniawan tersimpan", shadowOf(pesan).getMessage().toString());
        assertEquals("drop32.jpg", Db.value("SELECT foto FROM pengguna WHERE iduser = ?", "drop32"));
        // The served file is decoded with ImageIO, so the check is on the stored pixels: 360 by
        // 270, a 4:3 shape.
        BufferedImage served = ImageIO.read(new URL(menu.getString(R.string.link_gambar_READ) + "files/img/profile/drop32.jpg"));
        assertEquals(360, served.getWidth());
        assertEquals(270, served.getHeight());
    }

    @Test
    public void profilePhotoAfterTheSessionExpiredIsNotRecorded() {
        MenuMasterDropActivity menu = menu(TestSupport.login("drop32", "rahasia32"));
        versiDicek(menu);
        Db.update("UPDATE token SET berlaku_sampai = ? WHERE iduser = ?",
                Timestamp.valueOf(Db.now().toLocalDateTime().minusMinutes(1)), "drop32");

        TestSupport.photo(menu, menu.findViewById(R.id.imageView));

        AlertDialog pesan = TestSupport.message();
        assertEquals("Session Expired ", shadowOf(pesan).getTitle().toString());
        String isi = shadowOf(pesan).getMessage().toString();
        assertTrue(isi, isi.startsWith("Token kedaluwarsa sejak ") && isi.endsWith(" Silahkan Login Ulang"));
        // The expired session leaves the stored foto unchanged.
        assertEquals("user.jpg", Db.value("SELECT foto FROM pengguna WHERE iduser = ?", "drop32"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), layarApp(menu).getComponent().getClassName());
    }

    @Test
    public void editedPhotoReturnsToTheEntryScreen() {
        EntriPkpmActivity entri = Robolectric.buildActivity(EntriPkpmActivity.class,
                TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imgbertahap)).setup().get();
        EditText scan = entri.findViewById(R.id.txtscan);
        scan.setText("PB3273010001");
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.idleUntil(() -> "PB3273010001".equals(((TextView) entri.findViewById(R.id.txtkpm)).getText().toString()));
        // The camera picture is shown at its full 1280 by 960 because the Media shadow decodes the
        // real image.
        TestSupport.photo(entri, entri.findViewById(R.id.btnphoto));
        ImageView viewphoto = entri.findViewById(R.id.viewphoto);
        Bitmap kamera = ((BitmapDrawable) viewphoto.getDrawable()).getBitmap();
        assertEquals(1280, kamera.getWidth());
        assertEquals(960, kamera.getHeight());
        View edit = entri.findViewById(R.id.btneditfoto);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Earlier starts are drained so the next layarApp returns the editor's intent from this
        // click only.
        while (shadowOf(entri).getNextStartedActivity() != null) {
        }

        edit.performClick();
        // The editor is built from the intent the click started, so it gets whatever the entry
        // screen put in it.
        VerifikasifotoActivity foto = Robolectric.buildActivity(VerifikasifotoActivity.class, layarApp(entri)).setup().get();
        foto.findViewById(R.id.btnputar).performClick();
        foto.findViewById(R.id.btnsimpan).performClick();

        assertTrue(foto.isFinishing());
        SharedPreferences prefs = entri.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        // statusfoto is "1" right after the editor saves and "0" once viewphoto shows the new
        // bitmap. The entry screen resets it when it picks the edited photo up.
        assertEquals("1", prefs.getString("statusfoto", ""));
        // The bitmap is compared by identity, so the wait ends as soon as the view holds any new
        // bitmap object.
        TestSupport.runUntil(() -> ((BitmapDrawable) viewphoto.getDrawable()).getBitmap() != kamera);
        Bitmap diedit = ((BitmapDrawable) viewphoto.getDrawable()).getBitmap();
        // the editor turns the photo itself a quarter, not what its view shows
        assertEquals((float) kamera.getHeight() / kamera.getWidth(), (float) diedit.getWidth() / diedit.getHeight(), 0.01f);
        assertEquals("0", prefs.getString("statusfoto", ""));
    }

    @Test
    public void permissionStepsAskForCameraThenLocationAndReturnToMain() {
        // Without granted permissions MainActivity starts IzincameraActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent izin = layarApp(main);
        assertEquals(IzincameraActivity.class.getName(), izin.getComponent().getClassName());
        IzincameraActivity kamera = Robolectric.buildActivity(IzincameraActivity.class, izin).setup().get();
        kamera.findViewById(R.id.btnizinkan).performClick();
        ShadowActivity.PermissionsRequest minta = shadowOf(kamera).getLastRequestedPermission();
        assertEquals(200, minta.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, minta.requestedPermissions);
        // The screen stays open after asking, until the permission result arrives.
        TestSupport.idleUntil(() -> "Data is cleared.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(kamera.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Only CAMERA is granted and the other two are denied, yet the result still moves on to
        // IzinlokasiActivity and finishes the camera screen.
        kamera.onRequestPermissionsResult(200, minta.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(IzinlokasiActivity.class.getName(), layarApp(kamera).getComponent().getClassName());
        assertTrue(kamera.isFinishing());

        // With CAMERA already granted, MainActivity still opens the camera screen, but its button
        // goes straight to the location screen without asking again.
        MainActivity lagi = Robolectric.buildActivity(MainActivity.class).setup().get();
        IzincameraActivity kamera2 = Robolectric.buildActivity(IzincameraActivity.class, layarApp(lagi)).setup().get();
        kamera2.findViewById(R.id.btnizinkan).performClick();
        Intent lokasiIntent = layarApp(kamera2);
        assertEquals(IzinlokasiActivity.class.getName(), lokasiIntent.getComponent().getClassName());
        assertTrue(kamera2.isFinishing());

        IzinlokasiActivity lokasi = Robolectric.buildActivity(IzinlokasiActivity.class, lokasiIntent).setup().get();
        lokasi.findViewById(R.id.btnizinkan).performClick();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(lokasi).getLastRequestedPermission().requestedPermissions);
        // Asking for location starts no screen until the result comes in.
        assertNull(layarApp(lokasi));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lokasi.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A granted fine location returns to MainActivity, and a second button click with it
        // granted does the same and finishes.
        assertEquals(MainActivity.class.getName(), layarApp(lokasi).getComponent().getClassName());
        lokasi.findViewById(R.id.btnizinkan).performClick();
        assertEquals(MainActivity.class.getName(), layarApp(lokasi).getComponent().getClassName());
        assertTrue(lokasi.isFinishing());
        // With CAMERA and fine location both granted, a new MainActivity starts no app screen.
        assertNull(layarApp(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /**
     * The device's MediaStore: the picture at the uri, decoded, and readable again as a stored file is (Robolectric's
     * own answers a 100x100 stand-in).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Media {
        /**
         * The mark keeps the whole picture rewindable however many bytes decoding reads. The reset
         * puts the stream back at its start, so it can be read again as a stored file.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            InputStream in = resolver.openInputStream(uri);
            in.mark(Integer.MAX_VALUE);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.reset();
            return bitmap;
        }
    }

    /** The home menu a login opened, its map timer cancelled (the map never gets ready here). */
    private static MenuMasterDropActivity menu(Intent login) {
        assertEquals(MenuMasterDropActivity.class.getName(), login.getComponent().getClassName());
        // Only create runs first, so the timer is cancelled before start and resume could let it
        // tick. The rest of the lifecycle, including postCreate, is then run by hand.
        ActivityController<MenuMasterDropActivity> controller = Robolectric.buildActivity(MenuMasterDropActivity.class, login).create();
        controller.get().timer.cancel();
        MenuMasterDropActivity menu = controller.start().postCreate(null).resume().visible().get();
        // The screens started while opening are drained so later layarApp calls only see new
        // starts.
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        return menu;
    }

    /** Waits for the version check of the menu's opening, so it is done before the next call. */
    private static void versiDicek(MenuMasterDropActivity menu) {
        // The version check is done when the label shows the matching-version text.
        TestSupport.idleUntil(() -> " APLIKASI VERSI SESUAI ".equals(((TextView) menu.findViewById(R.id.txtcekupdate)).getText().toString()));
    }

    /** The last screen of the app the activity started, or null. */
    private static Intent layarApp(Activity from) {
        Intent found = null;
        Intent started;
        // Each intent read here is removed from the queue; the last one in the app package wins,
        // or null is returned if there is none.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.example.astrid")) {
                found = started;
            }
        }
        return found;
    }
}
