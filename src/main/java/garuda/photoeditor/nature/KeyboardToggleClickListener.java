package garuda.photoeditor.nature;

import android.view.View;

class KeyboardToggleClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    KeyboardToggleClickListener(Sticker_Text_Activity sticker_Text_Activity) {
        this.activity = sticker_Text_Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hidePanels();
        // Flag 2 is passed to toggleSoftInput, which shows the keyboard if hidden or hides it if
        // shown.
        this.activity.inputMethodManager.toggleSoftInput(2, 0);
        // Keeps the field editable rather than selection-only while the keyboard is up.
        this.activity.textInput.setTextIsSelectable(false);
    }

}
