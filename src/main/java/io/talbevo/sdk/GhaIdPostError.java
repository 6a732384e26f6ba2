/*
 * A coroutine body that handles an exception passed in together with the GHA ID NFC activity. It
 * greys out the progress indicators, hides the reading views and hands the exception to
 * ApiErrorHandler. For an ApiException it also sends a failed-read trace and may show an
 * invalid-document error. It uses state owned by the activity (progressBars, binding,
 * sharedPreferences), so those must be set before it runs; if any is null, it stops at that
 * field's check. Every normal path returns Unit without suspending.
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
import io.talbevo.sdk.reader.gha.id.view.NFCActivity;
import Q6.Unit;
import U6.Continuation;
import v8.CoroutineScope;
import V6.CoroutineSingletons;
import W6.DebugMetadata;
import W6.SuspendLambda;

@DebugMetadata(c = "io.talbevo.sdk.reader.gha.id.view.NFCActivity$postData$3", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class GhaIdPostError extends SuspendLambda implements Function2 {
    public final NFCActivity activity;
    public final Exception exception;

    public GhaIdPostError(NFCActivity nFCActivity, Exception exception, Continuation<? super GhaIdPostError> continuation) {
        super(2, continuation);
        this.activity = nFCActivity;
        this.exception = exception;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance carrying the same activity and exception; the scope
        // argument is not kept.
        return new GhaIdPostError(this.activity, this.exception, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GhaIdPostError) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        N4.b_2.w(obj);
        if (this.activity.progressBars == null) {
            f7.Intrinsics.i("progressBars");
            throw null;
        }
        // Every progress indicator goes back to the gray drawable, so no step still looks active
        // or completed after the failure.
        for (ImageView imageResource : this.activity.progressBars) {
                imageResource.setImageResource(R.drawable.uq_core_progress_gray);
        }
        GhaNfcActivityBinding binding = this.activity.binding;
        if (binding == null) {
            f7.Intrinsics.i("binding");
            throw null;
        }
        // 8 is View.GONE, so the progress, status and hint views are hidden and take no layout
        // space.
        binding.progressView.setVisibility(8);
        GhaNfcActivityBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            f7.Intrinsics.i("binding");
            throw null;
        } else {
            binding2.statusView.setVisibility(8);
            GhaNfcActivityBinding binding3 = this.activity.binding;
            if (binding3 == null) {
                f7.Intrinsics.i("binding");
                throw null;
            } else {
                binding3.hintView.setVisibility(8);
                Context applicationContext = this.activity.getApplicationContext();
                f7.Intrinsics.d(applicationContext, "applicationContext");
                // The handler is built on the application context, while the activity itself is
                // passed to handleError together with the exception.
                ApiErrorHandler errorHandler = new ApiErrorHandler(applicationContext);
                errorHandler.handleError(this.activity, this.exception, true);
                // Only an ApiException carries the error message and reason used below; any other
                // exception ends after the generic handling.
                if (this.exception instanceof ApiException) {
                    Trace.Companion companion = Trace.Companion;
                    SessionPreferences sharedPreferences = this.activity.sharedPreferences;
                    if (sharedPreferences == null) {
                        f7.Intrinsics.i("sharedPreferences");
                        throw null;
                    } else {
                        // A missing session id becomes an empty string, so a trace can still be
                        // built.
                        String orDefault = SessionPreferences.getString(sharedPreferences, "key_session_id");
                        if (orDefault == null) {
                            orDefault = "";
                        }
                        // READ_DOCUMENT_INVALID_SIGNATURE and READ_DOCUMENT_VALIDATION_FAILED both
                        // map to the status code READ_DOCUMENT_VALIDATION_FAILED, and any other
                        // message maps to UNEXPECTED_ERROR; for example, a message of TIMEOUT
                        // gives UNEXPECTED_ERROR. The error reason is attached only when the
                        // u8.l_2.F check on it is false; otherwise null is passed. The document
                        // type is fixed to GHA_ID.
                        Trace trace = new Trace(orDefault, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : f7.Intrinsics.a(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR, !u8.l_2.F(((ApiException) this.exception).getErrorReason()) ? ((ApiException) this.exception).getErrorReason() : null, DocumentType.GHA_ID, null, 256, null);
                        // Lazily create the shared tracing executor.
                        if (TraceSender.tracingExecutor == null) {
                            TraceSender traceSender = new TraceSender();
                            TraceSender.DefaultConfig config = TraceSender.DefaultConfig.INSTANCE;
                            TraceServiceFactory serviceFactory = new TraceServiceFactory(config);
                            traceSender.service = new TraceService(serviceFactory);
                            TraceSender.tracingExecutor = traceSender;
                        }
                        // The shared sender receives this trace, whether it was built just above
                        // or already existed.
                        TraceSender tracingExecutor = TraceSender.tracingExecutor;
                        if (tracingExecutor != null) {
                            tracingExecutor.execute(trace);
                            // The same two messages also switch the screen to the invalid-document
                            // error, and only after the trace has been handed off. Other API
                            // errors get no extra error screen here.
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
