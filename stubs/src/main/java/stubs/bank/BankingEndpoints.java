/*
 * Stand-in for the bank's server: the endpoints a logged-in customer uses. Service-builder file,
 * accounts and balances, account look-up (inquiryV2), fees, transfers, card-less withdrawal, bill
 * inquiry and payment (electricity 126, water 141, mobile top-up 122/124/125), history, statements
 * (JSON and PDF), cheque books, beneficiaries and biller beneficiaries, notifications and bank
 * locations, all working on BankStore.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.bank.BankServer.Access;
import stubs.bank.BankServer.ApiError;
import stubs.bank.BankServer.Request;
import stubs.bank.BankStore.Account;
import stubs.bank.BankStore.Bill;
import stubs.bank.BankStore.Biller;
import stubs.bank.BankStore.Customer;
import stubs.bank.BankStore.Txn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class BankingEndpoints {

    private final BankServer server;
    private final BankStore store;
    private final BankCrypto crypto;

    BankingEndpoints(BankServer server) {
        this.server = server;
        this.store = server.store;
        this.crypto = server.crypto;
    }

    void register() {
        server.route("GET", "/getServiceBuilderInfo", Access.CUSTOMER, r -> store.serviceConfigurations);
        server.route("POST", "/getuseraccounts", Access.CUSTOMER, r -> {
            JsonArray out = new JsonArray();
            store.accountsOf(r.customer().cif).forEach(a -> out.add(store.accountJson(a)));
            return out;
        });
        server.route("POST", "/balanceinquiry", Access.CUSTOMER, this::balance);
        server.route("POST", "/beneficiary/inquiryV2", Access.CUSTOMER, this::inquiry);
        server.route("POST", "/getFee", Access.CUSTOMER, this::fee);
        server.route("POST", "/transfer", Access.CUSTOMER, this::transfer);
        server.route("POST", "/cardlesswithdrawal", Access.CUSTOMER, this::cardless);
        server.route("POST", "/billInquiry", Access.CUSTOMER, this::billInquiry);
        server.route("POST", "/payment", Access.CUSTOMER, this::payment);
        server.route("POST", "/transactionHistory/getAll", Access.CUSTOMER, this::history);
        server.route("POST", "/transactionHistory/getAllFromTo", Access.CUSTOMER, this::historyInOut);
        server.route("POST", "/getstatement", Access.CUSTOMER, r -> statement(r).items);
        server.route("POST", "/getstatement/pdf", Access.CUSTOMER, this::statementPdf);
        server.route("POST", "/cheque/chequeBookConfig", Access.CUSTOMER, this::chequeConfig);
        server.route("POST", "/cheque/requestChequeBook", Access.CUSTOMER, this::requestChequeBook);
        server.route("POST", "/cheque/status", Access.CUSTOMER, this::chequeStatus);
        server.route("POST", "/cheque/redeemstatus", Access.CUSTOMER, this::redeemStatus);
        server.route("POST", "/beneficiary/add", Access.CUSTOMER, this::addBeneficiary);
        server.route("POST", "/beneficiary/getall", Access.CUSTOMER, r -> {
            Customer c = r.customer();
            JsonArray out = new JsonArray();
            store.beneficiaries.stream().filter(b -> b.ownerCif.equals(c.cif)).forEach(b -> out.add(store.beneficiaryJson(b)));
            return out;
        });
        server.route("DELETE", "/beneficiary/delete", Access.CUSTOMER, r -> {
            Customer c = r.customer();
            int id = intField(r, "beneficiaryId");
            if (!store.beneficiaries.removeIf(b -> b.id == id && b.ownerCif.equals(c.cif))) {
                throw noBeneficiary();
            }
            return null;
        });
        server.route("POST", "/billerbeneficiary/add", Access.CUSTOMER, this::addBillerBeneficiary);
        server.route("POST", "/billerbeneficiary/getall", Access.CUSTOMER, r -> {
            Customer c = r.customer();
            JsonArray out = new JsonArray();
            store.billerBeneficiaries.stream().filter(b -> b.ownerCif.equals(c.cif)).forEach(b -> out.add(BankStore.billerBeneficiaryJson(b)));
            return out;
        });
        server.route("DELETE", "/billerbeneficiary/delete", Access.CUSTOMER, r -> {
            Customer c = r.customer();
            int id = intField(r, "billerBeneficiaryId");
            if (!store.billerBeneficiaries.removeIf(b -> b.id == id && b.ownerCif.equals(c.cif))) {
                throw noBeneficiary();
            }
            return null;
        });
        server.route("POST", "/getpushnotifications", Access.CUSTOMER, this::notifications);
        server.route("POST", "/getBankLocations", Access.PUBLIC, r -> store.seed.bankLocations);
    }

    // ---- accounts --------------------------------------------------------------------

    /** The customer's account named by accountIdentifier (encrypted or plain number, full identifier or IBAN). */
    private Account ownAccount(Request r, Customer c) {
        return store.ownAccount(c, crypto.decryptOrPlain(r.required("accountIdentifier"), "account identifier"));
    }

    /** {cif, accountIdentifier} -> {cif, accountNumber, balance, availableBalance, currency, ...}; recorded as a BalanceInquiry. */
    private Object balance(Request r) {
        Customer c = r.customer();
        Account a = ownAccount(r, c);
        store.record("BalanceInquiry", "132", c, a, BigDecimal.ZERO, BigDecimal.ZERO, r.str("requestId"));
        JsonObject o = store.accountJson(a);
        o.addProperty("cif", c.cif);
        o.addProperty("balance", a.balance);
        o.addProperty("availableBalance", a.balance);
        o.addProperty("currency", a.currency);
        o.addProperty("inquiryTime", LocalDateTime.now().format(BankStore.TIME));
        return o;
    }

    /*
     * {cif, inquiryPurpose} -> {cif, fullName, fullNameAr, accounts[UsersAccounts]}: the holder of the
     * CIF and the accounts that may serve the purpose. Transfer: any customer's accounts (the app's
     * own-account screens send the user's CIF); Payment: the user's SDG accounts; ChequeBookRequest:
     * the user's accounts of a type that has cheque books.
     */
    private Object inquiry(Request r) {
        Customer self = store.customer(r.claims.get("sub").getAsString());
        Customer holder = store.customer(r.required("cif"));
        String purpose = r.str("inquiryPurpose") == null ? "Transfer" : r.str("inquiryPurpose");
        Predicate<Account> eligible = switch (purpose) {
            case "Transfer" -> a -> true;
            case "Payment" -> a -> a.currency.equals("SDG");
            case "ChequeBookRequest" -> a -> BankStore.named(store.seed.accountTypes, a.typeCode).chequeBook;
            default -> throw ApiError.invalid("inquiryPurpose", "Unknown inquiry purpose.", "الغرض من الاستعلام غير معروف.");
        };
        if (!purpose.equals("Transfer") && holder != self) {
            throw new ApiError(403, "9403", "The CIF does not match the logged-in customer.", "رقم العميل لا يطابق الجلسة.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cif", holder.cif);
        o.addProperty("fullName", holder.name);
        o.addProperty("fullNameAr", holder.nameAr);
        JsonArray accounts = new JsonArray();
        store.accountsOf(holder.cif).stream().filter(eligible).forEach(a -> accounts.add(store.accountJson(a)));
        o.add("accounts", accounts);
        return o;
    }

    // ---- money movements --------------------------------------------------------------

    /** The service id without the app's "-inquiry" suffixes; 009001000163 is service 122. */
    private static String baseService(String serviceId) {
        String id = serviceId.replace("-inquiry", "");
        return id.equals("009001000163") ? "122" : id;
    }

    /** {serviceId, amount} -> {serviceId, amount, fee, totalAmount}; without an amount the rule's minimum applies. */
    private Object fee(Request r) {
        r.customer();
        String serviceId = baseService(r.required("serviceId"));
        BigDecimal amount;
        try {
            amount = r.str("amount") == null ? BigDecimal.ZERO : new BigDecimal(r.str("amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        BigDecimal fee = store.fee(serviceId, amount.max(BigDecimal.ZERO));
        JsonObject o = new JsonObject();
        o.addProperty("serviceId", serviceId);
        o.addProperty("amount", BankStore.money(amount));
        o.addProperty("fee", fee);
        o.addProperty("totalAmount", BankStore.money(amount.add(fee)));
        return o;
    }

    /*
     * {cif, accountIdentifier, toAccountType ACCOUNT|PAN, toAccountIdentifier (both encrypted), amount,
     * fee, transferNote, ...}. The server applies its own fee (service 101 to another customer, 102 to
     * a card, 103 between own accounts, or the serviceId sent) and limits, and refuses more than the
     * balance, a different currency or the same account.
     */
    private Object transfer(Request r) {
        Customer c = r.customer();
        Account from = ownAccount(r, c);
        boolean toCard = "PAN".equalsIgnoreCase(r.str("toAccountType"));
        String toId = crypto.decryptOrPlain(r.required("toAccountIdentifier"), "account identifier").replaceAll("[\\s-]", "");
        Account to = store.findAccount(toId);
        if (to == null || toCard != toId.equals(to.cardPan)) {
            throw new ApiError(404, "7301", toCard ? "The card was not found." : "The account was not found.",
                    toCard ? "البطاقة غير موجودة." : "الحساب غير موجود.");
        }
        if (to == from) {
            throw new ApiError(400, "7304", "The source and destination accounts are the same.", "لا يمكن التحويل إلى نفس الحساب.");
        }
        if (!to.currency.equals(from.currency)) {
            throw new ApiError(400, "7303", "Both accounts must be in the same currency.", "يجب أن يكون الحسابان بنفس العملة.");
        }
        BigDecimal amount = r.amount("amount");
        String serviceId = r.str("serviceId") != null ? baseService(r.str("serviceId")) : toCard ? "102" : to.cif.equals(c.cif) ? "103" : "101";
        store.checkLimits(c.cif, serviceId, amount);
        BigDecimal fee = store.fee(serviceId, amount);
        store.debit(from, amount, fee);
        store.credit(to, amount);
        Customer owner = store.customers.get(to.cif);
        Txn t = store.record("Transfer", serviceId, c, from, amount, fee, r.str("requestId"));
        t.toAccount = toCard ? toId : to.accountNumber;
        t.creditAccount = to.accountNumber;
        t.toCif = to.cif;
        t.toAccountOwnerNameEn = owner.name;
        t.toAccountOwnerNameAr = owner.nameAr;
        t.transferNote = r.str("transferNote");
        t.incomingPaymentAttributes = new JsonObject();
        t.incomingPaymentAttributes.addProperty("beneficiaryName", owner.name);
        if (!to.cif.equals(c.cif)) {
            store.notify(to.cif, "Money received", "You received " + amount + " " + to.currency + " from " + c.name + ".");
        }
        return result(t, from);
    }

    /*
     * Card-less cash withdrawal (service 123): {accountIdentifier, amount, paymentAttributes
     * {beneficiaryName, beneficiaryPhoneNo, beneficiaryIdType, beneficiaryId, ...}}. The amount and fee
     * leave the SDG account at once; an 8-digit withdrawal code valid cardlessValidHours goes to the
     * beneficiary's phone (logged as "OTP cardless <phone> <code>") and comes back in the answer.
     */
    private Object cardless(Request r) {
        Customer c = r.customer();
        Account from = ownAccount(r, c);
        JsonObject attributes = r.body.has("paymentAttributes") && r.body.get("paymentAttributes").isJsonObject()
                ? r.body.getAsJsonObject("paymentAttributes") : new JsonObject();
        String name = text(attributes, "beneficiaryName");
        String phone = text(attributes, "beneficiaryPhoneNo");
        if (name == null) {
            throw ApiError.invalid("beneficiaryName", "The beneficiary's name is required.", "اسم المستفيد مطلوب.");
        }
        if (phone == null || !BankStore.nationalPhone(phone).matches("(9[0-9]|1[0-2])[0-9]{7}")) {
            throw ApiError.invalid("beneficiaryPhoneNo", "The beneficiary's phone number is not valid.", "رقم هاتف المستفيد غير صالح.");
        }
        if (!from.currency.equals("SDG")) {
            throw new ApiError(400, "7303", "Card-less withdrawals are paid from SDG accounts.", "السحب بدون بطاقة متاح من حسابات الجنيه السوداني فقط.");
        }
        BigDecimal amount = r.amount("amount");
        store.checkLimits(c.cif, "123", amount);
        BigDecimal fee = store.fee("123", amount);
        store.debit(from, amount, fee);
        String code = store.randomDigits(8);
        String expiry = LocalDateTime.now().plusHours(store.settings.cardlessValidHours).format(BankStore.TIME);
        store.deliver("cardless", phone, code);
        Txn t = store.record("CardlessWithdrawal", "123", c, from, amount, fee, r.str("requestId"));
        t.toAccount = phone;
        t.toAccountOwnerNameEn = name;
        t.toAccountOwnerNameAr = name;
        t.transferNote = r.str("transferNote");
        t.paymentResponse = new JsonObject();
        t.paymentResponse.addProperty("token", code);
        t.paymentResponse.addProperty("expiryDate", expiry);
        t.incomingPaymentAttributes = attributes.deepCopy();
        JsonObject o = result(t, from);
        o.addProperty("withdrawalCode", code);
        o.addProperty("expiryDate", expiry);
        return o;
    }

    /** GenericTransactionRequest {serviceId "<id>-inquiry", customerReference, paymentAttributes, amount}: what is due. */
    private Object billInquiry(Request r) {
        Customer c = r.customer();
        String serviceId = baseService(r.required("serviceId"));
        JsonObject attributes = attributes(r);
        JsonObject o = new JsonObject();
        if (serviceId.equals(store.electricity.serviceId)) {
            Bill meter = bill(store.electricity.meters, reference(r, attributes, "meterNumber"));
            BigDecimal amount = r.amount("amount");
            o.addProperty("customerName", meter.customerName);
            o.addProperty("meterNumber", meter.number);
            o.addProperty("customerReference", meter.number);
            o.addProperty("amount", amount);
            o.addProperty("meterFees", store.electricity.meterFees);
            o.addProperty("estimatedUnits", units(amount));
        } else if (serviceId.equals(store.water.serviceId)) {
            Bill bill = bill(store.water.bills, reference(r, attributes, "billNumber"));
            due(bill);
            o.addProperty("customerName", bill.customerName);
            o.addProperty("billNumber", bill.number);
            o.addProperty("customerReference", bill.number);
            o.addProperty("amount", bill.dueAmount);
        } else {
            throw operator(serviceId) != null
                    ? new ApiError(400, "7504", "This service is paid directly, without an inquiry.", "هذه الخدمة لا تتطلب استعلاما.")
                    : unknownService();
        }
        Account account = r.str("accountIdentifier") == null ? null : ownAccount(r, c);
        Txn t = store.record("BillInquiry", serviceId, c, account, BigDecimal.ZERO, BigDecimal.ZERO, r.str("requestId"));
        t.toAccount = o.get("customerReference").getAsString();
        t.incomingPaymentAttributes = attributes;
        return o;
    }

    /** GenericTransactionRequest {cif, accountIdentifier (encrypted), serviceId, amount, customerReference, paymentAttributes, fee}. */
    private Object payment(Request r) {
        Customer c = r.customer();
        Account from = ownAccount(r, c);
        String serviceId = baseService(r.required("serviceId"));
        JsonObject attributes = attributes(r);
        BigDecimal amount = r.amount("amount");
        JsonObject response = new JsonObject();
        JsonObject top = new JsonObject();
        String reference;
        Bill water = null;
        if (serviceId.equals(store.electricity.serviceId)) {
            Bill meter = bill(store.electricity.meters, reference(r, attributes, "meterNumber"));
            reference = meter.number;
            BigDecimal units = units(amount);
            BigDecimal vending = BankStore.money(amount.subtract(store.electricity.meterFees));
            String token = store.randomDigits(20).replaceAll("(\\d{4})(?=\\d)", "$1 ");
            response.addProperty("meterNumber", meter.number);
            response.addProperty("customerName", meter.customerName);
            response.addProperty("token", token);
            response.addProperty("netAmount", vending.toPlainString());
            response.addProperty("meterFees", store.electricity.meterFees.toPlainString());
            response.addProperty("vendingAmount", vending.toPlainString());
            response.addProperty("unitsInKWh", units.toPlainString());
            top.addProperty("customerName", meter.customerName);
            top.addProperty("meterNumber", meter.number);
        } else if (serviceId.equals(store.water.serviceId)) {
            water = bill(store.water.bills, reference(r, attributes, "billNumber"));
            reference = water.number;
            due(water);
            if (amount.compareTo(water.dueAmount) != 0) {
                throw new ApiError(400, "7502", "The amount must be the amount due: " + water.dueAmount + " SDG.",
                        "يجب أن يساوي المبلغ المبلغ المستحق: " + water.dueAmount);
            }
            response.addProperty("customerName", water.customerName);
            response.addProperty("billNumber", water.number);
            top.addProperty("customerName", water.customerName);
            top.addProperty("billNumber", water.number);
        } else {
            Biller operator = operator(serviceId);
            if (operator == null) {
                throw unknownService();
            }
            reference = reference(r, attributes, "MPHONE");
            if (operator.prefixes.stream().noneMatch(p -> ("0" + BankStore.nationalPhone(reference)).startsWith(p))
                    || BankStore.nationalPhone(reference).length() != 9) {
                throw new ApiError(400, "7503", "The number " + reference + " is not a " + operator.nameEn + " number.",
                        "الرقم لا يتبع لشبكة " + operator.nameAr + ".");
            }
            response.addProperty("operator", operator.nameEn);
            response.addProperty("MPHONE", reference);
        }
        if (!from.currency.equals("SDG")) {
            throw new ApiError(400, "7303", "Bills are paid from SDG accounts.", "يتم سداد الفواتير من حسابات الجنيه السوداني فقط.");
        }
        store.checkLimits(c.cif, serviceId, amount);
        BigDecimal fee = store.fee(serviceId, amount);
        store.debit(from, amount, fee);
        if (water != null) {
            water.dueAmount = BankStore.money(BigDecimal.ZERO);
            response.addProperty("waterFees", fee.toPlainString());
        }
        response.addProperty("serviceFees", fee.toPlainString());
        Txn t = store.record("BillPayment", serviceId, c, from, amount, fee, r.str("requestId"));
        response.addProperty("receiptId", "RC" + String.format("%010d", t.id));
        t.toAccount = reference;
        t.paymentResponse = response;
        t.incomingPaymentAttributes = attributes;
        JsonObject o = result(t, from);
        top.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("customerReference", reference);
        return o;
    }

    private JsonObject attributes(Request r) {
        JsonElement e = r.body.get("paymentAttributes");
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The biller reference from paymentAttributes, else customerReference. */
    private static String reference(Request r, JsonObject attributes, String field) {
        String value = text(attributes, field) != null ? text(attributes, field) : r.str("customerReference");
        if (value == null) {
            throw ApiError.invalid(field, field + " is required.", "الحقل " + field + " مطلوب.");
        }
        return value.replaceAll("\\s", "");
    }

    private static Bill bill(List<Bill> bills, String number) {
        return bills.stream().filter(b -> b.number.equals(number)).findFirst().orElseThrow(() ->
                new ApiError(404, "7500", "No bill or meter has the number " + number + ".", "رقم العداد أو الفاتورة غير موجود."));
    }

    private static void due(Bill bill) {
        if (bill.dueAmount.signum() <= 0) {
            throw new ApiError(409, "7501", "Nothing is due on this bill.", "لا توجد مبالغ مستحقة على هذه الفاتورة.");
        }
    }

    /** kWh for an electricity amount after the meter fee; refuses amounts that do not cover the fee. */
    private BigDecimal units(BigDecimal amount) {
        BigDecimal vending = amount.subtract(store.electricity.meterFees);
        if (vending.signum() <= 0) {
            throw new ApiError(400, "7302", "The amount must be more than the meter fee of " + store.electricity.meterFees + " SDG.",
                    "يجب أن يزيد المبلغ عن رسوم العداد.");
        }
        return vending.divide(store.electricity.tariffPerKwh, 1, RoundingMode.DOWN);
    }

    private Biller operator(String serviceId) {
        return store.operators.stream().filter(o -> o.serviceId.equals(serviceId)).findFirst().orElse(null);
    }

    private static ApiError unknownService() {
        return new ApiError(404, "7505", "This service is not available.", "الخدمة غير متاحة.");
    }

    /** The answer to a money movement, named as the service-builder responseFields name them. */
    private static JsonObject result(Txn t, Account from) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", t.id);
        o.addProperty("transactionNumber", BankStore.transactionNumber(t));
        o.addProperty("referenceNumber", "EXT" + String.format("%09d", t.id));
        o.addProperty("transactionDate", t.creationTime);
        o.addProperty("status", "SUCCESS");
        o.addProperty("responseMessage", "Success");
        o.addProperty("appResponseCode", "000");
        o.addProperty("serviceId", t.serviceId);
        o.addProperty("amount", t.amount);
        o.addProperty("fee", t.fee);
        o.addProperty("totalAmount", t.amount.add(t.fee));
        o.addProperty("currency", t.currency);
        o.addProperty("fromAccount", from.accountNumber);
        o.addProperty("toAccount", BankStore.nz(t.toAccount));
        o.addProperty("toAccountOwnerNameEn", BankStore.nz(t.toAccountOwnerNameEn));
        o.addProperty("toAccountOwnerNameAr", BankStore.nz(t.toAccountOwnerNameAr));
        o.addProperty("beneficiaryName", BankStore.nz(t.toAccountOwnerNameEn));
        o.addProperty("transferNote", BankStore.nz(t.transferNote));
        o.addProperty("balance", from.balance);
        o.add("paymentResponse", t.paymentResponse == null ? new JsonObject() : t.paymentResponse);
        o.add("paymentAttributes", t.incomingPaymentAttributes == null ? new JsonObject() : t.incomingPaymentAttributes);
        return o;
    }

    // ---- history and statements --------------------------------------------------------

    /** {fromDate, toDate, pageSize, pageIndex (from 1)} -> a page of the customer's transactions (sent and received), newest first. */
    private Object history(Request r) {
        Customer c = r.customer();
        return page(transactions(r, t -> c.cif.equals(t.cif) || c.cif.equals(t.toCif)), r);
    }

    /** As history, plus transType and accountIdentifier filters, split into {debitTrans, creditTrans} pages. */
    private Object historyInOut(Request r) {
        Customer c = r.customer();
        String type = r.str("transType");
        Account account = r.str("accountIdentifier") == null ? null : ownAccount(r, c);
        Predicate<Txn> filter = t -> type == null || type.equalsIgnoreCase(t.transType);
        JsonObject o = new JsonObject();
        o.add("debitTrans", page(transactions(r, filter.and(t -> c.cif.equals(t.cif)
                && (account == null || account.accountNumber.equals(t.fromAccount)))), r));
        o.add("creditTrans", page(transactions(r, filter.and(t -> c.cif.equals(t.toCif)
                && (account == null || account.accountNumber.equals(t.creditAccount)))), r));
        return o;
    }

    private List<JsonObject> transactions(Request r, Predicate<Txn> filter) {
        LocalDate from = date(r, "fromDate", LocalDate.of(2000, 1, 1));
        LocalDate to = date(r, "toDate", LocalDate.now());
        List<JsonObject> out = new ArrayList<>();
        store.txns.stream().filter(filter).filter(t -> inRange(t.creationTime, from, to))
                .sorted(Comparator.comparing((Txn t) -> t.creationTime).thenComparing(t -> t.id).reversed())
                .forEach(t -> out.add(BankStore.txnJson(t)));
        return out;
    }

    private static boolean inRange(String time, LocalDate from, LocalDate to) {
        LocalDate day = LocalDate.parse(time.substring(0, 10));
        return !day.isBefore(from) && !day.isAfter(to);
    }

    private static LocalDate date(Request r, String field, LocalDate fallback) {
        String value = r.str(field);
        try {
            return value == null ? fallback : LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (DateTimeParseException e) {
            throw ApiError.invalid(field, field + " must be yyyy-MM-dd.", "صيغة التاريخ غير صحيحة.");
        }
    }

    /** A Spring-style page: content, number, size, totalElements, totalPages, first, last, numberOfElements, empty, pageable, sort. */
    private static JsonObject page(List<JsonObject> all, Request r) {
        int size = Math.max(1, intOr(r, "pageSize", 20));
        int index = Math.max(1, intOr(r, "pageIndex", 1));
        int start = Math.min(all.size(), (index - 1) * size);
        List<JsonObject> slice = all.subList(start, Math.min(all.size(), start + size));
        JsonArray content = new JsonArray();
        slice.forEach(content::add);
        int pages = (all.size() + size - 1) / size;
        JsonObject sort = new JsonObject();
        sort.addProperty("empty", false);
        sort.addProperty("sorted", true);
        sort.addProperty("unsorted", false);
        JsonObject pageable = new JsonObject();
        pageable.addProperty("pageNumber", index - 1);
        pageable.addProperty("pageSize", size);
        pageable.addProperty("offset", start);
        pageable.addProperty("paged", true);
        pageable.addProperty("unpaged", false);
        pageable.add("sort", sort);
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("number", index - 1);
        o.addProperty("size", size);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", pages);
        o.addProperty("first", index == 1);
        o.addProperty("last", index >= pages);
        o.addProperty("numberOfElements", slice.size());
        o.addProperty("empty", slice.isEmpty());
        o.add("pageable", pageable);
        o.add("sort", sort);
        return o;
    }

    private static int intOr(Request r, String field, int fallback) {
        try {
            return r.str(field) == null ? fallback : Integer.parseInt(r.str(field));
        } catch (NumberFormatException e) {
            throw ApiError.invalid(field, field + " must be a whole number.", "القيمة يجب أن تكون رقما صحيحا.");
        }
    }

    private static int intField(Request r, String field) {
        try {
            return Integer.parseInt(r.required(field));
        } catch (NumberFormatException e) {
            throw ApiError.invalid(field, field + " must be a whole number.", "القيمة يجب أن تكون رقما صحيحا.");
        }
    }

    private record Statement(Customer customer, Account account, LocalDate from, LocalDate to, JsonArray items,
                             BigDecimal opening, BigDecimal closing) {
    }

    /*
     * {cif, accountIdentifier (encrypted), fromDate, toDate (yyyy-MM-dd, at most statementMaxDays)} ->
     * the account's entries in the range, oldest first: each transfer, payment or withdrawal is a DEBIT
     * line plus a DEBIT line for its fee, each received amount a CREDIT line, with the balance after it.
     */
    private Statement statement(Request r) {
        Customer c = r.customer();
        Account a = ownAccount(r, c);
        r.required("fromDate");
        LocalDate from = date(r, "fromDate", null);
        LocalDate to = date(r, "toDate", LocalDate.now());
        if (to.isBefore(from) || ChronoUnit.DAYS.between(from, to) > store.settings.statementMaxDays) {
            throw new ApiError(400, "7310", "The period must run forward and span at most " + store.settings.statementMaxDays + " days.",
                    "يجب ألا تتجاوز فترة الكشف " + store.settings.statementMaxDays + " يوما.");
        }
        List<JsonObject> entries = new ArrayList<>();
        for (Txn t : store.txns) {
            if (a.accountNumber.equals(t.fromAccount) && t.amount.signum() > 0) {
                entries.add(entry(t, "DEBIT", t.amount, t.displayName, t.displayNameAr));
                if (t.fee.signum() > 0) {
                    entries.add(entry(t, "DEBIT", t.fee, "Fee: " + t.displayName, "رسوم: " + t.displayNameAr));
                }
            }
            if (a.accountNumber.equals(t.creditAccount) && t.amount.signum() > 0) {
                entries.add(entry(t, "CREDIT", t.amount, t.displayName, t.displayNameAr));
            }
        }
        // Balances run back from today's balance; opening and closing are those around the period.
        BigDecimal balance = a.balance;
        for (int i = entries.size() - 1; i >= 0; i--) {
            entries.get(i).addProperty("baseCurrencyBalance", balance);
            balance = balance.subtract(entries.get(i).get("baseCurrencyAmount").getAsBigDecimal());
        }
        BigDecimal opening = balance;
        BigDecimal closing = balance;
        JsonArray items = new JsonArray();
        for (JsonObject e : entries) {
            LocalDate day = LocalDate.parse(e.get("postDate").getAsString().substring(0, 10));
            BigDecimal after = e.get("baseCurrencyBalance").getAsBigDecimal();
            opening = day.isBefore(from) ? after : opening;
            closing = day.isAfter(to) ? closing : after;
            if (!day.isBefore(from) && !day.isAfter(to)) {
                items.add(e);
            }
        }
        return new Statement(c, a, from, to, items, opening, closing);
    }

    private static JsonObject entry(Txn t, String sign, BigDecimal amount, String nameEn, String nameAr) {
        JsonObject e = new JsonObject();
        e.addProperty("transactionNameEn", nameEn);
        e.addProperty("transactionNameAr", nameAr);
        e.addProperty("operationSign", sign);
        e.addProperty("baseCurrencyAmount", sign.equals("DEBIT") ? amount.negate() : amount);
        e.addProperty("postDate", t.creationTime);
        e.addProperty("transactionNumber", BankStore.transactionNumber(t));
        String counterpart = sign.equals("CREDIT") ? BankStore.nz(t.fromAccount) : BankStore.nz(t.toAccount);
        e.addProperty("description", (nameEn + " " + counterpart + " " + BankStore.nz(t.transferNote)).trim());
        e.addProperty("currency", t.currency);
        return e;
    }

    /** The same statement as a PDF document (application/pdf). */
    private Object statementPdf(Request r) {
        Statement s = statement(r);
        List<String> header = List.of("Account statement",
                "Customer: " + s.customer.name + "   CIF: " + s.customer.cif,
                "Account: " + s.account.accountNumber + "   IBAN: " + s.account.iban + "   Currency: " + s.account.currency,
                "Period: " + s.from + " to " + s.to,
                "Opening balance: " + s.opening.toPlainString() + "   Closing balance: " + s.closing.toPlainString());
        List<String[]> rows = new ArrayList<>();
        for (JsonElement e : s.items) {
            JsonObject o = e.getAsJsonObject();
            BigDecimal amount = o.get("baseCurrencyAmount").getAsBigDecimal();
            rows.add(new String[] {o.get("postDate").getAsString(), o.get("transactionNumber").getAsString(),
                    o.get("transactionNameEn").getAsString(), amount.signum() < 0 ? amount.negate().toPlainString() : "",
                    amount.signum() > 0 ? amount.toPlainString() : "", o.get("baseCurrencyBalance").getAsBigDecimal().toPlainString()});
        }
        return StatementPdf.render(header, new String[] {"Date", "Number", "Description", "Debit", "Credit", "Balance"}, rows);
    }

    // ---- cheque books ------------------------------------------------------------------

    private Object chequeConfig(Request r) {
        r.customer();
        JsonObject o = new JsonObject();
        o.addProperty("numberOfLeaves", "{" + String.join(",", store.seed.chequeBook.get("leaves")) + "}");
        o.addProperty("issuePricePerLeaves", "{" + String.join(",", store.seed.chequeBook.get("prices")) + "}");
        o.addProperty("allowedAccountType", String.join(",", store.seed.accountTypes.stream().filter(t -> t.chequeBook).map(t -> t.nameEn).toList()));
        return o;
    }

    /** {accountIdentifier (encrypted), numberOfLeaves, ...} -> {numberOfLeaves, amount}; the book's price leaves the account; issued after chequeIssueSeconds. */
    private Object requestChequeBook(Request r) {
        Customer c = r.customer();
        Account a = ownAccount(r, c);
        if (!BankStore.named(store.seed.accountTypes, a.typeCode).chequeBook) {
            throw new ApiError(400, "7307", "Cheque books are issued for current accounts only.", "دفاتر الشيكات متاحة للحسابات الجارية فقط.");
        }
        int option = store.seed.chequeBook.get("leaves").indexOf(r.required("numberOfLeaves"));
        if (option < 0) {
            throw new ApiError(400, "7602", "Choose one of the offered numbers of leaves.", "يرجى اختيار عدد أوراق متاح.");
        }
        long now = System.currentTimeMillis();
        if (store.chequeRequests.stream().anyMatch(q -> q.accountNumber.equals(a.accountNumber) && q.issueAt > now)) {
            throw new ApiError(409, "7600", "A cheque book request for this account is already in progress.", "يوجد طلب دفتر شيكات قيد التنفيذ لهذا الحساب.");
        }
        BigDecimal price = new BigDecimal(store.seed.chequeBook.get("prices").get(option));
        BigDecimal fee = store.fee("130", price);
        store.debit(a, price, fee);
        BankStore.ChequeRequest q = new BankStore.ChequeRequest();
        q.cif = c.cif;
        q.accountNumber = a.accountNumber;
        q.leaves = store.seed.chequeBook.get("leaves").get(option);
        q.amount = price;
        q.issueAt = now + store.settings.chequeIssueSeconds * 1000;
        store.chequeRequests.add(q);
        Txn t = store.record("ChequeBookRequest", "130", c, a, price, fee, r.str("requestId"));
        t.transferNote = q.leaves + " leaves";
        JsonObject o = new JsonObject();
        o.addProperty("numberOfLeaves", q.leaves);
        o.addProperty("amount", price.toPlainString());
        return o;
    }

    /** {accountIdentifier} -> {status "0" none, "1" in progress, "8" issued at the branch; accountBranchEn/Ar}. */
    private Object chequeStatus(Request r) {
        Account a = ownAccount(r, r.customer());
        BankStore.ChequeRequest last = null;
        for (BankStore.ChequeRequest q : store.chequeRequests) {
            last = q.accountNumber.equals(a.accountNumber) ? q : last;
        }
        BankStore.Named branch = BankStore.named(store.seed.branches, a.branch);
        JsonObject o = new JsonObject();
        o.addProperty("status", last == null ? "0" : last.issueAt > System.currentTimeMillis() ? "1" : "8");
        o.addProperty("accountBranchEn", branch.nameEn);
        o.addProperty("accountBranchAr", branch.nameAr);
        return o;
    }

    /** {accountIdentifier, cheqNumber} -> ChequeCashingStatusResponse (dates in ISO 8601). */
    private Object redeemStatus(Request r) {
        Account a = ownAccount(r, r.customer());
        String number = r.required("cheqNumber");
        BankStore.Cheque cheque = store.seed.cheques.stream().filter(q -> q.accountNumber.equals(a.accountNumber) && q.cheqNumber.equals(number))
                .findFirst().orElseThrow(() -> new ApiError(404, "7601", "No cheque with this number was drawn on the account.", "لا يوجد شيك بهذا الرقم على الحساب."));
        JsonObject o = new JsonObject();
        o.addProperty("cheqSerial", cheque.cheqSerial);
        o.addProperty("cheqNumber", cheque.cheqNumber);
        o.addProperty("cheqStatus", cheque.cheqStatus);
        o.addProperty("issueDate", cheque.issueDate);
        o.addProperty("clearDate", cheque.clearDate);
        return o;
    }

    // ---- beneficiaries -----------------------------------------------------------------

    /*
     * {accountType ACCOUNT|PAN, accountId (encrypted), aliasName, beneficiaryCif, ...} -> UserBeneficiary.
     * The account (or card) must exist, belong to beneficiaryCif when one is sent, and not be the
     * customer's own; names, type and branch come from the bank's records. Adding an account that is
     * already a beneficiary renames it (the app's edit sends an add).
     */
    private Object addBeneficiary(Request r) {
        Customer c = r.customer();
        String type = r.str("accountType") == null ? "ACCOUNT" : r.str("accountType").toUpperCase();
        if (!type.equals("ACCOUNT") && !type.equals("PAN")) {
            throw ApiError.invalid("accountType", "The account type must be ACCOUNT or PAN.", "نوع الحساب غير صالح.");
        }
        String id = crypto.decryptOrPlain(r.required("accountId"), "account identifier").replaceAll("[\\s-]", "");
        Account a = store.findAccount(id);
        if (a == null || type.equals("PAN") != id.equals(a.cardPan)) {
            throw new ApiError(404, "7301", "The account was not found.", "الحساب غير موجود.");
        }
        if (a.cif.equals(c.cif)) {
            throw new ApiError(400, "7403", "Your own accounts need no beneficiary.", "لا يمكن إضافة حسابك كمستفيد.");
        }
        if (r.str("beneficiaryCif") != null && !r.str("beneficiaryCif").equals(a.cif)) {
            throw new ApiError(400, "7402", "The account does not belong to this CIF.", "الحساب لا يتبع لرقم العميل المدخل.");
        }
        String accountId = type.equals("PAN") ? a.cardPan : a.accountNumber;
        String alias = r.required("aliasName");
        BankStore.Beneficiary b = store.beneficiaries.stream().filter(x -> x.ownerCif.equals(c.cif) && x.accountId.equals(accountId))
                .findFirst().orElse(null);
        if (b == null) {
            b = new BankStore.Beneficiary();
            b.id = store.nextBeneficiaryId();
            b.ownerCif = c.cif;
            b.accountType = type;
            b.accountId = accountId;
            store.beneficiaries.add(b);
        }
        b.aliasName = alias;
        return store.beneficiaryJson(b);
    }

    /** {beneficiaryType METER|PHONE, identifierNumber, aliasName, billerName, additionalIdentifier} -> UserBillerBeneficiaries. */
    private Object addBillerBeneficiary(Request r) {
        Customer c = r.customer();
        String type = r.required("beneficiaryType").toUpperCase();
        String number = r.required("identifierNumber").replaceAll("\\s", "");
        String billerName;
        if (type.equals("METER")) {
            bill(store.electricity.meters, number);
            billerName = store.electricity.nameEn;
        } else if (type.equals("PHONE")) {
            Biller operator = store.operators.stream().filter(o -> o.prefixes.stream().anyMatch(p -> ("0" + BankStore.nationalPhone(number)).startsWith(p)))
                    .findFirst().orElseThrow(() -> new ApiError(400, "7503", "The number belongs to no supported operator.", "الرقم لا يتبع لأي شبكة مدعومة."));
            billerName = operator.nameEn;
        } else {
            throw ApiError.invalid("beneficiaryType", "The type must be METER or PHONE.", "النوع غير صالح.");
        }
        String alias = r.required("aliasName");
        BankStore.BillerBeneficiary b = store.billerBeneficiaries.stream()
                .filter(x -> x.ownerCif.equals(c.cif) && x.beneficiaryType.equals(type) && x.identifierNumber.equals(number)).findFirst().orElse(null);
        if (b == null) {
            b = new BankStore.BillerBeneficiary();
            b.id = store.nextBeneficiaryId();
            b.ownerCif = c.cif;
            b.beneficiaryType = type;
            b.identifierNumber = number;
            store.billerBeneficiaries.add(b);
        }
        b.aliasName = alias;
        b.billerName = billerName;
        b.additionalIdentifier = BankStore.nz(r.str("additionalIdentifier"));
        return BankStore.billerBeneficiaryJson(b);
    }

    private static ApiError noBeneficiary() {
        return new ApiError(404, "7400", "The beneficiary was not found.", "المستفيد غير موجود.");
    }

    // ---- notifications ------------------------------------------------------------------

    /** {type, fromDate, toDate, pageSize, pageIndex} -> NotificationResponse page of {notificationStatus, title, body, type}, newest first. */
    private Object notifications(Request r) {
        Customer c = r.customer();
        String type = r.str("type");
        LocalDate from = date(r, "fromDate", LocalDate.of(2000, 1, 1));
        LocalDate to = date(r, "toDate", LocalDate.now());
        List<JsonObject> list = new ArrayList<>();
        store.notices.stream().filter(n -> (n.cif == null || n.cif.equals(c.cif)) && (type == null || type.equalsIgnoreCase(n.type))
                        && inRange(n.date, from, to))
                .sorted(Comparator.comparing((BankStore.Notice n) -> n.date).reversed())
                .forEach(n -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("notificationStatus", "SENT");
                    o.addProperty("title", n.title);
                    o.addProperty("body", n.body);
                    o.addProperty("type", n.type);
                    o.addProperty("date", n.date);
                    list.add(o);
                });
        return page(list, r);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().isBlank() ? null : e.getAsString().trim();
    }
}
