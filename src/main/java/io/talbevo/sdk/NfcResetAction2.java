/*
 * A no-argument callback bound to an NFCActivity from the driving-licence reader. invoke hands
 * work to the activity's UI thread through runOnUiThread. showTimeout asks a given activity to
 * show its force-reading timeout.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.nld.dl.view.NFCActivity;

public final class NfcResetAction2 extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    public NfcResetAction2(NFCActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void refreshUi() {
        NFCActivity activity = this.activity;
        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it,
        // so invoke is safe to call from a background thread.
        activity.runOnUiThread(new E6.c_2(activity, 6));
    }

    public static final void showTimeout(NFCActivity activity) {
        f7.j_2.e(activity, "this$0");
        activity.showForceReadingTimeout();
    }

    @Override
    public final Object invoke() {
        refreshUi();
        return Q6.n_2.a;
    }
}
