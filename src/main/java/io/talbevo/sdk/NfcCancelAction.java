/*
 * Holds an NFCActivity from the gha reader package. When invoke is called it has that activity
 * show its timeout dialog through runOnUiThread and returns Q6.n_2.a, and the dialog call is
 * queued unless invoke already runs on the UI thread.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.gha.id.view.NFCActivity;

public final class NfcCancelAction extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    public NfcCancelAction(NFCActivity nfcActivity) {
        super(0);
        this.activity = nfcActivity;
    }

    public final void restartOnUiThread() {
        NFCActivity nFCActivity = this.activity;
        nFCActivity.runOnUiThread(() -> restartNfcReader(nFCActivity));
    }

    public static final void restartNfcReader(NFCActivity nfcActivity) {
        nfcActivity.showTimeoutDialog();
    }

    @Override
    public final Object invoke() {
        restartOnUiThread();
        return Q6.n_2.a;
    }
}
