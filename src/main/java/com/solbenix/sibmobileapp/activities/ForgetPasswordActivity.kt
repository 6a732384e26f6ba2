/*
 * Collects a CIF and phone number and sends them as either a password-recovery request or a device
 * ID reset request through LoginViewModel, depending on isResetDeviceIntent. onSubmitClick
 * validates the fields, shows the blur loader, disables the submit button, fires the request and
 * attaches the matching observer. On a final status, that observer restores the UI and detaches
 * itself; on success it forwards the returned ids, phone, channelId and otherNotificationChannels
 * to the next activity. A 7203 error from password recovery opens a choice dialog that can switch
 * this same screen into device-reset mode, keeping the CIF.
 */
package com.solbenix.sibmobileapp.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.databinding.ActivityForgetPasswordBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

/**
 * Activity for password recovery and device ID reset.
 * Users can enter their CIF and phone number to request a password or device ID reset.
 */
@AndroidEntryPoint
class ForgetPasswordActivity : Hilt_ForgetPasswordActivity() {
    private lateinit var binding: ActivityForgetPasswordBinding
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Holds the CIF from the last submit; onResetDeviceClick copies it back into the locked CIF
     * field.
     */
    private var usersCif: String? = null
    /**
     * Set only when a success response contains the key, so a response without it keeps the value
     * from an earlier response, or null.
     */
    private var channelId: String? = null
    /**
     * Defaults to an empty array, which is forwarded as the string "[]" when no response has
     * supplied channels.
     */
    private var otherNotificationChannels: JsonArray = JsonArray()
    private var phone: String? = null
    /**
     * Null or false both lead to the password-recovery path, because every check compares against
     * true.
     */
    private var isResetDeviceIntent: Boolean? = null
    /**
     * Set only in the 7203 branch and never cleared, so a later device reset from this screen
     * forwards it as true.
     */
    private var isResetDeviceBeforeChangingPassword = false

    /**
     * Handles the initial creation of the activity.
     * Sets up the binding, intent extras, and click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bundle.getBoolean returns false when the key is missing, and the safe call yields null
        // when there are no extras at all.
        isResetDeviceIntent = intent.extras?.getBoolean("resetDeviceId")

        // In device-reset mode the CIF comes from the caller and is locked, so the user can only
        // type the phone number.
        if (isResetDeviceIntent == true) {
            binding.textView7.text = getString(R.string.title_device_id)
            binding.editTextCif.setText(intent.extras?.getString("cif"))
            binding.editTextCif.isEnabled = false
        }

        binding.button3.setOnClickListener { onSubmitClick(it) }
        // The callback is created enabled, so it replaces the default back handling while this
        // activity is shown.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Callback for the back button to return to the LoginActivity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back always opens a new LoginActivity and closes this screen, instead of returning
            // to whatever started it.
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * Observes the device ID reset response.
     * On success, navigates to the ResetDeviceIdActivity.
     */
    private fun observeResetDeviceId() {
        // Attached on every device-reset submit, after the request has been sent.
        loginViewModel.deviceIdReset.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button3.isEnabled = true
                    // Each submit attaches a new observer, so it is removed once a final status arrives.
                    loginViewModel.deviceIdReset.removeObservers(this)
                    // If data is null, the loader and button are still restored, but the screen
                    // stays where it is.
                    response.data?.let {
                        if (it.has("otherNotificationChannels")) {
                            otherNotificationChannels = it.get("otherNotificationChannels").asJsonArray
                        }

                        if (it.has("channelId")) {
                            channelId = it.get("channelId").asString
                        }

                        val deviceIdResetId = it.get("deviceIdResetId").asString
                        val cif = it.get("cif").asString
                        val intent = Intent(this, ResetDeviceIdActivity::class.java).apply {
                            putExtra("deviceIdResetId", deviceIdResetId)
                            putExtra("cif", cif)
                            putExtra("phoneNumber", phone)
                            putExtra("channelId", channelId)
                            // The JsonArray is forwarded as its JSON text because an Intent extra
                            // cannot hold a Gson object directly.
                            putExtra("otherNotificationChannels", otherNotificationChannels.toString())
                            putExtra("isResetDeviceBeforeChangingPassword", isResetDeviceBeforeChangingPassword)
                        }
                        startActivity(intent)
                        // This screen closes after the device-reset handoff. The password handoff
                        // below does not call finish, so back from ResetPasswordActivity can
                        // return here.
                        finish()
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button3.isEnabled = true
                    loginViewModel.deviceIdReset.removeObservers(this)
                    // In this observer, language 1 selects the Arabic message and any other value
                    // selects English.
                    val errorMessage = if (SuperApplication.get().language == 1) {
                        response.errorResponse?.errorMessageAr.toString()
                    } else {
                        response.errorResponse?.errorMessageEn.orEmpty()
                    }
                    HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                }
                else -> {}
            }
        }
    }

    /**
     * Observes the password recovery response.
     * If applicable, navigates to the ResetPasswordActivity or prompts for device reset.
     */
    private fun observerForgotPassword() {
        // Attached on every password-recovery submit, after the request has been sent.
        loginViewModel.forgotPasswordResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button3.isEnabled = true
                    // Each submit attaches a new observer, so it is removed once a final status arrives.
                    loginViewModel.forgotPasswordResponse.removeObservers(this)
                    response.data?.let {
                        if (it.has("otherNotificationChannels")) {
                            otherNotificationChannels = it.get("otherNotificationChannels").asJsonArray
                        }

                        if (it.has("channelId")) {
                            channelId = it.get("channelId").asString
                        }

                        val passwordResetId = it.get("passwordResetId").asString
                        val cif = it.get("cif").asString
                        val intent = Intent(this, ResetPasswordActivity::class.java).apply {
                            putExtra("passwordResetId", passwordResetId)
                            putExtra("cif", cif)
                            putExtra("phoneNumber", phone)
                            putExtra("channelId", channelId)
                            putExtra("otherNotificationChannels", otherNotificationChannels.toString())
                        }
                        startActivity(intent)
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button3.isEnabled = true
                    loginViewModel.forgotPasswordResponse.removeObservers(this)
                    // 7203: the device has to be reset before the password can be changed
                    if (response.errorResponse?.errorCode == "7203") {
                        // Marks that the device reset was reached through a blocked password
                        // change, so observeResetDeviceId forwards that to ResetDeviceIdActivity.
                        isResetDeviceBeforeChangingPassword = true
                        // Here language 0 selects English and any other value selects Arabic.
                        val message = if (SuperApplication.get().language == 0) {
                            response.errorResponse?.errorMessageEn.toString()
                        } else {
                            response.errorResponse?.errorMessageAr.toString()
                        }
                        showDeviceResetMessage(message)
                    } else {
                        val errorMessage = if (SuperApplication.get().language == 0) {
                            response.errorResponse?.errorMessageEn.toString()
                        } else {
                            response.errorResponse?.errorMessageAr.orEmpty()
                        }
                        HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                        // Only the non-7203 failures are logged.
                        Log.d("LoginError:", response.errorResponse.toString())
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Handles the submit button click.
     * Validates phone and CIF, then sends the request through the view model.
     */
    private fun onSubmitClick(view: View) {
        // Both fields are read into fields, so the observers and onResetDeviceClick can use the
        // values after this method returns.
        phone = binding.editTextPhone2.text.toString()
        usersCif = binding.editTextCif.text.toString()

        // The phone is checked before the CIF. With both invalid, only the phone check runs before
        // the method returns.
        if (!Validation.checkPhoneNumber(this, phone!!, layoutInflater)) return
        if (!Validation.checkCIFNumber(this, usersCif.toString(), layoutInflater)) return

        val requestBody = JsonObject().apply {
            // A fresh random UUID is generated on every submit, so a retry sends a different
            // requestId.
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", usersCif)
            addProperty("mobileNo", phone)
        }

        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        // Called before the request is sent and before a new observer is attached. This order
        // matters because LiveData hands its latest held value to each newly attached observer.
        loginViewModel.emptyLiveData()
        // Stays disabled until an observer sees SUCCESS or ERROR, which blocks a second request
        // while one is pending.
        binding.button3.isEnabled = false

        // Both branches send the same body; only the view-model call and the observer differ.
        if (isResetDeviceIntent == true) {
            loginViewModel.resetDeviceId(requestBody)
            observeResetDeviceId()
        } else {
            loginViewModel.forgotPassword(requestBody)
            observerForgotPassword()
        }
    }

    /**
     * Displays a dialog to inform the user they need to reset their device ID.
     */
    private fun showDeviceResetMessage(message: String) {
        val dialogBinding = ErrorMessageWithChoiceBinding.inflate(this.layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent).apply {
            setView(dialogBinding.root)
        }
        val dialog = dialogBuilder.create()

        // An empty server message is replaced by the general error text. Otherwise the
        // device-change question string is appended directly after the message.
        dialogBinding.errorMessage.text = if (message.isEmpty()) {
            getString(R.string.general_error_message)
        } else {
            message + getString(R.string.device_change_question)
        }

        // Cancel only closes the dialog, so isResetDeviceBeforeChangingPassword stays true and the
        // screen stays in password mode.
        dialogBinding.cancelButton.setOnClickListener { dismissDialog(dialog, it) }
        dialogBinding.okayButton.setOnClickListener { onResetDeviceClick(dialog, it) }

        dialog.show()
    }

    /**
     * Dismisses the dialog.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Logic for when the user chooses to reset their device ID from the dialog.
     */
    private fun onResetDeviceClick(dialog: AlertDialog, view: View) {
        // Switches this screen into device-reset mode without starting a new activity, so the next
        // submit calls resetDeviceId instead of forgotPassword.
        isResetDeviceIntent = true
        binding.textView7.text = getString(R.string.title_device_id)
        // The phone is cleared, so the user must enter it again, while the CIF is restored from
        // the last submit and locked.
        binding.editTextPhone2.setText("")
        binding.editTextCif.setText(usersCif)
        binding.editTextCif.isEnabled = false
        dialog.dismiss()
    }
}
