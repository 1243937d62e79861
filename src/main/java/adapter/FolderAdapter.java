/*
 * Binds video folders to grid cells: each cell shows a frame taken from the folder's sample video,
 * the folder name and a count such as "2 videos". A tap passes the folder's path and name to the
 * listener. The folders field is read at every bind and count, so a new list assigned to it shows
 * once the grid is rebound.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterex.screenmirroring.R;

import java.util.ArrayList;

import holder.ItemHolder;
import listener.ItemClickListener;
import model.FolderItem;

/** Grid of video folders: a frame of one of its videos, its name and how many videos it holds. */
public class FolderAdapter extends RecyclerView.Adapter<ItemHolder> {
    /** Swapped by VideoActivity on refresh. */
    public ArrayList<FolderItem> folders;
    public Context context;
    public ItemClickListener listener;

    public FolderAdapter(ArrayList<FolderItem> folders, Context context, ItemClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final FolderItem folder = folders.get(position);
        holder.name.setText(folder.name);
        holder.count.setText(folder.count + " videos");
        // The frame is decoded on the calling thread at every bind. A null result falls back to
        // the video icon, so a recycled cell never keeps the frame of the folder it showed before.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(folder.videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            holder.image.setImageBitmap(thumbnail);
        } else {
            holder.image.setImageResource(R.drawable.ic_videos);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The final local captures the folder bound to this cell, and every bind sets a
                // new click listener, so a tap always reports the folder now shown.
                listener.onFolderClick(folder.path, folder.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
