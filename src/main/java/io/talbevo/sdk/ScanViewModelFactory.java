package io.talbevo.sdk;

public final class ScanViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {

    public final NetworkRequestManager networkRequestManager;

    public ScanViewModelFactory(NetworkRequestManager networkRequestManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is ignored and a ScanViewModel is always returned, so asking for any other
        // type fails at the caller's cast.
        return (T) new ScanViewModel(networkRequestManager);
    }
}
