/*
 * Wraps the bank statement and statement-PDF API calls in performAddOperation, forwarding the
 * caller's JSON body to apiHelper together with headers from HeaderParameters.addHeaders().
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performAddOperation

class BankStatementRepository(private val apiHelper: ApiHelper) {

    /**
     * The saveCallResult lambda is empty, so this method stores nothing from the response, and the
     * caller gets only what performAddOperation returns.
     */
    fun getStatement(data: JsonObject) = performAddOperation(
        networkCall = {
            apiHelper.getStatement(data, HeaderParameters.addHeaders())
        },
        saveCallResult = {}
    )

    /**
     * This has the same shape as getStatement, sending the same body and headers to the PDF
     * endpoint instead.
     */
    fun getStatementPdf(data: JsonObject) = performAddOperation(
        networkCall = {
            apiHelper.getStatementPdf(data, HeaderParameters.addHeaders())
        },
        saveCallResult = {}
    )

}
