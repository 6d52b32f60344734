/*
 * Handles Done in the add-text dialog. It hides the keyboard, and if the input has text it closes
 * the dialog, hides the cursor, renders textFrame to a bitmap and adds the result through
 * cropToOpaqueBounds as a sticker. With no text it shows a toast and keeps the dialog open.
 */
package garuda.photoeditor.nature;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class AddTextDoneClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    AddTextDoneClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyboard(this.activity);
        // A null input or an empty string falls through to the toast. Text made of spaces only
        // passes this check.
        if (this.activity.textInput != null && !this.activity.textInput.getText().toString().equals("")) {
            this.activity.textDialog.cancel();
            this.activity.textInput.setCursorVisible(false);
            // Render the text frame to a bitmap and add it as a sticker
            Bitmap bitmap = this.activity.createBitmapFromView(this.activity.textFrame);
            this.activity.addBitmapSticker(this.activity.cropToOpaqueBounds(bitmap));
            return;
        }
        Toast.makeText(this.activity, "Please Add Text...", Toast.LENGTH_SHORT).show();
    }


}
