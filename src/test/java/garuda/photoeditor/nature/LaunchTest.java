/*
 * Runs the app's start the way the launcher does, beginning with the intent that the package
 * manager returns for the manifest's launcher entry. start builds whichever activity class an
 * intent's component names, and saveScreen drains the looper before drawing the decor view to a
 * PNG file. One test grants storage and checks the delay: no intent before 2.9 s, EnterActivity by
 * 3.1 s. The other leaves storage ungranted, denies one permission, and expects a toast,
 * finishing, and no later start.
 */
package garuda.photoeditor.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garuda.photoeditor.nature.Activity.EnterActivity;

/**
 * The app's start as the launcher runs it: the manifest's launcher activity with storage granted,
 * its 3 s delay, then EnterActivity. Each screen it shows is saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    private static Activity start(Intent intent) {
        // The intent is passed along so the built activity sees the same extras.
        return Robolectric.buildActivity(resolve(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            // A class name that doesn't load becomes an AssertionError, which fails the test
            // instead of raising a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static File saveScreen(Activity activity, String name) throws Exception {
        // Pending layout and drawing run before the window is captured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 px, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the test's working directory.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
        return file;
    }

    @Test
    public void launcherWithStorageGrantedOpensEnterAfterItsDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so the splash goes straight to its timer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);

        Activity splash = start(launch);
        assertTrue(saveScreen(splash, "1-splash").length() > 0);
        // Advances to just short of 3 s, then 200 ms more takes it to 3.1 s, past the delay.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        // peek leaves the queue untouched, so no intent has been started yet at this point.
        assertNull("nothing opens before the delay", shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity enter = start(next);
        assertNotNull(enter.findViewById(R.id.llStart));
        assertTrue(saveScreen(enter, "2-enter").length() > 0);
    }

    @Test
    public void refusedStorageShowsTheToastAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Without grants, the splash asks for exactly two permissions.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Removes the permission request's own activity, so the later null check sees only what
        // the splash starts.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen

        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; one denial is enough to show the toast
        // and finish.
        splash.onRequestPermissionsResult(111, asked, new int[]{0, -1});

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(splash.isFinishing());
        // Idling well past the 3 s delay shows that no delayed start still fires after the denial.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
