/*
 * Sends an ID read request. readDrivingLicense puts the bearer token into an Authorization header
 * and hands the six multipart files, in argument order, to
 * NetworkRequestManager.makeMultipartRequest against a fixed path with Unit as the result type. It
 * returns whatever that call returns.
 */
package io.talbevo.sdk;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class GhaIdReader implements DrivingLicenseApi {
    public final NetworkRequestManager networkRequestManager;

    public GhaIdReader(NetworkRequestManager networkRequestManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");

        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object readDrivingLicense(
        String bearerToken,
        MultipartFile file1,
        MultipartFile file2,
        MultipartFile file3,
        MultipartFile file4,
        MultipartFile file5,
        MultipartFile file6,
        Continuation<? super Unit> continuation
    ) {
        // The token becomes the header value exactly as given; no prefix is added here, so the
        // caller supplies the whole value.
        Map<String, String> headers = MapsKt.mapOf(new Pair<>("Authorization", bearerToken));
        return this.networkRequestManager.makeMultipartRequest(
                "api/v2/read/gha/id",
                headers,
                null,
                ArraysKt.asList(new MultipartFile[]{file1, file2, file3, file4, file5, file6}),
                Unit.class,
                continuation
        );
    }
}
