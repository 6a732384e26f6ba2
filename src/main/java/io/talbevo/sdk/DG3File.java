package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0203, the data that never changes: among it the holder's date of
 * birth (record 0x4301) and the card's expiry date (0x4302), each YYYYMMDD in BCD.
 */
public final class DG3File extends UaeRecordFile {
    public static final int TAG_DATE_OF_BIRTH = 0x4301;
    public static final int TAG_EXPIRY_DATE = 0x4302;

    public final Data data;

    public DG3File(byte[] bytes) throws IOException {
        super(bytes);
        this.data = new Data(digits(TAG_DATE_OF_BIRTH), digits(TAG_EXPIRY_DATE));
    }

    public static final class Data {
        public final String dateOfBirth;
        public final String expiryDate;

        public Data(String dateOfBirth, String expiryDate) {
            this.dateOfBirth = dateOfBirth;
            this.expiryDate = expiryDate;
        }
    }
}
