/*
 * Removes one entry from the selected-image adapter when clicked. It then updates the list and the
 * activity's selection counter and label.
 */
package garuda.photoeditor.nature.gallery;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final ImageSelectionActivity.SelectedImageAdapter adapter;
    /**
     * Captured when the listener is created and not updated afterwards, so it is the index the
     * item had at bind time.
     */
    final int position;

    RemoveClickListener(ImageSelectionActivity.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.hashMaps.remove(this.position);
        this.adapter.notifyItemRemoved(this.position);
        // Rebinding every item from the removed position onward lets the shifted items pick up
        // their new indexes.
        this.adapter.notifyItemRangeChanged(this.position, this.adapter.getItemCount());
        ImageSelectionActivity imageSelectionActivity = (ImageSelectionActivity) this.adapter.context;
        imageSelectionActivity.selectedCount--;
        // With selectedCount 4 and noOfImage 10, the label becomes 3/10.
        imageSelectionActivity.txtSelectedImgCount.setText(imageSelectionActivity.selectedCount + "/" + imageSelectionActivity.noOfImage);
    }
}
