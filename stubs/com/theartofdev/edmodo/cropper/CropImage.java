package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the outside Android Image Cropper library (com.theartofdev.edmodo.cropper), with
 * only what ImageEdit calls: the result of a crop screen, read from its result intent's data Uri.
 * The app's own CropActivity returns no intent (it hands the bitmap back through
 * ImageEdit.pickedImage), so for it there is no result to read.
 */
public final class CropImage {

    private CropImage() {
    }

    /**
     * The crop result carried by data, or null when the screen returned no intent.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // This stub wraps data's Uri, unlike the library, which reads a parcelable result extra.
        return data == null ? null : new ActivityResult(data.getData());
    }

    /**
     * One crop result.
     */
    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /**
         * The cropped image's Uri.
         */
        public Uri getUri() {
            return uri;
        }
    }
}
