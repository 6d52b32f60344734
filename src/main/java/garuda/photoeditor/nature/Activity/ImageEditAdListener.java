package garuda.photoeditor.nature.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the activity reference unused. onAdFailedToLoad logs the error code and onAdLoaded logs a
 * fixed line; the others are empty.
 */
class ImageEditAdListener extends AdListener {
    final ImageEdit activity;

    ImageEditAdListener(ImageEdit activity) {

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
