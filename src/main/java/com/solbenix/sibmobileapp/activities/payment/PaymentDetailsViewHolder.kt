/*
 * Holds one payment-details row and exposes its key and value text views from the binding so the
 * adapter can fill them.
 */
package com.solbenix.sibmobileapp.activities.payment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.PaymentDetailsItemBinding

class PaymentDetailsViewHolder(val view: PaymentDetailsItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val txtKey: TextView = view.txtKey
    val txtValue: TextView = view.txtValue
}
