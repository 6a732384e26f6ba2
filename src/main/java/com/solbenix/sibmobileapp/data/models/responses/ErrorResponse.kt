/*
 * Holds an error body that Gson parses from JSON, with each field mapped to the key in its
 * @SerializedName and left null when that key is absent.
 */
package com.solbenix.sibmobileapp.data.models.responses

import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * validationErrors stays a raw JsonArray, so callers read its elements themselves.
 */
data class ErrorResponse (

  @Expose
  @SerializedName("errorCode") val errorCode : String? = null,
  @Expose
  @SerializedName("applicationMessage") val applicationMessage : String? = null,
  @Expose
  @SerializedName("validationErrors") val validationErrors : JsonArray? = null,
  @Expose
  @SerializedName("errorMessageEn") var errorMessageEn : String? = null,
  @Expose
  @SerializedName("errorMessageAr") var errorMessageAr : String? = null

)
