// Stand-in for the chip of a Dutch driving licence (second generation): the licence applet (ISO/IEC 18013-3), BAC
// with keys from the licence's MRZ, 3DES secure messaging, its files by identifier and Active Authentication (ECDSA).
// Hand it to ChipTags.tagFor to hold it to the phone.
package stubs.nfc;

import static stubs.nfc.PassportChip.concat;
import static stubs.nfc.PassportChip.crypt;
import static stubs.nfc.PassportChip.mac;
import static stubs.nfc.PassportChip.selfSigned;
import static stubs.nfc.PassportChip.status;
import static stubs.nfc.PassportChip.tlvHeader;

import net.sf.scuba.tlv.TLVUtil;

import stubs.nfc.PassportChip.Command;
import stubs.nfc.PassportChip.Response;
import stubs.nfc.PassportChip.Session;
import org.jmrtd.Util;
import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class DrivingLicenceChip implements Chip {
    private static final Provider BC = Util.getBouncyCastleProvider();
    private static final byte[] APPLET_AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x48, 0x02, 0x00};
    private static final int SW_OK = 0x9000;

    private final SecureRandom random = new SecureRandom();
    /** The files of the licence applet by file identifier (EF.COM 001E, DG1 0001 … EF.SOD 001D). */
    private final Map<Integer, byte[]> files = new TreeMap<>();
    private final SecretKey bacEnc;
    private final SecretKey bacMac;
    private final PrivateKey activeAuthenticationKey;

    private boolean appletSelected;
    private byte[] challenge;
    private Session session;
    private int selectedFile = -1;

    /**
     * A chip for a second-generation licence: BAC keys from the MRZ (less its first character and check digit), the
     * licence's files DG1, DG5 (photo), DG6, DG12, DG13 (the Active Authentication key), DG14 (ECDSA with SHA-256),
     * all listed in the SOD.
     */
    public DrivingLicenceChip(String mrz, byte[] photo) {
        try {
            byte[] seed = Util.computeKeySeed(mrz.substring(1, mrz.length() - 1), "SHA-1", true);
            bacEnc = Util.deriveKey(seed, Util.ENC_MODE);
            bacMac = Util.deriveKey(seed, Util.MAC_MODE);

            KeyPairGenerator ecGenerator = KeyPairGenerator.getInstance("EC", BC);
            ecGenerator.initialize(new ECGenParameterSpec("secp256r1"), random);
            KeyPair chipKeys = ecGenerator.generateKeyPair();
            activeAuthenticationKey = chipKeys.getPrivate();

            Map<Integer, byte[]> groups = new LinkedHashMap<>();
            groups.put(1, TLVUtil.wrapDO(0x61, mrz.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            groups.put(5, TLVUtil.wrapDO(0x65, photo));
            groups.put(6, TLVUtil.wrapDO(0x66, new byte[] {1}));
            groups.put(12, TLVUtil.wrapDO(0x71, new byte[] {2}));
            groups.put(13, new DG15File(chipKeys.getPublic()).getEncoded());
            groups.put(14, new DG14File(Collections.<SecurityInfo>singletonList(
                    new ActiveAuthenticationInfo(ActiveAuthenticationInfo.ECDSA_PLAIN_SHA256_OID))).getEncoded());

            Map<Integer, byte[]> hashes = new TreeMap<>();
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            for (Map.Entry<Integer, byte[]> group : groups.entrySet()) {
                hashes.put(group.getKey(), sha256.digest(group.getValue()));
                files.put(group.getKey(), group.getValue());
            }
            KeyPair signerKeys = ecGenerator.generateKeyPair();
            X509Certificate signer = selfSigned(signerKeys, "NLD", "Licence chip stand-in");
            files.put(0x001D, new SODFile("SHA-256", "SHA256withECDSA", hashes, signerKeys.getPrivate(), signer)
                    .getEncoded());
            files.put(0x001E, TLVUtil.wrapDO(0x60, new byte[] {0x01, 0x05, 0x06, 0x0C, 0x0D, 0x0E}));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot make a licence chip from this input", e);
        }
    }

    /** One command APDU in, one response APDU (data and status word) out, as the chip answers over ISO 14443-4. */
    @Override
    public synchronized byte[] transceive(byte[] apdu) {
        try {
            Command command = Command.parse(apdu);
            if (command == null) {
                return status(0x6700);
            }
            if ((command.cla & 0x0C) != 0x0C) {
                // A plain command ends secure messaging, and with it access to the files.
                session = null;
                Response response = process(command);
                return concat(response.data, status(response.sw));
            }
            if (session == null) {
                return status(0x6882);
            }
            Command plain = session.unwrap(command);
            if (plain == null) {
                session = null;
                return status(0x6988);
            }
            Response response = process(plain);
            return session.wrap(response, (plain.ins & 1) == 1);
        } catch (GeneralSecurityException e) {
            session = null;
            return status(0x6F00);
        }
    }

    private Response process(Command command) throws GeneralSecurityException {
        switch (command.ins & 0xFF) {
            case 0xA4:
                return select(command);
            case 0x84:
                if (!appletSelected) {
                    return new Response(0x6985);
                }
                challenge = new byte[8];
                random.nextBytes(challenge);
                return new Response(challenge.clone(), SW_OK);
            case 0x82:
                return mutualAuthenticate(command.data);
            case 0xB0:
            case 0xB1:
                return readBinary(command);
            case 0x88:
                return internalAuthenticate(command.data);
            default:
                return new Response(0x6D00);
        }
    }

    private Response select(Command command) {
        if (command.p1 == 0x04) {
            // Selecting the applet resets its security state, as on a card that was just powered up.
            appletSelected = Arrays.equals(command.data, APPLET_AID);
            challenge = null;
            session = null;
            selectedFile = -1;
            return new Response(appletSelected ? SW_OK : 0x6A82);
        }
        if (command.data.length != 2 || !appletSelected) {
            return new Response(0x6A82);
        }
        int fid = ((command.data[0] & 0xFF) << 8) | (command.data[1] & 0xFF);
        if (!files.containsKey(fid)) {
            return new Response(0x6A82);
        }
        selectedFile = fid;
        return new Response(SW_OK);
    }

    private Response mutualAuthenticate(byte[] data) throws GeneralSecurityException {
        byte[] rndIcc = challenge;
        // A challenge answers one MUTUAL AUTHENTICATE only, whether it succeeds or not.
        challenge = null;
        if (rndIcc == null) {
            return new Response(0x6985);
        }
        if (data.length != 40) {
            return new Response(0x6700);
        }
        byte[] cryptogram = Arrays.copyOf(data, 32);
        if (!MessageDigest.isEqual(mac(bacMac, Util.pad(cryptogram, 8)), Arrays.copyOfRange(data, 32, 40))) {
            return new Response(0x6300);
        }
        byte[] s = crypt(Cipher.DECRYPT_MODE, bacEnc, cryptogram);
        byte[] rndIfd = Arrays.copyOf(s, 8);
        if (!MessageDigest.isEqual(Arrays.copyOfRange(s, 8, 16), rndIcc)) {
            return new Response(0x6300);
        }
        byte[] kIcc = new byte[16];
        random.nextBytes(kIcc);
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, bacEnc, concat(rndIcc, rndIfd, kIcc));
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (s[16 + i] ^ kIcc[i]);
        }
        long ssc = new BigInteger(1, concat(Arrays.copyOfRange(rndIcc, 4, 8), Arrays.copyOfRange(rndIfd, 4, 8)))
                .longValue();
        session = new Session(Util.deriveKey(seed, Util.ENC_MODE), Util.deriveKey(seed, Util.MAC_MODE), ssc);
        return new Response(concat(encrypted, mac(bacMac, Util.pad(encrypted, 8))), SW_OK);
    }

    private Response readBinary(Command command) {
        if (session == null) {
            return new Response(0x6982);
        }
        int offset;
        if (command.ins == (byte) 0xB1) {
            // Odd INS: the file in P1-P2 (0000 for the current one), the offset in DO54, the data in DO53.
            int fid = (command.p1 << 8) | command.p2;
            if (fid != 0) {
                selectedFile = files.containsKey(fid) ? fid : -1;
            }
            if (command.data.length < 3 || command.data[0] != 0x54) {
                return new Response(0x6A80);
            }
            offset = new BigInteger(1, Arrays.copyOfRange(command.data, 2, 2 + command.data[1])).intValue();
        } else if ((command.p1 & 0x80) != 0) {
            // P1 holds a short file identifier (the low five bits of the FID) and P2 the offset.
            int fid = command.p1 & 0x1F;
            if (!files.containsKey(fid)) {
                return new Response(0x6A82);
            }
            selectedFile = fid;
            offset = command.p2;
        } else {
            offset = ((command.p1 & 0x7F) << 8) | command.p2;
        }
        byte[] file = files.get(selectedFile);
        if (file == null) {
            return new Response(0x6986);
        }
        if (offset > file.length) {
            return new Response(0x6B00);
        }
        byte[] chunk = Arrays.copyOfRange(file, offset, Math.min(file.length, offset + command.le));
        return new Response(command.ins == (byte) 0xB1 ? TLVUtil.wrapDO(0x53, chunk) : chunk, SW_OK);
    }

    /** INTERNAL AUTHENTICATE: the challenge signed with ECDSA (SHA-256), as plain r || s. */
    private Response internalAuthenticate(byte[] challenge) throws GeneralSecurityException {
        if (session == null) {
            return new Response(0x6982);
        }
        Signature signature = Signature.getInstance("SHA256withECDSA", BC);
        signature.initSign(activeAuthenticationKey);
        signature.update(challenge);
        try {
            return new Response(Util.getRawECDSASignature(signature.sign(), 32), SW_OK);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
