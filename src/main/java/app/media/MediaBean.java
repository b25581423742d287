/*
 * Holds one media file's metadata and location as public mutable fields, and is Serializable so it
 * can be passed whole. Identity rests on filepath alone: equals and hashCode ignore every other
 * field, so list lookups elsewhere, such as indexOf, contains and remove, match beans by path.
 */
package app.media;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class MediaBean implements Serializable {

    public String resolution;
    public long duration;
    public String author;

    public String filename;
    public String filepath;
    public Uri uri;

    public String mimeType;

    /**
     * Two beans are equal when their filepath strings match, even if their name, uri or mime type
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaBean)) {
            return false;
        }
        MediaBean that = (MediaBean) obj;
        return filepath.equals(that.filepath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(filepath);
    }

    @NonNull
    @Override
    public String toString() {
        return "MediaBean{" +
                "resolution='" + resolution + '\'' +
                ", duration=" + duration +
                ", author='" + author + '\'' +
                ", count='" + null + '\'' +
                ", filename='" + filename + '\'' +
                ", filepath='" + filepath + '\'' +
                ", uri='" + uri + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
