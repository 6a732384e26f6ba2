package io.talbevo.sdk;

import androidx.lifecycle.V_2;
import androidx.lifecycle.n0_2;

import f7.j_2;

/**
 * Each instance builds its own LookupRequest and IdLookupClient over the passed network manager.
 */
public final class LookupViewModel extends n0_2 {
    public final V_2 errorData;
    public final V_2 loadingData;
    public final LookupRequest repository;
    public final V_2 resultData;
    public static final int DEFAULT_VALUE = 0;

    public LookupViewModel(NetworkRequestManager networkRequestManager) {
        j_2.e(networkRequestManager, "networkRequestManager");

        LookupRequest lookupRequest = new LookupRequest(new IdLookupClient(networkRequestManager));
        this.repository = lookupRequest;
        this.resultData = new V_2();
        this.errorData = new V_2();
        this.loadingData = new V_2();
    }
}
