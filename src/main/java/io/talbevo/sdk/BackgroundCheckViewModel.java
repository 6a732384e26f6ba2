package io.talbevo.sdk;

import androidx.lifecycle.V_2;
import androidx.lifecycle.n0_2;

/**
 * Keeps the injected status writer; liveData is created once for each view model instance.
 */
public final class BackgroundCheckViewModel extends n0_2 {

    public final WriteRepositoryAction backgroundCheckStatus;

    public final V_2 liveData = new V_2();

    public BackgroundCheckViewModel(WriteRepositoryAction putBackgroundCheckStatus) {
        super();
        f7.j_2.e(putBackgroundCheckStatus, "putBackgroundCheckStatus");
        this.backgroundCheckStatus = putBackgroundCheckStatus;
    }
}
