package h.v.a.a.thread;

import androidx.annotation.NonNull;

/**
 * 线程池
 */
public abstract class TaskExecutor {
    /**
     * 在线程池中执行
     */
    public abstract void execute(@NonNull Runnable runnable);

    /**
     * 是否是主线程
     */
    public abstract boolean isMainThread();

    /**
     * 在主线程中的队列上执行
     */
    public abstract void post(@NonNull Runnable runnable);

    /**
     * 在主线程中的队列延迟上执行
     */
    public abstract void postDelayed(@NonNull Runnable runnable, long delayMillis);

    /**
     * 移除掉runnable
     */
    public abstract void removeCallbacks(@NonNull Runnable runnable);

}
