/*
 * Holds the three views of one radio-list row, taken once from its generated binding, so
 * StringListAdapter can restyle them on every bind without looking them up again.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.solbenix.sibmobileapp.databinding.AccountTypeItemBinding

class StringListViewHolder(val view: AccountTypeItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val accountItem: LinearLayout = view.accountItem
    val accountType: TextView = view.accountType
    val accountSelectedRadio: MaterialRadioButton = view.accountSelectionRadio
}
