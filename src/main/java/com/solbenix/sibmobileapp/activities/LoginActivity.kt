/*
 * Runs the sign-in screen. On creation it either sends an already signed-in user to the main
 * screen, or wipes stored preferences and tables and fetches a public key when none is held. A
 * login tap runs the network, CIF and password checks, then sends the encrypted password with a
 * fresh request id and the messaging token. Results then pass through a chain of observers: login
 * success leads to the service-configuration observer, which saves the configuration and opens the
 * main screen. Public-key success stores the key and starts an onboarding access-token request,
 * whose outcome sets a verification flag on the application object. While a request is pending, a
 * blur loading overlay shows and the login button is disabled.
 */
package com.solbenix.sibmobileapp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.registration.RegistrationActivity
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityLoginBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.LocaleHelper
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UUID

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Holds the CIF of the last submitted login. It is set only after all input checks pass, and
     * the device-reset dialog passes it to the forget-password screen. It stays null until a login
     * is sent.
     */
    private var usersCif: String? = null
    private val viewModel: LoginViewModel by viewModels()

    private var doubleBackToExitPressedOnce = false

    /**
     * The first back press sets the flag, shows a toast and schedules a reset 2000 ms later. A
     * second press within that window launches the home screen intent, which moves the app to the
     * background instead of finishing this activity.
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
            Toast.makeText(applicationContext , getString(R.string.exit_confirmation_message), Toast.LENGTH_SHORT).show()
            val handler = Handler()
            handler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    val superApplication: SuperApplication = SuperApplication.get()

    private var isPasswordVisible = false

    /**
     * Starts as "1" and is replaced only when the messaging token task succeeds. A login sent
     * before that task completes carries the starting value.
     */
    private var fcmToken: String = "1"


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() does not return from onCreate, so the rest of the setup below still runs on
        // this instance before it closes.
        if (SuperApplication.get().userLoggedIn){
            startActivity(Intent(this, MainActivity::class.java))
            finish()

        } else {
            // When nobody is signed in, stored preferences and every table except the
            // duplicate-status one are cleared, and the logged-in flag is reset, before a new
            // login starts.
            superApplication.clearAllPreferences()
            superApplication.clearAllTablesExceptDuplicateStatus()
            superApplication.userLoggedIn = false
        }

        // When the tutorial has been shown, the login fields appear at once. Otherwise the intro
        // text shows, and the first login tap reveals the fields.
        if (SuperApplication.get().getTutorialShown()) {
            binding.forgetpasswordbutton.visibility = View.VISIBLE
            binding.cifEditText.visibility = View.VISIBLE
            binding.passwordEditText.visibility = View.VISIBLE
            binding.logintxt.visibility = View.GONE
            binding.line.visibility = View.GONE
        } else {
            binding.forgetpasswordbutton.visibility = View.GONE
            binding.cifEditText.visibility = View.GONE
            binding.passwordEditText.visibility = View.GONE
            binding.logintxt.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
        }

        // The key is fetched only when none is stored. observePublicKey keeps the login button
        // disabled until a result arrives.
        if (SuperApplication.get().publicKey == null) {
            observePublicKey()
        }


        binding.nightTheme.setOnClickListener {
            switchThemeMode()
        }


        binding.cifEditText.setText("${SuperApplication.get().usersCIF}")
        // Language 0 means English and any other value means Arabic, so each tap flips to the
        // other one. The app context's locale is updated, and then setLocale updates this activity
        // and restarts the screen.
        binding.changeLang.setOnClickListener {
            if (SuperApplication.get().language != 0) {
                Log.d("ENGLISH_LANGUAGE Setting", "0")
                SuperApplication.get().language = 0
                LocaleHelper().setLocale(applicationContext, "en")
                setLocale(this, "en")
            } else {
                Log.d("ARABIC_LANGUAGE setting", "1")
                SuperApplication.get().language = 1
                LocaleHelper().setLocale(applicationContext, "ar")
                setLocale(this, "ar")
            }
        }

        val extras = intent.extras

        // A session-expired launch shows the message passed in the extras, or the default
        // session-expired text when none was given.
        if (extras?.getString("flag") == "session_expired") {
            val message = extras.getString("message")
            if (message != null) {
                HelperFunctions.showErrorMessage(message, this, layoutInflater)
            } else {
                val message = getString(R.string.session_expired)
                HelperFunctions.showErrorMessage(message, this, layoutInflater)
            }
        }



        binding.loginbutton.setOnClickListener {
            // Before the tutorial has been shown, the first tap only reveals the login fields
            if (!SuperApplication.get().getTutorialShown() && binding.cifEditText.visibility != View.VISIBLE) {
                binding.forgetpasswordbutton.visibility = View.VISIBLE
                binding.cifEditText.visibility = View.VISIBLE
                binding.passwordEditText.visibility = View.VISIBLE
                binding.logintxt.visibility = View.GONE
                binding.line.visibility = View.GONE
            } else {
                val cif = binding.cifEditText.text.toString()
                val password = binding.passwordEditText.text.toString()

                // The request is sent only when the network, CIF and password checks all pass. If
                // any check fails, nothing is sent and the button stays enabled.
                if (Validation.isNetworkAvailable(this, layoutInflater)) {
                    if (Validation.checkCIFNumber(this, cif, layoutInflater)) {
                        if (Validation.checkPassword(this, password, layoutInflater)) {
                            HelperFunctions.showBlurLoading(
                                binding.blurView,
                                window,
                                binding.loadingLottie.loadingLottie
                            )
                            // The button is disabled to block duplicate submissions. The login
                            // error path re-enables it, and so does the service-configuration
                            // error path after a successful login.
                            binding.loginbutton.isEnabled = false
                            usersCif = cif
                            // Only the encrypted form of the password goes into the request body.
                            val encryption = Encryption.encrypt(password)
                            val encryptedPassword = encryption.toString()
                            val requestBody = JsonObject()
                            // Each attempt gets a new random request id.
                            requestBody.addProperty("requestId", UUID.randomUUID().toString())
                            requestBody.addProperty("fcmToken", fcmToken)
                            requestBody.addProperty("cif", cif)
                            requestBody.addProperty("password", encryptedPassword)
                            // The order matters: the view model is reset, the request starts, and
                            // then observeLogin attaches. Both the success and error branches
                            // remove the observers, so repeated taps do not stack them.
                            viewModel.emptyLiveData()
                            viewModel.getLogin(requestBody)
                            observeLogin()
                        }
                    }
                }
            }
        }

        // The forget-password link finishes this screen. The register link below does not, so
        // pressing back from registration returns here.
        binding.forgetpasswordbutton.setOnClickListener {
            val myIntent = Intent(this, ForgetPasswordActivity::class.java)
            startActivity(myIntent)
            finish()
        }

        binding.registerLink.setOnClickListener {
            val myIntent = Intent(this, RegistrationActivity::class.java)
            startActivity(myIntent)
        }

        // The eye-icon touch handler is installed only when the language is 0. With any other
        // language, tapping the icon does not toggle visibility.
        if (SuperApplication.get().language == 0) {
            binding.passwordEditText.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawablesRelative is the end drawable. For example, with
                    // width = 1000 and a 48-wide icon, a release at x of 952 or more toggles
                    // visibility and consumes the event.
                    val drawableEnd = binding.passwordEditText.compoundDrawablesRelative[2]
                    if (drawableEnd != null) {
                        if (event.x >= (binding.passwordEditText.width - drawableEnd.bounds.width())) {
                            togglePasswordVisibility()
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val appVersion = "1.20.0"
        // Only the part before the first hyphen is shown. For example, "1.20.0" is shown
        // unchanged, while "1.20.0-beta" would show as "1.20.0".
        binding.appVersion.setText(java.lang.String.format(getString(R.string.application_version), appVersion.split("-")[0]))

        // The token arrives asynchronously. If the task fails, fcmToken keeps its previous value.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                fcmToken = task.result
            }
        }

    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

    /**
     * On success, the user is marked as signed in, this observer is removed and the
     * service-configuration observer takes over. The loading overlay stays until that observer
     * gets its result. A null status does nothing and leaves the observer attached.
     */
    private fun observeLogin() {
        viewModel.user.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    Log.d("SUCCESS::::", "${it.data}")
                    SuperApplication.get().userLoggedIn = true
                    viewModel.user.removeObservers(this)

                    observeServiceBuilder()
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                    binding.loginbutton.isEnabled = true
                    viewModel.user.removeObservers(this)

                    // If there is no error response, the overlay is removed and the button
                    // re-enabled, but no dialog is shown.
                    it.errorResponse?.let {
                        if (it.errorCode == "7203") { //device reset
                            if (superApplication.language != 0) {
                                showDeviceResetMessage("${it.errorMessageAr}")
                            } else {
                                showDeviceResetMessage("${it.errorMessageEn}")
                            }

                        } else {
                            // A language value other than 0 picks the Arabic message, and 0 picks
                            // the English one.
                            if (superApplication.language != 0) {
                                showErrorMessage("${it.errorMessageAr}")
                            } else {
                                showErrorMessage("${it.errorMessageEn}")
                            }

                            Log.d("LoginError:", it.toString())
                        }
                    }

                }
                null -> {}
            }
        })
    }

    /**
     * The overlay shows and the button is disabled while the key request is pending. Both the
     * success and error branches undo this, but a null status leaves them in place.
     */
    private fun observePublicKey() {
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        binding.loginbutton.isEnabled = false

        viewModel.getPublicKey.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                    // Success without data skips saving but still enables the button and starts
                    // the onboarding request.
                    it.data?.let {
                        savePublicKey(it)
                    }
                    binding.loginbutton.isEnabled = true

                    // Once the key step succeeds, an onboarding access-token request is built with
                    // a new request id and the PASSPORT document type.
                    val requestBody = JsonObject().apply {
                        this.addProperty(
                            "requestId",
                            UUID.randomUUID().toString()
                        )
                        this.addProperty("verificationDocumentType", "PASSPORT")
                    }

                    // viewModelOnboarding is a lazy viewModels() delegate, so declaring it at the
                    // end of the class is fine: it is first created here, after onCreate.
                    viewModelOnboarding.setTalbevoAccessTokenRequest(requestBody)
                    setupTalbevoAuthTokenObserver()
                }
                Resource.Status.ERROR -> {
                    binding.loginbutton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                }
                null -> {}
            }
        })
    }

    /**
     * This class only observes serviceBuilderJson and never requests it itself. Success removes
     * the overlay and leaves the button disabled, because the screen is about to close.
     */
    private fun observeServiceBuilder() {
        viewModel.serviceBuilderJson.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> { //loading done
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                    it.data?.let {

                        // The configuration is written to a file only when serviceConfigurations
                        // has at least one entry. With an empty array the write is skipped, but
                        // the main screen still opens.
                        if (it.getAsJsonArray("serviceConfigurations").size() > 0){
                            val serviceConfigJson = it.toString()
                            HelperFunctions.writeToFile(serviceConfigJson, this@LoginActivity)
                        }

                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
                Resource.Status.ERROR -> {
                    binding.loginbutton.isEnabled = true
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                }
                null -> {}
            }
        })
    }

    /**
     * The stored key changes only when the response has a publicKey field. Otherwise it stays
     * null, and the next launch fetches it again.
     */
    private fun savePublicKey(data: JsonObject) {
        if (data.has("publicKey")) {
            val publicKey = data.get("publicKey").asString
            superApplication.publicKey = publicKey
        }
    }

    /**
     * Applies the locale and its layout direction to this activity's resources, then starts a
     * fresh LoginActivity and finishes this one so the layouts inflate again in the new language.
     */
    private fun setLocale(context: Context, language: String) {
        val configuration = context.resources.configuration.apply {
            val newLocale = Locale(language)
            setLocale(newLocale)
            setLayoutDirection(newLocale)
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
        val myIntent = Intent(this, LoginActivity::class.java)
        startActivity(myIntent)
        finish()
    }

    /**
     * Shows the overlay, which either result removes. Success sets the verification flag to true.
     * An error sets it to false only for code 7211 and to true for any other code.
     */
    private fun setupTalbevoAuthTokenObserver() {
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie
        )
        viewModelOnboarding.talbevoAccessTokenResponse.observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                    viewModelOnboarding.userKycResponse.removeObservers(this)
                    SuperApplication.get().userOnboardingVerificationIsEnabled = true
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView, window,
                        binding.loadingLottie.loadingLottie
                    )
                    if (it.errorResponse?.errorCode == "7211") {
                        SuperApplication.get().userOnboardingVerificationIsEnabled = false
                    } else {
                        SuperApplication.get().userOnboardingVerificationIsEnabled = true
                    }
                }
                null -> {}
            }
        })
    }

    /**
     * An empty message falls back to the general error text. Otherwise the device-change question
     * is added on a new line after the message.
     */
    private fun showDeviceResetMessage(message: String) {
        val dialogBinding = ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(dialogBinding.root)

        val dialog = builder.create()

        if (message.isEmpty())
            dialogBinding.errorMessage.text = getString(R.string.general_error_message)
        else
            dialogBinding.errorMessage.text = message + "\n" + getString(R.string.device_change_question)

        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // Opens the forget-password screen with the CIF and the resetDeviceId flag. This screen
        // stays open underneath it.
        dialogBinding.okayButton.setOnClickListener {
            val myIntent = Intent(this, ForgetPasswordActivity::class.java)
            myIntent.putExtra("cif", usersCif)
            myIntent.putExtra("resetDeviceId", true)
            startActivity(myIntent)
            dialog.dismiss()

        }

        dialog.show()
    }

    private fun showErrorMessage(message: String) {
        val dialogBinding = ErrorMessageAlertBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        builder.setView(dialogBinding.root)

        val dialog = builder.create()

        if (message.isEmpty())
            dialogBinding.errorMessage.text = getString(R.string.general_error_message)
        else
            dialogBinding.errorMessage.text = message

        dialogBinding.errorDialogButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Only MODE_NIGHT_NO switches to night mode. Any other default, including follow-system,
     * switches to MODE_NIGHT_NO. The choice is saved and this screen is relaunched with CLEAR_TASK
     * and NEW_TASK, which clears the back stack.
     */
    private fun switchThemeMode() {
        lateinit var myIntent: Intent
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            SuperApplication.get().setThemeMode(AppCompatDelegate.MODE_NIGHT_YES, "Home");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            myIntent = Intent(this, LoginActivity::class.java)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(myIntent)
        } else {
            SuperApplication.get().setThemeMode(AppCompatDelegate.MODE_NIGHT_NO, "Home");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            myIntent = Intent(this, LoginActivity::class.java)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(myIntent)
        }
    }

    /**
     * Switches between the hidden and visible password input types according to the current flag.
     * It then puts the cursor back at the end of the text and flips the flag, so the next tap
     * reverses the change.
     */
    private fun togglePasswordVisibility() {
        if (isPasswordVisible) {
            binding.passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            binding.passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        binding.passwordEditText.setSelection(binding.passwordEditText.text.length)
        isPasswordVisible = !isPasswordVisible
    }


    private val viewModelOnboarding: OnboardingUserRegistrationViewModel by viewModels()
}
