package garuda.photoeditor.nature.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the splash interstitial. onAdFailedToLoad logs the error code, onAdLoaded logs a
 * fixed line, the rest are empty.
 */
class SplashAdListener extends AdListener {
    final SplashScreen splashScreen;

    SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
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
