/*
 * Runs FreeCropActivity under Robolectric on a 200 x 160 blue picture with a red 40 x 40 square at
 * its centre. start puts the picture into the static selectedBitmap and passes a path extra.
 * drawLoop maps picture points through the view's image matrix and sends them as one touch that
 * ends back at its start. The tests then press Done and check the bitmap left in selectedBitmap
 * and that EraseActivity is started next.
 */
package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import garuda.photoeditor.nature.Activity.view.FreeCropView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

/** Free crop as the gallery starts it: a loop drawn round the subject, then Done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {
    private static final int BLUE = Color.rgb(30, 30, 200);
    private static final int RED = Color.rgb(220, 20, 20);

    /**
     * JUnit makes a new instance for each test, so each test starts from a fresh bitmap.
     */
    private final Bitmap picture = picture();

    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        Paint paint = new Paint();
        paint.setColor(RED);
        new Canvas(bitmap).drawRect(80, 60, 120, 100, paint);
        return bitmap;
    }

    private FreeCropActivity start() {
        ImageSelectionActivity.selectedBitmap = picture;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class)
                .putExtra("selectedImg", "/sdcard/DCIM/picture.png");
        return Robolectric.buildActivity(FreeCropActivity.class, intent).setup().get();
    }

    /** Draws a closed line through the given picture points, mapped to the view's pixels. */
    private static void drawLoop(FreeCropView view, float... points) {
        // Cloned so that mapping does not rewrite the caller's varargs array.
        float[] p = points.clone();
        view.getImageMatrix().mapPoints(p);
        // The loop runs one step past the last pair. Index p.length wraps to the first point
        // through the modulo, so the up lands on the start and closes the line.
        for (int i = 0; i <= p.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The loop index doubles as the event time, so timestamps rise through the line.
            MotionEvent event = MotionEvent.obtain(0, i, action, p[i % p.length], p[(i + 1) % p.length], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void drawnLoopKeepsItsInsideTrimmedAndGoesToErase() {
        FreeCropActivity activity = start();
        FreeCropView view = activity.findViewById(R.id.free_crop_view);
        // A first line is dropped when a new touch starts the next one.
        drawLoop(view, 5, 5, 40, 5, 5, 40);
        // A diamond with corners at x 30 and 170 and y 20 and 140. Its bounding box, 140 x 120, is
        // the size the trimmed result must have.
        drawLoop(view, 100, 20, 170, 80, 100, 140, 30, 80);
        View done = activity.findViewById(R.id.btn_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());
        Bitmap out = ImageSelectionActivity.selectedBitmap;
        // A pixel 3 px from the corner of the result maps to picture point (33, 23), which is
        // outside the diamond, so it is expected to be transparent.
        assertTrue(out.getWidth() + "x" + out.getHeight(), Math.abs(out.getWidth() - 140) <= 2 && Math.abs(out.getHeight() - 120) <= 2);
        assertEquals(0, Color.alpha(out.getPixel(3, 3)));
        assertEquals(0, Color.alpha(out.getPixel(out.getWidth() - 4, out.getHeight() - 4)));
        // The centre, (70, 60), maps to (100, 80) in the red square. A quarter across, (35, 60),
        // maps to (65, 80), which is inside the diamond but left of the square, so it is blue.
        assertEquals(RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        assertEquals(BLUE, out.getPixel(out.getWidth() / 4, out.getHeight() / 2));
    }

    @Test
    public void doneWithoutALineKeepsThePicture() {
        FreeCropActivity activity = start();
        activity.findViewById(R.id.btn_done).performClick();

        // sameAs compares pixels with a freshly drawn picture, so with no line Done must leave the
        // image unchanged.
        assertTrue(picture().sameAs(ImageSelectionActivity.selectedBitmap));
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
