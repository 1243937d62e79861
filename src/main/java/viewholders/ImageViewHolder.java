package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterex.screenmirroring.R;

/** A grid cell: its picture, and the name and count that folder cells also have (else null). */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;
    public TextView count;

    public ImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ivThumb);
        name = itemView.findViewById(R.id.tvName);
        count = itemView.findViewById(R.id.tvCount);
    }
}
