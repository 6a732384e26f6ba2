/*
 * Runs the last step of registration: the user types the one-time code sent to their phone, and
 * the screen sends it with the registration id to the view model. It then watches the result
 * LiveData and either goes to login or shows an error. A two-minute countdown on the resend button
 * gates code entry. When the countdown ends, the code field and verify button hide, and the
 * resend-by-SMS and resend-by-other-channel actions appear. Resending uses the currently selected
 * channel, replaces the list of other channels with the one in the response, and restarts the
 * countdown.
 */
package com.solbenix.sibmobileapp.activities.registration

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityOtpVerificationBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.databinding.VerificationMethodsPopupBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.bold
import com.solbenix.sibmobileapp.utils.color
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.normal
import com.solbenix.sibmobileapp.utils.plus
import com.solbenix.sibmobileapp.utils.spannable
import com.solbenix.sibmobileapp.utils.underline
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Implements ItemListener so the channel popup's adapter can hand the tapped channel back through
 * onMethodClicked.
 */
@AndroidEntryPoint
class OtpVerificationActivity : Hilt_OtpVerificationActivity(), AvailableVerificationMethodsAdapter.ItemListener{
    private val viewModel : RegistrationViewModel by viewModels()
    /**
     * Read from the "registrationId" extra and sent in both the verify body and the resend body.
     */
    private var registrationId : String? = null
    /**
     * Starts as the "channelId" extra and is replaced by whichever channel the user taps in the
     * popup; resendFunction sends whatever value it holds at that moment.
     */
    private var selectedChannel : String? = null
    /**
     * The raw channel array, first parsed from the "otherNotificationChannels" extra and later
     * replaced by the array in a successful resend response.
     */
    private var otherNotificationChannels : JSONArray = JSONArray()
    /**
     * Flat string copy of otherNotificationChannels; this is the list handed to the popup adapter.
     */
    private val notificationChannels = ArrayList<String>()

    private lateinit var binding : ActivityOtpVerificationBinding
    private lateinit var methodsPopUp : VerificationMethodsPopupBinding
    private lateinit var alertDialog : AlertDialog
    private lateinit var adapter: AvailableVerificationMethodsAdapter
    var phone : String?= null
    /**
     * Holds the one countdown this screen drives; refreshTimer cancels it before making a new one,
     * and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Clears first, so a second call replaces the list instead of appending to it. A null array
     * leaves the list empty, and each element is read with getString.
     */
    private fun convertToArrayList(data: JSONArray?) {
        notificationChannels.clear()
        data?.let {
            for (i in 0 until it.length()) {
                notificationChannels.add(it.getString(i))
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        val phoneNo = intent.extras?.getString("phoneNo")
        val otherChannels = intent.extras?.getString("otherNotificationChannels")
        selectedChannel = intent.extras?.getString("channelId")

        otherNotificationChannels = JSONArray(otherChannels)
        convertToArrayList(otherNotificationChannels)
        adapter = AvailableVerificationMethodsAdapter(this)

        // The popup binding and its dialog are built once here and reused every time the
        // other-channel action is tapped.
        methodsPopUp = VerificationMethodsPopupBinding.inflate(layoutInflater)
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setView(methodsPopUp.root).create()


        if (phoneNo != null){
            phone = phoneNo
        }
        // Builds the text as the description in the primary colour, a line break, then the phone
        // number in primaryVariant, bold and underlined.
        binding.otpDetails.text = spannable{
            color(ContextCompat.getColor(this, R.color.primary), normal(getString(R.string.otp_description))) + normal("\n") + color(ContextCompat.getColor(this, R.color.primaryVariant),underline(bold(phone.toString())))
        }
        registrationId = intent.extras?.getString("registrationId")

        //Function to start timer
        startTimer()

        // The request is built only when both the network check and the code-length check pass.
        // Each tap gets a fresh UUID as requestId.
        binding.verificationButton.setOnClickListener {
            val otp = binding.otpView.text.toString()
            val requestId = UUID.randomUUID().toString()
            if (Validation.isNetworkAvailable(this,layoutInflater)) {
                if (Validation.checkOtpLength(this, otp, layoutInflater)) {
                    val otpJsonObject = JsonObject()
                    otpJsonObject.addProperty("requestId", requestId)
                    otpJsonObject.addProperty("registrationId", registrationId)
                    otpJsonObject.addProperty("token", otp)
                    HelperFunctions.showBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )
                    // Order matters: the LiveData is emptied, then the request starts, then the
                    // observer is attached to receive its result.
                    viewModel.emptyLiveData()
                    viewModel.completeRegistration(otpJsonObject)
                    observeRegistrationCompletion()
                }
            }
        }
        //Function to resend Otp to sms
        binding.resendsms.setOnClickListener{
            resendFunction()
        }

        //Function to resend Otp To Other Channels
        binding.resendInOtherChannel.setOnClickListener{

            // Adapter, layout manager and items are set on each tap, so the popup shows the
            // channel list as last refreshed by a resend.
            methodsPopUp.methodsRecyclerview.adapter = adapter
            methodsPopUp.methodsRecyclerview.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            adapter.setItems(notificationChannels)
            alertDialog.show()

        }

        // Back press does not simply pop this screen: the callback opens RegistrationActivity and
        // finishes this activity.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

    }
    /**
     * The channel is stored before resendFunction runs, so the resend body carries the channel
     * just picked. The popup is then closed.
     */
    override fun onMethodClicked(name: String) {
        selectedChannel = name
        resendFunction()
        this.alertDialog.dismiss()
    }

    /**
     * Stops the countdown so its onTick and onFinish callbacks stop touching the binding once the
     * activity is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * On SUCCESS it hides the loading blur, shows a toast, opens LoginActivity and finishes. On
     * ERROR it hides the blur, detaches its own observers and clears the typed code before
     * reporting the error.
     */
    private fun observeRegistrationCompletion() {
        viewModel.registrationCompletion.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )
                    Toast.makeText(this, resources.getString(R.string.registration_success), Toast.LENGTH_LONG).show()
                    this.startActivity(Intent(this, LoginActivity::class.java))
                    finish()

                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )
                    viewModel.registrationCompletion.removeObservers(this)
                    binding.otpView.setText("")
                    // Error code "1204" gets a dialog whose only button leads to login. Any other
                    // error gets a plain message, and the user stays on this screen.
                    if (resource.errorResponse?.errorCode == "1204") {
                        if (SuperApplication.get().language != 0){
                            showOTPTriesLimitError(resource.errorResponse!!.errorMessageAr.toString())
                        }else{
                            showOTPTriesLimitError(resource.errorResponse!!.errorMessageEn.toString())
                        }
                    }else {
                        // Language 1 shows the Arabic text and any other value shows English.
                        // orEmpty gives an empty string when there is no error response.
                        if (SuperApplication.get().language != 1){
                            HelperFunctions.showErrorMessage(resource.errorResponse?.errorMessageEn.orEmpty(), this, layoutInflater)
                        }else {
                            HelperFunctions.showErrorMessage(resource.errorResponse?.errorMessageAr.orEmpty(), this, layoutInflater)
                        }
                    }
                    viewModel.emptyLiveData()
                }

                else -> {}

            }
        }
    }

    /**
     * Same pattern as the completion observer, but a success keeps the user here: it refreshes the
     * channel list, shows the server's message and restarts the countdown.
     */
    private fun observeResendRegistrationToken() {
        viewModel.resendRegistrationToken.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )
                    resource.data?.let { data ->
                        try {
                            // Converts the Gson array to its JSON text and re-parses it into an
                            // org.json array. If that parse throws, the error is logged and the
                            // previous channel list is kept.
                            otherNotificationChannels = JSONArray(data["otherNotificationChannels"].asJsonArray.toString())
                            convertToArrayList(otherNotificationChannels)
                        } catch (e: JSONException) {
                            Log.d("ErrorParsing::", e.message.toString())
                        }
                        // The success text is shown through showErrorMessage, taking "messageAr"
                        // when language is 1 and "message" otherwise.
                        if (SuperApplication.get().language != 1) {
                            HelperFunctions.showErrorMessage(data["message"].asString, this, layoutInflater)
                        }else {
                            HelperFunctions.showErrorMessage(data["messageAr"].asString, this, layoutInflater)
                        }
                    }
                    // The countdown restarts only after a successful resend; an error leaves the
                    // current timer and visibility state unchanged.
                    refreshTimer()
                    viewModel.emptyLiveData()
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )
                    if (SuperApplication.get().language != 1){
                        HelperFunctions.showErrorMessage(resource.errorResponse?.errorMessageEn.orEmpty(), this, layoutInflater)
                    }else {
                        HelperFunctions.showErrorMessage(resource.errorResponse?.errorMessageAr.orEmpty(), this, layoutInflater)
                    }
                    viewModel.emptyLiveData()

                }

                else -> {}

            }
        }
    }

    /**
     * Undoes what onFinish hid by showing the code field and verify button again and hiding both
     * resend actions. It then cancels any running timer so only one countdown updates the button.
     */
    private fun refreshTimer(){
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true
        binding.otpView.visible()
        binding.verificationButton.visible()
        binding.resendInOtherChannel.gone()
        binding.resendsms.gone()

        countDownTimer?.cancel()
        // Runs 120000 ms with one tick per second. For example, with 95000 ms left, toMinutes
        // gives 1 and toSeconds gives 95, and 95 % 60 is 35, so the button reads "00 : 01 : 35".
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingTime = String.format(
                    Locale.getDefault(),
                    "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                binding.resendTokenButton.text = remainingTime
            }

            // When time runs out, the code can no longer be submitted; only the two resend actions
            // stay usable.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                binding.resendInOtherChannel.visible()
            }
        }.start()

    }

    /**
     * Builds a resend body with a fresh requestId, the registration id and the selected channel,
     * then follows the same order as verification: show loading, empty the LiveData, send the
     * request, observe the result.
     */
    private fun resendFunction(){
        //Function to resend Otp
        val body = JsonObject()
        body.addProperty("requestId", UUID.randomUUID().toString())
        body.addProperty("registrationId", registrationId)
        body.addProperty("channelId", selectedChannel)
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie,
        )
        viewModel.emptyLiveData()
        viewModel.resendRegistrationToken(body)
        observeResendRegistrationToken()
    }

    /**
     * Uses the general error string when the message is empty. Only the okay button is shown, and
     * it dismisses the dialog, opens LoginActivity and finishes this screen.
     */
    private fun showOTPTriesLimitError(message: String) {
        val errorMessageWithChoiceBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
            .setView(errorMessageWithChoiceBinding.root)
            .create()
        if (message.isEmpty()) {
            errorMessageWithChoiceBinding.errorMessage.text = getString(R.string.general_error_message)
        } else
            errorMessageWithChoiceBinding.errorMessage.text = message
            errorMessageWithChoiceBinding.cancelButton.gone()
            errorMessageWithChoiceBinding.okayButton.setOnClickListener {
            alertDialog.dismiss()
            this.startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        alertDialog.show()
    }

    /**
     * Enabled from creation, so every back press on this screen goes through handleOnBackPressed.
     */
    private val onBackPressedCallback= object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@OtpVerificationActivity.startActivity(Intent(this@OtpVerificationActivity.applicationContext, RegistrationActivity::class.java))
            this@OtpVerificationActivity.finish()
        }
    }

    /**
     * Used once from onCreate. Unlike refreshTimer, it neither cancels an earlier timer nor resets
     * which views are visible, because no countdown exists yet at that point.
     */
    private fun startTimer(){
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true

        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingTime = String.format(
                    Locale.getDefault(),
                    "00 : %02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                binding.resendTokenButton.text = remainingTime
            }

            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                binding.resendInOtherChannel.visible()
            }
        }.start()

    }

}
