/*
 * Groups six nullable arrays: five of strings and one of bitmaps. Equality is overridden so that
 * two instances match when each pair of arrays holds equal elements in the same order, or when
 * both arrays in the pair are null. hashCode hashes the same six arrays by content, so any two
 * instances that equals accepts get the same hash.
 */
package com.solbenix.sibmobileapp.data.models.responses

import android.graphics.Bitmap

/**
 * All fields are mutable nullable arrays. The generated data-class equals and hashCode would use
 * array identity, so both are replaced below.
 */
data class StatementItems(var type: Array<String>?, var date: Array<String>?, var transactionNumber: Array<String>?, var amount: Array<String>?, var operationSign: Array<String>?, var imageId: Array<Bitmap>?) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires the exact same runtime class, not just a subtype.
        if (javaClass != other?.javaClass) return false

        other as StatementItems

        // Copying the var property into a local lets Kotlin smart-cast it to non-null, which it
        // cannot do on a mutable property.
        val type = this.type
        if (type != null) {
            // A null on one side and an array on the other returns false. Two nulls count as equal
            // and fall through to the next field.
            val otherType = other.type ?: return false
            if (!type.contentEquals(otherType)) return false
        } else if (other.type != null) return false

        val operationSign = this.operationSign
        if (operationSign != null) {
            val otherOperationSign = other.operationSign ?: return false
            if (!operationSign.contentEquals(otherOperationSign)) return false
        } else if (other.operationSign != null) return false

        val date = this.date
        if (date != null) {
            val otherDate = other.date ?: return false
            if (!date.contentEquals(otherDate)) return false
        } else if (other.date != null) return false

        val transactionNumber = this.transactionNumber
        if (transactionNumber != null) {
            val otherTransactionNumber = other.transactionNumber ?: return false
            if (!transactionNumber.contentEquals(otherTransactionNumber)) return false
        } else if (other.transactionNumber != null) return false

        val amount = this.amount
        if (amount != null) {
            val otherAmount = other.amount ?: return false
            if (!amount.contentEquals(otherAmount)) return false
        } else if (other.amount != null) return false

        val imageId = this.imageId
        if (imageId != null) {
            val otherImageId = other.imageId ?: return false
            if (!imageId.contentEquals(otherImageId)) return false
        } else if (other.imageId != null) return false

        return true
    }

    /**
     * Folds the six content hashes together with multiplier 31, and a null field adds 0. With
     * every field null the result is 0. With only type = ["a"] set, its content hash is 31*1+97 =
     * 128, which is then multiplied by 31 five times. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = type?.contentHashCode() ?: 0
        result = 31 * result + (operationSign?.contentHashCode() ?: 0)
        result = 31 * result + (date?.contentHashCode() ?: 0)
        result = 31 * result + (transactionNumber?.contentHashCode() ?: 0)
        result = 31 * result + (amount?.contentHashCode() ?: 0)
        result = 31 * result + (imageId?.contentHashCode() ?: 0)
        return result
    }
}
