package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner form of the drawable background picker; it records the pick so the toggle can restore
 * it.
 */
final class StickerBackgroundDrawableSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity td;

    StickerBackgroundDrawableSpinnerListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.td.textInput.setBackgroundResource(this.td.backgroundResIds.get(position).intValue());
        this.td.color2GalleryAdapter.setSelectedPosition(position);
        this.td.color2GalleryAdapter.notifyDataSetChanged();
        this.td.shaderResId = this.td.backgroundResIds.get(position).intValue();
        // Mode 1 makes the background toggle restore this drawable.
        this.td.textMode = 1;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
