/*
 * Shows the signed-in user's transaction history for a date range and lets them filter it and open
 * the details of any entry. The range starts as the last seven days. The date picker and the
 * filter dialog (account, transaction type, page size) change the request state and then call
 * callGetHistory. That method builds the JSON request, asks TransactionHistoryViewModel for
 * history and attaches a one-shot observer. On success, setValues merges the debit and credit
 * arrays into a sorted Transaction list kept in resultList, plus column arrays wrapped in
 * HistoryItems for the adapter. A row tap maps its position back into resultList and turns that
 * entry into PaymentDetails through getDetailsForDialog. The filter state is shared by the dialogs
 * and the request builder, and it is reset after each response.
 */
package com.solbenix.sibmobileapp.activities.home.history

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.home.settings.StringListAdapter
import com.solbenix.sibmobileapp.activities.home.settings.TransNumListAdapter
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.payment.PaymentDetailsAdapter
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.responses.HistoryItems
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.FragmentHistoryBinding
import com.solbenix.sibmobileapp.databinding.TransactionFilterPopupBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the listener for four adapters: account rows, transaction-type rows, page-size chips and
 * history rows. Each callback writes into state that the filter dialog's Select button or the
 * details flow reads later.
 */
@AndroidEntryPoint
class TransactionHistoryFragment : Hilt_TransactionHistoryFragment(), TransNumListAdapter.ItemListener,
    StringListAdapter.ItemListener, AccountInquiryListAdapter.AccountItemListener,
    HistoryAdapter.ItemListener {
    /**
     * Scoped to this fragment. historyInOut is observed anew for each request and detached again
     * once a SUCCESS or ERROR arrives.
     */
    private val viewModel: TransactionHistoryViewModel by viewModels()
    private lateinit var binding: FragmentHistoryBinding
    private lateinit var alertDialog: AlertDialog
    private lateinit var secondAlertDialog: AlertDialog
    /**
     * Assigned only in showTransactionFilter. showAccounts, showTransactions, onItemAccountClicked
     * and onItemClicked all write into it, so they may run only after the filter dialog has been
     * opened once.
     */
    private lateinit var transFilterPopup: TransactionFilterPopupBinding
    /**
     * Reused by three dialogs: the account picker, the type picker and the details dialog. Each of
     * them inflates a new binding and overwrites this field.
     */
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var numberOfTransAdapter: TransNumListAdapter
    private lateinit var transactionsAlertDialog: AlertDialog
    private lateinit var transactionsAdapter: StringListAdapter
    /**
     * Default page size, read from the third entry of the lengths list and converted to Int. It
     * goes into every request unless the filter supplies its own pageSize.
     */
    private var numberOfTransactions =
        AppConstants.TRANSACTION_HISTORY_LENGTHS_LIST[2].toInt()
    /**
     * Changed only by onItemNumClicked. The filter's Select button copies it into
     * transactionsFilter as a string, so the last chip chosen stays in force for later filter
     * submissions.
     */
    private var selectedNumberOfTransactionsTemp =
        AppConstants.TRANSACTION_HISTORY_LENGTHS_LIST[2]
    /**
     * Both bounds are epoch milliseconds from MaterialDatePicker (midnight UTC). The request
     * builder dereferences them with !!, so they must be set before the first fetch; onViewCreated
     * does this.
     */
    private var fromDate: Long? = null
    private var toDate: Long? = null
    /**
     * The last parsed result in column form. A null value makes setAdapterItems show the empty
     * message instead of the list.
     */
    private var historyListTemp: HistoryItems? = null
    /**
     * Holds up to three keys (accountIdentifier, transType, pageSize), which the request builder
     * copies over the defaults. It is replaced with an empty object after every response and on
     * Cancel.
     */
    private var transactionsFilter = JsonObject()
    /**
     * The raw type value, not the localized label, because it is sent to the server as transType.
     * It is cleared only after a successful response.
     */
    private var transactionTypeFilter = ""
    private lateinit var adapter: HistoryAdapter
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    /**
     * Kept in the same sorted order as the arrays in historyListTemp, so an adapter position
     * indexes the matching Transaction in onItemDetailsClicked.
     */
    private var resultList: ArrayList<Transaction> = ArrayList()
    /**
     * Set to true when a row in the account or type picker is tapped. The picker's Select button
     * then keeps that choice instead of filling in a default, and the dismiss listener sets it
     * back to false.
     */
    private var listItemClicked = false
    /**
     * The server-side type values offered in the type picker. onItemClicked maps each one to a
     * localized label.
     */
    private val transactionTypes = arrayOf(
        "BillInquiry",
        "BillPayment",
        "Transfer"
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the action bar, bottom navigation and transfer button while this page is shown, and
     * wires the toolbar to go back to pager page 0. No fetch happens here; the first request comes
     * from setMenuVisibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        (activity as MainActivity?)?.binding?.bottomNavigationBar?.gone()
        (activity as MainActivity?)?.binding?.transferButton?.gone()
        binding.toolbar.toolbarTitle.text = getString(R.string.history_title)
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
                true
            }
        binding.toolbar.generalToolbar.setOnClickListener {
            (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
        }
        binding.btnTimeFilter.setOnClickListener {
            showDatePicker()
        }
        // todayInUtcMilliseconds is midnight UTC of the current day. This matches the values the
        // range picker later hands back.
        val toInMill = MaterialDatePicker.todayInUtcMilliseconds()
        // 86400 seconds × 1000 × 7 = 604,800,000 ms, so the default range starts seven days before
        // today.
        val fromInMill = toInMill - 86400L * 1000L * 7


        fromDate = fromInMill
        toDate = toInMill
        binding.btnFilter.setOnClickListener {
            showTransactionFilter()
        }
    }


    /**
     * Shows the blur overlay, starts the request and then attaches a fresh observer. The observer
     * removes itself after SUCCESS or ERROR, so each call leaves at most one active observer, and
     * the overlay is cleared only on those two statuses.
     */
    private fun callGetHistory() {
        HelperFunctions.showBlurLoading(
            binding.blurView,
            requireActivity().window,
            binding.loadingLottie.loadingLottie
        )
        viewModel.getAllHistoryInOut(getTransactionHistoryPartialJSONRequest())
        setupObservers()
    }


    /**
     * Copies only the top-level keys. A JSON null value comes back from JSONObject.get as
     * JSONObject.NULL rather than Kotlin null, so such keys are left out and the != null checks in
     * getDetailsForDialog skip them. Nested objects and arrays are
     * stored as they are.
     */
    @Throws(JSONException::class)
    private fun convertToHashMap(incomingPaymentAttributesObj: JSONObject): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        val iter = incomingPaymentAttributesObj.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            val value = incomingPaymentAttributesObj.get(key)
            if (value != JSONObject.NULL) map[key] = value
        }
        return map
    }

    /**
     * Builds two parallel lists, localized labels and their values, in the order the rows are
     * appended. The first two rows (time and service name) are always present; every other row
     * appears only when its source field passes its check. The fields of the given Transaction are
     * read unchanged.
     */
    private fun getDetailsForDialog(response: Transaction): PaymentDetails {
        val keyList: ArrayList<String> = ArrayList()
        val valueList: ArrayList<String> = ArrayList()

        keyList.add(getString(R.string.transaction_time))
        // Expects creationTime to start with yyyy-MM-dd and to have HH:mm at characters 11 to 16.
        // A string shorter than 16 characters throws StringIndexOutOfBoundsException here or at
        // the time substring below.
        val dateList =
            (response.creationTime.substring(0, 10))
        val dateListToSplit = dateList.split(Regex("-"))
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = Integer.valueOf(dateListToSplit[0])
        // Calendar months are zero-based, so month text "03" becomes index 2. The date is then
        // printed as dd/MM/yyyy, two spaces and the HH:mm slice.
        cal[Calendar.MONTH] = Integer.valueOf(dateListToSplit[1]) - 1
        cal[Calendar.DAY_OF_MONTH] = Integer.valueOf(dateListToSplit[2])
        valueList.add(
            SimpleDateFormat("dd/MM/yyyy", Locale.US).format(cal.time) +
                    "  " + response.creationTime.substring(11, 16)
        )

        keyList.add(getString(R.string.service_name))
        valueList.add(
            if (SuperApplication.get().language == 0) {
                response.displayName
            } else {
                response.displayNameAr

            }
        )
        // The amount row is added only for a non-null, non-NaN amount, and it prints the Double's
        // toString, so 100 shows as "100.0".
        if (response.amount != null && !response.amount.isNaN()) {
            keyList.add(getString(R.string.amount))
            if (response.amount.toString() == "null") {
                valueList.add("0.0")
            } else {
                valueList.add(response.amount.toString())
            }
        }
        if (response.accountIdentifier.isNotEmpty()) {
            keyList.add(getString(R.string.account_number))
            valueList.add(response.accountIdentifier)
        }

        // A destination account row appears only when toAccountIdentifier is non-null and
        // non-empty.
        if (response.toAccountIdentifier != null && response.toAccountIdentifier.isNotEmpty()) {
            keyList.add(getString(R.string.to_account))
            if (response.toAccountIdentifier.toString() == "null") {
                valueList.add("---")
            } else {
                valueList.add(response.toAccountIdentifier.toString())
            }
        }
        if (response.externalRequestId.isNotEmpty()) {
            keyList.add(getString(R.string.transaction_number))
            if (response.externalRequestId == "null") {
                valueList.add("---")
            } else {
                valueList.add(response.externalRequestId)
            }
        }
        // The holder-name row needs a non-empty Arabic name and an English name that is not the
        // text "null". The language setting then picks which of the two is shown.
        if (response.toAccountOwnerNameAr != null && response.toAccountOwnerNameAr.isNotEmpty()) {
            if (response.toAccountOwnerNameEn.toString() != "null") {
                keyList.add(getString(R.string.account_holder_name))
                if (response.toAccountOwnerNameEn.toString() == "null") {
                    valueList.add("---")
                } else {
                    valueList.add(
                        if (SuperApplication.get().language == 0) {
                            response.toAccountOwnerNameEn.toString()
                        } else {
                            response.toAccountOwnerNameAr
                        }
                    )
                }
            }
        }
        // Each key present in paymentResponse adds its own row with the value's toString.
        // netAmount reuses the amount label, so a transaction with both an amount and a netAmount
        // shows two rows with that label.
        if (response.paymentResponse?.get("token") != null) {
            keyList.add(getString(R.string.token))
            valueList.add(
                response.paymentResponse["token"].toString()
            )
        }
        if (response.paymentResponse?.get("meterNumber") != null) {
            keyList.add(getString(R.string.meterno))
            valueList.add(
                response.paymentResponse["meterNumber"].toString()
            )
        }
        if (response.paymentResponse?.get("netAmount") != null) {
            keyList.add(getString(R.string.amount))
            valueList.add(
                response.paymentResponse["netAmount"].toString()

            )
        }
        if (response.paymentResponse?.get("serviceFees") != null) {
            keyList.add(getString(R.string.serviceFees))
            valueList.add(
                response.paymentResponse["serviceFees"].toString()

            )
        }

        if (response.paymentResponse?.get("customerName") != null) {
            keyList.add(getString(R.string.customer_name))
            valueList.add(
                response.paymentResponse["customerName"].toString()
            )
        }
        if (response.paymentResponse?.get("vendingAmount") != null) {
            keyList.add(getString(R.string.vendingAmount))
            valueList.add(
                response.paymentResponse["vendingAmount"].toString()
            )
        }
        if (response.paymentResponse?.get("waterFees") != null) {
            keyList.add(getString(R.string.waterFees))
            valueList.add(
                response.paymentResponse["waterFees"].toString()
            )
        }
        if (response.paymentResponse?.get("unitsInKWh") != null) {
            keyList.add(getString(R.string.unitsInKWh))
            valueList.add(
                response.paymentResponse["unitsInKWh"].toString()
            )
        }
        if (response.paymentResponse?.get("meterFees") != null) {
            keyList.add(getString(R.string.meterFees))
            valueList.add(
                response.paymentResponse["meterFees"].toString()
            )
        }
        if (response.paymentResponse?.get("receiptId") != null) {
            keyList.add(getString(R.string.receiptId))
            valueList.add(
                response.paymentResponse["receiptId"].toString()
            )
        }



        /*IncomingAttributes*/
        if (response.incomingPaymentAttributes?.get("beneficiaryName") != null) {
            keyList.add(getString(R.string.beneficary_name))
            valueList.add(
                response.incomingPaymentAttributes["beneficiaryName"].toString()
            )
        }
        if (response.incomingPaymentAttributes?.get("MPHONE") != null) {
            keyList.add(getString(R.string.phone_number))
            valueList.add(
                response.incomingPaymentAttributes["MPHONE"].toString()
            )
        }
        if (response.incomingPaymentAttributes?.get("beneficiaryPhoneNo") != null) {
            keyList.add(getString(R.string.beneficiaryPhoneNo))
            valueList.add(
                response.incomingPaymentAttributes["beneficiaryPhoneNo"].toString()
            )
        }
        if (response.incomingPaymentAttributes?.get("beneficiaryAddress") != null) {
            keyList.add(getString(R.string.beneficiary_address))
            valueList.add(
                response.incomingPaymentAttributes["beneficiaryAddress"].toString()
            )
        }
        if (response.incomingPaymentAttributes?.get("beneficiaryId") != null) {
            keyList.add(getString(R.string.beneficiaryId))
            valueList.add(
                response.incomingPaymentAttributes["beneficiaryId"].toString()
            )
        }

        // A transfer comment row is added only for a non-null, non-empty note that is not the text
        // "null".
        if (response.transferNote != null && response.transferNote.isNotEmpty() && response.transferNote.toString() != "null") {
            keyList.add(getString(R.string.transfer_comment))
            if (response.transferNote.toString() == "null") {
                valueList.add("---")
            } else {
                valueList.add(response.transferNote.toString())
            }
        }
        if (response.status.isNotEmpty()) {
            keyList.add(getString(R.string.status))
            // Only the exact values "Success" and "Failed" are replaced with localized text; any
            // other status is shown as received.
            if (response.status == "Success") {
                valueList.add(getString(R.string.success_status))
            } else if (response.status == "Failed") {
                valueList.add(getString(R.string.failed_status))
            } else {
                valueList.add(response.status.toString())
            }
        }
        if (response.responseMessage.isNotEmpty()) {
            keyList.add(getString(R.string.response_message))
            valueList.add(response.responseMessage.toString())
        }
        // The service name in the current language is passed as the last PaymentDetails argument.
        val requiredBy: String =
            if (SuperApplication.get().language == 0) {
                response.displayName
            } else {
                response.displayNameAr
            }
        return PaymentDetails(
            keyList,
            valueList,
            null,
            null,
            requiredBy
        )
    }

    /**
     * Builds the request body. A new random requestId is made on each call. The dates are
     * formatted with the pattern "y-MM-dd hh:mm:ss", and only the part before the first space is
     * kept, so just the day is sent.
     */
    private fun getTransactionHistoryPartialJSONRequest(): JsonObject {
        val requestObj = JsonObject()
        try {
            requestObj.addProperty(
                "requestId",
                UUID.randomUUID().toString()
            )
            requestObj.addProperty(
                "fromDate",
                HelperFunctions.getDateFromMilliSecond(
                    fromDate!!,
                    "y-MM-dd hh:mm:ss"
                )!!.split(" ")[0]
            )
            requestObj.addProperty(
                "toDate",
                HelperFunctions.getDateFromMilliSecond(
                    toDate!!,
                    "y-MM-dd hh:mm:ss"
                )!!.split(" ")[0]
            )
            // pageIndex is fixed at 1, so only the first page of pageSize entries is ever
            // requested.
            requestObj.addProperty("pageSize", numberOfTransactions)
            requestObj.addProperty("pageIndex", 1)
            // The filter values are copied over the defaults. A filter pageSize replaces the Int
            // default with the string chosen in the dialog, for example "20" in place of the
            // default number.
            if (transactionsFilter.size() > 0) {
                if (transactionsFilter.has("transType")) {
                    requestObj.add("transType", transactionsFilter.get("transType"))
                }
                if (transactionsFilter.has("accountIdentifier")) {
                    requestObj.add(
                        "accountIdentifier",
                        transactionsFilter.get("accountIdentifier")
                    )
                }
                // The remove before add makes the filter's value replace the default outright.
                if (transactionsFilter.has("pageSize")) {
                    requestObj.remove(
                        "pageSize"
                    )
                    requestObj.add(
                        "pageSize",
                        transactionsFilter.get("pageSize")
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a null date hitting !!, is only logged. The object filled up
            // to that point is still returned and sent.
            Log.d("exception::::", e.message.toString())
        }
        return requestObj
    }

    /**
     * Creates a new HistoryAdapter on every call and fills it from historyListTemp. Cached results
     * therefore reappear without a network call. The adapter field must be set this way before
     * setAdapterItems runs.
     */
    private fun setAdapter() {
        adapter = HistoryAdapter(requireActivity(), this)
        binding.historyRecyclerview.adapter = adapter
        setAdapterItems()
    }

    private fun setAdapterItems() {

        // The list is shown only when historyListTemp exists and its type list is non-empty;
        // otherwise the empty-state message is shown.
        if (historyListTemp != null && historyListTemp!!.type!!.isNotEmpty()) {
            binding.txtMsg.gone()
            binding.historyRecyclerview.visible()
            adapter.setItems(historyListTemp)
        } else {
            binding.txtMsg.visible()
            binding.historyRecyclerview.gone()
        }
    }

    /**
     * Parses the response body into the list state. A body that fails the JSON check, or one that
     * carries an error code, leaves the current results untouched. getJSONObject and getJSONArray
     * throw JSONException when debitTrans, creditTrans or their content arrays are missing.
     */
    private fun setValues(resp: JsonObject) {
        if (Validation.isValidJSON(resp.toString())) {
            val obj = JSONObject(resp.toString())
            if (!obj.has(AppConstants.ERROR_CODE)) {

                val debitTrans = obj.getJSONObject("debitTrans")
                val creditTrans = obj.getJSONObject("creditTrans")
                val debitArray = debitTrans.getJSONArray("content")
                val creditArray = creditTrans.getJSONArray("content")
                // When both arrays are empty, the previous results are cleared and the method
                // returns under the error message.
                if (debitArray.length() == 0 && creditArray.length() == 0) {
                    HelperFunctions.showErrorMessage(
                        getString(R.string.msg_no_transactions),
                        requireActivity(),
                        layoutInflater
                    )
                    historyListTemp = null
                    setAdapterItems()
                    return
                }
                val tempList = ArrayList<Transaction>()

                for (i in 0 until debitArray.length()) {
                    val amount = debitArray.getJSONObject(i).getString("amount")
                    val valueAmount: Double = if (amount != "null" && amount != null && amount.isNotEmpty())
                        amount.toDouble()
                    else
                        0.0
                    // Balance inquiries and zero-amount entries are skipped. For example, amount
                    // "0" is left out, while "150.5" is kept as 150.5 with debit set to true by
                    // the final argument.
                    if (debitArray.getJSONObject(i).getString("transType") != "BalanceInquiry" && valueAmount != 0.0) {
                        tempList.add(
                            Transaction(
                                debitArray.getJSONObject(i).getString("creationTime"),
                                debitArray.getJSONObject(i).getString("transType"),
                                valueAmount,
                                debitArray.getJSONObject(i).getString("accountIdentifier"),
                                debitArray.getJSONObject(i).getString("toAccountIdentifier"),
                                debitArray.getJSONObject(i).getString("status"),
                                debitArray.getJSONObject(i).getString("cif"),
                                debitArray.getJSONObject(i).getString("displayName"),
                                debitArray.getJSONObject(i).getString("displayNameAr"),
                                debitArray.getJSONObject(i).getString("responseMessage"),
                                debitArray.getJSONObject(i).getString("appResponseCode"),
                                debitArray.getJSONObject(i).getString("transactionNumber"),
                                debitArray.getJSONObject(i)
                                    .getString("externalTransactionNumber"),
                                debitArray.getJSONObject(i).getString("externalRequestId"),
                                debitArray.getJSONObject(i).getString("toAccountOwnerNameEn"),
                                debitArray.getJSONObject(i).getString("toAccountOwnerNameAr"),
                                debitArray.getJSONObject(i).getString("transferNote"),
                                debitArray.getJSONObject(i).getString("comments"),
                                convertToHashMap(debitArray.getJSONObject(i).optJSONObject("paymentResponse") ?: JSONObject()),
                                convertToHashMap(debitArray.getJSONObject(i).optJSONObject("incomingPaymentAttributes") ?: JSONObject()),
                                true
                            )
                        )
                    }
                }
                // Credit amounts are read with optDouble, so a JSON null or non-numeric amount
                // counts as zero and is left out. The final false marks the entry as a credit.
                for (i in 0 until creditArray.length()) {
                    if (creditArray.getJSONObject(i)
                            .getString("transType") != "BalanceInquiry" && creditArray.getJSONObject(
                            i
                        ).optDouble("amount", 0.0) != 0.0
                    )
                        tempList.add(
                            Transaction(
                                creditArray.getJSONObject(i).getString("creationTime"),
                                creditArray.getJSONObject(i).getString("transType"),
                                creditArray.getJSONObject(i).optDouble("amount", 0.0),
                                creditArray.getJSONObject(i).getString("accountIdentifier"),
                                creditArray.getJSONObject(i).getString("toAccountIdentifier"),
                                creditArray.getJSONObject(i).getString("status"),
                                creditArray.getJSONObject(i).getString("cif"),
                                creditArray.getJSONObject(i).getString("displayName"),
                                creditArray.getJSONObject(i).getString("displayNameAr"),
                                creditArray.getJSONObject(i).getString("responseMessage"),
                                creditArray.getJSONObject(i).getString("appResponseCode"),
                                creditArray.getJSONObject(i).getString("transactionNumber"),
                                creditArray.getJSONObject(i)
                                    .getString("externalTransactionNumber"),
                                creditArray.getJSONObject(i).getString("externalRequestId"),
                                creditArray.getJSONObject(i).getString("toAccountOwnerNameEn"),
                                creditArray.getJSONObject(i).getString("toAccountOwnerNameAr"),
                                creditArray.getJSONObject(i).getString("transferNote"),
                                creditArray.getJSONObject(i).getString("comments"),
                                convertToHashMap(creditArray.getJSONObject(i).optJSONObject("paymentResponse") ?: JSONObject()),
                                convertToHashMap(creditArray.getJSONObject(i).optJSONObject("incomingPaymentAttributes") ?: JSONObject()),
                                false
                            )
                        )
                }
                // Sorts newest first by comparing creationTime as strings. This matches
                // chronological order only while every timestamp has the same fixed-width layout.
                if (tempList.size > 1) {
                    tempList.sortByDescending { it.creationTime }
                }
                // Parallel arrays in which index i describes tempList[i]. HistoryItems carries
                // them to the adapter, so a row position maps straight back into resultList.
                val dNames = arrayOfNulls<String>(tempList.size)
                val amount = arrayOfNulls<String>(tempList.size)
                val createdDate = arrayOfNulls<String>(tempList.size)
                val createdTime = arrayOfNulls<String>(tempList.size)
                val statuses = arrayOfNulls<String>(tempList.size)
                val types = Array(tempList.size) { false }
                for (i in tempList.indices) {
                    dNames[i] =
                        if (SuperApplication.get().language == 1) {
                            tempList[i].displayNameAr
                        } else {
                            tempList[i].displayName

                        }
                    statuses[i] = tempList[i].status
                    // Uses the Double's toString, so 150.5 becomes "150.5" and 100.0 becomes
                    // "100.0".
                    amount[i] = tempList[i].amount.toString()
                    createdDate[i] = tempList[i].creationTime.substring(0, 10)
                    createdTime[i] = tempList[i].creationTime.substring(11, 16)
                    val dateList = (createdDate[i]!!).split(Regex("-"))
                    val cal = Calendar.getInstance()
                    cal[Calendar.YEAR] = Integer.valueOf(dateList[0])
                    cal[Calendar.MONTH] = Integer.valueOf(dateList[1]) - 1
                    cal[Calendar.DAY_OF_MONTH] = Integer.valueOf(dateList[2])
                    // Reformats the yyyy-MM-dd prefix into dd/MM/yyyy with a Calendar, the same
                    // way getDetailsForDialog does.
                    createdDate[i] = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(cal.time)
                    // True for entries from debitTrans and false for entries from creditTrans.
                    types[i] = tempList[i].debit

                }
                historyListTemp = null
                historyListTemp = HistoryItems(
                    dNames,
                    createdDate,
                    createdTime,
                    amount,
                    statuses,
                    types
                )
                // Replaced together with historyListTemp, so the detail lookup and the visible
                // rows always come from the same response.
                resultList = tempList
                setAdapterItems()
            }

        }
    }

    /**
     * Observes with the view lifecycle owner, so updates stop once the view is destroyed. Only
     * SUCCESS and ERROR are handled; any other status leaves the overlay on.
     */
    private fun setupObservers() {
        val owner = viewLifecycleOwner
        viewModel.historyInOut.observe(owner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        requireActivity().window,
                        binding.loadingLottie.loadingLottie
                    )
                    // A SUCCESS with null data clears the overlay and resets the filters without
                    // changing the displayed results.
                    it.data?.let { respData ->
                        setValues(respData)
                    }

                    // Clear live data
                    viewModel.historyInOut.removeObservers(
                        owner
                    )
                    // The LiveData is emptied and the observer detached, so the next
                    // callGetHistory starts from a clean state. Both filter fields are then reset,
                    // so a later date-range fetch runs without the last filter.
                    viewModel.emptyLiveData()
                    transactionsFilter = JsonObject()
                    transactionTypeFilter = ""
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        requireActivity().window,
                        binding.loadingLottie.loadingLottie
                    )
                    Log.d(
                        "ERROR::::>>>>>>",
                        it.errorResponse?.errorMessageEn.toString()
                    )
                    // Clear live data
                    viewModel.historyInOut.removeObservers(
                        owner
                    )
                    viewModel.emptyLiveData()
                    // On error only transactionsFilter is reset. transactionTypeFilter keeps its
                    // value and is written into the filter again on the next Select.
                    transactionsFilter = JsonObject()
                }
                else -> {}
            }
        }
    }

    /**
     * Opens a picker over the accounts from GetEntities.loadAccounts. A tapped row fills
     * acAccounts through onItemAccountClicked; pressing Select without a tap fills in the first
     * account.
     */
    private fun showAccounts() {
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(
            layoutInflater
        )
        val alertBuilder =
            MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.AlertDialogTheme
            )
        alertBuilder.setView(accountPopup.root)
        secondAlertDialog = alertBuilder.create()
        accountPopup.inquiryNextButton.text = getString(R.string.select)
        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        val accounts: List<UsersAccounts> =
            GetEntities.loadAccounts(requireActivity())
        accountPopup.accountsRecyclerview.layoutManager =
            LinearLayoutManager(requireActivity())
        val list = ArrayList(accounts)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(list)
        accountPopup.inquiryNextButton.setOnClickListener {
            if (!listItemClicked) {
                transFilterPopup.acAccounts.setText(
                    list[0].accountNumber
                )
            }
            secondAlertDialog.dismiss()
        }
        // Clearing focus on dismiss lets the field gain focus again, so the next tap fires its
        // focus listener and reopens this picker.
        secondAlertDialog.setOnDismissListener {
            transFilterPopup.acAccounts.clearFocus()
            listItemClicked = false
        }
        secondAlertDialog.show()
    }

    /**
     * Opens a range picker preset to the current fromDate and toDate. Confirming stores the new
     * UTC-midnight bounds and fetches right away, using whatever filter is still held.
     */
    private fun showDatePicker() {
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.select_dates))
            .setSelection(androidx.core.util.Pair(fromDate, toDate))
            .setTheme(R.style.ThemeOverlay_SIBMobileApp_DateRangePicker)
            .build()
        datePicker.addOnPositiveButtonClickListener {
            fromDate = datePicker.selection!!.first
            toDate = datePicker.selection!!.second
            callGetHistory()
        }
        datePicker.show(
            requireActivity().supportFragmentManager,
            "Date Picker"
        )
    }

    /**
     * Inflates a new filter dialog each time it opens. Both text fields suppress the soft keyboard
     * and open a picker dialog when they gain focus. The page-size chips report their choice
     * through onItemNumClicked.
     */
    private fun showTransactionFilter() {
        transFilterPopup = TransactionFilterPopupBinding.inflate(
            layoutInflater
        )
        val alertBuilder =
            MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.AlertDialogTheme
            )
        alertBuilder.setView(transFilterPopup.root)
        alertDialog = alertBuilder.create()
        // The type field only opens the type picker. showSoftInputOnFocus = false keeps the
        // keyboard from appearing.
        transFilterPopup.acTransactions.showSoftInputOnFocus = false

        transFilterPopup.acTransactions.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    transFilterPopup.acTransactions.compoundDrawableTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.primaryVariant
                            )
                        )
                    showTransactions()
                } else {
                    transFilterPopup.acTransactions.compoundDrawableTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.idleColor
                            )
                        )
                }
            }
        }

        transFilterPopup.acAccounts.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    transFilterPopup.acAccounts.compoundDrawableTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.primaryVariant
                            )
                        )
                } else {
                    transFilterPopup.acAccounts.compoundDrawableTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.idleColor
                            )
                        )
                }
            }
        }

        transFilterPopup.acAccounts.showSoftInputOnFocus = false
        // Tints the field's drawable by focus and opens the account picker only when focus is
        // gained.
        transFilterPopup.acAccounts.setOnFocusChangeListener { _, hasFocus ->
            run {
                transFilterPopup.acAccounts.compoundDrawableTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            if (hasFocus) R.color.primaryVariant else R.color.idleColor
                        )
                    )
                if (hasFocus) {
                    showAccounts()
                }
            }
        }

        // Page sizes are shown as a horizontal chip row built from the same lengths list that
        // supplies the default page size.
        numberOfTransAdapter = TransNumListAdapter(this)
        transFilterPopup.rvTransactionsNum.adapter = numberOfTransAdapter
        transFilterPopup.rvTransactionsNum.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        numberOfTransAdapter.clearItems()
        numberOfTransAdapter.setItems(AppConstants.TRANSACTION_HISTORY_LENGTHS_LIST)
        alertDialog.show()
        // Adds the account text, the chosen type and the page size to transactionsFilter, leaving
        // out empty values. It then dismisses the dialog and fetches; the filter is reset once the
        // response arrives.
        transFilterPopup.btnSelect.setOnClickListener {
            val accountsInput: Editable? =
                transFilterPopup.acAccounts.text
            if (accountsInput != null) {
                if (accountsInput.isNotEmpty()) {
                    transactionsFilter.addProperty(
                        "accountIdentifier",
                        accountsInput.toString()
                    )
                }
            }
            if (transactionTypeFilter.isNotEmpty()) {
                transactionsFilter.addProperty(
                    "transType",
                    transactionTypeFilter
                )
            }
            if (selectedNumberOfTransactionsTemp.isNotEmpty()
            ) {
                transactionsFilter.addProperty(
                    "pageSize",
                    selectedNumberOfTransactionsTemp
                )
            }
            alertDialog.dismiss()
            callGetHistory()
        }
        // Cancel drops the filter and still refetches. The current date range is kept and the
        // default page size is used.
        transFilterPopup.txtCancel.setOnClickListener {
            alertDialog.dismiss()
            transactionsFilter = JsonObject()
            callGetHistory()
        }
    }

    /**
     * Reuses the account popup layout to list transactionTypes with a string adapter. A tapped row
     * calls onItemClicked; pressing Select without a tap falls back to BillInquiry.
     */
    private fun showTransactions() {
        transactionsAdapter = StringListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(
            layoutInflater
        )
        val alertBuilder =
            MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.AlertDialogTheme
            )
        alertBuilder.setView(accountPopup.root)
        transactionsAlertDialog = alertBuilder.create()
        accountPopup.inquiryNextButton.text = getString(R.string.select)
        accountPopup.accountsRecyclerview.adapter = transactionsAdapter
        accountPopup.accountsRecyclerview.layoutManager =
            LinearLayoutManager(requireActivity())
        transactionsAdapter.clearItems()
        transactionsAdapter.setItems(transactionTypes)
        accountPopup.textView23.text = getString(R.string.select_service)
        accountPopup.inquiryNextButton.setOnClickListener {
            if (!listItemClicked) {
                transFilterPopup.acTransactions.setText(
                    getString(R.string.bill_Inquiry)
                )
                transactionTypeFilter = "BillInquiry"
            }
            transactionsAlertDialog.dismiss()
        }
        transactionsAlertDialog.show()
        // The listener is attached after show but takes effect at dismiss. It clears focus so the
        // type field can reopen the picker, and it resets listItemClicked.
        transactionsAlertDialog.setOnDismissListener {
            transFilterPopup.acTransactions.clearFocus()
            listItemClicked = false
        }
    }

    /**
     * Marks the tap so the picker's Select button keeps this account instead of the first one.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        listItemClicked = true
        transFilterPopup.acAccounts.setText(selectedAccount.accountNumber)
    }

    /**
     * Stores the raw type for the request and shows its localized label. A value outside the three
     * known types is still stored, but the field text is left unchanged.
     */
    override fun onItemClicked(accountType: String) {
        listItemClicked = true
        transactionTypeFilter = accountType
        when (accountType) {
            "BillInquiry" -> {
                transFilterPopup.acTransactions.setText(
                    getString(R.string.bill_Inquiry)
                )
            }
            "BillPayment" -> {
                transFilterPopup.acTransactions.setText(
                    getString(R.string.bill_payment)
                )
            }
            "Transfer" -> {
                transFilterPopup.acTransactions.setText(
                    getString(R.string.transfer_label)
                )
            }
        }


    }

    /**
     * Turns the tapped entry into PaymentDetails. A "Failed" entry is shown in an in-place dialog
     * whose button is labelled for a dispute. Every other status opens
     * HistoryTransactionDetailsActivity with the details under the "paymentDetails" extra. An
     * empty resultList ignores the tap.
     */
    @SuppressLint("InflateParams")
    override fun onItemDetailsClicked(position: Int) {
        if (resultList.size > 0) {
            val dialogKeysAndValues = getDetailsForDialog(
                resultList[position]
            )
            accountPopup = AccountInquiryPopupBinding.inflate(
                layoutInflater
            )
            val alertBuilder =
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.AlertDialogTheme
                )
            alertBuilder.setView(accountPopup.root)
            alertDialog = alertBuilder.create()
            accountPopup.textView23.gone()
            accountPopup.textView21.text = getString(R.string.transaction_details)
            val adapter = PaymentDetailsAdapter(
                dialogKeysAndValues
            )
            accountPopup.accountsRecyclerview.layoutManager =
                LinearLayoutManager(requireActivity())
            accountPopup.accountsRecyclerview.adapter = adapter
            if (resultList[position].status == "Failed"
            ) {
                accountPopup.inquiryNextButton.text = "Request A Dispute"
                alertDialog.show()
            } else {
                val intent = Intent(
                    requireContext(),
                    HistoryTransactionDetailsActivity::class.java
                )
                intent.putExtra(
                    "paymentDetails",
                    dialogKeysAndValues
                )
                startActivity(intent)
                accountPopup.inquiryNextButton.gone()
            }
        }
    }

    /**
     * The choice is only kept here; it takes effect when the filter's Select button is pressed.
     */
    override fun onItemNumClicked(count: String) {
        selectedNumberOfTransactionsTemp = count
    }

    /**
     * When the page becomes visible, it rebuilds the adapter from cached results and then fetches
     * again with the current date range and filter.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            setAdapter()
            callGetHistory()
        }
    }

    /**
     * Hides the navigation again because another page may have shown it. It also rebuilds the
     * adapter from the cached results, without fetching.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            (activity as MainActivity?)?.binding?.bottomNavigationBar?.gone()
            (activity as MainActivity?)?.binding?.transferButton?.gone()
        }
        setAdapter()
    }

    override fun onStart() {
        super.onStart()
        Log.d("historyAttached:", ">>>>>>>>>>>>>>>>>>>>")
    }

}
