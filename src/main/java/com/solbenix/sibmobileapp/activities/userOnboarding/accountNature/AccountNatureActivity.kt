/*
 * Runs a three-step account setup screen: step 1 picks an account type and a branch from lists
 * passed in the launching intent and sends them, step 2 hands off to a signature upload screen,
 * and step 3 sends an encrypted password and its confirmation. One button drives every step: it
 * validates the fields of currentStep, then starts that step's request or launch. The step
 * advances only when the view model's LiveData reports SUCCESS or the upload screen returns
 * RESULT_OK. Each request path shows a blur loader and attaches its observer afresh, and that
 * observer removes the loader on success or error. Errors open a dialog with a message chosen by
 * language, and a successful password response stores the returned CIF and ends the activity with
 * RESULT_OK once its congratulation dialog closes.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.R.drawable
import com.solbenix.sibmobileapp.R.string
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.responses.AccountTypes
import com.solbenix.sibmobileapp.data.models.responses.Branches
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityAccountNatureBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class AccountNatureActivity : Hilt_AccountNatureActivity() {
    /**
     * Code of the account type picked in step 1, sent as accountType; it stays 0 until a dropdown
     * item is chosen and is set back to 0 when the picked name matches no list entry.
     */
    private var selectedAccountCode = 0
    /**
     * Code of the branch picked in step 1, sent as branchCode, with the same rules for 0 as
     * selectedAccountCode.
     */
    private var selectedBranchCode = 0

    private lateinit var binding: ActivityAccountNatureBinding
    /**
     * Registered in onCreate and launched from step 2; its callback moves from step 2 to 3 only on
     * RESULT_OK, so any other result leaves the user on step 2.
     */
    private lateinit var uploadSignLauncher: ActivityResultLauncher<Intent>
    /**
     * Scoped to this activity, so both LiveData results observed below come from one view model
     * instance that survives configuration changes.
     */
    private val viewModel: OnboardingUserRegistrationViewModel by viewModels()


    /**
     * Current step, from 1 to 3; only the success observer and the upload result callback change
     * it, and it is not saved in any Bundle, so a recreated activity starts again at step 1.
     */
    private var currentStep = 1

    /**
     * Handles the step 1 result: SUCCESS hides the loader and moves to step 2, ERROR hides it and
     * shows the server message, and any other status is ignored.
     */
    private fun observeAddAccountDetailResponse() {
        // With two observers attached, one SUCCESS would run currentStep++ twice and jump from
        // step 1 straight to step 3.
        viewModel.addAccountDetailResponse.removeObservers(this)
        viewModel.addAccountDetailResponse.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Moves from 1 to 2; showStep(2) only switches visibility, so the step 1
                    // adapters and selections stay as they were.
                    currentStep++
                    showStep(currentStep)


                }

                Resource.Status.ERROR -> {

                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )

                    // Language code 1 picks the Arabic message and any other value the English
                    // one, while the dropdowns in showStep use 0 for English and any other value
                    // for Arabic. A null errorResponse or message gives empty text, which
                    // showErrorMessage replaces with general_error_message.
                    val errorMsg = when (SuperApplication.get().getLanguage()) {
                        1 -> it.errorResponse?.errorMessageAr?.toString().orEmpty()
                        else -> it.errorResponse?.errorMessageEn?.toString().orEmpty()
                    }


                    showErrorMessage(errorMsg, this, layoutInflater)

                    viewModel.emptyLiveData()

                }

                else -> {}
            }
        }
    }

    /**
     * Handles the step 3 result: SUCCESS sets the password and account nature flags on the
     * application object, chooses the congratulation text and shows it, while ERROR mirrors the
     * step 1 error path.
     */
    private fun observePasswordResponse() {
        viewModel.passwordResponse.removeObservers(this)
        viewModel.passwordResponse.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    SuperApplication.get().accountPasswordStatus(true)

                    SuperApplication.get().accountNatureStatus(true)

                    // Text without an account number, used when data is null or is not a JSON
                    // object; in that case usersCIF and userPassword are left unchanged.
                    var congratsMsg =
                        getString(string.congratulation_your_account__sent_in_a_text_message)


                    if (it.data != null && it.data.isJsonObject) {



                        // The cif field is both stored in usersCIF and inserted into the
                        // congratulation text as the account number.
                        val cif: String = it.data["cif"].asString

                        SuperApplication.get().usersCIF = cif

                        congratsMsg = getString(
                            string.congratulation_your_account_number,
                            cif
                        )


                        // The untrimmed field text is what gets encrypted here and in the request,
                        // although the empty checks use trimmed values.
                        SuperApplication.get().userPassword =
                            Encryption.encrypt(binding.passwordEditText.text.toString())

                    }

                    showAccountCongrats(congratsMsg, this, layoutInflater)

                    viewModel.emptyLiveData()

                    Log.d("PasswordResponse::", it.data.toString())

                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )

                    val errorMsg = when (SuperApplication.get().getLanguage()) {
                        1 -> it.errorResponse?.errorMessageAr?.toString().orEmpty()
                        else -> it.errorResponse?.errorMessageEn?.toString().orEmpty()
                    }

                    showErrorMessage(errorMsg, this, layoutInflater)

                    viewModel.emptyLiveData()

                }

                else -> {}
            }
        }
    }

    /**
     * Builds the step 1 body: a new UUID requestId on every press, the registrationId from the
     * application object, the two selected codes and a fixed currencyCode of "1". For example,
     * picking a branch whose code is "12" sends branchCode as the number 12.
     */
    private fun sendAddAccountDetailRequest() {
        val accDetailsRequestJson = JsonObject()

        accDetailsRequestJson.addProperty("requestId", UUID.randomUUID().toString())

        accDetailsRequestJson.addProperty(
            "registrationId",
            SuperApplication.get().registrationId.toString()
        )
        accDetailsRequestJson.addProperty("accountType", this.selectedAccountCode)
        accDetailsRequestJson.addProperty("branchCode", this.selectedBranchCode)
        accDetailsRequestJson.addProperty("currencyCode", "1")
        Log.d("accDetailsRequestJson::", accDetailsRequestJson.toString())

        viewModel.emptyLiveData()

        viewModel.addAccountDetailRequest(accDetailsRequestJson)

        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )

        // Any earlier observer is removed first, so only one stays attached across button presses.
        observeAddAccountDetailResponse()
    }

    /**
     * Builds the step 3 body with each field passed separately through Encryption.encrypt;
     * validateInput(3) has already required the two plaintexts to be equal.
     */
    private fun sendPasswordRequest() {
        val passwordRequestJson = JsonObject()
        passwordRequestJson.addProperty("requestId", UUID.randomUUID().toString())
        passwordRequestJson.addProperty(
            "registrationId",
            SuperApplication.get().registrationId.toString()
        )
        passwordRequestJson.addProperty(
            "password",
            Encryption.encrypt(binding.passwordEditText.text.toString())
        )
        passwordRequestJson.addProperty(
            "confirmPassword",
            Encryption.encrypt(binding.confirmPasswordEditText.text.toString())
        )

        viewModel.emptyLiveData()

        viewModel.addPasswordRequest(passwordRequestJson)

        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )

        // Same pattern as step 1: the observer is reattached on each press, after the request and
        // loader have started.
        observePasswordResponse()

    }

    /**
     * Reuses the error dialog layout with a check icon. Both the button and the dismiss listener
     * set RESULT_OK and finish, so tapping the button, pressing back or any other dismissal ends
     * the activity with a success result for its caller.
     */
    private fun showAccountCongrats(
        congratsMsg: String,
        context: Context,
        layoutInflater: LayoutInflater
    ) {
        // This local binding shadows the activity's field, so binding in this method refers to the
        // dialog layout.
        val binding = ErrorMessageAlertBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)

        builder.setView(binding.root)


        val dialog = builder.create()
        binding.alertImg.setImageDrawable(getDrawable(drawable.check_circle))

// Buttons

        binding.errorMessage.text = congratsMsg
        // Calling dialog.dismiss() after finish() also fires the dismiss listener, which repeats
        // setResult and finish with the same result.
        binding.errorDialogButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
            dialog.dismiss()
        }
        dialog.setOnDismissListener   {
            setResult(RESULT_OK)
            finish()
            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * Only step 1 builds anything: it reads both lists from the intent extras and fills the two
     * dropdowns with names in the current language. Steps 2 and 3 only switch which container is
     * visible, and any other value changes nothing.
     */
    private fun showStep(step: Int) {
        when (step) {
            1 -> {

                val accountTypesList =
                    intent.getParcelableArrayListExtra<AccountTypes>("accountTypesList")

                // Both extras must be present; a missing accountTypesList or branchList makes the
                // !! throw when step 1 is shown.
                val accountTypes: List<String> = accountTypesList!!.map {
                    when (SuperApplication.get().getLanguage()) {
                        // Language 0 shows English names and any other value Arabic names; a null
                        // name becomes an empty entry in the list.
                        0 -> it.nameEn.orEmpty()
                        else -> it.nameAr.orEmpty()
                    }
                }

                binding.accountTypeEditText.apply {

                    setAdapter(
                        ArrayAdapter(
                            this@AccountNatureActivity,
                            android.R.layout.simple_dropdown_item_1line,
                            accountTypes
                        )
                    )

                    // Tapping the field opens the whole list instead of waiting for typed text.
                    setOnClickListener {
                        showDropDown()
                    }

                    onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                        val select = (parent.getItemAtPosition(position) as String)
                        // The chosen label is matched back to its entry by name in the same
                        // language, so when two entries share a name the first one's code is used;
                        // for example, matching entries with codes 3 and 5 give 3.
                        val selectedOption = accountTypesList.firstOrNull {
                            when (SuperApplication.get().getLanguage()) {
                                0 -> it.nameEn == select
                                else -> it.nameAr == select
                            }
                        }

                        Log.d("selectedAccountType::", selectedOption.toString())
                        // No matching entry or a null code stores 0.
                        selectedAccountCode = selectedOption?.code?.toInt() ?: 0
                        Log.d("selectedAccountCode::", selectedOption?.code.toString())


                    }

                }

                val branchList = intent.getParcelableArrayListExtra<Branches>("branchList")

                val branches: List<String> = branchList!!.map {
                    when (SuperApplication.get().getLanguage()) {
                        0 -> it.nameEn.orEmpty()
                        else -> it.nameAr.orEmpty()
                    }
                }

                binding.branchNameEditText.apply {

                    setAdapter(
                        ArrayAdapter(
                            this@AccountNatureActivity,
                            android.R.layout.simple_dropdown_item_1line,
                            branches
                        )
                    )

                    setOnClickListener {
                        showDropDown()
                    }

                    onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                        val select = (parent.getItemAtPosition(position) as String)
                        val selectedOption = branchList.firstOrNull {
                            when (SuperApplication.get().getLanguage()) {
                                0 -> it.nameEn == select
                                else -> it.nameAr == select
                            }
                        }

                        Log.d("selectedBranch::", selectedOption.toString())
                        selectedBranchCode = selectedOption?.code?.toInt() ?: 0
                        Log.d("selectedBranchCode::", selectedOption?.code.toString())


                    }

                }

                binding.step1.visibility = View.VISIBLE
                binding.step2.visibility = View.GONE
                binding.step3.visibility = View.GONE

            }

            2 -> {
                binding.step1.visibility = View.GONE
                binding.step2.visibility = View.VISIBLE
                binding.step3.visibility = View.GONE
            }

            3 -> {

                binding.step1.visibility = View.GONE
                binding.step2.visibility = View.GONE
                binding.step3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts UploadSignActivity through the launcher registered in onCreate; progress continues in
     * that launcher's callback, not here.
     */
    private fun showUploadSignatureStep() {
        val intent = Intent(this, UploadSignActivity::class.java)
        uploadSignLauncher.launch(intent)

    }

    /**
     * Shows the first failing message and returns false, so one press opens at most one dialog;
     * step 2 has nothing to check and any other step passes.
     */
    private fun validateInput(step: Int): Boolean {

        when (step) {

            1 -> {
                // The check is on the field text only; the codes that are sent come from the item
                // listeners.
                val accountType = binding.accountTypeEditText.text.toString().trim()
                val branchName = binding.branchNameEditText.text.toString().trim()

                if (accountType.isEmpty()) {

                    val errorMessage = getString(string.account_type_is_required)
                   showErrorMessage(errorMessage,this,layoutInflater)
                    return false
                }

                if (branchName.isEmpty()) {
                    val errorMessage = getString(string.branch_name_is_required)
                    showErrorMessage(errorMessage,this,layoutInflater)
                    return false
                }


                return true
            }

            2 -> {


                return true
            }

            3 -> {

                // Trimming rejects input made only of spaces, so "   " counts as empty.
                val password = binding.passwordEditText.text.toString().trim()
                val confirmPassword = binding.confirmPasswordEditText.text.toString().trim()

                if (password.isEmpty()) {
                    val errorMessage = getString(string.password_is_required)
                    showErrorMessage(errorMessage,this,layoutInflater)
                    return false
                }

                if (confirmPassword.isEmpty()) {
                    val errorMessage = getString(string.please_confirm_your_password)
                    showErrorMessage(errorMessage,this,layoutInflater)
                    return false
                }

                // The match check is on the untrimmed values that are actually sent.
                if (binding.passwordEditText.text.toString() != binding.confirmPasswordEditText.text.toString()) {
                    val errorMessage = getString(string.passwords_do_not_match)
                    showErrorMessage(errorMessage,this,layoutInflater)
                    return false
                }
                return true
            }

            else -> return true
        }

    }

    /**
     * Inflates the layout and shows step 1 before the button is wired, so the dropdowns are filled
     * on first display. The launcher is registered here during creation, because the Activity
     * Result API requires registration before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountNatureBinding.inflate(layoutInflater)

        setContentView(binding.root)
        showStep(currentStep)

        // Each press validates the current step first; steps 1 and 3 send a request and wait for
        // its observer to advance, and step 2 opens the upload screen.
        binding.identityButton.setOnClickListener {

            if (validateInput(currentStep)) {

                when (currentStep) {

                    1 -> {
                        sendAddAccountDetailRequest()
                    }

                    2 -> showUploadSignatureStep()

                    3 -> {
                        sendPasswordRequest()
                    }

                    else -> {}

                }
            }

        }
        uploadSignLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->

                if (result.resultCode == RESULT_OK) {

                    // Moves from 2 to 3 and shows the password fields.
                    currentStep++
                    showStep(currentStep)

                }
            }
    }
    /**
     * Shows a dialog with one button that only closes it. It builds its own binding, which shadows
     * the activity's, and uses the context and inflater it is given.
     */
    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater) {
        val binding = ErrorMessageAlertBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)

        builder.setView(binding.root)

        val dialog = builder.create()


// Buttons

        if (message.isEmpty()) {
            // An empty message, such as one from an error response without text, falls back to
            // general_error_message.
            binding.errorMessage.text = context.getString(R.string.general_error_message)
        } else {
            binding.errorMessage.text = message
        }

        binding.errorDialogButton.setOnClickListener {
            dialog.dismiss()

        }

        dialog.setOnDismissListener {
            dialog.dismiss()

        }




        dialog.show()

    }

    // The handler DialogDismissListener calls when showErrorMessage's dialog is dismissed.
    companion object {
        @JvmStatic fun onErrorDialogDismiss(dialog: AlertDialog, dialogInterface: DialogInterface) = dialog.dismiss()
    }
}
