/*
 * Holds six raw byte arrays named after a security object and data groups. Equality is overridden
 * so the arrays compare by content, since generated data-class methods compare arrays by
 * reference.
 */
package io.talbevo.sdk

data class IdData(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG15File: ByteArray,
) {
    /**
     * Two instances are equal only when all six arrays match byte for byte; null or another class
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as IdData
        if (!sodFile.contentEquals(other.sodFile)) {
            return false
        }
        if (!dG1File.contentEquals(other.dG1File)) {
            return false
        }
        if (!dG2File.contentEquals(other.dG2File)) {
            return false
        }
        if (!dG11File.contentEquals(other.dG11File)) {
            return false
        }
        if (!dG12File.contentEquals(other.dG12File)) {
            return false
        }
        if (!dG15File.contentEquals(other.dG15File)) {
            return false
        }
        return true
    }

    // Only the first three files take part in the hash
    override fun hashCode(): Int {
        // Equal objects still get equal hashes, since content-equal arrays share a content hash.
        // Objects differing only in the last three files collide.
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }
}
