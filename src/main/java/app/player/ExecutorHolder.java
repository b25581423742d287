/*
 * Builds one shared thread pool sized from the processor count, with worker threads numbered from
 * 1.
 */
package app.player;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHolder {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 5 and the maximum is 9; threads above the core count end
     * after 5 idle seconds.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            //构造函数参数按需提供，这里除了runnable与线程名称，仍可以进行其他属性的定制
            return new Thread(runnable, "AllRemote#" + threadNumber.getAndIncrement());
        }
    };

    /**
     * The queue has no capacity bound, so when the core threads are busy, new tasks wait in it.
     */
    public static final Executor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);

}
