package garuda.photoeditor.nature;

import android.view.View;

/**
 * Selects blur mode 2, the round mode, on the tilt-shift controller.
 */
final class TiltShiftRoundClickListener implements View.OnClickListener {
    final TiltShiftActivity td;

    TiltShiftRoundClickListener(TiltShiftActivity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        this.td.blurProcessor.setMode(2);
    }
}
