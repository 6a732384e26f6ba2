/*
 * Reads an ICAO travel-document chip over NFC with JMRTD and returns its raw files as TurIdData.
 * readPassport opens a PassportService on the tag's IsoDep, selects the applet, performs BAC with
 * the three nfcParams, then reads EF.COM to learn which data groups exist. When DG15 is listed, it
 * runs active authentication with a fresh random challenge checked against the DG15 public key.
 * DG1, DG2 and the SOD are always read; DG11 and DG12 only when listed. Each finished step reports
 * a running count to the progress listener, and the service and the tag connection are closed on
 * success and on failure.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.tur.id.view.ProgressListener;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.BACKey;
import org.jmrtd.CardServiceProtocolException;
import org.jmrtd.PassportService;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.protocol.AAResult;

public final class PassportChipReader {

    /**
     * Source of the active-authentication challenge, shared by all reads made through this
     * instance.
     */
    public final SecureRandom secureRandom = new SecureRandom();

    /**
     * nfcParams must hold at least three entries, which become the BAC key in order. With fewer,
     * an ArrayIndexOutOfBoundsException is thrown before the chip is touched. Every exception,
     * checked or not, leaves unchanged through sneakyThrow.
     */
    public final TurIdData readPassport(Tag tag, final String[] nfcParams, ProgressListener updateProgress) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // IsoDep timeouts are in milliseconds, so each chip command may take up to ten
            // seconds.
            isoDep.setTimeout(10000);

            Throwable throwable = null;
            try {
                // 224 is the same block size that is passed to every getInputStream call below.
                PassportService idService = new PassportService(CardService.getInstance(isoDep),
                        PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                        224,
                        true,
                        true);
                // The service must be open before any command is sent. The inner finally closes it
                // on every path that follows.
                idService.open();
                try {
                    // The applet is selected before BAC because BAC and all later file reads run
                    // against it.
                    idService.sendSelectApplet(false);
                    try {
                        idService.doBAC(bacKey);
                    } catch (CardServiceProtocolException e) {
                        // A status word of 0x6985 (27013) or 0x6982 (27010) is reported as
                        // rejected access keys. -1 means the card returned no status word. Every
                        // other failure is rethrown unchanged.
                        if (e.getSW() != -1 && (e.getSW() == ISO7816.SW_CONDITIONS_NOT_SATISFIED || e.getSW() == ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED)) {
                            throw new BACAuthenticationException(e);
                        }
                        throw e;
                    }
                    // EF.COM lists the tags of the data groups present on the chip. It is parsed
                    // completely before its stream is closed.
                    CardFileInputStream inputStream = idService.getInputStream(PassportService.EF_COM, 224);
                    Intrinsics.checkNotNullExpressionValue(inputStream, "idService.getInputStream…e.EF_COM, MAX_BLOCK_SIZE)");
                    COMFile comFile;
                    try {
                        comFile = new COMFile(inputStream);
                    } catch (Throwable t) {
                        // As with Kotlin's use, the stream is closed on both paths, and a failure
                        // while closing after an error is attached to that error instead of
                        // replacing it. The same pattern guards each file read below.
                        kotlin.io.CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                    ArrayList<Integer> dgList = new ArrayList<>();
                    int[] tagList = comFile.getTagList();
                    Intrinsics.checkNotNullExpressionValue(tagList, "comFile.tagList");
                    // Each tag becomes its data-group number, so dgList holds plain numbers such
                    // as 1, 2, 11 or 15, which the checks below test.
                    for (int dgTag : tagList) {
                        dgList.add(Integer.valueOf(LDSFileUtil.lookupDataGroupNumberByTag(dgTag)));
                    }

                    // Raw DG15 bytes. They stay an empty array when the chip has no DG15 and are
                    // returned that way in TurIdData.
                    byte[] bytes = new byte[0];
                    int progress;
                    // Without DG15 there is no public key, so active authentication is skipped and
                    // progress starts at 0 instead of 1.
                    if (!dgList.contains(15)) {
                        progress = 0;
                    } else {
                        CardFileInputStream dg15InputStream = idService.getInputStream(PassportService.EF_DG15, 224);
                        Intrinsics.checkNotNullExpressionValue(dg15InputStream, "idService.getInputStream….EF_DG15, MAX_BLOCK_SIZE)");
                        try {
                            // DG15 is buffered in full so the same bytes can be parsed here and
                            // also returned.
                            bytes = NetworkUtils.readAllBytes(dg15InputStream);
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(dg15InputStream, t);
                            throw t;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg15InputStream, null);
                        ByteArrayInputStream dg15Stream = new ByteArrayInputStream(bytes);
                        DG15File dg15File;
                        try {
                            dg15File = new DG15File(dg15Stream);
                            progress = 1;
                            updateProgress.invoke(progress);
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(dg15Stream, t);
                            throw t;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg15Stream, null);
                        // Active authentication with a random challenge
                        byte[] challenge = new byte[8];
                        // A new 8-byte random challenge on each read makes the chip sign fresh
                        // data, so a response from an earlier read cannot match.
                        secureRandom.nextBytes(challenge);
                        AAResult aaResult = idService.doAA(null, null, null, challenge);
                        // The chip's response is checked with the DG15 public key against the
                        // challenge it signed. A mismatch stops the read with
                        // ChipValidationFailedException before DG1 or any later group is read.
                        if (!ChipVerifier.verifySignature(dg15File.getPublicKey(), null, aaResult.getChallenge(), aaResult.getResponse())) {
                            throw new ChipValidationFailedException("Chip verification failed");
                        }
                    }

                    CardFileInputStream dg1InputStream = idService.getInputStream(PassportService.EF_DG1, 224);
                    Intrinsics.checkNotNullExpressionValue(dg1InputStream, "idService.getInputStream…e.EF_DG1, MAX_BLOCK_SIZE)");
                    byte[] dg1Bytes;
                    try {
                        dg1Bytes = NetworkUtils.readAllBytes(dg1InputStream);
                        Intrinsics.checkNotNullExpressionValue(dg1Bytes, "toByteArray(it)");
                        // Progress is a running count. With DG15, DG11 and DG12 all present the
                        // listener sees 1 through 6; with none of them it sees 1, 2, 3 (for DG1,
                        // DG2 and the SOD).
                        progress++;
                        updateProgress.invoke(progress);
                    } catch (Throwable t) {
                        kotlin.io.CloseableKt.closeFinally(dg1InputStream, t);
                        throw t;
                    }
                    kotlin.io.CloseableKt.closeFinally(dg1InputStream, null);

                    CardFileInputStream dg2InputStream = idService.getInputStream(PassportService.EF_DG2, 224);
                    Intrinsics.checkNotNullExpressionValue(dg2InputStream, "idService.getInputStream…e.EF_DG2, MAX_BLOCK_SIZE)");
                    byte[] dg2Bytes;
                    try {
                        dg2Bytes = NetworkUtils.readAllBytes(dg2InputStream);
                        Intrinsics.checkNotNullExpressionValue(dg2Bytes, "toByteArray(it)");
                        progress++;
                        updateProgress.invoke(progress);
                    } catch (Throwable t) {
                        kotlin.io.CloseableKt.closeFinally(dg2InputStream, t);
                        throw t;
                    }
                    kotlin.io.CloseableKt.closeFinally(dg2InputStream, null);

                    // DG11 and DG12 are optional. When a group is not listed, its array stays
                    // empty and no progress step is reported for it.
                    byte[] dg11Bytes = new byte[0];
                    if (dgList.contains(11)) {
                        CardFileInputStream dg11InputStream = idService.getInputStream(PassportService.EF_DG11, 224);
                        Intrinsics.checkNotNullExpressionValue(dg11InputStream, "idService.getInputStream….EF_DG11, MAX_BLOCK_SIZE)");
                        try {
                            dg11Bytes = NetworkUtils.readAllBytes(dg11InputStream);
                            Intrinsics.checkNotNullExpressionValue(dg11Bytes, "toByteArray(it)");
                            progress++;
                            updateProgress.invoke(progress);
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(dg11InputStream, t);
                            throw t;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg11InputStream, null);
                    }

                    byte[] dg12Bytes = new byte[0];
                    if (dgList.contains(12)) {
                        CardFileInputStream dg12InputStream = idService.getInputStream(PassportService.EF_DG12, 224);
                        Intrinsics.checkNotNullExpressionValue(dg12InputStream, "idService.getInputStream….EF_DG12, MAX_BLOCK_SIZE)");
                        try {
                            dg12Bytes = NetworkUtils.readAllBytes(dg12InputStream);
                            Intrinsics.checkNotNullExpressionValue(dg12Bytes, "toByteArray(it)");
                            progress++;
                            updateProgress.invoke(progress);
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(dg12InputStream, t);
                            throw t;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg12InputStream, null);
                    }

                    CardFileInputStream sodInputStream = idService.getInputStream(PassportService.EF_SOD, 224);
                    Intrinsics.checkNotNullExpressionValue(sodInputStream, "idService.getInputStream…e.EF_SOD, MAX_BLOCK_SIZE)");
                    byte[] sodBytes;
                    try {
                        sodBytes = NetworkUtils.readAllBytes(sodInputStream);
                        Intrinsics.checkNotNullExpressionValue(sodBytes, "toByteArray(it)");
                        // The SOD is the last step, so progress + 1 is reported without being
                        // stored.
                        updateProgress.invoke(progress + 1);
                    } catch (Throwable t) {
                        kotlin.io.CloseableKt.closeFinally(sodInputStream, t);
                        throw t;
                    }
                    kotlin.io.CloseableKt.closeFinally(sodInputStream, null);
                    // Argument order is SOD, DG1, DG2, DG11, DG12, DG15. Returning here runs the
                    // inner finally, so the service is closed after the object is built.
                    return new TurIdData(sodBytes, dg1Bytes, dg2Bytes, dg11Bytes, dg12Bytes, bytes);
                } finally {
                    try {
                        // The service is closed first and the IsoDep afterwards in the outer
                        // finally, so the protocol layer is released before the NFC connection.
                        idService.close();
                    } catch (Exception exception) {
                        // Errors while closing the service are ignored.
                    }
                }
            } catch (Throwable t) {
                // The failure is kept so that closeFinally on the IsoDep can attach any close
                // error to it.
                throwable = t;
                throw t;
            } finally {
                kotlin.io.CloseableKt.closeFinally(isoDep, throwable);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
