/*
 * Packs many unrelated small jobs into one Runnable: a constructor stores an integer kind, a
 * target and an argument, and run() switches on kind to cast those two objects and act on them.
 * The jobs cover measurement start-up, consent and service-client calls, chaining of task
 * continuations, a serial executor's worker loop, socket and engine transport sends and error
 * events, and image-loader callbacks. Kinds 0 through 28 have their own branches, and any other
 * value falls to the websocket-error default. Because target and argument are untyped, each kind
 * must be paired with the object types its branch casts, or run() throws ClassCastException.
 */
package app.tasks2;

import base.BaseComponent;

import loader.CallbackEntry;
import loader.CallbackException;
import loader.CallbackList;
import loader.LoadJob;
import loader.LoadedResource;

import app.tasks.TaskDispatcher;
import app.concurrent.NamedThreadFactory;
import app.media.MultiTypeDelegate;

import util.StringPreference;

import measurement.AppData;
import measurement.AppMetadata;
import measurement.ComponentHost;
import measurement.ConsentController;
import measurement.ConsentState;
import measurement.ConsentTask;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.DelayedTask;
import measurement.DmaConsent;
import measurement.EnvironmentInfo;
import measurement.Flag;
import measurement.FlagChecker;
import measurement.Flags;
import measurement.InitParams;
import measurement.LocalStore;
import measurement.MeasurementConfig;
import measurement.MeasurementHost;
import measurement.MeasurementLog;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.PrefChangeListener;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.SendBundleTask;
import measurement.ServiceClient;
import measurement.ServiceConnection;
import measurement.SessionTracker;
import measurement.TcfTask;
import measurement.TriggerRequest;
import measurement.TriggerTask;

import work.ContinuationListener;
import work.ContinueWithTask;
import work.OnCanceledListener;
import work.OnFailureListener;
import work.SuccessContinuation;
import work.Task;
import work.TaskExecutors;
import work.TaskImpl;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.G1_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import lifecycle.ActivityCallbacks;

import io.socket.engineio.client.EngineIOException;

import socket.AckCallback;
import socket.Socket;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import engineio.EngineSocket;
import engineio.Transport;

import org.json.JSONArray;

import checks.Checks;

import request.ResourceCallback;
import request.SingleRequest;
import executor.LoaderExecutors;
import exec.DirectExecutor;
import threads.ThreadChecks;
import logging.LogChannel;
import prefs.LongPreference;
import receivers.TriggerReceiver;
import compat.ReceiverCompatApi26;
import compat.ReceiverCompatApi33;
import pm.PackageChecks;
import text.ToStringHelper;
import parser.SocketPacket;
import packets.Packet;
import packets.PacketParser;
import transports.PauseCounter;
import transports.PollListener;
import transports.PollingTransport;
import transports.PollingXhr;
import transports.WebSocketTransport;
import serial.SequentialExecutor;

/**
 * Runnable that dispatches on {@code kind} to one of several small tasks.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch in both run() and toString(); it is final, so one instance always
     * performs the same job however often it runs.
     */
    public final int kind;
    /**
     * Object the job acts on, cast per kind: for example a SequentialExecutor for 15, a
     * ServiceClient for 11 and 12, a ServiceConnection for 13 and 14.
     */
    public Object target;
    /**
     * Payload for the job, cast per kind; for kind 15 it is reused as working state, holding the
     * runnable currently running so toString() can report it.
     */
    public Object argument;

    /**
     * General form: argument comes first here, while the four-argument constructor takes target
     * before argument.
     */
    public TaskRunner(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes kind 6 and leaves target and argument null; both public fields must be assigned before
     * run(), since kind 6 reads the controller from argument and the new id from target.
     */
    public TaskRunner() {
        this.kind = 6;
    }

    /**
     * Builds the worker for a SequentialExecutor; argument starts null, which toString() shows as
     * the executor state rather than a running task.
     */
    public TaskRunner(SequentialExecutor executor) {
        this.kind = 15;
        this.target = executor;
    }

    /**
     * Same three fields as the first constructor, taken in target-then-argument order.
     */
    public TaskRunner(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 13: finishes a service connection while holding the connection object's lock, so the
     * connecting flag and the client's service field change together for any other code
     * synchronizing on it.
     */
    private void onConnected() {
        synchronized (((ServiceConnection) target)) {
            ((ServiceConnection) target).connecting = false;

            // Only a client that does not yet report a connection takes the MeasurementService
            // from argument; otherwise the new service is left unused.
            if (!((ServiceConnection) target).client.isConnected()) {
                ((ServiceConnection) target).client.getLog().verbose.log("Connected to service");
                ServiceClient client = ((ServiceConnection) target).client;
                MeasurementService service = (MeasurementService) argument;
                client.checkOnWorkerThread();
                client.service = service;
                client.markActive();
                // The queue is flushed only after the service field has been assigned and the
                // client marked active.
                client.flushQueue();
            }
        }
    }

    /**
     * Kind 16: applies a ContinueWithTask's continuation to the finished task in argument, then
     * forwards the Task it returns to continueTask through success, failure and cancel listeners
     * on the direct executor. Any exception from the continuation completes continueTask's result
     * exceptionally instead of escaping from run().
     */
    private void completeContinuation() {
        ContinueWithTask continueTask = (ContinueWithTask) target;
        Task next;
        try {
            next = (Task) continueTask.continuation.then((Task) argument);
        } catch (RuntimeExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                continueTask.result.setException((Exception) cause);
                return;
            }
            continueTask.result.setException(e);
            return;
        } catch (Exception e) {
            continueTask.result.setException(e);
            return;
        }
        // A null Task cannot carry listeners, so it becomes a NullPointerException failure on
        // continueTask.
        if (next == null) {
            continueTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        DirectExecutor executor = TaskExecutors.DIRECT;
        // continueTask is attached three times to next: through addListener, then as failure
        // listener and as cancel listener, each added directly to the listener list and followed
        // by flush().
        next.addListener(executor, continueTask);
        ((TaskImpl) next).listeners.add(new ContinuationListener(executor, (OnFailureListener) continueTask));
        ((TaskImpl) next).flush();
        ((TaskImpl) next).listeners.add(new ContinuationListener(executor, (OnCanceledListener) continueTask));
        ((TaskImpl) next).flush();
    }

    /**
     * Kind 17: under the lock of the listener's handler object, hands the failed task's exception
     * to the stored failure listener; a null listener makes this a no-op. The exception is checked
     * non-null, so this kind must run only for a task that ended with an exception.
     */
    private void failTask() {
        synchronized (((ContinuationListener) target).handler) {
            OnFailureListener listener = (OnFailureListener) ((ContinuationListener) target).failureListener;
            if (listener != null) {
                Exception exception = ((Task) argument).getException();
                Checks.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * Kind 18: the success counterpart of kind 16. The result of the task in argument goes to the
     * handler's then(), and the TaskImpl it returns is chained so its outcome reaches listener;
     * unlike kind 16, failures are reported through listener.onFailure and a CancellationException
     * through onCanceled.
     */
    private void chainResult() {
        ContinuationListener listener = (ContinuationListener) target;
        TaskImpl next;
        try {
            // getResult() and then() both run inside the try, so a throw from either one is routed
            // to the listener below.
            next = ((SuccessContinuation) listener.handler).then(((Task) argument).getResult());
        } catch (RuntimeExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                listener.onFailure((Exception) cause);
                return;
            }
            listener.onFailure(e);
            return;
        } catch (CancellationException e) {
            listener.onCanceled();
            return;
        } catch (Exception e) {
            listener.onFailure(e);
            return;
        }
        // Returning null from the continuation is treated as a NullPointerException failure rather
        // than a success.
        if (next == null) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        DirectExecutor executor = TaskExecutors.DIRECT;
        // Registration order on next is success, failure, cancel, with flush() after each of the
        // last two, the same as in kind 16.
        next.addListener(executor, listener);
        next.listeners.add(new ContinuationListener(executor, (OnFailureListener) listener));
        next.flush();
        next.listeners.add(new ContinuationListener(executor, (OnCanceledListener) listener));
        next.flush();
    }

    /**
     * Kind 22: sends an acknowledgement at most once per AckCallback. The arguments in argument
     * become a JSON array inside a packet of type 3 that carries the callback's ack id, and it
     * goes out through the callback's socket.
     */
    private void sendAck() {
        AckCallback callback = (AckCallback) target;
        boolean[] sent = callback.sent;
        // sent is the callback's own array, so setting sent[0] is seen by every runner built on
        // that callback; a second run returns here without sending.
        if (sent[0]) {
            return;
        }
        sent[0] = true;
        Logger logger = Socket.LOGGER;
        boolean loggable = logger.isLoggable(Level.FINE);
        Object[] args = (Object[]) argument;
        if (loggable) {
            // Logging is built only when FINE is enabled; an empty argument list is shown as null.
            logger.fine(String.format("sending ack %s", args.length != 0 ? args : null));
        }
        JSONArray array = new JSONArray();
        // Arguments keep their order in the JSON array, one element each; an empty args array
        // sends an empty JSON array.
        for (Object arg : args) {
            array.put(arg);
        }

        SocketPacket packet = new SocketPacket(3, array);
        // The id links the acknowledgement to the request it answers.
        packet.id = callback.ackId;
        callback.socket.sendPacket(packet);
    }

    /**
     * Kind 23: wraps the bytes in argument as a message packet and passes it to the engine socket;
     * getClass() makes a null socket fail with NullPointerException before the packet is built.
     */
    private void sendMessage() {
        EngineSocket socket = (EngineSocket) target;
        socket.getClass();
        socket.sendPacket(new Packet((byte[]) argument, "message"));
    }

    /**
     * Kind 24: writes the packet array only while readyState is 2; any other state throws, so this
     * must run after the transport reached that state.
     */
    private void sendPackets() {
        Transport transport = (Transport) target;
        if (transport.readyState != 2) {
            throw new java.lang.RuntimeException("Transport not open");
        }
        transport.write((Packet[]) argument);
    }

    /**
     * Kind 25: sets readyState to 4 and then runs the pause dispatcher either at once or after the
     * transport's outstanding activity ends. With no poll in progress and the transport writable
     * it runs immediately; otherwise one PauseCounter is registered per busy activity.
     */
    private void pauseTransport() {
        PollingTransport transport = (PollingTransport) target;
        transport.readyState = 4;
        // The dispatcher uses kind 23 with this runner as its target; it is the action run
        // directly here or handed to the PauseCounter listeners.
        TaskDispatcher pause = new TaskDispatcher(23, this, transport, false);
        boolean polling = transport.polling;
        if (!polling && transport.writable) {
            pause.run();
            return;
        }
        // pending is a one-element array, so both PauseCounter listeners share one count by
        // reference; while polling and not writable it reaches 2, with one listener on
        // pollComplete and one on drain.
        int[] pending = {0};
        if (polling) {
            PollingTransport.LOGGER.fine("we are currently polling - waiting to pause");
            pending[0]++;
            transport.once("pollComplete", new PauseCounter(pending, pause, 0));
        }
        // Checked separately from polling, so both waits can be registered in the same call.
        if (!transport.writable) {
            PollingTransport.LOGGER.fine("we are currently writing - waiting to pause");
            pending[0]++;
            transport.once("drain", new PauseCounter(pending, pause, 1));
        }
    }


    /**
     * Kind 26: turns an XHR POST failure into an error event on the poll listener's transport. The
     * first argument becomes the cause only when it is an Exception; an empty array or another
     * type gives a null cause.
     */
    private void onXhrPostError() {
        Object[] args = (Object[]) argument;
        Exception cause = args.length > 0 && (args[0] instanceof Exception) ? (Exception) args[0] : null;
        BaseComponent transport = ((PollListener) target).transport;
        Logger logger = PollingXhr.LOGGER;
        transport.getClass();
        transport.emit("error", new EngineIOException("xhr post error", cause));
    }

    /**
     * Kind 27: same handling as kind 26, with the error labelled as a poll failure.
     */
    private void onXhrPollError() {
        Object[] args = (Object[]) argument;
        Exception cause = args.length > 0 && (args[0] instanceof Exception) ? (Exception) args[0] : null;
        BaseComponent transport = ((PollListener) target).transport;
        Logger logger = PollingXhr.LOGGER;
        transport.getClass();
        transport.emit("error", new EngineIOException("xhr poll error", cause));
    }

    /**
     * Kind 28: decodes the string in argument with PacketParser and emits the result as a packet
     * event on the WebSocketTransport read from target's field b.
     */
    private void onPacketDecoded() {
        BaseComponent transport = (WebSocketTransport) ((com.bumptech.glide.e_2) target).b;
        Logger logger = WebSocketTransport.LOGGER;
        transport.getClass();
        transport.emit("packet", PacketParser.decode((String) argument));
    }

    /**
     * Worker loop for a SequentialExecutor. It claims the executor once by setting state 4
     * (RUNNING in toString()) and counting the run, then repeatedly takes a task under the queue
     * lock and runs it outside the lock. If the state is already 4 on entry, another worker holds
     * the queue and this call returns; an empty queue sets state 1 (IDLE) inside the same lock
     * before returning.
     */
    public void drainQueue() {
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) target).queue) {
                    if (!started) {
                        SequentialExecutor executor = (SequentialExecutor) target;
                        if (executor.state == 4) {
                            return;
                        }
                        // runCount rises once per worker that takes ownership, not once per task.
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    Runnable next = (Runnable) ((SequentialExecutor) target).queue.poll();
                    // The task is kept in argument so toString() can name it while it runs; it is
                    // cleared in the finally below.
                    argument = next;
                    if (next == null) {
                        ((SequentialExecutor) target).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag before each task so one task's interrupt
                // does not carry into the next; the flags are OR-ed and the interrupt is restored
                // in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) argument).run();
                } catch (RuntimeException runtimeException) {
                    // A RuntimeException from one task is logged and the loop goes on to the next
                    // task; an Error leaves the loop and reaches run(), which resets the state.
                    SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) argument, runtimeException);
                } finally {
                    argument = null;
                }
            }
        } finally {
            // Restores the interrupt cleared during the loop, on normal return and when an Error
            // escapes alike.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Plain false value used in some ternary expressions below.
        boolean falseValue = false;
        switch (kind) {
            // Kind 0: handles the finished trigger-registration future in argument. A failure goes
            // to the callback's U method; on success the callback's fields c and b are cast to a
            // ConsentController and a TriggerRequest and the controller's trigger bookkeeping is
            // updated.
            case 0: {
                G1_2 callback = (G1_2) target;
                Future future = (Future) this.argument;
                Throwable failure;
                try {
                    // The returned value is ignored; only whether the call throws picks the path.
                    // An ExecutionException passes its cause on, while a RuntimeException or Error
                    // is passed as it is.
                    FutureResults.getDone((PendingResult) future);
                } catch (ExecutionException e) {
                    callback.U(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    failure = e;
                    callback.U(failure);
                    return;
                } catch (Error e) {
                    failure = e;
                    callback.U(failure);
                    return;
                }
                ConsentController controller = (ConsentController) callback.c;
                controller.checkOnWorkerThread();
                boolean registrationEnabled = ((MeasurementHost) controller.host).config.isEnabled(null, Flags.TRIGGER_REGISTRATION);
                TriggerRequest request = (TriggerRequest) callback.b;
                // With registration enabled, the request's entry is stored in the saved
                // SparseArray under its id, replacing any earlier entry with the same id, and
                // triggerState becomes 1. Both branches clear registering before calling
                // processTriggers.
                if (registrationEnabled) {
                    SparseArray array = controller.getPreferences().getTriggerUris();
                    array.put(request.id, request.entry);
                    controller.getPreferences().setTriggerUris(array);
                    controller.registering = false;
                    controller.triggerState = 1;
                    controller.getLog().debug.log(request.uri, "Successfully registered trigger URI");
                    controller.processTriggers();
                } else {
                    controller.registering = false;
                    controller.processTriggers();
                    MeasurementLog log = controller.getLog();
                    String uri = request.uri;
                    log.debug.log(uri, "registerTriggerAsync ran. uri");
                }
                return;
            }
            // Kind 1: delivers a finished load to one waiting request. Under the request lock and
            // then the job lock, the callback is looked for among the job's callbacks via an entry
            // pairing it with the direct executor; only a callback still registered has the
            // resource acquired, passed to onResourceReady and then removed. The pending count is
            // decremented whether the callback was found or not.
            case 1: {
                SingleRequest request = (SingleRequest) (ResourceCallback) this.argument;
                // Fails before any lock is taken if the request has already been recycled.
                request.stateVerifier.throwIfRecycled();
                // Locks are taken request first, job second; other code holding both must use the
                // same order to avoid deadlock.
                synchronized (request.requestLock) {
                    synchronized ((LoadJob) target) {
                        CallbackList callbacks = ((LoadJob) target).callbacks;
                        ResourceCallback callback = (ResourceCallback) argument;
                        callbacks.getClass();
                        DirectExecutor executor = LoaderExecutors.DIRECT;
                        CallbackEntry entry = new CallbackEntry(callback, executor);
                        // A callback that was removed earlier is not found, so its request
                        // receives nothing and only the pending count changes.
                        if (callbacks.entries.contains(entry)) {
                            ((LoadJob) target).resource.acquire();
                            LoadJob job = (LoadJob) target;
                            ResourceCallback readyCallback = (ResourceCallback) argument;
                            job.getClass();
                            try {
                                LoadedResource resource = job.resource;
                                int dataSource = job.dataSource;
                                boolean fromAlternateCache = job.fromAlternateCache;
                                ((SingleRequest) readyCallback).onResourceReady(resource, dataSource, fromAlternateCache);
                            } catch (Throwable e) {
                                // Any Throwable from the callback, Error included, is wrapped in
                                // CallbackException, which also skips the removal and the
                                // decrement below.
                                throw new CallbackException(e);
                            }
                            ((LoadJob) target).removeCallback((ResourceCallback) argument);
                        }
                        ((LoadJob) target).decrementPendingCallbacks();
                    }
                }
                return;
            }
            // Kind 2: runs a wrapped runnable for NamedThreadFactory. When the factory forbids
            // network use, this thread's StrictMode policy is set to detect network access with
            // penaltyDeath before the runnable starts. Any Throwable goes to the factory's error
            // handler instead of ending the thread.
            case 2: {
                NamedThreadFactory factory = (NamedThreadFactory) target;
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.argument).run();
                } catch (Throwable e) {
                    factory.errorHandler.handle(e);
                }
                return;
            }
            // Kind 3: runs a DelayedTask away from the main thread. On the main thread the runner
            // re-posts itself to the host's scheduler; elsewhere scheduledAt is read and zeroed,
            // and execute() runs only if it was non-zero, so running this twice executes the task
            // at most once.
            case 3: {
                ((ComponentHost) this.argument).verify();
                if (ThreadChecks.isMainThread()) {
                    ((ComponentHost) this.argument).getScheduler().post(this);
                } else {
                    boolean scheduled = ((DelayedTask) this.target).scheduledAt != 0L;
                    ((DelayedTask) this.target).scheduledAt = 0L;
                    if (scheduled) {
                        ((DelayedTask) this.target).execute();
                    }
                }
                return;
            }
            // Kind 4: one-time start-up of a MeasurementHost on its worker thread, using the
            // InitParams in argument. It builds environment info, app metadata, local store and
            // service client; initializes utils, preferences and metadata and compares the count
            // with expectedComponents; resolves storage and DMA consent from manifest, stored
            // settings and the init bundle; sets up TCF and first open; and, if the host is
            // enabled, reconciles stored app ids before starting collection. Consent is applied
            // before any collection starts.
            case 4: {
                MeasurementHost host = (MeasurementHost) target;
                Scheduler scheduler = host.scheduler;
                MeasurementHost.checkComponent(scheduler);
                scheduler.checkOnWorkerThread();
                EnvironmentInfo environmentInfo = new EnvironmentInfo(host);
                environmentInfo.initialize();
                host.environmentInfo = environmentInfo;
                InitParams params = (InitParams) argument;
                long configVersion = params.configVersion;
                AppMetadata metadata = new AppMetadata(host);
                // A fresh AppMetadata starts with timestamp 0, no current id, and the
                // configVersion taken from InitParams.
                metadata.lastTimestamp = 0L;
                metadata.currentId = null;
                metadata.configVersion = configVersion;
                metadata.prepare();
                host.appMetadata = metadata;
                LocalStore localStore = new LocalStore(host);
                localStore.prepare();
                host.localStore = localStore;
                ServiceClient serviceClient = new ServiceClient(host);
                serviceClient.prepare();
                host.serviceClient = serviceClient;
                MeasurementUtils utils = host.utils;
                // Each of the three initializations below is guarded: running kind 4 a second time
                // on the same host throws IllegalStateException already at utils.
                if (utils.initialized) throw new IllegalStateException("Can't initialize twice");
                utils.onInitialize();
                ((MeasurementHost) utils.host).initializedComponents.incrementAndGet();
                utils.initialized = true;
                MeasurementPreferences prefs = host.preferences;
                if (prefs.initialized) throw new IllegalStateException("Can't initialize twice");
                prefs.onInitialize();
                ((MeasurementHost) prefs.host).initializedComponents.incrementAndGet();
                prefs.initialized = true;
                AppMetadata appMetadata = host.appMetadata;
                if (appMetadata.initialized) throw new IllegalStateException("Can't initialize twice");
                appMetadata.onInitialize();
                ((MeasurementHost) appMetadata.host).initializedComponents.incrementAndGet();
                appMetadata.initialized = true;
                MeasurementLog log = host.log;
                MeasurementHost.checkComponent(log);
                // A fixed version number that this branch only writes to the info log.
                Long version = 97001L;
                LogChannel infoLog = log.info;
                infoLog.log(version, "App measurement initialized, version");
                MeasurementHost.checkComponent(log);
                infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = metadata.getPackageName();
                // The debug-mode hints are logged only when no app id override is set; the text
                // depends on whether this package is already the configured debug app.
                boolean empty = TextUtils.isEmpty(host.appIdOverride);
                MeasurementConfig config = host.config;
                if (empty) {
                    if (utils.isDebugTarget(packageName, config.debugApp)) {
                        MeasurementHost.checkComponent(log);
                        infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementHost.checkComponent(log);
                        infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + packageName);
                    }
                }
                MeasurementHost.checkComponent(log);
                log.debug.log("Debug-level message logging enabled");
                int expected = host.expectedComponents;
                AtomicInteger initializedCount = host.initializedComponents;
                // A mismatch is only logged as an error; start-up continues and host.initialized
                // is still set to true.
                if (expected != initializedCount.get()) {
                    MeasurementHost.checkComponent(log);
                    Integer expectedBoxed = host.expectedComponents;
                    Integer initializedBoxed = initializedCount.get();
                    log.error.log("Not all components initialized", expectedBoxed, initializedBoxed);
                }
                host.initialized = true;
                b0_2 initParameters = params.parameters;
                Scheduler workerScheduler = host.scheduler;
                MeasurementHost.checkComponent(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                S3_2.a();
                // With the receiver flag on and trigger setting 1, a receiver for the
                // triggers-available broadcast is registered through the helper for the API level:
                // 33 and up, 26 to 32, or plain registerReceiver below 26. Both helpers get the
                // same flag value 2.
                if (config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementHost.checkNotNull(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerSetting() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementHost receiverHost = (MeasurementHost) utils.host;
                        TriggerReceiver receiver = new TriggerReceiver(receiverHost);
                        Context context = receiverHost.context;
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 33) {
                            ReceiverCompatApi33.register(context, receiver, filter, null, null, 2);
                        } else if (sdk >= 26) {
                            ReceiverCompatApi26.register(context, receiver, filter, null, null, 2);
                        } else {
                            context.registerReceiver(receiver, filter, null, null);
                        }
                        utils.getLog().debug.log("Registered app receiver");
                    }
                }
                MeasurementHost.checkNotNull(prefs);
                // The stored consent is the fallback used whenever no manifest or bundle default
                // applies below.
                ConsentState storedConsent = prefs.getConsent();
                Q2_2.a();
                Flag manifestConsentFlag = Flags.MANIFEST_CONSENT_VALUES;
                boolean manifestValues = config.isEnabled(null, manifestConsentFlag);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                long startTime = host.startTime;
                ConsentController controller = host.consentController;
                int storedSource = storedConsent.source;
                ConsentState consent;
                // Default consent is resolved the same way in both branches, which differ only in
                // how manifest values are read: ConsentValue with the flag on, nullable Boolean
                // without. A manifest default with source -10 wins if preferences accept that
                // source; otherwise, with a GMP app id present and stored source 0, 10, 30 or 40,
                // a blank -10 consent is set at once and consent stays null; otherwise a bundle
                // with source 30 is used if accepted and non-empty.
                if (manifestValues) {
                    ConsentValue adStorage = config.getConsentValue("google_analytics_default_allow_ad_storage", false);
                    ConsentValue analyticsStorageValue = config.getConsentValue("google_analytics_default_allow_analytics_storage", false);
                    // Example: ad storage granted with analytics storage uninitialized still
                    // builds a -10 consent, since one value out of the two is enough.
                    if ((adStorage != uninitialized || analyticsStorageValue != uninitialized) && prefs.acceptsSource(-10)) {
                        EnumMap map = new EnumMap(ConsentType.class);
                        map.put(ConsentType.AD_STORAGE, adStorage);
                        map.put(analyticsStorage, analyticsStorageValue);
                        consent = new ConsentState(map, -10);
                    } else {
                        if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())
                                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                            MeasurementHost.checkInitialized(controller);
                            // This path stores the blank default itself and leaves consent null,
                            // so the stored consent is still the one applied below.
                            controller.setConsent(new ConsentState(null, null, -10), startTime, false);
                            consent = null;
                        } else {
                            Bundle bundle;
                            // A present app id, missing params or bundle, or a refused source 30
                            // each leave consent null.
                            if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) || initParameters == null || (bundle = initParameters.g) == null || !prefs.acceptsSource(30)) {
                                consent = null;
                            } else {
                                consent = ConsentState.fromBundle(30, bundle);
                                // A bundle that has no consent values is treated like no bundle at
                                // all.
                                if (!consent.hasValues()) {
                                    consent = null;
                                }
                            }
                        }
                    }
                } else {
                    Boolean adStorageAllowed = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageAllowed = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    // Either Boolean being non-null is enough; the other may stay null inside the
                    // -10 consent.
                    if ((adStorageAllowed != null || analyticsStorageAllowed != null) && prefs.acceptsSource(-10)) {
                        consent = new ConsentState(adStorageAllowed, analyticsStorageAllowed, -10);
                    } else {
                        if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())
                                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                            MeasurementHost.checkInitialized(controller);
                            controller.setConsent(new ConsentState(null, null, -10), startTime, false);
                            consent = null;
                        } else {
                            Bundle bundle;
                            if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) || initParameters == null || (bundle = initParameters.g) == null || !prefs.acceptsSource(30)) {
                                consent = null;
                            } else {
                                consent = ConsentState.fromBundle(30, bundle);
                                if (!consent.hasValues()) {
                                    consent = null;
                                }
                            }
                        }
                    }
                }
                // A new default is saved through setConsent with the override flag as its last
                // argument; otherwise the stored state is reused, and either way applyConsent
                // receives the chosen state.
                if (consent != null) {
                    MeasurementHost.checkInitialized(controller);
                    controller.setConsent(consent, startTime, config.isEnabled(null, Flags.CONSENT_OVERRIDE));
                } else {
                    consent = storedConsent;
                }
                MeasurementHost.checkInitialized(controller);
                controller.applyConsent(consent);
                prefs.checkOnWorkerThread();
                // The stored DMA settings give the source of the current DMA consent; each DMA
                // default below applies only if its source takes precedence over that one.
                String dmaSettings = prefs.getSharedPreferences().getString("dma_consent_settings", null);
                int dmaSource = DmaConsent.parse(dmaSettings).source;
                Q2_2.a();
                // The labelled block lets the first DMA default that applies skip the rest:
                // manifest ad user data (source -10), then a blank -10 consent when an app id
                // exists and the stored source is 0 or 30, then bundle values (source 30) when no
                // app id exists. The personalized-ads user property at the end is reached only
                // when no earlier step broke out.
                dmaDefaults: {
                    if (config.isEnabled(null, manifestConsentFlag)) {
                        ConsentValue adPersonalization = config.getConsentValue("google_analytics_default_allow_ad_personalization_signals", true);
                        if (adPersonalization != uninitialized) {
                            MeasurementHost.checkComponent(log);
                            // Ad personalization from the manifest is only logged here; no consent
                            // is stored for it in this step.
                            log.verbose.log(adPersonalization, "Default ad personalization consent from Manifest");
                        }
                        ConsentValue adUserData = config.getConsentValue("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && ConsentState.takesPrecedence(-10, dmaSource)) {
                            MeasurementHost.checkInitialized(controller);
                            EnumMap map = new EnumMap(ConsentType.class);
                            map.put(ConsentType.AD_USER_DATA, adUserData);
                            controller.setDmaConsent(new DmaConsent(map, -10, null, null), config.isEnabled(null, Flags.CONSENT_OVERRIDE));
                            break dmaDefaults;
                        }
                    } else {
                        Boolean adUserDataAllowed = config.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserDataAllowed != null && ConsentState.takesPrecedence(-10, dmaSource)) {
                            MeasurementHost.checkInitialized(controller);
                            controller.setDmaConsent(new DmaConsent(adUserDataAllowed, -10, null, null), config.isEnabled(null, Flags.CONSENT_OVERRIDE));
                            break dmaDefaults;
                        }
                    }
                    if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())
                            && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementHost.checkInitialized(controller);
                        controller.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), config.isEnabled(null, Flags.CONSENT_OVERRIDE));
                        break dmaDefaults;
                    }
                    bundleDma:
                    {
                        if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) && initParameters != null) {
                            Bundle bundle = initParameters.g;
                            if (bundle != null && ConsentState.takesPrecedence(30, dmaSource)) {
                                DmaConsent dmaConsent = DmaConsent.fromBundle(30, bundle);
                                Iterator iterator = dmaConsent.values.values().iterator();
                                // Breaks out without setting anything when every bundle value is
                                // uninitialized, including an empty map; the first other value
                                // ends the loop and the DMA consent is applied.
                                do {
                                    if (!iterator.hasNext()) {
                                        break bundleDma;
                                    }
                                } while ((ConsentValue) iterator.next() == uninitialized);
                                MeasurementHost.checkInitialized(controller);
                                controller.setDmaConsent(dmaConsent, config.isEnabled(null, Flags.CONSENT_OVERRIDE));
                            }
                        }
                    }
                    if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())) {
                        if (initParameters != null) {
                            Bundle bundle = initParameters.g;
                            // The user property is written only when the ads personalization
                            // preference has never been set, so an earlier choice is kept.
                            if (bundle != null && prefs.adsPersonalizationPref.get() == null) {
                                Boolean personalized = DmaConsent.personalizedAds(bundle);
                                if (personalized != null) {
                                    MeasurementHost.checkInitialized(controller);
                                    String personalizedValue = personalized.toString();
                                    controller.setUserProperty(initParameters.e, "allow_personalized_ads", personalizedValue, false);
                                }
                            }
                        }
                    }
                }
                Boolean tcfDataEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                // A missing TCF setting counts as enabled; only an explicit false turns the client
                // off.
                boolean tcfEnabled = tcfDataEnabled == null ? true : tcfDataEnabled.booleanValue();
                if (tcfEnabled) {
                    MeasurementHost.checkComponent(log);
                    log.debug.log("TCF client enabled.");
                    MeasurementHost.checkInitialized(controller);
                    controller.checkOnWorkerThread();
                    controller.getLog().debug.log("Register tcfPrefChangeListener.");
                    // The listener and its TcfTask are created once per controller; later runs
                    // register the same listener object again.
                    if (controller.prefListener == null) {
                        MeasurementHost controllerHost = (MeasurementHost) controller.host;
                        controller.tcfTask = new TcfTask(controller, controllerHost, 1);
                        PrefChangeListener listener = new PrefChangeListener();
                        listener.owner = controller;
                        controller.prefListener = listener;
                    }
                    controller.getPreferences().getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(controller.prefListener);
                    MeasurementHost.checkInitialized(controller);
                    controller.refreshTcfData();
                }
                LongPreference firstOpenTime = prefs.firstOpenTime;
                // First open time is written only while the stored value is 0, keeping the
                // startTime of the first run; it is reset below only when the app id changes.
                if (firstOpenTime.get() == 0L) {
                    MeasurementHost.checkComponent(log);
                    Long firstOpenValue = startTime;
                    log.verbose.log(firstOpenValue, "Persisting first open");
                    firstOpenTime.set(startTime);
                }
                MeasurementHost.checkInitialized(controller);
                FlagChecker flagChecker = controller.flagChecker;
                if (flagChecker.isEnabled() && flagChecker.isReady()) {
                    MeasurementPreferences checkerPrefs = flagChecker.host.preferences;
                    MeasurementHost.checkNotNull(checkerPrefs);
                    checkerPrefs.consentPref.set(null);
                }
                // The label lets a host with no app id of either kind skip the rest of the
                // collection set-up while still reaching the trigger step and initFlag.
                uploadSetup:
                if (!host.isEnabled()) {
                    if (host.isCollectionEnabled()) {
                        MeasurementHost.checkNotNull(utils);
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementHost.checkComponent(log);
                            log.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementHost.checkComponent(log);
                            log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = host.context;
                        // Instant apps skip the receiver and service checks, as does a config that
                        // asks to skip them.
                        if (!PackageChecks.of(appContext).isInstantApp()) {
                            if (!config.skipsComponentCheck()) {
                                if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                                    MeasurementHost.checkComponent(log);
                                    log.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(appContext)) {
                                    MeasurementHost.checkComponent(log);
                                    log.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                        }
                        MeasurementHost.checkComponent(log);
                        log.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(host.getAppMetadata().getGmpAppId());
                    StringPreference instanceIdPref = prefs.instanceIdPref;
                    // With no GMP app id and no admob app id there is nothing to compare, so the
                    // stored ids are left untouched.
                    appIdCheck:
                    {
                        if (noGmpAppId) {
                            AppMetadata currentMetadata = host.getAppMetadata();
                            currentMetadata.ensureInitialized();
                            if (TextUtils.isEmpty(currentMetadata.admobAppId)) {
                                break appIdCheck;
                            }
                        }
                        host.refreshAppId();
                        String gmpAppId = host.getAppMetadata().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        String storedGmpAppId = prefs.getSharedPreferences().getString("gmp_app_id", null);
                        AppMetadata appIdMetadata = host.getAppMetadata();
                        appIdMetadata.ensureInitialized();
                        String admobAppId = appIdMetadata.admobAppId;
                        prefs.checkOnWorkerThread();
                        // When the stored ids differ from the current ones, every shared
                        // preference is cleared except measurement_enabled, which is read first
                        // and written back; then the local store is cleared, the service client
                        // reconnected, first open reset to startTime and the instance id dropped.
                        if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getSharedPreferences().getString("admob_app_id", null))) {
                            MeasurementHost.checkComponent(log);
                            log.info.log("Rechecking which service to use due to a GMP App Id change");
                            prefs.checkOnWorkerThread();
                            prefs.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            if (prefs.getSharedPreferences().contains("measurement_enabled")) {
                                measurementEnabled = prefs.getSharedPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                            // clear() removes every key in this preferences file, which is why
                            // measurement_enabled was read beforehand.
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                prefs.checkOnWorkerThread();
                                SharedPreferences.Editor editor2 = prefs.getSharedPreferences().edit();
                                editor2.putBoolean("measurement_enabled", measurementEnabled);
                                editor2.apply();
                            }
                            host.getLocalStore().clear();
                            host.serviceClient.disconnect();
                            host.serviceClient.connect();
                            firstOpenTime.set(startTime);
                            instanceIdPref.set(null);
                        }
                        // The current ids are saved whether they changed or not, so the next start
                        // compares against them.
                        String currentGmpAppId = host.getAppMetadata().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                        editor.putString("gmp_app_id", currentGmpAppId);
                        editor.apply();
                        AppMetadata admobMetadata = host.getAppMetadata();
                        admobMetadata.ensureInitialized();
                        String currentAdmobAppId = admobMetadata.admobAppId;
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = prefs.getSharedPreferences().edit();
                        editor2.putString("admob_app_id", currentAdmobAppId);
                        editor2.apply();
                    }
                    // Without analytics storage consent the stored instance id is discarded, so
                    // the controller below is given null.
                    if (!prefs.getConsent().isGranted(analyticsStorage)) {
                        instanceIdPref.set(null);
                    }
                    MeasurementHost.checkInitialized(controller);
                    controller.restoreInstanceId(instanceIdPref.get());
                    MeasurementHost.checkNotNull(utils);
                    boolean hasRemoteConfig = false;
                    // Looks up the remote config class by name through the app's class loader; a
                    // ClassNotFoundException simply leaves the flag false.
                    try {
                        ((MeasurementHost) utils.host).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        hasRemoteConfig = true;
                    } catch (ClassNotFoundException e) {
                        // remote config is not bundled with the app
                    }
                    // A stored rollouts value is cleared, with a warning, only when the remote
                    // config class is absent.
                    if (!hasRemoteConfig) {
                        StringPreference rolloutsPref = prefs.rolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.get())) {
                            MeasurementHost.checkComponent(log);
                            log.warning.log("Remote config removed with active feature rollouts");
                            rolloutsPref.set(null);
                        }
                    }
                    // Without any app id the remaining set-up is skipped, after the instance id
                    // and rollouts handling above has already run.
                    if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())) {
                        AppMetadata checkMetadata = host.getAppMetadata();
                        checkMetadata.ensureInitialized();
                        if (TextUtils.isEmpty(checkMetadata.admobAppId)) {
                            break uploadSetup;
                        }
                    }
                    boolean collectionEnabled = host.isCollectionEnabled();
                    SharedPreferences sharedPrefs = prefs.sharedPreferences;
                    // The deferred flag is written only when the key is absent (or no preferences
                    // object exists) and collection is not explicitly deactivated; it stores the
                    // inverse of collectionEnabled.
                    if (sharedPrefs == null ? true : !sharedPrefs.contains("deferred_analytics_collection")) {
                        Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                        if (!(deactivated != null && deactivated.booleanValue())) {
                            prefs.setDeferredCollection(!collectionEnabled);
                        }
                    }
                    if (collectionEnabled) {
                        MeasurementHost.checkInitialized(controller);
                        controller.startCollection();
                    }
                    // Once collection may have started, the session timer restarts, a request is
                    // queued into a fresh AtomicReference, and the last stored bundle is sent
                    // through a SendBundleTask.
                    SessionTracker sessionTracker = host.sessionTracker;
                    MeasurementHost.checkInitialized(sessionTracker);
                    sessionTracker.timer.restart();
                    host.getServiceClient().requestInto(new AtomicReference<>());
                    ServiceClient client = host.getServiceClient();
                    Bundle lastBundle = prefs.lastBundle.toBundle();
                    client.checkOnWorkerThread();
                    client.ensureInitialized();
                    AppData appData = client.buildAppData(false);
                    client.enqueue(new SendBundleTask(client, appData, lastBundle));
                }
                S3_2.a();
                // Same flag and setting as the receiver step above; when both hold, a TriggerTask
                // owned by the controller runs on a new plain thread.
                if (config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementHost.checkNotNull(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerSetting() == 1L) {
                        MeasurementHost.checkInitialized(controller);
                        TriggerTask triggerTask = new TriggerTask(0);
                        triggerTask.owner = controller;
                        new Thread(triggerTask).start();
                    }
                }
                // initFlag is set last, only after every step above finished without throwing.
                prefs.initFlag.set(true);
                return;
            }
            // Kind 5: sets the controller's event interceptor on the worker thread. Replacing one
            // interceptor with a different one, null included, fails the state check; setting the
            // same one again, or any one while none is set, is allowed.
            case 5: {
                ConsentController controller = ((AppMeasurementDynamiteService) target).d.consentController;
                MeasurementHost.checkInitialized(controller);
                controller.checkOnWorkerThread();
                controller.ensureInitialized();
                G1_2 current = controller.eventInterceptor;
                G1_2 interceptor = (G1_2) this.argument;
                if (interceptor != current) {
                    Checks.checkState("EventInterceptor already set.", current == null ? true : falseValue);
                }
                controller.eventInterceptor = interceptor;
                return;
            }
            // Kind 6: records a new current id on the app metadata; target holds the id and
            // argument the controller. The id is stored first and reset() follows only when a
            // previous id existed and differs, so the first id or the same id again never resets.
            case 6: {
                MeasurementHost host = (MeasurementHost) ((ConsentController) this.argument).host;
                AppMetadata metadata = host.getAppMetadata();
                String currentId = metadata.currentId;
                String newId = (String) this.target;
                boolean changed = currentId != null && !currentId.equals(newId) ? true : falseValue;
                metadata.currentId = newId;
                if (changed) {
                    host.getAppMetadata().reset();
                }
                return;
            }
            // Kind 7: answers a session id request for the receiver in argument. The id is sent
            // only with analytics storage consent, an unexpired session at the current time and a
            // non-zero stored id; otherwise the receiver gets null, and a RemoteException from
            // that reply is logged.
            case 7: {
                ConsentController controller = (ConsentController) target;
                BaseComponent base = controller.getBase();
                Long sessionId;
                if (!base.getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    base.getLog().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPreferences prefs = base.getPreferences();
                    ((MeasurementHost) base.host).clock.getClass();
                    if (!prefs.isSessionExpired(System.currentTimeMillis()) && base.getPreferences().sessionIdPref.get() != 0L) {
                        sessionId = base.getPreferences().sessionIdPref.get();
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementHost host = (MeasurementHost) controller.host;
                U_2 receiver = (U_2) this.argument;
                if (sessionId != null) {
                    MeasurementUtils utils = host.utils;
                    MeasurementHost.checkNotNull(utils);
                    utils.sendLong(receiver, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        receiver.g(null);
                    } catch (RemoteException e) {
                        MeasurementLog log = host.log;
                        MeasurementHost.checkComponent(log);
                        log.error.log(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            // Kind 8: reads a per-package setting and hands it to a thread waiting on the
            // AtomicReference in argument. notify() sits in finally, so the waiter wakes even when
            // the lookup throws, and then the reference keeps its previous value.
            case 8: {
                synchronized ((AtomicReference) this.argument) {
                    try {
                        AtomicReference reference = (AtomicReference) this.argument;
                        MeasurementHost host = (MeasurementHost) ((ConsentController) this.target).host;
                        reference.set(host.config.getString(host.getAppMetadata().getPackageName(), Flags.PACKAGE_SETTING));
                    } finally {
                        ((AtomicReference) this.argument).notify();
                    }
                }
                return;
            }
            // Kind 9: stores a proposed DMA consent only if its source takes precedence over the
            // stored one; otherwise it logs and stops. After saving, the change is pushed to the
            // service: a ConsentTask is queued when the client does not use the remote service or
            // the service version is at least 241200, and otherwise the client reconnects.
            case 9: {
                BaseComponent controller = (ConsentController) this.target;
                MeasurementPreferences prefs = controller.getPreferences();
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                String stored = prefs.getSharedPreferences().getString("dma_consent_settings", null);
                DmaConsent storedConsent = DmaConsent.parse(stored);
                DmaConsent proposed = (DmaConsent) this.argument;
                if (!ConsentState.takesPrecedence(proposed.source, storedConsent.source)) {
                    MeasurementLog log = controller.getLog();
                    Integer source = proposed.source;
                    log.info.log(source, "Lower precedence consent source ignored, proposed source");
                    // break leaves the switch, which here has the same effect as return.
                    break;
                }
                SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
                editor.putString("dma_consent_settings", proposed.serialized);
                editor.apply();
                controller.getLog().verbose.log(proposed, "Setting DMA consent(FE)");
                MeasurementHost host = (MeasurementHost) controller.host;
                ServiceClient client = host.getServiceClient();
                client.checkOnWorkerThread();
                client.ensureInitialized();
                if (!client.usesRemoteService() || client.getUtils().getServiceVersion() >= 241200) {
                    ServiceClient connectedClient = host.getServiceClient();
                    connectedClient.checkOnWorkerThread();
                    connectedClient.ensureInitialized();
                    ConsentTask task = new ConsentTask(0);
                    task.owner = connectedClient;
                    connectedClient.enqueue(task);
                    break;
                } else {
                    host.getServiceClient().reconnect(false);
                    break;
                }
            }
            // Kind 10: sends whether measurement is enabled to the receiver in argument; a null
            // measurementEnabled counts as false.
            case 10: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.target;
                MeasurementUtils utils = service.d.utils;
                MeasurementHost.checkNotNull(utils);
                MeasurementHost host = service.d;
                boolean enabled = host.measurementEnabled != null && host.measurementEnabled.booleanValue() ? true : falseValue;
                utils.sendBoolean((U_2) this.argument, enabled);
                break;
            }
            // Kind 11: sends the current screen to the bound service, with the package name always
            // taken from the host context. Without a service only an error is logged; a null
            // ScreenInfo is sent as id 0 with null name and class.
            case 11: {
                ServiceClient client = (ServiceClient) target;
                MeasurementService service = client.service;
                if (service == null) {
                    client.getLog().error.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screen = (ScreenInfo) this.argument;
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, ((MeasurementHost) client.host).context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.id, screen.name, screen.className, ((MeasurementHost) client.host).context.getPackageName());
                        }
                        // markActive runs only after a call that did not throw.
                        client.markActive();
                    } catch (RemoteException remoteException) {
                        client.getLog().error.log(remoteException, "Failed to send current screen to the service");
                    }
                }
                break;
            }
            // Kind 12: pushes the measurement-enabled AppData in argument to the bound service,
            // with the same null-service and RemoteException handling as kind 11; a null appData
            // fails the check before the call.
            case 12: {
                AppData appData = (AppData) this.argument;
                ServiceClient client = (ServiceClient) this.target;
                MeasurementService service = client.service;
                if (service == null) {
                    client.getLog().error.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Checks.checkNotNull(appData);
                        service.setMeasurementEnabled(appData);
                        client.markActive();
                    } catch (RemoteException remoteException) {
                        client.getLog().error.log(remoteException, "Failed to send measurementEnabled to the service");
                    }
                }
                break;
            }
            case 13: onConnected(); break;
            // Kind 14: on disconnect, clears the client's service and starts a new connection, but
            // only when a service was set, so a repeated disconnect does not connect twice.
            case 14: {
                ServiceClient client = ((ServiceConnection) this.target).client;
                client.checkOnWorkerThread();
                if (client.service != null) {
                    client.service = null;
                    client.getLog().verbose.log((ComponentName) this.argument, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.connect();
                }
                break;
            }
            // Kind 15: if drainQueue ends with an Error, the state is put back to 1 under the
            // queue lock so the executor is not left in state 4, where every later worker would
            // return at once; the Error is then rethrown.
            case 15:
                try {
                    drainQueue();
                } catch (Error e) {
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).state = 1;
                    }
                    throw e;
                }
                break;
            case 16:
                completeContinuation();
                break;
            case 17:
                failTask();
                break;
            case 18:
                chainResult();
                break;
            // Kind 19: unregisters the ActivityCallbacks in target from the Application in
            // argument.
            case 19: {
                Application application = (Application) this.argument;
                ActivityCallbacks callbacks = (ActivityCallbacks) this.target;
                application.unregisterActivityLifecycleCallbacks(callbacks);
                break;
            }
            // Kind 20: completes an async image load. The nested dispatcher supplies the loader
            // and asyncDrawable, whose entry is removed from the loader's map f; the drawable is
            // applied only when an entry was present, the drawable is non-null and asyncDrawable
            // is still attached, so a load already removed from the map is dropped.
            case 20: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                io.noties.markwon.image.d_2 loader = (io.noties.markwon.image.d_2) dispatcher.target;
                HashMap hashMap = loader.f;
                io.noties.markwon.image.b_2 asyncDrawable = (io.noties.markwon.image.b_2) dispatcher.argument;
                Future future = (Future) hashMap.remove(asyncDrawable);
                if (future != null) {
                    Drawable drawable = (Drawable) argument;
                    if (drawable != null && asyncDrawable.isAttached())
                        asyncDrawable.setResult(drawable);
                }
                break;
            }
            // Kind 21: asks target to invalidate the Drawable in argument.
            case 21: {
                ((io.noties.markwon.image.f_2) target).invalidateDrawable((Drawable) this.argument);
                break;
            }
            // Kinds 22 to 28 delegate to the socket and transport helpers defined above.
            case 22: sendAck(); break;
            case 23: sendMessage(); break;
            case 24: sendPackets(); break;
            case 25: pauseTransport(); break;
            case 26: onXhrPostError(); break;
            case 27: onXhrPollError(); break;
            case 28: onPacketDecoded(); break;
            // Any kind not listed, negatives and values above 28 included, reports a websocket
            // error: the throwable in argument, which must be an Exception or null, becomes the
            // cause of the emitted error event.
            default: {
                BaseComponent transport = (WebSocketTransport) ((com.bumptech.glide.e_2) target).b;
                Object[] args = new Object[1];
                Exception cause = (Exception) (Throwable) argument;
                Logger logger = WebSocketTransport.LOGGER;
                transport.getClass();
                args[0] = new EngineIOException("websocket error", cause);
                transport.emit("error", args);
                break;
            }
        }
    }

    /**
     * Gives readable text only for kinds 15 and 0; every other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 15: {
                Runnable running = (Runnable) argument;
                String string;
                // A running task is named as it is; otherwise the executor state is shown, with 1
                // to 4 named and any other value printed as null.
                if (running != null) {
                    string = "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) target).state;
                    // Example: state 2 prints SequentialExecutorWorker{state=QUEUING}, and state 4
                    // with no current task prints state=RUNNING.
                    string = builder.append(state != 1
                            ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                            .append("}").toString();
                }
                return string;
            }
            // A MultiTypeDelegate holding target is linked after the helper's current tail and
            // becomes the new tail before toString() is called.
            case 0: {
                ToStringHelper helper = new ToStringHelper(TaskRunner.class.getSimpleName(), 14);
                MultiTypeDelegate holder = new MultiTypeDelegate(12, false);
                ((MultiTypeDelegate) helper.tail).extra = holder;
                helper.tail = holder;
                holder.target = (G1_2) target;
                return helper.toString();
            }
            default: return super.toString();
        }
    }

}
