// Stand-in for the chip of a Bahraini ID card, whose files are open: an EmiratesIdChip with the applet the SDK's
// MrtdCardService2 selects and two dedicated files, selected by identifier (P1 00), each holding elementary files
// selected under it (P1 02). Under 0101: 01 the holder (fixed-width text: the 9-digit number, names, gender and the
// date of birth as YYYYMMDD), 02 the card (expiry, issue date, place of issue), 03 photo and signature, 05 the
// address and 06 the occupation, as long as the reader reads them; no 08. Under 0301: files 01 and 02.
package stubs.nfc;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class BahrainIdChip extends EmiratesIdChip {
    private static final byte[] APPLET = {(byte) 0xD4, (byte) 0x99, 0x00, 0x00, 0x01, 0x01, 0x01, 0x00, 0x01, 0x00,
            0x00, 0x00, 0x01};

    private int dedicatedFile;

    /** A card with this 9-digit number, the holder's name and gender, date of birth and the card's expiry (YYYYMMDD). */
    public BahrainIdChip(String number, String firstName, String gender, String dateOfBirth, String dateOfExpiry,
                         byte[] photo) {
        super(APPLET);
        files.put(0x0101, new byte[0]);
        files.put(0x0301, new byte[0]);
        files.put(0x0101_0001, text(597, 0, number, 9, firstName, 585, gender, 586, dateOfBirth));
        files.put(0x0101_0002, text(36, 0, dateOfExpiry, 16, "Manama"));
        files.put(0x0101_0003, Arrays.copyOf(photo, 6000));
        files.put(0x0101_0005, text(512));
        files.put(0x0101_0006, text(1590));
        files.put(0x0301_0001, text(3));
        files.put(0x0301_0002, text(47));
    }

    /** An elementary file (P1 02) is keyed under the dedicated file selected last (P1 00). */
    @Override
    protected int fileKey(int p1, int fid) {
        if (p1 == 0x02) {
            return (dedicatedFile << 16) | fid;
        }
        dedicatedFile = fid;
        return fid;
    }

    /** A file of this size, blank but for the texts given as pairs of offset and text. */
    private static byte[] text(int size, Object... fields) {
        byte[] file = new byte[size];
        Arrays.fill(file, (byte) ' ');
        for (int i = 0; i < fields.length; i += 2) {
            byte[] value = ((String) fields[i + 1]).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(value, 0, file, (Integer) fields[i], value.length);
        }
        return file;
    }
}
