package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Checks a chip's Active Authentication answer: its signature over the challenge the reader sent.
 */
public final class ChipVerifier {

    private ChipVerifier() {
    }

    /**
     * With no signature algorithm the answer is an RSA signature with message recovery (ISO/IEC
     * 9796-2 scheme 1); with one (e.g. SHA256withECDSA) it is a plain ECDSA signature r || s.
     * Any malformed answer counts as not verified.
     */
    public static boolean verifySignature(PublicKey publicKey, String signatureAlgorithm, byte[] challenge, byte[] response) {
        if (publicKey == null || challenge == null || response == null) {
            return false;
        }
        try {
            if (signatureAlgorithm == null) {
                return verifyIso9796(publicKey, challenge, response);
            }
            Signature signature = Signature.getInstance(signatureAlgorithm);
            signature.initVerify(publicKey);
            signature.update(challenge);
            return signature.verify(toDer(response));
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    private static boolean verifyIso9796(PublicKey publicKey, byte[] challenge, byte[] response) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] plain = cipher.doFinal(response);
        int length = plain.length;
        if (length < 2 || (plain[0] & 0xC0) != 0x40) {
            return false;
        }
        // The trailer 0xBC means SHA-1; 0x??CC names the hash in its first byte.
        int trailerLength;
        String digestAlgorithm;
        if ((plain[length - 1] & 0xFF) == 0xBC) {
            trailerLength = 1;
            digestAlgorithm = "SHA-1";
        } else if ((plain[length - 1] & 0xFF) == 0xCC) {
            trailerLength = 2;
            switch (plain[length - 2] & 0xFF) {
                case 0x33: digestAlgorithm = "SHA-1"; break;
                case 0x34: digestAlgorithm = "SHA-256"; break;
                case 0x35: digestAlgorithm = "SHA-512"; break;
                case 0x36: digestAlgorithm = "SHA-384"; break;
                case 0x38: digestAlgorithm = "SHA-224"; break;
                default: return false;
            }
        } else {
            return false;
        }
        MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
        int digestEnd = length - trailerLength;
        int digestStart = digestEnd - digest.getDigestLength();
        if (digestStart < 1) {
            return false;
        }
        // The recoverable part of the message M1 sits between the header byte and the digest.
        digest.update(Arrays.copyOfRange(plain, 1, digestStart));
        digest.update(challenge);
        return MessageDigest.isEqual(digest.digest(), Arrays.copyOfRange(plain, digestStart, digestEnd));
    }

    /** r || s (two halves of equal length) as the DER SEQUENCE of two INTEGERs that Signature reads. */
    private static byte[] toDer(byte[] rawSignature) {
        int half = rawSignature.length / 2;
        byte[] r = new BigInteger(1, Arrays.copyOfRange(rawSignature, 0, half)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rawSignature, half, rawSignature.length)).toByteArray();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeTlv(body, 0x02, r);
        writeTlv(body, 0x02, s);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTlv(out, 0x30, body.toByteArray());
        return out.toByteArray();
    }

    private static void writeTlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        if (value.length < 0x80) {
            out.write(value.length);
        } else if (value.length < 0x100) {
            out.write(0x81);
            out.write(value.length);
        } else {
            out.write(0x82);
            out.write(value.length >> 8);
            out.write(value.length);
        }
        out.write(value, 0, value.length);
    }
}
