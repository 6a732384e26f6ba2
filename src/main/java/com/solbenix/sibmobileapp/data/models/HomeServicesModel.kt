/*
 * Holds a home service's English and Arabic names and image name.
 */
package com.solbenix.sibmobileapp.data.models

data class HomeServicesModel(
    val serviceNameEn: String?,
    val serviceNameAr: String?,
    val serviceImageName: String?
)
