/*
 * Sends face data for an ID lookup as a PUT with no body through the shared network manager,
 * passing the authorization and session id as headers and expecting no response content.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class IdLookupClient implements FaceApiService {
    public final NetworkRequestManager networkRequestManager;

    public IdLookupClient(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override // io.talbevo.sdk.FaceApiService
    public final Object submitFaceData(String authorization, String sessionId, String pathSuffix, Continuation<? super Unit> continuation) {
        // pathSuffix is appended verbatim, so an empty suffix targets api/v2/id/lookup itself;
        // whatever makeRequest returns, a result or a suspension marker, is handed straight back.
        return this.networkRequestManager.makeRequest("api/v2/id/lookup" + pathSuffix, NetworkRequestManager.HttpMethod.PUT, MapsKt.mapOf(new Pair<>("Authorization", authorization), new Pair<>("UQ-Session-ID", sessionId)), null, Unit.class, continuation);
    }
}
