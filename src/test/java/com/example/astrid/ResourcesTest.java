/*
 * Checks under Robolectric that ids from R resolve to the linked resources: a string, an
 * animation, a bitmap drawable and a color's entry name.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources answer to R.java's ids, the animations' type-0x01 ids included. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesResolveThroughTheGivenIds() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the trailing slash of the link string is checked, not the rest of its text.
        assertTrue(context.getString(R.string.link_aplikasi).endsWith("/"));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.bounce));
        assertTrue(context.getDrawable(R.drawable.blokhitam) instanceof BitmapDrawable);
        // getResourceEntryName maps the id back to its name, so this fails if R.color.colorMerah
        // points at any other entry.
        assertEquals("colorMerah", context.getResources().getResourceEntryName(R.color.colorMerah));
    }
}
