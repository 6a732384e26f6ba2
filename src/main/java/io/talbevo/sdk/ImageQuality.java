/*
 * Grades an image as clear, as any mix of blur, noise and haze, or as undefined.
 */
package io.talbevo.sdk;

public enum ImageQuality {
    CLEAR,
    BLURRED,
    NOISE,
    BLURRED_NOISE,
    HAZED,
    BLURRED_HAZED,
    NOISE_HAZED,
    BLURRED_NOISE_HAZED,
    UNDEFINED
}
