/*
 * Turns a fixed-layout DG6 byte block into an OccupationData value. The constructor hands the raw
 * bytes and UTF-8 to DataGroupFile. parse then reads eight text fields in a set order, trims each
 * one, skips a trailing block and builds the result in data. toString on the file nests the
 * toString of OccupationData.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Decodes DG6, which holds occupation, employer and sponsor details.
 */
public final class Dg6File extends DataGroupFile {

    /**
     * Charset handed to the superclass with the raw bytes, so the base class has a UTF-8 charset
     * to decode text fields with.
     */
    public static final Charset charset2 = StandardCharsets.UTF_8;
    /**
     * Stays null until parse has read every field without error.
     */
    public OccupationData data;

    /**
     * Only stores the bytes and charset through the superclass; this class reads no field itself
     * until parse runs.
     */
    public Dg6File(byte[] dg6Bytes) throws IOException {
        super(dg6Bytes, charset2);
    }

    @Override
    public final void parse(DataGroupReader dataInputStream) throws IOException {
        try {
            // The widths passed to readString are 64, 128, 9, 197, 394, 11, 197 and 394, plus 196
            // skipped at the end, for 1590 in all. Fields are read back to back, so changing one
            // width shifts every later field.
            String occupation = readString(dataInputStream, 64).trim();
            String occupationArabic = readString(dataInputStream, 128).trim();
            String employerCode = readString(dataInputStream, 9).trim();
            String employerName = readString(dataInputStream, 197).trim();
            String employerNameArabic = readString(dataInputStream, 394).trim();
            String sponsorCode = readString(dataInputStream, 11).trim();
            String sponsorName = readString(dataInputStream, 197).trim();
            String sponsorNameArabic = readString(dataInputStream, 394).trim();
            // Skips a 196-wide block after the sponsor fields; its content is not kept.
            readBytes(dataInputStream, 196);
            // Built only after every read has returned, so a failed read leaves data as it was.
            data = new OccupationData(occupation, occupationArabic, employerCode, employerName, employerNameArabic, sponsorCode, sponsorName, sponsorNameArabic);
        } finally {
            // Closes the reader on success and on failure, so callers must not use it after parse.
            dataInputStream.close();
        }
    }

    public static final class OccupationData {
        public final String occupation;
        public final String occupationArabic;
        public final String employerCode;
        public final String employerName;
        public final String employerNameArabic;
        public final String sponsorCode;
        public final String sponsorName;
        public final String sponsorNameArabic;

        public OccupationData(String occupation, String occupationArabic, String employerCode, String employerName, String employerNameArabic, String sponsorCode, String sponsorName, String sponsorNameArabic) {
            this.occupation = occupation;
            this.occupationArabic = occupationArabic;
            this.employerCode = employerCode;
            this.employerName = employerName;
            this.employerNameArabic = employerNameArabic;
            this.sponsorCode = sponsorCode;
            this.sponsorName = sponsorName;
            this.sponsorNameArabic = sponsorNameArabic;
        }

        @Override
        public final String toString() {
            return "Data{" +
                    "occupation='" + occupation + '\'' +
                    ", occupationArabic='" + occupationArabic + '\'' +
                    ", employerCode='" + employerCode + '\'' +
                    ", employerName='" + employerName + '\'' +
                    ", employerNameArabic='" + employerNameArabic + '\'' +
                    ", sponsorCode='" + sponsorCode + '\'' +
                    ", sponsorName='" + sponsorName + '\'' +
                    ", sponsorNameArabic='" + sponsorNameArabic + '\'' +
                    '}';
        }
    }

    @Override
    public final String toString() {
        return "DG6File{" +
                "data=" + data +
                '}';
    }
}
