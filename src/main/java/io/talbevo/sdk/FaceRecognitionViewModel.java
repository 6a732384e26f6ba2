/*
 * Holds five request objects and five LiveData result holders, each final and assigned once in the
 * constructor. No method here posts to the holders, so observers see nothing until other code sets
 * a value.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Each request dependency gets a result holder, created empty, in the same order: validate,
 * verify, match, incomplete match, incomplete verify. validateResult also carries the failure of
 * every request, as an ERROR step.
 */
public final class FaceRecognitionViewModel extends ViewModel {

    public final FaceReadUseCase postFaceValidate;

    public final FaceRequestHandler postFaceVerify;

    public final FaceMatchRepository postFaceMatch;

    public final FaceRequestHandlerAlt postIncompleteFaceMatch;

    public final FaceVerifyPostUseCase postIncompleteFaceVerify;

    /**
     * This is the only holder typed StepStatus; the other four carry String.
     */
    public final MutableLiveData<StepStatus> validateResult;

    public final MutableLiveData<String> verifyResult;

    public final MutableLiveData<String> matchResult;

    public final MutableLiveData<String> incompleteMatchResult;

    public final MutableLiveData<String> incompleteVerifyResult;

    /**
     * The parameters map in order onto the five post fields. The NonNull annotations are not
     * checked at run time, so a null argument is stored as it is.
     */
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

        // Created without an initial value, so getValue returns null until a value is set or
        // posted.
        this.validateResult = new MutableLiveData<>();
        this.verifyResult = new MutableLiveData<>();
        this.matchResult = new MutableLiveData<>();
        this.incompleteMatchResult = new MutableLiveData<>();
        this.incompleteVerifyResult = new MutableLiveData<>();
    }
}
