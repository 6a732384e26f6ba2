// Stand-in for the chip of a Dutch driving licence (second generation): the licence applet (ISO/IEC 18013-3), BAC
// with keys from the licence's MRZ, 3DES secure messaging, its files by identifier and Active Authentication (ECDSA).
// Hand it to ChipTags.tagFor to hold it to the phone.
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
import org.jmrtd.lds.ActiveAuthenticationInfo;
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
            X509Certificate signer = selfSigned(signerKeys, "NLD");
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

    /** The 3DES secure messaging of ICAO 9303-11 §9.8, from the chip's side. */
    private static final class Session {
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
    private static final class Command {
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

    private static final class Response {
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
    private static int[] tlvHeader(byte[] bytes, int offset) {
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

    private static byte[] crypt(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding", BC);
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 (retail MAC) over data already padded. */
    private static byte[] mac(SecretKey key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("ISO9797Alg3Mac", BC);
        mac.init(key);
        return mac.doFinal(data);
    }

    private static byte[] status(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A document signer certificate that signs itself, issued in the licence's issuing state. */
    private static X509Certificate selfSigned(KeyPair keys, String issuingState) throws Exception {
        X500Name name = new X500Name("C=" + issuingState + ",O=Licence chip stand-in,CN=Document Signer");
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
