/*
 * Builds the mask image for a linear tilt-shift. A chosen source bitmap is fitted into a square
 * off-screen bitmap, and then a rotated vertical gradient multiplies its alpha, so a band around
 * the focus line turns transparent while the rest stays. drawLinearShift does the whole pass and
 * shows the result, and getLinearShiftBitmap hands out that same bitmap, which the next pass
 * overwrites.
 */
package garuda.photoeditor.nature.tiltshift.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.nature.tiltshift.blur.BitmapScaler;
import garuda.photoeditor.nature.tiltshift.blur.GestureUtils;

public class LinearShiftView extends AppCompatImageView {
	
	private Bitmap bitmap;
	private Canvas canvas;
	private double ratio;
	private int size;
	private Paint gradientPaint;

	public LinearShiftView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public LinearShiftView(Activity activity,int imageSize, double ratioImage) {
		this(activity, null);
		size = imageSize;
		ratio = ratioImage;
		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		gradientPaint = new Paint();
	}

	/**
	 * Scales the source so its longer side equals size, keeps its aspect ratio, and centres it: a
	 * 400x200 source with size 100 becomes 100x50, drawn at (0,25).
	 */
	private void drawSourceBitmap(Bitmap sourceBitmap) {
		int width;
		int height;
		if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
			width = size;
			height = sourceBitmap.getHeight() * width / sourceBitmap.getWidth();
		} else {
			width = size * sourceBitmap.getWidth() / sourceBitmap.getHeight();
			height = size;
		}
		Bitmap scaledBitmap = BitmapScaler.scaleBitmap(sourceBitmap, width, height);
		canvas.drawBitmap(scaledBitmap, (size - width) / 2, (size - height) / 2, null);
	}

	public void drawLinearShift(int selection, float ctrPtX, float ctrPtY, float angle, float focalLength, Bitmap selectImage, Bitmap blurImage) {	
		ctrPtX = (float) (ctrPtX / ratio);
		ctrPtY = (float) (ctrPtY / ratio);
		focalLength = (float) (focalLength / ratio);		
		// Selection 0 draws selectImage; any other value draws blurImage.
		Bitmap drawBitMap = selection == 0?selectImage:blurImage;
		drawSourceBitmap(drawBitMap);		
		int opaque = 0xFFFFFFFF;
		int transparent = 0x00FFFFFF;
		int gradientColors[] = { opaque, opaque, transparent, transparent, opaque, opaque };
		// the normalized rotation is computed but not used
		double normalizedAngle = 360.0 - angle;
		while (normalizedAngle >= 180)
		{
			normalizedAngle -= 180;
		}	
		// Each stop is clamped to the bitmap and divided by size. With ctrPtY 50, focalLength 40,
		// size 100 and a non-zero selection, the stops are 0, .3, .4, .6, .7 and 1, so the image
		// stays opaque outside 30..70 and becomes clear across 40..60.
		float gradientStart = GestureUtils.clamp(ctrPtY - focalLength / 2, 0, size);
		float gradientLocation1;
		float gradientLocation2;
		// Selection 0 gives 3 px ramps, an almost hard edge; otherwise each ramp spans a quarter
		// of the band.
		if (selection==0) {
			gradientLocation1 = GestureUtils.clamp(ctrPtY - focalLength / 2 + 3, 0, size);
			gradientLocation2 = GestureUtils.clamp(ctrPtY + focalLength / 2 - 3, 0, size);
		}else {
			gradientLocation1 = GestureUtils.clamp(ctrPtY - focalLength / 4, 0, size);
			gradientLocation2 = GestureUtils.clamp(ctrPtY + focalLength / 4, 0, size);
		}
		
		float gradientLocation3 = GestureUtils.clamp(ctrPtY + focalLength / 2, 0, size);
		float gPos[] = { 0.0f, gradientStart / size, gradientLocation1 / size, gradientLocation2 / size,
				gradientLocation3 / size, 1.0f };
		LinearGradient linearGradient = new LinearGradient(0, 0, 0, size, gradientColors, gPos,
				Shader.TileMode.CLAMP);
		gradientPaint.setShader(linearGradient);
		gradientPaint.setAntiAlias(true);
		// DST_IN keeps the drawn image scaled by the gradient's alpha, so the transparent stops
		// cut the band out.
		gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		//apply the gradient to the mask by rotating it
		canvas.save();
		canvas.rotate(angle, ctrPtX, ctrPtY);
		// The oversized rect keeps the rotated gradient covering every corner, and CLAMP extends
		// the end colours beyond 0..size.
		canvas.drawRect(-size, -size, 2 * size, 2 * size, gradientPaint);
		canvas.restore();
		setImageBitmap(bitmap);
	}

	public Bitmap getLinearShiftBitmap() {
		return bitmap;
	}	
}
