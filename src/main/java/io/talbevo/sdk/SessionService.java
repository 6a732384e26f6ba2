/*
 * Two suspending calls that each send a string and resume with a string result.
 */
package io.talbevo.sdk;

import kotlin.coroutines.Continuation;

public interface SessionService {
    Object requestSession(String value, Continuation<? super String> continuation);

    Object requestToken(String value, Continuation<? super String> continuation);
}
