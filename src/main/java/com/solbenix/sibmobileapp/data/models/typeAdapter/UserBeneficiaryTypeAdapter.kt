/*
 * Maps beneficiary records between Gson JSON trees and UserBeneficiary objects. deserialize reads
 * thirteen keys and serialize writes the same keys back, so output from serialize can be read
 * again by deserialize. The adapter holds no state.
 */
package com.solbenix.sibmobileapp.data.models.typeAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import java.lang.reflect.Type

class UserBeneficiaryTypeAdapter : JsonDeserializer<UserBeneficiary>, JsonSerializer<UserBeneficiary> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserBeneficiary {
        // Null input stops deserialization with an exception before any field is read, so a partly
        // filled beneficiary is never returned.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Invalid JSON")
        // Values reach the constructor by position, so their order must match its parameters. id
        // is read with asInt, so a non-numeric value such as "abc" throws NumberFormatException.
        // Any missing key makes get return null and the accessor throw, so all thirteen keys are
        // required.
        return UserBeneficiary(
            jsonObject.get("id").asInt,
            jsonObject.get("beneficiaryCif").asString,
            jsonObject.get("aliasName").asString,
            jsonObject.get("fullName").asString,
            jsonObject.get("fullNameAr").asString,
            jsonObject.get("accountType").asString,
            jsonObject.get("accountId").asString,
            jsonObject.get("accountIdDisplayValue").asString,
            jsonObject.get("accountBranch").asString,
            jsonObject.get("accountTypeNameEn").asString,
            jsonObject.get("accountTypeNameAr").asString,
            jsonObject.get("accountBranchNameAr").asString,
            jsonObject.get("accountBranchNameEn").asString
        )
    }

    override fun serialize(
        src: UserBeneficiary?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // For a null source the result is {} rather than JSON null.
        src?.let {
            jsonObject.addProperty("id", it.id)
            jsonObject.addProperty("beneficiaryCif", it.beneficiaryCif)
            jsonObject.addProperty("aliasName", it.aliasName)
            jsonObject.addProperty("fullName", it.fullName)
            jsonObject.addProperty("fullNameAr", it.fullNameAr)
            jsonObject.addProperty("accountType", it.accountType)
            jsonObject.addProperty("accountId", it.accountId)
            jsonObject.addProperty("accountIdDisplayValue", it.accountIdDisplayValue)
            jsonObject.addProperty("accountBranch", it.accountBranch)
            jsonObject.addProperty("accountTypeNameEn", it.accountTypeNameEn)
            jsonObject.addProperty("accountTypeNameAr", it.accountTypeNameAr)
            jsonObject.addProperty("accountBranchNameAr", it.accountBranchNameAr)
            jsonObject.addProperty("accountBranchNameEn", it.accountBranchNameEn)
        }
        return jsonObject
    }

}
