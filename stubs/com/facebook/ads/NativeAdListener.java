package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): native ad
 * callbacks. Only onError is ever called, since the stand-in never fills.
 */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
