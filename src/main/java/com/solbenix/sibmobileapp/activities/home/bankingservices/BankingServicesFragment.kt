/*
 * Shows the banking services of the first service category and routes each tapped service by the
 * first activityName of its sub-service entry: a transfer options dialog, a cheque or statement
 * screen, a balance inquiry account picker, or a generic screen. The selected account is kept in
 * fields that setDefaultAccount and onItemAccountClicked write and the inquiry Next button reads.
 * onItemClickListener stores the tapped sub-service and its JSON, and onItemClicked stores the
 * chosen transfer option; the transfer Next button reads both when pressed. onViewCreated must
 * build the transfer popup and dialog before showTransferServiceOptionsList can run.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.financialService.AccountTransferListAdapter
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.AccountToCardTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SubServiceConfiguration
import com.solbenix.sibmobileapp.databinding.AccountInquiryPopupBinding
import com.solbenix.sibmobileapp.databinding.AccountTransferPopupBinding
import com.solbenix.sibmobileapp.databinding.BankingServicesFragmentBinding
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions

/**
 * Serves as the listener for three lists: the service grid, the account list in the inquiry popup,
 * and the option list in the transfer popup.
 */
class BankingServicesFragment : Fragment(),
    BankingServicesAdapter.serviceItemListner,
    AccountInquiryListAdapter.AccountItemListener,
    AccountTransferListAdapter.AccountItemListener {

    /**
     * Created once in onViewCreated and shown again for every transfer tap; only its option list
     * and Next listener are replaced each time.
     */
    private lateinit var transferAlertDialog: AlertDialog
    private lateinit var binding: BankingServicesFragmentBinding
    /**
     * Stays null until onViewCreated finds at least one service category.
     */
    private var adapter: BankingServicesAdapter? = null
    /**
     * Unlike the transfer popup, this binding and alertDialog are rebuilt on every balance
     * inquiry.
     */
    private lateinit var accountPopup: AccountInquiryPopupBinding
    private lateinit var alertDialog: AlertDialog
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private lateinit var accountTransferAdapter: AccountTransferListAdapter
    /**
     * This field and the ones below it to currencyCodeAr hold the chosen account. Both account
     * handlers overwrite them, so the last account set wins. accountReference and
     * fullAccountIdentifier get the same value.
     */
    private var accountReference: String? = null
    private var accountNumber: String? = null
    private var accountType: String? = null
    private var accountOwnerName: String?= null
    private var accountIban: String? = null
    private var accountBranchNames: String? = null
    private var fullAccountIdentifier: String? = null
    private var currencyCode: String? = null
    private var currencyCodeAr: String? = null
    /**
     * Index into subServices.activityName, set by onItemClicked and reset to 0 each time the
     * transfer dialog is shown.
     */
    private var defaultTransferSelection = 0
    /**
     * The sub-service entry of the last tapped service. The transfer Next listener reads it when
     * pressed, not when the dialog opens.
     */
    private var subServices: SubServiceConfiguration? = null
    /**
     * Gson JSON of the whole ServiceConfigurations of the last tapped service, sent as the
     * "serviceConfigurations" extra to each launched screen.
     */
    private var serviceConfigurationsJson: String?= null
    private lateinit var accountTransferPopup: AccountTransferPopupBinding

    /**
     * Builds a new adapter, popup and dialog on each call and fills the list from
     * GetEntities.loadAccounts. Next opens AccountBalanceInquiryActivity with the chosen account's
     * fields.
     */
    private fun handleBalanceInquiryService() {
        accountsAdapter = AccountInquiryListAdapter(this)
        accountPopup = AccountInquiryPopupBinding.inflate(super.getLayoutInflater())
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        builder.setView(accountPopup.root)
        alertDialog = builder.create()

        accountPopup.apply {
            accountsRecyclerview.setAdapter(accountsAdapter)
            val accountsList: List<UsersAccounts> = GetEntities.loadAccounts(
                requireContext()
            )

            Log.d("accountsList", accountsList.toString())
            accountsRecyclerview.setLayoutManager(LinearLayoutManager(super.requireActivity(), RecyclerView.VERTICAL, false))
            val accountsitems: ArrayList<UsersAccounts> = ArrayList(accountsList)
            Log.d("accountsitems", accountsitems.toString())
            // Preselects the first account so Next works without a tap. With no accounts, no
            // reference is set.
            val firstAccount = accountsitems.firstOrNull()
            if (firstAccount != null) setDefaultAccount(firstAccount) else accountReference = null

            accountsAdapter.clearItems()
            accountsAdapter.setItems(accountsitems)
            alertDialog.show()
            textView21.setText(super.getString(R.string.account_inquiry))
            inquiryNextButton.setOnClickListener{
                // A null or empty reference makes the click do nothing, and the dialog stays open.
                if (accountReference != null && !accountReference!!.isEmpty()) {
                    alertDialog.dismiss()
                    val intent = Intent(requireContext(), AccountBalanceInquiryActivity::class.java)
                    intent.putExtra("fullAccountIdentifier", fullAccountIdentifier)
                    intent.putExtra("reference", accountReference)
                    intent.putExtra("accountNumber", accountNumber)
                    intent.putExtra("accountOwnerName", accountOwnerName)
                    intent.putExtra("accountIban", accountIban)
                    intent.putExtra("accountType", accountType)
                    intent.putExtra("currencyCode", currencyCode)
                    intent.putExtra("currencyCodeAr", currencyCodeAr)
                    intent.putExtra("accountBranchName", accountBranchNames)
                    Log.d("accountBranchNameBe", accountBranchNames.toString())
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sets the same fields as onItemAccountClicked. When language is 0 it takes accountType,
     * accountOwnerName and accountBranchEn; otherwise it takes their Ar fields. For example,
     * language 1 stores accountTypeAr.
     */
    private fun setDefaultAccount(account: UsersAccounts) {
        accountReference = account.fullAccountIdentifier
        accountNumber = account.accountNumber
        if (SuperApplication.get()
                .language == 0
        ) accountType = account.accountType else accountType = account.accountTypeAr
        if (SuperApplication.get()
                .language == 0
        ) accountOwnerName = account.accountOwnerName else accountOwnerName =
            account.accountOwnerNameAr
        accountIban = account.iban
        fullAccountIdentifier= account.fullAccountIdentifier
        currencyCode = account.currencyCode
        currencyCodeAr = account.currencyCodeAr
        if (SuperApplication.get()
                .language == 0
        ) accountBranchNames = account.accountBranchEn else accountBranchNames =
            account.accountBranchAr
    }

    /**
     * Fills the shared transfer popup with option names in the current language and shows it.
     * requireNoNulls throws IllegalArgumentException if any name is null; a null services argument
     * leaves the list empty.
     */
    private fun showTransferServiceOptionsList(services: SubServiceConfiguration?, servicePosition: Int) {
        accountTransferAdapter = AccountTransferListAdapter(this)
        accountTransferPopup.accountsTransferRecyclerview.setAdapter(accountTransferAdapter)
        accountTransferPopup.accountsTransferRecyclerview.setLayoutManager(LinearLayoutManager(super.requireActivity(), RecyclerView.VERTICAL, false))
        accountTransferAdapter.clearItems()
        // Without an option tap, Next uses the first activityName.
        defaultTransferSelection = 0
        if (services != null) {
            if (SuperApplication.get()
                    .language == 0
            ) accountTransferAdapter.setItems(services.subServiceNameEn.requireNoNulls()) else accountTransferAdapter.setItems(services.subServiceNameAr.requireNoNulls())
        }
        transferAlertDialog.show()
        // setOnClickListener replaces the listener from the previous show, so only the current
        // service's position is used.
        accountTransferPopup.transferNextButton.setOnClickListener(View.OnClickListener { v: View ->

            Log.d("ActivityName:::", subServices?.activityName?.get(defaultTransferSelection).toString())
            Log.d("servicePosition:::", servicePosition.toString())

            // A null subServices or activityName list gives a null receiver, which matches none of
            // the four names, so nothing starts.
            if (subServices?.activityName?.get(defaultTransferSelection).equals("AccountTransferActivity")) {

                val intent = Intent(requireContext(), AccountTransferActivity::class.java)
                intent.putExtra("serviceConfigurations", serviceConfigurationsJson)
                // position is the index of the tapped service and subServicePosition is the chosen
                // option. For example, option 2 of service 3 sends 3 and 2.
                intent.putExtra("position", servicePosition)
                intent.putExtra("subServicePosition", defaultTransferSelection)

                startActivity(intent)

            }else if (subServices?.activityName?.get(defaultTransferSelection).equals("AccountToCardTransferActivity")){

                val intent = Intent(requireContext(), AccountToCardTransferActivity::class.java)
                intent.putExtra("serviceConfigurations", serviceConfigurationsJson)
                intent.putExtra("position", servicePosition)
                intent.putExtra("subServicePosition", defaultTransferSelection)
                startActivity(intent)

            } else if (subServices?.activityName?.get(defaultTransferSelection).equals("SubAccountTransferActivity")){

                val intent = Intent(requireContext(), SubAccountTransferActivity::class.java)
                intent.putExtra("serviceConfigurations", serviceConfigurationsJson)
                intent.putExtra("position", servicePosition)
                intent.putExtra("subServicePosition", defaultTransferSelection)
                startActivity(intent)
            } else if (subServices?.activityName?.get(defaultTransferSelection).equals("CounterTransferActivity")){

                val intent = Intent(requireContext(), CounterTransferActivity::class.java)
                intent.putExtra("serviceConfigurations", serviceConfigurationsJson)
                intent.putExtra("position", servicePosition)
                intent.putExtra("subServicePosition", defaultTransferSelection)
                startActivity(intent)
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BankingServicesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called by AccountInquiryListAdapter when an account row is tapped. It overwrites the
     * selection that setDefaultAccount made.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        accountReference = selectedAccount.fullAccountIdentifier
        accountNumber = selectedAccount.accountNumber
        if (SuperApplication.get()
                .language == 0
        ) accountType = selectedAccount.accountType else accountType = selectedAccount.accountTypeAr
        if (SuperApplication.get()
                .language == 0
        ) accountOwnerName = selectedAccount.accountOwnerName else accountOwnerName =
            selectedAccount.accountOwnerNameAr
        accountIban = selectedAccount.iban
        fullAccountIdentifier = selectedAccount.fullAccountIdentifier
        currencyCode = selectedAccount.currencyCode
        currencyCodeAr= selectedAccount.currencyCodeAr
        if (SuperApplication.get()
                .language == 0
        ) accountBranchNames = selectedAccount.accountBranchEn else accountBranchNames =
            selectedAccount.accountBranchAr
    }

    /**
     * Serializes the configuration, keeps it with the tapped sub-service, then dispatches on the
     * first activityName of that sub-service.
     */
    override fun onItemClickListener(serviceConfigurations: ServiceConfigurations, position: Int) {

        val intent = Intent(requireContext(), GenericActivity::class.java)
        val gson = Gson()
        // This local shadows the field of the same name. The field gets the value two lines below,
        // so the transfer listener can read it later.
        val serviceConfigurationsJson = gson.toJson(serviceConfigurations)
        this.subServices = serviceConfigurations?.subService?.get(position)
        this.serviceConfigurationsJson = serviceConfigurationsJson

        // The !! throws if the subService entry or its activityName is null. An
        // empty name list shows the unavailable message instead.
        if(serviceConfigurations?.subService?.get(position)?.activityName!!.isNotEmpty()){
            // Only the first activityName picks the route. The transfer dialog then indexes the
            // list by the chosen option.
            when(serviceConfigurations.subService[position]?.activityName?.get(0)) {
                "AccountTransferActivity" -> {
                    // Passes position so the transfer screens receive it as the "position" extra.
                    this.showTransferServiceOptionsList(serviceConfigurations.subService[position], position)
                }
                "ChequeRequestActivity" -> {
                    val intent1 = Intent(requireActivity(), ChequeBookActivity::class.java)
                    intent1.putExtra("serviceConfigurations", serviceConfigurationsJson)
                    intent1.putExtra("position", position)
                    startActivity(intent1)
                }
                "BankStatementActivity" -> {
                    val intent1 = Intent(requireContext(), BankStatementActivity::class.java)
                    intent1.putExtra("serviceConfigurations", serviceConfigurationsJson)
                    intent1.putExtra("position", position)
                    startActivity(intent1)
                }
                "BalanceInquiry" -> this.handleBalanceInquiryService()
                else -> {
                    // Any unmatched name goes to GenericActivity with the JSON and position.
                    intent.putExtra("serviceConfigurations", serviceConfigurationsJson)
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }else{
            HelperFunctions.showErrorMessage(getString(R.string.this_service_is_currently_unavailable_please_try_again_later), requireContext(), layoutInflater)
        }
    }

    /**
     * Called by AccountTransferListAdapter with the tapped option's index, which the transfer Next
     * listener reads when pressed.
     */
    override fun onItemClicked(position: Int) {
        defaultTransferSelection = position
    }

    /**
     * Loads only the first category. If there are no categories, neither the adapter nor the
     * transfer dialog is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val items = ServicesBuilder.getServiceCategories(requireActivity())

        if (items.size > 0) {
            val list = ServicesBuilder.getMainServiceByCategory(
                requireActivity(),
                items[0]!!.categoryName
            )

            // The number of ids in the category's main-service list is passed as the adapter's
            // item count.
            val size = list.id.size
            adapter = BankingServicesAdapter(list, size, this)
            binding.homeServicesRecyclerview.setAdapter(adapter)

            // Inflated once here so each showTransferServiceOptionsList call reuses the same
            // binding and dialog.
            accountTransferPopup = AccountTransferPopupBinding.inflate(layoutInflater)
            val builder2 = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.AlertDialogTheme
            )
            builder2.setView(accountTransferPopup.root)
            transferAlertDialog = builder2.create()
        }
    }
}
