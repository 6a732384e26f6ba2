/*
 * Converts account records between Gson JSON trees and UsersAccounts objects by hand, reading and
 * writing the same twelve string keys in each direction. Once the adapter is registered with Gson,
 * deserialize runs when a UsersAccounts is built from JSON and serialize runs when one is written
 * out. The two methods share no state, so one instance can serve both directions.
 */
package com.solbenix.sibmobileapp.data.models.typeAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import java.lang.reflect.Type

class UserAccountsTypeAdapter: JsonDeserializer<UsersAccounts>, JsonSerializer<UsersAccounts> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UsersAccounts {
        // A null element throws JsonParseException, while an element that is not an object makes
        // asJsonObject throw IllegalStateException instead.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Invalid JSON")
        // Every key is required: a missing key makes get return null and asString then throws, and
        // a JSON null value throws as well, so no field falls back to a default.
        val accountNumber = jsonObject.get("accountNumber").asString
        val fullAccountIdentifier = jsonObject.get("fullAccountIdentifier").asString
        val accountType = jsonObject.get("accountType").asString
        val accountTypeAr = jsonObject.get("accountTypeAr").asString
        val accountOwnerName = jsonObject.get("accountOwnerName").asString
        val accountOwnerNameAr = jsonObject.get("accountOwnerNameAr").asString
        val currencyCode = jsonObject.get("currencyCode").asString
        val currencyCodeAr = jsonObject.get("currencyCodeAr").asString
        val accountBranch = jsonObject.get("accountBranch").asString
        val accountBranchAr = jsonObject.get("accountBranchAr").asString
        val accountBranchEn = jsonObject.get("accountBranchEn").asString
        val iban = jsonObject.get("iban").asString
        // Arguments are passed by position, so their order must follow the UsersAccounts
        // constructor's parameter order; swapping two strings here would still compile but would
        // mix the fields up.
        return UsersAccounts(
            accountNumber,
            fullAccountIdentifier,
            accountType,
            accountTypeAr,
            accountOwnerName,
            accountOwnerNameAr,
            currencyCode,
            currencyCodeAr,
            accountBranch,
            accountBranchAr,
            accountBranchEn,
            iban
            )
    }

    override fun serialize(
        src: UsersAccounts?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source yields an empty object {} rather than JSON null, and addProperty writes
        // any null property value as JSON null.
        src?.let {
            jsonObject.addProperty("accountNumber", src.accountNumber)
            jsonObject.addProperty("fullAccountIdentifier", src.fullAccountIdentifier)
            jsonObject.addProperty("accountType", src.accountType)
            jsonObject.addProperty("accountTypeAr", src.accountTypeAr)
            jsonObject.addProperty("accountOwnerName", src.accountOwnerName)
            jsonObject.addProperty("accountOwnerNameAr", src.accountOwnerNameAr)
            jsonObject.addProperty("currencyCode", src.currencyCode)
            jsonObject.addProperty("currencyCodeAr", src.currencyCodeAr)
            jsonObject.addProperty("accountBranch", src.accountBranch)
            jsonObject.addProperty("accountBranchAr", src.accountBranchAr)
            jsonObject.addProperty("accountBranchEn", src.accountBranchEn)
            jsonObject.addProperty("iban", src.iban)
        }
        return jsonObject
    }
}
