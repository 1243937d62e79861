/*
 * Browses the device's images from MediaStore on two levels: a folder grid first, then the images
 * of the tapped folder. The showingFolders and showingImages flags record which level is visible;
 * swipe-to-refresh, the back arrow and the back key all branch on them. Both queries run
 * synchronously on the calling thread and turn the refresh spinner on and off around themselves.
 * Tapping an image opens mImageFlipperActivity with the whole list and the tapped position, and an
 * interstitial ad may follow.
 */
package com.zalterex.screenmirroring.Activity;

import adapters.FolderAdapter;
import adapters.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import listeners.ItemClickListener;

import models.FolderItem;
import models.ImageItem;

import recyclerutil.GridSpacingDecoration;

import viewholders.ImageViewHolder;

public class ImagesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Exactly one of these two flags is true at a time; onFolderClick and onBackPressed always set
     * them as a pair.
     */
    public boolean showingFolders = true;
    public boolean showingImages = false;
    public ArrayList<FolderItem> folders;
    public FolderAdapter folderAdapter;
    /**
     * Set in onFolderClick before showingImages can become true, so the refresh handler can rely
     * on it in image mode.
     */
    public String currentFolder;
    public ImageAdapter imageAdapter;
    /**
     * Replaced by a new list on every load, so the refresh handler hands the new list to
     * imageAdapter.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public RecyclerView imageList;
    public RecyclerView folderList;
    public SwipeRefreshLayout swipeRefresh;
    public Activity activity;
    public ImageView backButton;
    /**
     * Recreated by loadInterstitial each time an ad is closed.
     */
    public Interstitial interstitial;
    public static final int DEFAULT_CODE = 0;

    /**
     * Fallback ad, shown whenever the AppNext interstitial is missing or not yet loaded.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        activity = this;

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        emptyLayout.setVisibility(View.GONE);

        emptyText = (TextView) findViewById(R.id.tvEmpty);

        folderList = (RecyclerView) findViewById(R.id.rcvFolder);
        // Both lists use a two-column grid with spacing; the image list stays hidden until a
        // folder with images is opened.
        folderList.setLayoutManager(new GridLayoutManager(activity, 2));
        folderList.setVisibility(View.VISIBLE);
        folderList.addItemDecoration(new GridSpacingDecoration(activity));

        imageList = (RecyclerView) findViewById(R.id.rcvImages);
        imageList.setVisibility(View.GONE);
        imageList.setLayoutManager(new GridLayoutManager(activity, 2));
        imageList.addItemDecoration(new GridSpacingDecoration(activity));

        // Loading starts here so that an ad may be ready by the first image tap.
        loadInterstitial();

        // getFolders uses both activity and swipeRefresh, so both must be assigned before this
        // call.
        folders = getFolders();
        if (folders.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(activity.getResources().getString(R.string.emptyImages));

        }
        showingFolders = true;
        showingImages = false;
        // The folder adapter's listener reacts only to folder taps; the image adapter's listener
        // below reacts only to image taps.
        folderAdapter = new FolderAdapter(folders, activity, new ItemClickListener() {
            @Override
            public void onImageClick(ImageViewHolder viewholder, int position, ArrayList<ImageItem> images) {
            }

            @Override
            public void onFolderClick(String foldername, String folderpath) {
                currentFolder = foldername;
                images.clear();
                images = getImagesInFolder(currentFolder);
                // An empty folder leaves the folder grid in place and only shows a toast.
                if (images.size() == 0) {
                    Toast.makeText(activity, "Empty Folder", Toast.LENGTH_SHORT).show();
                } else {
                    showingFolders = false;
                    showingImages = true;
                    folderList.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);
                    // A new ImageAdapter is built each time a folder is opened, bound to the
                    // freshly loaded list.
                    imageAdapter = new ImageAdapter(images, activity, new ItemClickListener() {
                        @Override
                        public void onImageClick(ImageViewHolder viewholder, int position, ArrayList<ImageItem> list) {
                            // The list travels as a Serializable inside a Bundle under
                            // "Bundle"/"pics", and the position is sent as a String, so the
                            // receiver must parse it back to a number.
                            Intent i = new Intent(ImagesActivity.this.activity, mImageFlipperActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("pics", list);
                            i.putExtra("Bundle", b);
                            i.putExtra("position", String.valueOf(position));
                            startActivity(i);
                            // An ad is attempted for positions 0, 5, 10 and so on, after the
                            // viewer has already been started. The AppNext interstitial is used
                            // when loaded, otherwise StartApp.
                            if (position % 5 == 0) {
                                if (interstitial != null) {
                                    if (interstitial.isAdLoaded()) {
                                        interstitial.showAd();
                                    } else {
                                        startAppAd.showAd();
                                    }
                                } else {
                                    startAppAd.showAd();
                                }
                            }
                        }

                        @Override
                        public void onFolderClick(String foldername, String folderpath) {
                        }
                    });
                    imageList.setAdapter(imageAdapter);
                }
            }
        });
        folderList.setAdapter(folderAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the visible level. A new list object comes back each time,
                // so the adapter field is pointed at it before notifying.
                if (showingFolders) {
                    folders.clear();
                    folders = getFolders();
                    if (folders.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(activity.getResources().getString(R.string.emptyImages));
                        folderAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        folderAdapter.folders = folders;
                        folderAdapter.notifyDataSetChanged();
                    }
                } else if (showingImages) {
                    if (!currentFolder.isEmpty()) {
                        images.clear();
                        images = getImagesInFolder(currentFolder);
                        if (images.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(activity.getResources().getString(R.string.emptyImages));
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            imageAdapter.images = images;
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Queries images whose DATA path contains folderPath anywhere (SQL LIKE with % on both sides),
     * which can also match subfolders and similar names. The loop below then keeps only files
     * whose parent equals folderPath cut at its last "/", ignoring case. For
     * "/sdcard/DCIM/Camera/", "/sdcard/DCIM/Camera/a.jpg" is kept and
     * "/sdcard/DCIM/Camera/old/b.jpg" is dropped. Walking backwards reverses the query order. On
     * any exception the rows read so far come back unfiltered.
     */
    public ArrayList<ImageItem> getImagesInFolder(String folderPath) {
        ArrayList<ImageItem> imagesTemp = new ArrayList<>();
        // The spinner is shown for the length of the query and hidden again before returning.
        swipeRefresh.setRefreshing(true);
        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor;
        String[] projection = {android.provider.MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};

        String selection = MediaStore.Images.Media.DATA + " like ? ";

        String[] selectionArgs = new String[]{"%" + folderPath + "%"};

        cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null);

        try {
            // With no rows, or a null cursor, the first read throws and the catch closes the cursor
            // and returns an empty list.
            cursor.moveToFirst();

            do {
                ImageItem images = new ImageItem();
                images.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                images.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                imagesTemp.add(images);
            } while (cursor.moveToNext());
            cursor.close();
            ArrayList<ImageItem> reSelection = new ArrayList<>();
            for (int i = imagesTemp.size() - 1; i > -1; i--) {
                File f = new File(imagesTemp.get(i).path);
                if (f.getParent().equalsIgnoreCase(folderPath.substring(0, folderPath.lastIndexOf("/")))) {
                    reSelection.add(imagesTemp.get(i));
                }
            }
            imagesTemp = reSelection;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        swipeRefresh.setRefreshing(false);
        return imagesTemp;
    }

    /**
     * Reads every external image and groups the rows into FolderItem entries keyed by a derived
     * folder path. The first image of a path creates its entry; each later one sets imagePath to
     * that file and calls addImage on the existing entry. A null cursor or an empty result ends in
     * the catch, giving an empty list.
     */
    public final ArrayList<FolderItem> getFolders() {

        ArrayList<FolderItem> folderTemp = new ArrayList<>();
        // Folder paths already seen, kept in step with folderTemp and used for the duplicate
        // check.
        ArrayList<String> folderPath = new ArrayList<>();
        swipeRefresh.setRefreshing(true);

        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};

        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            do {
                FolderItem folders = new FolderItem();
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // "/sdcard/DCIM/Camera/a.jpg" in bucket "Camera" gives "/sdcard/DCIM/Camera/".
                // lastIndexOf uses the last match of the bucket name in the path. When there is no
                // match, the file's own parent folder is used.
                int folderAt = filePath.lastIndexOf(folderName + "/");
                String folderPaths = folderAt < 0 ? new File(filePath).getParent() + "/" : filePath.substring(0, folderAt) + folderName + "/";
                if (!folderPath.contains(folderPaths)) {
                    folderPath.add(folderPaths);
                    folders.path = folderPaths;
                    folders.name = folderName;
                    folders.imagePath = filePath;
                    folders.addImage();
                    folderTemp.add(folders);
                } else {
                    // Paths are added only once, so at most one entry matches here.
                    for (int i = 0; i < folderTemp.size(); i++) {
                        if (folderTemp.get(i).path.equals(folderPaths)) {
                            folderTemp.get(i).imagePath = filePath;
                            folderTemp.get(i).addImage();
                        }
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        swipeRefresh.setRefreshing(false);
        return folderTemp;
    }


    /**
     * The back arrow goes through onBackPressed, so it follows the same two-level behaviour as the
     * back key.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
        }
    }

    /**
     * From the image grid, back returns to the folder grid without leaving; from the folder grid
     * it falls through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (showingImages) {
            imageList.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            showingImages = false;
            showingFolders = true;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a fresh AppNext interstitial from the app id resource and starts loading it. The
     * close callback calls this method again, so a new ad is loading after each one is dismissed.
     */
    public final void loadInterstitial() {
        if (interstitial != null) {
            interstitial = null;
        }
        interstitial = new Interstitial(this, getResources().getString(R.string.appNextAppId));
        interstitial.loadAd();
        //Can be closed by back button press
        interstitial.setBackButtonCanClose(true);

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
    }

}
