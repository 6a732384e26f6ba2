/*
 * Shows the user's saved beneficiaries of type "PAN", lets the user narrow them by alias, and
 * opens the transfer details screen for the one tapped. newInstance packs a service configuration
 * string and two positions into the arguments, and onViewCreated reads them back before building
 * the list. The adapter gets the full beneficiary list first, and a text watcher then swaps in a
 * filtered list or the full one as the query changes. A tap starts TransferDetailsActivity with
 * the service context and the chosen beneficiary's number, type and alias.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.databinding.FragmentBeneficiaryAccountTransferBinding
import com.solbenix.sibmobileapp.utils.GetEntities

class BeneficiaryAccountToCardTransferFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var position: Int? = null
    private var serviceConfig: String? = null
    private var subServicePosition: Int? = null
    private lateinit var binding: FragmentBeneficiaryAccountTransferBinding
    private lateinit var adapter: BeneficiaryAccountToCardTransferAdapter
    private var searchAccounts = arrayListOf<UserBeneficiary>()
    private var typeBeneficiaries = arrayListOf<UserBeneficiary>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBeneficiaryAccountTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // The keys match those written by newInstance; Bundle.getInt yields 0 for a missing
            // key, so the positions are never null once arguments exist.
            serviceConfig = requireArguments().getString("param1")
            position = requireArguments().getInt("param2")
            subServicePosition = requireArguments().getInt("param3")
        }

        // The lambda receives the tapped UserBeneficiary as it, so each extra below describes that
        // row.
        adapter = BeneficiaryAccountToCardTransferAdapter({
            val intent = Intent(requireContext(), TransferDetailsActivity::class.java)
            intent.putExtra("serviceConfig", serviceConfig)
            intent.putExtra("position", position)
            intent.putExtra("subServicePosition", subServicePosition)
            // These key names are the same ones DirectAccountToCardTransferFragment sends. Only
            // this flow adds the alias and the "benefeciaryAccount" flag, and "accountToCard" is
            // "beneficiary" here but "direct" there.
            intent.putExtra("benefeciaryAccountNumber", it.accountIdDisplayValue)
            intent.putExtra("benefeciaryAccountType", it.accountType)
            intent.putExtra("benefeciaryAccountName", it.aliasName)
            intent.putExtra("benefeciaryAccount", true)
            intent.putExtra("accountToCard", "beneficiary")

            startActivity(intent)


        }, this)

        // Wrapping in ArrayList gives the fragment a mutable list of its own; it stays the
        // unfiltered source for every search.
        typeBeneficiaries = ArrayList(
            GetEntities.loadTypeBeneficiaries(requireContext(), "PAN")
        )
        binding.beneficiaryAccountTransferRecyclerview.adapter = adapter
        adapter.setItems(typeBeneficiaries)

        binding.searchAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Matches are rebuilt from scratch on every edit, so results from an earlier query
                // never linger.
                searchAccounts.clear()
                // Both the query and each alias are lowercased, so matching ignores case: typing
                // "SAL" finds an alias "My Salary" because "my salary" contains "sal".
                val value = binding.searchAccount.text.toString().lowercase()
                if (!value.equals("")) {
                    typeBeneficiaries?.let {
                        for (account in it) {
                            // A beneficiary with a null or empty alias can never match a non-empty
                            // query.
                            account.aliasName?.let {
                                if (it.isNotEmpty()) {
                                    val it = it.lowercase()
                                    if (it.contains(
                                            value
                                        )
                                    ) {
                                        searchAccounts.add(account)
                                    }
                                }
                            }
                        }
                    }
                    adapter.setItems(searchAccounts)
                } else {
                    // Clearing the query restores the complete list.
                    adapter.setItems(typeBeneficiaries)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Int, param3: Int) =
            BeneficiaryAccountToCardTransferFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("param2", param2)
                    putInt("param3", param3)
                }
            }
    }
}
