package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.m;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shortened name
 * the code calls: the UnifiedNativeAd, with a() destroying it. The stand-in loader never makes
 * one. b_2 is its on-loaded listener.
 */
public abstract class j {

    public abstract void a();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract m getVideoController();

    public interface b_2 {
        void a(j unifiedNativeAd);
    }
}
