// Stand-in for a passport's chip (an ICAO 9303 eMRTD), the device that isn't here. It is made from a run's input, the
// MRZ data and a face image, and holds EF.COM, DG1 (MRZ), DG2 (face), DG11 (name of holder), DG14 (chip
// authentication key) and EF.SOD (hashes signed by a self-signed document signer), all built with JMRTD's own
// classes. It answers ISO 7816-4 APDUs: SELECT of the eMRTD applet, GET CHALLENGE and MUTUAL AUTHENTICATE (BAC with
// keys from the MRZ; a wrong key fails with 6300 and uses up the challenge), then 3DES secure messaging (SSC, DO87/85,
// DO97, DO99, DO8E), SELECT of an EF, READ BINARY by SFI, by offset and with odd INS (DO54), and chip authentication
// (MSE:Set KAT, ECDH with 3DES, which restarts secure messaging with new keys). A chip made with active authentication
// also holds DG15 (an RSA public key) and answers INTERNAL AUTHENTICATE with an ISO/IEC 9796-2 scheme 1 signature
// (SHA-1, partial message recovery) over the reader's challenge.
package stubs.nfc;

import net.sf.scuba.data.Gender;
import net.sf.scuba.tlv.TLVUtil;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.jmrtd.BACKey;
import org.jmrtd.Util;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.protocol.EACCAProtocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class PassportChip implements Chip {
    private static final Provider BC = Util.getBouncyCastleProvider();
    private static final byte[] APPLET_AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    private static final int SW_OK = 0x9000;

    private final SecureRandom random = new SecureRandom();
    private final byte[] appletAid;
    /** The files of the eMRTD applet by file identifier (EF.COM 011E, DG1 0101 … EF.SOD 011D). */
    protected final Map<Integer, byte[]> files = new TreeMap<>();
    private final SecretKey bacEnc;
    private final SecretKey bacMac;
    private PrivateKey chipAuthenticationKey;
    /** The RSA key of active authentication, or null on a chip without it. */
    private PrivateKey activeAuthenticationKey;
    /** Whether a command sent without secure messaging ends it (ICAO); a subclass's card may keep it. */
    protected boolean plainCommandEndsSecureMessaging = true;

    private boolean appletSelected;
    private byte[] challenge;
    private Session session;
    /** Keys that take over after the response to MSE:Set KAT has gone out under the old ones. */
    private Session nextSession;
    private int selectedFile = -1;

    /**
     * A chip for a TD3 passport. Dates are YYMMDD, names and codes as in the MRZ (surname, given names, three-letter
     * nationality and issuing state), gender "M", "F" or anything else for unspecified, the face a JPEG.
     */
    public PassportChip(String documentNumber, String dateOfBirth, String dateOfExpiry, String surname,
                        String givenNames, String nationality, String gender, String issuingState, byte[] faceJpeg) {
        this(documentNumber, dateOfBirth, dateOfExpiry, surname, givenNames, nationality, gender, issuingState, faceJpeg,
                false);
    }

    /** As above; with activeAuthentication the chip also holds DG15 and answers INTERNAL AUTHENTICATE. */
    public PassportChip(String documentNumber, String dateOfBirth, String dateOfExpiry, String surname,
                        String givenNames, String nationality, String gender, String issuingState, byte[] faceJpeg,
                        boolean activeAuthentication) {
        this(APPLET_AID, documentNumber, dateOfBirth, dateOfExpiry);
        try {
            Gender sex = "M".equals(gender) ? Gender.MALE : "F".equals(gender) ? Gender.FEMALE : Gender.UNSPECIFIED;
            MRZInfo mrz = new MRZInfo("P", issuingState, surname, givenNames, documentNumber, nationality, dateOfBirth,
                    sex, dateOfExpiry, "");

            int[] size = jpegSize(faceJpeg);
            FaceImageInfo face = new FaceImageInfo(sex, FaceImageInfo.EyeColor.UNSPECIFIED, 0,
                    FaceImageInfo.HAIR_COLOR_UNSPECIFIED, FaceImageInfo.EXPRESSION_UNSPECIFIED, new int[3], new int[3],
                    FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24,
                    FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM, 0, 0, new FaceImageInfo.FeaturePoint[0],
                    size[0], size[1], new ByteArrayInputStream(faceJpeg), faceJpeg.length,
                    FaceImageInfo.IMAGE_DATA_TYPE_JPEG);

            KeyPairGenerator ecGenerator = KeyPairGenerator.getInstance("EC", BC);
            ecGenerator.initialize(new ECGenParameterSpec("secp256r1"), random);
            KeyPair chipKeys = ecGenerator.generateKeyPair();
            chipAuthenticationKey = chipKeys.getPrivate();
            List<SecurityInfo> securityInfos = Arrays.asList(
                    new ChipAuthenticationInfo(ChipAuthenticationInfo.ID_CA_ECDH_3DES_CBC_CBC,
                            ChipAuthenticationInfo.VERSION_1),
                    new ChipAuthenticationPublicKeyInfo(chipKeys.getPublic()));

            Map<Integer, byte[]> groups = new LinkedHashMap<>();
            groups.put(1, new DG1File(mrz).getEncoded());
            groups.put(2, new DG2File(Collections.singletonList(new FaceInfo(Collections.singletonList(face))))
                    .getEncoded());
            String nameOfHolder = (mrz.getPrimaryIdentifier() + "<<" + mrz.getSecondaryIdentifier()).replace(' ', '<');
            groups.put(11, new DG11File(nameOfHolder, null, null, (String) null, null, null, null, null, null, null,
                    null, null, null).getEncoded());
            groups.put(14, new DG14File(securityInfos).getEncoded());
            KeyPair activeAuthenticationKeys = null;
            if (activeAuthentication) {
                KeyPairGenerator rsaGenerator = KeyPairGenerator.getInstance("RSA");
                rsaGenerator.initialize(1024, random);
                activeAuthenticationKeys = rsaGenerator.generateKeyPair();
                groups.put(15, new DG15File(activeAuthenticationKeys.getPublic()).getEncoded());
            }
            activeAuthenticationKey = activeAuthenticationKeys == null ? null : activeAuthenticationKeys.getPrivate();
            if (groups.get(2).length > 0xFFFF) {
                // Beyond 64 KB the reader's READ BINARY (odd INS, a two-byte offset in DO54) can't reach the end.
                throw new IllegalArgumentException("The face image makes DG2 larger than 64 KB");
            }

            Map<Integer, byte[]> hashes = new TreeMap<>();
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            for (Map.Entry<Integer, byte[]> group : groups.entrySet()) {
                hashes.put(group.getKey(), sha256.digest(group.getValue()));
                files.put(0x0100 + group.getKey(), group.getValue());
            }
            KeyPair signerKeys = ecGenerator.generateKeyPair();
            X509Certificate signer = selfSigned(signerKeys, issuingState, "Passport chip stand-in");
            files.put(0x011D, new SODFile("SHA-256", "SHA256withECDSA", hashes, signerKeys.getPrivate(), signer)
                    .getEncoded());
            int[] tags = activeAuthentication
                    ? new int[] {LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG, LDSFile.EF_DG11_TAG, LDSFile.EF_DG14_TAG,
                            LDSFile.EF_DG15_TAG}
                    : new int[] {LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG, LDSFile.EF_DG11_TAG, LDSFile.EF_DG14_TAG};
            files.put(0x011E, new COMFile("1.7", "4.0.0", tags).getEncoded());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot make a passport chip from this input", e);
        }
    }

    /**
     * A chip of another applet, opened with BAC under keys from these MRZ fields, whose files the subclass puts in
     * files.
     */
    protected PassportChip(byte[] appletAid, String documentNumber, String dateOfBirth, String dateOfExpiry) {
        this.appletAid = appletAid;
        try {
            byte[] seed = new BACKey(documentNumber, dateOfBirth, dateOfExpiry).getKey();
            bacEnc = Util.deriveKey(seed, Util.ENC_MODE);
            bacMac = Util.deriveKey(seed, Util.MAC_MODE);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot make BAC keys from this input", e);
        }
    }

    /** Spoils the SOD's signature (its last byte), as on a chip whose files its document signer did not sign. */
    public PassportChip withForgedSignature() {
        byte[] sod = files.get(0x011D);
        sod[sod.length - 1] ^= 1;
        return this;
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
                if (plainCommandEndsSecureMessaging) {
                    // A plain command ends secure messaging, and with it access to the files.
                    session = null;
                }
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
            byte[] wrapped = session.wrap(response, (plain.ins & 1) == 1);
            if (nextSession != null) {
                session = nextSession;
                nextSession = null;
            }
            return wrapped;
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
            case 0x22:
                return manageSecurityEnvironment(command);
            case 0x88:
                return internalAuthenticate(command.data);
            default:
                return new Response(0x6D00);
        }
    }

    /**
     * Active authentication: signs the reader's 8-byte challenge M2 as 6A || M1 || SHA-1(M1 || M2) || BC, with M1 random
     * bytes filling the modulus, under the chip's RSA key (raw RSA, ISO/IEC 9796-2 scheme 1).
     */
    private Response internalAuthenticate(byte[] data) throws GeneralSecurityException {
        if (activeAuthenticationKey == null) {
            return new Response(0x6D00);
        }
        if (data == null || data.length != 8) {
            return new Response(0x6700);
        }
        int length = (((java.security.interfaces.RSAKey) activeAuthenticationKey).getModulus().bitLength() + 7) / 8;
        byte[] m1 = new byte[length - 22];
        random.nextBytes(m1);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(m1);
        byte[] message = concat(new byte[] {0x6A}, m1, sha1.digest(data), new byte[] {(byte) 0xBC});
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, activeAuthenticationKey);
        return new Response(rsa.doFinal(message), SW_OK);
    }

    private Response select(Command command) {
        if (command.p1 == 0x04) {
            // Selecting the applet resets its security state, as on a card that was just powered up.
            appletSelected = Arrays.equals(command.data, appletAid);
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
            int fid = 0x0100 | (command.p1 & 0x1F);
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

    /** MSE:Set KAT (P1-P2 41A6) with the terminal's ephemeral key in DO91: chip authentication with ECDH and 3DES. */
    private Response manageSecurityEnvironment(Command command) throws GeneralSecurityException {
        if (session == null) {
            return new Response(0x6982);
        }
        if (command.p1 != 0x41 || command.p2 != 0xA6 || command.data.length < 3 || command.data[0] != (byte) 0x91) {
            return new Response(0x6A80);
        }
        int[] header = tlvHeader(command.data, 0);
        byte[] point = Arrays.copyOfRange(command.data, header[1], header[1] + header[2]);
        ECPrivateKey key = (ECPrivateKey) chipAuthenticationKey;
        PublicKey terminalKey = KeyFactory.getInstance("EC", BC)
                .generatePublic(new ECPublicKeySpec(Util.os2ECPoint(point), key.getParams()));
        byte[] secret = EACCAProtocol.computeSharedSecret("ECDH", terminalKey, key);
        nextSession = new Session(Util.deriveKey(secret, "DESede", 128, Util.ENC_MODE),
                Util.deriveKey(secret, "DESede", 128, Util.MAC_MODE), 0);
        return new Response(SW_OK);
    }

    /** The 3DES secure messaging of ICAO 9303-11 §9.8, from the chip's side. */
    static final class Session {
        private final SecretKey enc;
        private final SecretKey mac;
        private long ssc;

        Session(SecretKey enc, SecretKey mac, long ssc) {
            this.enc = enc;
            this.mac = mac;
            this.ssc = ssc;
        }

        /** The plain command inside a protected one, or null when its DO8E doesn't check out. */
        Command unwrap(Command command) throws GeneralSecurityException {
            ssc++;
            byte[] body = command.data;
            byte[] cryptogram = null;
            byte[] checksum = null;
            int le = 0;
            int macStart = -1;
            for (int i = 0; i < body.length; ) {
                int[] tlv = tlvHeader(body, i);
                byte[] value = Arrays.copyOfRange(body, tlv[1], tlv[1] + tlv[2]);
                if (tlv[0] == 0x87) {
                    cryptogram = Arrays.copyOfRange(value, 1, value.length);
                } else if (tlv[0] == 0x85) {
                    cryptogram = value;
                } else if (tlv[0] == 0x97) {
                    le = new BigInteger(1, value).intValue();
                    le = le == 0 ? (value.length == 1 ? 256 : 65536) : le;
                } else if (tlv[0] == 0x8E) {
                    checksum = value;
                    macStart = i;
                }
                i = tlv[1] + tlv[2];
            }
            if (checksum == null) {
                return null;
            }
            byte[] header = {command.cla, command.ins, (byte) command.p1, (byte) command.p2};
            byte[] input = concat(counter(), Util.pad(header, 8), Arrays.copyOf(body, macStart));
            if (!MessageDigest.isEqual(mac(mac, Util.pad(input, 8)), checksum)) {
                return null;
            }
            byte[] data = new byte[0];
            if (cryptogram != null) {
                try {
                    data = Util.unpad(crypt(Cipher.DECRYPT_MODE, enc, cryptogram));
                } catch (javax.crypto.BadPaddingException e) {
                    return null;
                }
            }
            return new Command(command.cla & 0xF3, command.ins, command.p1, command.p2, data, le);
        }

        /** DO87 (DO85 for an odd INS) with the data, DO99 with the status word, DO8E over both. */
        byte[] wrap(Response response, boolean oddIns) throws GeneralSecurityException {
            ssc++;
            byte[] dataObject = new byte[0];
            if (response.data.length > 0) {
                byte[] cryptogram = crypt(Cipher.ENCRYPT_MODE, enc, Util.pad(response.data, 8));
                dataObject = oddIns ? TLVUtil.wrapDO(0x85, cryptogram)
                        : TLVUtil.wrapDO(0x87, concat(new byte[] {0x01}, cryptogram));
            }
            byte[] statusObject = TLVUtil.wrapDO(0x99, status(response.sw));
            byte[] checksum = mac(mac, Util.pad(concat(counter(), dataObject, statusObject), 8));
            return concat(dataObject, statusObject, TLVUtil.wrapDO(0x8E, checksum), status(response.sw));
        }

        private byte[] counter() {
            return java.nio.ByteBuffer.allocate(8).putLong(ssc).array();
        }
    }

    /** A command APDU in short or extended form (ISO 7816-3 cases 1 to 4). */
    static final class Command {
        final byte cla;
        final byte ins;
        final int p1;
        final int p2;
        final byte[] data;
        /** Ne, the number of bytes expected: 0 when absent, 256 or 65536 for an Le of zero. */
        final int le;

        Command(int cla, byte ins, int p1, int p2, byte[] data, int le) {
            this.cla = (byte) cla;
            this.ins = ins;
            this.p1 = p1;
            this.p2 = p2;
            this.data = data;
            this.le = le;
        }

        static Command parse(byte[] apdu) {
            if (apdu == null || apdu.length < 4) {
                return null;
            }
            int n = apdu.length;
            byte[] data = new byte[0];
            int le = 0;
            if (n == 5) {
                le = apdu[4] == 0 ? 256 : apdu[4] & 0xFF;
            } else if (n > 5 && apdu[4] != 0) {
                int lc = apdu[4] & 0xFF;
                if (n != 5 + lc && n != 6 + lc) {
                    return null;
                }
                data = Arrays.copyOfRange(apdu, 5, 5 + lc);
                le = n == 6 + lc ? (apdu[n - 1] == 0 ? 256 : apdu[n - 1] & 0xFF) : 0;
            } else if (n == 7) {
                int value = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
                le = value == 0 ? 65536 : value;
            } else if (n > 7) {
                int lc = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
                if (lc == 0 || (n != 7 + lc && n != 9 + lc)) {
                    return null;
                }
                data = Arrays.copyOfRange(apdu, 7, 7 + lc);
                if (n == 9 + lc) {
                    int value = ((apdu[n - 2] & 0xFF) << 8) | (apdu[n - 1] & 0xFF);
                    le = value == 0 ? 65536 : value;
                }
            } else if (n != 4) {
                return null;
            }
            return new Command(apdu[0], apdu[1], apdu[2] & 0xFF, apdu[3] & 0xFF, data, le);
        }
    }

    static final class Response {
        final byte[] data;
        final int sw;

        Response(int sw) {
            this(new byte[0], sw);
        }

        Response(byte[] data, int sw) {
            this.data = data;
            this.sw = sw;
        }
    }

    /** Tag, start of the value and its length of the BER-TLV at offset (one-byte tags, lengths up to 82 xx xx). */
    static int[] tlvHeader(byte[] bytes, int offset) {
        int tag = bytes[offset] & 0xFF;
        int length = bytes[offset + 1] & 0xFF;
        int start = offset + 2;
        if (length > 0x80) {
            int count = length & 0x7F;
            length = new BigInteger(1, Arrays.copyOfRange(bytes, start, start + count)).intValue();
            start += count;
        }
        return new int[] {tag, start, length};
    }

    static byte[] crypt(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding", BC);
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 (retail MAC) over data already padded. */
    static byte[] mac(SecretKey key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("ISO9797Alg3Mac", BC);
        mac.init(key);
        return mac.doFinal(data);
    }

    static byte[] status(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Width and height from the JPEG's start-of-frame segment. */
    private static int[] jpegSize(byte[] jpeg) {
        for (int i = 2; i + 8 < jpeg.length && (jpeg[i] & 0xFF) == 0xFF; ) {
            int marker = jpeg[i + 1] & 0xFF;
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                return new int[] {((jpeg[i + 7] & 0xFF) << 8) | (jpeg[i + 8] & 0xFF),
                        ((jpeg[i + 5] & 0xFF) << 8) | (jpeg[i + 6] & 0xFF)};
            }
            i += 2 + (((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF));
        }
        throw new IllegalArgumentException("The face image is not a JPEG");
    }

    /** A document signer certificate that signs itself, issued in the document's issuing state by the organisation named. */
    static X509Certificate selfSigned(KeyPair keys, String issuingState, String organisation) throws Exception {
        X500Name name = new X500Name("C=" + issuingState + ",O=" + organisation + ",CN=Document Signer");
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
        generator.setSerialNumber(new ASN1Integer(now));
        generator.setIssuer(name);
        generator.setSubject(name);
        generator.setStartDate(new Time(new Date(now - 86_400_000L)));
        generator.setEndDate(new Time(new Date(now + 10 * 365 * 86_400_000L)));
        generator.setSignature(algorithm);
        generator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
        TBSCertificate tbs = generator.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withECDSA", BC);
        signature.initSign(keys.getPrivate());
        signature.update(tbs.getEncoded());
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(tbs);
        certificate.add(algorithm);
        certificate.add(new DERBitString(signature.sign()));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(new DERSequence(certificate).getEncoded()));
    }
}
