/*
 * Stand-in for the bank's server that the app's Retrofit service (data/AkbApiService) calls: a plain
 * JDK HttpServer on 127.0.0.1 answering the app's 57 endpoints from one in-memory state (BankStore,
 * loaded from bank/seed.json). This file holds the HTTP side: routing, the request/response shapes,
 * the session check and the ErrorResponse errors. Start: BankServer.start(port) or main
 * (port from args[0], else system property bank.port, else 8088).
 */
package stubs.bank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BankServer {

    /** An answer in the app's ErrorResponse shape: errorCode, applicationMessage, validationErrors, errorMessageEn/Ar. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code, en, ar;
        final JsonArray validationErrors = new JsonArray();

        ApiError(int status, String code, String en, String ar) {
            super(code + " " + en);
            this.status = status;
            this.code = code;
            this.en = en;
            this.ar = ar;
        }

        /** A 400 for a missing or wrong field, named in validationErrors. */
        static ApiError invalid(String field, String en, String ar) {
            ApiError e = new ApiError(400, "9400", en, ar);
            JsonObject item = new JsonObject();
            item.addProperty("field", field);
            item.addProperty("message", en);
            e.validationErrors.add(item);
            return e;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", code);
            o.addProperty("applicationMessage", en);
            o.add("validationErrors", validationErrors);
            o.addProperty("errorMessageEn", en);
            o.addProperty("errorMessageAr", ar);
            return o;
        }
    }

    /** Who may call a route: anyone, a logged-in customer, an onboarding registration, or anyone with an optional session. */
    enum Access { PUBLIC, CUSTOMER, REGISTRATION, OPTIONAL }

    interface Handler {
        /** Returns the JSON answer, a byte[] (PDF), or null for an empty object. */
        Object handle(Request r);
    }

    private record Route(String method, Access access, Handler handler) {
    }

    /** One call: its headers, JSON body and, after the session check, the token's claims. */
    final class Request {
        final String method, path;
        final JsonObject body;
        private final HttpExchange exchange;
        JsonObject claims;

        Request(HttpExchange exchange, JsonObject body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value.trim();
        }

        /** The app's deviceId header (ANDROID_ID, from utils/HeaderParameters). */
        String deviceId() {
            return header("deviceId");
        }

        /** A body field as text (numbers and booleans as their text), or null when absent, null or blank. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            String s = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            return s.isEmpty() ? null : s;
        }

        String required(String key) {
            String s = str(key);
            if (s == null) {
                throw ApiError.invalid(key, key + " is required.", "الحقل " + key + " مطلوب.");
            }
            return s;
        }

        /** A positive amount with at most 2 decimals (number or text). */
        BigDecimal amount(String key) {
            String s = required(key);
            BigDecimal amount;
            try {
                amount = new BigDecimal(s.replace(",", ""));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "7302", "The amount is not a number.", "المبلغ غير صالح.");
            }
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
                throw new ApiError(400, "7302", "The amount must be positive with at most 2 decimals.", "المبلغ غير صالح.");
            }
            return BankStore.money(amount);
        }

        boolean flag(String... keys) {
            for (String key : keys) {
                String s = str(key);
                if (s != null) {
                    return s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("yes");
                }
            }
            throw ApiError.invalid(keys[0], keys[0] + " is required.", "الحقل " + keys[0] + " مطلوب.");
        }

        /** The logged-in customer; a body cif, when sent, must be the session's. */
        BankStore.Customer customer() {
            BankStore.Customer c = store.customer(claims.get("sub").getAsString());
            String cif = str("cif");
            if (cif != null && !cif.equals(c.cif)) {
                throw new ApiError(403, "9403", "The CIF does not match the logged-in customer.", "رقم العميل لا يطابق الجلسة.");
            }
            return c;
        }
    }

    final BankStore store;
    final BankCrypto crypto;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BankServer(int port) throws IOException {
        store = new BankStore();
        crypto = new BankCrypto();
        String ttl = System.getProperty("bank.jwtTtlSeconds");
        if (ttl != null) {
            store.settings.jwtTtlSeconds = Long.parseLong(ttl);
        }
        new AuthEndpoints(this).register();
        new BankingEndpoints(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static BankServer start(int port) {
        try {
            BankServer server = new BankServer(port);
            server.http.start();
            System.out.println("Bank stand-in listening on http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the bank stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time code sent to this phone number or e-mail address (as logged), or null. */
    public String lastOtp(String destination) {
        synchronized (store) {
            return store.lastOtp.get(destination);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("bank.port", "8088"));
        start(port);
    }

    void route(String method, String path, Access access, Handler handler) {
        routes.put(path, new Route(method, access, handler));
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route == null) {
            // The two relative paths of AkbApiService resolve under the base URL's own path.
            for (String relative : new String[] {"/encryption/getpublickey", "/getServiceBuilderInfo"}) {
                if (path.endsWith(relative)) {
                    route = routes.get(relative);
                }
            }
        }
        return route;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Route route = find(exchange.getRequestURI().getPath());
            if (route == null) {
                throw new ApiError(404, "9404", "Unknown service.", "الخدمة غير موجودة.");
            }
            if (!route.method.equals(exchange.getRequestMethod())) {
                throw new ApiError(405, "9405", "Use " + route.method + " for this service.", "طريقة الطلب غير مسموحة.");
            }
            Request request = new Request(exchange, readBody(exchange));
            Object result;
            synchronized (store) {
                authorize(request, route.access);
                result = route.handler.handle(request);
            }
            if (result instanceof byte[] bytes) {
                out = bytes;
                type = "application/pdf";
            } else {
                out = gson.toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = gson.toJson(e.toJson()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(new ApiError(500, "9500", "Internal error.", "خطأ داخلي.").toJson()).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("BANK " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new ApiError(400, "9400", "The request body must be a JSON object.", "صيغة الطلب غير صحيحة.");
    }

    /*
     * Session check. PUBLIC routes ignore the Authorization header (the app may still send an old
     * token there). CUSTOMER and REGISTRATION routes need "Authorization: Bearer <token>" from login,
     * refresh or onboarding/phone/verify; a missing, malformed, forged, expired or no longer valid
     * token is a 401 with one of the app's JWT codes 7700-7706. OPTIONAL routes use a valid token
     * when there is one and treat the caller as anonymous otherwise.
     */
    private void authorize(Request r, Access access) {
        if (access == Access.PUBLIC) {
            return;
        }
        try {
            r.claims = checkSession(r, access == Access.OPTIONAL ? null : access == Access.CUSTOMER ? "customer" : "registration");
        } catch (ApiError e) {
            if (access != Access.OPTIONAL) {
                throw e;
            }
        }
    }

    private JsonObject checkSession(Request r, String role) {
        String header = r.header("Authorization");
        if (!header.regionMatches(true, 0, "Bearer ", 0, 7) || header.substring(7).isBlank()) {
            throw jwt("7700", "Log in to use this service.");
        }
        JsonObject claims;
        try {
            claims = crypto.verifySession(header.substring(7).trim());
        } catch (BankCrypto.TokenException e) {
            throw jwt(e.code, e.getMessage());
        }
        String tokenRole = claims.get("role").getAsString();
        if (!"access".equals(claims.get("typ").getAsString()) || (role != null && !role.equals(tokenRole))) {
            throw jwt("7704", "This token is not valid for this service.");
        }
        if (!r.deviceId().equals(claims.get("dev").getAsString())) {
            throw jwt("7704", "This token was issued to another device.");
        }
        String sub = claims.get("sub").getAsString();
        if (tokenRole.equals("customer")) {
            BankStore.Customer c = store.customers.get(sub);
            if (c == null || !c.registered || c.locked) {
                throw jwt("7706", "The customer can no longer use the service.");
            }
            if (c.sessionVersion != claims.get("ver").getAsInt()) {
                throw jwt("7705", "The session has ended. Log in again.");
            }
        } else if (!store.registrations.containsKey(sub)) {
            throw jwt("7706", "The registration no longer exists.");
        }
        return claims;
    }

    private static ApiError jwt(String code, String en) {
        return new ApiError(401, code, en, "انتهت الجلسة أو أنها غير صالحة. يرجى تسجيل الدخول مرة أخرى.");
    }

    /** A session token pair for a customer (sub = cif) or an onboarding registration (sub = registrationId). */
    JsonObject issueSession(String role, String sub, String deviceId, int version) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", sub);
        claims.addProperty("role", role);
        claims.addProperty("dev", deviceId);
        claims.addProperty("ver", version);
        claims.addProperty("typ", "access");
        JsonObject pair = new JsonObject();
        pair.addProperty("token", crypto.signSession(claims, store.settings.jwtTtlSeconds));
        claims.addProperty("typ", "refresh");
        pair.addProperty("refreshToken", crypto.signSession(claims, store.settings.refreshTtlSeconds));
        return pair;
    }
}
