package garuda.photoeditor.nature;

import android.widget.Toast;

import com.google.android.gms.ads.b_2;

/**
 * Reports a failed native ad load to the user with its error code.
 */
final class NativeAdFailedListener extends b_2 {
    final Second_Activity td;

    NativeAdFailedListener(Second_Activity activity) {
        this.td = activity;
    }

    @Override
    public void a(int errorCode) {
        Toast.makeText(this.td, "Failed to load native ad: " + errorCode, 0).show();
    }
}
