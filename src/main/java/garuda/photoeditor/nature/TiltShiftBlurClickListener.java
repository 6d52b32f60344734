package garuda.photoeditor.nature;

import android.view.View;

/**
 * Selects blur mode 0 on the tilt-shift controller.
 */
final class TiltShiftBlurClickListener implements View.OnClickListener {
    final TiltShiftActivity td;

    TiltShiftBlurClickListener(TiltShiftActivity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        this.td.blurProcessor.setMode(0);
    }
}
