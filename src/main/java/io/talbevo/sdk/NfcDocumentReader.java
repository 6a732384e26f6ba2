/*
 * Reads an identity card over NFC IsoDep into OmanIdData. It authenticates with BAC from three
 * caller strings, reads data groups 1, 2, 4 and 6, which must all be present, then 10, 11 and 13,
 * which may be absent, reporting progress after each file. Card services are opened in order and
 * closed in reverse in finally, and the IsoDep channel is closed on both success and failure. Any
 * throwable, checked or not, leaves the method unchanged through sneakyThrow.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.reader.omn.id.view.ProgressListener;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.BACKey;
import org.jmrtd.CardServiceProtocolException;

public final class NfcDocumentReader {
    public static OmanIdData readDocument(Tag tag, String[] nfcParams, ProgressListener progressListener) {
        try {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
            Intrinsics.checkNotNullParameter(progressListener, "updateProgress");
            // jmrtd's BACKey takes the document number, date of birth and date of expiry in that
            // order; nfcParams needs at least three entries, or this throws
            // ArrayIndexOutOfBoundsException.
            BACKey bacKey = new BACKey(nfcParams[0], nfcParams[1], nfcParams[2]);
            IsoDep isoDep = IsoDep.get(tag);
            Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
            // The timeout is in milliseconds and applies to each command sent to the card.
            isoDep.setTimeout(10000);
            OmanIdData omanIdData;
            try {
                CardService cardService = CardService.getInstance(isoDep);
                Intrinsics.checkNotNullExpressionValue(cardService, "getInstance(isoDep)");
                // The raw card service is opened before the wrapper built on it, and the applet is
                // selected and BAC completed before any readFile call.
                cardService.open();
                OmaniMrtdCardService omaniMrtdCardService = new OmaniMrtdCardService(cardService);
                omaniMrtdCardService.open();
                try {
                    omaniMrtdCardService.sendSelectApplet(false);
                    try {
                        omaniMrtdCardService.doBAC(bacKey);
                    } catch (CardServiceProtocolException e4) {
                        boolean isAuthError = true;
                        // A status word of -1 means the card returned none, so the exception is
                        // rethrown unchanged rather than treated as an authentication failure.
                        if (e4.getSW() != -1) {
                            // Only status word 27013 (0x6985) or 27010 (0x6982) becomes a
                            // BACAuthenticationException.
                            if (e4.getSW() != ISO7816.SW_CONDITIONS_NOT_SATISFIED) {
                                if (e4.getSW() != ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED) {
                                    isAuthError = false;
                                }
                            }
                            if (isAuthError) {
                                throw new BACAuthenticationException(e4);
                            }
                        }
                        throw e4;
                    }
                    Dg1FileParser dataGroup1 = new Dg1FileParser(omaniMrtdCardService.readFile((short) 1));
                    progressListener.invoke(1);
                    DG2File dG2File = new DG2File(omaniMrtdCardService.readFile((short) 2));
                    progressListener.invoke(2);
                    // progress counts finished steps. After the four required files it is 4.
                    int progress = 4;
                    Dg4File dG4File = new Dg4File(omaniMrtdCardService.readFile((short) 4));
                    progressListener.invoke(3);
                    DataGroup6File dataGroup6File = new DataGroup6File(omaniMrtdCardService.readFile((short) 6));
                    progressListener.invoke(4);
                    // the optional files may be missing on the card (status word 0x6A82)
                    Dg10File dataGroup10File = null;
                    // Whether an optional file is read or missing, its step adds one to the count,
                    // so a successful read always reports 1 through 7 in order. Any other card
                    // error aborts the whole read.
                    try {
                        dataGroup10File = new Dg10File(omaniMrtdCardService.readFile((short) 10));
                        progress = 5;
                        progressListener.invoke(5);
                    } catch (CardServiceException e) {
                        if (e.getSW() == ISO7816.SW_FILE_NOT_FOUND) {
                            progress++;
                            progressListener.invoke(progress);
                        } else {
                            throw e;
                        }
                    }
                    DG11File dataGroup11File = null;
                    try {
                        dataGroup11File = new DG11File(omaniMrtdCardService.readFile((short) 11));
                        progress++;
                        progressListener.invoke(progress);
                    } catch (CardServiceException e2) {
                        if (e2.getSW() == ISO7816.SW_FILE_NOT_FOUND) {
                            progress++;
                            progressListener.invoke(progress);
                        } else {
                            throw e2;
                        }
                    }
                    Dg13File dg13File = null;
                    try {
                        dg13File = new Dg13File(omaniMrtdCardService.readFile((short) 13));
                        progress++;
                        progressListener.invoke(progress);
                    } catch (CardServiceException e3) {
                        if (e3.getSW() == ISO7816.SW_FILE_NOT_FOUND) {
                            // Here progress is 6 after DG11, so both branches report 7.
                            progressListener.invoke(progress + 1);
                        } else {
                            throw e3;
                        }
                    }
                    // Missing optional files are passed on as null.
                    omanIdData = new OmanIdData(dataGroup1, dG2File, dG4File, dataGroup6File, dataGroup10File, dataGroup11File, dg13File);
                } finally {
                    // Errors from closing are swallowed so they cannot replace the result or the
                    // exception already in flight.
                    try {
                        omaniMrtdCardService.close();
                        cardService.close();
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Kotlin's closeFinally closes the IsoDep and, if that close fails, adds the
                    // failure to th as a suppressed exception before th is rethrown.
                    CloseableKt.closeFinally(isoDep, th);
                }
            }
            // On success the channel is closed with no cause, so a close failure here propagates
            // to the caller.
            CloseableKt.closeFinally(isoDep, null);
            return omanIdData;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this statement
            // be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
