/*
 * Handles the text background switch in the sticker editor. Turning it on shows the color and
 * drawable pickers with their icons and reapplies the last background choice, using
 * textBackgroundMode to decide between drawable and color. Turning it off hides those views and
 * clears the background to transparent. The stored color, resource id and mode are not touched
 * when the switch turns off, so the earlier choice comes back on the next on.
 */
package garuda.photoeditor.nature;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

final class StickerBackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Sticker_Text_Activity activity;

    StickerBackgroundToggleListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from textBgSwitch rather than from the isChecked argument. The two
        // agree as long as this listener is registered on that same switch.
        if (this.activity.textBgSwitch.isChecked()) {
            this.activity.textBgImage.setVisibility(View.VISIBLE);
            this.activity.backgroundColorGallery.setVisibility(View.VISIBLE);
            this.activity.backgroundColorIcon.setVisibility(View.VISIBLE);
            this.activity.backgroundDrawableIcon.setVisibility(View.VISIBLE);
            this.activity.backgroundDrawableGallery.setVisibility(View.VISIBLE);
            // textBackgroundMode 1 means the last pick was a drawable, so that resource is
            // restored; otherwise the last solid color is restored.
            if (this.activity.textBackgroundMode == 1) {
                this.activity.textInput.setBackgroundResource(this.activity.textBackgroundResId);
                return;
            } else {
                this.activity.textInput.setBackgroundColor(this.activity.textBackgroundColor);
                return;
            }
        }
        this.activity.textBgImage.setVisibility(View.GONE);
        this.activity.backgroundColorGallery.setVisibility(View.GONE);
        this.activity.backgroundDrawableGallery.setVisibility(View.GONE);
        this.activity.backgroundColorIcon.setVisibility(View.GONE);
        this.activity.backgroundDrawableIcon.setVisibility(View.GONE);
        // Resource 0 removes any drawable background, and the transparent color then replaces it,
        // so no solid color remains either.
        this.activity.textInput.setBackgroundResource(0);
        this.activity.textInput.setBackgroundColor(Color.TRANSPARENT);
    }
}
