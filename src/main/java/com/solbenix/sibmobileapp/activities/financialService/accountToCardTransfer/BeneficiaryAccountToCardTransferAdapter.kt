/*
 * Lists beneficiaries with their full name and display account identifier. Tapping a row's
 * transfer view passes that beneficiary to clickListener. setItems must run before the list is
 * laid out, because the count and every bind read the lateinit accounts.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.databinding.BeneficiaryTransferItemBinding

class BeneficiaryAccountToCardTransferAdapter(val clickListener: (UserBeneficiary) -> Unit, activity: BeneficiaryAccountToCardTransferFragment) : 
    RecyclerView.Adapter<BeneficiaryAccountTransferViewHolder>() {

    /**
     * Reading it before setItems throws UninitializedPropertyAccessException, and getItemCount
     * does so as soon as the RecyclerView asks for a count.
     */
    lateinit var accounts: List<UserBeneficiary>

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setItems(items: List<UserBeneficiary>) {
        accounts = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryAccountTransferViewHolder {

        val itemBinding = BeneficiaryTransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeneficiaryAccountTransferViewHolder(itemBinding)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: BeneficiaryAccountTransferViewHolder, position: Int) {
        holder.accountHolderName.text = accounts[position].fullName
        val txtAccountIdentifier = accounts[position].accountIdDisplayValue
        holder.accountInfo.text = txtAccountIdentifier
        // The beneficiary is looked up when the tap happens, using the position from this bind and
        // the accounts list current at that moment.
        holder.accountTransfer.setOnClickListener {
                clickListener(accounts[position])
        }
    }

    override fun getItemCount(): Int = accounts.size

}
