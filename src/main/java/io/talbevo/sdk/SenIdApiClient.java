/*
 * Implements DocumentReaderProcessor by sending the data read from an identity document as one
 * authorized multipart request through the injected NetworkRequestManager, with Unit as the
 * expected response type.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class SenIdApiClient implements DocumentReaderProcessor {

    public final NetworkRequestManager networkRequestManager;

    /**
     * Rejects a null manager at construction, so process can use it without a check.
     */
    public SenIdApiClient(NetworkRequestManager networkRequestManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object process(
            String authorization,
            MultipartFile dg1,
            MultipartFile faceJpeg,
            MultipartFile faceJpeg2000,
            MultipartFile sod,
            MultipartFile dg5Signature,
            MultipartFile dg6IrisData,
            Continuation<? super Unit> continuation
    ) {
        // Sends the six files in the order listed, with authorization paired to the Authorization
        // key, to the relative path api/v2/read/sen/id. The result of makeMultipartRequest is returned
        // unchanged.
        Object result = networkRequestManager
                .makeMultipartRequest(
                        "api/v2/read/sen/id",
                        MapsKt.mapOf(new Pair<>("Authorization", authorization)),
                        null,
                        ArraysKt.asList(new MultipartFile[]{dg1, faceJpeg, faceJpeg2000, sod, dg5Signature, dg6IrisData}),
                        Unit.class,
                        continuation
                );

        // With a Continuation parameter and an Object result, this is the Java form of a Kotlin
        // suspend call, so the value may be the coroutine suspension marker rather than a finished
        // Unit.
        return result;
    }
}
