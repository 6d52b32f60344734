/*
 * Drives the linear tilt-shift effect from touch: one finger drags the band's center, two fingers
 * rotate it and scale its radius, and a tap moves the center to the tap point. refreshBlur puts
 * each change on screen by redrawing the blur view and the guide lines from the same center, angle
 * and radius. The lines fade through three shared animations. Their listener calls
 * onTransitionStart and onTransitionEnd, which act on the animationState set by startTransition.
 * setup must run before show or onTouchEvent.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.tiltshift.FocusPoint;
import garuda.photoeditor.nature.tiltshift.view.LineShiftView;
import garuda.photoeditor.nature.tiltshift.view.LinearShiftView;

public class RotateScaleTouchHandler {
    private Activity activity;
    private Context appContext;
    /**
     * Which fade is running, 1 to 3 as listed on onTransitionEnd; written by startTransition and
     * read in the listener callbacks.
     */
    private int animationState;

    private LineShiftView lineView;
    private LinearShiftView blurView;
    private Bitmap blurredBitmap;
    private Bitmap sharpBitmap;

    /**
     * Last seen positions of pointers 0 and 1 in view coordinates; each two-finger move measures
     * its rotation against them and then overwrites them.
     */
    private FocusPoint previousFinger1 = new FocusPoint();
    private FocusPoint currentFinger1 = new FocusPoint();
    private FocusPoint previousFinger2 = new FocusPoint();
    private FocusPoint currentFinger2 = new FocusPoint();
    /**
     * Anchor of a one-finger drag in raw screen coordinates, moved after each step; (-1, -1) means
     * re-anchor on the next move.
     */
    private FocusPoint dragStart = new FocusPoint();
    private FocusPoint dragCurrent = new FocusPoint();
    /**
     * Center of the band shared by the blur and line views, in raw coordinates because taps and
     * drags use getRawX and getRawY.
     */
    private FocusPoint blurCenter = new FocusPoint();

    private double lastPinchDistance;
    private long downTime;
    private float radius;
    private float angle;
    private int screenWidth;
    private boolean hasMoved;
    private Animation fadeInAnimation;
    private Animation photoFadeOutAnimation;
    private Animation photoFadeInAnimation;

    public RotateScaleTouchHandler(Activity iActivity) {
        this.activity = iActivity;
        this.appContext = activity.getApplicationContext();
        this.screenWidth = GestureUtils.getScreenWidth(this.appContext);
        // Starts at half the screen width on both axes with a radius of 0.375 of the width, e.g.
        // 1080 px gives center (540, 540) and radius 405.
        this.blurCenter.setCenter(this.screenWidth / 2, this.screenWidth / 2);
        this.angle = 0.0f;
        this.radius = 0.375f * this.screenWidth;
    }

    /**
     * States: 1 = overlay fading in, 2 = fade-in after a drag begins, 3 = overlay fading out. The
     * end of state 1 chains straight into the fade-out, so a tap shows the guide lines briefly and
     * then hides them. After state 2 the lines stay shown until the drag ends.
     */
    final void onTransitionEnd() {
        switch (this.animationState) {
            case 1:
                startTransition(this.lineView, this.photoFadeOutAnimation, 3);
                return;
            case 2:
                refreshBlur(0);
                return;
            case 3:
                refreshBlur(1);
                break;
            default:
                return;
        }
        // Reached only from state 3, after the blur has been redrawn.
        this.lineView.setVisibility(View.GONE);
    }

    /**
     * State 1 redraws with flag 0 and shows the lines, state 2 only shows them, and state 3
     * redraws with flag 0 but leaves hiding to onTransitionEnd.
     */
    final void onTransitionStart() {
        switch (this.animationState) {
            case 1:
                refreshBlur(0);
                break;
            case 2:
                break;
            case 3:
                refreshBlur(0);
                return;
            default:
                return;
        }
        this.lineView.setVisibility(View.VISIBLE);
    }

    /**
     * Blur and lines are drawn from the same values so they stay aligned; the flag goes straight
     * to drawLinearShift, 0 during gestures and fade-ins, 1 once the lines fade out.
     */
    private void refreshBlur(int blur) {
        this.blurView.drawLinearShift(blur, this.blurCenter.centerX, this.blurCenter.centerY, this.angle, this.radius, this.sharpBitmap, this.blurredBitmap);
        this.blurView.invalidate();
        this.lineView.drawLines(this.blurCenter.centerX, this.blurCenter.centerY, this.angle, this.radius);
        this.lineView.invalidate();
    }

    private void loadAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.appContext, R.anim.alpha_in);
        this.photoFadeOutAnimation = AnimationUtils.loadAnimation(this.appContext, R.anim.photo_alpha_out);
        this.photoFadeInAnimation = AnimationUtils.loadAnimation(this.appContext, R.anim.photo_alpha_in);
        configureAnimation(this.photoFadeInAnimation);
        configureAnimation(this.fadeInAnimation);
        configureAnimation(this.photoFadeOutAnimation);
    }

    private void startTransition(View view, Animation animation, int animation_state) {
        this.animationState = animation_state;
        view.startAnimation(animation);
    }

    private void configureAnimation(Animation animation) {
        // Fill-after keeps the last alpha once a fade ends, so the lines stay hidden or shown; the
        // shared listener routes callbacks back to this handler.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new FadeAnimationListener(this));
    }

    public void show() {
        this.blurView.setVisibility(View.VISIBLE);
        startTransition(this.lineView, this.photoFadeInAnimation, 1);
    }

    /**
     * Must run before show or onTouchEvent, which use the views, bitmaps and animations stored
     * here.
     */
    public void setup(LinearShiftView iBlurView, LineShiftView iLineView, Bitmap iBlurredBitmap, Bitmap iSharpBitmap) {
        this.blurView = iBlurView;
        this.lineView = iLineView;
        this.blurredBitmap = iBlurredBitmap;
        this.sharpBitmap = iSharpBitmap;
        loadAnimations();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragStart.centerX = event.getRawX();
                this.dragStart.centerY = event.getRawY();
                this.previousFinger1.centerX = event.getX(0);
                this.previousFinger1.centerY = event.getY(0);
                if (event.getPointerCount() >= 2) {
                    this.previousFinger2.centerX = event.getX(1);
                    this.previousFinger2.centerY = event.getY(1);
                }
                if (event.getPointerCount() == 1) {
                    this.hasMoved = false;
                    this.downTime = System.currentTimeMillis();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    // No movement means a tap: the center jumps to the lifted finger and the
                    // state-1 fade-in shows the lines, which then chain into the fade-out.
                    if (!this.hasMoved) {
                        this.blurCenter.centerX = event.getRawX();
                        this.blurCenter.centerY = event.getRawY();
                        startTransition(this.lineView, this.fadeInAnimation, 1);
                        break;
                    } else {
                        // After a drag or pinch the lines fade out and the blur is redrawn at once
                        // with flag 1.
                        startTransition(this.lineView, this.photoFadeOutAnimation, 3);
                        refreshBlur(1);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A (-1, -1) anchor, set when a pointer lifts, is replaced by this position with
                // no move, so the remaining finger drags from where it is.
                if (this.dragStart.centerX == -1.0f && this.dragStart.centerY == -1.0f) {
                    this.dragStart.centerX = event.getRawX();
                    this.dragStart.centerY = event.getRawY();
                    return true;
                }
                if (event.getPointerCount() == 1) {
                    this.dragCurrent.centerX = event.getRawX();
                    this.dragCurrent.centerY = event.getRawY();
                    // A drag needs both raw coordinates changed, or more than 300 ms since the
                    // down; e.g. a purely horizontal first move within 300 ms is ignored.
                    if ((Math.abs(this.dragCurrent.centerX - this.dragStart.centerX) > 1.0E-8d && Math.abs(this.dragCurrent.centerY - this.dragStart.centerY) > 1.0E-8d) || System.currentTimeMillis() - this.downTime > 300) {
                        if (!this.hasMoved) {
                            this.hasMoved = true;
                            startTransition(this.lineView, this.fadeInAnimation, 2);
                        }
                        this.dragCurrent.centerX = event.getRawX();
                        this.dragCurrent.centerY = event.getRawY();
                        // Shift the center by the step since the anchor, e.g. anchor (500, 800)
                        // and finger (510, 790) move it by (+10, -10).
                        this.blurCenter.centerX += this.dragCurrent.centerX - this.dragStart.centerX;
                        this.blurCenter.centerY += this.dragCurrent.centerY - this.dragStart.centerY;
                        this.dragStart.centerX = this.dragCurrent.centerX;
                        this.dragStart.centerY = this.dragCurrent.centerY;
                        refreshBlur(0);
                    }
                } else if (event.getPointerCount() == 2) {
                    this.hasMoved = true;
                    this.currentFinger1.centerX = event.getX(0);
                    this.currentFinger1.centerY = event.getY(0);
                    this.currentFinger2.centerX = event.getX(1);
                    this.currentFinger2.centerY = event.getY(1);
                    double angleScale = Math.acos(-1.0d);
                    float x1 = this.previousFinger2.centerX - this.previousFinger1.centerX;
                    float y1 = this.previousFinger2.centerY - this.previousFinger1.centerY;
                    float x2 = this.currentFinger2.centerX - this.currentFinger1.centerX;
                    float y2 = this.currentFinger2.centerY - this.currentFinger1.centerY;
                    // Angle in degrees between the previous and current two-finger vectors
                    double norms = Math.sqrt((x1 * x1) + (y1 * y1));
                    double dotProduct = (x1 * x2) + (y1 * y2);
                    // The cosine is clamped to 0..1, so one event turns at most 90 degrees; e.g.
                    // previous vector (100, 0) and current (100, 100) give cos 0.707, and dividing
                    // radians times 180 by pi gives 45 degrees.
                    double newAngle = ((float) Math.acos(Math.max(Math.min(dotProduct / norms / Math.sqrt((x2 * x2) + (y2 * y2)), 1.0d), 0.0d))) * 180.0f;
                    float turn = (float) (newAngle / angleScale);
                    // The sign of the 2D cross product picks the turn direction; here 100*100 -
                    // 0*100 is positive, so 45 stays positive.
                    if ((x1 * y2) - (y1 * x2) < 0.0f) {
                        turn = -turn;
                    }
                    this.angle += turn;
                    // Wrap into 0..360, e.g. 350 plus 20 gives 370 and becomes 10; exactly 360 is
                    // left as is.
                    while (this.angle > 360.0f) {
                        this.angle -= 360.0f;
                    }
                    while (this.angle < 0.0f) {
                        this.angle = 360.0f + this.angle;
                    }
                    double currentPinchDistance = GestureUtils.distance(event);
                    // Radius scales with the spacing ratio, e.g. 200 px to 250 px gives 1.25 and a
                    // radius of 400 becomes 500, never below 40.
                    double scale = currentPinchDistance / this.lastPinchDistance;
                    this.radius = (float) (this.radius * scale);
                    this.radius = Math.max(this.radius, 40.0f);
                    refreshBlur(0);
                    this.lastPinchDistance = currentPinchDistance;
                    this.previousFinger1.centerX = this.currentFinger1.centerX;
                    this.previousFinger1.centerY = this.currentFinger1.centerY;
                    this.previousFinger2.centerX = this.currentFinger2.centerX;
                    this.previousFinger2.centerY = this.currentFinger2.centerY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.previousFinger1.centerX = event.getX(0);
                this.previousFinger1.centerY = event.getY(0);
                if (event.getPointerCount() >= 2) {
                    this.previousFinger2.centerX = event.getX(1);
                    this.previousFinger2.centerY = event.getY(1);
                    this.lastPinchDistance = GestureUtils.distance(event);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Mark the anchor for re-anchoring, since the remaining finger may not be the one
                // the anchor tracked.
                this.dragStart.centerX = -1.0f;
                this.dragStart.centerY = -1.0f;
                break;
        }
        return true;
    }
}
