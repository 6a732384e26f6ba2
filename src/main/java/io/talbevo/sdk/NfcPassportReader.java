/*
 * Reads an ICAO-style identity chip over NFC and returns its raw data groups. readPassport builds
 * a BAC key from three strings and opens the tag as IsoDep with a 10-second timeout. It then
 * selects the applet, runs BAC and reads EF.COM to learn which data groups exist. When DG15 is
 * listed, it reads DG15 and runs active authentication before going on. It always reads DG1, DG2
 * and SOD, reads DG11 and DG12 only when listed, and packs the bytes into IdData. Every failure
 * leaves the method unchecked through sneakyThrow.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.dza.id.view.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.jmrtd.BACKey;
import org.jmrtd.CardServiceProtocolException;
import org.jmrtd.PassportService;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.protocol.AAResult;

public final class NfcPassportReader {

    /**
     * Shared by all calls on this instance; used only to fill the active-authentication challenge.
     */
    public final SecureRandom random = new SecureRandom();

    /**
     * nfcParams needs at least three entries, passed in order to jmrtd's BACKey as document
     * number, birth date and expiry date. A shorter array throws before the card is touched.
     * updateProgress receives a running count after each file is read.
     */
    public final IdData readPassport(Tag tag, String[] nfcParams, ProgressCallback updateProgress) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoCard = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoCard, "get(tag)");
            // IsoDep timeouts are in milliseconds, so each exchange with the card may take up to
            // 10 seconds.
            isoCard.setTimeout(10000);
            // Holds any failure so that closeFinally can close the IsoDep without the close error
            // hiding the first one.
            Throwable e = null;

            try {
                // Uses the library's normal transceive length and default block size; every later
                // file read uses the same block size.
                PassportService passportService = new PassportService(CardService.getInstance(isoCard), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, true, true);
                passportService.open();

                try {
                    // False tells the library that no PACE was done before, so the applet is
                    // selected for a BAC session.
                    passportService.sendSelectApplet(false);

                    try {
                        // BAC sets up the secure session that every later file read depends on, so
                        // it must come before EF.COM is read.
                        passportService.doBAC(bacKey);
                    } catch (CardServiceProtocolException protocolException) {
                        // Only status word 0x6985 or 0x6982 becomes a BACAuthenticationException.
                        // Any other SW, such as 0x6987, and a missing SW (-1) are rethrown as they are.
                        if (protocolException.getSW() == -1 ||
                                protocolException.getSW() != 0x6985 && protocolException.getSW() != 0x6982) {
                            throw protocolException;
                        }
                        throw new BACAuthenticationException(protocolException);
                    }

                    // EF.COM lists the tags of the data groups on the chip, which decide which
                    // optional groups are read below.
                    CardFileInputStream cardFileInputStream = passportService.getInputStream(PassportService.EF_COM, PassportService.DEFAULT_MAX_BLOCKSIZE);
                    Intrinsics.checkNotNullExpressionValue(cardFileInputStream, "idService.getInputStream…e.EF_COM, MAX_BLOCK_SIZE)");
                    Throwable e2 = null;
                    COMFile comFile;

                    try {
                        // The stream is closed right after parsing, whether or not COMFile throws.
                        comFile = new COMFile(cardFileInputStream);
                    } catch (Throwable failure) {
                        e2 = failure;
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(cardFileInputStream, e2);
                    }

                    // Example: a tag list of 0x61, 0x75 and 0x6F maps to data groups 1, 2 and 15,
                    // so only the DG15 branch among the optional ones runs.
                    List<Integer> dataGroups = new ArrayList<>();
                    int[] tagList = comFile.getTagList();
                    Intrinsics.checkNotNullExpressionValue(tagList, "comFile.tagList");
                    for (int dataGroupTag : tagList) {
                        dataGroups.add(LDSFileUtil.lookupDataGroupNumberByTag(dataGroupTag));
                    }
                    // An empty array, not null, stands for an absent group when IdData is built.
                    byte[] dg15Bytes = new byte[0];
                    // Counts finished file reads. Example with DG15, DG11 and DG12 present: the
                    // callback gets 1, 2, 3, 4, 5, 6; with none of them it gets 1, 2, 3.
                    int progress = 0;

                    // A chip whose EF.COM does not list DG15 skips active authentication entirely.
                    if (dataGroups.contains(15)) {
                        CardFileInputStream dg15InputStream = passportService.getInputStream(PassportService.EF_DG15, PassportService.DEFAULT_MAX_BLOCKSIZE);
                        Intrinsics.checkNotNullExpressionValue(dg15InputStream, "idService.getInputStream….EF_DG15, MAX_BLOCK_SIZE)");
                        Throwable e3 = null;

                        try {
                            dg15Bytes = NetworkUtils.readAllBytes(dg15InputStream);
                            Intrinsics.checkNotNullExpressionValue(dg15Bytes, "toByteArray(it)");
                        } catch (Throwable failure) {
                            e3 = failure;
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(dg15InputStream, e3);
                        }

                        // Parses a copy of the bytes from memory, so dg15Bytes stays available for
                        // IdData.
                        ByteArrayInputStream dg15BytesInputStream = new ByteArrayInputStream(dg15Bytes);
                        Throwable e4 = null;
                        DG15File dg15File;

                        try {
                            dg15File = new DG15File(dg15BytesInputStream);
                            updateProgress.invoke(++progress);
                        } catch (Throwable failure) {
                            e4 = failure;
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(dg15BytesInputStream, e4);
                        }

                        // Active authentication: the chip signs a random challenge with its DG15 key.
                        byte[] challenge = new byte[8];
                        random.nextBytes(challenge);

                        // Only the challenge is supplied; the other three arguments are passed as
                        // null.
                        AAResult aaResult = passportService.doAA(null, null, null, challenge);
                        // The check uses the DG15 public key against the challenge and the
                        // response that the chip returned. A false result ends the read before DG1
                        // is fetched.
                        if (!ChipVerifier.verifySignature(dg15File.getPublicKey(), null, aaResult.getChallenge(), aaResult.getResponse())) {
                            throw new ChipValidationFailedException("Chip verification failed");
                        }
                    }

                    // DG1 and DG2 are read whatever EF.COM lists, so a chip lacking either one
                    // makes the whole read fail.
                    CardFileInputStream dg1 = passportService.getInputStream(PassportService.EF_DG1, PassportService.DEFAULT_MAX_BLOCKSIZE);
                    Intrinsics.checkNotNullExpressionValue(dg1, "idService.getInputStream…e.EF_DG1, MAX_BLOCK_SIZE)");
                    Throwable e3 = null;

                    byte[] dg1Bytes;

                    try {
                        dg1Bytes = NetworkUtils.readAllBytes(dg1);
                        Intrinsics.checkNotNullExpressionValue(dg1Bytes, "toByteArray(it)");
                        updateProgress.invoke(++progress);
                    } catch (Throwable failure) {
                        e3 = failure;
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(dg1, e3);
                    }

                    CardFileInputStream dg2 = passportService.getInputStream(PassportService.EF_DG2, PassportService.DEFAULT_MAX_BLOCKSIZE);
                    Intrinsics.checkNotNullExpressionValue(dg2, "idService.getInputStream…e.EF_DG2, MAX_BLOCK_SIZE)");
                    // e3 is reused for each later stream and must be reset so an earlier failure
                    // is not passed to the next close.
                    e3 = null;

                    byte[] dg2Bytes;

                    try {
                        dg2Bytes = NetworkUtils.readAllBytes(dg2);
                        Intrinsics.checkNotNullExpressionValue(dg2Bytes, "toByteArray(it)");
                        updateProgress.invoke(++progress);
                    } catch (Throwable failure) {
                        e3 = failure;
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(dg2, e3);
                    }

                    byte[] dg11Bytes = new byte[0];

                    if (dataGroups.contains(11)) {
                        CardFileInputStream dg11InputStream = passportService.getInputStream(PassportService.EF_DG11, PassportService.DEFAULT_MAX_BLOCKSIZE);
                        Intrinsics.checkNotNullExpressionValue(dg11InputStream, "idService.getInputStream….EF_DG11, MAX_BLOCK_SIZE)");
                        e3 = null;

                        try {
                            dg11Bytes = NetworkUtils.readAllBytes(dg11InputStream);
                            Intrinsics.checkNotNullExpressionValue(dg11Bytes, "toByteArray(it)");
                            updateProgress.invoke(++progress);
                        } catch (Throwable failure) {
                            e3 = failure;
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(dg11InputStream, e3);
                        }
                    }

                    byte[] dg12Bytes = new byte[0];

                    if (dataGroups.contains(12)) {
                        CardFileInputStream dg12InputStream = passportService.getInputStream(PassportService.EF_DG12, PassportService.DEFAULT_MAX_BLOCKSIZE);
                        Intrinsics.checkNotNullExpressionValue(dg12InputStream, "idService.getInputStream….EF_DG12, MAX_BLOCK_SIZE)");
                        e3 = null;

                        try {
                            dg12Bytes = NetworkUtils.readAllBytes(dg12InputStream);
                            Intrinsics.checkNotNullExpressionValue(dg12Bytes, "toByteArray(it)");
                            updateProgress.invoke(++progress);
                        } catch (Throwable failure) {
                            e3 = failure;
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(dg12InputStream, e3);
                        }
                    }

                    CardFileInputStream sod = passportService.getInputStream(PassportService.EF_SOD, PassportService.DEFAULT_MAX_BLOCKSIZE);
                    Intrinsics.checkNotNullExpressionValue(sod, "idService.getInputStream…e.EF_SOD, MAX_BLOCK_SIZE)");
                    e3 = null;

                    byte[] sodBytes;

                    try {
                        sodBytes = NetworkUtils.readAllBytes(sod);
                        Intrinsics.checkNotNullExpressionValue(sodBytes, "toByteArray(it)");
                        // The last step reports progress + 1 without storing it, since no read
                        // follows.
                        updateProgress.invoke(progress + 1);
                    } catch (Throwable failure) {
                        e3 = failure;
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(sod, e3);
                    }

                    // Argument order is SOD, DG1, DG2, DG11, DG12, DG15; absent optional groups
                    // arrive as empty arrays.
                    IdData idData = new IdData(sodBytes, dg1Bytes, dg2Bytes, dg11Bytes, dg12Bytes, dg15Bytes);
                    return idData;
                } finally {
                    try {
                        // Runs on success and on failure, before the IsoDep itself is closed.
                        passportService.close();
                    } catch (Exception ignored) {
                        // Errors while closing the service are ignored.
                    }
                }
            } catch (Throwable e1) {
                e = e1;
                throw e1;
            } finally {
                // Closes the IsoDep after the service close, attaching any close error to the
                // recorded failure.
                CloseableKt.closeFinally(isoCard, e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only so the catch block has no
            // path that ends without a result.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original exception, checked or not,
        // leaves unchanged.
        throw (T) thrown;
    }
}
