/*
 * Shows sticker images from a list of integers that Glide loads into each row's ImageView,
 * treating each Integer model as a resource id. A row view is inflated only when none is passed
 * back for reuse, but the image view is looked up and reloaded on every call. The list is held by
 * reference, so later changes to it show up through getCount.
 */
package garuda.photoeditor.nature.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> stickers;
    ImageView imageView;
    private LayoutInflater inflater;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
       inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(view==null) {

           view = inflater.inflate(R.layout.sticker_item, null);
        }
        imageView = (ImageView) view.findViewById(R.id.img_editing);
        // Glide ties the request to this adapter's context and, when it loads into a reused view,
        // replaces any earlier request on that view.
        Glide.with(this.context).load(this.stickers.get(pos)).into(imageView);
        System.gc();
        return view;
    }
}
