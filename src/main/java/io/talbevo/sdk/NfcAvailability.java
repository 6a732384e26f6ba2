/*
 * Reports whether the device has an NFC adapter; this answers whether the hardware is present, not
 * whether NFC is switched on.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.nfc.NfcAdapter;

public final class NfcAvailability {
    public static boolean isNfcAvailable(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        NfcAdapter instance = NfcAdapter.getDefaultAdapter(context);
        if (instance == null) {
            return false;
        }
        return true;
    }
}
