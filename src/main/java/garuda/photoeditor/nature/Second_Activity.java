package garuda.photoeditor.nature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import garuda.photoeditor.nature.Activity.AdIds;
import garuda.photoeditor.nature.Activity.FreeCropActivity;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

/**
 * Home screen: Camera, Gallery and My Creations, an AdMob native ad slot and a Facebook
 * interstitial. A camera photo goes on to FreeCropActivity the way a gallery pick does.
 */
public class Second_Activity extends AppCompatActivity {
    UnifiedNativeAd nativeAd;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ((Button) findViewById(R.id.btnCamera)).setOnClickListener(new CameraCaptureClickListener(this));
        ((Button) findViewById(R.id.btnGallery)).setOnClickListener(new GalleryPickClickListener(this));
        ((Button) findViewById(R.id.btnMyCreation)).setOnClickListener(new MyCreationClickListener(this));
        loadNativeAd();
        loadInterstitialAd();
    }

    private void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(this, AdIds.admobNativeId)
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeAdFailedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's texts to the inflated admob_native layout and follows its video.
     */
    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        Button callToAction = (Button) adView.findViewById(R.id.ad_call_to_action);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        ad.getVideoController().setVideoLifecycleCallbacks(new SecondActivityAdListener(this));
        adView.setNativeAd(ad);
    }

    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        this.interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial only when it has finished loading; otherwise it logs and returns.
     */
    void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        } else {
            this.interstitialAd.show();
        }
    }

    /**
     * The camera's photo (request code 0) is handed on as a gallery pick is: through
     * ImageSelectionActivity.selectedBitmap to FreeCropActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            ImageSelectionActivity.selectedBitmap = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(this, FreeCropActivity.class));
        }
    }
}
