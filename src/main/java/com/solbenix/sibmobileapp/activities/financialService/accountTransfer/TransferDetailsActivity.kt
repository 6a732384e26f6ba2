/*
 * Runs a transfer to one beneficiary, whose details arrive as intent extras. The flow is: enter an
 * amount, fetch the fee, pick a source account from the user's own accounts, then submit the
 * transfer. onCreate reads the extras and calls getServiceDetails, which resolves the sub-service
 * id, name, icon and response fields from the service configuration. The fees button runs
 * requestFees and getFeesObserver, which reveals Next. Next validates the amount and fetches the
 * accounts; observerGetInfo opens the account popup, and the popup's button sends the transfer
 * through the view model. The requestResult check then either observes the transfer result
 * straight away or first asks for confirmation in showTransferAlert. Owner-account fields,
 * transferAmount, fees and responseFields are shared across these steps and must be set in that
 * order.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import com.solbenix.sibmobileapp.activities.genericServices.PaymentResultActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.UserRequestLogData
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityTransferDetailsBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.UUID

/**
 * Implements AccountInquiryListAdapter.AccountItemListener so that taps on rows in the
 * owner-account popup come back through onItemAccountClicked.
 */
@AndroidEntryPoint
class TransferDetailsActivity : Hilt_TransferDetailsActivity(),
    AccountInquiryListAdapter.AccountItemListener {
    /**
     * Forwards every touch or key interaction on this screen to
     * SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    private lateinit var binding: ActivityTransferDetailsBinding
    /**
     * Set by the fee observer; it becomes 0.0 when the response has no fee or a JSON null fee, and
     * it is sent as a string in the transfer request.
     */
    private var fees = 0.0
    /**
     * Raw JSON of the service configuration from the intent; getServiceDetails parses it with Gson
     * into ServiceConfigurations.
     */
    private var serviceConfig: String? = null
    /**
     * Filled with Bundle.getInt in onCreate, so both positions are 0 when the key is missing and
     * null only when the intent has no extras at all.
     */
    private var position: Int? = null
    private var subServicePosition: Int? = null
    private var subServiceId: String? = null
    /**
     * Holds the amount captured when Next passes validation, not the live text;
     * prepareTransferRequest and the request log read this value.
     */
    private var transferAmount: String? = null
    private var subServiceName: String? = null
    private var subServiceIcon: String? = null
    private var beneficiaryAccountNumber: String? = null
    private var beneficiaryAccountTypeAr: String? = null
    private var beneficiaryAccountTypeEn: String? = null
    private var beneficiaryAccountFullNameAr: String? = null
    private var beneficiaryAccountFullName: String? = null
    private var beneficiaryAccountBranchAr: String? = null
    private var beneficiaryAccountBranchEn: String? = null
    private var beneficiaryCifNumber: String? = null
    private var isBenefeciaryAccount: Boolean? = null
    /**
     * Set as a side effect of getDetailsForPayment when the transfer response contains a
     * paymentResponse object.
     */
    private var paymentResponse: JsonObject? = null
    /**
     * Field mapping for the chosen sub-service, taken from the cached sub-service group; it is
     * mapped for PaymentDetails and also passed to PaymentResultActivity as an extra.
     */
    private var responseFields: ServiceResponseFields? = null
    private var isSubAccountTransfer: Boolean? = false

    /**
     * The owner-account fields are overwritten as a group by setDefaultAccount, both when the
     * popup opens and on every row tap.
     */
    private var ownerAccountType: String? = null
    private var ownerAccountReference: String? = null
    private var ownerAccountNumber: String? = null
    /**
     * Only whether this is null matters: any value makes the transfer target type PAN, and null
     * makes it ACCOUNT.
     */
    private var accountToCard: String? = null
    private var benefeciariesList : MutableList<UsersAccounts>? = mutableListOf()
    /**
     * Parallel lists: index i of resultKeys labels index i of resultValues. Both are cleared at
     * the start of each getDetailsForPayment call.
     */
    private val resultKeys:MutableList<String> = mutableListOf()
    private val resultValues:MutableList<String> = mutableListOf()
    private var paymentAttributes = JsonObject()

    /**
     * Both view models are scoped to this activity, so their LiveData survives configuration
     * changes while the activity lives.
     */
    private val viewModel :TransferViewModel by viewModels()
    private val genericViewModel :GenericViewModel by viewModels()



    private lateinit var usersAlertDialog: AlertDialog

    /**
     * Account popup dialog; it is assigned in showAccounts, so onAccountsNextClick may only run
     * after showAccounts has built it.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * A new adapter is created each time showAccounts runs.
     */
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private var testAccountsAdapter: AccountInquiryListAdapter ?=null
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var usersAccountPopup: AccountInquiryPopupBinding

    private var ownerAccountIban: String? = null
    private var isFromAccountNumberInquiry: Boolean = false

    /**
     * Replaced by handleGetInfoResponse and cleared before each parse; showAccounts reads its
     * first element as the preselected account.
     */
    private var ownerAccounts: ArrayList<UsersAccounts> =ArrayList()


    /**
     * Needs both serviceConfig and position. position indexes groupServices, serviceIcon and
     * subService in parallel, so all three lists must line up. subServicePosition indexes the
     * cached sub-service group and the serviceIds. Only the first groupID is used. A null groupId
     * throws at the !!. If the cached group is empty, responseFields stays null.
     */
    private fun getServiceDetails() {
        // On a normal launch position is 0 rather than null, so this check mainly stops the lookup
        // when serviceConfig was not passed.
        if (serviceConfig != null && position!= null) {
            Log.d("serviceConfig::", serviceConfig.toString())
            val serviceConfiguration =
                Gson().fromJson(serviceConfig, ServiceConfigurations::class.java)
            val groupServices = serviceConfiguration?.groupServices
            // With position 2, the service group, its icon and its sub-service config all come
            // from index 2 of their own lists.
            val service = groupServices?.get(position!!)
            val serviceIcons = serviceConfiguration?.serviceIcon
            val subServiceIcons = serviceIcons?.get(position!!)
            subServiceIcon = subServiceIcons
            val subServicesConfigs = serviceConfiguration?.subService
            val subServiceConfig = subServicesConfigs?.get(position!!)
            subServiceId = subServiceConfig?.serviceId?.get(subServicePosition!!)
            val groupId = service?.groupID?.get(0)
            var groupName: String? = ""
            // The sub-service list is read from the ServicesBuilder cache for the first group id,
            // not from serviceConfig itself.
            val sharedPreferences = ServicesBuilder.getSubServiceGroup(this, groupId!!)
            if (!sharedPreferences.isNullOrEmpty()) {
                val subServices = sharedPreferences
                val subService = subServices?.get(subServicePosition!!);
                responseFields = subService!!.responseFields
                // The stored name is always the English one whatever the language; only groupName
                // follows the language setting.
                subServiceName = sharedPreferences?.get(subServicePosition!!)?.subServiceNameEn

                // Language 0 selects the English sub-service name; any other value selects the
                // Arabic one.
                groupName = when (SuperApplication.get().language) {
                    0 -> {
                        subServices?.get(subServicePosition!!)?.subServiceNameEn
                    }
                    else -> {
                        subServices?.get(subServicePosition!!)?.subServiceNameAr
                    }
                }
                Log.d("getserviceByGroupTransfer",
                    sharedPreferences?.get(subServicePosition!!)?.subServiceNameEn.toString())
            }

        }
    }

    /**
     * Builds the result screen's label/value pairs. ServicesBuilder.responseMapper turns
     * responseFields into label-to-field pairs, and each pair whose field exists in the response
     * adds one entry. For example, a pair ("Amount", "amount") and a response containing
     * "amount":"500" add the label Amount with the value 500. Fields missing from the response are
     * skipped, so the two lists can be shorter than the mapping.
     */
    private fun getDetailsForPayment(response: JsonObject?): PaymentDetails {
        resultKeys.clear()
        resultValues.clear()

        val responseFields =
            ServicesBuilder.responseMapper(responseFields)
        if (response != null) {
            // Stored on the activity as well as returned, so paymentResponse reflects the last
            // processed transfer response.
            if (response.has("paymentResponse")) {
                paymentResponse = response["paymentResponse"].asJsonObject
            }
            for ((key, value) in responseFields) {
                if (response.has(value)) {
                    // JsonElement.toString gives JSON text, so string values still carry their
                    // surrounding quotes here.
                    val keyValue = response[value].toString()
                    val parsedValue = parseValue(keyValue)
                    resultKeys.add(key)
                    resultValues.add(parsedValue)
                }
            }
        }

        return PaymentDetails(resultKeys, resultValues, subServiceIcon, subServiceId, subServiceName)
    }

    /**
     * Removes every double quote, including quotes inside the value. A JSON string "1,000" becomes
     * 1,000, numbers pass through unchanged, and nested objects keep their braces.
     */
    private fun parseValue(keyValue: String): String {
        var parsedValue = keyValue.replace("\"", "")
        return parsedValue
    }

    /**
     * The loading overlay is shown before the observer check. A repeat call therefore relies on
     * the observer already registered to remove the overlay when the new fee result arrives.
     */
    private fun getFeesObserver() {
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        // Stops a second observer being attached to getFeesResponse on later fee requests.
        if (genericViewModel.getFeesResponse.hasObservers()) return
        genericViewModel.getFeesResponse.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )

                    val response = it.data
                    response?.let {
                        // A missing fee and a JSON null fee both fall to 0.0. Both branches then
                        // show the fee, reveal Next and hide the fees button, so the user can
                        // continue either way.
                        if (response.has("fee") && !response["fee"].isJsonNull) {
                            val data = response["fee"]
                            fees = data.asDouble
                            binding.feesLayout.visible()
                            binding.feesEditText.setText(fees.toString())
                            binding.Nextbutton.visible()
                            binding.feesButton.gone()
                        }else{
                            fees = 0.0
                            binding.feesLayout.visible()
                            binding.feesEditText.setText(fees.toString())
                            binding.Nextbutton.visible()
                            binding.feesButton.gone()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Language 1 shows the Arabic error text; any other value shows the English
                    // one. A missing errorResponse gives an empty string.
                    if (SuperApplication.get()
                            .getLanguage() == 1
                    ) {
                        var arrayErrorAr = it.errorResponse
                        var errorMsgAr = arrayErrorAr?.errorMessageAr.orEmpty()
                        HelperFunctions.showErrorMessage(errorMsgAr, this, layoutInflater)
                    } else {
                        var arrayErrorEn = it.errorResponse
                        var errorMsgEn = arrayErrorEn?.errorMessageEn.orEmpty()
                        HelperFunctions.showErrorMessage(errorMsgEn, this, layoutInflater)
                    }
                }
                else -> {

                }
            }
        })
    }


    /**
     * The request goes out with the user's CIF before observerGetInfo attaches its observer.
     */
    private fun getUsersAccounts() {
        viewModel.getInfo(prepareRequest(SuperApplication.get().usersCIF.toString()))
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        observerGetInfo()
    }

    private fun handleGetInfoResponse(data: JsonObject?) {
        // Converts the Gson object to org.json by serialising and re-parsing it. Callers pass only
        // non-null data.
        val finalResponse = JSONObject(Gson().toJson(data))
        // On any parse exception the failure is only logged, and ownerAccounts keeps whatever it
        // held; the caller has just cleared it, so it stays empty.
        try { if (finalResponse.has("accounts")) {
            val ownerString: JSONArray = finalResponse.getJSONArray("accounts")
            ownerAccounts = HelperFunctions.getDeserializeUserAccounts(ownerString)
        }} catch (e: IndexOutOfBoundsException){
           Log.e(e.toString(), e.message.toString())
        } catch (ex: Exception){
            Log.e(ex.toString(), ex.message.toString())
        }
    }



    private fun observerGetInfo() {
        viewModel.let {
            viewModel.getUserAccounts.observe(this, Observer {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )
                        // Next is re-enabled on success; observeTransfer disables it while a
                        // transfer is pending.
                        binding.Nextbutton.isEnabled = true
                        val response = it.data
                        response?.let {
                            // Cleared before parsing so that a response without accounts, or one
                            // that fails to parse, ends in the eligible-accounts error instead of
                            // showing stale accounts.
                            ownerAccounts.clear()
                            handleGetInfoResponse(response)
                            if (ownerAccounts.isNullOrEmpty().not()) {
                                showAccounts()
                            } else {
                                HelperFunctions.showErrorMessage(
                                    getString(R.string.transfer_eligible_accounts_error),
                                    this,
                                    layoutInflater
                                )
                            }
                        }
                        // After the result is handled, the view model's emptyLiveData is called.
                        viewModel.emptyLiveData()
                    }
                    Resource.Status.ERROR -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )
                        // The failure screen is started from the application context, and Android
                        // requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // non-activity context.
                        val failedResponseIntent =
                            Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                        val gsonViewReportResponse = Gson().toJson(it.errorResponse)
                        failedResponseIntent.putExtra(
                            AppConstants.ERROR_ENTITY,
                            gsonViewReportResponse
                        )
                        failedResponseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        SuperApplication.get().startActivity(failedResponseIntent)
                    }
                    else -> {}

                }
            })
        }
    }
    /**
     * Reached from a true requestResult or from the confirm button in showTransferAlert. It keeps
     * Next disabled and the overlay shown until the transfer LiveData reports SUCCESS or ERROR.
     */
    internal fun observeTransfer() {
        binding.Nextbutton.isEnabled = false
        HelperFunctions.showBlurLoading(
        binding.blurView,
        window,
        binding.loadingLottie.loadingLottie
    )
    viewModel.transfer.observe(this, Observer {
        when (it.status) {

            Resource.Status.SUCCESS -> {
                HelperFunctions.removeBlurLoading(
                    binding.blurView,
                    window,
                    binding.loadingLottie.loadingLottie
                )
                binding.Nextbutton.isEnabled = true
                // The observer removes itself after the first final status, so later emissions
                // cannot start a second navigation.
                viewModel.transfer.removeObservers(this)
                val response = it.data
                val details = getDetailsForPayment(response)
                val intent = Intent(this, PaymentResultActivity::class.java)
                intent.putExtra("paymentDetails", details)
                // The result screen gets both the formatted PaymentDetails and the raw
                // responseFields, and this activity finishes so Back does not return to a
                // completed transfer.
                intent.putExtra("responseFields", responseFields)
                startActivity(intent)
                finish()
            }
            Resource.Status.ERROR -> {
                HelperFunctions.removeBlurLoading(
                    binding.blurView,
                    window,
                    binding.loadingLottie.loadingLottie
                )
                binding.Nextbutton.isEnabled = true
                // On error the observer is also removed and Next re-enabled, but the activity
                // stays open beneath the failure screen.
                viewModel.transfer.removeObservers(this)
                val failedResponseIntent =
                    Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                val gsonViewReportResponse = Gson().toJson(it.errorResponse)
                failedResponseIntent.putExtra(AppConstants.ERROR_ENTITY, gsonViewReportResponse)
                failedResponseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                SuperApplication.get().startActivity(failedResponseIntent)

            }
            else -> {}
        }
    })
}

    /**
     * The menu item opens MainActivity without finishing this activity, unlike a tap on the
     * toolbar itself.
     */
    private fun onHomeMenuItemClick(it: MenuItem): Boolean {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        return true
    }

    /**
     * Attached to the whole toolbar, so a tap anywhere on it opens MainActivity and closes this
     * screen.
     */
    private fun onHomeButtonClick(it: View) {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Next is visible only after a fee lookup, and any edit hides it again, so the amount saved
     * here is the one the fee was fetched for.
     */
    private fun onAmountNextClick(view: View) {
        val amount = binding.amountText.text.toString()
        val validateAmount = Validation.checkAmount(this, amount, layoutInflater)
        if (validateAmount) {
            transferAmount=amount
            getUsersAccounts()
        }
    }

    /**
     * Uses the current amount text; the observer then reveals the fee and Next on success.
     */
    private fun onFeesButtonClick(view: View) {
        val amount = binding.amountText.text.toString()
        val validateAmount = Validation.checkAmount(this, amount, layoutInflater)
        if (validateAmount) {
            genericViewModel.requestFees(prepareFeesRequest())
            getFeesObserver()
        }
    }

    /**
     * Only focus loss is handled; the label is shown and never hidden again here.
     */
    private fun onAmountFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.amountLabel.visibility = View.VISIBLE
        }
    }

    /**
     * The amount is sent as the raw text string, not parsed into a number.
     */
    private fun prepareFeesRequest(): JsonObject {
        val amount = binding.amountText.text.toString()
        val feesRequest = JsonObject()
        feesRequest.addProperty("serviceId", subServiceId)
        feesRequest.addProperty("amount", amount)
        return feesRequest
    }

    private fun prepareRequest(cif: String): JsonObject {
        val inquiryRequest = JsonObject().apply {
            // Each request gets a fresh random UUID as requestId.
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", cif)
            addProperty("fullName", inquiredOwnerName)
            addProperty("inquiryPurpose", "Transfer")
        }
        return inquiryRequest
    }
    private fun prepareTransferRequest(): JsonObject {
        val requestId = UUID.randomUUID().toString()
        val transferNote = binding.transferNote.text.toString()
        val accountNumber = Encryption.encrypt(ownerAccountNumber!!)
        val beneNumber = Encryption.encrypt(beneficiaryAccountNumber!!)
        val toAccountType = if (accountToCard != null) "PAN" else "ACCOUNT"
        val amount = transferAmount?.toDouble()
        val transfurRequest =JsonObject().apply {
            addProperty("requestId", requestId)
            addProperty("cif", SuperApplication.get().usersCIF)
            addProperty("accountIdentifier", accountNumber)
            addProperty("toAccountType", toAccountType)
            addProperty("toAccountIdentifier", beneNumber)
            addProperty("amount", amount)
            addProperty("currency", "SDG")
            addProperty("fee", fees.toString())
            addProperty("toAccountOwnerNameAr", beneficiaryAccountFullNameAr)
            addProperty("toAccountOwnerNameEn", beneficiaryAccountFullName)
            // Language 0 sends the English beneficiary name; 1 and every other value send the
            // Arabic name.
            val setLanguage = when (SuperApplication.get().language) {
                0 -> {
                    beneficiaryAccountFullName
                }

                1 -> {
                    beneficiaryAccountFullNameAr
                }
                else -> {
                    beneficiaryAccountFullNameAr
                }
            }
            addProperty("beneficiaryName", setLanguage)
            addProperty("transferNote", transferNote)

        }
        return  transfurRequest
    }


    /**
     * Copies the chosen account into the owner fields that prepareTransferRequest and the
     * same-account check read; the owner name follows the language setting, 0 for English and
     * Arabic otherwise.
     */
    private fun setDefaultAccount(accounts: UsersAccounts) {
        ownerAccountReference = accounts.fullAccountIdentifier
        ownerAccountNumber = accounts.accountNumber
        ownerAccountType = accounts.accountType
        accountOwnerName = when (SuperApplication.get().language) {
            0 -> accounts.accountOwnerName
            else -> accounts.accountOwnerNameAr
        }
        ownerAccountIban = accounts.iban
    }
    private var accountOwnerName: String? = null

    private var inquiredOwnerName: String? = null


    /**
     * Rebuilds the adapter, binding and dialog on every call. It preselects the first account so
     * the popup's Next button works without a tap; this requires ownerAccounts to be non-empty,
     * which observerGetInfo checks first. The accounts are copied into a new list before being
     * handed to the adapter.
     */
    private fun showAccounts() {
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val accountBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        accountBuilder.setView(accountPopup.root)
        alertDialog = accountBuilder.create()
        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        val modifiedAccounts = arrayListOf<UsersAccounts>()
        modifiedAccounts.addAll(ownerAccounts)
        val default = modifiedAccounts[0]
        setDefaultAccount(default)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(modifiedAccounts)
        alertDialog.show()
        accountPopup.inquiryNextButton.setOnClickListener { onAccountsNextClick(it) }
    }

    /**
     * Compares the plain owner and beneficiary numbers; equal numbers show an error and nothing is
     * sent.
     */
    private fun onAccountsNextClick(view: View) {
        if (ownerAccountNumber != beneficiaryAccountNumber){
            alertDialog.dismiss()
            viewModel.emptyLiveData()
            // callTransfer runs before the request-log check below. The check's outcome decides
            // only whether observeTransfer runs right away or after confirmation in
            // showTransferAlert.
            viewModel.callTransfer(prepareTransferRequest())
            val amount = transferAmount!!.toDouble()
            val accountIdentifier = beneficiaryAccountNumber.toString()
            val data = UserRequestLogData("transfer", amount, accountIdentifier)
            // requestResult is reset before the new log data is set, so the observer reacts only
            // to the result for this request.
            viewModel.resetRequestResult()
            viewModel.setRequestLogData(data)
            // Null values are ignored. On the first true or false the observer removes itself:
            // true observes the transfer, false asks for confirmation.
            viewModel.requestResult.observe(this, Observer { result ->
                result?.let {
                    viewModel.requestResult.removeObservers(this)
                    if (it == true) {
                        viewModel.resetRequestResult()
                        observeTransfer()
                    } else if (it == false) {
                        viewModel.resetRequestResult()
                        showTransferAlert()
                    }
                }
            })
        }else{
            HelperFunctions.showErrorMessage(
                getString(R.string.transfer_accounts_compare_msg),
                this,
                layoutInflater)
        }
    }
    /**
     * Dismissing also fires the dismiss listener set in showErrorMessage, so the activity closes
     * on this path as well.
     */
    private fun onErrorOkayClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
        this.finish()
    }
    /**
     * Any dismissal of the error dialog, including Back or a tap outside it, finishes the
     * activity.
     */
    private fun onErrorDialogDismiss(dialog: DialogInterface) {
        this.finish()
    }

    /**
     * The button roles are swapped against their ids: okayButton is labelled cancel, coloured red
     * and cancels, while cancelButton is labelled continue and confirms the transfer.
     */
    @SuppressLint("LongLogTag")
    internal fun showTransferAlert() {
        val dialogBinding =
            ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.okayButton.text = getString(R.string.canceltext)
        dialogBinding.cancelButton.text = getString(R.string.continue_button)
        dialogBinding.okayButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.red
            )
        )

        dialogBinding.errorMessage.text =
            getString(R.string.same_account_transfer_data)
        dialogBinding.cancelButton.setOnClickListener { onTransferConfirmClick(dialog, it) }
        dialogBinding.okayButton.setOnClickListener { onTransferCancelClick(dialog, it) }
        dialog.show()

    }
    /**
     * Attaches the transfer observer first, then closes the dialog.
     */
    private fun onTransferConfirmClick(dialog: AlertDialog, it: View) {
        observeTransfer()
        dialog.dismiss()
    }
    /**
     * Cancelling only closes the dialog; the activity stays open and Next can be pressed again.
     */
    private fun onTransferCancelClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }
    /**
     * The extras must be read before getServiceDetails runs, because it depends on serviceConfig
     * and both positions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.root.clearFocus()
        binding.toolbar.toolbarTitle.text = getString(R.string.transfer_details)

        val toolbar = binding.toolbar.generalToolbar
        val homeMenuItem = toolbar.menu.findItem(R.id.homeNavigation)
        homeMenuItem.setOnMenuItemClickListener { onHomeMenuItemClick(it) }
        toolbar.setOnClickListener { onHomeButtonClick(it)}

        val extra = intent.extras
        serviceConfig = extra?.getString("serviceConfig")
        position = extra?.getInt("position")
        subServicePosition = extra?.getInt("subServicePosition")
        // Each beneficiary field tries the newer key first and then the older spelling. The
        // fallback name and type fill both the English and Arabic fields from the same single
        // value.
        beneficiaryAccountNumber = extra?.getString("beneficiaryAccountNumber") ?: extra?.getString("benefeciaryAccountNumber")
        beneficiaryAccountTypeAr = extra?.getString("beneficiaryAccountTypeAr") ?: extra?.getString("benefeciaryAccountType")
        beneficiaryAccountTypeEn = extra?.getString("beneficiaryAccountTypeEn") ?: extra?.getString("benefeciaryAccountType")
        beneficiaryAccountFullName = extra?.getString("beneficiaryAccountFullName") ?: extra?.getString("benefeciaryAccountName")
        beneficiaryAccountFullNameAr = extra?.getString("beneficiaryAccountFullNameAr") ?: extra?.getString("benefeciaryAccountName")
        beneficiaryAccountBranchAr = extra?.getString("beneficiaryAccountBranchAr")
        beneficiaryAccountBranchEn = extra?.getString("beneficiaryAccountBranchEn")
        beneficiaryCifNumber = extra?.getString("beneficiaryCifNumber")
        isBenefeciaryAccount = extra?.getBoolean("benefeciaryAccount")
        accountToCard = extra?.getString("accountToCard")

        Log.d(
            "beneficiaryAccountNumber",
            beneficiaryAccountNumber.toString()
        )
        Log.d(
            "beneficiaryAccountTypeAr",
            beneficiaryAccountTypeAr.toString()
        )
        Log.d(
            "beneficiaryAccountTypeEn",
            beneficiaryAccountTypeEn.toString()
        )
        Log.d("beneficiaryAccountFullName", beneficiaryAccountFullName.toString())
        Log.d(
            "beneficiaryAccountFullNameAr",
            beneficiaryAccountFullNameAr.toString()
        )
        Log.d(
            "beneficiaryAccountBranchAr",
            beneficiaryAccountBranchAr.toString()
        )
        Log.d(
            "beneficiaryAccountBranchEn",
            beneficiaryAccountBranchEn.toString()
        )
        Log.d("beneficiaryCifNumber", beneficiaryCifNumber.toString())

        isSubAccountTransfer = extra?.getBoolean("subAccountTransfer")
        getServiceDetails()

        // The beneficiary CIF is shown read-only.
        binding.cifEditText.setText(beneficiaryCifNumber)
        binding.cifEditText.isEnabled = false
        // The prefill runs before the TextWatcher is added below, so it does not trigger the
        // watcher's visibility changes.
        binding.amountText.setText(extra?.getString("directToCardAmount"))

        // Language 0 shows the English name, type and branch; any other value shows the Arabic
        // ones.
        binding.customerDetails.textHolderNameValue.text = when (SuperApplication.get().language) {
            0 -> beneficiaryAccountFullName
            else -> beneficiaryAccountFullNameAr
        }
        binding.customerDetails.textAccountNumberValue.setText(beneficiaryAccountNumber)
        binding.customerDetails.textCifNumberValue.setText(beneficiaryCifNumber)
        binding.customerDetails.textAccountTypeValue.text = when (SuperApplication.get().language) {
            0 -> beneficiaryAccountTypeEn
            else -> beneficiaryAccountTypeAr
        }
        binding.customerDetails.textBankBranchValue.text = when (SuperApplication.get().language) {
            0 -> beneficiaryAccountBranchEn
            else -> beneficiaryAccountBranchAr
        }


        binding.Nextbutton.setOnClickListener { onAmountNextClick(it) }
        binding.feesButton.setOnClickListener { onFeesButtonClick(it) }
        // Every edit hides the fee and Next and shows the fees button again, so a changed amount
        // needs a fresh fee lookup before the transfer can continue.
        binding.amountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.feesLayout.gone()
                binding.Nextbutton.gone()
                binding.feesButton.visible()
            }
        })
        binding.amountText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> onAmountFocusChange(v, hasFocus) }
    }



    /**
     * A row tap only updates the owner-account fields; the popup stays open until its Next button
     * is pressed.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        setDefaultAccount(selectedAccount)
    }
    /**
     * An empty message falls back to general_error_message. Closing the dialog, whether by its
     * button or by any other dismissal, finishes the activity.
     */
    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater) {
        val dialogBinding =
            ErrorMessageAlertBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        if (message.isEmpty())
        {
            dialogBinding.errorMessage.text =
                context.getString(R.string.general_error_message)
        }
        else
        {
            dialogBinding.errorMessage.text = message
        }
        dialogBinding.errorDialogButton.setOnClickListener { v -> onErrorOkayClick(dialog, v,) }
        dialog.setOnDismissListener { dialogInterface: DialogInterface? ->
            onErrorDialogDismiss(
                dialogInterface!!,
            )
        }
        dialog.show()

    }
}
