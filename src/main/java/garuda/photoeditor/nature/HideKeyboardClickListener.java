package garuda.photoeditor.nature;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    HideKeyboardClickListener(Sticker_Text_Activity sticker_Text_Activity) {
        this.activity = sticker_Text_Activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard only while the input method is active, then always cancels the text
        // dialog.
        if (this.activity.inputMethodManager.isActive()) {
            Sticker_Text_Activity sticker_Text_Activity = this.activity;
            sticker_Text_Activity.hideKeyboard(sticker_Text_Activity);
        }
        this.activity.textDialog.cancel();
    }
}
