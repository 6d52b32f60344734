/*
 * Click handler that builds a plain-text send intent from the app's share constants and its
 * package name, and starts it through a chooser.
 */
package garuda.photoeditor.nature.Activity;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.nature.utils.AppConstants;

/**
 * Shares the app: a plain-text message with its store link, through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final EnterActivity activity;

    ShareClickListener(EnterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is shareText, one space, then author with the package name joined directly
        // after it, with no separator.
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " " + AppConstants.author + this.activity.getPackageName());
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
