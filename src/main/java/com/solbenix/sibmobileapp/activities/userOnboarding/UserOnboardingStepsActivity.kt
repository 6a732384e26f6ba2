/*
 * Runs a three-step onboarding screen. On create it loads four reference lists in a fixed chain
 * (jobs, countries, branches, account types). On each resume it reads the step flags from the
 * application object and shows the first unfinished step, with a button that opens that step's
 * activity through a result launcher. When all steps are done, the button opens the login screen
 * or, if a CIF is stored, logs in with the stored CIF, password and messaging token, then loads
 * the service configuration and opens the home screen. View-model live data is emptied around each
 * request in the chain and before the login.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.ForgetPasswordActivity
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.IdentityVerificationActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPersonalInfoActivity
import com.solbenix.sibmobileapp.data.models.responses.AccountTypes
import com.solbenix.sibmobileapp.data.models.responses.Branches
import com.solbenix.sibmobileapp.data.models.responses.Countries
import com.solbenix.sibmobileapp.data.models.responses.Jobs
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityUserOnboardingStepsBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.UUID

/**
 * Hilt entry point, so the class extends the Hilt_ base class that Hilt generates. Both view
 * models below are resolved through it.
 */
@AndroidEntryPoint
class UserOnboardingStepsActivity : Hilt_UserOnboardingStepsActivity() {
    private lateinit var binding: ActivityUserOnboardingStepsBinding
    /**
     * Both view models are scoped to this activity. One serves the onboarding reference data and
     * the other the login and service-configuration calls.
     */
    private val viewModel: OnboardingUserRegistrationViewModel by viewModels()
    private val viewModelLogin: LoginViewModel by viewModels()
    /**
     * The three launchers are registered in setupLauncher from onCreate. The Activity Result API
     * requires registration before the activity reaches STARTED, so they cannot be created lazily
     * on a button press.
     */
    private lateinit var personalInfoLauncher: ActivityResultLauncher<Intent>
    private lateinit var identifyVerificationLauncher: ActivityResultLauncher<Intent>
    private lateinit var accountNatureLauncher: ActivityResultLauncher<Intent>
    /**
     * Each list is filled by its link in the reference-data chain. It stays null until that
     * request succeeds, and a null list is passed on as a null intent extra.
     */
    private var allAccountType : ArrayList<AccountTypes>? = null
    private var allBranch : ArrayList<Branches>? = null
    private var allJobs : ArrayList<Jobs>? = null
    private var allCountry : ArrayList<Countries>? = null
    /**
     * These flags are local copies of the application-level step flags and are overwritten on
     * every call to updateStepStatuses.
     */
    private var personalInfoStatus : Boolean = false
    private var identifyVerificationStatus : Boolean = false
    private var accountNatureStatus : Boolean = false
    /**
     * Re-read from the application object on every resume.
     */
    private var registrationId : String? = null
    /**
     * Replaced by the Firebase token only when the token task succeeds. If it fails, or autoLogin
     * runs first, the initial value is sent in the login body.
     */
    private var fcmToken: String? = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserOnboardingStepsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The reference-data chain starts only when the network check passes. Otherwise all four
        // lists stay null and the step activities receive null extras.
        if(Validation.isNetworkAvailable(this,layoutInflater)){
            observeGetJobs()
        }
        // Must run here in onCreate, before the activity starts, because the launchers cannot be
        // registered later.
        setupLauncher()
        // The token is fetched asynchronously, and onCreateTaskComplete stores it whenever the
        // task finishes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onCreateTaskComplete(task)
        }
    }


    override fun onResume() {
        super.onResume()
        // onResume runs on first show and after every return from a step activity, so the visible
        // step always follows the latest application flags.
        registrationId = SuperApplication.get().registrationId
        updateStepStatuses()
    }


    //region Handling new user login
    private fun autoLogin(){
        // Each login request gets a fresh UUID as its request id. The CIF and password are read
        // from the application object at the moment of the call.
        val jsonObject = JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("fcmToken",fcmToken)
            addProperty("cif", SuperApplication.get().usersCIF)
            addProperty("password", SuperApplication.get().userPassword)
        }
        // Clears the onboarding view model's live data before the login request is issued.
        viewModel.emptyLiveData()
        viewModelLogin.getLogin(jsonObject)
        // The button is disabled while login is in flight. It is enabled again on a login error or
        // on any service-configuration result, so repeated taps cannot start parallel logins.
        binding.onboardingButton.isEnabled = false
        // The observer is attached after the request starts. LiveData delivers its current value
        // to a new observer, so a value already set when observeLogin attaches is delivered to it
        // as well.
        observeLogin()
    }

    /**
     * On failure the previous token value is kept unchanged.
     */
    private fun onCreateTaskComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            return
        }
        // Get new FCM registration token
        fcmToken = task.result
    }

    /**
     * Only SUCCESS and ERROR are handled, and every other status is ignored. SUCCESS marks the
     * user logged in and hands over to observeServiceBuilder. ERROR removes the overlay, enables
     * the button and shows a localized message. A null error response shows nothing.
     */
    private fun observeLogin(){
         viewModelLogin.user.observe(this) { resource ->
            when (resource.status) {
                 Resource.Status.SUCCESS -> {
                    Log.d("SUCCESS::::", resource.data.toString())
                    SuperApplication.get().userLoggedIn = true
                    // The stored password is cleared once the service builder succeeds, so a later
                    // autoLogin can still send it.
                    // The observer is removed after the first final result, so a later emission
                    // cannot navigate or show an error twice. Each autoLogin call attaches it
                    // again.
                    viewModelLogin.user.removeObservers(this)
                    observeServiceBuilder()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.onboardingButton.isEnabled = true
                    viewModelLogin.user.removeObservers(this)
                    resource.errorResponse?.let {
                        // Error code "7203" opens the choice dialog. Every other code gets the
                        // plain error message and is logged. In this handler any language value
                        // other than 0 selects the Arabic text.
                        if (it.errorCode == "7203") {
                            val errorMessage =
                            if (SuperApplication.get().language != 0) {
                                (it.errorMessageAr.orEmpty())
                            } else {
                                (it.errorMessageEn.orEmpty())
                            }
                            showDeviceResetMessage(errorMessage)
                        } else {
                            if (SuperApplication.get().language != 0) {
                                val errorMessage = it.errorMessageAr.orEmpty()
                                HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                            } else {
                                val errorMessage = it.errorMessageEn.orEmpty()
                                HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                            }
                            Log.d("LoginError:", it.toString())
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Builds a two-button dialog from the inflated layout. Cancel only dismisses it. Okay opens
     * ForgetPasswordActivity with the stored CIF and resetDeviceId set to true, then dismisses.
     */
    private fun showDeviceResetMessage(errorMessage: String) {
        val bindingErrorMessage = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        dialog.setView(bindingErrorMessage.root)
        val alertDialog = dialog.create()
        // An empty message falls back to the general error text and drops the device-change
        // question. A message "X" is shown as "X" followed by a newline and the question text.
        if (errorMessage.isEmpty()) {
            bindingErrorMessage.errorMessage.text = getString(R.string.general_error_message)
        } else {
            bindingErrorMessage.errorMessage.text =
                "$errorMessage\n${getString(R.string.device_change_question)}"
        }
        bindingErrorMessage.cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }
        bindingErrorMessage.okayButton.setOnClickListener {
            val intent =
                Intent(this, ForgetPasswordActivity::class.java).apply {
                    putExtra("cif", SuperApplication.get().usersCIF)
                    putExtra("resetDeviceId", true)
                }
            startActivity(intent)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }


    private fun observeServiceBuilder() {
        Log.d("observeServiceBuilder", "observeServiceBuilder")
        // Removing earlier observers first keeps repeated login successes from stacking several
        // observers on the same live data, each of which would start MainActivity.
        viewModelLogin.serviceBuilderJson.removeObservers(this)
        viewModelLogin.serviceBuilderJson.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    binding.onboardingButton.isEnabled = true
                    resource.data?.let {
                        // The configuration is written to file only when the serviceConfigurations
                        // array has at least one entry. Navigation to MainActivity happens either
                        // way.
                        if (it.getAsJsonArray("serviceConfigurations").size() > 0) {
                            HelperFunctions.writeToFile(it.toString(), this)
                        }
                        SuperApplication.get().userPassword = ""
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        // finish removes this onboarding screen from the back stack, so Back from
                        // the home screen does not return to it.
                        finish()
                    }
                }
                // On error the user stays on this screen with the button enabled and the stored
                // password kept, so another tap retries the whole login.
                Resource.Status.ERROR -> {
                    binding.onboardingButton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                }
                else -> {

                }
            }
        }
    }
    // endregion

    //region observers
    private fun observeGetJobs() {
        // This is the first link of the chain: jobs, countries, branches, account types. Each link
        // calls setRequestId, which shows the overlay, and its observer removes the overlay on
        // SUCCESS or ERROR.
        viewModel.setJobRequestId(setRequestId())
        viewModel.getJobs.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    Log.d("getJobs::", resource.data.toString())
                    // A null data value leaves the list null.
                    allJobs = resource.data as ArrayList<Jobs>?
                    viewModel.emptyLiveData()
                    // The next request starts only after this one succeeds. An error stops the
                    // chain, so every later list stays null.
                    observeGetCountries()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // In the reference-data handlers only language value 1 selects Arabic, and any
                    // other value falls back to English.
                    val errorMessage = if(SuperApplication.get().language == 1){
                        (resource.errorResponse?.errorMessageAr.orEmpty())
                    }else{
                        (resource.errorResponse?.errorMessageEn.orEmpty())
                    }
                    HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }

    private fun observeGetCountries() {
        // Second link, started by the jobs success handler. It follows the same overlay, error and
        // emptying pattern as observeGetJobs.
        viewModel.setCountryRequestId(setRequestId())
        viewModel.getCountries.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    Log.d("getCountries::", resource.data.toString())
                    allCountry = resource.data as ArrayList<Countries>?
                    viewModel.emptyLiveData()
                    // Branches load only after countries succeed.
                    observeGetBranches()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    val errorMessage = if(SuperApplication.get().language == 1){
                        (resource.errorResponse?.errorMessageAr.orEmpty())
                    }else{
                        (resource.errorResponse?.errorMessageEn.orEmpty())
                    }
                    HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }

    private fun observeGetBranches() {
        // Third link. Branches are passed to both the personal-info and the account-nature
        // activities.
        viewModel.setBranchRequestId(setRequestId())
        viewModel.getBranches.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    Log.d("getBranches::", resource.data.toString())
                    allBranch = resource.data as ArrayList<Branches>?
                    viewModel.emptyLiveData()
                    observeGetAccountTypes()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    val errorMessage = if(SuperApplication.get().language == 1){
                        (resource.errorResponse?.errorMessageAr.orEmpty())
                    }else{
                        (resource.errorResponse?.errorMessageEn.orEmpty())
                    }
                    HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }

    private fun observeGetAccountTypes() {
        // Last link. It starts no further request, so a success here leaves all four lists filled.
        viewModel.setAccountTypeRequestId(setRequestId())
        viewModel.getAccountTypes.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    allAccountType = resource.data as ArrayList<AccountTypes>?
                    Log.d("getAccountTypes::", resource.data.toString())
                    // Live data is emptied after the final result, as after every other link.
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    val errorMessage = if(SuperApplication.get().language == 1){
                        (resource.errorResponse?.errorMessageAr.orEmpty())
                    }else{
                        (resource.errorResponse?.errorMessageEn.orEmpty())
                    }
                    HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                    viewModel.emptyLiveData()
                }
                else -> {

                }
            }
        }
    }
    //endregion

    // region Helping Functions
    private fun setRequestId(): JsonObject {
        // Besides building the body, this empties the live data and shows the blur overlay. Every
        // caller therefore depends on its observer's SUCCESS or ERROR branch to remove the
        // overlay.
        val jsonObject = JsonObject()
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        viewModel.emptyLiveData()
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        return jsonObject
    }
    //endregion

    // region launchers
    private fun setupLauncher() {
        // Each launcher routes its result to its own handler. All three handlers react the same
        // way, by re-evaluating the steps on RESULT_OK.
        personalInfoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPersonalInfoResult(result)
            }
        identifyVerificationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onIdentityVerificationResult(result)
            }
        accountNatureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onAccountNatureResult(result)
            }
    }
    // endregion

    //region Handling Steps
    private fun navigateToPersonalInfo() {
        // The personal-info activity receives all four reference lists under fixed keys. A list
        // that never loaded is sent as null.
        val intent = Intent(this, OnboardingPersonalInfoActivity::class.java)
        intent.putParcelableArrayListExtra("accountTypesList",  allAccountType)
        intent.putParcelableArrayListExtra("jobTypesList",  allJobs)
        intent.putParcelableArrayListExtra("countryList",  allCountry)
        intent.putParcelableArrayListExtra("branchList",  allBranch)
        personalInfoLauncher.launch(intent)
    }
    private fun navigateToIdentifyVerification() {
        // The identity step receives no extras.
        val intent = Intent(this, IdentityVerificationActivity::class.java)
        identifyVerificationLauncher.launch(intent)
    }
    private fun navigateToAccountNature() {
        // The account-nature step receives only the account types and branches.
        val intent = Intent(this, AccountNatureActivity::class.java)
        intent.putParcelableArrayListExtra("accountTypesList",  allAccountType)
        intent.putParcelableArrayListExtra("branchList", allBranch)
        accountNatureLauncher.launch(intent)
    }
    private fun updateStepStatuses() {
        // Comparing with true maps a null flag to false. The chain then picks the screen; for
        // example, personal done with identity and nature not done shows identity verification.
        personalInfoStatus = SuperApplication.get().isAdditionalInfoProvided() == true
        identifyVerificationStatus = SuperApplication.get().identifyVerification() == true
        accountNatureStatus = SuperApplication.get().accountNatureStatus() == true
        if (!personalInfoStatus) {
            showPersonalInfoStep()
        } else if (!identifyVerificationStatus && !accountNatureStatus) {
            showIdentityVerificationStep()
        } else if (!accountNatureStatus && identifyVerificationStatus && personalInfoStatus) {
            showAccountNatureStep()
        } else if (accountNatureStatus && identifyVerificationStatus && personalInfoStatus) {
            showCongratulationStep()
        }
    }
    //endregion

    //region handling showing steps
    private fun showPersonalInfoStep() {
        // The first step hides all three check radios. Container backgrounds and foregrounds are
        // left as the layout or an earlier call set them.
        binding.personalInfoRadio.visibility = View.GONE
        binding.identityVerificationRadio.visibility = View.GONE
        binding.accountNatureRadio.visibility = View.GONE
        binding.onboardingButton.text = getString(R.string.next)
        binding.onboardingButton.setOnClickListener {
            navigateToPersonalInfo()
        }
    }
    private fun showIdentityVerificationStep() {
        // Marks personal info as done, with its radio shown and the selected background. Identity
        // and nature get the unselected background, and identity gets the translucent white
        // foreground.
        updateStepUI(
            personalInfoVisible = true,
            identityVerificationVisible = false,
            accountNatureVisible = false,
            selectedContainerRes = R.drawable.selected_container_background,
            unselectedContainerRes = R.drawable.unselected_container_background,
            highlightColor = Color.parseColor("#A1FFFFFF")
        )
        binding.onboardingButton.text = getString(R.string.next)
        binding.onboardingButton.setOnClickListener {
            navigateToIdentifyVerification()
        }
    }
    private fun showAccountNatureStep() {
        // Marks personal info and identity as done. Only account nature keeps the unselected
        // background and the highlight foreground.
        updateStepUI(
            personalInfoVisible = true,
            identityVerificationVisible = true,
            accountNatureVisible = false,
            selectedContainerRes = R.drawable.selected_container_background,
            unselectedContainerRes = R.drawable.unselected_container_background,
            highlightColor = Color.parseColor("#A1FFFFFF")
        )
        binding.onboardingButton.text = getString(R.string.next)
        binding.onboardingButton.setOnClickListener {
            navigateToAccountNature()
        }
    }
    private fun showCongratulationStep() {
        // All three radios are shown and selected. The highlight colour is fully transparent, so
        // the account-nature foreground adds no tint.
        updateStepUI(
            personalInfoVisible = true,
            identityVerificationVisible = true,
            accountNatureVisible = true,
            selectedContainerRes = R.drawable.selected_container_background,
            unselectedContainerRes = R.drawable.unselected_container_background,
            highlightColor = Color.parseColor("#00FFFFFF")
        )
        // The final step relabels the button to login.
        binding.onboardingButton.text = getString(R.string.login)
        binding.onboardingButton.setOnClickListener {
            val userCIF = SuperApplication.get().usersCIF
            // A null or empty CIF sends the user to LoginActivity and closes this screen.
            // Otherwise autoLogin runs with the stored credentials.
            if (userCIF.isNullOrEmpty() == true) {
                val intent =
                    Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                autoLogin()
            }
        }
    }
    /**
     * Each visibility flag drives both the radio visibility and the container background. For
     * example, true, false, false shows the personal radio with the selected background and gives
     * the other two the unselected background.
     */
    private fun updateStepUI(
        personalInfoVisible: Boolean,
        identityVerificationVisible: Boolean,
        accountNatureVisible: Boolean,
        @DrawableRes selectedContainerRes: Int,
        @DrawableRes unselectedContainerRes: Int,
        @ColorInt highlightColor: Int
    ) {
        // Visibilities
        binding.personalInfoRadio.visibility = if (personalInfoVisible) View.VISIBLE else View.GONE
        binding.identityVerificationRadio.visibility =
            if (identityVerificationVisible) View.VISIBLE else View.GONE
        binding.accountNatureRadio.visibility =
            if (accountNatureVisible) View.VISIBLE else View.GONE
        // Backgrounds
        binding.personalInfo.setBackgroundResource(if (personalInfoVisible) selectedContainerRes else unselectedContainerRes)
        binding.identityVerification.setBackgroundResource(
            if (identityVerificationVisible) selectedContainerRes else unselectedContainerRes
        )
        binding.accountNature.setBackgroundResource(if (accountNatureVisible) selectedContainerRes else unselectedContainerRes)
        // Foregrounds (highlighting next step)
        val highlightDrawable = ColorDrawable(highlightColor)
        // The identity foreground is cleared only when that step is shown as done. Otherwise it
        // carries the highlight.
        binding.identityVerification.foreground =
            if (identityVerificationVisible) null else highlightDrawable
        // Account nature always gets the highlight drawable. Only the transparent colour passed by
        // showCongratulationStep makes it invisible.
        binding.accountNature.foreground = highlightDrawable
    }
    //endregion


    //region Callbacks like btn listener and launcher results
    private fun onPersonalInfoResult(result: ActivityResult) {
        // A non-OK result, such as a back press, changes nothing here. An activity result is
        // delivered before onResume, so an OK result leads to updateStepStatuses running twice
        // with the same flags.
        if (result.resultCode == RESULT_OK) {
            updateStepStatuses()
        }
    }
    private fun onIdentityVerificationResult(result: ActivityResult) {
        // Same rule for the identity step: only RESULT_OK triggers a refresh from this callback.
        if (result.resultCode == RESULT_OK) {
            updateStepStatuses()
        }
    }
    private fun onAccountNatureResult(result: ActivityResult) {
        // Same rule for the account-nature step. Completing it is what moves the screen to the
        // congratulation step.
        if (result.resultCode == RESULT_OK) {
            updateStepStatuses()
        }
    }
    //endregion

}
