/*
 * Holds raw byte files: the COM and SOD files, data groups 1, 5, 6, 12 and 13, and an optional
 * data group 14. equals and hashCode are overridden so that two instances match when every file
 * has the same bytes.
 */
package io.talbevo.sdk

internal data class NldDLData(
    val comFile: ByteArray,
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG5File: ByteArray,
    val dG6File: ByteArray,
    val dG12File: ByteArray,
    val dG13File: ByteArray,
    val dG14File: ByteArray?,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An object of any other class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as NldDLData

        if (!comFile.contentEquals(other.comFile)) return false
        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG5File.contentEquals(other.dG5File)) return false
        if (!dG6File.contentEquals(other.dG6File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG13File.contentEquals(other.dG13File)) return false
        // dG14File is the only optional file: two nulls count as equal, but only one null does
        // not.
        if (dG14File != null) {
            if (other.dG14File == null) return false
            if (!dG14File.contentEquals(other.dG14File)) return false
        } else if (other.dG14File != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's content hash is folded in with the factor 31, in the same order that equals
        // checks them. A null dG14File adds 0.
        var result = comFile.contentHashCode()
        result = 31 * result + sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG5File.contentHashCode()
        result = 31 * result + dG6File.contentHashCode()
        result = 31 * result + dG12File.contentHashCode()
        result = 31 * result + dG13File.contentHashCode()
        result = 31 * result + (dG14File?.contentHashCode() ?: 0)
        return result
    }
}
