/*
 * Static geometry and display helpers for the touch handlers: finger spacing for pinches, a clamp
 * that snaps near-bound values, and pixel sizes from the display metrics.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.content.Context;
import android.view.MotionEvent;

public class GestureUtils {
    /**
     * Euclidean distance between pointers 0 and 1, so the event must carry at least two pointers.
     */
    public static double distance(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt((x * x) + (y * y));
    }

    public static float clamp(float value, float min, float max) {
        if (value < min + 1.0E-8d) {
            value = min;
        }
        return value > max - 1.0E-8d ? max : value;
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context ctx, float dp) {
        return (int) ((dp * ctx.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
