/*
 * Tests the list of images saved in the app's folder on external storage. setUp points external
 * storage at the same root the gallery tests use, empties the folder, and writes two 64 px noisy
 * images plus a 1 px one of at most 1 KB, which the list is expected to leave out. Each test opens
 * MyCreationActivity, then compares the static MyCreationActivity.imagePaths and the RecyclerView
 * rows. It clicks views inside rows and answers the confirmation dialogs, idling the main looper
 * after each click so posted work runs.
 */
package garuda.photoeditor.nature.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;
import garuda.photoeditor.nature.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {

    /**
     * older and newer are the two files the list should show; tiny is written but expected to be
     * missing from it.
     */
    private File older, newer, tiny;

    @Before
    public void setUp() throws IOException {
        // One external storage root for the whole run, as the gallery tests use, because the
        // FileProvider keeps the root it first saw.
        ShadowEnvironment.setExternalStorageDirectory(ImageSelectionActivity.dCIM.getParentFile().toPath());
        // The folder named AppConstants.appName under the storage root is the one the activity
        // reads.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        folder.mkdirs();
        // Files left by earlier tests are deleted, since the storage root stays the same for the
        // whole run.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // One PNG and one JPEG, so both formats are expected in the list.
        older = image(new File(folder, "20240101_090000.png"), 64, Bitmap.CompressFormat.PNG);
        newer = image(new File(folder, "20240301_090000.jpg"), 64, Bitmap.CompressFormat.JPEG);
        tiny = image(new File(folder, "20240401_090000.png"), 1, Bitmap.CompressFormat.PNG);
    }

    /** A noisy image, so that at 64 px it is well over 1 KB and at 1 px well under. */
    private static File image(File file, int size, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeding with the size gives the same pixels every run. The noise keeps compression from
        // shrinking the 64 px image below 1 KB.
        Random random = new Random(size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // OR-ing in 0xFF000000 makes every pixel opaque, so no pixel compresses as
                // transparent.
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    private static MyCreationActivity open() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row is a child index among the attached views. The idle lets whatever the click posted
     * run before the test reads the result.
     */
    private static void tapRow(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    @Test
    public void listsOpensSharesAndDeletesTheSavedImages() {
        // Guards the premise: if tiny were over 1 KB, its absence from the list below would prove
        // nothing.
        assertTrue(tiny.length() <= 1024);
        MyCreationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);

        // newer comes before older, and tiny is not listed.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyCreationActivity.imagePaths);
        assertEquals(2, list.getChildCount());

        // Tapping a row's image opens a zoom dialog that shows the picture.
        tapRow(list, 0, R.id.iv_creationimage);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());
        zoom.dismiss();

        // Row 1 is older, so the shared stream must resolve to older's file.
        tapRow(list, 1, R.id.ll_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri from the app's FileProvider authority, not a file uri.
        assertEquals("garuda.photoeditor.nature.provider", stream.getAuthority());
        // The provider resolves the uri to the saved file: its name and size.
        try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(older.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(older.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // Row 0 is newer. Confirming with yes deletes the file and removes the row.
        tapRow(list, 0, R.id.ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getPath()), MyCreationActivity.imagePaths);
        assertEquals(1, list.getChildCount());

        tapRow(list, 0, R.id.ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertFalse(older.exists());
        assertEquals(0, list.getChildCount());
        // Deleting the last image leaves an empty list and shows this toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeringNoKeepsTheImage() {
        MyCreationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);

        tapRow(list, 0, R.id.ll_delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The no answer closes the dialog without deleting the file or changing the list.
        ask.findViewById(R.id.no).performClick();
        idle();

        assertFalse(ask.isShowing());
        assertTrue(newer.exists());
        assertEquals(2, list.getChildCount());
    }
}
