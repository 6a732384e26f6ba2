/*
 * Sends the read call as one multipart request to the fixed path api/v2/read/omn/id. The token
 * goes in the Authorization header, and the selfie and six document files go as parts in parameter
 * order. The third argument is null and the response is typed as Unit.
 */
package io.talbevo.sdk;

public final class OmnIdReader implements OmnIdRepository {
    public final NetworkRequestManager networkRequestManager;

    public OmnIdReader(NetworkRequestManager networkRequestManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object read(String token, MultipartFile selfie, MultipartFile zcsFile, MultipartFile eReFile, MultipartFile ePsFile, MultipartFile eCiFile, MultipartFile zcoFile, MultipartFile zdaFile, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return networkRequestManager.makeMultipartRequest("api/v2/read/omn/id", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("Authorization", token)), null, java.util.Arrays.asList(selfie, zcsFile, eReFile, ePsFile, eCiFile, zcoFile, zdaFile), kotlin.Unit.class, continuation);
    }
}
