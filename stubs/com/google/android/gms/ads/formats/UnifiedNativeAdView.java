package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): the native ad's root view,
 * a plain FrameLayout that layouts can hold.
 */
public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    /**
     * Registers nothing for clicks or impressions, unlike the SDK.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
    }
}
