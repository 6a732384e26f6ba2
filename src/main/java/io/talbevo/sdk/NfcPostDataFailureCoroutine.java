/*
 * A Kotlin suspend lambda holding an NFCActivity and the failure. create copies both fields into a
 * fresh instance, invoke creates one and runs invokeSuspend at once, and invokeSuspend does all
 * its work without suspending. progressBars and binding must already be set on the activity, and
 * for an ApiException sharedPreferences too, or Kotlin's UninitializedPropertyAccessException is
 * thrown. Only ApiException failures produce a trace, and only two error messages end the
 * activity.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.widget.ImageView;

import app.tasks2.Closeables;

import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceCategory;
import io.talbevo.sdk.core.analytics.TraceEvent;
import io.talbevo.sdk.core.analytics.TracePage;
import io.talbevo.sdk.core.analytics.TraceStatus;
import io.talbevo.sdk.core.analytics.TraceStatusCode;
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.sen.id.view.NFCActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

/**
 * Runs after posting the read NFC data failed: resets the progress views, reports the error
 * and sends a failure trace.
 */
@DebugMetadata(c = "io.talbevo.sdk.reader.sen.id.view.NFCActivity$postData$3", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class NfcPostDataFailureCoroutine extends SuspendLambda implements Function2 {
    public final NFCActivity activity;
    public final Exception exception;

    public NfcPostDataFailureCoroutine(NFCActivity nfcActivity, Exception exc, Continuation<? super NfcPostDataFailureCoroutine> continuation) {
        // Arity 2 matches Function2: the coroutine scope argument and the continuation.
        super(2, (Continuation) continuation);
        this.activity = nfcActivity;
        this.exception = exc;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return new NfcPostDataFailureCoroutine(this.activity, this.exception, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NfcPostDataFailureCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Closeables.throwOnFailure(obj);
        ImageView[] progressBars = this.activity.progressBars;
        if (progressBars == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBars");
        }
        for (ImageView progressBar : progressBars) {
            // Every bar is reset to the gray drawable, whatever step it had reached.
            progressBar.setImageResource(R.drawable.uq_core_progress_gray);
        }
        NfcActivityBinding uqNfcActivityBinding = this.activity.binding;
        if (uqNfcActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // 8 is View.GONE, so each of the three step views is removed from the layout, not just
        // made invisible.
        uqNfcActivityBinding.firstView.setVisibility(8);
        NfcActivityBinding uqNfcActivityBinding2 = this.activity.binding;
        if (uqNfcActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        uqNfcActivityBinding2.secondView.setVisibility(8);
        NfcActivityBinding uqNfcActivityBinding3 = this.activity.binding;
        if (uqNfcActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        uqNfcActivityBinding3.thirdView.setVisibility(8);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Error handling runs for every exception type, before and apart from the trace, which
        // only ApiException gets.
        new ApiErrorHandler(applicationContext).handleError(this.activity, this.exception, true);
        if (this.exception instanceof ApiException) {
            String s;
            String errorReason;
            Trace.Companion companion = Trace.Companion;
            SessionPreferences sessionPreferences = this.activity.sharedPreferences;
            if (sessionPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            }
            // A missing session id becomes an empty string, so the trace always gets a non-null
            // id.
            String sessionId = SessionPreferences.getString(sessionPreferences, "key_session_id");
            if (sessionId == null) {
                s = "";
            } else {
                s = sessionId;
            }
            TraceCategory traceCategory = TraceCategory.ENROLLMENT;
            TraceEvent traceEvent = TraceEvent.COMPLETE;
            TraceStatus traceStatus = TraceStatus.FAILURE;
            TracePage traceViewCurrentPage = TracePage.READ;
            // Both READ_DOCUMENT_INVALID_SIGNATURE and READ_DOCUMENT_VALIDATION_FAILED map to the
            // READ_DOCUMENT_VALIDATION_FAILED code; any other message, including null, gives
            // UNEXPECTED_ERROR.
            TraceStatusCode traceStatusCode = Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR;
            // A null or empty reason is sent as null, so an empty string never reaches the trace.
            if (StringUtils.isNullOrEmpty(((ApiException) this.exception).getErrorReason())) {
                errorReason = null;
            } else {
                errorReason = ((ApiException) this.exception).getErrorReason();
            }
            Trace trace = new Trace(s, traceCategory, traceEvent, traceStatus, traceViewCurrentPage, traceStatusCode, errorReason, DocumentType.SEN_ID, null, 256, null);
            // The shared TraceSender is built on first use with a TraceService from the client
            // config and then reused by later calls.
            if (TraceSender.instance == null) {
                TraceSender traceSender = new TraceSender();
                TraceSender.ClientConfig clientConfig = TraceSender.ClientConfig.INSTANCE;
                ServiceFactory serviceFactory = new ServiceFactory(clientConfig);
                traceSender.traceService = new TraceService(serviceFactory);
                TraceSender.instance = traceSender;
            }
            TraceSender tracingExecutor = TraceSender.instance;
            if (tracingExecutor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tracingExecutor");
            }
            tracingExecutor.send(trace);
            // The same two messages that give the validation status code also close the activity
            // with READING_INVALID_DOCUMENT; any other ApiException leaves it open after the error
            // handling.
            if (Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") || Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
                this.activity.finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null);
            }
        }
        // With no suspension points the lambda always completes here, never returning
        // COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
