/*
 * Binds one folder's pictures to grid cells, loading each cell's image from the picture's file
 * path. A tap reports the holder, the position and the list to the listener, which can then open
 * the viewer at that index.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterex.screenmirroring.R;

import java.io.File;
import java.util.ArrayList;

import listeners.ItemClickListener;
import models.ImageItem;
import viewholders.ImageViewHolder;

/** Grid of the pictures in one folder. */
public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /** Swapped by ImagesActivity on refresh. */
    public ArrayList<ImageItem> images;
    public Context context;
    public ItemClickListener listener;

    public ImageAdapter(ArrayList<ImageItem> images, Context context, ItemClickListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        holder.image.setImageURI(Uri.fromFile(new File(images.get(position).path)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is the one captured at bind time, while images is read at tap time.
                // Tapping the second cell reports 1 together with the adapter's current list.
                listener.onImageClick(holder, position, images);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
