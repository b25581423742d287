/*
 * Keeps a reference to the video list screen for the video adapter's listener interface; the class
 * body adds no methods.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.VideoAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

public class VideoListCallback implements VideoAdapter.VideoListener {

    public final VideoListActivity activity;

    public VideoListCallback(VideoListActivity activity) {
        this.activity = activity;
    }
}
