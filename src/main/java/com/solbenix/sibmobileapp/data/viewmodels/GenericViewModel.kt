/*
 * Serves several shared banking calls: user accounts, balance inquiry, bill inquiry, bill payment
 * and fees. Each request method writes to a private trigger LiveData. A switchMap on that trigger
 * calls the matching GenericRepository method and forwards its result. Bill inquiry and bill
 * payment take a GenericTransactionRequest, while the other calls take a raw JsonObject.
 * emptyLiveData resets every result.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.GenericTransactionRequest
import com.solbenix.sibmobileapp.data.repository.GenericRepository
import com.solbenix.sibmobileapp.utils.Resource

class GenericViewModel(private val genericRepository: GenericRepository) : ViewModel() {

    /**
     * This single blank instance serves all four GenericReponseCall results in emptyLiveData.
     */
    private val emptyJsonLiveData: GenericReponseCall = Resource(null, null, null, null)
    private val emptyUserAccountsLiveData: AllUserAccountsResponse = Resource(null, null, null, null)

    private val _data: MutableLiveData<JsonObject> = MutableLiveData()
    var userAccounts: MutableLiveData<AllUserAccountsResponse> =
        _data.switchMap { data ->
            genericRepository.getUsersAccounts(data)
        } as MutableLiveData<AllUserAccountsResponse>

    private val _balance: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * This property is public despite the underscore, and getBalance below points to this same
     * object.
     */
    var _getBalance: MutableLiveData<GenericReponseCall> = _balance.switchMap { data ->
        genericRepository.getBalanceInquiry(data)
    } as MutableLiveData<GenericReponseCall>

    /**
     * This is an alias, not a copy: setting getBalance.value also changes what _getBalance
     * observers see, and both deliver the same balance results.
     */
    var getBalance: MutableLiveData<GenericReponseCall> = _getBalance


    private val _billData: MutableLiveData<GenericTransactionRequest> =
        MutableLiveData<GenericTransactionRequest>()
    val billResponse: MutableLiveData<GenericReponseCall> =
        _billData.switchMap { data -> genericRepository.billInquiry(data) } as MutableLiveData<GenericReponseCall>

    private val _paymentData = MutableLiveData<GenericTransactionRequest>()
    val paymentResponse: MutableLiveData<GenericReponseCall> =
        _paymentData.switchMap { data -> genericRepository.billPayment(data) } as MutableLiveData<GenericReponseCall>

    /**
     * Fees follow the same pattern: nothing is requested until requestFees sets a value, and each
     * new value replaces the previous repository source.
     */
    private val _fees = MutableLiveData<JsonObject>()
    val getFeesResponse: MutableLiveData<GenericReponseCall> =
        _fees.switchMap { data -> genericRepository.getFees(data) } as MutableLiveData<GenericReponseCall>

    fun getAccountBalance(data: JsonObject) {
        _balance.value = data
    }

    fun getUsersAccounts(data: JsonObject) {
        _data.value = data
    }

    fun requestBillInquiry(data: GenericTransactionRequest) {
        _billData.value = data
    }

    fun requestBillPayment(data: GenericTransactionRequest) {
        _paymentData.value = data
    }
    fun requestFees(data: JsonObject) {
        _fees.value = data
    }
    fun emptyLiveData()
    {
        // This resets all five results. getBalance covers _getBalance as well, since they are the
        // same LiveData.
        getBalance.value=emptyJsonLiveData
        userAccounts.value= emptyUserAccountsLiveData
        billResponse.value=emptyJsonLiveData
        paymentResponse.value=emptyJsonLiveData
        getFeesResponse.value=emptyJsonLiveData
    }



}
