/*
 * Parses a byte array as TLV data through TlvDataGroup, then copies one string per numeric tag
 * into an immutable Dg11Data holder. The constructor wraps the bytes in a stream for the
 * superclass. readContent fills the public data field from getStringValue lookups, and the file's
 * toString prints that holder. writeContent throws, so this group can be read and printed but
 * never written back.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Data group parsed from TLV bytes. It is read-only: writeContent always throws.
 */
final class Dg11File extends TlvDataGroup {
    /**
     * Null until readContent has run. Each call replaces it with a new instance.
     */
    public Dg11Data data;

    /**
     * Serializable, so the parsed values can be stored or passed whole. Every field is a String
     * taken from one tag.
     */
    public static final class Dg11Data implements Serializable {
        /**
         * Every field is final and set only in the constructor, so a Dg11Data never changes after
         * it is built. The fields are declared in alphabetical order. The constructor and toString
         * instead follow the tag order used in readContent.
         */
        public final String addressArabic;
        public final String cardVersionArabic;
        public final String dateOfBirth;
        public final String dateOfBirthHijri;
        public final String dateOfExpiry;
        public final String dateOfExpiryHijri;
        public final String email;
        public final String firstName;
        public final String firstNameArabic;
        public final String fullName;
        public final String fullNameArabic;
        public final String gender;
        public final String hafizaDateHijri;
        public final String hafizaLocationArabic;
        public final String hafizaNumberArabic;
        public final String idNumberArabic;
        public final String maritalStatus;
        public final String occupationArabic;
        public final String phoneNumber;
        public final String placeOfBirthArabic;
        public final String placeOfIssueArabic;
        public final String secondName;
        public final String secondNameArabic;
        public final String sixthName;
        public final String sixthNameArabic;
        public final String thirdName;
        public final String thirdNameArabic;

        /**
         * Parameter order must match the argument order in readContent. All parameters are
         * Strings, so a swap still compiles and silently moves values between fields.
         */
        public Dg11Data(String placeOfBirthArabic, String idNumberArabic, String hafizaLocationArabic, String hafizaNumberArabic, String placeOfIssueArabic, String fullNameArabic, String firstNameArabic, String secondNameArabic, String thirdNameArabic, String sixthNameArabic, String occupationArabic, String fullName, String firstName, String secondName, String thirdName, String sixthName, String dateOfBirth, String gender, String dateOfExpiry, String hafizaDateHijri, String dateOfBirthHijri, String dateOfExpiryHijri, String maritalStatus, String cardVersionArabic, String addressArabic, String email, String phoneNumber) {
            // Each parameter goes straight into the field of the same name, with no checks or
            // conversion. A null argument is stored as null.
            this.placeOfBirthArabic = placeOfBirthArabic;
            this.idNumberArabic = idNumberArabic;
            this.hafizaLocationArabic = hafizaLocationArabic;
            this.hafizaNumberArabic = hafizaNumberArabic;
            this.placeOfIssueArabic = placeOfIssueArabic;
            this.fullNameArabic = fullNameArabic;
            this.firstNameArabic = firstNameArabic;
            this.secondNameArabic = secondNameArabic;
            this.thirdNameArabic = thirdNameArabic;
            this.sixthNameArabic = sixthNameArabic;
            this.occupationArabic = occupationArabic;
            this.fullName = fullName;
            this.firstName = firstName;
            this.secondName = secondName;
            this.thirdName = thirdName;
            this.sixthName = sixthName;
            this.dateOfBirth = dateOfBirth;
            this.gender = gender;
            this.dateOfExpiry = dateOfExpiry;
            this.hafizaDateHijri = hafizaDateHijri;
            this.dateOfBirthHijri = dateOfBirthHijri;
            this.dateOfExpiryHijri = dateOfExpiryHijri;
            this.maritalStatus = maritalStatus;
            this.cardVersionArabic = cardVersionArabic;
            this.addressArabic = addressArabic;
            this.email = email;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Fields appear in constructor order, each inside single quotes. A null field prints as
         * the text null, because string concatenation turns a null reference into that word.
         */
        @Override
        public String toString() {
            // Prints every field, including names, dates, email and phone number.
            return "Data{placeOfBirthArabic='" + this.placeOfBirthArabic + "', idNumberArabic='" + this.idNumberArabic + "', hafizaLocationArabic='" + this.hafizaLocationArabic + "', hafizaNumberArabic='" + this.hafizaNumberArabic + "', placeOfIssueArabic='" + this.placeOfIssueArabic + "', fullNameArabic='" + this.fullNameArabic + "', firstNameArabic='" + this.firstNameArabic + "', secondNameArabic='" + this.secondNameArabic + "', thirdNameArabic='" + this.thirdNameArabic + "', sixthNameArabic='" + this.sixthNameArabic + "', occupationArabic='" + this.occupationArabic + "', fullName='" + this.fullName + "', firstName='" + this.firstName + "', secondName='" + this.secondName + "', thirdName='" + this.thirdName + "', sixthName='" + this.sixthName + "', dateOfBirth='" + this.dateOfBirth + "', gender='" + this.gender + "', dateOfExpiry='" + this.dateOfExpiry + "', hafizaDateHijri='" + this.hafizaDateHijri + "', dateOfBirthHijri='" + this.dateOfBirthHijri + "', dateOfExpiryHijri='" + this.dateOfExpiryHijri + "', maritalStatus='" + this.maritalStatus + "', cardVersionArabic='" + this.cardVersionArabic + "', addressArabic='" + this.addressArabic + "', email='" + this.email + "', phoneNumber='" + this.phoneNumber + "'}";
        }
    }

    /**
     * A null array throws a NullPointerException when the ByteArrayInputStream is built, before
     * the superclass receives anything.
     */
    public Dg11File(byte[] bytes) throws IOException {
        // The bytes are wrapped in a stream and handed to TlvDataGroup.
        super(new ByteArrayInputStream(bytes));
    }

    @Override
    public String toString() {
        // Delegates to Dg11Data.toString, so the result carries every parsed value. If readContent
        // has not run yet, it prints data=null.
        return "DG11File{data=" + this.data + "}";
    }

    /**
     * Each call builds a complete new Dg11Data from lookups on the parsed TLV values and replaces
     * the reference in one assignment. Code that still holds the old instance keeps the old
     * values. There are 27 lookups for the 27 constructor parameters. To add a tag, put a
     * parameter and its lookup at the same position in both lists.
     */
    @Override
    public void readContent(InputStream inputStream) throws IOException {
        // Arguments are positional, one tag per constructor parameter. For example, tag 79 fills
        // placeOfBirthArabic, 24424 fills fullNameArabic and 24431 fills phoneNumber.
        this.data = new Dg11Data(getStringValue(79), getStringValue(64), getStringValue(77), getStringValue(76), getStringValue(88), getStringValue(24424), getStringValue(65), getStringValue(66), getStringValue(67), getStringValue(24426), getStringValue(85), getStringValue(24429), getStringValue(70), getStringValue(71), getStringValue(72), getStringValue(24428), getStringValue(82), getStringValue(75), getStringValue(84), getStringValue(78), getStringValue(80), getStringValue(83), getStringValue(24430), getStringValue(87), getStringValue(86), getStringValue(24432), getStringValue(24431));
    }

    /**
     * Any attempt to write this group out fails at this point with an
     * UnsupportedOperationException, whatever stream is passed, and nothing is written to the
     * stream.
     */
    @Override
    public void writeContent(OutputStream outputStream) {
        // Writing this group back is not supported.
        throw new UnsupportedOperationException();
    }
}
