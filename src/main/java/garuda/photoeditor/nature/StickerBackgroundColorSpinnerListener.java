/*
 * Item-selection counterpart of the background color tap handler. Choosing an entry applies the
 * same solid background, selection highlight and stored color, and sets textBackgroundMode to 0.
 * onNothingSelected leaves the current background as it is.
 */
package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

final class StickerBackgroundColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    StickerBackgroundColorSpinnerListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.activity.textInput.setBackgroundColor(this.activity.colorValues.get(position).intValue());
        this.activity.backgroundColorGalleryAdapter.setSelectedPosition(position);
        this.activity.backgroundColorGalleryAdapter.notifyDataSetChanged();
        // With mode 0, turning the background switch back on brings back this solid color and not
        // a drawable.
        this.activity.textBackgroundMode = 0;
        this.activity.textBackgroundColor = this.activity.colorValues.get(position).intValue();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
