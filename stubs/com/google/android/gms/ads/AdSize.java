package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): banner sizes, under the
 * shortened name the app calls (a, the standard banner).
 */
public class AdSize {
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
