// Stand-in for the device's media store (authority "media"): images and videos kept in an in-memory SQLite database.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves content://media/external/images/media[/ID] and content://media/external/video/media[/ID].
 * Register with Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The open helper is given no file name, so these tables live only in memory and are lost
        // with this provider instance, unlike the device's media store, which keeps its rows
        // across restarts.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                for (String table : new String[] {"images", "video"}) {
                    d.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT,"
                            + " _display_name TEXT, _size INTEGER, mime_type TEXT, date_added INTEGER,"
                            + " date_modified INTEGER, is_pending INTEGER DEFAULT 0,"
                            + " bucket_display_name TEXT, bucket_id INTEGER)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** "images" or "video". */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** The item id, or null for a whole-table Uri. */
    private static String id(Uri uri) {
        return uri.getPathSegments().size() > 3 ? uri.getPathSegments().get(3) : null;
    }

    private static String where(Uri uri, String selection) {
        if (id(uri) == null) {
            return selection;
        }
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] whereArgs(Uri uri, String[] args) {
        if (id(uri) == null) {
            return args;
        }
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = id(uri);
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        boolean images = table(uri).equals("images");
        String data = row.getAsString("_data");
        if (data == null) {
            // As the real store does for MediaStore.Images.Media.insertImage: file it in a public folder.
            String name = row.getAsString("_display_name");
            File dir = Environment.getExternalStoragePublicDirectory(
                    images ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
            data = new File(dir, images ? name + ".jpg" : name).getPath();
            row.put("_data", data);
        }
        File folder = new File(data).getParentFile();
        row.put("bucket_display_name", folder.getName());
        row.put("bucket_id", folder.getPath().toLowerCase().hashCode());
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String data = null;
        try (Cursor cursor = query(uri, new String[] {"_data"}, null, null, null)) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(0);
            }
        }
        if (data == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(data);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri gives a null type in this stub, unlike the device's media store, which reports
        // a MIME type for its image and video Uris.
        return null;
    }
}
