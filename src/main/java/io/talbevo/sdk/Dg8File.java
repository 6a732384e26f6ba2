/*
 * Wraps a photo data group: the constructor hands the raw bytes and UTF-8 to DataGroupFile, and
 * parse fills data with a PhotoData that holds the bytes read back.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Dg8File extends DataGroupFile {
    public static final Charset charset = StandardCharsets.UTF_8;
    public PhotoData data;

    public static final class PhotoData {
        public final byte[] bytes;

        public PhotoData(byte[] bArr) {
            this.bytes = bArr;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Data{photo=");
            return sb.append(java.util.Arrays.toString(this.bytes)).append('}').toString();
        }
    }

    public Dg8File(byte[] bArr) throws IOException {
        super(bArr, charset);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        try {
            // Passes 20000 to DataGroupFile.readBytes. The reader is closed in finally even when
            // reading throws, and data then keeps its earlier value.
            this.data = new PhotoData(DataGroupFile.readBytes(dataReader, 20000));
        } finally {
            dataReader.close();
        }
    }

    @Override
    public final String toString() {
        return "DG8File{data=" + this.data + "}";
    }
}
