/*
 * Tapping a shadow color draws the text shadow in that color, with a 5-pixel blur radius at the
 * current shadowOffset. It stores the color in lastPickedColor and shadowColor and highlights the
 * entry in the shadow gallery.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerShadowColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerShadowColorItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.activity.lastPickedColor = this.activity.colorValues.get(position).intValue();
        // The offset seek bar reuses shadowColor when it moves the shadow.
        this.activity.shadowColor = this.activity.colorValues.get(position).intValue();
        // The same shadowOffset is used for both x and y, so the shadow moves diagonally, and an
        // offset of 0 puts it directly under the text.
        this.activity.textInput.setShadowLayer(5.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.colorValues.get(position).intValue());
        this.activity.shadowGalleryAdapter.setSelectedPosition(position);
        this.activity.shadowGalleryAdapter.notifyDataSetChanged();
    }
}
