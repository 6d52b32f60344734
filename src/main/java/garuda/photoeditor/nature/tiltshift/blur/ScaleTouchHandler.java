/*
 * Drives the circular tilt-shift effect from touch: one finger drags the focus center, two fingers
 * pinch its radius, and a tap moves the center to the tap point. refreshBlur redraws the blurred
 * view and the focus ring from the same center and radius. The ring fades through three shared
 * animations. Their listener calls onTransitionStart and onTransitionEnd, which act on
 * animationState. setup must run before show or onTouchEvent.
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
import garuda.photoeditor.nature.tiltshift.view.CircleShiftView;
import garuda.photoeditor.nature.tiltshift.view.RoundShiftView;

public class ScaleTouchHandler {
    private Context appContext;
    private int animationState;

    private CircleShiftView focusView;
    private RoundShiftView circularBlurView;
    private Bitmap blurredBitmap;
    private Bitmap sharpBitmap;

    private FocusPoint blurCenter = new FocusPoint();
    private FocusPoint dragStart = new FocusPoint();
    private FocusPoint dragCurrent = new FocusPoint();

    private double pinchDistance;
    private long downTime;
    private float blurRadius;
    private int screenWidth;
    private Animation fadeInAnimation;
    private Animation photoFadeOutAnimation;
    private Animation photoFadeInAnimation;
    private boolean moved;

    public ScaleTouchHandler(Activity iActivity) {
        appContext = iActivity.getApplicationContext();
        screenWidth = GestureUtils.getScreenWidth(appContext);
        // Starts at half the screen width on both axes with radius 0.1875 of the width, e.g. 1080
        // px gives (540, 540) and 202.5.
        blurCenter.setCenter(screenWidth / 2, screenWidth / 2);
        blurRadius = screenWidth * 0.1875f;
    }

    /**
     * 1 = fade-in after a tap, which chains into the fade-out (3). 2 = fade-in when a drag begins.
     * The focus ring is hidden only after state 3 finishes; after state 2 it stays while the drag
     * goes on.
     */
    final void onTransitionEnd() {
        switch (animationState) {
            case 1:
                startTransition(focusView, photoFadeOutAnimation, 3);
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
        focusView.setVisibility(View.GONE);
    }

    /**
     * State 1 redraws with flag 0 and shows the ring, state 2 only shows it, and state 3 redraws
     * with flag 0 and leaves hiding to onTransitionEnd.
     */
    final void onTransitionStart() {
        switch (animationState) {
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
        focusView.setVisibility(View.VISIBLE);
    }

    /**
     * The flag goes straight to drawRoundShift: 0 during gestures and fade-ins, 1 once the ring
     * fades out.
     */
    private void refreshBlur(int blur) {
        circularBlurView.drawRoundShift(blur, blurCenter.centerX, blurCenter.centerY, blurRadius, sharpBitmap, blurredBitmap);
        circularBlurView.invalidate();
        focusView.drawCircle(blurCenter.centerX, blurCenter.centerY, blurRadius);
        focusView.invalidate();
    }

    private void loadAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.alpha_in);
        photoFadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.photo_alpha_out);
        photoFadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.photo_alpha_in);
        configureAnimation(photoFadeInAnimation);
        configureAnimation(fadeInAnimation);
        configureAnimation(photoFadeOutAnimation);
    }

    /**
     * State is set before the animation starts so its listener callbacks read this state.
     */
    private void startTransition(View view, Animation animation, int animation_state) {
        animationState = animation_state;
        view.startAnimation(animation);
    }

    private void configureAnimation(Animation animation) {
        // Fill-after keeps the last alpha after a fade; the shared listener routes callbacks to
        // this handler.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new ScaleAnimationListener(this));
    }

    public void show() {
        circularBlurView.setVisibility(View.VISIBLE);
        startTransition(focusView, photoFadeInAnimation, 1);
    }

    public void setup(RoundShiftView iCircularBlurView, CircleShiftView iFocusView, Bitmap iBlurredBitmap, Bitmap iSharpBitmap) {
        circularBlurView = iCircularBlurView;
        focusView = iFocusView;
        blurredBitmap = iBlurredBitmap;
        sharpBitmap = iSharpBitmap;
        loadAnimations();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw anchor for dragging; a single touch also clears the moved flag and starts
                // the long-press timer.
                dragStart.centerX = event.getRawX();
                dragStart.centerY = event.getRawY();
                if (event.getPointerCount() == 1) {
                    moved = false;
                    downTime = System.currentTimeMillis();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    // A tap moves the center to the lifted finger and fades the ring in as state
                    // 1, which chains into the fade-out.
                    if (!moved) {
                        blurCenter.centerX = event.getRawX();
                        blurCenter.centerY = event.getRawY();
                        startTransition(focusView, fadeInAnimation, 1);
                        break;
                    } else {
                        // After a drag or pinch the ring fades out and the blur is redrawn at once
                        // with flag 1.
                        startTransition(focusView, photoFadeOutAnimation, 3);
                        refreshBlur(1);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A (-1, -1) anchor, set when a pointer lifts, is replaced by this position with
                // no move, so the remaining finger drags from where it is.
                if (dragStart.centerX == -1.0f && dragStart.centerY == -1.0f) {
                    dragStart.centerX = event.getRawX();
                    dragStart.centerY = event.getRawY();
                    return true;
                }
                if (event.getPointerCount() == 1) {
                    dragCurrent.centerX = event.getRawX();
                    dragCurrent.centerY = event.getRawY();
                    // A drag needs both raw coordinates changed or more than 300 ms since the
                    // down; the first one starts the state-2 fade-in that keeps the ring shown.
                    if ((Math.abs(dragCurrent.centerX - dragStart.centerX) > 1.0E-8d && Math.abs(dragCurrent.centerY - dragStart.centerY) > 1.0E-8d) || System.currentTimeMillis() - downTime > 300) {
                        if (!moved) {
                            moved = true;
                            startTransition(focusView, fadeInAnimation, 2);
                        }
                        // Incremental move: anchor (500, 800) and finger (510, 790) shift the
                        // center by (+10, -10).
                        blurCenter.centerX += dragCurrent.centerX - dragStart.centerX;
                        blurCenter.centerY += dragCurrent.centerY - dragStart.centerY;
                        dragStart.centerX = dragCurrent.centerX;
                        dragStart.centerY = dragCurrent.centerY;
                        refreshBlur(0);
                        break;
                    }
                } else if (event.getPointerCount() == 2) {
                    // Pinching only rescales the radius by the spacing ratio, e.g. 200 px to 150
                    // px gives 0.75 and 300 becomes 225, floored at 40.
                    moved = true;
                    double currentPinchDistance = GestureUtils.distance(event);
                    double scale = currentPinchDistance / pinchDistance;
                    blurRadius = (float) (blurRadius * scale);
                    blurRadius = Math.max(blurRadius, 40.0f);
                    refreshBlur(0);
                    pinchDistance = currentPinchDistance;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeds the spacing when the second finger lands; a third finger leaves it
                // unchanged.
                if (event.getPointerCount() == 2) {
                    pinchDistance = GestureUtils.distance(event);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Mark the anchor so the next move re-anchors to whichever finger remains.
                dragStart.centerX = -1.0f;
                dragStart.centerY = -1.0f;
                break;
        }
        return true;
    }
}
