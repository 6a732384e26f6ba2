/*
 * When invoked, routes a showTimeoutDialog call for the stored VerifyActivity through
 * runOnUiThread and returns Q6.n_2.a straight away; when called from another thread it does not
 * wait for the dialog.
 */
package io.talbevo.sdk;

public final class ReaderActivityAction extends f7.l_2 implements e7.a_2 {

    public final VerifyActivity activity;

    public ReaderActivityAction(VerifyActivity verifyActivity) {
        super(0);
        this.activity = verifyActivity;
    }

    public final void runOnMainThread() {
        VerifyActivity activity = this.activity;
        activity.runOnUiThread(() -> notifyOwner(activity));
    }

    public static void notifyOwner(VerifyActivity verifyActivity) {
        verifyActivity.showTimeoutDialog();
    }

    @Override
    public final Object invoke() {
        runOnMainThread();
        return Q6.n_2.a;
    }
}
