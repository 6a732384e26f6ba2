/*
 * Runs the error path after posting NFC data on the SAU ID screen fails. It greys out every
 * progress bar and hides the progress layout, text and indicator. It then passes the exception to
 * a new ApiErrorHandler. For an ApiException it also queues a FAILURE trace for the read page. It
 * shows an invalid-document error when the message check against READ_DOCUMENT_VALIDATION_FAILED
 * passes. create and invoke build a fresh handler with the same activity and exception and run it.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.analytics.Trace;
import io.talbevo.sdk.core.analytics.TraceCategory;
import io.talbevo.sdk.core.analytics.TraceEvent;
import io.talbevo.sdk.core.analytics.TracePage;
import io.talbevo.sdk.core.analytics.TraceStatus;
import io.talbevo.sdk.core.analytics.TraceStatusCode;
import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ApiException;
import io.talbevo.sdk.reader.sau.id.view.NFCActivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

@W6.e_2(
        c = "io.talbevo.sdk.reader.sau.id.view.NFCActivity$postData$3",
        f = "NFCActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PostDataErrorHandler extends W6.h implements e7.c_2 {

    public final NFCActivity activity;
    public final Exception exception;

    public PostDataErrorHandler(NFCActivity activity, Exception exception, U6.d_2<? super PostDataErrorHandler> continuation) {
        super(2, continuation);
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final U6.d_2<Q6.n_2> create(Object value, U6.d_2<?> continuation) {
        // Returns a new instance rather than reusing this one, carrying over the same activity and
        // exception.
        return new PostDataErrorHandler(activity, exception, (U6.d_2) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostDataErrorHandler) this.create((v8.u_2) p1, (U6.d_2) p2)).invokeSuspend(Q6.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        N4.b_2.w(it);

        // The progress images are reset before the error is shown, so a partly filled progress bar
        // does not remain on screen.
        ImageView[] progressBars = activity.progressBars;
        if (progressBars == null) {
            f7.j_2.i("progressBars");
            throw null;
        }
        for (ImageView it1 : progressBars) {
            it1.setImageResource(R.drawable.uq_core_progress_gray);
        }

        ActivityNfcBinding binding = activity.binding;
        if (binding == null) {
            f7.j_2.i("binding");
            throw null;
        }
        binding.progressLayout.setVisibility(View.GONE);
        // binding is read again from the activity before each use rather than held once.
        binding = activity.binding;
        if (binding == null) {
            f7.j_2.i("binding");
            throw null;
        }
        binding.progressText.setVisibility(View.GONE);
        binding = activity.binding;
        if (binding == null) {
            f7.j_2.i("binding");
            throw null;
        }
        binding.progressIndicator.setVisibility(View.GONE);
        Context applicationContext = activity.getApplicationContext();
        f7.j_2.d(applicationContext, "applicationContext");
        // A new handler is built on each run, with the application context rather than the
        // activity as its context.
        ApiErrorHandler errorHandler = new ApiErrorHandler(applicationContext);
        errorHandler.handleError(activity, exception, true);
        // Other exception types get only the UI reset and handleError, with no trace and no extra
        // error screen.
        if (exception instanceof ApiException) {
            PreferencesManager sharedPreferences = activity.sharedPreferences;
            if (sharedPreferences == null) {
                f7.j_2.i("sharedPreferences");
                throw null;
            }
            // A missing session id is sent as an empty string in the trace.
            String sessionId = PreferencesManager.getString(sharedPreferences, "key_session_id");
            // The status code and the later error screen both depend on the same f7.j_2.a check of
            // the error message against READ_DOCUMENT_VALIDATION_FAILED. The error reason is
            // passed only when u8.l_2.F returns false for it, otherwise null. The trailing null,
            // 256 and null are passed as they stand.
            Trace trace = new Trace(sessionId == null ? "" : sessionId, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, f7.j_2.a(((ApiException) exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR, !u8.l_2.F(((ApiException) exception).getErrorReason()) ? ((ApiException) exception).getErrorReason() : null, DocumentType.SAU_ID, null, 256, null);
            // Builds the static TraceSender on first use, with a TraceRepository over a
            // TraceService; later runs reuse it.
            if (TraceSender.tracingExecutor == null) {
                TraceSender traceSender = new TraceSender();
                TraceService traceService = new TraceService(TraceSender.Provider.INSTANCE);
                traceSender.repository = new TraceRepository(traceService);
                TraceSender.tracingExecutor = traceSender;
            }
            TraceSender tracingExecutor = TraceSender.tracingExecutor;
            if (tracingExecutor == null) {
                f7.j_2.i("tracingExecutor");
                throw null;
            }
            tracingExecutor.addTrace(trace);
            if (f7.j_2.a(((ApiException) exception).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
                // Shown in addition to what handleError already did, only for the
                // validation-failure message.
                activity.showError(ErrorCode.READING_INVALID_DOCUMENT, null);
            }
        }

        return Q6.n_2.a;
    }
}
