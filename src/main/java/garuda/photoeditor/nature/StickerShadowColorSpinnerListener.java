/*
 * Item-selection version of the shadow color handler. It stores the chosen color, redraws the
 * shadow at the current offset and highlights the entry. This handler uses blur radius 3, while
 * the tap handler and the offset seek bar use 5, so the next offset change redraws the shadow at
 * radius 5.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerShadowColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    StickerShadowColorSpinnerListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // lastPickedColor and shadowColor both take the chosen color; the offset seek bar reads
        // shadowColor.
        this.activity.lastPickedColor = this.activity.colorValues.get(position).intValue();
        this.activity.shadowColor = this.activity.colorValues.get(position).intValue();
        this.activity.textInput.setShadowLayer(3.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.colorValues.get(position).intValue());
        this.activity.shadowGalleryAdapter.setSelectedPosition(position);
        this.activity.shadowGalleryAdapter.notifyDataSetChanged();
    }

    /**
     * When nothing is selected, the current shadow stays as it is.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
