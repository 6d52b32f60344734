package garuda.photoeditor.nature.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Holds the activity but only logs. onAdFailedToLoad logs the error code and onAdLoaded logs a
 * fixed line; the other overrides are empty.
 */
class FreeCropAdListener extends AdListener {
    final FreeCropActivity activity;

    FreeCropAdListener(FreeCropActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
