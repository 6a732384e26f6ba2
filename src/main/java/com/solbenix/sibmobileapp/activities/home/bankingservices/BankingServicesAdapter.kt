/*
 * Fills a RecyclerView with banking service tiles from one ServiceConfigurations object, whose
 * English name, Arabic name and icon lists are read in parallel by adapter position.
 * onCreateViewHolder stores the parent's Context, which onBindViewHolder then needs to look up
 * icon drawables by name. A tile click passes the whole configuration and the tapped position to
 * the listener.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.databinding.ServicesItemBinding

class BankingServicesAdapter(private val homeServices: ServiceConfigurations,
                             private val homeServicesSize: Int,
                             private val listener: serviceItemListner) : RecyclerView.Adapter<BankingServicesViewHolder>() {

    interface serviceItemListner {
        fun onItemClickListener(serviceConfigurations: ServiceConfigurations, position: Int)
    }

    private lateinit var context: Context

    /**
     * The count comes from homeServicesSize rather than from the lists, so each list in
     * homeServices needs at least that many entries or binding throws.
     */
    override fun getItemCount(): Int {
        return (homeServicesSize)
    }

    override fun onBindViewHolder(holder: BankingServicesViewHolder, position: Int) {
        holder.serviceName.text = when (SuperApplication.get().language){
            0 ->{
                // For language 0, a name containing a space is shown on two lines using only its
                // first two words, so "Bill Payment Online" becomes "Bill\nPayment".
                if(homeServices.serviceNameEn[position]?.contains(" ") == true){
                    val splitedText = homeServices.serviceNameEn[position]?.split(" ")
                    "${splitedText?.get(0) ?: homeServices.serviceNameEn[position]}\n${splitedText?.get(1) ?: ""}"
                }else
                    homeServices.serviceNameEn[position]
            }
            1 ->{
                homeServices.serviceNameAr[position]
            }
            else ->{
                homeServices.serviceNameAr[position]
            }
        }
        // getIdentifier returns 0 when no drawable has that name.
        val resourceId: Int = context.resources
            .getIdentifier(
                homeServices.serviceIcon[position], "drawable",
                context.packageName
            )
        holder.serviceImage.setImageResource(resourceId)
        holder.itemHolder.setOnClickListener {
            listener.onItemClickListener(homeServices, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankingServicesViewHolder {
        context = parent.context
        val itemsBinding = ServicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BankingServicesViewHolder(itemsBinding)
    }
}
