package garuda.photoeditor.nature;

import android.view.View;

/**
 * Selects blur mode 1, the linear mode, on the tilt-shift controller.
 */
final class TiltShiftLinearClickListener implements View.OnClickListener {
    final TiltShiftActivity td;

    TiltShiftLinearClickListener(TiltShiftActivity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        this.td.blurProcessor.setMode(1);
    }
}
