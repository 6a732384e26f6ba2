/*
 * Wraps an NFCActivity so that invoking this object posts a task onto that activity's UI thread.
 * The static cleanupActivity shows the activity's timeout dialog.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.tur.id.view.NFCActivity;

public final class NfcCleanupAction extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    public static final void cleanupActivity(NFCActivity activity) {
        f7.j_2.e(activity, "this$0");
        int i = NFCActivity.defaultValue;
        activity.showTimeoutDialog();
    }

    public final void runOnUi() {
        NFCActivity nfcActivity = this.activity;
        // The task is queued on the main thread, so invoke returns before it runs.
        nfcActivity.runOnUiThread(new L6.c_2(4, nfcActivity));
    }

    @Override
    public final Object invoke() {
        runOnUi();
        return Q6.n_2.a;
    }

    public NfcCleanupAction(NFCActivity activity) {
        super(0);
        this.activity = activity;
    }
}
