package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0201: the card's identity, of which the reader uses the card
 * number (record 0xE101).
 */
public final class DG1File extends UaeRecordFile {
    public static final int TAG_DOCUMENT_NUMBER = 0xE101;

    public final Data data;

    public DG1File(byte[] bytes) throws IOException {
        super(bytes);
        this.data = new Data(text(TAG_DOCUMENT_NUMBER));
    }

    public static final class Data {
        public final String documentNumber;

        public Data(String documentNumber) {
            this.documentNumber = documentNumber;
        }
    }
}
