/*
 * Runs one screen in two modes, chosen by the "isRequestNewChequeBook" boolean extra: submitting a
 * new cheque-book request, or querying a cheque's cashing status. In both modes, focusing the
 * account field loads the user's accounts through TransferViewModel and opens a picker dialog. The
 * chosen account number is written back into the field. Request mode first loads leaf-count and
 * price lists from ChequeBookViewModel into a drop-down. Each network call shows a blur overlay
 * and attaches a LiveData observer; on SUCCESS or ERROR it removes the overlay, detaches that
 * observer and calls the view model's emptyLiveData. A successful submission or status check shows
 * a dialog whose closing sets RESULT_OK and finishes the activity.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityChequeBookRequestBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import org.json.JSONObject

/**
 * Implements AccountInquiryListAdapter.AccountItemListener so the account list adapter created in
 * showAccounts can report taps back through onItemAccountClicked.
 */
@AndroidEntryPoint
class RequestChequeBookActivity : Hilt_RequestChequeBookActivity(), AccountInquiryListAdapter.AccountItemListener {
    lateinit var binding: ActivityChequeBookRequestBinding
    
    private val viewModel: ChequeBookViewModel by viewModels()
    /**
     * Parallel to issuePricePerLeavesArray by index: the leaf count at position i is priced by the
     * entry at position i. For example, a cleaned config of "25,50" with prices "10,20" gives
     * ["25","50"] and ["10","20"], so choosing "50" fills the amount with "20".
     */
    private var numberOfLeavesArray: List<String>? = null
    /**
     * Holds the cleaned comma-separated leaf string before it is split; the continue-button
     * handler uses a local of the same name read from the view, not this field.
     */
    private var numberOfLeaves: String? = null
    
    private var issuePricePerLeavesArray: List<String>? = null
    private var issuePricePerLeaves: String? = null
    
    /**
     * These three are set by onItemAccountClicked or by the picker's OK button; only accountNumber
     * is written back into the account field.
     */
    private var accountNumber: String? = null
    private var accountTypeId: String? = null
    private var accountBranch: String? = null
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private val viewModelAccounts: TransferViewModel by viewModels()

    private var ownerAccounts = arrayListOf<UsersAccounts>()
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var alertDialog: AlertDialog
    
    private val genericViewModel: GenericViewModel by viewModels()
    /**
     * Sent as the "fee" property of the new cheque-book request.
     */
    private var fees: Double? = 0.0
    /**
     * Sent as the "serviceId" property of the new cheque-book request; onCreate assigns the same
     * value again.
     */
    private var newChequeBookServiceId: String? = "130"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChequeBookRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        // Clicking the toolbar goes back.
        binding.toolbar.generalToolbar.setOnClickListener {
            finish()
        }
        // add listener to home icon.
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            true
        }

        // No keyboard appears on focus; gaining focus instead triggers the account inquiry below,
        // and the picker clears focus afterwards so the next tap can refocus and reload.
        binding.accountEditText.showSoftInputOnFocus = false

        binding.accountEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                getUsersAccounts()
            }
        }

        // The `!!` requires the launching intent to carry extras; getBoolean returns false when
        // the key is absent, which selects status-check mode.
        val isRequestChequeBook = intent.extras!!.getBoolean("isRequestNewChequeBook")
        newChequeBookServiceId = "130"
        Log.d("isRequestNewChequeBook", isRequestChequeBook.toString())


        when (isRequestChequeBook) {
            true -> {
                binding.toolbar.toolbarTitle.text = getString(R.string.request_chequebook)
                // The config request is sent before the button listener is set; submission later
                // reads the leaf and amount fields as text, not the config arrays.
                getChequeBookConfig()
                binding.continueButton.setOnClickListener {
                    val account = binding.accountEditText.text.toString()
                    // Checks run in order: account, then leaves, then amount. Each later field is
                    // checked only if the earlier one passed, and the request is sent only when
                    // all three pass.
                    val isAccountValid = Validation.checkNotEmpty(this, account, R.string.account_number_validation, layoutInflater)
                    if (isAccountValid) {
                        val numberOfLeaves = binding.numberOfLeaves.text.toString()
                        val isNumberOfLeavesValid = Validation.checkNotEmpty(this, numberOfLeaves, R.string.cheque_leaves_validation, layoutInflater)
                        if (isNumberOfLeavesValid) {
                            val amount = binding.textAmount.text.toString()
                            val isAmountValid = Validation.checkNotEmpty(this, amount, R.string.validation_cash_in_amount_empty, layoutInflater)
                            if (isAmountValid) {
                                submitNewChequeBookRequest()
                            }
                        }
                    }
                }
            }
            false -> {
                binding.toolbar.toolbarTitle.text = getString(R.string.check_cheque_cashing_status)
                // Status mode hides the leaf and amount inputs and shows the cheque-number input
                // instead.
                binding.labelNoLeaves.visibility = View.GONE
                binding.numberOfLeaves.visibility = View.GONE
                binding.amountLabel.visibility = View.GONE
                binding.textAmount.visibility = View.GONE
                binding.chequeNumberTxt.visibility = View.VISIBLE
                binding.continueButton.visibility = View.VISIBLE
                binding.continueButton.setOnClickListener {
                    val account = binding.accountEditText.text.toString()
                    val isAccountValid = Validation.checkNotEmpty(this, account, R.string.account_number_validation, layoutInflater)
                    if (isAccountValid) {
                        val chequeNumber = binding.chequeNumberTxt.text.toString()
                        val isChequeNumberValid = Validation.checkNotEmpty(this, chequeNumber, R.string.validate_cheque_number, layoutInflater)
                        if (isChequeNumberValid) {
                            checkChequeCashingStatus()
                        }
                    }
                }
            }
        }
    }
    
    private fun getChequeBookConfig() {
        // The overlay stays up until the observer below sees SUCCESS or ERROR; other statuses fall
        // into the empty else branch.
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        
        // Each call gets a fresh random requestId; only the user's CIF identifies whose
        // configuration is asked for.
        val requestBody = JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", SuperApplication.get().usersCIF)
        }
        viewModel.chequeConfigRequest(requestBody)
        // The observer is attached after the request is issued; LiveData delivers its current
        // value to a new active observer, so a response posted earlier is still handled.
        viewModel.chequeBookConfigResponse.observe(this) {response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    response.data?.let {
                        // The config values come as brace-wrapped, quoted, comma-separated lists.
                        numberOfLeaves = it.numberOfLeaves?.replace("}", "")?.replace("\"", "")?.replace("{", "")
                        issuePricePerLeaves = it.issuePricePerLeaves?.replace("}", "")?.replace("\"", "")?.replace("{", "")
                        numberOfLeavesArray = numberOfLeaves?.split(",")
                        issuePricePerLeavesArray = issuePricePerLeaves?.split(",")
                        // Only the leaf list gates the drop-down setup; a null price list is
                        // handled there by the "0" fallback.
                        if(this.numberOfLeavesArray != null) {
                            setupAutoCompleteTextView()
                        }
                    }
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // Detaching makes this a one-shot handler, so later values on the same
                    // LiveData do not rerun it.
                    viewModel.chequeBookConfigResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // A language value of 1 selects the Arabic message; every other value selects
                    // the English one.
                    val errorMessage = if (SuperApplication.get().language != 1) {
                        response.errorResponse?.errorMessageEn
                    } else {
                        response.errorResponse?.errorMessageAr
                    }
                    HelperFunctions.showErrorMessage(errorMessage.toString(),this,layoutInflater)
                    viewModel.chequeBookConfigResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }

    private fun getUsersAccounts() {
        // Each focus gain sends a new inquiry and attaches a new observer; the observer detaches
        // itself once a SUCCESS or ERROR arrives.
        viewModelAccounts.getInfo(prepareRequest(SuperApplication.get().usersCIF.toString()))
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        observerGetInfo()
    }

    private fun handleGetInfoResponse(data: JsonObject) {
        // Round-trips the Gson object through its JSON text into org.json so the "accounts" array
        // can be passed to HelperFunctions as a JSONArray.
        val jsonObject = JSONObject(Gson().toJson(data))
        // Without an "accounts" key, ownerAccounts stays as the observer left it (already
        // cleared), which leads to the no-eligible-accounts message.
        if (jsonObject.has("accounts")) {
            // A parsing failure is only logged; ownerAccounts then keeps its cleared, empty
            // contents.
            try {
                val accountJsonArray = jsonObject.getJSONArray("accounts")
                ownerAccounts = HelperFunctions.getDeserializeUserAccounts(accountJsonArray)
            } catch (e: IndexOutOfBoundsException) {
                Log.e(e.toString(), e.message.toString())
            } catch (e: Exception) {
                Log.e(e.toString(), e.message.toString())
            }
        }
    }

    private fun observerGetInfo() {
        viewModelAccounts.getUserAccounts.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    response.data?.let {
                        // Clearing first means accounts from an earlier load cannot survive into
                        // this one if the new response carries none.
                        ownerAccounts.clear()
                        handleGetInfoResponse(it)

                        if (ownerAccounts.isNotEmpty()) {
                            showAccounts()
                        } else {
                            val errorMessage = getString(R.string.cheque_eligible_accounts_error)
                            HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                            // Dropping focus lets the next tap on the field regain focus and retry
                            // the inquiry.
                            binding.accountEditText.clearFocus()
                        }
                    }
                    viewModelAccounts.getUserAccounts.removeObservers(this)
                    viewModelAccounts.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    val errorMessage = if (SuperApplication.get().language != 1) {
                        response.errorResponse?.errorMessageEn
                    } else {
                        response.errorResponse?.errorMessageAr
                    }
                    HelperFunctions.showErrorMessage(errorMessage.toString(), this, layoutInflater)
                    // Clearing focus here also lets the user retry by tapping the field again.
                    binding.accountEditText.clearFocus()
                    viewModelAccounts.emptyLiveData()
                    viewModelAccounts.getUserAccounts.removeObservers(this)
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                }
                else -> {}
            }
        }
    }
    
    private fun prepareRequest(cif: String): JsonObject {
        return JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", cif)
            // The same inquiry purpose is sent in both screen modes.
            addProperty("inquiryPurpose", "ChequeBookRequest")
        }
    }
    
    private fun setupAutoCompleteTextView() {
        // split always returns at least one element (splitting "" gives [""]), so get(0) below
        // cannot fail on an empty list.
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, numberOfLeavesArray!!.toList())
        binding.numberOfLeaves.setAdapter(adapter)
        // Passing false as the filter flag sets the text without filtering or opening the
        // drop-down; the first leaf option and its price are preselected.
        binding.numberOfLeaves.setText(numberOfLeavesArray?.get(0) ?: "0", false)
        binding.textAmount.setText(issuePricePerLeavesArray?.get(0) ?: "0")
        // A drop-down selection copies the price at the same index into the amount field.
        binding.numberOfLeaves.setOnItemClickListener { _, _, position, _ ->
            updateAmountText(position)
        }
        // Tapping opens the full option list rather than waiting for typed text.
        binding.numberOfLeaves.setOnClickListener {
            binding.numberOfLeaves.showDropDown()
        }
    }

    private fun showAccounts() {
        // A new adapter, popup binding and dialog are built each time the accounts load, so each
        // picker shows the latest ownerAccounts.
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setView(accountPopup.root)
        alertDialog = dialogBuilder.create()

        val accountsRecyclerview = accountPopup.accountsRecyclerview
        accountsRecyclerview.adapter = accountsAdapter
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The adapter gets its own copy in the same order as ownerAccounts, which lets
        // selectedItemIndex index ownerAccounts directly on OK.
        val ownerAccountsItems = ArrayList(ownerAccounts)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(ownerAccountsItems)

        accountPopup.inquiryNextButton.text = getString(R.string.okay_label)
        accountPopup.inquiryNextButton.setOnClickListener {
            if (ownerAccounts.isNotEmpty()) {
                // The OK button takes the account from the adapter's selected index, replacing
                // anything onItemAccountClicked recorded.
                accountNumber = ownerAccounts[accountsAdapter.selectedItemIndex].accountNumber
                accountTypeId = ownerAccounts[accountsAdapter.selectedItemIndex].accountType
                accountBranch = ownerAccounts[accountsAdapter.selectedItemIndex].accountBranch
            }
            // If no account was assigned, whatever accountNumber held before is shown, which may
            // be null.
            binding.accountEditText.setText(accountNumber)
            alertDialog.dismiss()
            binding.accountEditText.clearFocus()
        }

        alertDialog.show()
        // The listener is attached after show(); dismissal through OK also ends here, so focus is
        // cleared either way.
        alertDialog.setOnDismissListener {
            binding.accountEditText.clearFocus()
        }
    }

    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        // A tap only records the account; the field text changes when OK is pressed.
        accountNumber = selectedAccount.accountNumber
        accountTypeId = selectedAccount.accountType
        accountBranch = selectedAccount.accountBranch
    }
    
    /**
     * Shows the message with a check-circle icon. Both the button and any other dismissal set
     * RESULT_OK and finish, so the dialog always closes this screen.
     */
    private fun chowChequeCashingStatus(message: String, context: Context, layoutInflater: LayoutInflater) {
        val alertRow = ErrorMessageAlertBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(context,R.style.AlertDialogNotTransparent)
            .setView(alertRow.root)
            .create()
        alertRow.alertImg.setImageDrawable(this.getDrawable(R.drawable.check_circle))
        alertRow.errorMessage.text = message
        alertRow.errorDialogButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }
    
    private fun submitNewChequeBookRequest() {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        // The account number is sent only in its Encryption.encrypt form, as "accountIdentifier".
        val encryptedAccount = Encryption.encrypt(binding.accountEditText.text.toString())
        val cif = SuperApplication.get().usersCIF
        val requestBody = JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", cif)
            // The currency is fixed; amount and numberOfLeaves are sent exactly as the text
            // currently in their fields.
            addProperty("currency", "SDG")
            addProperty("amount", binding.textAmount.text.toString())
            addProperty("fee", fees)
            addProperty("serviceId", newChequeBookServiceId)
            addProperty("numberOfLeaves", binding.numberOfLeaves.text.toString())
            addProperty("accountIdentifier", encryptedAccount)
        }
        viewModel.newChequeBookRequest(requestBody)
        viewModel.newChequeBookRequestResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // The confirmation closes this screen, so the request can't be sent twice.
                    chowChequeCashingStatus(getString(R.string.your_checkbook_request_is_in_progress), this, layoutInflater)
                    viewModel.newChequeBookRequestResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val errorMessage = if (SuperApplication.get().language != 1) {
                        response.errorResponse?.errorMessageEn
                    } else {
                        response.errorResponse?.errorMessageAr
                    }
                    HelperFunctions.showErrorMessage(errorMessage.toString(),this,layoutInflater)
                    viewModel.newChequeBookRequestResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }

    private fun updateAmountText(position: Int) {
        // getOrNull leaves the amount unchanged when the price list is shorter than the leaf list.
        // For example, with leaves ["25","50","100"] and prices ["10","20"], choosing position 2
        // gives null and the amount stays as it was.
        val item = issuePricePerLeavesArray!!.getOrNull(position)
        if (item != null) {
            binding.textAmount.setText(item)
        }
    }

    private fun checkChequeCashingStatus() {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        // The account is encrypted as in the new-request body; the cheque number is sent as typed,
        // under "cheqNumber".
        val requestBody = JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", SuperApplication.get().usersCIF)
            addProperty("accountIdentifier", Encryption.encrypt(binding.accountEditText.text.toString()))
            addProperty("cheqNumber", binding.chequeNumberTxt.text.toString())
        }
        viewModel.chequeCashingStatusRequest(requestBody)
        viewModel.chequeCashingStatusResponse.observe(this) {response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // On success the dialog shows the cheque's status, and closing it finishes
                    // this screen.
                    chowChequeCashingStatus(response.data?.cheqStatus.orEmpty(),this,layoutInflater)
                    viewModel.chequeCashingStatusResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                // On error the screen stays open, so the user can correct the inputs and press
                // continue again.
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val errorMessage = if (SuperApplication.get().language != 1) {
                        response.errorResponse?.errorMessageEn
                    } else {
                        response.errorResponse?.errorMessageAr
                    }
                    HelperFunctions.showErrorMessage(errorMessage.toString(),this,layoutInflater)
                    viewModel.chequeCashingStatusResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }
                else -> {}
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Forwards every touch or key interaction on this screen to
        // SuperApplication.notifyUserInteraction.
        SuperApplication.notifyUserInteraction()
    }
}
