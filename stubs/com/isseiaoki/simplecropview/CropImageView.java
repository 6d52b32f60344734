package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the outside SimpleCropView library (com.isseiaoki.simplecropview), written from
 * CropActivity's calls. It shows the bitmap fitted into the view with a crop frame that the user
 * drags by its inside and resizes by its corners, held to the ratio of the crop mode. The frame is
 * kept in image pixels, so getCroppedBitmap returns exactly the pixels inside it.
 */
public class CropImageView extends View {

    /**
     * Frame shapes; width and height give the ratio, 0 where the mode does not fix one.
     */
    public enum CropMode {
        /**
         * The library's CIRCLE and CIRCLE_SQUARE modes are absent here.
         */
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CUSTOM(0, 0);

        final int ratioWidth;
        final int ratioHeight;

        CropMode(int ratioWidth, int ratioHeight) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }
    }

    /**
     * Turns for rotateImage; positive is clockwise.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;
    private int customWidth = 1;
    private int customHeight = 1;
    /** The crop frame in image pixels. */
    private final RectF frame = new RectF();
    /** Where the image is drawn in the view, and the view pixels per image pixel. */
    private final RectF imageRect = new RectF();
    private float scale = 1f;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    private final float density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * This extends View, while the library's CropImageView extends ImageView, so ImageView setters
     * such as setImageResource are not available.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        resetFrame();
    }

    /**
     * Holds the frame to width:height (CUSTOM mode).
     */
    public void setCustomRatio(int width, int height) {
        customWidth = width;
        customHeight = height;
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * Turns the image itself; the frame starts again at its largest for the mode.
     */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetFrame();
    }

    /**
     * The pixels of the image inside the frame, or null when there is no image.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Width over height the frame must keep, or 0 when it is free. */
    private float ratio() {
        switch (mode) {
            case FREE:
                return 0f;
            case FIT_IMAGE:
                return (float) bitmap.getWidth() / bitmap.getHeight();
            case CUSTOM:
                return (float) customWidth / customHeight;
            default:
                return (float) mode.ratioWidth / mode.ratioHeight;
        }
    }

    /** The largest frame of the mode's ratio, centred on the image. */
    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float ratio = ratio();
            if (ratio > 0) {
                if (w / h > ratio) {
                    w = h * ratio;
                } else {
                    h = w / ratio;
                }
            }
            float left = (bitmap.getWidth() - w) / 2;
            float top = (bitmap.getHeight() - h) / 2;
            frame.set(left, top, left + w, top + h);
        }
        layoutImage();
        invalidate();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * density;
        float availableWidth = Math.max(1, getWidth() - 2 * margin);
        float availableHeight = Math.max(1, getHeight() - 2 * margin);
        scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        RectF shown = toView(frame);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(shown, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(shown, framePaint);
        float handle = 6 * density;
        canvas.drawCircle(shown.left, shown.top, handle, framePaint);
        canvas.drawCircle(shown.right, shown.top, handle, framePaint);
        canvas.drawCircle(shown.left, shown.bottom, handle, framePaint);
        canvas.drawCircle(shown.right, shown.bottom, handle, framePaint);
    }

    private RectF toView(RectF r) {
        return new RectF(imageRect.left + r.left * scale, imageRect.top + r.top * scale,
                imageRect.left + r.right * scale, imageRect.top + r.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hit(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                // Image pixels the finger has moved since the last event.
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (touchMode == MOVE) {
                    moveFrame(dx, dy);
                } else if (touchMode != NONE) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return true;
        }
    }

    /** Which corner (within reach of the finger), the inside of the frame, or nothing. */
    private int hit(float x, float y) {
        RectF shown = toView(frame);
        float reach = 24 * density;
        boolean left = Math.abs(x - shown.left) <= reach;
        boolean right = Math.abs(x - shown.right) <= reach;
        boolean top = Math.abs(y - shown.top) <= reach;
        boolean bottom = Math.abs(y - shown.bottom) <= reach;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        return shown.contains(x, y) ? MOVE : NONE;
    }

    /** Shifts the frame, stopping at the image's edges. */
    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /**
     * Moves the dragged corner while the opposite corner stays put; the size is kept inside the
     * image, no smaller than the minimum, and to the mode's ratio.
     */
    private void resizeFrame(float dx, float dy) {
        boolean dragLeft = touchMode == LEFT_TOP || touchMode == LEFT_BOTTOM;
        boolean dragTop = touchMode == LEFT_TOP || touchMode == RIGHT_TOP;
        float anchorX = dragLeft ? frame.right : frame.left;
        float anchorY = dragTop ? frame.bottom : frame.top;
        float width = frame.width() + (dragLeft ? -dx : dx);
        float height = frame.height() + (dragTop ? -dy : dy);
        float maxWidth = dragLeft ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = dragTop ? anchorY : bitmap.getHeight() - anchorY;
        float min = Math.min(Math.min(maxWidth, maxHeight), 32 * density / scale);
        float ratio = ratio();
        if (ratio > 0) {
            // The side that moved more decides the size; the other side follows the ratio.
            if (Math.abs(height * ratio - frame.width()) > Math.abs(width - frame.width())) {
                width = height * ratio;
            }
            width = Math.min(Math.max(width, min), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        } else {
            width = Math.min(Math.max(width, min), maxWidth);
            height = Math.min(Math.max(height, min), maxHeight);
        }
        frame.left = dragLeft ? anchorX - width : anchorX;
        frame.right = frame.left + width;
        frame.top = dragTop ? anchorY - height : anchorY;
        frame.bottom = frame.top + height;
    }
}
