/*
 * Binds a list of the user's bank accounts into RecyclerView rows, each showing the owner's name
 * in the app's current language and the account number behind a prefix string. Row taps are not
 * handled here: the Show Details button hands the row position to the clickListener supplied by
 * the owning screen, which looks up the account itself.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.databinding.BankAccountItemBinding

class AccountManagementAdapter(
    val clickListener: (Int) -> Unit,
    userAccounts: List<UsersAccounts>,
    activity: Activity
) : RecyclerView.Adapter<AccountManagementViewHolder>() {
    /**
     * Replaced as a whole by setItems; positions passed to clickListener refer to this list's
     * order.
     */
    var accounts: List<UsersAccounts> = userAccounts
    val context: Activity = activity

    override fun getItemCount(): Int {
        return accounts.size
    }

    fun setItems(items: List<UsersAccounts>) {
        accounts = items
        // notifyDataSetChanged rebinds every visible row, since no per-item difference is
        // computed.
        notifyDataSetChanged()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: AccountManagementViewHolder, position: Int) {
            // Language 0 shows the English name, anything else the Arabic one
            holder.txtName.text =
                when (SuperApplication.get().language) {
                    0 -> {
                            accounts[position].accountOwnerName
                    }
                    else -> {
                            accounts[position].accountOwnerNameAr
                    }
                }


        // The resource string and the account number are joined with nothing between them, so any
        // spacing must come from the resource.
        holder.txtAccountNo.text =
            context.getString(R.string.cif_number_bank) + accounts[position].accountNumber

        holder.showDetails.setOnClickListener{
            clickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountManagementViewHolder {
        val binding =
            BankAccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountManagementViewHolder(binding)
    }
}
