/*
 * Reports a dialog's dismissal to one of three GenericActivity handlers chosen by id. It passes
 * the sub-service, field index and EditText captured when the listener was built, together with
 * the dismissed dialog.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SingleSubService;

public final class GenericDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final GenericActivity activity;
    public final SingleSubService subService;
    public final EditText editText;
    public final int index;

    /**
     * Argument order differs from field order: the third parameter is the field index and the last
     * one the handler id.
     */
    public GenericDismissListener(GenericActivity genericActivity, SingleSubService singleSubService, int i, EditText editText, int i2) {
        this.id = i2;
        this.activity = genericActivity;
        this.subService = singleSubService;
        this.index = i;
        this.editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.id) {
            case 0:
                GenericActivity.onValuesDialogDismissed(this.activity, this.subService, this.index, this.editText, dialogInterface);
                return;
            case 1:
                GenericActivity.onMeterSelectionDismissed(this.activity, this.subService, this.index, this.editText, dialogInterface);
                return;
            // Every id except 0 and 1 goes to the spinner dialog handler.
            default:
                GenericActivity.onSpinnerDialogDismissed(this.activity, this.subService, this.index, this.editText, dialogInterface);
                return;
        }
    }
}
