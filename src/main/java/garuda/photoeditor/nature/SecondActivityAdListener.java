/*
 * Video lifecycle callbacks for the native ad's video. The end-of-video event only passes through
 * to the base class, so nothing custom happens.
 */
package garuda.photoeditor.nature;

import com.google.android.gms.ads.VideoController;

final class SecondActivityAdListener extends VideoController.VideoLifecycleCallbacks {
    final Second_Activity activity;

    SecondActivityAdListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
