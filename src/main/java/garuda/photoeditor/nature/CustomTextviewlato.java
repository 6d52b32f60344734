/*
 * TextView that, in each of its three constructors, sets a typeface loaded from the app's assets
 * and then marks itself selected, so any state tied to selection, such as marquee scrolling, is on
 * from the start.
 */
package garuda.photoeditor.nature;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewlato extends TextView {
    public CustomTextviewlato(Context context) {
        super(context);

        applyCustomFont();
        markSelected();
    }

    public CustomTextviewlato(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont();
        markSelected();
    }

    public CustomTextviewlato(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyCustomFont();
        markSelected();
    }

    private void markSelected() {
        setSelected(true);
    }

    private void applyCustomFont() {
        // isInEditMode is true inside a layout editor preview, where the asset load is skipped.
        if (!isInEditMode()) {
            // Typeface.createFromAsset throws when the asset cannot be found, and asset names are
            // case-sensitive, so this string must match the bundled file exactly.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "eras_l.TTF");
            setTypeface(customFont);
        }
    }
}
