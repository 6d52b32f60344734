package garuda.photoeditor.nature.tiltshift.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.tiltshift.view.CircleShiftView;
import garuda.photoeditor.nature.tiltshift.view.LineShiftView;
import garuda.photoeditor.nature.tiltshift.view.LinearShiftView;
import garuda.photoeditor.nature.tiltshift.view.RoundShiftView;

/**
 * Builds the tilt-shift overlay views over the blur container and routes touches to the handler
 * for the current mode.
 */
public class TiltShiftController {

    private Activity activity;
    private Context context;
    private RelativeLayout container;
    private CircleShiftView linearView;
    private LineShiftView topView;
    private LinearShiftView circleView;
    private RoundShiftView radialView;

    private ScaleTouchHandler radialController;
    private RotateScaleTouchHandler circleController;

    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;

    private double scaleFactor;
    private int maxSize;
    /**
     * Any other value makes onTouchEvent consume the event without a handler.
     */
    private int mode; // 0 - none, 1 - circle controller, 2 - radial controller
    private int viewSize;

    public TiltShiftController(Activity activity, Bitmap source, Bitmap blurred) {
        this.activity = activity;
        this.sourceBitmap = source;
        this.blurredBitmap = blurred;
        initViews();
    }

    private void addTopBlurView() {
        topView = new LineShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topView.setLayoutParams(params);
        // Centre of a square view sized to screen width, no rotation, band radius 0.1875 of the
        // side, e.g. 1080 px gives 202.5.
        topView.drawLines(viewSize / 2, viewSize / 2, 0, 0.1875f * viewSize);
        topView.setVisibility(View.GONE);
        container.addView(topView);
    }

    private void addCircleBlurView() {
        circleView = new LinearShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        circleView.setLayoutParams(params);
        circleView.drawLinearShift(1, viewSize / 2, viewSize / 2, 0, 0.1875f * viewSize, blurredBitmap, sourceBitmap);
        circleView.setVisibility(View.GONE);
        container.addView(circleView);
    }

    private void addRadialBlurView() {
        radialView = new RoundShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        radialView.setLayoutParams(params);
        radialView.drawRoundShift(1, viewSize / 2, viewSize / 2, 0.1875f * viewSize, blurredBitmap, sourceBitmap);
        radialView.setVisibility(View.GONE);
        container.addView(radialView);
    }

    private void addLinearBlurView() {
        linearView = new CircleShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearView.setLayoutParams(params);
        linearView.drawCircle(viewSize / 2, viewSize / 2, 0.1875f * viewSize);
        linearView.setVisibility(View.GONE);
        container.addView(linearView);
    }

    /**
     * Settings must come first: the views are sized from viewSize and need maxSize and
     * scaleFactor, and the handlers must exist before setup.
     */
    private void initViews() {
       context = activity.getApplicationContext();
        container = (RelativeLayout) activity.findViewById(R.id.layout_blur);
        initSettings();
        addBlurViews();
        setupBlurViews();
    }

    /**
     * Each handler is paired with one shift view and one outline view; both start hidden.
     */
    private void setupBlurViews() {
        circleController.setup(circleView, topView, sourceBitmap, blurredBitmap);
        radialController.setup(radialView, linearView, sourceBitmap, blurredBitmap);
    }

    private void initSettings() {
        radialController = new ScaleTouchHandler(activity);
        circleController = new RotateScaleTouchHandler(activity);
        mode = 0;
        viewSize = GestureUtils.getScreenWidth(context);
        maxSize = 800;
        // Ratio of screen width to a working size of 800, e.g. a 1080 px screen gives 1.35.
        scaleFactor = ((double) GestureUtils.getScreenWidth(context)) / (((double) maxSize) + 0);
    }

    public void addBlurViews() {
        addCircleBlurView();
        addTopBlurView();
        addRadialBlurView();
        addLinearBlurView();
    }

    /**
     * Mode 1 hides the radial view and shows the circle handler; mode 2 does the reverse.
     */
    public void setMode(int i) {
        mode = i;
        switch (i) {
            case 0:
                if (radialView != null && circleView != null) {
                    radialView.setVisibility(View.GONE);
                    circleView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (radialView != null && circleController != null) {
                    radialView.setVisibility(View.GONE);
                    circleController.show();
                    return;
                }
                break;
            case 2:
                if (circleView != null && radialController != null) {
                    circleView.setVisibility(View.GONE);
                    radialController.show();
                    return;
                }
                break;
        }
    }

    /**
     * Returns true in mode 0 so the gesture is still consumed.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (mode == 1) {
            return this.circleController.onTouchEvent(motionEvent);
        }
        if (mode == 2) {
            return this.radialController.onTouchEvent(motionEvent);
        }
        return true;
    }

}
