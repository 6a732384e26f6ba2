/*
 * Drop-down option for a request field: bilingual labels and a value, all properties nullable.
 */
package com.solbenix.sibmobileapp.data.models

data class RequestFieldDropMenuModel(
    val id: Int?,
    val fieldDisplayNameEn: String?,
    val fieldDisplayNameAr: String?,
    val fieldValue: String?,
    val dropStep: Int?,
    val amountValue: Boolean?
)
