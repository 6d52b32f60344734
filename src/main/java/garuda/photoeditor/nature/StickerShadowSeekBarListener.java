/*
 * Seek bar listener that moves the text shadow by turning the progress into shadowOffset and
 * applying it to both x and y with the stored shadowColor.
 */
package garuda.photoeditor.nature;

import android.widget.SeekBar;

final class StickerShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity activity;

    StickerShadowSeekBarListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Subtracting 10 puts the zero point at progress 10. Progress 0 gives offset -10 (shadow
        // up and left), 10 gives 0, and 25 gives 15 (shadow down and right).
        this.activity.shadowOffset = progress - 10;
        // The shadow keeps shadowColor, so only its offset changes here.
        this.activity.textInput.setShadowLayer(5.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
