/*
 * Decodes an ID card data file whose tags and values arrive in separate byte arrays. parseFields
 * reads tag/length byte pairs from tagBytes, then walks valueBytes in the same order, cutting out
 * each value by its length. Each value is decoded with the matching fieldDefinitions entry. Tags
 * missing from the table are skipped but still advance the offset, and the result maps field names
 * to strings in tag order.
 */
package io.talbevo.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.sf.scuba.util.Hex;

/**
 * Parses tag/length pairs and their values into named fields.
 */
public final class DataGroupParser {
    /**
     * Two leading bytes that parsing skips, then one tag byte and one length byte per field.
     */
    public final byte[] tagBytes;
    /**
     * Two leading bytes that parsing skips, then the field values back to back in the same order
     * as the pairs in tagBytes.
     */
    public final byte[] valueBytes;

    public DataGroupParser(byte[] tagBytes, byte[] valueBytes) {
        this.tagBytes = tagBytes;
        this.valueBytes = valueBytes;
    }

    /**
     * Read-only table keyed by the hex rendering of a tag byte, so the key "10" means byte 0x10,
     * not decimal ten. A tag byte such as 0x13 maps to "serialNumber".
     */
    public static final Map<String, FieldDefinition> fieldDefinitions;
    static {
        Function<byte[], String> stringDecoder = DataGroupParser::decodeUtf8;
        // Dates are kept as BCD digits (YYYYMMDD), as in the other ID cards' files.
        Function<byte[], String> dateDecoder = Hex::toHexString;
        Map<String, FieldDefinition> map = new HashMap<>();

        map.put("01", new FieldDefinition("documentNumberArabic", stringDecoder));
        map.put("02", new FieldDefinition("documentNumber", stringDecoder));
        map.put("03", new FieldDefinition("dateOfBirth", dateDecoder));
        map.put("04", new FieldDefinition("homeCityArabic", stringDecoder));
        map.put("06", new FieldDefinition("nationalityArabic", stringDecoder));
        map.put("07", new FieldDefinition("nationality", stringDecoder));
        map.put("08", new FieldDefinition("fullNameArabic", stringDecoder));
        map.put("09", new FieldDefinition("fullName", stringDecoder));
        map.put("10", new FieldDefinition("dateOfExpiry", dateDecoder));
        map.put("11", new FieldDefinition("firstIssueDate", dateDecoder));
        map.put("12", new FieldDefinition("bloodType", stringDecoder));
        map.put("17", new FieldDefinition("residencyTypeArabic", stringDecoder));
        map.put("18", new FieldDefinition("residencyType", stringDecoder));
        map.put("19", new FieldDefinition("occupationArabic", stringDecoder));
        map.put("21", new FieldDefinition("passportNumber", stringDecoder));
        map.put("23", new FieldDefinition("sponsorArabic", stringDecoder));
        map.put("25", new FieldDefinition("idType", stringDecoder));
        map.put("26", new FieldDefinition("gender", stringDecoder));
        map.put("13", new FieldDefinition("serialNumber", stringDecoder));

        fieldDefinitions = Collections.unmodifiableMap(map);
    }

    public static final class FieldDefinition {
        public final String name;
        public final Function<byte[], String> decoder;

        public FieldDefinition(String name, Function<byte[], String> decoder) {
            this.name = name;
            this.decoder = decoder;
        }
    }

    /**
     * Used for every non-date field. Byte sequences that are not valid UTF-8 become replacement
     * characters, as String decoding does.
     */
    public static String decodeUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Parses the fields for the file.
     * @return Map that maps field name to field value
     */
    public LinkedHashMap<String, String> parseFields() {
        LinkedHashMap<String, String> tagPairs = new LinkedHashMap<>();

        // Starts at index 2 and never reads an incomplete last pair. With tagBytes of length 7, it
        // reads the pairs at 2–3 and 4–5 and ignores index 6.
        for (int i = 2; i + 1 < tagBytes.length; i += 2) {
            byte[] tagByte = {tagBytes[i]};
            byte[] lenByte = {tagBytes[i + 1]};
            String tag = Hex.toHexString(tagByte);
            String len = Hex.toHexString(lenByte);
            // Because tags are map keys, a repeated tag keeps its first position but its last
            // length. Only one value slot is consumed for that tag.
            tagPairs.put(tag, len);
        }

        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        //Populating field values for each tag
        int offset = 2;

        for (Map.Entry<String, String> entry : tagPairs.entrySet()) {
            // The length byte becomes an unsigned value from 0 to 255 via its hex text, so byte
            // 0x8C gives 140.
            int length = Integer.parseInt(entry.getValue(), 16);
            // Stops at the first value that would run past the end of valueBytes and returns the
            // fields decoded so far.
            if (offset < 0 || length > valueBytes.length - offset) {
                break;
            }
            if (fieldDefinitions.containsKey(entry.getKey())) {
                FieldDefinition fieldDefinition = fieldDefinitions.get(entry.getKey());
                byte[] fieldData = new byte[length];
                System.arraycopy(valueBytes, offset, fieldData, 0, length);
                fields.put(fieldDefinition.name, fieldDefinition.decoder.apply(fieldData));
            }
            // The offset advances for unknown tags too, so later values stay aligned with their
            // tags.
            offset += length;
        }

        return fields;
    }
}
