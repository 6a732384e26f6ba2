/*
 * Value holder for eight byte arrays, six dg files and two app2 dg files. equals, hashCode and
 * toString are overridden so the arrays count by content. Without this, two instances built from
 * identical bytes read separately would be unequal and hash differently.
 */
package io.talbevo.sdk

internal data class UaeIdData(
    val dg1File: ByteArray,
    val dg2File: ByteArray,
    val dg3File: ByteArray,
    val dg5File: ByteArray,
    val dg6File: ByteArray,
    val dg7File: ByteArray,
    val app2dg2File: ByteArray,
    val app2dg3File: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UaeIdData

        // Each pair of arrays is compared element by element in declaration order, and a length or
        // byte mismatch in any of the eight returns false at once.
        if (!dg1File.contentEquals(other.dg1File)) return false
        if (!dg2File.contentEquals(other.dg2File)) return false
        if (!dg3File.contentEquals(other.dg3File)) return false
        if (!dg5File.contentEquals(other.dg5File)) return false
        if (!dg6File.contentEquals(other.dg6File)) return false
        if (!dg7File.contentEquals(other.dg7File)) return false
        if (!app2dg2File.contentEquals(other.app2dg2File)) return false
        if (!app2dg3File.contentEquals(other.app2dg3File)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds all eight content hashes with multiplier 31 in the same order as equals. Field
        // order matters: swapping two arrays' contents normally changes the hash.
        var result = dg1File.contentHashCode()
        result = 31 * result + dg2File.contentHashCode()
        result = 31 * result + dg3File.contentHashCode()
        result = 31 * result + dg5File.contentHashCode()
        result = 31 * result + dg6File.contentHashCode()
        result = 31 * result + dg7File.contentHashCode()
        result = 31 * result + app2dg2File.contentHashCode()
        result = 31 * result + app2dg3File.contentHashCode()
        return result
    }

    /**
     * Every byte is written out, so printing an instance shows all eight arrays in full. Labels
     * from dG3File onward use dG casing, while dg1File and dg2File do not.
     */
    override fun toString(): String =
        "UaeIdData(" +
                "dg1File=${dg1File.contentToString()}, " +
                "dg2File=${dg2File.contentToString()}, " +
                "dG3File=${dg3File.contentToString()}, " +
                "dG5File=${dg5File.contentToString()}, " +
                "dG6File=${dg6File.contentToString()}, " +
                "dG7File=${dg7File.contentToString()}, " +
                "app2DG2File=${app2dg2File.contentToString()}, " +
                "app2DG3File=${app2dg3File.contentToString()})"
}
