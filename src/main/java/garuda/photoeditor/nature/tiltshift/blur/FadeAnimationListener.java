/*
 * Relays an animation's start and end to the rotate-scale touch handler's transition callbacks and
 * ignores repeats.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

    final RotateScaleTouchHandler handler;

    FadeAnimationListener(RotateScaleTouchHandler handler) {
        this.handler = handler;
    }

    public void onAnimationEnd(Animation animation) {
        this.handler.onTransitionEnd();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.handler.onTransitionStart();
    }
}
