/*
 * Reads an ICAO travel document chip over NFC with JMRTD. It unlocks access with BAC and reads
 * EF.COM to learn which data groups exist. When DG15 is present it runs Active Authentication,
 * then reads DG1, DG2, the optional DG11 and DG12, and the SOD, returning their raw bytes in
 * SenIdData. Every card file stream, the passport service and the IsoDep connection are closed on
 * every exit path. A progress callback receives a running count after each file is read, and any
 * exception, checked or not, reaches the caller unchanged.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.sen.id.view.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.jmrtd.BACKey;
import org.jmrtd.CardServiceProtocolException;
import org.jmrtd.PassportService;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.protocol.AAResult;

public final class PassportReader2 {
    /**
     * One SecureRandom instance is reused across reads to generate Active Authentication
     * challenges.
     */
    public final SecureRandom random = new SecureRandom();

    /**
     * nfcParams must hold at least three entries; with fewer, building the key throws
     * ArrayIndexOutOfBoundsException.
     */
    public final SenIdData readPassport(Tag tag, String[] nfcParams, ProgressCallback progressCallback) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(progressCallback, "updateProgress");
            // JMRTD's BACKey takes the document number, date of birth and date of expiry in that
            // order, so nfcParams must follow the same order.
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // Each IsoDep transceive may wait up to 10000 ms before failing.
            isoDep.setTimeout(10000);
            Throwable isoDepError = null;
            try {
                // 256 is the maximum transceive length under secure messaging, and 224 is the
                // block size used for every file read below. The two flags enable short file
                // identifiers and MAC checking.
                PassportService passportService = new PassportService(CardService.getInstance(isoDep), 256, 224, true, true);
                passportService.open();
                try {
                    // The applet is selected without PACE, so BAC must set up secure messaging
                    // next, and every file read after this depends on it.
                    passportService.sendSelectApplet(false);
                    try {
                        passportService.doBAC(bacKey);
                    } catch (CardServiceProtocolException e) {
                        // 0x6985 / 0x6982: the chip rejected the access key
                        if (e.getSW() != -1 && (e.getSW() == 0x6985 || e.getSW() == 0x6982)) {
                            throw new BACAuthenticationException(e);
                        }
                        // Any other protocol error, including one with no status word (-1), is
                        // rethrown as is.
                        throw e;
                    }
                    // EF.COM lists the tags of the data groups on the chip, and only this list
                    // decides whether DG11, DG12 and DG15 are read.
                    CardFileInputStream comStream = passportService.getInputStream(PassportService.EF_COM, 224);
                    Intrinsics.checkNotNullExpressionValue(comStream, "idService.getInputStream\u2026e.EF_COM, MAX_BLOCK_SIZE)");
                    Throwable comError = null;
                    COMFile comFile;
                    try {
                        comFile = new COMFile(comStream);
                    } catch (Throwable error) {
                        comError = error;
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(comStream, comError);
                    }
                    ArrayList<Integer> dataGroups = new ArrayList<>();
                    int[] tagList = comFile.getTagList();
                    Intrinsics.checkNotNullExpressionValue(tagList, "comFile.tagList");
                    for (int fileTag : tagList) {
                        // Each file tag is converted to its data group number, so presence can be
                        // checked with plain numbers such as 15.
                        dataGroups.add(Integer.valueOf(LDSFileUtil.lookupDataGroupNumberByTag(fileTag)));
                    }
                    // Optional groups that are absent stay as empty arrays, not null, in the
                    // returned SenIdData.
                    byte[] dg15Bytes = new byte[0];
                    int progress = 0;
                    if (dataGroups.contains(15)) {
                        CardFileInputStream dg15Stream = passportService.getInputStream(PassportService.EF_DG15, 224);
                        Intrinsics.checkNotNullExpressionValue(dg15Stream, "idService.getInputStream\u2026.EF_DG15, MAX_BLOCK_SIZE)");
                        Throwable dg15Error = null;
                        try {
                            dg15Bytes = NetworkUtils.readAllBytes(dg15Stream);
                            Intrinsics.checkNotNullExpressionValue(dg15Bytes, "toByteArray(it)");
                        } catch (Throwable error) {
                            dg15Error = error;
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(dg15Stream, dg15Error);
                        }
                        // DG15 is parsed from the bytes already read, so the same bytes are both
                        // returned and used to obtain the public key.
                        ByteArrayInputStream dg15Input = new ByteArrayInputStream(dg15Bytes);
                        Throwable dg15InputError = null;
                        DG15File dg15File;
                        try {
                            dg15File = new DG15File(dg15Input);
                            progress++;
                            progressCallback.invoke(progress);
                        } catch (Throwable error) {
                            dg15InputError = error;
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(dg15Input, dg15InputError);
                        }
                        // Active Authentication: the chip signs a random challenge with the key published in DG15
                        byte[] challenge = new byte[8];
                        // A fresh 8-byte challenge is drawn for each read, so a response from an
                        // earlier session does not verify.
                        this.random.nextBytes(challenge);
                        // Only the challenge is passed in. The returned challenge and response are
                        // checked against the DG15 public key, and a mismatch stops the read with
                        // ChipValidationFailedException before any other group is read.
                        AAResult aaResult = passportService.doAA(null, null, null, challenge);
                        if (!ChipVerifier.verifySignature(dg15File.getPublicKey(), null, aaResult.getChallenge(), aaResult.getResponse())) {
                            throw new ChipValidationFailedException("Chip verification failed");
                        }
                    }
                    // DG1 and DG2 are read unconditionally, unlike the groups gated on the tag
                    // list.
                    CardFileInputStream dg1Stream = passportService.getInputStream(PassportService.EF_DG1, 224);
                    Intrinsics.checkNotNullExpressionValue(dg1Stream, "idService.getInputStream\u2026e.EF_DG1, MAX_BLOCK_SIZE)");
                    Throwable dg1Error = null;
                    byte[] dg1Bytes;
                    try {
                        dg1Bytes = NetworkUtils.readAllBytes(dg1Stream);
                        Intrinsics.checkNotNullExpressionValue(dg1Bytes, "toByteArray(it)");
                        // Progress counts the files read: with DG15, DG11 and DG12 all present the
                        // callback sees 1 to 6; with none of them it sees 1 (DG1), 2 (DG2) and 3
                        // (SOD).
                        progress++;
                        progressCallback.invoke(progress);
                    } catch (Throwable error) {
                        dg1Error = error;
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(dg1Stream, dg1Error);
                    }
                    CardFileInputStream dg2Stream = passportService.getInputStream(PassportService.EF_DG2, 224);
                    Intrinsics.checkNotNullExpressionValue(dg2Stream, "idService.getInputStream\u2026e.EF_DG2, MAX_BLOCK_SIZE)");
                    Throwable dg2Error = null;
                    byte[] dg2Bytes;
                    try {
                        dg2Bytes = NetworkUtils.readAllBytes(dg2Stream);
                        Intrinsics.checkNotNullExpressionValue(dg2Bytes, "toByteArray(it)");
                        progress++;
                        progressCallback.invoke(progress);
                    } catch (Throwable error) {
                        dg2Error = error;
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(dg2Stream, dg2Error);
                    }
                    byte[] dg11Bytes = new byte[0];
                    if (dataGroups.contains(11)) {
                        CardFileInputStream dg11Stream = passportService.getInputStream(PassportService.EF_DG11, 224);
                        Intrinsics.checkNotNullExpressionValue(dg11Stream, "idService.getInputStream\u2026.EF_DG11, MAX_BLOCK_SIZE)");
                        Throwable dg11Error = null;
                        try {
                            dg11Bytes = NetworkUtils.readAllBytes(dg11Stream);
                            Intrinsics.checkNotNullExpressionValue(dg11Bytes, "toByteArray(it)");
                            progress++;
                            progressCallback.invoke(progress);
                        } catch (Throwable error) {
                            dg11Error = error;
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(dg11Stream, dg11Error);
                        }
                    }
                    byte[] dg12Bytes = new byte[0];
                    if (dataGroups.contains(12)) {
                        CardFileInputStream dg12Stream = passportService.getInputStream(PassportService.EF_DG12, 224);
                        Intrinsics.checkNotNullExpressionValue(dg12Stream, "idService.getInputStream\u2026.EF_DG12, MAX_BLOCK_SIZE)");
                        Throwable dg12Error = null;
                        try {
                            dg12Bytes = NetworkUtils.readAllBytes(dg12Stream);
                            Intrinsics.checkNotNullExpressionValue(dg12Bytes, "toByteArray(it)");
                            progress++;
                            progressCallback.invoke(progress);
                        } catch (Throwable error) {
                            dg12Error = error;
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(dg12Stream, dg12Error);
                        }
                    }
                    CardFileInputStream sodStream = passportService.getInputStream(PassportService.EF_SOD, 224);
                    Intrinsics.checkNotNullExpressionValue(sodStream, "idService.getInputStream\u2026e.EF_SOD, MAX_BLOCK_SIZE)");
                    Throwable sodError = null;
                    byte[] sodBytes;
                    try {
                        sodBytes = NetworkUtils.readAllBytes(sodStream);
                        Intrinsics.checkNotNullExpressionValue(sodBytes, "toByteArray(it)");
                        // The SOD step reports progress + 1 without storing it, since no further
                        // step follows.
                        progressCallback.invoke(progress + 1);
                    } catch (Throwable error) {
                        sodError = error;
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(sodStream, sodError);
                    }
                    // The argument order is SOD, DG1, DG2, DG11, DG12, DG15, which differs from
                    // the read order.
                    return new SenIdData(sodBytes, dg1Bytes, dg2Bytes, dg11Bytes, dg12Bytes, dg15Bytes);
                } finally {
                    try {
                        passportService.close();
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable error) {
                isoDepError = error;
                throw error;
            } finally {
                // closeFinally closes the IsoDep connection. If the body threw, any failure while
                // closing is attached as suppressed instead of replacing the original error.
                CloseableKt.closeFinally(isoDep, isoDepError);
            }
        } catch (Throwable error) {
            // Every throwable, including checked ones from the card library, is rethrown unchanged
            // and without wrapping.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original object is
        // thrown; the method never returns normally.
        throw (T) thrown;
    }
}
