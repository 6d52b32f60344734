package garuda.photoeditor.nature;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;
    final Dialog dialog;

    DialogItemClickListener(Sticker_Text_Activity sticker_Text_Activity, Dialog dialog2) {
        this.activity = sticker_Text_Activity;
        this.dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The clicked position indexes stickerResIds directly, so list order must match the
        // adapter; the dialog closes after adding.
        this.activity.addStickerResource((Integer) this.activity.stickerResIds.get(i));
        this.dialog.dismiss();
    }
}
