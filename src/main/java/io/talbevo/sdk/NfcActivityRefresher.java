/*
 * Bound to one NFC activity: invoke schedules a task on that activity's UI thread through
 * runOnUiThread and returns at once, while the static refreshActivity calls showTimeoutDialog on
 * the activity passed in.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.dza.id.view.NFCActivity;

public final class NfcActivityRefresher extends f7.l_2 implements e7.a_2 {
    public final NFCActivity activity;

    public final void postRefresh() {
        this.activity.runOnUiThread(new B6.c_2(6, this.activity));
    }

    @Override
    public final Object invoke() {
        postRefresh();
        return Q6.n_2.a;
    }

    public static final void refreshActivity(NFCActivity this_r) {
        f7.j_2.e(this_r, "this$0");
        this_r.showTimeoutDialog();
    }

    public NfcActivityRefresher(NFCActivity nFCActivity) {
        super(0);
        this.activity = nFCActivity;
    }

}
