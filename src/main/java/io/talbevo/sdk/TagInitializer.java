/*
 * Passes the given bytes with UTF-8 to DataGroupFileBase. parseData reads a fixed run of tagged
 * fields through the base class: five with readHexField, fifteen with readStringField, and a final
 * findTlvValue for 0x6215. None of the returned values is kept here.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the tagged fields of a data group in their fixed order.
 */
public final class TagInitializer extends DataGroupFileBase {

    public static final Charset charset3 = StandardCharsets.UTF_8;

    public TagInitializer(byte[] sodBytes) {
        super(sodBytes, charset3);
    }

    @Override
    public final void parseData() {
        readHexField(0x2201);
        readHexField(0xE202);
        readHexField(0x2203);
        readStringField(0xA204);
        readStringField(0xE205);
        readHexField(0x2206);
        readStringField(0xA207);
        readStringField(0xE208);
        readStringField(0xA209);
        readStringField(0xE20A);
        readStringField(0xE20B);
        readHexField(0x220C);
        readStringField(0xA20D);
        readStringField(0xE20E);
        readStringField(0xA20F);
        readStringField(0xE210);
        readStringField(0xE211);
        readStringField(0xE212);
        readStringField(0xE213);
        readStringField(0xE214);
        findTlvValue(0x6215);
    }
}
