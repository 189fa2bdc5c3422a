package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.KeyEvent;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: the device (sounds, storage, camera, gallery), logging in, and waiting for replies from other threads. */
public final class TestSupport {

    private TestSupport() {}

    /**
     * The host's part for every screen: players for MediaPlayer.create(…, R.raw.click / R.raw.error), the
     * device's storage, and the content provider that starts Picasso (Robolectric creates none by itself).
     */
    public static void host() {
        ShadowEnvironment.addExternalDir("sdcard");
        Robolectric.setupContentProvider(PicassoProvider.class);
        for (int raw : new int[]{R.raw.click, R.raw.error}) {
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    /** The camera's part in a scan: hands the text to the barcode processor the screen's camera source feeds. */
    public static void scan(Activity activity, String text) {
        try {
            Object cameraSource = fieldOfType(activity, com.google.android.gms.vision.CameraSource.class);
            Object detector = fieldOfType(cameraSource, Detector.class);
            @SuppressWarnings("unchecked")
            Detector.Processor<Barcode> processor = (Detector.Processor<Barcode>) fieldOfType(detector, Detector.Processor.class);
            Barcode barcode = new Barcode();
            barcode.displayValue = text;
            SparseArray<Barcode> items = new SparseArray<>();
            items.put(0, barcode);
            processor.receiveDetections(new Detector.Detections<>(items, null, true));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first object of the type that the owner's fields reach, through at most depth objects of the vision library. */
    private static Object fieldOfType(Object owner, Class<?> type) throws IllegalAccessException {
        Object found = reach(owner, type, 3);
        if (found == null) {
            throw new AssertionError("no " + type + " in " + owner);
        }
        return found;
    }

    private static Object reach(Object owner, Class<?> type, int depth) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(owner);
                if (type.isInstance(value)) {
                    return value;
                }
                if (value != null && depth > 1 && value.getClass().getName().startsWith("com.google.android.gms.vision")) {
                    Object inner = reach(value, type, depth - 1);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
        }
        return null;
    }

    private static int photos;

    /** The camera's or gallery's part: taps the button, then answers the picture request it starts with a photo. */
    public static void photo(Activity activity, View button) {
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + (++photos));
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        Uri output = started.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            shadowOf(activity.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg.toByteArray()));
        }
        Intent result = new Intent().setData(uri).putExtra("data", bitmap);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through LoginActivity as a user does (the prefs and AppController are then as after a real
     * login) and returns the intent of the screen the login opened.
     */
    public static Intent login(String userid, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtuserid)).setText(userid);
        ((EditText) login.findViewById(R.id.txtpassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent started;
            while ((started = shadowOf(login).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.example.astrid")) {
                    next[0] = started;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Opens the home menu a login started (its map timer cancelled: the map never gets ready here), taps the
     * entry and returns the intent the entry starts.
     */
    public static Intent menuEntry(Intent menu, int entry) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends MenuMasterDropActivity> type = (Class<? extends MenuMasterDropActivity>) Class.forName(menu.getComponent().getClassName());
            ActivityController<? extends MenuMasterDropActivity> controller = Robolectric.buildActivity(type, menu).create();
            controller.get().timer.cancel();
            MenuMasterDropActivity home = controller.start().postCreate(null).resume().visible().get();
            while (shadowOf(home).getNextStartedActivity() != null) {
            }
            home.findViewById(entry).performClick();
            return shadowOf(home).getNextStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next message dialog a screen shows (progress dialogs aside); tap its OK before waiting for another. */
    public static AlertDialog message() {
        idleUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The items of the list a filter screen loaded into the field (none before a list came back). */
    public static List<String> items(AutoCompleteTextView field) {
        List<String> items = new ArrayList<>();
        for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++) {
            items.add(String.valueOf(field.getAdapter().getItem(i)));
        }
        return items;
    }

    /** Waits until the field's list holds the item, then picks it as a tap on the dropdown does. */
    public static void pick(AutoCompleteTextView field, String item) {
        idleUntil(() -> items(field).contains(item));
        int position = items(field).indexOf(item);
        field.setText(item, false);
        if (field.getOnItemClickListener() != null) {
            field.getOnItemClickListener().onItemClick(null, field, position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the PBP over on EntriPkpmActivity as the menu opens it: looked up, both photos, Simpan, "Sukses ". */
    public static void serahkan(Intent menu, String nopbp) {
        EntriPkpmActivity entri = Robolectric.buildActivity(EntriPkpmActivity.class, menuEntry(menu, R.id.imgbertahap)).setup().get();
        EditText scan = entri.findViewById(R.id.txtscan);
        scan.setText(nopbp);
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> nopbp.equals(((TextView) entri.findViewById(R.id.txtkpm)).getText().toString()));
        photo(entri, entri.findViewById(R.id.btnphoto));
        photo(entri, entri.findViewById(R.id.btnphotogalleryktp));
        entri.findViewById(R.id.btnsimpan).performClick();
        assertEquals("Sukses ", shadowOf(message()).getTitle().toString());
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

    /**
     * Like idleUntil, but the main looper's clock runs too (16 ms a step): layout passes, Picasso's fit() into a
     * view and the screens' postDelayed tasks happen, so images load and their labels are set.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
