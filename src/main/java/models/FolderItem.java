package models;

/** A picture folder: its path (ending in '/'), name, one picture to show and its picture count. */
public class FolderItem {
    public String path;
    public String name;
    public String imagePath;
    public int count;

    public void addImage() {
        count++;
    }
}
