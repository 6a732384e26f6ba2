/*
 * Runs after postData fails in the Turkish ID NFC screen. It resets the progress bars to gray,
 * hides the reading animation, status and hint, and hands the error to ApiErrorHandler. For an
 * ApiException it also sends a failure Trace through the shared TracingExecutor, with the status
 * code chosen from the error message. It finishes the activity only for the two invalid-document
 * messages. Each run touches the activity's views, so it belongs on the thread that owns them.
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
import io.talbevo.sdk.reader.tur.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.tur.id.view.NFCActivity$postData$3", f = "NFCActivity.kt", l = {}, m = "invokeSuspend")
public final class NfcPostDataErrorCoroutine extends W6.h implements e7.c_2 {
   public final Exception error;
   public final NFCActivity activity;

   public NfcPostDataErrorCoroutine(NFCActivity activity, Exception error, U6.d_2<? super NfcPostDataErrorCoroutine> completion) {
      super(2, completion);
      this.activity = activity;
      this.error = error;
   }

   @Override
   public final U6.d_2<Q6.n_2> create(Object value, U6.d_2<?> completion) {
      // Builds a fresh instance with the same activity and error. The value argument is not used.
      return new NfcPostDataErrorCoroutine(this.activity, this.error, (U6.d_2) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NfcPostDataErrorCoroutine)this.create((v8.u_2) scope, (U6.d_2) completion)).invokeSuspend(Q6.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      N4.b_2.w(result);
      // progressBars, binding and sharedPreferences must already be set. If any of them is null,
      // the body stops at its check.
      ImageView[] progressBars = this.activity.progressBars;
      if (progressBars == null) {
         f7.j_2.i("progressBars");
         throw null;
      }

      // Every step indicator goes back to the gray drawable, which clears any progress shown.
      for (ImageView progressBar : progressBars) {
         progressBar.setImageResource(R.drawable.uq_core_progress_gray);
      }

      ActivityTurNfcBinding animationBinding = this.activity.binding;
      if (animationBinding == null) {
         f7.j_2.i("binding");
         throw null;
      }

      // 8 is View.GONE, so the animation, status and hint stop taking up layout space.
      animationBinding.readingAnimation.setVisibility(8);
      ActivityTurNfcBinding statusBinding = this.activity.binding;
      if (statusBinding == null) {
         f7.j_2.i("binding");
         throw null;
      }

      statusBinding.readingStatus.setVisibility(8);
      ActivityTurNfcBinding hintBinding = this.activity.binding;
      if (hintBinding == null) {
         f7.j_2.i("binding");
         throw null;
      }

      hintBinding.readingHint.setVisibility(8);
      Context applicationContext = this.activity.getApplicationContext();
      f7.j_2.d(applicationContext, "applicationContext");
      ApiErrorHandler errorHandler = new ApiErrorHandler(applicationContext);
      // The handler receives every kind of error. Only an ApiException also leads to tracing and a
      // possible finish.
      errorHandler.handleError(this.activity, this.error, true);
      if (this.error instanceof ApiException) {
         SessionPreferences sharedPreferences = this.activity.sharedPreferences;
         if (sharedPreferences == null) {
            f7.j_2.i("sharedPreferences");
            throw null;
         }

         // A missing session id is traced as an empty string.
         String sessionId = SessionPreferences.getString(sharedPreferences, "key_session_id");
         String errorMessage = ((ApiException)this.error).getErrorMessage();
         // Both READ_DOCUMENT_INVALID_SIGNATURE and READ_DOCUMENT_VALIDATION_FAILED map to
         // READ_DOCUMENT_VALIDATION_FAILED. Any other message is traced as UNEXPECTED_ERROR.
         Trace trace = new Trace(sessionId == null ? "" : sessionId, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, f7.j_2.a(errorMessage, "READ_DOCUMENT_INVALID_SIGNATURE") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : (f7.j_2.a(errorMessage, "READ_DOCUMENT_VALIDATION_FAILED") ? TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED : TraceStatusCode.UNEXPECTED_ERROR), !u8.l_2.F(((ApiException)this.error).getErrorReason()) ? ((ApiException)this.error).getErrorReason() : null, DocumentType.TUR_ID, null, 256, null);

         // Lazily create the shared tracing executor
         if (TracingExecutor.instance == null) {
            TracingExecutor created = new TracingExecutor();
            created.repository = new TraceRepository(new TraceServiceProvider(TracingExecutor.ServiceFactory.INSTANCE));
            TracingExecutor.instance = created;
         }

         // The field is read again after the lazy setup, so every later trace uses the same
         // executor.
         TracingExecutor tracingExecutor = TracingExecutor.instance;
         if (tracingExecutor == null) {
            f7.j_2.i("tracingExecutor");
            throw null;
         }

         tracingExecutor.send(trace);
         boolean isInvalidDocument;
         if (!f7.j_2.a(((ApiException)this.error).getErrorMessage(), "READ_DOCUMENT_INVALID_SIGNATURE") && !f7.j_2.a(((ApiException)this.error).getErrorMessage(), "READ_DOCUMENT_VALIDATION_FAILED")) {
            isInvalidDocument = false;
         } else {
            isInvalidDocument = true;
         }

         // Only the two invalid-document messages end the activity with READING_INVALID_DOCUMENT.
         // Other API errors leave it open after the handler runs.
         if (isInvalidDocument) {
            this.activity.finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null);
         }
      }

      return Q6.n_2.a;
   }
}
