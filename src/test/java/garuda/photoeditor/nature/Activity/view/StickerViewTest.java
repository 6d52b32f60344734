/*
 * Tests which touches a StickerView takes and what each part of it triggers. setUp gives it a
 * 100x50 bitmap, lays it out 200x200 and installs a listener that appends each callback's name to
 * calls, so the string records both which callbacks ran and in what order. down sends a DOWN then
 * an UP and reports whether the DOWN was taken.
 */
package garuda.photoeditor.nature.Activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import garuda.photoeditor.nature.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Which touches a sticker takes, and what each part of it does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * Appended to by the listener in call order and compared as a whole string.
     */
    private final StringBuilder calls = new StringBuilder();
    private StickerView sticker;

    @Before
    public void setUp() {
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        sticker.setOperationListener(new StickerView.StickerActionListener() {
            @Override
            public void removeSticker() {
                calls.append("remove ");
            }

            @Override
            public void selectSticker(StickerView stickerView) {
                calls.append("select ");
            }

            @Override
            public void bringToFront(StickerView stickerView) {
                calls.append("front ");
            }
        });
        // Laid out 200x200, the picture sits centred at 50..150 x 75..125.
        sticker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        sticker.layout(0, 0, 200, 200);
    }

    private boolean down(float x, float y) {
        boolean taken = Touch.send(sticker, MotionEvent.ACTION_DOWN, x, y);
        Touch.send(sticker, MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    @Test
    public void touchesOutsideThePicturePassToTheViewsBelow() {
        // (20,100) lies left of the picture and (100,140) below it; neither is taken and no
        // callback runs.
        assertFalse(down(20, 100));
        assertFalse(down(100, 140));
        assertEquals("", calls.toString());
        assertTrue(down(100, 100));
        // A touch on the picture selects it, then brings it to front.
        assertEquals("select front ", calls.toString());
    }

    @Test
    public void cornerDeletesOnlyInEditAndItsHandleReachesPastThePicture() {
        // (52,77) is just inside the picture's top-left corner at (50,75).
        assertTrue(down(52, 77));
        assertEquals("select front ", calls.toString());
        // (44,70) lies 6 and 5 px outside that corner and is not taken while the sticker is not in
        // edit.
        assertFalse(down(44, 70));

        calls.setLength(0);
        sticker.setInEdit(true);
        // In edit, the same point falls on the corner's delete handle and calls only remove, with
        // no select or front.
        assertTrue(down(44, 70));
        assertEquals("remove ", calls.toString());
    }
}
