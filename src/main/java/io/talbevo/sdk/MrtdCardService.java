/*
 * Wraps a scuba CardService as a JMRTD MRTD card service that supports Basic Access Control and
 * throws UnsupportedOperationException for active authentication, EAC, PACE and stream access.
 * Callers open the service, may select the applet, and run doBAC to get a secure messaging
 * wrapper. They then call readFile, which selects a file by id, reads its size from the select
 * response and fetches the contents in read-binary chunks. One field holds the wrapper for doBAC,
 * readFile and the select methods, and close and sendSelectMF clear it.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.SecretKey;

import net.sf.scuba.smartcards.APDUEvent;
import net.sf.scuba.smartcards.APDUListener;
import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;
import net.sf.scuba.tlv.TLVInputStream;
import net.sf.scuba.util.Hex;

import org.jmrtd.AbstractMRTDCardService;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.BACKeySpec;
import org.jmrtd.DefaultFileSystem;
import org.jmrtd.cert.CVCPrincipal;
import org.jmrtd.cert.CardVerifiableCertificate;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.BACAPDUSender;
import org.jmrtd.protocol.BACProtocol;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEResult;
import org.jmrtd.protocol.ReadBinaryAPDUSender;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class MrtdCardService
        extends AbstractMRTDCardService {

    public static final Logger log = Logger.getLogger("io.talbevo.sdk.smartcard.reader.sau");

    /**
     * Passed as the applet id on every sendSelectApplet call.
     */
    public static final byte[] appletAid = {};

    /**
     * The header (first five bytes) of the command that sendText and sendBytes send, and the data
     * of the one sendBytes sends. The code doesn't say what it was; this project's value is VERIFY
     * (INS 20) of ten bytes, the length of a Saudi ID number, as the chip stand-in answers it.
     */
    public static final byte[] emptyBytes = {0x00, 0x20, 0x00, 0x01, 0x0A, 0x00, 0x00, 0x00, 0x00, 0x00};


    public final CardService cardService;

    public final BACAPDUSender bacSender;

    /**
     * Sends the select and read-binary commands for sendSelectApplet, sendSelectMF and readFile,
     * and backs the file system.
     */
    public final ReadBinaryAPDUSender readBinarySender;

    /**
     * Set after the first applet select and never cleared; it is used only to log a repeated
     * select.
     */
    public boolean appletSelected;

    public boolean open;

    /**
     * Fixed at 256 and passed to BACProtocol along with useExtendedApdu; readFile uses its own
     * chunk size of 255 instead.
     */
    public final int maxReadLength;

    public final boolean useExtendedApdu;

    /**
     * Null until a doBAC overload succeeds, and null again after close or sendSelectMF. readFile
     * and an MRZ applet select pass it along, so they send unprotected commands while it is null.
     */
    public SecureMessagingWrapper secureMessaging;

    /**
     * doBAC gives it each new wrapper, and getMaxReadBinaryLength reports its limit.
     */
    public final DefaultFileSystem fileSystem;

    public MrtdCardService(final CardService cardService) {
        this.cardService = cardService;
        this.bacSender = new BACAPDUSender(cardService);
        this.readBinarySender = new ReadBinaryAPDUSender(cardService);
        this.maxReadLength = 256;
        this.useExtendedApdu = false;
        this.appletSelected = false;
        this.open = false;

        this.fileSystem = new DefaultFileSystem(readBinarySender, false);
    }

    /**
     * Sends the text's UTF-8 bytes after the first five bytes of emptyBytes as one command, and
     * ApduResponseChecker rejects a bad response. The raw array is parsed as a short ISO 7816
     * command whose fifth byte gives the data length, so the text must agree with that byte.
     */
    public void sendText(String text) throws CardServiceException {
        int dataLength = text.length();
        byte[] data = new byte[dataLength + 5];
        System.arraycopy(emptyBytes, 0, data, 0, 5);
        System.arraycopy(text.getBytes(StandardCharsets.UTF_8), 0, data, 5, dataLength);

        CommandAPDU command = new CommandAPDU(data);
        ResponseAPDU response = cardService.transmit(command);
        ApduResponseChecker.checkResponse(command, response);
    }

    public void addAPDUListener(final APDUListener l) {
        cardService.addAPDUListener(l);
    }

    /**
     * Clears the wrapper only if closing the underlying service succeeds, but marks the service
     * closed either way, so a later open() reopens it.
     */
    public void close() {
        try {
            cardService.close();
            secureMessaging = null;
        } finally {
            open = false;
        }

    }


    public AAResult doAA(final PublicKey publicKey, final String digestAlgorithm, final String signatureAlgorithm, final byte[] challenge) {
        throw new UnsupportedOperationException();
    }


    /**
     * Accepts only BACKeySpec keys; any other key throws IllegalArgumentException before a command
     * is sent. The resulting wrapper is stored and handed to the file system, so later readFile
     * calls run under secure messaging until close or sendSelectMF.
     */
    public synchronized BACResult doBAC(final AccessKeySpec bacKey) throws CardServiceException {
        if (!(bacKey instanceof BACKeySpec)) {
            throw new IllegalArgumentException("Unsupported key type");
        }
        BACResult bacResult = new BACProtocol(bacSender, maxReadLength, useExtendedApdu).doBAC(bacKey);
        this.secureMessaging = bacResult.getWrapper();
        this.fileSystem.setWrapper(secureMessaging);
        return bacResult;
    }


    public synchronized EACCAResult doEACCA(final BigInteger keyId, final String oid, final String keyAlg, final PublicKey publicKey) {
        throw new UnsupportedOperationException();
    }


    public synchronized EACTAResult doEACTA(final CVCPrincipal effectiveAuthority, final List<CardVerifiableCertificate> certificates, final PrivateKey terminalKey, final String taAlg, final EACCAResult eacCAResult, final String documentNumber) {
        throw new UnsupportedOperationException();
    }


    public synchronized PACEResult doPACE(final AccessKeySpec bacKey, final String oid, final AlgorithmParameterSpec params, final BigInteger pcdNonce) {
        throw new UnsupportedOperationException();
    }


    public Collection<APDUListener> getAPDUListeners() {
        return cardService.getAPDUListeners();
    }


    public byte[] getATR() throws CardServiceException {
        return cardService.getATR();
    }


    public CardFileInputStream getInputStream(short fid) {
        throw new UnsupportedOperationException();
    }


    public int getMaxReadBinaryLength() {
        return fileSystem.getMaxReadBinaryLength();
    }


    public SecureMessagingWrapper getWrapper() {
        return secureMessaging;
    }


    public boolean isConnectionLost(final Exception e) {
        return cardService.isConnectionLost(e);
    }


    public boolean isOpen() {
        return open;
    }


    /**
     * Passes the event to each listener registered on the underlying service, and does nothing
     * when none are registered.
     */
    public void notifyExchangedAPDU(APDUEvent event) {
        Collection<APDUListener> listeners = cardService.getAPDUListeners();
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (APDUListener listener : listeners) {
            listener.exchangedAPDU(event);
        }
    }


    /**
     * Returns early if already open; otherwise it opens the underlying service under the object
     * lock and marks this service open only if that call does not throw.
     */
    public void open() throws CardServiceException {
        if (open) {
            return;
        }
        synchronized (this) {
            cardService.open();
            open = true;
        }
    }


    public void removeAPDUListener(final APDUListener l) {
        cardService.removeAPDUListener(l);
    }


    @Override
    public void sendSelectApplet(boolean withMRZ) throws CardServiceException {
        if (appletSelected) {
            log.info("Re-selecting UAE applet");
        }
        if (withMRZ) {
            readBinarySender.sendSelectApplet(secureMessaging, appletAid);
        } else {
            readBinarySender.sendSelectApplet(null, appletAid);
        }
        appletSelected = true;
    }

    /**
     * Selecting the master file drops the stored wrapper, so later readFile calls send plain
     * commands until doBAC runs again.
     */
    public void sendSelectMF() throws CardServiceException {
        readBinarySender.sendSelectMF();
        secureMessaging = null;
    }

    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        return cardService.transmit(command);
    }


    public synchronized EACTAResult doEACTA(final CVCPrincipal effectiveAuthority, final List<CardVerifiableCertificate> certificates, final PrivateKey terminalKey, final String taAlg, final EACCAResult eacCAResult, final PACEResult paceResult) {
        throw new UnsupportedOperationException();
    }


    public synchronized CardFileInputStream getInputStream(short fid, int maxBlockSize) {
        throw new UnsupportedOperationException();
    }


    /**
     * Works like the key-spec overload but starts BAC from ready-made encryption and MAC keys, and
     * stores the wrapper in the same two places.
     */
    public synchronized BACResult doBAC(SecretKey kEnc, SecretKey kMac) throws CardServiceException, GeneralSecurityException {
        BACResult bacResult = new BACProtocol(bacSender, maxReadLength, useExtendedApdu).doBAC(kEnc, kMac);
        this.secureMessaging = bacResult.getWrapper();
        this.fileSystem.setWrapper(secureMessaging);
        return bacResult;
    }


    /**
     * Works like sendText but appends the given bytes unchanged after the same five header bytes.
     */
    public void sendBytes(byte[] textBytes) throws CardServiceException {
        int dataLength = textBytes.length;
        byte[] data = new byte[dataLength + 5];
        System.arraycopy(emptyBytes, 0, data, 0, 5);
        System.arraycopy(textBytes, 0, data, 5, dataLength);

        CommandAPDU command = new CommandAPDU(data);
        ResponseAPDU response = cardService.transmit(command);
        ApduResponseChecker.checkResponse(command, response);
    }

    /**
     * Selects the file by its two-byte big-endian id, then reads the declared size in pieces; for
     * id 0x0102 the command ends with 02 01 02, the length byte followed by the id.
     */
    public byte[] readFile(short fileId) throws CardServiceException, IOException {
        byte[] fileIdBytes = new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 2, (byte) (fileId >> 8), (byte) fileId};
        CommandAPDU command = new CommandAPDU(fileIdBytes);
        ResponseAPDU response = cardService.transmit(command);

        ApduResponseChecker.checkResponse(command, response);

        int length;
        // Scans the select response for tag 0x81 and reads its value bytes as one unsigned
        // big-endian number, so bytes 01 2C give hex 012c, a length of 300. A value too large for
        // a positive int makes parseInt throw NumberFormatException, and if no value bytes can be
        // read the method returns an empty array.
        try (TLVInputStream inputStream = new TLVInputStream(new ByteArrayInputStream(response.getBytes()))) {
            inputStream.skipToTag(0x81);
            int dgLen = inputStream.readLength();
            byte[] dgLenBin = new byte[dgLen];
            int r = inputStream.read(dgLenBin, 0, dgLen);
            if (r <= 0) return new byte[0];
            length = Integer.parseInt(Hex.toHexString(dgLenBin), 16);
        }

        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();) {
            // Reads at most 255 bytes per command at rising offsets: a length of 300 takes 255
            // bytes at offset 0, then 45 at offset 255. A length of 0 sends no reads and returns
            // an empty array.
            for (int i = 0; i < length; i += 255) {
                int count;
                if (i + 255 > length) {
                    count = length - i;
                } else {
                    count = 255;
                }
                byteArrayOutputStream.write(readBinarySender.sendReadBinary(secureMessaging, 0, i, count, false, false));
            }
            return byteArrayOutputStream.toByteArray();
        }
    }
}
