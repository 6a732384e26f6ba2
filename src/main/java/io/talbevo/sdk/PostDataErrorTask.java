/*
 * Runs as a coroutine step after posting document data fails. It resets the NFC screen's progress
 * views and hands the error to ApiErrorHandler. For an ApiException it also sends a failure trace
 * whose status code comes from the error message, creating the shared trace sender on first use.
 * It finishes the screen with an invalid-document code only for the two document-validation
 * messages.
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
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.dza.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.dza.id.view.NFCActivity$postData$3", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class PostDataErrorTask extends W6.h implements e7.c_2 {
    public final NFCActivity activity;
    public final Exception error;

    public PostDataErrorTask(NFCActivity activity, Exception error, U6.d_2<? super PostDataErrorTask> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final U6.d_2<Q6.n_2> create(Object value, U6.d_2<?> continuation) {
        // Each start gets a new instance carrying the same activity and error.
        return new PostDataErrorTask(this.activity, this.error, (U6.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostDataErrorTask) create((v8.u_2) scope, (U6.d_2) continuation)).invokeSuspend(Q6.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V6.a_2 coroutineSingletons = V6.a_2.COROUTINE_SUSPENDED;
        N4.b_2.w(result);
        NFCActivity nfcActivity = this.activity;
        int flag = NFCActivity.DEFAULT_FLAG;
        ImageView[] imageViews = nfcActivity.progressBars;
        // A null progressBars field stops the task here with an exception, before any view is
        // changed.
        if (imageViews == null) {
            f7.j_2.i("progressBars");
            throw null;
        }
        for (ImageView imageView : imageViews) {
            // Every progress bar is turned gray, whatever step it had reached.
            imageView.setImageResource(R.drawable.uq_core_progress_gray);
        }
        NfcBinding nfcBinding = this.activity.binding;
        if (nfcBinding == null) {
            f7.j_2.i("binding");
            throw null;
        }
        // 8 is View.GONE, so the indicator, the message and the animation are hidden and take up
        // no layout space.
        nfcBinding.progressIndicator.setVisibility(8);
        NfcBinding nfcBinding2 = this.activity.binding;
        if (nfcBinding2 == null) {
            f7.j_2.i("binding");
            throw null;
        }
        nfcBinding2.progressMessage.setVisibility(8);
        NfcBinding nfcBinding3 = this.activity.binding;
        if (nfcBinding3 == null) {
            f7.j_2.i("binding");
            throw null;
        }
        nfcBinding3.progressAnimation.setVisibility(8);
        NFCActivity errorActivity = this.activity;
        Context applicationContext = errorActivity.getApplicationContext();
        f7.j_2.d(applicationContext, "applicationContext");
        new ApiErrorHandler(applicationContext).handleError(errorActivity, this.error, true);
        if (this.error instanceof ApiException) {
            Trace.Companion companion = Trace.Companion;
            SessionPreferences sessionPreferences = this.activity.sharedPreferences;
            if (sessionPreferences == null) {
                f7.j_2.i("sharedPreferences");
                throw null;
            }
            String sessionId = SessionPreferences.getString(sessionPreferences, "key_session_id");
            // With no stored session id the trace carries an empty string, not null.
            String traceSessionId = sessionId == null ? "" : sessionId;
            TraceCategory traceCategory = TraceCategory.ENROLLMENT;
            TraceEvent traceEvent = TraceEvent.COMPLETE;
            TraceStatus traceStatus = TraceStatus.FAILURE;
            TracePage tracePage = TracePage.READ;
            String errorMessage = ((ApiException) this.error).getErrorMessage();
            // "READ_DOCUMENT_INVALID_SIGNATURE" and "READ_DOCUMENT_VALIDATION_FAILED" both map to
            // READ_DOCUMENT_VALIDATION_FAILED, and any other message maps to UNEXPECTED_ERROR.
            TraceStatusCode traceStatusCode = f7.j_2.a(errorMessage, "READ_DOCUMENT_INVALID_SIGNATURE") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : f7.j_2.a(errorMessage, "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR;
            Trace trace = new Trace(traceSessionId, traceCategory, traceEvent, traceStatus, tracePage, traceStatusCode, !u8.l_2.F(((ApiException) this.error).getErrorReason()) ? ((ApiException) this.error).getErrorReason() : null, DocumentType.DZA_ID, null, 256, null);
            // The sender is created once, with a dispatcher over the default sink mode, and stored
            // in TraceSender.instance, where later failures reuse it.
            if (TraceSender.instance == null) {
                TraceSender traceSender = new TraceSender();
                Object traceQueue = TraceDispatcher.traceQueue;
                Object defaultInstance = DispatchService.defaultInstance;
                TraceSender.DefaultTraceSinkMode defaultTraceSinkMode = TraceSender.DefaultTraceSinkMode.INSTANCE;
                traceSender.dispatcher = new TraceDispatcher(new DispatchService(defaultTraceSinkMode));
                TraceSender.instance = traceSender;
            }
            TraceSender traceSender2 = TraceSender.instance;
            if (traceSender2 == null) {
                f7.j_2.i("tracingExecutor");
                throw null;
            }
            traceSender2.send(trace);
            // Only the two document-validation messages close the screen; other API errors leave
            // it open after the error handler has run.
            if (f7.j_2.a(((ApiException) this.error).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") || f7.j_2.a(((ApiException) this.error).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
                this.activity.finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null);
            }
        }
        return Q6.n_2.a;
    }
}
