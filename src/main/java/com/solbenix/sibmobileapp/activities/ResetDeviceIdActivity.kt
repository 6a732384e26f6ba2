/*
 * Verifies a one-time token that resets the device identifier of a customer, using the cif, reset
 * id, phone number, channel and other-channel list passed as intent extras. The verify and resend
 * actions follow the same steps: each builds a JSON body with a fresh random requestId, shows the
 * blur loader, disables the verify button, calls the view model and then attaches an observer.
 * That observer removes itself once it receives ERROR or SUCCESS. A two-minute countdown controls
 * when the token can be entered; when it ends, the input is hidden and resend options appear, and
 * a successful resend starts the countdown again. On success the flow continues to
 * ForgetPasswordActivity or LoginActivity depending on an intent flag, while error code 1204 shows
 * a dialog that leads back to login.
 */
package com.solbenix.sibmobileapp.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.registration.AvailableVerificationMethodsAdapter
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.databinding.ActivityDeviceIdBinding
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
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONArray

@AndroidEntryPoint
class ResetDeviceIdActivity : Hilt_ResetDeviceIdActivity(), AvailableVerificationMethodsAdapter.ItemListener {
    /**
     * Parsed from the "otherNotificationChannels" extra; notificationChannels holds the same
     * entries as strings so the popup adapter can list them.
     */
    private var otherNotificationChannels = JSONArray()
    private var notificationChannels = arrayListOf<String>()
    private lateinit var binding: ActivityDeviceIdBinding
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Sent as deviceIdResetId in both the verify and resend request bodies.
     */
    private var resetId: String? = null
    private lateinit var alertDialog: AlertDialog
    private var cif: String? = null
    private var phoneNumber: String? = null
    /**
     * Starts as the "channelId" extra and is replaced when the user picks a channel in the popup;
     * resendFunction sends it as channelId.
     */
    private var selectedChannel: String? = null
    private lateinit var methodsPopUp: VerificationMethodsPopupBinding
    /**
     * Only a value of true leads to ForgetPasswordActivity after success, so both false and null
     * lead to LoginActivity.
     */
    private var isResetDeviceBeforeChangingPassword: Boolean? = null

    private lateinit var adapter: AvailableVerificationMethodsAdapter
    /**
     * Clears the list first so repeated calls do not accumulate entries, then copies each element
     * in order with getString; a null array leaves the list empty.
     */
    private fun convertToArrayList(data: JSONArray?) {
        notificationChannels.clear()
        data?.let {
            for (i in 0 until data.length()) {
                notificationChannels.add(data.getString(i))
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceIdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        cif = intent.extras?.getString("cif")
        resetId = intent.extras?.getString("deviceIdResetId")
        phoneNumber = intent.extras?.getString("phoneNumber")
        var otherChannels = intent.extras?.getString("otherNotificationChannels")
        selectedChannel = intent.extras?.getString("channelId")
        // Converted to a string list here so the adapter can be given plain items when the channel
        // popup opens.
        otherNotificationChannels = JSONArray(otherChannels)
        convertToArrayList(otherNotificationChannels)
        adapter = AvailableVerificationMethodsAdapter(this)
        methodsPopUp = VerificationMethodsPopupBinding.inflate(layoutInflater)
        // Built once and reused: onChangeMethodClick shows it and onMethodClicked dismisses it.
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setView(methodsPopUp.root)
            .create()
        isResetDeviceBeforeChangingPassword = intent.extras?.getBoolean("isResetDeviceBeforeChangingPassword")
        // If any of the three extras that every request body or the header text needs is missing,
        // the activity asks to close.
        if (cif == null || phoneNumber == null || resetId == null) {
            finish()
        }
        // The header shows the description in the primary colour, a line break, and then the phone
        // number in bold and underlined in the variant colour.
        binding.otpDetails.text = spannable {
            color(ContextCompat.getColor(this, R.color.primary), normal(getString(R.string.otp_description))) + normal("\n") +
                color(ContextCompat.getColor(this, R.color.primaryVariant), underline(bold(phoneNumber!!)))
        }
        // The countdown starts as soon as the screen opens, so the first token's window is counted
        // from arrival.
        startTimer()
        binding.verificationButton.setOnClickListener {
            onVerifyClick(it)
        }
        binding.resendsms.setOnClickListener {
            onResendClick(it)
        }
        binding.resendInOtherChannel.setOnClickListener {
            onChangeMethodClick(it)
        }

    }

    /**
     * Called after every verify request, so it attaches a new observer each time; the
     * removeObservers calls below keep earlier observers from reacting twice.
     */
    private fun observeVerification(){
        loginViewModel.deviceIdResetVerification.observe(this) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.verificationButton.isEnabled = true
                    binding.otpView.setText("")
                    loginViewModel.deviceIdResetVerification.removeObservers(this)
                    // Error 1204 gets the blocking tries-limit dialog instead of the ordinary
                    // message. This branch picks Arabic for any language other than 0, while the
                    // other branches pick English unless the language is 1, so a language value of
                    // 2 is shown Arabic here and English elsewhere.
                    if (it.errorResponse?.errorCode == "1204") {
                        val errorMessage = if(SuperApplication.get().getLanguage() != 0 ){
                            it.errorResponse?.errorMessageAr.toString()
                        }else {
                            it.errorResponse?.errorMessageEn.toString()
                        }
                        // An empty message makes the dialog fall back to the general error string.
                        showOTPTriesLimitError(errorMessage)
                    } else {
                        val errorMessage = if(SuperApplication.get().getLanguage() != 1 ){
                            it.errorResponse?.errorMessageEn.toString()
                        }else {
                            it.errorResponse?.errorMessageAr.orEmpty()
                        }
                        // The Arabic text goes through orEmpty, so a missing message becomes an
                        // empty string rather than null.
                        HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                    }
                }

                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.verificationButton.isEnabled = true
                    loginViewModel.deviceIdResetVerification.removeObservers(this)
                    Toast.makeText(
                        this,
                        resources.getString(R.string.device_change_success),
                        Toast.LENGTH_LONG
                    ).show()
                    // After success the activity finishes in both branches, so Back does not
                    // return to the token screen.
                    if(isResetDeviceBeforeChangingPassword ==true){
                        val intent = Intent(this, ForgetPasswordActivity::class.java)
                        startActivity(intent)
                        finish()
                    }else{
                        var intent = Intent(this, LoginActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                }

                else -> {}
            }
        }
    }
    /**
     * Follows the same pattern as observeVerification, but success restarts the countdown instead
     * of leaving the screen.
     */
    private fun observeResendToken() {
        loginViewModel.deviceIdResendToken.observe(this) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.verificationButton.isEnabled = true
                    loginViewModel.deviceIdResendToken.removeObservers(this)
                    val errorMessage = if(SuperApplication.get().getLanguage() != 1 ){
                        it.errorResponse?.errorMessageEn.toString()
                    }else {
                        it.errorResponse?.errorMessageAr.orEmpty()
                    }
                    HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                }

                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.verificationButton.isEnabled = true
                    loginViewModel.deviceIdResendToken.removeObservers(this)
                    // The new timer replaces the one held in countDownTimer.
                    refreshTimer()
                }
                else -> {}
            }

        }
    }
    private fun onResendClick(view: View) {
        resendFunction()
    }

    private fun onVerifyClick(view: View) {
        var token = binding.otpView.text.toString()
        // Each attempt gets a new UUID, so two taps with the same token still send different
        // requestIds.
        val requestId = UUID.randomUUID()
        Log.d("testOtpLength::",binding.otpView.itemCount.toString())
        // If either check fails the method returns before the loader or any request, so the button
        // stays enabled.
        if (!Validation.isNetworkAvailable(this,layoutInflater))
            return
        if (!Validation.checkOtpLength(this, token,layoutInflater))
            return

        val reqBody = JsonObject().apply {
            addProperty("requestId", requestId.toString())
            addProperty("deviceIdResetId", resetId)
            addProperty("cif", cif)
            addProperty("token", token)
        }
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        // Disabled to block repeated submits; only the observer enables it again, on ERROR or
        // SUCCESS.
        binding.verificationButton.isEnabled = false
        loginViewModel.emptyLiveData()
        // The observer is attached only after this request call, in both this method and
        // resendFunction.
        loginViewModel.resetDeviceIdVerification(reqBody)
        observeVerification()
    }

    /**
     * Adapter callback: stores the picked channel before resending so the request carries it, then
     * closes the popup.
     */
    override fun onMethodClicked(name: String) {
        selectedChannel = name
        resendFunction()
        alertDialog.dismiss()
    }
    /**
     * Sets the adapter, the layout manager and the items each time the popup opens, always from
     * notificationChannels.
     */
    private fun onChangeMethodClick(view: View) {
        methodsPopUp.methodsRecyclerview.adapter = adapter
        methodsPopUp.methodsRecyclerview.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        adapter.setItems(notificationChannels)
        alertDialog.show()
    }

    /**
     * Holds the most recently started timer so onDestroy can cancel it and stop ticks from
     * updating views after the activity is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // Shows the token input again and restarts the two-minute resend countdown
    private fun refreshTimer() {

        // Resets the views that the previous onFinish hid, so the token can be entered again.
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true
        binding.otpView.visible()
        binding.verificationButton.visible()
        binding.resendsms.gone()
        binding.resendInOtherChannel.gone()
        // 120000 ms counted down in 1000 ms ticks. For example, with 95000 ms left, minutes is 1
        // and seconds is 95 % 60 = 35, so the text reads "00 : 01 : 35"; the leading hours field
        // is fixed text.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendTokenButton.text =
                    String.format(
                        Locale.getDefault(),
                        "00 : %02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
            }

            // Unlike startTimer's onFinish, this hides the change-channel option, so switching
            // channels is offered only after the first countdown.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.setText("")
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                binding.resendInOtherChannel.gone()
            }
        }.start()
    }
    /**
     * Sends the resend request through the currently selected channel; it is used by both the
     * resend button and a channel pick.
     */
    private fun resendFunction(){
        val resendId = UUID.randomUUID()
        // The channel is read once here, so the body holds the value current at the time of the
        // click.
        val variable = selectedChannel
        val reqBody = JsonObject().apply {
            addProperty("requestId", resendId.toString())
            addProperty("deviceIdResetId", resetId)
            addProperty("cif", cif)
            addProperty("channelId", variable)

        }
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        binding.verificationButton.isEnabled = false
        loginViewModel.emptyLiveData()
        loginViewModel.resendDeviceIdToken(reqBody)
        observeResendToken()
    }

    /**
     * The only way out of the tries-limit dialog: it dismisses the dialog, opens login and
     * finishes this screen.
     */
    private fun onTriesLimitOkClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Uses a fresh binding and dialog on every call, since the view can belong to only one dialog.
     */
    private fun showOTPTriesLimitError(message: String) {
        val errorBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
            .setView(errorBinding.root)
            .create()

        if (message.isEmpty()) errorBinding.errorMessage.text = getString(R.string.general_error_message)
        else errorBinding.errorMessage.text = message

        // Hiding cancel leaves OK as the only action, which always leads to login.
        errorBinding.cancelButton.gone()
        errorBinding.okayButton.setOnClickListener { onTriesLimitOkClick(dialog,it) }
        dialog.show()
    }

    /**
     * Starts the first countdown. It does not reset the input views, because they begin visible
     * from the layout.
     */
    private fun startTimer() {
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled = true

        countDownTimer = object : CountDownTimer(
            120000, 1000
        )
        {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendTokenButton.text =
                    String.format(
                        Locale.getDefault(),
                        "00 : %02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
            }

            override fun onFinish() {
                binding.resendTokenButton.isEnabled = false
                binding.otpView.setText("")
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                // After the first window expires, both plain resend and choosing another channel
                // are offered.
                binding.resendInOtherChannel.visible()
            }
        }.start()
    }
}
