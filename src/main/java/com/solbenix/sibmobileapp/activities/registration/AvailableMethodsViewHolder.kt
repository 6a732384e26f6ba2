/*
 * Holds one verification-method row and exposes the name label and the card whose click listener
 * the adapter sets to report the chosen method.
 */
package com.solbenix.sibmobileapp.activities.registration

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.solbenix.sibmobileapp.databinding.RowVerificationMethodBinding

class AvailableMethodsViewHolder(view: RowVerificationMethodBinding): RecyclerView.ViewHolder(view.root) {
    val methodName: TextView = view.methodName
    val methodCardView: MaterialCardView = view.methodCardView

}
