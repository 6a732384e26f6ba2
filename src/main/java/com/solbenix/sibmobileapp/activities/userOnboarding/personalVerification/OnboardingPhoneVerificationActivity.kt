/*
 * Runs the code-entry step of phone verification during onboarding. The screen shows the number
 * the code was sent to and starts a two-minute countdown. It then sends the entered code, with the
 * registration id held by SuperApplication, to the view model. Results arrive through LiveData
 * observers that are registered after each request. On success the returned tokens and status
 * flags are stored in SuperApplication, RESULT_OK is set and the activity finishes; on error the
 * code field is cleared and a localized message is shown, or for error code "1204" a dialog that
 * leads to UserOnboardingStepsActivity. When the countdown ends, the resend link replaces the code
 * field, and a resend restarts the countdown.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityOnboardingPhoneVerificationBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.color
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.normal
import com.solbenix.sibmobileapp.utils.plus
import com.solbenix.sibmobileapp.utils.spannable
import com.solbenix.sibmobileapp.utils.underline
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class OnboardingPhoneVerificationActivity : Hilt_OnboardingPhoneVerificationActivity() {

    private val viewModel by viewModels<OnboardingUserRegistrationViewModel>()
    private var registrationId: String? = null
    private lateinit var binding: ActivityOnboardingPhoneVerificationBinding
    var mobileNo : String = ""
    /**
     * Holds the running countdown so that refreshTimer can replace it and onDestroy can cancel it;
     * it is null again after destroy.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingPhoneVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taken from the launching intent's "mobileNo" extra; when the extra is missing it is
        // empty and the message ends with a blank line.
        mobileNo = intent.extras?.getString("mobileNo") ?: ""

        val textColor = ContextCompat.getColor(this, R.color.primaryTextColor)
        val varColor = ContextCompat.getColor(this, R.color.primary)

        // Builds the instruction text in the primary text color, then puts the number on its own
        // line, underlined and in the primary color.
        val phoneMsg = spannable {
            color(textColor, normal(getString(R.string.please_enter_the_number_sent_to_your))) +
                underline(color(varColor, "\n$mobileNo"))
        }
        binding.phoneTextMsg.text = phoneMsg

        // The first countdown starts at once; startTimer does not cancel an earlier timer, so it
        // relies on the field still being null here.
        startTimer()

        binding.phoneVerificationButton.setOnClickListener {
            val otpToken = binding.otpView.text.toString()
            // A fresh UUID is made on each tap, so every verification attempt carries its own
            // requestId.
            val requestId = UUID.randomUUID()

            // The request is sent only if both the network check and the code-length check pass;
            // otherwise nothing on screen changes.
            if (Validation.isNetworkAvailable(this,layoutInflater)){
                if(Validation.checkOtpLength(this,otpToken,layoutInflater)){
                    val request = JsonObject()
                    request.addProperty("requestId", requestId.toString())
                    request.addProperty("registrationId", SuperApplication.get().registrationId)
                    request.addProperty("token", otpToken)

                    HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    viewModel.emptyLiveData()
                    viewModel.verifyPhoneRequest(request)
                    // The button stays disabled while the request is in flight; only the SUCCESS
                    // and ERROR branches enable it again.
                    binding.phoneVerificationButton.isEnabled = false
                    // The observer is registered after the request; LiveData delivers its latest
                    // value to a newly active observer, so a result set before this call still
                    // arrives.
                    observePhoneVerificationResult()
                }
            }
        }
        binding.resendsms.setOnClickListener {
            resendFunction()
        }
    }



    @SuppressLint("UseRequireInsteadOfGet")
    private fun observePhoneVerificationResult() {
        // The observer is bound to this activity's lifecycle, and only the ERROR branch removes
        // it.
        viewModel.verifyPhoneResponse.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.phoneVerificationButton.isEnabled = true

                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)


                    // When data is null, nothing is stored and the activity stays open after
                    // loading is removed.
                    it.data?.let { response ->
                        val token= response["token"].asString
                        val refreshToken=response["refreshToken"].asString
                        val kycRegistrationStatus = response["kycRegistrationStatus"].asBoolean
                        val accountDetailsStatus = response["accountDetailsStatus"].asBoolean
                        val extraKycRegistrationStatus = response["extraKycRegistrationStatus"].asBoolean

                        // Each status flag can only push true into SuperApplication; a false value
                        // leaves the existing state unchanged.
                        if (extraKycRegistrationStatus)
                            SuperApplication.get().updateUserInfoStatus(true)

                        if (accountDetailsStatus)
                            SuperApplication.get().accountNatureStatus(true)

                        if (kycRegistrationStatus)
                            SuperApplication.get().identifyVerification(true)

                        // Tokens and the phone-verified flag are saved before setResult and
                        // finish, so the caller sees them once it gets RESULT_OK.
                        SuperApplication.get().setJWTToken(token)
                        SuperApplication.get().setJWTRefreshToken(refreshToken)
                        SuperApplication.get().phoneVerifiedStatus(true)

                        setResult(RESULT_OK)
                        finish()
                    }
                }
                Resource.Status.ERROR -> {
                    binding.phoneVerificationButton.isEnabled = true

                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    // Removing the observer here means the next tap registers a fresh one.
                    viewModel.verifyPhoneResponse.removeObservers(this)
                    binding.otpView.setText("")
                    // Error code "1204" goes to showOTPTriesLimitError, whose dialog leaves this
                    // screen; any other error shows a message and the user stays to retry.
                    if (it.errorResponse?.errorCode == "1204"){

                        // Here a language value of 0 selects the English message and any other
                        // value selects the Arabic one.
                        when(SuperApplication.get().language){
                            0 ->{
                                showOTPTriesLimitError(it.errorResponse.errorMessageEn.orEmpty())
                            }
                            else ->{
                                showOTPTriesLimitError(it.errorResponse.errorMessageAr.orEmpty())
                            }
                        }
                    }else{
                        // Here a language value of 1 selects Arabic and any other value selects
                        // English; a null errorResponse becomes an empty string through orEmpty.
                        val message = when(SuperApplication.get().language){
                            1 -> {
                                it.errorResponse?.errorMessageAr
                            }
                            else -> {
                                it.errorResponse?.errorMessageEn
                            }
                        }
                        HelperFunctions.showErrorMessage(message.orEmpty(),this,layoutInflater)
                    }
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }

    private fun observeResendRegistrationToken() {
        // Clears earlier observers first, so repeated resends do not stack handlers that would
        // each react to the same result.
        viewModel.reSendRegistrationToken.removeObservers(this)
        viewModel.reSendRegistrationToken.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    Log.d("resendOTPResponse::", it.data.toString())
                    // A successful resend restarts the full two-minute countdown and brings back
                    // the code entry views.
                    refreshTimer()
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val message = when(SuperApplication.get().language){
                        1 -> {
                            it.errorResponse?.errorMessageAr
                        }
                        else -> {
                            it.errorResponse?.errorMessageEn
                        }
                    }
                    HelperFunctions.showErrorMessage(message.orEmpty(),this,layoutInflater)
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }


    /**
     * Reverses what onFinish hid: it shows the code field and verify button again and hides the
     * resend link before starting a new countdown.
     */
    private fun refreshTimer() {
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true
        binding.otpView.visible()
        binding.phoneVerificationButton.visible()
        binding.resendsms.gone()

        // The old timer is cancelled before it is replaced; otherwise both timers would tick, and
        // the old timer's onFinish would hide the views again.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats the remaining time as fixed hours, minutes and seconds; for example,
                // 95000 ms left gives 1 minute and 95 % 60 = 35 seconds, shown as "00 : 01 : 35".
                binding.resendTokenButton.text = String.format(
                    Locale.getDefault(), "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
            }

            // When the time runs out, code entry is removed and only the resend link is offered.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.phoneVerificationButton.gone()
                binding.resendsms.visible()
            }
        }.start()
    }


    /**
     * Clears the entered code so that a code typed before the resend is not submitted afterwards.
     */
    private fun resendFunction() {
        binding.otpView.setText("")
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        // Unlike verification, the resend request carries only a new requestId and the
        // registration id, with no token.
        request.addProperty("registrationId",SuperApplication.get().registrationId)

        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.emptyLiveData()
        viewModel.resendRegistrationToken(request)
        observeResendRegistrationToken()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showOTPTriesLimitError(message: String) {
        val verifyLoginExceeded = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)

        dialog.setView(verifyLoginExceeded.root)
        val normalDialog = dialog.create()

        // An empty server message falls back to the general error string, so the dialog never
        // shows blank text.
        if (message.isEmpty()) {
            verifyLoginExceeded.errorMessage.text =
                getString(R.string.general_error_message)
        } else {
            verifyLoginExceeded.errorMessage.text = message
        }

        // With the cancel button hidden, OK is the only button the dialog offers.
        verifyLoginExceeded.cancelButton.gone()

        verifyLoginExceeded.okayButton.setOnClickListener {
            normalDialog.dismiss()
            // Opens UserOnboardingStepsActivity and finishes this one without setting a result.
            val intent = Intent(this, UserOnboardingStepsActivity::class.java)
            startActivity(intent)
            finish()
        }
        normalDialog.show()
    }


    /**
     * Cancelling the timer stops onTick and onFinish from touching the binding after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Used only from onCreate: unlike refreshTimer, it neither cancels an existing timer nor
     * restores hidden views.
     */
    private fun startTimer(){
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendTokenButton.text = String.format(
                    Locale.getDefault(), "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
            }

            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.phoneVerificationButton.gone()
                binding.resendsms.visible()
            }
        }.start()
    }

}
