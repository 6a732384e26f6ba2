// Stand-in for the identity SDK's server: the face steps api/v3/face/t/validate, match and verify. No face matcher
// can be had here, so the match level (0-10) is computed from the images' bytes: the likeness of the two pictures'
// 8x8 average hashes (for a scanned document, of its face and the live picture's) when the JDK can decode both (JPEG,
// PNG), else the overlap of their byte histograms. Holds the faces enrolled (by session id and user id) and the last
// result of each identifier.
package stubs.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stubs.tflite.Pixels;

final class FaceHandlers {
    /** The level a match needs when the request names none. */
    private static final int DEFAULT_MINIMUM_LEVEL = 3;

    private final Map<String, byte[]> enrolledFaces = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> verifyResults = new ConcurrentHashMap<>();

    /**
     * POST api/v3/face/t/validate?enrollFace=&enableOneToNVerification=&scanMinimumMatchLevel=TYPE;n&readMinimumMatchLevel=TYPE;n
     * &scanDefaultMinimumMatchLevel=n&readDefaultMinimumMatchLevel=n, body {liveImage1, auditTrailImage} (JSON byte
     * arrays or Base64, or multipart parts). Compares the live image with the chip's DG2 face (read levels) or else the
     * face on the scanned document (scan levels); with neither (a lookup session) only liveness decides. A match with enrollFace
     * enrolls the face under the session id and user id. No match: 400 FACE_NO_MATCH; flat or empty image: 400
     * FACE_LIVENESS_FAILED.
     */
    SdkServer.Reply validate(SdkServer.Call call) throws SdkServer.ApiError {
        Session session = call.session;
        byte[] live = liveImage(call);
        byte[] reference;
        String comparedWith;
        int required;
        if (session.chipFace != null) {
            reference = session.chipFace;
            comparedWith = "chip";
            required = requiredLevel(call, "read", session.documentType);
        } else if (session.scanImage != null) {
            reference = session.scanImage;
            comparedWith = "scan";
            required = requiredLevel(call, "scan", session.documentType);
        } else {
            reference = null;
            comparedWith = "none";
            required = 0;
        }
        JsonObject result = compare(call, "validate", live, reference, comparedWith, required);
        if (Boolean.parseBoolean(call.query("enableOneToNVerification"))) {
            JsonArray sameFaces = new JsonArray();
            enrolledFaces.forEach((id, face) -> {
                if (!id.equals(session.sessionId) && !id.equals(session.userId) && matchLevel(live, face) >= Math.max(required, 1)) {
                    sameFaces.add(id);
                }
            });
            result.add("oneToNMatches", sameFaces);
        }
        boolean enroll = result.get("matched").getAsBoolean() && Boolean.parseBoolean(call.query("enrollFace"));
        if (enroll) {
            if (session.sessionId != null) {
                enrolledFaces.put(session.sessionId, live);
            }
            if (session.userId != null) {
                enrolledFaces.put(session.userId, live);
            }
        }
        result.addProperty("enrolled", enroll);
        return finish(session, "validate", result);
    }

    /**
     * POST api/v3/face/t/match[?minimumMatchLevel=n], body {liveImage1, auditTrailImage}: the face session. Compares
     * with the face enrolled under the UQ-Session-ID (else UQ-User-ID), else with the session's document face.
     */
    SdkServer.Reply match(SdkServer.Call call) throws SdkServer.ApiError {
        Session session = call.session;
        byte[] live = liveImage(call);
        byte[] reference = session.sessionId == null ? null : enrolledFaces.get(session.sessionId);
        if (reference == null && session.userId != null) {
            reference = enrolledFaces.get(session.userId);
        }
        String comparedWith = "enrolled";
        if (reference == null) {
            reference = session.chipFace != null ? session.chipFace : session.scanImage;
            comparedWith = session.chipFace != null ? "chip" : "scan";
        }
        if (reference == null) {
            throw new SdkServer.ApiError(400, "FACE_NO_MATCH", "No face is enrolled for this session");
        }
        return finish(session, "match", compare(call, "match", live, reference, comparedWith, minimumLevel(call)));
    }

    /** POST api/v3/face/t/verify[?minimumMatchLevel=n], body {enrollmentIdentifier, liveImage1, auditTrailImage}. */
    SdkServer.Reply verify(SdkServer.Call call) throws SdkServer.ApiError {
        Session session = call.session;
        byte[] live = liveImage(call);
        String enrollmentIdentifier = call.isMultipart() ? text(call, "enrollmentIdentifier") : string(call.json(), "enrollmentIdentifier");
        if (enrollmentIdentifier == null || enrollmentIdentifier.isBlank()) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "enrollmentIdentifier is missing");
        }
        byte[] reference = enrolledFaces.get(enrollmentIdentifier);
        if (reference == null) {
            throw new SdkServer.ApiError(400, "FACE_NO_MATCH", "No face is enrolled under " + enrollmentIdentifier);
        }
        JsonObject result = compare(call, "verify", live, reference, "enrolled", minimumLevel(call));
        result.addProperty("enrollmentIdentifier", enrollmentIdentifier);
        verifyResults.put(enrollmentIdentifier, result);
        return finish(session, "verify", result);
    }

    /** GET api/v3/face/t/match (the session's last match) and GET api/v3/face/t/verify/{enrollmentIdentifier}. */
    SdkServer.Reply lastResult(SdkServer.Call call, String kind, String enrollmentIdentifier) throws SdkServer.ApiError {
        JsonObject result = enrollmentIdentifier == null ? call.session.faceResults.get(kind) : verifyResults.get(enrollmentIdentifier);
        if (result == null) {
            throw new SdkServer.ApiError(404, "NOT_FOUND", "No " + kind + " result yet");
        }
        return SdkServer.Reply.json(result);
    }

    private static SdkServer.Reply finish(Session session, String kind, JsonObject result) throws SdkServer.ApiError {
        session.faceResults.put(kind, result);
        session.lastFaceResult = result;
        if (!result.get("matched").getAsBoolean()) {
            throw new SdkServer.ApiError(400, "FACE_NO_MATCH", "Match level " + result.get("matchLevel") + " is below " + result.get("minimumMatchLevel"));
        }
        return SdkServer.Reply.json(result);
    }

    private static JsonObject compare(SdkServer.Call call, String kind, byte[] live, byte[] reference, String comparedWith, int required) throws SdkServer.ApiError {
        byte[] audit = image(call, "auditTrailImage");
        JsonObject result = new JsonObject();
        result.addProperty("kind", kind);
        result.addProperty("sessionId", call.session.sessionId);
        result.addProperty("comparedWith", comparedWith);
        result.addProperty("minimumMatchLevel", required);
        if (reference == null) {
            result.addProperty("matched", true);
        } else {
            // A scanned document is compared by the face printed on it with the live picture's face.
            int level = comparedWith.equals("scan") ? matchLevel(face(live), face(reference)) : matchLevel(live, reference);
            result.addProperty("matchLevel", level);
            result.addProperty("matched", level >= required);
        }
        result.addProperty("liveImageBytes", live.length);
        result.addProperty("auditTrailImageBytes", audit == null ? 0 : audit.length);
        return result;
    }

    private static byte[] liveImage(SdkServer.Call call) throws SdkServer.ApiError {
        byte[] live = image(call, "liveImage1");
        if (live == null || live.length == 0) {
            throw new SdkServer.ApiError(400, "FACE_LIVENESS_FAILED", "liveImage1 is missing");
        }
        if (!looksAlive(live)) {
            throw new SdkServer.ApiError(400, "FACE_LIVENESS_FAILED", "liveImage1 is flat");
        }
        return live;
    }

    /** A picture the JDK decodes must show some contrast; other bytes must not be near-constant. */
    private static boolean looksAlive(byte[] image) {
        BufferedImage decoded = decode(image);
        if (decoded != null) {
            int[] gray = gray8x8(decoded);
            int min = 255;
            int max = 0;
            for (int value : gray) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            return max - min > 8;
        }
        boolean[] seen = new boolean[256];
        int distinct = 0;
        for (byte b : image) {
            if (!seen[b & 0xFF]) {
                seen[b & 0xFF] = true;
                distinct++;
            }
        }
        return distinct >= 16;
    }

    static int matchLevel(byte[] live, byte[] reference) {
        BufferedImage a = decode(live);
        BufferedImage b = decode(reference);
        if (a != null && b != null) {
            // Unrelated pictures differ in about half of the 64 bits: that is level 0, equal hashes level 10.
            int distance = Long.bitCount(averageHash(a) ^ averageHash(b));
            return Math.max(0, Math.round((32 - distance) * 10f / 32));
        }
        int[] histogramA = new int[256];
        int[] histogramB = new int[256];
        for (byte value : live) {
            histogramA[value & 0xFF]++;
        }
        for (byte value : reference) {
            histogramB[value & 0xFF]++;
        }
        double shared = 0;
        for (int i = 0; i < 256; i++) {
            shared += Math.min(histogramA[i] / (double) live.length, histogramB[i] / (double) reference.length);
        }
        return (int) Math.round(shared * 10);
    }

    /** The face in a picture (as the stand-in models find faces, stubs.tflite.Pixels.face) as a PNG, else the picture itself. */
    private static byte[] face(byte[] image) {
        BufferedImage decoded = decode(image);
        if (decoded == null) {
            return image;
        }
        int width = decoded.getWidth();
        float[] rgb = new float[width * decoded.getHeight() * 3];
        for (int i = 0; i < rgb.length / 3; i++) {
            int pixel = decoded.getRGB(i % width, i / width);
            rgb[3 * i] = ((pixel >> 16) & 0xFF) / 255f;
            rgb[3 * i + 1] = ((pixel >> 8) & 0xFF) / 255f;
            rgb[3 * i + 2] = (pixel & 0xFF) / 255f;
        }
        float[] box = Pixels.face(rgb, width, decoded.getHeight(), 3);
        if (box == null) {
            return image;
        }
        // The face's box with a fifth of its size around it, as a portrait frames a face.
        int left = Math.max(0, (int) (box[0] - box[2] / 5));
        int top = Math.max(0, (int) (box[1] - box[3] / 5));
        int right = Math.min(width, (int) (box[0] + box[2] * 6 / 5));
        int bottom = Math.min(decoded.getHeight(), (int) (box[1] + box[3] * 6 / 5));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            return ImageIO.write(decoded.getSubimage(left, top, right - left, bottom - top), "png", png) ? png.toByteArray() : image;
        } catch (IOException e) {
            return image;
        }
    }

    private static long averageHash(BufferedImage image) {
        int[] gray = gray8x8(image);
        long sum = 0;
        for (int value : gray) {
            sum += value;
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (gray[i] * 64L >= sum) {
                hash |= 1L << i;
            }
        }
        return hash;
    }

    /** The picture shrunk to 8x8 cells, each the mean gray of its pixels. */
    private static int[] gray8x8(BufferedImage image) {
        int[] sums = new int[64];
        int[] counts = new int[64];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int gray = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                int cell = (y * 8 / image.getHeight()) * 8 + x * 8 / image.getWidth();
                sums[cell] += gray;
                counts[cell]++;
            }
        }
        for (int i = 0; i < 64; i++) {
            sums[i] = counts[i] == 0 ? 0 : sums[i] / counts[i];
        }
        return sums;
    }

    private static BufferedImage decode(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int requiredLevel(SdkServer.Call call, String kind, String documentType) {
        for (String value : call.queryAll(kind + "MinimumMatchLevel")) {
            String[] typeAndLevel = value.split(";");
            if (typeAndLevel.length == 2 && typeAndLevel[0].equals(documentType)) {
                return parseLevel(typeAndLevel[1]);
            }
        }
        String defaultLevel = call.query(kind + "DefaultMinimumMatchLevel");
        return defaultLevel == null ? DEFAULT_MINIMUM_LEVEL : parseLevel(defaultLevel);
    }

    private static int minimumLevel(SdkServer.Call call) {
        String level = call.query("minimumMatchLevel");
        return level == null ? DEFAULT_MINIMUM_LEVEL : parseLevel(level);
    }

    private static int parseLevel(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_MINIMUM_LEVEL;
        }
    }

    /** An image from the JSON body (the SDK's Gson writes byte[] as an array of numbers; Base64 text is taken too) or a multipart part. */
    private static byte[] image(SdkServer.Call call, String name) throws SdkServer.ApiError {
        if (call.isMultipart()) {
            Multipart.Part part = Multipart.find(call.parts(), name);
            return part == null ? null : part.data;
        }
        JsonElement element = call.json().get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                byte[] bytes = new byte[array.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) array.get(i).getAsInt();
                }
                return bytes;
            }
            return Base64.getDecoder().decode(element.getAsString());
        } catch (RuntimeException e) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", name + " is neither a byte array nor Base64");
        }
    }

    private static String text(SdkServer.Call call, String name) throws SdkServer.ApiError {
        List<Multipart.Part> parts = call.parts();
        Multipart.Part part = Multipart.find(parts, name);
        return part == null ? null : part.text();
    }

    private static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
