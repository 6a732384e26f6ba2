/*
 * Requests bank locations. locatorRequest stores the JsonObject in _locatorData, and
 * locatorResponse switchMaps each new value into getBankLocations on LocatorRepository and
 * forwards the result.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.LocatorRepository
import com.solbenix.sibmobileapp.utils.Resource

class LocatorViewModel(private val locatorRepository: LocatorRepository) : ViewModel() {
    private val emptyJsonLiveData: BankLocatorCall = Resource(null, null, null, null)
    private val _locatorData: MutableLiveData<JsonObject> = MutableLiveData()
    var locatorResponse: MutableLiveData<BankLocatorCall> =
        _locatorData.switchMap { data ->
            locatorRepository.getBankLocations(data)
        } as MutableLiveData<BankLocatorCall>
    fun locatorRequest(data: JsonObject){
        _locatorData.value = data
    }
    /**
     * Replaces the current result with a blank Resource. A repository LiveData that is still
     * active can emit over it.
     */
    fun emptyLiveData(){
        locatorResponse.value = emptyJsonLiveData

    }
}
