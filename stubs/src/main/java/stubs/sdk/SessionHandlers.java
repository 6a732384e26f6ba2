// Stand-in for the identity SDK's server: the lookups (api/v2/id/lookup/*, with the OTP step), the background checks
// (api/v2/bc/*), the events (api/v2/event/analytics, api/v2/event/error) and the session result (api/v2/session), a
// compact JWS (HS256) of the verified identity that the bank stand-in's verifyUserData checks.
package stubs.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SessionHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** How long a session result stays valid, in seconds. */
    private static final long RESULT_LIFETIME = 3600;

    private final Jws jws;

    SessionHandlers(Jws jws) {
        this.jws = jws;
    }

    /**
     * POST api/v2/id/lookup/{country}/{type}[/otp] (zaf/id, ken/id, ind/pan, ind/id/otp, ind/id, gha/voter/id, gha/ssnit,
     * gha/dl), JSON form of strings. The type is the path in capitals (ind/id -> IND_ID). An .../otp step sends an OTP
     * (printed on the server's output, as the SMS would carry it) and answers {documentNumber, requestId} for the next
     * step's hidden fields; the step after it must bring that requestId and the OTP, else 400 INVALID_INPUT. Other
     * steps store the form as the type's lookup record and answer it (string values, as the SDK reads a Map<String, String>).
     */
    SdkServer.Reply lookup(SdkServer.Call call, String suffix) throws SdkServer.ApiError {
        JsonObject form = call.json();
        if (form.size() == 0) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "The lookup form is empty");
        }
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            if (!field.getValue().isJsonPrimitive() || field.getValue().getAsString().isBlank()) {
                throw new SdkServer.ApiError(400, "INVALID_INPUT", field.getKey() + " is empty");
            }
        }
        Session session = call.session;
        boolean otpStep = suffix.endsWith("/otp");
        String documentType = (otpStep ? suffix.substring(0, suffix.length() - 4) : suffix).toUpperCase().replace('/', '_');
        if (otpStep) {
            String requestId = UUID.randomUUID().toString();
            String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
            String documentNumber = form.has("documentNumber") ? form.get("documentNumber").getAsString() : "";
            session.pendingOtps.put(requestId, new String[]{otp, documentNumber});
            System.out.println("[sdk server] OTP for " + documentType + " " + documentNumber + " (requestId " + requestId + "): " + otp);
            JsonObject answer = new JsonObject();
            answer.addProperty("documentNumber", documentNumber);
            answer.addProperty("requestId", requestId);
            return SdkServer.Reply.json(answer);
        }
        if (form.has("otp")) {
            String[] pending = form.has("requestId") ? session.pendingOtps.get(form.get("requestId").getAsString()) : null;
            if (pending == null || !pending[0].equals(form.get("otp").getAsString())
                    || (form.has("documentNumber") && !pending[1].equals(form.get("documentNumber").getAsString()))) {
                throw new SdkServer.ApiError(400, "INVALID_INPUT", "The OTP does not match");
            }
            session.pendingOtps.remove(form.get("requestId").getAsString());
        }
        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            if (!field.getKey().equals("otp")) {
                record.addProperty(field.getKey(), field.getValue().getAsString());
            }
        }
        record.addProperty("documentType", documentType);
        record.addProperty("sessionId", String.valueOf(session.sessionId));
        record.addProperty("lookupId", UUID.randomUUID().toString());
        session.lookups.put(documentType, record);
        return SdkServer.Reply.json(record);
    }

    /**
     * PUT api/v2/id/lookup?documentType=A&documentType=B (EnrollmentActivity.closeSession): confirms the session's
     * lookups of those types; a type without a lookup record answers 400 INVALID_INPUT. Answer {sessionId, lookups}.
     */
    SdkServer.Reply confirmLookups(SdkServer.Call call) throws SdkServer.ApiError {
        Session session = call.session;
        List<String> types = call.queryAll("documentType");
        if (types.isEmpty()) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "documentType is missing");
        }
        JsonObject lookups = new JsonObject();
        for (String type : types) {
            JsonObject record = session.lookups.get(type);
            if (record == null) {
                throw new SdkServer.ApiError(400, "INVALID_INPUT", "The session has no " + type + " lookup");
            }
            lookups.add(type, record);
        }
        session.confirmedLookups.clear();
        session.confirmedLookups.addAll(types);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", session.sessionId);
        answer.add("lookups", lookups);
        return SdkServer.Reply.json(answer);
    }

    /**
     * PUT api/v2/bc/rdc|dowjones?enableMonitoring=true|false, no body: screens the session's verified identity (name,
     * birth date, nationality); without one, 400 INVALID_INPUT. This stand-in holds no watch list, so hits are none.
     * Answer {provider, enableMonitoring, subject, hits, reference}.
     */
    SdkServer.Reply backgroundCheck(SdkServer.Call call, String provider) throws SdkServer.ApiError {
        if (!provider.equals("rdc") && !provider.equals("dowjones")) {
            throw new SdkServer.ApiError(404, "NOT_FOUND", "Unknown background check " + provider);
        }
        Session session = call.session;
        Map<String, Object> identity = session.identity();
        if (!identity.containsKey("lastName")) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "The session has no verified identity to screen");
        }
        JsonObject subject = new JsonObject();
        for (String key : new String[]{"firstName", "lastName", "dateOfBirth", "nationality"}) {
            if (identity.containsKey(key)) {
                subject.addProperty(key, identity.get(key).toString());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("provider", provider.equals("rdc") ? "RDC" : "DOW_JONES");
        result.addProperty("enableMonitoring", Boolean.parseBoolean(call.query("enableMonitoring")));
        result.add("subject", subject);
        result.add("hits", new JsonArray());
        result.addProperty("reference", UUID.randomUUID().toString());
        session.backgroundChecks.add(result);
        return SdkServer.Reply.json(result);
    }

    /**
     * POST api/v2/event/analytics, JSON EventAnalytics {category, event, status, page, statusCode, statusMessage,
     * documentType, @timestamp}; POST api/v2/event/error, JSON EventError {errorMessage, stackTrace}. Stored in the
     * session; answer 204. A required field missing: 400 INVALID_INPUT.
     */
    SdkServer.Reply event(SdkServer.Call call, String kind) throws SdkServer.ApiError {
        JsonObject event = call.json();
        String[] required = kind.equals("analytics") ? new String[]{"category", "event", "status", "@timestamp"} : new String[]{"errorMessage", "stackTrace"};
        for (String field : required) {
            if (!event.has(field) || event.get(field).isJsonNull()) {
                throw new SdkServer.ApiError(400, "INVALID_INPUT", field + " is missing");
            }
        }
        event.addProperty("receivedAt", System.currentTimeMillis());
        (kind.equals("analytics") ? call.session.analyticsEvents : call.session.errorEvents).add(event);
        return SdkServer.Reply.noContent();
    }

    /**
     * GET api/v2/session (SessionService.requestSession, EnrollmentActivity.closeSession) and GET api/v2/session/token
     * (requestToken, for an incomplete session): the session result as a compact JWS (HS256, the shared jws.secret),
     * sent as the plain body. The complete result needs a verified identity, else 400 INVALID_INPUT.
     */
    SdkServer.Reply sessionResult(SdkServer.Call call, boolean complete) throws SdkServer.ApiError {
        Session session = call.session;
        Map<String, Object> identity = session.identity();
        if (complete && !identity.containsKey("documentNumber")) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "The session has no verified identity yet");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", String.valueOf(call.headers.getFirst("Host")));
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + RESULT_LIFETIME);
        payload.addProperty("jti", UUID.randomUUID().toString());
        payload.addProperty("complete", complete);
        payload.addProperty("sessionId", session.sessionId);
        payload.addProperty("nonce", session.nonce);
        payload.addProperty("userIdentifier", session.userId);
        if (session.tokenClaims.has("requestId")) {
            payload.add("requestId", session.tokenClaims.get("requestId"));
        }
        for (String key : new String[]{"documentType", "documentNumber", "firstName", "lastName", "dateOfBirth",
                "dateOfExpiry", "nationality", "gender", "issuer", "documentCode", "personalNumber", "source"}) {
            if (identity.containsKey(key)) {
                payload.addProperty(key, String.valueOf(identity.get(key)));
            }
        }
        payload.addProperty("chipVerified", !session.chipFields.isEmpty());
        if (session.lastFaceResult != null) {
            payload.add("faceMatched", session.lastFaceResult.get("matched"));
            if (session.lastFaceResult.has("matchLevel")) {
                payload.add("faceMatchLevel", session.lastFaceResult.get("matchLevel"));
            }
        }
        JsonArray lookups = new JsonArray();
        session.confirmedLookups.forEach(lookups::add);
        payload.add("lookups", lookups);
        JsonArray backgroundChecks = new JsonArray();
        session.backgroundChecks.forEach(check -> backgroundChecks.add(check.get("provider")));
        payload.add("backgroundChecks", backgroundChecks);
        return SdkServer.Reply.text(jws.sign(payload));
    }
}
