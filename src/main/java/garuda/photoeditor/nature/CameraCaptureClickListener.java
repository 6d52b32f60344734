/*
 * Click handler that starts the system camera capture intent from the owning Second_Activity,
 * whose result comes back to that activity under request code 0.
 */
package garuda.photoeditor.nature;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraCaptureClickListener implements View.OnClickListener {
    final Second_Activity activity;

    CameraCaptureClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
    }
}
