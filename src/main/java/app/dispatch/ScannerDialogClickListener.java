/*
 * Dialog button listener that forwards the dialog and the pressed button index to one of two
 * static scanner activity handlers.
 */
package app.dispatch;

import android.content.DialogInterface;

import io.talbevo.sdk.scanner.view.ScannerActivity;

public final class ScannerDialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final ScannerActivity activity;

	public ScannerDialogClickListener(ScannerActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only kind 0 selects the first handler, and every other kind selects the second.
		switch (this.kind) {
			case 0: {
				ScannerActivity.a(this.activity, dialog, which);
				break;
			}
			default: {
				ScannerActivity.b(this.activity, dialog, which);
			}
		}
	}
}
