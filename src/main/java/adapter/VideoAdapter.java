/*
 * Binds one folder's videos to grid cells that show only each file's name. A tap reports the
 * holder, the bound position and the adapter's list to the listener, which gets the whole list
 * along with the index.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterex.screenmirroring.R;

import java.util.ArrayList;

import holder.ItemHolder;
import listener.ItemClickListener;
import model.VideoItem;

/** Grid of the videos in one folder, each cell showing the video's name. */
public class VideoAdapter extends RecyclerView.Adapter<ItemHolder> {
    /** Swapped by VideoActivity on refresh. */
    public ArrayList<VideoItem> videos;
    public Context context;
    public ItemClickListener listener;

    public VideoAdapter(ArrayList<VideoItem> videos, Context context, ItemClickListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        holder.name.setText(videos.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is fixed at bind time, but videos is read when the tap happens.
                // After the field is swapped without a rebind, the index points into the new list.
                // For example, tapping cell 1 reports position 1.
                listener.onVideoClick(holder, position, videos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
