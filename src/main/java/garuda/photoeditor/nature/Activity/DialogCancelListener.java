/*
 * Cancel-button handler that calls cancel on its dialog, which closes it and runs any cancel
 * listener set on that dialog rather than only dismissing it.
 */
package garuda.photoeditor.nature.Activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final MyCreationActivity activity;
    final Dialog dialog;

    DialogCancelListener(MyCreationActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        this.dialog.cancel();
    }
}
