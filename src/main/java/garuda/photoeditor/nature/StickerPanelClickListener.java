package garuda.photoeditor.nature;

import android.view.View;

class StickerPanelClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    StickerPanelClickListener(Sticker_Text_Activity sticker_Text_Activity) {
        this.activity = sticker_Text_Activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the other panels, then shows only the color panel and drops the keyboard so it
        // does not overlap.
        this.activity.hidePanels();
        this.activity.colorPanel.setVisibility(View.VISIBLE);
        Sticker_Text_Activity sticker_Text_Activity = this.activity;
        sticker_Text_Activity.hideKeyboard(sticker_Text_Activity);
    }
}
