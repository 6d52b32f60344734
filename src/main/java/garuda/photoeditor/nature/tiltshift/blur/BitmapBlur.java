/*
 * Returns a blurred copy of a bitmap and leaves the input untouched. On API 16 and below it runs a
 * two-pass stack blur in Java. A horizontal pass fills separate r, g and b arrays, then a vertical
 * pass over those arrays writes back into the pixel array while keeping each pixel's alpha. On
 * newer APIs it runs RenderScript's ScriptIntrinsicBlur and copies the output into the mutable
 * copy; that intrinsic accepts radii above 0 up to 25.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BitmapBlur {

    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // ScriptIntrinsicBlur needs API 17, so older devices take the pure Java path.
        if (Build.VERSION.SDK_INT <= 16) {
            // Stack blur fallback for devices without ScriptIntrinsicBlur
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);

            // A radius below 1 would give an empty window of weights, so it returns null, after
            // the copy has already been made.
            if (radius < 1) {
                return null;
            }

            final int width = copy.getWidth();
            final int height = copy.getHeight();
            final int pixelCount = width * height;
            int[] pix = new int[pixelCount];
            Log.e("pix", width + " " + height + " " + pix.length);
            copy.getPixels(pix, 0, width, 0, 0, width, height);

            final int widthMinusOne = width - 1;
            final int heightMinusOne = height - 1;
            // Pixels sampled per output pixel along one axis; radius 2 gives 5.
            final int windowSize = radius + radius + 1;

            int[] r = new int[pixelCount];
            int[] g = new int[pixelCount];
            int[] b = new int[pixelCount];
            int rsum, gsum, bsum;
            int routsum, goutsum, boutsum;
            int rinsum, ginsum, binsum;
            int[] p1;
            int p2;

            final int div2 = (windowSize + 1) >> 1;
            // Sum of the triangular weights radius+1-|offset|: for radius 2 the weights are
            // 1,2,3,2,1, totalling 9 = 3².
            final int rIndexMax = div2 * div2;
            final int dvcount = 256 * rIndexMax;
            final int[] dv = new int[dvcount];
            for (int index = 0; index < dvcount; index++) {
                // Lookup table turning a weighted channel sum into its average: with total weight
                // 9, sum 900 gives 100. Its size 256×9 covers the largest possible sum, 255×9.
                dv[index] = index / rIndexMax;
            }

            // Ring buffer holding the RGB values inside the blur window
            int[][] stack = new int[windowSize][3];

            // Caches clamped sample positions: column indexes in the horizontal pass and row
            // offsets in the vertical pass. Sized for the longer side so both passes fit.
            final int[] x2 = new int[Math.max(width, height)];

            final int rAddMax = radius + 1;
            int yi = 0;
            int yw = 0;

            for (int y = 0; y < height; y++) {
                rsum = gsum = bsum = 0;
                routsum = goutsum = boutsum = 0;
                rinsum = ginsum = binsum = 0;
                // Builds the first window of each row. Offsets at or left of 0 all read column 0,
                // so the left edge is repeated. Samples at offsets up to 0 go into the out sums
                // and later ones into the in sums.
                for (int offset = -radius; offset <= radius; offset++) {
                    int pixSample = pix[yi + Math.min(widthMinusOne, Math.max(offset, 0))];
                    int[] rSample = stack[offset + radius];
                    rSample[0] = (pixSample & 16711680) >> 16;
                    rSample[1] = (pixSample & 65280) >> 8;
                    rSample[2] = pixSample & 255;
                    int weight = rAddMax - Math.abs(offset);

                    rsum += rSample[0] * weight;
                    gsum += rSample[1] * weight;
                    bsum += rSample[2] * weight;
                    if (offset > 0) {
                        rinsum += rSample[0];
                        ginsum += rSample[1];
                        binsum += rSample[2];
                    } else {
                        routsum += rSample[0];
                        goutsum += rSample[1];
                        boutsum += rSample[2];
                    }
                }

                // The ring-buffer pointer starts on the centre slot.
                int stackpointer = radius;
                for (int x = 0; x < width; x++) {
                    // Output for this pixel comes from the sums before the window slides.
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];

                    // Subtracting the out sum lowers the weight of every left-half sample by one,
                    // as the window moves one pixel right.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    // Picks the slot of the oldest sample, which leaves the window and is
                    // overwritten with the newly entering one.
                    int[] inStack = stack[(stackpointer - radius + windowSize) % windowSize];
                    routsum -= inStack[0];
                    goutsum -= inStack[1];
                    boutsum -= inStack[2];

                    if (y == 0) {
                        // Entry columns depend only on x, so they are computed on the first row
                        // and reused by every later row; the right edge is clamped to the last
                        // column.
                        x2[x] = Math.min(x + radius + 1, widthMinusOne);
                    }
                    int selectedFromY2 = pix[yw + x2[x]];
                    inStack[0] = (selectedFromY2 & 16711680) >> 16;
                    inStack[1] = (selectedFromY2 & 65280) >> 8;
                    inStack[2] = selectedFromY2 & 255;

                    rinsum += inStack[0];
                    ginsum += inStack[1];
                    binsum += inStack[2];

                    // Adding the in sum raises the weight of every right-half sample by one,
                    // completing the shift.
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackpointer = (stackpointer + 1) % windowSize;

                    // The sample now at the centre moves from the in side to the out side.
                    int[] outStack = stack[stackpointer % windowSize];
                    routsum += outStack[0];
                    goutsum += outStack[1];
                    boutsum += outStack[2];

                    rinsum -= outStack[0];
                    ginsum -= outStack[1];
                    binsum -= outStack[2];

                    yi++;
                }
                yw += width;
            }

            for (int x = 0; x < width; x++) {
                // Starts radius rows above the current row; max(0, yp) clamps those reads to row
                // 0.
                int yp = -radius * width;
                rsum = gsum = bsum = 0;
                routsum = goutsum = boutsum = 0;
                rinsum = ginsum = binsum = 0;
                for (int offset = -radius; offset <= radius; offset++) {
                    int index = Math.max(0, yp) + x;
                    p1 = stack[offset + radius];
                    p1[0] = r[index];
                    p1[1] = g[index];
                    p1[2] = b[index];
                    int weight = rAddMax - Math.abs(offset);

                    rsum += r[index] * weight;
                    gsum += g[index] * weight;
                    bsum += b[index] * weight;
                    if (offset > 0) {
                        rinsum += p1[0];
                        ginsum += p1[1];
                        binsum += p1[2];
                    } else {
                        routsum += p1[0];
                        goutsum += p1[1];
                        boutsum += p1[2];
                    }
                    if (offset < heightMinusOne) {
                        yp += width;
                    }
                }

                int pixelIndex = x;
                int stackpointer = radius;
                for (int y = 0; y < height; y++) {
                    // Keeps the original alpha byte and packs the averaged red, green and blue
                    // from the lookup table.
                    pix[pixelIndex] = (pix[pixelIndex] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    p1 = stack[(stackpointer - radius + windowSize) % windowSize];
                    routsum -= p1[0];
                    goutsum -= p1[1];
                    boutsum -= p1[2];

                    if (x == 0) {
                        // Here x2 is overwritten with the row offset of the entering sample,
                        // clamped to the last row. It is computed for column 0 only and reused by
                        // every column.
                        x2[y] = Math.min(y + rAddMax, heightMinusOne) * width;
                    }
                    p2 = x2[y] + x;

                    p1[0] = r[p2];
                    p1[1] = g[p2];
                    p1[2] = b[p2];

                    rinsum += p1[0];
                    ginsum += p1[1];
                    binsum += p1[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackpointer = (stackpointer + 1) % windowSize;
                    p1 = stack[stackpointer];

                    routsum += p1[0];
                    goutsum += p1[1];
                    boutsum += p1[2];

                    rinsum -= p1[0];
                    ginsum -= p1[1];
                    binsum -= p1[2];

                    pixelIndex += width;
                }
            }
            Log.e("pix", width + " " + height + " " + pix.length);
            copy.setPixels(pix, 0, width, 0, 0, width, height);
            return copy;
        } else {
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            RenderScript renderScript = RenderScript.create(context);

            // The allocations are built from the original bitmap; only the final copyTo writes
            // into the mutable copy.
            final Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            final Allocation output = Allocation.createTyped(renderScript, input.getType());
            // The U8_4 element means four 8-bit channels per pixel, which matches ARGB_8888
            // bitmaps.
            final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius((float) radius);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(copy);
            // Every RenderScript object is destroyed before returning, so each call creates and
            // tears down its own context.
            input.destroy();
            output.destroy();
            blurScript.destroy();
            renderScript.destroy();
            return copy;
        }
    }

}
