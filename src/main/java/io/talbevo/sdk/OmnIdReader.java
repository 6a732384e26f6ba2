package io.talbevo.sdk;

import R6.B_2;

public final class OmnIdReader implements OmnIdRepository {
    public final NetworkRequestManager networkRequestManager;

    public OmnIdReader(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object read(String token, MultipartFile selfie, MultipartFile zcsFile, MultipartFile eReFile, MultipartFile ePsFile, MultipartFile eCiFile, MultipartFile zcoFile, MultipartFile zdaFile, ReadOmnIdContinuation continuation) {
        // The token and seven files go to one endpoint. The files are passed in their parameter
        // order, with the selfie first.
        return networkRequestManager.makeMultipartRequest("api/v2/read/omn/id", B_2.V(new Q6.g_2("Authorization", token)), null, R6.i.I(new MultipartFile[] { selfie, zcsFile, eReFile, ePsFile, eCiFile, zcoFile, zdaFile }), Q6.n_2.class, continuation);
    }
}
