/*
 * Shows the privacy policy and, when opened from registration, also sends the sign-up request. The
 * CIF, phone, passwords and email come from intent extras. Pressing continue runs the CIF, phone
 * and password checks, then requires the acceptance checkbox. It then encrypts both passwords,
 * builds an AppRegistration with a random UUID and calls registerUser behind a blurred loading
 * overlay. observerRegistration reads the response into the fields and, once a registrationId
 * arrives, forwards it to OtpVerificationActivity and finishes. An error response instead shows a
 * dialog whose dismissal closes this screen.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.registration.OtpVerificationActivity
import com.solbenix.sibmobileapp.data.models.AppRegistration
import com.solbenix.sibmobileapp.data.viewmodels.RegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityPrivacyAndPolicyBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.visible
import com.google.gson.JsonArray
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

/**
 * Hilt injects into this activity, and RegistrationViewModel is obtained through the viewModels()
 * delegate.
 */
@AndroidEntryPoint
class PrivacyAndPolicyActivity : Hilt_PrivacyAndPolicyActivity() {

    private lateinit var binding: ActivityPrivacyAndPolicyBinding
    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Kept as a field rather than a local because the observer later passes it on as the "phoneNo"
     * extra.
     */
    private var phone: String? = null
    /**
     * Set from the registration response and forwarded to the OTP screen.
     */
    private var registrationId: String? = null
    private var channelId: String? = null
    /**
     * Starts as an empty array, so the forwarded extra is "[]" when the response has no
     * otherNotificationChannels key.
     */
    private var otherNotificationChannels: JsonArray = JsonArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyAndPolicyBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        /** Get Extras **/
        val cif = intent.extras?.getString("cif")
        phone = intent.extras?.getString("phone")
        var password = intent.extras?.getString("password")
        var confirmationPassword = intent.extras?.getString("confirmationPassword")
        var email = intent.extras?.getString("email")

        // getBoolean returns false for a missing key, and null extras give null, so both cases
        // take the else branch and hide the checkbox.
        if (intent.extras?.getBoolean("isFromRegistration") == true) {
            binding.continueButton.visible()
        } else {
            binding.checkbox.visibility = View.GONE
        }

        /** Setup Toolbar - Title - Back Button **/
        binding.toolbar.toolbarTitle.text = this.getString(R.string.privacy_policy)
        // A tap anywhere on the toolbar closes the screen, just as the homeNavigation menu item
        // does.
        binding.toolbar.generalToolbar.setOnClickListener { finish() }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                finish()
                true
            }

        /** Continue **/
        binding.continueButton.setOnClickListener {
            // The checks are nested, so they run in order (CIF, phone, passwords, acceptance) and
            // the first one returning false stops the rest.
            if (Validation.checkCIFNumber(this, cif.toString(), this.layoutInflater)) {
                if (Validation.checkPhoneNumber(this, phone.toString(), this.layoutInflater)) {
                    if (Validation.checkRegistrationPasswords(
                            this,
                            password,
                            confirmationPassword,
                            this.layoutInflater
                        )
                    ) {
                        if (binding.acceptCheck.isChecked) {
                            /** Encrypting Both Passwords **/
                            val encryptedPassword = Encryption.encrypt(password!!).toString()
                            val encryptedConfirmationPassword =
                                Encryption.encrypt(confirmationPassword!!).toString()
                            /** Create The Object  **/
                            val userRegistration: AppRegistration = AppRegistration(
                                UUID.randomUUID(), cif, phone,
                                email, encryptedPassword, encryptedConfirmationPassword
                            )
                            /** Call API Registration **/
                            viewModel.emptyLiveData()
                            // observe adds a new observer on every call. Removing the earlier ones
                            // first keeps repeated taps from stacking observers that would each
                            // react to the same result.
                            viewModel.registrationResult.removeObservers(this)
                            HelperFunctions.showBlurLoading(
                                binding.blurView,
                                this.window,
                                binding.loadingLottie.loadingLottie
                            )
                            // The request is started before the observer is attached. LiveData
                            // still hands its current value to a newly attached observer.
                            viewModel.registerUser(userRegistration)
                            observerRegistration()
                        } else {
                            HelperFunctions.showErrorMessage(
                                getString(R.string.privacy_policy_acceptance),
                                this,
                                this.layoutInflater
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports every touch to the application object.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    /**
     * Function to Observer Register Result
     */
    private fun observerRegistration() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.registrationResult.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        this.window,
                        binding.loadingLottie.loadingLottie
                    )
                    // A null or JSON-null body only removes the overlay and leaves the user on
                    // this screen.
                    if (response.data != null && !response.data!!.isJsonNull) {
                        val jsonRegistration = response.data
                        // A key missing from the response leaves the field's earlier value in
                        // place.
                        if (jsonRegistration.has("otherNotificationChannels"))
                            otherNotificationChannels =
                                jsonRegistration.get("otherNotificationChannels").asJsonArray
                        if (jsonRegistration.has("channelId"))
                            channelId = jsonRegistration.get("channelId").asString
                        // Navigation depends only on registrationId. A successful response without
                        // it stays on this screen with no message.
                        if (jsonRegistration.has("registrationId")) {
                            registrationId = jsonRegistration.get("registrationId").asString
                            val intent = Intent(this, OtpVerificationActivity::class.java)
                            intent.putExtra("registrationId", registrationId)
                            intent.putExtra("phoneNo", phone.toString())
                            intent.putExtra("channelId", channelId)
                            // The JsonArray goes as its JSON text, because an intent extra cannot
                            // carry the Gson object itself.
                            intent.putExtra(
                                "otherNotificationChannels",
                                this.otherNotificationChannels.toString()
                            )
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        this.window,
                        binding.loadingLottie.loadingLottie
                    )
                    // A language value of 1 selects the Arabic message, and any other value
                    // selects English.
                    if (SuperApplication.get().language != 1) {
                        // orEmpty turns a missing message into "", which showErrorMessage replaces
                        // with the general error text.
                        showErrorMessage(response.errorResponse?.errorMessageEn.orEmpty(), this.layoutInflater)
                    } else {
                        showErrorMessage(response.errorResponse?.errorMessageAr.orEmpty(), this.layoutInflater)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     *
     * @Description show abstract error message
     * @param message
     * @param layoutInflater
     */
    fun showErrorMessage(message: String, layoutInflater: LayoutInflater) {
        // Builds a fresh dialog on every call from the error alert layout.
        val errorMessageBinding = ErrorMessageAlertBinding.inflate(layoutInflater)
        val dialogB = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        dialogB.setView(errorMessageBinding.root)
        val dialog = dialogB.create()
        // For example, an error response with no errorResponse reaches here as "", so the user
        // sees general_error_message.
        if (message.isEmpty()) {
            errorMessageBinding.errorMessage.text =
                this.getString(R.string.general_error_message)
        } else {
            errorMessageBinding.errorMessage.text = message
        }
        errorMessageBinding.errorDialogButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // The listener is added after show and fires on any dismissal, button or otherwise. Every
        // error shown through this method therefore finishes the activity.
        dialog.setOnDismissListener {
            finish()
        }
    }

}
