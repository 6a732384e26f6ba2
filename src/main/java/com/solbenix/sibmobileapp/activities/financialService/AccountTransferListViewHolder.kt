/*
 * Holds the transfer-type label and the selection radio of one inflated row, which
 * AccountTransferListAdapter restyles on every bind to mark the selected item.
 */
package com.solbenix.sibmobileapp.activities.financialService

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.solbenix.sibmobileapp.databinding.AccountTransferItemBinding

class AccountTransferListViewHolder(val view: AccountTransferItemBinding) : RecyclerView.ViewHolder(view.root) {
    
    val transferType: TextView = view.transferType
    val accountSelectedRadio: MaterialRadioButton = view.accountSelectionRadio

}
