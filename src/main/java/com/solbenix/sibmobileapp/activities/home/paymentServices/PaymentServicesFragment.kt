/*
 * Shows the payment service list in a RecyclerView and opens a service's screen when an item is
 * tapped. onCreateView inflates the binding. onViewCreated then loads the second service category
 * from ServicesBuilder and builds a BankingServicesAdapter with this fragment as its click
 * listener. onItemClickListener reads the tapped sub-service's first activity name and starts the
 * matching activity. It passes that activity the whole configuration as JSON, plus the position.
 */
package com.solbenix.sibmobileapp.activities.home.paymentServices

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity
import com.solbenix.sibmobileapp.activities.home.bankingservices.BankingServicesAdapter
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.databinding.FragmentPaymentServicesBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions

class PaymentServicesFragment : Fragment(), BankingServicesAdapter.serviceItemListner {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaymentServicesBinding
    /**
     * Stays null when fewer than two categories exist, which leaves the list without an adapter.
     */
    private var adapter: BankingServicesAdapter? = null
    /**
     * Initialized only inside the category-count check in onViewCreated.
     */
    private lateinit var paymentServices: ServiceConfigurations

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPaymentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemClickListener(
        serviceConfigurations: ServiceConfigurations,
        position: Int
    ) {
        serviceConfigurations.let {
            // A null sub-service or a null activity list shows the unavailable message; an empty
            // list or an out-of-range position throws instead.
            val targetActivity =
                it.subService[position]?.activityName?.get(0)
            if (targetActivity != null) {
                // Any name other than these two matches no branch, so the tap does nothing.
                when (targetActivity) {
                    "GenericActivity" -> {
                        val intent = Intent(requireContext(), GenericActivity::class.java)
                        // The whole configuration goes as a JSON string, with position sent as a
                        // separate extra.
                        intent.putExtra("serviceConfigurations", Gson().toJson(serviceConfigurations))
                        intent.putExtra("position", position)
                        startActivity(intent)
                    }

                    "AccountTransferActivity" -> {
                        val intent = Intent(requireContext(), AccountTransferActivity::class.java)
                        intent.putExtra("serviceConfigurations", Gson().toJson(serviceConfigurations))
                        intent.putExtra("position", position)
                        startActivity(intent)
                    }
                }
            } else {
                HelperFunctions.showErrorMessage(
                    getString(R.string.this_service_is_currently_unavailable_please_try_again_later),
                    requireContext(),
                    layoutInflater
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serviceCategories = ServicesBuilder.getServiceCategories(requireActivity())

        // Payment services are read from index 1, so with zero or one category nothing is shown.
        if (serviceCategories.size > 1) {
            paymentServices =
                ServicesBuilder.getMainServiceByCategory(
                    requireActivity(),
                    serviceCategories[1]!!.categoryName
                )

            adapter = BankingServicesAdapter(
                paymentServices,
                paymentServices.id.size,
                this
            )

            binding.paymentServicesRecyclerview.adapter = adapter
        }
    }
}
