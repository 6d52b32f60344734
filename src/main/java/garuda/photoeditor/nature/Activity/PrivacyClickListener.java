/*
 * Click handler that only asks the given EnterActivity to open the privacy policy address held in
 * AppConstants.
 */
package garuda.photoeditor.nature.Activity;

import android.view.View;

import garuda.photoeditor.nature.utils.AppConstants;

/**
 * Opens the privacy policy page.
 */
class PrivacyClickListener implements View.OnClickListener {
    final EnterActivity activity;

    PrivacyClickListener(EnterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.openLink(AppConstants.privacyPolicyUrl);
    }
}
