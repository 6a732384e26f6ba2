/*
 * Runs the home page of the main pager: it shows the user's accounts, the owner name and CIF, up
 * to six suggested services and the latest transaction, and routes service taps to the transfer,
 * cheque book, statement, balance inquiry or generic screens. onViewCreated loads accounts and
 * service categories, builds the suggested list and fires a one-record history request. The
 * observer parses the reply in setValues, stores a summary in SuperApplication and renders it
 * through setLastTransactionFields. Dialog flows share fragment fields: the selected account, the
 * chosen sub service, the option index and the configuration JSON are written before a dialog
 * shows and read when its button is pressed.
 */
package com.solbenix.sibmobileapp.activities.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.financialService.AccountTransferListAdapter
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.AccountToCardTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity
import com.solbenix.sibmobileapp.activities.home.bankingservices.ChequeBookActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity
import com.solbenix.sibmobileapp.activities.notification.NotificationActivity
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.responses.HistoryItems
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.GroupServices
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SubServiceConfiguration
import com.solbenix.sibmobileapp.data.viewmodels.TransactionHistoryViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.AccountTransferPopupBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.databinding.FragmentHomeBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Listens to three adapters: the suggested service tiles, the account rows in the balance inquiry
 * popup and the option rows in the transfer popup.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), AccountInquiryListAdapter.AccountItemListener,
    SuggestedServicesAdapter.ServiceItemListener, AccountTransferListAdapter.AccountItemListener {

    private lateinit var binding: FragmentHomeBinding
    /**
     * Adapters and popup bindings are created in onViewCreated; the balance inquiry ones are
     * rebuilt on each balance inquiry tap.
     */
    private lateinit var adapter: HomeAccountsAdapter
    private lateinit var suggestedServiceAdapter: SuggestedServicesAdapter
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var accountTransferAdapter: AccountTransferListAdapter
    /**
     * Balance inquiry dialog, built in onViewCreated and rebuilt by handleBalanceInquiryService;
     * the rebuilt one is the dialog that onBalanceInquiryClicked dismisses.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Parsed history of the latest reply, from which the stored last-transaction summary is built.
     */
    private var historyListTemp: HistoryItems? = null
    /**
     * Inflated once in onViewCreated and reused for every transfer options dialog, so
     * showTransferServiceOptionsList must detach it from any earlier parent.
     */
    private lateinit var accountTransferPopup: AccountTransferPopupBinding
    private lateinit var accountPopup: AccountInquiryPopupBinding

    /**
     * Scoped to this fragment, so the same view model survives view recreation while the fragment
     * lives.
     */
    private val viewModelTransactionHistory: TransactionHistoryViewModel by viewModels()

    /**
     * Account chosen for balance inquiry. setDefaultAccount or onItemAccountClicked fills these
     * fields, and onBalanceInquiryClicked passes them as extras.
     */
    private var fullAccountIdentifier: String? = null
    private var accountReference: String? = null
    private var accountNumber: String? = null
    private var accountOwnerName: String? = null
    private var accountIban: String? = null
    private var accountType: String? = null
    private var accountBranchName: String? = null
    private var currencyCode: String? = null
    private var currencyCodeAr: String? = null

    /**
     * The transfer sub service whose options are listed, and the index of the picked option;
     * onTransferOptionConfirmed reads both to choose the target screen.
     */
    private var subServices: SubServiceConfiguration? = null
    private var defaultTransferSelection: Int = 0

    /**
     * Gson form of the tapped service configuration, handed to the launched screen together with
     * the position extras.
     */
    private var serviceConfigurationsJson: String? = null

    /**
     * The raw content array of the last history reply, and the entries kept after filtering.
     */
    private var result = JSONArray()
    private var resultList = ArrayList<JSONObject>()

    /**
     * Builds a history request for the current user's CIF, running from a fixed start date to
     * today, with a fresh random request id. If a step throws, the exception is logged and the
     * partly filled object is still returned.
     */
    private fun getLastTransactionHistoryPartialJSONRequest(): JsonObject {
        val requestData = JsonObject()
        try {
            val calendar = MaterialDatePicker.todayInUtcMilliseconds()
            requestData.addProperty("requestId", UUID.randomUUID().toString())
            requestData.addProperty("fromDate", "2018-04-25")
            // Today's UTC midnight is formatted with a time part, and splitting at the space keeps
            // only the y-MM-dd date.
            val todayDate = HelperFunctions.getDateFromMilliSecond(calendar, "y-MM-dd hh:mm:ss")
            requestData.addProperty("toDate", todayDate!!.split(" ")[0])
            // A page size and page index of 1 ask for the first page holding a single record,
            // which is all the last-transaction card needs.
            requestData.addProperty("pageSize", 1)
            requestData.addProperty("pageIndex", 1)
            requestData.addProperty("cif", SuperApplication.get().usersCIF)
        } catch (e: Exception) {
            Log.d("exception::::", e.message.toString())
        }

        return requestData
    }

    /**
     * Builds a new adapter and dialog on each call, replacing the ones from onViewCreated. It
     * fills the list with the accounts from GetEntities.loadAccounts and opens the dialog.
     */
    private fun handleBalanceInquiryService() {
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(), R.style.AlertDialogTheme
        )
        alertDialogBuilder.setView(accountPopup.root)
        alertDialog = alertDialogBuilder.create()

        val recyclerView: RecyclerView = accountPopup.accountsRecyclerview
        recyclerView.adapter = accountsAdapter
        // Define data
        val accountsLoaded = GetEntities.loadAccounts(requireContext())
        // The layout manager is set after the adapter; the list lays out once both are present.
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )
        val accounts = ArrayList(accountsLoaded)
        // The first loaded account is preselected; with no accounts, none is.
        accounts.firstOrNull()?.let { setDefaultAccount(it) }
        accountsAdapter.clearItems()
        accountsAdapter.setItems(accounts)
        alertDialog.show()
        accountPopup.apply {
            textView21.text = getString(R.string.account_inquiry)
            inquiryNextButton.setOnClickListener {
                onBalanceInquiryClicked(it)
            }
        }
    }

    /**
     * Launches the balance screen with the selected account as extras. While accountReference is
     * null or empty, the tap does nothing and the dialog stays open.
     */
    private fun onBalanceInquiryClicked(view: View) {
        if (!accountReference.isNullOrEmpty()) {
            alertDialog.dismiss()
            val intent = Intent(
                requireContext(), AccountBalanceInquiryActivity::class.java
            )
            intent.putExtra("fullAccountIdentifier", fullAccountIdentifier)
            intent.putExtra("reference", accountReference)
            intent.putExtra("accountNumber", accountNumber)
            intent.putExtra("accountOwnerName", accountOwnerName)
            intent.putExtra("accountIban", accountIban)
            intent.putExtra("accountType", accountType)
            intent.putExtra("currencyCode", currencyCode)
            intent.putExtra("currencyCodeAr", currencyCodeAr)
            intent.putExtra("accountBranchName", accountBranchName)
            startActivity(intent)
        }
    }

    private fun onServiceNotAvailableClicked() {
        showServiceNotAvailableDialog()
    }

    private fun onAllServicesClicked(view: View) {
        startActivity(Intent(requireContext(), AllServicesActivity::class.java))
    }

    private fun onNotificationsClicked(view: View) {
        startActivity(Intent(requireContext(), NotificationActivity::class.java))
    }

    /**
     * Handler for the host's transfer button. It always opens the options of the sub service at
     * index 1 of the suggested list, so that list needs at least two entries. It passes 1 as the
     * position extra.
     */
    private fun onSuggestedServiceClicked(
        suggestedServiceList: ServiceConfigurations,
        view: View
    ) {
        serviceConfigurationsJson = Gson().toJson(suggestedServiceList)
        Log.d("suggList1::", suggestedServiceList.toString())
        Log.d("servicesservices1::", serviceConfigurationsJson.toString())
        // Stored so that onTransferOptionConfirmed resolves the picked option against the same sub
        // service that the dialog lists.
        subServices =
            suggestedServiceList.subService[1]
        showTransferServiceOptionsList(
            suggestedServiceList.subService[1],1
        )
    }

    /**
     * Copies the account into the selection fields; here accountReference takes the full
     * identifier. Type and branch use English for language 0 and Arabic otherwise.
     */
    private fun setDefaultAccount(accounts: UsersAccounts) {
        Log.d("defaultIban::::", accounts.iban.toString())
        fullAccountIdentifier = accounts.fullAccountIdentifier
        accountReference = accounts.fullAccountIdentifier
        accountNumber = accounts.accountNumber
        accountOwnerName = accounts.accountOwnerName
        accountIban = accounts.iban
        accountType = if (SuperApplication.get().language == 0) {
            accounts.accountType
        } else accounts.accountTypeAr
        accountBranchName = if (SuperApplication.get().language == 0) {
            accounts.accountBranchEn
        } else accounts.accountBranchAr
        currencyCode = accounts.currencyCode
        currencyCodeAr = accounts.currencyCodeAr
    }
    /**
     * Expects the summary split on "**" into amount with currency, name, status and date. A name
     * equal to the text "null", which comes from concatenating a null type, hides only the name; a
     * null or empty list hides the whole card.
     */
    private fun setLastTransactionFields(lastTransaction: List<String>?) {
        if (!lastTransaction.isNullOrEmpty() && lastTransaction.size >= 2) {
            binding.lastTransaction.visibility = View.VISIBLE
            binding.textAmount.text = lastTransaction[0]
            if (lastTransaction[1] == "null"){
                binding.tranName.visibility = View.GONE
            } else{
                binding.tranName.visibility = View.VISIBLE
                binding.tranName.text = lastTransaction[1]
            }
            binding.transDate.text = lastTransaction[3]
            binding.textView544.text =getString(R.string.last_transaction)
        } else {
            binding.lastTransaction.visibility = View.GONE
        }
    }
    /**
     * Parses a history reply. Replies that are not valid JSON, or that carry an error code, are
     * ignored.
     */
    private fun setValues(resp: JsonObject) {
        if (Validation.isValidJSON(resp.toString())) {
            val response = JSONObject(resp.toString())
            Log.d(
                "responseRV::",
                (!response.has(AppConstants.ERROR_CODE)).toString()
            )
            when (!response.has(AppConstants.ERROR_CODE)) {
                true -> {
                    result = response.getJSONArray("content")
                    // An empty content array returns early, so the card keeps what was drawn from
                    // the stored summary.
                    if (result.length() == 0) return
                    else {
                        // Keeps entries that are not balance inquiries and whose amount is not
                        // numerically zero. An amount that is not a Number passes the zero test,
                        // so the numbers 0 and 0.0 are dropped but a string "0" is kept.
                        val x = ArrayList<JSONObject>()
                        for (i in 0 until result.length()) {
                            if (result.getJSONObject(i).getString("transType") != "BalanceInquiry") {
                                if ((result.getJSONObject(i)["amount"] as? Number)?.toDouble() != 0.0 && result.getJSONObject(
                                        i
                                    )["amount"] != null
                                ) {
                                    x.add(result.getJSONObject(i))
                                }
                            }
                        }
                        resultList = x
                    }
                    val language = SuperApplication.get().language
                    // Parallel arrays with one slot per kept entry, where index i always refers to
                    // the same entry.
                    val types: Array<String?> = arrayOfNulls(resultList.size)
                    val displayNames: Array<String?> = arrayOfNulls(resultList.size)
                    val amount: Array<String?> = arrayOfNulls(resultList.size)
                    val date: Array<String?> = arrayOfNulls(resultList.size)
                    val time: Array<String?> = arrayOfNulls(resultList.size)
                    val status: Array<String?> = arrayOfNulls(resultList.size)
                    val flags: Array<Boolean> = Array(resultList.size) { false }
                    for (i in resultList.indices) {
                        // A language value other than 0 or 1 leaves the display name null.
                        if (language == 1) {
                            displayNames[i] = resultList[i].getString("displayNameAr")
                        }
                        if (language == 0) {
                            displayNames[i] = resultList[i].getString("displayName")
                        }
                        status[i] = resultList[i].getString("status")
                        types[i] = resultList[i].getString("transType")
                        amount[i] = resultList[i].getString("amount").toString()
                        // creationTime is cut by position: characters 0 to 9 are read as
                        // yyyy-MM-dd and characters 11 to 15 as HH:mm. A string shorter than 16
                        // characters throws.
                        var txt = resultList[i].getString("creationTime")
                        txt = txt.substring(0, 10)
                        date[i] = txt
                        txt = resultList[i].getString("creationTime")
                        txt = txt.substring(11, 16)
                        time[i] = txt

                        flags[i] = true
                        val txt2 = date[i]
                        // The date is rebuilt as dd/MM/yyyy through a Calendar. The month is
                        // reduced by one because Calendar months start at zero: a month field "07"
                        // becomes 6, which Calendar reads as July.
                        val newSys = txt2!!.split("-").toTypedArray()
                        var day = newSys[2].toInt()
                        val month = newSys[1].toInt() - 1
                        val year = newSys[0].toInt()
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        calendar[Calendar.DAY_OF_MONTH] = day
                        // Locale.US keeps Western digits whatever the device locale is.
                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                        date[i] = sdf.format(calendar.time)
                    }
                    historyListTemp = null
                    // HistoryItems receives display names, dates, times, amounts, statuses and
                    // flags in that order; the transaction types are not passed and stay in the
                    // local types array.
                    historyListTemp = HistoryItems(
                        displayNames, date, time, amount, status, flags
                    )
                    if (historyListTemp!!.type!!.isNotEmpty()) {
                        // Only the newest kept entry counts, and only when it is neither a bill
                        // inquiry nor a balance inquiry.
                        if (types[0] != "BillInquiry" && types[0] != "BalanceInquiry") {
                            // A status of exactly "Failed" (case-sensitive) does not overwrite the
                            // stored summary, but the card is still redrawn from whatever summary
                            // is stored.
                            if (!historyListTemp?.status?.get(0).equals("Failed", ignoreCase = false)) {
                                // Example: amount 150, name Transfer, status Success and date D
                                // give "150 SDG**Transfer**Success**D", which splits into four
                                // parts.
                                SuperApplication.get().setLastTransaction(historyListTemp!!.amount!![0] + " SDG**"
                                                + historyListTemp!!.type!![0] + "**" + historyListTemp?.status?.get(0) + "**" + historyListTemp!!.date!![0])
                            }
                            val lastTransaction = SuperApplication.get().getLastTransaction()
                            setLastTransactionFields(lastTransaction?.split("**"))
                        }
                    }
                }

                else -> {}
            }
        }
    }
    /**
     * The observer is tied to the fragment view's lifecycle.
     */
    private fun setupLastTransHistoryObservers() {
        val owner = viewLifecycleOwner
        viewModelTransactionHistory.history.observe(
            owner
        ) { resource: Resource<JsonObject> ->
            when (resource.status) {
                // Detaching after a success or an error makes each view read a single result.
                // Other statuses leave the observer attached.
                Resource.Status.SUCCESS -> {
                    // A success without data is dropped, but it still detaches the observer.
                    if (resource.data != null) {
                        setValues(resource.data)
                    }
                    viewModelTransactionHistory.history.removeObservers(owner)
                    viewModelTransactionHistory.emptyLiveData()
                }

                // An error is logged with its English message and detaches the observer in the
                // same way as a success.
                Resource.Status.ERROR -> {
                    Log.d("ERROR::::>>>>>>", resource.errorResponse?.errorMessageEn.toString())
                    viewModelTransactionHistory.history.removeObservers(owner)
                    viewModelTransactionHistory.emptyLiveData()
                }

                else -> {}
            }
        }
    }
    /**
     * Shows a one-button notice: the confirm button is hidden, and the cancel button, relabelled
     * as okay, closes the dialog.
     */
    private fun showServiceNotAvailableDialog() {
        val errorMessageChoiceBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val dialogBuilder =
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogNotTransparent)
        dialogBuilder.setView(errorMessageChoiceBinding.root)
        val b = dialogBuilder.create()
        errorMessageChoiceBinding.errorMessage.text =
            getString(R.string.qr_not_available_message)
        errorMessageChoiceBinding.okayButton.gone()
        errorMessageChoiceBinding.cancelButton.text = getString(R.string.okay_label)
        errorMessageChoiceBinding.cancelButton.setOnClickListener {
            onServiceUnavailableDismissed(b, it)
        }
        b.show()
    }
    private fun onServiceUnavailableDismissed(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
    /**
     * A view can have only one parent, so the reused popup root is first removed from the previous
     * dialog's window. Without this, Android throws when the new dialog adds the view.
     */
    private fun showTransferServiceOptionsList(services: SubServiceConfiguration?,servicePosition: Int) {
        if (accountTransferPopup.root.parent != null) {
            (accountTransferPopup.root.parent as ViewGroup).removeView(accountTransferPopup.root)
        }
        val alertDialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        alertDialogBuilder.setView(accountTransferPopup.root)
        val b = alertDialogBuilder.create()
        // A new adapter for each dialog, so the option list starts empty and this fragment
        // receives its row taps.
        accountTransferAdapter = AccountTransferListAdapter(this)
        accountTransferPopup.accountsTransferRecyclerview.adapter = accountTransferAdapter
        accountTransferPopup.accountsTransferRecyclerview.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )

        accountTransferAdapter.clearItems()
        // requireNoNulls throws if any option name is null. A null services argument leaves the
        // list empty.
        services?.let {
            if (SuperApplication.get().language == 0) {
                accountTransferAdapter.setItems(it.subServiceNameEn.requireNoNulls())
            } else {
                accountTransferAdapter.setItems(it.subServiceNameAr.requireNoNulls())
            }
        }
        // The selection resets to the first option, so confirming without a tap picks option 0.
        defaultTransferSelection = 0
        b.show()
        // The click handler captures this dialog and the service position forwarded as the
        // "position" extra.
        accountTransferPopup.transferNextButton.setOnClickListener { onTransferOptionConfirmed(b, servicePosition, it) }
    }
    /**
     * Dismisses the dialog, then opens the screen whose name matches the activity name at the
     * picked index (case-sensitive). Each launch carries the configuration JSON, the service
     * position and the option index, and resets the selection. A name that matches none of the
     * four only closes the dialog.
     */
    private fun onTransferOptionConfirmed(dialog: AlertDialog, position: Int, view: View) {
        dialog.dismiss()
        when {
            subServices?.activityName?.get(defaultTransferSelection)
                .equals("AccountTransferActivity", ignoreCase = false) -> {
                val intent = Intent(requireContext(), AccountTransferActivity::class.java)
                intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                intent.putExtra("position",position)
                intent.putExtra("subServicePosition",defaultTransferSelection)
                startActivity(intent)
                defaultTransferSelection = 0
            }
            subServices?.activityName?.get(defaultTransferSelection)
                .equals("AccountToCardTransferActivity", ignoreCase = false) -> {
                val intent = Intent(requireContext(), AccountToCardTransferActivity::class.java)
                intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                intent.putExtra("position",position)
                intent.putExtra("subServicePosition",defaultTransferSelection)
                startActivity(intent)
                defaultTransferSelection = 0
            }
            subServices?.activityName?.get(defaultTransferSelection)
                .equals("SubAccountTransferActivity", ignoreCase = false) -> {
                val intent = Intent(requireContext(), SubAccountTransferActivity::class.java)
                intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                intent.putExtra("position",position)
                intent.putExtra("subServicePosition",defaultTransferSelection)
                startActivity(intent)
                defaultTransferSelection = 0
            }
            subServices?.activityName?.get(defaultTransferSelection)
                .equals("CounterTransferActivity", ignoreCase = false) -> {
                val intent = Intent(requireContext(), CounterTransferActivity::class.java)
                intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                intent.putExtra("position",position)
                intent.putExtra("subServicePosition",defaultTransferSelection)
                startActivity(intent)
                defaultTransferSelection = 0
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Rebuilds the page each time a view is created: account cards, owner header, popups, button
     * handlers, suggested services and the last-transaction request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        adapter = HomeAccountsAdapter()
        accountsAdapter = AccountInquiryListAdapter(this)
        val accounts = ArrayList(GetEntities.loadAccounts(requireContext()))
        adapter.setItems(accounts)

        // Must be inflated here, before any path reaches showTransferServiceOptionsList, which
        // reads it without a check.
        accountTransferPopup = AccountTransferPopupBinding.inflate(layoutInflater)

        // Define data
        val accountsLoaded = GetEntities.loadAccounts(requireContext())
        // Header values come from the first account only; with no accounts, the header keeps its
        // layout text.
        if (accountsLoaded.isNotEmpty()) {
            val cif = SuperApplication.get().usersCIF
            val accountOwner = if (SuperApplication.get().language == 0) {
                accountsLoaded[0].accountOwnerName
            } else {
                accountsLoaded[0].accountOwnerNameAr
            }
            var accountOwnerNameTrimmed = accountOwner
            if (accountOwnerNameTrimmed != null) {
                // Names over 35 characters are cut to their first 35, so a 40-character name loses
                // its last 5.
                val maxLength = 35
                if (accountOwnerNameTrimmed.length > maxLength) {
                    accountOwnerNameTrimmed = accountOwnerNameTrimmed.substring(
                        0, Math.min(maxLength, accountOwnerNameTrimmed.length)
                    )
                }
            }
            binding.apply {
                textView10.text = accountOwnerNameTrimmed ?: ""
                // The CIF label string is placed directly in front of the CIF value.
                textView11.text = resources.getString(R.string.cif) + cif
            }
        }
        binding.apply {
            accountsRecycler.layoutManager = LinearLayoutManager(
                requireActivity(), LinearLayoutManager.HORIZONTAL, false
            )
            accountsRecycler.adapter = adapter
        }
        // The popup built here is replaced on the first balance inquiry tap.
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val alertDialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        alertDialogBuilder.setView(accountPopup.root)
        alertDialog = alertDialogBuilder.create()

        binding.apply {
            // The QR button only shows the unavailable notice.
            qrBT.setOnClickListener {
                onServiceNotAvailableClicked()
            }
            allServices.setOnClickListener {
                onAllServicesClicked(it)
            }
            notificationBT.setOnClickListener {
                onNotificationsClicked(it)
            }
        }
        // Parallel lists collect one field per service. Appending to all of them at the same step
        // keeps index i pointing at the same service in every list.
        val id = arrayListOf<Int>()
        val serviceName = arrayListOf<String>()
        val serviceNameAr = arrayListOf<String>()
        val serviceState = arrayListOf<String>()
        val serviceCategory = arrayListOf<String>()
        val serviceColor = arrayListOf<String>()
        val serviceIcon = arrayListOf<String>()
        val grouped = arrayListOf<Boolean>()
        val newService = arrayListOf<Boolean>()
        val subService = arrayListOf<SubServiceConfiguration>()
        val groupServices = arrayListOf<GroupServices>()
        val allServiceCategories = ServicesBuilder.getServiceCategories(requireActivity())
        // Only the first two categories feed the suggestions; a missing category is skipped.
        val firstCategory = if (allServiceCategories.size > 0) allServiceCategories[0] else null
        val secondCategory = if (allServiceCategories.size > 1) allServiceCategories[1] else null
        firstCategory?.apply {
            val mainService =
                ServicesBuilder.getMainServiceByCategory(requireActivity(), categoryName)
            for (i in mainService.id.indices) {
                // A service is suggested only when its newService flag is set.
                if (mainService.newService[i]) {
                    id.add(mainService.id[i])
                    serviceName.add(mainService.serviceNameEn[i])
                    serviceNameAr.add(mainService.serviceNameAr[i])
                    serviceState.add(mainService.serviceState[i])
                    serviceCategory.add(mainService.serviceCategory[i])
                    serviceColor.add(mainService.serviceColor[i])
                    serviceIcon.add(mainService.serviceIcon[i])
                    grouped.add(mainService.grouped[i])
                    newService.add(mainService.newService[i])
                    subService.add(mainService.subService[i])
                    groupServices.add(mainService.groupServices[i])
                }
            }
        }
        secondCategory?.apply {
            val mainService =
                ServicesBuilder.getMainServiceByCategory(requireActivity(), categoryName)
            for (i in mainService.id.indices) {
                if (mainService.newService[i]) {
                    id.add(mainService.id[i])
                    serviceName.add(mainService.serviceNameEn[i])
                    serviceNameAr.add(mainService.serviceNameAr[i])
                    serviceState.add(mainService.serviceState[i])
                    serviceCategory.add(mainService.serviceCategory[i])
                    serviceColor.add(mainService.serviceColor[i])
                    serviceIcon.add(mainService.serviceIcon[i])
                    grouped.add(mainService.grouped[i])
                    newService.add(mainService.newService[i])
                    subService.add(mainService.subService[i])
                    groupServices.add(mainService.groupServices[i])
                }
            }
        }
        val suggestedService = ServiceConfigurations(
            id,
            serviceName,
            serviceNameAr,
            serviceState,
            serviceCategory,
            serviceColor,
            serviceIcon,
            grouped,
            newService,
            subService,
            groupServices
        )
        // At most six tiles show: nine eligible services give 6, and four give 4.
        val lastTransListSize = suggestedService.id.size
        val value = if (lastTransListSize > 6) 6 else lastTransListSize
        suggestedServiceAdapter = SuggestedServicesAdapter(suggestedService, value, this)
        binding.suggestedServiceRecycler.adapter = suggestedServiceAdapter
        // The request goes out before the observer attaches. LiveData delivers its latest value
        // when an observer becomes active, so an early result still arrives.
        viewModelTransactionHistory.getHistory(getLastTransactionHistoryPartialJSONRequest())

        (activity as MainActivity?)?.binding?.transferButton?.setOnClickListener { v ->
            onSuggestedServiceClicked(suggestedService, v)
        }
        // Observed from each onViewCreated; the observer is removed with the view or once a result
        // arrives.
        setupLastTransHistoryObservers()
        // The stored summary is shown straight away, before the request returns.
        val lastTransaction = SuperApplication.get().getLastTransaction()
        setLastTransactionFields(lastTransaction?.split("**"))
    }

    /**
     * Dispatches on the first activity name of the tapped service's sub service; an empty name
     * list shows the unavailable message instead. Transfers open the options dialog, cheque book
     * and bank statement launch directly, and balance inquiry opens the account popup. Any other
     * name opens GenericActivity, but only while the fragment is still attached.
     */
    override fun onHomeServiceClickListener(serviceConfigurations: ServiceConfigurations, position: Int) {
        val activity = requireActivityOrNull()

        val serviceConfigurationsJson = Gson().toJson(serviceConfigurations)

        // Stored for the transfer flow, where onTransferOptionConfirmed reads them once its dialog
        // is confirmed.
        subServices = serviceConfigurations?.subService?.get(position)
        this.serviceConfigurationsJson = serviceConfigurationsJson
        val activityName = serviceConfigurations?.subService?.get(position)?.activityName

        if (activityName!!.isNotEmpty()) {
            when (serviceConfigurations!!.subService[position]?.activityName?.get(0)) {
                "AccountTransferActivity" -> {
                    Log.d("positionTransfer::", position.toString())
                    // The tile's index is forwarded as the position extra of the transfer screen.
                    showTransferServiceOptionsList(serviceConfigurations.subService[position], position)
                }
                "ChequeRequestActivity" -> {
                    val intent = Intent(requireActivity(), ChequeBookActivity::class.java)
                    intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                    intent.putExtra("position",position)
                    startActivity(intent)
                }
                "BankStatementActivity" -> {
                    val intent = Intent(requireActivity(), BankStatementActivity::class.java)
                    intent.putExtra("serviceConfigurations",serviceConfigurationsJson)
                    intent.putExtra("position",position)
                    startActivity(intent)
                }
                "BalanceInquiry" -> handleBalanceInquiryService()
                else -> {
                    if (activity != null) {
                        val intent = Intent(activity, GenericActivity::class.java).apply {
                            putExtra("serviceConfigurations", serviceConfigurationsJson)
                            putExtra("position", position)
                        }
                        startActivity(intent)
                    }
                }
            }
        } else {
            HelperFunctions.showErrorMessage(
                getString(R.string.this_service_is_currently_unavailable_please_try_again_later),
                requireContext(),
                layoutInflater
            )
        }
    }


    /**
     * Called when a row in the balance inquiry popup is tapped. Unlike setDefaultAccount,
     * accountReference takes the account number here, and the owner name follows the language.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        fullAccountIdentifier = selectedAccount.fullAccountIdentifier
        accountReference = selectedAccount.accountNumber
        accountNumber = selectedAccount.accountNumber
        accountOwnerName = if (SuperApplication.get().language == 0) {
            selectedAccount.accountOwnerName
        } else {
            selectedAccount.accountOwnerNameAr
        }
        accountIban = selectedAccount.iban
        accountType = if (SuperApplication.get().language == 0) {
            selectedAccount.accountType
        } else {
            selectedAccount.accountTypeAr
        }
        currencyCode = selectedAccount.currencyCode
        currencyCodeAr = selectedAccount.currencyCodeAr
        accountBranchName = if (SuperApplication.get().language == 0) {
            selectedAccount.accountBranchEn
        } else {
            selectedAccount.accountBranchAr
        }
    }
    /**
     * Called when a transfer option row is tapped; the index is read when the dialog is confirmed.
     */
    override fun onItemClicked(position: Int) {
        defaultTransferSelection = position
    }

    /**
     * Makes the host's bottom bar and transfer button visible again whenever this page resumes.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null){
            (activity as MainActivity?)?.binding?.bottomNavigationBar?.visible()
            (activity as MainActivity?)?.binding?.transferButton?.visible()
        }


    }
}
