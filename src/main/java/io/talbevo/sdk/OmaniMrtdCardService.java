/*
 * Card service for an MRTD-style ID card, built on JMRTD and SCUBA. It wraps a raw CardService and
 * hands each access protocol (BAC, PACE, chip and terminal authentication, active authentication)
 * to the matching JMRTD protocol class. BAC, PACE and EAC-CA each produce a
 * SecureMessagingWrapper, which is stored in wrapper and pushed into the file system. Later reads,
 * applet selection under PACE and further protocols pass that wrapper on, so an access protocol
 * must run before protected reads. readFile reads files through READ BINARY using a length header,
 * and both getInputStream variants are unsupported.
 */
package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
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
import net.sf.scuba.smartcards.ISO7816;
import net.sf.scuba.smartcards.ResponseAPDU;
import net.sf.scuba.util.Hex;

import org.jmrtd.AbstractMRTDCardService;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.BACKeySpec;
import org.jmrtd.DefaultFileSystem;
import org.jmrtd.cert.CVCPrincipal;
import org.jmrtd.cert.CardVerifiableCertificate;
import org.jmrtd.protocol.AAAPDUSender;
import org.jmrtd.protocol.AAProtocol;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.BACAPDUSender;
import org.jmrtd.protocol.BACProtocol;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACCAAPDUSender;
import org.jmrtd.protocol.EACCAProtocol;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.EACTAAPDUSender;
import org.jmrtd.protocol.EACTAProtocol;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEAPDUSender;
import org.jmrtd.protocol.PACEProtocol;
import org.jmrtd.protocol.PACEResult;
import org.jmrtd.protocol.ReadBinaryAPDUSender;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class OmaniMrtdCardService extends AbstractMRTDCardService {
    /**
     * Application identifier sent with every applet selection.
     */
    public static final byte[] appletAid = {-96, 0, 0, 0, 24, 82, 79, 80, 1, 1};
    public final BACAPDUSender bacSender;
    public final PACEAPDUSender paceSender;
    public final AAAPDUSender aaSender;
    public final EACCAAPDUSender eaccaSender;
    public final EACTAAPDUSender eactaSender;
    public final ReadBinaryAPDUSender readBinarySender;
    public final CardService cardService;
    /**
     * This value and the extended-length flag are passed to the BAC, PACE and CA protocol objects,
     * so those channels use short APDUs of at most 256 bytes.
     */
    public final int maxTransceiveLength;
    public final boolean extendedLengthAllowed;
    public final DefaultFileSystem fileSystem;
    /**
     * Null until an access protocol succeeds, and set back to null by sendSelectMF and close. The
     * value is passed as is to the APDU senders and protocol objects.
     */
    public SecureMessagingWrapper wrapper;
    /**
     * Set only by sendSelectApplet and never cleared in this class; its one use is a log line when
     * the applet is selected again.
     */
    public boolean appletSelected;
    public boolean open;
    public static final Logger logger = Logger.getLogger("io.talbevo.sdk.smartcard.reader.omn");

    public OmaniMrtdCardService(final CardService service) {
        this.cardService = service;
        this.bacSender = new BACAPDUSender(service);
        this.paceSender = new PACEAPDUSender(service);
        this.aaSender = new AAAPDUSender(service);
        this.eaccaSender = new EACCAAPDUSender(service);
        this.eactaSender = new EACTAAPDUSender(service);
        this.readBinarySender = new ReadBinaryAPDUSender(service);
        this.maxTransceiveLength = 256;
        this.extendedLengthAllowed = false;
        this.appletSelected = false;
        this.open = false;
        // The file system shares readBinarySender and receives each new wrapper through
        // setWrapper.
        this.fileSystem = new DefaultFileSystem(readBinarySender, false);
    }

    /**
     * Selects the file with the given id, reads its 2-byte length at offset 2 and then reads the content
     * from offset 4 in chunks of at most 230 bytes.
     */
    public final byte[] readFile(short fileId) throws CardServiceException, IOException {
        int offset = 4;
        // The SELECT command (INS A4) carries two data bytes. The first is fixed at 2 and the
        // second is the low byte of fileId, so fileId 0x0105 is sent as 02 05. It goes straight
        // through cardService.transmit, without the wrapper.
        CommandAPDU commandAPDU = new CommandAPDU(new byte[]{0, -92, 0, 0, 2, 2, (byte) fileId});
        ResponseAPDU responseAPDUTransmit = this.cardService.transmit(commandAPDU);
        if (responseAPDUTransmit == null) {
            throw new CardServiceException("No response APDU");
        }
        byte[] data = responseAPDUTransmit.getData();
        short SW = (short) responseAPDUTransmit.getSW();
        String apdus = "CAPDU = " + Hex.bytesToHexString(commandAPDU.getBytes()) + ", RAPDU = " + Hex.bytesToHexString(responseAPDUTransmit.getBytes());
        // The mask check matches any status whose bits include those of SW_WRONG_LENGTH, such as
        // 0x6700 itself or 0x6F00. It fails only when no data came back.
        if ((SW & ISO7816.SW_WRONG_LENGTH) == ISO7816.SW_WRONG_LENGTH && data.length == 0) {
            throw new CardServiceException("Wrong length, " + apdus, SW);
        }
        // An end-of-file status that carries data is let through. Security-status, conditions and
        // command-not-allowed statuses become "access denied"; file not found and any other
        // non-success status raise their own messages.
        if (SW != ISO7816.SW_NO_ERROR) {
            if (SW != ISO7816.SW_END_OF_FILE) {
                if (SW != ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED) {
                    if (SW == ISO7816.SW_FILE_NOT_FOUND) {
                        throw new CardServiceException("File not found, " + apdus, SW);
                    }
                    if (SW != ISO7816.SW_CONDITIONS_NOT_SATISFIED && SW != ISO7816.SW_COMMAND_NOT_ALLOWED) {
                        throw new CardServiceException("Error occured, " + apdus, SW);
                    }
                }
                throw new CardServiceException("Access to file denied, " + apdus, SW);
            }
            if (data.length == 0) {
                throw new CardServiceException("End of file, " + apdus, SW);
            }
        }
        // The first READ BINARY takes 2 bytes at offset 2 as the content length, and the content
        // starts at offset 4. Worked example: a length of 500 gives end 504, read as 230, 230 and
        // 40 bytes at offsets 4, 234 and 464.
        int end = ByteUtils.toInt(this.readBinarySender.sendReadBinary(this.wrapper, 0, 2, 2, false, false), 2) + 4;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // A length of 0 makes end equal to offset, so an empty array is returned.
            while (offset < end) {
                int chunkLength = 230;
                if (offset + 230 > end) {
                    chunkLength = end - offset;
                }
                byteArrayOutputStream.write(this.readBinarySender.sendReadBinary(this.wrapper, 0, offset, chunkLength, false, false));
                offset += chunkLength;
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public final void addAPDUListener(APDUListener l) {
        this.cardService.addAPDUListener(l);
    }

    @Override
    public final void close() {
        try {
            // If cardService.close throws, wrapper keeps its value, but the finally block still
            // clears open.
            this.cardService.close();
            this.wrapper = null;
        } finally {
            this.open = false;
        }
    }

    @Override
    public final AAResult doAA(PublicKey publicKey, String digestAlgorithm, String signatureAlgorithm, byte[] challenge) throws CardServiceException {
        // Active authentication runs over the current wrapper and leaves it unchanged.
        return new AAProtocol(this.aaSender, this.wrapper).doAA(publicKey, digestAlgorithm, signatureAlgorithm, challenge);
    }

    @Override
    public final synchronized BACResult doBAC(AccessKeySpec bacKey) throws CardServiceException {
        // Only a BACKeySpec is accepted. Any other AccessKeySpec type is rejected before an APDU
        // is sent.
        if (!(bacKey instanceof BACKeySpec)) {
            throw new IllegalArgumentException("Unsupported key type");
        }
        BACResult bacResult = new BACProtocol(this.bacSender, this.maxTransceiveLength, this.extendedLengthAllowed).doBAC(bacKey);
        SecureMessagingWrapper wrapper = bacResult.getWrapper();
        // The new channel replaces the old one, both here and in the file system, so later reads
        // use the BAC session keys.
        this.wrapper = wrapper;
        this.fileSystem.setWrapper(wrapper);
        return bacResult;
    }

    @Override
    public final synchronized BACResult doBAC(SecretKey keyEnc, SecretKey keyMac) throws CardServiceException, GeneralSecurityException {
        BACResult bacResult = new BACProtocol(this.bacSender, this.maxTransceiveLength, this.extendedLengthAllowed).doBAC(keyEnc, keyMac);
        SecureMessagingWrapper wrapper = bacResult.getWrapper();
        // Same effect as the key-spec overload, except the session keys are supplied directly.
        this.wrapper = wrapper;
        this.fileSystem.setWrapper(wrapper);
        return bacResult;
    }

    @Override
    public final synchronized EACCAResult doEACCA(BigInteger keyId, String oid, String keyAlg, PublicKey publicKey) throws CardServiceException {
        // Chip authentication starts from the current wrapper and replaces it with the channel it
        // establishes, as BAC and PACE do.
        EACCAResult caResult = new EACCAProtocol(this.eaccaSender, this.wrapper, this.maxTransceiveLength, this.extendedLengthAllowed).doCA(keyId, oid, keyAlg, publicKey);
        SecureMessagingWrapper wrapper = caResult.getWrapper();
        this.wrapper = wrapper;
        this.fileSystem.setWrapper(wrapper);
        return caResult;
    }

    @Override
    public final synchronized EACTAResult doEACTA(CVCPrincipal caReference, List<CardVerifiableCertificate> chain, PrivateKey taPrivateKey, String taAlg, EACCAResult caResult, String documentNumber) throws CardServiceException {
        // Terminal authentication runs over the current wrapper and does not replace it. This
        // overload takes the document number, while the next one takes the PACE result.
        return new EACTAProtocol(this.eactaSender, this.wrapper).doEACTA(caReference, chain, taPrivateKey, taAlg, caResult, documentNumber);
    }

    @Override
    public final synchronized EACTAResult doEACTA(CVCPrincipal caReference, List<CardVerifiableCertificate> chain, PrivateKey taPrivateKey, String taAlg, EACCAResult eacCaResult, PACEResult paceResult) throws CardServiceException {
        return new EACTAProtocol(this.eactaSender, this.wrapper).doTA(caReference, chain, taPrivateKey, taAlg, eacCaResult, paceResult);
    }

    @Override
    public final synchronized PACEResult doPACE(AccessKeySpec rawKey, String oid, AlgorithmParameterSpec params, BigInteger params2) throws CardServiceException {
        // The current wrapper, which may be null, is handed to PACE. The resulting wrapper then
        // replaces it in this object and in the file system.
        PACEResult paceResult = new PACEProtocol(this.paceSender, this.wrapper, this.maxTransceiveLength, this.extendedLengthAllowed).doPACE(rawKey, oid, params, params2);
        SecureMessagingWrapper wrapper = paceResult.getWrapper();
        this.wrapper = wrapper;
        this.fileSystem.setWrapper(wrapper);
        return paceResult;
    }

    @Override
    public final Collection<APDUListener> getAPDUListeners() {
        return this.cardService.getAPDUListeners();
    }

    @Override
    public final byte[] getATR() throws CardServiceException {
        return this.cardService.getATR();
    }

    @Override
    public final CardFileInputStream getInputStream(short fid) throws CardServiceException {
        // Stream access is not offered, so callers must read files through readFile.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getMaxReadBinaryLength() {
        // The limit comes from the file system, not from maxTransceiveLength.
        return this.fileSystem.getMaxReadBinaryLength();
    }

    @Override
    public final SecureMessagingWrapper getWrapper() {
        return this.wrapper;
    }

    @Override
    public final boolean isConnectionLost(Exception e) {
        return this.cardService.isConnectionLost(e);
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final void notifyExchangedAPDU(APDUEvent event) {
        // Events are sent to the listeners registered on the underlying service, since
        // addAPDUListener stores them there.
        Collection<APDUListener> apduListeners = this.cardService.getAPDUListeners();
        if (apduListeners != null && !apduListeners.isEmpty()) {
            for (APDUListener listener : apduListeners) {
                listener.exchangedAPDU(event);
            }
        }
    }

    @Override
    public final void open() throws CardServiceException {
        // A service that is already open returns early without touching the card.
        if (this.open) {
            return;
        }
        synchronized (this) {
            this.cardService.open();
            this.open = true;
        }
    }

    @Override
    public final void removeAPDUListener(APDUListener l) {
        this.cardService.removeAPDUListener(l);
    }

    @Override
    public final void sendSelectApplet(boolean willDoPACE) throws CardServiceException {
        if (this.appletSelected) {
            logger.info("Re-selecting OMANI applet");
        }
        // With PACE, the selection goes over the current wrapper; otherwise it is sent with a null
        // wrapper.
        if (willDoPACE) {
            this.readBinarySender.sendSelectApplet(this.wrapper, appletAid);
        } else {
            this.readBinarySender.sendSelectApplet(null, appletAid);
        }
        this.appletSelected = true;
    }

    @Override
    public final void sendSelectMF() throws CardServiceException {
        this.readBinarySender.sendSelectMF();
        // Selecting the master file drops this object's wrapper, but fileSystem is not updated
        // here and keeps the last wrapper a protocol gave it.
        this.wrapper = null;
    }

    @Override
    public final ResponseAPDU transmit(CommandAPDU capdu) throws CardServiceException {
        // Commands pass straight to the underlying service; no wrapping is applied here.
        return this.cardService.transmit(capdu);
    }

    @Override
    public final synchronized CardFileInputStream getInputStream(short fid, int maxLength) throws CardServiceException {
        throw new UnsupportedOperationException();
    }
}
