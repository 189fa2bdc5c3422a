/*
 * Checks where logging in leads: a valid user gets the home menu intent, with userid kept on
 * AppController and idkantor in LoginPrefs. A wrong password and an inactive user get refusal
 * dialogs and start no app screen. An expired token sends an open screen back to MainActivity.
 * masuk types credentials on LoginActivity, and layarApp drains the started intents to find the
 * last one that belongs to the app.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.time.Duration;

import stubs.server.BackendServer;
import stubs.server.Db;

/** Logging in opens the home screen of the user's hak akses and keeps the session the other screens use. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void loginOpensTheMenuOfTheHakAkses() {
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        assertEquals(MenuMasterActivity.class.getName(), menu.getComponent().getClassName());
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertEquals("petugas32", app.userid);
        // idkantor is saved in the "LoginPrefs" preferences at login, so other screens can read it
        // without logging in again.
        assertEquals("32001", RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getString("idkantor", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = masuk("petugas32", "rahasia35");

        AlertDialog pesan = TestSupport.message();
        // Both titles are compared exactly, including the trailing space here and the colon in the
        // inactive case.
        assertEquals("Perhatian ", shadowOf(pesan).getTitle().toString());
        assertEquals("Gagal Login Deskripsi: User ID atau password salah", shadowOf(pesan).getMessage().toString());
        assertNull(layarApp(login));
    }

    @Test
    public void inactiveUserGetsNoLoginButton() {
        LoginActivity login = masuk("nonaktif32", "rahasia32");

        AlertDialog pesan = TestSupport.message();
        assertEquals("Perhatian:", shadowOf(pesan).getTitle().toString());
        assertEquals("Tidakaktif | User nonaktif32 tidak aktif", shadowOf(pesan).getMessage().toString());
        // An inactive user's login button is hidden, so the screen offers no retry.
        assertEquals(View.GONE, login.findViewById(R.id.btnlogin).getVisibility());
        assertNull(layarApp(login));
    }

    @Test
    public void expiredSessionSendsTheScreenBackToMain() {
        Intent entri = TestSupport.menuEntry(TestSupport.login("petugas32", "rahasia32"), R.id.imgbertahap);
        // The token is set to expire one minute before the backend's own Db.now, so device and
        // backend clocks do not need to agree.
        Db.update("UPDATE token SET berlaku_sampai = ? WHERE iduser = ?",
                Timestamp.valueOf(Db.now().toLocalDateTime().minusMinutes(1)), "petugas32");
        // The screen is opened after the token expired, so the expiry is only met at the first
        // lookup.
        EntriPkpmActivity screen = Robolectric.buildActivity(EntriPkpmActivity.class, entri).setup().get();
        EditText scan = screen.findViewById(R.id.txtscan);
        scan.setText("PB3273010001");
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        AlertDialog pesan = TestSupport.message();
        assertEquals("Session Expired ", shadowOf(pesan).getTitle().toString());
        String isi = shadowOf(pesan).getMessage().toString();
        // The message includes the expiry time, so only its start and end are compared.
        assertTrue(isi, isi.startsWith("Token kedaluwarsa sejak ") && isi.endsWith(" Silahkan Login Ulang"));
        // The refused lookup leaves txtkpm empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.txtkpm)).getText().toString());
        // The redirect to MainActivity comes after a delay; idling three seconds lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), layarApp(screen).getComponent().getClassName());
    }

    private static LoginActivity masuk(String userid, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtuserid)).setText(userid);
        ((EditText) login.findViewById(R.id.txtpassword)).setText(password);
        // The click starts the login; its dialog is read by the caller through
        // TestSupport.message.
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    /** The last screen of the app the activity started, or null. */
    private static Intent layarApp(Activity from) {
        Intent found = null;
        Intent started;
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        // Intents without a component or outside the app package are skipped. The result is null
        // when no app screen was started, and a later call only sees newer starts.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.example.astrid")) {
                found = started;
            }
        }
        return found;
    }
}
