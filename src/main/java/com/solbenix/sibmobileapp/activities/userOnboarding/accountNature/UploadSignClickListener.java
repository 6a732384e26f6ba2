/*
 * Forwards clicks on the signature screen to one of three static handlers on UploadSignActivity.
 * The mode fixed at construction chooses the handler, and the stored activity and the clicked view
 * are passed as arguments.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

import android.view.View;

public final class UploadSignClickListener implements View.OnClickListener {

    // Selects the handler to forward to.
    public final int mode;
    public final UploadSignActivity activity;

    public UploadSignClickListener(UploadSignActivity targetActivity, int mode) {
        this.mode = mode;
        this.activity = targetActivity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to onCaptureClick, 1 to onUploadClick, and any other value, such as 2, to
        // onResetClick.
        switch (mode) {
            case 0:
                UploadSignActivity.onCaptureClick(activity, v);
                break;
            case 1:
                UploadSignActivity.onUploadClick(activity, v);
                break;
            default:
                UploadSignActivity.onResetClick(activity, v);
                break;
        }
    }
}
