package io.talbevo.sdk;

public final class NetworkViewModelFactory implements androidx.lifecycle.q0_2 {

    public final NetworkRequestManager networkRequestManager;

    public NetworkViewModelFactory(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final <T extends androidx.lifecycle.n0_2> T create(Class<T> modelClass) {
        f7.j_2.e(modelClass, "modelClass");
        // modelClass is ignored and a ScanViewModel2 is always returned, so asking for any other
        // type fails at the caller's cast.
        return (T) new ScanViewModel2(networkRequestManager);
    }
}
