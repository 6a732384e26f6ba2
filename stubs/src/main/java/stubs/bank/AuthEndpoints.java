/*
 * Stand-in for the bank's server: the endpoints of identity and access. Public key, login and token
 * refresh; enrolment of existing customers; password and device-id resets; password change and
 * profile; and the new-customer onboarding (metadata, phone and e-mail codes, extra KYC, the
 * American-citizen flag, the identity SDK's access token and result, account details, signature,
 * password), all working on BankStore.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.bank.BankServer.Access;
import stubs.bank.BankServer.ApiError;
import stubs.bank.BankServer.Request;
import stubs.bank.BankStore.Customer;
import stubs.bank.BankStore.Registration;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class AuthEndpoints {

    private final BankServer server;
    private final BankStore store;
    private final BankCrypto crypto;
    private final Set<String> usedRefreshTokens = new HashSet<>();

    AuthEndpoints(BankServer server) {
        this.server = server;
        this.store = server.store;
        this.crypto = server.crypto;
    }

    void register() {
        server.route("POST", "/encryption/getpublickey", Access.PUBLIC, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("publicKey", crypto.publicKeyBase64());
            return o;
        });
        server.route("POST", "/api/auth/login", Access.PUBLIC, this::login);
        server.route("POST", "/api/auth/refresh", Access.PUBLIC, this::refresh);
        server.route("POST", "/registration/newuser", Access.PUBLIC, this::enrol);
        server.route("POST", "/registration/completion", Access.PUBLIC, this::completeEnrolment);
        server.route("POST", "/registration/resendtoken", Access.PUBLIC, r -> resendEnrolment(r, false));
        server.route("POST", "/registration/resendMultiChannelToken", Access.PUBLIC, r -> resendEnrolment(r, true));
        server.route("POST", "/password/forgot", Access.PUBLIC, r -> startReset(r, "password"));
        server.route("POST", "/password/forgot/verify", Access.PUBLIC, this::verifyPasswordReset);
        server.route("POST", "/password/forgot/resend_phone_token", Access.PUBLIC, r -> resendReset(r, "password"));
        server.route("POST", "/deviceId/reset", Access.PUBLIC, r -> startReset(r, "device"));
        server.route("POST", "/deviceId/verify", Access.PUBLIC, this::verifyDeviceReset);
        server.route("POST", "/deviceId/resend_phone_token", Access.PUBLIC, r -> resendReset(r, "device"));
        server.route("POST", "/password/change", Access.CUSTOMER, this::changePassword);
        server.route("POST", "/updateProfile", Access.CUSTOMER, this::updateProfile);

        server.route("POST", "/onboarding/metadata/getallbranches", Access.PUBLIC, r -> namedList(store.seed.branches));
        server.route("POST", "/onboarding/metadata/getallcountries", Access.PUBLIC, r -> store.seed.countries);
        server.route("POST", "/onboarding/metadata/getavailablemobilecode", Access.PUBLIC, r -> store.seed.mobileCodes);
        server.route("POST", "/onboarding/metadata/getalljobs", Access.PUBLIC, r -> namedList(store.seed.jobs));
        server.route("POST", "/onboarding/metadata/getallaccounttypes", Access.PUBLIC, r -> namedList(store.seed.accountTypes));
        server.route("POST", "/onboarding/phone/start", Access.PUBLIC, this::startPhone);
        server.route("POST", "/onboarding/phone/resendtoken", Access.PUBLIC, this::resendOnboardingCode);
        server.route("POST", "/onboarding/phone/verify", Access.PUBLIC, this::verifyPhone);
        server.route("POST", "/onboarding/email/start", Access.REGISTRATION, this::startEmail);
        server.route("POST", "/onboarding/email/verify", Access.REGISTRATION, this::verifyEmail);
        server.route("POST", "/onboarding/updateAmericanCitizen", Access.REGISTRATION, this::americanCitizen);
        server.route("POST", "/onboarding/addPassword", Access.REGISTRATION, this::addPassword);
        server.route("POST", "/onboardingKyc/updateExtraKyc", Access.REGISTRATION, this::extraKyc);
        server.route("POST", "/onboardingKyc/getAccessToken", Access.OPTIONAL, this::accessToken);
        server.route("POST", "/onboardingKyc/verifyUserData", Access.REGISTRATION, this::verifyUserData);
        server.route("POST", "/onboardingKyc/addAccountDetails", Access.REGISTRATION, this::accountDetails);
        server.route("POST", "/onboardingKyc/uploadSignature", Access.REGISTRATION, this::signature);
    }

    // ---- login ------------------------------------------------------------------------

    /** {cif, password (encrypted), fcmToken} -> {token, refreshToken, cif, userData, userAccounts, userBeneficiaries, userBillerBeneficiaries}. */
    private Object login(Request r) {
        String cif = r.required("cif");
        String password = crypto.decrypt(r.required("password"), "password");
        Customer c = store.customer(cif);
        requireRegistered(c);
        if (c.locked) {
            throw locked();
        }
        if (!password.equals(c.password)) {
            if (++c.failedLogins >= store.settings.maxFailedLogins) {
                c.locked = true;
                c.sessionVersion++;
                store.notify(c.cif, "Access locked", "Your access was locked after too many wrong passwords. Reset your password to unlock it.");
                throw locked();
            }
            throw new ApiError(401, "7201", "The CIF or password is wrong.", "رقم العميل أو كلمة المرور غير صحيحة.");
        }
        c.failedLogins = 0;
        if (!r.deviceId().equals(c.deviceId)) {
            throw new ApiError(409, "7203", "This device is not registered for your account.", "هذا الجهاز غير مسجل لحسابك.");
        }
        if (r.str("fcmToken") != null) {
            c.fcmToken = r.str("fcmToken");
        }
        JsonObject o = server.issueSession("customer", c.cif, c.deviceId, c.sessionVersion);
        o.addProperty("cif", c.cif);
        JsonObject user = new JsonObject();
        user.addProperty("name", c.name);
        user.addProperty("nameAr", c.nameAr);
        user.addProperty("email", BankStore.nz(c.email));
        user.addProperty("address", BankStore.nz(c.address));
        user.addProperty("gender", BankStore.nz(c.gender));
        user.addProperty("birthDate", BankStore.nz(c.birthDate));
        user.addProperty("mobileNo", c.phone);
        o.add("userData", user);
        JsonArray accounts = new JsonArray();
        store.accountsOf(c.cif).forEach(a -> accounts.add(store.accountJson(a)));
        o.add("userAccounts", accounts);
        JsonArray beneficiaries = new JsonArray();
        store.beneficiaries.stream().filter(b -> b.ownerCif.equals(c.cif)).forEach(b -> beneficiaries.add(store.beneficiaryJson(b)));
        o.add("userBeneficiaries", beneficiaries);
        JsonArray billers = new JsonArray();
        store.billerBeneficiaries.stream().filter(b -> b.ownerCif.equals(c.cif)).forEach(b -> billers.add(BankStore.billerBeneficiaryJson(b)));
        o.add("userBillerBeneficiaries", billers);
        return o;
    }

    private static void requireRegistered(Customer c) {
        if (!c.registered) {
            throw new ApiError(403, "7202", "This customer is not registered for mobile banking. Register first.",
                    "العميل غير مسجل في الخدمة المصرفية عبر الهاتف. يرجى التسجيل أولا.");
        }
    }

    private static ApiError locked() {
        return new ApiError(403, "7204", "Access is locked after too many wrong passwords. Reset your password.",
                "تم إيقاف الدخول بسبب محاولات خاطئة متكررة. يرجى إعادة تعيين كلمة المرور.");
    }

    /** {refreshToken} -> a new token pair; each refresh token works once. */
    private Object refresh(Request r) {
        String token = r.str("refreshToken") != null ? r.str("refreshToken") : r.required("token");
        JsonObject claims;
        try {
            claims = crypto.verifySession(token);
        } catch (BankCrypto.TokenException e) {
            throw new ApiError(401, e.code, e.getMessage(), "رمز التحديث غير صالح.");
        }
        if (!"refresh".equals(claims.get("typ").getAsString()) || !usedRefreshTokens.add(claims.get("jti").getAsString())) {
            throw new ApiError(401, "7704", "This is not a valid refresh token.", "رمز التحديث غير صالح.");
        }
        String sub = claims.get("sub").getAsString();
        String role = claims.get("role").getAsString();
        int version = claims.get("ver").getAsInt();
        if (role.equals("customer")) {
            Customer c = store.customers.get(sub);
            if (c == null || c.locked || c.sessionVersion != version) {
                throw new ApiError(401, "7705", "The session has ended. Log in again.", "انتهت الجلسة. يرجى تسجيل الدخول مرة أخرى.");
            }
        } else if (!store.registrations.containsKey(sub)) {
            throw new ApiError(401, "7706", "The registration no longer exists.", "التسجيل غير موجود.");
        }
        JsonObject o = server.issueSession(role, sub, claims.get("dev").getAsString(), version);
        o.addProperty(role.equals("customer") ? "cif" : "registrationId", sub);
        return o;
    }

    // ---- enrolment of an existing customer -------------------------------------------------

    /** AppRegistration {cif, mobileNo, email, password, confirmPassword} -> {registrationId, channelId, otherNotificationChannels}. */
    private Object enrol(Request r) {
        Customer c = store.customer(r.required("cif"));
        if (c.registered) {
            throw new ApiError(409, "7205", "This customer is already registered. Log in or reset the password.",
                    "العميل مسجل مسبقا. يرجى تسجيل الدخول أو إعادة تعيين كلمة المرور.");
        }
        checkPhone(c, r.required("mobileNo"));
        String email = r.str("email") == null ? null : email(r);
        Registration reg = newRegistration("enrolment");
        reg.cif = c.cif;
        reg.email = email != null ? email : c.email;
        reg.password = newPassword(r, "password", "confirmPassword", c);
        store.issueOtp("registration", reg.id, c.phone);
        return channels(reg.id, "registrationId", c.cif, reg.email);
    }

    /** {registrationId, token} -> the customer may now log in from this device. */
    private Object completeEnrolment(Request r) {
        Registration reg = registration(r.required("registrationId"), "enrolment");
        store.checkOtp("registration", reg.id, r.required("token"));
        Customer c = store.customer(reg.cif);
        c.password = reg.password;
        c.email = reg.email;
        c.deviceId = r.deviceId();
        c.registered = true;
        store.registrations.remove(reg.id);
        store.notify(c.cif, "Welcome", "Your mobile banking registration is complete.");
        return null;
    }

    /** {registrationId, channelId} -> a new code (by e-mail when channelId is EMAIL, else SMS). */
    private Object resendEnrolment(Request r, boolean multiChannel) {
        Registration reg = registration(r.required("registrationId"), "enrolment");
        Customer c = store.customer(reg.cif);
        boolean byEmail = "EMAIL".equalsIgnoreCase(r.str("channelId")) && reg.email != null;
        store.issueOtp("registration", reg.id, byEmail ? reg.email : c.phone);
        if (!multiChannel) {
            return null;
        }
        JsonObject o = new JsonObject();
        JsonArray others = new JsonArray();
        others.add(byEmail ? "SMS" : "EMAIL");
        o.add("otherNotificationChannels", others);
        o.addProperty("channelId", byEmail ? "EMAIL" : "SMS");
        o.addProperty("message", "A new code was sent by " + (byEmail ? "e-mail." : "SMS."));
        o.addProperty("messageAr", "تم إرسال رمز جديد.");
        return o;
    }

    // ---- password and device-id resets ------------------------------------------------

    /** {cif, mobileNo} -> {passwordResetId|deviceIdResetId, cif, channelId, otherNotificationChannels}. */
    private Object startReset(Request r, String kind) {
        Customer c = store.customer(r.required("cif"));
        requireRegistered(c);
        checkPhone(c, r.required("mobileNo"));
        if (kind.equals("password") && !r.deviceId().equals(c.deviceId)) {
            throw new ApiError(409, "7203", "This device is not registered for your account. Reset the device first.",
                    "هذا الجهاز غير مسجل لحسابك. يرجى تغيير الجهاز أولا.");
        }
        BankStore.Reset reset = new BankStore.Reset();
        reset.id = UUID.randomUUID().toString();
        reset.kind = kind;
        reset.cif = c.cif;
        store.resets.put(reset.id, reset);
        store.issueOtp(kind + "-reset", reset.id, c.phone);
        return channels(reset.id, kind.equals("password") ? "passwordResetId" : "deviceIdResetId", c.cif, c.email);
    }

    /** {passwordResetId, cif, token, password, confirmPassword} -> new password, access unlocked, other sessions ended. */
    private Object verifyPasswordReset(Request r) {
        BankStore.Reset reset = reset(r, "passwordResetId", "password");
        Customer c = store.customer(reset.cif);
        store.checkOtp("password-reset", reset.id, r.required("token"));
        c.password = newPassword(r, "password", "confirmPassword", c);
        c.locked = false;
        c.failedLogins = 0;
        c.sessionVersion++;
        store.resets.remove(reset.id);
        store.notify(c.cif, "Password reset", "Your password was reset.");
        return null;
    }

    /** {deviceIdResetId, cif, token} -> this device (deviceId header) becomes the customer's device. */
    private Object verifyDeviceReset(Request r) {
        BankStore.Reset reset = reset(r, "deviceIdResetId", "device");
        Customer c = store.customer(reset.cif);
        store.checkOtp("device-reset", reset.id, r.required("token"));
        if (r.deviceId().isEmpty()) {
            throw ApiError.invalid("deviceId", "The deviceId header is missing.", "معرف الجهاز مفقود.");
        }
        c.deviceId = r.deviceId();
        c.sessionVersion++;
        store.resets.remove(reset.id);
        store.notify(c.cif, "New device", "Your account is now used from a new device.");
        return null;
    }

    private Object resendReset(Request r, String kind) {
        BankStore.Reset reset = reset(r, kind.equals("password") ? "passwordResetId" : "deviceIdResetId", kind);
        Customer c = store.customer(reset.cif);
        boolean byEmail = "EMAIL".equalsIgnoreCase(r.str("channelId")) && c.email != null;
        store.issueOtp(kind + "-reset", reset.id, byEmail ? c.email : c.phone);
        return null;
    }

    private BankStore.Reset reset(Request r, String idField, String kind) {
        BankStore.Reset reset = store.resets.get(r.required(idField));
        if (reset == null || !reset.kind.equals(kind) || (r.str("cif") != null && !r.str("cif").equals(reset.cif))) {
            throw new ApiError(404, "1206", "This request is unknown or finished. Start again.", "الطلب غير موجود أو منتهي. يرجى البدء من جديد.");
        }
        return reset;
    }

    // ---- profile ---------------------------------------------------------------------

    /** {oldPassword, newPassword, confirmPassword} (encrypted). */
    private Object changePassword(Request r) {
        Customer c = r.customer();
        if (!crypto.decrypt(r.required("oldPassword"), "password").equals(c.password)) {
            throw new ApiError(400, "7201", "The current password is wrong.", "كلمة المرور الحالية غير صحيحة.");
        }
        String password = newPassword(r, "newPassword", "confirmPassword", c);
        if (password.equals(c.password)) {
            throw ApiError.invalid("newPassword", "The new password must differ from the current one.", "يجب أن تختلف كلمة المرور الجديدة عن الحالية.");
        }
        c.password = password;
        store.notify(c.cif, "Password changed", "Your password was changed.");
        return null;
    }

    /** {email}. */
    private Object updateProfile(Request r) {
        Customer c = r.customer();
        String email = email(r);
        c.email = email;
        return null;
    }

    // ---- new-customer onboarding ------------------------------------------------------
    // Order: phone/start -> phone/verify (gives the registration's token) -> email/start, email/verify,
    // updateExtraKyc, updateAmericanCitizen -> getAccessToken, verifyUserData -> addAccountDetails,
    // uploadSignature -> addPassword (creates the customer and account, answers the new cif).

    /** {mobileNo} -> {registrationId}; the code goes to the phone. */
    private Object startPhone(Request r) {
        String phone = r.required("mobileNo");
        boolean valid = false;
        for (JsonElement code : store.seed.mobileCodes) {
            JsonObject m = code.getAsJsonObject();
            valid |= m.get("available").getAsBoolean() && BankStore.nationalPhone(phone).matches(m.get("regex").getAsString());
        }
        if (!valid) {
            throw ApiError.invalid("mobileNo", "The mobile number is not valid.", "رقم الهاتف غير صالح.");
        }
        if (store.customerByPhone(phone) != null) {
            throw alreadyCustomer();
        }
        Registration reg = newRegistration("onboarding");
        reg.phone = phone;
        store.issueOtp("onboarding-phone", reg.id, phone);
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.addProperty("mobileNo", phone);
        return o;
    }

    /** {registrationId} -> resends the code of the step in progress: the e-mail code once an e-mail is given, else the phone code. */
    private Object resendOnboardingCode(Request r) {
        Registration reg = registration(r.required("registrationId"), "onboarding");
        if (reg.email != null && !reg.emailVerified) {
            store.issueOtp("onboarding-email", reg.id, reg.email);
        } else if (!reg.phoneVerified) {
            store.issueOtp("onboarding-phone", reg.id, reg.phone);
        } else {
            throw stepMissing("There is no code to resend.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.add("otherNotificationChannels", new JsonArray());
        o.addProperty("message", "A new code was sent.");
        o.addProperty("messageAr", "تم إرسال رمز جديد.");
        return o;
    }

    /** {registrationId, token} -> {token, refreshToken, kycRegistrationStatus, accountDetailsStatus, extraKycRegistrationStatus}. */
    private Object verifyPhone(Request r) {
        Registration reg = registration(r.required("registrationId"), "onboarding");
        store.checkOtp("onboarding-phone", reg.id, r.required("token"));
        reg.phoneVerified = true;
        reg.deviceId = r.deviceId();
        JsonObject o = server.issueSession("registration", reg.id, reg.deviceId, 0);
        o.addProperty("registrationId", reg.id);
        o.addProperty("kycRegistrationStatus", reg.kycVerified);
        o.addProperty("accountDetailsStatus", reg.accountType != null);
        o.addProperty("extraKycRegistrationStatus", reg.extraKyc);
        return o;
    }

    /** OnboardingEmailRegistration {registrationId, email} -> the code goes to the address. */
    private Object startEmail(Request r) {
        Registration reg = active(r);
        String email = email(r);
        if (store.customers.values().stream().anyMatch(c -> email.equalsIgnoreCase(c.email))) {
            throw alreadyCustomer();
        }
        reg.email = email;
        reg.emailVerified = false;
        store.issueOtp("onboarding-email", reg.id, email);
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.addProperty("email", email);
        return o;
    }

    private Object verifyEmail(Request r) {
        Registration reg = active(r);
        store.checkOtp("onboarding-email", reg.id, r.required("token"));
        reg.emailVerified = true;
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.addProperty("emailVerifiedStatus", true);
        return o;
    }

    /** AdditionalUserInfo fields; job and the country/state/city chain must be known. */
    private Object extraKyc(Request r) {
        Registration reg = active(r);
        r.required("motherName");
        r.required("homeAddress");
        if (BankStore.named(store.seed.jobs, r.required("jobTitle")) == null) {
            throw ApiError.invalid("jobTitle", "Unknown job.", "المهنة غير معروفة.");
        }
        JsonObject country = child(store.seed.countries, r.required("country"), "country");
        JsonObject state = child(country.getAsJsonArray("onboardingStates"), r.required("state"), "state");
        child(state.getAsJsonArray("cities"), r.required("city"), "city");
        String children = r.str("numberOfChildren");
        if (children != null && !children.matches("\\d{1,2}")) {
            throw ApiError.invalid("numberOfChildren", "The number of children is not valid.", "عدد الأطفال غير صالح.");
        }
        reg.extra = r.body.deepCopy();
        reg.extraKyc = true;
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.addProperty("extraKycRegistrationStatus", true);
        return o;
    }

    private static JsonObject child(JsonArray list, String code, String field) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.invalid(field, "Unknown " + field + ".", "القيمة غير معروفة: " + field);
    }

    /** {registrationId, americanCitizen: true|false}; a US citizen's registration is refused from then on. */
    private Object americanCitizen(Request r) {
        Registration reg = active(r);
        reg.americanCitizen = r.flag("americanCitizen", "isAmericanCitizen", "usCitizen", "isAmerican");
        if (reg.americanCitizen) {
            reg.refused = true;
            System.out.println("BANK onboarding " + reg.id + " refused: US citizen");
        }
        return null;
    }

    /*
     * The identity SDK's access token. 7211 when identity verification is switched off. With a valid
     * registration (or customer) session the answer carries access_token: an HS256 JWS with the shared
     * jws.secret, payload {sub: registrationId (or cif), scope: "talbevo", documentType, iat, exp, jti}.
     * Without a session (LoginActivity asks only to learn whether onboarding is on) it carries
     * allowedDocs and enableNfc but no token.
     */
    private Object accessToken(Request r) {
        if (!store.settings.onboardingKycEnabled) {
            throw new ApiError(403, "7211", "Opening an account in the app is not available now.", "فتح الحساب عبر التطبيق غير متاح حاليا.");
        }
        String type = r.str("verificationDocumentType") == null ? "PASSPORT" : r.str("verificationDocumentType").toUpperCase();
        if (!List.of(store.settings.allowedDocs.split(",")).contains(type)) {
            throw ApiError.invalid("verificationDocumentType", "This document type is not accepted.", "نوع المستند غير مقبول.");
        }
        JsonObject o = new JsonObject();
        if (r.claims != null) {
            String sub = r.claims.get("sub").getAsString();
            Registration reg = store.registrations.get(sub);
            if (reg != null) {
                requireActive(reg);
                reg.documentType = type;
            }
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", sub);
            claims.addProperty("scope", "talbevo");
            claims.addProperty("documentType", type);
            o.addProperty("access_token", crypto.signShared(claims, store.settings.sdkTokenTtlSeconds));
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", store.settings.sdkTokenTtlSeconds);
        }
        o.addProperty("allowedDocs", store.settings.allowedDocs);
        o.addProperty("enableNfc", type.equals("PASSPORT"));
        return o;
    }

    /*
     * {encodedJWS, registrationId} -> UserKycDetails. The JWS must carry a valid HS256 signature with
     * the shared jws.secret (and, when present, an unexpired exp and sub = registrationId), complete
     * true and faceMatched true (the session ended and its face matched the document's). Identity
     * fields are read from anywhere in its payload under the usual names (documentNumber, firstName or
     * givenNames, lastName or surname, dateOfBirth, dateOfExpiry or expiryDate, nationality, gender or
     * sex, issuer or issuingCountry, documentType or documentCode, ...); dates may be yyyy-MM-dd or
     * MRZ yyMMdd. An expired document is refused.
     */
    private Object verifyUserData(Request r) {
        Registration reg = active(r);
        JsonObject payload;
        try {
            payload = crypto.verifyShared(r.required("encodedJWS"));
        } catch (BankCrypto.TokenException e) {
            throw new ApiError(400, "7212", "The identity data is not valid (" + e.getMessage() + ")", "بيانات الهوية غير صالحة.");
        }
        if (payload.has("sub") && !payload.get("sub").getAsString().equals(reg.id)) {
            throw new ApiError(400, "7212", "The identity data belongs to another registration.", "بيانات الهوية لا تخص هذا التسجيل.");
        }
        if (!payload.has("complete") || !payload.get("complete").getAsBoolean()) {
            throw new ApiError(400, "7212", "The identity verification is not complete.", "التحقق من الهوية غير مكتمل.");
        }
        if (!payload.has("faceMatched") || !payload.get("faceMatched").getAsBoolean()) {
            throw new ApiError(400, "7212", "The face did not match the document's.", "الوجه لا يطابق صورة المستند.");
        }
        String documentNumber = find(payload, "documentNumber", "docNumber", "document_number", "passportNumber");
        if (documentNumber == null) {
            throw new ApiError(400, "7212", "The identity data has no document number.", "بيانات الهوية ناقصة.");
        }
        String first = find(payload, "firstNameEng", "firstName", "givenNames", "givenName", "given_names", "secondaryIdentifier");
        String father = find(payload, "fatherNameEng", "fatherName", "middleName", "secondName");
        String third = find(payload, "thirdNameEng", "thirdName", "grandfatherName");
        String last = find(payload, "lastNameEng", "lastName", "surname", "familyName", "primaryIdentifier");
        String full = find(payload, "fullName", "full_name", "name");
        if (full == null) {
            full = String.join(" ", java.util.stream.Stream.of(first, father, third, last).filter(s -> s != null).toList());
        }
        String expiry = date(find(payload, "idExpiryDate", "dateOfExpiry", "expiryDate", "expirationDate", "date_of_expiry"), true);
        if (expiry != null && expiry.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(expiry).isBefore(LocalDate.now())) {
            throw new ApiError(400, "7213", "The identity document has expired.", "انتهت صلاحية مستند الهوية.");
        }
        String gender = find(payload, "gender", "sex");
        if ("M".equalsIgnoreCase(gender) || "F".equalsIgnoreCase(gender)) {
            gender = gender.equalsIgnoreCase("M") ? "Male" : "Female";
        }
        JsonObject kyc = new JsonObject();
        kyc.addProperty("fullName", full.trim());
        kyc.addProperty("firstNameEng", first);
        kyc.addProperty("fatherNameEng", father);
        kyc.addProperty("thirdNameEng", third);
        kyc.addProperty("lastNameEng", last);
        kyc.addProperty("arabicName", find(payload, "arabicName", "fullNameAr", "nameArabic", "fullNameArabic"));
        kyc.addProperty("gender", gender);
        kyc.addProperty("dateOfBirth", date(find(payload, "dateOfBirth", "birthDate", "dob", "date_of_birth"), false));
        kyc.addProperty("placeOfBirth", find(payload, "placeOfBirth", "birthPlace"));
        kyc.addProperty("motherName", find(payload, "motherName", "mothersName"));
        kyc.addProperty("identityNumber", find(payload, "identityNumber", "personalNumber", "nationalNumber", "nationalId"));
        String docType = find(payload, "documentType", "documentCode", "docType");
        kyc.addProperty("documentType", docType != null ? docType : reg.documentType);
        kyc.addProperty("documentNumber", documentNumber);
        kyc.addProperty("issuer", find(payload, "issuer", "issuingCountry", "issuingState", "issuingAuthority"));
        kyc.addProperty("idExpiryDate", expiry);
        kyc.addProperty("idIssuanceDate", date(find(payload, "idIssuanceDate", "dateOfIssue", "issueDate"), true));
        kyc.addProperty("addressEng", find(payload, "addressEng", "address"));
        kyc.addProperty("addressArabic", find(payload, "addressArabic", "addressAr"));
        kyc.addProperty("country", find(payload, "country"));
        kyc.addProperty("city", find(payload, "city"));
        kyc.addProperty("nationality", find(payload, "nationality"));
        kyc.addProperty("email", reg.email);
        kyc.addProperty("registrationId", Long.parseLong(reg.id));
        kyc.addProperty("responseMessage", "Identity verified");
        kyc.addProperty("appResponseCode", 0);
        reg.kyc = kyc;
        reg.kycVerified = true;
        return kyc;
    }

    /** The first text value under one of the names, searched through the whole payload (names in order). */
    private static String find(JsonObject payload, String... names) {
        for (String name : names) {
            String value = findOne(payload, name);
            if (value != null && !value.isBlank()) {
                return value.trim();
            }
        }
        return null;
    }

    private static String findOne(JsonElement e, String name) {
        if (e.isJsonObject()) {
            for (var entry : e.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) {
                    return entry.getValue().getAsString();
                }
            }
            for (var entry : e.getAsJsonObject().entrySet()) {
                String found = findOne(entry.getValue(), name);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                String found = findOne(item, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** yyyy-MM-dd from yyyy-MM-dd[...], yyyyMMdd, dd/MM/yyyy or MRZ yyMMdd (future century for expiry dates). */
    private static String date(String value, boolean future) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return v.substring(0, 10);
        }
        if (v.matches("\\d{8}")) {
            return v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6);
        }
        if (v.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return LocalDate.parse(v, DateTimeFormatter.ofPattern("dd/MM/yyyy")).toString();
        }
        if (v.matches("\\d{6}")) {
            int yy = Integer.parseInt(v.substring(0, 2));
            int century = future ? 2000 : yy > LocalDate.now().getYear() % 100 ? 1900 : 2000;
            return (century + yy) + "-" + v.substring(2, 4) + "-" + v.substring(4);
        }
        return v;
    }

    /** {registrationId, accountType, branchCode, currencyCode ("1" SDG, "2" USD, or the ISO code)}. */
    private Object accountDetails(Request r) {
        Registration reg = active(r);
        BankStore.Named type = BankStore.named(store.seed.accountTypes, r.required("accountType"));
        BankStore.Named branch = BankStore.named(store.seed.branches, r.required("branchCode"));
        BankStore.Named currency = store.currency(r.required("currencyCode"));
        if (type == null || branch == null || currency == null) {
            String field = type == null ? "accountType" : branch == null ? "branchCode" : "currencyCode";
            throw ApiError.invalid(field, "Unknown " + field + ".", "القيمة غير معروفة: " + field);
        }
        reg.accountType = type.code;
        reg.branch = branch.code;
        reg.currency = currency.code;
        JsonObject o = new JsonObject();
        o.addProperty("registrationId", reg.id);
        o.addProperty("accountDetailsStatus", true);
        o.addProperty("accountType", type.nameEn);
        o.addProperty("branch", branch.nameEn);
        o.addProperty("currencyCode", currency.code);
        return o;
    }

    /** {registrationId, image (Base64 JPEG or PNG)}. */
    private Object signature(Request r) {
        Registration reg = active(r);
        String image = r.required("image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8;
        boolean png = bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        if (!jpeg && !png) {
            throw ApiError.invalid("image", "The signature must be a Base64 JPEG or PNG image.", "يجب أن يكون التوقيع صورة JPEG أو PNG.");
        }
        reg.signature = true;
        return null;
    }

    /** {registrationId, password, confirmPassword} (encrypted) -> {cif, accountNumber, iban}: the customer and account are made. */
    private Object addPassword(Request r) {
        Registration reg = active(r);
        if (!reg.kycVerified) {
            throw stepMissing("Verify your identity first.");
        }
        if (reg.accountType == null) {
            throw stepMissing("Choose the account type and branch first.");
        }
        Customer c = new Customer();
        c.cif = String.valueOf(store.settings.nextCif++);
        c.password = newPassword(r, "password", "confirmPassword", c);
        c.name = text(reg.kyc, "fullName", "");
        c.nameAr = text(reg.kyc, "arabicName", c.name);
        c.gender = text(reg.kyc, "gender", "");
        c.birthDate = text(reg.kyc, "dateOfBirth", "");
        c.address = text(reg.extra == null ? new JsonObject() : reg.extra, "homeAddress", text(reg.kyc, "addressEng", ""));
        c.phone = reg.phone;
        c.email = reg.email;
        c.deviceId = r.deviceId();
        c.registered = true;
        store.customers.put(c.cif, c);
        BankStore.Account a = new BankStore.Account();
        a.accountNumber = String.valueOf(store.settings.nextAccount++);
        a.cif = c.cif;
        a.typeCode = reg.accountType;
        a.branch = reg.branch;
        a.currency = reg.currency;
        a.balance = BankStore.money(BigDecimal.ZERO);
        a.iban = store.iban(a.accountNumber);
        store.accounts.add(a);
        reg.cif = c.cif;
        reg.completed = true;
        store.notify(c.cif, "Welcome", "Your account " + a.accountNumber + " is open.");
        System.out.println("BANK onboarding " + reg.id + " opened cif " + c.cif + " account " + a.accountNumber);
        JsonObject o = new JsonObject();
        o.addProperty("cif", c.cif);
        o.addProperty("accountNumber", a.accountNumber);
        o.addProperty("iban", a.iban);
        o.addProperty("registrationId", reg.id);
        return o;
    }

    // ---- helpers ---------------------------------------------------------------------

    private static String email(Request r) {
        String email = r.required("email");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw ApiError.invalid("email", "The e-mail address is not valid.", "البريد الإلكتروني غير صالح.");
        }
        return email;
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private Registration newRegistration(String kind) {
        Registration reg = new Registration();
        reg.id = String.valueOf(store.settings.nextRegistrationId++);
        reg.kind = kind;
        store.registrations.put(reg.id, reg);
        return reg;
    }

    private Registration registration(String id, String kind) {
        Registration reg = store.registrations.get(id);
        if (reg == null || !reg.kind.equals(kind)) {
            throw new ApiError(404, "7215", "This registration is unknown. Start again.", "التسجيل غير موجود. يرجى البدء من جديد.");
        }
        return reg;
    }

    /** The session's registration; a body registrationId, when sent, must be the session's. */
    private Registration active(Request r) {
        String id = r.claims.get("sub").getAsString();
        if (r.str("registrationId") != null && !r.str("registrationId").equals(id)) {
            throw new ApiError(403, "9403", "The registrationId does not match the session.", "رقم التسجيل لا يطابق الجلسة.");
        }
        Registration reg = registration(id, "onboarding");
        requireActive(reg);
        return reg;
    }

    private static void requireActive(Registration reg) {
        if (reg.refused) {
            throw new ApiError(403, "7210", "Sorry, an account cannot be opened for a US citizen in the app.",
                    "عذرا، لا يمكن فتح حساب لمواطن أمريكي عبر التطبيق.");
        }
        if (reg.completed) {
            throw new ApiError(409, "7214", "This registration is complete. Log in with your CIF " + reg.cif + ".",
                    "تم إكمال هذا التسجيل. يرجى تسجيل الدخول.");
        }
    }

    private static ApiError stepMissing(String en) {
        return new ApiError(409, "7214", en, "يرجى إكمال الخطوات السابقة أولا.");
    }

    private static ApiError alreadyCustomer() {
        return new ApiError(409, "7209", "This phone number or e-mail already belongs to a customer of the bank.",
                "رقم الهاتف أو البريد الإلكتروني مسجل لعميل لدى البنك.");
    }

    private static void checkPhone(Customer c, String mobileNo) {
        if (!BankStore.samePhone(c.phone, mobileNo)) {
            throw new ApiError(400, "7206", "The mobile number does not match the one registered with the bank.",
                    "رقم الهاتف لا يطابق الرقم المسجل لدى البنك.");
        }
    }

    /** Decrypts a new password and its confirmation: equal, 4 to 18 characters, not the CIF. */
    private String newPassword(Request r, String field, String confirmField, Customer c) {
        String password = crypto.decrypt(r.required(field), "password");
        if (!password.equals(crypto.decrypt(r.required(confirmField), "password"))) {
            throw new ApiError(400, "7207", "The passwords do not match.", "كلمتا المرور غير متطابقتين.");
        }
        if (password.length() < 4 || password.length() > 18 || password.equals(c.cif)) {
            throw new ApiError(400, "7208", "The password must have 4 to 18 characters and must not be the CIF.",
                    "يجب أن تتكون كلمة المرور من 4 إلى 18 حرفا وألا تكون رقم العميل.");
        }
        return password;
    }

    /** The answer that starts a code check: id, cif, SMS as channel and e-mail as the other channel. */
    private static JsonObject channels(String id, String idField, String cif, String email) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, id);
        o.addProperty("cif", cif);
        o.addProperty("channelId", "SMS");
        JsonArray others = new JsonArray();
        if (email != null) {
            others.add("EMAIL");
        }
        o.add("otherNotificationChannels", others);
        return o;
    }

    private static JsonArray namedList(List<BankStore.Named> list) {
        JsonArray out = new JsonArray();
        for (BankStore.Named n : list) {
            JsonObject o = new JsonObject();
            o.addProperty("code", n.code);
            o.addProperty("nameAr", n.nameAr);
            o.addProperty("nameEn", n.nameEn);
            out.add(o);
        }
        return out;
    }
}
