/*
 * Base for data group files kept as raw bytes plus a charset. The constructor stores both and then
 * calls the subclass's parseData, so parseData runs before any subclass constructor body or field
 * initialiser. readHexField and readStringField look a tag up through findTlvValue and return null
 * when the tag is missing or its value is empty.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.util.Arrays;

import net.sf.scuba.util.Hex;

public abstract class DataGroupFileBase {
    public final byte[] data;
    public final Charset charset;

    public DataGroupFileBase(byte[] data, Charset charset) {
        this.data = data;
        this.charset = charset;
        parseData();
    }

    public abstract void parseData();

    public final String readHexField(int fieldTag) {
        byte[] bytes = findTlvValue(fieldTag);
        if (bytes.length > 0) {
            return Hex.toHexString(bytes);
        }
        return null;
    }

    public final String readStringField(int fieldTag) {
        byte[] bytes = findTlvValue(fieldTag);
        if (bytes.length > 0) {
            return new String(bytes, charset);
        }
        return null;
    }

    public final byte[] findTlvValue(int field) {
        int fieldTag;
        // Entries start after a 4-byte header; each is a 2-byte tag, a 2-byte length, then that
        // many value bytes.
        int pos = 4;
        while (pos < data.length - 4) {
            fieldTag = ByteUtils.readUnsigned(Arrays.copyOfRange(data, pos, pos + 2), 2);
            pos += 2;
            int fieldLength = ByteUtils.readUnsigned(Arrays.copyOfRange(data, pos, pos + 2), 2);
            pos += 2;
            if (fieldTag == field) {
                if (fieldLength > 0) {
                    // Example: tag read at pos 4 and 5, length 3 at pos 6 and 7, so pos is 8 and
                    // this returns data[8..11).
                    return Arrays.copyOfRange(data, pos, pos + fieldLength);
                } else {
                    return new byte[0];
                }
            }

            if (fieldLength > 0) {
                pos += fieldLength;
            }
        }

        return new byte[0];
    }
}
