/*
 * Listener for a Facebook interstitial owned by EraseActivity, whose callbacks only write fixed
 * log lines: display and dismissal at error level, and load, click and impression at debug level.
 */
package garuda.photoeditor.nature.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class EraseInterstitialAdListener implements InterstitialAdListener {
    final EraseActivity activity;

    EraseInterstitialAdListener(EraseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Only the SDK's error message is logged; nothing is retried here and EraseActivity is not
        // told that the load failed.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
