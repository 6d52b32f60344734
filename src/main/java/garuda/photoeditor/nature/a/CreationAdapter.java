/*
 * Binds a list of saved-image path strings to RecyclerView rows, each showing the image with share
 * and delete buttons. Clicks on the image, share and delete controls are wrapped in
 * ImageClickListener, ShareClickListener and DeleteClickListener, which pass the row index to the
 * CreationActionListener given to the constructor as onOpen, onShare and onDelete. The path list
 * stays owned by the caller, and the adapter reads it on every count and bind.
 */
package garuda.photoeditor.nature.a;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import garuda.photoeditor.nature.R;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    ArrayList<String> paths;
    CreationActionListener listener;
    Context context;


    public CreationAdapter(Context context1, CreationActionListener myCreation, ArrayList<String> myCreationPath) {
        this.context = context1;
        this.listener = myCreation;
        this.paths = myCreationPath;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(final CreationViewHolder holder, final int position) {
        // Each entry is parsed with Uri.parse and handed to the ImageView, so entries must be
        // strings the ImageView can resolve as a Uri.
        holder.creationImage.setImageURI(Uri.parse(this.paths.get(position)));
        // New listeners are created on every bind and capture position as it is at this bind, so a
        // callback receives the index the row had when it was last bound.
        holder.creationImage.setOnClickListener(new ImageClickListener(this,position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));
    }



    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView creationImage;
        LinearLayout shareButton, deleteButton;

        public CreationViewHolder(View itemView) {
            super(itemView);
            this.creationImage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            this.shareButton = (LinearLayout) itemView.findViewById(R.id.ll_share);
            this.deleteButton = (LinearLayout) itemView.findViewById(R.id.ll_delete);
        }
    }

    /**
     * Each method receives an index into the same path list the adapter displays.
     */
    public interface CreationActionListener {
        void onOpen(int i);

        void onShare(int i);

        void onDelete(int i);
    }
}
