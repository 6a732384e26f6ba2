/*
 * Sends each onboarding request in the registration flow through one ApiHelper call, passing the
 * caller's payload unchanged along with headers from HeaderParameters.addHeaders(). Every method
 * wraps that call in performNetworkCallOperation and returns whatever it produces, so callers
 * handle phone, email, password, KYC and lookup requests the same way. The class keeps no state
 * beyond the injected ApiHelper.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.OnboardingEmailRegistration
import com.solbenix.sibmobileapp.data.models.OnboardingPhoneRegistration
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

/**
 * Every request goes through apiHelper, so supplying a different ApiHelper, for example in tests,
 * redirects all the calls below.
 */
class OnboardingUserRegistrationRepository(private val apiHelper: ApiHelper) {

    /**
     * The headers are built inside the block, so they are computed when
     * performNetworkCallOperation runs it, not when this method is called. This method and
     * registerEmailUser take typed models, while the rest take a JsonObject.
     */
    fun registerPhoneUser(data: OnboardingPhoneRegistration) = performNetworkCallOperation {
        apiHelper.onboardingPhoneRegistration(data, HeaderParameters.addHeaders())
    }

    /**
     * The JsonObject is forwarded as given, with no added fields and no checks, so the caller must
     * supply the keys the endpoint expects.
     */
    fun verifyPhoneOTP(data: JsonObject) = performNetworkCallOperation {
        apiHelper.onboardingVerifyPhone(data, HeaderParameters.addHeaders())
    }

    fun resendRegistrationToken(data: JsonObject) = performNetworkCallOperation {
        apiHelper.onboardingResendPhoneToken(data, HeaderParameters.addHeaders())
    }

    fun registerEmailUser(data: OnboardingEmailRegistration) = performNetworkCallOperation {
        apiHelper.onboardingEmailRegistration(data, HeaderParameters.addHeaders())
    }

    fun verifyEmailOTP(data: JsonObject) = performNetworkCallOperation {
        apiHelper.onboardingVerifyEmail(data, HeaderParameters.addHeaders())
    }

    /**
     * Lookup calls like this one also take a JsonObject body and pass it through unchanged.
     */
    fun getAllCountries(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getAllCountries(data, HeaderParameters.addHeaders())
    }

    fun getAllBranches(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getAllBranches(data, HeaderParameters.addHeaders())
    }

    fun getAvailableMobileCode(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getAvailableMobileCode(data, HeaderParameters.addHeaders())
    }

    fun addAccountDetails(data: JsonObject) = performNetworkCallOperation {
        apiHelper.addAccountDetails(data, HeaderParameters.addHeaders())
    }

    fun getJobsList(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getJobsList(data, HeaderParameters.addHeaders())
    }

    fun getTalbevoAccessToken(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getTalbevoAccessToken(data, HeaderParameters.addHeaders())
    }

    fun getAllAccountTypes(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getAllAccountTypes(data, HeaderParameters.addHeaders())
    }

    /**
     * This calls addPasswordInfo, not a method named after this one, so search call sites under
     * both names.
     */
    fun registerPasswordUser(data: JsonObject) = performNetworkCallOperation {
        apiHelper.addPasswordInfo(data, HeaderParameters.addHeaders())
    }

    fun additionalUserInfo(data: JsonObject) = performNetworkCallOperation {
        apiHelper.additionalUserInfo(data, HeaderParameters.addHeaders())
    }

    fun getUserKyc(data: JsonObject) = performNetworkCallOperation {
        apiHelper.getUserKyc(data, HeaderParameters.addHeaders())
    }

    fun updateAmericanCitizen(data: JsonObject) = performNetworkCallOperation {
        apiHelper.updateAmericanCitizen(data, HeaderParameters.addHeaders())
    }

    fun addUserSignature(data: JsonObject) = performNetworkCallOperation {
        apiHelper.addUserSignature(data, HeaderParameters.addHeaders())
    }
}
