/*
 * Click handler that opens the app's own store listing through EnterActivity.openLink, building
 * the market details URI from the running package name.
 */
package garuda.photoeditor.nature.Activity;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final EnterActivity activity;

    RateClickListener(EnterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.openLink("market://details?id=" + this.activity.getPackageName());
    }
}
