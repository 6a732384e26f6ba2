/*
 * Handles the beneficiary list, adding a beneficiary and deleting one. Each public request method
 * stores its JsonObject in a private trigger LiveData. A switchMap turns each new trigger value
 * into the matching repository call and forwards that call's results through the public LiveData.
 * The three pipelines share no state, and emptyLiveData overwrites all three results with a blank
 * Resource.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository
import com.solbenix.sibmobileapp.utils.Resource

class AccountBeneficiariesViewModel(private val accountBeneficiariesRepository: AccountBeneficiariesRepository) :
    ViewModel() {

    private val emptyJsonLiveData:AccountBeneficiariesResponse = Resource(null, null, null, null)
    private val emptynullableJsonLiveData:GenericElementResponse = Resource(null, null, null, null)
    private val emptyUnitLiveData:GenericUnitResponse = Resource(null, null, null, null)
    private val _data: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * switchMap returns a MediatorLiveData, which is a MutableLiveData subclass, so the cast
     * holds. When a new request arrives, results from the previous repository LiveData stop being
     * forwarded.
     */
    var beneficiaries: MutableLiveData<AccountBeneficiariesResponse> =
        _data.switchMap { data ->
            accountBeneficiariesRepository.getBeneficiaries(data)
        } as MutableLiveData<AccountBeneficiariesResponse>

    private val _addBeneficiary: MutableLiveData<JsonObject> = MutableLiveData()
    var beneficiaryToAdd: MutableLiveData<GenericElementResponse> =
        _addBeneficiary.switchMap { data ->
            accountBeneficiariesRepository.addBeneficiary(data)
        } as MutableLiveData<GenericElementResponse>

    private val _deleteBeneficiary: MutableLiveData<JsonObject> = MutableLiveData()
    var beneficiaryToDelete: MutableLiveData<GenericUnitResponse> =
        _deleteBeneficiary.switchMap { data ->
            accountBeneficiariesRepository.deleteBeneficiary(data)
        } as MutableLiveData<GenericUnitResponse>

    fun addBeneficiary(data: JsonObject) {
        _addBeneficiary.value = data
    }

    fun deleteBeneficiary(data: JsonObject) {
        _deleteBeneficiary.value = data
    }

    fun getBeneficiaries(data: JsonObject) {
        _data.value = data
    }

    /**
     * Writing straight into a switchMap result only replaces the value observers see now. A later
     * emission from the still-active repository LiveData overwrites it again. Like any setValue,
     * this must run on the main thread.
     */
    fun emptyLiveData() {
        beneficiaries.value = emptyJsonLiveData
        beneficiaryToAdd.value = emptynullableJsonLiveData
        beneficiaryToDelete.value = emptyUnitLiveData
    }

}
