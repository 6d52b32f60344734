package garuda.photoeditor.nature.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.AdSettings;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch screen. It asks for storage permissions on API 23+ and opens EnterActivity after a 3 s
 * delay. It closes if either permission is refused.
 */
public class SplashScreen extends Activity {

    private com.google.android.gms.ads.i interstitialAd;

    /**
     * Returns true when no request is needed (below API 23 or already granted). Otherwise it
     * appends to the list and returns the rationale flag.
     */
    private boolean addPermissionIfNeeded(List<String> permissions, String permission) {

        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {

            return true;
        }

        permissions.add(permission);
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Starts EnterActivity, then shows the interstitial only if one is ready, then closes the
     * splash.
     */
    final void goToEnterActivity() {

        startActivity(new Intent(this, EnterActivity.class));
       showInterstitialAd();
        finish();
    }

    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> errorMsgs = new ArrayList<>();
            String[] permission = {"android.permission.READ_EXTERNAL_STORAGE"};
            List<String> permissions = new ArrayList<>();
            if (!addPermissionIfNeeded(permissions, permission[0])) {
                errorMsgs.add("Read Storage");
            }
            String[] permission2 = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!addPermissionIfNeeded(permissions, permission2[0])) {
                errorMsgs.add("Write Storage");
            }
            // Nothing to ask means both are already granted, so it goes straight to the delayed
            // navigation.
            if (permissions.size() > 0) {
                // Request code 111 must match the check in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 111);
            } else {
                new Handler().postDelayed(new SplashPermissionNavigateRunnable(this), 3000);
            }
        }
    }

    public void loadInterstitialAd() {

        this.interstitialAd = new com.google.android.gms.ads.i(this);
        this.interstitialAd.a(AdIds.admobInterstitialId);
        this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        this.interstitialAd.a(new SplashAdListener(this));
    }

    public void showInterstitialAd() {
        // Returns early with a log when the field is null or b() is false.
        if (this.interstitialAd == null || !this.interstitialAd.b()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
            return;
        }
        this.interstitialAd.c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_first_splash);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        loadInterstitialAd();
        if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermissions();
        } else {
            new Handler().postDelayed(new SplashNavigateRunnable(this), 3000L);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Both entries are pre-set to 0 (PERMISSION_GRANTED), so a permission left out of the
        // request because it was already granted still counts as granted.
        Map<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
        perms.put("android.permission.READ_EXTERNAL_STORAGE", 0);
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        if (perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == 0 && perms.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() == 0) {
            new Handler().postDelayed(new SplashStorageGrantedRunnable(this), 3000L);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // Denying either permission ends the app here with no retry.
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
