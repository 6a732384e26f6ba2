/*
 * Forwards a dialog button click, with the dialog and the button index, to a static handler on one
 * of the reader activity classes, picked by kind. host is passed on unchanged, and target is cast
 * to the activity class that the chosen handler expects.
 */
package app.nfc.ui;

import android.content.DialogInterface;

import f7.q_2;

import io.talbevo.sdk.BaseReaderActivity;
import io.talbevo.sdk.UaeIdReaderActivity;
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;

// Forwards a dialog button click to the reader activity handler selected by kind.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 10 map to per-country NFCActivity handlers, and any other value maps to
     * UaeIdReaderActivity.onQuitConfirmed.
     */
    public final int kind;
    public final q_2 host;
    /**
     * Stored as the shared base type and cast in each branch, so a target that does not match its
     * kind throws ClassCastException when the click arrives, not when the listener is built.
     */
    public final BaseReaderActivity target;

    public DialogClickDispatcher(q_2 host, BaseReaderActivity target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For example, kind 4 sends the click to the nld.dl handler, while kind 11 or -1 ends in
        // the UaeIdReaderActivity branch.
        switch (this.kind) {
            case 0:
                NFCActivity.onSkipOrQuitClicked(this.host, (NFCActivity) this.target, dialog, which);
                return;
            case 1:
                io.talbevo.sdk.reader.dza.id.view.NFCActivity.onSkippableDialogAction(this.host, (io.talbevo.sdk.reader.dza.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 2:
                io.talbevo.sdk.reader.gha.id.view.NFCActivity.onSkippableDialogClick(this.host, (io.talbevo.sdk.reader.gha.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 3:
                io.talbevo.sdk.reader.irq.id.view.NFCActivity.onNfcDisabledDialogClick(this.host, (io.talbevo.sdk.reader.irq.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 4:
                io.talbevo.sdk.reader.nld.dl.view.NFCActivity.onQuitDialogClicked(this.host, (io.talbevo.sdk.reader.nld.dl.view.NFCActivity) this.target, dialog, which);
                return;
            case 5:
                io.talbevo.sdk.reader.omn.id.view.NFCActivity.onSkippableDialogClick(this.host, (io.talbevo.sdk.reader.omn.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 6:
                io.talbevo.sdk.reader.passport.view.NFCActivity.onQuitOrSkipDialog(this.host, (io.talbevo.sdk.reader.passport.view.NFCActivity) this.target, dialog, which);
                return;
            case 7:
                io.talbevo.sdk.reader.qat.id.view.NFCActivity.onQuitDialogClicked(this.host, (io.talbevo.sdk.reader.qat.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 8:
                io.talbevo.sdk.reader.sau.id.view.NFCActivity.onSkipOrQuitClicked(this.host, (io.talbevo.sdk.reader.sau.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 9:
                io.talbevo.sdk.reader.sen.id.view.NFCActivity.onSkipOrQuitClicked(this.host, (io.talbevo.sdk.reader.sen.id.view.NFCActivity) this.target, dialog, which);
                return;
            case 10:
                io.talbevo.sdk.reader.tur.id.view.NFCActivity.onSkipOrQuit(this.host, (io.talbevo.sdk.reader.tur.id.view.NFCActivity) this.target, dialog, which);
                return;
            default:
                UaeIdReaderActivity.onQuitConfirmed(this.host, (UaeIdReaderActivity) this.target, dialog, which);
                return;
        }
    }
}
