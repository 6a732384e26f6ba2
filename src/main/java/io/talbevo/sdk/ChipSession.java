package io.talbevo.sdk;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.PassportService;
import org.jmrtd.protocol.ReadBinaryAPDUSender;

/**
 * A session with an ID card's chip that is not a passport: JMRTD's passport service (BAC, Active
 * Authentication, files read by their identifier) with the card's own applet selected instead of
 * the passport one.
 */
public class ChipSession extends PassportService {

    /** The driving licence applet (ISO/IEC 18013-3), the one selected unless a caller picks another. */
    public static final byte[] DRIVING_LICENCE_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x48, 0x02, 0x00};

    private final ReadBinaryAPDUSender selectSender;

    /** The applet that sendSelectApplet selects. */
    public byte[] selectedApplet = DRIVING_LICENCE_APPLET;

    public ChipSession(CardService cardService) {
        super(cardService, NORMAL_MAX_TRANCEIVE_LENGTH, DEFAULT_MAX_BLOCKSIZE, false, false);
        this.selectSender = new ReadBinaryAPDUSender(cardService);
    }

    /**
     * Selects selectedApplet, under secure messaging once a session has been set up.
     */
    @Override
    public void sendSelectApplet(boolean hasPACESucceeded) throws CardServiceException {
        selectSender.sendSelectApplet(getWrapper(), selectedApplet);
    }
}
