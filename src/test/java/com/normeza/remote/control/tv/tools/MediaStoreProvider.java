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
    /**
     * Filled by Phone.prepare; a file's 1-based position here is its _ID in every query, whatever
     * the kind filter drops.
     */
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

    /** Milliseconds, from an MP4's mvhd box or an MP3's first frame; 0 for other files. */
    static long durationOf(File f) {
        try {
            byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
            if (mimeOf(f).equals("audio/mpeg")) return mp3DurationOf(b);
            // Starts at 4, after the box size; without an mvhd box, as in an image, this gives 0.
            for (int i = 4; i + 32 < b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b, i + 4, b.length - i - 4);
                    int version = buf.get();
                    // Skips three flag bytes and the creation and modification times, 4 bytes each
                    // in version 0, 8 in version 1.
                    buf.position(buf.position() + 3 + (version == 1 ? 16 : 8));
                    long scale = buf.getInt() & 0xffffffffL;
                    long duration = version == 1 ? buf.getLong() : buf.getInt() & 0xffffffffL;
                    // Timescale 600 and duration 3000 give 5000 ms; a timescale of 0 gives 0
                    // instead of dividing by zero.
                    return scale == 0 ? 0 : duration * 1000 / scale;
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    /** kbit/s by bitrate index: MPEG-1 layers III, II, I, then MPEG-2 and 2.5 layers III and II, and layer I. */
    private static final int[][] KBPS = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256}};

    /**
     * Milliseconds of an MP3, as a media scanner reads it: past an ID3v2 tag, the first MPEG audio frame's header
     * gives version, layer, bitrate and sample rate; a Xing or Info header in that frame gives the frame count,
     * else the length follows from the audio bytes and the bitrate. 0 where no frame is found.
     */
    static long mp3DurationOf(byte[] b) {
        int i = 0;
        if (b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            // The synchsafe size has 7 bits per byte and leaves out the 10-byte header: bytes 0 0
            // 2 1 put the frame at 267.
            i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        if (i + 4 > b.length || (b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0) return 0;
        int version = (b[i + 1] >> 3) & 3, layer = (b[i + 1] >> 1) & 3;   // version 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5; layer 1 is III
        int bitrateIndex = (b[i + 2] >> 4) & 15, rateIndex = (b[i + 2] >> 2) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) return 0;
        // Halved for MPEG-2, quartered for MPEG-2.5: rate index 0 gives 44100, 22050 or 11025 Hz.
        int sampleRate = new int[]{44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int samplesPerFrame = layer == 3 ? 384 : layer == 1 && version != 3 ? 576 : 1152;
        boolean mono = (b[i + 3] & 0xc0) == 0xc0;
        // Side information is 17 or 32 bytes in MPEG-1, 9 or 17 otherwise, the smaller for mono;
        // the Xing or Info tag follows it.
        int tag = i + 4 + (version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        // Bit 0 of the last flags byte marks a frame count: 1000 frames of 1152 samples at 44100
        // Hz give 26122 ms.
        if (tag + 12 <= b.length && (b[tag + 7] & 1) != 0) {
            String name = new String(b, tag, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (name.equals("Xing") || name.equals("Info")) {
                long frames = java.nio.ByteBuffer.wrap(b, tag + 8, 4).getInt() & 0xffffffffL;
                return frames * samplesPerFrame * 1000 / sampleRate;
            }
        }
        int kbps = KBPS[version == 3 ? layer - 1 : layer == 3 ? 4 : 3][bitrateIndex];
        // A kbit/s is a bit per millisecond: 160000 bytes at 128 kbps give 10000 ms. Everything
        // after the ID3 tag counts as audio.
        return (long) (b.length - i) * 8 / kbps;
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
