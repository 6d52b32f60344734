package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the shadow color from the tapped palette entry.
 */
final class StickerShadowColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity td;

    StickerShadowColorItemClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.td.shadowIndex = this.td.colorValues.get(position).intValue();
        // fontIndex holds the shadow color that the offset seek bar reuses.
        this.td.fontIndex = this.td.colorValues.get(position).intValue();
        this.td.textInput.setShadowLayer(5.0f, this.td.bgIndex, this.td.bgIndex, this.td.colorValues.get(position).intValue());
        this.td.shadowGalleryAdapter.setSelectedPosition(position);
        this.td.shadowGalleryAdapter.notifyDataSetChanged();
    }
}
