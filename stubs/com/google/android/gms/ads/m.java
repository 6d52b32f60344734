package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shortened name
 * the code calls: the VideoController of a native ad. a_2 is its VideoLifecycleCallbacks, with
 * a() the video's end.
 */
public class m {

    public void setVideoLifecycleCallbacks(a_2 callbacks) {
    }

    public abstract static class a_2 {

        public void a() {
        }
    }
}
