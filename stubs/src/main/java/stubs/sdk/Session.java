// Stand-in for the identity SDK's server: the session of one bearer token. Holds what the SDK's UQ-* headers carry
// (request ids, device info, session id, nonce, user id), every step with its outcome, and the data the steps
// produced (scan and chip fields, face results, lookups, background checks, events) that the session result is built from.
package stubs.sdk;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Session {
    final JsonObject tokenClaims;
    final List<String> requestIds = new ArrayList<>();
    JsonObject deviceInfo;
    String sessionId;
    String nonce;
    String userId;
    final List<JsonObject> steps = new ArrayList<>();

    /** The document type of the scan form (e.g. PASSPORT), the OCR fields and the front image. */
    String documentType;
    final Map<String, Object> scanFields = new LinkedHashMap<>();
    byte[] scanImage;
    /** The fields read from a chip whose SOD hashes held (DG1 MRZ), and its DG2 face image. */
    final Map<String, Object> chipFields = new LinkedHashMap<>();
    byte[] chipFace;
    /** The last face result of each kind (validate, match, verify). */
    final Map<String, JsonObject> faceResults = new LinkedHashMap<>();
    JsonObject lastFaceResult;
    /** Lookup records by document type (e.g. IND_ID), OTPs sent by request id, the types the SDK confirmed. */
    final Map<String, JsonObject> lookups = new LinkedHashMap<>();
    final Map<String, String[]> pendingOtps = new LinkedHashMap<>();
    final List<String> confirmedLookups = new ArrayList<>();
    final List<JsonObject> backgroundChecks = new ArrayList<>();
    final List<JsonObject> analyticsEvents = new ArrayList<>();
    final List<JsonObject> errorEvents = new ArrayList<>();

    Session(JsonObject tokenClaims) {
        this.tokenClaims = tokenClaims;
    }

    void noteHeaders(String requestId, JsonObject deviceInfo, String sessionId, String nonce, String userId) {
        requestIds.add(requestId);
        this.deviceInfo = deviceInfo;
        if (sessionId != null && !sessionId.isEmpty()) {
            this.sessionId = sessionId;
        }
        if (nonce != null && !nonce.isEmpty()) {
            this.nonce = nonce;
        }
        if (userId != null && !userId.isEmpty()) {
            this.userId = userId;
        }
    }

    void step(String method, String path, String requestId, int status, String error) {
        JsonObject step = new JsonObject();
        step.addProperty("method", method);
        step.addProperty("path", path);
        step.addProperty("requestId", requestId);
        step.addProperty("sessionId", sessionId);
        step.addProperty("status", status);
        step.addProperty("error", error);
        step.addProperty("time", System.currentTimeMillis());
        steps.add(step);
    }

    /**
     * The verified identity: lookup records, overridden by the scan's OCR, overridden by the chip (the chip's data
     * is signed). Dates come out as yyyy-MM-dd.
     */
    Map<String, Object> identity() {
        Map<String, Object> identity = new LinkedHashMap<>();
        for (JsonObject lookup : lookups.values()) {
            for (String key : new String[]{"documentNumber", "identityNumber", "firstName", "lastName", "dateOfBirth", "gender"}) {
                if (lookup.has(key)) {
                    identity.put(key.equals("identityNumber") ? "documentNumber" : key, lookup.get(key).getAsString());
                }
            }
            identity.put("documentType", lookup.get("documentType").getAsString());
            identity.put("source", "lookup");
        }
        if (!scanFields.isEmpty()) {
            identity.putAll(scanFields);
            identity.put("documentType", documentType);
            identity.put("source", "scan");
        }
        if (!chipFields.isEmpty()) {
            identity.putAll(chipFields);
            identity.put("source", "chip");
        }
        identity.remove("chipAvailable");
        identity.computeIfPresent("dateOfBirth", (k, v) -> isoDate(v.toString(), true));
        identity.computeIfPresent("dateOfExpiry", (k, v) -> isoDate(v.toString(), false));
        return identity;
    }

    /** MRZ dates (yyMMdd) to yyyy-MM-dd: a birth year past this year's two digits is in the 1900s, an expiry in the 2000s. */
    private static String isoDate(String mrzDate, boolean birth) {
        if (!mrzDate.matches("\\d{6}")) {
            return mrzDate;
        }
        int year = Integer.parseInt(mrzDate.substring(0, 2));
        int century = birth && year > LocalDate.now().getYear() % 100 ? 1900 : 2000;
        return (century + year) + "-" + mrzDate.substring(2, 4) + "-" + mrzDate.substring(4, 6);
    }
}
