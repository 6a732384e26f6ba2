// Stand-in for the identity SDK's server: compact JWS (HS256) signing and checking. Holds the shared secret
// (stubs.properties, key jws.secret, used as its UTF-8 bytes) that the bank stand-in signs its access tokens with
// and that this server signs its session results with.
package stubs.sdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jws {
    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder DECODER = Base64.getUrlDecoder();

    private final byte[] secret;

    Jws(byte[] secret) {
        this.secret = secret.clone();
    }

    static Jws fromProperties() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Jws.class.getResourceAsStream("/stubs.properties")) {
            if (in == null) {
                throw new IOException("stubs.properties is not on the class path");
            }
            properties.load(in);
        }
        String secret = properties.getProperty("jws.secret", "").trim();
        if (secret.isEmpty()) {
            throw new IOException("stubs.properties has no jws.secret");
        }
        return new Jws(secret.getBytes(StandardCharsets.UTF_8));
    }

    /** header.payload.signature, each Base64url without padding; header {"alg":"HS256","typ":"JWT"}. */
    String sign(JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        String signingInput = encode(header) + "." + encode(payload);
        return signingInput + "." + ENCODER.encodeToString(hmac(signingInput));
    }

    /** The payload of a well-formed HS256 token signed with the secret, or null. */
    JsonObject verify(String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            JsonObject header = JsonParser.parseString(decode(parts[0])).getAsJsonObject();
            if (!header.has("alg") || !"HS256".equals(header.get("alg").getAsString())) {
                return null;
            }
            byte[] signature = DECODER.decode(parts[2]);
            if (!MessageDigest.isEqual(signature, hmac(parts[0] + "." + parts[1]))) {
                return null;
            }
            return JsonParser.parseString(decode(parts[1])).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String signingInput) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(signingInput.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JsonObject json) {
        return ENCODER.encodeToString(SdkServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String part) {
        return new String(DECODER.decode(part), StandardCharsets.UTF_8);
    }
}
