/*
 * Keeps one service row's name text, image and container layout from a ServicesItemBinding, with
 * the binding's root as the row view.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.databinding.ServicesItemBinding

class BankingServicesViewHolder(view: ServicesItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    val serviceName: TextView = view.serviceName
    val serviceImage: ImageView = view.serviceImage
    val itemHolder: ConstraintLayout = view.view254
}
