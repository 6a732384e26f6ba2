/*
 * Caches the views of one statement card from the generated binding. StatementAdapter can then set
 * the texts, the direction arrow and the tap handler on each bind without looking the views up
 * again.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.solbenix.sibmobileapp.databinding.StatementItemBinding

class StatementViewHolder(val view: StatementItemBinding) : RecyclerView.ViewHolder(view.root) {

    val cvParent: MaterialCardView = view.cvParent
    val imgService: ImageView = view.imageViewbeneficiary
    val txtService: TextView = view.txtService
    val txtDate: TextView = view.txtDate
    val txtAmount: TextView = view.txtAmount
    val imgStatus: ImageView = view.imgStatus
    val txtTrxNumber: TextView = view.txtTrxNumber

}
