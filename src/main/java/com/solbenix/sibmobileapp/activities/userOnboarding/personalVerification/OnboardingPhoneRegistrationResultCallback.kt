/*
 * Handles the phone registration result for OnboardingPersonalInfoActivity the same way the email
 * version does. Either final status re-enables the confirm button and clears the blur and loading
 * overlay before anything else runs. SUCCESS goes on to phone verification when the data is a
 * non-null JSON value. ERROR shows the localized server message and ends the screen after four
 * seconds only when the error code reads 7209. Other statuses change nothing.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.os.Handler
import android.os.Looper
import android.util.Log

internal class OnboardingPhoneRegistrationResultCallback(private val activity: OnboardingPersonalInfoActivity) : (com.solbenix.sibmobileapp.utils.Resource<com.google.gson.JsonObject>) -> Unit {
    override fun invoke(result: com.solbenix.sibmobileapp.utils.Resource<com.google.gson.JsonObject>) {
        when (result.status) {
            com.solbenix.sibmobileapp.utils.Resource.Status.SUCCESS -> {
                // Enable Confirm Data Button
                activity.binding.onboardingPersonalButton.isEnabled = true

                // Remove Blur & Loading
                com.solbenix.sibmobileapp.utils.HelperFunctions.removeBlurLoading(
                    activity.binding.blurView,
                    activity.window,
                    activity.binding.loadingLottie.loadingLottie
                )

                // Navigate to phone verification screen
                if (result.data.toString().isNotEmpty() && result.data?.isJsonNull == false)
                    // data?.isJsonNull == false is the test that matters: a null data makes it
                    // false even though "null".isNotEmpty() is true, so navigation needs an actual
                    // body.
                    activity.navigateToPhoneVerification()
            }
            com.solbenix.sibmobileapp.utils.Resource.Status.ERROR -> {
                // Enable Confirm Data Button
                activity.binding.onboardingPersonalButton.isEnabled = true

                // Remove Blur & Loading
                com.solbenix.sibmobileapp.utils.HelperFunctions.removeBlurLoading(
                    activity.binding.blurView,
                    activity.window,
                    activity.binding.loadingLottie.loadingLottie
                )

                // Show error message (language 1 shows the Arabic text)
                when (com.solbenix.sibmobileapp.SuperApplication.get().language) {
                    // A null errorResponse or message reaches showErrorMessage as an empty string
                    // through orEmpty.
                    1 -> com.solbenix.sibmobileapp.utils.HelperFunctions.showErrorMessage(
                        result.errorResponse?.errorMessageAr.orEmpty(),
                        activity,
                        activity.layoutInflater,
                    )
                    else -> com.solbenix.sibmobileapp.utils.HelperFunctions.showErrorMessage(
                        result.errorResponse?.errorMessageEn.orEmpty(),
                        activity,
                        activity.layoutInflater,
                    )
                }

                // The null check before toString matters: a null code would otherwise become the
                // text "null". Other codes leave the user on the form with the button enabled.
                if (result.errorResponse?.errorCode != null &&
                    result.errorResponse?.errorCode.toString() == "7209") {

                    Log.d("errorCodeY:::", result.errorResponse?.errorCode.toString())

                    // The delayed post on the main looper keeps the message readable for 4000 ms
                    // before finish.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finishActivity(activity)
                    }, 4000)

                }

            }
            else -> {}
        }
    }

    companion object {
        private fun finishActivity(activity: OnboardingPersonalInfoActivity) {
            activity.finish()
        }
    }

}
