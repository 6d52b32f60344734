/*
 * Crop step between picking a picture and erasing it: onCreate loads the shared selected bitmap
 * into the crop view, and Done overwrites that shared bitmap with the crop before EraseActivity
 * starts. A new interstitial is requested on every resume, so the ad that Done tries to show is
 * the one loaded since the screen last came to the front.
 */
package garuda.photoeditor.nature.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import garuda.photoeditor.nature.Activity.view.FreeCropView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

/**
 * Free crop screen. Shows ImageSelectionActivity.selectedBitmap; the user draws a line round the
 * subject, and Done hands what lies inside it (transparent elsewhere, trimmed) to EraseActivity
 * through the same static field.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {
    private InterstitialAd interstitialAd;
    private FreeCropView cropView;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_free_crop);
        // Kept in a field so that Done crops the bitmap this screen was opened with, and does not
        // depend on what the static field holds at that moment.
        this.picture = ImageSelectionActivity.selectedBitmap;
        this.cropView = (FreeCropView) findViewById(R.id.free_crop_view);
        this.cropView.setImageBitmap(this.picture);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The crop must be stored before startActivity, because EraseActivity takes its picture
        // from this field; with no drawn line the picture goes on unchanged.
        ImageSelectionActivity.selectedBitmap = this.cropView.getCroppedBitmap(this.picture);
        startActivity(new Intent(this, EraseActivity.class));
        // Shown after the next screen is started; if the ad has not loaded yet, this only logs.
        showInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the previous InterstitialAd with a new one and a new request.
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdIds.admobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new FreeCropAdListener(this));
    }

    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
            return;
        }
        this.interstitialAd.show();
    }
}
