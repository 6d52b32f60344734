/*
 * Returns a copy of a bitmap scaled to the requested size through a scale matrix with filtering.
 * Sizes of 0 or below are raised to 1, so the scale is never zero. For example, 400×200 to 100×100
 * uses scales 0.25 and 0.5.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int newWidth;
        int newHeight;
        if (targetWidth <= 0) {
            newWidth = 1;
        } else {
            newWidth = targetWidth;
        }
        if (targetHeight <= 0) {
            newHeight = 1;
        } else {
            newHeight = targetHeight;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
