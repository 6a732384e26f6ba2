/*
 * Sends a view click on an NFCActivity screen to one of three static handlers chosen by kind,
 * passing the activity and the clicked view.
 */
package app.nfc.ui;

import android.view.View;

import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity.NfcReadCoroutine;

// Forwards a view click to the NFCActivity handler selected by kind.
public final class NfcViewClickListener implements View.OnClickListener {
    public final int kind;
    public final NFCActivity activity;

    public NfcViewClickListener(int kind, NFCActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 reach NFCActivity handlers; any other value, such as 2 or -1, goes to
        // NfcReadCoroutine.onMismatchDismissed.
        switch (this.kind) {
            case 0:
                NFCActivity.onSkipClicked(this.activity, view);
                return;
            case 1:
                NFCActivity.onBackClicked(this.activity, view);
                return;
            default:
                NfcReadCoroutine.onMismatchDismissed(this.activity, view);
                return;
        }
    }
}
