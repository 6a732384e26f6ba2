/*
 * Lets the user enter a beneficiary CIF, look up that customer's accounts through
 * TransferViewModel, pick one from a list, and then open TransferDetailsActivity with the chosen
 * account's details. The Next button runs a two-step cycle: a click with a new CIF starts an
 * inquiry, and a click with the same CIF, once an account is selected, launches the next screen.
 * The inquiry result arrives through LiveData observed in observerGetInfo. handleGetInfoResponse
 * parses it into UsersAccounts entries, and showAccounts lists them and preselects the first.
 * Selecting an account, by that default or by an adapter click, fills the beneficiary fields that
 * are then put into the Intent.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.ActivityAccountTransferBinding
import com.solbenix.sibmobileapp.databinding.FragmentDirectAccountToCardTransferBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the adapter's item listener so that a tapped row in the accounts list reports back
 * through onItemAccountClicked.
 */
class DirectAccountTransferFragment : Hilt_DirectAccountTransferFragment(),
    AccountInquiryListAdapter.AccountItemListener {
    /**
     * Read from the arguments in onViewCreated and passed unchanged into the
     * TransferDetailsActivity extras; not used otherwise here.
     */
    private var serviceConfig: String? = null
    private var position: Int? = null
    private var subservicePosition: Int? = null
    private lateinit var accountsAdapter: AccountInquiryListAdapter
    private val viewModel: TransferViewModel by viewModels()
    /**
     * Accounts from the latest inquiry; cleared when the CIF changes or a new result or error
     * arrives, and copied before being handed to the adapter.
     */
    private val getInfoAccounts = ArrayList<UsersAccounts>()
    private var usersAccountEntities = ArrayList<UsersAccounts>()
    /**
     * Beneficiary fields are filled only by setDefaultAccount; an empty beneficiaryAccountNumber
     * is the test for whether an account has been chosen.
     */
    private var beneficiaryAccountNumber = ""
    private var beneficiaryAccountTypeEn = ""
    private var beneficiaryAccountTypeAr = ""
    private var beneficiaryAccountName = ""
    private var beneficiaryAccountFullName = ""
    private var beneficiaryAccountFullNameAr = ""
    private var beneficiaryAccountBranchAr = ""
    private var beneficiaryAccountBranchEn = ""
    /**
     * CIF of the most recent inquiry; comparing it with the typed CIF decides between launching
     * the details screen and searching again.
     */
    private var searchAccount = ""
    /**
     * Shown as the holder name; set from a top-level fullName and then overwritten by each parsed
     * account.
     */
    private var inquiredOwnerName: String? = null
    private lateinit var binding: FragmentDirectAccountToCardTransferBinding
    private lateinit var activityBinding: ActivityAccountTransferBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDirectAccountToCardTransferBinding.inflate(inflater, container, false)
        activityBinding = ActivityAccountTransferBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so position and subservicePosition become 0,
        // not null, when those arguments were not supplied.
        if (arguments != null) {
            serviceConfig = requireArguments().getString(ARG_PARAM1)
            position = requireArguments().getInt(ARG_PARAM2)
            subservicePosition = requireArguments().getInt(ARG_PARAM3)
        }
        binding.Nextbutton.setOnClickListener {
            val cif = binding.cifEditText.text.toString()
            if (Validation.checkCIFLength(requireContext(), cif, layoutInflater)) {
                // A changed CIF drops the previous accounts and selection, so the old selection is
                // not carried over to the new CIF.
                if ((cif != searchAccount)) {
                    getInfoAccounts.clear()
                    beneficiaryAccountNumber = ""
                } else {
                    // Same CIF as the last inquiry: with a selected account the details screen
                    // opens and the handler returns; without one an error is shown, and control
                    // falls through to query the same CIF again.
                    if (beneficiaryAccountNumber.isNotEmpty()) {
                        val intent = Intent(requireContext(), TransferDetailsActivity::class.java)
                        intent.putExtra("serviceConfig", serviceConfig)
                        intent.putExtra("position", position)
                        intent.putExtra("subServicePosition", subservicePosition)
                        intent.putExtra("beneficiaryAccountNumber", beneficiaryAccountNumber)
                        intent.putExtra("beneficiaryAccountTypeAr", beneficiaryAccountTypeAr)
                        intent.putExtra("beneficiaryAccountTypeEn", beneficiaryAccountTypeEn)
                        intent.putExtra("beneficiaryAccountFullName", beneficiaryAccountFullName)
                        intent.putExtra("beneficiaryAccountFullNameAr", beneficiaryAccountFullNameAr)
                        intent.putExtra("beneficiaryAccountBranchAr", beneficiaryAccountBranchAr)
                        intent.putExtra("beneficiaryAccountBranchEn", beneficiaryAccountBranchEn)
                        intent.putExtra("beneficiaryCifNumber", cif)
                        startActivity(intent)
                        return@setOnClickListener
                    } else {
                        HelperFunctions.showErrorMessage(
                            getString(R.string.transfer_dirce_notselecttedaccout),
                            requireContext(), layoutInflater
                        )
                    }
                }
                // Recorded before the request, so the next click with unchanged text is treated as
                // a confirmation. The button stays disabled until the observer sees SUCCESS or
                // ERROR and re-enables it.
                searchAccount = cif
                binding.Nextbutton.isEnabled = false
                viewModel.getInfo(prepareRequest(cif))
                // The observer is attached after the request is started; its removeObservers call
                // keeps repeated clicks from piling up handlers.
                observerGetInfo()
            }
        }

    }

    private fun observerGetInfo() {
        val userEligibleAccounts = viewModel.getUserAccounts
        // The fragment's view is the lifecycle owner, and any earlier observer is removed first so
        // only one is active.
        userEligibleAccounts.removeObservers(viewLifecycleOwner)
        // Any status other than SUCCESS or ERROR is ignored, so the button stays disabled until
        // one of those arrives.
        userEligibleAccounts.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.Nextbutton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, requireActivity().window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.Nextbutton.isEnabled = true
                    // When SUCCESS carries no data, the previous list, views and selection are
                    // left as they were and only an error message is shown.
                    if (it.data != null) {
                        getInfoAccounts.clear()
                        usersAccountEntities.clear()
                        binding.holderNameLabel.visibility = View.GONE
                        binding.holderNameTxt.visibility = View.GONE
                        binding.llAccount.visibility = View.GONE
                        handleGetInfoResponse(it.data)
                    } else
                        HelperFunctions.showErrorMessage(
                            getString(R.string.transfer_eligible_accounts_error),
                            requireContext(), layoutInflater
                        )
                    // Called after a SUCCESS has been handled. The ERROR branch calls it as well.
                    viewModel.emptyLiveData()
                }

                // An error hides the holder name and list and clears getInfoAccounts but keeps the
                // previous beneficiary fields; only a CIF change in the click handler clears
                // those.
                Resource.Status.ERROR -> {
                    binding.Nextbutton.isEnabled = true
                    getInfoAccounts.clear()
                    binding.holderNameLabel.visibility = View.GONE
                    binding.holderNameTxt.visibility = View.GONE
                    binding.llAccount.visibility = View.GONE

                    HelperFunctions.removeBlurLoading(
                        binding.blurView, requireActivity().window,
                        binding.loadingLottie.loadingLottie
                    )
                    HelperFunctions.showErrorMessage(
                        getString(R.string.transfer_eligible_accounts_error),
                        requireContext(), layoutInflater
                    )
                    viewModel.emptyLiveData()
                }

                else -> {}
            }
        }
    }

    /**
     * Round-trips the Gson object through a string so org.json getters can be used. Any missing
     * account key makes getString throw; the catch logs and shows an error, so accounts parsed
     * before the bad entry stay in getInfoAccounts but are never shown.
     */
    private fun handleGetInfoResponse(it: JsonObject) {
        val jsonString = Gson().toJson(it)
        val jsonObject = JSONObject(jsonString)
        // A top-level fullName is what gets displayed only when no account follows it, since each
        // parsed account overwrites inquiredOwnerName.
        if (jsonObject.has("fullName")) {
            inquiredOwnerName = jsonObject.getString("fullName")
        }
        if (jsonObject.has("accounts")) {
            try {
                val accounts: JSONArray = jsonObject.getJSONArray("accounts")
                for (i in 0 until accounts.length()) {

                    // Each element is re-parsed from its string form; a non-object element makes
                    // the JSONObject constructor throw, which the generic catch reports.
                    val innerJson: org.json.JSONObject = JSONObject(accounts.get(i).toString())

                    // Language 0 takes accountOwnerName and any other value takes
                    // accountOwnerNameAr; with two accounts owned by A and B, the label shows B
                    // because the last account wins.
                    inquiredOwnerName = if (SuperApplication.get().language == 0) {
                        innerJson.getString("accountOwnerName")
                    } else {
                        innerJson.getString("accountOwnerNameAr")
                    }

                    val accountNumber = innerJson.getString("accountNumber")
                    val fullAccountIdentifier = innerJson.getString("fullAccountIdentifier")
                    val accountType = innerJson.getString("accountType")
                    val accountTypeAr = innerJson.getString("accountTypeAr")
                    val accountOwnerName = innerJson.getString("accountOwnerName")
                    val accountOwnerNameAr = innerJson.getString("accountOwnerNameAr")
                    val currencyCode = innerJson.getString("currencyCode")
                    val currencyCodeAr = innerJson.getString("currencyCodeAr")
                    val accountBranch = innerJson.getString("accountBranch")
                    val accountBranchAr = innerJson.getString("accountBranchAr")
                    val accountBranchEn = innerJson.getString("accountBranchEn")
                    val iban = innerJson.getString("iban")
                    val userAccount =
                        UsersAccounts ( accountNumber = accountNumber,
                                        fullAccountIdentifier = fullAccountIdentifier,
                                        accountType = accountType,
                                        accountTypeAr = accountTypeAr,
                                        accountOwnerName = accountOwnerName,
                                        accountOwnerNameAr = accountOwnerNameAr,
                                        currencyCode = currencyCode,
                                        currencyCodeAr = currencyCodeAr,
                                        accountBranch = accountBranch,
                                        accountBranchAr = accountBranchAr,
                                        accountBranchEn = accountBranchEn,
                                        iban = iban)
                    getInfoAccounts.add(userAccount)
                }
                // An empty accounts array leaves the views hidden.
                if (getInfoAccounts.isNotEmpty()) {
                    binding.holderNameLabel.visibility = View.VISIBLE
                    binding.holderNameTxt.visibility = View.VISIBLE
                    binding.llAccount.visibility = View.VISIBLE
                    binding.holderNameTxt.text = inquiredOwnerName
                    showAccounts(getInfoAccounts)
                }

            } catch (exp: IndexOutOfBoundsException) {
                // An IndexOutOfBoundsException is only logged, without the error message that the
                // generic catch shows.
                Log.e(exp.toString(), exp.message.toString())
            } catch (exp: Exception) {
                Log.e(exp.toString(), exp.message.toString())
                HelperFunctions.showErrorMessage(
                    getString(R.string.transfer_eligible_accounts_error),
                    requireContext(), layoutInflater
                )
            }
        }
    }

    /**
     * Builds the inquiry body; requestId is a new random UUID on every call, so repeated searches
     * of one CIF send distinct ids.
     */
    private fun prepareRequest(cif: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("cif", cif)
        jsonObject.addProperty("inquiryPurpose", "Transfer")
        return jsonObject
    }

    /**
     * Tapping a row replaces the current selection; the beneficiary fields always reflect the last
     * tap or the default set by showAccounts.
     */
    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        setDefaultAccount(selectedAccount)
    }
    /**
     * Copies the selection into the beneficiary fields through toString, so a null property is
     * stored as the four-letter text null rather than as an empty string.
     */
    private fun setDefaultAccount(selectedAccount: UsersAccounts) {
        beneficiaryAccountNumber = selectedAccount.accountNumber.toString()
        beneficiaryAccountTypeEn = selectedAccount.accountType.toString()
        beneficiaryAccountTypeAr = selectedAccount.accountTypeAr.toString()
        beneficiaryAccountFullName = selectedAccount.accountOwnerName.toString()
        beneficiaryAccountFullNameAr = selectedAccount.accountOwnerNameAr.toString()
        beneficiaryAccountBranchAr = selectedAccount.accountBranchAr.toString()
        beneficiaryAccountBranchEn = selectedAccount.accountBranchEn.toString()
    }
    /**
     * Builds a new adapter and layout manager on every result, then copies the list so that
     * clearing getInfoAccounts later does not empty the list handed to the adapter.
     */
    private fun showAccounts(getInfoAccounts: ArrayList<UsersAccounts>) {
        accountsAdapter = AccountInquiryListAdapter(this)
        binding.accountsStatementRecyclerview.adapter = accountsAdapter
        binding.accountsStatementRecyclerview.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val data = ArrayList(getInfoAccounts)
        accountsAdapter.clearItems()
        accountsAdapter.setItems(data)
        // Preselects the first account so Next can proceed without a tap; data[0] needs a
        // non-empty list, which the caller guarantees by checking getInfoAccounts first.
        setDefaultAccount(data[0])
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onViewCreated; both sides must use these same
         * constants for the values to round-trip.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        /**
         * Factory that stores the config string and two positions as arguments, which
         * onViewCreated later reads back into serviceConfig, position and subservicePosition.
         */
        @JvmStatic
        fun newInstance(
            param1: String, param2: Int,
            param3: Int
        ): DirectAccountTransferFragment {
            val fragment = DirectAccountTransferFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putInt(ARG_PARAM2, param2)
            args.putInt(ARG_PARAM3, param3)
            fragment.arguments = args
            return fragment
        }
    }
}
