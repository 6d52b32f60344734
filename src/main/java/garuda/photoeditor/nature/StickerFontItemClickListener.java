package garuda.photoeditor.nature;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import garuda.photoeditor.nature.util.FontProvider;

/**
 * Maps the font list position to a typeface for the text input; positions 0 through 10 each have
 * their own font.
 */
final class StickerFontItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity td;

    StickerFontItemClickListener(Sticker_Text_Activity activity) {
        this.td = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        EditText editText;
        Typeface font;
        if (position == 0) {
            editText = this.td.textInput;
            font = FontProvider.font8(this.td);
        } else if (position == 1) {
            editText = this.td.textInput;
            font = FontProvider.font9(this.td);
        } else if (position == 2) {
            editText = this.td.textInput;
            font = FontProvider.font10(this.td);
        } else if (position == 3) {
            editText = this.td.textInput;
            font = FontProvider.font11(this.td);
        } else if (position == 4) {
            editText = this.td.textInput;
            font = FontProvider.font1(this.td);
        } else if (position == 5) {
            editText = this.td.textInput;
            font = FontProvider.font2(this.td);
        } else if (position == 6) {
            editText = this.td.textInput;
            font = FontProvider.font3(this.td);
        } else if (position == 7) {
            editText = this.td.textInput;
            font = FontProvider.font4(this.td);
        } else if (position == 8) {
            editText = this.td.textInput;
            font = FontProvider.font5(this.td);
        } else if (position == 9) {
            editText = this.td.textInput;
            font = FontProvider.font6(this.td);
        } else if (position == 10) {
            editText = this.td.textInput;
            font = FontProvider.font7(this.td);
        } else {
            // Positions past 10 have no font, so the current typeface is kept.
            return;
        }
        // Reached only when one of the branches above picked a font.
        editText.setTypeface(font);
    }
}
