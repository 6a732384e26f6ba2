/*
 * Android thread whose behaviour is fixed by the constructor used. The Runnable form runs its task
 * at priority 9, the ThreadGroup form parks at the lowest priority until interrupted, and the
 * name-only form drains a timeout queue, firing each entry it receives. The timeout loop uses
 * TimeoutEntry's static lock and head field, and it ends only when the queue returns that head.
 */
package app.concurrent;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

import app.timeout.TimeoutEntry;
import app.timeout.TimeoutQueue;

public final class PriorityThread extends Thread {

    public final int mode;

    public PriorityThread(ThreadGroup threadGroup,
                          String threadMessageLoopHandlerMsg) {
        super(threadGroup, threadMessageLoopHandlerMsg);
         mode = 1;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 0;
    }

    public PriorityThread(String name) {
        super(name);
        mode = 2;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Android priorities are niceness values, where a larger number means a lower
                // priority; 9 is one step above the background level of 10.
                Process.setThreadPriority(9);
                super.run();
                return;
            case 1:
                // 19 is the lowest priority Android allows.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // Any notify on this thread's monitor just leads back to wait; only an
                        // interrupt leaves the loop and ends run.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            default:
                // Fires expired entries until the queue hands back its head, which means it is empty.
                while (true) {
                    // An interrupt while waiting is swallowed and the outer loop starts again, so
                    // interrupts do not stop this mode.
                    try {
                        while (true) {
                            // The lock is held only while the next entry is fetched and checked;
                            // onTimedOut runs after unlock, so callbacks never hold it.
                            ReentrantLock lock = TimeoutEntry.lock;
                            lock.lock();
                            TimeoutEntry next;
                            try {
                                next = TimeoutQueue.awaitNext();
                                // head is cleared before unlocking, so the next holder of the lock
                                // finds it null.
                                if (next == TimeoutEntry.head) {
                                    TimeoutEntry.head = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // A null result means there is nothing to fire on this pass, and the
                            // loop asks again.
                            if (next != null) {
                                next.onTimedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }
}
