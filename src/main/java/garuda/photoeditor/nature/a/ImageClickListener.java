/*
 * Forwards a click on a row's image to the adapter's CreationActionListener as onOpen, passing the
 * row index captured at construction.
 */
package garuda.photoeditor.nature.a;

import android.view.View;

class ImageClickListener implements View.OnClickListener {



    final CreationAdapter owner;
    final int position;

        ImageClickListener(CreationAdapter creation, int pos) {
            this.owner = creation;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            owner.listener.onOpen(this.position);
        }
}
