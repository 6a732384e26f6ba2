/*
 * Reads identity data from an ID chip over NFC and returns it as a QatIdData. The method opens
 * IsoDep with a 10-second timeout, wraps the card service and selects the applet. It then takes
 * one of two layouts based on the applet version. Both layouts check the chip's document number
 * against nfcParams[0] before reading the photo, and they report progress in steps through
 * updateProgress. Version 1 uses five progress steps and the other layout uses four. The passport
 * service and the IsoDep link are closed whether the read succeeds or fails, and every Throwable
 * is rethrown unchecked.
 */
package io.talbevo.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.talbevo.sdk.core.exceptions.BACAuthenticationException;
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException;
import io.talbevo.sdk.reader.qat.id.view.NFCActivity;

import java.util.LinkedHashMap;

import net.sf.scuba.smartcards.CardService;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class NfcChipReader {
   public static QatIdData readChipData(Tag tag, String[] nfcParams, NFCActivity.ReadTask.ProgressUpdater updateProgress) {
      try {
         Intrinsics.checkNotNullParameter(tag, "tag");
         Intrinsics.checkNotNullParameter(nfcParams, "nfcParams");
         Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
         IsoDep isoDep = IsoDep.get(tag);
         Intrinsics.checkNotNullExpressionValue(isoDep, "get(tag)");
         // Each exchange with the tag may take up to 10000 ms before it times out.
         isoDep.setTimeout(10000);

         QatIdData result;
         try {
            CardService cardService = CardService.getInstance(isoDep);
            Intrinsics.checkNotNullExpressionValue(cardService, "getInstance(isoDep)");
            cardService.open();
            PassportCardService passportService = new PassportCardService(cardService);
            cardService.open();
            try {
               passportService.sendSelectApplet(false);
               // Selecting the applet fills in appVersion. Version 1 reads chunked files, and
               // every other value takes the single-file layout.
               int appVersion = passportService.appVersion;
               if (1 == appVersion) {
                  // Each chunked file is read in two parts: part 1 is the index and part 2 is the
                  // data. File 0 holds the identity fields and file 1 holds the photo.
                  byte[] infoIndexPart = passportService.readChunkedFile((short)0, (short)1);
                  updateProgress.invoke(1);
                  byte[] infoDataPart = passportService.readChunkedFile((short)0, (short)2);
                  updateProgress.invoke(2);
                  LinkedHashMap identityData = new DataGroupParser(infoIndexPart, infoDataPart).parseFields();
                  // A mismatch stops the read before any photo data is fetched. This includes the
                  // case where documentNumber is missing, since a null never equals nfcParams[0].
                  if (!Intrinsics.areEqual(identityData.get("documentNumber"), nfcParams[0])) {
                     String message = "Document number " + nfcParams[0] + " doesn't match chip card number " + (String)identityData.get("documentNumber");
                     throw new BACAuthenticationException(message);
                  }

                  updateProgress.invoke(3);
                  byte[] photoIndexPart = passportService.readChunkedFile((short)1, (short)1);
                  updateProgress.invoke(4);
                  byte[] photoDataPart = passportService.readChunkedFile((short)1, (short)2);
                  updateProgress.invoke(5);
                  Intrinsics.checkNotNullExpressionValue(infoIndexPart, "infoIndexPart");
                  Intrinsics.checkNotNullExpressionValue(infoDataPart, "infoDataPart");
                  Intrinsics.checkNotNullExpressionValue(photoIndexPart, "photoIndexPart");
                  Intrinsics.checkNotNullExpressionValue(photoDataPart, "photoDataPart");
                  // This layout carries no signature, so an empty array is passed.
                  byte[] signature = new byte[0];
                  result = new QatIdData(infoIndexPart, infoDataPart, photoIndexPart, photoDataPart, signature);
               } else {
                  // The whole identity file is read in one call and then split into an index part
                  // and a data part, using length bytes from its header.
                  byte[] fileData = passportService.readFile((short)4097);
                  updateProgress.invoke(1);
                  // The index length is built from bytes 2 and 1, in that order. The index is then
                  // copied starting at offset 1.
                  int infoIndexLength = ByteUtils.toInt(new byte[]{fileData[2], fileData[1]}, 2);
                  byte[] infoIndexPart = new byte[infoIndexLength];
                  System.arraycopy(fileData, 1, infoIndexPart, 0, infoIndexLength);
                  byte lengthHighByte = fileData[infoIndexLength + 3];
                  int dataOffset = infoIndexLength + 2;
                  int infoDataLength = ByteUtils.toInt(new byte[]{lengthHighByte, fileData[dataOffset]}, 2);
                  byte[] infoDataPart = new byte[infoDataLength];
                  System.arraycopy(fileData, dataOffset, infoDataPart, 0, infoDataLength);
                  LinkedHashMap identityData = new DataGroupParser(infoIndexPart, infoDataPart).parseFields();
                  if (!Intrinsics.areEqual(identityData.get("documentNumber"), nfcParams[0])) {
                     String message = "Document number " + nfcParams[0] + " doesn't match chip card number " + (String)identityData.get("documentNumber");
                     throw new BACAuthenticationException(message);
                  }

                  updateProgress.invoke(2);
                  byte[] photoFile = passportService.readFile((short)4098);
                  updateProgress.invoke(3);
                  // A replayed photo file ends the read with ChipValidationFailedException before
                  // its header is stripped.
                  if (new ReplayChecker(passportService).isReplay(photoFile)) {
                     throw new ChipValidationFailedException("Replay attack detected");
                  }

                  int photoHeaderLength = ByteUtils.toInt(new byte[]{photoFile[2], photoFile[1]}, 2);
                  // The photo bytes follow a header of photoHeaderLength plus one bytes. For
                  // example, a 1000-byte file with a header length of 20 yields 979 bytes, copied
                  // from offset 21.
                  int photoLength = photoFile.length - photoHeaderLength - 1;
                  byte[] photoDataPart = new byte[photoLength];
                  System.arraycopy(photoFile, photoHeaderLength + 1, photoDataPart, 0, photoLength);
                  byte[] signatureDataGroup = passportService.readFile((short)4099);
                  updateProgress.invoke(4);
                  // This layout has no separate photo index, so an empty array fills that slot.
                  // The signature group comes from file 4099.
                  byte[] photoIndexPart = new byte[0];
                  Intrinsics.checkNotNullExpressionValue(signatureDataGroup, "signatureDataGroup");
                  result = new QatIdData(infoIndexPart, infoDataPart, photoIndexPart, photoDataPart, signatureDataGroup);
               }
            } finally {
               try {
                  // Close failures are ignored, so they cannot replace the read result or the
                  // error already in flight.
                  passportService.close();
               } catch (Exception ignored) {
               }
            }
         } catch (Throwable e) {
            // IsoDep is closed on both paths. On failure, closeFinally attaches any close error to
            // the original error, which is then rethrown.
            CloseableKt.closeFinally(isoDep, e);
            throw e;
         }

         CloseableKt.closeFinally(isoDep, null);
         return result;
      } catch (Throwable e) {
         // Every failure, checked or not, leaves through sneakyThrow. sneakyThrow throws by
         // itself, so the outer throw is never reached.
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
