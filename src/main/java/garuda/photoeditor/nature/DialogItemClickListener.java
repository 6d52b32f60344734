/*
 * Handles a tap in the sticker picker dialog. The tapped position indexes the activity's
 * stickerResIds, so the list shown must keep that order. The chosen resource goes to
 * addStickerResource, and the dialog is then dismissed.
 */
package garuda.photoeditor.nature;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;
    final Dialog dialog;

    DialogItemClickListener(Sticker_Text_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.addStickerResource(this.activity.stickerResIds.get(position));
        this.dialog.dismiss();
    }
}
