/*
 * Uploads three multipart files to a fixed read endpoint through the shared request manager,
 * sending the caller's authorization header and expecting a Unit response.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class SauReadRemoteDataSource implements DetectionExecutor {
    public final NetworkRequestManager networkRequestManager;

    public SauReadRemoteDataSource(NetworkRequestManager networkRequestManager) {
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public Object execute(String authorization, MultipartFile multipartFile, MultipartFile multipartFile2, MultipartFile multipartFile3, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The files go into the list in parameter order, first to third.
        return this.networkRequestManager.makeMultipartRequest("api/v2/read/sau/id", MapsKt.mapOf(new Pair("Authorization", authorization)), null, java.util.Arrays.asList(multipartFile, multipartFile2, multipartFile3), Unit.class, continuation);
    }
}
