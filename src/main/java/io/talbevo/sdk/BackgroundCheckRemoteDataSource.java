/*
 * Requests a background check as a PUT through the shared request manager, sending the caller's
 * authorization header and no body. The check type picks one of two endpoint paths, and the
 * monitoring flag becomes a query value.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import io.talbevo.sdk.core.domain.model.BackgroundCheckType;

public final class BackgroundCheckRemoteDataSource implements BackgroundCheckDataSource {
    public final NetworkRequestManager networkRequestManager;

    public BackgroundCheckRemoteDataSource(NetworkRequestManager networkRequestManager) {
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public Object fetchBackgroundCheck(String authorization, BackgroundCheckType backgroundCheckType, boolean enableMonitoring, Continuation<? super Unit> continuation) {
        StringBuilder sb = new StringBuilder();
        // Only RDC selects the first path; every other type, null included, gets the second.
        sb.append(backgroundCheckType == BackgroundCheckType.RDC ? "api/v2/bc/rdc?enableMonitoring=" : "api/v2/bc/dowjones?enableMonitoring=");
        // append(boolean) writes the text true or false, as in ...?enableMonitoring=true.
        sb.append(enableMonitoring);
        // The response is typed as Unit, and makeRequest's return value is passed straight back to
        // the caller.
        return this.networkRequestManager.makeRequest(sb.toString(), NetworkRequestManager.HttpMethod.PUT, MapsKt.mapOf(new Pair("Authorization", authorization)), null, Unit.class, continuation);
    }
}
