// Stand-in for the chip of a Saudi ID card, whose files are open once the holder's ID number is presented: an
// EmiratesIdChip whose applet has the empty identifier the SDK's MrtdCardService selects, VERIFY (INS 20) with the
// 10-digit number opening the card (another number is refused with 6982 until then), and files 11 (the holder, as
// tag-length-value records: full name, first name, date of birth, gender, expiry), 18 (the photo); no 13.
package stubs.nfc;

import net.sf.scuba.tlv.TLVUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SaudiIdChip extends EmiratesIdChip {
    private final byte[] number;
    private boolean open;

    /** A card with this 10-digit ID number, the holder's full and first name, dates (YYYYMMDD) and a photo. */
    public SaudiIdChip(String number, String fullName, String firstName, String dateOfBirth, String dateOfExpiry,
                       byte[] photo) {
        super(new byte[0]);
        this.number = number.getBytes(StandardCharsets.UTF_8);
        files.put(0x0011, concat(TLVUtil.wrapDO(0x5F6D, text(fullName)), TLVUtil.wrapDO(0x46, text(firstName)),
                TLVUtil.wrapDO(0x52, text(dateOfBirth)), TLVUtil.wrapDO(0x4B, text("M")),
                TLVUtil.wrapDO(0x54, text(dateOfExpiry))));
        files.put(0x0018, photo);
    }

    @Override
    protected byte[] command(int ins, byte[] data) {
        if (ins != 0x20) {
            return super.command(ins, data);
        }
        open |= Arrays.equals(data, number);
        return status(open ? 0x9000 : 0x6982);
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
