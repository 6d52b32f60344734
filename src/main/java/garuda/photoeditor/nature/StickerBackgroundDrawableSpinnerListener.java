/*
 * Item-selection version of the drawable background handler. It applies the resource at the chosen
 * position, highlights it, records it in textBackgroundResId and switches textBackgroundMode to 1.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerBackgroundDrawableSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    StickerBackgroundDrawableSpinnerListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.activity.textInput.setBackgroundResource(this.activity.backgroundResIds.get(position).intValue());
        this.activity.backgroundDrawableGalleryAdapter.setSelectedPosition(position);
        this.activity.backgroundDrawableGalleryAdapter.notifyDataSetChanged();
        this.activity.textBackgroundResId = this.activity.backgroundResIds.get(position).intValue();
        // After mode 1 is set, the background switch restores this drawable instead of the last
        // solid color.
        this.activity.textBackgroundMode = 1;
    }

    /**
     * When nothing is selected, the current background stays as it is.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
