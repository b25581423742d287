/*
 * Scans the media store for videos, newest added first, and builds a MediaBean for each existing
 * file for the video list screen. The activity's castItems list is cleared at the start and filled
 * in one step at the end, after which VideoListUpdater is posted to the UI thread. Without video
 * permission, or with a null cursor, the list stays empty and the updater still shows the empty
 * state.
 */
package app.ui.listener2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.MediaBean;
import app.media.util.MediaFileUtils;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VideoLoadTask implements Runnable {
    public final VideoListActivity activity;

    public VideoLoadTask(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoListActivity activity = this.activity;
        activity.castItems.clear();
        List castItems = activity.castItems;
        ArrayList list = new ArrayList<>();
        if (MediaFileUtils.hasVideoPermission(activity)) {
            // Requests the VIDEO_COLUMNS of every external video, ordered by date_added with the
            // most recent first.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaFileUtils.VIDEO_COLUMNS, null, null, "date_added DESC");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            // The id is looked up with the throwing variant and its value is
                            // discarded. If the cursor lacks that column, each row fails into the
                            // catch below.
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                            String filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                            // Mime type, path and resolution are read before the file check. Mime
                            // type and resolution are copied straight from the store and are null
                            // where the store holds no value.
                            String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION));
                            File file = new File(filepath);
                            // Only rows whose path names an existing regular file become beans.
                            if (file.isFile()) {
                                long duration = (long) cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                                // A stored duration of zero or less is replaced by the duration
                                // read from the file at that path.
                                if (duration <= 0) {
                                    duration = MediaFileUtils.getDuration(filepath);
                                }
                                String mediaId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                                // The item URI is the collection URI with the row id appended; id
                                // 42, for example, gives the external video URI followed by /42.
                                Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
                                MediaBean bean = new MediaBean();
                                bean.uri = uri;
                                bean.filename = MediaFileUtils.getFileName(filepath);
                                bean.filepath = filepath;
                                bean.mimeType = mimeType;
                                bean.duration = duration;
                                bean.resolution = resolution;
                                list.add(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                cursor.close();
            }
        }
        castItems.addAll(list);
        activity.runOnUiThread(new VideoListUpdater(activity));
    }
}
