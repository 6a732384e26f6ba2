/*
 * Holds the count text view and its enclosing LinearLayout from a TransactionCountItemBinding row,
 * so StatementNumListAdapter can set their text, colours, background and click listener.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.TransactionCountItemBinding

class StatementNumListViewHolder(val view: TransactionCountItemBinding) : RecyclerView.ViewHolder(view.root) {
    val txtTransCount: TextView = view.txtTransCount
    val llTransCount: LinearLayout = view.llTransCount

}
