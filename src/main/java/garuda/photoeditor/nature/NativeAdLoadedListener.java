package garuda.photoeditor.nature;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a freshly loaded native ad in the placeholder.
 */
final class NativeAdLoadedListener implements com.google.android.gms.ads.formats.j.b_2 {
    final Second_Activity td;

    NativeAdLoadedListener(Second_Activity activity) {
        this.td = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.j unifiedNativeAd) {
        // The earlier ad is destroyed before the new one replaces it, so its resources are
        // released.
        if (this.td.nativeAd != null) {
            this.td.nativeAd.a();
        }
        this.td.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = (FrameLayout) this.td.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.td.getLayoutInflater().inflate(R.layout.admob_native, null);
        this.td.populateNativeAdView(unifiedNativeAd, adView);
        // Clearing the placeholder first keeps a single ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
