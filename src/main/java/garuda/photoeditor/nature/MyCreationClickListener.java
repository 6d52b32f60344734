/*
 * Click handler that starts MyCreationActivity and then, in the same tap, asks the owning
 * Second_Activity to show its interstitial ad.
 */
package garuda.photoeditor.nature;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.nature.Activity.MyCreationActivity;

final class MyCreationClickListener implements View.OnClickListener {
    final Second_Activity activity;

    MyCreationClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MyCreationActivity.class));
        this.activity.showInterstitialAd();
    }
}
