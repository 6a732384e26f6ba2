/*
 * Holds one response from a server call carrying a user's identity-check details, built by Gson
 * from JSON and passed around whole through Java serialization. Each property carries @Expose and
 * a @SerializedName equal to its own name, so the JSON key stays fixed even if a Kotlin property
 * is renamed. Dates, gender and document fields stay as raw strings, with no parsing or checking
 * here. Besides the personal data, responseMessage and appResponseCode hold the server's status
 * for the call.
 */
package com.solbenix.sibmobileapp.data.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor for Gson to
 * use, and any key missing from the JSON simply stays null. Callers must therefore null-check each
 * field before use.
 */
data class UserKycDetails(
    @Expose
    @SerializedName("fullName")
    val fullName: String? = null,

    @Expose
    @SerializedName("firstNameEng")
    val firstNameEng: String? = null,

    @Expose
    @SerializedName("fatherNameEng")
    val fatherNameEng: String? = null,

    @Expose
    @SerializedName("thirdNameEng")
    val thirdNameEng: String? = null,

    @Expose
    @SerializedName("lastNameEng")
    val lastNameEng: String? = null,

    @Expose
    @SerializedName("arabicName")
    val arabicName: String? = null,

    @Expose
    @SerializedName("gender")
    val gender: String? = null,

    @Expose
    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null,

    @Expose
    @SerializedName("placeOfBirth")
    val placeOfBirth: String? = null,

    @Expose
    @SerializedName("motherName")
    val motherName: String? = null,

    @Expose
    @SerializedName("identityNumber")
    val identityNumber: String? = null,

    @Expose
    @SerializedName("documentType")
    val documentType: String? = null,

    @Expose
    @SerializedName("documentNumber")
    val documentNumber: String? = null,

    @Expose
    @SerializedName("issuer")
    val issuer: String? = null,

    @Expose
    @SerializedName("idExpiryDate")
    val idExpiryDate: String? = null,

    @Expose
    @SerializedName("idIssuanceDate")
    val idIssuanceDate: String? = null,

    @Expose
    @SerializedName("addressEng")
    val addressEng: String? = null,

    @Expose
    @SerializedName("addressArabic")
    val addressArabic: String? = null,

    @Expose
    @SerializedName("country")
    val country: String? = null,

    @Expose
    @SerializedName("city")
    val city: String? = null,

    @Expose
    @SerializedName("nationality")
    val nationality: String? = null,

    @Expose
    @SerializedName("email")
    val email: String? = null,

    @Expose
    @SerializedName("registrationId")
    val registrationId: Long? = null,

    @Expose
    @SerializedName("responseMessage")
    val responseMessage: String? = null,

    @Expose
    @SerializedName("appResponseCode")
    val appResponseCode: Int? = null,

    ) : Serializable
