/*
 * Shows transaction history rows in a RecyclerView from one HistoryItems object whose fields are
 * lists indexed by row position. setItems swaps the data and redraws every row. The row count
 * follows the time list, so the other lists are read at the same index and must be at least that
 * long. Each bound row gets text, a debit or credit icon and a status icon, and card taps go to
 * ItemListener with the row's position.
 */
package com.solbenix.sibmobileapp.activities.home.history

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.responses.HistoryItems
import com.solbenix.sibmobileapp.databinding.HistoryItemBinding

class HistoryAdapter(activity: Activity, private val listener: ItemListener)
    : RecyclerView.Adapter<HistoryViewHolder>() {

    interface ItemListener {
        fun onItemDetailsClicked(position: Int)
    }

    private var items: HistoryItems? = null

    override fun getItemCount(): Int {
        // Returns 0 when items or its time list is null; a time list of 4 entries gives 4 rows.
        return if(items?.time == null) 0 else items!!.time!!.size
    }

    fun setItems(items: HistoryItems?) {
        this.items = items
        // All rows rebind, since no per-item change is computed.
        notifyDataSetChanged()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // If the type list is null, Kotlin's toString on null shows the text "null".
        holder.txtService.text = items?.type?.get(position).toString()
        holder.txtDate.text = "${items?.date?.get(position)}  ${items?.time?.get(position)}"
        // A missing amount or amount list turns into the string "null" here and shows "0.0 SDG";
        // an amount of 250.0 shows "250.0 SDG".
        if (items?.amount?.get(position).toString() != "null") {
            holder.txtAmount.text = "${items?.amount?.get(position)}".plus(" SDG")
        } else {
            holder.txtAmount.text = "0.0 SDG"
        }
        val isDebit: Boolean? = items?.isDebit?.get(position)
        // A null flag gets the credit icon.
        if (isDebit == true) {
            holder.typeINOUT.setImageDrawable(
                ContextCompat.getDrawable(holder.view.root.context, R.drawable.ic_debit)
            )
        } else {
            holder.typeINOUT.setImageDrawable(
                ContextCompat.getDrawable(holder.view.root.context, R.drawable.ic_credit)
            )

        }
        // Matching is exact and case-sensitive. Any other value, including null, clears the icon
        // so a recycled row keeps no stale status.
        if (items?.status?.get(position) == "Failed") {
            holder.imgStatus.setImageDrawable(
                ContextCompat.getDrawable(holder.view.root.context, R.drawable.ic_failed)
            )

        } else if (items?.status?.get(position) == "Success"){
            holder.imgStatus.setImageDrawable(
                ContextCompat.getDrawable(holder.view.root.context, R.drawable.ic_success)
            )

        } else if (items?.status?.get(position) == "UKnown"){
            holder.imgStatus.setImageDrawable(
                ContextCompat.getDrawable(holder.view.root.context, R.drawable.ic_status_pending)
            )

        } else {
            holder.imgStatus.setImageDrawable(null)
        }

        holder.cvParent.setOnClickListener {
            // The position is captured when the row is bound, not looked up when it is clicked.
            listener.onItemDetailsClicked(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(view)
    }
}
