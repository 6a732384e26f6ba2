/*
 * Runs the registration screen, which offers either a registration form or a separate onboarding
 * flow. When onboarding verification is disabled in the application, the form is shown directly.
 * On submit, the trimmed entries go through network, CIF, phone, password and email checks in that
 * order. Only when all of them pass are the entries passed on to the privacy policy screen.
 * Pressing back always goes to the login screen.
 */
package com.solbenix.sibmobileapp.activities.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity
import com.solbenix.sibmobileapp.databinding.ActivityRegistrationBinding
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegistrationActivity : Hilt_RegistrationActivity() {
    private lateinit var binding: ActivityRegistrationBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        // Start | UI Handlers
        binding.registerOption.setOnClickListener {
            binding.optionsOnboarding.visibility = View.GONE
            binding.regForm.visibility = View.VISIBLE
        }
        binding.onboardingRegister.setOnClickListener {
            startActivity(Intent(this, UserOnboardingStepsActivity::class.java))
            // The onboarding path closes this screen, so back from onboarding does not return
            // here.
            finish()
        }
        /*End*/

        if (SuperApplication.get().userOnboardingVerificationIsEnabled == false){
            binding.onboardingRegister.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.optionsOnboarding.visibility = View.GONE
            binding.regForm.visibility = View.VISIBLE
        }
        binding.registerButton.setOnClickListener {
            // get user entries i.e.  (cifNumber, phoneNumber, email, password, confirmPassword)
            // Removing leading and trailing whitespace.
            val cif: String = binding.cifEditText.getText().toString().trim()
            val phone: String = binding.phoneNoEditText.getText().toString().trim()
            val password: String = binding.passwordEditText.getText().toString().trim()
            val confirmationPassword: String =
                binding.confirmPasswordEditText.getText().toString().trim()
            val email: String = binding.emailEditText.getText().toString().trim()

            // The first check that does not return true ends the handler, so later fields go
            // unchecked; "!= true" also counts a null result as failure.
            if (Validation.isNetworkAvailable(this, layoutInflater) != true) return@setOnClickListener
            if (Validation.checkCIFNumber(this, cif, layoutInflater) != true) return@setOnClickListener
            if (Validation.checkPhoneNumber(this, phone, layoutInflater) != true) return@setOnClickListener
            if (Validation.checkRegistrationPasswords(this, password, confirmationPassword, layoutInflater) != true) return@setOnClickListener
            if (Validation.checkEmail(this, email) != true) return@setOnClickListener

            // Open an intent with privacy policy.
            val intent = Intent(this, PrivacyAndPolicyActivity::class.java)
            intent.putExtra("cif", cif)
            intent.putExtra("phone", phone)
            intent.putExtra("email", email)
            intent.putExtra("password", password)
            intent.putExtra("confirmationPassword", confirmationPassword)
            intent.putExtra("isFromRegistration", true)
            startActivity(intent)
        }

        // Start | handle back pressed event
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // End
    }

    /**
     * Enabled from the start, so it replaces the default back action: back opens LoginActivity and
     * closes this screen instead of just popping it.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
        }

    }
}
