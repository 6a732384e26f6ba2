package io.talbevo.sdk;

import androidx.annotation.NonNull;

import R6.B_2;

public final class PassportRepositoryImpl implements ReaderStep {

    public final NetworkRequestManager networkManager;

    public PassportRepositoryImpl(@NonNull NetworkRequestManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public final Object process(
            String authorizationToken,
            MultipartFile dataGroup2Bytes,
            MultipartFile sodBytes,
            MultipartFile sessionCookie,
            MultipartFile faceBytesWrapper,
            MultipartFile faceFinger,
            MultipartFile faceMetricsCookieWrapper,
            PostDataContinuation3 continuation
    ) {
        // Sends one multipart request with the token as the Authorization header. The six parts go
        // in the order the parameters are listed.
        return this.networkManager.makeRequest(
                "api/v2/read/passport",
                B_2.V(new Q6.g_2("Authorization", authorizationToken)),
                null,
                R6.i.I(new MultipartFile[]{dataGroup2Bytes, sodBytes, sessionCookie, faceBytesWrapper, faceFinger, faceMetricsCookieWrapper}),
                Q6.n_2.class,
                continuation);
    }
}
