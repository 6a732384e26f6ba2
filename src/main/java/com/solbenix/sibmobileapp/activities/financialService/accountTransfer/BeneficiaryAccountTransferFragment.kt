/*
 * Lists the user's beneficiaries of type ACCOUNT, filters them live by alias name, and opens
 * TransferDetailsActivity for the chosen one. newInstance stores the service configuration JSON
 * and two positions in the arguments bundle. onViewCreated reads them back and builds the adapter.
 * The adapter's click callback copies those values, plus the beneficiary's account, type, name,
 * branch and CIF fields, into the intent. The view then loads the full list and attaches a text
 * watcher that swaps a filtered list into the adapter on each edit.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.databinding.FragmentBeneficiaryAccountTransferBinding
import com.solbenix.sibmobileapp.utils.GetEntities
import java.util.ArrayList
import java.util.Locale

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"

/**
 * A simple [Fragment] subclass.
 * Use the [BeneficiaryAccountTransferFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BeneficiaryAccountTransferFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: Int? = null
    private var param3: Int? = null
    private lateinit var adapter: BeneficiaryAccountTransferAdapter
    private lateinit var binding: FragmentBeneficiaryAccountTransferBinding

    /**
     * These copies, filled in onViewCreated, are what the click callback sends to the details
     * screen.
     */
    private var position: Int? = null
    private var subservicePosition: Int? = null

    /**
     * This is the raw configuration JSON string, passed on without being parsed.
     */
    private var serviceConfig: String? = null

    /**
     * A reused buffer for search hits. It is cleared and refilled on every text change and handed
     * to the adapter by reference.
     */
    private var searchAccounts = ArrayList<UserBeneficiary>()

    /**
     * Holds the full unfiltered list, which is restored whenever the query becomes empty.
     */
    private var typeBeneficiaries = ArrayList<UserBeneficiary>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getInt(ARG_PARAM2)
            param3 = it.getInt(ARG_PARAM3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentBeneficiaryAccountTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // The literal keys equal ARG_PARAM1 to ARG_PARAM3, so these are the values given to
            // newInstance.
            serviceConfig = requireArguments().getString("param1")
            Log.d("serviceConfigArgument::", serviceConfig.toString())
            position = requireArguments().getInt("param2")
            subservicePosition = requireArguments().getInt("param3")
        }
        adapter =
            BeneficiaryAccountTransferAdapter({ clickIndex: UserBeneficiary ->
                Log.d("testBranchHere-->", clickIndex.accountBranch.toString())
                Log.d("mainPosition2:::", position.toString())
                Log.d("subServicePosition2:::", subservicePosition.toString())
                val intent = Intent(
                    requireContext(),
                    TransferDetailsActivity::class.java
                )
                intent.putExtra("serviceConfig", serviceConfig)
                intent.putExtra("position", position)
                intent.putExtra("subServicePosition", subservicePosition)
                intent.putExtra("beneficiaryAccountNumber", clickIndex.accountId)
                intent.putExtra("beneficiaryAccountTypeAr", clickIndex.accountTypeNameAr)
                intent.putExtra("beneficiaryAccountTypeEn", clickIndex.accountTypeNameEn)
                intent.putExtra("beneficiaryAccountFullName", clickIndex.fullName)
                intent.putExtra("beneficiaryAccountFullNameAr", clickIndex.fullNameAr)
                intent.putExtra("beneficiaryAccountBranchAr", clickIndex.accountBranchNameAr)
                intent.putExtra("beneficiaryAccountBranchEn", clickIndex.accountBranchNameEn)
                intent.putExtra("beneficiaryCifNumber", clickIndex.beneficiaryCif)
                // This Boolean extra is always true for transfers started from this list.
                intent.putExtra("benefeciaryAccount", true)
                startActivity(intent)
            }, this@BeneficiaryAccountTransferFragment)
        // Only beneficiaries of type "ACCOUNT" are requested from GetEntities.
        typeBeneficiaries =
            ArrayList(GetEntities.loadTypeBeneficiaries(requireContext(), "ACCOUNT"))
        binding.beneficiaryAccountTransferRecyclerview.adapter = adapter
        adapter.setItems(typeBeneficiaries)

        binding.searchAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchAccounts.clear()
                // Both the query and the aliases are lowercased with Locale.ROOT, so matching
                // ignores case and does not depend on the device locale. For example, the query
                // "ALI" matches the alias "Ali Savings".
                val search = binding.searchAccount.text.toString().lowercase(Locale.ROOT)
                if (search != "") {
                    for (beneficiary in typeBeneficiaries) {
                        // Beneficiaries with a null or empty alias never appear in search results.
                        if (!beneficiary.aliasName.isNullOrEmpty()) {
                            if (beneficiary.aliasName!!.lowercase(Locale.ROOT)
                                    .contains(search)
                            )
                                searchAccounts.add(beneficiary)
                        }
                    }
                    adapter.setItems(searchAccounts)
                } else {
                    adapter.setItems(typeBeneficiaries)
                }
            }

        })
    }

    companion object {

        /**
         * Stores the JSON string and the two positions under ARG_PARAM1, ARG_PARAM2 and
         * ARG_PARAM3, in that order. Because they live in the arguments bundle, they are still
         * there when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Int, param3: Int) =
            BeneficiaryAccountTransferFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putInt(ARG_PARAM2, param2)
                    putInt(ARG_PARAM3, param3)
                }
            }
    }
}
