/*
 * Static helpers for local media files. They supply column projections for MediaStore video, image
 * and audio queries, read a file's duration with MediaMetadataRetriever, cut a bare file name from
 * a path, and check read permission per media type. The three permission checks share one shape
 * keyed on the Android version: the per-type media permission from API 33, the shared external
 * storage read permission from API 23, and granted below that, where permissions are granted at
 * install.
 */
package app.media.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import app.lifecycle.BaseApplication;

/**
 * @description 文件检测工具类
 */
public class MediaFileUtils {
    /**
     * 媒体库查询使用的列
     **/
    public final static String[] VIDEO_COLUMNS = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DATE_ADDED};

    /**
     * Image projection: it has no duration or resolution column, unlike the video one.
     */
    public final static String[] IMAGE_COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * Audio projection adds the artist column and keeps duration but drops resolution.
     */
    public final static String[] AUDIO_COLUMNS = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED};

    /**
     * 读取本地路径下的视频/音频总时间
     */
    public static long getDuration(String filePath) {
        // The retriever is released in the finally block whether reading succeeds or throws, so
        // its resources are freed on every path.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            // Value is in milliseconds; a file without duration metadata gives 0.
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Long.parseLong throws NumberFormatException if the metadata text is not a whole
            // number; it is not caught here and reaches the caller after release.
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                // release() is declared to throw IOException, hence the catch.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取本地文件名称（不含扩展名）
     */
    public static String getFileName(String url) {
        String fileName;
        // Input without any slash yields the four-letter string "null", not a null reference, so
        // callers must compare against that text.
        if (url.contains("/")) {
            try {
                int startIndex = url.lastIndexOf("/");
                if (url.lastIndexOf(".") > startIndex) {
                    int endIndex = url.lastIndexOf(".");
                    // Takes the text between the last slash and the last dot, e.g.
                    // "/sdcard/a/clip.mp4" gives "clip". A dot only in a folder name, as in
                    // "/x.y/file", keeps the whole file name.
                    fileName = url.substring(startIndex + 1, endIndex);
                } else {
                    // With no dot after the last slash, e.g. "/sdcard/a/README", everything after
                    // the slash is kept: "README"; a trailing slash gives an empty string.
                    fileName = url.substring(startIndex + 1);
                }
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                fileName = "null";
            }
        } else {
            fileName = "null";
        }
        return fileName;
    }

    /**
     * 检查读取音频的权限
     * 媒体文件读取 : audio/image/video 需要动态权限
     */
    public static boolean hasAudioPermission(Context context) {
        boolean isPermission;
        // API 33 and later check the audio-specific media permission; older versions fall back to
        // the storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks against BaseApplication.appContext, not the context argument, so the result does not
            // depend on the caller's context on these versions.
            isPermission = BaseApplication.appContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below API 23 runtime permissions do not exist, so read access is treated as granted.
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * 检查读取图片的权限
     * 媒体文件读取 : audio/image/video 需要动态权限
     */
    public static boolean hasImagePermission(Context context) {
        boolean isPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // As in the audio check, this uses the application context rather than the argument.
            isPermission = BaseApplication.appContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * 检查读取视频的权限
     * 媒体文件读取 : audio/image/video 需要动态权限
     */
    public static boolean hasVideoPermission(Context context) {
        boolean isPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Video follows the same three-way version split as audio and image, with
            // READ_MEDIA_VIDEO on API 33 and later.
            isPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermission = BaseApplication.appContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermission = true;
        }
        return isPermission;
    }
}
