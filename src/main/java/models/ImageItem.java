/*
 * Serializable, so a list of pictures can travel in an intent Bundle to the viewer.
 */
package models;

import java.io.Serializable;

/** One picture file. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
