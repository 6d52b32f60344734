package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shortened name
 * the code calls: the ad listener. a(int) is the failed load with its error code, d() the loaded
 * ad; a(), c() and e() are the closed, opened and clicked events. Only a(int) is ever called.
 */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
