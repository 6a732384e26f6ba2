/*
 * Sends driving-licence chip files to the server through NetworkRequestManager as one multipart
 * request to api/v2/read/nld/dl, returning whatever makeMultipartRequest returns.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DrivingLicenseRequestSource implements DrivingLicenseRepository {
    public final NetworkRequestManager requestManager;

    public DrivingLicenseRequestSource(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.requestManager = networkRequestManager;
    }

    /**
     * filterNotNull drops every null part, not only dg14. The remaining parts keep the parameter
     * order, with com last, and the response is read as Unit.
     */
    @Override
    public final Object process(String authToken, MultipartFile sodFile, MultipartFile dg1File, MultipartFile dg5File,
                          MultipartFile dg6File, MultipartFile dg12File, MultipartFile dg13File,
                          MultipartFile dg14File, MultipartFile com,
                          Continuation<? super Unit> callback) {

        // The files go in one multipart request in this fixed order; a missing dg14 is left out. The token is sent as
        // the Authorization header.
        return requestManager.makeMultipartRequest(
                "api/v2/read/nld/dl",
                MapsKt.mapOf(new Pair<>("Authorization", authToken)),
                null,
                ArraysKt.filterNotNull(new MultipartFile[]{sodFile, dg1File, dg5File, dg6File, dg12File, dg13File, dg14File, com}),
                Unit.class,
                callback
        );
    }
}
