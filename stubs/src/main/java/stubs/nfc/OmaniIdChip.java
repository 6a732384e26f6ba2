// Stand-in for the chip of an Omani ID card: a PassportChip (BAC with keys from the card's number and dates, then
// secure messaging) with the Omani applet and its own files, which the SDK's OmaniMrtdCardService selects with a plain
// SELECT (the card keeps secure messaging) and reads under secure messaging. Each file is a record (2-byte tag, 2-byte
// length) around its content, itself records as on the Emirates ID card (text in UTF-16LE, numbers and dates in BCD):
// 0201 the card (number, issue and expiry dates, place of issue), 0202 the photo, 0204 the holder's name, 0206 the
// holder's details. The optional 020A, 020B and 020D are absent.
package stubs.nfc;

import static stubs.nfc.EmiratesIdChip.bcd;
import static stubs.nfc.EmiratesIdChip.concat;
import static stubs.nfc.EmiratesIdChip.record;

import java.nio.charset.StandardCharsets;

public final class OmaniIdChip extends PassportChip {
    private static final byte[] APPLET = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x18, 0x52, 0x4F, 0x50, 0x01, 0x01};

    /** A card with this number, the holder's full name and date of birth, the card's expiry (YYYYMMDD) and a photo. */
    public OmaniIdChip(String number, String fullName, String dateOfBirth, String dateOfExpiry, byte[] photo) {
        super(APPLET, number, dateOfBirth.substring(2), dateOfExpiry.substring(2));
        plainCommandEndsSecureMessaging = false;
        file(0x0201, record(0x2100, bcd(number.length() % 2 == 0 ? number : "0" + number)),
                record(0x4101, bcd("20200101")), record(0x4102, bcd(dateOfExpiry)), record(0xA103, text("Muscat")),
                record(0xE104, text("Muscat")));
        file(0x0202, record(0x6205, photo));
        file(0x0204, record(0xA40A, text(fullName)), record(0xE40B, text(fullName)));
        file(0x0206, record(0x460F, bcd(dateOfBirth)), record(0xA610, text("Oman")), record(0xA611, text("Muscat")),
                record(0xA612, text("Omani")), record(0xA613, text("M")), record(0xE614, text("Omani")),
                record(0xE615, text("M")));
    }

    private void file(int fid, byte[]... records) {
        files.put(fid, record(fid, concat(records)));
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_16LE);
    }
}
