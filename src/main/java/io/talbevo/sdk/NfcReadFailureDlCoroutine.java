/*
 * Coroutine body run after NFCActivity.postData fails for the NLD_DL document type. It zeroes the
 * progress state, hides the reading views and passes the exception to ApiErrorHandler. For an
 * ApiException it also sends a failure trace and may show the invalid-document error. It does not
 * suspend and returns Unit. create builds a fresh instance holding the same activity and
 * exception, and invoke creates one and runs it immediately.
 */
package io.talbevo.sdk;

import android.content.Context;

import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceCategory;
import io.talbevo.sdk.core.analytics.TraceEvent;
import io.talbevo.sdk.core.analytics.TracePage;
import io.talbevo.sdk.core.analytics.TraceStatus;
import io.talbevo.sdk.core.analytics.TraceStatusCode;
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.talbevo.sdk.reader.nld.dl.view.NFCActivity$postData$4", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class NfcReadFailureDlCoroutine extends SuspendLambda implements Function2 {
    public final NFCActivity activity;
    public final Exception exception;

    public NfcReadFailureDlCoroutine(NFCActivity activity, Exception exc, Continuation<? super NfcReadFailureDlCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.exception = exc;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new NfcReadFailureDlCoroutine(this.activity, this.exception, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NfcReadFailureDlCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any view is changed.
        ResultKt.throwOnFailure(obj);
        // Resets the stored maxProgress before the bar itself, so both read 0 when the error
        // handling below runs.
        this.activity.maxProgress = 0;
        NldDlNfcBinding binding = this.activity.binding;
        if (binding == null) {
            // throwUninitializedPropertyAccessException always throws, so an unassigned binding
            // ends the coroutine here and the null assignment is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.readingProgress.setProgress(0);
        NldDlNfcBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Visibility 8 is View.GONE, applied to the indicator, the message and the animation.
        binding2.readingIndicator.setVisibility(8);
        NldDlNfcBinding binding3 = this.activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.readingMessage.setVisibility(8);
        NldDlNfcBinding binding4 = this.activity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.readingAnimation.setVisibility(8);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // ApiErrorHandler sees every exception; only an ApiException goes on to the trace and the
        // error screen.
        new ApiErrorHandler(applicationContext).handle(this.activity, this.exception, true);
        if (this.exception instanceof ApiException) {
            Trace.Companion companion = Trace.Companion;
            SessionPreferences sharedPreferences = this.activity.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                sharedPreferences = null;
            }
            // The session id falls back to an empty string when the preference is missing.
            String valueOf = SessionPreferences.getString(sharedPreferences, "key_session_id");
            if (valueOf == null) {
                valueOf = "";
            }
            // The status code is READ_DOCUMENT_VALIDATION_FAILED when the error message equals
            // that text, otherwise UNEXPECTED_ERROR. The error reason is passed through unless
            // blank, and a blank one becomes null. Example: message "TIMEOUT" with reason "  "
            // gives UNEXPECTED_ERROR and a null reason.
            Trace trace = new Trace(valueOf, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR, !StringsKt.isBlank(((ApiException) this.exception).getErrorReason()) ? ((ApiException) this.exception).getErrorReason() : null, DocumentType.NLD_DL, null, 256, null);
            // The static TraceSender is built once on first use, wired to a TraceDispatcher over a
            // DispatchService in default sink mode. Later calls reuse it.
            if (TraceSender.instance == null) {
                TraceSender traceSender = new TraceSender();
                Object obj2 = TraceDispatcher.traceQueue;
                Object obj3 = DispatchService.Companion;
                traceSender.dispatcher = new TraceDispatcher(new DispatchService(TraceSender.DefaultTraceSinkMode.INSTANCE));
                TraceSender.instance = traceSender;
            }
            TraceSender.instance.execute(trace);
            // The invalid-document error appears only for a validation failure, and only after the
            // trace has been passed to execute.
            if (Intrinsics.areEqual(((ApiException) this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
                this.activity.showError(ErrorCode.READING_INVALID_DOCUMENT, null);
            }
        }
        return Unit.INSTANCE;
    }
}
