/*
 * A coroutine body that handles an exception passed in together with the IRQ ID NFC activity. It
 * resets the activity's progress indicators and reading views, lets ApiErrorHandler deal with the
 * exception and, for an ApiException, sends a failed-read trace tagged IRQ_ID and may show an
 * invalid-document error. It reads progressBars, binding and sharedPreferences from the activity,
 * so they must be initialised first; the first null one stops execution at its check. No path
 * suspends: it either returns Unit or stops at a check.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.widget.ImageView;

import e7.Function2;
import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceCategory;
import io.talbevo.sdk.core.analytics.TraceEvent;
import io.talbevo.sdk.core.analytics.TracePage;
import io.talbevo.sdk.core.analytics.TraceStatus;
import io.talbevo.sdk.core.analytics.TraceStatusCode;
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.irq.id.view.NFCActivity;
import Q6.Unit;
import U6.Continuation;
import v8.CoroutineScope;
import V6.CoroutineSingletons;
import W6.DebugMetadata;
import W6.SuspendLambda;

@DebugMetadata(c = "io.talbevo.sdk.reader.irq.id.view.NFCActivity$postData$3", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class IrqIdPostError extends SuspendLambda implements Function2 {
    public final NFCActivity activity;
    public final Exception exception;

    public IrqIdPostError(NFCActivity nFCActivity, Exception exception, Continuation<? super IrqIdPostError> continuation) {
        super(2, continuation);
        this.activity = nFCActivity;
        this.exception = exception;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start holds the same activity and exception; the scope passed in is
        // ignored.
        return new IrqIdPostError(this.activity, this.exception, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IrqIdPostError) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        N4.b_2.w(obj);
        if (this.activity.progressBars == null) {
            f7.Intrinsics.i("progressBars");
            throw null;
        }
        // All progress indicators return to gray, so none shows a step as done or running once the
        // post has failed.
        for (ImageView imageResource : this.activity.progressBars) {
                imageResource.setImageResource(R.drawable.uq_core_progress_gray);
        }
        IrqNfcActivityBinding progressBinding = this.activity.binding;
        if (progressBinding == null) {
            f7.Intrinsics.i("binding");
            throw null;
        }
        // 8 is View.GONE, so each of these views is removed from layout as well as hidden.
        progressBinding.progressView.setVisibility(8);
        IrqNfcActivityBinding binding = this.activity.binding;
        if (binding == null) {
            f7.Intrinsics.i("binding");
            throw null;
        } else {
            binding.statusView.setVisibility(8);
            IrqNfcActivityBinding binding2 = this.activity.binding;
            if (binding2 == null) {
                f7.Intrinsics.i("binding");
                throw null;
            } else {
                binding2.hintView.setVisibility(8);
                Context applicationContext = this.activity.getApplicationContext();
                f7.Intrinsics.d(applicationContext, "applicationContext");
                // The application context builds the handler, but handleError receives the
                // activity itself together with the exception.
                ApiErrorHandler errorHandler = new ApiErrorHandler(applicationContext);
                errorHandler.handleError(this.activity, this.exception, true);
                // Trace reporting needs the message and reason that only an ApiException provides;
                // other exceptions end after the generic handler.
                if (this.exception instanceof ApiException) {
                    Trace.Companion companion = Trace.Companion;
                    SessionPreferences sharedPreferences = this.activity.sharedPreferences;
                    if (sharedPreferences == null) {
                        f7.Intrinsics.i("sharedPreferences");
                        throw null;
                    } else {
                        // An absent session id falls back to an empty string so the trace can
                        // still be built.
                        String orDefault = SessionPreferences.getString(sharedPreferences, "key_session_id");
                        if (orDefault == null) {
                            orDefault = "";
                        }
                        // Status code: READ_DOCUMENT_INVALID_SIGNATURE or
                        // READ_DOCUMENT_VALIDATION_FAILED both give
                        // READ_DOCUMENT_VALIDATION_FAILED, and any other message gives
                        // UNEXPECTED_ERROR; for example, a message of SERVER_DOWN gives
                        // UNEXPECTED_ERROR. The reason is passed only when the u8.l_2.F check on
                        // it returns false, otherwise null.
                        Trace trace = new Trace(orDefault, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR, !u8.l_2.F(((ApiException) this.exception).getErrorReason()) ? ((ApiException) this.exception).getErrorReason() : null, DocumentType.IRQ_ID, null, 256, null);
                        // Lazily create the shared tracing executor.
                        if (TraceSender.tracingExecutor == null) {
                            TraceSender traceSender = new TraceSender();
                            TraceSender.DefaultConfig config = TraceSender.DefaultConfig.INSTANCE;
                            TraceServiceFactory serviceFactory = new TraceServiceFactory(config);
                            traceSender.service = new TraceService(serviceFactory);
                            TraceSender.tracingExecutor = traceSender;
                        }
                        // The trace goes to the shared sender, whether it was just created above
                        // or already existed.
                        TraceSender tracingExecutor = TraceSender.tracingExecutor;
                        if (tracingExecutor != null) {
                            tracingExecutor.execute(trace);
                            // Those same two messages then open the invalid-document error, after
                            // the trace is sent; other API errors add no error screen here.
                            if (f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") || f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
                                this.activity.showError(ErrorCode.READING_INVALID_DOCUMENT, null);
                            }
                            return Unit.a;
                        }
                        f7.Intrinsics.i("tracingExecutor");
                        throw null;
                    }
                } else {
                    return Unit.a;
                }
            }
        }
    }
}
