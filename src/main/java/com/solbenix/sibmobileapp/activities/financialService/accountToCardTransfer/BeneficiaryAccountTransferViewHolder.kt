/*
 * Holds one beneficiary row's container and its two text views, taken once from the item binding
 * so the row can be filled without further lookups.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.BeneficiaryTransferItemBinding

class BeneficiaryAccountTransferViewHolder(view: BeneficiaryTransferItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val accountTransfer: ConstraintLayout = view.accountTransfer
    /**
     * The holder name is shown in textView66 and the account details in textView6.
     */
    val accountHolderName: TextView = view.textView66
    val accountInfo: TextView = view.textView6
}
