/*
 * AdMob listener that tells the user about a failed native ad load with a short toast that
 * includes the numeric error code.
 */
package garuda.photoeditor.nature;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

final class NativeAdFailedListener extends AdListener {
    final Second_Activity activity;

    NativeAdFailedListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The literal 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, 0).show();
    }
}
