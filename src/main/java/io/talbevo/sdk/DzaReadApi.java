package io.talbevo.sdk;

import R6.B_2;

public final class DzaReadApi implements ReaderApi {
    public final NetworkRequestManager networkRequestManager;

    public DzaReadApi(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object execute(String authorization, MultipartFile multipartFile1, MultipartFile multipartFile2, MultipartFile multipartFile3, MultipartFile multipartFile4, MultipartFile multipartFile5, MultipartFile multipartFile6, NFCPostDataContinuation continuation) {
        // Sends the six files in argument order to the DZA ID read endpoint, with the
        // authorization string as the only header.
        return this.networkRequestManager.makeMultipartRequest("api/v2/read/dza/id", B_2.V(new Q6.g_2("Authorization", authorization)), null, R6.i.I(new MultipartFile[]{multipartFile1, multipartFile2, multipartFile3, multipartFile4, multipartFile5, multipartFile6}), Q6.n_2.class, continuation);
    }
}
