/*
 * A service's bilingual names, group id and logo, every property nullable.
 */
package com.solbenix.sibmobileapp.data.models

data class ServiceViewer(
    val serviceNameEn: String?,
    val serviceNameAr: String?,
    val groupId: Int?,
    val serviceLogo: String?
)
