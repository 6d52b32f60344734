package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the shadow color from the tapped palette entry.
 */
final class StickerShadowColorItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerShadowColorItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.activity.shadowIndex = this.activity.colorValues.get(position).intValue();
        // fontIndex holds the shadow color that the offset seek bar reuses.
        this.activity.fontIndex = this.activity.colorValues.get(position).intValue();
        this.activity.textInput.setShadowLayer(5.0f, this.activity.bgIndex, this.activity.bgIndex, this.activity.colorValues.get(position).intValue());
        this.activity.shadowGalleryAdapter.setSelectedPosition(position);
        this.activity.shadowGalleryAdapter.notifyDataSetChanged();
    }
}
