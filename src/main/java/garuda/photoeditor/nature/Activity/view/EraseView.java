package garuda.photoeditor.nature.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

/**
 * The erase editor's image view. Mode 0 takes no touch, 1 erases a brush circle along the finger's
 * path, 2 erases on a tap the touched colour and the pixels joined to it within the threshold, 4
 * paints the given picture back, 5 shows the given picture faintly (the overlay under the editor).
 * The brush point sits offset pixels above the finger. Each stroke or tap is one undo step.
 */
public class EraseView extends AppCompatImageView {
    private int mode;
    private boolean touchEnabled;
    /**
     * offset is in view pixels and is subtracted before mapping into the picture, so the gap stays
     * 200 screen pixels at any zoom. radius is in picture pixels.
     */
    private int offset = 200;
    private int radius = 28;
    private int threshold = 30;
    private Bitmap original;
    private Bitmap current;
    private Canvas canvas;
    /**
     * Undo history, oldest first. Any new step clears redoSteps.
     */
    private final ArrayList<Step> steps = new ArrayList<>();
    private final ArrayList<Step> redoSteps = new ArrayList<>();
    private Step stroke;
    /**
     * Brush point in picture pixels while a finger is down; null hides the ring.
     */
    private float[] target;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One stroke (points in bitmap pixels) or one auto-erase tap. */
    private static class Step {
        final int mode;
        final float radius;
        final int threshold;
        final ArrayList<float[]> points = new ArrayList<>();

        Step(int mode, float radius, int threshold) {
            this.mode = mode;
            this.radius = radius;
            this.threshold = threshold;
        }
    }

    public EraseView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    /** Keeps a copy of the picture to restore from and shows an editable copy of it. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // original stays unchanged as the source for undo and restore. current is the mutable copy
        // that all drawing goes into.
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(current);
        // The shader and the canvas both work in picture pixels, so mode 4 paints back exactly the
        // original pixels under the brush.
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Old steps refer to the previous picture's pixels, so history is dropped.
        steps.clear();
        redoSteps.clear();
        super.setImageBitmap(current);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // 90 of 255 is about 35% opacity.
        setImageAlpha(mode == 5 ? 90 : 255);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The picture as erased, at the size it was given; transparent where erased. */
    public Bitmap getFinalBitmap() {
        return current.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Takes back the last step by drawing the picture again with the steps before it. */
    public void undo() {
        if (steps.isEmpty()) {
            return;
        }
        redoSteps.add(steps.remove(steps.size() - 1));
        // Cleared first because drawBitmap with a null paint blends over. Pixels that are
        // transparent in original would otherwise keep restored content.
        current.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(original, 0, 0, null);
        for (Step step : steps) {
            // Replayed in order because an auto-erase step depends on the pixels left by the steps
            // before it.
            apply(step, 0);
        }
        invalidate();
    }

    public void redo() {
        if (redoSteps.isEmpty()) {
            return;
        }
        Step step = redoSteps.remove(redoSteps.size() - 1);
        steps.add(step);
        // Only the popped step is drawn. The state is the same as when it was first made, because
        // undo removed everything after it.
        apply(step, 0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in modes 0 and 5 lets the touch reach the views below.
        if (!touchEnabled || (mode != 1 && mode != 2 && mode != 4)) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY() - offset};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        target = point;
        // Mode 2 acts only when the finger lifts, at the last brush point. The other modes begin a
        // stroke on down.
        if (action == MotionEvent.ACTION_DOWN && mode != 2) {
            stroke = new Step(mode, radius, threshold);
            addStep(stroke);
        } else if (action == MotionEvent.ACTION_UP && mode == 2) {
            addStep(new Step(2, radius, threshold));
        } else if (action == MotionEvent.ACTION_MOVE && stroke != null) {
            stroke.points.add(point);
            // Only the newest segment is drawn, not the whole stroke again.
            apply(stroke, stroke.points.size() - 1);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stroke = null;
            target = null;
        }
        invalidate();
        return true;
    }

    private void addStep(Step step) {
        step.points.add(target);
        steps.add(step);
        // Starting a new step discards anything that could be redone.
        redoSteps.clear();
        apply(step, 0);
    }

    /** Draws a step's points from index from on, the same way live and on replay. */
    private void apply(Step step, int from) {
        // A tap step uses only its first point; its radius is ignored.
        if (step.mode == 2) {
            float[] p = step.points.get(0);
            fill((int) p[0], (int) p[1], step.threshold);
            return;
        }
        Paint paint = step.mode == 1 ? erasePaint : restorePaint;
        for (int i = from; i < step.points.size(); i++) {
            float[] p = step.points.get(i);
            if (i == 0) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(p[0], p[1], step.radius, paint);
            } else {
                float[] q = step.points.get(i - 1);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(step.radius * 2);
                canvas.drawLine(q[0], q[1], p[0], p[1], paint);
            }
        }
    }

    /**
     * Clears the pixel at (x, y) and every pixel joined to it (4-neighbours) whose red, green and
     * blue each differ from its colour by at most threshold. Erased pixels are never matched.
     */
    private void fill(int x, int y, int threshold) {
        int w = current.getWidth();
        int h = current.getHeight();
        // Taps outside the picture do nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        current.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        // Tapping an already erased pixel does nothing.
        if (Color.alpha(seed) == 0) {
            return;
        }
        // Each pixel is pushed at most once: it is zeroed when pushed, and matches rejects alpha
        // 0, so w × h slots are enough. At 1000 × 1000 each array takes 4 MB.
        int[] stack = new int[w * h];
        int size = 0;
        stack[size++] = y * w + x;
        pixels[y * w + x] = 0;
        while (size > 0) {
            int i = stack[--size];
            int px = i % w;
            // Left and right are dropped at row edges so they don't wrap to the next row. Above
            // and below out of range fail the bounds check.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && matches(pixels[n], seed, threshold)) {
                    pixels[n] = 0;
                    stack[size++] = n;
                }
            }
        }
        current.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean matches(int color, int seed, int threshold) {
        // Alpha of the seed is not compared. With threshold 30 and a seed red of 100, reds from 70
        // to 130 match.
        return Color.alpha(color) != 0
                && Math.abs(Color.red(color) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(color) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(seed)) <= threshold;
    }

    /** Draws the picture, then a ring where the brush point is while a finger is down. */
    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (target == null) {
            return;
        }
        viewCanvas.save();
        // Drawn in picture coordinates so the ring follows the brush at any zoom.
        viewCanvas.concat(getImageMatrix());
        // In tap mode the ring is a fixed 12 picture pixels.
        float r = mode == 2 ? 12 : radius;
        ringPaint.setColor(Color.BLACK);
        ringPaint.setStrokeWidth(4);
        viewCanvas.drawCircle(target[0], target[1], r, ringPaint);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2);
        viewCanvas.drawCircle(target[0], target[1], r, ringPaint);
        viewCanvas.restore();
    }
}
