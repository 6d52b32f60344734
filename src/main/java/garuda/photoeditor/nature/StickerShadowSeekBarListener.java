package garuda.photoeditor.nature;

import android.widget.SeekBar;

/**
 * Moves the text shadow diagonally as the seek bar changes.
 */
final class StickerShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity td;

    StickerShadowSeekBarListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shifts progress by 10 so the bar's middle is zero offset; for example, progress 0 gives
        // -10 and progress 20 gives +10.
        this.td.bgIndex = progress - 10;
        // The shadow keeps the color held in fontIndex, so only its offset changes here.
        this.td.textInput.setShadowLayer(5.0f, this.td.bgIndex, this.td.bgIndex, this.td.fontIndex);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
