/*
 * Seek bar listener that sets the opacity of the sticker text field from the bar's progress.
 */
package garuda.photoeditor.nature;

import android.widget.SeekBar;

final class StickerAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity activity;

    StickerAlphaSeekBarListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by 0.01, so 0 makes the text fully transparent, 50 gives alpha 0.5
        // and 100 gives fully opaque 1.0.
        this.activity.textInput.setAlpha((float) (progress * 0.01d));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
