/*
 * Rebuilds a navigator's play queue from the stored VideoQueue table: rows are loaded, sorted by
 * index, and each is matched by file path against the navigator's items. Matches are appended to
 * the navigator's queue in index order, and rows whose file is no longer among the items are
 * deleted from the database.
 */
package app.player;

import com.normeza.remote.control.tv.model.db.VideoQueue;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 播放队列 同步任务 实现类
 */
public final class QueueSyncTask implements Runnable {

    public final PlaylistNavigator host;

    public QueueSyncTask(PlaylistNavigator host) {
        this.host = host;
    }

    @Override
    public final void run() {
        PlaylistNavigator host = this.host;
        List queue = LitePal.findAll(VideoQueue.class);
        Collections.sort(queue, QueueOrderComparator.INSTANCE);
        for (VideoQueue videoQueue : (List<VideoQueue>) queue) {
            String filePath = videoQueue.getFilePath();
            boolean found = false;
            // Only the first item with an equal path is added; host.queue is appended to here, not
            // cleared.
            for (int index = 0; index < host.items.size(); index++) {
                if (host.items.get(index).filepath.equals(filePath)) {
                    host.queue.add(host.items.get(index));
                    found = true;
                    break;
                }
            }
            // 列表中已不存在的文件从队列表中删除
            if (!found) {
                LitePal.deleteAll(VideoQueue.class, "filePath=?", filePath);
            }
        }
    }
}
