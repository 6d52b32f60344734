package garuda.photoeditor.nature;

import android.util.Log;

import com.google.android.gms.ads.b_2;

/**
 * Logs interstitial load results for the tilt-shift screen; all other ad events are ignored.
 */
final class TiltShiftInterstitialAdListener extends b_2 {
    final TiltShiftActivity td;

    TiltShiftInterstitialAdListener(TiltShiftActivity activity) {
        this.td = activity;
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        // The int argument is the ad error code, logged here for diagnosis.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }
}
