package com.normeza.remote.control.tv.tools;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's media store (Robolectric has none): one row per file that Phone put on external storage, with the
 * columns the app asks for. Images, videos and audio are told apart by their MIME type.
 */
public class MediaStoreProvider extends ContentProvider {
    static final List<File> FILES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String kind = path.contains("/images/") ? "image/" : path.contains("/video/") ? "video/" : path.contains("/audio/") ? "audio/" : "";
        MatrixCursor cursor = new MatrixCursor(projection);
        int id = 0;
        for (File f : FILES) {
            id++;
            String mime = mimeOf(f);
            if (!mime.startsWith(kind)) continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = id; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = mime; break;
                    case MediaStore.MediaColumns.DATA: row[i] = f.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.DATE_ADDED: row[i] = f.lastModified() / 1000; break;
                    case MediaStore.MediaColumns.DURATION: row[i] = durationOf(f); break;
                    case MediaStore.Audio.AudioColumns.ARTIST: row[i] = "Unknown"; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Milliseconds, from an MP4's mvhd box; 0 for other files. */
    static long durationOf(File f) {
        try {
            byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
            for (int i = 4; i + 32 < b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b, i + 4, b.length - i - 4);
                    int version = buf.get();
                    buf.position(buf.position() + 3 + (version == 1 ? 16 : 8));
                    long scale = buf.getInt() & 0xffffffffL;
                    long duration = version == 1 ? buf.getLong() : buf.getInt() & 0xffffffffL;
                    return scale == 0 ? 0 : duration * 1000 / scale;
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    static String mimeOf(File f) {
        String name = f.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) return mime;
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            default: return "application/octet-stream";
        }
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
