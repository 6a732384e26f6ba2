/*
 * Implements FaceApi on top of NetworkRequestManager. Every call targets a path under
 * api/v3/face/t, sends the caller's value as the Authorization header and passes the continuation
 * through. The match and verify paths are each used twice: once as a GET without a body and once
 * as a POST with a request body. Results are read as String, except the incomplete-verify post,
 * which reads Unit and sends no Accept header.
 */
package io.talbevo.sdk;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FaceApiClient implements FaceApi {
    public final NetworkRequestManager networkRequestManager;

    public FaceApiClient(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object compareFaces(String authorization, String id, Continuation<? super String> continuation) {
        // id is concatenated as given, becoming the last path segment of the GET.
        return this.networkRequestManager.makeRequest("api/v3/face/t/verify/" + id, NetworkRequestManager.HttpMethod.GET, MapsKt.mapOf(new Pair<>("Authorization", authorization), new Pair<>("Accept", "*/*")), null, String.class, continuation);
    }

    @Override
    public final Object fetchResult(String authorization, Continuation<? super String> continuation) {
        return this.networkRequestManager.makeRequest("api/v3/face/t/match", NetworkRequestManager.HttpMethod.GET, MapsKt.mapOf(new Pair<>("Authorization", authorization), new Pair<>("Accept", "*/*")), null, String.class, continuation);
    }

    @Override
    public final Object postIncompleteFaceVerify(String authorization, boolean enrollFace, String query, boolean enableOneToNVerification, FaceValidateRequest faceValidateRequest, Continuation<? super Unit> continuation) {
        // Booleans print as true or false: enrollFace true with enableOneToNVerification false
        // gives "…validate?enrollFace=true&enableOneToNVerification=false".
        String url = "api/v3/face/t/validate?enrollFace=" + enrollFace + "&enableOneToNVerification=" + enableOneToNVerification;
        // Extra query text is joined with "&" only when non-empty and is appended unchanged.
        String fullUrl = query.length() > 0 ? url + "&" + query : url;
        return this.networkRequestManager.makeRequest(fullUrl, NetworkRequestManager.HttpMethod.POST, MapsKt.mapOf(new Pair<>("Authorization", authorization)), faceValidateRequest, Unit.class, continuation);
    }

    @Override
    public final Object validateFace(String authorization, int minimumMatchLevel, FaceValidateRequest faceValidateRequest, Continuation<? super String> continuation) {
        // A level of 0 omits the parameter; a level of 3 gives
        // "api/v3/face/t/match?minimumMatchLevel=3". Any non-zero value, negative included, is
        // appended.
        return this.networkRequestManager.makeRequest(minimumMatchLevel == 0 ? "api/v3/face/t/match" : "api/v3/face/t/match?minimumMatchLevel=" + minimumMatchLevel, NetworkRequestManager.HttpMethod.POST, MapsKt.mapOf(new Pair<>("Authorization", authorization), new Pair<>("Accept", "*/*")), faceValidateRequest, String.class, continuation);
    }

    @Override
    public final Object verifyFace(String authorization, int minimumMatchLevel, FaceVerifyInput faceVerifyInput, Continuation<? super String> continuation) {
        // Same rule as validateFace: 0 means no minimumMatchLevel parameter, and any other value
        // is added to the verify path.
        return this.networkRequestManager.makeRequest(minimumMatchLevel == 0 ? "api/v3/face/t/verify" : "api/v3/face/t/verify?minimumMatchLevel=" + minimumMatchLevel, NetworkRequestManager.HttpMethod.POST, MapsKt.mapOf(new Pair<>("Authorization", authorization), new Pair<>("Accept", "*/*")), faceVerifyInput, String.class, continuation);
    }
}
