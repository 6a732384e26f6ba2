/*
 * Drives app registration through three repository calls: registering the user, completing
 * registration, and resending the registration token. Each call starts when its trigger is
 * written, and its result is read from a switchMap output. emptyLiveData resets all three outputs
 * to an all-null Resource.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.AppRegistration
import com.solbenix.sibmobileapp.data.repository.RegistrationRepository
import com.solbenix.sibmobileapp.utils.Resource

class RegistrationViewModel(
    private val repository: RegistrationRepository,
) : ViewModel() {
    /**
     * Public trigger, so callers can set it directly instead of through registerUser. Either way,
     * the value reaches repository.registerUser once registrationResult is observed.
     */
    val _data = MutableLiveData<AppRegistration>()

    private val _resendRegistrationToken = MutableLiveData<JsonObject>()

    val registrationResult =
        _data.switchMap { registrationData ->
            repository.registerUser(registrationData)
        }

    /**
     * The same LiveData object as registrationResult, not a copy, so the reset in emptyLiveData
     * clears both.
     */
    val response = registrationResult

    /**
     * Also public, and written by completeRegistration. The completion output emits
     * Resource<Unit>.
     */
    val completerRegistration = MutableLiveData<JsonObject>()

    val registrationCompletion =
        completerRegistration.switchMap { data ->
            repository.completeRegistration(data)
        }

    val resendRegistrationToken =
        _resendRegistrationToken.switchMap { registrationData ->
            repository.resendRegistrationToken(registrationData)
        }

    fun completeRegistration(data: JsonObject) {
        completerRegistration.value = data
    }

    /**
     * Shared all-null resources. Observers need to skip them after emptyLiveData rather than treat
     * them as results.
     */
    private val emptyJsonLiveData = Resource<JsonObject>(null, null, null, null)
    private val emptyUnitLiveData = Resource<Unit>(null, null, null, null)

    // The switchMap results are mutable at runtime, so they can be reset to an empty resource here
    @Suppress("UNCHECKED_CAST")
    fun emptyLiveData() {
        (registrationCompletion as MutableLiveData<Resource<Unit>>).value = emptyUnitLiveData
        (resendRegistrationToken as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
        (registrationResult as MutableLiveData<Resource<JsonObject>>).value = emptyJsonLiveData
    }

    fun registerUser(registrationData: AppRegistration) {
        _data.value = registrationData
    }

    fun resendRegistrationToken(data: JsonObject) {
        _resendRegistrationToken.value = data
    }
}
