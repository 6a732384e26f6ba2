/*
 * Exposes three request flows (cardless withdrawal, transfer and account info), each built as a
 * trigger LiveData mapped through switchMap to a TransferRepository call. A separate coroutine
 * path logs a user request and reports a Boolean outcome. Callers post a JsonObject to start a
 * call, observe the matching output for Resource results, and call emptyLiveData to reset all
 * three outputs to an all-null Resource.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.UserRequestLogData
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.repository.TransferRepository
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository
import com.solbenix.sibmobileapp.utils.Resource
import kotlinx.coroutines.launch

class TransferViewModel(
    private val transferRepository: TransferRepository,
    private val userRequestLogRepository: UserRequestLogRepository
) : ViewModel() {

    private val emptyJsonLiveData = Resource<JsonObject>(null, null, null, null)
    private val emptyLiveData = Resource<List<UsersAccounts>>(null, null, null, null)

    private val _transferData = MutableLiveData<JsonObject>()
    private val _userAccountsData = MutableLiveData<JsonObject>()

    private val _callCardlesswithdrawal = MutableLiveData<JsonObject>()

    /**
     * Each new trigger value replaces the previous repository source, so only the latest request's
     * results reach observers.
     */
    var callCardlesswithdrawal = _callCardlesswithdrawal.switchMap { inputData ->
        transferRepository.callCardlesswithdrawal(inputData)
    } as MutableLiveData<Resource<JsonObject>>

    var transfer = _transferData.switchMap { inputData ->
        transferRepository.callTransfer(inputData)
    } as MutableLiveData<Resource<JsonObject>>
    var getUserAccounts = _userAccountsData.switchMap { inputData ->
        transferRepository.getAccountInfo(inputData)
    } as MutableLiveData<Resource<JsonObject>>

    fun callCardLessTransfer(data: JsonObject) {
        _callCardlesswithdrawal.value = data
    }

    fun callTransfer(data: JsonObject) {
        _transferData.value = data
    }

    /**
     * These writes go straight to the outputs rather than the triggers, so the empty Resource
     * stays until a new trigger value or a repository emission replaces it.
     */
    fun emptyLiveData(){
        transfer.value = emptyJsonLiveData
        callCardlesswithdrawal.value = emptyJsonLiveData
        getUserAccounts.value = emptyJsonLiveData
    }

    fun getInfo(data: JsonObject) {
        _userAccountsData.value = data
    }

    private val _userRequestLogData = MutableLiveData<UserRequestLogData>()
    /**
     * Null means no outcome yet; resetRequestResult returns it to that state so an earlier result
     * is not delivered again.
     */
    private val _requestResult = MutableLiveData<Boolean?>()
    val requestResult: LiveData<Boolean?>
        get() = _requestResult

    fun resetRequestResult() {
        _requestResult.value = null
    }

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared. It
     * resumes on the main thread, where setting _requestResult is allowed.
     */
    fun setRequestLogData(userRequestLogData: UserRequestLogData) {
        _userRequestLogData.value = userRequestLogData
        _userRequestLogData.value?.let {
            viewModelScope.launch {
                val requestResult = userRequestLogRepository.addRequest(
                    it.serviceId, it.amount, it.toAccountIdentifier
                )
                _requestResult.value = requestResult
            }
        }
    }
}
