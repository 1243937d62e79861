/*
 * End-to-end Robolectric tests of the picture and video browsers and the picture viewer. Every
 * test fills a media content provider through small helpers that insert and delete rows by file
 * path. Activities are built either before rows exist, to check the empty state and
 * pull-to-refresh, or after, to check the startup load. Taps, finger drags and the main looper are
 * driven by hand, and grids, texts and started intents are read back.
 */
package com.zalterex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zalterex.screenmirroring.Activity.ImagesActivity;
import com.zalterex.screenmirroring.Activity.VideoActivity;
import com.zalterex.screenmirroring.Activity.mImageFlipperActivity;
import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BrowsersTest {
    private static final Uri IMG = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VID = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Files under this path form the folder named "Camera" in the checks below.
     */
    private static final String CAM = "/sdcard/DCIM/Camera/";

    @Before
    public void setUp() {
        // Registers the test media provider under the "media" authority, so the MediaStore URIs
        // the activities query resolve to it. Granting both storage permissions lets the
        // activities' permission check pass without asking.
        Robolectric.buildContentProvider(mediastore.MediaStoreProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each row gets a _data path, a display name taken from the file name (for example "a.jpg")
     * and a size of 1.
     */
    private static void put(Uri uri, String... paths) {
        for (String p : paths) {
            ContentValues v = new ContentValues();
            v.put("_data", p);
            v.put("_display_name", new File(p).getName());
            v.put("_size", 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
        }
    }

    /**
     * The like argument is an SQL LIKE pattern on _data. For example, "%/Shots/%" removes every
     * row in the Shots folder, and "%" removes all rows.
     */
    private static void drop(Uri uri, String like) {
        RuntimeEnvironment.getApplication().getContentResolver().delete(uri, "_data like ?", new String[] {like});
    }

    /**
     * The view with the given id is cast to a ViewGroup, and its first child must be a GridLayout
     * whose children are the cells.
     */
    private static GridLayout grid(Activity a, int id) {
        return (GridLayout) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** A finger's drag in equal steps: down, steps - 1 moves, up at the end. */
    private static void drag(View v, float x0, float y0, float x1, float y1, int steps) {
        // The events are 10 ms apart and evenly spaced. With steps set to 2 there is a down, one
        // move at the midpoint and an up, which is enough for a fling.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i < steps; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * steps, MotionEvent.ACTION_UP, x1, y1, 0));
        // Running the queued main-thread work lets any refresh or flip that the gesture started
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's pull on the laid-out screen, in 15 px steps. */
    private static void pull(Activity a) {
        // Idling first completes layout, so the refresh view has a size before it is dragged 300
        // px down.
        shadowOf(Looper.getMainLooper()).idle();
        drag(a.findViewById(R.id.swipeRefresh), 100, 50, 100, 350, 20);
    }

    /** Picture folders in two columns (or the empty text, then pulled in); tap, empty-folder toast, pull to reload or empty, back. */
    @Test
    public void imagesBrowseFoldersAndPictures() {
        // The activity is built before any rows exist, so it shows the empty view with the
        // emptyImages text.
        ImagesActivity e = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        assertEquals(View.VISIBLE, vis(e, R.id.llEmpty));
        assertEquals(e.getString(R.string.emptyImages), text(e.getWindow().getDecorView(), R.id.tvEmpty));
        // Three files in two folders give two folder cells once the pull has reloaded the same
        // activity.
        put(IMG, CAM + "a.jpg", CAM + "b.jpg", "/sdcard/Shots/c.jpg");
        pull(e);
        assertEquals(2, grid(e, R.id.rcvFolder).getChildCount());
        // A fresh activity checks the load at startup, not the one done by refresh.
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        GridLayout folders = grid(a, R.id.rcvFolder);
        assertEquals(View.GONE, vis(a, R.id.llEmpty));
        assertEquals(2, folders.getColumnCount());
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", text(folders.getChildAt(0), R.id.tvName));
        assertEquals("2 pictures", text(folders.getChildAt(0), R.id.tvCount));
        put(IMG, "/sdcard/Download/d.jpg");
        pull(a);
        assertEquals(3, folders.getChildCount());
        // The Shots rows are deleted after the folder list was built. Tapping child 1, taken here
        // to be Shots, finds no pictures: a toast appears and the folder grid stays visible.
        drop(IMG, "%/Shots/%");
        folders.getChildAt(1).performClick();
        assertEquals("Empty Folder", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, vis(a, R.id.rcvFolder));
        folders.getChildAt(0).performClick();
        assertEquals(View.GONE, vis(a, R.id.rcvFolder));
        assertEquals(View.VISIBLE, vis(a, R.id.rcvImages));
        assertEquals(2, grid(a, R.id.rcvImages).getChildCount());
        // A pull while a folder is open reloads that folder's pictures. It gives 3 after e.jpg is
        // added and 0 once every Camera row is deleted.
        put(IMG, CAM + "e.jpg");
        pull(a);
        assertEquals(3, grid(a, R.id.rcvImages).getChildCount());
        drop(IMG, CAM + "%");
        pull(a);
        assertEquals(0, grid(a, R.id.rcvImages).getChildCount());
        // The in-app back arrow only returns to the folder grid. Only the system back pressed from
        // the folder grid finishes the activity.
        a.findViewById(R.id.ivBack).performClick();
        assertEquals(View.VISIBLE, vis(a, R.id.rcvFolder));
        assertEquals(View.GONE, vis(a, R.id.rcvImages));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A picture tap opens the viewer with the list and position; it shows it, flings both ways, back finishes. */
    @Test
    public void pictureOpensFlipper() {
        // The pictures are listed newest first, as c, b, a, so the tapped cell at index 1 is b.
        put(IMG, CAM + "a.jpg", CAM + "b.jpg", CAM + "c.jpg");
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        grid(a, R.id.rcvFolder).getChildAt(0).performClick();
        grid(a, R.id.rcvImages).getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(mImageFlipperActivity.class.getName(), i.getComponent().getClassName());
        // The position travels as the string "1", and the whole list of 3 travels serialized in
        // the Bundle.
        assertEquals("1", i.getStringExtra("position"));
        assertEquals(3, ((ArrayList<?>) i.getBundleExtra("Bundle").getSerializable("pics")).size());
        mImageFlipperActivity f = Robolectric.buildActivity(mImageFlipperActivity.class, i).setup().get();
        View p = f.findViewById(R.id.ivPicture);
        assertTrue(shown().endsWith(CAM + "b.jpg"));
        // A leftward drag (dx −250, dy 10) steps to index 2, which is a. The next leftward drag is
        // already at the end and changes nothing, and the rightward drag returns to b.
        drag(p, 300, 200, 50, 210, 2);
        assertTrue(shown().endsWith(CAM + "a.jpg"));
        drag(p, 300, 200, 50, 210, 2);
        drag(p, 50, 200, 300, 210, 2);
        assertTrue(shown().endsWith(CAM + "b.jpg"));
        f.findViewById(R.id.ivBackarrow).performClick();
        assertTrue(f.isFinishing());
    }

    /** Video folders (pulled in after an empty start), tap, player intent with titles, emptied on refresh, back then pull reloads. */
    @Test
    public void videosBrowseAndPlay() {
        // This video activity starts with no rows, shows the emptyVideos text, then loads the
        // Movies folder when pulled.
        VideoActivity e = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, vis(e, R.id.llEmpty));
        assertEquals(e.getString(R.string.emptyVideos), text(e.getWindow().getDecorView(), R.id.tvEmpty));
        put(VID, "/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4");
        pull(e);
        assertEquals(1, grid(e, R.id.rcvFolder).getChildCount());
        assertEquals(View.GONE, vis(e, R.id.llEmpty));
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class).setup().get();
        GridLayout folders = grid(v, R.id.rcvFolder);
        assertEquals(2, folders.getColumnCount());
        assertEquals("Movies", text(folders.getChildAt(0), R.id.tvName));
        // The Movies folder holds a.mp4 and b.mp4, so its count reads "2 videos".
        assertEquals("2 videos", text(folders.getChildAt(0), R.id.tvCount));
        folders.getChildAt(0).performClick();
        assertEquals(View.GONE, vis(v, R.id.rcvFolder));
        assertEquals(2, grid(v, R.id.rcvVideos).getChildCount());
        grid(v, R.id.rcvVideos).getChildAt(1).performClick();
        Intent i = shadowOf(v).getNextStartedActivity();
        assertEquals(mVideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        // The player intent carries the position as "1" and the equalizer flag set. With newest
        // first (b, a), list item 1 is a, whose title is its file name.
        assertEquals("1", i.getStringExtra("position"));
        assertTrue(i.getBooleanExtra("isEqualizerShow", false));
        ArrayList<?> list = (ArrayList<?>) i.getBundleExtra("Bundle").getSerializable("videos");
        assertEquals("a.mp4", ((model.VideoItem) list.get(1)).title);
        // After every row is deleted, a pull while the videos grid is open empties it and shows
        // the empty view with the emptyVideos text.
        drop(VID, "%");
        pull(v);
        assertEquals(0, grid(v, R.id.rcvVideos).getChildCount());
        assertEquals(View.VISIBLE, vis(v, R.id.llEmpty));
        assertEquals(v.getString(R.string.emptyVideos), v.emptyText.getText().toString());
        v.findViewById(R.id.ivBackarrow).performClick();
        assertEquals(View.VISIBLE, vis(v, R.id.rcvFolder));
        assertEquals(View.GONE, vis(v, R.id.rcvVideos));
        // The same folder grid object shows the new Clips folder after the pull, so the refresh
        // updates the grid in place.
        put(VID, "/sdcard/Clips/c.mp4");
        pull(v);
        assertEquals("Clips", text(folders.getChildAt(0), R.id.tvName));
        // The rows are deleted after the folder list was built, so tapping Clips finds no videos
        // and shows the toast.
        drop(VID, "%");
        folders.getChildAt(0).performClick();
        assertEquals("Empty Folder", ShadowToast.getTextOfLatestToast());
        // Blanking the empty text and then pulling with no videos sets the text back, so every
        // empty refresh writes it again.
        v.emptyText.setText("");
        pull(v);
        assertEquals(v.getString(R.string.emptyVideos), v.emptyText.getText().toString());
        v.onBackPressed();
        assertTrue(v.isFinishing());
    }

    /** Rules: folder path from the bucket name (else the parent) with count and last file; only files directly in the folder, newest first. */
    @Test
    public void folderAndFileRules() {
        // Two files sit directly in Camera, one in its Old subfolder, and one under a different
        // path that ends in the same Camera folder. Each file is added as both a picture and a
        // video.
        String[] tree = {CAM + "a", CAM + "b", CAM + "Old/c", "/x" + CAM + "d"};
        for (String f : tree) {
            put(IMG, f + ".jpg");
            put(VID, f + ".mp4");
        }
        ContentValues elsewhere = new ContentValues();
        elsewhere.put("bucket_display_name", "Elsewhere");
        // Only the video rows under Old get a different bucket name.
        RuntimeEnvironment.getApplication().getContentResolver().update(VID, elsewhere, "_data like ?", new String[] {"%/Old/%"});
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        models.FolderItem fi = a.getFolders().get(0);
        // The Camera folder counts only a and b: c is in Old, and d's path begins with /x. Its
        // sample is b, the newest row.
        assertEquals(CAM + "|Camera|2|" + CAM + "b.jpg", fi.path + "|" + fi.name + "|" + fi.count + "|" + fi.imagePath);
        // The three folders are Camera, Old and the one under /x.
        assertEquals(3, a.getFolders().size());
        ArrayList<models.ImageItem> pics = a.getImagesInFolder(CAM);
        // Only files directly in Camera are listed, newest first: b, then a.
        assertEquals(2, pics.size());
        assertEquals(CAM + "b.jpg", pics.get(0).path);
        assertEquals(CAM + "a.jpg", pics.get(1).path);
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class).setup().get();
        model.FolderItem fv = v.loadFolders().get(0);
        // The video side gives the same Camera folder and the same total of three folders, even
        // though the Old videos carry a different bucket name.
        assertEquals(CAM + "|Camera|2|" + CAM + "b.mp4", fv.path + "|" + fv.name + "|" + fv.count + "|" + fv.videoPath);
        assertEquals(3, v.loadFolders().size());
        ArrayList<model.VideoItem> vids = v.loadVideos(CAM);
        assertEquals(2, vids.size());
        assertEquals(CAM + "b.mp4", vids.get(0).path);
        // A video's title is its file name, as "a.mp4" shows.
        assertEquals("a.mp4", vids.get(1).title);
    }

    private static String shown() {
        // Takes the last message logged under the ImageView tag. The checks match its end against
        // the path of the picture just shown.
        java.util.List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("ImageView");
        return l.get(l.size() - 1).msg;
    }
}
