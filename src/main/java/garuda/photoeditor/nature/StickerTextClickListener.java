package garuda.photoeditor.nature;

import android.view.View;

/**
 * Opens the font panel and closes the color panel; other panels are hidden first so only one panel
 * shows at a time.
 */
final class StickerTextClickListener implements View.OnClickListener {
    final Sticker_Text_Activity td;

    StickerTextClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        this.td.hidePanels();
        this.td.fontPanel.setVisibility(0);
        this.td.colorPanel.setVisibility(8);
        Sticker_Text_Activity activity = this.td;
        // The keyboard is hidden so it does not cover the font panel.
        activity.hideKeyboard(activity);
    }
}
