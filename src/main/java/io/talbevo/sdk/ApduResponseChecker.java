package io.talbevo.sdk;

import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

/**
 * Checks a chip's answer to a command: anything but status word 0x9000 fails with that status word,
 * so callers can tell a missing file (0x6A82) or a refused access (0x6982) from other errors.
 */
public final class ApduResponseChecker {
    private ApduResponseChecker() {
    }

    public static void checkResponse(CommandAPDU command, ResponseAPDU response) throws CardServiceException {
        int sw = response.getSW();
        if (sw != 0x9000) {
            throw new CardServiceException("Command " + Integer.toHexString(command.getINS() & 0xFF)
                    + " failed with status word " + Integer.toHexString(sw), sw);
        }
    }
}
