/*
 * Parses a data group 6 byte array into seven fields held in DGDetails. The constructor passes the
 * bytes and a UTF-16LE charset to the LengthPrefixedReader base. parse reads the date of birth as
 * raw bytes shown as hex and the other six fields as strings, each looked up by its tag, and it
 * always closes the reader.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.util.Hex;

public final class DataGroup6File extends LengthPrefixedReader {
    /**
     * Strings are decoded as UTF-16LE, two bytes per character with the low byte first.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_16LE;

    /**
     * Set only after all seven fields have been read; if any read throws, the field keeps its
     * earlier value, which is null on a new instance.
     */
    public DGDetails data3;

    public DataGroup6File(byte[] bytes) throws IOException {
        super(bytes, CHARSET);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        // Java evaluates constructor arguments left to right, so the reads run in the listed tag
        // order; reordering the arguments also reorders the reads. For the date, bytes 0x19 0x90
        // would become "1990".
        try {
            // Date of birth is kept as the hex form of its raw bytes, the other fields are read as strings
            this.data3 = new DGDetails(
                    Hex.toHexString(readLengthPrefixed(dataReader, 17935)),   // date of birth: 0x460F
                    readString(dataReader, 42512),     // country of birth Arabic: 0xA610
                    readString(dataReader, 42513),     // place of birth English: 0xA611
                    readString(dataReader, 42514),    // nationality Arabic: 0xA612
                    readString(dataReader, 42515),  // gender Arabic: 0xA613
                    readString(dataReader, 58900),    // nationality English: 0xE614
                    readString(dataReader, 58901)    // gender English: 0xE615
            );
        } finally {
            // Closing in finally releases the reader even when a tag is missing or malformed.
            dataReader.close();
        }
    }

    @Override
    public final String toString() {
        // Shows data=null when parse has not set data3.
        return "DG6File{data=" + this.data3 + "}";
    }

    /**
     * Holder of the seven parsed values in the order the constructor takes them; toString quotes
     * each value and prints a missing one as null.
     */
    public static final class DGDetails {
        public final String dateOfBirth;
        public final String countryOfBirthArabic;
        public final String placeOfBirthEnglish;
        public final String nationalityArabic;
        public final String genderArabic;
        public final String nationalityEnglish;
        public final String genderEnglish;

        public DGDetails(String dateOfBirth, String countryOfBirthArabic, String placeOfBirthEnglish, String nationalityArabic, String genderArabic, String nationalityEnglish, String genderEnglish) {
            this.dateOfBirth = dateOfBirth;
            this.countryOfBirthArabic = countryOfBirthArabic;
            this.placeOfBirthEnglish = placeOfBirthEnglish;
            this.nationalityArabic = nationalityArabic;
            this.genderArabic = genderArabic;
            this.nationalityEnglish = nationalityEnglish;
            this.genderEnglish = genderEnglish;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data{dateOfBirth='");
            sb.append(this.dateOfBirth);
            sb.append("', countryOfBirthArabic='");
            sb.append(this.countryOfBirthArabic);
            sb.append("', placeOfBirthEnglish='");
            sb.append(this.placeOfBirthEnglish);
            sb.append("', nationalityArabic='");
            sb.append(this.nationalityArabic);
            sb.append("', genderArabic='");
            sb.append(this.genderArabic);
            sb.append("', nationalityEnglish='");
            sb.append(this.nationalityEnglish);
            sb.append("', genderEnglish='");
            return sb.append(this.genderEnglish).append("'}").toString();
        }
    }
}
