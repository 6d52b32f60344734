package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): a native ad that
 * never fills. loadAd reports NO_FILL to the listener on the main looper, after the call
 * returns; the asset getters are never reached and return nothing.
 */
public class NativeAd extends NoFillAd {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void unregisterView() {
    }

    /**
     * Records no clicks or impressions, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
