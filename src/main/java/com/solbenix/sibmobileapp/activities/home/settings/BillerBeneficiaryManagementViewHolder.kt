/*
 * Caches the alias text, identifier text and delete icon of one biller beneficiary row, taken from
 * the shared beneficiary item binding, for BillerBeneficiaryManagementAdapter to rebind.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.BeneficiaryManagementItemBinding

class BillerBeneficiaryManagementViewHolder (view: BeneficiaryManagementItemBinding): RecyclerView.ViewHolder(view.root) {
        val txtName: TextView = view.txtName
        val txtAccountNo: TextView =view.txtAccountNo
        val imgDelete: ImageView = view.imgDelete
        }
