/*
 * Robolectric tests, with native graphics, for the screen that decorates a picture with filters,
 * stickers and text and then saves it. Before each test a plain 120x90 picture is placed in
 * ImageEdit.savedImage and the activity is built on it. The tests drive the screen through clicks,
 * item clicks and touch drags. They check the results by drawing views into bitmaps and reading
 * pixels, by reading the activity's exposed fields (stickerViews, selectedSticker, textInput, the
 * adapters) and by reading the started intent. idle drains the main looper wherever the screen has
 * posted work that must finish before the next step.
 */
package garuda.photoeditor.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import garuda.photoeditor.nature.Activity.ImageEdit;
import garuda.photoeditor.nature.Activity.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The decorate screen as ImageEdit leaves it: the saved frame in ImageEdit.savedImage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextActivityTest {
    /**
     * A single flat colour means any filter shows up at one sample pixel, and going back to the
     * original can be checked for an exact match.
     */
    private static final int PICTURE = Color.rgb(200, 120, 60);
    /**
     * The effect buttons. Each one's parent is the tile whose background marks the current choice.
     */
    private static final int[] EFFECTS = {R.id.ef_original, R.id.ef1, R.id.ef2, R.id.ef4, R.id.ef5, R.id.ef6,
            R.id.ef7, R.id.ef9, R.id.ef12, R.id.ef14, R.id.ef15, R.id.ef16, R.id.ef17, R.id.ef18, R.id.ef19,
            R.id.ef20, R.id.ef21, R.id.ef22};
    private Sticker_Text_Activity activity;

    @Before
    public void setUp() {
        // The picture is set before the activity is built so that its setup finds a frame to show.
        Bitmap saved = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        saved.eraseColor(PICTURE);
        ImageEdit.savedImage = saved;
        activity = Robolectric.buildActivity(Sticker_Text_Activity.class).setup().get();
        // Posted layout work must finish before the tests measure the frame or render views.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap render(View view) {
        // The view's laid-out size is used, so the view must already be measured; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Left, top, right, bottom of the pixels that are not transparent. */
    private static int[] bounds(Bitmap bitmap) {
        // The box starts inverted (left at width, right at -1), so the first opaque pixel sets all
        // four edges. A fully transparent 120x90 bitmap returns 120, 90, -1, -1, which gives a
        // negative width.
        int[] b = {bitmap.getWidth(), bitmap.getHeight(), -1, -1};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    b[0] = Math.min(b[0], x);
                    b[1] = Math.min(b[1], y);
                    b[2] = Math.max(b[2], x);
                    b[3] = Math.max(b[3], y);
                }
            }
        }
        return b;
    }

    private static void click(AdapterView<?> list, int position) {
        // The row view is built through the adapter, as the list itself would build it, so that
        // listeners reading the clicked view get a real row. The id passed is the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void eachFilterRecoloursTheBackgroundAndMarksItsTile() {
        activity.findViewById(R.id.llfilter).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.HL_Effact).getVisibility());
        ImageView background = activity.findViewById(R.id.imgbg);
        Set<Integer> colours = new HashSet<>();
        for (int effect : EFFECTS) {
            activity.findViewById(effect).performClick();
            Bitmap shown = render(background);
            // One centre sample per effect; the set reaches one entry per effect only if every
            // filter gives a distinct colour.
            colours.add(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            View tile = (View) activity.findViewById(effect).getParent();
            for (int other : EFFECTS) {
                View otherTile = (View) activity.findViewById(other).getParent();
                // After each click exactly one tile, the clicked button's parent, has a
                // background; every other tile has none.
                assertEquals(otherTile == tile, otherTile.getBackground() != null);
            }
        }
        assertEquals(EFFECTS.length, colours.size());
        activity.findViewById(R.id.ef_original).performClick();
        Bitmap shown = render(background);
        assertEquals(PICTURE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void stickerIsAddedMovedScaledRotatedSelectedAndDeleted() {
        activity.findViewById(R.id.llsticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the first grid entry adds that sticker and closes the dialog.
        click((GridView) dialog.findViewById(R.id.gridStickerList), 0);
        assertFalse(dialog.isShowing());
        idle();
        View frame = activity.findViewById(R.id.frame_main);
        StickerView first = (StickerView) activity.stickerViews.get(0);
        assertSame(first, activity.selectedSticker);
        // The sticker image's natural width, used as the unit for the handle positions below.
        float size = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n_1).getWidth();
        float cx = frame.getWidth() / 2f;
        float cy = frame.getHeight() / 2f;
        // Edit mode is turned off before each render so that the measured box covers the sticker
        // as drawn without its editing decorations.
        first.setInEdit(false);
        int[] b = bounds(render(first));
        int width = b[2] - b[0] + 1;

        // Drag by the picture, then pull the bottom-right handle a quarter turn round and twice as far out.
        Touch.drag(frame, cx, cy, cx - 40, cy - 40, cx - 80, cy - 60);
        // The drag ended 80 px left and 60 px above where it began, so the sticker's centre moved
        // with it.
        cx -= 80;
        cy -= 60;
        // The bottom-right corner sits at (s/2, s/2) from the centre. It is pulled to (-s, s) by
        // way of (s, 0), which is a turn from 45 to 135 degrees and a length going from about
        // 0.71s to 1.41s, that is, twice as far.
        Touch.drag(frame, cx + size / 2, cy + size / 2, cx + size, cy, cx - size, cy + size);
        first.setInEdit(false);
        b = bounds(render(first));
        // The centre must stay where the move left it, within 2 px, while the width doubles,
        // within 3 px.
        assertEquals(cx, (b[0] + b[2]) / 2f, 2);
        assertEquals(cy, (b[1] + b[3]) / 2f, 2);
        assertEquals(2 * width, b[2] - b[0] + 1, 3);

        // A second sticker takes the selection; a touch on the first selects it and raises it.
        activity.addStickerResource(R.drawable.n_2);
        StickerView second = (StickerView) activity.stickerViews.get(1);
        assertSame(second, activity.selectedSticker);
        Touch.tap(frame, cx, cy);
        assertSame(first, activity.selectedSticker);
        // The touched sticker also moves to the last index of stickerViews, which the test takes
        // as the top of the stack.
        assertSame(first, activity.stickerViews.get(1));

        // The quarter turn took the delete handle from the top left to the top right.
        Touch.tap(frame, cx - size + 3, cy - size + 3);
        assertEquals(2, activity.stickerViews.size());
        // The top-right corner of the rotated, doubled sticker, where the delete handle now sits.
        Touch.tap(frame, cx + size, cy - size);
        assertEquals(1, activity.stickerViews.size());
        // Deleting removes the view from the frame as well as from the list, and the remaining
        // sticker moves down to index 0.
        assertEquals(-1, ((android.view.ViewGroup) frame).indexOfChild(first));
        assertSame(second, activity.stickerViews.get(0));
    }

    @Test
    public void textDialogStylesTheTextAndDoneAddsItAsASticker() {
        activity.findViewById(R.id.lltext).performClick();
        idle();
        Dialog dialog = activity.textDialog;
        // Done with empty text must only show the toast and add no sticker.
        dialog.findViewById(R.id.llsave).performClick();
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.stickerViews.isEmpty());

        activity.textInput.setText("Hi");
        dialog.findViewById(R.id.ivtext).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llfont).getVisibility());
        click(activity.fontList, 4);
        assertSame(activity.fonts.get(4), activity.textInput.getTypeface());

        dialog.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llcolor).getVisibility());
        idle();
        click((AdapterView<?>) dialog.findViewById(R.id.hlv_text_color), 10);
        assertEquals(activity.colorValues.get(10).intValue(), activity.textInput.getCurrentTextColor());
        ((SeekBar) dialog.findViewById(R.id.seek_textopacity)).setProgress(50);
        // Opacity progress 50 yields an alpha of 0.5 on the text field.
        assertEquals(0.5f, activity.textInput.getAlpha(), 0.001f);

        dialog.findViewById(R.id.iv_shader).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llshader).getVisibility());
        idle();
        click((AdapterView<?>) dialog.findViewById(R.id.hlv_text_shadow), 11);
        // A fresh row view for position 11 shows the tick, so the adapter itself keeps track of
        // the chosen swatch rather than the clicked view.
        View tick = activity.shadowGalleryAdapter.getView(11, null, null).findViewById(R.id.text_color_chooser);
        assertEquals(View.VISIBLE, tick.getVisibility());
        ((SeekBar) dialog.findViewById(R.id.seek_textshader)).setProgress(16);
        // The shadow takes the colour chosen in the shadow list, and progress 16 gives a 6 px
        // offset on both axes.
        assertEquals(activity.colorValues.get(11).intValue(), activity.textInput.getShadowColor());
        assertEquals(6f, activity.textInput.getShadowDx(), 0.001f);
        assertEquals(6f, activity.textInput.getShadowDy(), 0.001f);

        // The background switch shows the two pickers; a colour, then a drawable, then off.
        Switch bgSwitch = dialog.findViewById(R.id.switch_text_bg);
        bgSwitch.setChecked(true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hlv_text_color1).getVisibility());
        idle();
        click((AdapterView<?>) dialog.findViewById(R.id.hlv_text_color1), 9);
        // Swatch 9 of the first background picker is plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.textInput.getBackground()).getColor());
        click((AdapterView<?>) dialog.findViewById(R.id.hlv_text_color2), 2);
        assertTrue(activity.textInput.getBackground() instanceof BitmapDrawable);
        bgSwitch.setChecked(false);
        // Switching the background off resets it to a transparent colour and hides the drawable
        // picker; switching it on again brings back the last drawable.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.textInput.getBackground()).getColor());
        assertEquals(View.GONE, dialog.findViewById(R.id.hlv_text_color2).getVisibility());
        bgSwitch.setChecked(true);
        assertTrue(activity.textInput.getBackground() instanceof BitmapDrawable);

        dialog.findViewById(R.id.llsave).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickerViews.size());
        StickerView text = (StickerView) activity.stickerViews.get(0);
        text.setInEdit(false);
        // The text sticker is measured as drawn, with edit mode off.
        int[] b = bounds(render(text));
        // The whole text frame, backed by its pattern, shows with its own proportions.
        View frame = dialog.findViewById(R.id.text_frm);
        // The rendered width over the dialog frame's width gives the scale. The height must equal
        // the frame height at that same scale, within 2 px, so the sticker keeps the frame's
        // proportions.
        float scale = (b[2] - b[0] + 1) / (float) frame.getWidth();
        assertEquals(frame.getHeight() * scale, b[3] - b[1] + 1, 2);
    }

    @Test
    public void saveOpensTiltShiftWithTheComposedPicture() {
        activity.addStickerResource(R.drawable.n_1);
        idle();
        // Save composes the frame and hands it on through the static cachedBitmap.
        activity.findViewById(R.id.save).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiltShiftActivity.class.getName(), next.getComponent().getClassName());
        Bitmap composed = Sticker_Text_Activity.cachedBitmap;
        assertNotNull(composed);
        // The picture fills the frame's width; the sticker sits at its centre.
        View frame = activity.findViewById(R.id.frame_main);
        assertEquals(frame.getWidth(), composed.getWidth());
        // The corner still shows the plain picture, while the centre, covered by the sticker, must
        // differ from it; the message prints the centre colour in hex.
        assertEquals(PICTURE, composed.getPixel(2, 2));
        int centre = composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), centre != PICTURE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedTextDialogKeepsOneOfEachSwatch() {
        activity.findViewById(R.id.lltext).performClick();
        // The swatch count is taken on first open; reopening must not add to the adapters a second
        // time.
        int colours = activity.colorValues.size();
        activity.textDialog.dismiss();
        activity.findViewById(R.id.lltext).performClick();
        assertEquals(colours, activity.textColorGalleryAdapter.getCount());
        // The background picker holds 11 drawables whether the dialog was opened once or twice.
        assertEquals(11, activity.backgroundDrawableGalleryAdapter.getCount());
    }

    @Test
    public void eachFontRowAppliesTheFontItShows() {
        activity.findViewById(R.id.lltext).performClick();
        Set<Typeface> seen = new HashSet<>();
        for (int row = 0; row < activity.fontList.getAdapter().getCount(); row++) {
            View shown = activity.fontList.getAdapter().getView(row, null, activity.fontList);
            // Each row is clicked with the same view that is then inspected, so the typeface the
            // row shows can be compared with the one applied.
            activity.fontList.performItemClick(shown, row, row);
            Typeface font = ((TextView) shown.findViewById(R.id.menu_item_title)).getTypeface();
            assertSame("row " + row, font, activity.textInput.getTypeface());
            seen.add(font);
        }
        // 11 distinct typefaces, so no two rows share a font.
        assertEquals(11, seen.size());
    }
}
