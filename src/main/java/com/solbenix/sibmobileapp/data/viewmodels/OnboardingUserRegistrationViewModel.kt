/*
 * Turns each onboarding request from a screen into a repository call and exposes that call's
 * result as LiveData. Each request setter writes a private MutableLiveData trigger. A matching
 * switchMap output then calls the repository with the trigger's value and forwards whatever the
 * returned LiveData emits, dropping the previous call's stream when a newer request arrives. A
 * repository call only runs once its output has an active observer, because switchMap subscribes
 * to its trigger only while the output is active. emptyLiveData overwrites most outputs with an
 * all-null Resource, so a screen that comes back to them does not react to an old result.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.OnboardingEmailRegistration
import com.solbenix.sibmobileapp.data.models.OnboardingPhoneRegistration
import com.solbenix.sibmobileapp.data.models.responses.UserKycDetails
import com.solbenix.sibmobileapp.data.repository.OnboardingUserRegistrationRepository
import com.solbenix.sibmobileapp.utils.Resource

/**
 * Holds one trigger and output pair per onboarding call, all sharing the one repository. Every
 * output is built once at construction, so observers keep the same LiveData instance for the
 * ViewModel's lifetime.
 */
class OnboardingUserRegistrationViewModel(
    private val repository: OnboardingUserRegistrationRepository,
) : ViewModel() {
    /**
     * This and the other private MutableLiveData triggers hold only the latest request. If a
     * trigger is set twice before anything observes its output, only the second value reaches the
     * repository.
     */
    private val _getTalbevoAccessToken = MutableLiveData<JsonObject>()

    private val _userKycResponse = MutableLiveData<JsonObject>()

    private val _getJobs = MutableLiveData<JsonObject>()
    private val _getCountries = MutableLiveData<JsonObject>()

    private val _getBranches = MutableLiveData<JsonObject>()

    private val _getAccountTypes = MutableLiveData<JsonObject>()

    private val _getAvailableMobileCode = MutableLiveData<JsonObject>()

    private val _additionalUserInfo = MutableLiveData<JsonObject>()

    private val _resendRegistrationToken = MutableLiveData<JsonObject>()

    private val _passwordResponse = MutableLiveData<JsonObject>()

    private val _addAccountDetails = MutableLiveData<JsonObject>()

    private val _updateAmericanCitizen = MutableLiveData<JsonObject>()

    private val _addUserSignature = MutableLiveData<JsonObject>()

    /**
     * The phone and email registration triggers carry typed request models rather than raw
     * JsonObject bodies.
     */
    private val _phoneRegistrationRequest = MutableLiveData<OnboardingPhoneRegistration>()

    private val _emailRegistrationRequest = MutableLiveData<OnboardingEmailRegistration>()

    /**
     * Resolves to repository.registerPhoneUser for the latest phone request. Unlike the email
     * result below, emptyLiveData resets it.
     */
    val registerUserPhoneResponse =
        _phoneRegistrationRequest.switchMap { userData ->
            repository.registerPhoneUser(userData)
        }

    /**
     * Neither this nor talbevoAccessTokenResponse is cleared by emptyLiveData, so a new observer
     * receives the last result.
     */
    val registerEmailResponse =
        _emailRegistrationRequest.switchMap { userData ->
            repository.registerEmailUser(userData)
        }

    /**
     * Trigger for phone OTP verification, written only by verifyPhoneRequest.
     */
    private val completerPhoneRegistration = MutableLiveData<JsonObject>()

    val verifyPhoneResponse =
        completerPhoneRegistration.switchMap { data ->
            repository.verifyPhoneOTP(data)
        }

    /**
     * Trigger for email OTP verification, written only by verifyEmailRequest.
     */
    private val completerEmailRegistration = MutableLiveData<JsonObject>()

    val verifyEmailResponse =
        completerEmailRegistration.switchMap { data ->
            repository.verifyEmailOTP(data)
        }

    val talbevoAccessTokenResponse =
        _getTalbevoAccessToken.switchMap { requestBody ->
            repository.getTalbevoAccessToken(requestBody)
        }

    val userKycResponse =
        _userKycResponse.switchMap { userKycRequest ->
            repository.getUserKyc(userKycRequest)
        }

    /**
     * None of the lookup lists (jobs, countries, branches, account types, mobile codes) is reset
     * by emptyLiveData. An observer that attaches again at once gets the last list loaded.
     */
    val getJobs =
        _getJobs.switchMap { model ->
            repository.getJobsList(model)
        }
    val getCountries =
        _getCountries.switchMap { model ->
            repository.getAllCountries(model)
        }
    val getBranches =
        _getBranches.switchMap { model ->
            repository.getAllBranches(model)
        }
    val getAccountTypes =
        _getAccountTypes.switchMap { model ->
            repository.getAllAccountTypes(model)
        }
    val getAvailableMobileCode =
        _getAvailableMobileCode.switchMap { model ->
            repository.getAvailableMobileCode(model)
        }
    val additionalUserInfoResponse =
        _additionalUserInfo.switchMap { model ->
            repository.additionalUserInfo(model)
        }
    val reSendRegistrationToken =
        _resendRegistrationToken.switchMap { data ->
            repository.resendRegistrationToken(data)
        }

    val passwordResponse =
        _passwordResponse.switchMap { data ->
            repository.registerPasswordUser(data)
        }
    val addAccountDetailResponse =
        _addAccountDetails.switchMap { model ->
            repository.addAccountDetails(model)
        }
    val updateAmericanCitizenResponse =
        _updateAmericanCitizen.switchMap { data ->
            repository.updateAmericanCitizen(data)
        }
    val addUserSignature =
        _addUserSignature.switchMap { model ->
            repository.addUserSignature(model)
        }

    /**
     * emptyLiveData assigns these same all-null instances. After a reset, an observer sees a
     * Resource with every field null and has to skip it rather than read it as a response.
     */
    private val emptyJsonLiveData = Resource<JsonObject>(null, null, null, null)
    private val emptyUnitLiveData = Resource<Unit>(null, null, null, null)
    /**
     * Separate empty value for the KYC output, whose emitted type is Resource<UserKycDetails>
     * rather than JsonObject.
     */
    private val emptyKycUserLiveData = Resource<UserKycDetails>(null, null, null, null)

    /**
     * Setters assign through value, so they run synchronously and must be called on the main
     * thread. Each call replaces the stored request and, while observed, starts a fresh repository
     * call.
     */
    fun addAccountDetailRequest(request: JsonObject) {
        _addAccountDetails.value = request
    }

    fun addAdditionalUserInfo(requestJson: JsonObject) {
        _additionalUserInfo.value = requestJson
    }

    /**
     * The trigger field is named like a response but holds the password request body passed to
     * registerPasswordUser.
     */
    fun addPasswordRequest(passwordRequestJson: JsonObject) {
        _passwordResponse.value = passwordRequestJson
    }

    fun addUpdateAmericanCitizenRequest(request: JsonObject) {
        _updateAmericanCitizen.value = request
    }

    fun addUserSignatureRequest(request: JsonObject) {
        _addUserSignature.value = request
    }

    // The switchMap results are mutable at runtime, so they can be reset to an empty resource here
    @Suppress("UNCHECKED_CAST")
    fun emptyLiveData() {
        (verifyEmailResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
        (verifyPhoneResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData

        (reSendRegistrationToken as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
        (registerUserPhoneResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData

        (userKycResponse as MutableLiveData<Resource<UserKycDetails>>).value = emptyKycUserLiveData
        (additionalUserInfoResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
        (addAccountDetailResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
        (passwordResponse as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData

        (updateAmericanCitizenResponse as MutableLiveData<Resource<Unit>>).value = emptyUnitLiveData
        (addUserSignature as MutableLiveData<Resource<Unit>>).value = emptyUnitLiveData
    }

    fun registerEmailUser(request: OnboardingEmailRegistration) {
        _emailRegistrationRequest.value = request
    }

    fun resendRegistrationToken(data: JsonObject) {
        _resendRegistrationToken.value = data
    }

    fun registerPhoneUser(request: OnboardingPhoneRegistration) {
        _phoneRegistrationRequest.value = request
    }

    fun setAccountTypeRequestId(request: JsonObject) {
        _getAccountTypes.value = request
    }

    fun setAvailableMobileCodeRequestId(request: JsonObject) {
        _getAvailableMobileCode.value = request
    }

    fun setBranchRequestId(request: JsonObject) {
        _getBranches.value = request
    }

    fun setCountryRequestId(request: JsonObject) {
        _getCountries.value = request
    }

    fun setJobRequestId(request: JsonObject) {
        _getJobs.value = request
    }

    fun setTalbevoAccessTokenRequest(request: JsonObject) {
        _getTalbevoAccessToken.value = request
    }

    /**
     * Feeds the KYC trigger, so its result arrives on userKycResponse as Resource<UserKycDetails>.
     */
    fun startTalbevoDataValidation(request: JsonObject) {
        _userKycResponse.value = request
    }

    /**
     * Starts email OTP verification. The result appears on verifyEmailResponse, which
     * emptyLiveData clears.
     */
    fun verifyEmailRequest(data: JsonObject) {
        completerEmailRegistration.value = data
    }

    fun verifyPhoneRequest(data: JsonObject) {
        completerPhoneRegistration.value = data
    }
}
