package io.talbevo.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates FaceRecognitionViewModel from five injected handlers. Each handler is null-checked under the name
 * of the field it is stored in.
 */
public final class FaceViewModelFactory implements ViewModelProvider.Factory {
    public final FaceReadUseCase postFaceValidate;
    public final FaceMatchRepository postFaceMatch;
    public final FaceRequestHandler postFaceVerify;
    public final FaceRequestHandlerAlt postIncompleteFaceMatch;
    public final FaceVerifyPostUseCase postIncompleteFaceVerify;

    public FaceViewModelFactory(FaceReadUseCase faceReadUseCase, FaceRequestHandler faceRequestHandler, FaceMatchRepository faceMatchRepository, FaceRequestHandlerAlt faceRequestHandlerAlt, FaceVerifyPostUseCase faceVerifyPostUseCase) {
        Intrinsics.checkNotNullParameter(faceReadUseCase, "postFaceValidate");
        Intrinsics.checkNotNullParameter(faceRequestHandler, "postFaceVerify");
        Intrinsics.checkNotNullParameter(faceMatchRepository, "postFaceMatch");
        Intrinsics.checkNotNullParameter(faceRequestHandlerAlt, "postIncompleteFaceMatch");
        Intrinsics.checkNotNullParameter(faceVerifyPostUseCase, "postIncompleteFaceVerify");
        this.postFaceValidate = faceReadUseCase;
        this.postFaceVerify = faceRequestHandler;
        this.postFaceMatch = faceMatchRepository;
        this.postIncompleteFaceMatch = faceRequestHandlerAlt;
        this.postIncompleteFaceVerify = faceVerifyPostUseCase;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every call returns a new FaceRecognitionViewModel sharing the same five handlers. modelClass is
        // used only for the null check.
        return (T) new FaceRecognitionViewModel(this.postFaceValidate, this.postFaceVerify, this.postFaceMatch, this.postIncompleteFaceMatch, this.postIncompleteFaceVerify);
    }
}
