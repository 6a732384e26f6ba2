/*
 * Reads three tagged strings from a data group into a CompanyInfo record that the object exposes
 * and prints. The constructor hands the raw bytes and the UTF-16LE charset to the superclass.
 * parse reads the three values in a fixed tag order and closes the reader it is given, whether or
 * not the reads succeed.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG11File extends LengthPrefixedReader {

    public static final Charset charset7 = StandardCharsets.UTF_16LE;

    /**
     * Stays null until parse succeeds; a failing parse builds nothing and leaves any earlier
     * record in place.
     */
    public CompanyInfo companyInfo;

    public DG11File(byte[] inputBytes) throws IOException {
        super(inputBytes, charset7);
    }

    @Override
    public final void parse(DataGroupReader in) throws IOException {
        String companyNameArabic;
        String companyNameEnglish;
        String companyAddressArabic;
        try {
            // The three reads share one reader and run in this fixed order, and the record is
            // built only after all three return.
            companyNameArabic = readString(in, 0xAB23);
            companyNameEnglish = readString(in, 0xEB24);
            companyAddressArabic = readString(in, 0xAB25);
            companyInfo = new CompanyInfo(companyNameArabic, companyNameEnglish, companyAddressArabic);
        } finally {
            // Runs on success and on failure, so callers must not use the reader again after
            // parse.
            in.close();
        }
    }

    @Override
    public String toString() {
        return "DG11File{" +
                "data=" + companyInfo +
                '}';
    }

    public static final class CompanyInfo {
        public final String companyNameArabic;
        public final String companyNameEnglish;
        public final String companyAddressArabic;

        public CompanyInfo(String companyNameArabic, String companyNameEnglish, String companyAddressArabic) {
            this.companyNameArabic = companyNameArabic;
            this.companyNameEnglish = companyNameEnglish;
            this.companyAddressArabic = companyAddressArabic;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "companyNameArabic='" + companyNameArabic + '\'' +
                    ", companyNameEnglish='" + companyNameEnglish + '\'' +
                    ", companyAddressArabic='" + companyAddressArabic + '\'' +
                    '}';
        }
    }
}
