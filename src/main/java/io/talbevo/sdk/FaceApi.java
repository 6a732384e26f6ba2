/*
 * Declares the face-check network calls as Kotlin suspend functions seen from Java. Each takes a
 * Continuation as its last argument and returns Object, which is either the result or the
 * coroutine-suspended marker; in the second case the value arrives later through the continuation.
 * Four of the five calls yield a String and postIncompleteFaceVerify yields Unit, and fetchResult
 * alone is keyed by a session id rather than a token.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

public interface FaceApi {
    Object validateFace(
            @NonNull String token,
            int timeoutMs,
            @NonNull FaceValidateRequest request,
            @NonNull kotlin.coroutines.Continuation<? super String> continuation
    );

    Object verifyFace(
            @NonNull String token,
            int timeoutMs,
            @NonNull FaceVerifyInput request,
            @NonNull kotlin.coroutines.Continuation<? super String> continuation
    );

    Object fetchResult(
            @NonNull String sessionId,
            @NonNull kotlin.coroutines.Continuation<? super String> continuation
    );

    Object compareFaces(
            @NonNull String token,
            @NonNull String encrypted,
            @NonNull kotlin.coroutines.Continuation<? super String> continuation
    );

    Object postIncompleteFaceVerify(
            @NonNull String token,
            boolean firstFlag,
            @NonNull String encrypted,
            boolean secondFlag,
            @NonNull FaceValidateRequest request,
            @NonNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );
}
