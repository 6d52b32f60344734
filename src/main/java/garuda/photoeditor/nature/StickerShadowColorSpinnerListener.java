package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner form of the shadow color picker. It uses a 3px blur radius where the click form uses
 * 5px.
 */
final class StickerShadowColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity td;

    StickerShadowColorSpinnerListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // shadowIndex and fontIndex both take the chosen color; the offset seek bar reads
        // fontIndex.
        this.td.shadowIndex = this.td.colorValues.get(position).intValue();
        this.td.fontIndex = this.td.colorValues.get(position).intValue();
        this.td.textInput.setShadowLayer(3.0f, this.td.bgIndex, this.td.bgIndex, this.td.colorValues.get(position).intValue());
        this.td.shadowGalleryAdapter.setSelectedPosition(position);
        this.td.shadowGalleryAdapter.notifyDataSetChanged();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
