/*
 * Holds five arrays of response field settings and is Serializable. Its equals and hashCode are
 * written by hand so that two instances compare by array contents, not by array references.
 */
package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

import java.io.Serializable

data class ServiceResponseFields(
    var fieldName: Array<String>,
    var displayNameEn: Array<String>,
    var displayNameAr: Array<String>,
    var order: Array<Int>,
    var passToPayment: Array<String>
): Serializable {

    /**
     * Requires the exact same runtime class, then calls contentEquals on each array, which needs
     * equal length and equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ServiceResponseFields

        if (!fieldName.contentEquals(other.fieldName)) return false
        if (!displayNameEn.contentEquals(other.displayNameEn)) return false
        if (!displayNameAr.contentEquals(other.displayNameAr)) return false
        if (!order.contentEquals(other.order)) return false
        if (!passToPayment.contentEquals(other.passToPayment)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds content hashes as 31 * result + next; for example, hashes 1 then 2 give 33.
        var result = fieldName.contentHashCode()
        result = 31 * result + displayNameEn.contentHashCode()
        result = 31 * result + displayNameAr.contentHashCode()
        result = 31 * result + order.contentHashCode()
        result = 31 * result + passToPayment.contentHashCode()
        return result
    }
}
