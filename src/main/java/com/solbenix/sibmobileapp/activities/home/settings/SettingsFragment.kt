/*
 * Builds the settings screen shown inside MainActivity: it inflates its view binding, hides the
 * host's action bar, bottom navigation bar and transfer button, fills in the user name and CIF
 * from saved data, and wires each row to a handler. Most handlers just start another activity.
 * Sign-out clears stored data and opens LoginActivity. The theme and language handlers change
 * app-wide settings through SuperApplication and AppCompatDelegate, then restart MainActivity so
 * the new configuration is inflated. The companion object exposes the private handlers as static
 * functions that take the fragment instance, so code outside the class can trigger the same
 * actions.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.map.MapActivity
import com.solbenix.sibmobileapp.databinding.FragmentSettingsBinding
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.LocaleHelper
import com.solbenix.sibmobileapp.utils.gone
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated; being lateinit, any read before
     * onCreateView runs throws.
     */
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Repeats the hiding done in onViewCreated on every resume, so the bar and button stay
        // hidden whenever this fragment comes back to the foreground.
        if (activity != null) {
            (activity as MainActivity?)?.binding?.bottomNavigationBar?.gone()
            (activity as MainActivity?)?.binding?.transferButton?.gone()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        (activity as MainActivity?)?.binding?.bottomNavigationBar?.gone()
        (activity as MainActivity?)?.binding?.transferButton?.gone()
        binding.toolbar.toolbarTitle.text=getString(R.string.settings_title)
        // Both the home menu item and a tap anywhere on the toolbar switch MainActivity's view
        // pager back to page 0.
        val menuItem = binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
        menuItem.setOnMenuItemClickListener { handleHomeMenuItem(it) }
        binding.toolbar.generalToolbar.setOnClickListener { handleHomeTab(it) }

        // With an empty list, both the name and the account number keep whatever text the layout
        // gives them; with several accounts, only the first owner's name is shown.
        val savedAccounts = GetEntities.loadAccounts(requireContext())
        if (savedAccounts.size > 0) {
            binding.userFullName.text = savedAccounts[0].accountOwnerName
            // The account number label shows the CIF held in SuperApplication, and only when it is
            // non-null.
            if (SuperApplication.get().usersCIF != null) {
                binding.accountNo.text = SuperApplication.get().usersCIF
            }
        }
        binding.phoneNoLayout.gone()
        binding.signOutButton.setOnClickListener { handleSignOut(it) }
        binding.profileSettings.setOnClickListener { handleProfile(it) }
        binding.generalSettingsElements.benefeciaries.setOnClickListener { handleBeneficiaries(it) }
        binding.generalSettingsElements.meters.setOnClickListener { handleBillerBeneficiaries(it) }
        binding.generalSettingsElements.accountManagement.setOnClickListener { handleBankAccountManagement(it) }
        binding.generalSettingsElements.banklocator.setOnClickListener { handleMap(it) }
        binding.darkMode.setOnClickListener { handleThemeMode(it) }
        binding.languageSwitch.setOnClickListener { handleLanguage(it) }
        // The About row is hidden, so its listener below cannot fire from a touch; openAboutUs in
        // the companion still reaches handleAboutUs.
        binding.generalSettingsElements.about.visibility=View.GONE
        binding.generalSettingsElements.about.setOnClickListener { handleAboutUs(it) }
        binding.generalSettingsElements.privacyPolicy.setOnClickListener { handlePrivacyPolicy(it) }

    }

    private fun handleHomeMenuItem(item: MenuItem): Boolean {
        (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
        // Returning true marks the menu click as consumed.
        return true
    }

    private fun handleHomeTab(view: View) {
        (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
    }



    private fun handleAboutUs(view:View) {

        val intent = Intent(activity, AboutUsActivity::class.java)
        startActivity(intent)
    }

    private fun handlePrivacyPolicy(view:View) {

        val intent = Intent(activity, PrivacyAndPolicyActivity::class.java)
        startActivity(intent)
    }



    private fun handleSignOut(view:View) {
        // Preferences and tables are cleared before LoginActivity starts, so the login screen
        // opens with no stored session data apart from the table the second call keeps.
        SuperApplication.get().clearAllPreferences()
        SuperApplication.get().clearAllTablesExceptDuplicateStatus()
        val intent = Intent(activity, LoginActivity::class.java)
        startActivity(intent)
        // Finishing the host activity removes it from the back stack, so Back from the login
        // screen does not return to settings.
        if (activity != null) activity?.finish()
    }

    private fun handleProfile(view:View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        startActivity(intent)
    }

    private fun handleBeneficiaries(view:View) {
        val intent = Intent(activity, BeneficiariesActivity::class.java)
        startActivity(intent)
    }

    private fun handleBillerBeneficiaries(view:View) {
        val intent = Intent(activity, BillerBeneficiariesActivity::class.java)
        startActivity(intent)
    }

    private fun handleBankAccountManagement(view:View) {
        val intent = Intent(activity, BankAccountManagementActivity::class.java)
        startActivity(intent)
    }

    private fun handleMap(view:View) {
        val intent = Intent(activity, MapActivity::class.java)
        startActivity(intent)
    }

    private fun handleThemeMode(view:View) {
        switchThemeMode()
    }

    private fun handleLanguage(view:View) {
        // Acts as a two-way toggle: 0 moves to 1 with Arabic, and any other value, such as 1,
        // moves to 0 with English.
        val language = SuperApplication.get().language
        //if clicked while arabic is applied then switch to english
        // else if english is applied then switch to arabic..
        if (language == 0) {
            Log.d("ARABIC_LANGUAGE setting","1")
            SuperApplication.get().language = 1
            // The locale is set twice: through LocaleHelper on the application context, then
            // through setLocale on this fragment's context, which also restarts MainActivity.
            LocaleHelper().setLocale(requireActivity().applicationContext, "ar")
            setLocale(requireContext(), "ar")
        } else {
            Log.d("ENGLISH_LANGUAGE Setting","0")
            SuperApplication.get().language = 0
            LocaleHelper().setLocale(requireActivity().applicationContext, "en")
            setLocale(requireContext(), "en")
        }
    }

//    #region Theme Functions
    private fun switchThemeMode() {
        // Only MODE_NIGHT_NO switches to night mode; any other value, for example
        // MODE_NIGHT_FOLLOW_SYSTEM, falls to the else branch and becomes MODE_NIGHT_NO.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            // The choice is stored through SuperApplication before the new mode is applied with
            // AppCompatDelegate.
            SuperApplication.get().setThemeMode(AppCompatDelegate.MODE_NIGHT_YES, "Home")
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            //to reload view so that changes apply
            val intent = Intent(requireActivity(), MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK discards the current task, so every screen in it
            // is rebuilt under the new theme rather than left in the old one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            SuperApplication.get().setThemeMode(AppCompatDelegate.MODE_NIGHT_NO, "Home")
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            //to reload view so that changes apply
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
//    #endregion



    //region Language Switch functions
    private fun setLocale(context: Context, languageCode: String?) {
        // This Configuration object comes straight from the context's resources and is changed in
        // place before being pushed with updateConfiguration.
        val config = context.resources.configuration
        config.setLocale(Locale(languageCode))
        // The layout direction follows the locale, so "ar" gives right-to-left layouts and "en"
        // gives left-to-right.
        config.setLayoutDirection(Locale(languageCode))
        // updateConfiguration is deprecated but still applies the new locale to this fragment's
        // resources.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
        // A fresh MainActivity is started and the current one is finished, so the screen is
        // inflated again with the new locale.
        val intent = Intent(requireContext(), MainActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }
    //endregion

    // The handlers SettingsFragmentClickListener calls by its action code.
    companion object {
        /**
         * Each function forwards to the matching private handler on the given fragment, so callers
         * need a live fragment instance and produce the same effects as tapping the row.
         */
        @JvmStatic fun toggleThemeMode(fragment: SettingsFragment, view: View) = fragment.handleThemeMode(view)
        @JvmStatic fun toggleLanguage(fragment: SettingsFragment, view: View) = fragment.handleLanguage(view)
        @JvmStatic fun openAboutUs(fragment: SettingsFragment, view: View) = fragment.handleAboutUs(view)
        @JvmStatic fun openPrivacyPolicy(fragment: SettingsFragment, view: View) = fragment.handlePrivacyPolicy(view)
        @JvmStatic fun goToHomeTab(fragment: SettingsFragment, view: View) = fragment.handleHomeTab(view)
        @JvmStatic fun signOut(fragment: SettingsFragment, view: View) = fragment.handleSignOut(view)
        @JvmStatic fun openProfile(fragment: SettingsFragment, view: View) = fragment.handleProfile(view)
        @JvmStatic fun openBeneficiaries(fragment: SettingsFragment, view: View) = fragment.handleBeneficiaries(view)
        @JvmStatic fun openBillerBeneficiaries(fragment: SettingsFragment, view: View) = fragment.handleBillerBeneficiaries(view)
        @JvmStatic fun openBankAccountManagement(fragment: SettingsFragment, view: View) = fragment.handleBankAccountManagement(view)
        @JvmStatic fun openMap(fragment: SettingsFragment, view: View) = fragment.handleMap(view)
    }

}
