package io.talbevo.sdk;

import java.io.IOException;

/**
 * The Emirates ID card's file 0x0A02 of the extra applet (sent as homeAddress); the reader only checks that it parses.
 */
public final class APP2DG2File extends UaeRecordFile {
    public APP2DG2File(byte[] bytes) throws IOException {
        super(bytes);
    }
}
