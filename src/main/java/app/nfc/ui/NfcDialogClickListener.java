/*
 * Passes a dialog click, with the dialog and the button index, to one of five static NFCActivity
 * handlers chosen by kind.
 */
package app.nfc.ui;

import android.content.DialogInterface;

import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;

// Forwards a dialog button click to the NFCActivity handler selected by kind.
public final class NfcDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final NFCActivity activity;

    public NfcDialogClickListener(int kind, NFCActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 3 each pick their own handler; every other value, such as 4 or -1, goes to
        // onTryAgainClicked.
        switch (this.kind) {
            case 0:
                NFCActivity.onOpenNfcSettingsClicked(this.activity, dialog, which);
                return;
            case 1:
                NFCActivity.onCancelClicked(this.activity, dialog, which);
                return;
            case 2:
                NFCActivity.onDialogDismissed(this.activity, dialog, which);
                return;
            case 3:
                NFCActivity.onDismissClicked(this.activity, dialog, which);
                return;
            default:
                NFCActivity.onTryAgainClicked(this.activity, dialog, which);
                return;
        }
    }
}
