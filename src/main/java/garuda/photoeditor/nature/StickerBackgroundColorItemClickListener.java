/*
 * Tapping a color in the background color gallery paints the text field's background with that
 * solid color and highlights the entry in the gallery adapter. It also records the color so the
 * background switch can restore it later.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerBackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerBackgroundColorItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes colorValues directly, so the gallery's items must be in the same order
        // as that list.
        this.activity.textInput.setBackgroundColor(this.activity.colorValues.get(position).intValue());
        this.activity.backgroundColorGalleryAdapter.setSelectedPosition(position);
        this.activity.backgroundColorGalleryAdapter.notifyDataSetChanged();
        this.activity.textBackgroundColor = this.activity.colorValues.get(position).intValue();
        // Mode 0 makes the background toggle restore textBackgroundColor instead of the drawable.
        this.activity.textBackgroundMode = 0;
    }
}
