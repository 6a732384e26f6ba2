/*
 * Holds a set of pending callbacks and walks it only on the main thread, checking the calling
 * thread before touching the set.
 */
package app.hilt;

import android.os.Looper;

import androidx.fragment.app.K0_2;

import app.tasks2.MainThreadGuard;

import lifecycle.ActivityLifecycleListener;
import lifecycle.RetainedLifecycleListener;

import java.util.HashSet;
import java.util.Iterator;

public final class RetainedLifecycleRegistry implements ActivityLifecycleListener, RetainedLifecycleListener {

	public final HashSet pendingCallbacks = new HashSet<>();

	public final void drainPending() {
		// Remember the main thread on first use and refuse calls from any other thread.
		if (MainThreadGuard.mainThread == null) {
			// The main looper's thread is stored in a shared static field, so later checks compare
			// against it.
			MainThreadGuard.mainThread = Looper.getMainLooper().getThread();
		}
		if (Thread.currentThread() != MainThreadGuard.mainThread) {
			throw new IllegalStateException("Must be called on the Main thread.");
		}
		Iterator iterator = this.pendingCallbacks.iterator();
		// When the set is empty, the call ends right after the thread check with no other effect.
		if (iterator.hasNext()) {
			K0_2.w(iterator.next());
			throw null;
		}
	}
}
