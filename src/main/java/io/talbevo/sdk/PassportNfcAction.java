/*
 * A no-argument function that, when invoked, posts a PassportNfcRunnable for the passport NFC
 * activity onto its UI thread and returns Unit. restartReader is a static helper that checks its
 * activity argument and calls restartReading on it.
 */
package io.talbevo.sdk;

import H6.PassportNfcRunnable;
import Q6.Unit;
import io.talbevo.sdk.reader.passport.view.NFCActivity;

public final class PassportNfcAction extends f7.Lambda implements e7.Function0 {
    public final NFCActivity activity;

    public final void runOnUi() {
        activity.runOnUiThread(new PassportNfcRunnable(activity, 6));
    }

    @Override
    public final Object invoke() {
        runOnUi();
        return Unit.a;
    }

    public static final void restartReader(NFCActivity activity) {
        f7.Intrinsics.e(activity, "this$0");
        activity.restartReading();
    }

    public PassportNfcAction(NFCActivity nFCActivity) {
        super(0);
        this.activity = nFCActivity;
    }
}
