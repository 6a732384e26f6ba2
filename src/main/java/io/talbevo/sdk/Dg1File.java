/*
 * Parses a data group payload into thirteen text fields: a personal number, five names, five
 * Arabic names, gender and date of birth. The constructor hands the raw bytes and the UTF-8
 * charset to DataGroupFile. parse reads each field in a fixed order with a fixed width, trims it,
 * and stores all of them together as one Dg1Data in the data field.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Dg1File extends DataGroupFile {
    /**
     * The charset passed to the superclass with the raw bytes.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Stays null until parse finishes building every field, so toString prints "data=null" before
     * then.
     */
    public Dg1Data data;

    /**
     * Immutable holder, filled only by parse in the same order as its constructor parameters.
     */
    public final static class Dg1Data {
        public final String personalNumber;
        public final String firstName;
        public final String secondName;
        public final String thirdName;
        public final String forthName;
        public final String fifthName;
        public final String firstNameArabic;
        public final String secondNameArabic;
        public final String thirdNameArabic;
        public final String forthNameArabic;
        public final String fifthNameArabic;
        public final String gender;
        public final String dateOfBirth;

        public Dg1Data(
            String personalNumber,
            String firstName,
            String secondName,
            String thirdName,
            String forthName,
            String fifthName,
            String firstNameArabic,
            String secondNameArabic,
            String thirdNameArabic,
            String forthNameArabic,
            String fifthNameArabic,
            String gender,
            String dateOfBirth
        ) {
            this.personalNumber = personalNumber;
            this.firstName = firstName;
            this.secondName = secondName;
            this.thirdName = thirdName;
            this.forthName = forthName;
            this.fifthName = fifthName;
            this.firstNameArabic = firstNameArabic;
            this.secondNameArabic = secondNameArabic;
            this.thirdNameArabic = thirdNameArabic;
            this.forthNameArabic = forthNameArabic;
            this.fifthNameArabic = fifthNameArabic;
            this.gender = gender;
            this.dateOfBirth = dateOfBirth;
        }

        /**
         * Quotes every value so that empty strings left by trimming show up as '' in logs.
         */
        @Override
        public final String toString() {
            return "Data{" +
                    "personalNumber='" + personalNumber + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", secondName='" + secondName + '\'' +
                    ", thirdName='" + thirdName + '\'' +
                    ", forthName='" + forthName + '\'' +
                    ", fifthName='" + fifthName + '\'' +
                    ", firstNameArabic='" + firstNameArabic + '\'' +
                    ", secondNameArabic='" + secondNameArabic + '\'' +
                    ", thirdNameArabic='" + thirdNameArabic + '\'' +
                    ", forthNameArabic='" + forthNameArabic + '\'' +
                    ", fifthNameArabic='" + fifthNameArabic + '\'' +
                    ", gender='" + gender +
                    '\'' +
                    ", dateOfBirth='" + dateOfBirth +
                    '\'' +
                    '}';
        }
    }

    public Dg1File(byte[] bytes) throws IOException {
        super(bytes, UTF8);
    }

    @Override
    public final void parse(DataGroupReader reader) throws IOException {
        try {
            // Java evaluates constructor arguments left to right, so each readString call takes
            // the next slice of the stream in the order listed. Moving one call moves its value
            // into a different field. The widths 9, 32, 32, 32, 64, 32, 64, 64, 64, 128, 64, 1 and
            // 8 add up to 594.
            data = new Dg1Data(
                readString(reader, 9).trim(),
                readString(reader, 32).trim(),
                readString(reader, 32).trim(),
                readString(reader, 32).trim(),
                readString(reader, 64).trim(),
                readString(reader, 32).trim(),
                readString(reader, 64).trim(),
                readString(reader, 64).trim(),
                readString(reader, 64).trim(),
                readString(reader, 128).trim(),
                readString(reader, 64).trim(),
                readString(reader, 1).trim(),
                readString(reader, 8).trim()
            );
        }
        finally {
            // The reader is closed even when a read throws. In that case the assignment never
            // runs, and data keeps its earlier value.
            reader.close();
        }
    }

    @Override
    public final String toString() {
        return "DG1File{" +
                "data=" + data +
                '}';
    }
}
