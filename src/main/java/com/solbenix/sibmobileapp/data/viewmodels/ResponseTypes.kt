/*
 * Each alias only names a Resource specialization, so view model and screen signatures show the
 * kind of response. No new types are made, so an alias and its expansion can be used in place of
 * each other. Two aliases with the same expansion can also be used in place of each other.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.responses.BankLocationLocator
import com.solbenix.sibmobileapp.data.models.responses.ChequeBookConfigResponse
import com.solbenix.sibmobileapp.data.models.responses.ChequeBookRequestHistoryResponse
import com.solbenix.sibmobileapp.data.models.responses.ChequeCashingStatusResponse
import com.solbenix.sibmobileapp.data.models.responses.NewChequeBookRequestResponse
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.utils.Resource
import okhttp3.ResponseBody

/**
 * The results the view models hand to the screens, one Resource per response type.
 */
typealias AccountBeneficiariesResponse = Resource<List<UserBeneficiary>>
typealias GenericElementResponse = Resource<UserBeneficiary>
/**
 * Resource<Unit> carries only status and error and no useful data, for calls whose body is not
 * kept.
 */
typealias GenericUnitResponse = Resource<Unit>
/**
 * The JsonArray stays unparsed and callers read its elements themselves.
 */
typealias BankStatementResponse = Resource<JsonArray>
/**
 * An OkHttp ResponseBody is a one-shot stream: it can be read once and should be closed after
 * reading.
 */
typealias GenericDownloadResponse = Resource<ResponseBody>
typealias ChequeBookConfigCall = Resource<ChequeBookConfigResponse>
typealias NewChequeBookRequestCall = Resource<NewChequeBookRequestResponse>
typealias ChequeBookRequestHistoryCall = Resource<ChequeBookRequestHistoryResponse>
typealias ChequeCashingStatusCall = Resource<ChequeCashingStatusResponse>
/**
 * The body stays a raw JsonObject for callers to pick fields from.
 */
typealias GenericReponseCall = Resource<JsonObject>
typealias AllUserAccountsResponse = Resource<List<UsersAccounts>>
typealias BankLocatorCall = Resource<List<BankLocationLocator>>
