/*
 * Click listener that forwards to one of three static handlers on OtpVerificationActivity. The
 * mode set at construction picks the handler, and the stored activity and the clicked view are
 * passed through unchanged.
 */
package com.solbenix.sibmobileapp.activities.registration;

import android.view.View;

public final class OtpClickListener implements View.OnClickListener {

    // Selects the handler to forward to.
    public final int mode;
    public final OtpVerificationActivity activity;

    public OtpClickListener(OtpVerificationActivity targetActivity, int mode) {
        this.activity = targetActivity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to onVerifyClick, 1 to onResendClick, and any other value, e.g. 2 or -1, to
        // showVerificationMethods.
        switch (mode) {
            case 0:
                OtpVerificationActivity.onVerifyClick(activity, v);
                break;
            case 1:
                OtpVerificationActivity.onResendClick(activity, v);
                break;
            default:
                OtpVerificationActivity.showVerificationMethods(activity, v);
                break;
        }
    }
}
