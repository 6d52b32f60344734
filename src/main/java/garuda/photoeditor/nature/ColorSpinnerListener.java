package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    ColorSpinnerListener(Sticker_Text_Activity sticker_Text_Activity) {
        this.activity = sticker_Text_Activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Sticker_Text_Activity sticker_Text_Activity = this.activity;
        // The picked color is stored in shadowIndex as well as applied to text and hint, so one
        // selection drives all three; the position indexes colorValues directly.
        sticker_Text_Activity.shadowIndex = (Integer) sticker_Text_Activity.colorValues.get(i);
        this.activity.textInput.setTextColor(((Integer) this.activity.colorValues.get(i)).intValue());
        this.activity.textInput.setHintTextColor(((Integer) this.activity.colorValues.get(i)).intValue());
        // Marks the gallery item and redraws it so the highlight follows the selection.
        this.activity.colorGalleryAdapter.setSelectedPosition(i);
        this.activity.colorGalleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
