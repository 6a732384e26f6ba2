/*
 * Wraps a scuba CardService to talk to an identity card applet with raw APDUs instead of the
 * standard MRTD access protocols. sendSelectApplet selects one of two applets by AID and records
 * which one answered in appVersion. readChunkedFile and readFile then select a file and pull its
 * contents in pieces of at most 255 bytes. ATR, transmit and listener calls pass straight through
 * to the wrapped service. PACE, BAC, EAC, AA, master-file selection, the standard stream readers
 * and the wrapper getter all throw UnsupportedOperationException, so callers must keep to the
 * methods above.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.List;

import javax.crypto.SecretKey;

import net.sf.scuba.smartcards.APDUEvent;
import net.sf.scuba.smartcards.APDUListener;
import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ISO7816;
import net.sf.scuba.smartcards.ResponseAPDU;

import org.jmrtd.AbstractMRTDCardService;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.cert.CVCPrincipal;
import org.jmrtd.cert.CardVerifiableCertificate;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEResult;
import org.jmrtd.protocol.ReadBinaryAPDUSender;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class PassportCardService extends AbstractMRTDCardService {

    /**
     * Primary applet AID, tried first by sendSelectApplet.
     */
    public static final byte[] APPLET_AID = { (byte) 0xA0, 0x00, 0x00, 0x00, 0x18, 0x40, 0x00, 0x00, 0x01, 0x63, 0x42, 0x00  };
    /**
     * Second AID, selected only when selecting the primary one reports file not found.
     */
    public static final byte[] FALLBACK_APPLET_AID = { (byte) 0xA0, 0x00, 0x00, 0x01, 0x16, 0x00, 0x00 };

    /**
     * Set to 2 after the primary applet is selected and to 1 after the fallback; every
     * sendSelectApplet call sets it again.
     */
    public int appVersion = 2;

    /**
     * Built on the same CardService, so the READ BINARY commands from readFile travel the same
     * channel as the raw transmits.
     */
    public final ReadBinaryAPDUSender readBinarySender;
    public final CardService cardService;

    /**
     * Set by open(); close() clears it even when the underlying close throws.
     */
    public boolean opened;

    public PassportCardService(CardService service) {
        this.cardService = service;
        this.readBinarySender = new ReadBinaryAPDUSender(service);
        this.opened = false;
    }

    /**
     * Opens the wrapped service once; later calls return at once while opened is true.
     */
    @Override
    public void open() throws CardServiceException {
        if (opened) {
            return;
        }
        synchronized(this) {
            cardService.open();
            opened = true;
        }
    }

    @Override
    public boolean isOpen() {
        return opened;
    }

    @Override
    public void close() {
        try {
            cardService.close();
        } finally {
            opened = false;
        }
    }

    /**
     * Selects by AID (P1 = 4) and ignores the boolean argument. The response is checked only after
     * the possible fallback, so a missing primary applet does not fail the call when the fallback
     * answers.
     */
    @Override
    public void sendSelectApplet(boolean arg0) throws CardServiceException {
        CommandAPDU capdu = new CommandAPDU(0, ISO7816.INS_SELECT_FILE, 4, 0, APPLET_AID);
        ResponseAPDU rapdu = cardService.transmit(capdu);
        appVersion = 2;

        // A null response skips the fallback and is left to ApduResponseChecker below.
        if (rapdu != null && (short) rapdu.getSW() == ISO7816.SW_FILE_NOT_FOUND) {
            capdu = new CommandAPDU(0, ISO7816.INS_SELECT_FILE, 4, 0, FALLBACK_APPLET_AID);
            rapdu = cardService.transmit(capdu);
            appVersion = 1;
        }

        ApduResponseChecker.checkResponse(capdu, rapdu);
    }

    @Override
    public void sendSelectMF() throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PACEResult doPACE(AccessKeySpec arg0, String arg1, AlgorithmParameterSpec arg2, BigInteger arg3) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public BACResult doBAC(AccessKeySpec arg0) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public BACResult doBAC(SecretKey arg0, SecretKey arg1) throws CardServiceException, GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    @Override
    public EACCAResult doEACCA(BigInteger arg0, String arg1, String arg2, PublicKey arg3) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public EACTAResult doEACTA(CVCPrincipal arg0, List<CardVerifiableCertificate> arg1, PrivateKey arg2, String arg3, EACCAResult arg4, String arg5) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public EACTAResult doEACTA(CVCPrincipal arg0, List<CardVerifiableCertificate> arg1, PrivateKey arg2, String arg3, EACCAResult arg4, PACEResult arg5) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public AAResult doAA(PublicKey publicKey, String digestAlgorithm, String signatureAlgorithm, byte[] challenge) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getATR() throws CardServiceException {
        return cardService.getATR();
    }

    @Override
    public void addAPDUListener(APDUListener listener) {
        cardService.addAPDUListener(listener);
    }

    @Override
    public void removeAPDUListener(APDUListener listener) {
        cardService.removeAPDUListener(listener);
    }

    @Override
    public Collection<APDUListener> getAPDUListeners() {
        return cardService.getAPDUListeners();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU capdu) throws CardServiceException {
        return cardService.transmit(capdu);
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        return cardService.isConnectionLost(e);
    }

    /**
     * Sends the event to the listeners registered on the wrapped service, which is where
     * addAPDUListener puts them; it does nothing when there are none.
     */
    @Override
    public void notifyExchangedAPDU(APDUEvent event) {
        Collection<APDUListener> listeners = cardService.getAPDUListeners();
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (APDUListener listener: listeners) {
            listener.exchangedAPDU(event);
        }
    }

    @Override
    public int getMaxReadBinaryLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CardFileInputStream getInputStream(short arg0) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public CardFileInputStream getInputStream(short arg0, int arg1) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    @Override
    public SecureMessagingWrapper getWrapper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads a file through a card-specific command. It selects the file, asks for its length with
     * an offset-zero request for two bytes, then fetches the contents in chunks of up to 255
     * bytes. Only the low byte of f_id is sent, so ids that differ only above the lowest eight
     * bits produce the same requests.
     */
    public final byte[] readChunkedFile(short idx_id, short f_id) throws CardServiceException, IOException {
        // SELECT with P1 = 02 and a two-byte id whose high byte is 0 and whose low byte is idx_id
        // cut to a byte.
        CommandAPDU capdu = new CommandAPDU(new byte[]{0x00, (byte) 0xA4, 0x02, 0x00, 0x02, 0x00, (byte) idx_id});
        ResponseAPDU rapdu = cardService.transmit(capdu);
        ApduResponseChecker.checkResponse(capdu, rapdu);

        // Same layout as each chunk request below: P1/P2 hold the offset, and the two data bytes
        // are the low byte of f_id and the number of bytes wanted; here offset 0 and count 2 fetch
        // the length.
        byte header[] = new byte[]{
                (byte) 0x80,                // CLA
                (byte) 0x52,                // INS
                0x00,                       // P1
                0x00,                       // P2
                (byte) 0x02,                // LC
                (byte) (f_id & 0xff),       // Data
                (byte) 0x02,
        };
        CommandAPDU lenCapdu = new CommandAPDU(header);
        ResponseAPDU lenRapdu = cardService.transmit(lenCapdu);
        ApduResponseChecker.checkResponse(lenCapdu, lenRapdu);
        // Fewer than two bytes of response data would throw ArrayIndexOutOfBoundsException on the
        // next line.
        byte[] lenB = lenRapdu.getData();
        // The length arrives low byte first: lenB = {0x34, 0x12} becomes {0, 0, 0x12, 0x34}, read
        // big-endian as 0x1234 = 4660.
        byte[] lenArra = new byte[]{ 0x00, 0x00, lenB[1], lenB[0] };
        int length = ByteBuffer.wrap(lenArra).getInt();
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {

            int offset = 0;
            // The length comes from two bytes, so every offset below it fits in the 16 bits
            // carried by P1/P2.
            while (offset < length) {
                // size is the smaller of 255 and the bytes remaining; for length 600 the requests
                // are 255, 255 and 90 bytes at offsets 0, 255 and 510 (P1 = 0x01, P2 = 0xFE).
                int size = offset + 0xFF > length ? length - offset : 0xFF;
                header = new byte[]{
                        (byte) 0x80,
                        (byte) 0x52,
                        (byte) ((offset & 0xFF00) >> 8),
                        (byte) (offset & 0xff),
                        (byte) 0x02,
                        (byte) (f_id & 0xff),
                        (byte) size,
                };
                CommandAPDU chunkCapdu = new CommandAPDU(header);
                ResponseAPDU chunkRapdu = cardService.transmit(chunkCapdu);
                ApduResponseChecker.checkResponse(chunkCapdu, chunkRapdu);
                byte[] chunk = chunkRapdu.getData();
                // Appends whatever the card returned but advances by the requested size, so a
                // shorter reply leaves the result shorter than length.
                os.write(chunk);

                offset += size;
            }

            return os.toByteArray();
        }
    }

    /**
     * Reads a file with standard commands: SELECT by id, find the file size in the returned data,
     * then READ BINARY in pieces of up to 255 bytes. If the select response holds no 0x81 tag, the
     * size stays 0 and an empty array comes back.
     */
    public final byte[] readFile(final short id) throws CardServiceException, IOException {

        // SELECT with P1 = P2 = 0, the two-byte id sent high byte first, and Le = 0 to ask for the
        // response data.
        final byte[] selectFile = new byte[] {
                (byte) 0x00,
                (byte) ISO7816.INS_SELECT_FILE,
                0x00,
                0x00,
                (byte) 2,
                (byte) (id >> 8),
                (byte) id,
                0x00
        };
        CommandAPDU capdu = new CommandAPDU(selectFile);
        ResponseAPDU rapdu = cardService.transmit(capdu);
        ApduResponseChecker.checkResponse(capdu, rapdu);
        byte[] data = rapdu.getData();

        int dataLen = 0;
        try (ByteArrayInputStream is = new ByteArrayInputStream(data)) {

            // Walks the select response as tag, length and value; it stops at the first 0x81 tag
            // or when a tag or length byte is missing.
            while (true) {
                byte[] tls = is.readNBytes(1);

                if (tls.length == 0) {
                    break;
                }

                byte[] len = is.readNBytes(1);
                if (len.length == 0) {
                    break;
                }
                int k = len[0] & 0xFF;
                // Long form: with the top bit set, the low seven bits give how many length bytes
                // follow, so 0x82 means the next two bytes hold the length; those bytes go to
                // ByteUtils.toInt.
                if ((k & 0x80) != 0) {
                    int n = k & 0x7F;
                    k = ByteUtils.toInt(is.readNBytes(n), n);
                }

                // Any other tag is entered when constructed, else skipped with its value, and the
                // scan moves on.
                if (tls[0] != (byte) 0x81) {
                    if ((tls[0] & 0x20) == 0) {
                        is.skip(k);
                    }
                    continue;
                }

                // The value under tag 0x81 is taken as the file size, converted by
                // ByteUtils.toInt; the scan ends here.
                byte[] dra = is.readNBytes(k);
                dataLen = ByteUtils.toInt(dra, k);
                break;
            }
        }

        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            int offset = 0;
            while (offset < dataLen) {
                // Chunk size is the smaller of 255 and the bytes left: a 300-byte file is read as
                // 255 bytes at offset 0 and then 45 bytes at offset 255.
                int size = dataLen - offset < 0xFF ? dataLen - offset : 0xFF;

                // Reads from the file just selected by plain offset, with no wrapper and SFI
                // addressing off; the bytes are appended and the offset advances by the requested
                // size.
                data = readBinarySender.sendReadBinary(null, 0, offset, size, false, false);

                os.write(data);
                offset += size;
            }

            return os.toByteArray();
        }
    }
}
