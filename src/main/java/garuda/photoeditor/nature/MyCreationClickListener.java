package garuda.photoeditor.nature;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.nature.Activity.MyCreationActivity;

/**
 * Opens the saved creations screen, then tries to show an interstitial over it.
 */
final class MyCreationClickListener implements View.OnClickListener {
    final Second_Activity td;

    MyCreationClickListener(Second_Activity activity) {
        this.td = activity;
    }

    public void onClick(View v) {
        Intent gallery = new Intent(this.td, MyCreationActivity.class);
        this.td.startActivity(gallery);
        this.td.showInterstitialAd();
    }
}
