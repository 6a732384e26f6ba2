/*
 * Turns request JSON into history lookups. getHistory and getAllHistoryInOut each store a request
 * object in a private trigger, and the matching switchMap output asks the repository for a fresh
 * LiveData and relays its Resource results. emptyLiveData pushes an all-null Resource straight
 * into both outputs to clear them.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository
import com.solbenix.sibmobileapp.utils.Resource

class TransactionHistoryViewModel(
    private val transactionHistoryRepository: TransactionHistoryRepository
) : ViewModel() {

    private val emptyJsonLiveData = Resource<JsonObject>(null, null, null, null)
    private val _data = MutableLiveData<JsonObject>()
    private val _dataHistoryInOut = MutableLiveData<JsonObject>()


    /**
     * The cast holds because switchMap returns a MediatorLiveData, which is a MutableLiveData
     * subclass. The repository is only called once this output has an active observer.
     */
    var history = _data.switchMap {
        transactionHistoryRepository.getHistory(it)
    } as MutableLiveData<Resource<JsonObject>>

    var historyInOut = _dataHistoryInOut.switchMap {
        transactionHistoryRepository.getAllHistoryInOut(it)
    } as MutableLiveData<Resource<JsonObject>>

    fun emptyLiveData(){
        history.value = emptyJsonLiveData
        historyInOut.value = emptyJsonLiveData
    }

    fun getAllHistoryInOut(data: JsonObject) {
        _dataHistoryInOut.value = data
    }

    fun getHistory(data: JsonObject) {
        _data.value = data
    }
}
