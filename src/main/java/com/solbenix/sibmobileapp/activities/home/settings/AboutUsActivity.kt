/*
 * Shows an about screen titled from R.string.about_bank: it inflates its layout by view binding,
 * hides the support action bar so the layout's own toolbar stands in, and closes from that toolbar
 * or its home menu item.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.databinding.ActivityAboutUsBinding

class AboutUsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionBar = supportActionBar
        actionBar?.hide()
        binding.toolbar.toolbarTitle.text = getString(R.string.about_bank)

        binding.toolbar.generalToolbar.setOnClickListener {
            finish()
        }

        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                finish()
                true
            }

    }

    /**
     * Android calls this whenever a key, touch or trackball event reaches the activity, and each
     * one is passed on to SuperApplication.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
