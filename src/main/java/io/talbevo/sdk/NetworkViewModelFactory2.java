package io.talbevo.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkViewModelFactory2 implements ViewModelProvider.Factory {
    public final NetworkRequestManager networkRequestManager;

    public NetworkViewModelFactory2(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // LookupViewModel is always returned, whatever class is requested. Any other modelClass
        // fails with ClassCastException at the caller.
        return (T) new LookupViewModel(this.networkRequestManager);
    }
}
