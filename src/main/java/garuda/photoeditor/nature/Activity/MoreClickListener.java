/*
 * Click handler that only asks the given EnterActivity to open the more-apps link held in
 * AppConstants.
 */
package garuda.photoeditor.nature.Activity;

import android.view.View;

import garuda.photoeditor.nature.utils.AppConstants;

/**
 * Opens the publisher's other apps in the store.
 */
class MoreClickListener implements View.OnClickListener {
    final EnterActivity activity;

    MoreClickListener(EnterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.openLink(AppConstants.moreAppsLink);
    }
}
