/*
 * Keeps the sticker's whole placement (position, scale and rotation) in one matrix that maps
 * bitmap pixels to view pixels; drawing, corner positions and hit tests all go through that
 * matrix. place sets it up once the view has a size, and after that only touch moves change it. A
 * touch-down chooses delete, transform or drag from where it lands, and later moves apply that
 * choice until up or cancel. Each accepted down tells the listener to select the sticker and bring
 * it to front; a tap on the delete handle calls removeSticker instead.
 */
package garuda.photoeditor.nature.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker picture over the whole frame, placed by its own matrix. A drag on the picture moves
 * it; in edit it shows a frame with a delete handle at the top left and a scale-and-rotate handle
 * at the bottom right. Touches outside the picture and its handles pass to the views below.
 */
public class StickerView extends View {

    /** What the screen holding the sticker does when it is deleted, touched or raised. */
    public interface StickerActionListener {
        void removeSticker();

        void selectSticker(StickerView stickerView);

        void bringToFront(StickerView stickerView);
    }

    /**
     * Touch state chosen on touch-down and acted on by the moves that follow.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int TRANSFORM = 2;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch and draw radius of both handles, 14 dp converted to pixels.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * False until place has set up the matrix; setBitmap clears it so a new picture is centred
     * again.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerActionListener listener;
    private int mode = NONE;
    /**
     * Previous touch point; each move works from the change since this point.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 14 * density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerActionListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the picture, shrunk to at most half the view if it is larger. */
    private void place() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000x800 view and a 400x1200 bitmap give min(1, 1.25, 0.333) = 0.333, so the
        // picture is drawn 133x400 at about (433, 200).
        float scale = Math.min(1f, Math.min(getWidth() * 0.5f / bitmap.getWidth(), getHeight() * 0.5f / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing places the picture; later size changes keep the user's placement.
        if (!placed) {
            place();
        }
    }

    /** The picture's corners on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Pairs of x, y values in bitmap pixels, mapped to view pixels in place.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Covers a bitmap set after the view was already sized, when onSizeChanged will not run
        // again.
        if (!placed) {
            place();
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        for (int i = 0; i < 8; i += 2) {
            // (i + 2) % 8 wraps from the last corner back to the first, which closes the frame.
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], linePaint);
        }
        float arm = handleRadius * 0.45f;
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, linePaint);
        canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, linePaint);
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        canvas.drawLine(c[4] - arm, c[5] - arm, c[4] + arm, c[5] + arm, linePaint);
    }

    private boolean inHandle(float hx, float hy, float x, float y) {
        return Math.hypot(x - hx, y - hy) <= handleRadius;
    }

    private boolean inPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, and then nothing counts as a hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                // The delete handle is tested first, so a tap there wins even where it overlaps
                // the picture; no drag or transform follows.
                if (inEdit && inHandle(c[0], c[1], x, y)) {
                    mode = NONE;
                    if (listener != null) {
                        listener.removeSticker();
                    }
                    return true;
                }
                if (inEdit && inHandle(c[4], c[5], x, y)) {
                    mode = TRANSFORM;
                } else if (inPicture(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on touch-down lets the views beneath take the whole gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.selectSticker(this);
                    listener.bringToFront(this);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TRANSFORM) {
                    // The picture's centre is mapped to the screen on every move, so scaling and
                    // rotating turn about its current centre.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double after = Math.hypot(x - centre[0], y - centre[1]);
                    // Skips the scale when either point sits exactly on the centre, which would
                    // divide by zero or collapse the picture.
                    if (before > 0 && after > 0) {
                        // Example: moving from 100 to 150 pixels away from the centre scales by
                        // 1.5.
                        float scale = (float) (after / before);
                        matrix.postScale(scale, scale, centre[0], centre[1]);
                    }
                    // The change in the finger's angle around the centre; a quarter turn of the
                    // handle rotates the picture 90 degrees.
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture, so moves do nothing until the next accepted touch-down.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
