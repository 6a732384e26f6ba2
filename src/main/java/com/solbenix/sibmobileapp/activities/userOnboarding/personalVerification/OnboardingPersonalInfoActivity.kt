/*
 * Collects the customer's personal details as one screen that shows a single section at a time.
 * currentStep decides which section is visible, showStep changes it, and onNextClick checks the
 * visible section before picking the next one. The spouse section is skipped unless the status is
 * married, and the work-details section is skipped unless the customer works. Contact details pass
 * through a chain: validateContact builds fullPhoneNumber, a confirmation dialog sends the phone
 * registration, the phone and e-mail verification screens answer through their launchers, and step
 * 2 appears only after the e-mail screen returns RESULT_OK. Answers wait in fields until
 * sendAdditionalUserInfo gathers them into one request.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.AdditionalUserInfo
import com.solbenix.sibmobileapp.data.models.OnboardingEmailRegistration
import com.solbenix.sibmobileapp.data.models.OnboardingPhoneRegistration
import com.solbenix.sibmobileapp.data.models.responses.AvailableMobileCode
import com.solbenix.sibmobileapp.data.models.responses.Countries
import com.solbenix.sibmobileapp.data.models.responses.Jobs
import com.solbenix.sibmobileapp.data.models.responses.OnboardingCities
import com.solbenix.sibmobileapp.data.models.responses.OnboardingStates
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityOnboardingPersonalInfoBinding
import com.solbenix.sibmobileapp.databinding.DialogSearchableSpinnerBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.spannable
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

/**
 * Onboarding step 1, in the order of the layout's sections: e-mail and phone (step 1, each
 * confirmed with a code on its own screen), the American-citizen question (step 2), the mother's
 * name (3), marital status (4), spouse and children when married (5), home address (6), work status
 * (7) and work details when working (8). The answers go to updateExtraKyc, then step 9 says it is
 * done and the button returns RESULT_OK to the onboarding steps.
 */
@AndroidEntryPoint
class OnboardingPersonalInfoActivity : Hilt_OnboardingPersonalInfoActivity() {

    /**
     * Inflated in onCreate before any view is touched; every handler and observer reaches its
     * views through it.
     */
    lateinit var binding: ActivityOnboardingPersonalInfoBinding
    /**
     * ViewModelLazy creates the view model on first access, which is the observe calls in
     * onCreate.
     */
    val viewModel: OnboardingUserRegistrationViewModel by ViewModelLazy(
        OnboardingUserRegistrationViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        ViewModelExtrasProvider(null, this)
    )

    /**
     * Its RESULT_OK starts the e-mail registration; see onPhoneVerificationResult.
     */
    private lateinit var phoneVerificationLauncher: ActivityResultLauncher<Intent>
    /**
     * Its RESULT_OK is the only way from step 1 to step 2.
     */
    private lateinit var emailVerificationLauncher: ActivityResultLauncher<Intent>

    /**
     * Only showStep writes it, and onNextClick only passes it values from 1 to 9.
     */
    private var currentStep = 1
    /**
     * Same order as the flagsSpinner items, so the spinner's selected position indexes this list.
     * It stays empty until the codes load.
     */
    private var mobileCodes: List<AvailableMobileCode> = emptyList()
    /**
     * Country code and local number with no plus sign. validateContact sets it; the confirmation
     * dialog and the phone verification intent read it.
     */
    private var fullPhoneNumber = ""

    // 0 until chosen: 1 single, 2 married, 3 other.
    private var martialStatus = 0
    /**
     * null until a work answer is tapped; step 7 does not advance while it is null.
     */
    private var isWorking: Boolean? = null
    /**
     * null until an answer is tapped; step 2 does not advance while it is null.
     */
    private var isAmerican: Boolean? = null
    /**
     * Set only by the country dialog. A name that matches no entry leaves it null, which stops
     * validateHomeAddress.
     */
    private var selectedCountry: Countries? = null
    /**
     * Cleared whenever another country is chosen.
     */
    private var selectedState: OnboardingStates? = null
    private var selectedCity: OnboardingCities? = null
    /**
     * Its code is sent as jobTitle only when isWorking is true.
     */
    private var selectedJob: Jobs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val textColor = ContextCompat.getColor(this, R.color.primaryTextColor)
        binding.termsTextView.text = spannable(TermsPolicySpannableProvider(textColor, this))

        // Registered before the activity is started, as launchers must be.
        phoneVerificationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPhoneVerificationResult(result)
            }
        emailVerificationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onEmailVerificationResult(result)
            }

        // Observed once here, so a second attempt does not add a second observer.
        observePhoneRegistrationResult()
        observeEmailRegistrationResult()
        observeAdditionalUserInfoResult()

        // Reads the country and job lists from the intent once; the pickers keep those lists for
        // the life of the screen.
        setupLists()

        binding.single.setOnClickListener { selectSingleStatus() }
        binding.yesMarriageCheck.setOnClickListener { selectMarriedStatus() }
        binding.otherCheck.setOnClickListener { selectOtherStatus() }
        binding.yesWorkCheck.setOnClickListener { selectWorking() }
        binding.noWorkCheck.setOnClickListener { selectNoWork() }
        binding.yesAmerican.setOnClickListener { selectYesAmerican() }
        binding.notAmerican.setOnClickListener { selectNotAmerican() }
        // Every change of step goes through this button; the answer taps above only record
        // choices.
        binding.onboardingPersonalButton.setOnClickListener { onNextClick() }

        // currentStep starts at 1, so the screen opens on the contact section.
        showStep(currentStep)

        // Without a network the codes are never requested and mobileCodes stays empty, so
        // validateContact stops every attempt at its mobile-code check.
        if (Validation.isNetworkAvailable(this, layoutInflater)) {
            observeAvailableMobileCodes()
        }
    }

    //region metadata lists
    private fun observeAvailableMobileCodes() {
        // Sends the request and also attaches the observer; onCreate is the only caller, so one
        // observer is added.
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.setAvailableMobileCodeRequestId(request)
        // Other statuses keep the blur; only SUCCESS or ERROR removes it.
        viewModel.getAvailableMobileCode.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // Only the codes the bank takes are offered in the flags spinner.
                    mobileCodes = resource.data.orEmpty().filter { it.isAvailable }
                    // One item per entry of mobileCodes, in the same order, each shown as a plus
                    // sign and the code: code 44 shows as +44.
                    binding.flagsSpinner.adapter = ArrayAdapter(
                        this,
                        R.layout.flag_spinner_item_style,
                        mobileCodes.map { "+" + it.code }
                    )
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    showServerError(resource)
                }
                else -> {}
            }
        }
    }

    /**
     * Countries (with their states and cities) and jobs come from the onboarding steps screen,
     * which loaded them from the metadata endpoints.
     */
    private fun setupLists() {
        // A missing extra gives an empty list, so the picker opens empty and no country can be
        // chosen.
        val countries = intent.getParcelableArrayListExtra<Countries>("countryList") ?: arrayListOf()
        val jobs = intent.getParcelableArrayListExtra<Jobs>("jobTypesList") ?: arrayListOf()

        // The pickers open a searchable list instead of the keyboard.
        binding.countryAutoCompleteText.isFocusable = false
        binding.stateAutoCompleteTextView.isFocusable = false
        binding.cityAutoCompleteTextView.isFocusable = false
        binding.jobTitleEditText.isFocusable = false

        binding.countryAutoCompleteText.setOnClickListener { openCountryDialog(countries) }
        // Before a country is chosen this list is empty. States come from the chosen country, and
        // cities come from the chosen state.
        binding.stateAutoCompleteTextView.setOnClickListener {
            openStateDialog(selectedCountry?.onboardingStates.orEmpty())
        }
        binding.cityAutoCompleteTextView.setOnClickListener {
            openCityDialog(selectedState?.cities.orEmpty())
        }
        binding.jobTitleEditText.setOnClickListener { openJobDialog(jobs) }
    }

    /**
     * language 1 picks the Ar name, any other value the En name. A null name becomes an empty
     * string.
     */
    private fun localName(nameEn: String?, nameAr: String?): String =
        if (SuperApplication.get().language == 1) nameAr.orEmpty() else nameEn.orEmpty()

    /**
     * All four pickers share this list dialog with a search box. onSelected gets the dialog, so
     * each caller closes it after storing the pick.
     */
    private fun showSearchDialog(
        adapter: ArrayAdapter<String>,
        watcher: TextWatcher,
        onSelected: (Dialog, String) -> Unit
    ) {
        val dialogBinding = DialogSearchableSpinnerBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.listView.adapter = adapter
        dialogBinding.editText.addTextChangedListener(watcher)
        // The adapter holds the filtered names, so the position is read through it.
        dialogBinding.listView.setOnItemClickListener { _, _, position, _ ->
            onSelected(dialog, adapter.getItem(position).orEmpty())
        }
        dialog.show()
    }

    private fun openCountryDialog(countries: List<Countries>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            countries.map { localName(it.nameEn, it.nameAr) })
        showSearchDialog(adapter, CountrySpinnerTextWatcher(adapter)) { dialog, name ->
            onCountryItemSelected(countries, dialog, name)
        }
    }

    private fun onCountryItemSelected(countries: List<Countries>, dialog: Dialog, name: String) {
        // Matched back by display name. When two countries share a local name the first one wins,
        // and no match leaves selectedCountry null.
        selectedCountry = countries.firstOrNull { localName(it.nameEn, it.nameAr) == name }
        binding.countryAutoCompleteText.setText(name)
        // The state and city of an earlier country no longer apply.
        selectedState = null
        selectedCity = null
        binding.stateAutoCompleteTextView.setText("")
        binding.cityAutoCompleteTextView.setText("")
        dialog.dismiss()
    }

    private fun openStateDialog(states: List<OnboardingStates>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            states.map { localName(it.nameEn, it.nameAr) })
        showSearchDialog(adapter, StateSpinnerTextWatcher(adapter)) { dialog, name ->
            onStateItemSelected(states, dialog, name)
        }
    }

    private fun onStateItemSelected(states: List<OnboardingStates>, dialog: Dialog, name: String) {
        // Same name match as for countries. A new state also clears the city, one level down.
        selectedState = states.firstOrNull { localName(it.nameEn, it.nameAr) == name }
        binding.stateAutoCompleteTextView.setText(name)
        selectedCity = null
        binding.cityAutoCompleteTextView.setText("")
        dialog.dismiss()
    }

    private fun openCityDialog(cities: List<OnboardingCities>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            cities.map { localName(it.nameEn, it.nameAr) })
        showSearchDialog(adapter, CitySpinnerTextWatcher(adapter)) { dialog, name ->
            onCityItemSelected(cities, dialog, name)
        }
    }

    private fun onCityItemSelected(cities: List<OnboardingCities>, dialog: Dialog, name: String) {
        selectedCity = cities.firstOrNull { localName(it.nameEn, it.nameAr) == name }
        binding.cityAutoCompleteTextView.setText(name)
        dialog.dismiss()
    }

    private fun openJobDialog(jobs: List<Jobs>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            jobs.map { localName(it.nameEn, it.nameAr) })
        showSearchDialog(adapter, JobDropdownTextWatcher(adapter)) { dialog, name ->
            onJobItemSelected(jobs, dialog, name)
        }
    }

    private fun onJobItemSelected(jobs: List<Jobs>, dialog: Dialog, name: String) {
        // A name with no matching job leaves selectedJob null, which step 8 rejects.
        selectedJob = jobs.firstOrNull { localName(it.nameEn, it.nameAr) == name }
        binding.jobTitleEditText.setText(name)
        dialog.dismiss()
    }
    //endregion

    //region choices
    private fun check(image: ImageView, checked: Boolean) {
        // Only swaps the image; the caller keeps the answer in its own field.
        image.setImageResource(if (checked) R.drawable.checked else R.drawable.uncheck)
    }

    /**
     * The three images are set together, so one shows checked for 1, 2 or 3, and none shows
     * checked for any other value.
     */
    private fun selectMartialStatus(status: Int) {
        martialStatus = status
        check(binding.singleCheckImage, status == 1)
        check(binding.yesMarriageCheckImage, status == 2)
        check(binding.otherCheckImage, status == 3)
    }

    private fun selectSingleStatus() = selectMartialStatus(1)

    private fun selectMarriedStatus() = selectMartialStatus(2)

    private fun selectOtherStatus() = selectMartialStatus(3)

    private fun selectWorking() {
        isWorking = true
        check(binding.yesWorkCheckImage, true)
        check(binding.noWorkCheck, false)
    }

    private fun selectNoWork() {
        isWorking = false
        check(binding.yesWorkCheckImage, false)
        check(binding.noWorkCheck, true)
    }

    /**
     * Each answer sets the flag and both images together, so the last tap wins.
     */
    private fun selectYesAmerican() {
        isAmerican = true
        check(binding.yesAmericanCheckImage, true)
        check(binding.notAmericanCheckImage, false)
    }

    private fun selectNotAmerican() {
        isAmerican = false
        check(binding.yesAmericanCheckImage, false)
        check(binding.notAmericanCheckImage, true)
    }
    //endregion

    //region steps
    private fun showStep(step: Int) {
        // Every section is set on each call, so only the section of the given step stays visible;
        // a value outside 1 to 9 hides them all.
        currentStep = step
        binding.registrationStep1.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.termsTextView.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.americanCitizen2.visibility = if (step == 2) View.VISIBLE else View.GONE
        binding.motherNameStep3.visibility = if (step == 3) View.VISIBLE else View.GONE
        binding.martialStatusStep4.visibility = if (step == 4) View.VISIBLE else View.GONE
        binding.spouseNameStep5.visibility = if (step == 5) View.VISIBLE else View.GONE
        binding.homeAddressStep6.visibility = if (step == 6) View.VISIBLE else View.GONE
        binding.workStatusStep7.visibility = if (step == 7) View.VISIBLE else View.GONE
        binding.workInfoStep8.visibility = if (step == 8) View.VISIBLE else View.GONE
        binding.finishStep9.visibility = if (step == 9) View.VISIBLE else View.GONE
        // Step 1 uses step1, step 9 uses step3, and steps 2 to 8 share step2; step 6, for example,
        // shows step2.
        binding.stepImage.setImageResource(
            when (step) {
                1 -> R.drawable.step1
                9 -> R.drawable.step3
                else -> R.drawable.step2
            }
        )
        // Only step 9 labels the button finish; that click returns RESULT_OK.
        binding.onboardingPersonalButton.text =
            getString(if (step == 9) R.string.finish else R.string.next)
    }

    private fun showMessage(messageRes: Int) {
        HelperFunctions.showErrorMessage(getString(messageRes), this, layoutInflater)
    }

    /**
     * Null text is passed on as null; the Boolean from Validation.checkNotEmpty decides whether
     * the step moves on.
     */
    private fun isFilled(text: CharSequence?, messageRes: Int): Boolean =
        Validation.checkNotEmpty(this, text?.toString(), messageRes, layoutInflater)

    private fun onNextClick() {
        // Each branch checks only the visible section. On failure the step stays; on success it
        // moves forward. No branch goes back to an earlier step.
        when (currentStep) {
            // Valid details only open the confirmation dialog; step 2 comes later, from the
            // verification results.
            1 -> if (validateContact()) showPhoneConfirmation()

            2 -> when (isAmerican) {
                null -> showMessage(R.string.please_checkhave_us_document_or_not)
                // Yes does not move on. It opens the confirmation alert that can send the citizen
                // request.
                true -> showAmericanAlert()
                false -> showStep(3)
            }

            3 -> if (isFilled(binding.motherNameEditText.text, R.string.your_motherfull_name)) showStep(4)

            // Example: martialStatus 3 skips step 5 and goes to 6, so the spouse fields are never
            // checked.
            4 -> when (martialStatus) {
                0 -> showMessage(R.string.please_select_your_martial_status)
                // Only a married customer is asked for the spouse and children.
                2 -> showStep(5)
                else -> showStep(6)
            }

            // Both fields must be non-empty. The child count is not parsed here;
            // sendAdditionalUserInfo turns text that is not a number into 0.
            5 -> if (isFilled(binding.spouseNameEditText.text, R.string.spouse_s_name_is_required) &&
                isFilled(binding.numberOfChildrenEditText.text, R.string.number_of_children_is_required)
            ) showStep(6)

            6 -> if (validateHomeAddress()) showStep(7)

            // Not working sends the request from step 7 and skips step 8; step 9 then comes from
            // the response observer.
            7 -> when (isWorking) {
                null -> showMessage(R.string.please_select_your_work_)
                true -> showStep(8)
                false -> sendAdditionalUserInfo()
            }

            // The job is checked before the address, so each click shows at most one message.
            8 -> if (selectedJob == null) {
                showMessage(R.string.job_title_is_required)
            } else if (isFilled(binding.jobAddressEditText.text, R.string.job_address_is_required)) {
                sendAdditionalUserInfo()
            }

            // Returns RESULT_OK with no extras.
            9 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun validateContact(): Boolean {
        // The e-mail is trimmed, but the phone only loses its spaces: 07 911 123 is checked as
        // 07911123.
        val email = binding.userEmailTxt.text.toString().trim()
        val phone = binding.userNewPhoneTxt.text.toString().replace(" ", "")
        if (!Validation.checkEmail(this, email)) {
            return false
        }
        // The adapter was built from mobileCodes in order, so the position indexes it. An empty
        // spinner reports -1, which getOrNull turns into null.
        val mobileCode = mobileCodes.getOrNull(binding.flagsSpinner.selectedItemPosition)
        // Without the mobile codes (not loaded yet) no number can be checked.
        if (mobileCode == null) {
            showMessage(R.string.login_phone_number_validation)
            return false
        }
        // The regex of the selected code decides whether the number passes.
        if (!Validation.checkIntlPhoneNumber(this, phone, mobileCode.regex)) {
            return false
        }
        // The number is sent with its country code and without the local leading 0.
        fullPhoneNumber = mobileCode.code + phone.removePrefix("0")
        return true
    }

    private fun validateHomeAddress(): Boolean {
        // Checks run in order and stop at the first failure, so only that failure's message shows.
        return when {
            selectedCountry == null -> { showMessage(R.string.select_country); false }
            selectedState == null -> { showMessage(R.string.state_msg); false }
            selectedCity == null -> { showMessage(R.string.city_msg); false }
            !isFilled(binding.homeAddressEditText.text, R.string.home_address_msg) -> false
            // The house number must parse as an integer after trimming: 12 with spaces around it
            // passes, 12a shows home_no_msg.
            binding.homeNoEditText.text.toString().trim().toIntOrNull() == null -> {
                showMessage(R.string.home_no_msg); false
            }
            else -> isFilled(binding.addHomeAddressEditText.text, R.string.add_home_address_msg)
        }
    }
    //endregion

    //region phone and e-mail
    private fun showPhoneConfirmation() {
        val textColor = ContextCompat.getColor(this, R.color.primaryTextColor)
        val varColor = ContextCompat.getColor(this, R.color.primary)
        val alertBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(alertBinding.root)
        val dialog = builder.create()
        // Shows fullPhoneNumber so the customer can check it before the code is sent.
        alertBinding.errorMessage.text =
            spannable(OnboardingPhoneNumberMessage(textColor, this, varColor, fullPhoneNumber))
        // The number is captured when the dialog is built; validateContact set it just before.
        alertBinding.okayButton.setOnClickListener { confirmPhoneNumber(dialog, fullPhoneNumber) }
        alertBinding.cancelButton.setOnClickListener { dismissPhoneAlert(dialog) }
        dialog.show()
    }

    private fun dismissPhoneAlert(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.dismiss()
    }

    /**
     * Without a network the dialog only closes: nothing is sent and the button stays enabled.
     */
    private fun confirmPhoneNumber(dialog: androidx.appcompat.app.AlertDialog, phone: String) {
        dialog.dismiss()
        if (Validation.isNetworkAvailable(this, layoutInflater)) {
            // The result callback enables it again.
            binding.onboardingPersonalButton.isEnabled = false
            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            viewModel.emptyLiveData()
            // Each attempt gets a fresh requestId.
            viewModel.registerPhoneUser(OnboardingPhoneRegistration(UUID.randomUUID().toString(), phone))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observePhoneRegistrationResult() {
        // The callback is cast to (Any) -> Unit for FunctionObserver; the @Suppress hides the
        // unchecked-cast warning that cast raises.
        viewModel.registerUserPhoneResponse.observe(
            this,
            FunctionObserver(OnboardingPhoneRegistrationResultCallback(this) as (Any) -> Unit)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeEmailRegistrationResult() {
        viewModel.registerEmailResponse.observe(
            this,
            FunctionObserver(OnboardingEmailRegistrationResultCallback(this) as (Any) -> Unit)
        )
    }

    /**
     * phone/start answers the registration's id: it is kept in SuperApplication (and its
     * preferences) for the verification screens and every later onboarding request.
     */
    fun navigateToPhoneVerification() {
        // If the response has no registrationId, the id stored before stays in place.
        viewModel.registerUserPhoneResponse.value?.data?.get("registrationId")?.let {
            SuperApplication.get().setRegistrationId(it.asString)
        }
        val intent = Intent(this, OnboardingPhoneVerificationActivity::class.java)
        // The full number built by validateContact, with country code and no leading 0.
        intent.putExtra("mobileNo", fullPhoneNumber)
        phoneVerificationLauncher.launch(intent)
    }

    /**
     * Public, so code outside the class can call it. The e-mail sent is the same trimmed field
     * text that registerEmailUser received.
     */
    fun navigateToEmailVerification() {
        val intent = Intent(this, OnboardingEmailVerificationActivity::class.java)
        intent.putExtra("email", binding.userEmailTxt.text.toString().trim())
        emailVerificationLauncher.launch(intent)
    }

    private fun onPhoneVerificationResult(result: ActivityResult) {
        // The e-mail's code is asked for once the phone is verified, under the same registration.
        if (result.resultCode == RESULT_OK) {
            binding.onboardingPersonalButton.isEnabled = false
            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            viewModel.registerEmailUser(
                OnboardingEmailRegistration(
                    UUID.randomUUID().toString(),
                    SuperApplication.get().registrationId.toString(),
                    binding.userEmailTxt.text.toString().trim()
                )
            )
        }
    }

    private fun onEmailVerificationResult(result: ActivityResult) {
        // Any other result leaves the screen on step 1.
        if (result.resultCode == RESULT_OK) {
            showStep(2)
        }
    }
    //endregion

    //region American citizen
    private fun showAmericanAlert() {
        val alertBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(alertBinding.root)
        val dialog = builder.create()
        // The answer is confirmed first: a US citizen cannot open the account.
        alertBinding.errorMessage.text =
            getString(R.string.you_hold_a_green_card_or_american_citizenship) + "\n" + getString(R.string.yes)
        // Okay closes the alert and sends the citizen request. Cancel only closes it, so the
        // screen stays on step 2 with isAmerican true, and the next click shows the alert again.
        alertBinding.okayButton.setOnClickListener {
            dialog.dismiss()
            handleAmericanCitizen()
        }
        alertBinding.cancelButton.setOnClickListener { dismissAmericanAlert(dialog) }
        dialog.show()
    }

    private fun dismissAmericanAlert(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.dismiss()
    }

    /**
     * Tells the bank that the customer is a US citizen; the bank then refuses the registration and
     * the callback closes this screen.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleAmericanCitizen() {
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        // The id stored from the phone registration response.
        request.addProperty("registrationId", SuperApplication.get().registrationId)
        request.addProperty("americanCitizen", true)
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.emptyLiveData()
        viewModel.addUpdateAmericanCitizenRequest(request)
        // Earlier observers are removed first, so only one observer remains however often the
        // alert is confirmed.
        viewModel.updateAmericanCitizenResponse.removeObservers(this)
        viewModel.updateAmericanCitizenResponse.observe(
            this,
            FunctionObserver(AmericanCitizenResultCallback(this) as (Any) -> Unit)
        )
    }
    //endregion

    //region extra KYC
    private fun sendAdditionalUserInfo() {
        // With no network nothing is sent and the step stays.
        if (!Validation.isNetworkAvailable(this, layoutInflater)) {
            return
        }
        // The spouse name and children are sent only for status 2; any other status sends an empty
        // name and 0.
        val married = martialStatus == 2
        // Codes arrive as strings and are sent as integers: code 12 is sent as 12, and a null or
        // non-numeric code is sent as 0. The address fields are sent whatever the work answer.
        val info = AdditionalUserInfo(
            registrationId = SuperApplication.get().registrationId.toString(),
            motherName = binding.motherNameEditText.text.toString().trim(),
            martialStatus = martialStatus,
            spouseName = if (married) binding.spouseNameEditText.text.toString().trim() else "",
            numberOfChildren = if (married) binding.numberOfChildrenEditText.text.toString().trim().toIntOrNull() ?: 0 else 0,
            jobTitle = if (isWorking == true) selectedJob?.code?.toIntOrNull() ?: 0 else 0,
            jobAddress = if (isWorking == true) binding.jobAddressEditText.text.toString().trim() else "",
            country = selectedCountry?.code?.toIntOrNull() ?: 0,
            state = selectedState?.code?.toIntOrNull() ?: 0,
            city = selectedCity?.code?.toIntOrNull() ?: 0,
            homeNo = binding.homeNoEditText.text.toString().trim().toIntOrNull() ?: 0,
            homeAddress = binding.homeAddressEditText.text.toString().trim(),
            addHomeAddress = binding.addHomeAddressEditText.text.toString().trim()
        )
        // The model becomes a JSON tree so that requestId can be added beside its fields.
        val request = Gson().toJsonTree(info).asJsonObject
        request.addProperty("requestId", UUID.randomUUID().toString())

        // Stays disabled until the response observer re-enables it on SUCCESS or ERROR.
        binding.onboardingPersonalButton.isEnabled = false
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.emptyLiveData()
        viewModel.addAdditionalUserInfo(request)
    }

    private fun observeAdditionalUserInfoResult() {
        // Other statuses change nothing.
        viewModel.additionalUserInfoResponse.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    binding.onboardingPersonalButton.isEnabled = true
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // The onboarding steps screen reads this flag to mark step 1 done.
                    SuperApplication.get().updateUserInfoStatus(true)
                    // Step 9 follows only a SUCCESS. An ERROR keeps the current step, so the same
                    // button sends again.
                    showStep(9)
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    binding.onboardingPersonalButton.isEnabled = true
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    showServerError(resource)
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }
    //endregion

    private fun showServerError(resource: Resource<*>) {
        // language 1 shows the Ar message, any other value the En message; a missing error
        // response shows an empty message.
        val message = if (SuperApplication.get().language == 1) {
            resource.errorResponse?.errorMessageAr
        } else {
            resource.errorResponse?.errorMessageEn
        }
        HelperFunctions.showErrorMessage(message.orEmpty(), this, layoutInflater)
    }
}
