/*
 * Runs a transfer between two of the user's own accounts. The destination is picked from accounts
 * loaded on the device, the amount is priced through a fee request, and the source is picked from
 * accounts fetched from the server just before the transfer is sent. Control moves from the
 * listeners set in onCreate to the fee flow, which reveals the Next button, then to
 * getUsersAccounts and the source popup, and ends in observeTransfer, which opens the result
 * screen. Both popups write into the same selected-account fields through onItemAccountClicked,
 * and isToAccountSelectionActive decides whether a pick sets the destination or the source.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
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
import com.solbenix.sibmobileapp.databinding.ActivitySubAccountTransferBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.visible
import com.solbenix.sibmobileapp.utils.gone
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Implements the adapter's item listener, so a tap in either account popup arrives in
 * onItemAccountClicked.
 */
@AndroidEntryPoint
class SubAccountTransferActivity : Hilt_SubAccountTransferActivity(), AccountInquiryListAdapter.AccountItemListener {
    private lateinit var binding: ActivitySubAccountTransferBinding
    private val viewModel: TransferViewModel by viewModels()
    private val genericViewModel: GenericViewModel by viewModels()
    /**
     * Set on every account selection; the confirm buttons of both popups do nothing while it is
     * null or empty.
     */
    private var accountReference:String? = null
    private var accountNumber:String? = null
    private var accountOwnerName:String? = null
    private var accountType:String? = null
    private var accountOwnerNameAr:String? = null
    private var accountIban:String? = null
    /**
     * JSON text of a ServiceConfigurations object taken from the intent; position and
     * subServicePosition index into its lists.
     */
    private var serviceConfig:String? = null
    private var position:Int? = null
    private var subServicePosition:Int? = null
    /**
     * Assigned only when a transfer response contains a "paymentResponse" member.
     */
    private lateinit var paymentResponse:JsonObject
    private var responseFields: ServiceResponseFields? = null
    /**
     * Accounts loaded on the device; they feed the destination popup, while ownerAccounts, filled
     * from the server, feeds the source popup.
     */
    private var accounts:List<UsersAccounts>? = null
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var alertDialog: AlertDialog
    private val ownerAccounts:ArrayList<UsersAccounts> = ArrayList()
    /**
     * Account numbers of the chosen source and destination. Both start as the first loaded
     * account, so they stay equal, and the transfer is refused, until the user picks a different
     * one.
     */
    private var fromAccountValue:String? = null
    private var toAccountValue:String? = null
    private var tempFromAccountValue:String? = null
    private var tempToAccountValue:String? = null
    /**
     * True while the destination field opens the popup; the Next button sets it to false, so later
     * picks in the popup become the source.
     */
    private var isToAccountSelectionActive:Boolean = true
    /**
     * The two lists are parallel: index i of each describes the same result field.
     */
    private val resultKeys:ArrayList<String> = ArrayList() //All Keys with it's Values
    private val resultValues:ArrayList<String> = ArrayList() //returned Values from Server.
    private var transferAmount:String? = null
    /**
     * Stays 0.0 until a fee response arrives, and is sent with the transfer as text.
     */
    private var fees:Double = 0.0
    private var subServiceIcon:String? = null
    private var subServiceId:String? = null
    private var subServiceName:String? = null

    private fun getDetailsForPayment(response:JsonObject?):PaymentDetails{ // Builds the payment details shown on the result screen
        resultKeys.clear()
        resultValues.clear()
        // Each map entry pairs a display key with a response field name. For example, an entry
        // "Amount" to "amount" with a response {"amount":100.5} adds "Amount" to resultKeys and
        // "100.5" to resultValues. Map entries whose field is absent from the response are
        // skipped.
        val commandsMap: Map<String,String> = ServicesBuilder.responseMapper(responseFields)
        if (response != null) {
            // The unbraced if covers only the assignment below, so the loop runs whether or not
            // "paymentResponse" exists.
            if (response.has("paymentResponse"))
            paymentResponse = response.get("paymentResponse").asJsonObject
            for ((key, value) in commandsMap) {
                if (response.has(value)){
                    var responseValue:String = response.get(value).toString()
                    // toString on a JSON string keeps its surrounding quotes, so every double
                    // quote is removed: "\"ABC\"" becomes ABC.
                    responseValue=responseValue.replace("\"","")
                    resultKeys.add(key)
                    resultValues.add(responseValue)
                }
            }
        }
        return PaymentDetails(resultKeys,resultValues,subServiceIcon,subServiceId,subServiceName)
    }

    /**
     * Shows the loading overlay on every call but attaches the observer only once; later calls
     * return early, and that single observer handles every later fee response. LiveData hands its
     * latest value to a newly attached observer, so attaching it after requestFees still delivers
     * the result.
     */
    private fun getFeesObserver(){
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        if (genericViewModel.getFeesResponse.hasObservers()) return
        genericViewModel.getFeesResponse.observe(this){ response ->
            when(response.status){
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    response.data?.let { json ->
                        if (json.has("fee") && !json.get("fee").isJsonNull){
                            fees = json.get("fee").asDouble
                            binding.feesLayout.visible()
                            binding.feesEditText.setText("$fees")
                            binding.Nextbutton.visible()
                            binding.feesButton.gone()
                        }else{
                            fees = 0.0
                            binding.feesLayout.visible()
                            binding.feesEditText.setText("$fees")
                            binding.Nextbutton.visible()
                            binding.feesButton.gone()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // Any language value other than 1 selects the English message, and 1 selects
                    // the Arabic one; toString turns a null message into the text "null".
                    val errorMessage = if (SuperApplication.get().language != 1){
                        response.errorResponse?.errorMessageEn
                    }else{
                        response.errorResponse?.errorMessageAr
                    }
                    HelperFunctions.showErrorMessage(errorMessage.toString(),this, layoutInflater)
                }
                else -> {}
            }
        }
    }

    /**
     * Passes each touch or key interaction on to the application object.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    private fun onBackButtonClicked(view: View){
        finish()
    }

    /**
     * Opens MainActivity without finishing this screen; returning true marks the menu click as
     * handled.
     */
    private fun onHomeMenuItemClicked(item:MenuItem):Boolean{
            startActivity(Intent(this, MainActivity::class.java))
            return true
    }

    private fun getServiceDetails(){
        // Reads the configuration only when both the JSON and position arrived. subServicePosition
        // comes from the same extras bundle, so it is non-null whenever position is.
        if (serviceConfig != null && position != null){
            val serviceConfigurations = Gson().fromJson(serviceConfig, ServiceConfigurations::class.java)
            val serviceGroup = serviceConfigurations.groupServices[position!!]
            subServiceIcon = serviceConfigurations.serviceIcon[position!!]
            subServiceId = serviceConfigurations.subService[position!!]?.serviceId?.get(subServicePosition!!)
            // Sub-services are looked up by the first group id of the selected group; an empty
            // result leaves responseFields and subServiceName unset.
            val subService = ServicesBuilder.getSubServiceGroup(this, serviceGroup?.groupID?.get(0)!!)
            if (subService.isNotEmpty()){
                responseFields = subService[subServicePosition!!].responseFields
                subServiceName = subService[subServicePosition!!].subServiceNameEn
                // The localized name is read but not used
                if (SuperApplication.get().language == 0){
                    subService[subServicePosition!!].subServiceNameEn
                }else{
                    subService[subServicePosition!!].subServiceNameAr
                }
                Log.d("responseFields::",responseFields.toString())
                Log.d("getserviceByGroupTransfer",subService[subServicePosition!!].subServiceNameEn.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any view is touched, because every listener below
        // reads it.
        binding = ActivitySubAccountTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.root.clearFocus()
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener { onHomeMenuItemClicked(it) }
        binding.toolbar.generalToolbar.setOnClickListener { onBackButtonClicked(it) }
        // The first loaded account becomes the default for both the source and the destination; an
        // empty or null list leaves them unset.
        accounts = GetEntities.loadAccounts(this)
        accounts?.let {
            if (it.isNotEmpty()){
                setDefaultAccount(it[0])
            }
        }
        // The destination field shows the account type of the default account, not its number.
        binding.toAccountText.setText(accountType)
        serviceConfig = intent.extras?.getString("serviceConfigurations") //Getting Service Configuration as String
        // Bundle.getInt returns 0 for a missing key, so a missing index means index 0; it is null
        // only when the intent has no extras.
        position = intent.extras?.getInt("position")
        subServicePosition = intent.extras?.getInt("subServicePosition")
        getServiceDetails()
        // Suppressing the keyboard makes the field act as a picker opened by the popup.
        binding.toAccountText.showSoftInputOnFocus = false
        // A tap on the unfocused field delivers focus rather than a click, and later taps deliver
        // clicks, so both listeners open the popup.
        binding.toAccountText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                isToAccountSelectionActive = true
                showAccounts()
            }
        }
        binding.toAccountText.setOnClickListener {
            isToAccountSelectionActive = true
            showAccounts()
        }
        binding.Nextbutton.setOnClickListener {
            // Checks that a destination is shown, then that the amount is valid. Only then are
            // later picks routed to the source, the amount saved and the server accounts fetched.
            if (Validation.checkNotEmpty(this,binding.toAccountText.text.toString(),R.string.account_number_validation,layoutInflater)){
                if (Validation.checkAmount(this,binding.amountText.text.toString(),layoutInflater)){
                    isToAccountSelectionActive = false
                    Log.d("isToAccountSelectionActive:::",isToAccountSelectionActive.toString())
                    transferAmount = binding.amountText.text.toString()
                    getUsersAccounts()
                }
            }
        }

        binding.amountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit to the amount hides the fee and the Next button and shows the fees button
            // again, so Next can only be pressed after a fee has been fetched for the current
            // amount.
            override fun afterTextChanged(s: Editable?) {
                binding.feesLayout.gone()
                binding.Nextbutton.gone()
                binding.feesButton.visible()
            }
        })

        binding.feesButton.setOnClickListener {
            if (Validation.checkAmount(this,binding.amountText.text.toString(),layoutInflater)){
                // The request goes out before the observer is attached; see getFeesObserver for
                // why the result still arrives.
                genericViewModel.requestFees(prepareFeesRequest())
                getFeesObserver()
            }
        }
    }

    private fun prepareFeesRequest():JsonObject{
        val feesRequest = JsonObject()
        feesRequest.addProperty("serviceId",subServiceId)
        // The amount is sent as the raw text of the field, not as a number.
        feesRequest.addProperty("amount",binding.amountText.text.toString())
        return feesRequest
    }

    private fun getUsersAccounts(){
        // The request is sent first, then the loading overlay is shown, then the observer is
        // attached for the result.
        viewModel.getInfo(prepareRequest(SuperApplication.get().usersCIF.toString()))
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        observerGetInfo()
    }

    private fun prepareRequest(cif:String):JsonObject{
        val infoRequest = JsonObject()
        // A fresh random UUID is generated for each request.
        infoRequest.addProperty("requestId",UUID.randomUUID().toString())
        infoRequest.addProperty("cif",cif)
        infoRequest.addProperty("inquiryPurpose","Transfer")
        return infoRequest
    }

    private fun prepareTransferRequest():JsonObject{
        val transferRequest = JsonObject()
        // The non-null assertions rely on confirmFromAccountAndTransfer, the only caller, which
        // checks both values first. Both account numbers are encrypted before they go into the
        // request.
        val fromAccountEncrypt = Encryption.encrypt(fromAccountValue!!)
        val toAccountEncrypt = Encryption.encrypt(toAccountValue!!)
        // The amount has already passed checkAmount on Next, so text such as "150" becomes 150.0
        // and is sent as a number.
        val amount:Double? = transferAmount?.toDouble()
        transferRequest.addProperty("requestId",UUID.randomUUID().toString())
        transferRequest.addProperty("cif",SuperApplication.get().usersCIF)
        transferRequest.addProperty("accountIdentifier",fromAccountEncrypt)
        transferRequest.addProperty("toAccountType","ACCOUNT")
        transferRequest.addProperty("toAccountIdentifier",toAccountEncrypt)
        transferRequest.addProperty("amount",amount)
        transferRequest.addProperty("currency","SDG")
        // The fee is sent as text, so a fee of 2.5 goes out as "2.5".
        transferRequest.addProperty("fee","$fees")
        transferRequest.addProperty("toAccountOwnerNameAr",accountOwnerNameAr)
        transferRequest.addProperty("toAccountOwnerNameEn",accountOwnerName)
        // Language value 0 sends the English owner name as the beneficiary; any other value sends
        // the Arabic one.
        transferRequest.addProperty("beneficiaryName", if (SuperApplication.get().language == 0) accountOwnerName else accountOwnerNameAr)
        transferRequest.addProperty("transferNote","N/A")
        return transferRequest
    }

    private fun observerGetInfo(){
        // On success the Next button is enabled again, ownerAccounts is rebuilt from the response,
        // and either the source popup opens or an error says that no account is eligible.
        viewModel.getUserAccounts.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.Nextbutton.isEnabled = true
                    response.data?.let { data ->
                        ownerAccounts.clear()
                        handleGetInfoResponse(data)
                        if (ownerAccounts.isNotEmpty()) {
                            showFromAccounts()
                        } else {
                            HelperFunctions.showErrorMessage(getString(R.string.transfer_eligible_accounts_error), this, layoutInflater)
                        }
                    }
                    viewModel.emptyLiveData()
                }

                // Error state
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                        // The activity is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                        val failedResponseIntent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                        val errorEntity = Gson().toJson(response.errorResponse)
                        failedResponseIntent.putExtra(AppConstants.ERROR_ENTITY,errorEntity)
                        failedResponseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        SuperApplication.get().startActivity(failedResponseIntent)
                }

                else -> {}
            }
        }
    }

    private fun handleGetInfoResponse(data: JsonObject) {
        // The Gson tree is converted to org.json through its JSON text. A response without
        // "accounts" leaves ownerAccounts empty, which leads to the eligible-accounts error.
        val jsonObject = JSONObject(Gson().toJson(data))
        if (jsonObject.has("accounts")) {
            try {
                val accounts = jsonObject.getJSONArray("accounts")
                val len: Int = accounts.length()
                // For example, three entries whose second lacks "iban" add two accounts, the first
                // and the third.
                for (i in 0 until len) {
                    try {
                    val accountValue = accounts[i].toString()
                    val array = JSONObject(accountValue)
                    // getString throws JSONException when a field is absent. Only that entry is
                    // skipped; the loop goes on with the later accounts.
                    val accountNumber = array.getString("accountNumber")
                    val fullAccountIdentifier = array.getString("fullAccountIdentifier")
                    val accountType = array.getString("accountType")
                    val accountTypeAr = array.getString("accountTypeAr")
                    val accountOwnerName = array.getString("accountOwnerName")
                    val accountOwnerNameAr = array.getString("accountOwnerNameAr")
                    val currencyCode = array.getString("currencyCode")
                    val currencyCodeAr = array.getString("currencyCodeAr")
                    val accountBranch = array.getString("accountBranch")
                    val accountBranchAr = array.getString("accountBranchAr")
                    val accountBranchEn = array.getString("accountBranchEn")
                    val iban = array.getString("iban")
                    val usersAccounts = UsersAccounts(
                        accountNumber, fullAccountIdentifier, accountType,
                        accountTypeAr, accountOwnerName, accountOwnerNameAr,
                        currencyCode, currencyCodeAr, accountBranch,
                        accountBranchAr, accountBranchEn,iban
                    )
                    ownerAccounts.add(usersAccounts)
                    } catch (e: JSONException) {
                        Log.e(e.toString(), e.message.toString())
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(e.toString(), e.message.toString())
            } catch (e: Exception) {
                Log.e(e.toString(), e.message.toString())
            }
        }
    }

    private fun observeTransfer(){
        // Earlier observers are removed first, so only one transfer observer reacts to each
        // response.
        viewModel.transfer.removeObservers(this)
        viewModel.transfer.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.Nextbutton.isEnabled = true
                        // On success the result details and responseFields go to the result
                        // screen, and this screen finishes so the back button does not return to
                        // it.
                        val details = getDetailsForPayment(response.data)
                        val paymentResultIntent = Intent(this,PaymentResultActivity::class.java)
                        paymentResultIntent.putExtra("paymentDetails",details)
                        paymentResultIntent.putExtra("responseFields",responseFields)
                        startActivity(paymentResultIntent)
                        finish()
                }

                // Error state
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // Next is enabled again after an error, so the user can retry.
                    binding.Nextbutton.isEnabled = true
                    val errorIntent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    val errorEntity = Gson().toJson(response.errorResponse)
                    errorIntent.putExtra(AppConstants.ERROR_ENTITY,errorEntity)
                    errorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    SuperApplication.get().startActivity(errorIntent)
                }

                else -> {}
            }
        }
    }

    /**
     * Fills the shared selection fields and both account values from one account, as if it had
     * been picked.
     */
    private fun setDefaultAccount(selectedUsersAccount: UsersAccounts){
        accountReference = selectedUsersAccount.accountNumber
        accountNumber = selectedUsersAccount.accountNumber
        accountOwnerName = selectedUsersAccount.accountOwnerName
        accountOwnerNameAr = selectedUsersAccount.accountOwnerNameAr
        accountIban = selectedUsersAccount.iban
        accountType = if (SuperApplication.get().language == 0){
            selectedUsersAccount.accountType
        }else{
            selectedUsersAccount.accountTypeAr
        }
        fromAccountValue = selectedUsersAccount.accountNumber
        toAccountValue = selectedUsersAccount.accountNumber
    }

    /**
     * Builds a new adapter, popup binding and dialog on each call, replacing the stored
     * alertDialog. A null account list shows nothing.
     */
    private fun showAccounts(){
        accounts?.let {
            accountsAdapter = AccountInquiryListAdapter(this)
            accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
            val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            dialogBuilder.setView(accountPopup.root)
            alertDialog = dialogBuilder.create()
            accountPopup.accountsRecyclerview.adapter = accountsAdapter
            accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val list = ArrayList(it)
            accountsAdapter.clearItems()
            accountsAdapter.setItems(list)
            alertDialog.show()
            accountPopup.inquiryNextButton.setOnClickListener {
                dismissAccountPopup(it)
            }
        }
    }

    /**
     * Closes the popup only once some account reference is set; otherwise the dialog stays open.
     */
    private fun dismissAccountPopup(view: View){
        if (!accountReference.isNullOrEmpty()){
            alertDialog.dismiss()
        }
    }

    /**
     * Every pick overwrites the shared owner, IBAN and type fields; the flag decides only which
     * account value changes. After Next, picking account "123" sets fromAccountValue to "123" and
     * leaves the destination text unchanged.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        Log.d("isToAccountSelectionActive2:::",isToAccountSelectionActive.toString())
        accountReference = selectedAccount.accountNumber
        accountNumber = selectedAccount.accountNumber
        accountOwnerName = selectedAccount.accountOwnerName
        accountOwnerNameAr = selectedAccount.accountOwnerNameAr
        accountIban = selectedAccount.iban
        accountType = if (SuperApplication.get().language == 0){
            selectedAccount.accountType
        }else{
            selectedAccount.accountTypeAr
        }
        if (!isToAccountSelectionActive){
            fromAccountValue = selectedAccount.accountNumber
        }else{
            binding.toAccountText.setText(accountType)
            toAccountValue = selectedAccount.accountNumber
        }
    }

    /**
     * Lists the server-fetched ownerAccounts; its confirm button starts the transfer instead of
     * just closing the popup.
     */
    private fun showFromAccounts(){
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        dialogBuilder.setView(accountPopup.root)
        alertDialog = dialogBuilder.create()
        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(ownerAccounts)
        alertDialog.show()
        accountPopup.inquiryNextButton.setOnClickListener {
            confirmFromAccountAndTransfer(it)
        }
    }

    private fun confirmFromAccountAndTransfer(view: View){
        // Needs a reference, a source and a destination. Equal values, such as both left at the
        // default "100", show an error and keep the popup open.
        if (!accountReference.isNullOrEmpty() && !toAccountValue.isNullOrEmpty() && !fromAccountValue.isNullOrEmpty()){
            if (fromAccountValue.toString() == toAccountValue){
                HelperFunctions.showErrorMessage(getString(R.string.transfer_accounts_compare_msg),this,layoutInflater)
            }else{
                alertDialog.dismiss()
                viewModel.emptyLiveData()
                // Next stays disabled while the transfer is in flight; both outcomes in
                // observeTransfer enable it again.
                binding.Nextbutton.isEnabled = false
                viewModel.callTransfer(prepareTransferRequest())
                observeTransfer()
            }
        }
    }
}
