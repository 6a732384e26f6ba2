package io.talbevo.sdk;

public final class DrivingLicenseRequestSource implements Processor {
    public final NetworkRequestManager requestManager;

    public DrivingLicenseRequestSource(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.requestManager = networkRequestManager;
    }

    @Override
    public final Object process(String authToken, MultipartFile sodFile, MultipartFile dg1File, MultipartFile dg2File,
                          MultipartFile dg7File, MultipartFile dg11File, MultipartFile dg12File,
                          MultipartFile dg13File, MultipartFile com,
                          NfcPostDataContinuation2 callback) {

        // The eight files go in one multipart request in this fixed order. The token is sent as
        // the Authorization header.
        return requestManager.makeMultipartRequest(
                "api/v2/read/nld/dl",
                R6.B_2.V(new Q6.g_2("Authorization", authToken)),
                null,
                R6.i.I(new MultipartFile[]{sodFile, dg1File, dg2File, dg7File, dg11File, dg12File, dg13File, com}),
                Q6.n_2.class,
                callback
        );
    }
}
