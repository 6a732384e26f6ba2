package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0A03 of the extra applet (sent as workAddress); the reader only checks that it parses.
 */
public final class APP2DG3File extends UaeRecordFile {
    public APP2DG3File(byte[] bytes) throws IOException {
        super(bytes);
    }
}
