/*
 * Maps a tapped position in the font gallery to one of FontProvider's typefaces and applies it to
 * the sticker text field.
 */
package garuda.photoeditor.nature;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import garuda.photoeditor.nature.util.FontProvider;

final class StickerFontItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    StickerFontItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Typeface font;
        // The mapping does not follow the numeric order of the provider methods. Positions 0 to 3
        // use font8 to font11 and positions 4 to 10 use font1 to font7, so position 5, for
        // example, gives font2.
        if (position == 0) {
            font = FontProvider.font8(this.activity);
        } else if (position == 1) {
            font = FontProvider.font9(this.activity);
        } else if (position == 2) {
            font = FontProvider.font10(this.activity);
        } else if (position == 3) {
            font = FontProvider.font11(this.activity);
        } else if (position == 4) {
            font = FontProvider.font1(this.activity);
        } else if (position == 5) {
            font = FontProvider.font2(this.activity);
        } else if (position == 6) {
            font = FontProvider.font3(this.activity);
        } else if (position == 7) {
            font = FontProvider.font4(this.activity);
        } else if (position == 8) {
            font = FontProvider.font5(this.activity);
        } else if (position == 9) {
            font = FontProvider.font6(this.activity);
        } else if (position == 10) {
            font = FontProvider.font7(this.activity);
        } else {
            // A position above 10 returns without changing the typeface, so a twelfth gallery
            // entry needs its own branch here.
            return;
        }
        this.activity.textInput.setTypeface(font);
    }
}
