/*
 * Builds and submits a data-driven form for one group of configured services. onCreate parses the
 * "serviceConfigurations" extra with Gson, picks the group at "position" and fills serviceList;
 * setRadioClickFunctions and getTabService then load that group's sub-services through
 * ServicesBuilder. For the chosen sub-service, setServiceDetails and setRoutes store its request
 * and response fields, routes and amount limits, and createFieldsInView inflates one EditText per
 * request field, keeping allEditTextTab1 in the same order as requestFields. The continue button
 * validates the fields, the account and the amount, and prepareRequest builds a
 * GenericTransactionRequest that GenericViewModel sends as a bill payment or a bill inquiry,
 * chosen by route1. startObserver then turns the response into PaymentDetails for the next screen.
 * Most state lives in shared fields, so selection has to run before submission: index i in
 * allEditTextTab1 must match index i in requestFields.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.GenericTransactionRequest
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.RequestFieldDropMenuModel
import com.solbenix.sibmobileapp.data.models.ServiceViewer
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.AmountLimitConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.GroupServices
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceRequestFields
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SingleSubService
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SubServiceConfiguration
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityGenericBinding
import com.solbenix.sibmobileapp.databinding.FieldListLayoutBinding
import com.solbenix.sibmobileapp.databinding.ViewEditTextBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.Random

@AndroidEntryPoint
class GenericActivity : Hilt_GenericActivity(), AccountInquiryListAdapter.AccountItemListener, FieldListAdapter.FieldListitemListener {

    /**
     * Inflated in onCreate before any listener or helper touches a view; every other method reads
     * views through it.
     */
    lateinit var binding: ActivityGenericBinding
    private lateinit var spinnerAdapter: SpinnerAdapter
    private lateinit var alertDialog: AlertDialog
    private lateinit var optionsDialog: AlertDialog
    private lateinit var fieldListAdapter: FieldListAdapter
    private lateinit var optionsPopup: FieldListLayoutBinding
    private lateinit var accountPopup: AccountInquiryPopupBinding
    /**
     * Index into allEditTextTab1 of the phone field whose contact picker was opened last;
     * resultLauncher writes the picked number there, and setTabRadioClickFunction resets it to 0.
     */
    private var fieldIndex = 0
    /**
     * Copied from the current sub-service's amountInquiryField, with null read as false. When
     * true, the amount row is shown for inquiry routes, the amount is validated, and
     * prepareRequest adds it as "amount" to the field values.
     */
    private var isAmountInquiryField = false
    private var selectedOptionValue: String? = null

    /**
     * Raw JSON from the intent extras, parsed once into ServiceConfigurations in onCreate.
     */
    private var serviceConfigurations: String? = null
    /**
     * Index into the configuration's groupServices and service-name lists. getInt returns 0 when
     * the key is missing, but missing extras make the !! in onCreate throw.
     */
    private var position = 0
    /**
     * One entry per group of the selected GroupServices, filled once by setServices; its positions
     * are the positions of the parent dropdown.
     */
    val serviceList = ArrayList<ServiceViewer>()
    private var serviceName: String? = null
    /**
     * Route descriptors of the current sub-service, assigned in setServiceDetails. setRoutes reads
     * it, so setServiceDetails must run first or the lateinit access throws.
     */
    private lateinit var serviceRoutes: JSONArray
    /**
     * Parallel lists indexed by field position (fieldName, regex, mandatory, dropType and others);
     * the continue handler and prepareRequest walk them by the same index as allEditTextTab1.
     */
    private var requestFields: ServiceRequestFields? = null
    private var responseFields: ServiceResponseFields? = null

    /**
     * routeName of the route with order 0; "inquiry" or "payment" decides which request,
     * validation, buttons and next screen are used. The next field holds the route with order 1.
     */
    private var route1: String? = null
    private var route2: String? = null

    /**
     * Last positions handed to setRadioClickFunctions and setTabRadioClickFunction; the -1
     * defaults are set again in onCreate.
     */
    var previouslySelectedPosition: Int? = null
    var tabPreviouslySelectedPosition: Int? = null
    var selectedPosition: Int = -1
    var tabSelectedPosition: Int = -1
    private var tab1Created: Boolean = false
    private var tab2Created: Boolean = false
    /**
     * Fee from the last successful fee response, or 0.0 when that response lacks "fee" or holds
     * JSON null; prepareRequest sends it with the transaction.
     */
    private var fees: Double = 0.0
    /**
     * Sub-services of the selected group, replaced by each getTabService call; its positions match
     * the sub-service dropdown and the position argument of setServiceDetails.
     */
    var subServiceGroup = ArrayList<SingleSubService>()
    /**
     * Set to true only in the multi-sub-service branch of getTabService and never set back to
     * false there.
     */
    private var hasSubService: Boolean = false

    /**
     * Only index 0 of maxPerTransaction, minPerTransaction and maxPerDay is read, in the continue
     * handler; the whole object is also passed to PaymentActivity as "amountConfig".
     */
    private var amountConfigurations: AmountLimitConfigurations? = null
    private val tabServiceList = ArrayList<SubServiceConfiguration>()
    /**
     * Holds one EditText per request field in field order, hidden fields included. It is cleared
     * every time genericTabFieldTxt is emptied so that indexes stay aligned with requestFields.
     */
    private val allEditTextTab1: MutableList<EditText> = ArrayList()

    /**
     * Account number held by the application; when present, onCreate shows it and uses it as
     * accountNumber without opening the picker.
     */
    private var defaultAccountNumber: String? = null
    /**
     * Read once at construction; language checks here and direct SuperApplication.get() calls
     * elsewhere both read language from it.
     */
    private var superApplication = SuperApplication.get()

    private val genericViewModel: GenericViewModel by viewModels()
    private val viewModel: TransferViewModel by viewModels()

    /**
     * Parallel label and value lists for PaymentDetails, appended by getDetailsForPayment;
     * startObserver clears both on each success before rebuilding them.
     */
    private val keys: MutableList<String> = ArrayList()
    private val values: MutableList<String> = ArrayList()

    /**
     * Passed into PaymentDetails together with subServiceId and subServiceName; set from the
     * parent service logo in setRadioClickFunctions.
     */
    private var subServiceIcon: String? = null
    private var subServiceId: String? = null
    private var subServiceName: String? = null

    /**
     * Attributes collected by checkIfFieldShouldPassToPayment and sent to the next screen as a
     * JSON string; addProperty replaces any value already stored under the same name.
     */
    private var paymentAttributes: JsonObject = JsonObject()
    /**
     * Nested objects taken from the transaction response. Each is replaced only when the response
     * has that key, so an earlier value stays when a later response lacks it.
     */
    private var paymentInfo: JsonObject? = JsonObject()
    private var paymentResponse: JsonObject? = null
    /**
     * Set from the amount field by the continue handler just before a request; it is sent in the
     * fee request and as a string in GenericTransactionRequest.
     */
    private var amount: Double = 0.0

    /**
     * Maps a field name to the option chosen in its dialog. createFieldsInView seeds "list" fields
     * with null, and the continue handler validates list fields from this map instead of from the
     * EditText.
     */
    private var mapOfRequesFields = HashMap<String?, String?>()
    /**
     * Tells the continue handler to use the configured limits instead of Validation.checkAmount;
     * set together with amountConfigurations in setServiceDetails.
     */
    private var amountConfFlag: Boolean = false

    /**
     * "fullName" from the last account lookup, sent back in the next lookup request; Gson stores a
     * null here as JSON null.
     */
    private var inquiredOwnerName: String? = null
    /**
     * Debit account for the transaction. It comes from the default account, the first account in
     * showAccounts or onItemAccountClicked, and prepareRequest encrypts it and throws through !!
     * if it is still null.
     */
    private var accountNumber: String? = null
    private var accountReference: String? = null
    private var accountType: String? = null
    private var accountOwnerName: String? = null
    private var accountIban: String? = null
    /**
     * Cache of accounts from the last lookup; getUsersAccounts opens the picker from it directly
     * while it is not empty.
     */
    private val getInfoAccounts = ArrayList<UsersAccounts>()
    private var chosenContact: String? = null
    /**
     * Created in onCreate with this activity as its listener, so tapping an account calls
     * onItemAccountClicked; showAccounts reuses it for every dialog.
     */
    private lateinit var accountsAdapter: AccountInquiryListAdapter

    // Puts the picked contact's number into the field that opened the picker
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picker returns a phone-data URI, so a query for the single NUMBER column is
                // enough. With no URI the cursor stays null and nothing is written.
                try {
                    val contactUri: Uri? = result.data?.data
                    var cursor: Cursor? = null
                    if (contactUri != null) {
                        cursor = contentResolver.query(
                            contactUri,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            null,
                            null,
                            null
                        )
                    }
                    try {
                        // Only the first row is used. An empty cursor leaves the field as it was.
                        if (cursor != null && cursor.moveToNext()) {
                            // Spaces are removed before Validation.preparePhoneNum. For example
                            // "0912 345 678" reaches it as "0912345678".
                            val number = cursor.getString(0).replace(" ", "")
                            chosenContact = Validation.preparePhoneNum(number)
                            // fieldIndex is assigned in the icon's click listener right after
                            // launch, and launch returns before any result arrives, so this
                            // targets the field whose icon was tapped.
                            allEditTextTab1[fieldIndex].setText(chosenContact)
                        }
                    } finally {
                        // Closed in finally so a failing getString still releases the cursor.
                        cursor?.close()
                    }
                } catch (e: Exception) {
                    // Any failure in the query or the parsing is only printed, and the field keeps
                    // its text.
                    e.printStackTrace()
                }
            }
        }

    /**
     * Inflates the row for request field i, picks its behaviour from dropType[i] ("meter",
     * "phone", "list" or plain text), then appends the row to genericTabFieldTxt and its EditText
     * to allEditTextTab1. Appending in call order is what keeps list index i equal to field index
     * i.
     */
    @SuppressLint("InflateParams")
    private fun addViewElement(genericTab: Int, selectedSubTab: SingleSubService, i: Int) {
        var imageView: ImageView
        var textInput: TextInputLayout
        val language = SuperApplication.get().language
        // Language 0 selects the English name and any other value the Arabic one. The !! throws
        // when requestFields or that entry is null.
        val displayNames = when (language) {
            0 -> selectedSubTab.requestFields?.displayNameEn?.get(i)!!
            else -> selectedSubTab.requestFields?.displayNameAr?.get(i)!!
        }
        val requestFields = selectedSubTab.requestFields
        // displayable and paymentField must have non-null entries at i or the !! throws.
        // optionValues[i] is the text a hidden field submits.
        val isDisplayable = selectedSubTab.requestFields.displayable[i]!!
        val isPaymentField = selectedSubTab.requestFields.paymentField[i]!!
        val defaultValue = selectedSubTab.requestFields.optionValues[i]

        val textBinding = ViewEditTextBinding.inflate(layoutInflater)
        val textView = textBinding.root

        val editText = textView.findViewById<EditText>(R.id.editTextView)
        imageView = textView.findViewById(R.id.arrowdown)
        textInput = textView.findViewById(R.id.textInputLayout)
        textInput.setPadding(0, 18, 0, 0)
        imageView.setPadding(10, 5, 10, 5)
        editText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        // Replaces the layout's shared id so that rows inflated from the same layout do not all
        // carry R.id.editTextView.
        editText.id = Random().nextInt()

        // Meter fields offer the user's saved biller beneficiaries. Each option shows aliasName in
        // both languages and submits identifierNumber, with null parts turned into "".
        if (requestFields.dropType[i] == "meter") {
            val billerBeneficiaries = GetEntities.loadBillerBeneficiaries(this)
            Log.d("billerBeneficiaries::", billerBeneficiaries.toString())
            val valuesList: ArrayList<RequestFieldDropMenuModel> = ArrayList()
            if (billerBeneficiaries.isNotEmpty()) {
                for (beneficiaries in billerBeneficiaries) {
                    valuesList.add(
                        RequestFieldDropMenuModel(
                            0,
                            beneficiaries.aliasName ?: "",
                            beneficiaries.aliasName ?: "",
                            beneficiaries.identifierNumber ?: "",
                            0,
                            null
                        )
                    )
                }
            } else {
                // With no beneficiaries the list stays empty; the icon still opens a dialog, just
                // with no options.
                Log.e("Error", "Biller beneficiaries list is empty")
            }
            // Meter fields stay typeable until the icon is first tapped; after that the listener
            // disables the field, so only a chosen option can change it.
            editText.isEnabled = true // Enable the EditText to make it clickable
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meter_list))
            imageView.visibility = VISIBLE
            // Each tap builds a new adapter, binding and dialog and stores them in the shared
            // fields, so onListItemClicked always dismisses the dialog opened last.
            imageView.setOnClickListener {
                fieldListAdapter = FieldListAdapter(this)
                optionsPopup = FieldListLayoutBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                builder.setView(optionsPopup.root)
                optionsDialog = builder.create()
                optionsPopup.optionsRecyclerView.apply {
                    adapter = fieldListAdapter
                }

                optionsPopup.optionsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                fieldListAdapter.setItems(valuesList)

                if (superApplication.language == 1) {
                    optionsPopup.optionsTitle.text = requestFields.displayNameAr[i]
                } else optionsPopup.optionsTitle.text = requestFields.displayNameEn[i]
                optionsDialog.show()

                // The listener captures this row's editText and index i, so the chosen value goes
                // to the field that opened the dialog and is stored under that field's name.
                optionsDialog.setOnDismissListener {
                    // selectedOptionValue is shared by all option dialogs; it is set by
                    // onListItemClicked and cleared when a dialog closes.
                    if (selectedOptionValue != null) {
                        mapOfRequesFields[selectedSubTab.requestFields.fieldName[i]] = selectedOptionValue
                        editText.setText(selectedOptionValue)
                    }
                    selectedOptionValue = null
                }

                editText.isEnabled = false
            }
        } else if (requestFields.dropType[i] == "phone") {
            val fieldRegex = requestFields.regex[i]
            // Numeric keyboard for typed entry; the phone-book icon fills the field from a contact
            // instead.
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_phone_book))
            imageView.visibility = VISIBLE
            // contactsIntent starts the picker without waiting for it; the result comes back later
            // through resultLauncher, which reads fieldIndex.
            imageView.setOnClickListener {
                contactsIntent()
                fieldIndex = i
            }
        } else if (requestFields.dropType[i] == "list") { // list case
            // requestFiledDropMenuValue[i] must be a JSON array string of option objects. It is
            // parsed here, while the form is built, so malformed JSON throws at this point instead
            // of when the icon is tapped.
            val res = requestFields.requestFiledDropMenuValue[i]
            val result = JSONArray(res).toString()
            val list = parseJsonManually(result)
            // List fields are never typeable; their text comes only from the dismiss listener
            // below.
            editText.isEnabled = false
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_down_arrow))
            imageView.visibility = VISIBLE
            imageView.setOnClickListener {
                fieldListAdapter = FieldListAdapter(this)
                optionsPopup = FieldListLayoutBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                builder.setView(optionsPopup.root)
                optionsDialog = builder.create()
                optionsPopup.optionsRecyclerView.apply {
                    adapter = fieldListAdapter
                }

                optionsPopup.optionsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                fieldListAdapter.setItems(list)

                if (superApplication.language == 1) {
                    optionsPopup.optionsTitle.text = requestFields.displayNameAr[i]
                } else optionsPopup.optionsTitle.text = requestFields.displayNameEn[i]
                optionsDialog.show()

                optionsDialog.setOnDismissListener {
                    if (selectedOptionValue != null) {
                        mapOfRequesFields[selectedSubTab.requestFields.fieldName[i]] = selectedOptionValue
                        editText.setText(selectedOptionValue)
                    }
                    selectedOptionValue = null
                }

                editText.isEnabled = false
            }

        } else {
            // Any other dropType is a plain text field that starts empty.
            editText.setText("")
        }

        // A hidden field gets its optionValues default and a GONE row, but its EditText is still
        // added to allEditTextTab1, so prepareRequest sends the default under its field name.
        if (!isDisplayable) {
            editText.setText(defaultValue)
            textView.visibility = GONE
        }
        // The display name becomes the hint, in the language chosen above.
        applyViewFormatting(editText, displayNames)
        // Add the view to the container
        binding.genericTabFieldTxt.addView(textView)
        allEditTextTab1.add(editText)
    }

    private fun applyViewFormatting(editText: EditText, displayNames: String?) {
        editText.setBackgroundResource(R.drawable.selector_edittext)
        editText.setTextAppearance(R.style.nologin_edit_text)
        editText.setTextColor(getColor(R.color.generaltextcolor))
        editText.hint = displayNames
        editText.setPadding(2, 20, 2, 15)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
    }
    /**
     * passToPayment maps a response field path to a payment attribute name. For every entry whose
     * key equals fieldName and whose name is neither empty nor "null", valueForValue is stored in
     * paymentAttributes under that name. Example: {"paymentResponse.ref": "reference"} with
     * fieldName "paymentResponse.ref" and value "A1" adds "reference": "A1". The result is false
     * in every case.
     */
    private fun checkIfFieldShouldPassToPayment(
        passToPayment: Map<String, String?>,
        fieldName: String?,
        valueForValue: String?,
    ): Boolean {
        for ((value1, value2) in passToPayment) {
            if (value1 == fieldName && value2 != "" && value2 != null && value2.isNotEmpty() && value2 != "null") {
                paymentAttributes.addProperty(value2, valueForValue)
            }
        }
        return false
    }

    /**
     * Using the Phone content type makes the picker return a phone-data row instead of a contact,
     * which is what resultLauncher queries for NUMBER.
     */
    private fun contactsIntent() {
        val intent = Intent(
            Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI,
        )
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        resultLauncher.launch(intent)
    }

    /**
     * Maps beneficiaries to menu options with aliasName in both display slots and identifierNumber
     * as the value; id, step and amount flag are left null.
     */
    private fun convertToSpinnerItems(beneficiaries: List<UserBillerBeneficiaries>): List<RequestFieldDropMenuModel> = beneficiaries.map {
        RequestFieldDropMenuModel(
            null,
            it.aliasName,
            it.aliasName,
            it.identifierNumber,
            null,
            null,
        )
    }

    /**
     * Builds one row per request field in index order, with the count taken from displayNameEn.
     * Every other list in requestFields must be at least that long. Example: fields [A "list", B
     * plain] give the map {A: null} and two rows, A at index 0 and B at index 1.
     */
    @SuppressLint("InflateParams")
    private fun createFieldsInView(genericTab: Int, selectedSubTab: SingleSubService) {
        if (selectedSubTab.requestFields?.displayNameEn != null) {
            val length = selectedSubTab.requestFields.displayNameEn.size
            for (i in 0 until length) {
                // The null placeholder gives list fields a map entry before any choice, so
                // validation finds the key and checks a null value instead of falling back to the
                // text.
                if (selectedSubTab.requestFields.dropType[i] == "list") {
                    mapOfRequesFields[selectedSubTab.requestFields.fieldName[i]] = null
                }
                addViewElement(genericTab, selectedSubTab, i)
            }
        }
    }

    /**
     * Walks responseMapper (label to field path) and, for each path, looks in three places: a
     * top-level field with exactly that name, and, when the path mentions "paymentResponse" or
     * "paymentAttributes", the part after the first dot inside that nested object. Every hit
     * appends the label and value to keys and values and is offered to
     * checkIfFieldShouldPassToPayment. Example:
     * {"billAmount":"120","paymentResponse":{"ref":"X9"}} with
     * {"Amount":"billAmount","Ref":"paymentResponse.ref"} gives keys [Amount, Ref] and values
     * [120, X9].
     */
    private fun getDetailsForPayment(response: JsonObject?): PaymentDetails {
        val responseMapper = ServicesBuilder.responseMapper(responseFields)
        val passToPayment = ServicesBuilder.passToPaymentMapper(responseFields)
        response?.let {
            // Refreshes the nested objects from this response before the loop reads them; without
            // these keys the earlier objects stay in use.
            if (response.has("paymentResponse")) paymentResponse = response.get("paymentResponse").asJsonObject
            if (response.has("paymentAttributes")) paymentInfo = response.get("paymentAttributes").asJsonObject
            for ((key, value) in responseMapper) {
                // toString keeps JSON quotes, which are then stripped, so "\"120\"" becomes 120.
                // Top-level hits skip the empty and "null" checks applied to nested hits.
                if (response.has(value)) {
                    val sValue = response.get(value).toString()
                    val valueFormatted = sValue.replace("\"", "")
                    keys.add(key)
                    values.add(valueFormatted)
                    checkIfFieldShouldPassToPayment(passToPayment, value, valueFormatted)
                }
                // The path must be non-null (the !! throws otherwise) and contain a dot, because
                // split index 1 is the nested key. "paymentResponse.ref" looks up "ref".
                if (value!!.contains("paymentResponse") && paymentResponse != null) {
                    val tempValue = value.split(".")
                    val newValue = tempValue[1]
                    if (paymentResponse!!.has(newValue)) {
                        var theValue = paymentResponse?.get(newValue).toString()
                        theValue = theValue.replace("\"", "")
                        if (theValue != "" && theValue.isNotEmpty() && theValue != "null") {
                            keys.add(key)
                            values.add(theValue)
                            checkIfFieldShouldPassToPayment(passToPayment, value, theValue)
                        }
                    }
                }
                if (value.contains("paymentAttributes") && paymentInfo != null) {
                    val tempValue = value.split(".")
                    val newValue = tempValue[1]
                    if (paymentInfo!!.has(newValue)) {
                        var theValue = paymentInfo?.get(newValue).toString()
                        theValue = theValue.replace("\"", "")
                        if (theValue != "" && theValue.isNotEmpty() && theValue != "null") {
                            keys.add(key)
                            values.add(theValue)
                            checkIfFieldShouldPassToPayment(passToPayment, value, theValue)
                        }
                    }
                }
            }
        }
        return PaymentDetails(keys, values, subServiceIcon, subServiceId, subServiceName)
    }

    /**
     * Shows the blur loader and attaches a fresh observer to the fee LiveData. Removing earlier
     * observers first keeps repeated taps from stacking handlers. A new active observer receives
     * the LiveData's current value, so attaching after requestFees still delivers the result.
     */
    private fun getFeesObserver() {
        val blurLayout = binding.blurView
        val userWindow = window
        val loading = binding.loadingLottie.loadingLottie
        HelperFunctions.showBlurLoading(blurLayout, userWindow, loading)
        genericViewModel.getFeesResponse.removeObservers(this)
        genericViewModel.getFeesResponse.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // On success the fee is shown and the account field and continue button appear
                    // while the fee button hides; that is what opens the payment path set up in
                    // setTabRadioClickFunction.
                    it.data?.let { feeResponse ->
                        fees = if (feeResponse.has("fee") && feeResponse["fee"].isJsonNull.not())
                            feeResponse["fee"].asDouble
                        else
                            0.0

                        binding.feesLayout.visible()
                        binding.feesEditText.setText(fees.toString())

                        binding.accountLayout.visible()
                        binding.genericActivityContinueButton.visible()
                        binding.continueToGetFees.gone()

                    }
                }

                // Shows the error message in the current language, or an empty message when there
                // is no error body.
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val message = it.errorResponse?.let { errorResponse ->
                        if (SuperApplication.get().language == 1)
                            errorResponse.errorMessageAr
                        else
                            errorResponse.errorMessageEn
                    }?.toString() ?: ""

                    HelperFunctions.showErrorMessage(message, this, layoutInflater)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Loads the sub-services of groupId and picks one of two layouts. With more than one
     * sub-service, or more than one parent service, it shows the sub-service selector and selects
     * tab 0 through setTabRadioClickFunction. With exactly one of each it hides the parent
     * selector and sets up that single sub-service inline. Any other combination builds no fields.
     */
    private fun getTabService(groupId: Int) {
        tabServiceList.clear()
        subServiceGroup = ServicesBuilder.getSubServiceGroup(this, groupId)
        // Example: one parent service with three sub-services takes this branch; one parent with
        // one sub-service takes the next one.
        if (subServiceGroup.size > 1 || serviceList.size > 1) {
            hasSubService = true
            binding.selectionText.text = getString(R.string.select_provide)
            binding.subServicesTabsLayout.visibility = VISIBLE
            when (SuperApplication.get().language) {
                1 -> binding.subServiceDropdown.setText(subServiceGroup[0].tabNameAr)
                else -> binding.subServiceDropdown.setText(subServiceGroup[0].tabNameEn)
            }
            tabSelectedPosition = 0
            setTabRadioClickFunction(0)
        } else if (subServiceGroup.size == 1 && serviceList.size == 1) {
            // The inline setup repeats the steps of setTabRadioClickFunction: details, id, routes,
            // amount visibility, fields. It does not switch the fee and continue buttons; onCreate
            // handles those once after setRadioClickFunctions(0).
            binding.selectionText.text = getString(R.string.fill_below_fields)
            binding.parentServiceLayout.visibility = GONE
            binding.genericTabFieldTxt.visibility = VISIBLE
            binding.genericTabLayout.visibility = VISIBLE
            setServiceDetails(0)
            subServiceId = subServiceGroup[0].serviceId
            // This one configured service id is replaced with "122" before any request uses it.
            // The substitution exists only on this single-sub-service path.
            if (subServiceId == "009001000163") {subServiceId = "122" }
            setRoutes()
            // The route names are compared case-sensitively, so "Inquiry" matches neither branch
            // and the amount row keeps its current visibility.
            if (route1.equals("inquiry", ignoreCase = false)) {
                if (isAmountInquiryField)
                    binding.amountLayout.visibility = VISIBLE
                else
                    binding.amountLayout.visibility = GONE
            } else if (route1.equals("payment", ignoreCase = false)) {
                binding.amountLayout.visibility = VISIBLE
            }
            createFieldsInView(0, subServiceGroup[0])
        }
    }
    /**
     * The first focus loads accounts from the server; later focuses reuse getInfoAccounts and open
     * the picker at once.
     */
    private fun getUsersAccounts() {
        if (getInfoAccounts.isNotEmpty())
            showAccounts()
        else {
            val cif = SuperApplication.get().usersCIF
            // The request is sent before observerGetInfo attaches; the observer still gets the
            // result because LiveData hands its current value to a new active observer.
            viewModel.getInfo(prepareGetInfoRequest(cif.toString()))
            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            observerGetInfo()
        }
    }

    /**
     * Converts the Gson object to org.json through a string round trip and reads "fullName" and
     * the "accounts" array. Every listed key is required in each account; a missing one throws
     * JSONException, which the general catch logs, and accounts added before that element remain.
     */
    private fun handleGetInfoResponse(data: JsonObject) {

        val gson = Gson()
        val jsonResult = gson.toJson(data)
        val jsonObject = JSONObject(jsonResult)

        if (jsonObject.has("fullName")) {
            inquiredOwnerName = jsonObject.getString("fullName")
        }
        if (jsonObject.has("accounts")) {
            try {
                val jsonArray = jsonObject.getJSONArray("accounts")
                for (i in 0 until jsonArray.length()) {
                    val json = jsonArray[i].toString()
                    val json2 = JSONObject(json)
                    getInfoAccounts.add(
                        UsersAccounts(
                            json2.getString("accountNumber"),
                            json2.getString("fullAccountIdentifier"),
                            json2.getString("accountType"),
                            json2.getString("accountTypeAr"),
                            json2.getString("accountOwnerName"),
                            json2.getString("accountOwnerNameAr"),
                            json2.getString("currencyCode"),
                            json2.getString("currencyCodeAr"),
                            json2.getString("accountBranch"),
                            json2.getString("accountBranchAr"),
                            json2.getString("accountBranchEn"),
                            json2.getString("iban")
                        )
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(e.toString(), e.message.toString())
            } catch (e: Exception) {
                Log.e(e.toString(), e.message.toString())
            }
        }
    }

    private fun observerGetInfo() {
        // Returns early when an observer exists, so each focus does not attach another handler to
        // the same LiveData.
        if (viewModel.getUserAccounts.hasObservers()) return
        viewModel.getUserAccounts.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    it.data?.let { response ->
                        getInfoAccounts.clear()
                        // The cache is cleared before parsing, so the picker shows only the
                        // accounts of this response; an empty result shows the eligibility error
                        // instead.
                        handleGetInfoResponse(response)
                        if (getInfoAccounts.isNotEmpty())
                            showAccounts()
                        else {
                            val errorMessage = getString(R.string.payment_eligible_accounts_error)
                            HelperFunctions.showErrorMessage(errorMessage, this, layoutInflater)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val message = if (SuperApplication.get().language == 1)
                        it.errorResponse?.errorMessageAr.toString()
                    else
                        it.errorResponse?.errorMessageEn.orEmpty()
                    HelperFunctions.showErrorMessage(message, this, layoutInflater)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Sends subServiceId and the stored amount field; the amount field's current text is not read
     * here.
     */
    private fun prepareFeesRequest(): JsonObject {
        val json = JsonObject()
        json.addProperty("serviceId", subServiceId)
        json.addProperty("amount", amount)
        return json
    }

    /**
     * Each lookup gets a fresh UUID as requestId, and the purpose is fixed to "Payment".
     */
    private fun prepareGetInfoRequest(cif: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("cif", cif)
        jsonObject.addProperty("fullName", inquiredOwnerName)
        jsonObject.addProperty("inquiryPurpose", "Payment")
        return jsonObject
    }

    /**
     * Builds the transaction from the current rows. Each field whose name is non-null, non-empty
     * and not "null" sends its row text with spaces removed. Example: names ["meterNo", "null",
     * "phone"] with texts ["12 34", "x", "0912 345"] give {"meterNo":"1234","phone":"0912345"}.
     */
    private fun prepareRequest(): GenericTransactionRequest {
        val requestId = UUID.randomUUID().toString()
        val fieldsWithValues = JsonObject()
        // The first row's raw text, spaces kept, goes into the request separately; at least one
        // row must exist or this index throws.
        val firstFieldValue = allEditTextTab1[0].text.toString()
        // requestFields and fieldName must be non-null or the !! throws; the size check then skips
        // the loop for an empty list.
        if (requestFields?.fieldName?.size!! >= 1) {
            for (i in 0 until requestFields?.fieldName!!.size) {
                if (requestFields?.fieldName!![i] != null && requestFields?.fieldName!![i] != "null") {
                    if (!requestFields?.fieldName!![i].isNullOrEmpty()) {
                        // List fields are read from their EditText too, because the dismiss
                        // listener writes the chosen value into it.
                        fieldsWithValues.addProperty(requestFields?.fieldName!![i], allEditTextTab1[i].text.toString().replace(" ", ""))
                    }
                }
            }
        }
        Log.d("isAmountInquiryField:::", isAmountInquiryField.toString())
        Log.d("amount:::", amount.toString())
        // Only inquiry sub-services that ask for an amount put it among the field values; the
        // amount is also always sent as the separate amount string.
        if (isAmountInquiryField) fieldsWithValues.addProperty("amount", amount)
        // The suffix is written back into subServiceId, and only setServiceDetails and
        // getTabService set it again. It is added only when not already present.
        if (route1 == "inquiry" && subServiceId?.endsWith("-$route1") != true) {
            // Example: "301" becomes "301-inquiry", and a second call with the same id leaves it
            // as is.
            subServiceId = "$subServiceId-$route1"
        }
        val usersCIF = superApplication.usersCIF
        // accountNumber must be set by now; the !! throws otherwise, and only its encrypted form
        // goes into the request.
        val encryptedAccount = Encryption.encrypt(accountNumber!!)
        return GenericTransactionRequest(
            requestId,
            usersCIF,
            encryptedAccount,
            subServiceId,
            amount.toString(),
            firstFieldValue,
            fieldsWithValues, fees
        )
    }

    /**
     * Clears the rows and the EditText list together so the two never disagree about indexes.
     */
    private fun resetVariablesAndFlags() {
        allEditTextTab1.clear()
        binding.genericTabFieldTxt.removeAllViews()
        binding.subServiceDropdown.setText("")
        tab1Created = false
        tab2Created = false
    }

    /**
     * Called by showAccounts to preselect the first account, so pressing OK without tapping an
     * account submits that one.
     */
    private fun setDefaultAccount(account: UsersAccounts) {
        accountReference = account.fullAccountIdentifier
        accountNumber = account.accountNumber
        accountType = account.accountType
        accountOwnerName = account.accountOwnerName
    }

    /**
     * Handles a parent service selection: clears the old form, shows the service's logo and name,
     * hides the fields and lets getTabService rebuild them for the service's group. groupId must
     * be non-null.
     */
    fun setRadioClickFunctions(position: Int) {
        previouslySelectedPosition = position
        resetVariablesAndFlags()
        if (serviceList[position].serviceLogo != null && serviceList[position].serviceLogo?.isNotEmpty()!!) {
            // The logo string is looked up as a drawable name; getIdentifier returns 0 when no
            // drawable has that name.
            val drawableResourceId = this.resources.getIdentifier(serviceList[position].serviceLogo, "drawable", this.packageName)
            binding.serviceCircleImage.setImageResource(drawableResourceId)
        }
        val sName = when (SuperApplication.get().language) {
            0 -> serviceList[position].serviceNameEn
            else -> serviceList[position].serviceNameAr
        }
        binding.filledExposedDropdown.setText(sName)
        // Hidden here; getTabService shows them again in both of its branches.
        binding.genericTabFieldTxt.visibility = GONE
        binding.genericTabLayout.visibility = GONE
        subServiceIcon = serviceList[position].serviceLogo
        val groupId = serviceList[position].groupId
        getTabService(groupId!!)
    }

    /**
     * Sets route1 from the element whose "order" is 0 and route2 from order 1. Each element's
     * "route" value is read as a string and parsed again as JSON for "routeName". Example:
     * {"order":0,"route":"{\"routeName\":\"inquiry\"}"} sets route1 to "inquiry". Neither field is
     * cleared first, so a missing order keeps the previous sub-service's route.
     */
    private fun setRoutes() {
        val length = serviceRoutes.length()
        for (i in 0 until length) {
            val index = JSONObject(serviceRoutes[i].toString()).getInt("order")
            if (index == 0) {
                val tempRoute1 = JSONObject(serviceRoutes[i].toString()).getString("route")
                val name1 = JSONObject(tempRoute1).getString("routeName")
                route1 = name1
            }
            if (index == 1) {
                val tempRoute = JSONObject(serviceRoutes[i].toString()).getString("route")
                val name2 = JSONObject(tempRoute).getString("routeName")
                route2 = name2
            }
        }
    }

    /**
     * amountLimitConfigurations and its serviceId list must exist, or length!! throws.
     * amountConfFlag and amountConfigurations are set only here, when that list is non-empty, and
     * are cleared when it is empty.
     */
    private fun setServiceDetails(position: Int) {
        // The field lists, routes and names are all taken from the same position so that they
        // describe one sub-service.
        requestFields = subServiceGroup[position].requestFields
        responseFields = subServiceGroup[position].responseFields
        serviceRoutes = subServiceGroup[position].subServiceRoutes
        // A null amountInquiryField counts as false.
        isAmountInquiryField = subServiceGroup[position].amountInquiryField == true
        subServiceName = when (superApplication.language) {
            1 -> subServiceGroup[position].tabNameAr
            else -> subServiceGroup[position].tabNameEn
        }
        val length = subServiceGroup[position].amountLimitConfigurations?.serviceId?.size
        subServiceId = subServiceGroup[position].serviceId
        if (length!! > 0) {
            amountConfigurations = subServiceGroup[position].amountLimitConfigurations
            amountConfFlag = true
        } else {
            amountConfigurations = null
            amountConfFlag = false
        }
    }

    /**
     * Builds serviceList from the group's parallel lists nameEn, nameAr, groupID and groupIcon,
     * using the size of nameEn. The other lists must be at least that long and hold values of the
     * cast types. A null group throws through !!.
     */
    private fun setServices(allSubService: GroupServices?) {
        Log.d("allSubService::", allSubService.toString())
        // Appends without clearing; onCreate calls this once, so the list holds each group exactly
        // once.
        val length = allSubService!!.nameEn.size
        for (i in 0 until length) {
            val serviceViewer = ServiceViewer(
                allSubService.nameEn[i] as String?,
                allSubService.nameAr[i] as String?,
                allSubService.groupID[i] as Int?,
                allSubService.groupIcon[i] as String?
            )
            serviceList.add(serviceViewer)
        }
        Log.d("serviceListSize::", serviceList.size.toString())
    }

    /**
     * Handles a sub-service selection: resets the phone-field index and the rows, shows the
     * sub-service's name, loads its details and routes, builds its fields, then sets the amount
     * row and buttons for route1. Example: with route1 "payment", the amount and fee button show
     * while the account field and continue button stay hidden until getFeesObserver succeeds.
     */
    fun setTabRadioClickFunction(position: Int) {
        fieldIndex = 0
        chosenContact = null
        allEditTextTab1.clear()
        binding.genericTabFieldTxt.removeAllViews()
        tabPreviouslySelectedPosition = position
        binding.genericTabFieldTxt.visibility = VISIBLE
        binding.genericTabLayout.visibility = VISIBLE
        val sName = when (SuperApplication.get().language) {
            0 -> subServiceGroup[position].tabNameEn
            else -> subServiceGroup[position].tabNameAr
        }
        binding.subServiceDropdown.setText(sName)
        // Must run before setRoutes, which reads the serviceRoutes stored here, and before
        // createFieldsInView, which needs the new requestFields to line up with the new rows.
        setServiceDetails(position)
        setRoutes()
        createFieldsInView(position, subServiceGroup[position])
        if (route1.equals("inquiry", ignoreCase = false)) {
            if (isAmountInquiryField)
                binding.amountLayout.visibility = VISIBLE
            else
                binding.amountLayout.visibility = GONE
        } else if (route1.equals("payment", ignoreCase = false)) {
            binding.amountLayout.visibility = VISIBLE
        }
        // Any route other than "payment", inquiry included, skips the fee step and shows the
        // account field and continue button directly.
        if (route1 == "payment") {
            binding.continueToGetFees.visible()
            binding.genericActivityContinueButton.gone()
            binding.accountLayout.gone()
        } else {
            binding.continueToGetFees.gone()
            binding.genericActivityContinueButton.visible()
            binding.accountLayout.visible()
        }
    }
    /**
     * Builds a new account dialog on every call while reusing accountsAdapter. The caller must
     * make sure getInfoAccounts is not empty, because the first account is preselected.
     */
    private fun showAccounts() {

        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        builder.setView(accountPopup.root)
        alertDialog = builder.create()
        accountPopup.accountsRecyclerview.apply {
            adapter = accountsAdapter
        }
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The adapter gets a copy, so clearItems and setItems here do not empty the cache.
        val items: ArrayList<UsersAccounts> = ArrayList(getInfoAccounts)
        setDefaultAccount(items[0])
        accountsAdapter.clearItems()
        accountsAdapter.setItems(items)

        accountPopup.inquiryNextButton.text = getString(R.string.okay_label) // change button text
        // OK writes the selected accountNumber, from setDefaultAccount or from the last
        // onItemAccountClicked, into the field and closes the dialog.
        accountPopup.inquiryNextButton.setOnClickListener {
            binding.accountEditText.setText(accountNumber)
            alertDialog.dismiss()
            binding.accountEditText.clearFocus()
        }
        alertDialog.show()
        alertDialog.setOnDismissListener {
            binding.accountEditText.clearFocus()
        }
    }

    /**
     * Observes the response of the request just sent, chosen by route1, and disables continue
     * until a result arrives so a second tap cannot send again meanwhile.
     */
    private fun startObserver() {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        binding.genericActivityContinueButton.isEnabled = false
        val data = if (route1 == "inquiry") {
            genericViewModel.billResponse
        } else {
            genericViewModel.paymentResponse
        }
        // Each call attaches a new observer; the success branch removes the observers of the
        // LiveData it used and the error branch removes both.
        data.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Cleared before getDetailsForPayment appends, so the details hold only this
                    // response's rows.
                    keys.clear()
                    values.clear()
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.genericActivityContinueButton.isEnabled = true
                    val data0 = getDetailsForPayment(it.data)
                    // A payment result goes to PaymentResultActivity. An inquiry goes to
                    // PaymentActivity, which also gets requestFields and amountConfigurations for
                    // the payment step that follows.
                    if (route1 == "payment") {
                        val intent = Intent(this, PaymentResultActivity::class.java)
                        intent.putExtra("paymentDetails", data0)
                        intent.putExtra("responseFields", responseFields)
                        intent.putExtra("paymentAttributes", paymentAttributes.toString())
                        startActivity(intent)
                        genericViewModel.paymentResponse.removeObservers(this)
                    } else {
                        val intent = Intent(this, PaymentActivity::class.java)
                        intent.putExtra("paymentDetails", data0)
                        intent.putExtra("responseFields", responseFields)
                        intent.putExtra("requestFields", requestFields)
                        intent.putExtra("paymentAttributes", paymentAttributes.toString())
                        intent.putExtra("amountConfig", amountConfigurations)
                        startActivity(intent)
                        genericViewModel.billResponse.removeObservers(this)
                    }
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.genericActivityContinueButton.isEnabled = true
                    genericViewModel.billResponse.removeObservers(this)
                    genericViewModel.paymentResponse.removeObservers(this)
                    // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK;
                    // the error body travels as a Gson JSON string under
                    // AppConstants.ERROR_ENTITY.
                    val intent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    val entityString = Gson().toJson(it.errorResponse)
                    intent.putExtra(AppConstants.ERROR_ENTITY, entityString)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    SuperApplication.get().startActivity(intent)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Opens the option dialog for field i with the given values, like the list branch of
     * addViewElement. Unlike those dialogs, its dismiss listener stores selectedOptionValue even
     * when it is null and does not clear it afterwards.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Suppress("DEPRECATION")
    private fun updateSpinner(valuesList: List<RequestFieldDropMenuModel>, selectedSubTab: SingleSubService, reqField: ServiceRequestFields, textInput: EditText, i: Int) {
        fieldListAdapter = FieldListAdapter(this)
        optionsPopup = FieldListLayoutBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        builder.setView(optionsPopup.root)
        optionsDialog = builder.create()
        optionsPopup.optionsRecyclerView.apply {
            adapter = fieldListAdapter
        }

        optionsPopup.optionsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val items: List<RequestFieldDropMenuModel> = ArrayList(valuesList)
        fieldListAdapter.setItems(items)

        if (superApplication.language == 1) optionsPopup.optionsTitle.text = reqField.displayNameAr[i]
        else optionsPopup.optionsTitle.text = reqField.displayNameEn[i]
        optionsDialog.show()
        // Writes under the field name and into the given EditText, so closing the dialog without a
        // choice stores whatever selectedOptionValue holds.
        optionsDialog.setOnDismissListener {
            mapOfRequesFields[selectedSubTab.requestFields!!.fieldName[i]] = selectedOptionValue
            textInput.setText(selectedOptionValue)
        }

        textInput.isEnabled = false
    }

    /**
     * Sets up the screen in an order the rest of the code relies on: the toolbar, the account
     * adapter, the extras and the default account come first, then the configuration and
     * serviceList. setRadioClickFunctions(0) builds the first service's form before the route1
     * check and the button listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenericBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.root.clearFocus()

        // The home item starts MainActivity and reports the click as handled by returning true.
        binding.genericActivityToolBar.generalToolbar.menu
            .findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                true
            }

        // Tapping anywhere on the toolbar closes this screen.
        binding.genericActivityToolBar.generalToolbar.setOnClickListener { finish() }

        accountsAdapter = AccountInquiryListAdapter(this)

        val extras = intent.extras
        serviceConfigurations = extras?.getString("serviceConfigurations")
        // The !! throws when there are no extras at all; a missing "position" key reads as 0.
        position = extras?.getInt("position")!!

        defaultAccountNumber = SuperApplication.get().userDefaultAccountNumber
        binding.amountEditText.hint = getString(R.string.enter_amount)
        // An empty default number is treated like a missing one, and accountNumber stays null
        // until the picker sets it.
        if (defaultAccountNumber != null && defaultAccountNumber!!.isNotEmpty()) {
            binding.accountEditText.setText(defaultAccountNumber)
            accountNumber = defaultAccountNumber
        }

        // groupServices[position] is cast to GroupServices when passed to setServices;
        // serviceNameAr and serviceNameEn are indexed with the same position.
        val mConfiguration = Gson().fromJson(serviceConfigurations, ServiceConfigurations::class.java)
        val subServices = mConfiguration.groupServices[position]
        val sName = when (superApplication.language) {
            1 -> mConfiguration.serviceNameAr[position] as String?
            else -> mConfiguration.serviceNameEn[position] as String?
        }
        serviceName = sName
        binding.genericActivityToolBar.toolbarTitle.text = serviceName
        setServices(subServices as GroupServices?)
        selectedPosition = -1
        tabSelectedPosition = -1

        // Shows the first service's logo before any selection; setRadioClickFunctions(0) shows the
        // same logo again when it is not empty.
        val drawableResourceId = this.resources.getIdentifier(
            serviceList[0].serviceLogo,
            "drawable",
            this.packageName
        )
        binding.serviceCircleImage.setImageResource(drawableResourceId)

//------------------------------ ⬇ Parents Dropdown Menu ⬇ --------------------------//
        binding.subServicesLayout.setEndIconOnClickListener {
            // A new adapter and item listener are installed on every icon tap, so the list always
            // reflects serviceList.
            val adapter = ServiceSpinnerAdapter(this, R.layout.simple_list_item, serviceList)
            binding.filledExposedDropdown.setAdapter(adapter)
            adapter.setNotifyOnChange(true)

            // Marks the tapped row as checked and fully opaque before switching the form to that
            // service.
            binding.filledExposedDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, view, i, _ ->
                val radio = view.findViewById<LinearLayout>(R.id.itemView)
                radio.alpha = 1.0f
                val result = view.findViewById<RadioButton>(R.id.checkButton)
                result.isChecked = true
                setRadioClickFunctions(i)
            }
            binding.filledExposedDropdown.showDropDown()
        }
//------------------------------ ⬇ SET First Subservice And option ⬇ -------------------------//
        setRadioClickFunctions(0)

//-------------------------------- Subservices Drop down Menu ------------------------------//
        binding.subServiceTextInputLayout.setEndIconOnClickListener {
            // The adapter is replaced only when sub-services exist; the dropdown opens in every
            // case with whatever adapter it already has.
            if (subServiceGroup.size > 0) {
                val adapter = SubServiceTabAdapter(this, R.layout.simple_list_item, subServiceGroup)
                binding.subServiceDropdown.setAdapter(adapter)
                adapter.setNotifyOnChange(true)

                binding.subServiceDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, view, i, _ ->
                    val radio = view.findViewById<LinearLayout>(R.id.itemView)
                    radio.alpha = 1.0f
                    setTabRadioClickFunction(i)
                }
            }
            binding.subServiceDropdown.showDropDown()
        }

//------------------------------------------------------------------------------//
        val appBarLayout = binding.genericActivityToolBar.appBarLayout
        // While the bar collapses, its y goes from 0 down to minus totalScrollRange, so the ratio
        // runs from 0 to -1 and its negation from 0 to 1. Example: y -60 with range 120 gives a
        // blur alpha of 0.5.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            val offsetAlpha = (layout.y / binding.genericActivityToolBar.appBarLayout.totalScrollRange)
            val alpha = offsetAlpha * -1
            binding.blurView.alpha = alpha
        })

        // Runs once, after setRadioClickFunctions(0) has set route1 from the first sub-service.
        // Switching sub-services later applies the same in setTabRadioClickFunction.
        if (route1 != "payment") {
            // Only route1 from the first sub-service is checked here; the payment case relies on
            // the initial visibility of these views.
            binding.continueToGetFees.gone()
            binding.genericActivityContinueButton.visible()
            binding.accountLayout.visible()
        }
        // Clears the view model's data, requests the fee for the current sub-service and amount,
        // then observes the reply.
        binding.continueToGetFees.setOnClickListener {
            genericViewModel.emptyLiveData()
            genericViewModel.requestFees(prepareFeesRequest())
            getFeesObserver()
        }
        // Validates and submits the current form. The outer check sends a "select a service"
        // message when requestFields is null, while an empty field list does nothing.
        binding.genericActivityContinueButton.setOnClickListener {
            val editTexts = allEditTextTab1
            if (requestFields?.displayNameEn?.size != null) {
                if (requestFields?.displayNameEn?.size!! > 0) {
                    val length = requestFields?.displayNameEn?.size!!
                    var allFieldsValid = true
                    for (i in 0 until length) {
                        val regExString = requestFields?.regex?.get(i)
                        val mandatory = requestFields?.mandatory?.get(i)
                        val dropType = requestFields?.dropType?.get(i)
                        val validationMessage = if (superApplication.language == 1)
                            requestFields?.validationMessageAr?.get(i) else
                            requestFields?.validationMessageEn?.get(i)
                        val displayable = requestFields?.displayable?.get(i)

                        // Hidden and optional fields are not validated
                        if (displayable != false && mandatory != false && validationMessage != null && regExString != null) {
                            // The result of the regex check for field i; false stops the loop.
                            var reference: Boolean
                            // A list field is checked against its stored option value; reference
                            // starts false, so a list field whose name is not in the map fails.
                            // When the map is empty, list fields fall through to the text check.
                            if (dropType == "list" && mapOfRequesFields.isNotEmpty()) {
                                reference = false
                                for ((k, v) in mapOfRequesFields) {
                                    if (requestFields?.fieldName?.get(i) == k) {
                                        reference = HelperFunctions.matchInputWithRegex2(
                                            this,
                                            regExString,
                                            v?.replace(" ", ""),
                                            validationMessage
                                        )
                                    }
                                }
                            } else {
                                // Other fields are checked by their row text with spaces removed,
                                // the same form prepareRequest sends.
                                reference = HelperFunctions.matchInputWithRegex(
                                    this,
                                    regExString,
                                    editTexts[i].text.toString().replace(" ", ""),
                                    validationMessage
                                )
                            }
                            // Stops at the first invalid field, so only one validation message is
                            // shown per tap.
                            if (!reference) {
                                allFieldsValid = false
                                break
                            }
                        }
                    }
                    // After the fields, the account text must not be empty before the
                    // route-specific amount checks run.
                    if (allFieldsValid) {
                        val accountText = binding.accountEditText.text.toString()
                        if (Validation.checkNotEmpty(this, accountText, R.string.account_number_validation, layoutInflater)) {
                            if (route1 == "payment") {
                                val amountText = binding.amountEditText.text.toString()
                                val accountNumberText = binding.accountEditText.text.toString()
                                // With configured limits, the amount is checked against index 0 of
                                // the per-transaction maximum and minimum and the daily maximum;
                                // without them, only Validation.checkAmount applies.
                                val isAmountValid = if (amountConfFlag) {
                                    Validation.checkConfiguredAmount(
                                        this,
                                        amountText,
                                        amountConfigurations!!.maxPerTransaction[0]!!,
                                        amountConfigurations!!.minPerTransaction[0]!!,
                                        amountConfigurations!!.maxPerDay[0]!!,
                                    )
                                } else {
                                    Validation.checkAmount(this, amountText, layoutInflater)
                                }
                                if (isAmountValid) {
                                    if (Validation.checkNotEmpty(this, accountNumberText, R.string.empty_account_number, layoutInflater)) {
                                        // Converted only after the amount checks pass, then stored
                                        // so prepareRequest and prepareFeesRequest read it.
                                        amount = amountText.toDouble()
                                        genericViewModel.emptyLiveData()
                                        genericViewModel.requestBillPayment(prepareRequest())
                                        startObserver()
                                    }
                                }
                            } else if (route1 == "inquiry") {
                                val accountNumberText = binding.accountEditText.text.toString()
                                // An inquiry checks the amount only when the sub-service asks for
                                // one, with configured limits if they exist; otherwise the amount
                                // counts as valid and the stored amount is not changed.
                                val isAmountValid = if (isAmountInquiryField && amountConfFlag) {
                                    // Uses amountConfigurations stored by setServiceDetails for
                                    // the current sub-service.
                                    Validation.checkConfiguredAmount(
                                        this,
                                        binding.amountEditText.text.toString(),
                                        amountConfigurations!!.maxPerTransaction[0]!!,
                                        amountConfigurations!!.minPerTransaction[0]!!,
                                        amountConfigurations!!.maxPerDay[0]!!,
                                    )
                                } else if (isAmountInquiryField) {
                                    Validation.checkAmount(this, binding.amountEditText.text.toString(), layoutInflater)
                                } else {
                                    true
                                }
                                // The account check runs first; the amount result was already
                                // computed and shown above.
                                if (Validation.checkNotEmpty(this, accountNumberText, R.string.empty_account_number, layoutInflater) && isAmountValid) {
                                    if (isAmountInquiryField) {
                                        amount = binding.amountEditText.text.toString().toDouble()
                                    }
                                    // Clears the view model's data before the new inquiry;
                                    // startObserver then waits for the bill response.
                                    genericViewModel.emptyLiveData()
                                    genericViewModel.requestBillInquiry(prepareRequest())
                                    startObserver()
                                }
                            }
                        }
                    }
                }
            } else {
                val message = "Please select a service"
                HelperFunctions.showErrorMessage(message, this, layoutInflater)
            }
        }

        // Tints the amount field's icons with the primary colour while focused and the idle colour
        // otherwise.
        binding.amountEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.amountEditText.setCompoundDrawableTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primaryVariant)),
                )
            } else
                binding.amountEditText.setCompoundDrawableTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.idleColor)),
                )
        }

        // Focus on the account field opens the account picker instead of typing; turning off the
        // soft keyboard makes the field behave like a selector.
        binding.accountEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            when (hasFocus) {
                true -> {
                    getUsersAccounts()
                }
                else -> {}
            }
        }
        binding.accountEditText.showSoftInputOnFocus = false
    }

    /**
     * Called by AccountInquiryListAdapter when an account is tapped; the choice reaches
     * accountEditText only when OK is pressed. Type and owner name follow the language: 0 picks
     * English, any other value Arabic.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        accountReference = selectedAccount.accountNumber
        accountNumber = selectedAccount.accountNumber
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

    /**
     * Stores the choice and then closes the dialog opened last, whose dismiss listener reads
     * selectedOptionValue.
     */
    override fun onListItemClicked(optionValue: String?) {
        selectedOptionValue = optionValue
        optionsDialog.dismiss()
    }

    /**
     * Forwards every touch or key interaction on this screen to
     * SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    /**
     * Turns a JSON array of option objects into menu models, one for each element in order.
     * Missing keys take org.json defaults: 0 for ints, "" for strings, false for the boolean.
     * Example: [{"id":3,"fieldDisplayNameEn":"Monthly","fieldValue":"M"}] gives id 3, "Monthly",
     * "", "M", step 0, false.
     */
    @Throws(JSONException::class)
    fun parseJsonManually(jsonArray: String): List<RequestFieldDropMenuModel> {
        val dataList = JSONArray(jsonArray)
        val modelList: MutableList<RequestFieldDropMenuModel> = ArrayList()

        // Throws JSONException if the text is not an array or an element is not an object.
        for (i in 0 until dataList.length()) {
            val jsonObject = dataList.getJSONObject(i)
            val model = RequestFieldDropMenuModel(
                jsonObject.optInt("id"),
                jsonObject.optString("fieldDisplayNameEn"),
                jsonObject.optString("fieldDisplayNameAr"),
                jsonObject.optString("fieldValue"),
                jsonObject.optInt("dropStep"),
                jsonObject.optBoolean("amountValue")
            )
            modelList.add(model)
        }
        return modelList
    }
}
