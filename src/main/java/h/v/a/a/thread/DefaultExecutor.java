/*
 * Implements TaskExecutor with a thread pool for background work and a lazily created main-looper
 * Handler for posting to the UI thread. post and postDelayed create mainHandler on first use under
 * lock. removeCallbacks acts only once a handler exists.
 */
package h.v.a.a.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.XorDecoder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultExecutor extends TaskExecutor {
    /**
     * Guards the one-time creation of mainHandler in post and postDelayed.
     */
    public final Object lock = new Object();

    /**
     * volatile lets the double-checked null tests see a fully built Handler when post and
     * postDelayed are called from other threads.
     */
    @Nullable
    public volatile Handler mainHandler;
    public final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the pool keeps 5 core threads with a maximum of 9. Threads above the core
     * count end after 60 seconds idle.
     */
    public final int corePoolSize = cpuCount + 1;
    public final int maxPoolSize = cpuCount * 2 + 1;
    public final Executor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                // The format string is decoded at runtime and filled with the counter, so threads
                // are numbered 0, 1, 2 in creation order.
                private final String threadNameFormat = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                private final AtomicInteger threadCounter = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName(String.format(threadNameFormat, threadCounter.getAndIncrement()));
                    return thread;
                }
            });

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void post(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public void removeCallbacks(@NonNull Runnable runnable) {
        // Before the first post no handler exists and nothing can be queued, so the call does
        // nothing.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

}
