/*
 * Binds UserBeneficiary records into rows that show the alias name and display account id. A tap
 * on a row's transfer area passes that row's beneficiary to the supplied callback. setItems
 * replaces the whole list and redraws every row.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.databinding.BeneficiaryTransferItemBinding

class BeneficiaryAccountTransferAdapter(
    val clickListener: (UserBeneficiary) -> Unit,
    activity: BeneficiaryAccountTransferFragment
) : RecyclerView.Adapter<BeneficiaryAccountTransferViewHolder>() {
    /**
     * This must be assigned through setItems before the RecyclerView asks for a count. Until then
     * the lateinit is uninitialized and getItemCount throws.
     */
    lateinit var accounts: List<UserBeneficiary>
    override fun getItemCount(): Int {
        return accounts.size
    }

    fun setItems(items: List<UserBeneficiary>) {
        accounts = items
        // The list reference is kept as given, not copied. The caller's later changes to that list
        // show up on the next bind.
        notifyDataSetChanged()
    }
    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: BeneficiaryAccountTransferViewHolder, position: Int) {
        holder.accountHolderName.text = accounts[position].aliasName
        holder.accountInfo.text = accounts[position].accountIdDisplayValue
        // The lambda captures the position at bind time, so it reports whichever item sat at that
        // index when the row was bound.
        holder.accountTransfer.setOnClickListener {
            clickListener(accounts[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BeneficiaryAccountTransferViewHolder {
        var itemBinding =
            BeneficiaryTransferItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return BeneficiaryAccountTransferViewHolder(itemBinding)
    }
}
