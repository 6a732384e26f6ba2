/*
 * Renders the suggested service tiles on the home page from a ServiceConfigurations made of
 * parallel per-service lists, showing only the first homeServicesSize entries. Each tile gets a
 * localized name, an icon looked up by drawable name and a tap handler that passes the whole
 * configuration and the tile index to the listener.
 */
package com.solbenix.sibmobileapp.activities.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.databinding.ServicesItemBinding

class SuggestedServicesAdapter(
    private val homeServices: ServiceConfigurations,
    private val homeServicesSize:Int,
    private val listener:ServiceItemListener
):RecyclerView.Adapter<BankingServicesViewHolder>() {
    private lateinit var context: Context
    /**
     * The count comes from the constructor, not from the lists, so it must not exceed their
     * length; HomeFragment caps it at six.
     */
    override fun getItemCount(): Int = homeServicesSize
    override fun onBindViewHolder(holder: BankingServicesViewHolder, position: Int) {
        var serviceText: String?
        if (SuperApplication.get().getLanguage() == 0) {
            serviceText = homeServices.serviceNameEn[position]
            // English names containing a space are shown on two lines
            if(serviceText!=null && serviceText.contains(" ")){
                val words = homeServices.serviceNameEn[position]?.split(" ")
                serviceText = (words?.get(0) ?: homeServices.serviceNameEn[position]) + "\n" + (words?.get(1) ?: "")
            }
        } else {
            serviceText = homeServices.serviceNameAr[position]
        }
        holder.serviceName.text = serviceText
        // getIdentifier returns 0 when no drawable has the configured icon name.
        var drawableResourceId: Int = context.resources?.getIdentifier(homeServices.serviceIcon[position], "drawable", context.packageName)?:0
        holder.serviceImage.setImageResource(drawableResourceId)

        holder.itemHolder.setOnClickListener {
            listener.onHomeServiceClickListener(homeServices,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankingServicesViewHolder {
        // Kept for onBindViewHolder, which needs it to resolve icon names.
        context = parent.context
        val view = ServicesItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BankingServicesViewHolder(view)
    }

    interface ServiceItemListener {
        fun onHomeServiceClickListener(serviceConfigurations: ServiceConfigurations,position:Int)
    }

}
