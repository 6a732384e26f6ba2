/*
 * Base class for decoders of a byte array made of tagged, length-prefixed fields. The constructor
 * stores the bytes and the charset, then calls the subclass's parse on a DataGroupReader over
 * them. Subclasses pull out fields with readLengthPrefixed or readString. The stream only moves
 * forward, so fields must be requested in the order they appear.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class LengthPrefixedReader {
    public final byte[] data;
    public final Charset charset;

    public LengthPrefixedReader(byte[] data, Charset charset) throws IOException {
        this.data = data;
        this.charset = charset;
        // parse runs inside the constructor, before the subclass's own field initializers have
        // run, so a parse override cannot rely on those fields.
        parse(new DataGroupReader(new ByteArrayInputStream(data)));
    }

    public final byte[] getEncoded() {
        return data;
    }

    public abstract void parse(DataGroupReader reader) throws IOException;

    /**
     * Reads 2-byte words until one equals {@code tag}, then reads a 2-byte length followed by that many bytes.
     */
    public static byte[] readLengthPrefixed(DataGroupReader reader, int tag) throws IOException {
        byte[] tagBytes = new byte[2];
        int read;
        do {
            read = reader.stream.read(tagBytes);
        } while (read != -1 && tag != ByteUtils.toInt(tagBytes, 2));
        byte[] lengthBytes = new byte[2];
        // If the length cannot be read, an IOException is thrown.
        if (reader.stream.read(lengthBytes) != 2) {
            throw new IOException("Length prefix not found for tag " + tag);
        }
        byte[] value = new byte[ByteUtils.toInt(lengthBytes, 2)];
        reader.stream.readFully(value);
        return value;
    }

    /**
     * The field's bytes are decoded with the charset given to the constructor.
     */
    public final String readString(DataGroupReader reader, int tag) throws IOException {
        return new String(readLengthPrefixed(reader, tag), this.charset);
    }
}
