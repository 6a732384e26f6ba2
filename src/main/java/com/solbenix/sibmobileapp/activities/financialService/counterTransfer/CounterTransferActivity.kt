/*
 * Drives a transfer form in which the user enters beneficiary and sender details and an amount,
 * fetches the fee, picks a source account and submits the request through callCardLessTransfer.
 * TransferViewModel carries the GetInfo and transfer calls, and GenericViewModel carries the fee
 * call. Each response comes back through a LiveData observer, which removes the blur loading
 * overlay and then fills the form, opens the account dialog or starts the result activity. The
 * expected order is the fees button, then Next, then the popup's next button. Changing the amount
 * hides Next until the fee is fetched again, and the isUsersAccount flag decides whether a GetInfo
 * result only fills the sender name or also opens the account picker.
 */
package com.solbenix.sibmobileapp.activities.financialService.counterTransfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityCounterTransferBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.UUID

/**
 * Activity for the transfer screen and listener for account taps in the popup list. The account
 * fields below are shared state: the picker writes them and prepareTransferRequest reads them.
 */
@AndroidEntryPoint
class CounterTransferActivity : Hilt_CounterTransferActivity() ,  AccountInquiryListAdapter.AccountItemListener  {

    /**
     * Cleared on each GetInfo success; nothing in this class adds to it.
     */
    private val getInfoAccounts = ArrayList<UsersAccounts>()
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var accountPopup: AccountInquiryPopupBinding
    /**
     * Accounts parsed from the latest GetInfo response; it is emptied on each success before
     * parsing, and its emptiness decides whether the picker opens.
     */
    private val usersAccountEntities = ArrayList<UsersAccounts>()
    private lateinit var binding: ActivityCounterTransferBinding
    private val viewModel: TransferViewModel by viewModels()
    private val genericViewModel: GenericViewModel by viewModels()
    /**
     * Raw JSON extra "serviceConfigurations", copied into serviceConfig in onCreate and parsed by
     * getServiceDetails.
     */
    private var serviceConfiguration : String? = null
    private var servicePosition : Int? = null
    private var subServicePosition : Int ?= null
    /**
     * False on the first GetInfo call from onCreate; set true by onNextButtonClicked so that the
     * next GetInfo success opens the account picker.
     */
    private var isUsersAccount : Boolean = false
    private var subServiceIcon : String ?= null
    private var subServiceName : String ?= null
    private var subServiceId : String ?= null
    /**
     * Mapping config from the chosen sub-service; getDetailsForPayment turns it into labels and
     * values, and it is also passed to PaymentResultActivity.
     */
    private var responseFields : ServiceResponseFields? = null
    private var serviceConfig : String? = null
    private var position : Int ? = null
    /**
     * Nested "paymentAttributes" object from the last transfer response; it is a field, so it
     * keeps its old value if a later response lacks that key.
     */
    private var paymentInfo : JsonObject? = null
    private var paymentResponse : JsonObject? = null
    /**
     * Beneficiary ID type sent as beneficiaryIdType: 3 for passport (the default), 1 for national
     * ID, set by the radio group in onCreate.
     */
    private var documentType : Int? = 3
    /**
     * Amount captured when Next passes validation; it can differ from the amount field if that
     * field is edited afterwards.
     */
    private var transferAmount : String? = null
    private var accountReference : String? = null
    /**
     * Set by setDefaultAccount or onItemAccountClicked; prepareTransferRequest encrypts it and
     * needs it non-null.
     */
    private var accountNumber : String             ?= null
    private var accountType  : String ?= null
    private var accountOwnerName : String             ?= null
    private var accountIban : String  ?= null
    /**
     * Parallel lists: index i of resultKeys labels index i of resultValues; both are rebuilt on
     * each getDetailsForPayment call.
     */
    private val resultKeys = ArrayList<String>()
    private val resultValues = ArrayList<String>()
    /**
     * Assigned in showAccounts and dismissed by onInquiryNextClicked, which is only reachable from
     * that dialog's button.
     */
    private lateinit var alertDialog : AlertDialog
    /**
     * Fee returned by the fee call, or 0.0 when absent or JSON null; sent as a string in the
     * transfer request.
     */
    private var fees : Double = 0.0


    /**
     * Forwards every touch or key interaction on this screen to
     * SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    /**
     * a method that prepares payment details for final response
     * */
    private fun getDetailsForPayment(paymentResponse: JsonObject?): PaymentDetails {
        // The lists are member fields, so clearing them keeps results from an earlier call out of
        // this one.
        resultKeys.clear()
        resultValues.clear()
        val mapper = ServicesBuilder.responseMapper(responseFields)

        // A null response yields a PaymentDetails with empty lists plus the sub-service icon, id
        // and name.
        paymentResponse?.let { response ->
            if (response.has("paymentAttributes")) {
                paymentInfo = response["paymentAttributes"].asJsonObject
            }

            // Each mapper entry pairs a display label with a response key; it can match a
            // top-level key, a "paymentAttributes.<name>" path, or both, and a match in both adds
            // two entries.
            for ((key, expression) in mapper) {
                if (response.has(expression)) {
                    val initValue = response[expression].toString()
                    // JsonElement.toString keeps JSON quotes, so a string "abc" becomes "\"abc\""
                    // and is stripped back to abc; a JsonNull at top level still gets added as the
                    // text null.
                    val values = initValue.replace("\"", "")
                    resultKeys.add(key)
                    resultValues.add(values)
                }

                val info = paymentInfo
                // The !! means a null expression in the mapper throws here, after the top-level
                // check has already treated it.
                if (expression!!.contains("paymentAttributes") && info != null) {
                    // Only the segment after the first dot is looked up, so
                    // "paymentAttributes.x.y" reads key x in paymentInfo.
                    val expressions = expression.split(".").toTypedArray()
                    val param = expressions[1]

                    if (info.has(param)) {
                        val initValue = info[param].toString()
                        val values = initValue.replace("\"", "")
                        // Unlike the top-level branch, empty values and JSON null (rendered as
                        // "null") are skipped here.
                        if (values.isNotEmpty() && values != "null") {
                            resultKeys.add(key)
                            resultValues.add(values)
                        }
                    }
                }

            }
        }

        return PaymentDetails(
            resultKeys, resultValues, subServiceIcon, subServiceId, subServiceName
        )
    }

    /**
     * Shows the loading overlay on every call, but registers the observer only once, so later fee
     * requests reuse the first observer.
     */
    private fun getFeesObserver() {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        if (genericViewModel.getFeesResponse.hasObservers()) return
        genericViewModel.getFeesResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        this.window,
                        binding.loadingLottie.loadingLottie
                    )
                    response.data?.let {
                        // Both branches show the fee field and Next and hide the fees button; they
                        // differ only in the value used, e.g. a fee of 15 shows "15.0", a missing
                        // or null fee shows "0.0".
                        if(it.has("fee") && !it.get("fee").isJsonNull) {
                            fees = it.get("fee").asDouble
                            binding.feesLayout.visible()
                            binding.feesEditText.setText(fees.toString())
                            binding.Nextbutton.visible()
                            binding.feesButton.gone()
                        } else {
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
                        this.window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Language 1 picks the Arabic message and any other value the English one; a
                    // null errorResponse gives an empty message.
                    when (SuperApplication.get().language) {
                        1 -> {
                            val errorMessage = response.errorResponse?.errorMessageAr.orEmpty()
                            HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                        }
                        else -> {
                            val errorMessage = response.errorResponse?.errorMessageEn.orEmpty()
                            HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * method that get service details from local variables
     * */
    private fun getServiceDetails() {
        // position indexes groupServices, serviceIcon and subService in parallel. Only the first
        // groupID of the chosen entries is used.
        if (serviceConfig != null && position != null) {
            // Gson maps the raw extra onto ServiceConfigurations; the positions come from the same
            // intent in onCreate.
            val serviceConfigurations = Gson().fromJson(serviceConfig, ServiceConfigurations::class.java)
            val groupedServices = serviceConfigurations.groupServices
            val service = groupedServices[position!!]
            val icon = serviceConfigurations.serviceIcon
            subServiceIcon = icon[position!!]

            val subService = serviceConfigurations.subService
            val subServiceData = subService[position!!]
            // subServicePosition indexes the serviceId list of the chosen subService entry; this
            // id is sent in both the fee and the transfer requests.
            subServiceId = subServiceData?.serviceId?.get(subServicePosition!!)

            val groupId = service?.groupID?.get(0)
            // groupId!! throws when the chosen group entry has no first groupID.
            val subServicesList = ServicesBuilder.getSubServiceGroup(this, groupId!!)
            if (subServicesList.isNotEmpty()) {
                // The same subServicePosition then indexes the list built from that group to get
                // the response mapping and the display name.
                responseFields = subServicesList[subServicePosition!!].responseFields
                // Language 0 picks the English name; any other value picks the Arabic one.
                subServiceName = when (SuperApplication.get().language) {
                    0 -> subServicesList[subServicePosition!!].subServiceNameEn
                    else -> subServicesList[subServicePosition!!].subServiceNameAr
                }
                Log.d("getserviceByGroupTransfer", subServicesList[subServicePosition!!].subServiceNameEn.toString())
            }
        }
    }


    /**
     * a method that makes GetInfo request to get users accounts
     * */
    private fun getUsersAccounts() {
        // GetInfo is keyed by the user's CIF from SuperApplication, and the observer is attached
        // after the request is issued.
        viewModel.getInfo(prepareRequest(SuperApplication.get().usersCIF.toString()))
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        // observerGetInfo adds a new observer on each call.
        observerGetInfo()

    }


    /**
     * a method that handles get info response
     * */
    private fun handleGetInfoResponse(getInfoResponse: JsonObject) {
        // The Gson object is re-serialised into org.json so the org.json accessors can be used.
        // Missing account fields are read as empty strings. getString on fullName throws when that
        // key is missing, and the catch below ends the loop there.
        // Accounts parsed before that point stay in usersAccountEntities.
        val response = Gson().toJson(getInfoResponse)
        // A JSON error here is not caught and propagates, because the try block only wraps the
        // accounts parsing.
        val responseData = JSONObject(response)

        // Without an "accounts" key nothing is parsed, the list stays empty, and the sender name
        // is not filled.
        if (responseData.has("accounts")) {
            try {
                val accountsJsonArray = responseData.getJSONArray("accounts")
                for (i in 0 until accountsJsonArray.length()) {
                    val jsonString = accountsJsonArray[i].toString()
                    val accountJsonObject = JSONObject(jsonString)
                    // Language 0 reads the English branch, any other value the Arabic one; the
                    // result is not used below.
                    val accountBranch = when (SuperApplication.get().language) {
                        0 -> accountJsonObject.optString("accountBranchEn")
                        else -> accountJsonObject.optString("accountBranchAr")
                    }
                    val accountNumber = accountJsonObject.optString("accountNumber")
                    val fullAccountIdentifier = accountJsonObject.optString("fullAccountIdentifier")
                    val accountType = accountJsonObject.optString("accountType")
                    val accountTypeAr = accountJsonObject.optString("accountTypeAr")
                    val accountOwnerName = accountJsonObject.optString("accountOwnerName")
                    val accountOwnerNameAr = accountJsonObject.optString("accountOwnerNameAr")
                    val currencyCode = accountJsonObject.optString("currencyCode")
                    val currencyCodeAr = accountJsonObject.optString("currencyCodeAr")
                    val accountBranchE = accountJsonObject.optString("accountBranch")
                    val accountBranchAr = accountJsonObject.optString("accountBranchAr")
                    val accountBranchEn = accountJsonObject.optString("accountBranchEn")
                    val iban = accountJsonObject.optString("iban")
                    val usersAccounts = UsersAccounts(
                        accountNumber,
                        fullAccountIdentifier,
                        accountType,
                        accountTypeAr,
                        accountOwnerName,
                        accountOwnerNameAr,
                        currencyCode,
                        currencyCodeAr,
                        accountBranchE,
                        accountBranchAr,
                        accountBranchEn,
                        iban
                    )
                    // The sender name is overwritten with the response's fullName on every loop
                    // pass, so it is set only when at least one account is present.
                    binding.senderName.setText(responseData.getString("fullName"))
                    usersAccountEntities.add(usersAccounts)
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(e.toString(), e.message.toString())
            } catch (e: Exception) {
                Log.e(e.toString(), e.message.toString())
            }
        }
    }

    /**
     * a method that navigates users to home screen
     * */
    fun onHomeMenuItemClicked(item: MenuItem): Boolean {
        // Starts MainActivity without finishing this screen.
        startActivity(Intent(this, MainActivity::class.java))
        return true
    }

    /**
     * a method that navigates users to previous screen
     * */
    fun onBackButtonClicked(view: View){
        // Wired to a click on the toolbar itself in onCreate, not to a dedicated back button.
        finish()
    }


    /**
     * validates the form and loads the user's accounts for the transfer
     * */
    fun onNextButtonClicked(view: View){

        // Reads every field before validating; the checks stop at the first failure, in this
        // order.
        val amount = binding.amountText.text.toString()
        val beneficiaryName = binding.beneficiaryName .text.toString()
        val beneficiaryId = binding.beneficiaryId .text.toString()
        val beneficiaryPhoneNo = binding.beneficiaryPhoneNo .text.toString()
        val beneficiaryAddress = binding.beneficiaryAddress .text.toString()
        val senderName = binding.senderName .text.toString()
        val senderadd = binding.senderAdd .text.toString()


        if (Validation.checkNotEmpty(
                this,
                beneficiaryName,
                R.string.beneficiaryName_validation,
                layoutInflater
            )
        ) {
            if (Validation.checkNotEmpty(
                    this,
                    beneficiaryId,
                    R.string.beneficirayIdNo_validation,
                    layoutInflater
                )
            ) {
                // This path checks the phone number only for non-emptiness, while
                // onFeesButtonClicked uses Validation.checkPhoneNumber for the same field.
                if (Validation.checkNotEmpty(
                        this,
                        beneficiaryPhoneNo,
                        R.string.abene_phone_validation,
                        layoutInflater
                    )
                ) {
                    if (Validation.checkNotEmpty(
                            this,
                            beneficiaryAddress,
                            R.string.benef_add_validation,
                            layoutInflater
                        )
                    ) {

                        if (Validation.checkNotEmpty(
                                this,
                                senderName,
                                R.string.senderName_validation,
                                layoutInflater
                            )
                        ) {


                            if (Validation.checkNotEmpty(
                                    this,
                                    senderadd,
                                    R.string.sender_add_validation,
                                    layoutInflater
                                )
                            ) {

                                if (Validation.checkAmount(
                                        this, amount, layoutInflater
                                    )
                                ) {
                                    // The amount is stored now and the picker is opened by the
                                    // GetInfo observer once isUsersAccount is true.
                                    transferAmount = amount
                                    isUsersAccount = true
                                    // This sends a second GetInfo request so that the observer
                                    // takes the picker branch with a fresh account list.
                                    getUsersAccounts()
                                }
                            }

                        }
                    }

                }
            }

        }

    }

    /**
     * closes the accounts popup and sends the transfer request
     * */
    fun onInquiryNextClicked(view: View){
        // The transfer uses whichever account was last set by setDefaultAccount or a tap in the
        // list.
        alertDialog.dismiss()
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        // emptyLiveData is called before the transfer request and its observer are set up.
        viewModel.emptyLiveData()
        // Next stays disabled until observeTransfer receives success or error, and both branches
        // enable it again.
        binding.Nextbutton.isEnabled = false
        viewModel.callCardLessTransfer(prepareTransferRequest())
        observeTransfer()
    }

    /**
     * validates the form and requests the transfer fees
     * */
    fun onFeesButtonClicked(view: View) {

        val amount = binding.amountText.text.toString()
        val beneficiaryName = binding.beneficiaryName .text.toString()
        val beneficiaryId = binding.beneficiaryId .text.toString()
        val beneficiaryPhoneNo = binding.beneficiaryPhoneNo .text.toString()
        val beneficiaryAddress = binding.beneficiaryAddress .text.toString()
        val senderName = binding.senderName .text.toString()
        val senderadd = binding.senderAdd .text.toString()

        // Logs the beneficiary name on each fees click.
        Log.d("beneficiaryName:::",beneficiaryName)


        if (Validation.checkNotEmpty(
                this,
                beneficiaryName,
                R.string.beneficiaryName_validation,
                layoutInflater
            )
        ) {
            if (Validation.checkNotEmpty(
                    this,
                    beneficiaryId,
                    R.string.beneficirayIdNo_validation,
                    layoutInflater
                )
            ) {
                // The phone number here must pass Validation.checkPhoneNumber, not just be
                // non-empty.
                if (Validation.checkPhoneNumber(
                        this,
                        beneficiaryPhoneNo,
                        layoutInflater
                    )
                ) {
                    if (Validation.checkNotEmpty(
                            this,
                            beneficiaryAddress,
                            R.string.benef_add_validation,
                            layoutInflater
                        )
                    ) {

                        if (Validation.checkNotEmpty(
                                this,
                                senderName,
                                R.string.senderName_validation,
                                layoutInflater
                            )
                        ) {


                            if (Validation.checkNotEmpty(
                                    this,
                                    senderadd,
                                    R.string.sender_add_validation,
                                    layoutInflater
                                )
                            ) {

                                if (Validation.checkAmount(
                                        this, amount, layoutInflater
                                    )
                                ) {
                                    // The fee request uses subServiceId from getServiceDetails and
                                    // the current amount text; success reveals the fee and the
                                    // Next button.
                                    genericViewModel.requestFees(prepareFeesRequest())
                                    getFeesObserver()
                                }
                            }

                        }
                    }

                }
            }

        }
    }

    /**
     * a method that observes transfer response
     * */
    private fun observeTransfer() {
        // Removing earlier observers first means repeated submissions keep one observer on this
        // LiveData.
        viewModel.callCardlesswithdrawal.removeObservers(this)
        viewModel.callCardlesswithdrawal.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.Nextbutton.isEnabled = true

                    // The response is mapped into labelled values using responseFields before the
                    // result screen opens.
                    val paymentDetails = getDetailsForPayment(response.data)
                    Log.d("paymentDetails:::", paymentDetails.toString())

                    val intent = Intent(this, PaymentResultActivity::class.java)
                    intent.putExtra("paymentDetails", paymentDetails)
                    intent.putExtra("responseFields", responseFields)
                    startActivity(intent)
                    // This screen finishes only on success; on error it stays open behind the
                    // failure screen so the user can retry.
                    finish()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie)
                    binding.Nextbutton.isEnabled = true

                    // The failure screen is started from the application context, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
                    val intent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    // The error entity is passed as a JSON string under AppConstants.ERROR_ENTITY.
                    val errorResponse = Gson().toJson(response.errorResponse)
                    intent.putExtra(AppConstants.ERROR_ENTITY, errorResponse)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    SuperApplication.get().startActivity(intent)
                }
                else -> {}
            }
        }
    }

    /**
     * a method that observes GetInfo response
     * */
    private fun observerGetInfo() {
        // Handles both the startup call and the Next-triggered call; isUsersAccount tells them
        // apart.
        viewModel.getUserAccounts.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window, binding.loadingLottie.loadingLottie
                    )
                    // Re-enables Next, which onInquiryNextClicked disables for the transfer.
                    binding.Nextbutton.isEnabled = true

                    response.data?.let {
                        getInfoAccounts.clear()
                        usersAccountEntities.clear()
                        handleGetInfoResponse(it)
                        if (isUsersAccount) {
                            // If no account is parsed, for example because the response has no
                            // accounts array, the user sees the eligibility error instead of the
                            // picker.
                            if (usersAccountEntities.isNotEmpty()) {
                                showAccounts()}
                            else {
                           val accountError = getString(R.string.transfer_eligible_accounts_error)

                            HelperFunctions.showErrorMessage(accountError, this, layoutInflater)
                            }
                        } else {
                            // On the startup call the same response is parsed a second time, which
                            // adds each account again to usersAccountEntities.
                            handleGetInfoResponse(it)
                        }
                    }
                    // emptyLiveData is called after each success has been handled.
                    viewModel.emptyLiveData()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val intent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    val errorResponse = Gson().toJson(response.errorResponse)
                    intent.putExtra(AppConstants.ERROR_ENTITY, errorResponse)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    SuperApplication.get().startActivity(intent)
                }
                else -> {}
            }
        }
    }


    /**
     * Builds the fee request from subServiceId and the raw amount text, sent as a string, e.g.
     * {"serviceId": id, "amount": "1500"}.
     */
    private fun prepareFeesRequest(): JsonObject {
        return JsonObject().apply {
            addProperty("serviceId", subServiceId)
            addProperty("amount", binding.amountText.text.toString())
        }
    }
    /**
     * a method that prepares GetInfo request
     * */
    private fun prepareRequest(cif: String): JsonObject {
        // Each request gets a new random UUID as requestId; inquiryPurpose is fixed to "Transfer".
        return JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("cif", cif)
            addProperty("inquiryPurpose", "Transfer")
        }
    }

    /**
     * A method that prepares Card less transfer request
     * */
    private fun prepareTransferRequest(): JsonObject {
        // The beneficiary fields go into the nested paymentAttributes object, and account, amount,
        // fee and ids stay at the top level.
        val customObject = JsonObject()
        val transferObject = JsonObject()
        // The account number is encrypted before sending; the !! throws if no account was chosen,
        // which showAccounts prevents by setting a default.
        val encryptedAccountNumber = Encryption.encrypt(accountNumber!!)
        val transferNote =binding.transferNote.text.toString()
        val beneficiaryName = binding.beneficiaryName .text.toString()
        val beneficiaryId = binding.beneficiaryId .text.toString()
        val beneficiaryPhoneNo = binding.beneficiaryPhoneNo .text.toString()
        val beneficiaryAddress = binding.beneficiaryAddress .text.toString()
        val senderName = binding.senderName .text.toString()
        val senderadd = binding.senderAdd .text.toString()

        // The stored amount string becomes a JSON number, e.g. "1500" becomes 1500.0; if it was
        // never set, Gson writes JSON null.
        val TransferAmount = transferAmount?.toDouble()
        customObject.addProperty("beneficiaryName", beneficiaryName)
        customObject.addProperty("beneficiaryIdType", documentType)
        customObject.addProperty("beneficiaryId", beneficiaryId)
        customObject.addProperty("beneficiaryPhoneNo", beneficiaryPhoneNo)
        customObject.addProperty("beneficiaryAddress", beneficiaryAddress)
        customObject.addProperty("senderAddress", senderadd)
        // The transfer note is sent twice: as tokenNote here and as transferNote at the top level.
        customObject.addProperty("tokenNote", transferNote)

        transferObject.addProperty("requestId", UUID.randomUUID().toString())
        transferObject.addProperty("cif", SuperApplication.get().usersCIF)
        transferObject.addProperty("accountIdentifier", encryptedAccountNumber)
        transferObject.addProperty("amount", TransferAmount)
        transferObject.addProperty("serviceId", subServiceId)
        // The currency is always "SDG", whatever the chosen account's currencyCode.
        transferObject.addProperty("currency", "SDG")
        // The sender name from the form is sent as customerReference.
        transferObject.addProperty("customerReference", senderName)
        // The fee goes as text, e.g. 15.0 becomes "15.0", unlike the numeric amount.
        transferObject.addProperty("fee", fees.toString())

        transferObject.addProperty("transferNote", transferNote)
        transferObject.add("paymentAttributes", customObject)
        return transferObject
    }

    /**
     * Preselects an account when the picker opens; it stores the full identifier as the reference
     * and the English account type, unlike onItemAccountClicked.
     */
    private fun setDefaultAccount(account: UsersAccounts) {
        accountReference = account.fullAccountIdentifier
        accountNumber = account.accountNumber
        accountType = account.accountType
        // Language 0 stores the English owner name; any other value stores the Arabic one.
        accountOwnerName = when (SuperApplication.get().language) {
            0 -> account.accountOwnerName
            else -> account.accountOwnerNameAr
        }
        accountIban = account.iban
    }
    private fun showAccounts() {

        // A new adapter, binding and dialog are built each time the picker opens.
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        dialog.setView(accountPopup.root)
        alertDialog = dialog.create()
        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        // The list shown comes from GetEntities.loadAccounts, not from usersAccountEntities, which
        // only decides whether the picker opens.
        val list = GetEntities.loadAccounts(this)
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val list1 = ArrayList(list)
        // The first loaded account becomes the default, so Next in the popup works without a tap;
        // list1[0] needs that list to be non-empty.
        setDefaultAccount(list1[0])
        accountsAdapter.clearItems()
        accountsAdapter.setItems(list1)
        alertDialog.show()
        // The popup's button leads to onInquiryNextClicked, which dismisses this dialog and
        // submits.
        accountPopup.inquiryNextButton.setOnClickListener { onInquiryNextClicked(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCounterTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The default action bar is hidden; the layout's own toolbar supplies the title, the home
        // item and the back click.
        supportActionBar?.hide()
        binding.root.clearFocus()
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener { onHomeMenuItemClicked(it) }
        binding.toolbar.generalToolbar.setOnClickListener { onBackButtonClicked(it) }

        val bundle = intent.extras
        // Bundle.getInt returns 0 for a missing key, so positions default to 0 when extras exist
        // and are null only when there are no extras.
        serviceConfiguration = bundle?.getString("serviceConfigurations")
        servicePosition = bundle?.getInt("position")
        subServicePosition = bundle?.getInt("subServicePosition")

        position = servicePosition
        serviceConfig = serviceConfiguration
        // handle toolbar
        binding.toolbar.toolbarTitle.text = getString(R.string.counterTransfreTitle)

        // The first GetInfo call runs with isUsersAccount false, so it only fills the sender name.
        getUsersAccounts()

        binding.feesButton.setOnClickListener { onFeesButtonClicked(it) }
        // Any edit to the amount hides the fee and Next and shows the fees button again, so the
        // fee must be fetched for the current amount before continuing.
        binding.amountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.feesLayout.gone()
                binding.Nextbutton.gone()
                binding.feesButton.visible()
            }
        })

        // The checked button's label is compared to the localized strings; a label matching
        // neither leaves documentType unchanged.
        binding.beneficiaryIdType.setOnCheckedChangeListener { group, checkedId ->
                val radio = findViewById<RadioButton>(checkedId)
         var   selectedOption = radio.text.toString()
            Log.d("documentTypeselectedOption::",selectedOption)

            if(selectedOption == getString(R.string.passport))
            {documentType = 3
                Log.d("documentType::",documentType.toString())
            }
            else if(selectedOption == getString(R.string.nationalId))
            {documentType = 1
                Log.d("documentType::",documentType.toString())
            }

        }


        binding.Nextbutton.setOnClickListener { onNextButtonClicked(it) }
        // Service details are resolved after the listeners are set; subServiceId must be set
        // before the fee or transfer request is built.
        getServiceDetails()
    }

    /**
     * Unlike setDefaultAccount, a tap stores the account number as the reference and a localized
     * account type; only accountNumber is used in the request.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        accountReference = selectedAccount.accountNumber
        accountNumber = selectedAccount.accountNumber
        // Language 0 stores the English type and owner name; any other value stores the Arabic
        // ones.
        accountType = when (SuperApplication.get().language) {
            0 -> selectedAccount.accountType
            else -> selectedAccount.accountTypeAr
        }
        accountOwnerName = when (SuperApplication.get().language) {
            0 -> selectedAccount.accountOwnerName
            else -> selectedAccount.accountOwnerNameAr
        }
        accountIban = selectedAccount.iban
    }
}
