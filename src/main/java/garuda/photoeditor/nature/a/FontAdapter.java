/*
 * Fills a list with one sample row per Typeface, each showing the app name string in that font so
 * the fonts can be compared side by side. A row is inflated only when no convertView is passed
 * back, but its title view is looked up and restyled on every call.
 */
package garuda.photoeditor.nature.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

    Context context;
    ArrayList<Typeface> fonts;
    /**
     * Overwritten on each getView call, so it only refers to the most recently bound row's title.
     */
    TextView titleView;
    private LayoutInflater inflater;
    private final String fontName;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String fontName) {
        this.context = context;
        this.fonts = fonts;
        this.fontName = fontName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_font, null);
        }
        titleView = view.findViewById(R.id.menu_item_title);
        // The text is the same on every row; only the typeface differs.
        titleView.setText(R.string.app_name);
        titleView.setTypeface(fonts.get(position));
        System.gc();
        return view;
    }
}
