package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The crop screen as ImageEdit opens it after a gallery pick: the picture in ImageEdit.pickedImage,
 * request 156, the crop handed back through the same field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    private static final int W = 240, H = 180;
    private Bitmap picture;

    /** Each pixel tells where it is: red is x, green is y. */
    @Before
    public void setUp() {
        picture = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                picture.setPixel(x, y, Color.rgb(x, y, 50));
            }
        }
    }

    private CropActivity open() {
        ImageEdit.pickedImage = picture;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** Opens on the picture, taps the buttons, then Done; returns what ImageEdit.pickedImage holds. */
    private Bitmap crop(int... buttons) {
        CropActivity activity = open();
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        activity.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return ImageEdit.pickedImage;
    }

    /** The crop has the ratio w:h, the most of the picture it can, centred, with its pixels. */
    private static void assertCentredCrop(Bitmap crop, float w, float h) {
        float ratio = w / h;
        float expectedWidth = Math.min(W, H * ratio);
        float expectedHeight = expectedWidth / ratio;
        assertEquals(expectedWidth, crop.getWidth(), 1);
        assertEquals(expectedHeight, crop.getHeight(), 1);
        int corner = crop.getPixel(0, 0);
        assertEquals((W - expectedWidth) / 2, Color.red(corner), 1);
        assertEquals((H - expectedHeight) / 2, Color.green(corner), 1);
        int last = crop.getPixel(crop.getWidth() - 1, crop.getHeight() - 1);
        assertEquals(Color.red(corner) + crop.getWidth() - 1, Color.red(last));
    }

    @Test
    public void eachRatioCropsItsShapeFromTheMiddle() {
        assertCentredCrop(crop(), W, H);
        assertCentredCrop(crop(R.id.lll_1_1, R.id.lll_free), W, H);
        assertCentredCrop(crop(R.id.lll_Original), W, H);
        assertCentredCrop(crop(R.id.lll_1_1), 1, 1);
        assertCentredCrop(crop(R.id.lll_3_4), 3, 4);
        assertCentredCrop(crop(R.id.lll_4_3), 4, 3);
        assertCentredCrop(crop(R.id.lll_4_6), 4, 6);
        assertCentredCrop(crop(R.id.lll_6_4), 6, 4);
        assertCentredCrop(crop(R.id.lll_9_16), 9, 16);
        assertCentredCrop(crop(R.id.lll_16_9), 16, 9);
    }

    @Test
    public void rotationsTurnThePictureBeforeTheCrop() {
        // Turned right, the bottom-left corner comes to the top left.
        Bitmap right = crop(R.id.buttonRotateRight);
        assertEquals(H, right.getWidth());
        assertEquals(W, right.getHeight());
        assertEquals(Color.rgb(0, H - 1, 50), right.getPixel(0, 0));
        // Turned left and cut 16:9 from the middle: the top row is column 170 of the original.
        Bitmap left = crop(R.id.buttonRotateLeft, R.id.lll_16_9);
        assertEquals(H, left.getWidth());
        assertEquals(H * 9 / 16f, left.getHeight(), 1);
        assertEquals(W - 1 - (W - H * 9 / 16f) / 2, Color.red(left.getPixel(0, 0)), 1);
        assertEquals(0, Color.green(left.getPixel(0, 0)));
        assertEquals(H - 1, Color.green(left.getPixel(H - 1, 0)));
    }

    @Test
    public void cancelLeavesThePickedImage() {
        CropActivity activity = open();
        activity.findViewById(R.id.lll_1_1).performClick();
        activity.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertSame(picture, ImageEdit.pickedImage);
    }

    @Test
    public void draggedFrameKeepsItsRatioAndStaysOnThePicture() {
        CropActivity activity = open();
        activity.findViewById(R.id.lll_1_1).performClick();
        View view = activity.findViewById(R.id.cropImageView);
        // The picture fits the view less a 16 px margin; the square frame is 180 x 180 at x 30.
        float scale = Math.min((view.getWidth() - 32f) / W, (view.getHeight() - 32f) / H);
        float left = (view.getWidth() - W * scale) / 2;
        float top = (view.getHeight() - H * scale) / 2;
        float right = left + 210 * scale;
        float bottom = top + H * scale;

        // The bottom-right corner pulled in and up, mostly sideways: the frame shrinks as a square.
        Touch.drag(view, right, bottom, right - 30 * scale, bottom - 10 * scale, right - 60 * scale, bottom - 20 * scale);
        // Then the whole frame pushed far past the bottom-right: it stops at the picture's edges.
        float inside = left + 60 * scale;
        Touch.drag(view, inside, inside - left + top, inside + 500, inside - left + top + 500);

        activity.findViewById(R.id.buttonDone).performClick();
        Bitmap crop = ImageEdit.pickedImage;
        assertEquals(120, crop.getWidth(), 1);
        assertEquals(crop.getWidth(), crop.getHeight());
        int last = crop.getPixel(crop.getWidth() - 1, crop.getHeight() - 1);
        assertEquals(W - 1, Color.red(last));
        assertEquals(H - 1, Color.green(last));
    }
}
