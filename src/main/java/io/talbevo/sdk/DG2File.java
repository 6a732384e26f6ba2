/*
 * Parses a data-group payload through LengthPrefixedReader, passing UTF-16LE as its charset, and
 * keeps one length-prefixed block as the photo bytes.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG2File extends LengthPrefixedReader {
    public static final Charset UTF16LE_CHARSET = StandardCharsets.UTF_16LE;
    public byte[] photo;

    public DG2File(byte[] data) throws IOException {
        super(data, UTF16LE_CHARSET);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        try {
            this.photo = readLengthPrefixed(dataReader, 25093);
        } finally {
            // The reader is closed even when the read throws.
            dataReader.close();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DG2File{photo=");
        return builder.append(java.util.Arrays.toString(this.photo)).append('}').toString();
    }
}
