/*
 * Holds a sub-service configuration as one immutable value: request, response and amount-limit
 * field sets, then arrays of names, routes, payment methods, tab settings and flags, whose
 * elements may be null except in serviceState.
 */
package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

/**
 * Because this is a data class, its generated equals and hashCode compare each Array property by
 * reference, not by contents, while serviceState, an ArrayList, is compared element by element.
 */
data class SubServiceConfiguration (
    val requestFields:Array<ServiceRequestFields>,
    val responseFields:Array<ServiceResponseFields>,
    val amountLimitConfigurations: Array<AmountLimitConfigurations>,
    val activityName:Array<String?>,
    val serviceId:Array<String?>,
    val serviceState: ArrayList<String>,
    val subServiceRoutes:Array<String?>,
    val subServicePaymentMethod:Array<String?> ,
    val tabService:Array<Boolean?>,
    val tabLogo: Array<String?>,
    val newSubService:Array<Boolean?>,
    val subServiceNameEn:Array<String?>,
    val subServiceNameAr:Array<String?>,
    val tabNameEn:Array<String?>,
    val tabNameAr:Array<String?>,
    val tabGroup:Array<Int?>,
    val amountInquiryField:Array<Boolean?>
)
