/*
 * Hosts two transfer tabs, direct account and beneficiary, in a ViewPager2 linked to a TabLayout.
 * It reads a service configuration JSON string and two positions from the launching intent. Gson
 * parses the JSON here only to pick the toolbar title. The raw string and both positions go
 * unchanged to each tab's fragment factory. The toolbar's home menu item opens MainActivity, a tap
 * on the toolbar finishes this screen, and every user touch is reported to SuperApplication.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.databinding.ActivityAccountTransferBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountTransferActivity : Hilt_AccountTransferActivity() {
    private lateinit var binding: ActivityAccountTransferBinding
    /**
     * The order matches the adapter's pages: index 0 is the direct-account fragment and index 1
     * the beneficiary fragment. The tab mediator reads the entry at each page position to choose
     * the tab's localized label.
     */
    val tabNames = listOf("Direct Account", "Beneficiary")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.transferToolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                startActivity(Intent(this, MainActivity::class.java))
                true
            }

        // A tap anywhere on the toolbar view closes this activity.
        binding.transferToolbar.generalToolbar.setOnClickListener {
            finish()
        }

        val extras = intent.extras

        val serviceConfigurationJson = extras?.getString("serviceConfigurations")
        // Both positions are Int? only because extras may be null. A missing key makes
        // Bundle.getInt return 0.
        val servicePosition = extras?.getInt("position")
        val subservicePosition = extras?.getInt("subServicePosition")

        val serviceConfig = Gson().fromJson(serviceConfigurationJson,
            ServiceConfigurations::class.java)

        // Language 1 selects the Arabic name list and any other value selects the English one. The
        // service position indexes that list, and if the list itself is null the title becomes
        // null.
        binding.transferToolbar.toolbarTitle.text = if (SuperApplication.get().language == 1) {
            serviceConfig.serviceNameAr?.get(servicePosition!!)
        }else {
            serviceConfig.serviceNameEn?.get(servicePosition!!)
        }

        // Pages are created lazily. Both fragments receive the same JSON string and positions, so
        // they work from the same service entry.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> DirectAccountTransferFragment.newInstance(
                        serviceConfigurationJson!!,
                        servicePosition!!,
                        subservicePosition!!
                    )
                    1 -> BeneficiaryAccountTransferFragment.newInstance(
                        serviceConfigurationJson!!,
                        servicePosition!!,
                        subservicePosition!!
                    )
                    else -> null!!
                }
            }
        }

        // Swiping is off, so pages change only through tab taps, which the mediator turns into
        // page switches.
        binding.viewPager2.isUserInputEnabled = false

        val tabLayout = binding.tabLayout
        val viewPager2 = binding.viewPager2

        // The label is chosen by comparing the tabNames entry with "Beneficiary". Renaming that
        // entry would give both tabs the direct-account string.
        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
            if (tabNames[position] == "Beneficiary") {
                tab.setText(getString(R.string.transfer_beneficiary))
            }else{
                tab.setText(getString(R.string.transfer_direct_account))
            }
        }.attach()

        val color1: Int = Color.parseColor("#C4C4C4")
        val color2: Int = getColor(R.color.generaltextcolor)
        // The first color is used for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(color1, color2)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

    }

    /**
     * Each user interaction dispatched to this activity is passed on to
     * SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
