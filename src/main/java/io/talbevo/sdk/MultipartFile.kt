/*
 * Describes one part of a multipart upload: the form field, the file name, the content type and
 * the file bytes, with Gson names equal to the property names. Equality and hashing are overridden
 * so the bytes compare by content. Parts with the same strings but different bytes are unequal.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class MultipartFile(
    @SerializedName("fieldName")
    val fieldName: String,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("contentType")
    val contentType: String,

    @SerializedName("file")
    val file: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as MultipartFile
        if (fieldName != other.fieldName) {
            return false
        }
        if (fileName != other.fileName) {
            return false
        }
        if (!file.contentEquals(other.file)) {
            return false
        }
        if (contentType != other.contentType) {
            return false
        }
        return true
    }

    /**
     * Mixes the same four fields that equals checks, using the 31 multiplier, so equal parts hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = fieldName.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + file.contentHashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }
}
