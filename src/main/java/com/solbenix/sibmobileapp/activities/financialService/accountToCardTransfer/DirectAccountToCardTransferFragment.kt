/*
 * Takes a card number typed twice and an amount, and opens TransferDetailsActivity for a direct
 * account-to-card transfer once all three pass validation. newInstance stores a service
 * configuration and two positions as arguments; onViewCreated restores them, hides the receiver
 * list and wires the Next button. Checks run in a fixed order: the confirmation card number, then
 * whether both entries match, then the amount. Because && short-circuits, the first failure stops
 * the later checks. The fragment also implements AccountInquiryListAdapter.AccountItemListener,
 * whose callback picks account fields by the current language.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountInquiryListAdapter
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.databinding.FragmentDirectAccountTransferBinding
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.gone

/**
 * A simple [Fragment] subclass.
 * Use the [DirectAccountToCardTransferFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DirectAccountToCardTransferFragment : Fragment(),
    AccountInquiryListAdapter.AccountItemListener {

    private lateinit var binding: FragmentDirectAccountTransferBinding
    private var serviceConfig: String? = null
    private var position: Int? = null
    private var subServicePosition: Int? = null
    /**
     * The three inputs are read from the text fields on every Next tap and kept here.
     */
    private var cardNo: String? = null
    private var confirmationCardNo: String? = null
    private var transferAmount: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDirectAccountTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemAccountClicked(selectedAccount: UsersAccounts) {
        val accountNumber = selectedAccount.fullAccountIdentifier
        val fullAccountNumber = selectedAccount.accountNumber
        val displayAccountNumber = selectedAccount.accountNumber
        // Language 0 selects the English values, anything else the Arabic ones
        val accountName =
            if (SuperApplication.get().language == 0) {
                selectedAccount.accountOwnerName
            } else {
                selectedAccount.accountOwnerNameAr
            }
        val iban = selectedAccount.iban
        val accountTypeDisplayValue =
            if (SuperApplication.get().language == 0) {
                selectedAccount.accountType
            } else {
                selectedAccount.accountTypeAr
            }


        // The currency is read in both languages instead of being chosen by language like the
        // neighbouring fields.
        val accountCurrency = selectedAccount.currencyCode
        val accountCurrencyAr = selectedAccount.currencyCodeAr
        val accountBranch =
            if (SuperApplication.get().language == 0) {
                selectedAccount.accountBranchEn
            } else {
                selectedAccount.accountBranchAr
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // The keys match the ones newInstance writes; getInt gives 0 when a key is absent.
            serviceConfig = requireArguments().getString("param1")
            position = requireArguments().getInt("param2")
            subServicePosition = requireArguments().getInt("param3")
        }



        // The card number is typed in, not picked from a list, so the receiver list in this shared
        // layout is hidden.
        binding.receiverRecyclerView.gone()

        binding.Nextbutton.setOnClickListener {
            // The inputs are read at click time, so corrections made after a failed attempt are
            // used on the next tap.
            cardNo = binding.accountCifTxt.text.toString()
            confirmationCardNo = binding.confirmCardTxt.text.toString()
            transferAmount = binding.amountText.text.toString()
            // Only the confirmation number goes through checkCard. The next check demands an
            // exact, case-sensitive match (ignoreCase is false), so a valid confirmation also
            // covers cardNo. For example, "4111" against "4112" fails there with
            // R.string.failed_to_card_confirmation.
            if (Validation.checkCard(
                    requireContext(),
                    confirmationCardNo
                ) && Validation.checkCardConfirmation(
                    requireContext(),
                    cardNo.equals(confirmationCardNo, false),
                    R.string.failed_to_card_confirmation
                ) && Validation.checkAmount(requireContext(), transferAmount, layoutInflater)
            ) {
                val intent = Intent(requireContext(), TransferDetailsActivity::class.java)
                intent.putExtra("serviceConfig", serviceConfig)
                intent.putExtra("position", position)
                intent.putExtra("subServicePosition", subServicePosition)
                intent.putExtra("benefeciaryAccountNumber", cardNo)
                // The type is fixed to "PAN", the same type string the beneficiary flow uses to
                // load its list.
                intent.putExtra("benefeciaryAccountType", "PAN")
                intent.putExtra("accountToCard", "direct")
                // Only this flow sends an amount. It travels as the raw text already accepted by
                // checkAmount.
                intent.putExtra("directToCardAmount", transferAmount)
                startActivity(intent)
            }

        }


    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Service configuration.
         * @param param2 Service position.
         * @param param3 Sub-service position.
         * @return A new instance of fragment DirectAccountToCardTransferFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Int, param3: Int) =
            DirectAccountToCardTransferFragment().apply {
                // These keys must match the ones onViewCreated reads, or the positions fall back
                // to 0.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("param2", param2)
                    putInt("param3", param3)
                }
            }
    }
}
