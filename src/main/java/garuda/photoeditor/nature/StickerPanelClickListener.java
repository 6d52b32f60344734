/*
 * Opens the color panel: hidePanels first closes whatever panel was showing, then colorPanel is
 * made visible and the keyboard is hidden.
 */
package garuda.photoeditor.nature;

import android.view.View;

class StickerPanelClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    StickerPanelClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hidePanels();
        this.activity.colorPanel.setVisibility(View.VISIBLE);
        this.activity.hideKeyboard(this.activity);
    }
}
