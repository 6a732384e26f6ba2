/*
 * Android view model that builds its lookup repository from a network request manager and exposes
 * result, error and loading LiveData holders, all created empty.
 */
package io.talbevo.sdk;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LookupViewModel extends ViewModel {
    public final MutableLiveData<StepStatus> errorData;
    public final MutableLiveData<StepStatus> loadingData;
    public final LookupRequest repository;
    public final MutableLiveData<String> resultData;
    public static final int DEFAULT_VALUE = 0;

    public LookupViewModel(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");

        // The repository wraps an IdLookupClient built on the given manager; this class keeps no
        // other reference to the manager.
        LookupRequest lookupRequest = new LookupRequest(new IdLookupClient(networkRequestManager));
        this.repository = lookupRequest;
        this.resultData = new MutableLiveData<>();
        this.errorData = new MutableLiveData<>();
        this.loadingData = new MutableLiveData<>();
    }
}
