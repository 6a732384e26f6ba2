/*
 * Hosts the four main pages in a view pager that only the bottom navigation bar drives, and keeps
 * the checked navigation item matched to the shown page. The binding is public so that hosted
 * fragments can reach the bottom bar and the transfer button. A back press needs a second press
 * within two seconds before the app goes to the launcher, and every user interaction is reported
 * to SuperApplication.
 */
package com.solbenix.sibmobileapp.activities.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2

import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.databinding.ActivityMainBinding

class MainActivity : Hilt_MainActivity(){
    lateinit var binding:ActivityMainBinding
    /**
     * Armed by the first back press and cleared by a delayed task 2000 ms later.
     */
    var doubleBackToExitPressedOnce: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each navigation item moves the pager to its page index; returning true marks the tapped
        // item as selected.
        binding.bottomNavigationBar.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_home -> {
                    binding.viewPager.currentItem = 0
                }
                R.id.action_support -> {
                    binding.viewPager.currentItem = 1
                }
                R.id.action_history -> {
                    binding.viewPager.currentItem = 2
                }
                R.id.action_settings -> {
                    binding.viewPager.currentItem = 3
                }
            }
            true
        }

        binding.viewPager.adapter = FragmentPageAdapter(this)
        // Mirrors page changes back to the navigation bar, so the checked item always matches the
        // page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                if(position == 0){
                    binding.bottomNavigationBar.menu.findItem(R.id.action_home).setChecked(true)
                }
                if(position == 1){
                    binding.bottomNavigationBar.menu.findItem(R.id.action_support).setChecked(true)
                }
                if(position == 2){
                    binding.bottomNavigationBar.menu.findItem(R.id.action_history).setChecked(true)
                }
                if(position == 3){
                    binding.bottomNavigationBar.menu.findItem(R.id.action_settings).setChecked(true)
                }
            }
        })
        // Swiping is disabled, so pages change only through the navigation bar.
        binding.viewPager.isUserInputEnabled = false
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Declared below onCreate but initialized when the activity is constructed, so it exists when
     * onCreate registers it. A first press shows a toast and arms the flag; a second press within
     * 2000 ms sends the home screen intent instead of finishing this activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (doubleBackToExitPressedOnce) {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                startActivity(homeIntent)
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(applicationContext, getString(R.string.exit_confirmation_message), Toast.LENGTH_SHORT).show()
            val handler = Handler()
            handler.postDelayed({
                doubleBackToExitPressedOnce = false
            }, 2000)
        }
    }
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

}
