package io.talbevo.sdk;

public final class FaceApiClient implements FaceApi {
    public final NetworkRequestManager networkRequestManager;

    public FaceApiClient(NetworkRequestManager networkRequestManager) {
        f7.j_2.e(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }

    @Override
    public final Object compareFaces(String authorization, String id, U6.d_2<? super String> continuation) {
        return this.networkRequestManager.makeRequest(s.o_2.e("api/v3/face/t/verify/", id), NetworkRequestManager.HttpMethod.GET, R6.B_2.W(new Q6.g_2("Authorization", authorization), new Q6.g_2("Accept", "*/*")), null, String.class, continuation);
    }

    @Override
    public final Object fetchResult(String authorization, U6.d_2<? super String> continuation) {
        // GET on the same path that validateFace POSTs to.
        return this.networkRequestManager.makeRequest("api/v3/face/t/match", NetworkRequestManager.HttpMethod.GET, R6.B_2.W(new Q6.g_2("Authorization", authorization), new Q6.g_2("Accept", "*/*")), null, String.class, continuation);
    }

    @Override
    public final Object postIncompleteFaceVerify(String authorization, boolean enrollFace, String query, boolean enableOneToNVerification, FaceValidateRequest faceValidateRequest, U6.d_2<? super Q6.n_2> continuation) {
        // Booleans print as true or false. Extra query text is added after '&' only when
        // non-empty, e.g. "a=1" gives ...?enrollFace=true&enableOneToNVerification=false&a=1.
        String url = "api/v3/face/t/validate?enrollFace=" + enrollFace + "&enableOneToNVerification=" + enableOneToNVerification;
        String fullUrl = query.length() > 0 ? url + "&" + query : url;
        return this.networkRequestManager.makeRequest(fullUrl, NetworkRequestManager.HttpMethod.POST, R6.B_2.V(new Q6.g_2("Authorization", authorization)), faceValidateRequest, Q6.n_2.class, continuation);
    }

    @Override
    public final Object validateFace(String authorization, int minimumMatchLevel, FaceValidateRequest faceValidateRequest, U6.d_2<? super String> continuation) {
        // A level of 0 sends the bare path. Only a nonzero level adds the minimumMatchLevel
        // parameter.
        return this.networkRequestManager.makeRequest(minimumMatchLevel == 0 ? "api/v3/face/t/match" : j6.h.c(minimumMatchLevel, "api/v3/face/t/match?minimumMatchLevel="), NetworkRequestManager.HttpMethod.POST, R6.B_2.W(new Q6.g_2("Authorization", authorization), new Q6.g_2("Accept", "*/*")), faceValidateRequest, String.class, continuation);
    }

    @Override
    public final Object verifyFace(String authorization, int minimumMatchLevel, FaceVerifyInput faceVerifyInput, U6.d_2<? super String> continuation) {
        // Same rule as validateFace: 0 omits minimumMatchLevel.
        return this.networkRequestManager.makeRequest(minimumMatchLevel == 0 ? "api/v3/face/t/verify" : j6.h.c(minimumMatchLevel, "api/v3/face/t/verify?minimumMatchLevel="), NetworkRequestManager.HttpMethod.POST, R6.B_2.W(new Q6.g_2("Authorization", authorization), new Q6.g_2("Accept", "*/*")), faceVerifyInput, String.class, continuation);
    }
}
