package io.talbevo.sdk;

import R6.B_2;

public final class SenIdApiClient implements DocumentReaderProcessor {

    public final NetworkRequestManager networkRequestManager;

    public SenIdApiClient(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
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
            DONT_KILL_MyProcess continuation
    ) {
        // Sends the six files in the order listed, with authorization paired to the Authorization
        // key, to the relative path api/v2/read/sen/id. The result of makeRequest is returned
        // unchanged.
        Object result = networkRequestManager
                .makeRequest(
                        "api/v2/read/sen/id",
                        B_2.V(new Q6.g_2("Authorization", authorization)),
                        null,
                        R6.i.I(new MultipartFile[]{dg1, faceJpeg, faceJpeg2000, sod, dg5Signature, dg6IrisData}),
                        Q6.n_2.class,
                        continuation
                );

        return result;
    }
}
