/*
 * Lets the user place the bitmap left in ImageSelectionActivity.selectedBitmap on a
 * touch-draggable image view over a background picked from the "bgs" asset folder or the gallery,
 * or over no background. A gallery pick is decoded into the static pickedImage and handed to
 * CropActivity; when that screen returns, pickedImage becomes the background. A result from the
 * cropper library is decoded and shown directly. Saving renders frame_main into a bitmap, trims
 * its transparent margins, stores it in the static savedImage and opens Sticker_Text_Activity. An
 * interstitial ad is reloaded on every resume and shown after saving, if it has loaded.
 */
package garuda.photoeditor.nature.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;

import garuda.photoeditor.nature.Activity.view.HorizontalListView;
import garuda.photoeditor.nature.Activity.view.StickerView;
import garuda.photoeditor.nature.R;
import garuda.photoeditor.nature.Sticker_Text_Activity;
import garuda.photoeditor.nature.a.ImageAssetAdapter;
import garuda.photoeditor.nature.listener.StickerTouchListener;
import garuda.photoeditor.nature.gallery.ImageSelectionActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageEdit extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView galleryButton;
    private ImageView noneButton;
    private LinearLayout bottomLayout;
    private HorizontalScrollView effectScrollView;
    private FrameLayout frameMain;
    private HorizontalListView bgListView;
    private ImageView stickerImage;
    private ImageView backgroundImage;
    private StickerView stickerView;
    private Bitmap initialBitmap;
    private int permissionRequestCode = 1;
    private ArrayList<String> bgAssetPaths;
    private ImageAssetAdapter bgAdapter;
    private Uri cropUri;
    /**
     * Static, so another screen can share it. After the crop screen returns RESULT_OK under code
     * 156, whatever this field then holds is shown as the background.
     */
    public static Bitmap pickedImage;
    /**
     * Holds the trimmed capture of frame_main for the next screen; it is null when every captured
     * pixel is fully transparent.
     */
    public static Bitmap savedImage;
    private ArrayList<View> views = new ArrayList<>();
    ImageView saveButton;

    class FrameClickListener implements View.OnClickListener {
        final ImageEdit parent;

        FrameClickListener(ImageEdit activity) {
            this.parent = activity;
        }

        @Override
        public void onClick(View view) {
            // Tapping the bare frame takes the sticker out of edit mode, but only when a sticker
            // view exists.
            if (ImageEdit.this.stickerView != null) {
                ImageEdit.this.stickerView.setInEdit(false);
            }
        }
    }

    class ListItemClickListener implements AdapterView.OnItemClickListener {
        final ImageEdit parent;

        ListItemClickListener(ImageEdit activity) {
            this.parent = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // The adapter is told the chosen position before decoding, so the highlight moves even
            // if the asset then fails to open.
            ImageEdit.this.bgAdapter.setPosition(i);
            ImageEdit.this.bgAdapter.notifyDataSetChanged();
            try {
                // Index i maps straight into bgAssetPaths, the same list the adapter was built
                // from, so both must stay in step.
                InputStream inputStream = this.parent.getAssets().open(this.parent.bgAssetPaths.get(i));
                // BitmapFactory.decodeStream returns null for undecodable data, which clears the
                // background rather than keeping the old one.
                this.parent.backgroundImage.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            } catch (IOException e) {
                // When the asset fails to open, the previous background stays on screen.
                e.printStackTrace();
            }
        }
    }

    private Bitmap captureView(View view) {
        // ARGB_8888 keeps an alpha channel, which trimTransparent needs to find empty margins. The
        // view must already be laid out, because createBitmap throws IllegalArgumentException for
        // a zero width or height.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return trimTransparent(b);
    }

    private InterstitialAd interstitialAd;

    private void loadBackgrounds(String folder) {
        this.bgAssetPaths = new ArrayList<>();
        this.bgAssetPaths.clear();
        try {
            // AssetManager.list returns names relative to the folder, so each one is prefixed to
            // make a path that getAssets().open accepts. For example, a name n becomes "bgs/n".
            String[] list = getResources().getAssets().list(folder);
            if (list != null) {
                for (String name : list) {
                    this.bgAssetPaths.add(folder + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.Back);
        this.backButton.setOnClickListener(this);
        this.noneButton = (ImageView) findViewById(R.id.img_non);
        this.noneButton.setOnClickListener(this);
        this.galleryButton = (ImageView) findViewById(R.id.img_gallary);
        this.galleryButton.setOnClickListener(this);
        this.bottomLayout = (LinearLayout) findViewById(R.id.llbg);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.effectScrollView = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        this.frameMain = (FrameLayout) findViewById(R.id.frame_main);
        this.frameMain.setOnClickListener(new FrameClickListener(this));
        this.backgroundImage = (ImageView) findViewById(R.id.imgbg);
        this.stickerImage = (ImageView) findViewById(R.id.imagestic);
        // initialBitmap must already be set by onCreate before this runs, or the sticker view
        // starts out empty.
        this.stickerImage.setImageBitmap(this.initialBitmap);
        this.stickerImage.setOnTouchListener(new StickerTouchListener());
        this.bgListView = (HorizontalListView) findViewById(R.id.HLbgs);
    }

    private void saveImage() {
        Log.v("TAG", "saveImageInCache is called");
        // The whole frame is captured, background included, and is trimmed only where the pixels
        // are fully transparent.
        savedImage = captureView(this.frameMain);
        startActivityForResult(new Intent(this, Sticker_Text_Activity.class), 111);
        finish();
        this.showInterstitial();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select an Image"), 4);
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels; null if it is fully transparent.
    Bitmap trimTransparent(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        int smallX = imgWidth;
        int smallY = imgHeight;
        int largeX = -1;
        int largeY = -1;
        int alfa = 0;
        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // The arithmetic shift and mask isolate the top byte of the ARGB int. For example,
                // 0x80FF0000 gives 128, and any value above 0 counts as visible.
                alfa = (bitmap.getPixel(x, y) >> 24) & 255;
                if (alfa > 0) {
                    if (x < smallX) {
                        smallX = x;
                    }
                    if (x > largeX) {
                        largeX = x;
                    }
                    if (y < smallY) {
                        smallY = y;
                    }
                    if (y > largeY) {
                        largeY = y;
                    }
                }
            }
        }
        // When no pixel is visible, the markers keep their starting values: largeX stays -1, below
        // smallX, so there is no box to crop.
        if (largeX < smallX || largeY < smallY) {
            return null;
        }
        // The bounds are inclusive, hence the +1. Visible pixels at x 3 to 5 and y 2 only give a
        // crop of 3 by 1 starting at (3, 2).
        return Bitmap.createBitmap(bitmap, smallX, smallY, (largeX - smallX) + 1, (largeY - smallY) + 1);
    }

    // 4: gallery pick, 156: in-app crop screen, 203: cropper library result, 111: sticker/text screen.
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Cancelled or failed results are ignored for every request code.
        if (i2 == RESULT_OK) {
            if (i != 4) {
                if (i != 203) {
                    switch (i) {
                        case 111:
                            setResult(RESULT_OK);
                            finish();
                            return;
                        case 156:
                            this.backgroundImage.setImageBitmap(pickedImage);
                            return;
                        default:
                            return;
                    }
                }
                // The cropper's result uri is decoded again through the content resolver, so
                // pickedImage tracks the cropped image and not the gallery original.
                this.cropUri = CropImage.getActivityResult(intent).getUri();
                try {
                    pickedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), this.cropUri);
                    this.backgroundImage.setImageBitmap(pickedImage);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                // A failed decode leaves pickedImage as it was, and the crop screen is then not
                // opened.
                pickedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            // CropActivity is opened only after pickedImage holds the freshly decoded gallery
            // image.
            startActivityForResult(new Intent(this, CropActivity.class), 156);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                onBackPressed();
                return;
            case R.id.img_gallary:
                pickImage();
                return;
            case R.id.img_non:
                this.backgroundImage.setImageBitmap(null);
                return;
            case R.id.save:
                // The bottom strip and background list are made visible again as the save begins.
                bottomLayout.setVisibility(View.VISIBLE);
                bgListView.setVisibility(View.VISIBLE);
                if (this.stickerView != null) {
                    this.stickerView.setInEdit(false);
                }
                // Below API 23, storage permission is granted at install, so saving proceeds at
                // once. From API 23 on, it needs a runtime grant.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveImage();
                    return;
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                    return;
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the grant, this only requests the permission under
                    // permissionRequestCode (1) and returns without saving.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.permissionRequestCode);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_edit);
        // The bitmap is read from a static field that the selection screen must have filled before
        // starting this activity.
        this.initialBitmap = ImageSelectionActivity.selectedBitmap;
        initViews();
        this.views = new ArrayList<>();
        loadBackgrounds("bgs");
        // The adapter is built only after loadBackgrounds has filled bgAssetPaths; an unreadable
        // folder yields an empty list.
        this.bgAdapter = new ImageAssetAdapter(this.bgAssetPaths, this);
        this.bgListView.setAdapter(this.bgAdapter);
        this.bgListView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAds();
    }

    public void loadAds() {
        // A fresh ad object is created and loaded on each resume, replacing any earlier one.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdIds.admobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new ImageEditAdListener(this));
    }

    public void showInterstitial() {
        // show() is called only once loading has finished; otherwise the save goes ahead with just
        // a log line.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }
}
