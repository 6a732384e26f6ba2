// Stand-in for the chip of a Qatari ID card of the newer applet, whose files are open: an EmiratesIdChip with the
// applet the SDK's PassportCardService selects first and three files. 1001 holds the identity data as an index part
// and a data part (each: 1-byte tag, 2-byte little-endian length counting itself, content), in the SDK's
// DataGroupParser format: the index lists (tag, 1-byte length) per field, the data part their values, tag 02 the
// document number. 1002 holds the photo after a 2-byte header, 1003 the signature data.
package stubs.nfc;

import java.nio.charset.StandardCharsets;

public final class QatarIdChip extends EmiratesIdChip {
    private static final byte[] APPLET = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x18, 0x40, 0x00, 0x00, 0x01, 0x63, 0x42, 0x00};

    /** A card with this document number and photo. */
    public QatarIdChip(String documentNumber, byte[] photo) {
        super(APPLET);
        byte[] number = documentNumber.getBytes(StandardCharsets.UTF_8);
        files.put(0x1001, concat(part(0x01, new byte[] {0x02, (byte) number.length}), part(0x02, number)));
        files.put(0x1002, concat(part(0x03, new byte[0]), photo));
        files.put(0x1003, part(0x04, "signature".getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] part(int tag, byte[] content) {
        int length = content.length + 2;
        return concat(new byte[] {(byte) tag, (byte) length, (byte) (length >> 8)}, content);
    }
}
