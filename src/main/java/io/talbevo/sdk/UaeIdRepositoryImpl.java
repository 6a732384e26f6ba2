package io.talbevo.sdk;

import androidx.annotation.NonNull;

import R6.B_2;

public final class UaeIdRepositoryImpl implements ScanResultHandler {

    public final NetworkRequestManager networkManager;

    public UaeIdRepositoryImpl(@NonNull NetworkRequestManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public final Object process(
            String authorizationToken,
            MultipartFile frontImage,
            MultipartFile backImage,
            MultipartFile faceImage,
            MultipartFile cardImage,
            MultipartFile liveImageWrapper,
            MultipartFile livePortraitWrapper,
            MultipartFile cookieWrapper,
            MultipartFile activityCookieWrapper,
            ReadCallback readCallback
    ) {
        // Sends one multipart request with the token as the Authorization header. The eight parts
        // go in the order the parameters are listed.
        return this.networkManager.makeRequest(
                "api/v2/read/uae/id",
                B_2.V(new Q6.g_2("Authorization", authorizationToken)),
                null,
                R6.n_2.I(new MultipartFile[]{frontImage, backImage, faceImage, cardImage, liveImageWrapper, livePortraitWrapper, cookieWrapper, activityCookieWrapper}),
                Q6.n_2.class,
                readCallback);
    }
}
