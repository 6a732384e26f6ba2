/*
 * Holds a data group split into a photo and a signature byte array. The constructor passes the raw
 * bytes and UTF-8 to the base class, and parse fills data by how long those bytes are. The reader
 * given to parse is closed on both paths, so a caller cannot reuse it afterwards.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Dg3File extends DataGroupFile {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public PhotoSignatureData data;

    public static final class PhotoSignatureData {
        public final byte[] photo;
        public final byte[] signature;

        public PhotoSignatureData(byte[] photo, byte[] signature) {
            this.photo = photo;
            this.signature = signature;
        }

        /**
         * Prints every byte of both arrays, so the text grows with the data: a full group gives
         * six thousand numbers.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("Data{photo=");
            return sb.append(java.util.Arrays.toString(this.photo)).append(", signature=")
                    .append(java.util.Arrays.toString(this.signature)).append('}').toString();
        }
    }

    public Dg3File(byte[] bytes) throws IOException {
        super(bytes, CHARSET);
    }

    @Override
    public final void parse(DataGroupReader input) throws IOException {
        try {
            // A 6000-byte group holds a 4000-byte photo followed by a 2000-byte signature.
            if (bytes.length == 6000) {
                byte[] photo = DataGroupFile.readBytes(input, 4000);
                byte[] signature = DataGroupFile.readBytes(input, 2000);
                data = new PhotoSignatureData(photo, signature);
            } else {
                // Any other length, shorter or longer, still asks for 2000 signature bytes, and
                // the photo stays an empty array.
                byte[] signature = DataGroupFile.readBytes(input, 2000);
                data = new PhotoSignatureData(new byte[0], signature);
            }
        } finally {
            input.close();
        }
    }

    public final String toString() {
        return "DG3File{data=" + this.data + "}";
    }
}
