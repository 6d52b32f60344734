/*
 * Serves as the start screen, showing a native ad and routing buttons to other screens. At
 * creation it binds the buttons and begins loading the native ad through EnterNativeAdListener,
 * which is handed this activity and can call populateNativeAdView to draw the ad into
 * native_ad_container. Every onResume replaces the interstitial with a freshly loading one. The
 * start button opens Second_Activity and then shows that interstitial if it has loaded. Rate,
 * share, more and privacy clicks go to separate listener classes, each given this activity.
 */
package garuda.photoeditor.nature.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.Second_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles only the start button's click itself; the other four buttons get their own listener
 * objects in onCreate.
 */
public class EnterActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout moreButton;
    LinearLayout privacyButton;
    LinearLayout shareButton;
    private ImageView startButton, rateButton;
    NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * Null until the first onResume; after that it always holds the most recently created ad,
     * whether loaded or not.
     */
    private InterstitialAd interstitialAd;

    /**
     * Binds an ad's metadata into a freshly inflated native_ad_layout_1 view. It unregisters the
     * ad from any earlier views first, so that the registration at the end can attach it to this
     * new view.
     */
    void populateNativeAdView(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdContainer, false);
        // Clearing the container before adding means a repeated call leaves a single ad view
        // rather than a stack of them.
        if (nativeAdContainer != null)
            nativeAdContainer.removeAllViews();

        nativeAdContainer.addView(nativeAdView);

        // Create native UI using the ad metadata.
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices icon first in its container, which is looked up on the
        // activity layout, not inside the inflated ad view.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon, clickableViews);
    }

    /**
     * The load is asynchronous, so this returns before any ad view exists; the outcome reaches
     * EnterNativeAdListener.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdIds.facebookNativeId);
        nativeAd.setAdListener(new EnterNativeAdListener(this));
        nativeAd.loadAd();
    }

    public void openLink(String url) {
        // Any app that handles the URI may open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This toast shows whenever no app can handle the URI.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only an OK result for request code 1010 closes this screen; other results leave it open.
        if (i2 == RESULT_OK && i == 1010) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Navigation happens whether or not the interstitial is ready; when it is not,
        // showInterstitialAd only writes a log line.
        if (view.getId() == R.id.llStart) {
            startActivity(new Intent(this, Second_Activity.class));
            showInterstitialAd();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadNativeAd();
        this.startButton = (ImageView) findViewById(R.id.llStart);
        this.startButton.setOnClickListener(this);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.shareButton = (LinearLayout) findViewById(R.id.share);
        this.moreButton = (LinearLayout) findViewById(R.id.more);
        this.privacyButton = (LinearLayout) findViewById(R.id.privacy);
        this.rateButton.setOnClickListener(new RateClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        this.privacyButton.setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is created on every resume and replaces the previous one, which is
        // destroyed. Returning to this screen therefore always starts a fresh load.
        loadInterstitialAd();
    }

    /**
     * Destroying the old ad before replacing it releases it; the new one starts loading at once
     * and reports to EnterInterstitialAdListener.
     */
    public void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        this.interstitialAd.setAdListener(new EnterInterstitialAdListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Shows the ad only when one exists and has finished loading; otherwise it logs and returns
     * immediately, so callers never wait on an ad.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        } else {
            this.interstitialAd.show();
        }
    }
}
