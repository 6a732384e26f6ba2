/*
 * Holds sodFile plus five dG*File byte arrays and gives them value semantics by comparing, hashing
 * and printing them by array content rather than by reference.
 */
package io.talbevo.sdk

class GhaIdData(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG14File: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass, or an IrqIdData with identical bytes, is
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as GhaIdData

        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG2File.contentEquals(other.dG2File)) return false
        if (!dG11File.contentEquals(other.dG11File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG14File.contentEquals(other.dG14File)) return false

        return true
    }

    /**
     * Mixes only sodFile, dG1File and dG2File with the factor 31, so instances that differ only in
     * the other arrays share a hash, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "IdData(sodFile=${sodFile.contentToString()}, dG1File=${dG1File.contentToString()}, " +
            "dG2File=${dG2File.contentToString()}, dG11File=${dG11File.contentToString()}, " +
            "dG12File=${dG12File.contentToString()}, dG14File=${dG14File.contentToString()})"
    }
}
