/*
 * Handles the result of a request sent from OnboardingPersonalInfoActivity as a Resource<Unit>,
 * and ends the screen in both final states. On SUCCESS it removes the blur and loading animation,
 * shows the bank-account-not-allowed message and finishes the activity three seconds later. On
 * ERROR it removes the same overlay, shows the server's error text in the app language, empties
 * the view model's live data and finishes after four seconds. Any other status is ignored, so the
 * overlay stays until SUCCESS or ERROR arrives.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.os.Handler
import android.os.Looper
import com.solbenix.sibmobileapp.R

internal class AmericanCitizenResultCallback(private val activity: OnboardingPersonalInfoActivity) : (com.solbenix.sibmobileapp.utils.Resource<Unit>) -> Unit {
    override fun invoke(result: com.solbenix.sibmobileapp.utils.Resource<Unit>) {
        when (result.status) {
            com.solbenix.sibmobileapp.utils.Resource.Status.SUCCESS -> {
                com.solbenix.sibmobileapp.utils.HelperFunctions.removeBlurLoading(
                    activity.binding.blurView,
                    activity.window,
                    activity.binding.loadingLottie.loadingLottie
                )
                // A SUCCESS result still ends onboarding here; the user only sees the not-allowed
                // message before the screen closes.
                com.solbenix.sibmobileapp.utils.HelperFunctions.showErrorMessage(
                    activity.getString(
                        R.string.sorry_bank_account_opening_not_allowed
                    ),
                    activity,
                    activity.layoutInflater
                )
                // The finish is posted to the main looper 3000 ms later, which leaves the message
                // on screen for three seconds first.
                Handler(Looper.getMainLooper()).postDelayed({
                    finishActivityAfterNotAllowed(activity)
                }, 3000)
            }

            com.solbenix.sibmobileapp.utils.Resource.Status.ERROR -> {
                // Remove Blur & Loading
                com.solbenix.sibmobileapp.utils.HelperFunctions.removeBlurLoading(
                    activity.binding.blurView,
                    activity.window,
                    activity.binding.loadingLottie.loadingLottie
                )

                // Show error message (language 1 shows the Arabic text)
                when (com.solbenix.sibmobileapp.SuperApplication.get().language) {
                    // If errorResponse or its message is null, the safe call yields null and
                    // orEmpty turns it into an empty string, so the dialog opens with no text.
                    1 -> com.solbenix.sibmobileapp.utils.HelperFunctions.showErrorMessage(
                        result.errorResponse?.errorMessageAr?.toString().orEmpty(),
                        activity,
                        activity.layoutInflater,
                    )

                    else -> com.solbenix.sibmobileapp.utils.HelperFunctions.showErrorMessage(
                        result.errorResponse?.errorMessageEn?.toString().orEmpty(),
                        activity,
                        activity.layoutInflater,
                    )
                }

                activity.viewModel.emptyLiveData()

                // The 4000 ms delay is one second longer than on SUCCESS, giving the server's
                // message more time before the activity closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    finishActivityAfterError(activity)
                }, 4000)

            }
            else -> {}
        }
    }

    /**
     * Both helpers only call finish on the activity passed in; they differ in which branch
     * schedules them.
     */
    companion object {
        private fun finishActivityAfterError(activity: OnboardingPersonalInfoActivity) {
            activity.finish()
        }
        private fun finishActivityAfterNotAllowed(activity: OnboardingPersonalInfoActivity) {
            activity.finish()
        }
    }

}
