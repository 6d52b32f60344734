/*
 * Tilt-shift screen that shows the bitmap cached by Sticker_Text_Activity. It builds two blurred
 * copies of that bitmap on a background thread and hands them to a TiltShiftController. The
 * controller receives the image view's touch events, and three option layouts set its mode. Save
 * draws the edit frame into a bitmap, trims fully transparent edges, publishes the result in the
 * static sharedBitmap, starts the share screen, writes a PNG to the app folder on external storage
 * and asks the media scanner to index it. An interstitial ad is requested on every resume and
 * shown after saving if it has loaded.
 */
package garuda.photoeditor.nature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import garuda.photoeditor.nature.Activity.AdIds;
import garuda.photoeditor.nature.Activity.ShareActivity;
import garuda.photoeditor.nature.tiltshift.blur.BitmapBlur;
import garuda.photoeditor.nature.tiltshift.blur.TiltShiftController;
import garuda.photoeditor.nature.utils.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TiltShiftActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Absolute path of the last PNG that saveBitmapAndScan tried to write. It is static, so it
     * outlives this activity, and it stays null until a save runs.
     */
    public static String savedImagePath = null;

    /**
     * Trimmed capture of the edit frame, assigned before ShareActivity starts. Being public and
     * static, it can be read from other classes without going through an intent.
     */
    public static Bitmap sharedBitmap;
    LinearLayout blurLinearLayout;
    LinearLayout blurCloseLayout;
    LinearLayout blurRoundLayout;
    protected AppCompatActivity activity;
    protected Context appContext;
    private FrameLayout frameMain;
    /**
     * Null until generateBlurVariants delivers its result on the main thread. The touch listener
     * and all three mode listeners dereference it, so they depend on that having happened.
     */
    TiltShiftController blurProcessor;
    private ImageView saveButton;
    private KProgressHUD progressHud;
    private ImageView backgroundView;
    private InterstitialAd interstitialAd;

    /**
     * Only the save button is routed here; clicks from any other id are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                saveAndShare();
                return;
            default:
                return;
        }
    }
    /**
     * Renders the view at its current laid-out size into an ARGB_8888 bitmap and trims the
     * transparent edges. The view must already be laid out, because createBitmap throws when the
     * width or height is 0.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return cropTransparentBorders(bmp);
    }

    /**
     * Writes the bitmap as a PNG named from the current local time in yyyyMMdd_HHmmss form inside
     * the app folder. Two saves within the same second produce the same name, and the later one
     * replaces the file.
     */
    private void saveBitmapAndScan(Bitmap bitmap) {
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root.getAbsolutePath() + "/" + AppConstants.appFolder);
        // mkdirs creates any missing parent folders and does nothing if the folder already exists.
        dir.mkdirs();
        String iname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file = new File(dir, iname);
        file.renameTo(file);
        String localPath = "file://" + root.getAbsolutePath() + "/" + AppConstants.appFolder + "/" + iname;
        // savedImagePath is set before the write is attempted, so it holds this path even if the
        // write then fails.
        savedImagePath = root.getAbsolutePath() + "/" + AppConstants.appFolder + "/" + iname;
        Log.e("uri", "" + savedImagePath);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The file is announced twice: once through MediaScannerConnection.scanFile with the
            // PNG MIME type, and once through the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast for the
            // same path.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/png"}, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(localPath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The capture runs first, while the frame is still on screen. ShareActivity is then started
     * with request code 111 and finish is requested. Because finish only schedules the teardown,
     * the file write and the ad call that follow still run on the main thread in this activity.
     */
    private void saveAndShare() {
        Log.v("TAG", "saveImageInCache is called");
        sharedBitmap = captureView(this.frameMain);
        Log.println(Log.ASSERT, "h", "" + sharedBitmap.getHeight());
        Log.println(Log.ASSERT, "w", "" + sharedBitmap.getWidth());
        startActivityForResult(new Intent(this, ShareActivity.class), 111);
        finish();
        saveBitmapAndScan(sharedBitmap);
        showInterstitialAd();
    }

    // Builds the two blurred variants off the main thread, then creates the tilt-shift controller
    private void generateBlurVariants() {
        final Bitmap sourceBitmap = Sticker_Text_Activity.cachedBitmap;
        // false is passed as showBlocked, which sets the HUD to not cancellable, so it stays up
        // until the subscriber calls hideProgressDialog.
        showProgressDialog("\u6b63\u5728\u751f\u6210\u9ad8\u65af\u6a21\u7cca\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019", false);
        // Both blurs, with arguments 5 and 8, run on the computation scheduler so the main thread
        // stays free. The result is observed on the main thread because the controller is built
        // from the activity and the HUD is dismissed there.
        Observable.just(sourceBitmap).subscribeOn(Schedulers.computation()).map(srcBitmap -> {
            return new Bitmap[]{BitmapBlur.blurBitmap(appContext, srcBitmap, 5),
                    BitmapBlur.blurBitmap(appContext, srcBitmap, 8)};
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmaps -> {
            // bitmaps[0] is the result with argument 5 and bitmaps[1] the result with argument 8,
            // in the order the map step built the array.
            TiltShiftActivity.this.blurProcessor = new TiltShiftController(TiltShiftActivity.this, bitmaps[0], bitmaps[1]);
            TiltShiftActivity.this.hideProgressDialog();
        });
    }

    /**
     * Returns the smallest sub-bitmap that contains every pixel with non-zero alpha. Example: in a
     * 100x80 bitmap whose visible pixels span x 10 to 89 and y 5 to 74, the result is 80x70
     * starting at (10,5). A fully transparent bitmap leaves largeX at -1, and the method returns
     * null.
     */
    Bitmap cropTransparentBorders(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        // The bounds start outside the image so that the first visible pixel replaces them: the
        // small bounds start at the size and the large bounds at -1.
        int smallX = imgWidth, largeX = -1, smallY = imgHeight, largeY = -1;
        for (int j = 0; j < bitmap.getHeight(); j += 1) {
            for (int i = 0; i < bitmap.getWidth(); i += 1) {
                // Shifting the ARGB int right by 24 and masking with 255 gives the alpha byte,
                // from 0 to 255.
                if (((bitmap.getPixel(i, j) >> 24) & 255) > 0) {
                    if (i < smallX) {
                        smallX = i;
                    }
                    if (i > largeX) {
                        largeX = i;
                    }
                    if (j < smallY) {
                        smallY = j;
                    }
                    if (j > largeY) {
                        largeY = j;
                    }
                }
            }
        }
        if (largeX < smallX || largeY < smallY) {
            return null;
        }
        // Both bounds are inclusive pixel indices, hence the +1 in width and height.
        return Bitmap.createBitmap(bitmap, smallX, smallY, (largeX - smallX) + 1, (largeY - smallY) + 1);
    }
    public void hideProgressDialog() {
        this.progressHud.dismiss();
    }

    /**
     * A null or empty label or details text is passed to the HUD as null, so that line shows no
     * text. showBlocked goes straight to setCancellable, so true makes the HUD cancellable.
     */
    public void showProgressDialogWithMessage(String statusCodeString, String subText, boolean showBlocked) {
        this.progressHud.setCancellable(showBlocked);
        if (statusCodeString == null || statusCodeString.length() <= 0) {
            this.progressHud.setLabel(null);
        } else {
            this.progressHud.setLabel(statusCodeString);
        }
        if (subText == null || subText.length() <= 0) {
            this.progressHud.setDetailsLabel(null);
        } else {
            this.progressHud.setDetailsLabel(subText);
        }
        this.progressHud.show();
    }

    /**
     * Shows the HUD with only a main label; the empty details string becomes null in
     * showProgressDialogWithMessage.
     */
    public void showProgressDialog(String message, boolean showBlocked) {
        showProgressDialogWithMessage(message, "", showBlocked);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiltshift);
        this.activity = this;
        this.appContext = getApplicationContext();
        this.frameMain = (FrameLayout) findViewById(R.id.frame_main);
        this.backgroundView = (ImageView) findViewById(R.id.imgbg);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.backgroundView.setImageBitmap(Sticker_Text_Activity.cachedBitmap);
        // One HUD is created here and reused by every show and hide call. It must exist before
        // generateBlurVariants runs, because that method shows it at once.
        this.progressHud = KProgressHUD.create(this.activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        this.backgroundView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touch events go to the controller. For ACTION_DOWN, its return value decides
                // whether the view receives the rest of the gesture.
                return TiltShiftActivity.this.blurProcessor.onTouchEvent(event);
            }
        });
        generateBlurVariants();
        this.blurCloseLayout = (LinearLayout) findViewById(R.id.text_blur_close);
        this.blurRoundLayout = (LinearLayout) findViewById(R.id.text_blur_round);
        this.blurLinearLayout = (LinearLayout) findViewById(R.id.text_blur_linear);
        // Through their listeners, the close, round and linear layouts set controller modes 0, 2
        // and 1 respectively.
        this.blurCloseLayout.setOnClickListener(new TiltShiftBlurClickListener(this));
        this.blurRoundLayout.setOnClickListener(new TiltShiftRoundClickListener(this));
        this.blurLinearLayout.setOnClickListener(new TiltShiftLinearClickListener(this));
    }

    /**
     * Each call builds a new InterstitialAd, replacing the previous instance, and requests an ad.
     * onResume calls it every time the screen comes back to the foreground.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdIds.admobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new TiltShiftInterstitialAdListener(this));
    }

    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Shows the ad only if it has finished loading; otherwise it logs and returns at once, so
     * saving never waits for an ad.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        } else {
            this.interstitialAd.show();
        }
    }
}
