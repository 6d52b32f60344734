package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): native ad
 * callbacks. Only onError is ever called, since the stand-in never fills.
 */
public interface NativeAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
