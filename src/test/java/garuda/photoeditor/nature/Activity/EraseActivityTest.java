/*
 * Runs EraseActivity under Robolectric on a drawn picture and checks erasing by reading pixel
 * alpha in the edit view's final bitmap. setUp puts the picture into the static selectedBitmap
 * before the activity is built. It then reads the bitmap size that fractions are scaled by. touch
 * maps fractional points through the view's image matrix and sends a down, moves and an up.
 * waitFor idles the main looper until work done off the test thread has posted its result. Each
 * test picks a mode by clicking its button, sets seek bars, touches and then asserts.
 */
package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import garuda.photoeditor.nature.Activity.view.EraseView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

/**
 * The erase screen as free crop opens it. The picture is a red square on a background whose left
 * half is blue 200 and right half blue 225. Points are given as fractions of the fitted picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    private EraseActivity activity;
    private EraseView editView;
    /**
     * The final bitmap's size, which can differ from the 200 px source. Every fraction is
     * multiplied by these.
     */
    private int width;
    private int height;

    @Before
    public void setUp() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 30, 200));
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 30, 225));
        // With this fill the background's two halves differ only in blue, 200 against 225. The
        // auto test uses that gap to probe the threshold.
        canvas.drawRect(100, 0, 200, 200, paint);
        paint.setColor(Color.rgb(220, 20, 20));
        // The red square spans 70 to 130 of 200, fractions 0.35 to 0.65, which is why the saved
        // cut is expected to be 0.3 of the size.
        canvas.drawRect(70, 70, 130, 130, paint);
        // Set before the activity is built, because the screen takes its picture from this static
        // field.
        ImageSelectionActivity.selectedBitmap = picture;
        activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        // Runs the tasks setup posted, so the edit view has its bitmap before the size is read.
        ShadowLooper.idleMainLooper();
        editView = activity.editView;
        width = editView.getFinalBitmap().getWidth();
        height = editView.getFinalBitmap().getHeight();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    /**
     * Fractions are truncated to pixels: 0.5 of a width of 200 is column 100.
     */
    private int alpha(double fx, double fy) {
        return Color.alpha(editView.getFinalBitmap().getPixel((int) (fx * width), (int) (fy * height)));
    }

    /** Sends a touch along the fractional points, the finger fingerBelow view pixels under them. */
    private boolean touch(View view, float fingerBelow, double... points) {
        boolean handled = true;
        for (int i = 0; i < points.length; i += 2) {
            float[] p = {(float) points[i] * width, (float) points[i + 1] * height};
            editView.getImageMatrix().mapPoints(p);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Only the down and move results are collected. fingerBelow shifts the finger down in
            // view pixels, leaving the erase point above it.
            handled &= send(view, action, p[0], p[1] + fingerBelow);
            // A single point pair gives a down and then an up at the same spot, which the auto
            // tests use as a tap.
            if (i == points.length - 2) {
                send(view, MotionEvent.ACTION_UP, p[0], p[1] + fingerBelow);
            }
        }
        return handled;
    }

    private static boolean send(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, so about five seconds. The final assert fails the
        // test if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void waitForDialog() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void manualErasesABrushRoundTheOffsetPointOfTheStroke() {
        click(R.id.iv_Manual);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_offset_seek).getVisibility());
        bar(R.id.radius_seekbar).setProgress(10);
        bar(R.id.offset_seekbar).setProgress(400);
        // The finger runs 100 view pixels below the stroke. The asserts expect the erase on the
        // stroke line itself, not under the finger. The +16 and +24 pixel checks bound how far the
        // radius-10 brush reaches, and 0.05 lies left of where the stroke starts.
        touch(editView, 100, 0.2, 0.5, 0.5, 0.5, 0.8, 0.5);

        assertEquals(0, alpha(0.5, 0.5));
        assertEquals(0, Color.alpha(editView.getFinalBitmap().getPixel(width / 2, height / 2 + 16)));
        assertEquals(255, Color.alpha(editView.getFinalBitmap().getPixel(width / 2, height / 2 + 24)));
        assertEquals(255, alpha(0.05, 0.5));
    }

    @Test
    public void autoErasesTheTappedColourWithinTheThreshold() {
        click(R.id.iv_Auto);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_threshold_seek).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_offset_seek).getVisibility());
        assertEquals(500, bar(R.id.offset_seekbar1).getProgress());
        bar(R.id.offset_seekbar1).setProgress(300);
        bar(R.id.threshold_seekbar).setProgress(10);
        // A tap on the left half, blue 200. With threshold 10 the whole left half is erased, both
        // top and bottom. The right half is kept because it differs by 25 in blue, and the red
        // square is kept too.
        touch(editView, 0, 0.1, 0.5);

        assertEquals(0, alpha(0.1, 0.1));
        assertEquals(0, alpha(0.4, 0.9));
        assertEquals(255, alpha(0.9, 0.5));
        assertEquals(255, alpha(0.5, 0.5));
    }

    @Test
    public void restorePaintsThePictureBackAndShowsTheOverlay() {
        // The first child of main_rel is a second EraseView whose final bitmap still holds the
        // untouched picture. Restore is checked against it.
        EraseView overlay = (EraseView) ((ViewGroup) activity.findViewById(R.id.main_rel)).getChildAt(0);
        click(R.id.iv_Manual);
        bar(R.id.offset_seekbar).setProgress(300);
        touch(editView, 0, 0.1, 0.5, 0.9, 0.5);
        click(R.id.iv_Restore);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The whole middle row was erased first. Restoring from 0.1 to 0.5 brings column 0.4 back
        // to the original pixel, while 0.8 stays erased.
        touch(editView, 0, 0.1, 0.5, 0.5, 0.5);

        Bitmap original = overlay.getFinalBitmap();
        int x = (int) (0.4 * width);
        assertEquals(original.getPixel(x, height / 2), editView.getFinalBitmap().getPixel(x, height / 2));
        assertEquals(0, alpha(0.8, 0.5));
        click(R.id.iv_Manual);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void zoomLeavesThePictureAndMovesAndScalesTheContainer() {
        click(R.id.iv_Zoom);
        View container = activity.findViewById(R.id.main_rel);
        // In zoom mode the edit view does not handle touches, so the picture stays unerased.
        assertFalse(touch(editView, 0, 0.1, 0.5, 0.9, 0.5));
        send(container, MotionEvent.ACTION_DOWN, 100, 100);
        send(container, MotionEvent.ACTION_MOVE, 130, 150);
        send(container, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30, container.getTranslationX(), 0.5);
        assertEquals(50, container.getTranslationY(), 0.5);

        // The fingers start at 100 and 200 on the x axis and move to 50 and 250. The distance goes
        // from 100 to 200, so the expected scale is 2.
        pinch(container, MotionEvent.ACTION_DOWN, 50);
        // The pointer index shifted into the action marks finger 1 as the one that landed.
        pinch(container, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        pinch(container, MotionEvent.ACTION_MOVE, 100);
        assertEquals(2, container.getScaleX(), 0.05);
        assertEquals(255, alpha(0.5, 0.5));
    }

    /** Two fingers at 100 +- half on the container's x axis. */
    private static void pinch(View view, int action, float half) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 150 + (i == 0 ? -half : half);
            coords[i].y = 150;
        }
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        // Down time 0. No meta or button state, precision 1 on both axes, and device, edge flags,
        // source and flags all 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void undoAndRedoTakeStrokesBackAndReplayThem() throws Exception {
        click(R.id.iv_Manual);
        bar(R.id.offset_seekbar).setProgress(300);
        // Two strokes on separate rows, at 0.2 and 0.8. Undo must take back only the later one,
        // and redo must replay it.
        touch(editView, 0, 0.1, 0.2, 0.9, 0.2);
        touch(editView, 0, 0.1, 0.8, 0.9, 0.8);
        click(R.id.iv_Undo);
        // Undo and redo show a dialog while they work, and the pixels are checked only after it
        // closes.
        waitForDialog();
        assertEquals(255, alpha(0.5, 0.8));
        assertEquals(0, alpha(0.5, 0.2));
        click(R.id.iv_Redo);
        waitForDialog();
        assertEquals(0, alpha(0.5, 0.8));
    }

    @Test
    public void saveTrimsTheCutOutAndOpensImageEdit() throws Exception {
        click(R.id.iv_Auto);
        bar(R.id.offset_seekbar1).setProgress(300);
        // A tap on the background with the default threshold. The expected cut of 0.3 of the size
        // shows that both blue halves go and only the red square is left.
        touch(editView, 0, 0.1, 0.5);
        click(R.id.iv_save);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEdit.class.getName(), next.getComponent().getClassName());
        Bitmap cut = ImageSelectionActivity.selectedBitmap;
        // Trimming to the square gives 60 of 200, with 3 px of slack for the fitting.
        assertEquals(0.3 * width, cut.getWidth(), 3);
        assertEquals(0.3 * height, cut.getHeight(), 3);
        assertEquals(255, Color.alpha(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2)));
        assertTrue(activity.isFinishing());
    }
}
