package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad object,
 * used only as the handle passed back to listeners.
 */
public interface Ad {
}
