/*
 * Exposes the views of one inflated history row binding as named fields that HistoryAdapter fills
 * on each bind. The binding's root is the row view that the RecyclerView recycles.
 */
package com.solbenix.sibmobileapp.activities.home.history

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.solbenix.sibmobileapp.databinding.HistoryItemBinding

class HistoryViewHolder(val view: HistoryItemBinding) : RecyclerView.ViewHolder(view.root) {
    val cvParent: MaterialCardView = view.cvParent
    /**
     * Shows the debit or credit icon chosen by HistoryAdapter.
     */
    val typeINOUT: ImageView = view.imageViewbeneficiary
    val txtService: TextView = view.txtService
    val txtDate: TextView = view.txtDate
    val txtAmount: TextView = view.txtAmount
    val imgStatus: ImageView = view.imgStatus

}
