/*
 * AdMob listener for the tilt-shift screen's interstitial. It logs a successful load and a failed
 * load with its numeric error code. Open, click and close events do nothing.
 */
package garuda.photoeditor.nature;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class TiltShiftInterstitialAdListener extends AdListener {
    final TiltShiftActivity activity;

    TiltShiftInterstitialAdListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // After a failed load, isLoaded stays false, so showInterstitialAd only logs and does not
        // show anything.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }
}
