package garuda.photoeditor.nature;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog it was built with; the activity is held but unused.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;
    final Dialog dialog;

    DialogDismissClickListener(Sticker_Text_Activity sticker_Text_Activity, Dialog dialog2) {
        this.activity = sticker_Text_Activity;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
