/*
 * Reads a fixed-layout data group holding an e-mail address and a postal address as UTF-8 text.
 * parse consumes fields of fixed width in order and skips three unused regions. It trims each
 * string and stores the result in data, and the reader is always closed.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Represents the DG5 file holding the e-mail and address fields.
 */
public final class Dg5File extends DataGroupFile {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * Null until parse completes every read.
     */
    public Dg5Data data;

    /**
     * Creates a DG5 object by parsing the given byte array
     */
    public Dg5File(byte[] bytes) throws IOException {
        super(bytes, CHARSET);
    }

    @Override
    public final void parse(DataGroupReader dataReader) throws IOException {
        try {
            // trim strips characters up to U+0020 from both ends. That removes both space and NUL
            // padding from each fixed-width field.
            final String email = readString(dataReader, 64).trim();
            //skip
            readBytes(dataReader, 36);
            //skip
            readBytes(dataReader, 5);
            final String flatNumber = readString(dataReader, 4).trim();
            final String buildingNumber = readString(dataReader, 7).trim();
            final String roadNumber = readString(dataReader, 6).trim();
            final String roadName = readString(dataReader, 62).trim();
            final String roadNameArabic = readString(dataReader, 128).trim();
            final String blockNumber = readString(dataReader, 4).trim();
            final String areaName = readString(dataReader, 64).trim();
            final String areaNameArabic = readString(dataReader, 128).trim();
            //skip
            readBytes(dataReader, 4);

            this.data = new Dg5Data(
                    email,
                    flatNumber,
                    buildingNumber,
                    roadNumber,
                    roadName,
                    roadNameArabic,
                    blockNumber,
                    areaName,
                    areaNameArabic
            );

        } finally {
            dataReader.close();
        }
    }

    @Override
    public String toString() {
        return "DG5File{" +
                "data=" + data +
                '}';
    }

    public static final class Dg5Data {
        public final String email;
        public final String flatNumber;
        public final String buildingNumber;
        public final String roadNumber;
        public final String roadName;
        public final String roadNameArabic;
        public final String blockNumber;
        public final String areaName;
        public final String areaNameArabic;

        public Dg5Data(String email, String flatNumber, String buildingNumber, String roadNumber, String roadName, String roadNameArabic, String blockNumber, String areaName, String areaNameArabic) {
            this.email = email;
            this.flatNumber = flatNumber;
            this.buildingNumber = buildingNumber;
            this.roadNumber = roadNumber;
            this.roadName = roadName;
            this.roadNameArabic = roadNameArabic;
            this.blockNumber = blockNumber;
            this.areaName = areaName;
            this.areaNameArabic = areaNameArabic;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "email='" + email + '\'' +
                    ", flatNumber='" + flatNumber + '\'' +
                    ", buildingNumber='" + buildingNumber + '\'' +
                    ", roadNumber='" + roadNumber + '\'' +
                    ", roadName='" + roadName + '\'' +
                    ", roadNameArabic='" + roadNameArabic + '\'' +
                    ", blockNumber='" + blockNumber + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", areaNameArabic='" + areaNameArabic + '\'' +
                    '}';
        }
    }
}
