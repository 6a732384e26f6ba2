/*
 * Reads an identity chip over NFC and returns the raw bytes of its data groups. readPassport opens
 * an IsoDep link, runs BAC with keys built from nfcParams, and reads EF.COM to learn which
 * optional groups exist. When DG14 is listed it runs chip authentication through
 * doChipAuthentication before any further reads. It then reads DG1, DG2, DG11 and DG12 when
 * listed, and SOD, and packs them into GhaIdData, calling the progress callback after each group.
 * Each stream, the service and the link are closed in reverse order on both paths, and any failure
 * leaves through rethrow.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.gha.id.view.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

public final class ChipReader {

    /**
     * nfcParams needs at least three entries, passed to BACKey in order as document number, date
     * of birth and date of expiry; fewer entries throw ArrayIndexOutOfBoundsException, which is
     * rethrown like any other failure.
     */
    public static GhaIdData readPassport(Tag tag, String[] nfcParams, ProgressCallback progressCallback) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(progressCallback, "updateProgress");
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // Every transceive may take up to 10000 ms before IsoDep gives up.
            isoDep.setTimeout(10000);
            GhaIdData ghaIdData;
            try {
                // Arguments are the maximum transceive length under secure messaging (256), the
                // maximum block size (224, reused by every getInputStream below), and flags
                // turning on short file identifiers and MAC checking.
                PassportService idService = new PassportService(CardService.getInstance(isoDep), 256, 224, true, true);
                idService.open();
                try {
                    // false tells the service that no PACE session came before, so the applet is
                    // selected without secure messaging; BAC must follow before any file can be
                    // read.
                    idService.sendSelectApplet(false);
                    try {
                        idService.doBAC(bacKey);
                    } catch (CardServiceProtocolException e) {
                        // Status words 0x6985 / 0x6982 are reported as a failed BAC
                        if (e.getSW() != -1 && (e.getSW() == ISO7816.SW_CONDITIONS_NOT_SATISFIED || e.getSW() == ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED)) {
                            throw new BACAuthenticationException(e);
                        }
                        // Any other status word, including -1 when none was recorded, is rethrown
                        // unchanged.
                        throw e;
                    }

                    // EF.COM is read first because its tag list decides below whether DG14, DG11
                    // and DG12 are read at all.
                    CardFileInputStream comStream = idService.getInputStream(PassportService.EF_COM, 224);
                    Intrinsics.checkNotNullExpressionValue(comStream, "idService.getInputStream\u2026e.EF_COM, MAX_BLOCK_SIZE)");
                    COMFile comFile;
                    try {
                        comFile = new COMFile(comStream);
                    } catch (Throwable th) {
                        // closeFinally closes the stream and keeps the parse failure as the
                        // primary exception, so a failing close cannot hide it.
                        CloseableKt.closeFinally(comStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(comStream, null);

                    ArrayList<Integer> dataGroups = new ArrayList<>();
                    int[] tagList = comFile.getTagList();
                    Intrinsics.checkNotNullExpressionValue(tagList, "comFile.tagList");
                    // Each COM tag is turned into its data group number, so a chip whose COM lists
                    // the DG14 tag gives 14 here.
                    for (int dataGroupTag : tagList) {
                        dataGroups.add(Integer.valueOf(LDSFileUtil.lookupDataGroupNumberByTag(dataGroupTag)));
                    }

                    // Absent groups stay as empty arrays, so GhaIdData always receives non-null
                    // arrays for DG11, DG12 and DG14.
                    byte[] dg14Bytes = new byte[0];
                    // Counts completed reads for the callback: with DG14, DG11 and DG12 all
                    // present it receives 1 to 6 in turn; with none of them it receives 1 for DG1,
                    // 2 for DG2 and 3 for SOD.
                    int progress = 0;
                    if (dataGroups.contains(Integer.valueOf(14))) {
                        CardFileInputStream dg14Stream = idService.getInputStream(PassportService.EF_DG14, 224);
                        Intrinsics.checkNotNullExpressionValue(dg14Stream, "idService.getInputStream\u2026.EF_DG14, MAX_BLOCK_SIZE)");
                        try {
                            // DG14 is read into memory once because its bytes are both returned in
                            // GhaIdData and parsed for chip authentication.
                            dg14Bytes = NetworkUtils.readAllBytes(dg14Stream);
                            Intrinsics.checkNotNullExpressionValue(dg14Bytes, "toByteArray(it)");
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(dg14Stream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(dg14Stream, null);

                        ByteArrayInputStream dg14Input = new ByteArrayInputStream(dg14Bytes);
                        DG14File dg14File;
                        try {
                            dg14File = new DG14File(dg14Input);
                            progress = 0 + 1;
                            progressCallback.invoke(progress);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(dg14Input, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(dg14Input, null);

                        try {
                            // Both a null result, meaning DG14 holds no matching key and info
                            // pair, and a card error during authentication end the read with
                            // ChipValidationFailedException before DG1 is requested.
                            if (doChipAuthentication(idService, dg14File) == null) {
                                throw new ChipValidationFailedException("Chip verification failed");
                            }
                        } catch (CardServiceException e) {
                            throw new ChipValidationFailedException("Chip verification failed");
                        }
                    }

                    // DG1 and DG2 are read whatever COM lists, so a chip without either fails here
                    // and the error is rethrown.
                    CardFileInputStream dg1Stream = idService.getInputStream(PassportService.EF_DG1, 224);
                    Intrinsics.checkNotNullExpressionValue(dg1Stream, "idService.getInputStream\u2026e.EF_DG1, MAX_BLOCK_SIZE)");
                    byte[] dg1Bytes;
                    try {
                        dg1Bytes = NetworkUtils.readAllBytes(dg1Stream);
                        Intrinsics.checkNotNullExpressionValue(dg1Bytes, "toByteArray(it)");
                        progress++;
                        progressCallback.invoke(progress);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(dg1Stream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(dg1Stream, null);

                    CardFileInputStream dg2Stream = idService.getInputStream(PassportService.EF_DG2, 224);
                    Intrinsics.checkNotNullExpressionValue(dg2Stream, "idService.getInputStream\u2026e.EF_DG2, MAX_BLOCK_SIZE)");
                    byte[] dg2Bytes;
                    try {
                        dg2Bytes = NetworkUtils.readAllBytes(dg2Stream);
                        Intrinsics.checkNotNullExpressionValue(dg2Bytes, "toByteArray(it)");
                        progress++;
                        progressCallback.invoke(progress);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(dg2Stream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(dg2Stream, null);

                    byte[] dg11Bytes = new byte[0];
                    // DG11 and DG12 are read only when COM lists them, and each bumps progress
                    // only when read.
                    if (dataGroups.contains(Integer.valueOf(11))) {
                        CardFileInputStream dg11Stream = idService.getInputStream(PassportService.EF_DG11, 224);
                        Intrinsics.checkNotNullExpressionValue(dg11Stream, "idService.getInputStream\u2026.EF_DG11, MAX_BLOCK_SIZE)");
                        try {
                            dg11Bytes = NetworkUtils.readAllBytes(dg11Stream);
                            Intrinsics.checkNotNullExpressionValue(dg11Bytes, "toByteArray(it)");
                            progress++;
                            progressCallback.invoke(progress);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(dg11Stream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(dg11Stream, null);
                    }

                    byte[] dg12Bytes = new byte[0];
                    if (dataGroups.contains(Integer.valueOf(12))) {
                        CardFileInputStream dg12Stream = idService.getInputStream(PassportService.EF_DG12, 224);
                        Intrinsics.checkNotNullExpressionValue(dg12Stream, "idService.getInputStream\u2026.EF_DG12, MAX_BLOCK_SIZE)");
                        try {
                            dg12Bytes = NetworkUtils.readAllBytes(dg12Stream);
                            Intrinsics.checkNotNullExpressionValue(dg12Bytes, "toByteArray(it)");
                            progress++;
                            progressCallback.invoke(progress);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(dg12Stream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(dg12Stream, null);
                    }

                    CardFileInputStream sodStream = idService.getInputStream(PassportService.EF_SOD, 224);
                    Intrinsics.checkNotNullExpressionValue(sodStream, "idService.getInputStream\u2026e.EF_SOD, MAX_BLOCK_SIZE)");
                    byte[] sodBytes;
                    try {
                        sodBytes = NetworkUtils.readAllBytes(sodStream);
                        Intrinsics.checkNotNullExpressionValue(sodBytes, "toByteArray(it)");
                        // SOD is read last; progress + 1 is reported but not stored, since no read
                        // follows.
                        progressCallback.invoke(progress + 1);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(sodStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(sodStream, null);

                    // Arguments go in the order SOD, DG1, DG2, DG11, DG12, DG14.
                    ghaIdData = new GhaIdData(sodBytes, dg1Bytes, dg2Bytes, dg11Bytes, dg12Bytes, dg14Bytes);
                } catch (Throwable th) {
                    try {
                        // Close errors are swallowed here so the original throwable is the one
                        // rethrown.
                        idService.close();
                    } catch (Exception ignored) {
                    }
                    throw th;
                }
                try {
                    idService.close();
                } catch (Exception ignored) {
                }
            } catch (Throwable th) {
                // Runs whether the service closed cleanly or not, so the NFC link is released on
                // failure as well.
                CloseableKt.closeFinally(isoDep, th);
                throw th;
            }
            CloseableKt.closeFinally(isoDep, null);
            return ghaIdData;
        } catch (Throwable th) {
            // Lets checked exceptions such as IOException or CardServiceException leave a method
            // that declares none; rethrow always throws, so this line never returns normally.
            throw rethrow(th);
        }
    }

    /**
     * Splits DG14's security infos into chip authentication infos and public key infos. For each
     * public key in DG14 order it takes the first info whose key id equals the key's id, or simply
     * the first info when the key has no id, and runs EAC-CA with the first pair found. Example: a
     * key with id 2 and infos with ids 1 and 2 picks the info with id 2. Returns null when no pair
     * matches.
     */
    public static EACCAResult doChipAuthentication(PassportService service, DG14File dg14File) throws CardServiceException {
        List<ChipAuthenticationInfo> chipAuthenticationInfos = new ArrayList<>();
        for (SecurityInfo securityInfo : dg14File.getSecurityInfos()) {
            if (securityInfo instanceof ChipAuthenticationInfo) {
                chipAuthenticationInfos.add((ChipAuthenticationInfo) securityInfo);
            }
        }
        List<ChipAuthenticationPublicKeyInfo> publicKeyInfos = new ArrayList<>();
        for (SecurityInfo securityInfo2 : dg14File.getSecurityInfos()) {
            if (securityInfo2 instanceof ChipAuthenticationPublicKeyInfo) {
                publicKeyInfos.add((ChipAuthenticationPublicKeyInfo) securityInfo2);
            }
        }
        for (ChipAuthenticationPublicKeyInfo chipAuthenticationPublicKeyInfo : publicKeyInfos) {
            BigInteger keyId = chipAuthenticationPublicKeyInfo.getKeyId();
            Iterator<ChipAuthenticationInfo> it = chipAuthenticationInfos.iterator();
            ChipAuthenticationInfo matchingInfo = null;
            while (it.hasNext()) {
                ChipAuthenticationInfo candidate = it.next();
                // An info with a null key id never matches a key that has an id, because
                // equals(null) is false.
                if (keyId == null || keyId.equals(candidate.getKeyId())) {
                    matchingInfo = candidate;
                    break;
                }
            }
            ChipAuthenticationInfo chipAuthenticationInfo = matchingInfo;
            if (chipAuthenticationInfo != null) {
                // Only the first matching pair is tried; if doEACCA throws, the exception
                // propagates and later keys are not attempted.
                return service.doEACCA(chipAuthenticationPublicKeyInfo.getKeyId(), chipAuthenticationInfo.getObjectIdentifier(), chipAuthenticationPublicKeyInfo.getObjectIdentifier(), chipAuthenticationPublicKeyInfo.getSubjectPublicKey());
            }
        }
        return null;
    }

    // Throws checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
