package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0207 (sent as signatureImage); the reader only checks that it parses.
 */
public final class DG7File extends UaeRecordFile {
    public DG7File(byte[] bytes) throws IOException {
        super(bytes);
    }
}
