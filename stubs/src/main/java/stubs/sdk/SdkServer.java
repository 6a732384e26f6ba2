// Stand-in for the identity SDK's server: the HTTPS server (test certificate sdk/server.p12 for api.lab.vendor.example)
// that the SDK's NetworkRequestManager calls. Holds the routing of every path the SDK builds, the bearer-token and
// UQ-* header checks, and the sessions (one per bearer token) that every step is recorded in.
package stubs.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SdkServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Jws jws;
    /** One session per bearer token; every step the SDK sends with that token is recorded in it. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final DocumentHandlers documents = new DocumentHandlers();
    private final FaceHandlers faces = new FaceHandlers();
    private final SessionHandlers sessionHandlers;

    private SdkServer(HttpsServer server, Jws jws) {
        this.server = server;
        this.jws = jws;
        this.sessionHandlers = new SessionHandlers(jws);
        this.executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the loopback interface; port 0 takes a free port. */
    public static SdkServer start(int port) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = SdkServer.class.getResourceAsStream("/sdk/server.p12")) {
            if (in == null) {
                throw new IOException("sdk/server.p12 is not on the class path");
            }
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        SdkServer sdkServer = new SdkServer(https, Jws.fromProperties());
        https.start();
        return sdkServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("sdk.port", 8443);
        SdkServer sdkServer = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(sdkServer::stop));
        System.out.println("Identity SDK server stand-in: https://api.lab.vendor.example:" + sdkServer.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            reply = dispatch(exchange, path, body);
        } catch (ApiError e) {
            reply = Reply.error(e.status, e.error, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, "INTERNAL_ERROR", String.valueOf(e));
        }
        System.out.println("[sdk server] " + exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply.body.length == 0) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                exchange.sendResponseHeaders(reply.status, reply.body.length);
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange, String path, byte[] body) throws Exception {
        Headers headers = exchange.getRequestHeaders();
        String authorization = headers.getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s+", "").trim();
        JsonObject claims = jws.verify(token);
        if (claims == null) {
            throw new ApiError(401, "UNAUTHORIZED", "The bearer token is missing or its signature is not valid");
        }
        if (!hasScope(claims, "talbevo")) {
            throw new ApiError(401, "UNAUTHORIZED", "The bearer token does not carry the scope talbevo");
        }
        if (!claims.has("exp") || claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) {
            throw new ApiError(401, "UNAUTHORIZED", "The bearer token has expired");
        }

        String requestId = headers.getFirst("UQ-Request-ID");
        try {
            UUID.fromString(String.valueOf(requestId));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "INVALID_INPUT", "UQ-Request-ID must be a UUID");
        }
        JsonObject deviceInfo;
        try {
            String decoded = new String(Base64.getDecoder().decode(String.valueOf(headers.getFirst("UQ-Device-Info"))), StandardCharsets.UTF_8);
            deviceInfo = JsonParser.parseString(decoded).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "INVALID_INPUT", "UQ-Device-Info must be Base64 of the device JSON");
        }
        if (!deviceInfo.has("devicePlatform") || !deviceInfo.has("sdkVersion")) {
            throw new ApiError(400, "INVALID_INPUT", "UQ-Device-Info lacks devicePlatform or sdkVersion");
        }

        Session session = sessions.computeIfAbsent(token, t -> new Session(claims));
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), headers, body, session);
        synchronized (session) {
            session.noteHeaders(requestId, deviceInfo, headers.getFirst("UQ-Session-ID"), headers.getFirst("UQ-Nonce"),
                    headers.getFirst("UQ-User-ID"));
            try {
                Reply reply = route(call);
                session.step(call.method, path, requestId, reply.status, null);
                return reply;
            } catch (ApiError e) {
                session.step(call.method, path, requestId, e.status, e.error);
                throw e;
            }
        }
    }

    private Reply route(Call call) throws Exception {
        String path = call.path;
        boolean get = call.method.equals("GET");
        boolean post = call.method.equals("POST");
        boolean put = call.method.equals("PUT");
        if (post && path.equals("api/v2/scan")) {
            return documents.scan(call);
        } else if (post && path.startsWith("api/v2/read/")) {
            return documents.read(call, path.substring("api/v2/read/".length()));
        } else if (post && path.equals("api/v3/face/t/validate")) {
            return faces.validate(call);
        } else if (path.equals("api/v3/face/t/match") && (post || get)) {
            return post ? faces.match(call) : faces.lastResult(call, "match", null);
        } else if (post && path.equals("api/v3/face/t/verify")) {
            return faces.verify(call);
        } else if (get && path.startsWith("api/v3/face/t/verify/")) {
            return faces.lastResult(call, "verify", path.substring("api/v3/face/t/verify/".length()));
        } else if (put && path.equals("api/v2/id/lookup")) {
            return sessionHandlers.confirmLookups(call);
        } else if (post && path.startsWith("api/v2/id/lookup/")) {
            return sessionHandlers.lookup(call, path.substring("api/v2/id/lookup/".length()));
        } else if (put && path.startsWith("api/v2/bc/")) {
            return sessionHandlers.backgroundCheck(call, path.substring("api/v2/bc/".length()));
        } else if (post && (path.equals("api/v2/event/analytics") || path.equals("api/v2/event/error"))) {
            return sessionHandlers.event(call, path.substring("api/v2/event/".length()));
        } else if (get && path.equals("api/v2/session")) {
            return sessionHandlers.sessionResult(call, true);
        } else if (get && path.equals("api/v2/session/token")) {
            return sessionHandlers.sessionResult(call, false);
        }
        throw new ApiError(404, "NOT_FOUND", call.method + " " + path + " is not served");
    }

    private static boolean hasScope(JsonObject claims, String scope) {
        if (!claims.has("scope") || !claims.get("scope").isJsonPrimitive()) {
            return false;
        }
        for (String value : claims.get("scope").getAsString().split(" ")) {
            if (value.equals(scope)) {
                return true;
            }
        }
        return false;
    }

    /** One request: its method, path, query, headers and body, and the session of its bearer token. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        final Session session;

        Call(String method, String path, String rawQuery, Headers headers, byte[] body, Session session) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.session = session;
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
                }
            }
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> queryAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        boolean isMultipart() {
            String type = headers.getFirst("Content-Type");
            return type != null && type.toLowerCase().startsWith("multipart/form-data");
        }

        List<Multipart.Part> parts() throws ApiError {
            if (!isMultipart()) {
                throw new ApiError(400, "INVALID_INPUT", "A multipart/form-data body is expected");
            }
            return Multipart.parse(headers.getFirst("Content-Type"), body);
        }

        JsonObject json() throws ApiError {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "INVALID_INPUT", "A JSON object body is expected");
            }
        }
    }

    /** A response: JSON, plain text or no content. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply noContent() {
            return new Reply(204, "", new byte[0]);
        }

        /** The error form the SDK's NetworkRequestManager and MultipartUploader parse: error, message. */
        static Reply error(int status, String error, String message) {
            JsonObject json = new JsonObject();
            json.addProperty("code", status);
            json.addProperty("error", error);
            json.addProperty("message", message == null ? "" : message);
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Ends a request with an error reply; error is the code the SDK switches on (ApiException.errorMessage). */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }
}
