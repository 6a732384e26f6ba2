/*
 * Declares one call taking an authorization value, a key, a value and a continuation parameter.
 */
package io.talbevo.sdk;

public interface FaceApiService {
    Object submitFaceData(String authorization, String key, String value, U6.d_2<? super Q6.n_2> continuation);
}
