package model;

/** A video folder: its path (ending in '/'), name, one video to show and its video count. */
public class FolderItem {
    public String path;
    public String name;
    public String videoPath;
    public int count;

    public void addVideo() {
        count++;
    }
}
