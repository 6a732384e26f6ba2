/*
 * Counts down the OTP entry window, ticking once per second. Each tick writes the remaining mm:ss
 * into the fragment's time label through the feedbackTimeRemaining format. When time runs out, the
 * label is hidden. Then either the resend view appears, or, once retries are used up, the activity
 * finishes with RESULT_CANCELED and LOOKUP_OTP_TOO_MANY_ATTEMPTS. The fragment's binding must be
 * non-null whenever a callback fires.
 */
package io.talbevo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import io.talbevo.sdk.lookup.view.LookupOTPFragment;

import java.util.Arrays;

public final class OtpCountdownTimer extends CountDownTimer {
   public final LookupOTPFragment fragment;

   public OtpCountdownTimer(long millisInFuture, LookupOTPFragment fragment) {
      super(millisInFuture, 1000L);
      this.fragment = fragment;
   }

   @Override
   public final void onFinish() {
      FragmentLookupOtpBinding binding = this.fragment.binding;
      kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
      binding.timeRemaining.setVisibility(View.GONE);
      LookupOTPFragment currentFragment = this.fragment;
      // retryCount is compared before it is incremented. For example, with maxRetries 3, the first
      // three expiries (counts 0, 1 and 2) offer a resend, and the fourth ends the activity.
      if (currentFragment.retryCount++ >= currentFragment.maxRetries) {
         Intent resultIntent = (new Intent()).putExtra("key_error", ErrorCode.LOOKUP_OTP_TOO_MANY_ATTEMPTS).putExtra("key_error_message", currentFragment.getString(ErrorCode.LOOKUP_OTP_TOO_MANY_ATTEMPTS.getDescription()));
         Activity activity = currentFragment.getActivity();
         if (activity != null) {
            // The fragment may be detached, so each activity call is guarded.
            activity.setResult(Activity.RESULT_CANCELED, resultIntent);
         }

         activity = currentFragment.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         binding = this.fragment.binding;
         kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
         binding.timeRemaining.setText(this.fragment.getString(this.fragment.feedbackTimeRemaining));
         binding = this.fragment.binding;
         kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
         binding.resendHint.setText(this.fragment.getString(this.fragment.feedbackTimeExpired));
         binding = this.fragment.binding;
         kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
         // The resend option shows only while retries remain.
         binding.resendView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Minutes and seconds are taken from the remaining milliseconds. For example, 125000 ms
      // gives 2 minutes and 5 seconds, shown as 02:05.
      String countdownString = String.format("%02d:%02d", Arrays.copyOf(new Object[]{millisUntilFinished / 60000L, millisUntilFinished % 60000L / 1000L}, 2));
      FragmentLookupOtpBinding binding = this.fragment.binding;
      kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
      String timeRemainingFormat = this.fragment.getString(this.fragment.feedbackTimeRemaining);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeRemainingFormat, "getString(feedbackTimeRemaining)");
      binding.timeRemaining.setText(String.format(timeRemainingFormat, Arrays.copyOf(new Object[]{countdownString}, 1)));
   }
}
