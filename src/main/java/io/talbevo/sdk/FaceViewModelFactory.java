package io.talbevo.sdk;

/**
 * Creates FaceViewModel from five injected handlers. Each handler is null-checked under the name
 * of the field it is stored in.
 */
public final class FaceViewModelFactory implements androidx.lifecycle.q0_2 {
    public final FaceReadUseCase postFaceValidate;
    public final FaceMatchRepository postFaceMatch;
    public final FaceRequestHandler postFaceVerify;
    public final FaceRequestHandlerAlt postIncompleteFaceMatch;
    public final FaceVerifyPostUseCase postIncompleteFaceVerify;

    public FaceViewModelFactory(FaceReadUseCase faceReadUseCase, FaceRequestHandler faceRequestHandler, FaceMatchRepository faceMatchRepository, FaceRequestHandlerAlt faceRequestHandlerAlt, FaceVerifyPostUseCase faceVerifyPostUseCase) {
        f7.j_2.e(faceReadUseCase, "postFaceValidate");
        f7.j_2.e(faceRequestHandler, "postFaceVerify");
        f7.j_2.e(faceMatchRepository, "postFaceMatch");
        f7.j_2.e(faceRequestHandlerAlt, "postIncompleteFaceMatch");
        f7.j_2.e(faceVerifyPostUseCase, "postIncompleteFaceVerify");
        this.postFaceValidate = faceReadUseCase;
        this.postFaceVerify = faceRequestHandler;
        this.postFaceMatch = faceMatchRepository;
        this.postIncompleteFaceMatch = faceRequestHandlerAlt;
        this.postIncompleteFaceVerify = faceVerifyPostUseCase;
    }

    @Override
    public final <T extends androidx.lifecycle.n0_2> T create(Class<T> modelClass) {
        f7.j_2.e(modelClass, "modelClass");
        // Every call returns a new FaceViewModel sharing the same five handlers. modelClass is
        // used only for the null check.
        return (T) new FaceViewModel(this.postFaceValidate, this.postFaceVerify, this.postFaceMatch, this.postIncompleteFaceMatch, this.postIncompleteFaceVerify);
    }
}
