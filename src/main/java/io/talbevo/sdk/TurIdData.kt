/*
 * Carries the same six byte arrays as its sibling class, sodFile and dG1File to dG15File, with
 * equality, hashing and printing based on array contents instead of references.
 */
package io.talbevo.sdk

data class TurIdData(val sodFile: ByteArray, val dG1File: ByteArray, val dG2File: ByteArray, val dG11File: ByteArray, val dG12File: ByteArray, val dG15File: ByteArray) {
    /**
     * Returns true only if every one of the six arrays matches the other's element by element,
     * whatever array objects hold them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurIdData) return false

        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG2File.contentEquals(other.dG2File)) return false
        if (!dG11File.contentEquals(other.dG11File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG15File.contentEquals(other.dG15File)) return false

        return true
    }

    // Only the first three files take part in the hash.
    override fun hashCode(): Int {
        // Equal instances always produce equal hashes here, while ones that differ only in
        // dG11File, dG12File or dG15File share a hash.
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }

    // Prints the array contents rather than their identities.
    override fun toString(): String =
        "IdData(sodFile=${sodFile.contentToString()}, dG1File=${dG1File.contentToString()}, dG2File=${dG2File.contentToString()}, dG11File=${dG11File.contentToString()}, dG12File=${dG12File.contentToString()}, dG15File=${dG15File.contentToString()})"
}
