/*
 * Shows the all-services screen, which stacks the banking services list and the payment services
 * list in two containers under one toolbar. Tapping the toolbar closes the screen, and its home
 * menu item opens MainActivity.
 */
package com.solbenix.sibmobileapp.activities.home

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.home.bankingservices.BankingServicesFragment
import com.solbenix.sibmobileapp.activities.home.paymentServices.PaymentServicesFragment
import com.solbenix.sibmobileapp.databinding.ActivityAllServicesBinding

class AllServicesActivity : Hilt_AllServicesActivity() {
    private lateinit var binding:ActivityAllServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.toolbar.toolbarTitle.text = getString(R.string.all_services)
        binding.toolbar.generalToolbar.setOnClickListener {
            finish()
        }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            return@setOnMenuItemClickListener true
        }
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores the existing ones, and adding them again would stack duplicates in each
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(false){
                add(R.id.first_half_container,BankingServicesFragment())
            }
            supportFragmentManager.commit(false){
                add(R.id.second_half_container,PaymentServicesFragment())
            }
        }

    }
}
