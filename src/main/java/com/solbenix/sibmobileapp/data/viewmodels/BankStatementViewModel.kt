/*
 * Fetches a bank statement and its PDF from one request. getStatement stores the JsonObject in
 * _data, and both statement and statementPdf switchMap on that same source, so one call feeds both
 * repository requests. emptyLiveData blanks both results.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.repository.BankStatementRepository
import com.solbenix.sibmobileapp.utils.Resource

class BankStatementViewModel(private val bankStatementRepository: BankStatementRepository) :
    ViewModel() {
    private val emptyJsonLiveData: BankStatementResponse = Resource(null, null, null, null)

    private val emptyResponseBodyLiveData: GenericDownloadResponse = Resource(null, null, null, null)
    private val _data: MutableLiveData<JsonObject> = MutableLiveData()

    var statement: MutableLiveData<BankStatementResponse> =
        _data.switchMap { data ->
            bankStatementRepository.getStatement(data)
        } as MutableLiveData<BankStatementResponse>

    /**
     * This shares _data with statement, so there is no separate PDF request method. Each statement
     * request also reaches getStatementPdf while this LiveData is observed.
     */
    var statementPdf: MutableLiveData<GenericDownloadResponse> =
        _data.switchMap { data ->
            bankStatementRepository.getStatementPdf(data)
        } as MutableLiveData<GenericDownloadResponse>

    fun getStatement(data: JsonObject) {
        _data.value = data
    }

    fun emptyLiveData() {
        statement.value = emptyJsonLiveData
        statementPdf.value = emptyResponseBodyLiveData

    }

}
