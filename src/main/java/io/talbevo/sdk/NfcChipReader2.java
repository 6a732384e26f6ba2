/*
 * Reads a document chip over NFC in one blocking call. It opens an IsoDep link and an
 * MrtdCardService, selects the applet and sends the document number. It then reads three files and
 * checks the last one for replay before building SauIdData. updateProgress receives 1 to 4 in
 * order as steps finish, so a failure leaves progress at the last step reached. Checked exceptions
 * escape undeclared through sneakyThrow.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NfcChipReader2 {

    public static SauIdData readChip(Tag tag, String documentNumber, Function1<Integer, Unit> updateProgress) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(documentNumber, "documentNumber");
            Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // 10000 ms timeout for each exchange over the chip link.
            isoDep.setTimeout(10000);
            SauIdData idData3;
            try {
                CardService cardService = CardService.getInstance(isoDep);
                Intrinsics.checkNotNullExpressionValue(cardService, "getInstance(isoDep)");
                cardService.open();
                MrtdCardService mrtdCardService = new MrtdCardService(cardService);
                mrtdCardService.open();
                try {
                    mrtdCardService.sendSelectApplet(false);
                    try {
                        mrtdCardService.sendText(documentNumber);
                        updateProgress.invoke(1);
                    } catch (CardServiceException e) {
                        // status word 0x6982: security status not satisfied
                        if (e.getSW() == 27010) {
                            throw new BACAuthenticationException((Exception) e);
                        }
                        throw e;
                    }
                    mrtdCardService.sendBytes(MrtdCardService.emptyBytes);
                    updateProgress.invoke(2);
                    // Files 17 and 24 are required, so any failure reading them ends the read;
                    // only file 19 may be absent.
                    Dg11File dg11File = new Dg11File(mrtdCardService.readFile((short) 17));
                    Dg13File dg13File;
                    try {
                        dg13File = new Dg13File(mrtdCardService.readFile((short) 19));
                    } catch (CardServiceException e2) {
                        // status word 0x6A82: file not found, the file is optional
                        if (e2.getSW() != 27266) {
                            throw e2;
                        }
                        // When the file is absent, SauIdData receives null in its place.
                        dg13File = null;
                    }
                    updateProgress.invoke(3);
                    Dg18File dg18File = new Dg18File(mrtdCardService.readFile((short) 24));
                    updateProgress.invoke(4);
                    // The replay check runs on the content of the last file read, and a detected
                    // replay aborts before SauIdData is built.
                    if (new ReplayChecker(mrtdCardService).isReplay(dg18File.content)) {
                        throw new ChipValidationFailedException("Replay attack detected");
                    }
                    idData3 = new SauIdData(dg11File, dg13File, dg18File);
                } finally {
                    // The services close in reverse order of opening. Close errors are swallowed
                    // so they cannot hide the result or the original exception.
                    try {
                        mrtdCardService.close();
                        cardService.close();
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable th) {
                // On any failure the IsoDep link is closed with the throwable attached, so a close
                // error is added as suppressed instead of replacing it. The original is then
                // rethrown.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(isoDep, th);
                }
            }
            CloseableKt.closeFinally(isoDep, null);
            return idData3;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged while the
        // compiler infers an unchecked T at the call site. The return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
