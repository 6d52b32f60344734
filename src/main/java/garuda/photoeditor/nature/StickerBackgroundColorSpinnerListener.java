package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner form of the solid background color picker.
 */
final class StickerBackgroundColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity td;

    StickerBackgroundColorSpinnerListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.td.textInput.setBackgroundColor(this.td.colorValues.get(position).intValue());
        this.td.color1GalleryAdapter.setSelectedPosition(position);
        this.td.color1GalleryAdapter.notifyDataSetChanged();
        // Mode 0 makes the background toggle restore the solid color.
        this.td.textMode = 0;
        this.td.textColorValue = this.td.colorValues.get(position).intValue();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
