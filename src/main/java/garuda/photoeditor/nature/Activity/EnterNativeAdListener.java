/*
 * Handles the Facebook native ad's load result for EnterActivity: errors are logged, and a
 * successful load passes the ad to populateNativeAdView for rendering.
 */
package garuda.photoeditor.nature.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class EnterNativeAdListener implements NativeAdListener {
    final EnterActivity activity;

    EnterNativeAdListener(EnterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The identity check skips callbacks from any ad object that is no longer the activity's
        // current nativeAd.
        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {
            this.activity.populateNativeAdView(this.activity.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
