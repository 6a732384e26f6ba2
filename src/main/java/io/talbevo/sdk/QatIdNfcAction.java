/*
 * A no-argument function that, when invoked, queues a QatNfcRunnable for the Qatar ID NFC activity
 * on that activity's UI thread and returns Unit. The static restartReader checks the activity it
 * is given, then calls its restartReading.
 */
package io.talbevo.sdk;

import I6.QatNfcRunnable;
import Q6.Unit;
import io.talbevo.sdk.reader.qat.id.view.NFCActivity;

public final class QatIdNfcAction extends f7.Lambda implements e7.Function0 {
    public final NFCActivity activity;

    public final void runOnUi() {
        activity.runOnUiThread(new QatNfcRunnable(6, activity));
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

    public QatIdNfcAction(NFCActivity nFCActivity) {
        super(0);
        this.activity = nFCActivity;
    }
}
