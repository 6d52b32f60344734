/*
 * Click handler that only dismisses the dialog it was built with; onClick never uses the stored
 * activity.
 */
package garuda.photoeditor.nature;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;
    final Dialog dialog;

    DialogDismissClickListener(Sticker_Text_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
