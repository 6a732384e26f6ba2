/*
 * Shows each key and value of a PaymentDetails as one row, with keys and values read as parallel
 * lists by the same position. Keys that name money in English or Arabic have their value
 * reformatted with digit grouping and two decimals plus " SDG". All other rows show the value
 * exactly as received.
 */
package com.solbenix.sibmobileapp.activities.payment

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.databinding.PaymentDetailsItemBinding
import java.text.DecimalFormat
import java.util.Locale

class PaymentDetailsAdapter(private val paymentDetails: PaymentDetails) :
    RecyclerView.Adapter<PaymentDetailsViewHolder>() {
    override fun getItemCount(): Int {
        // The row count comes from keys alone, so values must hold an entry for every key index
        // that onBindViewHolder reads.
        return paymentDetails.keys.size
    }

    override fun onBindViewHolder(holder: PaymentDetailsViewHolder, position: Int) {
        Log.d("paymentDetailsKeys:::", paymentDetails.keys[position])
        Log.d("paymentDetailsValue:::", paymentDetails.values[position])
        // The match is a substring test on the lowercased key, so "Total Amount" and "feesPaid"
        // both match; Locale.ROOT keeps the lowercasing free of device-locale casing rules.
        if (paymentDetails.keys[position].lowercase(Locale.ROOT).contains("amount")
            || paymentDetails.keys[position].lowercase(Locale.ROOT).contains("balance")
            || paymentDetails.keys[position].lowercase(Locale.ROOT).contains("fees")
            || paymentDetails.keys[position].lowercase(Locale.ROOT)
                .contains("الرصيد")
            || paymentDetails.keys[position].lowercase(Locale.ROOT).contains("المبلغ")
            || paymentDetails.keys[position].lowercase(Locale.ROOT).contains("الرسوم")
        ) {
            // Example: "1500.5 SDG" becomes "1500.5", parses to 1500.5 and formats as "1,500.50
            // SDG"; the separators come from the device's default locale.
            val formatter = DecimalFormat("#,##0.00")

            // Strip the currency and spaces so the value parses as a number
            val amount =
                paymentDetails.values[position].replace("SDG", "")
                    .replace(" ", "")
            // Only "SDG" and spaces are removed, so a value with any other non-numeric
            // character is shown as received.
            val cc = (amount).toBigDecimalOrNull()?.let { formatter.format(it) }
            // Falls back to the raw value when parsing fails, e.g. "1,500 SDG", whose comma is
            // left in.
            val ce = if (cc != null) cc + " SDG" else paymentDetails.values[position]

            holder.txtKey.text = paymentDetails.keys[position]
            holder.txtValue.text = ce
        } else {
            holder.txtKey.text = paymentDetails.keys[position]
            holder.txtValue.text = paymentDetails.values[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailsViewHolder {
        val binding =
            PaymentDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentDetailsViewHolder(binding)
    }
}
