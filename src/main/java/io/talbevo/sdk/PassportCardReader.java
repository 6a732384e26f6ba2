/*
 * Reads files from an NFC chip and returns them only when the chip's signature check passes.
 * readCard opens an IsoDep link and a ChipSession, selects the applet, authenticates with a key
 * built from the MRZ, and reads file 0x0D for a public key. It then sends a fresh random challenge
 * and verifies the chip's response against that key. On success it reads six more files and packs
 * them with the earlier ones into NldDLData; otherwise it throws ChipValidationFailedException.
 * The session and the IsoDep link are closed on every path.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.SecureRandom;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.jmrtd.CardServiceProtocolException;
import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.protocol.AAResult;

public final class PassportCardReader {

    /**
     * One generator per reader, supplying the 8-byte challenge for each readCard call.
     */
    public final SecureRandom random = new SecureRandom();

    public final NldDLData readCard(Tag tag, String mrz, String cardGeneration, ProgressCallback updateProgress) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(mrz, "mrz");
        Intrinsics.checkNotNullParameter(cardGeneration, "cardGeneration");
        Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
        IsoDep isoDep = IsoDep.get(tag);
        Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
        // Each command exchange may take up to 10000 ms before IsoDep times out.
        isoDep.setTimeout(10000);
        // The IsoDep link is closed by closeFinally at the very end, after the session, whatever
        // the outcome.
        Closeable it = isoDep;
        Throwable err = null;
        try {
            // CardService.getInstance wraps the IsoDep link; ChipSession works over that service
            // and is opened before any command is sent.
            CardService cardService = CardService.getInstance(isoDep);
            // Reports the sequence number of each exchanged command to the caller's progress
            // callback.
            cardService.addAPDUListener(event -> {
                updateProgress.invoke(event.getSequenceNumber());
            });
            ChipSession dlService = new ChipSession(cardService);
            dlService.open();
            try {
                try {
                    dlService.sendSelectApplet(false);
                    try {
                        // The BAC key spec is built from the whole mrz string as passed in.
                        dlService.doBAC(new BacKeySpec(mrz));
                    } catch (CardServiceProtocolException ex) {
                        // Only a status word equal to 0x6985 or 0x6982 becomes
                        // BACAuthenticationException. -1 means no status word,
                        // and those failures are rethrown unchanged.
                        if (ex.getSW() != -1 && (ex.getSW() == 0x6985 || ex.getSW() == 0x6982))
                            throw new BACAuthenticationException(ex);
                        throw ex;
                    }
                    // File 0x0D is read fully into memory, and its card stream is closed before
                    // anything parses it; the public key used for verification comes from this
                    // file.
                    CardFileInputStream stream14 = dlService.getInputStream((short) 0x0D, 0xDF);
                    Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                    Closeable closeable = stream14;
                    byte[] bytes;
                    Throwable throwable = null;
                    try {
                        bytes = NetworkUtils.readAllBytes(stream14);
                        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                    } catch (Throwable throwable2) {
                        throwable = throwable2;
                        throw throwable;
                    } finally {
                        // closeFinally closes the stream and, if a throwable was recorded, adds
                        // any close failure to it as suppressed instead of replacing it.
                        CloseableKt.closeFinally(closeable, throwable);
                    }
                    byte[] readData13 = bytes;
                    // Dg14FileParser works on an in-memory copy, and that copy is closed by
                    // closeFinally once the parser's constructor returns or throws.
                    Closeable memoryStream14 = new ByteArrayInputStream(readData13);
                    Dg14FileParser dg14FileParser;
                    throwable = null;
                    try {
                        dg14FileParser = new Dg14FileParser((InputStream) memoryStream14);
                    } catch (Throwable throwable3) {
                        throwable = throwable3;
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(memoryStream14, throwable);
                    }
                    boolean isAuthenticated = false;
                    byte[] challenge;
                    AAResult aaResult;
                    // cardGeneration must be a decimal number, or parseInt throws
                    // NumberFormatException. Only "1" gives step 1; "2" gives 2 and any other
                    // number, such as "3", gives 0, and both of those take the file 0x0E branch.
                    int generation = Integer.parseInt(cardGeneration);
                    int step = generation == 1 ? 1 : generation == 2 ? 2 : 0;
                    byte[] readData14 = null;
                    // A fresh 8-byte random challenge for each read; the same array is later
                    // checked against the chip's response.
                    challenge = new byte[8];
                    random.nextBytes(challenge);
                    // AA
                    aaResult = dlService.doAA(null, null, null, challenge);
                    if (step != 1) {
                        // File 0x0E is read and parsed the same way, with Dg15FileParser supplying
                        // the security infos.
                        stream14 = dlService.getInputStream((short) 0x0E, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026IZE\n                    )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                        } catch (Throwable throwable4) {
                            throwable = throwable4;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        readData14 = bytes;
                        memoryStream14 = new ByteArrayInputStream(readData14);
                        Dg15FileParser dg15FileParser;
                        throwable = null;
                        try {
                            dg15FileParser = new Dg15FileParser((InputStream) memoryStream14);
                        } catch (Throwable throwable5) {
                            throwable = throwable5;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(memoryStream14, throwable);
                        }

                        ActiveAuthenticationInfo securityInfo = null;
                        // Takes the first ActiveAuthenticationInfo among file 0x0E's security
                        // infos; checkNotNull throws if there is none.
                        for (final SecurityInfo securityInfo1 : dg15FileParser.securityInfos) {
                            if (securityInfo1 instanceof ActiveAuthenticationInfo) {
                                securityInfo = (ActiveAuthenticationInfo) securityInfo1;
                                break;
                            }
                        }
                        Intrinsics.checkNotNull(securityInfo);
                        // Turns the signature algorithm OID into its mnemonic name, which only the
                        // second verify call below uses.
                        String signatureAlg = ActiveAuthenticationInfo.lookupMnemonicByOID(securityInfo.getSignatureAlgorithmOID());

                        // Verification uses the 0x0D public key, the challenge sent above and the
                        // chip's response bytes.
                        PublicKey publicKey = dg14FileParser.publicKey;
                        byte[] response = aaResult.getResponse();
                        // In either branch, if neither capability check holds, isAuthenticated
                        // stays false and the method ends in ChipValidationFailedException.
                        if (ChipCapabilities.isSupported(1, 2)) {
                            isAuthenticated = ChipVerifier.verifySignature(publicKey, null, challenge, response);
                        } else if (ChipCapabilities.isSupported(2, 2)) {
                            isAuthenticated = ChipVerifier.verifySignature(publicKey, signatureAlg, challenge, response);
                        }
                    } else {
                        // Generation 1 skips file 0x0E: both possible calls verify with a null
                        // algorithm name, and readData14 stays null.
                        byte[] response = aaResult.getResponse();
                        PublicKey publicKey = dg14FileParser.publicKey;
                        if (ChipCapabilities.isSupported(1, 1))
                            isAuthenticated = ChipVerifier.verifySignature(publicKey, null, challenge, response);
                        else if (ChipCapabilities.isSupported(2, 1))
                            isAuthenticated = ChipVerifier.verifySignature(publicKey, null, challenge, response);
                    }
                    // The remaining files are read only after verification passes, in the order
                    // 30, 1, 5, 6, 12, 29.
                    if (isAuthenticated) {
                        stream14 = dlService.getInputStream((short) 30, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable6) {
                            throwable = throwable6;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData30 = bytes;
                        stream14 = dlService.getInputStream((short) 1, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable7) {
                            throwable = throwable7;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData01 = bytes;
                        stream14 = dlService.getInputStream((short) 5, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable8) {
                            throwable = throwable8;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData05 = bytes;
                        stream14 = dlService.getInputStream((short) 6, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable9) {
                            throwable = throwable9;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData06 = bytes;
                        stream14 = dlService.getInputStream((short) 12, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable10) {
                            throwable = throwable10;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData12 = bytes;
                        stream14 = dlService.getInputStream((short) 29, 0xDF);
                        Intrinsics.checkNotNullExpressionValue(stream14, "dlService.getInputStream\u2026OCKSIZE\n                )");
                        closeable = stream14;
                        try {
                            bytes = NetworkUtils.readAllBytes(stream14);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable throwable11) {
                            throwable = throwable11;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(closeable, throwable);
                        }
                        byte[] readData29 = bytes;

                        // The argument order differs from the read order: 30, then 29, then 1, 5,
                        // 6 and 12, then the bytes of files 0x0D and 0x0E.
                        return new NldDLData(readData30, readData29, readData01, readData05, readData06, readData12, readData13, readData14);
                    } else {
                        // Reached when verification fails, after the challenge exchange but before
                        // any of the six later files are read.
                        throw new ChipValidationFailedException("Chip verification failed");
                    }
                } finally {
                    try {
                        // A failure to close the session is ignored, so it cannot replace the
                        // returned data or an exception already on its way out.
                        dlService.close();
                    } catch (Exception ex) {
                        // swallow
                    }
                }
            } catch (Throwable throwable13) {
                // Records the throwable so the outer handler and closeFinally both see it.
                err = throwable13;
                throw err;
            }
        } catch (Throwable throwable14) {
            err = throwable14;
            // sneakyThrow rethrows the original throwable unchanged, checked or not, while the
            // recorded err lets closeFinally attach any IsoDep close failure to it as suppressed.
            throw sneakyThrow(err);
        } finally {
            CloseableKt.closeFinally(it, err);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
