package io.talbevo.sdk;

import io.talbevo.sdk.reader.sen.id.view.NFCActivity;

/**
 * Same shape as the reset action, but bound to the NFCActivity from the sen package. Invoking it
 * posts a K6.c_2 runnable to the UI thread and returns Q6.n_2.a. restartNfc shows that activity's
 * timeout dialog.
 */
public final class NfcRestartAction extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    @Override
    public final Object invoke() {
        postToUiThread();
        return Q6.n_2.a;
    }

    public final void postToUiThread() {
        NFCActivity nfcActivity = this.activity;
        nfcActivity.runOnUiThread(new K6.c_2(4, nfcActivity));
    }

    public static final void restartNfc(NFCActivity nfcActivity) {
        f7.j_2.e(nfcActivity, "this$0");
        nfcActivity.showTimeoutDialog();
    }

    public NfcRestartAction(NFCActivity nfcActivity) {
        super(0);
        activity = nfcActivity;
    }
}
