/*
 * Returns (seed + Arrays.hashCode(byteArray)) * multiplier with int wraparound; a null array
 * contributes 0.
 */
package io.talbevo.sdk;

import java.util.Arrays;

public final class ArrayHashUtil {
    public static int combineHash(byte[] byteArray, int seed, int multiplier) {
        int arrayHash = Arrays.hashCode(byteArray);
        seed += arrayHash;
        seed *= multiplier;
        return seed;
    }
}
