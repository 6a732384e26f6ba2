/*
 * Caches the count label and its clickable container from the row binding, so TransNumListAdapter
 * can set the text, background and colour on each bind.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.TransactionCountItemBinding

class TransNumListViewHolder(val view: TransactionCountItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val txtTransCount: TextView = view.txtTransCount
    val llTransCount: LinearLayout = view.llTransCount
}
