/*
 * Hides the activity's panels, toggles the soft keyboard through the shared inputMethodManager,
 * and then switches off text selection on the text input.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    KeyboardToggleClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hidePanels();
        // Shows the keyboard if hidden or hides it if shown.
        this.activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        this.activity.textInput.setTextIsSelectable(false);
    }

}
