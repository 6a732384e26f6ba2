/*
 * Shows a user's accounts as a single-choice list. setItems replaces the list and redraws it, and
 * onBindViewHolder fills each row with the account type, number and branch in the app's language.
 * A tap stores the row index in selectedItemIndex, reports the account to the listener and redraws
 * every row so only the chosen one looks checked. The context field is set in onCreateViewHolder
 * and read during binding, so a row must be created before it is bound, which is the order
 * RecyclerView uses.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.databinding.AccountInquiryItemBinding

class AccountInquiryListAdapter(
    private val listener: AccountItemListener
) : RecyclerView.Adapter<AccountInquiryListViewHolder>() {

    private val items = ArrayList<UsersAccounts>()
    /**
     * Index of the highlighted row. It starts at 0, so the first account appears selected before
     * any tap, and neither setItems nor clearItems resets it.
     */
    var selectedItemIndex: Int = 0
    var context: Context? = null
    override fun getItemCount() = items.size

      /**
       * Only empties the backing list and makes no notify call here, so the rows already shown
       * stay until the next notify.
       */
      fun clearItems() {
        items.clear()
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * affect the rows until setItems is called again.
     */
    fun setItems(data: ArrayList<UsersAccounts>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    interface AccountItemListener {
        fun onItemAccountClicked(selectedAccount: UsersAccounts)
    }
    override fun onBindViewHolder(holder: AccountInquiryListViewHolder, position: Int) {
        if (itemCount > 0) {
            // Language code 0 shows the English account type; any other value, including null,
            // shows the Arabic one.
            if (SuperApplication.get().language != 0) {
                holder.accountType.text = items[position].accountTypeAr

            } else {
                holder.accountType.text = items[position].accountType
            }
            holder.cif.text = items[position].accountNumber
            holder.branchAccount.visibility = View.VISIBLE
            // The branch uses the same test: only code 0 shows the English branch, so null or any other
            // code shows Arabic.
            holder.branchAccount.text =
                if (SuperApplication.get().language != null && SuperApplication.get().language == 0) {
                    items[position].accountBranchEn
                } else {
                    items[position].accountBranchAr
                }

            holder.accountItem.setOnClickListener {

                // position is the value captured when this row was bound. Every tap calls
                // notifyDataSetChanged, so all rows rebind and their captured positions are
                // refreshed.
                selectedItemIndex = position
                listener.onItemAccountClicked(items[position])
                // A full redraw is needed because the previously selected row must lose its check
                // and colours. Rebinding only the tapped row would leave two rows looking checked.
                notifyDataSetChanged()
            }


            // Example: with three accounts and selectedItemIndex 1, row 1 gets an enabled, checked
            // radio and normal text colour, while rows 0 and 2 get a disabled, unchecked grey
            // radio and greyed text. Both branches set every property because holders are reused
            // and would otherwise keep an earlier row's look.
            if (selectedItemIndex == position) {
                holder.accountSelectedRadio.isEnabled = true
                holder.accountSelectedRadio.isChecked = true
                holder.accountType.setTextColor(ContextCompat.getColor(context!!, R.color.generaltextcolor))
                holder.cif.setTextColor(ContextCompat.getColor(context!!, R.color.generaltextcolor))
                holder.branchAccount.setTextColor(ContextCompat.getColor(context!!, R.color.generaltextcolor))

                holder.accountSelectedRadio.buttonTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.primaryVariant))
            } else {

                holder.accountSelectedRadio.isEnabled = false
                holder.accountSelectedRadio.isChecked = false
                holder.accountType.setTextColor(ContextCompat.getColor(context!!, R.color.greyedText))
                holder.cif.setTextColor(ContextCompat.getColor(context!!, R.color.greyedText))
                holder.branchAccount.setTextColor(ContextCompat.getColor(context!!, R.color.greyedText))
                holder.accountSelectedRadio.buttonTintList = ColorStateList.valueOf(Color.parseColor("#BDBDBD"))
            }


        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountInquiryListViewHolder {
        // Stored for the colour lookups in onBindViewHolder, which dereference it with !!.
        context = parent.context
        return AccountInquiryListViewHolder(
            AccountInquiryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
