/*
 * Pairs each biller-beneficiary API call with a matching change in the local DAO. Every method
 * passes performAddOperation two lambdas: one calls ApiHelper with headers from
 * HeaderParameters.addHeaders(), and the other takes the typed response and writes it locally.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performAddOperation

class UserBillerBeneficiariesRepository (
    private val apiHelper: ApiHelper,
    val localDataSource: UserBillerBeneficiariesDao,
){
    fun  addBillerBeneficiary(data: JsonObject)
                    = performAddOperation(
                { apiHelper.addBillerBeneficiary(data, HeaderParameters.addHeaders()) },
                { beneficiaries: UserBillerBeneficiaries -> localDataSource.insertBeneficiary(beneficiaries) },
            )

    /**
     * The local row is deleted by the id taken from the request JSON, not from the Unit response.
     * That id must be a JSON number: 42 becomes "42" and then 42, but a quoted value or a missing
     * key makes toInt throw.
     */
    fun  deleteBillerBeneficiary(data: JsonObject)
                    = performAddOperation(
                { apiHelper.deleteBillerBeneficiary(data, HeaderParameters.addHeaders()) },
                { billerBeneficiaries: Unit ->
                    localDataSource.deleteBeneficiary(
                        data.get("billerBeneficiaryId").toString().toInt())
                },
            )
    fun  getBillerBeneficiaries(data: JsonObject)
                    = performAddOperation(
                { apiHelper.getAllBillerBeneficiaries(data, HeaderParameters.addHeaders()) },
                { beneficiaries: List<UserBillerBeneficiaries> -> localDataSource.insertBeneficiaries(beneficiaries) },
            )
}
