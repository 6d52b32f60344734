/*
 * Tests the share screen, entered with the static TiltShiftActivity.sharedBitmap and
 * TiltShiftActivity.savedImagePath filled before the activity is built. BUTTONS, PACKAGES and
 * MISSING are parallel arrays read with the same index. Button i sends the saved file's uri to
 * package i, or shows a toast with name i when that app can't be started. The other cases cover
 * the generic chooser and the home and back buttons.
 */
package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.TiltShiftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The share screen as TiltShiftActivity leaves it: the picture in sharedBitmap, its file in
 * savedImagePath.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private static final int[] BUTTONS = {R.id.ivFacebook, R.id.ivInsta, R.id.ivWhatsapp};
    private static final String[] PACKAGES = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
    private static final String[] MISSING = {"Facebook", "Instagram", "WhatsApp"};
    private ShareActivity activity;
    /**
     * Only compared with the uri the intents carry; the test never writes this file.
     */
    private final Uri saved = Uri.fromFile(new File("/sdcard/Nature Photo Editor/20240101_120000.png"));

    @Before
    public void setUp() {
        // A blank 30x20 bitmap is enough, since the preview is checked by identity.
        TiltShiftActivity.sharedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        TiltShiftActivity.savedImagePath = saved.getPath();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void previewAndEachAppGetsTheSavedPicture() {
        ImageView preview = activity.findViewById(R.id.main_share_image);
        // assertSame: the preview shows this exact bitmap, not a copy.
        assertSame(TiltShiftActivity.sharedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes each intent from the queue, so each click is read on
            // its own.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(PACKAGES[i], sent.getPackage());
            assertEquals("image/*", sent.getType());
            assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        activity.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The more button wraps the send in a chooser with no package, leaving the choice to the
        // user.
        assertNull(shared.getPackage());
        assertEquals(saved, shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppShowsItsToast() {
        // startActivity now fails for intents nothing resolves. None of the three packages is
        // installed here, so every button takes the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(MISSING[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        // No intent was recorded for any of the three clicks.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeOpensEnterAndBackReturns() {
        activity.findViewById(R.id.icHome).performClick();
        assertEquals(EnterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        ShareActivity other = Robolectric.buildActivity(ShareActivity.class).setup().get();
        other.findViewById(R.id.ic_back).performClick();
        // Back returns RESULT_OK to the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
