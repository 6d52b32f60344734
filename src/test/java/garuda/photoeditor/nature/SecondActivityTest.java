/*
 * Robolectric tests that press the home screen's buttons and check which screen each one starts,
 * what a camera result leads to, and that a failed native ad load ends in a toast. Each test
 * builds a fresh activity through setup(), so it is created, started and resumed before any click.
 * The activity's shadow records each started intent, and the tests take them off in the order they
 * were started.
 */
package garuda.photoeditor.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import garuda.photoeditor.nature.Activity.FreeCropActivity;
import garuda.photoeditor.nature.Activity.MyCreationActivity;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Home screen: Camera, Gallery and My Creations, and the AdMob native ad slot's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void cameraPhotoGoesOnToFreeCrop() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The bitmap is a static shared across tests, so it is cleared first; otherwise the
        // assertSame at the end could pass on a bitmap left by an earlier run.
        ImageSelectionActivity.selectedBitmap = null;

        activity.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The result is handed back with this same intent, and the shadow routes it to
        // onActivityResult with the request code the activity used, here 0.
        assertEquals(0, camera.requestCode);

        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The thumbnail travels in the "data" extra, as a camera app returns it; a 4x3 bitmap is
        // enough because only its identity is checked.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertSame(photo, ImageSelectionActivity.selectedBitmap);
        assertEquals(FreeCropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledCameraStartsNothing() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnCamera).performClick();
        // Here the camera intent is read off the plain started list, so after the cancelled result
        // any new entry would be something the cancel itself started.
        Intent camera = shadow.getNextStartedActivity();

        shadow.receiveResult(camera, Activity.RESULT_CANCELED, null);

        // Null means a cancelled capture neither opened FreeCrop nor started any other screen.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void galleryAndMyCreationsOpenTheirScreens() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnGallery).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), gallery.getComponent().getClassName());
        // The check runs after both clicks, so it shows only that the home screen is finishing
        // once Gallery has been pressed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedNativeAdShowsToast() {
        Robolectric.buildActivity(Second_Activity.class).setup();
        // The ad load's failure is reported through work queued on the main looper, so the looper
        // is drained before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
    }
}
