/*
 * Scans the device's image store, rebuilds the photo list screen's albums by grouping photos under
 * their parent folder, then posts PhotoListRefresher to the UI thread to show the result. The
 * albums list is cleared at the start and filled only after the scan completes, so it stays empty
 * while the query runs. Without image permission no query is made and the refresher sees an empty
 * list.
 */
package app.ui.listener2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import app.media.MediaBean;
import app.media.NamedGroup;
import app.media.util.MediaFileUtils;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LoadPhotosTask implements Runnable {

    public final PhotoListActivity activity;

    public LoadPhotosTask(PhotoListActivity photoListActivity) {
        this.activity = photoListActivity;
    }

    public final void run() {
        PhotoListActivity photoListActivity = this.activity;
        photoListActivity.albums.clear();
        List namedGroups = this.activity.albums;
        ArrayList groups = new ArrayList();
        if (MediaFileUtils.hasImagePermission(photoListActivity)) {
            // The selection expression evaluates to null because TextUtils.isEmpty(null) is true,
            // so every image row is returned, newest DATE_ADDED first.
            Cursor cursor = photoListActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaFileUtils.IMAGE_COLUMNS, !TextUtils.isEmpty(null) ? "_data LIKE '%" + null + "%'" : null, null, Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Media.MIME_TYPE));
                        // GIF rows are skipped, as are rows whose DATA path is not a regular file
                        // on disk.
                        if (mimeType.equals("image/gif")) {
                            continue;
                        } else {
                            MediaBean photo = new MediaBean();
                            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                            if (!new File(filePath).isFile()) {
                                continue;
                            } else {
                                String name = MediaFileUtils.getFileName(filePath);
                                String path = cursor.getString(cursor.getColumnIndex(Media._ID));
                                // The content URI is the external images URI with the row's _ID
                                // appended as a path segment.
                                photo.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
                                photo.filename = name;
                                photo.filepath = filePath;
                                photo.mimeType = mimeType;
                                // Photos are grouped into albums by their parent folder
                                NamedGroup item = new NamedGroup();
                                File parentFile = new File(filePath).getParentFile();
                                if (parentFile != null) {
                                    item.name = parentFile.getAbsolutePath();
                                }
                                item.current = photo;
                                // contains and indexOf rely on NamedGroup's equality to find an
                                // existing album. Because rows arrive newest first, albums end up
                                // ordered by their newest photo and each album's items stay newest
                                // first.
                                if (!groups.contains(item)) {
                                    List list = new ArrayList();
                                    list.add(photo);
                                    item.items = list;
                                    groups.add(item);
                                } else {
                                    ((NamedGroup) groups.get(groups.indexOf(item))).items.add(photo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failing row, such as one with a missing column or a null MIME type, is
                        // logged and skipped, and the loop continues with the next row.
                        e.printStackTrace();
                    }
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        namedGroups.addAll(groups);
        this.activity.runOnUiThread(new PhotoListRefresher(this.activity));
    }
}
