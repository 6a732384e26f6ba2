package io.talbevo.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Reads the Qatari ID chip's identity data: an index part and a data part, each starting with its
 * own 2-byte little-endian length. The code doesn't give their record format; this project's is the
 * one the chip stand-in serves: the index lists the fields as (1-byte tag, 2-byte little-endian
 * length), and the data part holds their values in that order, as UTF-8 text. Tag 0x01 is the
 * document number.
 */
public final class IdentityDataParser {
    private final byte[] indexPart;
    private final byte[] dataPart;

    public IdentityDataParser(byte[] indexPart, byte[] dataPart) {
        this.indexPart = indexPart;
        this.dataPart = dataPart;
    }

    /** The fields by name ("documentNumber"); fields of other tags are skipped. */
    public LinkedHashMap<String, String> parse() {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        int offset = 2;
        for (int i = 2; i + 3 <= indexPart.length; i += 3) {
            int length = ByteUtils.toInt(new byte[] {indexPart[i + 2], indexPart[i + 1]}, 2);
            if (indexPart[i] == 0x01) {
                fields.put("documentNumber", new String(Arrays.copyOfRange(dataPart, offset, offset + length), StandardCharsets.UTF_8));
            }
            offset += length;
        }
        return fields;
    }
}
