/*
 * Builds the mask image for a round tilt-shift. The chosen source bitmap is fitted into a square
 * off-screen bitmap, and then a radial gradient centred on the focus point multiplies its alpha,
 * so the centre becomes clear while the area at and beyond the radius keeps its content.
 * getRoundShiftBitmap returns that same bitmap, which every pass reuses.
 */
package garuda.photoeditor.nature.tiltshift.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.nature.tiltshift.blur.BitmapScaler;

public class RoundShiftView extends AppCompatImageView {

	private Bitmap bitmap;
	private Canvas canvas;	
	private double ratio;
	private int size;
	private Paint paint;

	public RoundShiftView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public RoundShiftView(Activity activity,int imageSize, double ratioImage) {
		this(activity, null);
		size = imageSize;
		ratio = ratioImage;
		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint = new Paint();
	}

	/**
	 * Uses the same fit as the linear view: the longer side is scaled to size, the aspect ratio is
	 * kept, and the image is centred.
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
	
	public void drawRoundShift(int selection,float ctrPtX, float ctrPtY, float focalLength, Bitmap selectImage, Bitmap blurImage) {
		
		float innerCirclePosition = focalLength / 2;
		// Selection 0 draws selectImage; anything else draws blurImage.
		Bitmap drawBitmap = selection ==0? selectImage:blurImage;
		drawSourceBitmap(drawBitmap);
		// the mask is transparent at the centre and turns opaque towards the circle's edge
		int[] invGradientColors = new int[] { 0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF };
		float innerCircleLocation = 0;
		if (selection == 0) {
			float inset = 3;
			// The stops are fractions of focalLength. With focalLength 100 and size of at least
			// 100, selection 0 puts the inner stop at 0.97, a thin 3 px ramp, while the other
			// branch puts it at 0.5, half the radius.
			innerCircleLocation = Math.max(Math.min(focalLength - inset, size), 0) / focalLength;
		}else {
			innerCircleLocation = Math.max(Math.min(focalLength - innerCirclePosition, size), 0) / focalLength;
		}
		float gPosInv[] = { 0.0f, innerCircleLocation, Math.max(Math.min(focalLength, size), 0) / focalLength,
				1.0f };
		// The centre and radius are divided by ratio to put them in bitmap pixels. CLAMP keeps
		// everything past the radius opaque, so DST_IN leaves the outside untouched.
		RadialGradient invGradientCirc = new RadialGradient((float)(ctrPtX / ratio), (float)(ctrPtY / ratio),
				(float)(focalLength / ratio), invGradientColors, gPosInv, Shader.TileMode.CLAMP);
		paint.setShader(invGradientCirc);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, 0, size, size, paint);
		setImageBitmap(bitmap);
	}
	
	public Bitmap getRoundShiftBitmap() {
		return bitmap;
	}
}
