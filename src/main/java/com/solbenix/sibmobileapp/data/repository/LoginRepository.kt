/*
 * Wraps the login, password, device-ID and profile endpoints of ApiHelper so that callers get each
 * result through the shared performNetworkCallOperation or performAddOperation helpers. Most
 * methods pass a caller-built JsonObject straight to one ApiHelper call, together with freshly
 * built headers, and keep nothing locally. Only getUserLogin also keeps the response. It copies
 * the session tokens and user details onto the SuperApplication instance, then writes the user's
 * accounts, beneficiaries and biller beneficiaries into the three DAOs this class receives.
 */
package com.solbenix.sibmobileapp.data.repository

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserAccountsTypeAdapter
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserBeneficiaryTypeAdapter
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserBillerBeneficiaryTypeAdapter
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.utils.HeaderParameters
import com.solbenix.sibmobileapp.utils.performAddOperation
import com.solbenix.sibmobileapp.utils.performNetworkCallOperation

/**
 * The three DAOs are used only by getUserLogin; every other method reaches the network through
 * apiHelper alone.
 */
class LoginRepository(
    private val apiHelper: ApiHelper,
    private val userBeneficiaryDataSource: UserBeneficiaryDao,
    private val userBillerbeneficiaryDataSource: UserBillerBeneficiariesDao,
    private val accountsDataSource: UsersAccountsDao
) {


    fun changePassword(
        data: JsonObject
    ) = performNetworkCallOperation {
        // The headers are built inside the lambda, so each request gets them when the helper runs
        // the lambda, not when this method is called or the repository is created.
        apiHelper.changePassword(data, HeaderParameters.addHeaders())
    }

    fun deviceIdReset(
        data: JsonObject
    ) = performNetworkCallOperation {
        // Like the other device-ID methods, this sends the caller's JsonObject unchanged; this
        // class neither builds nor checks its fields.
        apiHelper.resetDeviceId(data, HeaderParameters.addHeaders())
    }

    fun deviceIdResetResendToken(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.deviceIdResendToken(data, HeaderParameters.addHeaders())
    }

    fun deviceIdResetVerification(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.deviceIdResetVerification(data, HeaderParameters.addHeaders())
    }

    fun forgotPassword(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.forgotPassword(data, HeaderParameters.addHeaders())
    }

    fun forgotPasswordVerification(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.forgotPasswordVerify(data, HeaderParameters.addHeaders())
    }

    /**
     * Unlike the other calls, the public-key and service-builder requests send no body, only the
     * headers.
     */
    fun getPublicKey() = performNetworkCallOperation {
        apiHelper.getPublicKey(HeaderParameters.addHeaders())
    }

    fun getServiceBuilderJson() = performNetworkCallOperation {
        apiHelper.getServiceBuilderJson(HeaderParameters.addHeaders())
    }

    /**
     * The response fields are read in a fixed order. token, refreshToken and cif are read with
     * toString, which keeps the JSON quotes, so the replace calls strip them: a value written
     * "abc" with quotes becomes abc. The userData fields use asString, which already gives bare
     * text. If the userData object is missing, this throws after the three session fields are set
     * and before any row is written. Each array is found by serializing the response and parsing
     * it again, decoded by a Gson built just for its type adapter, and inserted in turn: accounts,
     * then beneficiaries, then biller beneficiaries.
     */
    fun getUserLogin(
        data: JsonObject
    ) = performAddOperation(
        networkCall = { apiHelper.getLogin(data, HeaderParameters.addHeaders()) },
        saveCallResult = {
            val instanceClass = SuperApplication.get()
            instanceClass.JWTToken = it["token"].toString().replace("\"", "")
            instanceClass.JWTRefreshToken = it["refreshToken"].toString().replace("\"", "")
            instanceClass.usersCIF = it["cif"].toString().replace("\"", "")
            instanceClass.usersAddress = it.getAsJsonObject("userData")["address"].asString.replace("\"", "")
            instanceClass.gender = it.getAsJsonObject("userData")["gender"].asString.replace("\"", "")
            instanceClass.birthdate = it.getAsJsonObject("userData")["birthDate"].asString.replace("\"", "")
            instanceClass.email = it.getAsJsonObject("userData")["email"].asString.replace("\"", "")
            instanceClass.name = it.getAsJsonObject("userData")["name"].asString.replace("\"", "")

            val data1 = GsonBuilder()
                .registerTypeAdapter(
                    UsersAccounts::class.java,
                    UserAccountsTypeAdapter()
                )
                .create()
                .fromJson(
                    JsonParser.parseString(it.toString())
                        .asJsonObject
                        .getAsJsonArray("userAccounts"), Array<UsersAccounts>::class.java
                ).toList()
            accountsDataSource.insertAll(data1)

            val data2 = GsonBuilder()
                .registerTypeAdapter(
                    UserBeneficiary::class.java,
                    UserBeneficiaryTypeAdapter()
                )
                .create()
                .fromJson(
                    JsonParser.parseString(it.toString())
                        .asJsonObject
                        .getAsJsonArray("userBeneficiaries"), Array<UserBeneficiary>::class.java
                ).toList()
            userBeneficiaryDataSource.insertAll(data2)

            val data3 = GsonBuilder()
                .registerTypeAdapter(
                    UserBillerBeneficiaries::class.java,
                    UserBillerBeneficiaryTypeAdapter()
                )
                .create()
                .fromJson(
                    JsonParser.parseString(it.toString())
                        .asJsonObject
                        .getAsJsonArray("userBillerBeneficiaries"), Array<UserBillerBeneficiaries>::class.java
                ).toList()
            userBillerbeneficiaryDataSource.insertBeneficiaries(data3)
        }
    )

    /**
     * Sends the caller's JsonObject as it is, like forgotPassword and forgotPasswordVerification;
     * nothing here links these calls or keeps state between them.
     */
    fun resendForgotPasswordToken(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.resendForgotPasswordToken(data, HeaderParameters.addHeaders())
    }

    /**
     * Returns only the helper's result; the profile fields that getUserLogin stored on
     * SuperApplication are not updated here.
     */
    fun updateProfile(
        data: JsonObject
    ) = performNetworkCallOperation {
        apiHelper.updateProfile(data, HeaderParameters.addHeaders())
    }

}
