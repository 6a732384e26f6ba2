/*
 * Lists a DetailsForAccount as key/value rows for the account-to-card screens. Row n pairs the
 * n-th key with the n-th value, and the row count comes from the number of keys.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.beans.DetailsForAccount
import com.solbenix.sibmobileapp.databinding.AccountDetailsItemBinding

class AccountDetailsAdapter(val detailsForAccount: DetailsForAccount) : 
    RecyclerView.Adapter<AccountDetailsViewHolder>() {

    private var context: Context? = null

    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountDetailsViewHolder {
        context = parent.context
        val itemBinding = AccountDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountDetailsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: AccountDetailsViewHolder, position: Int) {

        // The handler covers StringIndexOutOfBoundsException alone; other failures of the position
        // lookups are not handled here.
        try {
            Log.d("Details:::", detailsForAccount.keys.elementAt(position).toString())
            Log.d("Details:::", detailsForAccount.values.elementAt(position).toString())
            holder.txtKey.text = detailsForAccount.keys.elementAt(position)
            holder.txtValue.text = detailsForAccount.values.elementAt(position)

        }catch (ex:StringIndexOutOfBoundsException){
            Log.e(ex.toString(),ex.message.toString())
        }
    }

    override fun getItemCount(): Int {
        // The values are never counted, so a values collection shorter than the keys makes the
        // trailing rows fail on bind.
        return detailsForAccount.keys.size
    }
}
