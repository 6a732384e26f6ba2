/*
 * Wraps each remote endpoint of AkbApiService in a suspend function that returns a Resource, so
 * callers get the same wrapper type whatever the endpoint. Every wrapper hands a lambda to the
 * getResult it inherits from NetworkHandler, and that lambda makes exactly one service call. Most
 * wrappers take the request body first and a string map second, then pass them to the service in
 * the reverse order. Besides the injected service, no state is kept, so no method depends on
 * another having run first. As suspend functions, they must be called from a coroutine or from
 * another suspend function.
 */
package com.solbenix.sibmobileapp.data.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.AkbApiService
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
import com.solbenix.sibmobileapp.utils.NetworkHandler
import com.solbenix.sibmobileapp.utils.Resource
import okhttp3.ResponseBody

/**
 * Holds only the service reference. How a call's outcome becomes a Resource is decided by
 * getResult in NetworkHandler, not by these wrappers, so a change there affects every method below
 * at once.
 */
class ApiHelper(private val apiService: AkbApiService) : NetworkHandler() {

    /**
     * The map goes to the service first and the JsonObject body second. Any new wrapper should
     * keep this swap, because the service methods take their arguments in the reverse of this
     * class's parameter order.
     */
    suspend fun addAccountDetails(data: JsonObject, addHeaders: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.addAccountDetails(addHeaders,data) }
    }

    /**
     * The created beneficiary comes back parsed as a UserBeneficiary model, not a raw JsonObject.
     * A change to the response shape therefore needs a matching change to that model.
     */
    suspend fun addBeneficiary(data: JsonObject, params: Map<String, String>): Resource<UserBeneficiary> {
        return getResult { apiService.addBeneficiary(params,data) }
    }

    /**
     * Like addBeneficiary, the result is a typed model, UserBillerBeneficiaries, and not a
     * JsonObject.
     */
    suspend fun addBillerBeneficiary(data: JsonObject, params: Map<String, String>): Resource<UserBillerBeneficiaries> {
        return getResult { apiService.addBillerBeneficiary(params,data) }
    }

    suspend fun addPasswordInfo(data: JsonObject, addHeaders: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.addPasswordInfo(addHeaders,data) }
    }

    /**
     * With Resource<Unit>, here and in the other wrappers typed Unit, the caller learns only the
     * outcome of the call; no response fields reach it.
     */
    suspend fun addUserSignature(data: JsonObject, headerParams: Map<String, String>): Resource<Unit> {
        return getResult { apiService.addUserSignature(headerParams,data) }
    }

    suspend fun additionalUserInfo(data: JsonObject, addHeaders: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.additionalUserInfo(addHeaders,data) }
    }

    /**
     * The body is the typed GenericTransactionRequest model rather than a JsonObject, and
     * billPayment below takes the same request type.
     */
    suspend fun billInquiry(data: GenericTransactionRequest, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.billInquiry(params,data) }
    }

    suspend fun billPayment(data: GenericTransactionRequest, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.billPayment(params,data) }
    }

    suspend fun cardlesswithdrawal(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.cardlesswithdrawal(params,data) }
    }

    suspend fun changePassword(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.changePassword(params,data) }
    }

    suspend fun completeRegistration(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.completeRegistration(params,data) }
    }

    suspend fun deleteBeneficiary(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.deleteBeneficiary(params,data) }
    }

    suspend fun deleteBillerBeneficiary(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.deleteBillerBeneficiary(params,data) }
    }

    /**
     * The wrapper name puts the words of the service method it calls, resendDeviceIdToken, in a
     * different order. The same holds for deviceIdResetVerification, which calls
     * resetDeviceIdVerification.
     */
    suspend fun deviceIdResendToken(data: JsonObject , params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.resendDeviceIdToken(params,data) }
    }

    suspend fun deviceIdResetVerification(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.resetDeviceIdVerification(params,data) }
    }

    suspend fun forgotPassword(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.forgotPassword(params,data) }
    }

    suspend fun forgotPasswordVerify(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.forgotPasswordVerify(params,data) }
    }

    /**
     * Calls the service's balanceInquiry, so searching the service for this wrapper's own name
     * will not find the endpoint.
     */
    suspend fun getAccountBalanceInquiry(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.balanceInquiry(params,data) }
    }

    /**
     * Despite the wrapper's name, this calls the service's beneficiaryInquiry. The returned
     * JsonObject is whatever that endpoint answers.
     */
    suspend fun getAccountInfo(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.beneficiaryInquiry(params,data) }
    }

    /**
     * Returns a list of AccountTypes models. The list endpoints from here through getJobsList
     * follow the same pattern with their own element types.
     */
    suspend fun getAllAccountTypes(data: JsonObject, addHeaders: Map<String, String>): Resource<List<AccountTypes>> {
        return getResult { apiService.getAllAccountTypes(addHeaders,data) }
    }

    suspend fun getAllBeneficiaries(data: JsonObject, params: Map<String, String>): Resource<List<UserBeneficiary>> {
        return getResult { apiService.getAllBeneficiaries(params,data) }
    }
    suspend fun getAllBillerBeneficiaries(data: JsonObject, params: Map<String, String>): Resource<List<UserBillerBeneficiaries>> {
        return getResult { apiService.getAllBillerBeneficiaries(params,data) }
    }

    suspend fun getAllBranches(data: JsonObject, addHeaders: Map<String, String>): Resource<List<Branches>> {
        return getResult { apiService.getAllBranches(addHeaders,data) }
    }

    suspend fun getAllCountries(data: JsonObject, addHeaders: Map<String, String>): Resource<List<Countries>> {
        return getResult { apiService.getAllCountries(addHeaders,data) }
    }

    /**
     * getAllHistory and getAllHistoryInOut send the same kinds of argument and both return a raw
     * JsonObject. They differ only in which service method they call.
     */
    suspend fun getAllHistory(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getAllHistory(params,data) }
    }

    suspend fun getAllHistoryInOut(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getAllHistoryInOut(params,data) }
    }

    /**
     * The map is named headerParams here, but it is passed exactly as params and addHeaders are
     * elsewhere: as the service's first argument.
     */
    suspend fun getAvailableMobileCode(data: JsonObject, headerParams: Map<String, String>): Resource<List<AvailableMobileCode>> {
        return getResult { apiService.getAvailableMobileCode(headerParams,data) }
    }

    suspend fun getBankLocations(data: JsonObject, addHeaders: Map<String, String>): Resource<List<BankLocationLocator>> {
        return getResult { apiService.getBankLocations(addHeaders,data) }
    }

    suspend fun getChequeBookConfig(data: JsonObject, addHeaders: Map<String, String>): Resource<ChequeBookConfigResponse> {
        return getResult { apiService.getChequeBookConfig(addHeaders,data) }
    }

    suspend fun getChequeBookRequestStatus(data: JsonObject, headerParams: Map<String, String>): Resource<ChequeBookRequestHistoryResponse> {
        return getResult { apiService.getChequeBookRequestStatus(headerParams,data) }
    }

    suspend fun getChequeCashingStatus(data: JsonObject, headerParams: Map<String, String>): Resource<ChequeCashingStatusResponse> {
        return getResult { apiService.getChequeCashingStatus(headerParams,data) }
    }

    suspend fun getJobsList(data: JsonObject, addHeaders: Map<String, String>): Resource<List<Jobs>> {
        return getResult { apiService.getJobsList(addHeaders,data) }
    }

    suspend fun getLogin(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getLogin(params,data) }
    }

    /**
     * The wrapper is named like a getter, but it sends a body and returns the typed
     * NewChequeBookRequestResponse model.
     */
    suspend fun getNewChequeBookRequestResponse(data: JsonObject, headerParams: Map<String, String>): Resource<NewChequeBookRequestResponse> {
        return getResult { apiService.getNewChequeBookRequestResponse(headerParams,data) }
    }

    /**
     * Takes no body, only the string map, so the service method receives a single argument.
     */
    suspend fun getPublicKey(params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getPublicKey(params) }
    }

    suspend fun getPushNotifications(data: JsonObject, addHeaders: Map<String, String>): Resource<NotificationResponse> {
        return getResult { apiService.getPushNotifications(addHeaders,data) }
    }
    /**
     * Like getPublicKey, this sends only the map. It calls getServiceBuilderInfo, whose name
     * differs from this wrapper's.
     */
    suspend fun getServiceBuilderJson( params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getServiceBuilderInfo(params) }
    }

    suspend fun getServiceFees(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getServiceFees(params,data) }
    }

    /**
     * This is the only wrapper whose result is a JsonArray, so callers read the top-level array
     * rather than named fields.
     */
    suspend fun getStatement(data: JsonObject, params: Map<String, String>): Resource<JsonArray> {
        return getResult { apiService.getStatement(params,data) }
    }

    /**
     * The PDF arrives as the raw ResponseBody, not as one of the models' response types.
     */
    suspend fun getStatementPdf(data: JsonObject, addHeaders: Map<String, String>): Resource<ResponseBody> {
        return getResult { apiService.getStatementPdf(addHeaders,data) }
    }

    /**
     * The body and map are forwarded unchanged. The result is the raw JsonObject, and no field is
     * extracted here.
     */
    suspend fun getTalbevoAccessToken(data: JsonObject, addHeaders: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.getTalbevoAccessToken(addHeaders,data) }
    }

    suspend fun getUserKyc(data: JsonObject, addHeaders: Map<String, String>): Resource<UserKycDetails> {
        return getResult { apiService.getUserKyc(addHeaders,data) }
    }

    /**
     * Calls getUserAccounts on the service, whose name differs from this wrapper's singular
     * getUsersAccount.
     */
    suspend fun getUsersAccount(data: JsonObject, params: Map<String, String>): Resource<List<UsersAccounts>> {
        return getResult { apiService.getUserAccounts(params,data) }
    }

    /**
     * The body is the typed OnboardingEmailRegistration model rather than a JsonObject. The
     * service method it calls is onboardingEmailUserRegistration.
     */
    suspend fun onboardingEmailRegistration(data: OnboardingEmailRegistration , params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.onboardingEmailUserRegistration(params,data) }
    }

    /**
     * Uses the typed OnboardingPhoneRegistration model and calls onboardingPhoneUserRegistration.
     */
    suspend fun onboardingPhoneRegistration(data: OnboardingPhoneRegistration, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.onboardingPhoneUserRegistration(params,data) }
    }

    /**
     * Calls onboardingResendPhoneUserRegistrationToken. Unlike the resend wrappers typed Unit, the
     * response body comes back as a JsonObject.
     */
    suspend fun onboardingResendPhoneToken(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.onboardingResendPhoneUserRegistrationToken(params,data) }
    }

    suspend fun onboardingVerifyEmail(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.onboardingVerifyEmail(params,data) }
    }

    suspend fun onboardingVerifyPhone(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.onboardingVerifyPhone(params,data) }
    }

    /**
     * This is the only wrapper without a string map. The body alone is passed to refreshJwtToken,
     * so anything that endpoint needs has to be in the JsonObject.
     */
    suspend fun refreshToken(data: JsonObject): Resource<JsonObject> {
        return getResult { apiService.refreshJwtToken(data) }
    }

    /**
     * The body is the typed AppRegistration model. The result is left as a JsonObject for the
     * caller to read.
     */
    suspend fun registration(data: AppRegistration, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.registration(params,data) }
    }

    suspend fun resendForgotPasswordToken(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.resendForgotPasswordToken(params,data) }
    }

    /**
     * Calls the service's resendMultiChannelToken, not a method named after registration.
     */
    suspend fun resendRegistrationToken(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.resendMultiChannelToken(params,data) }
    }

    suspend fun resetDeviceId(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.resetDeviceId(params,data) }
    }

    /**
     * The transfer result is returned as a raw JsonObject. No typed model is applied here.
     */
    suspend fun transfer(data: JsonObject, params: Map<String, String>): Resource<JsonObject> {
        return getResult { apiService.transfer(params,data) }
    }

    /**
     * Returns Resource<Unit>, so only the outcome of the update reaches the caller.
     */
    suspend fun updateAmericanCitizen(data: JsonObject, addHeaders: Map<String, String>): Resource<Unit> {
        return getResult { apiService.updateAmericanCitizen(addHeaders,data) }
    }

    /**
     * Same shape as the other Unit wrappers: the map and body are forwarded in swapped order, and
     * no response fields are returned.
     */
    suspend fun updateProfile(data: JsonObject, params: Map<String, String>): Resource<Unit> {
        return getResult { apiService.updateProfile(params,data) }
    }
}
