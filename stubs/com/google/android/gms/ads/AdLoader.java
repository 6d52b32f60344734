package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): a native ad loader that
 * never fills. loadAd reports ERROR_CODE_NO_FILL to the ad listener on the main looper, after the
 * call returns, as the network SDK would.
 */
public class AdLoader {
    private final b_2 adListener;

    AdLoader(b_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private b_2 adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(j.b_2 loadedListener) {
            return this;
        }

        public Builder withAdListener(b_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this.adListener);
        }
    }
}
