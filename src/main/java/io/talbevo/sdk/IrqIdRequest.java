/*
 * Uploads six captured files with an authorization header to an ID-reading endpoint through the
 * shared NetworkRequestManager, and expects no response body (Unit).
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IrqIdRequest implements CaptureProcessor {

    public final NetworkRequestManager networkRequestManager;

    public IrqIdRequest(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    /**
     * Works as a suspend function: the continuation is passed through, and whatever the manager
     * returns, including the coroutine suspension marker, is returned as is.
     */
    @Override
    public Object processCapture(String authToken, MultipartFile imageFile, MultipartFile codeImageFile, MultipartFile templateImageFile, MultipartFile faceImageFile, MultipartFile securityTokenFile, MultipartFile jsonDataFile, kotlin.coroutines.Continuation<? super Unit> nfcPostDataContinuation) {
        // The token goes unchanged into the Authorization header, and the six files are sent in
        // this fixed order.
        return this.networkRequestManager.makeMultipartRequest(
                "api/v2/read/irq/id",
                MapsKt.mapOf(new Pair<>("Authorization", authToken)),
                null,
                kotlin.collections.ArraysKt.asList(new MultipartFile[]{imageFile, codeImageFile, templateImageFile, faceImageFile, securityTokenFile, jsonDataFile}),
                Unit.class,
                nfcPostDataContinuation
        );
    }
}
