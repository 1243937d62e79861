/*
 * Binds picture folders to grid cells: each cell shows the folder's sample picture, its name and a
 * count such as "2 pictures". A tap passes the folder's path and name to the listener. The folders
 * field is read at every bind and count, so a list assigned to it shows on the next rebind.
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
import models.FolderItem;
import viewholders.ImageViewHolder;

/** Grid of picture folders: a picture from the folder, its name and how many pictures it holds. */
public class FolderAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /** Swapped by ImagesActivity on refresh. */
    public ArrayList<FolderItem> folders;
    public Context context;
    public ItemClickListener listener;

    public FolderAdapter(ArrayList<FolderItem> folders, Context context, ItemClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final FolderItem folder = folders.get(position);
        holder.name.setText(folder.name);
        holder.count.setText(folder.count + " pictures");
        // The sample picture is loaded straight from its file path, so /sdcard/DCIM/Camera/b.jpg
        // becomes a file URI. Every bind sets the image again, so a recycled cell is always
        // overwritten.
        holder.image.setImageURI(Uri.fromFile(new File(folder.imagePath)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onFolderClick(folder.path, folder.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
