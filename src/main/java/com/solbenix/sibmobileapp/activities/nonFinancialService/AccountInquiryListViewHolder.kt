/*
 * Holds the views of one account row, read from the generated binding once per holder.
 * AccountInquiryListAdapter then sets their text, colours and radio state on each bind.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.solbenix.sibmobileapp.databinding.AccountInquiryItemBinding

class AccountInquiryListViewHolder(val view: AccountInquiryItemBinding) : RecyclerView.ViewHolder(view.root) {

    val accountItem: ConstraintLayout = view.accountItem
    val accountType: TextView = view.accountType
    val cif: TextView = view.accountCif
    val branchAccount: TextView = view.branchAccount
    val accountSelectedRadio: MaterialRadioButton = view.accountSelectionRadio

}
