package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets a drawable as the text background and records it so the background toggle can restore it.
 */
final class StickerBackgroundDrawableItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity td;

    StickerBackgroundDrawableItemClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.td.textInput.setBackgroundResource(this.td.backgroundResIds.get(position).intValue());
        this.td.color2GalleryAdapter.setSelectedPosition(position);
        this.td.color2GalleryAdapter.notifyDataSetChanged();
        this.td.shaderResId = this.td.backgroundResIds.get(position).intValue();
        // Mode 1 tells the background toggle to restore shaderResId rather than the solid color.
        this.td.textMode = 1;
    }
}
