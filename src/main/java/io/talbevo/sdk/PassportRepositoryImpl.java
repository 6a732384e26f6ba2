/*
 * Sends the passport reader output to api/v2/read/passport as one multipart request through
 * NetworkRequestManager. It hands on the continuation, so process acts as a Kotlin suspend call
 * seen from Java and returns whatever makeMultipartRequest returns.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class PassportRepositoryImpl implements PassportRepository {

    public final NetworkRequestManager networkManager;

    public PassportRepositoryImpl(@NonNull NetworkRequestManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public final Object process(
            String authorizationToken,
            MultipartFile dataGroup2Bytes,
            MultipartFile sodBytes,
            MultipartFile sessionCookie,
            MultipartFile faceBytesWrapper,
            MultipartFile faceFinger,
            MultipartFile faceMetricsCookieWrapper,
            Continuation<? super Unit> continuation
    ) {
        // The token becomes the Authorization header value unchanged, and the six parts are listed
        // in parameter order, from dataGroup2Bytes first to faceMetricsCookieWrapper last.
        return this.networkManager.makeMultipartRequest(
                "api/v2/read/passport",
                MapsKt.mapOf(new Pair<>("Authorization", authorizationToken)),
                null,
                ArraysKt.asList(new MultipartFile[]{dataGroup2Bytes, sodBytes, sessionCookie, faceBytesWrapper, faceFinger, faceMetricsCookieWrapper}),
                Unit.class,
                continuation);
    }
}
