/*
 * Parses a UTF-8 data group file whose only field is the byte value found by TLV lookup; it is
 * stored in certificate and printed by toString through DataGroupPrinter under the label
 * rootCertificate.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Dg6File2 extends DataGroupFileBase {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public byte[] certificate;

    public Dg6File2(byte[] data) {
        super(data, CHARSET);
    }

    @Override
    public final void parseData() {
        this.certificate = findTlvValue(26143);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DG6File{rootCertificate=");
        return DataGroupPrinter.append(this.certificate, sb, '}');
    }
}
