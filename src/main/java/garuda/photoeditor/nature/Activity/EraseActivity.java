/*
 * Lets the user erase parts of the shared ImageSelectionActivity.selectedBitmap and passes the
 * result on. At creation bindViews wires every button and seek bar and posts SetupRunnable, which
 * later builds two EraseView layers sized to mainLayout. Each tool button sets editView's mode and
 * touch handling and slides in the matching seek bar, and the seek listeners feed offset, radius
 * and threshold into editView. Saving runs AutoCropTask, which writes the erased and cropped
 * bitmap back into the same static field before opening ImageEdit with request code 111. An
 * interstitial is reloaded on every resume and shown after saving.
 */
package garuda.photoeditor.nature.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import garuda.photoeditor.nature.Activity.view.EraseView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;
import garuda.photoeditor.nature.listener.StickerTouchListener;
import garuda.photoeditor.nature.utils.AppConstants;

/**
 * Every button shares this one click handler, which dispatches on the view id.
 */
public class EraseActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout autoButton;
    public LinearLayout manualButton;
    public LinearLayout restoreButton;
    public LinearLayout zoomButton;
    private LinearLayout offsetSeekLayout;
    private LinearLayout thresholdSeekLayout;
    private RelativeLayout mainLayout;
    private SeekBar offsetSeekBar;
    private SeekBar fineOffsetSeekBar;
    private SeekBar radiusSeekBar;
    private SeekBar thresholdSeekBar;
    private TextView manualLabel;
    private TextView autoLabel;
    private TextView restoreLabel;
    private TextView zoomLabel;
    private InterstitialAd interstitialAd;
    private ImageView backButton;
    private ImageView redoButton;
    private ImageView undoButton;
    private ImageView saveButton;
    private FrameLayout bootLayer;
    /**
     * Package-visible so the inner seek listeners can write into it; it stays null until
     * SetupRunnable has run setupEditor.
     */
    EraseView editView;
    /**
     * A second EraseView placed beneath editView with mode 5 and touch off; only the restore
     * button makes it visible.
     */
    private EraseView overlayView;
    private ImageView autoImage;
    private ImageView manualImage;
    private ImageView restoreImage;
    private ImageView zoomImage;

    /**
     * Builds the editor from the input bitmap; fitBitmap is called once per view with mainLayout's
     * current width and height, so this must run after mainLayout has its size. The editor starts
     * with touch off and mode 0, the same state the zoom button sets.
     */
    private void setupEditor(Bitmap bitmap) {
        this.editView = new EraseView(this);
        this.overlayView = new EraseView(this);
        this.editView.setImageBitmap(AppConstants.fitBitmap(bitmap, this.mainLayout.getWidth(), this.mainLayout.getHeight()));
        this.overlayView.setImageBitmap(AppConstants.fitBitmap(bitmap, this.mainLayout.getWidth(), this.mainLayout.getHeight()));
        this.editView.setTouchEnabled(false);
        this.editView.setMODE(0);
        this.editView.invalidate();
        // These presets pass through the seek listeners when the value changes: progress 500 gives
        // offset 500 - 300 = 200, 18 gives radius 18 + 10 = 28, and 20 gives threshold 20 + 10 =
        // 30.
        this.offsetSeekBar.setProgress(500);
        this.radiusSeekBar.setProgress(18);
        this.thresholdSeekBar.setProgress(20);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_rel_parent);
        // The params copy main_rel_parent's current size and are set back on it, fixing it at that
        // size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(relativeLayout.getWidth(), relativeLayout.getHeight());
        this.mainLayout.removeAllViews();
        this.mainLayout.setScaleX(1.0f);
        this.mainLayout.setScaleY(1.0f);
        // The overlay is added first so it is drawn under editView.
        this.mainLayout.addView(this.overlayView);
        this.mainLayout.addView(this.editView);
        relativeLayout.setLayoutParams(layoutParams);
        this.overlayView.setMODE(5);
        this.overlayView.setTouchEnabled(false);
        this.editView.invalidate();
        this.overlayView.setVisibility(View.GONE);
    }

    /**
     * Must run before any click or seek event, since onClick and setupEditor use the fields it
     * fills. Both offset bars share one listener, so either bar drives editView's offset on the
     * same progress - 300 scale.
     */
    private void bindViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_Back);
        this.backButton = imageView;
        imageView.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_save);
        this.saveButton = imageView2;
        imageView2.setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.iv_Zoom);
        this.zoomButton = linearLayout;
        linearLayout.setOnClickListener(this);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.iv_Restore);
        this.restoreButton = linearLayout2;
        linearLayout2.setOnClickListener(this);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.iv_Auto);
        this.autoButton = linearLayout3;
        linearLayout3.setOnClickListener(this);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.iv_Manual);
        this.manualButton = linearLayout4;
        linearLayout4.setOnClickListener(this);
        ImageView imageView3 = (ImageView) findViewById(R.id.iv_Redo);
        this.redoButton = imageView3;
        imageView3.setOnClickListener(this);
        ImageView imageView4 = (ImageView) findViewById(R.id.iv_Undo);
        this.undoButton = imageView4;
        imageView4.setOnClickListener(this);
        this.offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        this.thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        this.fineOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        OffsetSeekListener offsetSeekListener = new OffsetSeekListener(this);
        this.fineOffsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        this.offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.mainLayout = relativeLayout;
        // Posting defers setupEditor until mainLayout has been laid out and has a width and
        // height; until that run editView is null.
        relativeLayout.post(new SetupRunnable(this));
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
        this.restoreImage = (ImageView) findViewById(R.id.image_restore);
        this.restoreLabel = (TextView) findViewById(R.id.ttrestore);
        this.zoomImage = (ImageView) findViewById(R.id.image_zoom);
        this.zoomLabel = (TextView) findViewById(R.id.ttzoom);
        this.autoImage = (ImageView) findViewById(R.id.image_auto);
        this.autoLabel = (TextView) findViewById(R.id.ttauto);
        this.manualImage = (ImageView) findViewById(R.id.image_manual);
        this.manualLabel = (TextView) findViewById(R.id.tt_manual);
        this.bootLayer = (FrameLayout) findViewById(R.id.bootmlayer);
    }

    private void hideSeekLayouts() {
        this.offsetSeekLayout.setVisibility(View.GONE);
        this.thresholdSeekLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the smallest rectangle holding every pixel with nonzero alpha, found by checking
     * each pixel once, so the cost grows with width times height. For example, a 4x4 bitmap whose
     * only visible pixels are at (1,2) and (2,3) gives left 1, right 2, top 2, bottom 3, and a 2x2
     * result.
     */
    Bitmap cropToContent(Bitmap bitmap) {
        // The bounds start inverted (left at width, right at -1) so the first visible pixel sets
        // all four.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB value right by 24 and masking with 255 isolates the alpha
                // channel; only fully transparent pixels are skipped.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // If no pixel is visible, right is still -1 and below left, so a fully transparent bitmap
        // yields null rather than an empty crop.
        if (right < left || bottom < top) {
            return null;
        }
        // The +1 makes the bounds inclusive: a single visible column at x = 5 gives width 1.
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 111 is the code AutoCropTask uses to start ImageEdit; an OK result is passed up as
        // RESULT_OK to whatever started this screen before it closes.
        if (i == 111 && i2 == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only translateAnimation2 is started below; it slides bootLayer up from 200 pixels below
        // its place over 500 ms, and setFillAfter keeps it at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 200.0f);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            case R.id.iv_Auto:
                hideSeekLayouts();
                overlayView.setVisibility(View.GONE);
                // Auto mode uses the fine offset bar. Adding 300 inverts OffsetSeekListener's
                // mapping, so an offset of 200 becomes progress 500 and maps back to 200
                // unchanged.
                fineOffsetSeekBar.setProgress(editView.getOffset() + 300);
                thresholdSeekLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                bootLayer.startAnimation(translateAnimation2);
                // In every drawing mode mainLayout's touch listener is cleared, so touches reach
                // editView instead of moving the layout.
                editView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editView.setMODE(2);
                editView.invalidate();
                return;
            case R.id.iv_Back:
                hideSeekLayouts();
                overlayView.setVisibility(View.GONE);
                finish();
                return;
            case R.id.iv_Manual:
                hideSeekLayouts();
                overlayView.setVisibility(View.GONE);
                offsetSeekBar.setProgress(editView.getOffset() + 300);
                editView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editView.setMODE(1);
                editView.invalidate();
                offsetSeekLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                bootLayer.startAnimation(translateAnimation2);
                return;
            case R.id.iv_Redo:
                ProgressDialog show = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                show.setCancelable(false);
                // Redo runs on a plain thread behind a dialog that cannot be cancelled. The dialog
                // is handed to the task, and nothing in this method dismisses it.
                new Thread(new RedoTask(this, show)).start();
                return;
            case R.id.iv_Restore:
                hideSeekLayouts();
                overlayView.setVisibility(View.VISIBLE);
                // Restore uses the same offset bar as manual mode but sets mode 4 and shows
                // overlayView.
                offsetSeekBar.setProgress(editView.getOffset() + 300);
                offsetSeekLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                bootLayer.startAnimation(translateAnimation2);
                editView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editView.setMODE(4);
                editView.invalidate();
                return;
            case R.id.iv_Undo:
                ProgressDialog show2 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                show2.setCancelable(false);
                // Undo works the same way: its dialog goes to UndoTask, which runs on a new
                // thread.
                new Thread(new UndoTask(this, show2)).start();
                return;
            case R.id.iv_Zoom:
                hideSeekLayouts();
                overlayView.setVisibility(View.GONE);
                editView.setTouchEnabled(false);
                // Zoom turns editView's touch off and gives mainLayout a StickerTouchListener, so
                // gestures act on the layout instead of the image.
                mainLayout.setOnTouchListener(new StickerTouchListener());
                editView.setMODE(0);
                editView.invalidate();
                return;
            case R.id.iv_save:
                hideSeekLayouts();
                overlayView.setVisibility(View.GONE);
                // The empty array only satisfies execute's varargs; the task ignores its
                // arguments.
                new AutoCropTask().execute(new String[0]);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ereseactivity);
        // Only view lookups and listeners are set up here; the editor itself is built later by
        // SetupRunnable.
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is loaded on each resume, replacing and destroying the previous one,
        // so an ad may be ready by the time the user saves.
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, AdIds.facebookInterstitialId);
        this.interstitialAd.setAdListener(new EraseInterstitialAdListener(this));
        this.interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        } else {
            this.interstitialAd.show();
        }
    }

    class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
        final EraseActivity activity;

        ThresholdSeekListener(EraseActivity eraseActivity) {
            this.activity = eraseActivity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Threshold is progress + 10, so the lowest value reaching editView is 10; getProgress
            // returns the same value as i here.
            this.activity.editView.setThreshold(seekBar.getProgress() + 10);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
        final EraseActivity activity;

        RadiusSeekListener(EraseActivity eraseActivity) {
            this.activity = eraseActivity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Radius is progress + 10, so progress 0 still gives a brush radius of 10.
            this.activity.editView.setRadius(i + 10);
            this.activity.editView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class SetupRunnable implements Runnable {
        final EraseActivity activity;

        SetupRunnable(EraseActivity eraseActivity) {
            this.activity = eraseActivity;
        }

        @Override
        public void run() {
            // Reads the static bitmap when the runnable runs, not when it was posted.
            this.activity.setupEditor(ImageSelectionActivity.selectedBitmap);
        }
    }

    class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        final EraseActivity activity;

        OffsetSeekListener(EraseActivity eraseActivity) {
            this.activity = eraseActivity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Offset is progress - 300: progress 0 gives -300, and progress 500 gives 200. The
            // shared listener updates the outer activity's editView whichever bar moved.
            EraseActivity.this.editView.setOffset(i - 300);
            EraseActivity.this.editView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Runs the erase-and-crop off the UI thread behind a "Please Wait..." dialog, then moves on to
     * ImageEdit. Its result travels only through ImageSelectionActivity.selectedBitmap, not
     * through the return value.
     */
    private class AutoCropTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override  // android.os.AsyncTask
        protected String doInBackground(String... strArr) {
            publishProgress("Sleeping...");
            // The erased bitmap replaces the static field first and is then cropped, so a result
            // with no visible pixels leaves the field null.
            ImageSelectionActivity.selectedBitmap = EraseActivity.this.editView.getFinalBitmap();
            ImageSelectionActivity.selectedBitmap = EraseActivity.this.cropToContent(ImageSelectionActivity.selectedBitmap);
            return null;
        }

        @Override  // android.os.AsyncTask
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            this.progressDialog.dismiss();
            EraseActivity eraseActivity = EraseActivity.this;
            // ImageEdit is started with code 111 before this screen finishes; the interstitial is
            // shown last, and only if it has loaded.
            eraseActivity.startActivityForResult(new Intent(eraseActivity, ImageEdit.class), 111);
            EraseActivity.this.finish();
            EraseActivity.this.showInterstitialAd();

        }

        @Override  // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts, and dismissed in
            // onPostExecute once the bitmap is ready.
            this.progressDialog = new ProgressDialog(EraseActivity.this);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }
    }
}
