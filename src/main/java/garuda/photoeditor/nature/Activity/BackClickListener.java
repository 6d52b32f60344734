/*
 * Click handler that closes the given MyCreationActivity by calling finish on it, whatever view
 * was clicked.
 */
package garuda.photoeditor.nature.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    BackClickListener(MyCreationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        this.activity.finish();
    }
}
