package io.talbevo.sdk;

import java.util.Comparator;

/**
 * Orders items by descending score.
 */
public final class ReverseKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be unveil instances; anything else throws ClassCastException.
        unveil secondItem = (unveil) second;
        unveil firstItem = (unveil) first;
        return O4.b_2.e(secondItem.score, firstItem.score);
    }
}
