/*
 * Runs the onboarding screen where a user types the one-time code sent to their email and submits
 * it for verification. onCreate shows the email in a prompt, starts a two-minute countdown and
 * routes both buttons to companion handlers that receive the activity. Verify sends the
 * registration id, the code and a fresh random request id, then observes verifyEmailResponse.
 * Success marks the email verified and finishes with RESULT_OK, error code "1204" opens a dialog
 * back to the onboarding steps, and other errors show a localized message. Resend asks for a new
 * code and restarts the countdown only on success.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityOnboardingEmailVerificationBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class OnboardingEmailVerificationActivity : Hilt_OnboardingEmailVerificationActivity() {

    private lateinit var binding: ActivityOnboardingEmailVerificationBinding
    /**
     * Obtained through viewModels(), so it is scoped to this activity and is the same instance
     * across configuration changes.
     */
    private val viewModel: OnboardingUserRegistrationViewModel by viewModels()

    private var email: String? = null
    private var registrationId: String? = null

    /**
     * Holds the one running countdown. restartOtpTimer cancels it before replacing it, and
     * onDestroy cancels it, so at most one timer writes to the views.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the prompt is still formatted, just without
        // an address.
        email = intent.extras?.getString("email") ?: ""
        Log.d("emailAddress:::{}", email.toString())

        binding.emailTextMsg.text =
            getString(R.string.please_enter_the_otp_sent_to_your_email, email)

        // The countdown starts as soon as the screen is created. When it ends, code entry is
        // hidden until a resend succeeds.
        startOtpTimer()

        registrationId = SuperApplication.get().registrationId

        // Each listener passes this activity to a companion function, which reaches binding and
        // viewModel through that reference.
        binding.emailVerificationButton.setOnClickListener { onVerifyClick(this, it) }
        binding.resendsms.setOnClickListener { onResendClick(this, it) }
    }

    override fun onDestroy() {
        // Cancelling here stops onTick and onFinish from touching binding after the activity is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /** ------------------------------------------------------------------
     *  Click handlers
     *  ------------------------------------------------------------------ */
    companion object {
        /** Verify-button click — reads the current OTP text, validates,
         *  and if everything is good, calls
         *  [OnboardingUserRegistrationViewModel.verifyEmailRequest]. */
        private fun onVerifyClick(activity: OnboardingEmailVerificationActivity, v: View) {
            val otp = activity.binding.otpView.text.toString()
            val requestId = UUID.randomUUID()

            // The checks are nested, so the code length is validated only when the network check
            // passes. If either check fails, no request is built.
            if (Validation.isNetworkAvailable(activity, activity.layoutInflater)) {
                if (Validation.checkOtpLength(activity, otp, activity.layoutInflater)) {
                    // Disabled to block repeat submissions. Only the observer's SUCCESS or ERROR
                    // branch enables it again.
                    activity.binding.emailVerificationButton.isEnabled = false

                    val requestJsonObject = JsonObject()
                    requestJsonObject.addProperty("requestId", requestId.toString())
                    requestJsonObject.addProperty(
                        "registrationId",
                        SuperApplication.get().registrationId
                    )
                    requestJsonObject.addProperty("token", otp)

                    HelperFunctions.showBlurLoading(
                        activity.binding.blurView,
                        activity.window,
                        activity.binding.loadingLottie.loadingLottie
                    )

                    // emptyLiveData runs before every request here and in handleResendOtp, and
                    // again after each handled response.
                    activity.viewModel.emptyLiveData()
                    activity.viewModel.verifyEmailRequest(requestJsonObject)
                    // A new observer is attached on every verify click. The ERROR branch removes
                    // all observers, so a retry starts with one observer. The SUCCESS branch
                    // finishes the activity instead.
                    activity.handleEmailRegistrationCompletion()
                }
            }
        }

        /** Resend-button click — re-issues the email OTP via
         *  [OnboardingUserRegistrationViewModel.resendRegistrationToken]. */
        private fun onResendClick(activity: OnboardingEmailVerificationActivity, v: View) {
            activity.handleResendOtp()
        }

        /** "OK" click on the OTP-tries-limit dialog — dismisses and
         *  navigates back to UserOnboardingStepsActivity. */
        private fun onTriesLimitDialogOkClick(
            dialog: DialogInterface,
            activity: OnboardingEmailVerificationActivity,
            v: View
        ) {
            // Finishing after launching the steps screen removes this screen from the back stack.
            dialog.dismiss()
            activity.startActivity(
                Intent(activity, UserOnboardingStepsActivity::class.java)
            )
            activity.finish()
        }
    }

    /**
     * Observes the email verification response; on success marks the email as verified
     * and finishes with RESULT_OK.
     */
    private fun handleEmailRegistrationCompletion() {
        viewModel.verifyEmailResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    binding.emailVerificationButton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Sets the verified flag on the application object before returning the result
                    // to whoever started this screen.
                    SuperApplication.get().emailVerifiedStatus(true)

                    setResult(Activity.RESULT_OK)
                    finish()
                }

                Resource.Status.ERROR -> {
                    binding.emailVerificationButton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Removing observers here pairs with the fresh observe() made on the next
                    // verify click.
                    viewModel.verifyEmailResponse.removeObservers(this)
                    // Clears the rejected code so the user types a new one.
                    binding.otpView.setText("")

                    // The "1204" comparison matches only when errorResponse is non-null, which is
                    // why the !! calls below cannot throw.
                    if (response.errorResponse?.errorCode == "1204") {
                        // In this branch language 0 selects English and any other value selects
                        // Arabic. In the other branch 1 selects Arabic and anything else selects
                        // English, so only the values 0 and 1 behave the same in both.
                        if (SuperApplication.get().language == 0) {
                            showOTPTriesLimitError(response.errorResponse!!.errorMessageEn.orEmpty())
                        } else {
                            showOTPTriesLimitError(response.errorResponse!!.errorMessageAr.orEmpty())
                        }
                    } else {
                        if (SuperApplication.get().language == 1) {
                            HelperFunctions.showErrorMessage(
                                response.errorResponse?.errorMessageAr.orEmpty(),
                                this,
                                layoutInflater
                            )
                        } else {
                            HelperFunctions.showErrorMessage(
                                response.errorResponse?.errorMessageEn.orEmpty(),
                                this,
                                layoutInflater
                            )
                        }
                    }
                    viewModel.emptyLiveData()
                }

                else -> {}
            }
        }
    }

    /**
     * Clears the entered OTP and requests a new one for the current registration.
     */
    private fun handleResendOtp() {
        // The old code is cleared before a new one is requested.
        binding.otpView.setText("")
        val otpObject = JsonObject()
        // Every resend carries its own random request id, unlike the registration id, which stays
        // the same.
        otpObject.addProperty("requestId", UUID.randomUUID().toString())
        otpObject.addProperty(
            "registrationId",
            SuperApplication.get().registrationId
        )
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        viewModel.emptyLiveData()
        viewModel.resendRegistrationToken(otpObject)
        handleResendOtpResponse()
    }

    private fun handleResendOtpResponse() {
        // Clearing observers first means repeated resends leave exactly one observer on
        // reSendRegistrationToken.
        viewModel.reSendRegistrationToken.removeObservers(this)
        viewModel.reSendRegistrationToken.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    Log.d("resendOTPResponse::", response.data.toString())
                    // The countdown restarts only after the server confirms. On error the views
                    // keep their current state, so an expired timer leaves the resend control
                    // showing.
                    restartOtpTimer()
                    viewModel.emptyLiveData()
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    if (SuperApplication.get().language == 1) {
                        HelperFunctions.showErrorMessage(
                            response.errorResponse?.errorMessageAr.orEmpty(),
                            this,
                            layoutInflater
                        )
                    } else {
                        HelperFunctions.showErrorMessage(
                            response.errorResponse?.errorMessageEn.orEmpty(),
                            this,
                            layoutInflater
                        )
                    }
                    viewModel.emptyLiveData()
                }

                else -> {}
            }
        }
    }

    private fun showOTPTriesLimitError(errorMessage: String) {
        val alertLayoutBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        // A new dialog and binding are built on each call.
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(alertLayoutBinding.root)
        val dialog = builder.create()
        // An empty server message falls back to the general error string.
        if (errorMessage.isEmpty()) {
            alertLayoutBinding.errorMessage.text =
                getString(R.string.general_error_message)
        } else {
            alertLayoutBinding.errorMessage.text = errorMessage
        }

        // With cancel hidden, OK is the only way out, and it leaves this screen for the onboarding
        // steps.
        alertLayoutBinding.cancelButton.gone()
        alertLayoutBinding.okayButton.setOnClickListener {
            onTriesLimitDialogOkClick(dialog, this, it)
        }
        dialog.show()
    }

    /**
     * Start Otp timer for 2 minutes
     */
    private fun startOtpTimer() {
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true

        // Runs 120_000 ms in total and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(120_000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // The hours field is the literal "00". For example, 95_000 ms left gives minutes 1
                // and seconds 95 % 60 = 35, which displays "00 : 01 : 35". The % 60 on minutes
                // changes nothing within two minutes.
                val format: String = String.format(
                    Locale.getDefault(), "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                binding.resendTokenButton.text = format
            }

            // On expiry the code field and verify button are hidden and resendsms is shown. The
            // timer button stays visible but disabled.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.emailVerificationButton.gone()
                binding.resendsms.visible()
            }
        }.start()
    }

    /**
     * Re-Start Otp timer for 2 minutes
     */

    private fun restartOtpTimer() {
        // Restores the views that onFinish hid, so the user can type the new code.
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true
        binding.otpView.visible()
        binding.emailVerificationButton.visible()
        binding.resendsms.gone()

        // Cancelling the previous timer keeps its onTick and onFinish from overwriting the new
        // countdown's text and visibility.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(120_000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // The text uses the same format as startOtpTimer. For example, 60_000 ms left
                // shows "00 : 01 : 00".
                val format: String = String.format(
                    Locale.getDefault(), "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                binding.resendTokenButton.text = format
            }

            // Expiry behaves exactly as in startOtpTimer, so later resends can repeat the same
            // cycle.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.emailVerificationButton.gone()
                binding.resendsms.visible()
            }
        }.start()
    }
}
