package garuda.photoeditor.nature.Activity;

import android.util.Log;

/**
 * Listener for the splash interstitial. a(int) logs the integer it gets, d() logs a fixed line,
 * the rest are empty.
 */
class SplashAdListener extends com.google.android.gms.ads.b_2 {
    final SplashScreen splashScreen;

    SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }
}
