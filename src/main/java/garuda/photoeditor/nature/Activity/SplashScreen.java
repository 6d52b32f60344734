/*
 * Launch screen that starts loading an AdMob interstitial, settles storage permissions, then after
 * a three-second delay opens EnterActivity and shows the interstitial if it has loaded by then.
 * Pre-M devices skip permissions and just post the delayed navigation. On M and later it requests
 * whichever of read and write storage are missing: with none missing it posts the delay at once;
 * otherwise the result callback posts it when both are granted, or shows a toast and finishes the
 * activity on denial.
 */
package garuda.photoeditor.nature.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashScreen extends Activity {

    private InterstitialAd interstitialAd;

    /**
     * Returns true when no request is needed, that is before M or when already granted. Otherwise
     * it adds the permission to the list and returns shouldShowRequestPermissionRationale's
     * answer.
     */
    private boolean addPermissionIfNeeded(List<String> permissions, String permission) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {

            return true;
        }

        permissions.add(permission);
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Order: start EnterActivity, show the interstitial if it is loaded, then finish so that back
     * does not return to the splash.
     */
    final void goToEnterActivity() {

        startActivity(new Intent(this, EnterActivity.class));
        showInterstitialAd();
        finish();
    }

    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> errorMsgs = new ArrayList<>();
            List<String> permissions = new ArrayList<>();
            if (!addPermissionIfNeeded(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                errorMsgs.add("Read Storage");
            }
            if (!addPermissionIfNeeded(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                errorMsgs.add("Write Storage");
            }
            // Request code 111 is what onRequestPermissionsResult matches on; with nothing
            // missing, the three-second navigation is posted directly.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 111);
            } else {
                new Handler().postDelayed(new SplashPermissionNavigateRunnable(this), 3000);
            }
        }
    }

    /**
     * Creates a new interstitial on each call. Its listener only logs, so navigation never waits
     * for the load, and the ad's state at the three-second mark decides whether it is shown.
     */
    public void loadInterstitialAd() {

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdIds.admobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new SplashAdListener(this));
    }

    public void showInterstitialAd() {
        // A missing or not-yet-loaded ad is logged and skipped, leaving the navigation in
        // goToEnterActivity unaffected.
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
            return;
        }
        this.interstitialAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        // Registers the given device hash as a test device in the Facebook ads SDK settings.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        loadInterstitialAd();
        // requestStoragePermissions repeats this SDK check, so the else branch here is the only
        // path for pre-M devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            new Handler().postDelayed(new SplashNavigateRunnable(this), 3000L);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Other request codes go to the superclass; only 111 from requestStoragePermissions is
        // handled here.
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Both entries are pre-set to PERMISSION_GRANTED, so a permission left out of the
        // request because it was already granted still counts as granted.
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // permissions and grantResults are parallel arrays; an empty result leaves both defaults
        // in place, which counts as granted.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        // Example: the request held only WRITE and the user denied it, so WRITE maps to
        // PERMISSION_DENIED while READ keeps its default, and the else branch runs.
        if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(new SplashStorageGrantedRunnable(this), 3000L);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
