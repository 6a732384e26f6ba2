/*
 * Onboarding email step, sent with non-null request and registration ids; only email may be null.
 */
package com.solbenix.sibmobileapp.data.models

import com.google.gson.annotations.SerializedName

data class OnboardingEmailRegistration(
    @SerializedName("requestId") val requestId: String,
    @SerializedName("registrationId") val registrationId: String,
    @SerializedName("email") val email: String?
)
