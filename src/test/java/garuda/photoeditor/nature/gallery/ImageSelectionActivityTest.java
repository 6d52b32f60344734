package garuda.photoeditor.nature.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garuda.photoeditor.nature.Activity.FreeCropActivity;
import garuda.photoeditor.nature.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode makes the files written in setup real encoded images that decode back to
 * their sizes and colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectionActivityTest {

    /**
     * The one application context, used for the content resolver, the granted permissions and the
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File camera1, camera2, bird;

    @Before
    public void setUp() throws IOException {
        // The picked bitmap is a static, so it is cleared to keep one test's pick from leaking
        // into another.
        ImageSelectionActivity.selectedBitmap = null;
        // Robolectric serves DCIM from another root than external storage, and the activity keeps
        // DCIM in a static: external storage is pinned to DCIM's parent so the FileProvider's
        // external-path covers the camera file in every test.
        ShadowEnvironment.setExternalStorageDirectory(ImageSelectionActivity.dCIM.getParentFile().toPath());
        // Read after the pin, so the image files land where the FileProvider path and the
        // media-store rows expect them.
        File root = Environment.getExternalStorageDirectory();
        // Red and green files in the Camera album and a blue one in Birds, so a decoded pixel
        // shows which file was loaded.
        camera1 = image(new File(root, "DCIM/Camera/IMG_1.jpg"), Color.RED, Bitmap.CompressFormat.JPEG);
        camera2 = image(new File(root, "DCIM/Camera/IMG_2.png"), Color.GREEN, Bitmap.CompressFormat.PNG);
        bird = image(new File(root, "Pictures/Birds/bird.png"), Color.BLUE, Bitmap.CompressFormat.PNG);
    }

    private static File image(File file, int color, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** Registers the media store and puts the two albums in it, in date_added order. */
    private void mediaStore() {
        // Queries the resolver sends to the media authority now reach this provider, and the rows
        // inserted below are what the picker reads.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        row(1, "Camera", camera1, 100);
        row(2, "Birds", bird, 150);
        // Camera's two rows carry dates 100 and 200 with Birds between them, so the grid's
        // oldest-first order can be checked.
        row(1, "Camera", camera2, 200);
    }

    private void row(long bucket, String album, File file, long dateAdded) {
        ContentValues values = new ContentValues();
        // The keys are the media store's own column names for album id, album name, file path and
        // date added.
        values.put("bucket_id", bucket);
        values.put("bucket_display_name", album);
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void grantStorage() {
        // This permission decides what a grid pick does: with it, the pick goes straight on to
        // FreeCrop; without it, the pick only joins the selection strip.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A camera app that answers IMAGE_CAPTURE. */
    private void installCamera() {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // Lets an IMAGE_CAPTURE intent resolve to an activity, which the camera tests need before
        // the picker starts the capture.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
    }

    /** Opens the picker as the home screen's Gallery button does. */
    private ActivityController<ImageSelectionActivity> openPicker() {
        // noOfImage sets the selection limit, which shows up as the "/1" in the counter.
        Intent intent = new Intent(app, ImageSelectionActivity.class).putExtra("noOfImage", 1);
        ActivityController<ImageSelectionActivity> controller = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup();
        // Runs work the activity posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private ImageSelectionActivity open() {
        return openPicker().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapGrid(Activity activity, int position) {
        ((GridView) activity.findViewById(R.id.gridViewImages)).performItemClick(null, position, position);
    }

    @Test
    public void picksAnImageFromTheAlbumsAndHandsItToFreeCrop() {
        mediaStore();
        grantStorage();
        ImageSelectionActivity activity = open();

        // The albums, sorted by name; Camera is the one shown first.
        ListView albums = activity.findViewById(R.id.listViewAlbumName);
        // Three rows collapse into two albums by bucket id. Birds comes first when sorted by name,
        // and its count of one shows in parentheses.
        assertEquals(2, albums.getAdapter().getCount());
        View birdsRow = albums.getAdapter().getView(0, null, albums);
        assertEquals("Birds", ((TextView) birdsRow.findViewById(R.id.album_name)).getText().toString());
        assertEquals("(1)", ((TextView) birdsRow.findViewById(R.id.album_total)).getText().toString());
        assertEquals("Camera", text(activity, R.id.txtToolbarTitle));
        assertEquals("0/1", text(activity, R.id.txtSelectedImgCount));

        // The grid: the camera tile, then the album's images, oldest first.
        GridView grid = activity.findViewById(R.id.gridViewImages);
        // Three entries: the camera tile with its placeholder path, then the two Camera images.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("icon_take_picture", activity.albumImages.get(0).imagePath);
        assertEquals(camera1.getAbsolutePath(), activity.albumImages.get(1).imagePath);
        assertEquals(camera2.getAbsolutePath(), activity.albumImages.get(2).imagePath);

        // The drop-down opens on a toolbar tap and a row switches the album.
        activity.findViewById(R.id.toolbar).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llListView).getVisibility());
        albums.performItemClick(null, 0, 0);
        // Choosing a row hides the drop-down as INVISIBLE, not GONE, and the grid changes to the
        // camera tile plus the one bird.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llListView).getVisibility());
        assertEquals("Birds", text(activity, R.id.txtToolbarTitle));
        assertEquals(2, grid.getAdapter().getCount());

        // With permission granted, position 1 is the bird, and picking it opens FreeCrop with the
        // file path and decodes the file into the static bitmap.
        tapGrid(activity, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bird.getAbsolutePath(), next.getStringExtra("selectedImg"));
        Bitmap picked = ImageSelectionActivity.selectedBitmap;
        assertEquals(40, picked.getWidth());
        // The 40 px width and the blue centre at (20, 15) show that the whole file was decoded.
        assertEquals(Color.BLUE, picked.getPixel(20, 15));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraTileTakesAPhotoThatJoinsTheSelection() {
        mediaStore();
        installCamera();
        grantStorage();
        ImageSelectionActivity activity = open();

        // Position 0 is the camera tile, which starts the capture for a result with request code
        // 257.
        tapGrid(activity, 0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(257, capture.requestCode);
        // The photo's target comes from the app's FileProvider authority, which is why external
        // storage was pinned in setup.
        assertEquals("garuda.photoeditor.nature.provider", ((Uri) capture.intent.getParcelableExtra("output")).getAuthority());

        // The result intent is empty, so the picker must find the photo from the output file it
        // chose itself.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals("1/1", text(activity, R.id.txtSelectedImgCount));
        assertEquals(1, activity.selectedImagePaths.size());
        assertTrue(activity.selectedImagePaths.get(0).endsWith(".jpg"));
    }

    @Test
    public void cameraPhotoJoinsTheSelectionAfterThePickerIsRecreated() {
        mediaStore();
        installCamera();
        grantStorage();
        ActivityController<ImageSelectionActivity> controller = openPicker();

        tapGrid(controller.get(), 0);
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The last segment of the output uri is the photo's file name.
        String photo = ((Uri) capture.intent.getParcelableExtra("output")).getLastPathSegment();
        // The system drops the picker while the camera is open and builds it again for the result.
        controller.recreate();
        ImageSelectionActivity activity = controller.get();
        // The result reaches the rebuilt instance, which must still know the output file for its
        // path to end with the same name.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals("1/1", text(activity, R.id.txtSelectedImgCount));
        assertTrue(activity.selectedImagePaths.get(0).endsWith(photo));
    }

    @Test
    public void nextWithNothingPickedAsksForAnImage() {
        mediaStore();
        grantStorage();
        ImageSelectionActivity activity = open();

        activity.findViewById(R.id.txtNext).performClick();

        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickingPastTheLimitShowsTheLimitMessage() {
        mediaStore();
        // No permission is granted here, so picks stay in the picker and the limit can be reached.
        ImageSelectionActivity activity = open();

        // Without storage permission a pick only joins the strip.
        tapGrid(activity, 1);
        assertEquals("1/1", text(activity, R.id.txtSelectedImgCount));
        // A second pick would go past the limit of one, so the toast is shown and the selection
        // keeps its single entry.
        tapGrid(activity, 2);

        assertEquals("Can't select more than 1 image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.selectedImagePaths.size());
    }

    @Test
    public void removingFromTheStripFreesTheSlot() {
        mediaStore();
        ImageSelectionActivity activity = open();
        tapGrid(activity, 1);
        RecyclerView strip = activity.findViewById(R.id.rvSelectedImage);
        // The RecyclerView lays out its rows only after the looper runs, so it is drained before
        // the row is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, strip.getChildCount());

        strip.getChildAt(0).findViewById(R.id.delete_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals("0/1", text(activity, R.id.txtSelectedImgCount));
        // Removing the entry frees the only slot, so the green image can now take it.
        tapGrid(activity, 2);
        assertEquals(camera2.getAbsolutePath(), activity.selectedImagePaths.get(0));
        assertEquals("1/1", text(activity, R.id.txtSelectedImgCount));
    }

    @Test
    public void withoutAMediaStoreTheSdCardMessageClosesThePicker() {
        // This provider variant stands in for a media store that cannot be queried, which leads
        // the picker to its SD card error dialog.
        Robolectric.setupContentProvider(MediaStoreProvider.Unavailable.class, MediaStore.AUTHORITY);
        ImageSelectionActivity activity = open();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.sdcard_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, and pressing it makes the picker finish.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
