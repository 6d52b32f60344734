package garuda.photoeditor.nature;

import android.widget.CompoundButton;

/**
 * Turns the text background and its pickers on or off.
 */
final class StickerBackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Sticker_Text_Activity td;

    StickerBackgroundToggleListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the switch itself rather than isChecked; both give the same state inside this
        // callback.
        if (this.td.textBgSwitch.isChecked()) {
            this.td.textBgImage.setVisibility(0);
            this.td.color1Gallery.setVisibility(0);
            this.td.color1Indicator.setVisibility(0);
            this.td.color2Indicator.setVisibility(0);
            this.td.color2Gallery.setVisibility(0);
            // textMode 1 means the last pick was a drawable, so that resource is restored;
            // otherwise the last solid color is restored.
            if (this.td.textMode == 1) {
                this.td.textInput.setBackgroundResource(this.td.shaderResId);
                return;
            } else {
                this.td.textInput.setBackgroundColor(this.td.textColorValue);
                return;
            }
        }
        this.td.textBgImage.setVisibility(8);
        this.td.color1Gallery.setVisibility(8);
        this.td.color2Gallery.setVisibility(8);
        this.td.color1Indicator.setVisibility(8);
        this.td.color2Indicator.setVisibility(8);
        // Both the resource and the color are cleared so that neither kind of background remains.
        this.td.textInput.setBackgroundResource(0);
        this.td.textInput.setBackgroundColor(0);
    }
}
