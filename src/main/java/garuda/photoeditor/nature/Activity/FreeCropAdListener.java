package garuda.photoeditor.nature.Activity;

import android.util.Log;

/**
 * Holds the activity but only logs. a(int) logs the integer it receives and d() logs a fixed line;
 * the other overrides are empty.
 */
class FreeCropAdListener extends com.google.android.gms.ads.b_2 {
    final FreeCropActivity activity;

    FreeCropAdListener(FreeCropActivity activity) {

        this.activity = activity;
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
