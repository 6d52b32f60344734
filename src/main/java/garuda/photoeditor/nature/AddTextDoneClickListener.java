package garuda.photoeditor.nature;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class AddTextDoneClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    AddTextDoneClickListener(Sticker_Text_Activity sticker_Text_Activity) {
        this.activity = sticker_Text_Activity;
    }

    @Override
    public void onClick(View view) {
        Sticker_Text_Activity sticker_Text_Activity = this.activity;
        sticker_Text_Activity.hideKeyboard(sticker_Text_Activity);
        // Empty text adds no sticker and shows a toast instead; the keyboard is hidden in either
        // case.
        if (this.activity.textInput != null && !this.activity.textInput.getText().toString().equals("")) {
            this.activity.textDialog.cancel();
            // The cursor is hidden before the frame is captured so it does not appear in the
            // rendered bitmap.
            this.activity.textInput.setCursorVisible(false);
            this.activity.textInput.getText().toString();
            Sticker_Text_Activity sticker_Text_Activity2 = this.activity;
            // Render the text frame to a bitmap and add it as a sticker
            Bitmap bitmap = sticker_Text_Activity2.createBitmapFromView(sticker_Text_Activity2.textFrame);
            // The bitmap is cropped to its opaque bounds so the sticker is no larger than the
            // visible text.
            this.activity.addBitmapSticker(this.activity.cropToOpaqueBounds(bitmap));
            return;
        }
        Toast.makeText(this.activity, "Please Add Text...", Toast.LENGTH_SHORT).show();
    }


}
