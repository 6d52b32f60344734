/*
 * Draws a focus overlay for a round tilt-shift: a translucent white circle outline with a marker
 * image centred on it, painted into an off-screen square bitmap that the view then shows. The
 * Activity constructor builds the bitmap, canvas, marker and paints once. Each drawCircle call
 * wipes that bitmap and redraws it, after dividing the incoming coordinates by ratio to move them
 * into bitmap pixels.
 */
package garuda.photoeditor.nature.tiltshift.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.tiltshift.blur.BitmapScaler;
import garuda.photoeditor.nature.tiltshift.blur.GestureUtils;

public class CircleShiftView extends AppCompatImageView {
	private Bitmap bitmap;	
	private Bitmap centerBitmap;
	private Canvas canvas;
	private Paint clearPaint;
	private Context context;
	private double ratio;	
	private Paint strokePaint;	

	public CircleShiftView(Activity activity,int imageSize, double ratioImage) {
		this(activity, null);
		context = activity.getApplicationContext();
		ratio = ratioImage;
		// ratio has to be assigned first, because the marker's size is divided by it.
		centerBitmap = getCenterBitmap();
		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		initPaints();
	}

	public CircleShiftView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}

	private void initPaints() {
		 clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		  strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setARGB(178, 255, 255, 255);
		strokePaint.setStrokeWidth(3);
	}	

	private Bitmap getCenterBitmap() {
		Resources r = context.getResources();
		Bitmap inputBitmap = BitmapFactory.decodeResource(r, R.drawable.photo_blur_round_center);
		float widthdp = 25;
		// The int cast truncates the size: a 25dp marker is 75 px at 3x density, and with ratio
		// 1.5 it becomes a 50 px square.
		int outputsize = (int)(GestureUtils.dpToPx(context, widthdp) / ratio);
		return BitmapScaler.scaleBitmap(inputBitmap, outputsize, outputsize);
	}

	public void drawCircle(float ctrPtX, float ctrPtY, float focalLength) {
		// CLEAR sets every pixel to transparent, so the previous circle does not remain under the
		// new one.
		canvas.drawPaint(clearPaint);		
		ctrPtX = (float) (ctrPtX / ratio);
		ctrPtY = (float) (ctrPtY / ratio);
		focalLength = (float) (focalLength / ratio);		
		canvas.drawCircle(ctrPtX, ctrPtY, focalLength, strokePaint);
		// The integer halves centre the marker on the point: a 50 px marker at (150,100) has its
		// corner at (125,75).
		canvas.drawBitmap(centerBitmap, ctrPtX - centerBitmap.getWidth() / 2, ctrPtY - centerBitmap.getHeight() / 2,
				null);
		setImageBitmap(bitmap);
	}
}
