/*
 * Loads device audio from the media store, newest added first, into the music list activity and
 * then posts MusicListUpdater to the UI thread. The activity's list is cleared first and filled in
 * one step after the query. Without audio permission, or with a null cursor, the list stays empty
 * and the updater still runs and shows the empty state.
 */
package app.ui.listener2;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.MediaBean;
import app.media.util.MediaFileUtils;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicLoadTask implements Runnable {
    public final MusicListActivity activity;

    public MusicLoadTask(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicListActivity activity = this.activity;
        activity.musicList.clear();
        List musicList = activity.musicList;
        ArrayList list = new ArrayList<>();
        if (MediaFileUtils.hasAudioPermission(activity)) {
            Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaFileUtils.AUDIO_COLUMNS, null, null, "date_added DESC");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            // The id is looked up with the throwing variant and its value is
                            // discarded. If the cursor lacks that column, every row fails into the
                            // catch below.
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                            long duration = (long) cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                            String filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            File file = new File(filepath);
                            // Only rows whose stored path names an existing regular file become
                            // tracks.
                            if (file.isFile()) {
                                String filename = MediaFileUtils.getFileName(filepath);
                                String author = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                                // A stored duration of zero or less is replaced by one read from
                                // the file itself.
                                if (duration <= 0) {
                                    duration = MediaFileUtils.getDuration(filepath);
                                }
                                String mediaId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                                Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
                                MediaBean bean = new MediaBean();
                                bean.uri = uri;
                                bean.filename = filename;
                                bean.filepath = filepath;
                                bean.duration = duration;
                                // Every track gets the audio/mp3 type, whatever its file
                                // extension.
                                bean.mimeType = "audio/mp3";
                                bean.author = author;

                                list.size();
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
        musicList.addAll(list);
        activity.runOnUiThread(new MusicListUpdater(activity));
    }
}
