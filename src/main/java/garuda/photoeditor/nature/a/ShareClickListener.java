/*
 * Forwards a share-button click to the adapter's CreationActionListener as onShare, passing the
 * row index captured at construction.
 */
package garuda.photoeditor.nature.a;

import android.view.View;

class ShareClickListener implements View.OnClickListener {



    final CreationAdapter owner;
    final int position;

        ShareClickListener(CreationAdapter creation, int pos) {
            this.owner = creation;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            owner.listener.onShare(this.position);
        }
}
