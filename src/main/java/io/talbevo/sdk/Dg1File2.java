/*
 * Reads two string fields from a tag-keyed record into data. The constructor passes the bytes and
 * a UTF-8 charset to TlvFile, and parseData looks up tag 57601 as the ID number and tag 57602 as
 * the card number, then wraps both in one Dg1Data.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Data group 1: holds the ID number and the card number.
 */
public final class Dg1File2 extends TlvFile {
    public static final Charset charset = StandardCharsets.UTF_8;
    /**
     * Null until parseData runs; each call to parseData replaces it with a new Dg1Data.
     */
    public Dg1Data data;

    public Dg1File2(byte[] bytes) { super(bytes, charset); }

    @Override
    public final void parseData() {
        String idNumber = readStringField(57601);
        String cardNumber = readStringField(57602);
        data = new Dg1Data(idNumber, cardNumber);
    }

    public static final class Dg1Data {
        public final String idNumber;
        public final String cardNumber;

        public Dg1Data(String idNumber, String cardNumber) {
            this.idNumber = idNumber;
            this.cardNumber = cardNumber;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Data{idNumber='");
            sb.append(idNumber);
            sb.append("', cardNumber='");
            return org.bouncycastle.jcajce.provider.digest.a_2.d(sb, cardNumber, "'}");
        }
    }

    @Override
    public final String toString() {
        return "DG1File{data=" + data + "}";
    }
}
