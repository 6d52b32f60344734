package garuda.photoeditor.nature.utils;

import android.graphics.Bitmap;

/**
 * App-wide names and links, and the bitmap fitting the editors share. The creations folder is
 * named after the app: TiltShiftActivity saves into it and MyCreationActivity lists it.
 */
public class AppConstants {

    public static String appName = "Nature Photo Editor";
    public static String appFolder = appName;
    // Store link prefix; the caller appends the package name.
    public static String author = "https://play.google.com/store/apps/details?id=";
    public static String shareText = "Try " + appName + ": cut out your photo and set it on nature backgrounds.";
    public static String moreAppsLink = "market://search?q=pub:Garuda";
    // The app's privacy page: set to where the policy is published.
    public static String privacyPolicyUrl = "https://example.com/privacy";

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
