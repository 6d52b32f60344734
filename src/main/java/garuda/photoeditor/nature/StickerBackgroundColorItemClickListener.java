package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets a solid background color and records it so the toggle can restore it.
 */
final class StickerBackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity td;

    StickerBackgroundColorItemClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.td.textInput.setBackgroundColor(this.td.colorValues.get(position).intValue());
        this.td.color1GalleryAdapter.setSelectedPosition(position);
        this.td.color1GalleryAdapter.notifyDataSetChanged();
        this.td.textColorValue = this.td.colorValues.get(position).intValue();
        // Mode 0 makes the background toggle restore textColorValue instead of the drawable.
        this.td.textMode = 0;
    }
}
