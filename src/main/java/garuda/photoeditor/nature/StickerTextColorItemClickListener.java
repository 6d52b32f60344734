package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the text color and hint color from the palette.
 */
final class StickerTextColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity td;

    StickerTextColorItemClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // shadowIndex is updated as well, while the shadow color kept in fontIndex stays the same.
        this.td.shadowIndex = this.td.colorValues.get(position).intValue();
        this.td.textInput.setTextColor(this.td.colorValues.get(position).intValue());
        // The hint uses the same color so empty input previews the pick.
        this.td.textInput.setHintTextColor(this.td.colorValues.get(position).intValue());
        this.td.colorGalleryAdapter.setSelectedPosition(position);
        this.td.colorGalleryAdapter.notifyDataSetChanged();
    }
}
