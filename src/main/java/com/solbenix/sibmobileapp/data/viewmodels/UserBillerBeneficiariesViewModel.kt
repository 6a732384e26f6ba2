/*
 * Manages biller beneficiaries. getBeneficiaries, addBeneficiary and deleteBeneficiary each place
 * a JsonObject into their own trigger, and a switchMap turns that into the matching repository
 * call. Its Resource results flow to beneficiaries, beneficiaryToAdd or beneficiaryToDelete.
 * emptyLiveData resets all three outputs, each with an all-null Resource of its own type, so
 * observers see a blank state until the next request or emission.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository
import com.solbenix.sibmobileapp.utils.Resource

class UserBillerBeneficiariesViewModel(
    private val userBillerBeneficiariesRepository: UserBillerBeneficiariesRepository
) : ViewModel() {

    /**
     * Three separate empty values are needed because the outputs carry different Resource types: a
     * list, a single beneficiary and Unit.
     */
    private val emptyJsonLiveData = Resource<List<UserBillerBeneficiaries>>(null, null, null, null)
    private val emptynullableJsonLiveData = Resource<UserBillerBeneficiaries>(null, null, null, null)
    private val emptyUnitLiveData = Resource<Unit>(null, null, null, null)
    private val _data = MutableLiveData<JsonObject>()
    /**
     * The cast is valid since switchMap yields a MediatorLiveData. The repository call only runs
     * while this output has an active observer.
     */
    var beneficiaries = _data.switchMap {
        userBillerBeneficiariesRepository.getBillerBeneficiaries(it)
    } as MutableLiveData<Resource<List<UserBillerBeneficiaries>>>

    private val _addBeneficiary = MutableLiveData<JsonObject>()
    var beneficiaryToAdd = _addBeneficiary.switchMap {
        userBillerBeneficiariesRepository.addBillerBeneficiary(it)
    } as MutableLiveData<Resource<UserBillerBeneficiaries>>

    private val _deleteBeneficiary = MutableLiveData<JsonObject>()
    var beneficiaryToDelete = _deleteBeneficiary.switchMap {
        userBillerBeneficiariesRepository.deleteBillerBeneficiary(it)
    } as MutableLiveData<Resource<Unit>>

    fun addBeneficiary(data: JsonObject) {
        _addBeneficiary.value = data
    }

    fun deleteBeneficiary(data: JsonObject) {
        _deleteBeneficiary.value = data
    }

    fun emptyLiveData() {
        beneficiaries.value = emptyJsonLiveData
        beneficiaryToAdd.value = emptynullableJsonLiveData
        beneficiaryToDelete.value = emptyUnitLiveData
    }

    fun getBeneficiaries(data: JsonObject) {
        _data.value = data
    }
}
