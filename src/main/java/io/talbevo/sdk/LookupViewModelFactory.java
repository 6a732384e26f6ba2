package io.talbevo.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LookupViewModelFactory implements ViewModelProvider.Factory {
    public final NetworkRequestManager networkRequestManager;

    public LookupViewModelFactory(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    /**
     * modelClass is ignored and a LookupFormViewModel is always returned, so asking for any other
     * type fails at the caller's cast.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new LookupFormViewModel(this.networkRequestManager);
    }
}
