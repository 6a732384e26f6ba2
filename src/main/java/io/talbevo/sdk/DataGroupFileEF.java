/*
 * Parses a UTF-8 data group file by having the base class read a fixed sequence of hex and string
 * fields, each named by a number, and then look up one more TLV value.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DataGroupFileEF extends DataGroupFileBase {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public DataGroupFileEF(byte[] data) {
        super(data, CHARSET);
    }

    /**
     * The calls run strictly in this order, and none of their return values are kept in this
     * class.
     */
    @Override
    public final void parseData() {
        readHexField(8982);
        readHexField(58135);
        readHexField(41752);
        readHexField(58137);
        readHexField(8986);
        readStringField(41755);
        readStringField(58140);
        readHexField(8989);
        readStringField(41758);
        readStringField(58143);
        readStringField(58144);
        readStringField(41761);
        readStringField(58146);
        readHexField(8995);
        readStringField(41764);
        readStringField(58149);
        readStringField(41766);
        readStringField(58151);
        readStringField(58152);
        readStringField(58153);
        readStringField(58154);
        findTlvValue(25387);
    }
}
