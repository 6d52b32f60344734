/*
 * Forwards a delete-button click to the adapter's CreationActionListener as onDelete, passing the
 * row index fixed when the listener was built.
 */
package garuda.photoeditor.nature.a;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {



    final CreationAdapter owner;
    final int position;

        DeleteClickListener(CreationAdapter creation, int pos) {
            this.owner = creation;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            owner.listener.onDelete(this.position);
        }
}
