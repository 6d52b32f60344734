/*
 * Tests the enter screen's buttons. One test clicks each button in turn and takes the started
 * intents from the shadow's queue in click order. The other makes unresolvable intents fail, so
 * the rate button falls back to a toast.
 */
package garuda.photoeditor.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import garuda.photoeditor.nature.Activity.EnterActivity;
import garuda.photoeditor.nature.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Enter screen: Start opens the home screen; Rate, Share, More Apps and Privacy send their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Test
    public void buttonsOpenTheirTargets() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.llStart).performClick();
        // Start opens Second_Activity.
        assertEquals(Second_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate views the market uri built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        activity.findViewById(R.id.share).performClick();
        // Share is wrapped in a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.author + activity.getPackageName()));

        activity.findViewById(R.id.more).performClick();
        // More apps and privacy open view intents on the constant links.
        assertEquals(AppConstants.moreAppsLink, shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.privacy).performClick();
        assertEquals(AppConstants.privacyPolicyUrl, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void rateWithoutStoreAppShowsToast() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // Makes startActivity throw ActivityNotFoundException for an intent nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        activity.findViewById(R.id.rate).performClick();

        // Nothing is recorded when the intent can't be resolved.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
