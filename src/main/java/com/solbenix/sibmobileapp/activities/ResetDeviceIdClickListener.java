/*
 * Sends a click on the device-ID reset screen to one of three static handlers on
 * ResetDeviceIdActivity. The handler is chosen by the action number set at construction.
 */
package com.solbenix.sibmobileapp.activities;

import android.view.View;

public final class ResetDeviceIdClickListener implements View.OnClickListener {
    public final int actionId;
    public final ResetDeviceIdActivity activity;

    public ResetDeviceIdClickListener(ResetDeviceIdActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // 0 verifies and 1 resends. Every other value, negatives included, falls to the
        // change-method handler.
        switch (actionId) {
            case 0  -> ResetDeviceIdActivity.onVerifyClick(activity, view);
            case 1  -> ResetDeviceIdActivity.onResendClick(activity, view);
            default -> ResetDeviceIdActivity.onChangeMethodClick(activity, view);
        }
    }
}
