/*
 * Shows rows whose swatches come from resource ids rather than color values, with a check image on
 * the row whose index equals selectedPosition. Each list entry is passed to setBackgroundResource,
 * so every entry must be a valid drawable or color resource id. Rows are reused through a
 * ViewHolder in the view's tag, and setSelectedPosition only records which row to mark on the next
 * draw.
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

public class ColorResourceAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Integer> colors;
    /**
     * Zero by default, so row 0 carries the mark until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ColorResourceAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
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

        // The int is looked up as a resource id; a raw ARGB value here would be treated as an id,
        // not painted as a color.
        holder.colorView.setBackgroundResource(this.colors.get(i));
        // Both branches set visibility so recycled rows never keep a mark from their previous
        // index.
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
