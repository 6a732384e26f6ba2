/*
 * Shows a bank statement screen with a filter panel (account list and date range) and a results
 * panel (transaction list), and downloads the same statement as a PDF. Pressing Select builds a
 * request from the chosen dates and account, asks the view model for the statement, and a one-shot
 * observer turns the returned JSON into parallel display arrays for the list adapter. The download
 * button goes through a storage-permission step, sends the same request for the PDF, and streams
 * the response body into the Downloads folder. The date range, the chosen account and the parsed
 * result list are shared fields that every step reads. onCreate must set the dates before onStart
 * shows the filter, and onStart must create the accounts adapter before showAccounts uses it.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import okhttp3.ResponseBody

import com.google.android.material.datepicker.MaterialDatePicker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.home.settings.TransNumListAdapter
import com.solbenix.sibmobileapp.activities.payment.PaymentDetailsAdapter
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.responses.StatementItems
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.BankStatementViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityBankStatementBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogLayoutBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * Hilt entry point that also acts as the callback target for the transaction-count, statement-row
 * and account-row adapters, so row taps come back into this activity's fields.
 */
@AndroidEntryPoint
class BankStatementActivity : Hilt_BankStatementActivity(),
    TransNumListAdapter.ItemListener,
    StatementAdapter.ItemListener,
    AccountInquiryListAdapter.AccountItemListener  {
    /**
     * Raw parsed array from the last non-empty statement response; setValues replaces it on each
     * success.
     */
    private var result= JSONArray()
    private lateinit var adapter: StatementAdapter
    private lateinit var binding:ActivityBankStatementBinding
    /**
     * Holds only the account chosen in the filter list, under "accountIdentifier", as a plain
     * number; it is encrypted only when the request is built, and the error path resets it to
     * empty.
     */
    private var transactionsFilter: JsonObject = JsonObject()
    private var transactionTypeFilter = ""
    /**
     * Display arrays for the list adapter; it stays null until the first non-empty response, and
     * until then setAdapterItems shows the empty message.
     */
    private var historyListTemp: StatementItems? = null
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    /**
     * Range bounds in UTC milliseconds, as returned by MaterialDatePicker; later code dereferences
     * them with !!, so onCreate must set both first.
     */
    private var fromDate: Long? = null
    private var toDate: Long? = null
    private lateinit var alertDialog: AlertDialog
    private lateinit var accountPopup: AccountInquiryPopupBinding
    /**
     * One JSON object per statement row, in the same order as the adapter rows, so a clicked
     * position indexes straight into it.
     */
    private var resultList: ArrayList<JSONObject> = ArrayList()
    private var selectedNumberOfTransactionsTemp =
        AppConstants.TRANSACTION_HISTORY_LENGTHS_LIST[2]
    private val PERMISSION_CODE_READ = 1001
    private val PERMISSION_CODE_WRITE = 1002


    private val viewModel: BankStatementViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityBankStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.toolbar.toolbarTitle.setText(getString(R.string.bank_statment_title))
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {


            val intent= Intent(this, MainActivity::class.java)

            startActivity(intent)

            return@setOnMenuItemClickListener true
        }
        // A tap anywhere on the toolbar, not only on the home menu item, opens MainActivity.
        binding.toolbar.generalToolbar.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }

        binding.filterButton.visibility = View.GONE
        val now = MaterialDatePicker.todayInUtcMilliseconds()
        // The default range ends at today's UTC midnight and starts a fixed number of milliseconds
        // earlier.
        fromDate = now - 594800000L
        toDate = now

        binding.btnFilter.setOnClickListener {
            showTransactionFilter()
        }
        // The floating filter button hides itself and reopens the filter panel; btnSelect shows it
        // again once a query is sent.
        binding.filterButton.setOnClickListener {

            binding.filterButton.visibility = View.GONE
            showTransactionFilter()
        }

        binding.downloadButton.setOnClickListener {
            downloadStatementPdfPermission()
        }

    }

    private fun downloadStatementPdfPermission() {


        // From Android Q on, no runtime storage permission is requested; an app-wide flag set by
        // the in-app dialog decides whether the dialog is shown first. Below Q, both the READ and
        // WRITE external-storage permissions must be granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            if(SuperApplication.get().storagePermission)
            {
                setupStatementPdf()

            }else{
                getPermissionDialog()
            }
        }else{
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED){

                val permissionDialogLayoutBinding = PermissionDialogLayoutBinding.inflate(layoutInflater)
                val materialBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                materialBuilder.setView(permissionDialogLayoutBinding.root)
                val alertDialog = materialBuilder.create()

                permissionDialogLayoutBinding.turnOnButton.setOnClickListener {
                    alertDialog.dismiss()
                    val permissionRead = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    val permissionWrite = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Both permissions are requested together in one call, under the WRITE request
                    // code.
                    this@BankStatementActivity.requestPermissions(permissionRead + permissionWrite, PERMISSION_CODE_WRITE)

                }
                permissionDialogLayoutBinding.turnCancelButton.setOnClickListener{
                    alertDialog.dismiss()
                }
                alertDialog.show()
            }else{
                setupStatementPdf()
            }
        }
    }



    private fun getPermissionDialog() {

        val permissionDialogLayoutBinding = PermissionDialogLayoutBinding.inflate(layoutInflater)
        val materialBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        materialBuilder.setView(permissionDialogLayoutBinding.root)
        val alertDialog = materialBuilder.create()

        permissionDialogLayoutBinding.alertTitle.setText(R.string.storage)
        permissionDialogLayoutBinding.alertDescription.setText(R.string.permission_storage_description)
        permissionDialogLayoutBinding.turnOnButton.setOnClickListener {
            alertDialog.dismiss()
            // Accepting sets the flag on the application object, so later downloads skip this
            // dialog while that object keeps the value.
            SuperApplication.get().storagePermission = true
            setupStatementPdf()
        }
        permissionDialogLayoutBinding.turnCancelButton.setOnClickListener{
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Sends the same request that the list uses, built from the current range and account, but
     * observes statementPdf, not statement, and writes the returned body to disk.
     */
    private fun setupStatementPdf()
    {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.getStatement(getStatementPartialJSONRequest())


        viewModel.statementPdf.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.historyRecyclerview.visibility = View.VISIBLE
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.statmentlayout.visibility = View.VISIBLE
                    binding.filterlayout.visibility = View.GONE
                    it.data?.let { it1 ->
                        writeResponseBodyToDisk(it1)
                    }

                    // The observer is removed after the first SUCCESS or ERROR, so each tap leaves
                    // at most one observer; any other status falls to the empty else branch and
                    // keeps it registered.
                    viewModel.statementPdf.removeObservers(this)
                    viewModel.emptyLiveData()
                    transactionTypeFilter = ""

                }

                Resource.Status.ERROR -> {
                    binding.historyRecyclerview.visibility = View.GONE
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val errorResponse = it.errorResponse
                    Log.d("ERROR::::>>>>>>",errorResponse?.errorMessageEn.toString())

                    viewModel.statementPdf.removeObservers(this)
                    viewModel.emptyLiveData()
                    binding.historyRecyclerview.visibility = View.GONE
                    binding.txtMsg.visibility = View.VISIBLE
                    binding.statmentlayout.visibility = View.VISIBLE
                    binding.filterlayout.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * Sends the list request and attaches the list observer; btnSelect in the filter panel is what
     * calls it.
     */
    private fun callGetHistory() {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.getStatement(getStatementPartialJSONRequest())
        setupObservers()
    }

    /**
     * Builds the statement request: a fresh random requestId, date-only bounds, page 1, the user's
     * CIF and an encrypted account number. The account comes from the filter if one was tapped;
     * otherwise it is the default account, and failing that the first loaded account. In those
     * fallback cases the account labels on screen are filled here as a side effect.
     */
    private fun getStatementPartialJSONRequest(): JsonObject {


        val requestJSONObject = JsonObject()
        try {

            Log.d("fromDate:::::", fromDate.toString())
            Log.d("toDate:::::::", toDate.toString())

            val requestId = UUID.randomUUID().toString()

            requestJSONObject.addProperty("requestId", requestId)
            // Only the text before the first space is kept, so the time part of the pattern is
            // dropped and just the date is sent.
            val fd = HelperFunctions.getDateFromMilliSecond(fromDate!!, "y-MM-dd hh:mm:ss")!!
            requestJSONObject.addProperty("fromDate", fd.split(" ").toTypedArray()[0])



            val td = HelperFunctions.getDateFromMilliSecond(toDate!!, "y-MM-dd hh:mm:ss")!!
            requestJSONObject.addProperty("toDate", td.split(" ").toTypedArray()[0])

            requestJSONObject.addProperty("pageNumber", 1)
            requestJSONObject.addProperty("cif", SuperApplication.get().usersCIF)

            // Only the accountIdentifier key is ever added to the filter, so a non-empty filter
            // always carries it.
            if (transactionsFilter.size() > 0) {
                if (transactionsFilter.has("accountIdentifier")) {
                    Log.d(
                        "transactionsFilter::::@1",
                        "accountIdentifier set"
                    )
                    val val1 = transactionsFilter["accountIdentifier"].asString
                    requestJSONObject.addProperty(
                        "accountIdentifier",
                        Encryption.encrypt(val1)
                    )

                }

            } else {
                Log.d("UserDefaultAccount::+", (SuperApplication.get().userDefaultAccountNumber != null).toString())
                if (SuperApplication.get().userDefaultAccountNumber != null)
                {
                    requestJSONObject.addProperty(
                    "accountIdentifier",
                    Encryption.encrypt(SuperApplication.get().userDefaultAccountNumber.toString())
                    )
                    binding.accValue.setText(SuperApplication.get().userDefaultAccountNumber)
                    binding.accType.setText(
                        if (SuperApplication.get().language == 0){
                            SuperApplication.get().userDefaultAccountName
                        }else{
                            SuperApplication.get().userDefaultAccountNameAr
                        }
                    )

                }else{
                    // loadAccounts is called once for each field it fills; if the list is empty,
                    // index 0 throws, the catch below logs it, and the request goes out without an
                    // accountIdentifier.
                    requestJSONObject.addProperty(
                        "accountIdentifier", Encryption.encrypt(
                            GetEntities.loadAccounts(this@BankStatementActivity)[0].accountNumber.toString())
                    )
                    binding.accValue.setText( GetEntities.loadAccounts(this@BankStatementActivity)[0].accountNumber.toString())
                    binding.accType.setText(
                        if (SuperApplication.get().language == 0){
                            GetEntities.loadAccounts(this@BankStatementActivity)[0].accountType.toString()
                        }else{
                            GetEntities.loadAccounts(this@BankStatementActivity)[0].accountTypeAr.toString()

                        }
                    )
                }
            }
        } catch (ex: Exception) {

            // Any exception leaves the object filled only up to the failing step, and that partial
            // object is still returned and sent.
            Log.d("exception::::", ex.message.toString())
        }
        return requestJSONObject
    }


    private fun savePdfToFile(pdfContent: File) {

        try {

            val authority = "$packageName.fileprovider"
            val uri = FileProvider.getUriForFile(this, authority, pdfContent)

            val pdfIntent = Intent()
            pdfIntent.action = Intent.ACTION_SEND
            pdfIntent.type = "application/pdf"
            pdfIntent.putExtra(Intent.EXTRA_STREAM, uri)
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(pdfIntent, "Share Statement PDF"))

            val `in` = FileInputStream(pdfContent)
            val out = FileOutputStream(pdfContent)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (`in`.read(buffer).also { bytesRead = it } != -1) {
                out.write(buffer, 0, bytesRead)
            }

            out.flush()
            out.close()
            `in`.close()

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }





    /**
     * Stores the chosen transaction count from the count list adapter.
     */
    override fun onItemNumClicked(count: String) {
        selectedNumberOfTransactionsTemp = count
    }

    /**
     * A new StatementAdapter is created on each resume and refilled from historyListTemp, so a
     * list fetched earlier is shown again after the activity returns.
     */
    private fun setAdapter() {
        adapter = StatementAdapter(this, this)
        binding.historyRecyclerview.setAdapter(adapter)
        setAdapterItems()
    }

    private fun setAdapterItems() {
        // The list is shown only when there is a parsed result whose type array has at least one
        // entry; otherwise the empty-results message replaces it.
        if (historyListTemp != null && historyListTemp!!.type!!.isNotEmpty()) {
            binding.txtMsg.gone()
            binding.historyRecyclerview.visible()
            adapter.setItems(historyListTemp);
        } else {
            binding.txtMsg.visible()
            binding.historyRecyclerview.gone()
        }
    }

    /**
     * Handles the list response the same way as the PDF observer, a one-shot observer removed on
     * SUCCESS or ERROR. On success it parses the rows; on error it also clears the account filter,
     * so the next request falls back to the default account.
     */
    private fun setupObservers() {
        viewModel.statement.observe(this) {

            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.historyRecyclerview.visibility = View.VISIBLE
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.statmentlayout.visibility = View.VISIBLE
                    binding.filterlayout.visibility = View.GONE
                    it.data?.let {
                        setValues(it)
                    }

                    viewModel.statement.removeObservers(this)
                    viewModel.emptyLiveData()
                    transactionTypeFilter = ""

                    // the PDF download is offered only for ranges of at most 32 days
                    val dateDiff = toDate?.minus(fromDate!!)
                    // For example, a 33-day range gives 2851200000 ms, which is more than 86400000
                    // × 32 = 2764800000, so the download button stays hidden. A null toDate also
                    // keeps it hidden.
                    if (dateDiff != null && dateDiff <= 86400000L * 32)
                    {
                        binding.downloadButton.visibility = View.VISIBLE
                    }
                }

                Resource.Status.ERROR -> {
                    binding.historyRecyclerview.visibility = View.GONE
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    val errorResponse = it.errorResponse
                    Log.d("ERROR::::>>>>>>",errorResponse?.errorMessageEn.toString())

                    viewModel.statement.removeObservers(this)
                    viewModel.emptyLiveData()
                    transactionsFilter = JsonObject()
                    binding.historyRecyclerview.visibility = View.GONE
                    binding.txtMsg.visibility = View.VISIBLE
                    binding.statmentlayout.visibility = View.VISIBLE
                    binding.filterlayout.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * Converts the Gson array into org.json objects and builds one slot per row in each of six
     * parallel arrays. The StatementItems constructor takes them as names, dates, numbers,
     * amounts, signs and images, not in their numbered order.
     */
    private fun setValues(resp: JsonArray) {
        if (Validation.isValidJSON(resp.toString())) {
            Log.d("respValues::", resp.size().toString())
            if (Validation.isValidJSONArray(resp.toString())) {

                val tmpAccountsList =JSONArray(resp.toString())
                result =tmpAccountsList
                // An empty array shows the no-transactions message and returns without touching
                // historyListTemp or resultList.
                if (result.length() == 0)
                {
                    val message = getString(R.string.msg_no_transactions)
                    HelperFunctions.showErrorMessage(message, this, layoutInflater)
                    binding.historyRecyclerview.setVisibility(View.GONE)
                    return
                }
                var itemsArr1: Array<String>
                var itemsArr2: Array<String>
                var itemsArr3: Array<String>
                var itemsArr4: Array<String>
                var itemsArr5: Array<String>
                var itemsArr6: Array<Bitmap?>



                val tmpList = ArrayList<JSONObject>()
                // getJSONObject and the getString calls below throw JSONException if a row is not
                // an object or lacks a key, so every row must carry the name in both languages,
                // operationSign, baseCurrencyAmount, postDate and transactionNumber.
                for (i in 0 until tmpAccountsList.length()) {
                    val jb = tmpAccountsList.getJSONObject(i)
                    tmpList.add(jb)

                }
                resultList = tmpList
                val language = SuperApplication.get().language
                itemsArr1 = Array(resultList.size) { "" }
                itemsArr2 = Array(resultList.size) { "" }
                itemsArr3 = Array(resultList.size) { "" }
                itemsArr4 = Array(resultList.size) { "" }
                itemsArr5 = Array(resultList.size) { "" }

                itemsArr6 = arrayOfNulls(resultList.size)




                for (i in resultList.indices) {


                    // language 0 picks the English name and any other value the Arabic one; the
                    // same rule picks the account labels elsewhere in this class.
                    itemsArr1[i] = if (SuperApplication.get().language == 0) {
                        resultList[i].getString("transactionNameEn")

                    } else {
                        resultList[i].getString("transactionNameAr")
                    }

                    itemsArr5[i] = resultList[i].getString("operationSign")
                    // Minus signs are stripped and the currency suffix is added, so "-150.00"
                    // becomes "150.00 SDG"; the direction is shown through operationSign.
                    itemsArr2[i] =  (resultList[i].getString("baseCurrencyAmount")).toString().replace("-","")+" SDG"
                    itemsArr3[i] = resultList[i].getString("postDate")
                    itemsArr4[i] = resultList[i].getString("transactionNumber")
                    // No row has an image; every slot stays null.
                    itemsArr6[i] = null

                }
                historyListTemp = StatementItems(
                    itemsArr1,
                    itemsArr3,
                    itemsArr4,
                    itemsArr2,
                    itemsArr5,
                    itemsArr6 as Array<Bitmap>
                )
                setAdapterItems()
            }
        } else {
            binding.historyRecyclerview.setVisibility(View.GONE)
            val object1 = JSONObject(resp.toString())
            if (!object1.has(AppConstants.ERROR_CODE)) {
                binding.historyRecyclerview.setVisibility(View.GONE)
                Log.d(
                    "responseRV::",
                    (!object1.has(AppConstants.ERROR_CODE)).toString()
                )
            }

        }
    }

    @SuppressLint("InflateParams")
    override fun onItemDetailsClicked(position: Int) {
        if (resultList.size > 0) {
            val obj = JSONObject(resultList[position].toString())
            val details = getDetailsForDialog(obj)
            accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
            val builder = MaterialAlertDialogBuilder(
                this@BankStatementActivity, R.style.AlertDialogTheme
            )
            builder.setView(accountPopup.root)
            alertDialog = builder.create()
            accountPopup.inquiryNextButton.gone()
            accountPopup.textView23.gone()
            accountPopup.textView21.setText(getString(R.string.transaction_details))

            val adapter = PaymentDetailsAdapter(details)

            // 1 is RecyclerView.VERTICAL, so the detail rows are stacked top to bottom.
            val linearLayoutManager = LinearLayoutManager(this, 1, false)
            accountPopup.accountsRecyclerview.setLayoutManager(linearLayoutManager)
            accountPopup.accountsRecyclerview.setAdapter(adapter)

            alertDialog.show()
        }
    }

    /**
     * The accounts adapter must exist before showTransactionFilter calls showAccounts. Because
     * this runs on every start, returning to the activity always opens the filter panel again.
     */
    override fun onStart() {
        super.onStart()
        accountsAdapter = AccountInquiryListAdapter(this)
        showTransactionFilter()
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun showTransactionFilter() {
        binding.statmentlayout.visibility = View.GONE
        binding.filterlayout.visibility = View.VISIBLE
        binding.btnTimeFilter.setOnClickListener {
            showDatePicker()
        }

        showAccounts()

        binding.btnSelect.setOnClickListener {
            binding.filterButton.visibility = View.VISIBLE
            callGetHistory()
        }
        binding.durationValue1.text = HelperFunctions.getDateFromMilliSecond(fromDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0]
        binding.durationValue2.text = HelperFunctions.getDateFromMilliSecond(toDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0]
        binding.durationValue.setText(HelperFunctions.getDateFromMilliSecond(fromDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0] + " to " + HelperFunctions.getDateFromMilliSecond(toDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0] )

    }

    private fun showDatePicker() {

        // The picker opens with the current range already selected.
        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
        dateRangePickerBuilder.setTitleText(getString(R.string.select_dates))
        dateRangePickerBuilder.setSelection(androidx.core.util.Pair(fromDate, toDate))
        dateRangePickerBuilder.setTheme(R.style.ThemeOverlay_SIBMobileApp_DateRangePicker)
        val dateRangePicker = dateRangePickerBuilder.build()
        dateRangePicker.addOnPositiveButtonClickListener {
            val from =  dateRangePicker.selection!!.first
            val to =  dateRangePicker.selection!!.second

            val now = Calendar.getInstance().timeInMillis


            // the range may span at most 32 days and start no earlier than 32 days ago
            if ((to - from) / 86400000 <= 32 && (now / 86400000) - 32 <= (from / 86400000)) {
                // Both values are whole UTC days after integer division. For example, a range from
                // 40 days ago gives now/86400000 − 32 greater than from/86400000, so it is
                // rejected and the stored range stays unchanged.
                fromDate = from
                toDate = to
                binding.durationValue.text = (HelperFunctions.getDateFromMilliSecond(fromDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0]+" to "+HelperFunctions.getDateFromMilliSecond(toDate!!,"y/MM/dd hh:mm:ss")!!.split(" ").toTypedArray()[0])
            } else {
                val message = getString(R.string.date_range)
                HelperFunctions.showErrorMessage(message, this@BankStatementActivity, layoutInflater)
            }
        }
        dateRangePicker.show(supportFragmentManager, "Date Picker")
    }

    override fun onResume() {
        super.onResume()

        setAdapter()
    }

    /**
     * The account list is cleared and refilled from GetEntities on each call, so repeated calls do
     * not add duplicate rows.
     */
    private fun showAccounts() {
        binding.accountsStatementRecyclerview.setAdapter(accountsAdapter)
        val accounts = GetEntities.loadAccounts(this)
        binding.accountsStatementRecyclerview.setLayoutManager(
                LinearLayoutManager(this,
                1,
                false
            ))

        val list = ArrayList(accounts)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(list)
    }

    /**
     * The label shows the account type in the current language, and addProperty replaces any
     * account tapped earlier, so only the last tap is used in the next request.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        binding.accValue.setText(selectedAccount.accountNumber)
        binding.accType.setText(
            if (SuperApplication.get().language == 0){
                selectedAccount.accountType
            }else{
                selectedAccount.accountTypeAr

            }
        )
        transactionsFilter.addProperty(
            "accountIdentifier",
            selectedAccount.accountNumber
        )

    }



    /**
     * Builds parallel label and value lists holding only the keys present in the row, so the popup
     * can show fewer lines than the full set. A JSON null reads as the text "null" through
     * JSONObject.get, which is why those values are checked against that string.
     */
    private fun getDetailsForDialog(response: JSONObject): PaymentDetails {
        val tempKeysList: MutableList<String> = ArrayList()
        val tempValuesList: MutableList<String> = ArrayList()

        if(response.has("postDate")){
            tempKeysList.add(getString(R.string.transaction_time))
            tempValuesList.add( response.getString("postDate"))
        }
        if(response.has("description")){
            tempKeysList.add(getString(R.string.service_name))
            tempValuesList.add( response.get("description").toString())
        }
        if(response.has("baseCurrencyAmount")){
            tempKeysList.add(getString(R.string.amount))
            // A JSON null amount is shown as "0.0"; any other value has its minus signs removed
            // and the currency added.
            if(response.get("baseCurrencyAmount").toString() == "null") {
                tempValuesList.add("0.0")
            }

            else{
                tempValuesList.add((response.get("baseCurrencyAmount").toString() +"  "+ "SDG").replace("-",""))
            }



        }
        if(response.has("operationSign")){
            tempKeysList.add(getString(R.string.operationSign))

            // Only the exact text "DEBIT" shows the debit label; any other value, including null,
            // shows credit.
            if(response.get("operationSign").toString() == "DEBIT"){
                tempValuesList.add( getString(R.string.debit))
            }else {

                tempValuesList.add( getString(R.string.credit))
            }
        }
        if(response.has("transactionNumber")){
            tempKeysList.add(getString(R.string.transaction_number))
            if(response.get("transactionNumber").toString() == "null")
            {
                tempValuesList.add("---")
            }else{
                tempValuesList.add(response.get("transactionNumber").toString())
            }

        }

        if(response.has("baseCurrencyBalance")){
            tempKeysList.add(getString(R.string.remaining_balance))


            tempValuesList.add(response.get("baseCurrencyBalance").toString().replace("-","") + " SDG")
        }

        val details = PaymentDetails(tempKeysList, tempValuesList, null, null,  null)

        return details
    }

    /**
     * Streams the PDF body to a fixed file name in the public Downloads folder, 4096 bytes at a
     * time, replacing any earlier file of that name. It returns true and shows a toast only if the
     * whole stream was written.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        return try {
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "ExampleCoStatement.pdf"
            )
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // contentLength is -1 when the server sends no length; it is only logged as the
                // progress total.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream!!.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Log.d("PdfService", "File download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
                Toast.makeText(this, getString(R.string.bank_statement_downloaded_successfully), Toast.LENGTH_LONG ).show()
                true
            } catch (e: IOException) {
                Log.e("PdfService", "Failed to write file to disk", e)
                false
            } finally {
                // Both streams are closed whether the copy succeeds or fails.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            Log.e("PdfService", "Failed to write file to disk", e)
            false
        }
    }

    /**
     * Passes every touch or key interaction on this screen to the application object.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }




}
