/*
 * Forwards the start and end callbacks of the focus-ring fades to the owning ScaleTouchHandler,
 * which picks its next step from its animation state; repeats are ignored.
 */
package garuda.photoeditor.nature.tiltshift.blur;

import android.view.animation.Animation;

class ScaleAnimationListener implements Animation.AnimationListener {
    final ScaleTouchHandler owner;

    ScaleAnimationListener(ScaleTouchHandler ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.onTransitionEnd();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.owner.onTransitionStart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
