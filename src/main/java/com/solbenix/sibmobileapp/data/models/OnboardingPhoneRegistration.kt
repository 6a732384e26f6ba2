/*
 * Onboarding phone step: a required request id and a nullable mobile number.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName

data class OnboardingPhoneRegistration(
    @SerializedName("requestId") val requestId: String,
    @SerializedName("mobileNo") val mobileNo: String?
)
