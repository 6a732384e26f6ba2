package io.talbevo.sdk;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a data group file is parsed from.
 */
public final class DataGroupInputStream implements Closeable {
    public final DataInputStream stream;

    public DataGroupInputStream(InputStream inputStream) {
        this.stream = new DataInputStream(inputStream);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
