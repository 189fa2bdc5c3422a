package com.example.astrid;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/** The host's part in the tests: sounds the shadow can play, and waiting for replies from other threads. */
public final class TestSupport {

    private TestSupport() {}

    /** Lets MediaPlayer.create(…, R.raw.click / R.raw.error) return a player, and gives the device its storage. */
    public static void sounds() {
        ShadowEnvironment.addExternalDir("sdcard");
        for (int raw : new int[]{R.raw.click, R.raw.error}) {
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads), at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
