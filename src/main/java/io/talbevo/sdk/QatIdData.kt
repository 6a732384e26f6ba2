/*
 * Holds five raw byte sections of ID data: info index, info data, photo index, photo data and
 * signature data. A data class compares array fields by reference, so equals, hashCode and
 * toString are overridden to use array contents. Two instances built from separate but identical
 * arrays are therefore equal and hash alike.
 */
package io.talbevo.sdk

data class QatIdData(
    val infoIndexPart: ByteArray,
    val infoDataPart: ByteArray,
    val photoIndexPart: ByteArray,
    val photoDataPart: ByteArray,
    val signatureDataPart: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QatIdData
        if (!infoIndexPart.contentEquals(other.infoIndexPart)) return false
        if (!infoDataPart.contentEquals(other.infoDataPart)) return false
        if (!photoIndexPart.contentEquals(other.photoIndexPart)) return false
        if (!photoDataPart.contentEquals(other.photoDataPart)) return false
        if (!signatureDataPart.contentEquals(other.signatureDataPart)) return false
        return true
    }

    /**
     * Folds the five content hashes in field order with multiplier 31, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = infoIndexPart.contentHashCode()
        result = 31 * result + infoDataPart.contentHashCode()
        result = 31 * result + photoIndexPart.contentHashCode()
        result = 31 * result + photoDataPart.contentHashCode()
        result = 31 * result + signatureDataPart.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "IdData(infoIndexPart=" + infoIndexPart.contentToString() +
            ", infoDataPart=" + infoDataPart.contentToString() +
            ", photoIndexPart=" + photoIndexPart.contentToString() +
            ", photoDataPart=" + photoDataPart.contentToString() +
            ", signatureDataPart=" + signatureDataPart.contentToString() + ')'
    }
}
