/*
 * Callbacks from the video grids: a video tap with its holder, position and list, and a folder tap
 * with its path and name.
 */
package listener;

import java.util.ArrayList;

import holder.ItemHolder;
import model.VideoItem;

/** Taps in the video browser. */
public interface ItemClickListener {
    void onVideoClick(ItemHolder holder, int position, ArrayList<VideoItem> videos);

    void onFolderClick(String path, String name);
}
