package com.solbenix.sibmobileapp.activities.home.bankingservices

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.viewmodels.ChequeBookViewModel
import com.solbenix.sibmobileapp.data.viewmodels.TransferViewModel
import com.solbenix.sibmobileapp.databinding.ActivityChequeBookBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Shows the cheque book status of the user's first eligible account and opens the request and
 * cashing-status screens. Both screens are the same activity, told apart by a boolean extra.
 */
@AndroidEntryPoint
class ChequeBookActivity : Hilt_ChequeBookActivity(),
    AccountInquiryListAdapter.AccountItemListener {
    lateinit var binding: ActivityChequeBookBinding
    val viewModel: ChequeBookViewModel by viewModels()
    private val viewModelAccounts: TransferViewModel by viewModels()
    private var newChequeBookServiceId: String? = null
    private var serviceConfigurations: String? = null
    private var position = 0
    private var ownerAccounts = ArrayList<UsersAccounts>()
    private var serviceName: String? = null

    private fun getChequeBookRequestStatus(request: JsonObject) {
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        viewModel.getChequeBookRequestStatusRequest(request)
        // This observer stays attached through loading states. It is removed once SUCCESS or ERROR
        // arrives, so each call handles only one result.
        viewModel.getChequeBookRequestStatusResponse.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    if (it.data != null) {
                        // "8" shows the issued message and the branch name. "1" shows the
                        // in-progress message and hides the branch. "0" shows the empty state with
                        // its note. Any other code shows the empty state and hides the status
                        // view.
                        if (it.data!!.status == "8") {
                            binding.chequeempty.visibility = View.GONE
                            binding.nottext.visibility = View.GONE
                            binding.chequeRequestStatus.text =
                                getString(R.string.your_checkbook_has_been_issued)
                            // Language 0 picks the English branch name; every other value picks
                            // the Arabic one.
                            if (SuperApplication.get().getLanguage() == 0)
                                binding.chequeAtBranch.text = it.data!!.accountBranchEn
                            else
                                binding.chequeAtBranch.text = it.data!!.accountBranchAr

                            binding.nottext.visibility = View.GONE
                        } else if (it.data!!.status == "1") {
                            binding.chequeempty.visibility = View.VISIBLE
                            binding.nottext.visibility = View.GONE
                            binding.chequeRequestStatus.text =
                                getString(R.string.your_checkbook_request_is_in_progress)
                            binding.chequeAtBranch.visibility = View.GONE
                            binding.branchTxt.visibility = View.GONE
                        } else if (it.data!!.status == "0") {
                            binding.chequeempty.visibility = View.VISIBLE
                            binding.nottext.visibility = View.VISIBLE
                            binding.viewStatus.visibility = View.GONE
                        } else {
                            binding.branchTxt.visibility = View.GONE
                            binding.chequeempty.visibility = View.VISIBLE
                            binding.viewStatus.visibility = View.GONE
                        }
                    }
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    viewModel.getChequeBookRequestStatusResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window, binding.loadingLottie.loadingLottie
                    )
                    viewModel.getChequeBookRequestStatusResponse.removeObservers(this)
                    viewModel.emptyLiveData()
                }

                else -> {}
            }
        }
    }

    private fun onToolbarBackClicked(view: View) {
        finish()
    }

    private fun getUsersAccounts() {
        // The request starts before the observer is attached. LiveData hands its latest value to a
        // new observer, so a result that arrives first is still handled.
        viewModelAccounts.getInfo(prepareRequest(SuperApplication.get().getUsersCIF().toString()))
        HelperFunctions.showBlurLoading(
            binding.blurView, window, binding.loadingLottie.loadingLottie
        )
        observerGetInfo()
    }

    private fun handleGetInfoResponse(data: JsonObject?) {
        val obj: JSONObject
        // Converts Gson's JsonObject to org.json by serialising it to text and parsing it again.
        // The caller passes only non-null data.
        obj = JSONObject(Gson().toJson(data))
        if (obj.has("accounts")) {
            // On any parse failure the error is logged and ownerAccounts stays as the caller left
            // it. Because the caller clears it first, the list is then empty and the
            // no-eligible-accounts path runs.
            try {
                val jsonArray: JSONArray = obj.getJSONArray("accounts")
                ownerAccounts = HelperFunctions.getDeserializeUserAccounts(jsonArray)
            } catch (ex: IndexOutOfBoundsException) {
                Log.e(ex.toString(), ex.message.toString())
            } catch (ex: Exception) {
                Log.e(ex.toString(), ex.message.toString())
            }
        }
    }

    private fun observerGetInfo() {
        viewModelAccounts.getUserAccounts.observe(this) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                    result.data?.let {
                        // Cleared first so a failed or missing "accounts" array can't leave
                        // accounts from an earlier response.
                        ownerAccounts.clear()
                        handleGetInfoResponse(it)
                        if (ownerAccounts.isNotEmpty()) {
                            // Query the cheque book status of the first eligible account
                            val request = JsonObject()
                            // Every request gets a fresh random requestId.
                            request.addProperty("requestId", UUID.randomUUID().toString())
                            request.addProperty(
                                "cif", SuperApplication.get().getUsersCIF()
                            )
                            request.addProperty(
                                "accountIdentifier",
                                Encryption.encrypt(ownerAccounts[0].accountNumber)
                            )
                            getChequeBookRequestStatus(request)
                        } else {
                            // No eligible accounts means no status query is made. The empty state
                            // is shown in place of a status.
                            val errmsg = getString(R.string.cheque_eligible_accounts_error)
                            HelperFunctions.showErrorMessage(errmsg, this, layoutInflater)
                            binding.branchTxt.visibility = View.GONE
                            binding.chequeempty.visibility = View.VISIBLE
                            binding.viewStatus.visibility = View.GONE
                        }
                    }
                    viewModelAccounts.emptyLiveData()
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie
                    )
                }

                else -> {

                }
            }
        }
    }

    private fun onHomeMenuItemClicked(item: MenuItem): Boolean {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        return true
    }

    private fun onNewChequeBookClicked(view: View) {
        val intent = Intent(this, RequestChequeBookActivity::class.java)
        intent.putExtra(ROUTING_SERVICE_ID_KEY, newChequeBookServiceId)
        intent.putExtra(IS_REQUEST_NEW_CHEQUE_BOOK_KEY, true)
        startActivity(intent);
    }

    private fun onCheckCashingStatusClicked(view: View) {
        val intent = Intent(this, RequestChequeBookActivity::class.java)
        intent.putExtra(IS_REQUEST_NEW_CHEQUE_BOOK_KEY, false)
        intent.putExtra(ROUTING_SERVICE_ID_KEY, newChequeBookServiceId)
        startActivity(intent)
    }

    private fun prepareRequest(cif: String): JsonObject {
        val request = JsonObject()
        request.addProperty("requestId", UUID.randomUUID().toString())
        request.addProperty("cif", cif)
        // Tags the account inquiry as the cheque book flow. The accounts it returns are treated as
        // the eligible ones.
        request.addProperty("inquiryPurpose", "ChequeBookRequest")
        return request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChequeBookBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        supportActionBar?.f()
        binding.toolbar.generalToolbar.setOnClickListener { onToolbarBackClicked(it) }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            onHomeMenuItemClicked(it)
        }

        val extras = intent.extras
        serviceConfigurations = extras?.getString("serviceConfigurations")
        // "position" indexes the parallel lists in ServiceConfigurations, such as groupServices,
        // the name lists and subService. It must be a valid index in each of them.
        position = extras?.getInt("position")!!
        val configurations = Gson().fromJson(
            serviceConfigurations, ServiceConfigurations::class.java
        )
        configurations.groupServices[position]

        // Language 1 picks the Arabic service name; every other value picks the English one.
        serviceName = when (SuperApplication.get().getLanguage()) {
            1 -> configurations.serviceNameAr[position]
            else -> configurations.serviceNameEn[position]
        }
        binding.toolbar.toolbarTitle.text = serviceName

        // Both buttons forward this id, taken from the first serviceId of the selected
        // sub-service.
        newChequeBookServiceId = configurations.subService[position]?.serviceId?.get(0).toString()
        getUsersAccounts()
        Log.d("newChequeBookServiceId::", "d")
        Log.d("newChequeBookServiceId::", newChequeBookServiceId.toString())
        binding.toChequeRequestButton.setOnClickListener { onNewChequeBookClicked(it) }
        binding.checkChequeCashingStatus.setOnClickListener { onCheckCashingStatusClicked(it) }

    }

    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Reports every touch on this screen to the application.
        SuperApplication.notifyUserInteraction()
    }

    companion object {
        private const val ROUTING_SERVICE_ID_KEY = "serviceId"
        private const val IS_REQUEST_NEW_CHEQUE_BOOK_KEY = "isRequestNewChequeBook"
    }

}
