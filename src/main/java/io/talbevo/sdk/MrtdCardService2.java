/*
 * Runs card-reading commands for a machine-readable document over a CardService, inside the jmrtd
 * AbstractMRTDCardService API. open and close track the connection; doBAC sets up a
 * secure-messaging wrapper, stored in secureMessaging and handed to the file system, and
 * sendSelectMF drops it. sendSelectFile records a file id in selectedFileId, and readFile relies
 * on that call coming first, since both its SELECT parameters and the number of bytes it reads
 * depend on that id. The PACE, EAC, active authentication and input-stream methods are not
 * supported.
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
import net.sf.scuba.smartcards.ResponseAPDU;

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

public final class MrtdCardService2 extends AbstractMRTDCardService{
    public static final Logger LOGGER = Logger.getLogger("io.talbevo.sdk.smartcard.reader.bhr");
    public final BACAPDUSender bacSender;
    public final ReadBinaryAPDUSender readBinarySender;
    public final DefaultFileSystem fileSystem;
    public final CardService cardService;
    /**
     * Set after the first applet selection and never cleared in this class; it is read only to log
     * a re-selection.
     */
    public boolean appletSelected;
    public final int transceiveLength;
    public final boolean useExtendedLength;
    public boolean isOpenFlag;
    /**
     * Wrapper from the last BAC run; cleared by close and sendSelectMF, passed to every READ
     * BINARY in readFile, and to sendSelectApplet when a session is requested.
     */
    public SecureMessagingWrapper secureMessaging;
    public byte[] appletId;
    /**
     * Last id passed to sendSelectFile, starting at 0; readFile picks its SELECT P2 byte and
     * expected length from it.
     */
    public short selectedFileId;
    public static final byte[] APPLET_AID;

    /**
     * Both APDU senders and the file system wrap the same CardService; BAC later runs with a
     * 256-byte transceive length and extended length off.
     */
    public MrtdCardService2(CardService service) {
        this.cardService = service;
        this.bacSender = new BACAPDUSender(this.cardService);
        this.readBinarySender = new ReadBinaryAPDUSender(this.cardService);
        this.transceiveLength = 256;
        this.useExtendedLength = false;
        this.appletSelected = false;
        this.isOpenFlag = false;
        this.fileSystem = new DefaultFileSystem(this.readBinarySender, false);
    }

    /**
     * Returns at once if already marked open; otherwise it opens the underlying service under this
     * object's lock and sets the flag only if that open did not throw.
     */
    public void open() throws CardServiceException {
        if (this.isOpenFlag) {
            return;
        }
        synchronized (this) {
            this.cardService.open();
            this.isOpenFlag = true;
            }
    }

    /**
     * isOpenFlag is reset in finally even if the card close throws, but secureMessaging is cleared
     * only when the close returns normally.
     */
    public void close() {
        try {
            this.cardService.close();
            this.secureMessaging = null;
        } finally {
            this.isOpenFlag = false;
        }
    }

    /**
     * Passes the command straight to the underlying service with no secure-messaging wrapping;
     * readFile and sendSelectFile send their SELECT commands this way.
     */
    public  ResponseAPDU transmit(CommandAPDU commandAPDU) throws CardServiceException {
        ResponseAPDU response = this.cardService.transmit(commandAPDU);
        return response;
    }

    /**
     * Like doEACTA, doEACCA, doAA and both getInputStream overloads, this always throws
     * UnsupportedOperationException; BAC is the one access protocol this service carries out.
     */
    public synchronized PACEResult doPACE(AccessKeySpec accessKey, String oid, AlgorithmParameterSpec params, BigInteger cardAccessKeyId) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public synchronized EACTAResult doEACTA( CVCPrincipal caReference, List<CardVerifiableCertificate> chain, PrivateKey taPrivateKey, String taAlg, EACCAResult caResult, String documentNumber) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public AAResult doAA(PublicKey publicKey, String digestAlgorithm, String signatureAlgorithm, byte[] challenge) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public void addAPDUListener(APDUListener apduListener) {
        this.cardService.addAPDUListener(apduListener);
    }

    public void removeAPDUListener(APDUListener apduListener) {
        this.cardService.removeAPDUListener(apduListener);
    }

    /**
     * Fans the event out to the underlying service's listeners in collection order; a null or
     * empty collection does nothing.
     */
    public void notifyExchangedAPDU(APDUEvent e) {
        Collection<APDUListener> apduListeners = this.cardService.getAPDUListeners();
        if (apduListeners == null || apduListeners.isEmpty()) {
            return;
        }

        for (APDUListener apduListener : apduListeners) {
            apduListener.exchangedAPDU(e);
        }

    }

    public Collection<APDUListener> getAPDUListeners() {
        return this.cardService.getAPDUListeners();
    }

    public boolean isConnectionLost(Exception e) {
        return this.cardService.isConnectionLost(e);
    }

    public int getMaxReadBinaryLength() {
        return this.fileSystem.getMaxReadBinaryLength();
    }

    public byte[] getATR() throws CardServiceException {
        return this.cardService.getATR();
    }

    public boolean isOpen() {
        return this.isOpenFlag;
    }

    /**
     * Sends appletId wrapped in the BAC session only when hasSession is true; a repeat call logs
     * the re-selection but still sends.
     */
    public void sendSelectApplet(boolean hasSession) throws CardServiceException {
        if (this.appletSelected) {
            LOGGER.info("Re-selecting UAE applet");
        }

        if (hasSession) {
            this.readBinarySender.sendSelectApplet(this.secureMessaging, this.appletId);
        } else {
            this.readBinarySender.sendSelectApplet((SecureMessagingWrapper)null, this.appletId);
        }

        this.appletSelected = true;
    }

    /**
     * Selecting the master file drops the stored wrapper, so readFile and sendSelectApplet(true)
     * pass a null wrapper until doBAC runs again.
     */
    public void sendSelectMF() throws CardServiceException {
        this.readBinarySender.sendSelectMF();
        this.secureMessaging = null;
    }

    /**
     * Accepts only a BACKeySpec; any other key type, null included, throws
     * IllegalArgumentException. The new wrapper is stored and given to the file system.
     */
    public synchronized BACResult doBAC(AccessKeySpec accessKey) throws CardServiceException {
        if (accessKey instanceof BACKeySpec) {
            BACProtocol bacProtocol = new BACProtocol(this.bacSender, this.transceiveLength, this.useExtendedLength);
            BACResult result = bacProtocol.doBAC((BACKeySpec)accessKey);
            this.secureMessaging = result.getWrapper();
            this.fileSystem.setWrapper(this.secureMessaging);
            return result;
        } else {
            throw new IllegalArgumentException("Unsupported key type");
        }
    }

    /**
     * Same as the key-spec overload, but starts from an encryption key and a MAC key that are
     * already derived.
     */
    public synchronized BACResult doBAC(SecretKey kEnc, SecretKey kMac) throws CardServiceException, GeneralSecurityException {
        BACProtocol bacProtocol = new BACProtocol(this.bacSender, this.transceiveLength, this.useExtendedLength);
        BACResult result = bacProtocol.doBAC(kEnc, kMac);
        this.secureMessaging = result.getWrapper();
        this.fileSystem.setWrapper(this.secureMessaging);
        return result;
    }

    public synchronized EACCAResult doEACCA(BigInteger keyId, String oid, String keyAlg, PublicKey publicKey) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public synchronized EACTAResult doEACTA(CVCPrincipal caReference, List<CardVerifiableCertificate> chain, PrivateKey taPrivateKey, String taAlg, EACCAResult eacCaResult, PACEResult paceResult) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public CardFileInputStream getInputStream(short fid) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public synchronized CardFileInputStream getInputStream(short fid, int maxLength) throws CardServiceException {
        throw new UnsupportedOperationException();
    }

    public SecureMessagingWrapper getWrapper() {
        return this.secureMessaging;
    }

    static {
        APPLET_AID = new byte[]{-44, -103, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 1};
    }


    /**
     * Selects fileIdentifier under the file chosen by sendSelectFile, then reads a fixed number of
     * bytes that depends on the pair (selectedFileId, fileIdentifier). Pairs not listed leave the
     * length at 0, so the SELECT is still sent but an empty array is returned.
     */
    public byte[] readFile(short fileIdentifier) throws CardServiceException , IOException{


        byte[] identifer = new byte[2];
        // Big-endian split of the id: 0x0101 becomes {0x01, 0x01}.
        identifer[0] = (byte) (fileIdentifier >> 8);
        identifer[1] = (byte) fileIdentifier;

        int fileLength = 0;

        byte[] rawbytes;
        byte[] cmd;
        // SELECT (INS A4) with P1 0x02; when 0x0101 is selected, P2 0x00 lets the card return file
        // control information, and otherwise 0x0C asks for no response data, per ISO 7816-4.
        if(this.selectedFileId == 0x0101){
            cmd = new byte[] {(byte) 0x00, (byte) 0xA4, (byte) 0x02, (byte) 0x00, (byte) 0x02, identifer[0], identifer[1]};
        }else{
            cmd = new byte[] {(byte) 0x00, (byte) 0xA4, (byte) 0x02, (byte) 0x0C, (byte) 0x02, identifer[0], identifer[1]};
        }

        CommandAPDU command = new CommandAPDU(cmd);
        ResponseAPDU response = transmit(command);

        // Status words 61xx, which under ISO 7816-4 mean more response bytes are waiting, skip the
        // check, as does a null response; every other status goes to ApduResponseChecker.
        if(response != null && (response.getSW() & 0xFF00) != 0x6100) {
            ApduResponseChecker.checkResponse(command, response);
        }


        if(this.selectedFileId == 0x0101 && fileIdentifier == 0x01) {
            fileLength = 597;
        }

        else if(this.selectedFileId == 0x0101 && fileIdentifier == 0x02) {
            fileLength = 36;
        }
        else if(this.selectedFileId == 0x0101 && fileIdentifier == 0x03) {
            fileLength = 6000;
        }

        else if(this.selectedFileId == 0x0101 && fileIdentifier == 0x05) {
            fileLength = 512;
        }

        else if(this.selectedFileId == 0x0101 && fileIdentifier == 0x06) {
            fileLength = 1590;
        }

        else if(this.selectedFileId == 0x0101 && fileIdentifier == 0x08) {
            fileLength = 20000;
        }

        else if(this.selectedFileId == 0x0301 && fileIdentifier == 0x01) {
            fileLength = 3;
        }
        else if(this.selectedFileId == 0x0301 && fileIdentifier == 0x02) {
            fileLength = 47;
        }
        else if(this.selectedFileId == 0x0301 && fileIdentifier == 0x03) {
            fileLength = 33;
        }

        // Read the file in chunks of at most 255 bytes

        try(ByteArrayOutputStream fileByteStream = new ByteArrayOutputStream();) {

            int offset = 0;
            int chunkSize;
            // For a length of 597 the loop reads 255 bytes at offset 0, 255 at 255 and 87 at 510,
            // then stops at 597.
            while(offset < fileLength) {
                if (offset + 255 <= fileLength) {
                    chunkSize = 255;
                } else {
                    chunkSize = fileLength - offset;
                }

                // Each chunk is read at its byte offset through the stored wrapper, which is null
                // before doBAC or after sendSelectMF.
                byte[] dataBuffer = readBinarySender.sendReadBinary(secureMessaging, 0, offset, chunkSize, false, false);
                // The stream takes whatever length the card returned, while offset still advances
                // by chunkSize.
                fileByteStream.write(dataBuffer);
                offset += chunkSize;
            }
            rawbytes = fileByteStream.toByteArray();
        }

        return rawbytes;
    }

    /**
     * Records fid before sending, so selectedFileId changes even if the SELECT then fails. P1 0x00
     * selects by identifier; 0x0101 uses P2 0x04 to ask for FCP data, and other ids use 0x0C for
     * none.
     */
    public void sendSelectFile(short fid) throws CardServiceException {
        this.selectedFileId = fid;
        byte[] cmd = null;
        byte[] fileIdentifier = new byte[2];
        fileIdentifier[0] = (byte) (fid >> 8);
        fileIdentifier[1] = (byte) fid;

        if(fid == 0x0101){
            cmd = new byte[] {(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x04, (byte) 0x02, fileIdentifier[0], fileIdentifier[1]};
        }else{
            cmd = new byte[] {(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x0C, (byte) 0x02, fileIdentifier[0], fileIdentifier[1]};
        }
        CommandAPDU command = new CommandAPDU(cmd);
        ResponseAPDU response = transmit(command);
        // Unlike readFile, a null response also reaches ApduResponseChecker here; only 61xx status
        // words skip it.
        if(response == null || (response.getSW() & 0xFF00) != 0x6100) {
            ApduResponseChecker.checkResponse(command, response);
        }
    }
}
