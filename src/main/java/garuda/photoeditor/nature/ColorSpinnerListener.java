package garuda.photoeditor.nature;

import android.view.View;
import android.widget.AdapterView;

class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    ColorSpinnerListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The picked color is stored in lastPickedColor as well as applied to text and hint, so
        // one selection drives all three; the position indexes colorValues directly.
        this.activity.lastPickedColor = this.activity.colorValues.get(position);
        this.activity.textInput.setTextColor(this.activity.colorValues.get(position).intValue());
        this.activity.textInput.setHintTextColor(this.activity.colorValues.get(position).intValue());
        // Marks the gallery item and redraws it so the highlight follows the selection.
        this.activity.textColorGalleryAdapter.setSelectedPosition(position);
        this.activity.textColorGalleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
