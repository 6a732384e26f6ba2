/*
 * Shows the signed-in user's profile, read from the SuperApplication singleton and the first
 * stored account, and lets only the email be edited. onCreate fills the fields, locks the gender
 * controls and attaches one ProfileClickListener per action, each picked by an integer id. Editing
 * the email takes three steps. The end icon unlocks the field and records previousEmail. The
 * update button compares that value with the trimmed newEmail, validates it and sends it through
 * the view model. observeInfoUpdate then handles the result, and on success it writes newEmail
 * back to the application.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.viewmodels.LoginViewModel
import com.solbenix.sibmobileapp.databinding.ActivityProfileBinding
import com.solbenix.sibmobileapp.utils.GetEntities
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity()
{
    /**
     * Set when the edit icon is tapped, so that the update action can tell whether the text
     * actually changed.
     */
    private var previousEmail: String?=null
    /**
     * Holds the entered text with spaces removed. The success observer later copies it into the
     * application's email.
     */
    private var newEmail: String?=null
    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var binding:ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding= ActivityProfileBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()


        binding.toolbar.toolbarTitle.text=getString(R.string.profile_setting)

        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)

            true
        }

        // Id 0 makes any tap on the toolbar close this screen.
        binding.toolbar.generalToolbar.setOnClickListener(ProfileClickListener(this, 0))

        val application= SuperApplication.get()
        val birthDate = application.birthdate
        val email=application.email


        if(!email.isNullOrEmpty())
            binding.email.setText(email)

        // Null and empty birthdates both skip this block, so the field keeps its layout default.
        if(birthDate?.isNotEmpty() == true)
        {
            Log.d("birthdate:::",birthDate)

            val birthDateFormatted=convertDatetimeToDate(birthDate)
            binding.birthdate.setText(birthDateFormatted)
        }

        val accounts=  GetEntities.loadAccounts(this)

        if(accounts.isNotEmpty())
            // Only the first account's owner name is shown. With no accounts, the field is left
            // unchanged.
            binding.userName.setText(accounts[0].accountOwnerName)

        val gender=application.gender

        // Any gender value other than exactly "MALE" or "FEMALE" leaves both buttons unchecked.
        if(gender != null)
        {
            if(gender=="MALE")
                binding.genderRadioB.check(R.id.maleButton)
            else if(gender=="FEMALE")
                binding.genderRadioB.check(R.id.femaleButton)
        }

        // Gender is display-only, so the group and both buttons are disabled after the check.
        binding.genderRadioB.isEnabled=false
        binding.femaleButton.isEnabled=false
        binding.maleButton.isEnabled=false



        if(application.usersAddress!=null)
        binding.address.setText(application.usersAddress)

        binding.changePasswordButton.setOnClickListener(ProfileClickListener(this, 1))

        binding.emailLayout.setEndIconOnClickListener(ProfileClickListener(this, 2))

        binding.updateEmail.setOnClickListener(ProfileClickListener(this, 3))
    }

    /**
     * Parses with the pattern yyyy-MM-dd and formats back with the same pattern. parse reads from
     * the start and ignores trailing text, so "1990-05-17T08:00:00" becomes "1990-05-17". The
     * default lenient parsing rolls "1990-13-01" over to "1991-01-01". Input whose start does not
     * match throws ParseException.
     */
    private fun convertDatetimeToDate(dateString:String):String
    {
        val formatter:DateFormat = SimpleDateFormat("yyyy-MM-dd")

        val date:Date = formatter.parse(dateString)

        return formatter.format(date)

    }
    private fun observeInfoUpdate(){
        // Reacts to the result of the request sent by listener id 3. Both outcomes remove the
        // loading overlay and reset the view model's live data.
        viewModel.updateProfile.observe(this){ profileResponse ->
            when(profileResponse.status){
                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    // Language value 1 selects the Arabic message. Every other value shows the
                    // English one. A missing error body shows an empty string.
                    if (SuperApplication.get().language != 1)
                        HelperFunctions.showErrorMessage(profileResponse.errorResponse?.errorMessageEn.orEmpty(), this, layoutInflater)
                    else
                        HelperFunctions.showErrorMessage(profileResponse.errorResponse?.errorMessageAr.orEmpty(),this,layoutInflater)

                    //clear the live data
                    viewModel.emptyLiveData()
                }
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    // Locks the field and the button again, matching the state before the edit
                    // icon was tapped.
                    binding.email.isEnabled=false
                    binding.updateEmail.isEnabled=false
                    SuperApplication.get().email=newEmail
                    Toast.makeText(this,R.string.email_updated_success,Toast.LENGTH_LONG).show()
                    //clear the live data
                    viewModel.emptyLiveData()

                }
                else -> {}
            }
        }
    }

    // Handles the screen's click actions, selected by id
    private class ProfileClickListener(val activity: ProfileActivity, val id:Int): View.OnClickListener
    {
        override fun onClick(view: View?)
        {
            val intent : Intent
            // Ids are 0 for the toolbar, 1 to change the password, 2 for the email edit icon and 3
            // for the update-email button. Any other id does nothing.
            when(id)
            {
                0->activity.finish()

                1-> {
                    intent = Intent(activity,ChangePassword::class.java)
                    activity.startActivity(intent)
                }

                2->{
                    activity.binding.email.isEnabled=true
                    activity.binding.updateEmail.isEnabled=true
                    activity.binding.email.requestFocus()

                    // Snapshot taken before the user types, which the update action compares
                    // against.
                    activity.previousEmail=activity.binding.email.text.toString()
                }
                3->{
                   activity.newEmail=activity.binding.email.text.toString().replace(" ","")

                    // An unchanged address sends no request. It re-locks the field and shows a
                    // notice instead.
                    if(activity.previousEmail== activity.newEmail)
                    {
                        activity.binding.updateEmail.isEnabled=false
                        activity.binding.email.isEnabled=false
                        Toast.makeText(activity,R.string.no_update_message,Toast.LENGTH_LONG).show()
                    }
                    else {
                        // The request goes out only when both the empty check and the email-format
                        // check pass.
                        if (Validation.checkNotEmpty(
                                activity,
                                activity.newEmail,
                                R.string.email_validation,
                                activity.layoutInflater
                            )){
                            //check the validation of email:
                            if (Validation.checkEmail(activity, activity.newEmail!!))
                            {
                                // The body carries the email together with a random "requestId".
                                val json= JsonObject()
                                json.addProperty("requestId", UUID.randomUUID().toString())
                                json.addProperty("email",activity.newEmail)
                                //call api action to save the email:
                                HelperFunctions.showBlurLoading(activity.binding.blurView, activity.window, activity.binding.loadingLottie.loadingLottie)
                                // The overlay shown just above is removed by observeInfoUpdate in
                                // either outcome.
                                activity.viewModel.updateProfile(json)
                                // Observation starts only after the request is sent, so the
                                // observer receives this update's result.
                                activity.observeInfoUpdate()
                            }
                        }
                    }
                }
                else->{}
            }

        }

    }



    /**
     * Forwards every touch or key interaction on this screen to
     * SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {

        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

}
