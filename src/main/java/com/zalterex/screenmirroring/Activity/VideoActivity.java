/*
 * Browses device videos on two levels: a grid of folders built from MediaStore, and a grid of the
 * videos in the chosen folder. Two RecyclerViews share the screen, and the showingFolders and
 * showingVideos flags record which one is visible; back and swipe-to-refresh act on the level the
 * flags name. Choosing a folder shows an interstitial, loads that folder's videos and swaps the
 * grids, and choosing a video opens mVideoPlayerActivity with the whole list and its index. Both
 * loaders query MediaStore on the calling thread and turn the refresh spinner on and off around
 * the query. The Appnext interstitial reloads itself each time it is closed, and StartApp is used
 * when it has not loaded.
 */
package com.zalterex.screenmirroring.Activity;

import adapter.FolderAdapter;
import adapter.VideoAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import decoration.GridItemDecoration;

import androidx.appcompat.app.AppCompatActivity;

import holder.ItemHolder;

import java.io.File;
import java.util.ArrayList;

import listener.ItemClickListener;

import model.FolderItem;
import model.VideoItem;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Rebuilt by each folder-level refresh; the folder adapter is given the new list through its
     * folders field.
     */
    public ArrayList<FolderItem> folders;
    public FolderAdapter folderAdapter;
    public Activity activity;
    public VideoAdapter videoAdapter;
    public RecyclerView folderRecycler;
    public RecyclerView videoRecycler;
    /**
     * The two flags are always set together as opposites.
     */
    public boolean showingFolders;
    public boolean showingVideos;
    public TextView emptyText;
    /**
     * Folder path from the last folder click that is read by refresh in video mode; it is null
     * until a folder is clicked, and video mode is only entered after a click.
     */
    public String currentFolder;
    public static final int defaultIndex = 0;
    /**
     * loadVideos returns a new list that replaces this field, so after a refresh the video adapter
     * must be handed the new list through its videos field.
     */
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    public ImageView backArrowView;
    public Interstitial interstitialAd;
    /**
     * Fallback interstitial, shown on a folder click when the Appnext ad has not loaded.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        // In video mode, back only returns to the folder grid and keeps the activity open; only in
        // folder mode does it leave.
        if (showingVideos) {
            folderRecycler.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
            showingVideos = false;
            showingFolders = true;
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        backArrowView = findViewById(R.id.ivBackarrow);
        backArrowView.setOnClickListener(this);

        activity = VideoActivity.this;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        emptyLayout = findViewById(R.id.llEmpty);
        emptyLayout.setVisibility(View.GONE);
        emptyText = findViewById(R.id.tvEmpty);

        folderRecycler = findViewById(R.id.rcvFolder);
        folderRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        folderRecycler.setVisibility(View.VISIBLE);
        folderRecycler.addItemDecoration(new GridItemDecoration(activity));
        videoRecycler = (RecyclerView) findViewById(R.id.rcvVideos);
        videoRecycler.setVisibility(View.GONE);
        videoRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        videoRecycler.addItemDecoration(new GridItemDecoration(activity));
        loadInterstitial();

        showingFolders = true;
        showingVideos = false;
        folders = loadFolders();
        // With no folders, the empty view is shown. The folder adapter is created either way, so a
        // refresh can fill it.
        if (folders.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(activity.getResources().getString(R.string.emptyVideos));
        }
        showingFolders = true;
        showingVideos = false;
        folderAdapter = new FolderAdapter(folders, activity, new ItemClickListener() {
            @Override
            public void onVideoClick(ItemHolder item, int index, ArrayList<VideoItem> array) {

            }

            @Override
            public void onFolderClick(String path, String title) {
                // The ad is shown only for a click made at folder level, and loading the videos
                // goes ahead whether or not an ad was shown.
                if (showingFolders) {

                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.showAd();
                    } else {
                        startAppAd.showAd();
                    }
                }
                currentFolder = path;
                // clear() empties the old list, which the current video adapter may still be
                // holding, before the field is replaced by the new one.
                videos.clear();
                videos = loadVideos(currentFolder);
                // An empty folder keeps folder mode and only shows a toast.
                if (videos.size() == 0) {
                    Toast.makeText(activity, "Empty Folder", Toast.LENGTH_SHORT).show();

                } else {
                    showingFolders = false;
                    showingVideos = true;
                    folderRecycler.setVisibility(View.GONE);
                    videoRecycler.setVisibility(View.VISIBLE);
                    // A new adapter is built on each folder click; refresh later swaps its videos
                    // field in place.
                    videoAdapter = new VideoAdapter(videos, activity, new ItemClickListener() {
                        public void onFolderClick(String path, String title) {
                        }

                        public void onVideoClick(ItemHolder video, int index, ArrayList<VideoItem> array) {
                            Intent videoPlayerIntent = new Intent(activity, mVideoPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            // The list travels in a Bundle as a Serializable, and the index is
                            // sent as a string, so the third video goes as "2" and the player has
                            // to parse it back.
                            bundle.putSerializable("videos", array);
                            videoPlayerIntent.putExtra("Bundle", bundle);
                            videoPlayerIntent.putExtra("position", String.valueOf(index));
                            videoPlayerIntent.putExtra("isEqualizerShow", true);
                            startActivity(videoPlayerIntent);
                        }


                    });
                    videoRecycler.setAdapter(videoAdapter);
                }

            }
        });
        folderRecycler.setAdapter(folderAdapter);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // In folder mode the list is rebuilt and the empty view is shown or hidden
                // depending on whether any folder was found.
                if (showingFolders) {
                    folders.clear();
                    folders = loadFolders();
                    if (folders.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(activity.getResources().getString(R.string.emptyVideos));
                        folderAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        folderAdapter.folders = folders;
                        folderAdapter.notifyDataSetChanged();
                        return;
                    }
                } else if (showingVideos && !currentFolder.isEmpty()) {
                    videos.clear();
                    videos = loadVideos(currentFolder);
                    if (videos.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(activity.getResources().getString(R.string.emptyVideos));
                        videoAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        videoAdapter.videos = videos;
                        videoAdapter.notifyDataSetChanged();
                        return;
                    }

                }

            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ivBackarrow) {
            onBackPressed();
        }
    }

    /**
     * Finds the videos in the folder given by path. The LIKE pattern "%path%" also matches files
     * in subfolders or with path anywhere in their data, and "%" or "_" inside path act as
     * wildcards; the loop below narrows the result to the folder itself.
     */
    public ArrayList<VideoItem> loadVideos(String path) {
        swipeRefresh.setRefreshing(true);
        ArrayList<VideoItem> arrayList = new ArrayList<>();
        Cursor videos = activity.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "_size"}, "_data like ? ", new String[]{"%" + path + "%"}, null);
        try {
            // An empty result throws on the first getString and ends up in the catch, which closes
            // the cursor, so an empty list is returned.
            videos.moveToFirst();
            do {
                VideoItem videoModel = new VideoItem();
                videoModel.name = videos.getString(videos.getColumnIndexOrThrow("_display_name"));
                videoModel.path = videos.getString(videos.getColumnIndexOrThrow("_data"));
                videoModel.title = videoModel.name;
                videos.getString(videos.getColumnIndexOrThrow("_size"));
                arrayList.add(videoModel);
            } while (videos.moveToNext());

            videos.close();

            // keep only videos lying directly in the chosen folder, newest first
            ArrayList<VideoItem> tempVideos = new ArrayList<>();
            for (int i = arrayList.size() - 1; i > -1; i--) {
                // Folder paths from loadFolders end in "/", which substring removes:
                // "/sdcard/DCIM/Camera/" becomes "/sdcard/DCIM/Camera", which matches the parent
                // of ".../Camera/a.mp4" but not of ".../Camera/old/b.mp4", ignoring case. A path
                // with no "/" makes substring throw, and the catch then returns the list
                // unfiltered.
                if (new File(arrayList.get(i).path).getParent().equalsIgnoreCase(path.substring(0, path.lastIndexOf("/")))) {
                    tempVideos.add(arrayList.get(i));
                }

            }
            arrayList = tempVideos;
        } catch (Exception e) {

            e.printStackTrace();
            if (videos != null) {
                videos.close();
            }
        }

        swipeRefresh.setRefreshing(false);
        return arrayList;
    }

    /**
     * Groups every video in MediaStore by folder path: each video adds one to its folder's count
     * through addVideo, and the folder's videoPath ends up as the last video seen. Folders keep
     * the order in which their first video appears in the query.
     */
    public final ArrayList<FolderItem> loadFolders() {
        swipeRefresh.setRefreshing(true);
        ArrayList<FolderItem> arrayList = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>();
        Cursor videos = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_ID}, null, null, null);
        try {
            // A null cursor skips moveToFirst but fails on the first getString and ends in the
            // catch; an empty cursor does the same, so both give an empty list.
            if(videos!=null) {
                videos.moveToFirst();
            }
            do {
                FolderItem folderModel = new FolderItem();
                String name = videos.getString(videos.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                String folder = videos.getString(videos.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                String path = videos.getString(videos.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // lastIndexOf picks the deepest match. For "/sdcard/DCIM/Camera/v.mp4" in bucket
                // "Camera", this gives "/sdcard/DCIM/Camera/". A path without the bucket name takes
                // its own parent folder.
                int folderAt = path.lastIndexOf(folder + "/");
                String datapath = folderAt < 0 ? new File(path).getParent() + "/" : path.substring(0, folderAt) + folder + "/";
                // tempList holds the folder paths already added, in step with arrayList, so a
                // repeated path goes to the else branch, which scans arrayList for the FolderItem
                // with that path.
                if (!tempList.contains(datapath)) {
                    tempList.add(datapath);
                    folderModel.path = datapath;
                    folderModel.name = folder;
                    folderModel.videoPath = path;
                    folderModel.addVideo();
                    arrayList.add(folderModel);
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).path.equals(datapath)) {
                            arrayList.get(i).videoPath = path;
                            arrayList.get(i).addVideo();
                        }
                    }
                }

            } while (videos.moveToNext());

            videos.close();
        } catch (Exception e) {

            e.printStackTrace();
            if (videos != null) {
                videos.close();
            }
        }
        swipeRefresh.setRefreshing(false);
        return arrayList;

    }

    /**
     * Drops any previous instance and starts a new load; the close callback calls this method
     * again, so after each close a fresh ad starts loading.
     */
    public final void loadInterstitial(){
        if (interstitialAd!=null){
            interstitialAd=null;
        }
        interstitialAd=new Interstitial(VideoActivity.this,getResources().getString(R.string.appNextAppId));
        interstitialAd.loadAd();
        interstitialAd.setBackButtonCanClose(true);
        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
    }
}
