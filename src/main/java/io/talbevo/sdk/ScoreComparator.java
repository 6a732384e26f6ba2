/*
 * Comparator that casts both arguments to FaceState, so any other type throws ClassCastException.
 */
package io.talbevo.sdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator<T> implements Comparator {
    // Orders by score, highest first
    @Override
    public final int compare(Object first, Object second) {
        // Passing second before first reverses the natural order, so scores 0.4 and 0.9 sort as
        // 0.9 then 0.4.
        return ComparisonsKt.compareValues(((FaceState) second).score, ((FaceState) first).score);
    }
}
