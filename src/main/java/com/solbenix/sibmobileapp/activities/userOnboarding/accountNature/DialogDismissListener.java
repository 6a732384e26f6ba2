/*
 * Dismiss listener shared by three activities. By mode, it routes onDismiss to the static
 * onErrorDialogDismiss of AccountNatureActivity, UploadSignActivity or
 * IdentityVerificationActivity. It passes the AlertDialog captured at construction together with
 * the DialogInterface the framework reports.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

import android.content.DialogInterface;

import com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification.IdentityVerificationActivity;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    // Selects the activity whose dismiss handler is called.
    public final int mode;
    /**
     * Passed next to the dismissed DialogInterface; nothing here checks that the two are the same
     * object.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog targetDialog, int mode) {
        this.mode = mode;
        this.dialog = targetDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 0 routes to AccountNatureActivity, 1 to UploadSignActivity, and any other value, such as
        // 2, to IdentityVerificationActivity.
        switch (mode) {
            case 0:
                AccountNatureActivity.onErrorDialogDismiss(this.dialog, dialog);
                break;
            case 1:
                UploadSignActivity.onErrorDialogDismiss(this.dialog, dialog);
                break;
            default:
                IdentityVerificationActivity.onErrorDialogDismiss(this.dialog, dialog);
                break;
        }
    }
}
