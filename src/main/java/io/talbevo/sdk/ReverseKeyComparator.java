package io.talbevo.sdk;

import java.util.Comparator;

/**
 * Orders items by descending score.
 */
public final class ReverseKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be FaceDetection instances; anything else throws ClassCastException.
        FaceDetection secondItem = (FaceDetection) second;
        FaceDetection firstItem = (FaceDetection) first;
        return kotlin.comparisons.ComparisonsKt.compareValues(secondItem.score, firstItem.score);
    }
}
