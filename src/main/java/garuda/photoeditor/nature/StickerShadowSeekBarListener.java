package garuda.photoeditor.nature;

import android.widget.SeekBar;

/**
 * Moves the text shadow diagonally as the seek bar changes.
 */
final class StickerShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity activity;

    StickerShadowSeekBarListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shifts progress by 10 so the bar's middle is zero offset; for example, progress 0 gives
        // -10 and progress 20 gives +10.
        this.activity.bgIndex = progress - 10;
        // The shadow keeps the color held in fontIndex, so only its offset changes here.
        this.activity.textInput.setShadowLayer(5.0f, this.activity.bgIndex, this.activity.bgIndex, this.activity.fontIndex);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
