/*
 * Drives the background-editing screen under Robolectric with native graphics. Each test first
 * puts a red block on a transparent cut-out into the static ImageSelectionActivity.selectedBitmap,
 * then builds ImageEdit and drains the main looper. The tests then check four paths: the
 * background list, the gallery and crop round trip, moving and scaling the cut-out by touch, and
 * saving. Results are read from the imgbg view and from the static fields ImageEdit.pickedImage
 * and ImageEdit.savedImage.
 */
package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import garuda.photoeditor.nature.Activity.view.HorizontalListView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.Sticker_Text_Activity;
import garuda.photoeditor.nature.Touch;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/** The background screen as EraseActivity leaves it: the cut-out in ImageSelectionActivity.selectedBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {
    /**
     * Color.rgb gives full alpha, so a pixel read back from the saved image can be compared with
     * assertEquals exactly.
     */
    private static final int RED = Color.rgb(220, 20, 20);
    private ImageEdit activity;

    /** A red 30x20 block inside a transparent 60x40 cut-out. */
    private static Bitmap cutOut() {
        // A new ARGB_8888 bitmap starts fully transparent. The rectangle spans x 15..45 and y
        // 10..30, a 30x20 opaque area, which is the size the save test expects after trimming.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(RED);
        new Canvas(bitmap).drawRect(15, 10, 45, 30, paint);
        return bitmap;
    }

    @Before
    public void setUp() {
        // The static is filled before the activity is built, since the screen expects the cut-out
        // to be there when it starts.
        ImageSelectionActivity.selectedBitmap = cutOut();
        activity = Robolectric.buildActivity(ImageEdit.class).setup().get();
        // Runs tasks posted during setup, so every test starts with the views already populated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap background() {
        // Returns null when imgbg has no drawable, which is how the no-background state is
        // checked. The cast assumes any background set is a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgbg)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void backgroundListScrollsAndATapSetsThatBackground() throws IOException {
        String[] names = activity.getAssets().list("bgs");
        HorizontalListView list = activity.findViewById(R.id.HLbgs);
        // One child per file in assets/bgs, so items are reached by index without scrolling them
        // into view first.
        assertEquals(names.length, list.getChildCount());
        // A long drag left, then the fling settles: the last item ends at the list's right edge.
        Touch.drag(list, list.getWidth() - 5, 40, list.getWidth() - 200, 40, 5, 40);
        // Three seconds of looper time lets the fling run out before child positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View last = list.getChildAt(names.length - 1);
        assertEquals(list.getWidth(), last.getRight());

        // Taps 10 px inside the last tile's left edge, at the same height as the drag.
        Touch.tap(list, last.getLeft() + 10, 40);
        shadowOf(Looper.getMainLooper()).idle();
        try (InputStream in = activity.getAssets().open("bgs/" + names[names.length - 1])) {
            // Compared pixel by pixel with sameAs, since the activity decodes its own copy of the
            // asset.
            assertTrue(BitmapFactory.decodeStream(in).sameAs(background()));
        }
        // Only the tapped tile is marked.
        assertTrue(list.getChildAt(names.length - 1).findViewById(R.id.ll_effect).getBackground() instanceof BitmapDrawable);
        assertNull(list.getChildAt(0).findViewById(R.id.ll_effect).getBackground());

        // The none button clears the background, so background() then returns null.
        activity.findViewById(R.id.img_non).performClick();
        assertNull(background());
    }

    @Test
    public void galleryPictureGoesThroughCropAndBecomesTheBackground() throws IOException {
        // The file in the cache directory is returned as the picker's result through a file uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cutOut().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.img_gallary).performClick();
        // The gallery button starts a chooser for a result, and the pick intent travels inside it
        // as EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent chooserTarget = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, chooserTarget.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Robolectric's MediaStore hands back a blank stand-in picture; the crop screen gets it.
        Bitmap picked = ImageEdit.pickedImage;
        // Once the pick result arrives, the activity has filled pickedImage and starts
        // CropActivity for a result.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // CropActivity is built from the very intent ImageEdit started, so it sees the same
        // extras.
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.lll_16_9).performClick();
        cropActivity.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        // The crop result carries no data, and the background is expected to come from
        // ImageEdit.pickedImage.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);

        Bitmap background = background();
        // Checked by identity: the background is the same object as the static, not a copy.
        assertTrue(background == ImageEdit.pickedImage);
        assertEquals(picked.getWidth(), background.getWidth());
        // With 16:9 the height is width*9/16, for example 160 wide gives 90. The delta of 1
        // absorbs the rounding of the integer division.
        assertEquals(picked.getWidth() * 9 / 16, background.getHeight(), 1);
    }

    @Test
    public void cutOutMovesAndScalesByTouch() {
        View frame = activity.findViewById(R.id.frame_main);
        ImageView cut = activity.findViewById(R.id.imagestic);
        // The centre of the cut-out from its layout bounds, so the drag starts on it.
        float cx = (cut.getLeft() + cut.getRight()) / 2f;
        float cy = (cut.getTop() + cut.getBottom()) / 2f;
        // The drag moves 15,5 then 30,20 from its start, and the translation must equal the final
        // offset of 30,20.
        Touch.drag(frame, cx, cy, cx + 15, cy + 5, cx + 30, cy + 20);
        assertEquals(30f, cut.getTranslationX(), 0.01f);
        assertEquals(20f, cut.getTranslationY(), 0.01f);

        // Follows the cut-out's new centre so the pinch is placed around it.
        cx += 30;
        cy += 20;
        // A pinch whose fingers start 20 px apart and end 40 px apart: 40/20 gives the scale of 2.
        // The midpoint stays at cx, so translationX stays 30.
        Touch.send(frame, MotionEvent.ACTION_DOWN, cx - 10, cy);
        Touch.send(frame, Touch.second(MotionEvent.ACTION_POINTER_DOWN), cx - 10, cy, cx + 10, cy);
        Touch.send(frame, MotionEvent.ACTION_MOVE, cx - 20, cy, cx + 20, cy);
        Touch.send(frame, Touch.second(MotionEvent.ACTION_POINTER_UP), cx - 20, cy, cx + 20, cy);
        Touch.send(frame, MotionEvent.ACTION_UP, cx - 20, cy);
        assertEquals(2f, cut.getScaleX(), 0.01f);
        assertEquals(2f, cut.getScaleY(), 0.01f);
        assertEquals(30f, cut.getTranslationX(), 0.01f);
    }

    @Test
    public void saveTrimsTheFrameAndOpensDecorate() {
        // Write permission is granted up front so the save click goes straight to writing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The background is cleared first, so only the cut-out is drawn into the saved image.
        activity.findViewById(R.id.img_non).performClick();
        activity.findViewById(R.id.save).performClick();

        // With no background only the cut-out's red block is left after trimming.
        Bitmap saved = ImageEdit.savedImage;
        // The trimmed size equals the red rectangle, 30x20. Pixel (15,10) is its centre and must
        // be pure RED.
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
        assertEquals(RED, saved.getPixel(15, 10));
        assertEquals(Sticker_Text_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Saving opens the decorate screen and closes this one.
        assertTrue(activity.isFinishing());
    }
}
