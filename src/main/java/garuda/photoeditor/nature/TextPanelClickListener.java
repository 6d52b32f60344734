/*
 * Opens the shader panel: hidePanels runs first, then shaderPanel is shown, fontPanel is
 * explicitly set to GONE, and the keyboard is hidden.
 */
package garuda.photoeditor.nature;

import android.view.View;

class TextPanelClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    TextPanelClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hidePanels();
        this.activity.shaderPanel.setVisibility(View.VISIBLE);
        this.activity.fontPanel.setVisibility(View.GONE);
        this.activity.hideKeyboard(this.activity);
    }
}
