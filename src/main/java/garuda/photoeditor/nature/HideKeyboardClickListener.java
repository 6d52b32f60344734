/*
 * Closes the text dialog, hiding the soft keyboard first only when the input method manager
 * reports itself active; the dialog is cancelled in either case.
 */
package garuda.photoeditor.nature;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    HideKeyboardClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.inputMethodManager.isActive()) {
            this.activity.hideKeyboard(this.activity);
        }
        this.activity.textDialog.cancel();
    }
}
