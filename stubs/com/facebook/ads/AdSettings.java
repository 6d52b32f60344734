package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): test device
 * registration does nothing here.
 */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
