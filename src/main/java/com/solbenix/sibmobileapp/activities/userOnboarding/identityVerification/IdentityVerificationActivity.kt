/*
 * Runs the identity-document step of user onboarding. The user picks a passport or a national ID
 * card, and the activity then asks the view model for a Talbevo access token. On success it shows
 * a second step that starts the Talbevo enrollment flow, and sends the signed scan result back
 * through the view model for validation. On validation success it opens
 * UserSelfVerificationActivity. The state moves in this order: the flags set by setSelected, then
 * authSession, allowedDocs and enableNfc from the token response, then scanResult from the
 * enrollment result. Each piece is read by the step that follows it.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityIdentityVerificationBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import java.util.UUID

@AndroidEntryPoint
class IdentityVerificationActivity : Hilt_IdentityVerificationActivity() {

    /**
     * Assigned in onCreate before any listener or observer can touch it.
     */
    private lateinit var binding: ActivityIdentityVerificationBinding
    /**
     * Both flags stay false until a tile is tapped, and setSelected keeps them mutually exclusive.
     */
    private var isPassport = false
    private var isCard = false
    private val viewModel: OnboardingUserRegistrationViewModel by viewModels()
    /**
     * Set only from the token response; openTalbevo refuses to launch enrollment while it is null.
     */
    private var authSession: String? = null
    private var allowedDocs: String? = null
    /**
     * Passed to forceReading when the chosen document type supports reading.
     */
    private var enableNfc: Boolean? = false

    /**
     * Holds the "data" extra from a successful enrollment and is cleared on cancel;
     * prepareTalbevoRequest only sends a request when it is non-null.
     */
    private var scanResult: String? = null
    /**
     * Sent inside the validation request and forwarded to the next screen.
     */
    private var registrationId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdentityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once here, so a later change in SuperApplication is not picked up by this screen.
        registrationId = SuperApplication.get().registrationId

        binding.idPassport.setOnClickListener { setSelected(R.id.idPassport) }
        binding.idCard.setOnClickListener { setSelected(R.id.idCard) }
        // Starts on step one and wires the button that requests the access token.
        initializeIdentitySelection()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes other than OK and CANCELED are ignored and leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            scanResult = data?.getStringExtra("data")
            prepareTalbevoRequest()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel without result data does nothing, so the screen stays on step two.
            data?.run {
                val sessionStatus: SessionStatus =
                    getParcelableExtra("key_session_status")!!
                val error =
                    "Enrollment failed due to ${sessionStatus.sessionStatusCode.message}" +
                            "at ${sessionStatus.sessionTask.name}"
                // The full text, with task name, only goes to standard output; the toast shows
                // just the status message.
                println(error)
                scanResult = null
                Toast.makeText(applicationContext, sessionStatus.sessionStatusCode.message, Toast.LENGTH_LONG).show()
                // Returns to document selection so the user can pick a document again and request
                // a new token.
                binding.run {
                    step1.visibility = View.VISIBLE
                    step2.visibility = View.GONE
                }
            }
        }
    }

    private fun initializeIdentitySelection() {
        binding.run {
            step1.visibility = View.VISIBLE
            step2.visibility = View.GONE
            identityButton.setOnClickListener{
                // Passport maps to "PASSPORT" and card to "ID_CARD"; the empty-string branch
                // cannot be reached here because of the guard above.
                when {
                    isCard || isPassport -> {
                        val accessTokenRequest = JsonObject()
                        accessTokenRequest.addProperty("requestId", UUID.randomUUID().toString())
                        accessTokenRequest.addProperty("verificationDocumentType", (if (isPassport) "PASSPORT" else
                            if (isCard) "ID_CARD" else ""))
                        // The request is sent first, then loading is shown, then the observer is
                        // attached to receive the token response.
                        viewModel.setTalbevoAccessTokenRequest(accessTokenRequest)
                        HelperFunctions.showBlurLoading(
                            binding.blurView, window, binding.loadingLottie.loadingLottie
                        )
                        setupTalbevoAuthTokenObserver()
                    }
                    else -> {
                        // Shown when neither tile has been tapped yet.
                        showErrorMessage(
                            "Please Select Passport or National card Id",
                            this@IdentityVerificationActivity,
                            layoutInflater
                        )
                    }
                }

            }
        }
    }

    /**
     * Takes a view id. Any id other than the two tiles changes neither the flags nor the
     * backgrounds.
     */
    private fun setSelected(selectedString: Int) {
        if (selectedString == R.id.idPassport) {
            isCard = false
            isPassport = true
            binding.idPassport.background = ContextCompat.getDrawable(this, R.drawable.custom_background)
            binding.idCard.background = ContextCompat.getDrawable(this, R.drawable.clear_background)

        } else if (selectedString == R.id.idCard) {
            isCard = true
            isPassport = false
            binding.idPassport.background = ContextCompat.getDrawable(this, R.drawable.clear_background)
            binding.idCard.background = ContextCompat.getDrawable(this, R.drawable.custom_background)
        }

    }


    /**
     * Reached after a successful token response even when no token came back; openTalbevo handles
     * that case.
     */
    private fun proceedToVerification() {

        binding.run {
            step1.visibility = View.GONE
            step2.visibility = View.VISIBLE
            startVerificationButton.setOnClickListener {
                openTalbevo()
            }
        }
    }

    private fun openTalbevo() {
        try {
            if (authSession != null) {
                val docType: DocumentType =
                    if (isPassport) DocumentType.PASSPORT else DocumentType.SDN_ID
                val builder =
                    TalbevoBuilder.Enrollment().setToken(authSession!!)
                        .add(
                            DocumentBuilder(this).setDocumentType(docType)
                                .apply { if (docType.readingSupported) enableReading(ReadingConfigurationBuilder().forceReading(enableNfc!!).build()) }
                                .disableHelpPage()
                                .build()
                        )
                        .enableFacialRecognition(
                            FacialRecognitionConfigurationBuilder().setScanMinimumMatchLevel(
                                4
                            ).setReadMinimumMatchLevel(4)
                                .build()
                        )
                        .build(this)
                // The outcome comes back through onActivityResult, which sends the scan for
                // validation on RESULT_OK.
                this@IdentityVerificationActivity.startActivityForResult(builder, 101)
            } else {
                HelperFunctions.showResponseAlert(
                    this@IdentityVerificationActivity, "Please Refresh Session"
                )
            }
        } catch (ex: java.lang.Exception) {
            // Any exception thrown while building or launching is shown as a toast; a null message
            // appears as the text "null".
            Toast.makeText(
                applicationContext, ex.message.toString(), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Each call generates a new requestId, so a retry is sent as a distinct request.
     */
    private fun prepareTalbevoData(): JsonObject {
        val talbevoRequest = JsonObject()
        talbevoRequest.addProperty("requestId", UUID.randomUUID().toString())
        talbevoRequest.addProperty("encodedJWS", scanResult)
        talbevoRequest.addProperty("registrationId", registrationId)
        return talbevoRequest
    }

    private fun prepareTalbevoRequest() {
        if (scanResult != null) {
            viewModel.startTalbevoDataValidation(prepareTalbevoData())
            HelperFunctions.showBlurLoading(
                binding.blurView, window, binding.loadingLottie.loadingLottie
            )
            setUpValidateTalbevoDataObserver()
        }
    }



    /**
     * On SUCCESS the returned data and registrationId go to the self-verification screen and this
     * activity finishes. On both SUCCESS and ERROR the live data is reset and observers are
     * removed, so the same value is not handled twice. Other statuses, such as loading, are
     * ignored.
     */
    private fun setUpValidateTalbevoDataObserver() {
        viewModel.userKycResponse.observe(this)
        {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    val intent = Intent(this, UserSelfVerificationActivity::class.java)
                    intent.putExtra("userDetails", it.data)
                    intent.putExtra("registrationId", registrationId)
                    startActivity(intent)
                    finish()
                    viewModel.emptyLiveData()
                    viewModel.userKycResponse.removeObservers(this)
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    // A language value of 1 selects the Arabic message and every other value
                    // selects English. An absent message becomes "", which showErrorMessage
                    // replaces with the general error text.
                    val error = if (SuperApplication.get().language != 1)
                        it.errorResponse?.errorMessageEn.orEmpty() else
                        it.errorResponse?.errorMessageAr.orEmpty()
                    showErrorMessage(error, this, layoutInflater)

                    viewModel.userKycResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }
    /**
     * Token observer. On SUCCESS it stores the session fields and moves to step two. On ERROR it
     * removes the loading overlay and falls back to step one without showing a message.
     */
    private fun setupTalbevoAuthTokenObserver() {
        viewModel.talbevoAccessTokenResponse.observe(this)
        {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    viewModel.userKycResponse.removeObservers(this)
                    it.data?.let {

                        // Without "access_token", authSession stays null. The step-two screen
                        // still opens, and openTalbevo then asks the user to refresh the session.
                        // When the token is present, "allowedDocs" and "enableNfc" are read as
                        // well.
                        if (it.has("access_token")) {
                            authSession = it["access_token"].asString
                            allowedDocs = it["allowedDocs"].asString
                            enableNfc = it["enableNfc"].asBoolean
                        }
                    }
                    proceedToVerification()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    binding.run {
                        step1.visibility = View.VISIBLE
                        step2.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a non-transparent Material dialog from the error layout and shows it at once. The
     * caller's context and inflater are used, so any activity can call it.
     */
    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater) {
        val alertView = ErrorMessageAlertBinding.inflate(layoutInflater)
        val alertBuilder = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)
        alertBuilder.setView(alertView.root)
        val alertDialog = alertBuilder.create()
        // An empty message, for example from a missing server error text, falls back to the
        // general error string.
        if (message.isEmpty()) alertView.errorMessage.text =
            context.getString(R.string.general_error_message)
        else alertView.errorMessage.text = message
        alertView.errorDialogButton.setOnClickListener {
            alertDialog.dismiss()
        }
        // The dismiss listener calls dismiss again on a dialog that is already closing; the button
        // above is the user's explicit way to close it.
        alertDialog.setOnDismissListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    // The handler DialogDismissListener calls when showErrorMessage's dialog is dismissed.
    companion object {
        /**
         * Dismisses only the dialog passed in and returns whatever dismiss returns.
         */
        @JvmStatic fun onErrorDialogDismiss(dialog: AlertDialog, dialogInterface: DialogInterface) = dialog.dismiss()
    }
}
