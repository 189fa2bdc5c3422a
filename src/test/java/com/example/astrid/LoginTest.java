package com.example.astrid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Logging in opens the home screen of the user's hak akses and keeps the session the other screens use. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.sounds();
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void loginOpensTheMenuOfTheHakAkses() {
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        assertEquals(MenuMasterActivity.class.getName(), menu.getComponent().getClassName());
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertEquals("petugas32", app.userid);
        assertEquals("32001", RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getString("idkantor", ""));
    }
}
