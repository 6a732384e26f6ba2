/*
 * Drives four independent cheque book calls: configuration, a new cheque book request, request
 * history status and cheque cashing status. Each request method writes its JsonObject to its own
 * private trigger. The matching public LiveData switchMaps that trigger into a repository call and
 * forwards its result. Triggers and results are paired one to one, so the calls may be made in any
 * order. emptyLiveData resets all four results to blank Resources.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository
import com.solbenix.sibmobileapp.utils.Resource

class ChequeBookViewModel(private val chequeBookRepository: ChequeBookRepository) : ViewModel() {
    /**
     * There is one blank Resource per result type, so emptyLiveData reuses the same instance each
     * time.
     */
    private val emptyJsonLiveData: ChequeBookConfigCall = Resource(null, null, null, null)
    private val emptyNewChequeBookLiveData: NewChequeBookRequestCall = Resource(null, null, null, null)
    private val emptyChequeBookHistoryLiveData: ChequeBookRequestHistoryCall = Resource(null, null, null, null)
    private val emptyChequeCashingStatusLiveData: ChequeCashingStatusCall = Resource(null, null, null, null)
    private val _chequeBookConfigData: MutableLiveData<JsonObject> = MutableLiveData()
    private val _newChequeBookRequestData: MutableLiveData<JsonObject> = MutableLiveData()
    private val _getChequeBookRequestStatusData: MutableLiveData<JsonObject> = MutableLiveData()
    private val _chequeCashingStatusData: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * The cast holds because switchMap returns a MediatorLiveData. Nothing reaches the repository
     * until chequeConfigRequest sets a value.
     */
    var chequeBookConfigResponse: MutableLiveData<ChequeBookConfigCall> =
        _chequeBookConfigData.switchMap { data ->
            chequeBookRepository.getChequeBookConfig(data)
        } as MutableLiveData<ChequeBookConfigCall>
    var newChequeBookRequestResponse: MutableLiveData<NewChequeBookRequestCall> =
        _newChequeBookRequestData.switchMap { data ->
            chequeBookRepository.getNewChequeBookRequestResponse(data)
        } as MutableLiveData<NewChequeBookRequestCall>
    var getChequeBookRequestStatusResponse: MutableLiveData<ChequeBookRequestHistoryCall> =
        _getChequeBookRequestStatusData.switchMap { data ->
            chequeBookRepository.getChequeBookRequestStatusResponse(data)
        } as MutableLiveData<ChequeBookRequestHistoryCall>

    var chequeCashingStatusResponse: MutableLiveData<ChequeCashingStatusCall> =
        _chequeCashingStatusData.switchMap { data ->
            chequeBookRepository.getChequeCashingStatus(data)
        } as MutableLiveData<ChequeCashingStatusCall>

    /**
     * Posting a new JsonObject, even an equal one, triggers another repository call. The earlier
     * call's LiveData stops feeding the result.
     */
    fun newChequeBookRequest(data: JsonObject){
        _newChequeBookRequestData.value = data
    }
    fun getChequeBookRequestStatusRequest(data: JsonObject){
        _getChequeBookRequestStatusData.value = data
    }
    fun chequeConfigRequest(data: JsonObject) {
        _chequeBookConfigData.value = data
    }
    fun chequeCashingStatusRequest(data: JsonObject) {
        _chequeCashingStatusData.value = data
    }
    /**
     * After this, observers see blank Resources until a pending repository LiveData emits or a new
     * request is made.
     */
    fun emptyLiveData() {
        chequeBookConfigResponse.value = emptyJsonLiveData
        newChequeBookRequestResponse.value = emptyNewChequeBookLiveData
        getChequeBookRequestStatusResponse.value = emptyChequeBookHistoryLiveData
        chequeCashingStatusResponse.value = emptyChequeCashingStatusLiveData
    }
}
