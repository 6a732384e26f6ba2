package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0205 (sent as modifiableData); the reader only checks that it parses.
 */
public final class DG5File extends UaeRecordFile {
    public DG5File(byte[] bytes) throws IOException {
        super(bytes);
    }
}
