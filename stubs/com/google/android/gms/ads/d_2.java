package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shortened name
 * the code calls: a_2 is AdRequest.Builder, and a() builds the request.
 */
public class d_2 {

    public static class a_2 extends AdRequest.Builder {

        public AdRequest a() {
            return build();
        }
    }
}
