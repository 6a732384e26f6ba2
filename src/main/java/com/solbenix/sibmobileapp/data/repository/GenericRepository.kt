/*
 * Wraps the ApiHelper account, balance, fee and bill endpoints, passing each call as a lambda to a
 * shared util helper. Only the account list also uses the local UsersAccountsDao.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao
import com.solbenix.sibmobileapp.data.models.GenericTransactionRequest
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performGetOperation
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

class GenericRepository(
        private val apiHelper: ApiHelper,
        private val localSource: UsersAccountsDao){

    /**
     * Passes three lambdas to performGetOperation: the DAO read of all accounts, the remote fetch,
     * and a save that inserts the fetched result into the DAO. None of them runs here.
     */
    fun getUsersAccounts(data: JsonObject) =
        performGetOperation(
            databaseQuery = { localSource.getAllAccounts() },
            networkCall = { apiHelper.getUsersAccount(data, HeaderParameters.addHeaders()) },
            saveCallResult = { localSource.insertAll(it)})

    fun getBalanceInquiry(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.getAccountBalanceInquiry(data, HeaderParameters.addHeaders()) })

    fun getFees(data: JsonObject) =
        performNetworkCallOperation( networkCall = { apiHelper.getServiceFees(data, HeaderParameters.addHeaders()) })

    /**
     * Bill calls take the typed GenericTransactionRequest, unlike the JsonObject bodies used by
     * the other methods.
     */
    fun billInquiry(data: GenericTransactionRequest) =
        performNetworkCallOperation( networkCall = { apiHelper.billInquiry(data, HeaderParameters.addHeaders()) })

    fun billPayment(data: GenericTransactionRequest) =
        performNetworkCallOperation( networkCall = { apiHelper.billPayment(data, HeaderParameters.addHeaders()) })
}
