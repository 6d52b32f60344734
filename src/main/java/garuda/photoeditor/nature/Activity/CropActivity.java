/*
 * Lets the user crop and rotate an image passed in through the static field ImageEdit.pickedImage,
 * and writes the cropped result back to that same field. onCreate inflates the layout, and
 * initViews binds every view and registers this activity as the click listener for the buttons and
 * the nine crop options. onCreate then places the shared bitmap into the crop view. onClick
 * dispatches on the view id: Done stores the cropped bitmap and returns RESULT_OK, Cancel just
 * finishes, the rotate buttons turn the image, and each crop option moves the highlight to itself
 * and sets a crop mode. The caller must set ImageEdit.pickedImage before starting this screen and
 * read it back after RESULT_OK.
 */
package garuda.photoeditor.nature.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import garuda.photoeditor.nature.R;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Nine option rows (free, original and seven ratios) follow, each with a matching icon and
     * label declared further down; every row uses this activity as its click listener.
     */
    private LinearLayout freeLayout;
    private LinearLayout ratio1x1Layout;
    private LinearLayout ratio3x4Layout;
    private LinearLayout ratio4x3Layout;
    private LinearLayout ratio9x16Layout;
    private LinearLayout ratio16x9Layout;

    private TextView freeLabel;
    private TextView ratio1x1Label;
    private TextView ratio3x4Label;
    private TextView ratio4x3Label;
    private TextView ratio9x16Label;
    private TextView ratio16x9Label;

    private ImageView doneButton;
    private ImageView cancelButton;
    private ImageView rotateLeftButton;
    private ImageView rotateRightButton;
    /**
     * The crop widget holds the image, the crop frame and the rotation, and the Done case reads
     * the cropped bitmap from it.
     */
    CropImageView cropView;
    private LinearLayout originalLayout;
    private LinearLayout ratio4x6Layout;
    private LinearLayout ratio6x4Layout;

    private ImageView freeIcon;
    private ImageView originalIcon;
    private ImageView ratio1x1Icon;
    private ImageView ratio3x4Icon;
    private ImageView ratio4x3Icon;
    private ImageView ratio4x6Icon;
    private ImageView ratio6x4Icon;
    private ImageView ratio9x16Icon;
    private ImageView ratio16x9Icon;
    private TextView originalLabel;
    private TextView ratio4x6Label;
    private TextView ratio6x4Label;
    /**
     * Reference taken from ImageEdit.pickedImage in onCreate and used only to seed cropView.
     */
    private Bitmap bitmap;

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout and
     * would return null before it.
     */
    private void initViews() {
        cropView = findViewById(R.id.cropImageView);

        freeLayout = findViewById(R.id.lll_free);
        freeLayout.setOnClickListener(this);
        originalLayout = findViewById(R.id.lll_Original);
        originalLayout.setOnClickListener(this);
        ratio1x1Layout = findViewById(R.id.lll_1_1);
        ratio1x1Layout.setOnClickListener(this);
        ratio3x4Layout = findViewById(R.id.lll_3_4);
        ratio3x4Layout.setOnClickListener(this);
        ratio4x3Layout = findViewById(R.id.lll_4_3);
        ratio4x3Layout.setOnClickListener(this);
        ratio4x6Layout = findViewById(R.id.lll_4_6);
        ratio4x6Layout.setOnClickListener(this);
        ratio6x4Layout = findViewById(R.id.lll_6_4);
        ratio6x4Layout.setOnClickListener(this);
        ratio9x16Layout = findViewById(R.id.lll_9_16);
        ratio9x16Layout.setOnClickListener(this);
        ratio16x9Layout = findViewById(R.id.lll_16_9);
        ratio16x9Layout.setOnClickListener(this);

        freeIcon = findViewById(R.id.ll_free);
        originalIcon = findViewById(R.id.ll_Original);
        ratio1x1Icon = findViewById(R.id.ll_1_1);
        ratio3x4Icon = findViewById(R.id.ll_3_4);
        ratio4x3Icon = findViewById(R.id.ll_4_3);
        ratio4x6Icon = findViewById(R.id.ll_4_6);
        ratio6x4Icon = findViewById(R.id.ll_6_4);
        ratio9x16Icon = findViewById(R.id.ll_9_16);
        ratio16x9Icon = findViewById(R.id.ll_16_9);

        freeLabel = findViewById(R.id.tv_free);
        originalLabel = findViewById(R.id.tv_Original);
        ratio1x1Label = findViewById(R.id.tv_1_1);
        ratio3x4Label = findViewById(R.id.tv_3_4);
        ratio4x3Label = findViewById(R.id.tv_4_3);
        ratio4x6Label = findViewById(R.id.tv_4_6);
        ratio6x4Label = findViewById(R.id.tv_6_4);
        ratio9x16Label = findViewById(R.id.tv_9_16);
        ratio16x9Label = findViewById(R.id.tv_16_9);

        // Every icon and label field must already be bound here, since resetIconColors touches all
        // nine of each; a null field would throw and stop the rest of setup inside onCreate's
        // catch.
        resetIconColors();

        // Free is highlighted at start to match the FREE crop mode set just below, so change both
        // together if the default option changes.
        freeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
        freeLabel.setTextColor(getResources().getColor(R.color.colorAccent));

        cropView.setCropMode(CropImageView.CropMode.FREE);

        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        rotateLeftButton = findViewById(R.id.buttonRotateLeft);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = findViewById(R.id.buttonRotateRight);
        rotateRightButton.setOnClickListener(this);

    }

    /**
     * Removes the tint from all nine icons and turns all nine labels white, so that after a crop
     * option case highlights its own pair exactly one option shows as selected.
     */
    private void resetIconColors() {
        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        ratio1x1Icon.setColorFilter(null);
        ratio3x4Icon.setColorFilter(null);
        ratio4x3Icon.setColorFilter(null);
        ratio4x6Icon.setColorFilter(null);
        ratio6x4Icon.setColorFilter(null);
        ratio9x16Icon.setColorFilter(null);
        ratio16x9Icon.setColorFilter(null);

        freeLabel.setTextColor(getResources().getColor(R.color.white));
        originalLabel.setTextColor(getResources().getColor(R.color.white));
        ratio1x1Label.setTextColor(getResources().getColor(R.color.white));
        ratio3x4Label.setTextColor(getResources().getColor(R.color.white));
        ratio4x3Label.setTextColor(getResources().getColor(R.color.white));
        ratio4x6Label.setTextColor(getResources().getColor(R.color.white));
        ratio6x4Label.setTextColor(getResources().getColor(R.color.white));
        ratio9x16Label.setTextColor(getResources().getColor(R.color.white));
        ratio16x9Label.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Only delegates, so no result is set and the caller gets the default RESULT_CANCELED, the
     * same as with the Cancel button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Any Exception or Error in a case is caught here. For example, if getCroppedBitmap
        // throws, setResult and finish are skipped and the screen stays open.
        try {

            switch (v.getId()) {

                case R.id.buttonDone:
                    // Overwrites the shared static image with the crop. setResult has to come
                    // before finish so that the caller receives RESULT_OK.
                    ImageEdit.pickedImage = cropView.getCroppedBitmap();
                    setResult(RESULT_OK);
                    finish();
                    break;


                case R.id.buttonCancel:
                    // Leaves ImageEdit.pickedImage untouched and sets no result.
                    finish();
                    break;

                case R.id.buttonRotateLeft:
                    // Minus 90 degrees, the opposite turn of the right-rotate button's ROTATE_90D.
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;

                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                // Each option case below follows the same order: clear all highlights, tint this
                // option's icon and label with the accent color, then change the crop mode.
                case R.id.lll_Original:

                    resetIconColors();
                    originalIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    originalLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                    // FIT_IMAGE makes the frame follow the image's own aspect ratio, which is what
                    // the Original option offers.
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;


                case R.id.lll_free:

                    resetIconColors();
                    freeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    freeLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;

                case R.id.lll_1_1:

                    resetIconColors();
                    ratio1x1Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio1x1Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    // SQUARE gives the 1:1 frame.
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;

                case R.id.lll_3_4:

                    resetIconColors();
                    ratio3x4Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio3x4Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;

                case R.id.lll_4_3:

                    resetIconColors();
                    ratio4x3Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio4x3Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;

                case R.id.lll_4_6:

                    resetIconColors();
                    ratio4x6Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio4x6Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    // The crop mode enum offers no 4:6 mode, so a custom width:height ratio is set
                    // instead; 4:6 is a portrait frame of the same shape as 2:3.
                    cropView.setCustomRatio(4, 6);
                    break;

                case R.id.lll_6_4:
                    resetIconColors();
                    ratio6x4Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio6x4Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    // Width 6 to height 4, the landscape counterpart of the 4:6 case, the same
                    // shape as 3:2.
                    cropView.setCustomRatio(6, 4);
                    break;

                case R.id.lll_9_16:
                    resetIconColors();
                    ratio9x16Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio9x16Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;

                case R.id.lll_16_9:
                    resetIconColors();
                    ratio16x9Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio16x9Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;

            }

        } catch (Exception | Error e) {

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede initViews so that its findViewById calls can find the views.
        setContentView(R.layout.activity_crop);
        try {
            initViews();
            // The image shared by the caller; this activity has no other source for it.
            bitmap = ImageEdit.pickedImage;

            // Seeds the view only when it holds no image yet, so an image already present in
            // cropView is not replaced.
            if (cropView.getImageBitmap() == null)
                cropView.setImageBitmap(bitmap);

        } catch (Exception | Error e) {

        }
    }


}
