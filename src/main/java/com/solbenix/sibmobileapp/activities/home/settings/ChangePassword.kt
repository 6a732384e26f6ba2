/*
 * Lets the user change their password from a settings screen. The button handler reads the three
 * input fields and runs three validations in a fixed order. Only when all pass does it show the
 * blur loading overlay, disable the button, call emptyLiveData on the view model, send the request
 * built by changePasswordRequest and start observing the result. observeChangePassword reacts to
 * the view model's changePassword stream. Success closes the screen with a toast, error shows a
 * message, and both restore the button and overlay and remove the observer.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.databinding.ActivityChangePasswordBinding
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class ChangePassword : Hilt_ChangePassword(){
    private lateinit var binding: ActivityChangePasswordBinding

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * These three fields are set from the inputs on each button press and read afterwards by
     * changePasswordRequest, so they are always filled before that method runs.
     */
    private var oldPassword: String? = null
    private var newPassword: String? = null
    private var confirmPassword: String? = null

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)
        supportActionBar?.hide()
        binding.toolbar.toolbarTitle.text = getString(R.string.change_password)
        //Back to home page
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            val homePage = Intent(this, MainActivity::class.java)
            startActivity(homePage)
            // Returning true marks the home menu click as consumed by this listener.
            true
        }

        // A click on the toolbar itself closes this screen and returns to whatever activity is
        // below it.
        binding.toolbar.generalToolbar.setOnClickListener {
            finish()
        }
        //Button
        binding.button.setOnClickListener {
            oldPassword = binding.oldPassword.text.toString()
            newPassword = binding.newPassword.text.toString()
            confirmPassword = binding.confirmPassword.text.toString()

            // Each check must pass before the next runs: old password not empty, new and confirm
            // passwords passing checkRegistrationPasswords, then new differing from old. Each
            // check receives this activity and the layout inflater, and no else branch here
            // reports a failure.
            if (Validation.checkNotEmpty(this, oldPassword, R.string.old_password_mandatory, layoutInflater)) {
                if (Validation.checkRegistrationPasswords(this, newPassword, confirmPassword, layoutInflater)) {
                    if (Validation.compareOldToNewPassword(
                            this,
                            oldPassword.toString(),
                            newPassword.toString(),
                            R.string.same_password_validation,
                            layoutInflater
                        )
                    ) {
                        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                        // The button stays disabled until the observer receives SUCCESS or ERROR,
                        // so the form cannot be resubmitted while a request is pending.
                        binding.button.isEnabled=false
                        loginViewModel.emptyLiveData()
                        loginViewModel.changePassword(changePasswordRequest())
                        observeChangePassword()
                    }
                }
            }
        }
    }

    /**
     * Each password is encrypted separately with Encryption.encrypt, and a new random UUID is sent
     * as requestId, so two presses never build identical requests. The !! operators rely on the
     * click handler having set the fields just before this call.
     */
    private fun changePasswordRequest(): JsonObject {
        val jsonObject = JsonObject()
        val encryptedOldPassword = Encryption.encrypt(oldPassword!!)
        val encryptedNewPassword = Encryption.encrypt(newPassword!!)
        val encryptedConfirmPassword = Encryption.encrypt(confirmPassword!!)
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("oldPassword", encryptedOldPassword)
        jsonObject.addProperty("newPassword", encryptedNewPassword)
        jsonObject.addProperty("confirmPassword", encryptedConfirmPassword)
        return jsonObject
    }

    private fun observeChangePassword() {
        loginViewModel.changePassword.observe(this) {
            // Any other status falls into the empty else branch, which leaves the overlay showing
            // and the button disabled until SUCCESS or ERROR arrives.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button.isEnabled=true
                    Toast.makeText(this, getString(R.string.passwor_change_success), Toast.LENGTH_SHORT).show()
                    finish()

                    //Remove observer
                    loginViewModel.changePassword.removeObservers(this@ChangePassword)
                }
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    binding.button.isEnabled=true

                    //Remove observer
                    loginViewModel.changePassword.removeObservers(this@ChangePassword)

                    // A language value of 1 picks errorMessageAr, and any other value picks
                    // errorMessageEn. A null error response or a null message becomes an empty
                    // string through orEmpty.
                    HelperFunctions.showErrorMessage(
                        if (SuperApplication.get().language == 1) it.errorResponse?.errorMessageAr.orEmpty()
                        else it.errorResponse?.errorMessageEn.orEmpty(),
                        this,
                        layoutInflater
                    )
                }

                else -> {

                }
            }
        }
    }

    /**
     * Each touch or key event on this screen is passed on to
     * SuperApplication.notifyUserInteraction after the default handling.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
