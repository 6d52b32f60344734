/*
 * Confirms deletion of one saved creation: it deletes the file at the given index, drops that path
 * from the shared static list, refreshes the adapter and closes the dialog.
 */
package garuda.photoeditor.nature.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {
    final MyCreationActivity activity;
    final int position;
    final Dialog dialog;

    DeleteConfirmListener(MyCreationActivity activity, int position, Dialog dialog) {

        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        File file = new File(MyCreationActivity.imagePaths.get(this.position));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed whether or not the file existed or its delete succeeded, so position
        // must still be a valid index at this point.
        MyCreationActivity.imagePaths.remove(this.position);
        this.activity.creationAdapter.notifyDataSetChanged();
        // Only a list that is now empty triggers the toast.
        if (MyCreationActivity.imagePaths.size() == 0) {
            Toast.makeText(this.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
