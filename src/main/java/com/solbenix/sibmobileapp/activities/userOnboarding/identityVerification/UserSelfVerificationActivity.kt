/*
 * Shows identity document details passed in the launching intent under the "userDetails" key,
 * spread over a two-step screen. onCreate fills every field from the UserKycDetails object, then
 * wires two buttons. identityButton hides step1 and shows step2. finishBt reports a positive
 * verification to the SuperApplication instance and closes the activity.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification

import android.os.Bundle
import android.view.View

import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.responses.UserKycDetails
import com.solbenix.sibmobileapp.databinding.ActivityUserSelfVerificationBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserSelfVerificationActivity : Hilt_UserSelfVerificationActivity() {
    private var registrationId: String? = null
    private lateinit var binding: ActivityUserSelfVerificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSelfVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registrationId = SuperApplication.get().registrationId

        // This is null when the intent has no such extra; fields with an ?: fallback then show
        // empty text.
        val userKycDetails = HelperFunctions.getSerializable(intent, "userDetails", UserKycDetails::class.java)

        binding.fullEnglishName.setText(userKycDetails?.fullName ?: "")
        binding.fullArabicName.setText(userKycDetails?.arabicName ?: "")
        binding.genderText.setText(userKycDetails?.gender ?: "")
        binding.passportidText.setText(userKycDetails?.documentNumber)
        binding.placeOfBirthText.setText(userKycDetails?.placeOfBirth ?: "")
        // Dates arrive with a time part and timezone suffix; only the date is shown
        binding.dateOfBirthText.setText(
            userKycDetails?.dateOfBirth?.replace("00:00:00", "")?.replace("CAST", "")?.replace("CAT", "")
        )
        // This gets the same stripping as the birth date. Nothing is trimmed, so spaces around the
        // removed parts stay in the shown text.
        binding.documentExpDate.setText(
            userKycDetails?.idExpiryDate?.replace("00:00:00", "")?.replace("CAST", "")?.replace("CAT", ""))
        binding.documentIssuer.setText(userKycDetails?.issuer ?: "")
        binding.nationalIdText.setText(userKycDetails?.identityNumber ?: "")
        binding.nationalityText.setText(userKycDetails?.nationality ?: "")
        binding.documentType.setText(userKycDetails?.documentType ?: "")
        binding.documentIssuanceDate.setText(
            userKycDetails?.idIssuanceDate?.replace("00:00:00", "")?.replace("CAST", "")?.replace("CAT", "")
        )

        binding.identityButton.setOnClickListener { showSecondStep() }
        binding.finishBt.setOnClickListener { confirmVerification() }
    }

    /**
     * The switch is one-way, since nothing here makes step1 visible again.
     */
    private fun showSecondStep() {
        binding.step2.visibility = View.VISIBLE
        binding.step1.visibility = View.GONE
    }

    /**
     * The flag is passed to the application-wide instance before finish(), so it is already
     * recorded when this activity closes.
     */
    private fun confirmVerification() {
        SuperApplication.get().identifyVerification(true)
        finish()
    }
}
