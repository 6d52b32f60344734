package garuda.photoeditor.nature;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

/**
 * Opens the image picker limited to one image and closes this screen, so Back does not return
 * here.
 */
final class GalleryPickClickListener implements View.OnClickListener {
    final Second_Activity td;

    GalleryPickClickListener(Second_Activity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        Intent gallery = new Intent(this.td, ImageSelectionActivity.class);
        gallery.putExtra("noOfImage", 1);
        this.td.startActivity(gallery);
        this.td.finish();
    }
}
