/*
 * Shows an array of strings as selectable count items and highlights one of them with a filled
 * background and white text. Data comes in through setItems or is dropped by clearItems. A tap
 * stores the position, passes the row's text to the history fragment's onItemNumClicked and
 * rebinds all rows so the highlight moves. The Context is captured in onCreateViewHolder, which
 * runs before any bind.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.home.history.TransactionHistoryFragment
import com.solbenix.sibmobileapp.databinding.TransactionCountItemBinding

class TransNumListAdapter(private val listener: TransactionHistoryFragment) :
    RecyclerView.Adapter<TransNumListViewHolder>() {
    private var items: Array<String>? = null
    /**
     * Starts at 2, so the third entry is highlighted before any tap; with fewer than three items,
     * no entry is highlighted.
     */
    var selectedItemIndex: Int = 2
    var context: Context? = null

    interface ItemListener {
        /**
         * The tapped row's text is passed unchanged, so the count arrives as the displayed string.
         */
        fun onItemNumClicked(count: String)
    }

    fun clearItems() {
        items = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun setItems(data: Array<String>) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TransNumListViewHolder, position: Int) {
        if (itemCount > 0) {
            holder.txtTransCount.text = items!![position]
            holder.llTransCount.setOnClickListener {
                selectedItemIndex = position
                listener.onItemNumClicked(items!![position])
                // The full rebind is what clears the old highlight, because each row's style
                // depends only on whether its position equals selectedItemIndex.
                notifyDataSetChanged()
            }
            if (selectedItemIndex == position) {
                holder.llTransCount.setBackgroundResource(
                    R.drawable.transaction_count_item_selected_background
                )
                holder.txtTransCount.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
            } else {
                holder.llTransCount.setBackgroundResource(
                    R.drawable.transaction_count_item_background
                )
                holder.txtTransCount.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.primaryTextColor
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransNumListViewHolder {
        context = parent.context
        val viewBinding =
            TransactionCountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransNumListViewHolder(viewBinding)
    }
}
