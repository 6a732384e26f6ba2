/*
 * Lists RequestFieldDropMenuModel options as single-choice radio rows and reports the chosen
 * option's fieldValue to a listener. setItems replaces the whole list. selectedItemIndex marks the
 * one row drawn checked and tinted. A row click updates that index, calls the listener, then
 * redraws every row so the old choice is unchecked. Rows reuse the account-inquiry item layout
 * with its CIF text hidden.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.RequestFieldDropMenuModel
import com.solbenix.sibmobileapp.databinding.AccountInquiryItemBinding
import com.solbenix.sibmobileapp.utils.gone

class FieldListAdapter(private val listener: FieldListitemListener) :
    RecyclerView.Adapter<FieldListViewHolder>() {

    private val items = ArrayList<RequestFieldDropMenuModel>()
    /**
     * Taken from the parent in onCreateViewHolder and used for the tint colour in
     * onBindViewHolder, which runs only after a holder has been created.
     */
    var context: Context? = null
    /**
     * setItems does not reset it, so a new list keeps the old index. Starting at 0 draws the first
     * row selected before any click, without calling the listener.
     */
    var selectedItemIndex: Int = 0

    fun setItems(data: List<RequestFieldDropMenuModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    private fun onOptionClick(position: Int, view: View) {
        selectedItemIndex = position
        listener.onListItemClicked(items[position].fieldValue)
        // A full refresh is needed because two rows change: the newly chosen one and the one
        // chosen before.
        notifyDataSetChanged() //Changing ui of option
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldListViewHolder {
        context = parent.context
        return FieldListViewHolder(
            AccountInquiryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: FieldListViewHolder, position: Int) {
        holder.cifView.gone()
        val systemLang = SuperApplication.get().language
        if (systemLang == 1) {
            holder.optionName.text = items[position].fieldDisplayNameAr
        } else {
            holder.optionName.text = items[position].fieldDisplayNameEn
        }
        // With selectedItemIndex 2, row 2 is enabled, checked and tinted primaryVariant; every
        // other row is disabled, unchecked and grey.
        if (selectedItemIndex == position) {
            holder.optionRadio.isEnabled = true
            holder.optionRadio.isChecked = true
            holder.optionRadio.buttonTintList =
                ColorStateList.valueOf(context!!.resources.getColor(R.color.primaryVariant))
        } else {
            holder.optionRadio.isEnabled = false
            holder.optionRadio.isChecked = false
            holder.optionRadio.buttonTintList =
                ColorStateList.valueOf(Color.parseColor("#BDBDBD"))
        }
        // The position is captured at bind time; every selection change calls
        // notifyDataSetChanged, which rebinds the rows and refreshes it.
        holder.optionItem.setOnClickListener {
            onOptionClick(position, it)
        }
    }

    /**
     * The host receives the tapped option's fieldValue, which may be null.
     */
    interface FieldListitemListener {
        fun onListItemClicked(optionValue: String?)
    }

}
