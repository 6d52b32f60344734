/*
 * Routes a click on whatever view it is attached to into the activity's back handling, so that
 * view acts as the back key.
 */
package garuda.photoeditor.nature.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ImageSelectionActivity activity;

    BackClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
