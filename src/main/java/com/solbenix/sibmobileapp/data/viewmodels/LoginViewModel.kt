/*
 * Exposes login and account-recovery calls to the UI as LiveData. Each request function stores a
 * JsonObject in a private trigger. The matching public field, built with switchMap, then asks
 * LoginRepository for a LiveData of Resource for that payload. The public key and service builder
 * data are fetched once, when the view model is constructed. emptyLiveData overwrites the response
 * fields with all-null Resources so that re-observing screens do not act on an earlier result.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.LoginRepository
import com.solbenix.sibmobileapp.utils.Resource

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    /**
     * Trigger for the login call: every value set here makes user switch to the LiveData from a
     * new repository call.
     */
    private val _data = MutableLiveData<JsonObject>()
    fun getLogin(data: JsonObject) {
        _data.value = data
    }

    /**
     * All-null placeholders written by emptyLiveData, typed to match the Resource<JsonObject> and
     * Resource<Unit> response fields.
     */
    private val emptyJsonLiveData: Resource<JsonObject> = Resource(null, null, null,null)
    private val emptyUnitLiveData: Resource<Unit> = Resource(null, null, null,null)
    private val emptyLiveData: Resource<JsonObject> = Resource(null, null, null,null)

    /**
     * switchMap returns a MediatorLiveData, so the cast succeeds and emptyLiveData can assign to
     * it. After a new payload arrives, the previous call's LiveData is no longer followed, so only
     * the latest login result reaches observers.
     */
    var user: MutableLiveData<Resource<JsonObject>> = _data.switchMap {
        loginRepository.getUserLogin(it)
    } as MutableLiveData<Resource<JsonObject>>

    /**
     * The repository is called here during construction, not on demand, and the cast requires its
     * returned LiveData to be mutable.
     */
    val serviceBuilderJson: MutableLiveData<Resource<JsonObject>> = loginRepository.getServiceBuilderJson() as MutableLiveData<Resource<JsonObject>>

    val getPublicKey: MutableLiveData<Resource<JsonObject>> = loginRepository.getPublicKey() as MutableLiveData<Resource<JsonObject>>

    // ForgotPassord Request
    private val _forgotPassword = MutableLiveData<JsonObject>()
    fun forgotPassword(data: JsonObject) { _forgotPassword.value = data }
    /**
     * Setting value emits even for an equal payload, so a repeated forgotPassword call still runs
     * the repository again.
     */
    val forgotPasswordResponse : MutableLiveData<Resource<JsonObject>> = _forgotPassword.switchMap {
            loginRepository.forgotPassword(it) } as MutableLiveData<Resource<JsonObject>>

    // User Verification After Passwront resetRequest
    private val _forgotPasswordVerify = MutableLiveData<JsonObject>()
    fun forgotPasswordVerification(data: JsonObject) { _forgotPasswordVerify.value = data }
    val forgotPasswordVerificationResponse : MutableLiveData<Resource<Unit>> = _forgotPasswordVerify.switchMap {
        loginRepository.forgotPasswordVerification(it) } as MutableLiveData<Resource<Unit>>

    // Request to resend password Token
    private val _resendToken = MutableLiveData<JsonObject>()
    fun resendForgotPasswordToken(data: JsonObject) { _resendToken.value = data }
    val resendForgotPasswordToken : MutableLiveData<Resource<Unit>> = _resendToken.switchMap {
        loginRepository.resendForgotPasswordToken(it) } as MutableLiveData<Resource<Unit>>

    // Request For Reset Device Id Final Response For Json String
    private val _resetDeviceId = MutableLiveData<JsonObject>()
    fun resetDeviceId(data: JsonObject) { _resetDeviceId.value = data }
    val deviceIdReset : MutableLiveData<Resource<JsonObject>> = _resetDeviceId.switchMap {
        loginRepository.deviceIdReset(it) } as MutableLiveData<Resource<JsonObject>>

    // After Requesting Reset Device Id User gets A response So to verify it for Reset Device Id API Call
    private val _resetDeviceIdVerification = MutableLiveData<JsonObject>()
    fun resetDeviceIdVerification(data: JsonObject) { _resetDeviceIdVerification.value = data }
    val deviceIdResetVerification : MutableLiveData<Resource<Unit>> = _resetDeviceIdVerification.switchMap {
        loginRepository.deviceIdResetVerification(it) } as MutableLiveData<Resource<Unit>>

    // API Cal for Resend Reset Device ID Token
    private val _resendDeviceIdToken = MutableLiveData<JsonObject>()
    fun resendDeviceIdToken(data: JsonObject) { _resendDeviceIdToken.value = data }
    val deviceIdResendToken : MutableLiveData<Resource<Unit>> = _resendDeviceIdToken.switchMap {
        loginRepository.deviceIdResetResendToken(it) } as MutableLiveData<Resource<Unit>>

    private val _changePassword = MutableLiveData<JsonObject>()
    fun changePassword(data: JsonObject) { _changePassword.value = data }
        val changePassword : MutableLiveData<Resource<Unit>> = _changePassword.switchMap {
            loginRepository.changePassword(it) } as MutableLiveData<Resource<Unit>>

    // Update Profile
    private val _updateProfile = MutableLiveData<JsonObject>()
    fun updateProfile(data: JsonObject) { _updateProfile.value = data }
    val updateProfile : MutableLiveData<Resource<Unit>> = _updateProfile.switchMap {
        loginRepository.updateProfile(it) } as MutableLiveData<Resource<Unit>>

    /**
     * Assigns straight to the mediator outputs from the main thread. A placeholder lasts only
     * until the followed repository LiveData emits again. serviceBuilderJson keeps its last value.
     */
    fun emptyLiveData() {
        user.value = emptyLiveData
        user.value = emptyLiveData
        updateProfile.value = emptyUnitLiveData
        getPublicKey.value = emptyJsonLiveData
        forgotPasswordResponse.value = emptyJsonLiveData
        forgotPasswordVerificationResponse.value = emptyUnitLiveData
        resendForgotPasswordToken.value = emptyUnitLiveData
        deviceIdReset.value = emptyJsonLiveData
        deviceIdResetVerification.value = emptyUnitLiveData
        deviceIdResendToken.value = emptyUnitLiveData
        changePassword.value = emptyUnitLiveData

    }

}
