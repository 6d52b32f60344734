package garuda.photoeditor.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import garuda.photoeditor.nature.Activity.ShareActivity;
import garuda.photoeditor.nature.tiltshift.view.CircleShiftView;
import garuda.photoeditor.nature.tiltshift.view.LineShiftView;
import garuda.photoeditor.nature.tiltshift.view.LinearShiftView;
import garuda.photoeditor.nature.tiltshift.view.RoundShiftView;
import garuda.photoeditor.nature.utils.AppConstants;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The tilt-shift screen as Sticker_Text_Activity leaves it: the decorated picture in cachedBitmap.
 * The worker scheduler is a TestScheduler, so the blur runs when the test says; the main thread
 * scheduler runs at once. The screen is 320 px wide, so view points are 0.4 of the 800 px masks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiltShiftActivityTest {
    /**
     * Replaces the computation scheduler. Nothing scheduled on it runs until triggerActions.
     */
    private final TestScheduler worker = new TestScheduler();
    private TiltShiftActivity activity;

    /** 200x150: red rises to the right, green downwards. */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, Color.rgb(x, y, 90));
            }
        }
        return bitmap;
    }

    @Before
    public void setUp() {
        // The hooks must be in place before the build, since the activity subscribes while it is
        // created.
        RxJavaPlugins.setComputationSchedulerHandler(s -> worker);
        // Trampoline runs main-thread work at once, on the calling thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Sticker_Text_Activity.cachedBitmap = picture();
        activity = Robolectric.buildActivity(TiltShiftActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Reset so the hooks do not reach other test classes in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the first child of the blur layout that has the given type, or null.
     */
    private <T extends View> T layer(Class<T> type) {
        ViewGroup blur = activity.findViewById(R.id.layout_blur);
        for (int i = 0; i < blur.getChildCount(); i++) {
            if (type.isInstance(blur.getChildAt(i))) {
                return type.cast(blur.getChildAt(i));
            }
        }
        return null;
    }

    private void blurAndSettle() {
        // Runs the blur, then idles the main looper, which takes in the result.
        worker.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the guide's fades as a device's frames would (Robolectric draws no frames): each
     * animation set on it is started, then run to its end, which may set the next.
     */
    private static void animate(View guide) {
        Transformation t = new Transformation();
        // Re-reads the animation each pass, because the end of one fade may set the next.
        for (Animation a = guide.getAnimation(); a != null && !a.hasEnded(); a = guide.getAnimation()) {
            // Time 0 starts the fade and 1000 ends it. A fade longer than 1000 ms never ends here,
            // and the loop does not stop.
            a.getTransformation(0, t);
            a.getTransformation(1000, t);
        }
    }

    private static int alpha(Bitmap mask, int x, int y) {
        return Color.alpha(mask.getPixel(x, y));
    }

    @Test
    public void progressShowsWhileTheBlurredVariantsAreMade() {
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // blurProcessor stays null until the worker has run.
        assertNull(activity.blurProcessor);

        blurAndSettle();

        assertFalse(hud.isShowing());
        assertNotNull(activity.blurProcessor);
        // Linear and round masks and their guides, all hidden until a mode is picked.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.layout_blur)).getChildCount());
        assertEquals(View.GONE, layer(LinearShiftView.class).getVisibility());
        assertEquals(View.GONE, layer(RoundShiftView.class).getVisibility());
    }

    @Test
    public void linearModeBandMovesRotatesAndScalesByTouchAndNoneHidesIt() {
        blurAndSettle();
        View photo = activity.findViewById(R.id.imgbg);
        activity.findViewById(R.id.text_blur_linear).performClick();
        LinearShiftView band = layer(LinearShiftView.class);
        LineShiftView guide = layer(LineShiftView.class);
        assertEquals(View.VISIBLE, band.getVisibility());
        assertEquals(View.GONE, layer(RoundShiftView.class).getVisibility());
        // The guide lines fade in, then out.
        guide.getAnimation().getTransformation(0, new Transformation());
        assertEquals(View.VISIBLE, guide.getVisibility());
        animate(guide);
        assertEquals(View.GONE, guide.getVisibility());

        // Dragged from the centre (160, 160) to (200, 240): the sharp band now runs across y 600.
        Touch.drag(photo, 160, 160, 180, 200, 200, 240);
        animate(guide);
        Bitmap mask = band.getLinearShiftBitmap();
        assertEquals(0, alpha(mask, 100, 600));
        assertEquals(255, alpha(mask, 100, 400));
        assertEquals(View.GONE, guide.getVisibility());

        // Two fingers turn a quarter and spread to 1.5 times: the band stands upright at x 500
        // and is wider (0 alpha 100 px from its line; it was 75 px wide each side before).
        Touch.send(photo, MotionEvent.ACTION_DOWN, 120, 240);
        // Touch.second puts pointer index 1 into the action.
        Touch.send(photo, Touch.second(MotionEvent.ACTION_POINTER_DOWN), 120, 240, 280, 240);
        Touch.send(photo, MotionEvent.ACTION_MOVE, 200, 160, 200, 400);
        Touch.send(photo, Touch.second(MotionEvent.ACTION_POINTER_UP), 200, 160, 200, 400);
        Touch.send(photo, MotionEvent.ACTION_UP, 200, 160);
        animate(guide);
        // After the turn, the old line at y 600 is fully blurred.
        assertEquals(255, alpha(mask, 100, 600));
        assertEquals(0, alpha(mask, 500, 200));
        assertEquals(0, alpha(mask, 600, 200));

        activity.findViewById(R.id.text_blur_close).performClick();
        assertEquals(View.GONE, band.getVisibility());
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void roundModeCircleMovesAndScalesByTouch() {
        blurAndSettle();
        View photo = activity.findViewById(R.id.imgbg);
        // Linear is picked first, so round must also hide the linear band.
        activity.findViewById(R.id.text_blur_linear).performClick();
        activity.findViewById(R.id.text_blur_round).performClick();
        RoundShiftView circle = layer(RoundShiftView.class);
        CircleShiftView ring = layer(CircleShiftView.class);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(View.GONE, layer(LinearShiftView.class).getVisibility());
        ring.getAnimation().getTransformation(0, new Transformation());
        assertEquals(View.VISIBLE, ring.getVisibility());
        animate(ring);
        assertEquals(View.GONE, ring.getVisibility());

        // Moved from (160, 160) to (100, 200), i.e. (250, 500) on the mask; radius 60 px of view.
        Touch.drag(photo, 160, 160, 130, 180, 100, 200);
        animate(ring);
        Bitmap mask = circle.getRoundShiftBitmap();
        assertEquals(0, alpha(mask, 250, 500));
        assertEquals(255, alpha(mask, 400, 400));
        // 120 mask px from the centre is still in the soft edge before the spread.
        assertTrue(alpha(mask, 250, 620) > 0);

        // Spread to twice the distance: the sharp middle reaches 120 px of mask from the centre.
        Touch.send(photo, MotionEvent.ACTION_DOWN, 60, 200);
        Touch.send(photo, Touch.second(MotionEvent.ACTION_POINTER_DOWN), 60, 200, 140, 200);
        Touch.send(photo, MotionEvent.ACTION_MOVE, 20, 200, 180, 200);
        Touch.send(photo, Touch.second(MotionEvent.ACTION_POINTER_UP), 20, 200, 180, 200);
        Touch.send(photo, MotionEvent.ACTION_UP, 20, 200);
        animate(ring);
        // After the spread that point is sharp.
        assertEquals(0, alpha(mask, 250, 620));
    }

    @Test
    public void saveWritesThePngAndOpensShare() throws IOException {
        blurAndSettle();
        activity.findViewById(R.id.save).performClick();

        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        File saved = new File(TiltShiftActivity.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appFolder), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        // The frame drawn and trimmed to the photo: 320 px wide, fitted at 1.6 times.
        Bitmap written;
        try (InputStream in = new FileInputStream(saved)) {
            written = BitmapFactory.decodeStream(in);
        }
        // The 200x150 picture fitted at 1.6 times is 320x240.
        assertEquals(320, written.getWidth());
        assertEquals(240, written.getHeight());
        // The shared bitmap has the same pixels as the file.
        assertTrue(written.sameAs(TiltShiftActivity.sharedBitmap));
        int middle = written.getPixel(160, 120);
        // (160, 120) / 1.6 = (100, 75) in the picture, where red is x and green is y. The 2 allows
        // for filtering.
        assertEquals(100, Color.red(middle), 2);
        assertEquals(75, Color.green(middle), 2);
    }
}
