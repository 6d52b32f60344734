/*
 * Receives each loaded AdMob unified native ad and stores it on the owning Second_Activity. It
 * then inflates the native ad layout, has the activity fill that layout with the ad's assets, and
 * puts the result in the ad placeholder frame.
 */
package garuda.photoeditor.nature;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Second_Activity activity;

    NativeAdLoadedListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The activity holds only one native ad reference, so any ad from an earlier load is
        // destroyed before it is replaced and would otherwise not be released.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        this.activity.populateNativeAdView(unifiedNativeAd, adView);
        // Clearing the frame first leaves exactly one ad view in it when a later load arrives.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
