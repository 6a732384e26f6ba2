/*
 * Coroutine body that resets the reading screen and reports an exception raised while posting
 * document data. It greys out every progress image, hides the reading progress, status and
 * animation views, and passes the exception to ApiErrorHandler. For an ApiException it also sends
 * an enrollment-completion failure Trace tagged with the session id, the document type and an
 * error-specific status code, creating the shared TraceSender on first use. When the error is a
 * document validation failure, it then finishes the activity with READING_INVALID_DOCUMENT. The
 * activity's progressBars, binding, sharedPreferences and document must be set before this runs.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.widget.ImageView;

import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceCategory;
import io.talbevo.sdk.core.analytics.TraceEvent;
import io.talbevo.sdk.core.analytics.TracePage;
import io.talbevo.sdk.core.analytics.TraceStatus;
import io.talbevo.sdk.core.analytics.TraceStatusCode;
import io.talbevo.sdk.core.domain.model.Document;
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.talbevo.sdk.reader.omn.id.view.NFCActivity$postData$6", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class PostDataErrorHandler2 extends SuspendLambda implements Function2 {

    public final NFCActivity activity;
    public final Exception exception;

    public PostDataErrorHandler2(NFCActivity activity, Exception exception, Continuation<? super PostDataErrorHandler2> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.exception = exception;
    }

    // Builds a fresh copy with the same activity and exception for the given completion, so each
    // launch runs its own instance.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new PostDataErrorHandler2(this.activity, this.exception, (Continuation)completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast but create ignores it. The body then starts with Unit as its result.
        return ((PostDataErrorHandler2)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend((Object)Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        N4.b_2.w(result);
        ImageView[] imageViewArray = this.activity.progressBars;
        // An unset property throws UninitializedPropertyAccessException. The throw null after it
        // is never reached because that call always throws; the same holds for the checks below.
        if (imageViewArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBars");
            throw null;
        }
        for (ImageView imageView : imageViewArray) {
            // Every progress image goes back to the gray drawable, clearing any partial reading
            // progress.
            imageView.setImageResource(R.drawable.uq_core_progress_gray);
        }
        NfcReaderBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility 8 is View.GONE, so these views are removed from layout as well as hidden.
        binding.readingProgress.setVisibility(8);
        NfcReaderBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.readingStatus.setVisibility(8);
        NfcReaderBinding binding3 = this.activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.readingAnimation.setVisibility(8);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The error handler runs for every exception. The trace and the finishing below apply only
        // to ApiException.
        new ApiErrorHandler(applicationContext).handleError(this.activity, this.exception, true);
        if (this.exception instanceof ApiException) {
            SessionPreferences sharedPreferences = this.activity.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            String storedSessionId = SessionPreferences.getString(sharedPreferences, "key_session_id");
            // A missing session id becomes an empty string, so the trace is still sent.
            String sessionId = storedSessionId == null ? "" : storedSessionId;
            TraceCategory category = TraceCategory.ENROLLMENT;
            TraceEvent event = TraceEvent.COMPLETE;
            TraceStatus status = TraceStatus.FAILURE;
            TracePage page = TracePage.READ;
            // Only the exact message READ_DOCUMENT_VALIDATION_FAILED gets its own status code. Any
            // other ApiException message, including null, is reported as UNEXPECTED_ERROR.
            TraceStatusCode status_code = Intrinsics.areEqual(((ApiException)this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") != false ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR;
            String status_reason = !u8.l_2.F(((ApiException)this.exception).getErrorReason()) ? ((ApiException)this.exception).getErrorReason() : null;
            Document document = this.activity.document;
            if (document == null) {
                Intrinsics.throwUninitializedPropertyAccessException("document");
                throw null;
            }
            DocumentType document_type = document.getDocumentType();
            // Default-argument constructor: mask 256 leaves the ninth argument at its default
            Trace trace = new Trace(sessionId, category, event, status, page, status_code, status_reason, document_type, null, 256, null);
            // If TraceSender.instance is absent, it is created here as a TraceDispatcher over a
            // DEFAULT-mode DispatchService. It is stored back in the static field so later traces
            // reuse it.
            TraceSender tracingExecutor = TraceSender.instance;
            if (tracingExecutor == null) {
                TraceSender traceSender = new TraceSender();
                Object object3 = TraceDispatcher.traceQueue;
                Object object4 = DispatchService.state;
                DispatchService rxSchedulerFactory = new DispatchService(TraceSender.DefaultTraceSinkMode.DEFAULT);
                traceSender.dispatcher = new TraceDispatcher(rxSchedulerFactory);
                TraceSender.instance = traceSender;
                tracingExecutor = TraceSender.instance;
            }
            if (tracingExecutor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tracingExecutor");
                throw null;
            }
            tracingExecutor.send(trace);
            // The same message check as for the status code decides whether the activity finishes.
            // Any other ApiException leaves the activity open after the trace is sent.
            if (Intrinsics.areEqual(((ApiException)this.exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") != false) {
                this.activity.finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null);
            }
        }
        return Unit.INSTANCE;
    }
}
