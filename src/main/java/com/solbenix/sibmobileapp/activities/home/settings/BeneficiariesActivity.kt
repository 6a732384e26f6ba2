/*
 * Lists the user's saved beneficiaries, filters them by alias, and lets the user add or delete
 * one. Adding takes two network steps: the CIF typed into the edit dialog goes to
 * TransferViewModel.getInfo, the returned accounts are parsed into getInfoAccounts and shown in a
 * picker, and confirming the picker sends an add request through AccountBeneficiariesViewModel.
 * The beneficiary* fields carry the picked account's details from the picker to the add request,
 * so setDefaultAccount must run before prepareAddRequest. Each request resets its view model,
 * shows a blur loader and attaches an observer that removes the loader and, on success, reloads
 * the list through setValues.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter.AccountItemListener
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.AccountBeneficiariesViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityBeneficiariesBinding
import com.solbenix.sibmobileapp.databinding.DeletePopupBinding
import com.solbenix.sibmobileapp.databinding.EditPopupBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

/**
 * The activity is the listener for both the account-type list and the account picker, so taps in
 * those lists write straight into its own selectedAccount and beneficiary fields.
 */
@AndroidEntryPoint
class BeneficiariesActivity : Hilt_BeneficiariesActivity(), StringListAdapter.ItemListener, AccountItemListener {

    private lateinit var binding: ActivityBeneficiariesBinding
    private lateinit var adapter: BeneficiaryManagementAdapter
    private val viewModel: AccountBeneficiariesViewModel by viewModels()

    private val transferViewModel: TransferViewModel by viewModels()
    /**
     * Holds -1 until the adapter callback reports a row id; prepareDeleteRequest sends whatever
     * value is here.
     */
    private var selectedId: Int = -1
    /**
     * callShowAddDialog sets this to types[0], the edit dialog and callAddRequest branch on it,
     * and observeAdd resets it to an empty string after a successful add.
     */
    private var selectedAccount = "Account"

    private lateinit var editPopup: EditPopupBinding
    private lateinit var deletePopup: DeletePopupBinding
    private lateinit var accountTypeAdapter: StringListAdapter

    /**
     * This and the fields below hold the account picked from the lookup result; setDefaultAccount
     * fills them and prepareAddRequest reads them, except the alias, which callAddRequest copies
     * from the holder field.
     */
    private var beneficiaryAccountNumber: String? = null
    private var beneficiaryAccountReference: String? = null
    private var beneficiaryAliasName: String? = null

    private var beneficiaryAccountTypeEn: String? = null
    private var beneficiaryAccountTypeAr: String? = null
    private var beneficiaryAccountOwnerNameAr: String? = null
    private var beneficiaryAccountOwnerNameEn: String? = null
    private var beneficiaryBranchNameEn: String? = null
    private var beneficiaryBranchNameAr: String? = null
    private var beneficiaryAccountIban: String? = null

    /**
     * Cleared and refilled on each successful lookup, then handed by reference to
     * showBeneficiariesAccounts.
     */
    private val getInfoAccounts: ArrayList<UsersAccounts> = ArrayList()
    /**
     * Assigned in setValues, which onCreate reaches before the search listener can fire, so the
     * filter below never reads it uninitialised.
     */
    private lateinit var accounts: List<UserBeneficiary>

    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var accountsAlertDialog: AlertDialog

    /**
     * Set to true when the add flow starts; callShowEditDialog decides by its own parameter of the
     * same name, not by this field.
     */
    private var isAdd = false

    /**
     * Shared by the delete and edit dialogs, so it always refers to the most recently built one;
     * callAddRequest dismisses it after the lookup is sent.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * One list instance reused for every search, cleared at the start of each filter pass.
     */
    var searchAccounts: ArrayList<UserBeneficiary> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeneficiariesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.toolbar.toolbarTitle.text = getString(R.string.benefeciaries_setting)
        // Tapping the toolbar opens MainActivity and closes this screen, while the home menu item
        // only closes it.
        binding.toolbar.generalToolbar.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            finish()
            true
        }

        binding.searchBeneficiaryTxt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Matching is a case-insensitive substring test on the alias, using Locale.ROOT so
            // results do not change with the device language. Example: typing "Ah" becomes "ah"
            // and matches an alias "Ahmed Saving"; beneficiaries with a null or empty alias are
            // skipped, and clearing the box restores the full list.
            override fun afterTextChanged(s: Editable) {
                searchAccounts.clear()
                val searchTxt = binding.searchBeneficiaryTxt.text.toString().lowercase(Locale.ROOT)

                if (searchTxt != ""){
                    for (account in accounts) {
                        if (!account.aliasName.isNullOrEmpty()){
                            if (account.aliasName!!.lowercase(Locale.ROOT).contains(searchTxt)){
                                searchAccounts.add(account)
                            }
                        }
                    }

                    adapter.setItems(searchAccounts)
                }else {
                    adapter.setItems(accounts)
                }
            }
        })

        // Runs setupAdapter before setValues, since setValues calls setItems on the lateinit
        // adapter.
        getBeneficiaries()
        binding.addButton.setOnClickListener { callShowAddDialog() }
    }

    private fun getBeneficiaries() {

        setupAdapter()
        setValues()
    }

    /**
     * Starts the add flow with the first entry of types; the non-empty check always passes for
     * that entry, so the edit dialog opens in add mode.
     */
    private fun callShowAddDialog() {
        accountTypeAdapter = StringListAdapter(this@BeneficiariesActivity)
        selectedAccount = types[0]

        isAdd = true

        if (Validation.checkNotEmpty(this@BeneficiariesActivity, selectedAccount, R.string.select_account_type, layoutInflater)) {
            callShowEditDialog(true)
        }

    }

    /**
     * The only account type offered; its value is the one the when and if branches in this class
     * compare against.
     */
    val types = arrayOf("ACCOUNT")

    /**
     * Builds the confirmation dialog for the row chosen through setupAdapter. Confirming shows the
     * loader, resets the view model, sends the delete request for selectedId and then attaches
     * observeDelete; cancelling only dismisses the dialog.
     */
    private fun callShowDeleteDialog() {
        deletePopup = DeletePopupBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this@BeneficiariesActivity, R.style.AlertDialogTheme)
        builder.setView(deletePopup.root)
        alertDialog = builder.create()
        alertDialog.show()

        deletePopup.btnDelete.setOnClickListener {
            alertDialog.dismiss()
            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            // The reset comes before the request and before the observer is attached, because
            // LiveData hands its latest value to every newly attached observer.
            viewModel.emptyLiveData()
            viewModel.deleteBeneficiary(prepareDeleteRequest())
            observeDelete()
        }

        deletePopup.txtCancel.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * Inflates a new edit dialog each time and stores it in editPopup, which prepareAddRequest
     * later reads for the CIF. For the ACCOUNT type the CIF field gets its hint and the confirm
     * field is hidden. Save checks the CIF length and that the holder name is filled;
     * callAddRequest is reached only when the dialog was opened in add mode.
     */
    private fun callShowEditDialog(isAdd: Boolean) {
        editPopup = EditPopupBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this@BeneficiariesActivity, R.style.AlertDialogTheme)
        builder.setView(editPopup.root)
        alertDialog = builder.create()
        alertDialog.show()

        if (isAdd) {
            editPopup.textView21.text = getString(R.string.new_beneficiary)
        }

        when (selectedAccount){
            "ACCOUNT" -> {
                editPopup.txtMsg.text = getString(R.string.msg_edit_account)
                editPopup.accountCifTxt.hint = getString(R.string.cif_number)
                editPopup.confirmCardTxt.visibility = View.GONE
                editPopup.confirmCardTxt.hint = getString(R.string.confirm_account_number)
            }
        }

        editPopup.btnSave.setOnClickListener {
            // With selectedAccount set to ACCOUNT, the CIF is checked by length here.
            val isValidCif = if (selectedAccount == "ACCOUNT") {
                Validation.checkCIFLength(this, editPopup.accountCifTxt.text.toString(), layoutInflater)
            } else {
                 Validation.validatePan(this, editPopup.accountCifTxt.text.toString(), layoutInflater)
            }

            if (isValidCif &&
                Validation.checkCIFLength(this, editPopup.accountCifTxt.text.toString(), layoutInflater) &&
                Validation.checkNotEmpty(this@BeneficiariesActivity, editPopup.txtCardHolder.text.toString(), R.string.account_holder_not_empty_msg, layoutInflater)
            ) {
                if (isAdd) {
                    callAddRequest()
                }
            }
        }



    }

    /**
     * Saves the alias from the open dialog before it is dismissed, clears the earlier lookup
     * fields, sends the CIF lookup and attaches observerGetInfo; the loader shown at the end stays
     * up until that observer removes it.
     */
    private fun callAddRequest() {

        if (selectedAccount == "ACCOUNT") {
            beneficiaryAliasName = editPopup.txtCardHolder.text.toString()
            clearAccount()
            transferViewModel.emptyLiveData()
            transferViewModel.getInfo(prepareGetInfoRequest(editPopup.accountCifTxt.text.toString()))
            observerGetInfo()
        }


        alertDialog.dismiss()
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
    }

    private fun clearAccount() {
        beneficiaryAccountReference = null
        beneficiaryAccountNumber = null
        beneficiaryAccountTypeAr = null
        beneficiaryAccountTypeEn = null
        beneficiaryAccountOwnerNameAr = null
        beneficiaryAccountIban = null
    }

    /**
     * The parameter receives the CIF text from the edit dialog; each call puts a fresh random UUID
     * into requestId.
     */
    private fun prepareGetInfoRequest(cardNumber: String): JsonObject {
        val getInfoRequest = JsonObject()
        getInfoRequest.addProperty("requestId", UUID.randomUUID().toString())
        getInfoRequest.addProperty("cif", cardNumber)
        getInfoRequest.addProperty("inquiryPurpose", "Transfer")
        return getInfoRequest
    }

    /**
     * Sends selectedId as the beneficiary id, along with a new requestId.
     */
    private fun prepareDeleteRequest(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("beneficiaryId", selectedId)
        return jsonObject
    }

    /**
     * cardText is encrypted with Encryption.encrypt before it is placed in accountId, while the
     * alias, names, type and branch are sent as plain text from the fields set by
     * setDefaultAccount. The beneficiaryCif value is read again from editPopup, so the dialog used
     * for the lookup must still be the one held in that field.
     */
    private fun prepareAddRequest(cardText: String, cardHolder: String ): JsonObject {
        val jsonObject = JsonObject()

        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("accountType", selectedAccount.uppercase(Locale.getDefault()))
        jsonObject.addProperty("accountId", Encryption.encrypt(cardText).toString())
        jsonObject.addProperty("aliasName", cardHolder)
        jsonObject.addProperty("fullName", beneficiaryAccountOwnerNameEn)
        jsonObject.addProperty("fullNameAr", beneficiaryAccountOwnerNameAr)
        jsonObject.addProperty("accountTypeNameEn", beneficiaryAccountTypeEn)
        jsonObject.addProperty("accountTypeNameAr", beneficiaryAccountTypeAr)
        jsonObject.addProperty("accountBranchNameAr", beneficiaryBranchNameAr)
        jsonObject.addProperty("accountBranchNameEn", beneficiaryBranchNameEn)
        jsonObject.addProperty("beneficiaryCif", editPopup.accountCifTxt.text.toString())

        return jsonObject
    }

    /**
     * The adapter reports a row id and an action code: 0 opens the delete dialog and 1 opens the
     * edit dialog in edit mode. An id of -1 is ignored, so selectedId keeps its earlier value.
     */
    private fun setupAdapter() {
        adapter = BeneficiaryManagementAdapter({ id, status ->
            if (id != -1) {
                selectedId = id
                if (status == 0) {
                    callShowDeleteDialog()
                } else if (status == 1) {
                    callShowEditDialog(false)
                }
            }
        }, this)
        binding.beneficiaryManagementRecyclerview.adapter = adapter
    }

    /**
     * Reloads the stored beneficiaries on each call, including after a successful add or delete.
     * If the copy is empty, the message shows and the list hides without being refilled; otherwise
     * the adapter gets the new list.
     */
    private fun setValues() {
        accounts = ArrayList(GetEntities.loadBeneficiaries(this))
        if (accounts.isNotEmpty()) {
            binding.txtMsg.gone()
            binding.beneficiaryManagementRecyclerview.visible()
            adapter.setItems(accounts)
        } else {
            binding.txtMsg.visible()
            binding.beneficiaryManagementRecyclerview.gone()
        }
    }

    /**
     * On success the list is reloaded, the loader removed and the observer detached. On error the
     * loader is removed and the server message is shown; language 0 selects English, and any other
     * value, including a null language, selects Arabic. The error dialog closes the activity when
     * dismissed.
     */
    private fun observeDelete() {
        val deleteObserver: Observer<Resource<Unit>> =
            Observer<Resource<Unit>> { resource: Resource<Unit> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        setValues()
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )

                        viewModel.beneficiaryToDelete.removeObservers(this@BeneficiariesActivity)
                    }

                    Resource.Status.ERROR -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )

                        when(SuperApplication.get().language?.toInt()){
                            0 -> showErrorMessage((resource.errorResponse?.errorMessageEn).orEmpty(), this@BeneficiariesActivity, layoutInflater)
                            else -> showErrorMessage((resource.errorResponse?.errorMessageAr).orEmpty(), this@BeneficiariesActivity, layoutInflater)
                        }

                        viewModel.beneficiaryToDelete.removeObservers(this@BeneficiariesActivity)
                    }

                    else -> {}
                }
            }
        viewModel.beneficiaryToDelete.observe(this@BeneficiariesActivity, deleteObserver)
    }


    /**
     * A successful lookup with data is parsed into getInfoAccounts. If at least one account
     * survives parsing, the picker opens; if none does, the eligibility error is shown, and that
     * dialog closes the screen. The observer is detached after both success and error.
     */
    private fun observerGetInfo() {
        val getInfoObserver: Observer<Resource<JsonObject>> =
            Observer<Resource<JsonObject>> { resource: Resource<JsonObject> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )
                        // When the success result has no data, the loader is removed and nothing
                        // else is shown.
                        if (resource.data != null) {
                            getInfoAccounts.clear()
                            handleGetInfoResponse(resource.data!!)

                            if (getInfoAccounts.isNotEmpty()) {
                                showBeneficiariesAccounts(getInfoAccounts)
                            }else {
                                showErrorMessage(getString(R.string.transfer_eligible_accounts_error), this@BeneficiariesActivity, layoutInflater)
                            }

                        }

                        transferViewModel.getUserAccounts.removeObservers(this@BeneficiariesActivity)
                    }

                    Resource.Status.ERROR -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )
                        // Here language 1 selects Arabic and every other value, including null,
                        // selects English, so a null language leads to the opposite choice from
                        // observeDelete and observeAdd.
                        when(SuperApplication.get().language?.toInt()){
                            1 -> showErrorMessage((resource.errorResponse?.errorMessageAr).orEmpty(), this, layoutInflater)
                            else -> showErrorMessage((resource.errorResponse?.errorMessageEn).orEmpty(), this, layoutInflater)
                        }

                        transferViewModel.getUserAccounts.removeObservers(this@BeneficiariesActivity)
                        transferViewModel.emptyLiveData()
                    }

                    else -> {}
                }
            }
        transferViewModel.getUserAccounts.observe(this@BeneficiariesActivity, getInfoObserver)
    }


    /**
     * Serialises the Gson object to text and parses it again with org.json to walk the accounts
     * array. Each element must carry all twelve keys, because getString throws when a key is
     * missing. The catch ends the loop, so accounts parsed before the failure stay in the list.
     * Example: with three elements where the second lacks "iban", only the first is kept. A
     * response without "accounts" leaves the list empty.
     */
    private fun handleGetInfoResponse(data: JsonObject) {
        val response: String = Gson().toJson(data)
        val obj = JSONObject(response)

        if (obj.has("accounts")) {
            try {
                val jsonArrayAccounts = obj.getJSONArray("accounts")
                for (i in 0 until jsonArrayAccounts.length()) {
                    val jsonObjectAccounts = jsonArrayAccounts[i].toString()
                    val accountsObject = JSONObject(jsonObjectAccounts)
                    val mAccountNumber = accountsObject.getString("accountNumber")
                    val mAccountReference = accountsObject.getString("fullAccountIdentifier")
                    val mAccountType = accountsObject.getString("accountType")
                    val mAccountTypeAr = accountsObject.getString("accountTypeAr")
                    val mAccountOwnerName= accountsObject.getString("accountOwnerName")
                    val mAccountOwnerNameAr = accountsObject.getString("accountOwnerNameAr")
                    val mAccountCurrencyCode = accountsObject.getString("currencyCode")
                    val mAccountCurrencyCodeAr = accountsObject.getString("currencyCodeAr")
                    val mAccountBranch= accountsObject.getString("accountBranch")
                    val mAccountBranchAr= accountsObject.getString("accountBranchAr")
                    val mAccountBranchEn= accountsObject.getString("accountBranchEn")
                    val mAccountIban= accountsObject.getString("iban")

                    // The arguments are positional, so their order must follow the UsersAccounts
                    // constructor.
                    val userRetrievedAccount = UsersAccounts(
                        mAccountNumber,
                        mAccountReference,
                        mAccountType,
                        mAccountTypeAr,
                        mAccountOwnerName,
                        mAccountOwnerNameAr,
                        mAccountCurrencyCode,
                        mAccountCurrencyCodeAr,
                        mAccountBranch,
                        mAccountBranchAr,
                        mAccountBranchEn,
                        mAccountIban
                    )

                    getInfoAccounts.add(userRetrievedAccount)
                }
            } catch (idx: IndexOutOfBoundsException) {
                // handle index out of bounds exception
                Log.e(idx.toString(), idx.message.toString())


            } catch (e: Exception) {
                // handle other exceptions
                Log.e(e.toString(), e.message.toString())
            }
        }
    }

    /**
     * On success the loader is removed, selectedAccount is reset and the list is reloaded, but the
     * observer stays attached; showBeneficiariesAccounts removes earlier add observers before each
     * new request. On error the message is shown in the chosen language and the observer is
     * detached.
     */
    private fun observeAdd() {
        val addObserver: Observer<Resource<UserBeneficiary>> =
            Observer<Resource<UserBeneficiary>> { resource: Resource<UserBeneficiary> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )

                        selectedAccount = ""
                        setValues()
                    }

                    Resource.Status.ERROR -> {
                        HelperFunctions.removeBlurLoading(
                            binding.blurView,
                            window,
                            binding.loadingLottie.loadingLottie
                        )

                        when (SuperApplication.get().language?.toInt()) {
                            0 -> showErrorMessage(
                                (resource.errorResponse?.errorMessageEn).orEmpty(),
                                this@BeneficiariesActivity,
                                layoutInflater
                            )

                            else -> showErrorMessage(
                                (resource.errorResponse?.errorMessageAr).orEmpty(),
                                this@BeneficiariesActivity,
                                layoutInflater
                            )
                        }

                        viewModel.beneficiaryToAdd.removeObservers(this@BeneficiariesActivity)
                    }

                    else -> {}
                }
            }
        viewModel.beneficiaryToAdd.observe(this@BeneficiariesActivity, addObserver)

    }

    /**
     * Builds a new picker dialog and adapter on each call. The first account is preselected
     * through setDefaultAccount, so OK works without a tap, and a tap replaces the choice through
     * onItemAccountClicked. The caller only passes a non-empty list, which keeps accounts[0]
     * valid. The owner-name label uses English for language 0 and Arabic otherwise.
     */
    private fun showBeneficiariesAccounts(accounts: ArrayList<UsersAccounts>) {
        accountsAdapter = AccountInquiryListAdapter(this@BeneficiariesActivity)
        accountPopup = AccountInquiryPopupBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this@BeneficiariesActivity, R.style.AlertDialogTheme)
        builder.setView(accountPopup.root)
        accountsAlertDialog = builder.create()
        accountPopup.accountsRecyclerview.adapter = accountsAdapter
        accountPopup.accountsRecyclerview.layoutManager = LinearLayoutManager(this@BeneficiariesActivity, RecyclerView.VERTICAL, false)

        setDefaultAccount(accounts[0])
        accountsAdapter.clearItems()
        accountsAdapter.setItems(accounts)
        accountPopup.textView21.gone()
        accountPopup.ownerNameTxt.visible()
        accountPopup.ownerNameTxt.text = when(SuperApplication.get().language?.toInt()){
            0 -> {beneficiaryAccountOwnerNameEn}
            else -> {beneficiaryAccountOwnerNameAr}
        }
        accountPopup.inquiryNextButton.text = getString(R.string.okay_label)

        accountsAlertDialog.show()

        accountPopup.inquiryNextButton.setOnClickListener {
            accountsAlertDialog.dismiss()
            // The list passed in is getInfoAccounts itself, so this empties the shared lookup
            // result before the add is sent.
            accounts.clear()

            HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
            viewModel.emptyLiveData()
            viewModel.beneficiaryToAdd.removeObservers(this)
            // The non-null assertions depend on setDefaultAccount having set the account number
            // and on callAddRequest having saved the alias earlier in the flow.
            viewModel.addBeneficiary(prepareAddRequest(beneficiaryAccountNumber!!, beneficiaryAliasName!!))
            observeAdd()
        }
    }

    /**
     * Copies the chosen account's owner, type and branch names in both languages. Both the
     * reference and the number take accountNumber, and that number becomes the encrypted accountId
     * in the add request.
     */
    private fun setDefaultAccount(accountSelected: UsersAccounts) {
        beneficiaryAccountOwnerNameEn = accountSelected.accountOwnerName
        beneficiaryAccountOwnerNameAr = accountSelected.accountOwnerNameAr
        beneficiaryAccountTypeEn = accountSelected.accountType
        beneficiaryAccountTypeAr = accountSelected.accountTypeAr
        beneficiaryBranchNameAr = accountSelected.accountBranchAr
        beneficiaryBranchNameEn = accountSelected.accountBranchEn
        beneficiaryAccountReference = accountSelected.accountNumber
        beneficiaryAccountNumber = accountSelected.accountNumber
    }

    /**
     * Callback from the account-type list; it only replaces selectedAccount.
     */
    override fun onItemClicked(accountType: String) {
        selectedAccount = accountType
    }

    /**
     * Replaces the picker's default choice with the tapped account, so the next OK sends that
     * account.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        setDefaultAccount(selectedAccount)
    }

    /**
     * An empty message falls back to the general error text. Both the button and the dismiss
     * listener finish the activity, so every error shown through here closes the screen.
     */
    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater){
        val binding = ErrorMessageAlertBinding.inflate(layoutInflater)

        val errorDialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogNotTransparent)
        errorDialog.setView(binding.root)
        val dialog = errorDialog.create()

        if (message.isEmpty()) {
            binding.errorMessage.text = context.getString(R.string.general_error_message)
        } else {
            binding.errorMessage.text = message
        }

        binding.errorDialogButton.setOnClickListener {
            dialog.dismiss()
            this@BeneficiariesActivity.finish()
        }

        dialog.setOnDismissListener {
            this@BeneficiariesActivity.finish()
        }

        dialog.show()
    }

    /**
     * Android calls this for each key, touch or trackball event sent to the activity, so each one
     * is forwarded to the application.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()

        // Reset the logout timer after each user interaction
        SuperApplication.notifyUserInteraction()
    }
}
