/*
 * Click handler that switches the sticker editor to its font panel. It calls the activity's
 * hidePanels, shows the font panel, hides the color panel and then dismisses the soft keyboard.
 */
package garuda.photoeditor.nature;

import android.view.View;

final class StickerTextClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    StickerTextClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hidePanels();
        this.activity.fontPanel.setVisibility(View.VISIBLE);
        this.activity.colorPanel.setVisibility(View.GONE);
        this.activity.hideKeyboard(this.activity);
    }
}
