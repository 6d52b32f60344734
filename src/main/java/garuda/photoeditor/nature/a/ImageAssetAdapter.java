/*
 * Shows thumbnails of images stored in the app's assets, one per path in imagePaths, and
 * highlights the row whose index equals the stored position. For each row getView opens the asset,
 * decodes it, scales it to 64 by 64 pixels and sets it on the row's ImageView, then switches the
 * card background between the highlight drawable and none. The caller sets the highlighted index
 * with setPosition, and the list shows it when rows are redrawn.
 */
package garuda.photoeditor.nature.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import garuda.photoeditor.nature.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageAssetAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    int screenWidth;
    ArrayList<String> imagePaths = new ArrayList<>();
    private Activity activity;
    /**
     * The highlighted row index; it is 0 until setPosition is called, so the first thumbnail
     * starts highlighted.
     */
    int position;

    public int setPosition(int position) {
        this.position = position;
        return position;
    }

    public ImageAssetAdapter(ArrayList<String> paths, Activity activity) {
        this.activity = activity;
        this.imagePaths=paths;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the asset path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
         screenWidth = displayMetrics.widthPixels;
        if (convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.bg_item, parent,false);
            holder = new ViewHolder();

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.effect_thumb);
            holder.cardView = (CardView) convertView.findViewById(R.id.ll_effect);

            convertView.setTag(holder);
        }
        else
         holder = (ViewHolder) convertView.getTag();


        String assetPath = imagePaths.get(position);
        try {
            InputStream inputStream = activity.getAssets().open(assetPath);
            Bitmap assetBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // Every asset is shown at 64 by 64 whatever its aspect ratio, and the false filter
            // flag turns off bilinear filtering when scaling.
            holder.thumbnail.setImageBitmap(Bitmap.createScaledBitmap(assetBitmap, 64, 64, false));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.position == position) {
            holder.cardView.setBackgroundResource(R.drawable.aaa);
        } else {
            holder.cardView.setBackgroundResource(0);
        }


        System.gc();
        return convertView;
    }

    static class ViewHolder {
        ImageView thumbnail;
        CardView cardView;
    }
}
