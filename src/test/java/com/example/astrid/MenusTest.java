/*
 * Checks the launcher and each home menu entry without a backend. Each entry is clicked, and the
 * next started activity must name the expected screen. The menu helper sets AppController.userid
 * in place of a login, lets the menus' timer tick pass, and drains the screens started while
 * opening. That way the first intent after each click belongs to that click.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher and the two home menus open their screens; PesanMainActivity shows the message. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * The application the test runs in, shared by the helpers and cast to AppController to set its
     * fields.
     */
    private Application app;

    @Before
    public void setUp() {
        TestSupport.host();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherOpensLoginAndOffline() {
        // Granting CAMERA and fine location keeps MainActivity from starting the permission
        // screens before its buttons are clicked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Opening MainActivity stores sttofline "0" in LoginPrefs.
        assertEquals("0", app.getSharedPreferences("LoginPrefs", 0).getString("sttofline", ""));

        assertOpens(main, R.id.btnlogin, LoginActivity.class);
        assertOpens(main, R.id.btnloginoffline, ALapEntriOfflineActivity.class);
    }

    @Test
    public void menuMasterEntriesOpenTheirScreens() {
        MenuMasterActivity menu = menu(MenuMasterActivity.class);

        assertOpens(menu, R.id.imgbertahap, EntriPkpmActivity.class);
        assertOpens(menu, R.id.imgsptjmpengganti, SptjmpenggantiActivity.class);
        assertOpens(menu, R.id.imgsptjmperwakilan, SptjmperwakilanActivity.class);
        assertOpens(menu, R.id.imgtacking, TrackingpkpmActivity.class);
        assertOpens(menu, R.id.imgupdatedocout, UpdatedocoutActivity.class);
        assertOpens(menu, R.id.imguploadpdf, Uploadpdf.class);
        assertOpens(menu, R.id.imglapdoca, LapuploadActivity.class);
        assertOpens(menu, R.id.imglappkpm, LapmenuserahActivity.class);
        assertOpens(menu, R.id.imgoffline, ALapEntriOfflineActivity.class);
        assertOpens(menu, R.id.imgsekaligus, PenyerahanPbp.class);
        assertOpens(menu, R.id.imguploaddoc, SptjmperwakilankhsusuActivity.class);
        assertOpens(menu, R.id.imgdroppoint, EntridroppointActivity.class);
        assertOpens(menu, R.id.imglapdroppoint, LapDropActivity.class);
        // btndetail opens DetailmapsActivity on both home menus.
        assertOpens(menu, R.id.btndetail, DetailmapsActivity.class);
    }

    @Test
    public void menuadminEntriesOpenTheirScreens() {
        MenuadminActivity menu = menu(MenuadminActivity.class);

        assertOpens(menu, R.id.btnverifikasidpoint, VerifikasiDpoint.class);
        assertOpens(menu, R.id.btnverifikasi, VerifikasidokumenActivity.class);
        assertOpens(menu, R.id.btntracking, TrackingDokumen.class);
        assertOpens(menu, R.id.imgtracking, TrackingDokumen.class);
        assertOpens(menu, R.id.imglappkpm, LappkpmActivity.class);
        assertOpens(menu, R.id.btndetail, DetailmapsActivity.class);
    }

    @Test
    public void pesanMainShowsPesan() {
        ((AppController) app).Pesan = "Tanggal awal lebih besar dari tanggal akhir";
        PesanMainActivity pesan = Robolectric.buildActivity(PesanMainActivity.class).setup().get();

        assertEquals("Tanggal awal lebih besar dari tanggal akhir", ((TextView) pesan.findViewById(R.id.txtpesan)).getText().toString());
        pesan.findViewById(R.id.txtOK).performClick();
        // Tapping txtOK finishes the message screen.
        assertTrue(pesan.isFinishing());
    }

    /** A menu after login. */
    private <T extends MenuMasterDropActivity> T menu(Class<T> type) {
        ((AppController) app).userid = "u1";
        T menu = Robolectric.buildActivity(type).setup().get();
        // Without Play services the map never becomes ready: the timer's tick leaves it alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Screens started while opening are removed so the first intent after a click belongs to
        // that click.
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        return menu;
    }

    private static void assertOpens(Activity from, int id, Class<? extends Activity> screen) {
        from.findViewById(id).performClick();
        // The queue holds exactly the intents started since the last read, so this is the click's
        // own start.
        Intent started = shadowOf(from).getNextStartedActivity();
        // The failure message names the view id by its resource entry name, so a broken entry is
        // easy to find.
        assertEquals(from.getResources().getResourceEntryName(id), screen.getName(), started.getComponent().getClassName());
    }
}
