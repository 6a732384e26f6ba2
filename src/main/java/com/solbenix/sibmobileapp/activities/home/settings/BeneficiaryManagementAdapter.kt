/*
 * Binds saved beneficiaries into RecyclerView rows showing the alias and a labelled account
 * display value. Delete taps are reported to the owning screen through clickListener, together
 * with the beneficiary's id.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.databinding.BeneficiaryManagementItemBinding

class BeneficiaryManagementAdapter(val clickListener: (id: Int,pos:Int)->Unit,
                                   activity: Activity
    ): RecyclerView.Adapter<BeneficiaryManagementViewHolder>() {
    /**
     * Must be set through setItems before the RecyclerView asks for a count or binds a row;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accounts: List<UserBeneficiary>
    val context: Activity = activity

    override fun getItemCount(): Int {
        return accounts.size
    }

    fun setItems(items: List<UserBeneficiary>) {
        accounts = items
        notifyDataSetChanged()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: BeneficiaryManagementViewHolder, position: Int) {
            holder.txtName.text = accounts[position].aliasName

            // A single space separates the resource label from accountIdDisplayValue.
            holder.txtAccountNo.text =
                context.getString(R.string.accountNobenf) + " " + accounts[position].accountIdDisplayValue

        holder.imgDelete.setOnClickListener{
            // Passes the beneficiary's id rather than its position, with 0 as the second argument.
            clickListener(accounts[position].id,0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryManagementViewHolder {
        val binding =
            BeneficiaryManagementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeneficiaryManagementViewHolder(binding)
    }
}
