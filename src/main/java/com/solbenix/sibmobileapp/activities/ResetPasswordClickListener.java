/*
 * Sends a click on the password reset screen to one of three static handlers on
 * ResetPasswordActivity. The handler is chosen by the action number set at construction.
 */
package com.solbenix.sibmobileapp.activities;

import android.view.View;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final int actionId;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // 0 verifies and 1 resends. Any other value, negatives included, falls to the
        // other-channels handler.
        switch (actionId) {
            case 0  -> ResetPasswordActivity.onVerifyClicked(activity, view);
            case 1  -> ResetPasswordActivity.onResendClicked(activity, view);
            default -> ResetPasswordActivity.onOtherChannelsClicked(activity, view);
        }
    }
}
