package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): banner sizes.
 */
public class AdSize {
    /**
     * Holds no height or width, unlike the SDK's sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
