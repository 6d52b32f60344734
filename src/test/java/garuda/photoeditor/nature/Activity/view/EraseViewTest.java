/*
 * Tests EraseView on pictures laid out at their own size, so touch coordinates are pixel
 * coordinates. The modes exercised are 1, which erases along a stroke, 2, which erases from a tap
 * by colour, 4, which restores along a stroke, and 5, which is expected to refuse touches. touch
 * builds each stroke from a list of points, and results are read as pixel alpha from
 * getFinalBitmap.
 */
package garuda.photoeditor.nature.Activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** EraseView's rules on small pictures shown at their own size, brush offset 0. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseViewTest {

    private static EraseView view(Bitmap picture, int mode) {
        EraseView view = new EraseView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture);
        // Measured exactly to the picture's size, so no scaling separates view and bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(picture.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(picture.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, picture.getWidth(), picture.getHeight());
        view.setTouchEnabled(true);
        view.setOffset(0);
        view.setMODE(mode);
        return view;
    }

    /** A stroke (or, with one point, a tap) through the points. */
    private static boolean touch(EraseView view, float... points) {
        boolean handled = true;
        // The loop runs one more time than there are points. For (5,5,35,5): i=0 sends DOWN at
        // (5,5), i=2 sends MOVE at (35,5), i=4 sends UP at (35,5). A single point gives DOWN then
        // UP at it. The index i doubles as the event time.
        for (int i = 0; i <= points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Keeps the final UP on the last point instead of reading past the array.
            int at = Math.min(i, points.length - 2);
            MotionEvent event = MotionEvent.obtain(0, i, action, points[at], points[at + 1], 0);
            // The result is true only if the view took every event of the stroke.
            handled &= view.dispatchTouchEvent(event);
            event.recycle();
        }
        return handled;
    }

    private static int alpha(EraseView view, int x, int y) {
        return Color.alpha(view.getFinalBitmap().getPixel(x, y));
    }

    /**
     * Colour i fills the 10x10 block at x 10i..10i+9, left to right.
     */
    private static Bitmap stripes(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(10 * colors.length, 10, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colors.length; i++) {
            for (int x = 10 * i; x < 10 * i + 10; x++) {
                for (int y = 0; y < 10; y++) {
                    bitmap.setPixel(x, y, colors[i]);
                }
            }
        }
        return bitmap;
    }

    @Test
    public void autoEraseTakesColoursJoinedToTheTapWithinTheThresholdOnly() {
        int seed = Color.rgb(100, 100, 100);
        // Against the seed, stripe 2 differs by 30 in green and stripe 3 by 31 in red. With
        // threshold 30 the first is erased and the second kept. Stripe 4 matches the seed exactly
        // but survives, because stripe 3 cuts it off from the tap.
        EraseView view = view(stripes(seed, Color.rgb(100, 70, 100), Color.rgb(131, 100, 100), seed), 2);
        view.setThreshold(30);
        touch(view, 5, 5);

        assertEquals(0, alpha(view, 5, 5));
        assertEquals(0, alpha(view, 15, 5));
        assertEquals(255, alpha(view, 25, 5));
        assertEquals(255, alpha(view, 35, 5));
    }

    @Test
    public void undoTakesBackTheLastStepAndANewEditDropsTheRedo() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        EraseView view = view(picture, 1);
        // Radius 3 keeps the strokes at y 5, 15 and 25 apart, so each can be checked alone.
        view.setRadius(3);
        touch(view, 5, 5, 35, 5);
        touch(view, 5, 15, 35, 15);
        touch(view, 5, 25, 35, 25);

        // Two undos leave only the first stroke.
        view.undo();
        view.undo();
        assertEquals(0, alpha(view, 20, 5));
        assertEquals(255, alpha(view, 20, 15));
        assertEquals(255, alpha(view, 20, 25));
        view.redo();
        assertEquals(0, alpha(view, 20, 15));
        assertEquals(255, alpha(view, 20, 25));
        // A new edit after a redo drops the remaining redo step, so the y 25 stroke cannot come
        // back.
        touch(view, 5, 35, 35, 35);
        view.redo();
        assertEquals(255, alpha(view, 20, 25));
        // Three steps remain (strokes 1 and 2 and the new one), so the fourth undo has nothing to
        // take. The picture still ends whole, without a failure.
        view.undo();
        view.undo();
        view.undo();
        view.undo();
        assertEquals(255, alpha(view, 20, 5));
    }

    @Test
    public void restoreBringsBackOnlyWhatThePictureHad() {
        EraseView view = view(stripes(Color.TRANSPARENT, Color.RED, Color.RED), 1);
        view.setRadius(4);
        // Erases the whole row at y 5 across all three stripes.
        touch(view, 0, 5, 30, 5);
        assertEquals(0, alpha(view, 15, 5));
        view.setMODE(4);
        view.setRadius(6);
        // A wider restore stroke brings back only the original picture's pixels: the red stripes
        // return, and the stripe that was transparent stays at alpha 0.
        touch(view, 0, 5, 30, 5);

        assertEquals(0, alpha(view, 5, 5));
        assertEquals(Color.RED, view.getFinalBitmap().getPixel(15, 5));
        assertEquals(Color.RED, view.getFinalBitmap().getPixel(25, 5));
        view.setMODE(5);
        // In mode 5 the view refuses the touch.
        assertFalse(touch(view, 15, 5));
    }
}
