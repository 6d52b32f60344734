package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): the callbacks the
 * interstitial and native ad listeners share. Only onError is ever called, since the stand-in
 * never fills.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
