/*
 * Turns a list of color ints into palette rows, each a swatch painted with its color plus a check
 * image that appears only on the row at selectedPosition. getView reuses rows through the
 * ViewHolder in the view's tag, looking up the swatch and check views only when a new row is
 * inflated. The selection is plain state that setSelectedPosition overwrites.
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

public class ColorPaletteAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Integer> colors;
    /**
     * Holds 0 by default, so the first swatch is checked until another index is stored.
     */
    private int selectedPosition;

    public ColorPaletteAdapter(Context context, ArrayList<Integer> colors) {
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
        // With no view to reuse, a row is inflated and its holder attached to the tag; otherwise
        // the holder comes back from the tag.
        if(view==null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.color_item,null);

            holder = new ViewHolder();
            holder.colorView = (ImageView)view.findViewById(R.id.text_color);
            holder.checkView = (ImageView)view.findViewById(R.id.text_color_chooser);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        holder.colorView.setBackgroundColor(this.colors.get(i));
        // Setting GONE in the else branch clears a mark a recycled row carried from an earlier
        // position.
        if(selectedPosition == i){
            holder.checkView.setVisibility(View.VISIBLE);
        }
        else{
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        ImageView colorView,checkView;
    }
}
