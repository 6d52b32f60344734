/*
 * Turns touches into a path in the picture's own pixel coordinates by inverting the image matrix.
 * That one path then serves both onDraw, which maps it back to the screen, and getCroppedBitmap,
 * which fills it over the unscaled bitmap.
 */
package garuda.photoeditor.nature.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture and lets the user draw one line round the subject; a new touch starts a new
 * line. The line is kept in the picture's pixels.
 */
public class FreeCropView extends AppCompatImageView {
    /**
     * Holds bitmap coordinates, not view coordinates; each new touch-down resets it.
     */
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(p[0], p[1]);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(p[0], p[1]);
                // Closing joins the last point back to the first, so the fill in getCroppedBitmap
                // covers a closed shape even when the finger stops short of the start.
                path.close();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Returns what lies inside the closed line, transparent elsewhere, trimmed to the line's
     * bounds; the picture itself when no line encloses any of it.
     */
    public Bitmap getCroppedBitmap(Bitmap picture) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect box = new Rect();
        bounds.roundOut(box);
        // Example: path bounds 10.2..50.7 are rounded out to 10..51 and then clipped to the
        // picture; a path lying wholly outside the picture gives back the picture unchanged.
        if (bounds.isEmpty() || !box.intersect(0, 0, picture.getWidth(), picture.getHeight())) {
            return picture;
        }
        Bitmap result = Bitmap.createBitmap(box.width(), box.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts the path into the trimmed bitmap: with box.left 10, a path point at x 10 lands at
        // x 0.
        canvas.translate(-box.left, -box.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        // SRC_IN keeps picture pixels only where the filled path left alpha, so everything outside
        // the line stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, 0, 0, paint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = getImageMatrix();
        canvas.save();
        canvas.concat(matrix);
        // mapRadius(1) is the image's screen scale, so dividing by it keeps the line about 4
        // screen pixels wide; at scale 0.5 the stroke is 8 bitmap pixels. The 0.01 floor prevents
        // division by zero.
        linePaint.setStrokeWidth(4 / Math.max(matrix.mapRadius(1), 0.01f));
        canvas.drawPath(path, linePaint);
        canvas.restore();
    }
}
