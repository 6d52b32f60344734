/*
 * Click handler that sets the tilt-shift controller of the owning activity to mode 0. The
 * controller must already have been built.
 */
package garuda.photoeditor.nature;

import android.view.View;

final class TiltShiftBlurClickListener implements View.OnClickListener {
    final TiltShiftActivity activity;

    TiltShiftBlurClickListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.blurProcessor.setMode(0);
    }
}
