/*
 * Holds the views of one account-inquiry item row under the roles FieldListAdapter uses: the
 * clickable row container, the option label, the CIF text it hides, and the radio button.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.solbenix.sibmobileapp.databinding.AccountInquiryItemBinding

class FieldListViewHolder(val view: AccountInquiryItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val optionItem: ConstraintLayout = view.accountItem
    val optionName: TextView = view.accountType
    val cifView: TextView = view.accountCif
    val optionRadio: MaterialRadioButton = view.accountSelectionRadio
}
