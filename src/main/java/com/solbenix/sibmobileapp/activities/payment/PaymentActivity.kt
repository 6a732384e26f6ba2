/*
 * Runs a bill-payment screen whose input fields are built at run time from a request-field
 * configuration passed in the intent; the user fetches fees, picks a debit account and submits the
 * payment. onCreate reads the configurations and a JSON string of attributes. It then builds one
 * EditText per configured field into allEditTextTab1, in the same index order as the configuration
 * arrays, and pre-fills and locks any values the JSON supplies. Get fees sends the service id and
 * amount; on success it reveals the fees, account and pay controls. Pay validates the fields and
 * the amount, sends a GenericTransactionRequest and opens either a result screen, built from the
 * mapped response, or a failure screen. The account picker loads the user's accounts through
 * TransferViewModel once and caches them; list-type fields keep their picks in mapOfRequesFields,
 * and selectedOptionValue carries a tapped option from the adapter callback to the picker's
 * dismiss listener.
 */
package com.solbenix.sibmobileapp.activities.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import com.solbenix.sibmobileapp.activities.genericServices.FieldListAdapter
import com.solbenix.sibmobileapp.activities.genericServices.PaymentResultActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.GenericTransactionRequest
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.RequestFieldDropMenuModel
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.AmountLimitConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceRequestFields
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityPaymentBinding
import com.solbenix.sibmobileapp.databinding.FieldListLayoutBinding
import com.solbenix.sibmobileapp.databinding.ViewEditTextBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements both adapter listener interfaces so that the account picker and the option picker
 * dialogs report row taps back to this activity.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(), AccountInquiryListAdapter.AccountItemListener, FieldListAdapter.FieldListitemListener {
    /**
     * genericViewModel carries the fee and payment calls; viewModel below carries only the account
     * lookup used by the account picker.
     */
    private val genericViewModel : GenericViewModel by viewModels()
    private val viewModel : TransferViewModel by viewModels()
    private lateinit var binding: ActivityPaymentBinding
    /**
     * These three configurations are read from intent extras in onCreate and stay null when an
     * extra is absent; a non-null amountConfigurations switches pay validation to the configured
     * limits.
     */
    private var responseFields : ServiceResponseFields? = null
    private var requestFields: ServiceRequestFields? = null
    private var amountConfigurations : AmountLimitConfigurations? = null
    private var subServiceName: String? = null
    private var subServiceIcon: String? = null
    private var subServiceId: String? = null
    /**
     * Holds parallel keys and values lists for the details list; onCreate asserts it non-null, so
     * a missing "paymentDetails" extra throws there.
     */
    private lateinit var paymentDetails: PaymentDetails
    private lateinit var paymentDetailsAdapter: PaymentDetailsAdapter
    /**
     * keys and values collect the result rows built in getDetailsForPayment; they are cleared on
     * each payment success before the rows are rebuilt, and the same lists are handed to the new
     * PaymentDetails.
     */
    private val keys : ArrayList<String> = ArrayList()
    private val values : ArrayList<String> = ArrayList()
    /**
     * Only used to pre-fill the account field when the application has a default account number.
     */
    private var defaultAccountNumber : String? = null
    private var accountReference : String? = null
    private var accountNumber : String? = null
    private var accountType : String? = null
    private var accountIban : String? = null
    private var accountOwnerName : String? = null
    /**
     * Filled from the "fullName" of an account lookup response and sent back in later lookup
     * requests; it is null before the first response.
     */
    private var inquiredOwnerName : String? = null
    /**
     * Set by the fee response (0.0 when the fee is absent or JSON null) and sent with the payment
     * request.
     */
    private var fees: Double = 0.0
    private var customerRefFromInquiry : String? = null
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private var amountConfFlag : Boolean = false
    private lateinit var alertDialog : AlertDialog
    private lateinit var accountPopup : AccountInquiryPopupBinding
    /**
     * Sent to the result screen as its JSON string form under the "paymentAttributes" extra.
     */
    private var paymentAttributes = JsonObject()
    /**
     * Parsed from the "paymentAttributes" intent string; any key equal to a request field name
     * pre-fills and locks that field, and "amount" and "customerReference" are read directly in
     * onCreate.
     */
    private var passToPaymentJson: JsonObject = JsonObject()
    /**
     * Holds one EditText per request field, hidden ones included, in configuration order, so index
     * i here matches index i of the requestFields arrays; onPayClick and prepareRequest both index
     * it that way.
     */
    private val allEditTextTab1 = ArrayList<EditText>()
    /**
     * Keys are the field names of list-type fields, registered with a null value before their
     * views are built; a value appears once the user picks an option.
     */
    private var mapOfRequesFields = HashMap<String?, String?>()
    /**
     * Account cache: once it is non-empty, focusing the account field reopens the picker without a
     * new request.
     */
    private val getInfoAccounts: ArrayList<UsersAccounts> = ArrayList()
    private lateinit var fieldListAdapter: FieldListAdapter
    private lateinit var optionsDialog : AlertDialog
    private lateinit var optionsPopup: FieldListLayoutBinding
    private var selectedOptionValue: String? = null
    /**
     * paymentInfo and paymentResponse hold the "paymentAttributes" and "paymentResponse"
     * sub-objects of a payment response; getDetailsForPayment resolves dotted mappings against
     * them.
     */
    private var paymentInfo: JsonObject? = null
    private var paymentResponse: JsonObject? = null

    /**
     * The order of steps matters: passToPaymentJson must be parsed before createFieldsInView,
     * because addViewElement reads it, and createFieldsInView must run before the
     * customerReference pre-fill, which writes into allEditTextTab1[0].
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        responseFields = HelperFunctions.getSerializable(intent, "responseFields", ServiceResponseFields::class.java)
        requestFields = HelperFunctions.getSerializable(intent, "requestFields", ServiceRequestFields::class.java)
        paymentDetails = HelperFunctions.getSerializable(intent, "paymentDetails", PaymentDetails::class.java)!!
        amountConfigurations = HelperFunctions.getSerializable(intent, "amountConfig", AmountLimitConfigurations::class.java)
        subServiceId = paymentDetails.serviceId
        subServiceName = paymentDetails.serviceName
        // The toolbar's home menu item opens MainActivity, and a click on the toolbar itself
        // finishes this screen.
        binding.paymentDetailsToolBar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener(this::onCreateMenuHomeClick)
        binding.paymentDetailsToolBar.generalToolbar.setOnClickListener(this::onBackClick)
        binding.paymentDetailsToolBar.toolbarTitle.text = subServiceName
        defaultAccountNumber = SuperApplication.get().userDefaultAccountNumber
        // Only the field text is set here; accountNumber stays null until the picker is used, so
        // prepareRequest falls back to this text.
        if (!defaultAccountNumber.isNullOrEmpty()) binding.accountText.setText(defaultAccountNumber)
        var message = intent.extras?.getString("paymentAttributes")
        val jsonParser = JsonParser()
        // asJsonObject throws if the parsed extra is not a JSON object, so the caller must always
        // pass an object string, even an empty one.
        passToPaymentJson = jsonParser.parse(message).asJsonObject
        createFieldsInView()

        // Drop the "verifyData" entry from both the keys and the values
        if (paymentDetails.keys.contains("verifyData")) {
            // indexOf gives the first occurrence, and that single index is dropped from both lists
            // so the keys and values stay aligned; for example, keys [a, verifyData, b] with
            // values [1, 2, 3] become [a, b] and [1, 3].
            val index = paymentDetails.keys.indexOf("verifyData")
            val mutatedKeys = ArrayList<String>()
            for ((i, element) in paymentDetails.keys.withIndex()) {
                if (i != index) {
                    mutatedKeys.add(element)
                }
            }
            paymentDetails.keys = mutatedKeys

            val mutatedValues = ArrayList<String>()
            for ((i, element) in paymentDetails.values.withIndex()) {
                if (i != index) {
                    mutatedValues.add(element)
                }
            }
            paymentDetails.values = mutatedValues
        }

        paymentDetailsAdapter = PaymentDetailsAdapter(paymentDetails)
        binding.paymentRecyclerView.adapter = paymentDetailsAdapter
        binding.paymentRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Hides the service image when no icon has been set.
        if (subServiceIcon == null) {
            binding.resultServiceImage.gone()
        }
        // Created once and reused each time the account dialog is rebuilt.
        accountsAdapter = AccountInquiryListAdapter(this)
        if (amountConfigurations!=null) {
            amountConfFlag = true
        }
        // A passed amount fills the amount field and locks it, so the fee and payment requests use
        // that value.
        if(passToPaymentJson.has("amount")) {
            val amount = passToPaymentJson.get("amount").asString
            binding.amountText.setText(amount)
            binding.amountText.isEnabled = false
        }
        // The customer reference always goes into the first dynamic field; this needs at least one
        // configured request field, otherwise allEditTextTab1[0] throws.
        if(passToPaymentJson.has("customerReference")) {
            customerRefFromInquiry = passToPaymentJson.get("customerReference").asString
            allEditTextTab1[0].setText(customerRefFromInquiry)
            allEditTextTab1[0].isEnabled = false
        }
        // The account field works as a picker trigger: the keyboard is suppressed and gaining
        // focus opens the account dialog through onAccountFocusChange.
        binding.accountText.showSoftInputOnFocus = false
        binding.cifText.setText(SuperApplication.get().usersCIF)
        binding.getFeesButton.setOnClickListener(this::onGetFeesClick)
        binding.payButton.setOnClickListener(this::onPayClick)
        binding.accountText.onFocusChangeListener = View.OnFocusChangeListener(this::onAccountFocusChange)
    }

    private fun onCreateMenuHomeClick(item: MenuItem): Boolean {
        var intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        return true
    }
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onArrowClick(view: View) {
        // blank
    }
    private fun onEmptyClick(view: View) {
        //blank
    }
    /**
     * Sends the fee request and then attaches the observer; getFeesObserver removes earlier
     * observers first, so repeated taps leave a single observer.
     */
    private fun onGetFeesClick(view: View) {
        genericViewModel.emptyLiveData()
        val requestBody: JsonObject = prepareFeesRequest()
        genericViewModel.requestFees(requestBody)
        getFeesObserver()
    }

    /**
     * Checks each request field against its regex, then the amount, then the account, and sends
     * the payment only when all pass.
     */
    private fun onPayClick(view: View) {
        val amountValue = binding.amountText.text.toString()
        val accountValue = binding.accountText.text.toString()
        var allTheFieldsValid = true
        // The loop runs over displayNameEn's indices and reads the other configuration arrays at
        // the same index, so they must be at least as long.
        for (i in 0..(requestFields?.displayNameEn?.size ?: 0) - 1) {
            val regex = requestFields?.regex?.get(i)
            val mandatory = requestFields?.mandatory?.get(i)
            // Language 1 selects the Arabic validation message; any other value selects the
            // English one.
            val validationMessage: String? = if(SuperApplication.get().language == 1) {
                requestFields?.validationMessageAr?.get(i)
            }else {
                requestFields?.validationMessageEn?.get(i)
            }
            val fieldType = requestFields?.dropType?.get(i)
            // A field is validated only when it is displayable, mandatory and has both a message
            // and a regex; hidden or optional fields are never checked.
            if (requestFields?.displayable?.get(i) == false || mandatory == false || validationMessage == null || regex == null) {
                continue
            }
            else {
                // For a list field the result starts false, and only the map entry whose key
                // equals this field's name sets it. A picked value is checked against the regex;
                // with no pick (null) the EditText text is checked instead. Spaces are stripped in
                // both cases.
                if (fieldType == "list" && mapOfRequesFields.isNotEmpty()){
                    allTheFieldsValid = false
                    for (chooseFromList in mapOfRequesFields.entries) {
                        val k = chooseFromList.key
                        val v = chooseFromList.value
                        if (requestFields?.fieldName?.get(i) == k) {
                            allTheFieldsValid = if (v != null) {
                                HelperFunctions.matchInputWithRegex2(this, regex, v.replace(" ", ""), validationMessage)
                            } else {
                                HelperFunctions.matchInputWithRegex(this, regex, allEditTextTab1[i].text.toString().replace(" ", ""), validationMessage)
                            }
                        }
                        else continue
                    }
                }
                else allTheFieldsValid = HelperFunctions.matchInputWithRegex(this, regex, allEditTextTab1[i].text.toString().replace(" ", ""), validationMessage)
                // Stops at the first failing field, so only that field's validation message is
                // shown.
                if (allTheFieldsValid == false) break
            }
        }
        if (allTheFieldsValid){
            // The configured check uses the first element of each limit list; the !! assertions
            // throw if any of those first elements is null.
            val passedAmountVerify = if(amountConfFlag) {
                Validation.checkConfiguredAmount(this, amountValue,amountConfigurations!!.maxPerTransaction[0]!!,amountConfigurations!!.minPerTransaction[0]!!,amountConfigurations!!.maxPerDay[0]!!)
            } else {
                Validation.checkAmount(this, amountValue, layoutInflater)
            }
            // The account must be non-empty before the request is built; the observer is attached
            // right after the request call.
            if (passedAmountVerify && Validation.checkNotEmpty(this, accountValue, R.string.empty_account_number, layoutInflater)){
                genericViewModel.emptyLiveData()
                genericViewModel.requestBillPayment(prepareRequest())
                startObserver()
            }
        }
    }

    /**
     * Only focus gain reacts; the dialog's dismiss listener clears focus, so the next tap gains
     * focus again and reopens the picker.
     */
    private fun onAccountFocusChange(view: View?, b: Boolean) {
        if (b) {
            getUsersAccounts()
        }
    }

    /**
     * With a warm cache the dialog opens at once; otherwise the lookup is sent, a blur loader is
     * shown, and the observer opens the dialog when the accounts arrive.
     */
    private fun getUsersAccounts() {
        if (getInfoAccounts.isNotEmpty()) showAccounts()
        else {
            viewModel.getInfo(prepareGetInfoRequest(SuperApplication.get().usersCIF.toString()))
            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            observerGetInfo()
        }
    }

    /**
     * Used for the first account when the picker opens, so confirming without tapping a row
     * selects that account; the reference comes from fullAccountIdentifier here.
     */
    private fun setDefaultAccount(account: UsersAccounts) {
        accountReference = account.fullAccountIdentifier
        accountNumber = account.accountNumber
        accountType = account.accountType
        accountOwnerName = account.accountOwnerName
        accountIban = account.iban
    }

    /**
     * A new dialog and binding are built on each call, while the shared adapter is refilled with a
     * copy of the cache; temp[0] needs a non-empty cache, which both callers check first.
     */
    private fun showAccounts() {
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        dialogBuilder.setView(accountPopup.root)
        alertDialog = dialogBuilder.create()

        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val temp = ArrayList<UsersAccounts>(getInfoAccounts)
        setDefaultAccount(temp[0])
        accountsAdapter.clearItems()
        accountsAdapter.setItems(temp)
        accountPopup.inquiryNextButton.text = getString(R.string.okay_label)
        accountPopup.inquiryNextButton.setOnClickListener(this::onAccountSelectConfirm)
        alertDialog.show()
        alertDialog.setOnDismissListener { binding.accountText.clearFocus() }
    }

    /**
     * Writes whichever account number was last set, either the preselected first account or a
     * tapped row, into the account field.
     */
    private fun onAccountSelectConfirm(view: View) {
        binding.accountText.setText(accountNumber)
        alertDialog.dismiss()
    }

    /**
     * The early return keeps a single observer for the activity's lifetime, and that observer also
     * handles every later lookup result. Success clears the cache before refilling it, and error
     * clears the field's focus so a new tap retries.
     */
    private fun observerGetInfo() {
        if (viewModel.getUserAccounts.hasObservers()) return
        viewModel.getUserAccounts.observe(this@PaymentActivity) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    if (it.data != null) {
                        getInfoAccounts.clear()
                        handleGetInfoResponse(it.data)
                        if (getInfoAccounts.isNotEmpty()) {
                            showAccounts()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.accountText.clearFocus()
                    if(SuperApplication.get().language == 1) {
                        HelperFunctions.showErrorMessage(it.errorResponse?.errorMessageAr.orEmpty(), this, layoutInflater)
                    }else {
                        HelperFunctions.showErrorMessage(it.errorResponse?.errorMessageEn.orEmpty(), this, layoutInflater)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Converts the Gson object into an org.json object, then reads the owner name and each
     * account. Every account needs all twelve string keys, and getString throws JSONException on a
     * missing key. The generic catch then keeps the accounts parsed before the failing one and
     * drops the rest.
     */
    private fun handleGetInfoResponse(data: JsonObject?) {
        val result = Gson().toJson(data)
        val jsonObj = JSONObject(result)

        if(jsonObj.has("fullName")) {
            inquiredOwnerName = jsonObj.getString("fullName")
        }
        if(jsonObj.has("accounts")) {
            try{
                val accountsArray: JSONArray = jsonObj.getJSONArray("accounts")
                val len = accountsArray.length()
                for (i in 0 until len) {
                    val accountJson = accountsArray.get(i).toString()
                    val accountObj = JSONObject(accountJson)
                    getInfoAccounts.add(
                        UsersAccounts(accountObj.getString("accountNumber"),
                            accountObj.getString("fullAccountIdentifier"),
                            accountObj.getString("accountType"),
                            accountObj.getString("accountTypeAr"),
                            accountObj.getString("accountOwnerName"),
                            accountObj.getString("accountOwnerNameAr"),
                            accountObj.getString("currencyCode"),
                            accountObj.getString("currencyCodeAr"),
                            accountObj.getString("accountBranch"),
                            accountObj.getString("accountBranchAr"),
                            accountObj.getString("accountBranchEn"),
                            accountObj.getString("iban")
                        )
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(e.toString(),e.message.toString())
            } catch (e: Exception) {
                Log.e(e.toString(),e.message.toString())
            }
        }
    }

    /**
     * A tapped row overrides the preselected account. Language 0 takes the English owner name and
     * account type; any other language takes the Arabic ones.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        accountReference = selectedAccount.accountNumber
        accountNumber = selectedAccount.accountNumber
        accountOwnerName = if(SuperApplication.get().language == 0) {
            selectedAccount.accountOwnerName
        }else {
            selectedAccount.accountOwnerNameAr
        }
        accountIban = selectedAccount.iban
        accountType = if(SuperApplication.get().language == 0) {
            selectedAccount.accountType
        }else {
            selectedAccount.accountTypeAr
        }
    }

    /**
     * Every index of displayNameEn gets a view, hidden fields included, which keeps
     * allEditTextTab1 aligned with the configuration arrays; list fields are registered in the map
     * first, with no value.
     */
    private fun createFieldsInView() {
        if(requestFields?.displayNameEn != null) {
            for (i in 0..requestFields!!.displayNameEn.size - 1) {
                if (requestFields!!.dropType[i] == "list") mapOfRequesFields.put(requestFields?.fieldName?.get(i), null)
                addViewElement(i)
            }
        }
    }

    /**
     * Builds one field view for index i. When passToPaymentJson holds a value under the field's
     * name, the field is pre-filled and locked whatever its type. The !! reads throw if the
     * display name, displayable flag or payment field at this index is null.
     */
    private fun addViewElement(i: Int) {
        var existed = false
        var tempValue: String = ""
        var fieldName: String? = requestFields?.fieldName?.get(i)
        if (!fieldName.isNullOrEmpty() && passToPaymentJson.has(fieldName)) {
            tempValue= passToPaymentJson.get(fieldName).asString
            existed= true
        }
        val fieldHintName = requestFields?.displayNameEn?.get(i)!!
        val fieldDisplayable = requestFields!!.displayable[i]!!
        val fieldPaymentField = requestFields!!.paymentField[i]!!
        val value = requestFields!!.optionValues[i]
        val singleEditTextLayout = ViewEditTextBinding.inflate(layoutInflater).root
        val fieldView = singleEditTextLayout.findViewById<EditText>(R.id.editTextView)
        val fieldArrow = singleEditTextLayout.findViewById<ImageView>(R.id.arrowdown)
        val textInputLayout = singleEditTextLayout.findViewById<TextInputLayout>(R.id.textInputLayout)

        textInputLayout.setPadding(0,18,0,0)
        fieldArrow.setPadding(10,5,10,5)
        fieldView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // Each inflated layout reuses the same R.id.editTextView, so every field is given its own
        // random id here.
        fieldView.id = Random().nextInt()

        val fieldDropType = requestFields!!.dropType[i]
        // Meter fields get a phone keypad and an end icon; the arrow is shown with a click
        // listener that does nothing.
        if (fieldDropType == "meter") {
            fieldArrow.visibility = View.VISIBLE
            fieldArrow.setOnClickListener(this::onArrowClick)
            fieldView.inputType = InputType.TYPE_CLASS_PHONE
            fieldView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_electricity_end_icon), null)
            if (existed){// it is dynamic field
                fieldView.isEnabled = false
                fieldView.isFocusable = false
                fieldView.setText(tempValue)
            }
        }
        else if (fieldDropType == "fieldInfo")
        {
            if (existed){// it is dynamic field
                fieldView.isEnabled = false
                fieldView.isFocusable = false
                fieldView.setText(tempValue)
            }
        }
        else if (fieldDropType == "phone") {
            val regex = requestFields!!.regex[i]
            fieldArrow.visibility = View.VISIBLE
            fieldArrow.setOnClickListener(this::onEmptyClick)
            fieldView.inputType = InputType.TYPE_CLASS_PHONE
            fieldView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_phone_book), null)
            if (existed){// it is dynamic field
                fieldView.isEnabled = false
                fieldView.isFocusable = false
                fieldView.setText(tempValue)
            }
        }
        else if(requestFields!!.dropType[i] == "list") {
            val jsonResponse = requestFields!!.requestFiledDropMenuValue[i].toString()
            val responseList: Array<RequestFieldDropMenuModel> = Gson().fromJson(jsonResponse, Array<RequestFieldDropMenuModel>::class.java)
            val menuItems = ArrayList<RequestFieldDropMenuModel>()
            menuItems.addAll(responseList)
            fieldArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_down_arrow))
            fieldArrow.visibility = View.VISIBLE
            val fields = requestFields!!
            fieldArrow.setOnClickListener { onFieldListClick(menuItems, fields, i, fieldView) }
            if (existed){// it is dynamic field
                fieldView.isEnabled = false
                fieldView.isFocusable = false
                fieldView.setText(tempValue)
            }
        }
        else {
            if (existed){// it is dynamic field
                fieldView.isEnabled = false
                fieldView.isFocusable = false
                fieldView.setText(tempValue)
            }
        }
        // Unless passToPaymentJson supplied a value, a hidden field gets its text from
        // optionValues[i].
        if (!fieldDisplayable) {
            if (!existed) fieldView.setText(value)
            singleEditTextLayout.visibility = View.GONE// to not display it but used in payment.

        }
        // apply and add a field in the layout.
       applyViewFormatting(fieldView, fieldHintName)
        // Views are added to the layout and to allEditTextTab1 in the same order, which is what
        // the index alignment depends on.
        binding.genericTabFieldTxt.addView(singleEditTextLayout)
        allEditTextTab1.add(fieldView)
    }

    /**
     * Builds a new adapter and dialog on each open, titled by language (1 gives Arabic). The
     * dismiss listener stores the picked value in the map and the field and then resets it, so
     * closing without a pick changes nothing.
     */
    private fun onFieldListClick(menuItems: ArrayList<RequestFieldDropMenuModel>, fields: ServiceRequestFields, i: Int, fieldView: EditText) {
        fieldListAdapter = FieldListAdapter(this)
        optionsPopup = FieldListLayoutBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        dialogBuilder.setView(optionsPopup.root)
        optionsDialog = dialogBuilder.create()
        optionsPopup.optionsRecyclerView.adapter = fieldListAdapter
        optionsPopup.optionsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        fieldListAdapter.setItems(menuItems)
        if (SuperApplication.get().language == 1) {
            optionsPopup.optionsTitle.text = fields.displayNameAr[i]
        } else {
            optionsPopup.optionsTitle.text = fields.displayNameEn[i]
        }
        optionsDialog.show()
        // selectedOptionValue is shared by all list fields; it is set by onListItemClicked and
        // cleared when a picker closes.
        optionsDialog.setOnDismissListener { dialog ->
            if (selectedOptionValue != null) {
                mapOfRequesFields[requestFields?.fieldName?.get(i)] = selectedOptionValue
                fieldView.setText(selectedOptionValue)
            }
            selectedOptionValue = null
        }
        // After the first open the text field is disabled, so a value can then only come from the
        // picker.
        fieldView.isEnabled = false
    }

    /**
     * The hint is always the English display name, whatever the language setting.
     */
    private fun applyViewFormatting(fieldView: EditText, fieldHintName: String?) {
        fieldView.setBackgroundResource(R.drawable.edittext_selector_white)
        fieldView.hint = fieldHintName
        fieldView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
    }

    /**
     * Shows the loader as soon as it is called and replaces any earlier observer. On success,
     * {"fee": 2.5} shows "2.5", and a missing or null fee shows "0.0"; both cases reveal the fees,
     * account and pay controls and hide the get fees button. A success with null data only removes
     * the loader.
     */
    private fun getFeesObserver() {
        HelperFunctions.showBlurLoading(binding.blurView,window, binding.loadingLottie.loadingLottie )
        genericViewModel.getFeesResponse.removeObservers(this@PaymentActivity)
        genericViewModel.getFeesResponse.observe(this@PaymentActivity) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView,window, binding.loadingLottie.loadingLottie )
                    if (it.data != null) {
                        if(it.data.has("fee") && !it.data["fee"].isJsonNull) {
                            fees = it.data["fee"].asDouble
                            binding.feesLayout.visible()
                            binding.feesEditText.setText(fees.toString())
                            binding.accountLayout.visible()
                            binding.payButton.visible()
                            binding.getFeesButton.gone()
                        }else {
                            fees = 0.0
                            binding.feesLayout.visible()
                            binding.feesEditText.setText(fees.toString())
                            binding.accountLayout.visible()
                            binding.payButton.visible()
                            binding.getFeesButton.gone()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView,window, binding.loadingLottie.loadingLottie )
                    if(SuperApplication.get().language == 1) {
                        val errorMessage = it.errorResponse?.errorMessageAr.orEmpty()
                        HelperFunctions.showErrorMessage(errorMessage, this,layoutInflater)
                    }else {
                        val errorMessage = it.errorResponse?.errorMessageEn.orEmpty()
                        HelperFunctions.showErrorMessage(errorMessage, this,layoutInflater)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * The pay button stays disabled while a request is pending and is re-enabled on either
     * outcome; the old observer is removed so a repeat payment is not handled twice.
     */
    private fun startObserver() {
        HelperFunctions.showBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
        binding.payButton.isEnabled = false
        genericViewModel.paymentResponse.removeObservers(this@PaymentActivity)
        genericViewModel.paymentResponse.observe(this@PaymentActivity) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    binding.payButton.isEnabled = true
                    // The lists are cleared before getDetailsForPayment appends to them, so rows
                    // from an earlier payment do not carry over.
                    keys.clear()
                    values.clear()
                    val intent = Intent(this@PaymentActivity, PaymentResultActivity::class.java)
                    val paymentDetails = getDetailsForPayment(it.data)
                    intent.putExtra("paymentDetails", paymentDetails)
                    intent.putExtra("responseFields",responseFields)
                    intent.putExtra("paymentAttributes", paymentAttributes.toString())
                    startActivity(intent)
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    binding.payButton.isEnabled = true
                    genericViewModel.paymentResponse.removeObservers(this@PaymentActivity)
                    // The failure screen is started from the application context, which is why
                    // FLAG_ACTIVITY_NEW_TASK is set; the error entity travels as a Gson JSON
                    // string.
                    val intent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    val errorEntity = Gson().toJson(it.errorResponse)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(AppConstants.ERROR_ENTITY, errorEntity)
                    SuperApplication.get().startActivity(intent)
                }
                else -> {

                }
            }
        }
    }

    /**
     * ServicesBuilder.responseMapper maps each display key to a response path. A plain path
     * present at the top level is added as is. A path containing "paymentResponse" or
     * "paymentAttributes" (case-sensitive) takes its second dot segment and looks it up in that
     * sub-object. For example, "paymentResponse.ref" on {"paymentResponse":{"ref":"R1"}} adds the
     * row with value R1.
     */
    private fun getDetailsForPayment(response: JsonObject?): PaymentDetails {
        val mapOfResponse = ServicesBuilder.responseMapper(responseFields)
        if(response != null) {
            if(response.has("paymentResponse")) {
                paymentResponse = response.get("paymentResponse").asJsonObject
            }

            if(response.has("paymentAttributes")) {
                paymentInfo = response.get("paymentAttributes").asJsonObject
            }
            for ((key, value) in mapOfResponse) {
                if(response.has(value)) {
                    var v = response.get(value).toString()
                    // All double quotes are stripped, including any inside the value; a top-level
                    // JSON null is added as the text "null", unlike the nested lookups below.
                    v = v.replace("\"","")
                    keys.add(key)
                    values.add(v)
                }
                if(value.contains("paymentResponse",false)&& paymentResponse!=null){
                    val property = value.split(".")[1]
                    if (paymentResponse!!.has(property)) {
                        var v = paymentResponse?.get(property).toString()
                        v = v.replace("\"","")
                        // Nested values that are empty or that print as null are skipped, so the
                        // row is left out.
                        if(v.isNotEmpty() && v!="null") {
                            keys.add(key)
                            values.add(v)
                        }
                    }
                }
                if(value.contains("paymentAttributes",false)&& paymentInfo!=null) {
                    val property = value.split(".")[1]
                    if(paymentInfo!!.has(property)) {
                        var v = paymentInfo?.get(property).toString()
                        v = v.replace("\"","")
                        if(v.isNotEmpty() && v!="null") {
                            keys.add(key)
                            values.add(v)
                        }
                    }
                }
            }
        }
        return PaymentDetails(keys,values,subServiceIcon,subServiceId, subServiceName)
    }

    /**
     * Carries only the service id and the raw amount text; no account or field values go into the
     * fee request.
     */
    private fun prepareFeesRequest() : JsonObject {
        val request = JsonObject()
        request.addProperty("serviceId", subServiceId )
        request.addProperty("amount", binding.amountText.text.toString())
        return request
    }

    /**
     * Builds the payment with a fresh UUID, and the reference is the first field's text or an
     * empty string. Each field with a real name goes into beneficiary under that name, with its
     * spaces removed, read from allEditTextTab1 at the same index.
     */
    private fun prepareRequest(): GenericTransactionRequest {
        val transactionId = UUID.randomUUID().toString()
        val amount = binding.amountText.text.toString()
        var beneficiary:JsonObject = JsonObject()
        var referenceNumberMap = allEditTextTab1.getOrNull(0)?.text?.toString() ?: ""
        if ((requestFields?.fieldName?.size ?: 0) >= 1) {
            for (i in 0..requestFields!!.fieldName.size - 1) {
                if (requestFields!!.fieldName[i]!= null && requestFields!!.fieldName[i]!= "null" && requestFields!!.fieldName[i]?.isNotEmpty() == true) {
                    beneficiary.addProperty(requestFields!!.fieldName[i], allEditTextTab1[i].text.toString().replace(" ", "") )
                }
            }
        }

        // For service id "126" or "126-inquiry" the amount is also copied into beneficiary. Any id
        // containing "126" is then rewritten to "126" in the field itself, so later calls see
        // "126".
        if (subServiceId == "126" || subServiceId == "126-inquiry"){
            beneficiary.addProperty("amount",amount)
        }
        if (subServiceId!!.contains("126",false)){
            subServiceId = "126"
        }
        val cifValue = binding.cifText.text.toString()
        // accountNumber is set through the account picker, either its preselected first
        // account or a tapped row; otherwise the pre-filled account text is used.
        val accountValue = Encryption.encrypt(accountNumber ?: binding.accountText.text.toString())
        return GenericTransactionRequest(transactionId,cifValue,accountValue,subServiceId!!.replace("-inquiry", ""),amount.toDouble().toString(), referenceNumberMap,beneficiary,fees)
    }

    /**
     * Each lookup gets a new request id; before the first response fullName is added as JSON null.
     */
    private fun prepareGetInfoRequest(cif: String): JsonObject {
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        request.addProperty("cif", cif)
        request.addProperty("fullName", inquiredOwnerName)
        request.addProperty("inquiryPurpose", "Payment")
        return request
    }

    /**
     * The value must be stored before dismiss, because dismissing triggers the listener in
     * onFieldListClick that applies it to the field and the map.
     */
    override fun onListItemClicked(optionValue: String?) {
        selectedOptionValue = optionValue
        optionsDialog.dismiss()
    }

    /**
     * Forwards every user interaction on this screen to SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
