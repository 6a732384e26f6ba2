/*
 * Shows a failure screen for an ErrorResponse passed as a JSON string in the launching intent, and
 * decides where the user goes next. onCreate parses the extra with Gson and picks the Arabic or
 * English message from the application language. It then switches the layout into one of two
 * modes: session timeout for codes in AppConstants.JWT_ERROR_CODES, which also clears stored
 * preferences and tables, or failed transaction for any other code. The finish button repeats the
 * same code check to open LoginActivity or MainActivity, while the back gesture opens
 * MainActivity.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback

import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.models.responses.ErrorResponse
import com.solbenix.sibmobileapp.databinding.ActivityFailedResponseBinding
import com.solbenix.sibmobileapp.utils.AppConstants

import androidx.appcompat.app.AppCompatActivity

class FailedResponseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFailedResponseBinding
    /**
     * Stays null until onCreate parses the extra; onFinishButtonClick reads it again to choose the
     * destination.
     */
    private var error: ErrorResponse? = null

    /**
     * Enabled from creation, so back never returns to the previous screen: it opens MainActivity
     * and finishes this one whatever the error code.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun onFinishButtonClick(view: View) {
        // Repeats the check made in onCreate, so the button label set there ("login again" or
        // "return home") matches where the click leads.
        if (error?.errorCode in AppConstants.JWT_ERROR_CODES) {
            val intent = Intent(this, LoginActivity::class.java)
            // By this point onCreate has already cleared preferences and tables for this code, so
            // the login screen starts from an empty session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            val homeIntent = Intent(this, MainActivity::class.java)
            startActivity(homeIntent)
            finish()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailedResponseBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        val extras = intent.extras
        // When this extra is missing, neither show method runs and the layout keeps the
        // visibilities it was inflated with.
        val errorResponse = extras?.getString(AppConstants.ERROR_ENTITY)

        if (errorResponse != null)
            error = Gson().fromJson(errorResponse, ErrorResponse::class.java)

        // fromJson can still yield null, so both values are checked before any message is shown.
        if (errorResponse != null && error != null) {
            val systemLang = SuperApplication.get().language
            // A language value of 1 selects the Arabic text and any other value selects English; a
            // null message in the chosen language falls back to applicationMessage below.
            val errorMessage = if (systemLang == 1) error?.errorMessageAr else error?.errorMessageEn
            if (error?.errorCode in AppConstants.JWT_ERROR_CODES) {
                val application = SuperApplication.get()
                // The clearing happens as soon as the screen opens, before the user presses any
                // button.
                application.clearAllPreferences()
                application.clearAllTablesExceptDuplicateStatus()

                if (errorMessage != null) {
                    showTimeoutMessage(errorMessage)
                } else {
                    // If applicationMessage is also null, Kotlin's toString() on null gives the
                    // text "null".
                    showTimeoutMessage(error?.applicationMessage.toString())
                }
            } else if (errorMessage != null) {
                showFailedTransactionMessage(errorMessage)
            } else {
                showFailedTransactionMessage(error?.applicationMessage.toString())
            }
        }
        binding.finishButton.setOnClickListener { onFinishButtonClick(it) }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    /**
     * This and showTimeoutMessage are mirror images over the same six views, so the last one
     * called decides which mode is visible.
     */
    fun showFailedTransactionMessage(errorMessage: String) {
        binding.timeOutMessage.visibility = View.GONE
        binding.timeOutImage.visibility = View.GONE
        binding.timeOutOk.visibility = View.GONE
        binding.failedResponseImage.visibility = View.VISIBLE
        binding.failedResponseOops.visibility = View.VISIBLE
        binding.failedResponseMessage.visibility = View.VISIBLE
        binding.finishButton.text = getString(R.string.return_home)
        binding.failedResponseMessage.text = errorMessage
    }

    fun showTimeoutMessage(errorMessage: String) {
        binding.failedResponseImage.visibility = View.GONE
        binding.failedResponseOops.visibility = View.GONE
        binding.failedResponseMessage.visibility = View.GONE
        binding.timeOutMessage.visibility = View.VISIBLE
        binding.timeOutImage.visibility = View.VISIBLE
        binding.timeOutOk.visibility = View.VISIBLE
        binding.timeOutMessage.text = errorMessage
        binding.finishButton.text = getString(R.string.login_again)
    }
}
