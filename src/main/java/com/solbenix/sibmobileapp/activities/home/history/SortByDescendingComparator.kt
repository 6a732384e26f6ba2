/*
 * Orders transactions newest first by parsing each creationTime as an ISO-8601 timestamp with
 * milliseconds and offset.
 */
package com.solbenix.sibmobileapp.activities.home.history

import java.text.SimpleDateFormat
import java.util.Locale

class SortByDescendingComparator<T> : Comparator<Transaction> {
    override fun compare(left: Transaction, right: Transaction): Int {
        // Right is passed before left, which reverses the order so later times sort first.
        return compareValues(
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Locale.getDefault()
            ).parse(right.creationTime),
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Locale.getDefault()
            ).parse(left.creationTime)
        )
    }

}
