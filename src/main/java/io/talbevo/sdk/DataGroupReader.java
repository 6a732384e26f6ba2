package io.talbevo.sdk;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a chip file's parser (DataGroupFile, LengthPrefixedReader) reads its fields from.
 */
public final class DataGroupReader {
    public final DataInputStream stream;

    public DataGroupReader(InputStream inputStream) {
        this.stream = new DataInputStream(inputStream);
    }

    public void close() throws IOException {
        stream.close();
    }
}
