package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.DefaultFileSystem;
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

    /**
     * The Emirates ID card's main applet (its personal data files 0x0201-0x0207) and its extra
     * applet (files 0x0A02-0x0A03). The first commit names neither AID; these are the ones this
     * project's chip stand-in answers to.
     */
    public static final byte[] MAIN_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x01, 0x78, 0x01};
    public static final byte[] EXTRA_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x01, 0x78, 0x02};

    /** Files are protected by BAC. */
    public static final int ACCESS_MODE_BAC = 1;
    /** Files are readable without BAC; the reader checks their content against the key instead. */
    public static final int ACCESS_MODE_OPEN = 2;

    private final ReadBinaryAPDUSender selectSender;

    /** The selected applet's files (the passport service reads through its own only after selecting the passport applet). */
    private final DefaultFileSystem appletFiles;

    /**
     * How the main applet's files are protected: ACCESS_MODE_BAC or ACCESS_MODE_OPEN, set when the
     * main applet is first selected; 0 before.
     */
    public int accessMode;

    /** The applet that sendSelectApplet selects. */
    public byte[] selectedApplet = DRIVING_LICENCE_APPLET;

    public ChipSession(CardService cardService) {
        super(cardService, NORMAL_MAX_TRANCEIVE_LENGTH, DEFAULT_MAX_BLOCKSIZE, false, false);
        this.selectSender = new ReadBinaryAPDUSender(cardService);
        this.appletFiles = new DefaultFileSystem(selectSender, false);
    }

    /**
     * Selects selectedApplet, under secure messaging once a session has been set up.
     */
    @Override
    public void sendSelectApplet(boolean hasPACESucceeded) throws CardServiceException {
        selectSender.sendSelectApplet(getWrapper(), selectedApplet);
        if (accessMode == 0 && selectedApplet == MAIN_APPLET) {
            accessMode = probeAccessMode();
        }
    }

    /**
     * A file of the selected applet, read under secure messaging once a session has been set up.
     */
    @Override
    public synchronized CardFileInputStream getInputStream(short fid, int maxBlockSize) throws CardServiceException {
        appletFiles.setWrapper(getWrapper());
        appletFiles.selectFile(fid);
        return new CardFileInputStream(maxBlockSize, appletFiles);
    }

    /**
     * Tries to read the first byte of the main applet's first file without secure messaging: a
     * chip that wants BAC refuses with "security status not satisfied".
     */
    private int probeAccessMode() throws CardServiceException {
        try {
            selectSender.sendSelectFile(null, (short) 0x0201);
            selectSender.sendReadBinary(null, 0, 0, 1, false, false);
            return ACCESS_MODE_OPEN;
        } catch (CardServiceException e) {
            if ((e.getSW() & 0xFFFF) == ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED) {
                return ACCESS_MODE_BAC;
            }
            throw e;
        }
    }

    /**
     * The whole of one file of the selected applet, read block by block up to its end: the card's
     * files are not BER-TLV, so their length can't be taken from a header. A missing file throws
     * with the card's status word (0x6A82).
     */
    public byte[] getFile(short fileId) throws CardServiceException {
        selectSender.sendSelectFile(getWrapper(), fileId);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        while (true) {
            byte[] block;
            try {
                block = selectSender.sendReadBinary(getWrapper(), 0, file.size(), DEFAULT_MAX_BLOCKSIZE, false, false);
            } catch (CardServiceException e) {
                // An offset past the end, at a block boundary, ends the file.
                if (file.size() > 0 && (e.getSW() & 0xFFFF) == ISO7816.SW_WRONG_P1P2) {
                    break;
                }
                throw e;
            }
            if (block == null || block.length == 0) {
                break;
            }
            file.write(block, 0, block.length);
            if (block.length < DEFAULT_MAX_BLOCKSIZE) {
                break;
            }
        }
        return file.toByteArray();
    }
}
