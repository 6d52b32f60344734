/*
 * Click handler that sets the tilt-shift controller of the owning activity to mode 2. The
 * controller must already have been built.
 */
package garuda.photoeditor.nature;

import android.view.View;

final class TiltShiftRoundClickListener implements View.OnClickListener {
    final TiltShiftActivity activity;

    TiltShiftRoundClickListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.blurProcessor.setMode(2);
    }
}
