/*
 * Provides one process-wide TaskScheduler that forwards every TaskExecutor call to its delegate,
 * which starts as a DefaultExecutor. getInstance creates the instance once, using double-checked
 * locking on the class. The delegate field is public and can be replaced, while defaultDelegate
 * keeps the original executor.
 */
package h.v.a.a.thread;

import androidx.annotation.NonNull;

/**
 * 任务调度器
 */
public class TaskScheduler extends TaskExecutor {
    /**
     * volatile makes the unlocked first check in getInstance see a fully constructed scheduler.
     */
    public static volatile TaskScheduler instance;

    @NonNull
    public TaskExecutor delegate;
    @NonNull
    public TaskExecutor defaultDelegate;

    /**
     * Both fields point to the same DefaultExecutor until something assigns a different delegate.
     */
    public TaskScheduler() {
        defaultDelegate = new DefaultExecutor();
        delegate = defaultDelegate;
    }

    @NonNull
    public static TaskScheduler getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskScheduler.class) {
            if (instance == null) {
                instance = new TaskScheduler();
            }
        }
        return instance;
    }


    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }


    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        delegate.postDelayed(runnable, delayMillis);
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public void removeCallbacks(@NonNull Runnable runnable) {
        delegate.removeCallbacks(runnable);
    }

}
