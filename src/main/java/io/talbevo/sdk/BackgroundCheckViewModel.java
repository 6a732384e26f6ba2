/*
 * ViewModel that keeps the injected WriteRepositoryAction, rejecting null at construction, beside
 * a MutableLiveData of StepStatus that starts with no value for its observers.
 */
package io.talbevo.sdk;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundCheckViewModel extends ViewModel {

    public final WriteRepositoryAction backgroundCheckStatus;

    public final MutableLiveData<StepStatus> liveData = new MutableLiveData<>();

    public BackgroundCheckViewModel(WriteRepositoryAction putBackgroundCheckStatus) {
        super();
        Intrinsics.checkNotNullParameter(putBackgroundCheckStatus, "putBackgroundCheckStatus");
        this.backgroundCheckStatus = putBackgroundCheckStatus;
    }
}
