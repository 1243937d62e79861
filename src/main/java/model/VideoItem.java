package model;

import java.io.Serializable;

/** One video file; the player shows its title. */
public class VideoItem implements Serializable {
    public String name;
    public String path;
    public String title;
}
