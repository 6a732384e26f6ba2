/*
 * Declares the Retrofit endpoints for onboarding metadata, registration, login, accounts,
 * transfers, beneficiaries, bills, statements, cheques, and password and device-id resets. Every
 * method is a suspend function returning Retrofit's Response, so HTTP error codes come back as
 * values to check with isSuccessful, while network failures are thrown. Every call except the
 * token refresh takes a header map whose entries become request headers. Most calls send a Gson
 * JsonObject built by the caller, so calling code, not types here, sets the shape of those bodies.
 */
package com.solbenix.sibmobileapp.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.AppRegistration
import com.solbenix.sibmobileapp.data.models.GenericTransactionRequest
import com.solbenix.sibmobileapp.data.models.OnboardingEmailRegistration
import com.solbenix.sibmobileapp.data.models.OnboardingPhoneRegistration
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.AccountTypes
import com.solbenix.sibmobileapp.data.models.responses.AvailableMobileCode
import com.solbenix.sibmobileapp.data.models.responses.BankLocationLocator
import com.solbenix.sibmobileapp.data.models.responses.Branches
import com.solbenix.sibmobileapp.data.models.responses.ChequeBookConfigResponse
import com.solbenix.sibmobileapp.data.models.responses.ChequeBookRequestHistoryResponse
import com.solbenix.sibmobileapp.data.models.responses.ChequeCashingStatusResponse
import com.solbenix.sibmobileapp.data.models.responses.Countries
import com.solbenix.sibmobileapp.data.models.responses.Jobs
import com.solbenix.sibmobileapp.data.models.responses.NewChequeBookRequestResponse
import com.solbenix.sibmobileapp.data.models.responses.UserKycDetails
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.responses.notification.NotificationResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AkbApiService {
    @POST("encryption/getpublickey")
    suspend fun getPublicKey(
        @HeaderMap map: Map<String, String>
    ): Response<JsonObject>

    @GET("getServiceBuilderInfo")
    suspend fun getServiceBuilderInfo(
        @HeaderMap map: Map<String, String>
    ): Response<JsonObject>

    /**
     * The metadata lookups take a JsonObject body and return typed lists, so the converter turns
     * the JSON array into a List of the model and an empty array gives an empty list. On an error
     * status, body() is null and the error text is in errorBody().
     */
    @POST("/onboarding/metadata/getallbranches")
    suspend fun getAllBranches(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<Branches>>

    @POST("/onboarding/metadata/getallcountries")
    suspend fun getAllCountries(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<Countries>>

    @POST("/onboarding/metadata/getavailablemobilecode")
    suspend fun getAvailableMobileCode(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<AvailableMobileCode>>

    @POST("/onboarding/metadata/getalljobs")
    suspend fun getJobsList(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<Jobs>>

    @POST("/onboarding/metadata/getallaccounttypes")
    suspend fun getAllAccountTypes(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<AccountTypes>>

    /**
     * Phone and email start send typed models rather than JsonObject, so the converter serializes
     * their fields and the field names decide the JSON keys.
     */
    @POST("/onboarding/phone/start")
    suspend fun onboardingPhoneUserRegistration(
        @HeaderMap map: Map<String, String>,
        @Body() registrationRequest: OnboardingPhoneRegistration
    ): Response<JsonObject>

    @POST("/onboarding/email/start")
    suspend fun onboardingEmailUserRegistration(
        @HeaderMap map: Map<String, String>,
        @Body() registrationRequest: OnboardingEmailRegistration
    ): Response<JsonObject>

    @POST("/onboarding/phone/resendtoken")
    suspend fun onboardingResendPhoneUserRegistrationToken(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/onboarding/email/verify")
    suspend fun onboardingVerifyEmail(
        @HeaderMap map: Map<String, String>,
        @Body() registrationRequest: JsonObject
    ): Response<JsonObject>

    @POST("/onboarding/phone/verify")
    suspend fun onboardingVerifyPhone(
        @HeaderMap map: Map<String, String>,
        @Body() registrationRequest: JsonObject
    ): Response<JsonObject>

    @POST("/onboarding/addPassword")
    suspend fun addPasswordInfo(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<JsonObject>

    @POST("/api/auth/login")
    suspend fun getLogin(
        @HeaderMap map: Map<String, String>,
        @Body login: JsonObject
    ): Response<JsonObject>

    /**
     * The only call without a header map, so no per-call headers are attached and the request
     * carries only what the client setup adds on its own.
     */
    @POST("/api/auth/refresh")
    suspend fun refreshJwtToken(
        @Body login: JsonObject
    ): Response<JsonObject>

    /**
     * New-user registration sends the typed AppRegistration model and gets a raw JsonObject back
     * for the caller to read.
     */
    @POST("/registration/newuser")
    suspend fun registration(
        @HeaderMap map: Map<String, String>,
        @Body() registrationRequest: AppRegistration
    ): Response<JsonObject>

    @POST("/onboardingKyc/addAccountDetails")
    suspend fun addAccountDetails(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<JsonObject>

    /**
     * Returns the user's accounts as a typed list parsed from the JSON array.
     */
    @POST("/getuseraccounts")
    suspend fun getUserAccounts(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<List<UsersAccounts>>

    @POST("/onboardingKyc/updateExtraKyc")
    suspend fun additionalUserInfo(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<JsonObject>

    @POST("/onboardingKyc/verifyUserData")
    suspend fun getUserKyc(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<UserKycDetails>

    @POST("/onboardingKyc/getAccessToken")
    suspend fun getTalbevoAccessToken(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<JsonObject>

    /**
     * With a Unit result, Retrofit discards any response body, so the status code alone tells
     * success. The same holds for every other Response<Unit> call here.
     */
    @POST("/onboardingKyc/uploadSignature")
    suspend fun addUserSignature(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<Unit>

    @POST("/getBankLocations")
    suspend fun getBankLocations(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<List<BankLocationLocator>>

    /**
     * Registration completion reports through the status code only, since the body is dropped.
     */
    @POST("/registration/completion")
    suspend fun completeRegistration(
        @HeaderMap map: Map<String, String>,
        @Body registrationRequest: JsonObject
    ): Response<Unit>

    @POST("/balanceinquiry")
    suspend fun balanceInquiry(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/beneficiary/inquiryV2")
    suspend fun beneficiaryInquiry(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/transfer")
    suspend fun transfer(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/beneficiary/add")
    suspend fun addBeneficiary(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<UserBeneficiary>

    @POST("/beneficiary/getall")
    suspend fun getAllBeneficiaries(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<List<UserBeneficiary>>

    @HTTP(method = "DELETE", path = "/beneficiary/delete", hasBody = true)
    suspend fun deleteBeneficiary(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/billerbeneficiary/add")
    suspend fun addBillerBeneficiary(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<UserBillerBeneficiaries>

    @POST("/billerbeneficiary/getall")
    suspend fun getAllBillerBeneficiaries(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<List<UserBillerBeneficiaries>>

    @HTTP(method = "DELETE", path = "/billerbeneficiary/delete", hasBody = true)
    suspend fun deleteBillerBeneficiary(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    /**
     * Bill inquiry and billPayment share the GenericTransactionRequest body type, so a change to
     * that model changes the JSON sent to both endpoints.
     */
    @POST("/billInquiry")
    suspend fun billInquiry(
        @HeaderMap map: Map<String, String>,
        @Body request: GenericTransactionRequest
    ): Response<JsonObject>

    @POST("/payment")
    suspend fun billPayment(
        @HeaderMap map: Map<String, String>,
        @Body request: GenericTransactionRequest
    ): Response<JsonObject>

    @POST("/transactionHistory/getAllFromTo")
    suspend fun getAllHistoryInOut(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/transactionHistory/getAll")
    suspend fun getAllHistory(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    /**
     * The statement comes back as a bare JSON array, not an object, so callers iterate the
     * JsonArray directly.
     */
    @POST("/getstatement")
    suspend fun getStatement(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonArray>

    @POST("/getstatement/pdf")
    suspend fun getStatementPdf(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<ResponseBody>

    @POST("/cardlesswithdrawal")
    suspend fun cardlesswithdrawal(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    /**
     * The cheque calls parse into dedicated response models instead of JsonObject, so a change in
     * the server's field names shows up as missing or null fields, not as an exception.
     */
    @POST("/cheque/requestChequeBook")
    suspend fun getNewChequeBookRequestResponse(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<NewChequeBookRequestResponse>

    @POST("/cheque/status")
    suspend fun getChequeBookRequestStatus(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<ChequeBookRequestHistoryResponse>

    @POST("/cheque/chequeBookConfig")
    suspend fun getChequeBookConfig(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<ChequeBookConfigResponse>

    @POST("/cheque/redeemstatus")
    suspend fun getChequeCashingStatus(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<ChequeCashingStatusResponse>

    @POST("/onboarding/updateAmericanCitizen")
    suspend fun updateAmericanCitizen(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/password/change")
    suspend fun changePassword(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/updateProfile")
    suspend fun updateProfile(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/getFee")
    suspend fun getServiceFees(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    /**
     * Notifications parse into a typed NotificationResponse rather than a list.
     */
    @POST("/getpushnotifications")
    suspend fun getPushNotifications(
        @HeaderMap addHeaders: Map<String, String>,
        @Body data: JsonObject
    ): Response<NotificationResponse>

    @POST("/registration/resendtoken")
    suspend fun resendRegistrationToken(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    /**
     * Of the three password-recovery calls, only this one returns a parsed JsonObject; verify and
     * resend_phone_token return Unit, so only their status codes carry meaning.
     */
    @POST("/password/forgot")
    suspend fun forgotPassword(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/password/forgot/verify")
    suspend fun forgotPasswordVerify(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/password/forgot/resend_phone_token")
    suspend fun resendForgotPasswordToken(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    /**
     * Device-id reset follows the same pattern as password recovery: this call yields a
     * JsonObject, while its verify and resend calls report through status codes only.
     */
    @POST("/deviceId/reset")
    suspend fun resetDeviceId(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>

    @POST("/deviceId/verify")
    suspend fun resetDeviceIdVerification(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    @POST("/deviceId/resend_phone_token")
    suspend fun resendDeviceIdToken(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<Unit>

    /**
     * Unlike resendRegistrationToken, which returns Unit, this resend returns a JsonObject body
     * for the caller to read.
     */
    @POST("/registration/resendMultiChannelToken")
    suspend fun resendMultiChannelToken(
        @HeaderMap map: Map<String, String>,
        @Body request: JsonObject
    ): Response<JsonObject>
}
