/*
 * Holds the three text views of one account card: account name, number and branch.
 */
package com.solbenix.sibmobileapp.activities.home

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.databinding.AccountItemBinding

class HomeAccountsViewHolder(view: AccountItemBinding):RecyclerView.ViewHolder(view.root) {
    val accName:TextView = view.accountName
    val accNo:TextView = view.accountNo
    val accBranch:TextView = view.branchName
}
