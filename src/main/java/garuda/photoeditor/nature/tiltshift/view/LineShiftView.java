/*
 * Draws the guide for a linear tilt-shift: two parallel translucent white lines that bound the
 * sharp band, rendered into a square off-screen bitmap that the view displays. Each drawLines call
 * clears the bitmap, maps its inputs into bitmap pixels by dividing them by ratio, and redraws the
 * lines.
 */
package garuda.photoeditor.nature.tiltshift.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.nature.tiltshift.blur.GestureUtils;

public class LineShiftView extends AppCompatImageView {
	private Bitmap bitmap;
	private Canvas canvas;
	private Paint clearPaint;
	private double ratio;
	private int size;
	private Paint linePaint;

	public LineShiftView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public LineShiftView(Activity activity,int imageSize, double ratioImage) {
		this(activity, null);
		size = imageSize;
		ratio = ratioImage;
		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		initPaints();
	}

	private void initPaints() {
		 clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		  linePaint = new Paint();
		linePaint.setARGB(178, 255, 255, 255);
		linePaint.setStrokeWidth(3);
		linePaint.setAntiAlias(true);
	}

	public void drawLines(float ctrPtX, float ctrPtY, float angle, float focalLength) {
		canvas.drawPaint(clearPaint);
		float centerBlur =(float) (ctrPtY / ratio);
		// Each line sits half the scaled band width from the centre and is clamped to the bitmap:
		// ctrPtY 400, focalLength 200 and ratio 2 put the lines at 150 and 250.
		float line1 = GestureUtils.clamp(centerBlur - (float) (focalLength / ratio) / 2, 0f, size);
		float line2 = GestureUtils.clamp(centerBlur + (float) (focalLength / ratio) / 2, 0f, size);
		canvas.save();
		// The rotation turns the pair about the scaled focus point. The lines run from -size to
		// 2*size, so their ends stay off the bitmap at any angle.
		canvas.rotate(angle, (float)(ctrPtX / ratio), centerBlur);
		canvas.drawLine(-size, line1, 2 * size, line1, linePaint);
		canvas.drawLine(-size, line2, 2 * size, line2, linePaint);
		canvas.restore();
		setImageBitmap(bitmap);
	}
}
