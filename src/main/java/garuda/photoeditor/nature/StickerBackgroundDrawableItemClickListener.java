/*
 * Tapping an entry in the background drawable gallery sets that drawable resource as the text
 * field's background and highlights the entry. It records the resource id so that turning the
 * background switch off and on again restores this drawable.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerBackgroundDrawableItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerBackgroundDrawableItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // backgroundResIds is indexed by the tapped position, so it must line up one-to-one with
        // the gallery's items.
        this.activity.textInput.setBackgroundResource(this.activity.backgroundResIds.get(position).intValue());
        this.activity.backgroundDrawableGalleryAdapter.setSelectedPosition(position);
        this.activity.backgroundDrawableGalleryAdapter.notifyDataSetChanged();
        this.activity.textBackgroundResId = this.activity.backgroundResIds.get(position).intValue();
        // Mode 1 tells the background toggle to restore textBackgroundResId rather than the solid
        // color.
        this.activity.textBackgroundMode = 1;
    }
}
