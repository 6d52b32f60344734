/*
 * Final screen after an edit: it shows the result bitmap held statically by TiltShiftActivity and
 * shares the saved file through a send intent, either pinned to one app's package or offered
 * through the chooser. A Facebook native ad is requested in onCreate, and renderNativeAd draws it
 * once ShareNativeAdListener reports that this activity's current ad has loaded. A Facebook
 * interstitial is reloaded on every resume but is shown only when the user goes home. Sharing
 * relies on TiltShiftActivity.savedImagePath naming the saved file, and the view setup relies on
 * setContentView having run first.
 */
package garuda.photoeditor.nature.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.TiltShiftActivity;
import garuda.photoeditor.nature.utils.AppConstants;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout saveLayout;
    FrameLayout finalFrame;
    /**
     * Replaced on each resume; showInterstitialAd reads it when the user taps home.
     */
    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdLayout;
    /**
     * Package-private so ShareNativeAdListener can compare the loaded ad against it; it is
     * assigned in loadNativeAd and destroyed in onDestroy.
     */
    NativeAd nativeAd;
    private ImageView shareImage;
    private ProgressBar progressBar;
    private TextView saveText;
    private TextView remainingText;
    private ImageView homeButton;
    private ImageView moreButton;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView whatsappButton;
    private ImageView backButton;
    private int counter = 0;
    private Handler handler = new Handler();

    /**
     * Called by ShareNativeAdListener when the current ad loads. It inflates a fresh ad layout
     * into native_ad_container, fills the text fields from the ad, adds the AdChoices view and
     * binds the ad to the new layout.
     */
    void renderNativeAd(NativeAd ad) {
        // Releases the ad's earlier view binding so that it can be registered again on the layout
        // inflated below.
        ad.unregisterView();
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the container as parent gives correct layout params, while attachToRoot false
        // leaves the adding to be done explicitly after the old children are cleared.
        this.nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, this.nativeAdContainer, false);
        if (this.nativeAdContainer != null) {
            this.nativeAdContainer.removeAllViews();
        }
        this.nativeAdContainer.addView(this.nativeAdLayout);
        ((LinearLayout) findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this, ad, true), 0);

        AdIconView iconView = (AdIconView) this.nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) this.nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) this.nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) this.nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = (Button) this.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; its text is set either way.
        callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // Only the title and the call-to-action button in clickableViews open the ad on tap;
        // mediaView and iconView receive the ad's media and icon.
        ad.registerViewForInteraction(this.nativeAdLayout, mediaView, iconView, clickableViews);
    }

    /**
     * Binds the controls and registers this activity as their click listener, so onClick
     * dispatches by view id; the progress bar and the save text start hidden.
     */
    private void initViews() {
        this.homeButton = (ImageView) findViewById(R.id.icHome);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.homeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        this.shareImage = (ImageView) findViewById(R.id.main_share_image);

        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.GONE);

        this.saveText = (TextView) findViewById(R.id.txt_save);
        this.saveText.setVisibility(View.GONE);

        this.moreButton = (ImageView) findViewById(R.id.ivMore);
        this.moreButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.ivFacebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.ivInsta);
        this.instagramButton.setOnClickListener(this);
        this.whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.saveLayout = (LinearLayout) findViewById(R.id.saveLinear);
        this.saveLayout.setOnClickListener(this);


        this.remainingText = (TextView) findViewById(R.id.textRemaning);
        this.finalFrame = (FrameLayout) findViewById(R.id.finalFrame);
        this.remainingText.setOnClickListener(this);

        // Runs last so that shareImage is already bound when the bitmap is set.
        showSharedImage();
    }

    /**
     * Starts an asynchronous load; the ad is drawn later through the listener, and only if
     * this.nativeAd still refers to the ad that loaded.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, AdIds.facebookNativeId);
        this.nativeAd.setAdListener(new ShareNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    private void showSharedImage() {
        // With no stored bitmap the image view keeps whatever its layout gives it.
        if (TiltShiftActivity.sharedBitmap != null) {
            this.shareImage.setImageBitmap(TiltShiftActivity.sharedBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller sees back as a successful return.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        String message;
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                return;
            case R.id.ivFacebook:
                message = "Facebook doesn't installed";
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(TiltShiftActivity.savedImagePath)));
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivInsta:
                message = "Instagram doesn't installed";
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(TiltShiftActivity.savedImagePath)));
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivMore:
                // No package is set, so the chooser lists every app that accepts the send intent.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(TiltShiftActivity.savedImagePath)));
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            case R.id.ivWhatsapp:
                message = "WhatsApp doesn't installed";
                try {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(TiltShiftActivity.savedImagePath)));
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.icHome:
                // Order: EnterActivity is started and this screen finished, then the interstitial
                // is shown if it has loaded; otherwise it is only logged and skipped.
                startActivity(new Intent(this, EnterActivity.class));
                finish();
                showInterstitialAd();
                return;
            // Any other id, including views registered in initViews that have no case here, does
            // nothing.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // The native load starts before initViews; the ad is drawn later from the listener
        // callback.
        loadNativeAd();

        // Lets file:// URIs be shared with other apps on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Looked up by name through reflection; if the lookup or the call fails, the error
                // is printed and startup carries on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after setContentView, which findViewById needs, and after the StrictMode change.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is created and loaded on every resume, replacing the previous one,
        // which is destroyed.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad created in onCreate before the superclass teardown.
        this.nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Only onResume calls it in the code here. The listener only logs, so readiness is checked
     * later through isAdLoaded in showInterstitialAd.
     */
    public void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        this.interstitialAd.setAdListener(new ShareInterstitialAdListener(this));

        this.interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        // Treats a never-created ad and an ad whose load has not finished or has failed the same
        // way: nothing is shown and the caller carries on.
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            return;
        }

        this.interstitialAd.show();
    }

}
