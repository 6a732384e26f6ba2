/*
 * invoke takes no arguments and asks the stored NFCActivity to show its timeout dialog through
 * runOnUiThread, then returns Q6.n_2.a. On the UI thread the dialog call runs at once; from any
 * other thread it is queued, so invoke returns before the call runs.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.irq.id.view.NFCActivity;

public final class NfcAutoRestartAction extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    public NfcAutoRestartAction(NFCActivity nfcActivity) {
        super(0);
        this.activity = nfcActivity;
    }

    public final void restartOnUiThread() {
        NFCActivity nFCActivity = this.activity;
        nFCActivity.runOnUiThread(() -> restartNfcReader(nFCActivity));
    }

    public static void restartNfcReader(NFCActivity nfcActivity) {
        nfcActivity.showTimeoutDialog();
    }

    @Override
    public final Object invoke() {
        restartOnUiThread();
        return Q6.n_2.a;
    }
}
