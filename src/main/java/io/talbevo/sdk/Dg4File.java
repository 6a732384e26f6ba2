/*
 * Reads a data group holding the holder's full name in Arabic and in English as UTF-16LE text.
 * parse reads the two strings from the reader by their tags, Arabic first, and stores them in
 * data2. The reader is closed even when a read throws.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Represents the DG4 file holding the full name in Arabic and English.
 */
public final class Dg4File extends LengthPrefixedReader {
    public static final Charset CHARSET = StandardCharsets.UTF_16LE;
    /**
     * Null until parse succeeds, and it stays null if either read throws.
     */
    public Dg4Data data2;

    /**
     * Creates a DG4 object by parsing the given byte array
     */
    public Dg4File(byte[] bytes) throws IOException {
        super(bytes, CHARSET);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        try {
            // Java evaluates the arguments left to right, so the Arabic name is read from the
            // shared reader before the English one.
            data2 = new Dg4Data(
                    readString(dataReader, 0xA40A),
                    readString(dataReader, 0xE40B)

            );
        } finally {
            dataReader.close();
        }
    }

    @Override
    public String toString() {
        return "DG4File{" +
                "data=" + data2 +
                '}';
    }

    public static final class Dg4Data {
        public final String fullNameArabic;
        public final String fullNameEnglish;

        public Dg4Data(String fullNameArabic, String fullNameEnglish) {
            this.fullNameArabic = fullNameArabic;
            this.fullNameEnglish = fullNameEnglish;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "fullNameArabic='" + fullNameArabic + '\'' +
                    ", fullNameEnglish='" + fullNameEnglish + '\'' +
                    '}';
        }
    }
}
