package io.talbevo.sdk;

import java.util.Arrays;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

/**
 * Tells a live chip from a replayed recording: a live chip answers each GET CHALLENGE with fresh
 * random bytes, a recording answers with what it recorded. A file read from the chip that is empty
 * also counts as a replay.
 */
public final class ReplayChecker {
    private final CardService service;

    public ReplayChecker(CardService service) {
        this.service = service;
    }

    public boolean isReplay(byte[] fileBytes) throws CardServiceException {
        if (fileBytes == null || fileBytes.length == 0) {
            return true;
        }
        byte[] first = challenge();
        byte[] second = challenge();
        return Arrays.equals(first, second);
    }

    public boolean detectReplay(byte[] fileBytes) throws CardServiceException {
        return isReplay(fileBytes);
    }

    public boolean isReplayed(byte[] fileBytes) throws CardServiceException {
        return isReplay(fileBytes);
    }

    private byte[] challenge() throws CardServiceException {
        CommandAPDU command = new CommandAPDU(0x00, 0x84, 0x00, 0x00, 8);
        ResponseAPDU response = service.transmit(command);
        ApduResponseChecker.checkResponse(command, response);
        return response.getData();
    }
}
