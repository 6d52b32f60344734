/*
 * Backs a color picker list: each row shows a swatch filled with one ARGB int from the list and a
 * check image that is visible only on the selected index. Rows are inflated once and then reused
 * through a ViewHolder kept in the view's tag. Callers change the selection with
 * setSelectedPosition, which takes effect when the affected rows are drawn again.
 */
package garuda.photoeditor.nature.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;

public class ColorChooserAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Integer> colors;
    /**
     * Starts at 0, so index 0 is treated as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;

    public ColorChooserAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.colors.size();
    }

    public Object getItem(int i) {
        return this.colors.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.color_item, null);
            holder = new ViewHolder();
            holder.colorView = (ImageView) view.findViewById(R.id.text_color);
            holder.checkView = (ImageView) view.findViewById(R.id.text_color_chooser);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The boxed Integer is unboxed and used directly as a color value, not as a resource id.
        holder.colorView.setBackgroundColor(this.colors.get(i).intValue());
        // Visibility is set in both cases because a reused row may still show the mark from its
        // previous index.
        if (this.selectedPosition == i) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        ImageView checkView;
        ImageView colorView;

        ViewHolder() {
        }
    }
}
