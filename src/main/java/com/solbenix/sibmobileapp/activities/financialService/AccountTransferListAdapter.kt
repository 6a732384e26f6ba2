/*
 * Shows a single-choice list of transfer-type strings, each with a radio button. Tapping a row's
 * text stores its position in selectedItemIndex, reports it through AccountItemListener and
 * redraws every row. The redraw leaves only the selected row checked, enabled and in the normal
 * text colour, while every other row is disabled and greyed. setItems replaces the strings and
 * refreshes the list.
 */
package com.solbenix.sibmobileapp.activities.financialService

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.databinding.AccountTransferItemBinding

class AccountTransferListAdapter(private val listener: AccountItemListener) :
    RecyclerView.Adapter<AccountTransferListViewHolder>() {
    var context: Context? = null

    private val items: MutableList<String> = ArrayList()
    /**
     * Starts at 0, so the first row shows as selected once data arrives. setItems does not reset
     * it, so with index 3 and a new two-item list no row appears checked.
     */
    var selectedItemIndex = 0

    fun setItems(data: Array<String>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountTransferListViewHolder {
        // Kept for the colour lookups in onBindViewHolder, which read it with !!; a holder is
        // always created before it is bound, so it is set by then.
        context = parent.context
        val itemBinding = AccountTransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountTransferListViewHolder(itemBinding)

    }

    override fun onBindViewHolder(holder: AccountTransferListViewHolder, position: Int) {

        if (itemCount > 0) {

            holder.transferType.text = items[position]

            // The listener keeps the position from this bind. The full notifyDataSetChanged is
            // needed so the row that was selected before is redrawn as unchecked.
            holder.transferType.setOnClickListener {
                selectedItemIndex = position
                listener.onItemClicked(position)
                notifyDataSetChanged()
            }
            if (selectedItemIndex == position) {
                holder.accountSelectedRadio.isEnabled = true
                holder.accountSelectedRadio.isChecked = true
                holder.transferType.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.generaltextcolor
                    )
                )
                holder.accountSelectedRadio.buttonTintList = ColorStateList.valueOf(
                    context!!.resources.getColor(
                        R.color.generaltextcolor
                    )
                )
            } else {
                // Unselected rows get a disabled radio, so selection moves only through a tap on
                // the text.
                holder.accountSelectedRadio.isEnabled = false
                holder.accountSelectedRadio.isChecked = false
                holder.transferType.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.greyedText
                    )
                )
                holder.accountSelectedRadio.buttonTintList =
                    (ColorStateList.valueOf(Color.parseColor("#BDBDBD")))

            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Empties the list without notifying the RecyclerView, so rows already on screen stay until
     * the next refresh.
     */
    fun clearItems() {
        items.clear()
    }
    /**
     * The host implements this to learn which position was tapped.
     */
    interface AccountItemListener {
        fun onItemClicked(position: Int)
    }
}
