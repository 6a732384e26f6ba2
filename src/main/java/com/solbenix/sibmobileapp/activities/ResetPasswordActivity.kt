/*
 * Finishes a forgotten-password reset from the ids, phone number and channel list passed in the
 * launching intent. The user enters an SMS one-time code and a new password twice, which are sent
 * through LoginViewModel with both password fields encrypted. A two-minute countdown runs while
 * the code can be entered. When it ends, the code field and verify button are hidden and the user
 * can resend, either on the current channel or on one picked from a popup list. Every request
 * shows a loading overlay and disables the verify button until its observer handles SUCCESS or
 * ERROR. A successful reset, or acknowledging the error-code-1204 dialog, opens LoginActivity and
 * finishes this screen.
 */
package com.solbenix.sibmobileapp.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.registration.AvailableVerificationMethodsAdapter
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.databinding.ActivityResetPasswordBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageWithChoiceBinding
import com.solbenix.sibmobileapp.databinding.VerificationMethodsPopupBinding
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import com.solbenix.sibmobileapp.utils.bold
import com.solbenix.sibmobileapp.utils.color
import com.solbenix.sibmobileapp.utils.gone
import com.solbenix.sibmobileapp.utils.normal
import com.solbenix.sibmobileapp.utils.plus
import com.solbenix.sibmobileapp.utils.spannable
import com.solbenix.sibmobileapp.utils.underline
import com.solbenix.sibmobileapp.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity(),AvailableVerificationMethodsAdapter.ItemListener {
    private lateinit var binding: ActivityResetPasswordBinding
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Read from the intent in onCreate and sent unchanged in every verification and resend
     * request.
     */
    private var passwordResetId:String?=null
    private var cif:String?=null
    private var phoneNumber:String?=null
    /**
     * Parsed from the "otherNotificationChannels" extra, then copied as strings into
     * notificationChannels for the channel popup.
     */
    private var otherNotificationChannels:JSONArray=JSONArray()
    /**
     * Holds the one running countdown. refreshTimer cancels it before replacing it, and onDestroy
     * cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var notificationChannels: ArrayList<String> = ArrayList<String>()
    private lateinit var adapter: AvailableVerificationMethodsAdapter
    /**
     * Channel id sent with resend requests. It starts from the "channelId" extra, and
     * onMethodClicked overwrites it, so a later resendsms tap reuses the last picked channel.
     */
    private var selectedChannel:String?=null
    /**
     * The popup binding and alertDialog are built once in onCreate and reused each time the
     * other-channel option is tapped.
     */
    private lateinit var methodsPopUp: VerificationMethodsPopupBinding
    private lateinit var alertDialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        passwordResetId=intent.extras?.getString("passwordResetId")
        cif=intent.extras?.getString("cif")
        phoneNumber=intent.extras?.getString("phoneNumber")
        val otherNotificationChannelsString:String?=intent.extras?.getString("otherNotificationChannels")
        selectedChannel=intent.extras?.getString("channelId")
        otherNotificationChannels= JSONArray(otherNotificationChannelsString)
        convertToArrayList(otherNotificationChannels)
        adapter= AvailableVerificationMethodsAdapter(this)
        methodsPopUp= VerificationMethodsPopupBinding.inflate(layoutInflater)
        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        alertDialogBuilder.setView(methodsPopUp.root)
        alertDialog = alertDialogBuilder.create()
        // finish() is called when any of the three required extras is null.
        if (passwordResetId!=null&&cif!=null&&phoneNumber!=null)
        {

        }
        else{
            finish()
        }


        // Shows the OTP description, a line break, then the phone number in bold and underlined,
        // both in generaltextcolor.
        binding.otpDetails.text = spannable {
            color(
                ContextCompat.getColor(
                    this,
                    R.color.generaltextcolor
                ), normal(getString(R.string.otp_description))
            ).plus(normal("\n")).plus(
                color(
                    ContextCompat.getColor(
                        this,
                        R.color.generaltextcolor
                    ), underline(bold(phoneNumber!!))
                )
            )
        }
        // The countdown starts as soon as the screen is created, so the two-minute window counts
        // from opening the screen.
        startTimer()
        binding.verificationButton.setOnClickListener{
            val smsOtp=binding.otpView.text.toString()
            // A fresh UUID for each tap is sent as requestId.
            val passwordRequestUUID: UUID = UUID.randomUUID()
            val password:String=binding.passwordEditText.text.toString()
            val confirmPassword:String=binding.confirmPasswordEditText.text.toString()
            Log.d("testOtpLength::","${binding.otpView.itemCount}")
            // The checks are nested, network then OTP length then matching passwords, so the first
            // failure stops the later checks and no request is sent.
            if (Validation.isNetworkAvailable(this,layoutInflater))
            {
               if(Validation.checkOtpLength(this,smsOtp,layoutInflater)){
                   if(Validation.checkRegistrationPasswords(this,password,confirmPassword,layoutInflater)){
                       val jsonObject = JsonObject()
                       // Each password field is encrypted separately before sending. The OTP token
                       // is sent as typed.
                       val encryptedPassword:String=Encryption.encrypt(password).toString()
                       val encryptedConfirmPassword:String=Encryption.encrypt(confirmPassword).toString()
                       jsonObject.addProperty("requestId", passwordRequestUUID.toString())
                       jsonObject.addProperty("passwordResetId", passwordResetId)
                       jsonObject.addProperty("cif", cif)
                       jsonObject.addProperty("token", smsOtp)
                       jsonObject.addProperty("password", encryptedPassword)
                       jsonObject.addProperty("confirmPassword", encryptedConfirmPassword)
                       // The overlay and the disabled button block a second submit until the
                       // observer's SUCCESS or ERROR branch re-enables the button.
                       HelperFunctions.showBlurLoading(binding.blurView,window, binding.loadingLottie.loadingLottie)
                       binding.verificationButton.isEnabled=false
                       loginViewModel.emptyLiveData()
                       loginViewModel.forgotPasswordVerification(jsonObject)
                       // A new observer is attached on each submit. The ERROR branch removes all
                       // observers on this LiveData, and the SUCCESS branch leaves the screen.
                       observeVerification()
               }
            }
        }
        }
        // Resends on the current selectedChannel without opening the popup.
        binding.resendsms.setOnClickListener {
            resendFunction()
        }
        // Adapter and layout manager are reassigned on each tap, and the list is refilled from
        // notificationChannels before the dialog is shown.
        binding.resendInOtherChannel.setOnClickListener {
            methodsPopUp.methodsRecyclerview.adapter=adapter
            methodsPopUp.methodsRecyclerview.layoutManager=
                LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false)
            adapter.setItems(notificationChannels)
            alertDialog.show()
        }
    }

    /**
     * Runs 2 * 60 * 1000 = 120000 ms, ticking every 1000 ms, while resendTokenButton shows the
     * remaining time.
     */
    private fun startTimer(){
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled=true
        countDownTimer = object : CountDownTimer(2 * 60 * 1000.toLong(), 1000) {
            // On expiry the countdown button is disabled, OTP entry and verify are hidden, and
            // both resend options appear, so only a resend can bring code entry back.
            override fun onFinish() {
                binding.resendTokenButton.isEnabled=false
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                binding.resendInOtherChannel.visible()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Hours are fixed as "00". For example, 95000 ms left gives 1 minute and 95 % 60 =
                // 35 seconds, which shows "00 : 01 : 35".
                binding.resendTokenButton.setText(
                    String.format(
                        Locale.getDefault(),
                        "00 : %02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                )
            }
        }.start()
    }
    private fun observeVerification(){
        loginViewModel.forgotPasswordVerificationResponse.observe(this) {

            // Statuses other than SUCCESS and ERROR fall into the empty branch, so the overlay
            // stays up.
            when(it.status){
                Resource.Status.SUCCESS->{
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    binding.verificationButton.isEnabled=true
                    Toast.makeText(this,resources.getString(R.string.passwor_change_success), Toast.LENGTH_LONG).show()
                    startActivity(Intent(this,LoginActivity::class.java))
                    this.finish()
                }
                Resource.Status.ERROR->{
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    // The OTP field is cleared, so the next attempt needs the code typed again,
                    // while the password fields keep their text.
                    binding.otpView.setText("")
                    binding.verificationButton.isEnabled=true
                    // Removing observers here stops the next submit from stacking a second
                    // observer on the same LiveData.
                    loginViewModel.forgotPasswordVerificationResponse.removeObservers(this)
                    // Error code "1204" goes to the blocking dialog that leads back to login. Any
                    // other error shows a message and keeps the user on this screen.
                    if(it.errorResponse?.errorCode=="1204")
                    {
                        // Here any language value other than 0 selects the Arabic message.
                        if (SuperApplication.get().getLanguage()!=0){
                            showOTPTriesLimitError(it.errorResponse?.errorMessageAr.toString())
                        }
                        else{
                            showOTPTriesLimitError(it.errorResponse?.errorMessageEn.toString())
                        }
                    }
                    else{
                        // Here only language value 1 selects the Arabic message. Otherwise a null
                        // English message becomes an empty string.
                        val errorMessage:String=
                            if (SuperApplication.get().getLanguage()==1){
                                it.errorResponse?.errorMessageAr.toString()
                            }
                            else{
                                it.errorResponse?.errorMessageEn.orEmpty()
                            }
                        HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                    }
                }
                else->{

                }
            }
        }
    }
    /**
     * Builds a one-button dialog. An empty msg falls back to general_error_message, and tapping
     * okay dismisses it, opens LoginActivity and finishes this screen.
     */
    private fun showOTPTriesLimitError(msg:String){
        val errorMessageBinding=ErrorMessageWithChoiceBinding.inflate(layoutInflater)
        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
        alertDialogBuilder.setView(errorMessageBinding.root)
        val alertDialog = alertDialogBuilder.create()
        if (msg.isEmpty()){
            errorMessageBinding.errorMessage.text=getString(R.string.general_error_message)
        }
        else{
            errorMessageBinding.errorMessage.text=msg
        }
        // With cancel hidden, tapping okay is the only button action, and it leaves this screen.
        errorMessageBinding.cancelButton.gone()
        errorMessageBinding.okayButton.setOnClickListener {
            alertDialog.dismiss()
             startActivity(Intent(this,LoginActivity::class.java))
            this.finish()
        }
        alertDialog.show()
    }
    private fun observeResendToken(){
        // Earlier observers are removed first, so repeated resends keep a single observer on
        // resendForgotPasswordToken.
        loginViewModel.resendForgotPasswordToken.removeObservers(this)
        loginViewModel.resendForgotPasswordToken.observe(this) {
            when(it.status){
                Resource.Status.SUCCESS->{
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    binding.verificationButton.isEnabled=true
                    // Only a successful resend restores code entry and restarts the two-minute
                    // countdown.
                    refreshTimer()
                }
                Resource.Status.ERROR->{
                    HelperFunctions.removeBlurLoading(binding.blurView,window,binding.loadingLottie.loadingLottie)
                    // On error the expired-state views stay as they are, so the resend options
                    // remain visible for another try.
                    binding.verificationButton.isEnabled=true
                    val errorMessage:String=
                        if (SuperApplication.get().getLanguage()==1){
                            it.errorResponse?.errorMessageAr.toString()
                        }
                        else{
                            it.errorResponse?.errorMessageEn.orEmpty()
                        }
                    HelperFunctions.showErrorMessage(errorMessage,this,layoutInflater)
                }
                else->{

                }
            }
        }
    }
    /**
     * Reverses the views that onFinish changed, then cancels any running countdown before starting
     * a new one, so two timers never write to the same views.
     */
    private fun refreshTimer(){
        binding.resendTokenButton.visible()
        binding.resendTokenButton.isEnabled=true
        binding.otpView.visible()
        binding.verificationButton.visible()
        binding.resendsms.gone()
        binding.resendInOtherChannel.gone()
        countDownTimer?.cancel()
        // The same 120000 ms countdown and text format as startTimer.
        countDownTimer = object : CountDownTimer(2 * 60 * 1000.toLong(), 1000) {
            override fun onFinish() {
                binding.resendTokenButton.isEnabled=false
                binding.otpView.gone()
                binding.verificationButton.gone()
                binding.resendsms.visible()
                binding.resendInOtherChannel.visible()

            }

            override fun onTick(millisUntilFinished: Long) {
                binding.resendTokenButton.setText(
                    String.format(
                        Locale.getDefault(),
                        "00 : %02d : %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                )
            }
        }.start()


    }
    /**
     * Each resend gets its own requestId and carries selectedChannel, which may be null if the
     * intent had no "channelId" and no channel was picked.
     */
    private fun resendFunction(){
        val resendUUID: UUID = UUID.randomUUID()
        val jsonObject= JsonObject()
        jsonObject.addProperty("requestId", resendUUID.toString())
        jsonObject.addProperty("passwordResetId", passwordResetId)
        jsonObject.addProperty("cif", cif)
        // Gson addProperty accepts a null String here.
        jsonObject.addProperty("channelId", selectedChannel)
        HelperFunctions.showBlurLoading(binding.blurView,window, binding.loadingLottie.loadingLottie)
        binding.verificationButton.isEnabled=false
        loginViewModel.emptyLiveData()
        loginViewModel.resendForgotPasswordToken(jsonObject)
        observeResendToken()
    }

    /**
     * The picked name is stored before resendFunction reads selectedChannel, so the request goes
     * to the new channel and later resendsms taps use it too.
     */
    override fun onMethodClicked(name: String) {
        selectedChannel=name
        resendFunction()
        alertDialog.dismiss()
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching binding views after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Clears the list first, so calling this again replaces the entries instead of appending
     * duplicates.
     */
    private fun convertToArrayList(jsonArray:JSONArray?) {
        notificationChannels.clear()
        if (jsonArray != null) {
            // For an empty array the range 0..-1 has no elements, so the list stays empty.
            for (i in 0..jsonArray.length()-1) {
                notificationChannels.add(jsonArray.getString(i))
            }
        }
    }
}
