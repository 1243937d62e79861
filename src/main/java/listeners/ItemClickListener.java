/*
 * Callbacks from the picture grids: a picture tap with its holder, position and list, and a folder
 * tap with its path and name.
 */
package listeners;

import java.util.ArrayList;

import models.ImageItem;
import viewholders.ImageViewHolder;

/** Taps in the picture browser. */
public interface ItemClickListener {
    void onImageClick(ImageViewHolder holder, int position, ArrayList<ImageItem> images);

    void onFolderClick(String path, String name);
}
