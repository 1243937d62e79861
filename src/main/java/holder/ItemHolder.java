package holder;

import android.view.View;

import viewholders.ImageViewHolder;

/** The video browser's cells: the same views as {@link ImageViewHolder}. */
public class ItemHolder extends ImageViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
