/*
 * Base for records that parse themselves as they are built. The constructor stores the bytes and
 * charset, then calls the subclass's parse with a DataGroupReader that wraps a
 * ByteArrayInputStream over those same bytes; parse then reads fixed-length chunks through
 * readBytes and readString.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class DataGroupFile {

    public final byte[] bytes;
    public final @NonNull Charset charset;

    public DataGroupFile(byte[] bytes, @NonNull Charset charset) throws IOException {

        this.bytes = bytes;
        // Must be set before parse is called on the next line, because readString inside parse
        // decodes with it.
        this.charset = charset;
        parse(new DataGroupReader(new ByteArrayInputStream(bytes)));
    }

    public abstract void parse(@NonNull DataGroupReader reader) throws IOException;

    public static byte[] readBytes(@NonNull DataGroupReader reader, int length) throws IOException {
        byte[] ret = new byte[length];
        reader.stream.readFully(ret);
        return ret;
    }

    public final @NonNull String readString(@NonNull DataGroupReader reader, int length) throws IOException {
        return new String(readBytes(reader, length), charset);
    }
}
