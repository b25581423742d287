/*
 * Mutable holder of a video file's details in public fields, any of which may be null.
 */
package app.vimeo.model;

public class VimeoFile {
    public String quality;
    public String url;
    public String extension;
    public String fileName;
    public String author;
    public String size;
    public Integer duration;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and duration is not; extension and fileName
        // print under the labels ext and filename, and a null field prints as null.
        return "VimeoFile{" +
                "quality='" + quality + '\'' +
                ", url='" + url + '\'' +
                ", ext='" + extension + '\'' +
                ", filename='" + fileName + '\'' +
                ", author='" + author + '\'' +
                ", size='" + size + '\'' +
                ", duration=" + duration +
                '}';
    }
}
