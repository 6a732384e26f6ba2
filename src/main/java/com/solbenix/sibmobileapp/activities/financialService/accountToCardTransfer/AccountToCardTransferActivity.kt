/*
 * Hosts an account-to-card transfer as two tabs, Beneficiary and Direct Account, in a ViewPager2.
 * onCreate reads a service-configuration JSON string and two positions from the launching intent.
 * It parses the JSON with Gson only to choose the toolbar title in Arabic or English, and hands
 * the raw JSON and both positions to whichever fragment a tab creates. Swiping is turned off, so
 * pages change only through the tab strip. User interactions are forwarded to SuperApplication.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.databinding.ActivityAccountToCardTransferBinding

class AccountToCardTransferActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAccountToCardTransferBinding
    /**
     * The order must match createFragment: index 0 is the beneficiary page and index 1 the
     * direct-account page.
     */
    val tabNames = listOf(
        "Beneficiary",
        "Direct Account",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountToCardTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        binding.transferToolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                // Opens MainActivity without finishing this screen.
                startActivity(Intent(this, MainActivity::class.java))
                true
            }

        // Back navigation
        binding.transferToolbar.generalToolbar.setOnClickListener {
            finish()
        }

        // Get arguments
        val arguments = intent.extras
        val serviceConfigurationsJson: String? = arguments?.getString("serviceConfigurations")
        // Bundle.getInt gives 0 for a missing key, so these are null only when the intent has no
        // extras; then the !! uses below throw.
        val servicePosition: Int? = arguments?.getInt("position")
        val subServicePosition: Int? = arguments?.getInt("subServicePosition")

        // Get serviceConfigurations from json
        val serviceConfigurationsJsonObject =
            Gson().fromJson(serviceConfigurationsJson, ServiceConfigurations::class.java)

        // change ActionBar Label / toolbar title
        binding.transferToolbar.toolbarTitle.text = when(SuperApplication.get().language){
            // Language 1 picks the Arabic name list and any other value the English one. Both are
            // indexed by servicePosition, which must lie within that list.
            1 -> serviceConfigurationsJsonObject.serviceNameAr[servicePosition!!]
            else -> serviceConfigurationsJsonObject.serviceNameEn[servicePosition!!]
        }

        // Adapter
        val adapter = object: FragmentStateAdapter(this) {
            // Must equal tabNames.size, since the mediator asks for a label for each page.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        BeneficiaryAccountToCardTransferFragment.newInstance(
                            serviceConfigurationsJson!!,
                            servicePosition!!,
                            subServicePosition!!
                        )
                    }
                    1 -> {
                        DirectAccountToCardTransferFragment.newInstance(
                            serviceConfigurationsJson!!,
                            servicePosition!!,
                            subServicePosition!!
                        )
                    }
                    else -> null!!
                }
            }
        }
        // Tabs
        binding.viewPager2.apply {
            this.adapter = adapter
            // Disables swiping between pages.
            isUserInputEnabled = false

        }
        // Attach runs after the ViewPager2 adapter is set; TabLayoutMediator requires an adapter
        // at attach time and throws without one.
        TabLayoutMediator(binding.tabLayout,binding.viewPager2) { tab, itemPosition ->
            tab.text = tabNames[itemPosition]
        }.attach()


        // The first colour is for unselected tab text and the second for the selected tab.
        binding.tabLayout.setTabTextColors(Color.parseColor("#C4C4C4"), Color.parseColor("#003649"))

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
            override fun onTabReselected(tab: TabLayout.Tab?) { }

        })
    }

    /**
     * Every touch or key event on this screen calls SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
