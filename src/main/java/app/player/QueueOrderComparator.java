/*
 * Orders VideoQueue rows by ascending index; indexes 2 and 5 give -3, so 2 sorts first.
 * QueueSyncTask uses the shared INSTANCE.
 */
package app.player;

import com.normeza.remote.control.tv.model.db.VideoQueue;

import java.util.Comparator;

/**
 * 播放队列索引序列 比较器
 */
public final class QueueOrderComparator implements Comparator {

    public static final QueueOrderComparator INSTANCE = new QueueOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((VideoQueue) first).getIndex() - ((VideoQueue) second).getIndex();
    }
}
