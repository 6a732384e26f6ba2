/*
 * Reads an electronic passport chip over NFC with JMRTD and returns its raw data groups.
 * readPassport opens the chip, runs BAC, and then reads EF.COM to learn which data groups exist.
 * If DG14 is listed, it is parsed and passed to doChipAuthentication, and reading goes on only if
 * that succeeds. DG1, DG2, DG11 and DG12 (when listed) and EF.SOD follow, and the listener
 * receives a rising step count after each file. rethrow lets every failure leave the method as the
 * original throwable.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.irq.id.view.ProgressListener;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.BACKey;
import org.jmrtd.CardServiceProtocolException;
import org.jmrtd.PassportService;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.protocol.EACCAResult;

public final class PassportReader {
    /**
     * nfcParams needs at least three entries, used in order as the BACKey's document number, date
     * of birth and date of expiry; with fewer, the method throws ArrayIndexOutOfBoundsException
     * before any chip I/O. The service and each stream are closed on both the success and the
     * failure paths.
     */
    public static IrqIdData readPassport(Tag tag, String[] nfcParams, ProgressListener updateProgress) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // The timeout is in milliseconds, so IsoDep waits up to 10 seconds for each exchange.
            isoDep.setTimeout(10000);
            Throwable isoDepError = null;
            try {
                // The arguments are a secure-messaging transceive length of 256, a block size of
                // 224 (reused by every getInputStream call below), SFI access on and MAC checking
                // on.
                PassportService idService = new PassportService(CardService.getInstance(isoDep), 256, 224, true, true);
                idService.open();
                IrqIdData irqIdData;
                try {
                    idService.sendSelectApplet(false);
                    try {
                        idService.doBAC(bacKey);
                    } catch (CardServiceProtocolException e) {
                        // Status words 0x6985 and 0x6982 (ISO 7816 conditions of use / security
                        // status not satisfied) become BACAuthenticationException. A value of
                        // -1 means no status word, and that error is rethrown unchanged.
                        if (e.getSW() != -1 && (e.getSW() == ISO7816.SW_CONDITIONS_NOT_SATISFIED || e.getSW() == ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED)) {
                            throw new BACAuthenticationException(e);
                        }
                        throw e;
                    }
                    CardFileInputStream comStream = idService.getInputStream(PassportService.EF_COM, 224);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(comStream, "idService.getInputStream\u2026e.EF_COM, MAX_BLOCK_SIZE)");
                    COMFile comFile;
                    try {
                        comFile = new COMFile(comStream);
                    } catch (Throwable streamError) {
                        // closeFinally closes the stream; if closing also fails, that failure is
                        // attached to streamError as suppressed, so the parse error is the one
                        // that propagates.
                        kotlin.io.CloseableKt.closeFinally(comStream, streamError);
                        throw streamError;
                    }
                    kotlin.io.CloseableKt.closeFinally(comStream, null);
                    ArrayList<Integer> files = new ArrayList<>();
                    int[] tagList = comFile.getTagList();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagList, "comFile.tagList");
                    for (int dataGroupTag : tagList) {
                        // Each tag becomes a data group number, so a chip listing DG1, DG2 and
                        // DG14 yields 1, 2 and 14, and the contains checks below test those
                        // numbers.
                        files.add(Integer.valueOf(LDSFileUtil.lookupDataGroupNumberByTag(dataGroupTag)));
                    }
                    // Stays empty when DG14 is absent, and that empty array is what IrqIdData
                    // receives; bytes2 and bytes3 follow the same rule for DG11 and DG12.
                    byte[] bytes = new byte[0];
                    // Example: with DG14, DG11 and DG12 all present, the listener sees 1 through
                    // 6; with none of them it sees 1 for DG1, 2 for DG2 and 3 for EF.SOD.
                    int step = 0;
                    if (files.contains(14)) {
                        CardFileInputStream dg14Stream = idService.getInputStream(PassportService.EF_DG14, 224);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg14Stream, "idService.getInputStream\u2026.EF_DG14, MAX_BLOCK_SIZE)");
                        try {
                            bytes = NetworkUtils.readAllBytes(dg14Stream);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(it)");
                        } catch (Throwable streamError) {
                            kotlin.io.CloseableKt.closeFinally(dg14Stream, streamError);
                            throw streamError;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg14Stream, null);
                        // The raw DG14 bytes are kept for the result, so parsing reads them
                        // through an in-memory stream and does not read the chip again.
                        ByteArrayInputStream dg14Input = new ByteArrayInputStream(bytes);
                        DG14File dg14;
                        try {
                            dg14 = new DG14File(dg14Input);
                            step = 0 + 1;
                            updateProgress.invoke(step);
                        } catch (Throwable streamError) {
                            kotlin.io.CloseableKt.closeFinally(dg14Input, streamError);
                            throw streamError;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg14Input, null);
                        // A null result and a CardServiceException both end the read with the same
                        // ChipValidationFailedException. This runs before DG1, so after a failure
                        // no further data group is read.
                        try {
                            if (doChipAuthentication(idService, dg14) == null) {
                                throw new ChipValidationFailedException("Chip verification failed");
                            }
                        } catch (CardServiceException e) {
                            throw new ChipValidationFailedException("Chip verification failed");
                        }
                    }
                    CardFileInputStream dg1Stream = idService.getInputStream(PassportService.EF_DG1, 224);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg1Stream, "idService.getInputStream\u2026e.EF_DG1, MAX_BLOCK_SIZE)");
                    byte[] dg1;
                    int step2;
                    try {
                        dg1 = NetworkUtils.readAllBytes(dg1Stream);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg1, "toByteArray(it)");
                        step2 = step + 1;
                        updateProgress.invoke(step2);
                    } catch (Throwable streamError) {
                        kotlin.io.CloseableKt.closeFinally(dg1Stream, streamError);
                        throw streamError;
                    }
                    kotlin.io.CloseableKt.closeFinally(dg1Stream, null);
                    CardFileInputStream dg2Stream = idService.getInputStream(PassportService.EF_DG2, 224);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg2Stream, "idService.getInputStream\u2026e.EF_DG2, MAX_BLOCK_SIZE)");
                    byte[] dg2;
                    int step3;
                    try {
                        dg2 = NetworkUtils.readAllBytes(dg2Stream);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg2, "toByteArray(it)");
                        step3 = step2 + 1;
                        updateProgress.invoke(step3);
                    } catch (Throwable streamError) {
                        kotlin.io.CloseableKt.closeFinally(dg2Stream, streamError);
                        throw streamError;
                    }
                    kotlin.io.CloseableKt.closeFinally(dg2Stream, null);
                    byte[] bytes2 = new byte[0];
                    if (files.contains(11)) {
                        CardFileInputStream dg11Stream = idService.getInputStream(PassportService.EF_DG11, 224);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg11Stream, "idService.getInputStream\u2026.EF_DG11, MAX_BLOCK_SIZE)");
                        try {
                            bytes2 = NetworkUtils.readAllBytes(dg11Stream);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes2, "toByteArray(it)");
                            // DG11 and DG12 share step3 so the count stays contiguous; for
                            // example, DG12 reports 3 when DG14 and DG11 are both absent.
                            step3++;
                            updateProgress.invoke(step3);
                        } catch (Throwable streamError) {
                            kotlin.io.CloseableKt.closeFinally(dg11Stream, streamError);
                            throw streamError;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg11Stream, null);
                    }
                    byte[] bytes3 = new byte[0];
                    if (files.contains(12)) {
                        CardFileInputStream dg12Stream = idService.getInputStream(PassportService.EF_DG12, 224);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dg12Stream, "idService.getInputStream\u2026.EF_DG12, MAX_BLOCK_SIZE)");
                        try {
                            bytes3 = NetworkUtils.readAllBytes(dg12Stream);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes3, "toByteArray(it)");
                            step3++;
                            updateProgress.invoke(step3);
                        } catch (Throwable streamError) {
                            kotlin.io.CloseableKt.closeFinally(dg12Stream, streamError);
                            throw streamError;
                        }
                        kotlin.io.CloseableKt.closeFinally(dg12Stream, null);
                    }
                    CardFileInputStream sodStream = idService.getInputStream(PassportService.EF_SOD, 224);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sodStream, "idService.getInputStream\u2026e.EF_SOD, MAX_BLOCK_SIZE)");
                    byte[] sod;
                    try {
                        sod = NetworkUtils.readAllBytes(sodStream);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sod, "toByteArray(it)");
                        // EF.SOD is always read last and reports one past the last step, without
                        // storing it in step3.
                        updateProgress.invoke(step3 + 1);
                    } catch (Throwable streamError) {
                        kotlin.io.CloseableKt.closeFinally(sodStream, streamError);
                        throw streamError;
                    }
                    kotlin.io.CloseableKt.closeFinally(sodStream, null);
                    // The arguments are in the order SOD, DG1, DG2, DG11, DG12, DG14, which
                    // differs from the order the files were read.
                    irqIdData = new IrqIdData(sod, dg1, dg2, bytes2, bytes3, bytes);
                } catch (Throwable serviceError) {
                    // Close errors are swallowed so they never replace serviceError; the success
                    // path below does the same, so a close failure cannot discard a result that
                    // has already been built.
                    try {
                        idService.close();
                    } catch (Exception e) {
                    }
                    throw serviceError;
                }
                try {
                    idService.close();
                } catch (Exception e) {
                }
                return irqIdData;
            } catch (Throwable error) {
                // Kept so the finally block can attach any failure to close isoDep to this error
                // instead of masking it; on success it stays null and isoDep is simply closed.
                isoDepError = error;
                throw error;
            } finally {
                kotlin.io.CloseableKt.closeFinally(isoDep, isoDepError);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as CardServiceException propagate unchanged, even though the
            // method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Splits DG14's security infos into chip-authentication infos and public-key infos. It then
     * walks the public keys in DG14 order and pairs each with the first CA info that has the same
     * key id. The first pairing found runs doEACCA, and its result is returned. With no public
     * keys or no pairing, it returns null and sends nothing to the chip. Example: public keys with
     * ids 1 and 2 and a single CA info with id 2 pair on the second key.
     */
    public static EACCAResult doChipAuthentication(PassportService passportService, DG14File dg14File) throws CardServiceException {
        ArrayList<ChipAuthenticationInfo> chipAuthInfos = new ArrayList<>();
        for (SecurityInfo securityInfo : dg14File.getSecurityInfos()) {
            if (securityInfo instanceof ChipAuthenticationInfo) {
                chipAuthInfos.add((ChipAuthenticationInfo) securityInfo);
            }
        }
        ArrayList<ChipAuthenticationPublicKeyInfo> publicKeyInfos = new ArrayList<>();
        for (SecurityInfo securityInfo : dg14File.getSecurityInfos()) {
            if (securityInfo instanceof ChipAuthenticationPublicKeyInfo) {
                publicKeyInfos.add((ChipAuthenticationPublicKeyInfo) securityInfo);
            }
        }
        for (ChipAuthenticationPublicKeyInfo chipAuthenticationPublicKeyInfo : publicKeyInfos) {
            BigInteger keyId = chipAuthenticationPublicKeyInfo.getKeyId();
            ChipAuthenticationInfo matchingInfo = null;
            for (ChipAuthenticationInfo chipAuthenticationInfo : chipAuthInfos) {
                // A public key without a key id pairs with the first CA info whatever that info's
                // id is. A CA info with a null id never matches a key that has an id, because
                // keyId.equals(null) is false.
                if (keyId == null || keyId.equals(chipAuthenticationInfo.getKeyId())) {
                    matchingInfo = chipAuthenticationInfo;
                    break;
                }
            }
            if (matchingInfo != null) {
                // The key id passed on is the public key's own and may be null; the other
                // arguments are the CA info's OID and the public key's OID and subject key.
                return passportService.doEACCA(chipAuthenticationPublicKeyInfo.getKeyId(), matchingInfo.getObjectIdentifier(), chipAuthenticationPublicKeyInfo.getObjectIdentifier(), chipAuthenticationPublicKeyInfo.getSubjectPublicKey());
            }
        }
        return null;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the original object is thrown as is;
        // the RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
