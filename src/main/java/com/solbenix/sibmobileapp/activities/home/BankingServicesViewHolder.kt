/*
 * Holds the views of one service tile: its name, its icon and the container that
 * SuggestedServicesAdapter attaches the tap handler to.
 */
package com.solbenix.sibmobileapp.activities.home

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.databinding.ServicesItemBinding

class BankingServicesViewHolder (view:ServicesItemBinding):RecyclerView.ViewHolder(view.root){
    val serviceName:TextView = view.serviceName
    val serviceImage:ImageView = view.serviceImage
    val itemHolder:ConstraintLayout = view.view254
}
