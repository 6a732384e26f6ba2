/*
 * Request body for a face verification, serialized by Gson under the @SerializedName keys. Its
 * equals, hashCode and toString treat the byte arrays by their contents.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

internal data class FaceVerifyInput(
    @SerializedName("enrollmentIdentifier")
    val enrollmentIdentifier: String,
    @SerializedName("liveImage1")
    val liveImage1: ByteArray,
    @SerializedName("auditTrailImage")
    val auditTrailImage: ByteArray?
) {
    /**
     * Default data-class equality would compare ByteArray references, so the images are compared
     * byte by byte, and a null auditTrailImage equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceVerifyInput

        if (enrollmentIdentifier != other.enrollmentIdentifier) return false
        if (!liveImage1.contentEquals(other.liveImage1)) return false
        if (auditTrailImage != null) {
            if (other.auditTrailImage == null) return false
            if (!auditTrailImage.contentEquals(other.auditTrailImage)) return false
        } else if (other.auditTrailImage != null) return false

        return true
    }

    /**
     * Agrees with equals: arrays hash by content and a null auditTrailImage adds 0, so equal
     * inputs hash the same.
     */
    override fun hashCode(): Int {
        var result = enrollmentIdentifier.hashCode()
        result = 31 * result + liveImage1.contentHashCode()
        result = 31 * result + (auditTrailImage?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Every byte of both images is printed, so the string grows with the image sizes.
     */
    override fun toString(): String =
        "FaceVerifyInput(" +
                "enrollmentIdentifier=$enrollmentIdentifier, " +
                "liveImage1=${liveImage1.contentToString()}, " +
                "auditTrailImage=${auditTrailImage?.contentToString()})"
}
