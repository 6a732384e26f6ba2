/*
 * Converts biller beneficiary records between JSON and UserBillerBeneficiaries, reading six keys
 * in deserialize and writing them under identical names in serialize.
 */
package com.solbenix.sibmobileapp.data.models.typeAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import java.lang.reflect.Type

class UserBillerBeneficiaryTypeAdapter: JsonDeserializer<UserBillerBeneficiaries>,
    JsonSerializer<UserBillerBeneficiaries> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserBillerBeneficiaries {
        // Throws JsonParseException for a null element before any field is read.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Invalid JSON")
        // Every key is required, including additionalIdentifier: a missing key gives null from get
        // and the accessor throws. A non-numeric id throws NumberFormatException. Arguments follow
        // the constructor's parameter order by position.
        return UserBillerBeneficiaries(
            jsonObject.get("id").asInt,
            jsonObject.get("aliasName").asString,
            jsonObject.get("billerName").asString,
            jsonObject.get("beneficiaryType").asString,
            jsonObject.get("identifierNumber").asString,
            jsonObject.get("additionalIdentifier").asString,
        )
    }

    override fun serialize(
        src: UserBillerBeneficiaries?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source leaves the object empty, so the output is {}.
        src?.let {
            jsonObject.addProperty("id", it.id)
            jsonObject.addProperty("aliasName", it.aliasName)
            jsonObject.addProperty("billerName", it.billerName)
            jsonObject.addProperty("beneficiaryType", it.beneficiaryType)
            jsonObject.addProperty("identifierNumber", it.identifierNumber)
            jsonObject.addProperty("additionalIdentifier", it.additionalIdentifier)
        }
        return jsonObject
    }
}
