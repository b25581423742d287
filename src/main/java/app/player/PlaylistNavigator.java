/*
 * Moves casting backward or forward from CastManager's current item through a list of media beans,
 * wrapping at both ends. It uses the queue when that has entries and otherwise falls back to
 * items. Matching uses MediaBean equality, which compares file paths. Both lists belong to the
 * singleton, and other classes lock the singleton while they edit the queue. The chosen bean is
 * handed to CastManager.castVideo together with the caller's callback.
 */
package app.player;

import android.content.Context;

import app.media.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class PlaylistNavigator {

    public static PlaylistNavigator instance;

    public static PlaylistNavigator getInstance() {
        if (instance == null) {
            instance = new PlaylistNavigator();
        }
        return instance;
    }

    /**
     * The monitor covers only the return of the reference; the caller receives the live list.
     */
    public synchronized List<MediaBean> getQueue() {
        return queue;
    }

    public final List<MediaBean> items = new ArrayList<>();
    public final List<MediaBean> queue = new ArrayList<>();

    public void playPrevious(Context context, CastManager.CastCallback callback) {
        MediaBean currentMedia = CastManager.getInstance().currentItem;
        if (currentMedia == null) {
            return;
        }
        if (getInstance().getQueue().size() > 0) {
            List<MediaBean> queue = getInstance().getQueue();
            int index = queue.indexOf(currentMedia);
            // If the current item is missing from the queue, playback restarts from the first
            // entry.
            if (index == -1) {
                CastManager.getInstance().castVideo(context, queue.get(0), callback);
            } else {
                index = index - 1;
                // Stepping back from index 0 wraps to the last entry: with three entries, -1
                // becomes index 2.
                if (index < 0) {
                    CastManager.getInstance().castVideo(context, queue.get(queue.size() - 1), callback);
                } else {
                    CastManager.getInstance().castVideo(context, queue.get(index), callback);
                }
            }
        } else {
            PlaylistNavigator navigator = getInstance();
            List<MediaBean> items;
            // The lock covers only reading the reference; the search below runs on the live list.
            synchronized (navigator) {
                items = navigator.items;
            }
            if (CastManager.getInstance().currentItem != null) {
                int index = items.indexOf(currentMedia);
                // Unlike the queue branch, a current item not found in items casts nothing; an
                // empty items list also ends here.
                if (index == -1) {
                    return;
                }
                index = index - 1;
                if (index < 0) {
                    CastManager.getInstance().castVideo(context, items.get(items.size() - 1), callback);
                } else {
                    CastManager.getInstance().castVideo(context, items.get(index), callback);
                }
            }
        }
    }

    public void playNext(Context context, CastManager.CastCallback callback) {
        MediaBean currentMedia = CastManager.getInstance().currentItem;
        if (currentMedia == null) {
            return;
        }
        if (getInstance().getQueue().size() > 0) {
            List<MediaBean> queue = getInstance().getQueue();
            int index = queue.indexOf(currentMedia);
            if (index == -1) {
                CastManager.getInstance().castVideo(context, queue.get(0), callback);
            } else {
                index = index + 1;
                // Stepping past the end wraps to the start: with three entries, index 2 becomes 3,
                // so entry 0 is cast.
                if (index >= queue.size()) {
                    CastManager.getInstance().castVideo(context, queue.get(0), callback);
                } else {
                    CastManager.getInstance().castVideo(context, queue.get(index), callback);
                }
            }
        } else {
            PlaylistNavigator navigator = getInstance();
            List<MediaBean> items;
            synchronized (navigator) {
                items = navigator.items;
            }
            if (CastManager.getInstance().currentItem != null) {
                int index = items.indexOf(currentMedia);
                if (index == -1) {
                    return;
                }
                index = index + 1;
                if (index >= items.size()) {
                    CastManager.getInstance().castVideo(context, items.get(0), callback);
                } else {
                    CastManager.getInstance().castVideo(context, items.get(index), callback);
                }
            }
        }
    }
}
