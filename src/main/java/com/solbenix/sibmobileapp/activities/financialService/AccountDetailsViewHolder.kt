/*
 * Holds the key and value TextViews of one inflated account-details row so the adapter can set
 * their text on each bind.
 */
package com.solbenix.sibmobileapp.activities.financialService

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.databinding.AccountDetailsItemBinding

class AccountDetailsViewHolder(val view: AccountDetailsItemBinding) : RecyclerView.ViewHolder(view.root) {

    val txtKey: TextView = view.txtKey
    val txtValue: TextView = view.txtValue


}
