/*
 * Groups history columns as nullable arrays and overrides equals and hashCode so that instances
 * compare by array contents rather than by array identity, which the generated data class methods
 * would use.
 */
package com.solbenix.sibmobileapp.data.models.responses

data class HistoryItems(
    var type: Array<String?>?,
    var date: Array<String?>?,
    var time: Array<String?>?,
    var amount: Array<String?>?,
    var status: Array<String?>?,
    var isDebit: Array<Boolean>
)  {
    /**
     * Each nullable array must be null on both sides or equal in content; isDebit is never null,
     * so it is compared directly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryItems

        if (type != null) {
            if (other.type == null) return false
            if (!type.contentEquals(other.type)) return false
        } else if (other.type != null) return false
        if (status != null) {
            if (other.status == null) return false
            if (!status.contentEquals(other.status)) return false
        } else if (other.status != null) return false
        if (date != null) {
            if (other.date == null) return false
            if (!date.contentEquals(other.date)) return false
        } else if (other.date != null) return false
        if (time != null) {
            if (other.time == null) return false
            if (!time.contentEquals(other.time)) return false
        } else if (other.time != null) return false
        if (amount != null) {
            if (other.amount == null) return false
            if (!amount.contentEquals(other.amount)) return false
        } else if (other.amount != null) return false
        if (!isDebit.contentEquals(other.isDebit)) return false
        return true
    }

    /**
     * Combines the same arrays as equals, counting a null as 0 and multiplying by 31, so equal
     * instances get equal hashes; with every nullable array null and isDebit empty, the result is
     * 1.
     */
    override fun hashCode(): Int {
        var result = type?.contentHashCode() ?: 0
        result = 31 * result + (status?.contentHashCode() ?: 0)
        result = 31 * result + (date?.contentHashCode() ?: 0)
        result = 31 * result + (time?.contentHashCode() ?: 0)
        result = 31 * result + (amount?.contentHashCode() ?: 0)
        result = 31 * result + isDebit.contentHashCode()
        return result
    }
}
