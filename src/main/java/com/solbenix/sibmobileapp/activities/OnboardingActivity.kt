/*
 * Onboarding screen with three actions: go on to login, which records the tutorial as shown,
 * toggle the day or night theme, and toggle English or Arabic. Theme and language choices are
 * saved on SuperApplication first. They are then applied by restarting this screen, so its views
 * are inflated again with the new configuration.
 */
package com.solbenix.sibmobileapp.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.databinding.ActivityOnboardingBinding
import com.solbenix.sibmobileapp.utils.LocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Puts the locale on the context's configuration, including right-to-left layout direction for
     * Arabic, and pushes it into this activity's resources. It then opens a fresh instance and
     * finishes this one, so the new views use the new strings.
     */
    private fun setLocale(context: Context, lang: String) {
        val myLocale = Locale(lang)
        val res: Resources = context.resources
        val conf: Configuration = res.configuration
        conf.setLocale(myLocale)
        conf.setLayoutDirection(myLocale)
        resources.updateConfiguration(conf, resources.displayMetrics)
        val refresh = Intent(this, OnboardingActivity::class.java)
        startActivity(refresh)
        finish()
    }

    // Toggles between night mode (2) and day mode (1) and restarts the screen
    private fun switchThemeMode() {
        if (AppCompatDelegate.getDefaultNightMode() == 1) {
            SuperApplication.get().setThemeMode(2, "Home")
            AppCompatDelegate.setDefaultNightMode(2)
            val intent = Intent(this, OnboardingActivity::class.java)
            // CLEAR_TASK removes this instance and everything under it, so the restarted
            // onboarding screen becomes the only activity in the task and no finish call is
            // needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            SuperApplication.get().setThemeMode(1, "Home")
            AppCompatDelegate.setDefaultNightMode(1)
            val intent = Intent(this, OnboardingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    /**
     * Any stored value other than 0, null included, switches to English and saves 0; only 0
     * switches to Arabic and saves 1. So 1 becomes 0 with "en", and 0 becomes 1 with "ar".
     */
    fun changeLanguage() {
        val applicationLanguage = SuperApplication.get().language
        if (applicationLanguage == null || applicationLanguage != 0) {
            Log.d("ENGLISH_LANGUAGE Setting", "0")
            SuperApplication.get().language = 0
            LocaleHelper().setLocale(applicationContext, "en")
            setLocale(this@OnboardingActivity, "en")
        } else {
            Log.d("ARABIC_LANGUAGE setting", "1")
            SuperApplication.get().language = 1
            LocaleHelper().setLocale(applicationContext, "ar")
            setLocale(this@OnboardingActivity, "ar")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textView13.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)

            // Saving the flag before leaving makes the splash screen send later launches straight
            // to login. Onboarding is not finished, so back returns here.
            SuperApplication.get().setTutorialShown(true)

            startActivity(intent)

        }
        binding.nightTheme.setOnClickListener {
            switchThemeMode()

        }
        binding.changeLang.setOnClickListener {
            changeLanguage()
        }
    }
}
