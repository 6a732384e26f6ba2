/*
 * Holds the two images sent for face validation, which Gson serializes under the names in
 * @SerializedName. auditTrailImage may be null.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class FaceValidateRequest(
        @SerializedName("liveImage1") val liveImage1: ByteArray,
        @SerializedName("auditTrailImage") val auditTrailImage: ByteArray?,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceValidateRequest

        if (!liveImage1.contentEquals(other.liveImage1)) return false
        // Two null audit images count as equal, but one null and one non-null do not.
        if (auditTrailImage != null) {
            if (other.auditTrailImage == null) return false
            if (!auditTrailImage.contentEquals(other.auditTrailImage)) return false
        } else if (other.auditTrailImage != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = liveImage1.contentHashCode()
        // A null audit image adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (auditTrailImage?.contentHashCode() ?: 0)
        return result
    }
}
