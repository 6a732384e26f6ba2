/*
 * Click listener that hands the fragment and view to one of two static help fragment handlers:
 * kind 0 picks the first handler and any other kind picks the second.
 */
package app.dispatch;

import android.view.View;

import io.talbevo.sdk.scanner.view.ScannerHelpFragment;

public final class ScannerHelpClickListener implements View.OnClickListener {
	public final int kind;
	public final ScannerHelpFragment fragment;

	public ScannerHelpClickListener(ScannerHelpFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 0: {
				ScannerHelpFragment.a(this.fragment, v);
				break;
			}
			default: {
				ScannerHelpFragment.b(this.fragment, v);
			}
		}
	}
}
