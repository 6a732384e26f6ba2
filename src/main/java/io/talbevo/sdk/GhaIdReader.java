package io.talbevo.sdk;

import java.util.Map;

import R6.B_2;

public final class GhaIdReader implements DrivingLicenseApi {
    public final NetworkRequestManager networkRequestManager;

    public GhaIdReader(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");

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
        RequestContinuation continuation
    ) {
        // bearerToken is used as the Authorization value as passed; no scheme prefix is added
        // here.
        Map<String, String> headers = B_2.V(new Q6.g_2("Authorization", bearerToken));
        // The six files go in fixed order, file1 to file6, and the continuation is handed through
        // unchanged.
        return this.networkRequestManager.makeMultipartRequest(
                "api/v2/read/gha/id",
                headers,
                null,
                R6.i.I(new MultipartFile[]{file1, file2, file3, file4, file5, file6}),
                Q6.n_2.class,
                continuation
        );
    }
}
