/*
 * Runs one UI step on a single NFCActivity, chosen by kind, by calling a static helper on
 * NfcReadCoroutine, NfcUiInvoker or NfcPostDataCoroutine with that activity.
 */
package app.nfc.ui;

import io.talbevo.sdk.NfcPostDataCoroutine;
import io.talbevo.sdk.NfcUiInvoker;
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity.NfcReadCoroutine;

// Runs the NFCActivity UI step selected by kind.
public final class NfcActionRunnable implements Runnable {
    public final int kind;
    public final NFCActivity activity;

    public NfcActionRunnable(int kind, NFCActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 use NfcReadCoroutine helpers, 4 uses NfcUiInvoker and 5 shows the done
        // state. Any other value, 6 or -1 included, calls finishWithResult.
        switch (this.kind) {
            case 0:
                NfcReadCoroutine.hideSpinner(this.activity);
                return;
            case 1:
                NfcReadCoroutine.showDataMismatchDialog(this.activity);
                return;
            case 2:
                NfcReadCoroutine.showSuccessView(this.activity);
                return;
            case 3:
                NfcReadCoroutine.hideProgressViews(this.activity);
                return;
            case 4:
                NfcUiInvoker.invokeOnActivity(this.activity);
                return;
            case 5:
                NfcPostDataCoroutine.showDoneState(this.activity);
                return;
            default:
                NfcPostDataCoroutine.finishWithResult(this.activity);
                return;
        }
    }
}
