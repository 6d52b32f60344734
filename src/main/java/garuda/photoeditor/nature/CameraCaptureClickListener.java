package garuda.photoeditor.nature;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system camera; the result comes back to Second_Activity with request code 0.
 */
final class CameraCaptureClickListener implements View.OnClickListener {
    final Second_Activity td;

    CameraCaptureClickListener(Second_Activity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        this.td.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
    }
}
