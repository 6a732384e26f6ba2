/*
 * Creates threads by wrapping each runnable in a TaskRunner tied to this factory, letting the
 * wrapped factory build the thread, and then giving the thread a unique name from a shared
 * counter.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks2.TaskRunner;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegateFactory;
    public final String name;
    public final ThreadPolicy policy;

    public NamedThreadFactory(BaseThreadFactory threadFactory, String nanedThreadName, boolean daemon) {
        ThreadPolicy policy = ThreadPolicy.DEFAULT;
        this.delegateFactory = threadFactory;
        this.name = nanedThreadName;
        this.policy = policy;
        this.daemon = daemon;
    }

      @Override
      public  Thread newThread(Runnable runnable) {
        Thread newThread = delegateFactory.newThread(
            new TaskRunner(2,
                NamedThreadFactory.this ,
                runnable,
                false));
        // getAndIncrement numbers threads from 0 and stays unique under concurrent calls; the
        // first two threads of a factory named "disk" end in "-disk-thread-0" and
        // "-disk-thread-1".
        newThread.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return newThread;
    }
}
