/*
 * Shows an array of key strings as a single-choice list of radio rows and maps each known key to a
 * localized label. Callers fill the list with setItems or empty it with clearItems. A tap stores
 * the row's position in selectedItemIndex, hands the raw key to the ItemListener and rebinds every
 * row, so only the chosen row shows as checked. The Context used for labels and colours is
 * captured when a view holder is created, which happens before any row is bound.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.databinding.AccountTypeItemBinding

class StringListAdapter(private val listener: ItemListener) :
    RecyclerView.Adapter<StringListViewHolder>() {
    /**
     * Null means no data, and getItemCount then reports 0 instead of failing.
     */
    private var items: Array<String>? = null
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var selectedItemIndex: Int = 0
    var context: Context? = null

    interface ItemListener {
        /**
         * Receives the key itself, such as "PAN", not the label shown for it.
         */
        fun onItemClicked(accountType: String)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun clearItems() {
        items = null
        notifyDataSetChanged()
    }

    fun setItems(data: Array<String>) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StringListViewHolder, position: Int) {
        if (itemCount > 0) {
            val type = items?.get(position)
            // Keys other than these five set no text, so the row keeps whatever text the reused
            // holder showed before.
            when (type) {
                "ACCOUNT" -> holder.accountType.text = context?.getString(R.string.add_account)
                "PAN" -> holder.accountType.text = context?.getString(R.string.add_pan)
                "BillPayment" -> holder.accountType.text = context?.getString(R.string.bill_payment)
                "BillInquiry" -> holder.accountType.text = context?.getString(R.string.bill_Inquiry)
                "Transfer" -> holder.accountType.text = context?.getString(R.string.transfer_label)
            }

            holder.accountItem.setOnClickListener {
                selectedItemIndex = position
                listener.onItemClicked(items!![position])
                // Rebinds all rows so the row chosen before is redrawn unchecked; for example,
                // tapping row 1 of ["ACCOUNT", "PAN"] sets the index to 1, passes "PAN" to the
                // listener and turns row 0 grey.
                notifyDataSetChanged()
            }
            if (selectedItemIndex == position) {
                holder.accountSelectedRadio.apply {
                    isEnabled = true
                    isChecked = true
                }
                holder.accountType.setTextColor(ContextCompat.getColor(context!!, R.color.primary))
                holder.accountSelectedRadio.buttonTintList = ColorStateList.valueOf(
                    context!!.resources.getColor(R.color.primaryVariant)
                )
            } else {
                holder.accountSelectedRadio.apply {
                    isEnabled = false
                    isChecked = false
                }
                holder.accountType.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.greyedText
                    )
                )
                holder.accountSelectedRadio.buttonTintList =
                    ColorStateList.valueOf(Color.parseColor("#BDBDBD"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringListViewHolder {
        context = parent.context
        val viewBinding =
            AccountTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringListViewHolder(viewBinding)
    }
}
