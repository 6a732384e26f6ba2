/*
 * Runs one of many unrelated deferred jobs, picked by the integer kind fixed at construction, with
 * target and payload as its two operands that each arm casts to the types it expects. The jobs
 * include completing futures and tasks from finished inputs, delivering load failures and font
 * results, ending a first-frame wait, measurement service calls, list change animations,
 * reflective activity stopping, image loading for drawables, and opening and feeding a polling or
 * socket connection. Kinds 13, 14 and 25 delegate to private helpers, and kind 19 posts a
 * follow-up TaskRunner. Any kind not listed, including negatives and values above 28, falls to the
 * binder connection arm. A kind paired with operands of other types fails with ClassCastException
 * inside run.
 */
package app.tasks;

import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks2.ResultFuture;
import app.tasks2.TaskRunner;

import binder.BinderProxy;

import bitmapconfig.HardwareConfigState;

import bytes.ByteString;

import checks.Preconditions;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import emitter.Emitter;

import engineio.EngineSocket;
import engineio.SocketAction;

import eventloop.EventThread;

import fonts.FontCallback;

import framewait.FirstFrameWaiter;

import futures.Completer;

import glideutil.ExecutorHolder;
import glideutil.ThreadChecks;

import imageio.ImageItem;

import io.noties.markwon.image.AsyncDrawable;

import ipc.MessengerCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import loadengine.CallbackEntry;
import loadengine.CallbackException;
import loadengine.CallbackList;
import loadengine.EngineJob;

import measurement.AppMetadata;
import measurement.ConditionalUserProperty;
import measurement.EventParcel;
import measurement.FontCallbackHolder;
import measurement.InstallReferrer;
import measurement.MeasurementApi;
import measurement.MeasurementInstance;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.MeasurementServiceInterface;
import measurement.MeasurementTask;
import measurement.MeasurementUtils;
import measurement.OpenTimeoutTask;
import measurement.ReferrerRequest;
import measurement.Scheduler;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceImpl;
import measurement.TriggerUri;
import measurement.UserAttribute;

import messaging.Connection;
import messaging.ConnectionTask;

import packets.Base64Codec;
import packets.Packet;
import packets.Parser;

import protocol.PacketTypes;

import recreate.ActivityRecreator;
import recreate.LifecycleCheckCallbacks;

import requests.ResourceCallback;
import requests.SingleRequest;

import socketio.ConnectCallback;
import socketio.DelayedTask;
import socketio.Engine;
import socketio.Manager;
import socketio.ManagerListener;
import socketio.Subscription;
import socketio.TimerCancelHandle;

import taskapi.ContinuationRunner;
import taskapi.ListenerRegistration;
import taskapi.OnCompleteListener;
import taskapi.OnSuccessListener;
import taskapi.Task;
import taskapi.TaskImpl;

import transport.Transport;

import transports.Polling;
import transports.PollingListener;
import transports.PollingXHR;
import transports.WebSocketTransport;

/**
 * Runnable whose work is selected by {@code kind}; {@code target} and {@code payload} carry its arguments.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * Final and set by every constructor; target and payload stay mutable so a caller of the
     * no-argument constructor can assign them after construction.
     */
    public final int kind;
    public Object target;
    public Object payload;

    /**
     * Fixes kind at 7 and leaves both operands null, so payload must be set to a MeasurementApi
     * and target to a list of TriggerUri before run, or that arm throws.
     */
    public TaskDispatcher() {
        this.kind = 7;
    }

    /**
     * Parameter order is payload, kind, target, which differs from the four-argument overload;
     * swapping them compiles because both operands are Object.
     */
    public TaskDispatcher(Object payload, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The boolean is never read; this overload only differs from the three-argument one in its
     * parameter order.
     */
    public TaskDispatcher(int kind, Object target, Object payload, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 4 job; the ServiceConnection argument is not stored. The service goes into
     * payload and may be null, which that arm logs as a warning.
     */
    public TaskDispatcher(ReferrerRequest request, J_2 service, ServiceConnection serviceConnection) {
        this.kind = 4;
        this.payload = service;
        this.target = request;
    }
    @Override
    public final void run() {
        // Each arm returns on its own; only the default arm reaches the end of the method without
        // a return statement.
        switch (this.kind) {
            case 0: {
                // Copies the outcome of an already finished future into the listener: its value on
                // success, the cause of an ExecutionException (or the exception itself when it has
                // no cause), or any RuntimeException or Error thrown while reading.
                DismissClickListener dismissClick = (DismissClickListener) target;
                Object result = null;
                // The flag keeps set() outside the try, so an exception thrown by set() itself is
                // not caught and turned into setException.
                boolean success = false;
                try {
                    result = FutureResults.getDone((Future<Object>) payload);
                    success = true;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        dismissClick.setException(e);
                    } else {
                        dismissClick.setException(cause);
                    }
                } catch (RuntimeException | Error e) {
                    dismissClick.setException(e);
                }
                if (success) dismissClick.set(result);
                return;
            }
            case 1: {
                // The payload is used both as the ResourceCallback and as the SingleRequest; the
                // recycle check runs first so a recycled request fails before either lock is
                // taken.
                SingleRequest request = (SingleRequest) (ResourceCallback) payload;
                request.stateVerifier.throwIfRecycled();
                // The request lock is taken before the job's monitor; other code that holds both
                // needs the same order to avoid deadlock.
                synchronized (request.requestLock) {
                    synchronized (((EngineJob) target)) {
                        CallbackList callbacks = ((EngineJob) target).callbacks;
                        ResourceCallback callback = (ResourceCallback) payload;
                        callbacks.getClass();
                        CallbackEntry key = new CallbackEntry(callback, ExecutorHolder.direct);
                        // The failure is delivered only while the callback is still in the job's
                        // list, checked with a new entry built around it and the direct executor.
                        // When it is absent nothing is delivered, yet the pending count is still
                        // decremented; when onLoadFailed throws, the CallbackException leaves run
                        // before that decrement.
                        if (callbacks.entries.contains(key)) {
                            EngineJob job = (EngineJob) target;
                            ResourceCallback failedCallback = (ResourceCallback) payload;
                            job.getClass();
                            try {
                                ((SingleRequest) failedCallback).onLoadFailed(job.exception, 5);
                            } catch (Throwable t) {
                                throw new CallbackException(t);
                            }
                        }
                        ((EngineJob) target).decrementPendingCallbacks();
                    }
                }
                return;
            }
            case 2: {
                // Moves the input future's outcome to the completer: cancellation cancels the
                // registration without interrupting, an ExecutionException passes its cause, and a
                // null completer drops the result. The finally clears inputFuture on every path,
                // success or failure.
                RegistrationClickListener registration = (RegistrationClickListener) target;
                try {
                    Object result = FutureResults.getUninterruptibly((ResultFuture) payload);
                    Completer future = registration.completer;
                    if (future != null) future.set(result);
                } catch (CancellationException e) {
                    ((RegistrationClickListener) target).cancel(false);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    Completer future = ((RegistrationClickListener) target).completer;
                    if (future != null) future.setException(cause);
                } finally {
                    ((RegistrationClickListener) target).inputFuture = null;
                }
                return;
            }
            case 3: {
                // Handles the first drawn frame on the main thread: the thread assertion comes
                // first, then hardware use is allowed, the state is marked, the draw listener from
                // payload is removed so it does not fire again, and the pending views are cleared.
                HardwareConfigState activeResources = HardwareConfigState.getInstance();
                activeResources.getClass();
                ThreadChecks.assertMainThread();
                activeResources.hardwareAllowed.set(true);
                ((FirstFrameWaiter) target).state.firstFrameSet = true;
                View view = ((FirstFrameWaiter) target).view;
                ViewTreeObserver.OnDrawListener listener = (ViewTreeObserver.OnDrawListener) payload;
                view.getViewTreeObserver().removeOnDrawListener(listener);
                ((FirstFrameWaiter) target).state.pendingViews.clear();
                return;
            }
            case 4: {
                // Asks the install referrer service in payload for data about the client's package
                // on the scheduler's worker thread, after ensuring the scheduler is initialized. A
                // null service only logs a warning; a null reply or any exception is logged as an
                // error.
                ReferrerRequest client = (ReferrerRequest) target;
                InstallReferrer installReferrerStateListener = client.referrer;
                MeasurementInstance instance = installReferrerStateListener.instance;
                Scheduler scheduler = instance.scheduler;
                MeasurementInstance.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                J_2 withResult = (J_2) payload;
                MeasurementLog log = instance.log;
                if (withResult == null) {
                    MeasurementInstance.ensureInitialized(log);
                    log.warnLog.log("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    // The request is a Bundle carrying only package_name, written into the data
                    // parcel and sent with transaction code 1; the reply parcel is read back as a
                    // Bundle.
                    Bundle ext = new Bundle();
                    ext.putString("package_name", client.packageName);
                    try {
                        BinderProxy proxy = (com.google.android.gms.internal.measurement.K_2) withResult;
                        Parcel data = proxy.obtainData();
                        G_2.c(data, ext);
                        Parcel result = proxy.transact(data, 1);
                        Bundle out = (Bundle) G_2.a(result, Bundle.CREATOR);
                        // The reply parcel is recycled right after the Bundle is read, before the
                        // null check, since the check only needs the extracted Bundle.
                        result.recycle();
                        if (out == null) {
                            MeasurementInstance.ensureInitialized(log);
                            log.errorLog.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementInstance.ensureInitialized(log);
                        String message = e.getMessage();
                        log.errorLog.logWithArg(message, "Exception occurred while retrieving the Install Referrer");
                    }
                }
                Scheduler scheduler2 = installReferrerStateListener.instance.scheduler;
                MeasurementInstance.ensureInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 5: {
                // A null property value means removal and any other value means set; both paths
                // require a non-null app id and do nothing when no metadata is found for that id.
                ServiceImpl serviceImpl = (ServiceImpl) target;
                serviceImpl.service.verifyInitialized();
                ConditionalUserProperty property = (ConditionalUserProperty) payload;
                Object value = property.property.getValue();
                MeasurementService service = serviceImpl.service;
                if (value == null) {
                    service.getClass();
                    String id = property.appId;
                    Preconditions.checkNotNull(id);
                    AppMetadata metadata = service.findAppMetadata(id);
                    if (metadata != null) {
                        service.removeConditionalProperty(property, metadata);
                    }
                } else {
                    service.getClass();
                    String id = property.appId;
                    Preconditions.checkNotNull(id);
                    AppMetadata metadata = service.findAppMetadata(id);
                    if (metadata != null) {
                        service.setConditionalProperty(property, metadata);
                    }
                }
                return;
            }
            case 6: {
                // Asserts worker thread and initialization on the service client, builds app
                // metadata with a false flag, and hands a kind 6 MeasurementTask holding the
                // client, metadata and payload to runOrQueue.
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) target;
                ServiceClient client = appMeasurementDynamiteService.d.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata metadata = client.getAppMetadata(false);
                client.runOrQueue(new MeasurementTask((Object) client, (Object) metadata, (Object) (U_2) payload, 6));
                return;
            }
            case 7: {
                // On API 30 and above, queues each trigger URI from the target list unless the
                // stored snapshot already has a timestamp for its source at least as new. Example:
                // stored 1000 for source 2 skips a source 2 trigger at 900 but queues one at 1100.
                // Below API 30 nothing is queued or processed.
                MeasurementApi api = (MeasurementApi) payload;
                api.checkOnWorkerThread();
                // SparseArray.contains was added in API 30, which is why the whole block is gated
                // on that level.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray snapshotInfo = api.getConfig().getTriggerTimestamps();
                    for (TriggerUri trigger : (List<TriggerUri>) target) {
                        int source = trigger.source;
                        if (snapshotInfo.contains(source) && (Long) snapshotInfo.get(source) >= trigger.timestamp)
                            continue;
                        api.getPendingTriggerUris().add(trigger);
                    }
                    api.processTriggerUris();
                }
                return;
            }
            case 8: {
                // Clears the conditional user property named in the bundle: the bundle must be
                // non-null with a non-empty name, and disabled measurement only logs at debug
                // level and returns.
                MeasurementApi api = (MeasurementApi) target;
                api.checkOnWorkerThread();
                api.checkInitialized();
                Bundle bundle = (Bundle) payload;
                Preconditions.checkNotNull(bundle);
                String string = bundle.getString("name");
                Preconditions.checkNotEmpty(string);
                MeasurementInstance instance = (MeasurementInstance) api.instance;
                if (!instance.isEnabled()) {
                    api.getLog().debugLog.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // The attribute is built with a zero timestamp, null as its value and an empty
                // string as its last argument.
                UserAttribute attribute = new UserAttribute(0L, null, string, "");
                EventParcel expiredEvent;
                // If the expired event cannot be built, the IllegalArgumentException ends the job
                // silently and no clear request is sent.
                try {
                    MeasurementUtils utils = api.getUtils();
                    bundle.getString("app_id");
                    expiredEvent = utils.createEventParcel(bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"),
                            "",
                            bundle.getLong("creation_timestamp"),
                            true);
                } catch (IllegalArgumentException ignored) {
                    return;
                }
                // Apart from the expired event, the property takes its fields from the bundle's
                // app_id, creation_timestamp, active, trigger_event_name, trigger_timeout and
                // time_to_live, with null in the other two event slots.
                ConditionalUserProperty property = new ConditionalUserProperty(
                        bundle.getString("app_id"),
                        "",
                        attribute,
                        bundle.getLong("creation_timestamp"),
                        bundle.getBoolean("active"),
                        bundle.getString("trigger_event_name"),
                        null,
                        bundle.getLong("trigger_timeout"),
                        null,
                        bundle.getLong("time_to_live"),
                        expiredEvent);
                instance.getServiceClient().sendConditionalProperty(property);
                return;
            }
            case 9: {
                MeasurementApi api = (MeasurementApi) target;
                // The payload is unboxed, so a null Boolean throws NullPointerException here.
                api.setEnabled((Boolean) payload, true);
                return;
            }
            case 10: {
                // Runs under the handler's monitor: the connecting flag is cleared first, and if
                // the client is already connected the new remote is dropped. Otherwise the remote
                // is stored on the client on its worker thread, then onConnected and flushPending
                // run in that order.
                ServiceConnectionHandler boolServId = (ServiceConnectionHandler) target;
                synchronized (boolServId) {
                    ((ServiceConnectionHandler) target).connecting = false;
                    if (((ServiceConnectionHandler) target).client.isConnected()) {
                        return;
                    }
                    ((ServiceConnectionHandler) target).client.getLog().verboseLog.log("Connected to remote service");
                    ServiceClient client = ((ServiceConnectionHandler) target).client;
                    MeasurementServiceInterface remote = (MeasurementServiceInterface) payload;
                    client.checkOnWorkerThread();
                    client.service = remote;
                    client.onConnected();
                    client.flushPending();
                }
                return;
            }
            case 11: {
                // Creates the pending list on first use, appends the target runnable, and runs
                // every pending task on the scheduler's worker thread.
                MeasurementService service = (MeasurementService) payload;
                service.verifyInitialized();
                service.getScheduler().checkOnWorkerThread();
                if (service.pendingTasks == null) {
                    service.pendingTasks = new ArrayList();
                }
                service.pendingTasks.add((Runnable) target);
                service.runPendingTasks();
                return;
            }
            case 12: {
                // Completes the continuation's result task: a canceled input cancels it, otherwise
                // it gets the continuation's return value. A RuntimeExecutionException is
                // unwrapped to its cause when that cause is an Exception; other Exceptions are
                // stored as they are, and Errors propagate out of run.
                boolean cancelled = ((TaskImpl) ((Task) payload)).canceled;
                if (cancelled) {
                    ((ContinuationRunner) target).resultTask.cancel();
                    return;
                }
                try {
                    Object obj = ((ContinuationRunner) target).continuation.then((Task) payload);
                    ((ContinuationRunner) target).resultTask.setResult(obj);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRunner) target).resultTask.setException((Exception) e.getCause());
                    } else {
                        ((ContinuationRunner) target).resultTask.setException(e);
                    }
                } catch (Exception e) {
                    ((ContinuationRunner) target).resultTask.setException(e);
                }
                return;
            }
            case 13: {
                deliverResult();
                return;
            }
            case 14: {
                deliverValue();
                return;
            }
            case 15: {
                // Runs the callable and stores its value or its Exception in the task; any other
                // Throwable is wrapped in a RuntimeException before being stored.
                TaskImpl task = (TaskImpl) payload;
                try {
                    Object obj = ((Callable<?>) target).call();
                    task.setResult(obj);
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                return;
            }
            case 16: {
                // Starts the change animations for each entry of the payload batch on target. The
                // old view moves by e minus c and f minus d (c 10 and e 40 give translationX 30)
                // while fading to alpha 0; the new view returns to translation 0 and alpha 1. Both
                // use duration f and both holders are added to r.
                ArrayList arrayList = (ArrayList) payload;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    androidx.recyclerview.widget.j_2 itemAnimator = (androidx.recyclerview.widget.j_2) target;
                    androidx.recyclerview.widget.h changeInfo = (androidx.recyclerview.widget.h) it.next();
                    itemAnimator.getClass();
                    RecyclerView.ViewHolder recyclerViewHolder = changeInfo.a;
                    // Either holder may be null, and each side is animated only when its view
                    // exists.
                    View oldView = recyclerViewHolder == null ? null : recyclerViewHolder.itemView;
                    RecyclerView.ViewHolder recyclerViewHolder2 = changeInfo.b;
                    View newView = recyclerViewHolder2 != null ? recyclerViewHolder2.itemView : null;
                    long changeDuration = itemAnimator.f;
                    ArrayList arrayList2 = itemAnimator.r;
                    if (oldView != null) {
                        ViewPropertyAnimator duration = oldView.animate().setDuration(changeDuration);
                        arrayList2.add(changeInfo.a);
                        duration.translationX(changeInfo.e - changeInfo.c);
                        duration.translationY(changeInfo.f - changeInfo.d);
                        duration.alpha(0f).setListener(new androidx.recyclerview.widget.g_2(itemAnimator, changeInfo, duration, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator animate = newView.animate();
                        arrayList2.add(changeInfo.b);
                        animate.translationX(0.0f).translationY(0.0f).setDuration(changeDuration).alpha(1.0f).setListener(new androidx.recyclerview.widget.g_2(itemAnimator, changeInfo, animate, newView, 1)).start();
                    }
                }
                // The batch is emptied before it is removed from n.
                arrayList.clear();
                ((androidx.recyclerview.widget.j_2) target).n.remove(arrayList);
                return;
            }
            // Records the target token as the one currently being recreated on the lifecycle
            // callbacks in payload.
            case 17: {
                ((LifecycleCheckCallbacks) payload).currentlyRecreatingToken = target;
                return;
            }
            case 18: {
                try {
                    // Calls the reflective stop method on the activity thread in payload with the
                    // token in target, preferring the three-parameter form with false and a reason
                    // string. A plain RuntimeException whose message starts with "Unable to stop"
                    // is rethrown; other RuntimeExceptions are dropped without logging, and every
                    // other Throwable, including the InvocationTargetException that Method.invoke
                    // uses to wrap failures, is logged.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        Object token = target;
                        Object activityThread = payload;
                        method.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(payload, new Object[]{target, false});
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
            case 19: {
                // Loads the drawable for the destination: the scheme picks a handler from b, the
                // handler returns a content type and stream, the decoder comes from c by content
                // type with d as fallback, and any failure is logged and leaves drawable null.
                io.noties.markwon.image.d_2 loader = (io.noties.markwon.image.d_2) target;
                AsyncDrawable asyncDrawable = (AsyncDrawable) payload;
                Drawable drawable = null;
                String destination = asyncDrawable.getDestination();
                Uri uri = Uri.parse(destination);
                try {
                    String scheme = uri.getScheme();
                    // A null or empty scheme throws here, and the outer catch turns it into a log
                    // entry like every other failure.
                    if (scheme == null || scheme.length() == 0) {
                        throw new IllegalStateException("No scheme is found: " + destination);
                    }
                    io.noties.markwon.image.o_2 schemeHandler = (io.noties.markwon.image.o_2) loader.b.get(scheme);
                    if (schemeHandler == null) {
                        throw new IllegalStateException("No scheme-handler is found: " + destination);
                    }
                    ImageItem result = schemeHandler.a(destination);
                    String type = (String) result.contentType;
                    InputStream inputStream = (InputStream) result.inputStream;
                    // The inner finally closes the stream whether or not decoding succeeds; a
                    // failed close is only logged.
                    try {
                        io.noties.markwon.image.n_2 mediaDecoder = (io.noties.markwon.image.n_2) loader.c.get(type);
                        if (mediaDecoder == null) {
                            mediaDecoder = loader.d;
                        }
                        if (mediaDecoder == null) {
                            throw new IllegalStateException("No media-decoder is found: " + destination);
                        }
                        drawable = mediaDecoder.a(inputStream);
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            Log.e("MARKWON-IMAGE", "Error closing inputStream", e1);
                        }
                    }
                } catch (Throwable t1) {
                    loader.getClass();
                    Log.e("MARKWON-IMAGE", "Error loading image: " + destination, t1);
                }
                if (drawable != null) {
                    Rect bounds = drawable.getBounds();
                    // Gives a drawable with empty bounds its intrinsic size; for example bounds
                    // 0,0,0,0 with intrinsic 120 by 80 become 0,0,120,80.
                    if (bounds == null || bounds.isEmpty()) {
                        drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                    }
                }
                // The result, null included, is posted through e at the current uptime with the
                // AsyncDrawable as the token, wrapped in a kind 20 TaskRunner together with this
                // dispatcher.
                loader.e.postAtTime(new TaskRunner(20, this, drawable, false), asyncDrawable, SystemClock.uptimeMillis());
                return;
            }
            case 20: {
                // Opens the manager's connection when it is neither open nor opening. The log maps
                // readyState 1 to CLOSED, 2 to OPENING and 3 to OPEN.
                Logger logger = Manager.logger;
                int readyStateRemote;
                if (logger.isLoggable(Level.FINE))
                {
                    readyStateRemote = ((Manager) target).readyState;
                    logger.fine("readyState " + (readyStateRemote != 1 ? (readyStateRemote != 2 ? (readyStateRemote != 3 ? "null" : "OPEN") : "OPENING") : "CLOSED"));
                }
                readyStateRemote = ((Manager) target).readyState;
                // Example: readyState 2 or 3 returns at once, while 1 builds a new engine socket.
                if (readyStateRemote == 3 || readyStateRemote == 2) {
                    return;
                }
                if (logger.isLoggable(Level.FINE)) logger.fine("opening " + ((Manager) target).uri);
                Manager engine = (Manager) target;
                engine.socket = new Engine(engine.uri, engine.options);
                // The new socket is created and the state set to opening before any listener is
                // registered, so a repeat of this job sees opening and returns.
                engine.readyState = 2;
                engine.skipReconnect = false;
                Engine socket = engine.socket;
                // Transport, open and error listeners are registered on the new socket; the open
                // and error ones are also wrapped in Subscriptions for the manager's subs list.
                ManagerListener transportListener = new ManagerListener((Manager) target, 0);
                socket.on("transport", transportListener);
                Manager engine_ = (Manager) target;
                ConnectCallback onOpen = new ConnectCallback(this, engine_, 0);
                socket.on("open", onOpen);
                Subscription openSubscription = new Subscription(socket, "open", onOpen);
                ConnectCallback onError = new ConnectCallback(this, engine_, 1);
                socket.on("error", onError);
                Subscription errorSubscription = new Subscription(socket, "error", onError);
                long timeout = engine.timeout;
                OpenTimeoutTask timeoutTask = new OpenTimeoutTask(timeout, openSubscription, socket);
                if (timeout == 0L) {
                    EventThread.exec(timeoutTask);
                } else {
                    // A positive timeout schedules the timeout task on a new Timer after that many
                    // milliseconds and adds a handle for that timer to subs; a negative timeout
                    // adds no timer. Either way the two subscriptions are recorded and a kind 5
                    // SocketAction is run on the event thread.
                    if (timeout > 0L) {
                        logger.fine(String.format("connection attempt will timeout after %d", timeout));
                        Timer timer = new Timer();
                        timer.schedule(new DelayedTask(0, timeoutTask), timeout);
                        engine.subs.add(new TimerCancelHandle(timer, 0));
                    }
                    engine.subs.add(openSubscription);
                    engine.subs.add(errorSubscription);
                    Engine socket_ = engine.socket;
                    socket_.getClass();
                    EventThread.exec(new SocketAction(socket_, 5));
                }
                return;
            }
            case 21: {
                // Wraps the string payload as a message packet and passes it to the socket's
                // packet handler.
                EngineSocket transport = (EngineSocket) target;
                transport.getClass();
                Packet packet = new Packet((String) payload, "message");
                transport.onPacket(packet);
                return;
            }
            case 22: {
                // Emits upgrade with the transport in slot 0 of the shared one-element array, then
                // clears that slot.
                Transport[] transports = (Transport[]) target;
                Transport transport = transports[0];
                Emitter socket = (EngineSocket) payload;
                socket.emitEvent("upgrade", transport);
                transports[0] = null;
                return;
            }
            case 23: {
                // Marks the polling transport as state 4, which handlePolledData logs as PAUSED,
                // and then runs the runnable held in the target's payload.
                Polling.logger.fine("paused");
                ((Polling) payload).readyState = 4;
                ((Runnable) ((TaskRunner) target).payload).run();
                return;
            }
            case 24: {
                PollingListener listener = (PollingListener) target;
                // Re-emits the first argument as the transport's responseHeaders event.
                listener.transport.emit("responseHeaders", ((Object[]) payload)[0]);
                return;
            }
            case 25: {
                handlePolledData();
                return;
            }
            case 26: {
                // Emits the response headers, then sets readyState 2 and writable before emitting
                // open, so open listeners already see both values.
                WebSocketTransport transport = (WebSocketTransport) ((com.bumptech.glide.e_2) target).b;
                transport.emit("responseHeaders", ((Map) payload));
                ((WebSocketTransport) ((com.bumptech.glide.e_2) target).b).readyState = 2;
                ((WebSocketTransport) ((com.bumptech.glide.e_2) target).b).writable = true;
                ((WebSocketTransport) ((com.bumptech.glide.e_2) target).b).emit("open");
                return;
            }
            case 27: {
                // Copies the received bytes into a binary message packet and emits it as a packet
                // event on the transport.
                Emitter emitter = ((WebSocketTransport) ((com.bumptech.glide.e_2) target).b);
                byte[] bytes = ((ByteString) payload).toByteArray();
                Logger logger = WebSocketTransport.logger;
                emitter.getClass();
                PacketTypes packetTypes = Parser.packetTypes;
                Packet packet = new Packet(bytes, "message");
                emitter.emit("packet", packet);
                return;
            }
            case 28: {
                // A null callback leaves the font result undelivered; otherwise it receives the
                // Typeface from target.
                FontCallbackHolder holder = (FontCallbackHolder) payload;
                FontCallback fontCallback = (FontCallback) holder.callback;
                if (fontCallback == null) {
                    return ;
                }
                fontCallback.onFontRetrieved((Typeface) target);
                return;
            }
            default: {
                // Finishes a binder connection under the connection's monitor: a null binder fails
                // it, otherwise the binder is wrapped in a MessengerCompat, the state becomes 2
                // and a kind 0 ConnectionTask runs on the client's executor. A RemoteException
                // while wrapping fails it with that exception's message.
                Connection connection = (Connection) payload;
                IBinder binder = (IBinder) target;
                synchronized (connection) {
                    if (binder == null) {
                        connection.fail(0, "Null service connection");
                        return;
                    }
                    try {
                        connection.messenger = new MessengerCompat(binder);
                        connection.state = 2;
                        connection.client.executor.execute(new ConnectionTask(connection, 0));
                    } catch (RemoteException e) {
                        connection.fail(0, e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom text, the class's simple name joined by a comma to the
        // listener; every other kind uses Object.toString.
        switch (this.kind) {
            case 0: {
                DismissClickListener c = (DismissClickListener) target;
                return TaskDispatcher.class.getSimpleName() + "," + c;
            }
        }
        return super.toString();
    }

    /**
     * Splits a polling response into packets, hands each to the transport and then polls again when still open.
     */
    private void handlePolledData() {
        // The payload is the event's argument array; an empty array gives null data, which is
        // handled like an empty response.
        Object[] args_ = (Object[]) payload;
        Object data = args_.length > 0 ? args_[0] : null;

        PollingXHR transport = ((PollingListener) target).transport;
        String polled = (String) data;
        transport.getClass();

        if (Polling.logger.isLoggable(Level.FINE)) Polling.logger.fine("polling got data " + polled);

        // PING holds Parser.errorPacket; it is both what an empty response delivers and the packet
        // that ends decoding when a part equals it.
        Packet PING = Parser.errorPacket;
        // The w method of this callback receives each packet, and a false result stops decoding
        // the rest of the response.
        com.bumptech.glide.e_2 callback = new com.bumptech.glide.e_2(14, transport);
        if (polled == null || polled.length() == 0) {
            callback.w(PING);
        } else {
            // Parts are separated by the character with code 30; for example "a", then that
            // character, then "b" splits into "a" and "b". String.split drops trailing empty
            // parts.
            String POLL_STRING = String.valueOf((char) 30);
            String[] parts = polled.split(POLL_STRING);
            int i = 0;
            int length = parts.length;
            while (i < length) {
                String part = parts[i];
                Packet packet;
                if (part == null) {
                    packet = PING;
                } else if (part.charAt(0) == 'b') {
                    // base64 body; the table marks skipped characters with -1 and padding with -2
                    byte[] input = part.substring(1).getBytes();
                    int inputLength = input.length;
                    // Three bytes per four characters is an upper bound, since padding and skipped
                    // characters only shorten the output; for example 8 characters reserve 6
                    // bytes.
                    int capacity = inputLength * 3 / 4;
                    byte[] output = new byte[capacity];
                    int[] table = Base64Codec.DECODE;
                    int position = 0;
                    // state counts digits of the current four-character group from 0 to 3; 4 means
                    // one padding mark was seen after two digits and 5 means padding is complete.
                    int state = 0;
                    int value = 0;
                    int outputLength = 0;
                    while (position < inputLength) {
                        if (state == 0) {
                            // fast path over complete groups of four characters
                            while (position + 4 <= inputLength) {
                                // Any negative table entry makes the combined value negative,
                                // which drops out of the fast path into the per-character path;
                                // digits 0, 0, 1, 0 give value 64, written as bytes 0, 0 and 64.
                                value = table[input[position] & 0xff] << 18 | table[input[position + 1] & 0xff] << 12
                                        | table[input[position + 2] & 0xff] << 6 | table[input[position + 3] & 0xff];
                                if (value < 0) {
                                    break;
                                }
                                // Bytes come out high-order first: bits 16 to 23, then 8 to 15,
                                // then 0 to 7.
                                output[outputLength + 2] = (byte) value;
                                output[outputLength + 1] = (byte) (value >> 8);
                                output[outputLength] = (byte) (value >> 16);
                                outputLength += 3;
                                position += 4;
                            }
                            if (position >= inputLength) {
                                break;
                            }
                        }
                        // The per-character path handles skipped characters, padding and groups
                        // cut short; skipped characters never change the state.
                        int digit = table[input[position] & 0xff];
                        position++;
                        switch (state) {
                            case 0:
                                if (digit >= 0) {
                                    value = digit;
                                    state++;
                                } else if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            case 1:
                                if (digit >= 0) {
                                    value = digit | value << 6;
                                    state++;
                                } else if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            // Padding after two digits leaves 12 bits, of which the top 8 form one
                            // byte; digits 1 and 0 give value 64 and byte 4.
                            case 2:
                                if (digit >= 0) {
                                    value = digit | value << 6;
                                    state++;
                                } else if (digit == -2) {
                                    output[outputLength] = (byte) (value >> 4);
                                    outputLength++;
                                    state = 4;
                                } else if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            // A fourth digit completes 24 bits and three bytes; padding here
                            // leaves 18 bits, yielding two bytes from value shifted by 10 and by
                            // 2.
                            case 3:
                                if (digit >= 0) {
                                    value = digit | value << 6;
                                    output[outputLength + 2] = (byte) value;
                                    output[outputLength + 1] = (byte) (value >> 8);
                                    output[outputLength] = (byte) (value >> 16);
                                    outputLength += 3;
                                    state = 0;
                                } else if (digit == -2) {
                                    output[outputLength + 1] = (byte) (value >> 2);
                                    output[outputLength] = (byte) (value >> 10);
                                    outputLength += 2;
                                    state = 5;
                                } else if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            // After one padding mark a second one is required, and once padding is
                            // complete only skipped characters may follow.
                            case 4:
                                if (digit == -2) {
                                    state++;
                                } else if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            case 5:
                                if (digit != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Input can end without padding: two digits leave one byte and three digits
                    // two bytes, while a lone digit or a single padding mark after two digits is
                    // rejected.
                    switch (state) {
                        case 1:
                        case 4:
                            throw new IllegalArgumentException("bad base-64");
                        case 2:
                            output[outputLength] = (byte) (value >> 4);
                            outputLength++;
                            break;
                        case 3:
                            output[outputLength] = (byte) (value >> 10);
                            output[outputLength + 1] = (byte) (value >> 2);
                            outputLength += 2;
                            break;
                        default:
                            break;
                    }
                    // The buffer is trimmed when fewer bytes were produced; four characters ending
                    // in two padding marks reserve 3 bytes but yield 1.
                    if (outputLength != capacity) {
                        byte[] trimmed = new byte[outputLength];
                        System.arraycopy(output, 0, trimmed, 0, outputLength);
                        output = trimmed;
                    }
                    // A "bad base-64" IllegalArgumentException is not caught in this method and
                    // leaves it before the state handling below.
                    packet = new Packet(output, "message");
                } else {
                    // Any other part is decoded as text by the parser.
                    packet = Parser.decodePacket(part);
                }

                // A packet with the error packet's type and string data delivers the error packet
                // once and stops decoding the remaining parts.
                boolean equalType = PING.type.equals(packet.type);
                if(equalType && ((String)PING.data).equals(packet.data)) {
                    callback.w(PING);
                    break;
                }

                if (!callback.w(packet)) {
                    break;
                }
                i++;
            }
        }

        // The log mapping below gives 1 OPENING, 2 OPEN, 3 CLOSED and 4 PAUSED; a closed transport
        // ends here without emitting pollComplete.
        if (transport.readyState == 3) {
            return;
        }
        // Polling is cleared and pollComplete emitted before deciding whether to poll again, so
        // listeners run before the next poll starts.
        transport.polling = false;
        transport.emit("pollComplete");

        // Only an open transport polls again; opening and paused states are just logged at fine
        // level.
        if (transport.readyState == 2) {
            transport.poll();
            return;
        }

        if (Polling.logger.isLoggable(Level.FINE)) {
            int l1 = transport.readyState;
            String stateName = (l1 != 1 ? (l1 != 2 ? (l1 != 3 ? (l1 != 4 ? "null" : "PAUSED") : "CLOSED") : "OPEN") : "OPENING");
            Polling.logger.fine("ignoring poll - transport state '" + stateName + "'");
        }
    }


    /**
     * Holds the registration's lock while reading the listener and calling onComplete with the
     * payload task; a null listener means nothing is delivered.
     */
    private void deliverResult() {
        synchronized (((ListenerRegistration) target).lock) {
            OnCompleteListener listener = (OnCompleteListener) ((ListenerRegistration) target).listener;
            if (listener != null) {
                listener.onComplete((Task) payload);
            }
        }
    }

    /**
     * Like deliverResult, but calls onSuccess with the payload task's result, which is read while
     * the registration's lock is held.
     */
    private void deliverValue() {
        synchronized (((ListenerRegistration) target).lock) {
            OnSuccessListener listener = (OnSuccessListener) ((ListenerRegistration) target).listener;
            if (listener != null) {
                listener.onSuccess(((Task) payload).getResult());
            }
        }
    }
}
