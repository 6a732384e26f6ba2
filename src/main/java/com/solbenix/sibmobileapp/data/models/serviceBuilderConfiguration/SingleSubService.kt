/*
 * Describes one sub-service: its request and response field settings, amount limits, routes held
 * as a JSONArray, payment method, tab placement and English and Arabic names. Equality and hashing
 * are hand-written over the same seventeen properties in the same order, so instances that are
 * equal by equals get the same hash.
 */
package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

import org.json.JSONArray

data class   SingleSubService(
    val requestFields: ServiceRequestFields?,
    val responseFields: ServiceResponseFields?,
    val amountLimitConfigurations: AmountLimitConfigurations?,
    val activityName: String?,
    val serviceId: String?,
    val serviceState: String,
    val subServiceRoutes: JSONArray,
    val subServicePaymentMethod: String?,
    val tabService: Boolean?,
    val tabLogo: String?,
    val newSubService: Boolean?,
    val subServiceNameEn: String?,
    val subServiceNameAr: String?,
    val tabNameEn: String?,
    val tabNameAr: String?,
    val tabGroup: Int?,
    val amountInquiryField: Boolean?
) {

    /**
     * Starts from the requestFields hash and folds in each later property as 31 * result + hash. A
     * null property contributes 0, the same as the initial value when requestFields is null.
     */
    override fun hashCode(): Int {
        var result = requestFields?.hashCode() ?: 0
        // This uses the content-based hashCode of ServiceResponseFields, so equal response arrays
        // give equal hashes here.
        result = 31 * result + (responseFields?.hashCode() ?: 0)
        result = 31 * result + (amountLimitConfigurations?.hashCode() ?: 0)
        result = 31 * result + (activityName?.hashCode() ?: 0)
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + serviceState.hashCode()
        // The route array uses JSONArray's own hashCode, and equals below uses its equals, so
        // route matching follows whatever that class defines.
        result = 31 * result + subServiceRoutes.hashCode()
        result = 31 * result + (subServicePaymentMethod?.hashCode() ?: 0)
        result = 31 * result + (tabService?.hashCode() ?: 0)
        result = 31 * result + (tabLogo?.hashCode() ?: 0)
        result = 31 * result + (newSubService?.hashCode() ?: 0)
        result = 31 * result + (subServiceNameEn?.hashCode() ?: 0)
        result = 31 * result + (subServiceNameAr?.hashCode() ?: 0)
        result = 31 * result + (tabNameEn?.hashCode() ?: 0)
        result = 31 * result + (tabNameAr?.hashCode() ?: 0)
        result = 31 * result + (tabGroup?.hashCode() ?: 0)
        result = 31 * result + (amountInquiryField?.hashCode() ?: 0)
        return result
    }

    /**
     * The `is` check only admits SingleSubService itself, because a data class cannot be
     * subclassed. Each property is compared with ==, so two nulls match, and a null against a
     * value does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleSubService) return false

        if (requestFields != other.requestFields) return false
        // This delegates to ServiceResponseFields.equals, so the response arrays are compared by
        // content.
        if (responseFields != other.responseFields) return false
        if (amountLimitConfigurations != other.amountLimitConfigurations) return false
        if (activityName != other.activityName) return false
        if (serviceId != other.serviceId) return false
        if (serviceState != other.serviceState) return false
        if (subServiceRoutes != other.subServiceRoutes) return false
        if (subServicePaymentMethod != other.subServicePaymentMethod) return false
        if (tabService != other.tabService) return false
        if (tabLogo != other.tabLogo) return false
        if (newSubService != other.newSubService) return false
        if (subServiceNameEn != other.subServiceNameEn) return false
        if (subServiceNameAr != other.subServiceNameAr) return false
        if (tabNameEn != other.tabNameEn) return false
        if (tabNameAr != other.tabNameAr) return false
        if (tabGroup != other.tabGroup) return false
        if (amountInquiryField != other.amountInquiryField) return false

        return true
    }
}
