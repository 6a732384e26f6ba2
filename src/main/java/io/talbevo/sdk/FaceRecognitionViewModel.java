package io.talbevo.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.V_2;
import androidx.lifecycle.n0_2;

/**
 * Each request dependency gets a result holder, created empty, in the same order: validate,
 * verify, match, incomplete match, incomplete verify.
 */
public final class FaceRecognitionViewModel extends n0_2 {

    public final FaceReadUseCase postFaceValidate;

    public final FaceRequestHandler postFaceVerify;

    public final FaceMatchRepository postFaceMatch;

    public final FaceRequestHandlerAlt postIncompleteFaceMatch;

    public final FaceVerifyPostUseCase postIncompleteFaceVerify;

    public final V_2 validateResult;

    public final V_2 verifyResult;

    public final V_2 matchResult;

    public final V_2 incompleteMatchResult;

    public final V_2 incompleteVerifyResult;

    public FaceRecognitionViewModel(
            @NonNull FaceReadUseCase faceValidateRepo,
            @NonNull FaceRequestHandler faceVerifyRepo,
            @NonNull FaceMatchRepository faceMatchRepo,
            @NonNull FaceRequestHandlerAlt faceIncompleteMatchRepo,
            @NonNull FaceVerifyPostUseCase faceIncompleteVerifyRepo
    ) {
        this.postFaceValidate = faceValidateRepo;
        this.postFaceVerify = faceVerifyRepo;
        this.postFaceMatch = faceMatchRepo;
        this.postIncompleteFaceMatch = faceIncompleteMatchRepo;
        this.postIncompleteFaceVerify = faceIncompleteVerifyRepo;

        // Created in the constructor so observers can attach before any request runs.
        this.validateResult = new V_2();
        this.verifyResult = new V_2();
        this.matchResult = new V_2();
        this.incompleteMatchResult = new V_2();
        this.incompleteVerifyResult = new V_2();
    }
}
