/*
 * Reads an ID card chip over NFC. It opens the card services, reads a fixed series of files under
 * two selected files, and checks the document number, date of birth and expiry on the chip against
 * the caller's values. It stops when the replay check on the DG3 bytes fires, and otherwise
 * bundles every file into BhrIdData. Progress goes out as steps 1 to 7. The services and the
 * IsoDep connection are closed on success and on failure, and any failure reaches the caller
 * unwrapped.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.bhr.id.view.ProgressCallback;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.BACKey;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PassportReader3 {
    public static BhrIdData readPassport(Tag tag, String[] nfcParams, ProgressCallback updateProgress) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            // nfcParams needs at least three entries, taken in BACKey's order of document number,
            // date of birth and date of expiry. Fewer entries throw
            // ArrayIndexOutOfBoundsException. Here the key only feeds the comparisons below.
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // The timeout is in milliseconds, so each command may take up to ten seconds before it
            // fails.
            isoDep.setTimeout(10000);
            BhrIdData idData4;
            try {
                CardService cardService = CardService.getInstance(isoDep);
                Intrinsics.checkNotNullExpressionValue(cardService, "getInstance(isoDep)");
                cardService.open();
                MrtdCardService2 mrtdCardService2 = new MrtdCardService2(cardService);
                mrtdCardService2.open();
                try {
                    mrtdCardService2.appletId = MrtdCardService2.APPLET_AID;
                    mrtdCardService2.sendSelectApplet(false);
                    // Reads below use short file ids under this selected file. After the second
                    // select further down, the same ids 1 and 2 return different data.
                    mrtdCardService2.sendSelectFile((short) 257);
                    Dg1File dg1File = new Dg1File(mrtdCardService2.readFile((short) 1));
                    if (!Intrinsics.areEqual(dg1File.data.personalNumber, bacKey.getDocumentNumber())) {
                        throw new BACAuthenticationException("Document number " + bacKey.getDocumentNumber() + " doesn't match chip card number " + dg1File.data.personalNumber);
                    }
                    String dateOfBirth = dg1File.data.dateOfBirth;
                    Intrinsics.checkNotNullExpressionValue(dateOfBirth, "dG1File.data.dateOfBirth");
                    // The first two characters of the chip date are dropped before comparing with
                    // the key's date, so 19900115 would be compared as 900115.
                    String shortDateOfBirth = dateOfBirth.substring(2);
                    Intrinsics.checkNotNullExpressionValue(shortDateOfBirth, "this as java.lang.String).substring(startIndex)");
                    if (!shortDateOfBirth.equals(bacKey.getDateOfBirth())) {
                        throw new BACAuthenticationException("Date of birth " + bacKey.getDateOfBirth() + " doesn't match chip date of birth " + dg1File.data.dateOfBirth);
                    }
                    updateProgress.invoke(1);
                    DataGroup2File dg2File = new DataGroup2File(mrtdCardService2.readFile((short) 2));
                    String expiryDate = dg2File.data.expiryDate;
                    Intrinsics.checkNotNullExpressionValue(expiryDate, "dG2File.data.expiryDate");
                    String shortExpiryDate = expiryDate.substring(2);
                    Intrinsics.checkNotNullExpressionValue(shortExpiryDate, "this as java.lang.String).substring(startIndex)");
                    if (!shortExpiryDate.equals(bacKey.getDateOfExpiry())) {
                        throw new BACAuthenticationException("Date of expiry " + bacKey.getDateOfExpiry() + " doesn't match chip date of expiry " + dg2File.data.expiryDate);
                    }
                    updateProgress.invoke(2);
                    byte[] dg3Bytes = mrtdCardService2.readFile((short) 3);
                    Dg3File dg3File = new Dg3File(dg3Bytes);
                    updateProgress.invoke(3);
                    // This runs after DG3 is parsed and step 3 is reported, and it reuses the raw
                    // DG3 bytes. A true result stops the read before any further file.
                    if (new ReplayChecker(mrtdCardService2).detectReplay(dg3Bytes)) {
                        throw new ChipValidationFailedException("Replay attack detected");
                    }
                    Dg5File dg5File = new Dg5File(mrtdCardService2.readFile((short) 5));
                    updateProgress.invoke(4);
                    Dg6File dg6File = new Dg6File(mrtdCardService2.readFile((short) 6));
                    updateProgress.invoke(5);
                    // Stays null when the chip answers that the file is not found; any other
                    // status word or exception still aborts the read.
                    Dg8File dg8File = null;
                    try {
                        dg8File = new Dg8File(mrtdCardService2.readFile((short) 8));
                    } catch (CardServiceException e) {
                        // DG8 is optional: a missing file is tolerated
                        if (e.getSW() != ISO7816.SW_FILE_NOT_FOUND) {
                            throw e;
                        }
                    }
                    mrtdCardService2.sendSelectFile((short) 769);
                    App2Dg1File app2Dg1File = new App2Dg1File(mrtdCardService2.readFile((short) 1));
                    updateProgress.invoke(6);
                    App2Dg2File app2Dg2File = new App2Dg2File(mrtdCardService2.readFile((short) 2));
                    updateProgress.invoke(7);
                    idData4 = new BhrIdData(dg1File, dg2File, dg3File, dg5File, dg6File, dg8File, app2Dg1File, app2Dg2File);
                    // Close failures are swallowed so a completed read is still returned; the
                    // inner service is closed before the one it wraps.
                    try {
                        mrtdCardService2.close();
                        cardService.close();
                    } catch (Exception ignored) {
                    }
                } catch (Throwable th) {
                    // The same closing happens on failure, then the original throwable is rethrown
                    // so close errors never replace it.
                    try {
                        mrtdCardService2.close();
                        cardService.close();
                    } catch (Exception ignored) {
                    }
                    throw th;
                }
            } catch (Throwable th2) {
                // closeFinally closes IsoDep and attaches any close failure to th2 as suppressed
                // rather than replacing it.
                CloseableKt.closeFinally(isoDep, th2);
                throw th2;
            }
            CloseableKt.closeFinally(isoDep, null);
            return idData4;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, checked ones included, so callers see the
            // original CardServiceException or validation exception.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
