/*
 * Holds the text views and Show Details button of one bank-account row, looked up once from the
 * inflated binding so the adapter can rebind them without searching the view tree.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbenix.sibmobileapp.databinding.BankAccountItemBinding

class AccountManagementViewHolder (view: BankAccountItemBinding): RecyclerView.ViewHolder(view.root) {
        val txtName: TextView = view.holdername
        val txtAccountNo: TextView =view.accNumber
        val iBanText : TextView = view.iBanText
        val showDetails: MaterialButton = view.showDetails
        }
