/*
 * Stand-in for the bank's server: its in-memory state. Loaded once from bank/seed.json (customers,
 * accounts and cards, beneficiaries, billers, fee rules, reference lists, bank locations) and from
 * bank/servicesConfigurations.json (service names and amount limits); the endpoints change it:
 * balances, recorded transactions, one-time codes, registrations, cheque book requests, notifications.
 */
package stubs.bank;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BankStore {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Settings {
        long jwtTtlSeconds, refreshTtlSeconds, sdkTokenTtlSeconds, otpTtlSeconds;
        int otpMaxTries, maxFailedLogins, statementMaxDays, cardlessValidHours;
        long chequeIssueSeconds;
        boolean onboardingKycEnabled;
        String allowedDocs, bankCode;
        long nextCif, nextAccount, nextRegistrationId;
    }

    static final class Customer {
        String cif, name, nameAr, password, deviceId, phone, email, address, gender, birthDate, fcmToken;
        boolean registered, locked;
        int failedLogins, sessionVersion;
    }

    static final class Account {
        String accountNumber, cif, typeCode, currency, branch, iban, cardPan;
        BigDecimal balance;
    }

    static final class Beneficiary {
        int id;
        String ownerCif, aliasName, accountType, accountId;
    }

    static final class BillerBeneficiary {
        int id;
        String ownerCif, aliasName, billerName, beneficiaryType, identifierNumber, additionalIdentifier;
    }

    /** One recorded operation; debit side fromAccount (of cif), credit side creditAccount (of toCif). */
    static final class Txn {
        long id;
        int daysAgo;
        String time, creationTime, transType, serviceId, cif, fromAccount, toAccount, creditAccount, toCif, currency;
        String displayName, displayNameAr, toAccountOwnerNameEn, toAccountOwnerNameAr, transferNote, requestId;
        BigDecimal amount, fee;
        JsonObject paymentResponse, incomingPaymentAttributes;
    }

    /** An enrolment of an existing customer (cif set) or a new customer's onboarding (cif set at the end). */
    static final class Registration {
        String id, kind, cif, phone, email, password, deviceId, documentType, accountType, branch, currency;
        boolean phoneVerified, emailVerified, extraKyc, kycVerified, signature, completed, refused;
        Boolean americanCitizen;
        JsonObject kyc, extra;
    }

    /** A password or device-id reset in progress. */
    static final class Reset {
        String id, kind, cif;
    }

    static final class Otp {
        String code, destination;
        long expiresAt;
        int tries;
    }

    static final class Named {
        String code, nameEn, nameAr, numeric, number;
        boolean chequeBook;
    }

    static final class Biller {
        String serviceId, nameEn, nameAr;
        BigDecimal tariffPerKwh, meterFees;
        List<Bill> meters, bills;
        List<String> prefixes;
    }

    static final class Bill {
        String number, customerName;
        BigDecimal dueAmount;
    }

    static final class FeeRule {
        BigDecimal percent, fixed, min, max;
    }

    static final class ChequeRequest {
        String cif, accountNumber, leaves;
        BigDecimal amount;
        long issueAt;
    }

    static final class Cheque {
        String cheqNumber, cheqSerial, accountNumber, cheqStatus, issueDate, clearDate;
    }

    static final class Notice {
        String cif, type, title, body, date;
        int daysAgo;
    }

    /** The shape of seed.json. */
    static final class Seed {
        Settings settings;
        List<Customer> customers;
        List<Account> accounts;
        List<Beneficiary> beneficiaries;
        List<BillerBeneficiary> billerBeneficiaries;
        List<Txn> transactions;
        List<Named> currencies, accountTypes, branches, jobs;
        JsonArray countries, mobileCodes, bankLocations;
        JsonObject billers;
        Map<String, FeeRule> fees;
        Map<String, List<String>> chequeBook;
        List<Cheque> cheques;
        List<Notice> notifications;
    }

    final Settings settings;
    final Seed seed;
    final JsonObject serviceConfigurations;
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final List<Account> accounts;
    final List<Beneficiary> beneficiaries;
    final List<BillerBeneficiary> billerBeneficiaries;
    final List<Txn> txns = new ArrayList<>();
    final Biller electricity, water;
    final List<Biller> operators = new ArrayList<>();
    final Map<String, Registration> registrations = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>();
    final List<ChequeRequest> chequeRequests = new ArrayList<>();
    final List<Notice> notices;
    private final Map<String, String[]> serviceNames = new HashMap<>();
    private final Map<String, BigDecimal[]> limits = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long txnSeq = 1;
    private int beneficiarySeq = 100;

    BankStore() {
        Gson gson = new Gson();
        seed = gson.fromJson(readResource("/bank/seed.json"), Seed.class);
        settings = seed.settings;
        serviceConfigurations = readResource("/bank/servicesConfigurations.json").getAsJsonObject();
        seed.customers.forEach(c -> customers.put(c.cif, c));
        accounts = new ArrayList<>(seed.accounts);
        accounts.forEach(a -> a.iban = a.iban != null ? a.iban : iban(a.accountNumber));
        beneficiaries = new ArrayList<>(seed.beneficiaries);
        billerBeneficiaries = new ArrayList<>(seed.billerBeneficiaries);
        electricity = gson.fromJson(seed.billers.get("electricity"), Biller.class);
        water = gson.fromJson(seed.billers.get("water"), Biller.class);
        seed.billers.getAsJsonArray("operators").forEach(o -> operators.add(gson.fromJson(o, Biller.class)));
        readServices();
        for (Txn t : seed.transactions) {
            t.creationTime = LocalDate.now().minusDays(t.daysAgo).atTime(LocalTime.parse(t.time)).format(TIME);
            t.currency = t.currency != null ? t.currency : account(t.creditAccount != null ? t.creditAccount : t.fromAccount).currency;
            t.id = txnSeq++;
            t.fee = t.fee == null ? BigDecimal.ZERO : t.fee;
            if (t.displayName == null) {
                String[] names = serviceName(t.serviceId, t.transType, t.transType);
                t.displayName = names[0];
                t.displayNameAr = names[1];
            }
            txns.add(t);
        }
        txns.sort((a, b) -> a.creationTime.compareTo(b.creationTime));
        notices = new ArrayList<>(seed.notifications);
        notices.forEach(n -> n.date = LocalDate.now().minusDays(n.daysAgo).atTime(7, 0).format(TIME));
    }

    private static JsonElement readResource(String name) {
        try (Reader in = new InputStreamReader(BankStore.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** Service names (for transactions) and amount limits (min, max, per day) from the service-builder file. */
    private void readServices() {
        for (JsonElement service : serviceConfigurations.getAsJsonArray("serviceConfigurations")) {
            for (JsonElement element : service.getAsJsonObject().getAsJsonArray("subService")) {
                JsonObject sub = element.getAsJsonObject();
                serviceNames.put(sub.get("serviceId").getAsString(), new String[] {
                        sub.get("tabNameEn").getAsString(), sub.get("tabNameAr").getAsString()});
                for (JsonElement limit : sub.getAsJsonArray("amountLimitConfigurations")) {
                    JsonObject l = limit.getAsJsonObject();
                    limits.put(l.get("serviceId").getAsString(), new BigDecimal[] {l.get("minPerTransaction").getAsBigDecimal(),
                            l.get("maxPerTransaction").getAsBigDecimal(), l.get("maxPerDay").getAsBigDecimal()});
                }
            }
        }
    }

    // ---- look-ups -------------------------------------------------------------------------

    Customer customer(String cif) {
        Customer c = cif == null ? null : customers.get(cif.trim());
        if (c == null) {
            throw new BankServer.ApiError(404, "7200", "No customer has this CIF.", "رقم العميل غير موجود.");
        }
        return c;
    }

    Customer customerByPhone(String phone) {
        return customers.values().stream().filter(c -> samePhone(c.phone, phone)).findFirst().orElse(null);
    }

    /** An account by number, full identifier, IBAN or card number; null when none matches. */
    Account findAccount(String id) {
        if (id == null) {
            return null;
        }
        String key = id.replaceAll("[\\s-]", "");
        for (Account a : accounts) {
            if (key.equals(a.accountNumber) || key.equals(fullIdentifier(a)) || key.equalsIgnoreCase(a.iban) || key.equals(a.cardPan)) {
                return a;
            }
        }
        return null;
    }

    Account account(String id) {
        Account a = findAccount(id);
        if (a == null) {
            throw new BankServer.ApiError(404, "7301", "The account was not found.", "الحساب غير موجود.");
        }
        return a;
    }

    /** An account of this customer, refused when it belongs to someone else. */
    Account ownAccount(Customer c, String id) {
        Account a = account(id);
        if (!a.cif.equals(c.cif)) {
            throw new BankServer.ApiError(403, "7306", "The account does not belong to you.", "الحساب لا يخصك.");
        }
        return a;
    }

    List<Account> accountsOf(String cif) {
        return accounts.stream().filter(a -> a.cif.equals(cif)).toList();
    }

    static Named named(List<Named> list, String code) {
        return list.stream().filter(n -> n.code.equals(code)).findFirst().orElse(null);
    }

    Named currency(String code) {
        for (Named n : seed.currencies) {
            if (n.code.equalsIgnoreCase(code) || n.number.equals(code) || n.numeric.equals(code)) {
                return n;
            }
        }
        return null;
    }

    String[] serviceName(String serviceId, String fallbackEn, String fallbackAr) {
        return serviceNames.getOrDefault(serviceId, new String[] {fallbackEn, fallbackAr});
    }

    /** branch (3 digits) + account number + ISO numeric currency code. */
    String fullIdentifier(Account a) {
        return String.format("%03d", Integer.parseInt(a.branch)) + a.accountNumber + currency(a.currency).numeric;
    }

    /** SD + ISO 7064 check digits + bank code + 12-digit account number. */
    String iban(String accountNumber) {
        String bban = settings.bankCode + String.format("%12s", accountNumber).replace(' ', '0');
        int check = 98 - new BigInteger(bban + "2813" + "00").mod(BigInteger.valueOf(97)).intValue();
        return "SD" + String.format("%02d", check) + bban;
    }

    static boolean samePhone(String a, String b) {
        return a != null && b != null && nationalPhone(a).equals(nationalPhone(b));
    }

    /** The national number: digits without 00249/+249/249 prefix or trunk 0, e.g. 912345678. */
    static String nationalPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        if (digits.startsWith("00249")) {
            digits = digits.substring(5);
        } else if (digits.startsWith("249") && digits.length() == 12) {
            digits = digits.substring(3);
        }
        return digits.startsWith("0") ? digits.substring(1) : digits;
    }

    // ---- JSON views as the app reads them ----------------------------------------------

    /** The UsersAccounts shape (login userAccounts, inquiryV2 accounts, getuseraccounts). */
    JsonObject accountJson(Account a) {
        Customer owner = customers.get(a.cif);
        Named type = named(seed.accountTypes, a.typeCode);
        Named branch = named(seed.branches, a.branch);
        JsonObject o = new JsonObject();
        o.addProperty("accountNumber", a.accountNumber);
        o.addProperty("fullAccountIdentifier", fullIdentifier(a));
        o.addProperty("accountType", type.nameEn);
        o.addProperty("accountTypeAr", type.nameAr);
        o.addProperty("accountOwnerName", owner.name);
        o.addProperty("accountOwnerNameAr", owner.nameAr);
        o.addProperty("currencyCode", a.currency);
        o.addProperty("currencyCodeAr", currency(a.currency).nameAr);
        o.addProperty("accountBranch", a.branch);
        o.addProperty("accountBranchAr", branch.nameAr);
        o.addProperty("accountBranchEn", branch.nameEn);
        o.addProperty("iban", a.iban);
        return o;
    }

    /** The UserBeneficiary shape; names, type and branch come from the bank's own records. */
    JsonObject beneficiaryJson(Beneficiary b) {
        Account a = findAccount(b.accountId);
        Customer owner = a == null ? null : customers.get(a.cif);
        Named type = a == null ? null : named(seed.accountTypes, a.typeCode);
        Named branch = a == null ? null : named(seed.branches, a.branch);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("beneficiaryCif", owner == null ? "" : owner.cif);
        o.addProperty("aliasName", b.aliasName);
        o.addProperty("fullName", owner == null ? "" : owner.name);
        o.addProperty("fullNameAr", owner == null ? "" : owner.nameAr);
        o.addProperty("accountType", b.accountType);
        o.addProperty("accountId", b.accountId);
        o.addProperty("accountIdDisplayValue", b.accountId);
        o.addProperty("accountBranch", a == null ? "" : a.branch);
        o.addProperty("accountTypeNameEn", type == null ? "" : type.nameEn);
        o.addProperty("accountTypeNameAr", type == null ? "" : type.nameAr);
        o.addProperty("accountBranchNameAr", branch == null ? "" : branch.nameAr);
        o.addProperty("accountBranchNameEn", branch == null ? "" : branch.nameEn);
        return o;
    }

    static JsonObject billerBeneficiaryJson(BillerBeneficiary b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("aliasName", b.aliasName);
        o.addProperty("billerName", b.billerName);
        o.addProperty("beneficiaryType", b.beneficiaryType);
        o.addProperty("identifierNumber", b.identifierNumber);
        o.addProperty("additionalIdentifier", b.additionalIdentifier == null ? "" : b.additionalIdentifier);
        return o;
    }

    /** A history entry as TransactionHistoryFragment and HomeFragment read it. */
    static JsonObject txnJson(Txn t) {
        JsonObject o = new JsonObject();
        o.addProperty("creationTime", t.creationTime);
        o.addProperty("transType", t.transType);
        o.addProperty("amount", t.amount);
        o.addProperty("fee", t.fee);
        o.addProperty("currency", t.currency);
        o.addProperty("serviceId", nz(t.serviceId));
        o.addProperty("accountIdentifier", nz(t.fromAccount));
        o.addProperty("toAccountIdentifier", nz(t.toAccount));
        o.addProperty("status", "Success");
        o.addProperty("cif", nz(t.cif));
        o.addProperty("displayName", nz(t.displayName));
        o.addProperty("displayNameAr", nz(t.displayNameAr));
        o.addProperty("responseMessage", "Success");
        o.addProperty("appResponseCode", "000");
        o.addProperty("transactionNumber", transactionNumber(t));
        o.addProperty("externalTransactionNumber", "EXT" + String.format("%09d", t.id));
        o.addProperty("externalRequestId", nz(t.requestId));
        o.addProperty("toAccountOwnerNameEn", nz(t.toAccountOwnerNameEn));
        o.addProperty("toAccountOwnerNameAr", nz(t.toAccountOwnerNameAr));
        o.addProperty("transferNote", nz(t.transferNote));
        o.addProperty("comments", "");
        o.add("paymentResponse", t.paymentResponse == null ? new JsonObject() : t.paymentResponse);
        o.add("incomingPaymentAttributes", t.incomingPaymentAttributes == null ? new JsonObject() : t.incomingPaymentAttributes);
        return o;
    }

    static String transactionNumber(Txn t) {
        return "TX" + String.format("%010d", t.id);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- money ------------------------------------------------------------------------

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** The fee rule of the service: percent of the amount plus a fixed part, kept within min..max. */
    BigDecimal fee(String serviceId, BigDecimal amount) {
        FeeRule rule = seed.fees.getOrDefault(serviceId, seed.fees.get("default"));
        BigDecimal fee = amount.multiply(rule.percent).divide(BigDecimal.valueOf(100)).add(rule.fixed);
        return money(fee.max(rule.min).min(rule.max));
    }

    /** Refuses an amount outside the service's per-transaction limits or above its daily limit. */
    void checkLimits(String cif, String serviceId, BigDecimal amount) {
        BigDecimal[] limit = limits.get(serviceId);
        if (limit == null) {
            return;
        }
        if (amount.compareTo(limit[0]) < 0 || amount.compareTo(limit[1]) > 0) {
            throw new BankServer.ApiError(400, "7305", "The amount must be between " + limit[0] + " and " + limit[1] + ".",
                    "يجب أن يكون المبلغ بين " + limit[0] + " و " + limit[1] + ".");
        }
        String today = LocalDate.now().toString();
        BigDecimal spent = txns.stream().filter(t -> cif.equals(t.cif) && serviceId.equals(t.serviceId) && t.creationTime.startsWith(today))
                .map(t -> t.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (spent.add(amount).compareTo(limit[2]) > 0) {
            throw new BankServer.ApiError(400, "7305", "The daily limit of " + limit[2] + " for this service would be exceeded.",
                    "سيتم تجاوز الحد اليومي لهذه الخدمة (" + limit[2] + ").");
        }
    }

    /** Takes amount + fee from the account, refusing more than its balance. */
    void debit(Account a, BigDecimal amount, BigDecimal fee) {
        BigDecimal total = amount.add(fee);
        if (a.balance.compareTo(total) < 0) {
            throw new BankServer.ApiError(400, "7300", "Insufficient balance: " + money(a.balance) + " " + a.currency + " available.",
                    "الرصيد غير كافٍ لإتمام العملية.");
        }
        a.balance = money(a.balance.subtract(total));
    }

    void credit(Account a, BigDecimal amount) {
        a.balance = money(a.balance.add(amount));
    }

    /** Records an operation now and returns it (the caller fills the details before the next request). */
    Txn record(String transType, String serviceId, Customer c, Account from, BigDecimal amount, BigDecimal fee, String requestId) {
        Txn t = new Txn();
        t.id = txnSeq++;
        t.creationTime = LocalDateTime.now().format(TIME);
        t.transType = transType;
        t.serviceId = serviceId;
        t.cif = c.cif;
        t.fromAccount = from == null ? null : from.accountNumber;
        t.currency = from == null ? "SDG" : from.currency;
        t.amount = money(amount);
        t.fee = money(fee);
        t.requestId = requestId;
        String[] names = serviceName(serviceId, transType, transType);
        t.displayName = names[0];
        t.displayNameAr = names[1];
        txns.add(t);
        return t;
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    int nextBeneficiaryId() {
        return ++beneficiarySeq;
    }

    void notify(String cif, String title, String body) {
        Notice n = new Notice();
        n.cif = cif;
        n.type = "info";
        n.title = title;
        n.body = body;
        n.date = LocalDateTime.now().format(TIME);
        notices.add(n);
    }

    // ---- one-time codes ---------------------------------------------------------------

    /** Makes a 4-digit code (the app's OTP fields take 4 digits), logs it and keeps it for lastOtp. */
    void issueOtp(String purpose, String reference, String destination) {
        Otp otp = new Otp();
        otp.code = randomDigits(4);
        otp.destination = destination;
        otp.expiresAt = System.currentTimeMillis() + settings.otpTtlSeconds * 1000;
        otps.put(purpose + ":" + reference, otp);
        deliver(purpose, destination, otp.code);
    }

    /** The stand-in for SMS and e-mail delivery: the log line "OTP <purpose> <destination> <code>". */
    void deliver(String purpose, String destination, String code) {
        lastOtp.put(destination, code);
        System.out.println("OTP " + purpose + " " + destination + " " + code);
    }

    /** Accepts the code once; wrong codes count against otpMaxTries (then 1204). */
    void checkOtp(String purpose, String reference, String code) {
        Otp otp = otps.get(purpose + ":" + reference);
        if (otp == null) {
            throw new BankServer.ApiError(400, "1205", "No code is pending. Request a new code.", "لا يوجد رمز صالح. اطلب رمزا جديدا.");
        }
        if (otp.tries >= settings.otpMaxTries) {
            throw triesExceeded();
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            throw new BankServer.ApiError(400, "1205", "The code has expired. Request a new code.", "انتهت صلاحية الرمز. اطلب رمزا جديدا.");
        }
        if (!otp.code.equals(code == null ? "" : code.trim())) {
            otp.tries++;
            if (otp.tries >= settings.otpMaxTries) {
                throw triesExceeded();
            }
            throw new BankServer.ApiError(400, "1203", "The code is wrong.", "الرمز غير صحيح.");
        }
        otps.remove(purpose + ":" + reference);
    }

    private static BankServer.ApiError triesExceeded() {
        return new BankServer.ApiError(403, "1204", "Too many wrong codes. Start again.", "تم تجاوز عدد المحاولات المسموح بها.");
    }
}
