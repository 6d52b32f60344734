/*
 * Tapping a color in the text color gallery applies it to both the text and the hint, so an empty
 * field also shows the chosen color. It then highlights the entry in the text color gallery.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerTextColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerTextColorItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // lastPickedColor is updated as well, while shadowColor stays the same.
        this.activity.lastPickedColor = this.activity.colorValues.get(position).intValue();
        // position indexes colorValues, so the gallery's items must be in the same order as that
        // list.
        this.activity.textInput.setTextColor(this.activity.colorValues.get(position).intValue());
        this.activity.textInput.setHintTextColor(this.activity.colorValues.get(position).intValue());
        this.activity.textColorGalleryAdapter.setSelectedPosition(position);
        this.activity.textColorGalleryAdapter.notifyDataSetChanged();
    }
}
