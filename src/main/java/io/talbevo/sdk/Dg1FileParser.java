/*
 * Parses a data group into PersonalData, passing UTF-16LE to the superclass as its charset. parse
 * reads five tagged fields in a fixed order: the id number, issue date and expiry date come back
 * as hex-digit strings, and the two places of issue come back as text through readString. The
 * reader is closed whether parsing finishes or throws, and personalData stays unset on failure.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.util.Hex;

public final class Dg1FileParser extends LengthPrefixedReader {
    public static final Charset CHARSET = StandardCharsets.UTF_16LE;
    public PersonalData personalData;

    public Dg1FileParser(byte[] bytes) throws IOException {
        super(bytes, CHARSET);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        try {
            String idNumber = Hex.toHexString(readLengthPrefixed(dataReader, 0x2100));
            // 0x30 is the character '0', so one leading zero digit is dropped: bytes 01 23 give
            // "0123" and then "123". An empty id value gives an empty string, and charAt(0) then
            // throws.
            if (idNumber.charAt(0) == 0x30) {
                idNumber = idNumber.substring(1);
            }
            String issueDate = Hex.toHexString(readLengthPrefixed(dataReader, 0x4101));
            String expiryDate = Hex.toHexString(readLengthPrefixed(dataReader, 0x4102));
            String placeOfIssueArabic = readString(dataReader, 0xA103);
            String placeOfIssueEnglish = readString(dataReader, 0xE104);
            this.personalData = new PersonalData(idNumber, issueDate, expiryDate, placeOfIssueArabic, placeOfIssueEnglish);
        } finally {
            dataReader.close();
        }
    }


    /**
     * Wraps PersonalData's own toString, and prints "null" if parse has not set it.
     */
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("DG1File");
        sb2.append("{");
        sb2.append("data=").append((Object) this.personalData);
        sb2.append('}');
        return sb2.toString();
    }

    /**
     * Immutable result holder; the dates stay as the hex-digit strings that parse built, with no
     * date parsing.
     */
    public static final class PersonalData {
        public final String idNumber;
        public final String issueDate;
        public final String expiryDate;
        public final String placeOfIssueArabic;
        public final String placeOfIssueEnglish;

        public PersonalData(String idNumber, String issueDate, String expiryDate, String placeOfIssueArabic, String placeOfIssueEnglish) {
            this.idNumber = idNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.placeOfIssueArabic = placeOfIssueArabic;
            this.placeOfIssueEnglish = placeOfIssueEnglish;
        }

        @Override
        public final String toString() {
            return "Data{" +
                    "idNumber='" + idNumber + '\'' +
                    ", issueDate='" + issueDate + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", placeOfIssueArabic='" + placeOfIssueArabic + '\'' +
                    ", placeOfIssueEnglish='" + placeOfIssueEnglish + '\'' +
                    '}';
        }
    }
}
