/*
 * Supplies the four pages of the main view pager: home, support, transaction history and settings,
 * at positions 0 to 3.
 */
package com.solbenix.sibmobileapp.activities.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solbenix.sibmobileapp.activities.home.history.TransactionHistoryFragment
import com.solbenix.sibmobileapp.activities.home.settings.SettingsFragment
import com.solbenix.sibmobileapp.activities.home.support.SupportFragment

class FragmentPageAdapter(activity: AppCompatActivity): FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> SupportFragment()
            2 -> TransactionHistoryFragment()
            3 -> SettingsFragment()
            else -> HomeFragment()
        }
    }
    override fun getItemCount(): Int = 4
}
