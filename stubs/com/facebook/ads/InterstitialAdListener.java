package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): interstitial
 * callbacks. Only onError is ever called, since the stand-in never fills.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
