/*
 * Supplies an adapter-backed list with one row per color int, painting each row's swatch with that
 * color and showing a check mark only on the row whose index matches the stored selection. The
 * list pulls rows through getCount and getView, and setSelectedPosition decides which row gets the
 * mark the next time rows are drawn. Each row keeps its two image views in a ViewHolder stored in
 * its tag, so recycled rows skip the lookups.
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

public class ColorAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Integer> colors;
    /**
     * Defaults to 0 as an int field, so the first color shows the mark until a selection is set.
     */
    private int selectedPosition;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Only stores the index; rows show the new mark when getView next runs for them.
     */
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

        holder.colorView.setBackgroundColor(this.colors.get(i));
        // Both branches set visibility so that a recycled row marked earlier loses its mark.
        if(selectedPosition == i){
            holder.checkView.setVisibility(View.VISIBLE);
        }
        else{
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        ImageView colorView;
        ImageView checkView;
    }
}
