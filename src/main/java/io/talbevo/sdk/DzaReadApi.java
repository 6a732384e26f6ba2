/*
 * Sends one multipart upload to "api/v2/read/dza/id" through the shared NetworkRequestManager. The
 * caller's authorization value goes into the Authorization header, and the six files become parts
 * in argument order.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DzaReadApi {
    public final NetworkRequestManager networkRequestManager;

    public DzaReadApi(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    public final Object execute(String authorization, MultipartFile multipartFile1, MultipartFile multipartFile2, MultipartFile multipartFile3, MultipartFile multipartFile4, MultipartFile multipartFile5, MultipartFile multipartFile6, Continuation<? super Unit> continuation) {
        // Null fills the third argument. Unit.class is the expected response type, and the
        // continuation is passed on unchanged.
        return this.networkRequestManager.makeMultipartRequest("api/v2/read/dza/id", MapsKt.mapOf(new Pair<>("Authorization", authorization)), null, ArraysKt.asList(new MultipartFile[]{multipartFile1, multipartFile2, multipartFile3, multipartFile4, multipartFile5, multipartFile6}), Unit.class, continuation);
    }
}
