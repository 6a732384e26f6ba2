/*
 * Builds a data group from a stream. readObject buffers every byte into encoded, parses them as a
 * flat run of tag-length-value entries into tagValues keyed by tag, then calls readContent with
 * null. getStringValue decodes a stored value as UTF-8.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import net.sf.scuba.tlv.TLVInputStream;

import org.jmrtd.lds.DataGroup;

public abstract class TlvDataGroup extends DataGroup {
    public HashMap tagValues;

    public byte[] encoded;


    public TlvDataGroup(ByteArrayInputStream byteArrayInputStream) throws IOException {
        super(-1, byteArrayInputStream);
    }

    public final String getStringValue(int key) {
        // Get the value from HashMap
        byte[] value = (byte[]) tagValues.get(key);

        // Check the byte array is empty or null
        if (value == null || value.length == 0) {
            // A zero-length value is treated the same as a missing tag.
            return null; // Return null for empty or null byte arrays
        }
        return new String(value, StandardCharsets.UTF_8);
    }

    @Override
    public final byte[] getEncoded() {
        return encoded;
    }

    @Override
    public final void readObject(InputStream inputStream) throws IOException {
        // A new map on each read keeps tags from an earlier read from lingering.
        tagValues = new HashMap();
        try {
            // The input stream is closed even if reading fails; parsing then works only on the
            // in-memory copy.
            encoded = ByteUtils.readAll(inputStream);
        } finally {
            inputStream.close();
        }
        parseTlv(new ByteArrayInputStream(encoded));
        readContent(null);
    }

    // Reads tag-length-value entries until the stream ends; empty values are skipped
    public final void parseTlv(ByteArrayInputStream byteArrayInputStream) throws IOException {
        try (TLVInputStream tis = new TLVInputStream(byteArrayInputStream)) {
            while (true) {
                int tag;
                try {
                    tag = tis.readTag();
                } catch (EOFException eof) {
                    // Hitting the end of the stream where a tag would start ends parsing normally.
                    // The end of the stream inside a length still throws.
                    tag = -1;
                }

                if (tag == -1) {
                    return;
                }
                int vLength = tis.readLength();
                // Checking against the bytes left rejects bad lengths before allocating; a tag
                // claiming 200 bytes with 50 left raises IOException.
                if (vLength < 0 || vLength > tis.available()) {
                    throw new IOException("Invalid TLV length " + vLength + " for tag " + Integer.toHexString(tag));
                }
                byte[] value = new byte[vLength];
                int bytesRead = tis.read(value, 0, value.length);
                if (bytesRead > 0) {
                    // A repeated tag overwrites its earlier value. The keys are boxed Integers, so
                    // int lookups in getStringValue match.
                    tagValues.put(tag, value);
                }
            }
        }
    }
}
