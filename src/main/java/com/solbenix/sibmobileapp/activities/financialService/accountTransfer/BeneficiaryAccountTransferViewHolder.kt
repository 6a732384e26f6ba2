/*
 * Caches one beneficiary row's views from its binding: the name text, the account info text, and
 * the transfer layout that the adapter makes clickable.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.BeneficiaryTransferItemBinding

class BeneficiaryAccountTransferViewHolder(view: BeneficiaryTransferItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val accountHolderName: TextView = view.textView66
    val accountInfo: TextView = view.textView6
    val accountTransfer: ConstraintLayout = view.accountTransfer
}
