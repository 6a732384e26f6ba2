/*
 * Holds six byte arrays, sodFile and five dg files, as a value type whose equality, hash and text
 * form go by array contents rather than references.
 */
package io.talbevo.sdk

internal data class PassportData(
    val sodFile: ByteArray,
    val dg1File: ByteArray,
    val dg2File: ByteArray,
    val dg11File: ByteArray,
    val dg12File: ByteArray,
    val dg14File: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PassportData

        // Fields are checked in declaration order, and the first array whose length or bytes
        // differ ends the comparison with false.
        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dg1File.contentEquals(other.dg1File)) return false
        if (!dg2File.contentEquals(other.dg2File)) return false
        if (!dg11File.contentEquals(other.dg11File)) return false
        if (!dg12File.contentEquals(other.dg12File)) return false
        if (!dg14File.contentEquals(other.dg14File)) return false

        return true
    }

    /**
     * Uses the standard fold with multiplier 31; with two fields hashing to 1 and 2 the result
     * would be 31*1+2=33. All six content hashes feed in, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = sodFile.contentHashCode()
        result = 31 * result + dg1File.contentHashCode()
        result = 31 * result + dg2File.contentHashCode()
        result = 31 * result + dg11File.contentHashCode()
        result = 31 * result + dg12File.contentHashCode()
        result = 31 * result + dg14File.contentHashCode()
        return result
    }

    /**
     * Labels use dG1File-style casing that differs from the property names, and each array is
     * printed in full.
     */
    override fun toString(): String =
        "PassportData(" +
                "sodFile=${sodFile.contentToString()}, " +
                "dG1File=${dg1File.contentToString()}, " +
                "dG2File=${dg2File.contentToString()}, " +
                "dG11File=${dg11File.contentToString()}, " +
                "dG12File=${dg12File.contentToString()}, " +
                "dG14File=${dg14File.contentToString()})"
}
