/*
 * Lists statement transactions from one StatementItems object made of parallel lists, one per
 * field, where index n of each list describes transaction n. The row count comes from the
 * transactionNumber list, and onBindViewHolder reads the same index from type, date, amount and
 * operationSign, so those lists need to be at least as long. A tap on a row passes its position to
 * the listener.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.responses.StatementItems
import com.solbenix.sibmobileapp.databinding.StatementItemBinding

class StatementAdapter(activity: Activity, private val listener: ItemListener) : RecyclerView.Adapter<StatementViewHolder>() {
    private var items: StatementItems? = null
    override fun getItemCount(): Int {
        // A null items object or a null transactionNumber list gives 0 rows.
        return items?.transactionNumber?.size ?: 0
    }

    interface ItemListener {
        fun onItemDetailsClicked(position: Int)
    }

    fun setItems(items: StatementItems?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatementViewHolder {
        return com.solbenix.sibmobileapp.activities.nonFinancialService.StatementViewHolder(
            StatementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: StatementViewHolder, position: Int) {

        // toString turns a missing value into the text "null", which is shown as it is.
        holder.txtService.text = items?.type?.get(position).toString()
        holder.txtDate.text = items?.date?.get(position).toString()
        holder.txtTrxNumber.text = "TRX " + items?.transactionNumber?.get(position).toString()

        // toString on a missing amount yields "null", so this test catches both a null list and a
        // null entry and falls back to a zero amount.
        if (items?.amount?.get(position).toString() != "null") {
            holder.txtAmount.text = items?.amount?.get(position).toString()
        } else {
            holder.txtAmount.text = "0.0 SDG"
        }

        // Any other sign leaves the image unchanged, so a reused holder keeps the arrow of the row
        // it showed before.
        if (items?.operationSign?.get(position) == "DEBIT") {
            holder.imgStatus.setImageDrawable(AppCompatResources.getDrawable(holder.view.root.context, R.drawable.arrow_upward_alt))
        } else if (items?.operationSign?.get(position) == "CREDIT") {
            holder.imgStatus.setImageDrawable(AppCompatResources.getDrawable(holder.view.root.context, R.drawable.arrow_downward_alt))
        }

        holder.cvParent.setOnClickListener {

                listener.onItemDetailsClicked(position)

            }

    }
}
