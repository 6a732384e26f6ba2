package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0206 (sent as rootCertificate); the reader only checks that it parses.
 */
public final class DG6File extends UaeRecordFile {
    public DG6File(byte[] bytes) throws IOException {
        super(bytes);
    }
}
