/*
 * Lists saved biller beneficiaries of METER or PHONE type, filters them by alias as the user
 * types, and lets the user add one through a popup or delete one after confirming. Data flows from
 * GetEntities.loadBillerBeneficiaries into the list adapter through setValues, which runs again
 * after every successful add or delete. Add and delete requests go through
 * UserBillerBeneficiariesViewModel: each request shows a blur loader and then attaches an observer
 * whose SUCCESS or ERROR branch removes it. The shared selectedBeneficiary picks the popup labels,
 * the validator and the type sent, and the shared alertDialog field holds the popup opened most
 * recently.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Context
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.data.viewmodels.UserBillerBeneficiariesViewModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.ActivityBillerBeneficiariesBinding
import com.solbenix.sibmobileapp.databinding.DeletePopupBinding
import com.solbenix.sibmobileapp.databinding.EditPopupBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Implements StringListAdapter.ItemListener, whose callback sets selectedBeneficiary, and
 * AccountInquiryListAdapter.AccountItemListener, whose callback here has an empty body.
 */
@AndroidEntryPoint
class BillerBeneficiariesActivity : Hilt_BillerBeneficiariesActivity(),
    StringListAdapter.ItemListener,
    AccountInquiryListAdapter.AccountItemListener {

    private lateinit var binding: ActivityBillerBeneficiariesBinding
    private lateinit var adapter: BillerBeneficiaryManagementAdapter
    /**
     * Full list last loaded by setValues. The search watcher filters it, and an empty search
     * restores it. It is a lateinit, so reading it before setValues runs would throw.
     */
    private lateinit var userBeneficiaries: List<UserBillerBeneficiaries>
    /**
     * Reused buffer of matches for the current search text. It is cleared on every text change
     * before being refilled.
     */
    var searchBeneficiary = ArrayList<UserBillerBeneficiaries>()
    private val viewModel: UserBillerBeneficiariesViewModel by viewModels()
    private val transferViewModel: TransferViewModel by viewModels()
    private var isAdd: Boolean = false
    /**
     * Id of the beneficiary whose row action was tapped last. -1 means none, and the adapter
     * callback ignores -1. prepareDeleteRequest sends this id as billerBeneficiaryId.
     */
    private var selectedId: Int = -1
    /**
     * Beneficiary type in use. It chooses the popup labels, the number validator and the
     * beneficiaryType sent with an add. It is set from the intent extra in onCreate, reset on each
     * add and changed by onItemClicked.
     */
    private var selectedBeneficiary = "METER"
    /**
     * Filled by handleGetInfoResponse, which appends to it without clearing, so accounts from
     * repeated responses add up.
     */
    private val getInfoAccounts = arrayListOf<UsersAccounts>()

    ///Add Beneficiary
    private lateinit var editPopup: EditPopupBinding
    private var beneficiaryAccountNumber: String? = null
    private var beneficiaryAccountTypeEn: String? = null
    private var beneficiaryAccountTypeAr: String? = null
    private var beneficiaryAccountOwnerNameEn: String? = null
    private var beneficiaryAccountOwnerNameAr: String? = null
    private var beneficiaryBranchNameEn: String? = null
    private var beneficiaryBranchNameAr: String? = null
    private var beneficiaryAccountIban: String? = null
    private var beneficiaryAliasName: String? = null
    private var beneficiaryAccountReference: String? = null
    private lateinit var accountTypeAdapter: StringListAdapter
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    /**
     * Holds whichever popup, edit or delete, was opened last. observeAdd and the delete buttons
     * dismiss through this field, so it must be assigned before they run.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Index 0, METER, is the fallback type when the intent carries no beneficiaryType.
     */
    val types = arrayOf("METER", "PHONE")
    /**
     * Sent unchanged as billerName, and the next field as additionalIdentifier, in every add
     * request.
     */
    private var billerName = "";
    private var additionalIdentifier = "";

    ///Delete Beneficiary
    private lateinit var deletePopup: DeletePopupBinding

    //Inquiry Beneficiary
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var accountsAlertDialog: AlertDialog

    /**
     * Reloads the beneficiaries and switches between the list and the empty message. With zero
     * entries the adapter is not updated, so it keeps its previous items while hidden.
     */
    private fun setValues() {
        userBeneficiaries = ArrayList(GetEntities.loadBillerBeneficiaries(this))
        if (userBeneficiaries.isNotEmpty()) {
            binding.txtMsg.gone()
            binding.beneficiaryManagementRecyclerview.visible()
            adapter.setItems(userBeneficiaries)
        } else {
            binding.txtMsg.visible()
            binding.beneficiaryManagementRecyclerview.gone()
        }
    }

    /**
     * Setup Methods
     */
    private fun getBeneficiaries() {
        // The adapter must exist before setValues runs, because setValues hands it the items.
        setupAdapter()
        setValues()
    }

    private fun setupAdapter() {
        // The row callback receives the beneficiary id and an action code. Code 0 opens the delete
        // confirmation, code 1 opens the same popup the add button uses, and other codes do
        // nothing. The id is stored first so prepareDeleteRequest can read it later.
        adapter = BillerBeneficiaryManagementAdapter({ beneficiaryId, actionType ->
            if (beneficiaryId != -1) {
                selectedId = beneficiaryId
                if (actionType == 0) {
                    callShowDeleteDialog()
                } else if (actionType == 1) {
                    callShowEditDialog()
                }
            }
        }, this)
        binding.beneficiaryManagementRecyclerview.adapter = adapter
    }

    // Collects the accounts array of a get-info response into getInfoAccounts
    @Throws(JSONException::class)
    private fun handleGetInfoResponse(data: JsonObject) {
        // Converts the Gson tree to org.json by serializing it to a string and parsing it again.
        val jsonObject = JSONObject(Gson().toJson(data))
        // A response without an accounts key leaves getInfoAccounts unchanged.
        if (jsonObject.has("accounts")) {
            // If any account lacks a key, getString throws JSONException, which the general catch
            // below handles. Accounts added before the failing one stay in the list, and the rest
            // are skipped.
            try {
                val jsonArray = jsonObject.getJSONArray("accounts")
                for (i in 0 until jsonArray.length()) {
                    val account = JSONObject(jsonArray[i].toString())
                    getInfoAccounts.add(
                        UsersAccounts(
                            account.getString("accountNumber"),
                            account.getString("fullAccountIdentifier"),
                            account.getString("accountType"),
                            account.getString("accountTypeAr"),
                            account.getString("accountOwnerName"),
                            account.getString("accountOwnerNameAr"),
                            account.getString("currencyCode"),
                            account.getString("currencyCodeAr"),
                            account.getString("accountBranch"),
                            account.getString("accountBranchAr"),
                            account.getString("accountBranchEn"),
                            account.getString("iban")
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

    /**
     * Shows a one-button error dialog and closes this activity when the dialog goes away, so every
     * add or delete error ends the screen. An empty message falls back to general_error_message;
     * this includes a missing localized text, which orEmpty turns into an empty string.
     */
    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater) {
        val errorBinding = ErrorMessageAlertBinding.inflate(layoutInflater)
        val alertDialog = MaterialAlertDialogBuilder(
            context,
            R.style.AlertDialogNotTransparent
        ).apply {
            setView(errorBinding.root)
        }.create()
        if (message.isEmpty()) {
            errorBinding.errorMessage.text =
                context.getString(R.string.general_error_message)
        } else {
            errorBinding.errorMessage.text = message
        }
        errorBinding.errorDialogButton.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }
        // Runs for any dismissal, not only the button, so the activity finishes however the dialog
        // closes.
        alertDialog.setOnDismissListener {
            finish()
        }

        alertDialog.show()

    }

    /**
     * Observers
     */


    //Add observer
    private fun observeAdd() {
        // SUCCESS leaves this observer attached. callAddRequest removes it before the next add, so
        // a result is not handled twice. Statuses other than SUCCESS and ERROR do nothing.
        viewModel.beneficiaryToAdd.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Reset to the screen's type after a successful add, METER when none was
                    // passed.
                    selectedBeneficiary = intent.extras?.getString("beneficiaryType") ?: types[0]
                    // Reloads from GetEntities and shows the full list, replacing any
                    // search-filtered view.
                    setValues()
                    alertDialog.dismiss()
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Language 0 takes the English message, and any other value takes the Arabic
                    // one.
                    if (SuperApplication.get().language == 0) {
                        showErrorMessage(
                            it.errorResponse?.errorMessageEn.orEmpty(),
                            this,
                            layoutInflater
                        )
                    } else {
                        showErrorMessage(
                            it.errorResponse?.errorMessageAr.orEmpty(),
                            this,
                            layoutInflater
                        )
                    }
                    // Detaching here means a later value on beneficiaryToAdd won't reopen the
                    // error dialog.
                    viewModel.beneficiaryToAdd.removeObservers(this)
                    alertDialog.dismiss()
                }
                else -> {}
            }

        }
    }

    //Delete observer
    private fun observeDelete() {
        // Each delete confirmation attaches a fresh observer, and both outcomes detach it, so one
        // observer is live per request.
        viewModel.beneficiaryToDelete.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    setValues()
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    viewModel.beneficiaryToDelete.removeObservers(this)
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    if (SuperApplication.get().language == 0) {
                        showErrorMessage(
                            it.errorResponse?.errorMessageEn.orEmpty(),
                            this,
                            layoutInflater
                        )
                    } else {
                        showErrorMessage(
                            it.errorResponse?.errorMessageAr.orEmpty(),
                            this,
                            layoutInflater
                        )
                    }
                    viewModel.beneficiaryToDelete.removeObservers(this)
                }
                else -> {}
            }
        }
    }

    /**
     * Prepare Requests
     */

    //Prepare add beneficiary request
    private fun prepareAddRequest(accountNumber: String, aliasName: String): JsonObject {
        // Builds the add body. It has a fresh requestId per call and the type upper-cased, so
        // phone becomes PHONE. It also carries the entered meter or phone number as
        // identifierNumber and the alias.
        val jsonObject = JsonObject()
        jsonObject.addProperty("requestId", HelperFunctions.UID())
        jsonObject.addProperty("beneficiaryType", selectedBeneficiary.uppercase())
        jsonObject.addProperty("identifierNumber", accountNumber)
        jsonObject.addProperty("aliasName", aliasName)
        jsonObject.addProperty("billerName", billerName)
        jsonObject.addProperty("additionalIdentifier", additionalIdentifier)

        return jsonObject
    }

    //Prepare delete request
    private fun prepareDeleteRequest(): JsonObject {
        val jsonObject = JsonObject()
        // Each delete gets a new requestId, and the id comes from the row tapped last.
        jsonObject.addProperty("requestId", HelperFunctions.UID())
        jsonObject.addProperty("billerBeneficiaryId", selectedId)
        return jsonObject
    }


    /**
     * Call Methods
     */

    //Call add request

    private fun callShowAddDialog() {
        accountTypeAdapter = StringListAdapter(this)
        // A new add starts with the screen's type, METER when none was passed. onItemClicked can
        // change it afterwards.
        selectedBeneficiary = intent.extras?.getString("beneficiaryType") ?: types[0]
        callShowEditDialog()
    }

    /**
     * Reads the alias and number from the open edit popup, then starts the request. Order matters:
     * old add observers are removed before addBeneficiary, and observeAdd then attaches a single
     * new one. Without the removal, a second add after a success would run setValues and dismiss
     * twice.
     */
    private fun callAddRequest() {
        beneficiaryAliasName = editPopup.txtCardHolder.text.toString()
        val cardText = editPopup.accountCifTxt.text.toString()
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        // Called before observing again. A LiveData observer attached later receives whatever
        // value is held at that moment.
        viewModel.emptyLiveData()
        viewModel.beneficiaryToAdd.removeObservers(this)
        // The alias was assigned from the text field two lines above, so the non-null assertion
        // cannot fail.
        viewModel.addBeneficiary(prepareAddRequest(cardText, beneficiaryAliasName!!))
        observeAdd()
    }

    //Call delete request
    private fun callShowDeleteDialog() {
        // Inflates a fresh popup each time and replaces alertDialog, which the confirm and cancel
        // buttons dismiss.
        deletePopup = DeletePopupBinding.inflate(layoutInflater)
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).apply {
            setView(deletePopup.root)
        }.create()

        alertDialog.show()
        deletePopup.apply {
            btnDelete.setOnClickListener(doDeleteConfirmClick())
            txtCancel.setOnClickListener(doDeleteCancelClick())
        }
    }

    //Call showEditDialog
    private fun callShowEditDialog() {
        // Builds a new popup on each call and stores it in alertDialog, so observeAdd can close it
        // after the request. Labels follow selectedBeneficiary: PHONE gets the phone title and
        // hint, METER gets the meter ones, and confirmCardTxt is hidden in both cases.
        editPopup = EditPopupBinding.inflate(layoutInflater)
        alertDialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).apply {
            setView(editPopup.root)
        }.create()

        alertDialog.show()
        if (selectedBeneficiary == "PHONE") {
            editPopup.textView21.text = getString(R.string.add_phoneno)
        } else {
            editPopup.textView21.text = getString(R.string.add_meter)
        }
        editPopup.apply {
            if (selectedBeneficiary == "METER") {
                txtMsg.text = getString(R.string.meter_details)
                accountCifTxt.hint = getString(R.string.meterno)
                confirmCardTxt.visibility = View.GONE
            } else {
                txtMsg.text = getString(R.string.phone_details)
                accountCifTxt.hint = getString(R.string.phone_number)
                confirmCardTxt.visibility = View.GONE
            }
            btnSave.setOnClickListener(doEditSaveClick())
        }

    }

    /**
     * The value is upper-cased later in prepareAddRequest, but the popup labels and validator
     * choice compare it exactly as given.
     */
    override fun onItemClicked(accountType: String) {
        selectedBeneficiary = accountType
    }

    /**
     * Reports every touch or key event to SuperApplication, in addition to the default handling.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillerBeneficiariesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.apply {
            toolbar.toolbarTitle.text = getString(R.string.benefeciaries_setting)
            toolbar.generalToolbar
                .setOnClickListener(doToolbarNavigationClick())
            toolbar.generalToolbar.menu
                .findItem(R.id.homeNavigation)
                .setOnMenuItemClickListener(doToolbarMenuItemClick())
            val args = intent.extras
            // Defaults to METER when the screen opens without a beneficiaryType extra.
            selectedBeneficiary = args?.getString("beneficiaryType") ?: "METER"
            searchBeneficiaryTxt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Rebuilds the matches from userBeneficiaries on every edit,
                    // case-insensitively, using Locale.ROOT so the result doesn't depend on the
                    // device language. For example, typing Ho gives ho, which matches the alias
                    // Home Meter. Entries with a null or empty alias never match, and clearing the
                    // text shows the full list again.
                    searchBeneficiary.clear()
                    val filterText =
                        binding.searchBeneficiaryTxt.text.toString().lowercase(Locale.ROOT);
                    if (filterText != "") {
                        for (beneficiaries in userBeneficiaries) {
                            if (!beneficiaries.aliasName.isNullOrEmpty() && beneficiaries.aliasName!!.lowercase(
                                    Locale.ROOT
                                ).contains(filterText)
                            )
                                searchBeneficiary.add(beneficiaries)
                        }
                        adapter.setItems(searchBeneficiary)
                    } else
                        adapter.setItems(userBeneficiaries)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            })
        }

        // Assigns the adapter and userBeneficiaries, which the search watcher reads once text
        // changes.
        getBeneficiaries()

        binding.addButton.setOnClickListener(doAddButtonClick())
    }

    /**
     * Listener factories written as private extensions of the activity. Because they are declared
     * inside its class, they can reach its private members through the receiver.
     */
    companion object {
        private fun BillerBeneficiariesActivity.doAddButtonClick(): View.OnClickListener {
            return View.OnClickListener {
                callShowAddDialog()
            }
        }

        private fun BillerBeneficiariesActivity.doToolbarNavigationClick(): View.OnClickListener {
            return View.OnClickListener {
                // Goes to MainActivity and closes this screen, while the home menu item below only
                // closes it.
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

        }

        private fun BillerBeneficiariesActivity.doToolbarMenuItemClick(): MenuItem.OnMenuItemClickListener {
            return MenuItem.OnMenuItemClickListener { item: MenuItem ->
                finish()
                true
            }
        }

        private fun BillerBeneficiariesActivity.doEditSaveClick(): View.OnClickListener {
            return View.OnClickListener onClick@{
                // Both branches read the same field, so the type only changes which validator
                // runs.
                val meterNumber: String = if (selectedBeneficiary == "METER") {
                    editPopup.accountCifTxt.text.toString()
                } else {
                    editPopup.accountCifTxt.text.toString()
                }

                // A false result from either validator returns early and leaves the popup open for
                // correction.
                if (selectedBeneficiary == "METER") {
                    val valid =
                        Validation.checkMeterNumber(this, meterNumber, layoutInflater)
                    if (!valid)
                        return@onClick
                } else {
                    val valid =
                        Validation.checkPhoneNumber(this, meterNumber, layoutInflater)
                    if (!valid)
                        return@onClick
                }

                // The alias is required; it is sent as aliasName and is the field the search
                // filters on.
                val cardHolder = editPopup.txtCardHolder.text.toString()
                if (!Validation.checkNotEmpty(
                        this,
                        cardHolder,
                        R.string.benfi_name,
                        layoutInflater
                    )
                )

                    return@onClick

                callAddRequest()
            }
        }

        private fun BillerBeneficiariesActivity.doDeleteConfirmClick(): View.OnClickListener {
            return View.OnClickListener {
                // The confirmation closes before the request, and the loader then covers the
                // screen until observeDelete removes it.
                alertDialog.dismiss()
                HelperFunctions.showBlurLoading(
                    this.binding.blurView,
                    this.window,
                    this.binding.loadingLottie.loadingLottie
                )
                viewModel.emptyLiveData()
                viewModel.deleteBeneficiary(prepareDeleteRequest())
                observeDelete()
            }
        }

        private fun BillerBeneficiariesActivity.doDeleteCancelClick(): View.OnClickListener {
            return View.OnClickListener {
                alertDialog.dismiss()
            }
        }
    }
}
