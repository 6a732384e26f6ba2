package io.talbevo.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Emirates ID chip file: a run of records, each a 2-byte tag, a 2-byte length and that many
 * bytes (the form DG2File reads), text in UTF-16LE. Parsing fails on a record cut short.
 */
public abstract class UaeRecordFile extends LengthPrefixedReader {
    /** The records by tag, in file order; a repeated tag keeps its last value. */
    public Map<Integer, byte[]> records;

    public UaeRecordFile(byte[] data) throws IOException {
        super(data, StandardCharsets.UTF_16LE);
    }

    @Override
    public final void parse(DataGroupReader reader) throws IOException {
        Map<Integer, byte[]> parsed = new LinkedHashMap<>();
        try {
            byte[] header = new byte[4];
            int first;
            while ((first = reader.stream.read()) != -1) {
                header[0] = (byte) first;
                reader.stream.readFully(header, 1, 3);
                byte[] value = new byte[ByteUtils.toInt(new byte[]{header[2], header[3]}, 2)];
                reader.stream.readFully(value);
                parsed.put(ByteUtils.toInt(header, 2), value);
            }
        } catch (EOFException e) {
            throw new IOException("Record cut short in " + getClass().getSimpleName(), e);
        } finally {
            reader.close();
        }
        this.records = parsed;
    }

    /** The text of the record with this tag, trimmed; empty when the file has no such record. */
    public final String text(int tag) {
        byte[] value = records.get(tag);
        return value == null ? "" : new String(value, charset).trim();
    }

    /** The record with this tag as decimal digits (BCD, e.g. a date 20301231); empty when absent. */
    public final String digits(int tag) {
        byte[] value = records.get(tag);
        return value == null ? "" : net.sf.scuba.util.Hex.toHexString(value);
    }
}
