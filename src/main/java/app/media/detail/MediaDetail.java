/*
 * Immutable description of one media item whose equality and hash cover all five text fields.
 */
package app.media.detail;

import java.util.Objects;

public class MediaDetail {

    public final String title;
    public final String path;
    public final String mimeType;
    public final String description;
    public final String size;

    public MediaDetail(String title, String path, String mimeType, String desc, String size){
        this.title = title;
        this.path = path;
        this.mimeType = mimeType;
        // A null description becomes an empty string, so equals can call description.equals
        // without a null check.
        this.description = desc == null ? "" : desc;
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof MediaDetail)) {
            return false;
        }
        MediaDetail that = (MediaDetail) obj;
        // Only title is compared in a null-tolerant way; each of the other four fields is compared
        // by calling equals on this object's value.
        return Objects.equals(title, that.title) &&
                path.equals(that.path) &&
                mimeType.equals(that.mimeType) &&
                description.equals(that.description) &&
                size.equals(that.size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, path, mimeType, description,size);
    }

}
