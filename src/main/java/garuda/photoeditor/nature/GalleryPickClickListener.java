/*
 * Click handler that opens the image-selection screen, asking for a single image, and then closes
 * the owning Second_Activity.
 */
package garuda.photoeditor.nature;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

final class GalleryPickClickListener implements View.OnClickListener {
    final Second_Activity activity;

    GalleryPickClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent gallery = new Intent(this.activity, ImageSelectionActivity.class);
        // The "noOfImage" key must match the extra key that the selection screen reads.
        gallery.putExtra("noOfImage", 1);
        this.activity.startActivity(gallery);
        // finish takes this activity off the back stack, so pressing back from the gallery does
        // not return here.
        this.activity.finish();
    }
}
