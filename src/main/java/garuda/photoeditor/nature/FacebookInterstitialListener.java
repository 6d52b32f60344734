/*
 * Audience Network interstitial listener that writes every lifecycle event of the ad to the log
 * under the tag "Tag FB". It takes no other action, so loading, showing and dismissing have no
 * further effect on the activity.
 */
package garuda.photoeditor.nature;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class FacebookInterstitialListener implements InterstitialAdListener {
    final Second_Activity activity;

    FacebookInterstitialListener(Second_Activity activity) {
        this.activity = activity;
    }

    public void onError(Ad ad, AdError adError) {
        // A failed load is only logged. There is no retry here, so the interstitial stays unshown
        // until something else requests a new one.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }

    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }
}
