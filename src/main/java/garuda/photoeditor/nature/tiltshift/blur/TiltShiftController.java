/*
 * Builds four overlay views for tilt-shift editing inside the layout_blur container and routes
 * touches to one of two gesture handlers according to a mode. The constructor runs the setup in a
 * fixed order: settings first (handlers, view size, scale), then the views that read those values,
 * then handler setup that needs the views. Each view is a top-aligned square as wide as the screen
 * and starts hidden. The linear handler is given the linear and line views, and the round handler
 * the round and circle views.
 */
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

public class TiltShiftController {

    private Activity activity;
    private Context context;
    private RelativeLayout container;
    private CircleShiftView circleShiftView;
    private LineShiftView lineShiftView;
    private LinearShiftView linearShiftView;
    private RoundShiftView roundShiftView;

    private ScaleTouchHandler roundHandler;
    private RotateScaleTouchHandler linearHandler;

    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;

    private double scaleFactor;
    private int maxSize;
    private int mode; // 0 - none, 1 - linear handler, 2 - round handler
    private int viewSize;

    public TiltShiftController(Activity activity, Bitmap source, Bitmap blurred) {
        this.activity = activity;
        this.sourceBitmap = source;
        this.blurredBitmap = blurred;
        initViews();
    }

    private void addLineShiftView() {
        lineShiftView = new LineShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lineShiftView.setLayoutParams(params);
        // Starts centred in the square, with a last argument of 0.1875 of the side: on a 1080 px
        // wide screen, that is 540, 540 and 202.5.
        lineShiftView.drawLines(viewSize / 2, viewSize / 2, 0, 0.1875f * viewSize);
        lineShiftView.setVisibility(View.GONE);
        container.addView(lineShiftView);
    }

    private void addLinearShiftView() {
        linearShiftView = new LinearShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearShiftView.setLayoutParams(params);
        // Receives the blurred bitmap before the source, unlike the handlers' setup calls, which
        // take the source first.
        linearShiftView.drawLinearShift(1, viewSize / 2, viewSize / 2, 0, 0.1875f * viewSize, blurredBitmap, sourceBitmap);
        linearShiftView.setVisibility(View.GONE);
        container.addView(linearShiftView);
    }

    private void addRoundShiftView() {
        roundShiftView = new RoundShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        roundShiftView.setLayoutParams(params);
        roundShiftView.drawRoundShift(1, viewSize / 2, viewSize / 2, 0.1875f * viewSize, blurredBitmap, sourceBitmap);
        roundShiftView.setVisibility(View.GONE);
        container.addView(roundShiftView);
    }

    private void addCircleShiftView() {
        circleShiftView = new CircleShiftView(activity, maxSize, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        circleShiftView.setLayoutParams(params);
        circleShiftView.drawCircle(viewSize / 2, viewSize / 2, 0.1875f * viewSize);
        circleShiftView.setVisibility(View.GONE);
        container.addView(circleShiftView);
    }

    private void initViews() {
       // The application context is used only to read the screen width.
       context = activity.getApplicationContext();
        container = (RelativeLayout) activity.findViewById(R.id.layout_blur);
        initSettings();
        addBlurViews();
        setupBlurViews();
    }

    /**
     * Must run after addBlurViews, or the handlers receive null views.
     */
    private void setupBlurViews() {
        linearHandler.setup(linearShiftView, lineShiftView, sourceBitmap, blurredBitmap);
        roundHandler.setup(roundShiftView, circleShiftView, sourceBitmap, blurredBitmap);
    }

    private void initSettings() {
        roundHandler = new ScaleTouchHandler(activity);
        linearHandler = new RotateScaleTouchHandler(activity);
        mode = 0;
        // Views are sized to the screen width, and scaleFactor compares that width with 800: for
        // example, 1080 / 800 = 1.35.
        viewSize = GestureUtils.getScreenWidth(context);
        maxSize = 800;
        scaleFactor = ((double) GestureUtils.getScreenWidth(context)) / maxSize;
    }

    /**
     * Each call adds four more views to the container and repoints the fields at them, while the
     * views added earlier stay in the container.
     */
    public void addBlurViews() {
        addLinearShiftView();
        addLineShiftView();
        addRoundShiftView();
        addCircleShiftView();
    }

    /**
     * Mode 1 hides the round shift view and shows the linear handler; mode 2 does the reverse.
     */
    public void setMode(int i) {
        mode = i;
        // Mode is stored before the null checks, so touches route by the new mode even when a case
        // does nothing. Mode 0 hides only the linear and round shift views, and only when both
        // exist.
        switch (i) {
            case 0:
                if (roundShiftView != null && linearShiftView != null) {
                    roundShiftView.setVisibility(View.GONE);
                    linearShiftView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (roundShiftView != null && linearHandler != null) {
                    roundShiftView.setVisibility(View.GONE);
                    linearHandler.show();
                    return;
                }
                break;
            case 2:
                if (linearShiftView != null && roundHandler != null) {
                    linearShiftView.setVisibility(View.GONE);
                    roundHandler.show();
                    return;
                }
                break;
        }
    }

    /**
     * In any mode other than 1 or 2, the event is reported as consumed without being handled.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (mode == 1) {
            return this.linearHandler.onTouchEvent(motionEvent);
        }
        if (mode == 2) {
            return this.roundHandler.onTouchEvent(motionEvent);
        }
        return true;
    }

}
