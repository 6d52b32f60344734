package garuda.photoeditor.nature.Activity;

import android.util.Log;

/**
 * Keeps the activity reference unused. a(int) logs the integer passed in and d() logs a fixed
 * line; the others are empty.
 */
class ImageEditAdListener extends com.google.android.gms.ads.b_2 {
    final ImageEdit activity;

    ImageEditAdListener(ImageEdit activity) {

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
