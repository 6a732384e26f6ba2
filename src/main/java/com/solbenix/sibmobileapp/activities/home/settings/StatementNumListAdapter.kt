/*
 * Shows an array of strings as selectable rows in a RecyclerView for BankStatementActivity,
 * highlighting one row at a time. A tap records the row's index, passes that row's string to the
 * activity's onItemNumClicked, and calls notifyDataSetChanged. Every row is then rebound, so only
 * the new selection gets the selected background and white text. The context used for colours is
 * captured in onCreateViewHolder, which RecyclerView calls before any bind.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity
import com.solbenix.sibmobileapp.databinding.TransactionCountItemBinding

class StatementNumListAdapter(listener: BankStatementActivity) : RecyclerView.Adapter<StatementNumListViewHolder>() {
    private var items: Array<String>? = null
    private val listener: BankStatementActivity
    var context: Context? = null
    /**
     * Starts at 2, so the third row is highlighted before any tap; with fewer than three items, no
     * row is highlighted. setItems and clearItems leave this index unchanged.
     */
    var selectedItemIndex = 2

    init {
        this.listener = listener
    }

    interface ItemListener {
        fun onItemNumClicked(count: String?)
    }

    private fun selectItem(index: Int, view: View) {
        selectedItemIndex = index
        listener.onItemNumClicked(items!![index])
        // A full rebind is needed because both the previously selected row and the new one change
        // their background and colour.
        notifyDataSetChanged()
    }

    fun clearItems() {
        items = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Null items, as after clearItems, count as an empty list, so RecyclerView binds nothing.
        return if (items == null) 0 else items!!.size
    }

    fun setItems(data: Array<String>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: StatementNumListViewHolder, position: Int) {
        if (itemCount > 0) {
            viewHolder.txtTransCount.text = items!![position]
            // The click lambda captures the position from this bind; every data change calls
            // notifyDataSetChanged, which rebinds all rows, so the captured position stays
            // current.
            viewHolder.llTransCount.setOnClickListener { selectItem(position, it) }
            if (selectedItemIndex == position) {
                viewHolder.llTransCount.setBackgroundResource(R.drawable.transaction_count_item_selected_background)
                viewHolder.txtTransCount.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
            } else {
                viewHolder.llTransCount.setBackgroundResource(R.drawable.transaction_count_item_background)
                viewHolder.txtTransCount.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.primaryTextColor
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatementNumListViewHolder {
        context = parent.context
        val binding = TransactionCountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatementNumListViewHolder(binding)
    }
}
